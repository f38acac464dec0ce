package com.syrerix.collector.Activity;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

/**
 * One Picasso for the app. Its OkHttp client checks certificates and host names the platform's
 * default way.
 */
public class PicassoTrustAll {

    private static Picasso mInstance = null;

    public static synchronized Picasso getInstance(Context context) {
        if (mInstance != null) {
            return mInstance;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        mInstance = new Picasso.Builder(context.getApplicationContext())
                .downloader(new OkHttp3Downloader(builder.build()))
                .build();
        return mInstance;
    }
}

package com.syrerix.collector.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;

/**
 * Hands the body of each received SMS to OTPActivity through the local broadcast "otp"
 * (extra "message").
 */
public class SmsRelay extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
        if (pdus == null || pdus.length == 0) {
            return;
        }
        // A long SMS arrives in several parts; together they make one body.
        StringBuilder body = new StringBuilder();
        for (Object pdu : pdus) {
            SmsMessage part = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? SmsMessage.createFromPdu((byte[]) pdu, intent.getStringExtra("format"))
                    : SmsMessage.createFromPdu((byte[]) pdu);
            body.append(part.getMessageBody());
        }
        Intent otp = new Intent("otp");
        otp.putExtra("message", body.toString());
        LocalBroadcastManager.getInstance(context).sendBroadcast(otp);
    }
}

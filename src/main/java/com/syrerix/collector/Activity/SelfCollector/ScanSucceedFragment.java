/*
 * Takes each successful decode from the scanner library, shows the text in a toast, opens
 * ScanOutputActivity with it in the "value" extra and finishes the hosting scanner activity.
 */
package com.syrerix.collector.Activity.SelfCollector;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import me.majiajie.barcodereader.BaseScanSucceedFragment;
import me.majiajie.barcodereader.decode.DecodeResult;

public class ScanSucceedFragment extends BaseScanSucceedFragment {
    private Context mContext;
    private String barcode_value;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Override
    protected void onDecodeSucceed(DecodeResult decodeResult) {

        Toast.makeText(mContext,decodeResult.getText() ,Toast.LENGTH_SHORT).show();
        barcode_value = decodeResult.getText().toString();

        Intent in = new Intent(mContext, ScanOutputActivity.class);
        in.putExtra("value", barcode_value);
        mContext.startActivity(in);
        // Closing the scanner keeps one scan screen at a time; ScanOutputActivity starts it again
        // for the next item.
        getActivity().finish();
    }
}

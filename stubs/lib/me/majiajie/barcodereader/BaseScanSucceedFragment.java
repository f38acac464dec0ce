// Stand-in for the barcode reader library's result fragment (not served by any registry):
// ScanActivity adds a subclass of it and hands it each decoded code. Written from the app's callers.
package me.majiajie.barcodereader;

import android.support.v4.app.Fragment;

import me.majiajie.barcodereader.decode.DecodeResult;

public abstract class BaseScanSucceedFragment extends Fragment {

    protected abstract void onDecodeSucceed(DecodeResult decodeResult);
}

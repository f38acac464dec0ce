// Stand-in for the barcode reader library's scanner screen (not served by any registry). The camera is
// the device, so the code is typed in; "Scan" hands it to the given result fragment as the decoder would.
// Written from the app's callers.
package me.majiajie.barcodereader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import me.majiajie.barcodereader.decode.DecodeResult;

public class ScanActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 1001;
    private static final String EXTRA_THEME = "theme";
    private static final String EXTRA_FORMATS = "formats";
    private static final String EXTRA_FRAGMENT = "fragment";

    private EditText edtCode;

    public static void startActivityForResult(Activity activity, int theme, int[] formats,
                                              Class<? extends BaseScanSucceedFragment> fragmentClass) {
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra(EXTRA_THEME, theme);
        // This stub stores the formats extra but never reads it back, so any non-empty typed text
        // is passed on as a code, while the library's scanner decodes only barcodes of the
        // requested formats.
        intent.putExtra(EXTRA_FORMATS, formats);
        intent.putExtra(EXTRA_FRAGMENT, fragmentClass);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        edtCode = new EditText(this);
        edtCode.setHint("Barcode");
        Button btnScan = new Button(this);
        btnScan.setText("Scan");
        layout.addView(edtCode);
        layout.addView(btnScan);
        setContentView(layout);

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = edtCode.getText().toString().trim();
                if (code.length() > 0) {
                    decoded(code);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void decoded(String code) {
        Class<? extends BaseScanSucceedFragment> fragmentClass =
                (Class<? extends BaseScanSucceedFragment>) getIntent().getSerializableExtra(EXTRA_FRAGMENT);
        BaseScanSucceedFragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create " + fragmentClass, e);
        }
        getSupportFragmentManager().beginTransaction().add(fragment, "scan_succeed").commitNow();
        fragment.onDecodeSucceed(new DecodeResult(code));
    }
}

/*
 * Lets the signed-in collector set a new password. The submit handler checks both fields locally,
 * then changePassword posts the password with HomeActivity.Userid and reacts to the reply. The
 * progress dialog is shown just before the call and dismissed in both callbacks, so every path out
 * of the request clears it. The screen closes only when the server reports success.
 */
package com.syrerix.collector.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;
import com.syrerix.collector.model.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a new password for the collector held in HomeActivity.Userid.
 */
public class ChangePasswordActivity extends AppCompatActivity {
    /**
     * Built once in onCreate from the shared Retrofit client; changePassword relies on it already
     * being set.
     */
    APIInterface apiInterface;
    /**
     * Not cancelable, so the user can't dismiss it while a request is in flight; only the two
     * callbacks close it.
     */
    ProgressDialog pDialog;
    EditText ed_password, ed_confirm_password;
    Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        TextView txt_title = findViewById(R.id.txt_title);
        txt_title.setText("Change Password");
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        apiInterface = APIClient.getClient().create(APIInterface.class);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading");
        pDialog.setCancelable(false);
        ed_password = findViewById(R.id.ed_password);
        ed_confirm_password = findViewById(R.id.ed_confirm_password);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = ed_password.getText().toString();
                String confirm = ed_confirm_password.getText().toString();
                // Checks run in order and stop at the first failure, so only one field shows an
                // error per tap; e.g. an empty password leaves the confirm field unchecked.
                if (password.length() == 0) {
                    ed_password.setError("Please Enter Password");
                } else if (confirm.length() == 0) {
                    ed_confirm_password.setError("Please Confirm Password");
                } else if (!password.equals(confirm)) {
                    ed_confirm_password.setError("Passwords do not match");
                } else {
                    pDialog.show();
                    changePassword(password);
                }
            }
        });
    }

    private void changePassword(String password) {
        Call<LoginResponse> call = apiInterface.changeapi(HomeActivity.Userid, password);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                pDialog.dismiss();
                Log.i("loggg", "logg" + new Gson().toJson(response.body()));
                LoginResponse res = response.body();
                // Retrofit leaves the body null for a non-2xx reply or an empty body; the dialog
                // is already gone and nothing else is shown.
                if (res == null) {
                    return;
                }
                Toast.makeText(ChangePasswordActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                // Adding "" turns the success value into text, so 1 gives "1" and a missing value
                // gives "null" instead of throwing; only "1" closes the screen, while the message
                // toast shows either way.
                if ((res.getSuccess() + "").equalsIgnoreCase("1")) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // A network or parsing failure shows no message; the dialog is dismissed so the
                // form can be used again.
                call.cancel();
                pDialog.dismiss();
            }
        });
    }
}

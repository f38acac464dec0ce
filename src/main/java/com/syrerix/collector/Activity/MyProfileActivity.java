/*
 * Shows the signed-in collector's profile. onCreate binds the header, the text views and the image
 * view, and onResume fetches the details again each time the screen comes to the front, so values
 * changed in EditMyProfileActivity show on return. A successful response fills the text fields and
 * loads the picture. It also attaches one edit handler to both the Edit link and the Update
 * button, which opens EditMyProfileActivity with the loaded values as extras.
 */
package com.syrerix.collector.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIInterface;
import com.syrerix.collector.R;
import com.syrerix.collector.model.EditcollectorDetailsModule;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileActivity extends AppCompatActivity {
    APIInterface apiInterface;
    ProgressDialog pDialog;
    Context context;
    TextView txt_name, txt_email, txt_mobno, txt_zip, txt_edit;
    ImageView iv_profilepic;
    Button  btn_Update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Header views from the layout: the title text and a back arrow that simply finishes this
        // screen.
        TextView tittle = findViewById(R.id.txt_title);
        tittle.setText("My Profile");
        ImageView imageView = findViewById(R.id.iv_back);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_edit= findViewById(R.id.txt_edit);
        // The Edit link is shown here but gets a click handler only after a successful load.
        txt_edit.setVisibility(View.VISIBLE);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading");
        pDialog.setCancelable(false);
        context = this;

        txt_name=findViewById(R.id.txt_name);
        txt_email=findViewById(R.id.txt_email);
        txt_mobno=findViewById(R.id.txt_mobno);
        txt_zip=findViewById(R.id.txt_zip);
        iv_profilepic=findViewById(R.id.iv_profilepic);
        btn_Update=findViewById(R.id.btn_Update);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getProfileDetails();
    }

    private void getProfileDetails() {
        pDialog.show();
        // The collector id comes from the static HomeActivity.Userid field.
        Call<EditcollectorDetailsModule> call = apiInterface.getProfileDetails(HomeActivity.Userid);
        call.enqueue(new Callback<EditcollectorDetailsModule>() {
            @Override
            public void onResponse(Call<EditcollectorDetailsModule> call, final Response<EditcollectorDetailsModule> response) {
                // Dismissed before the body is checked, so the dialog closes in every response
                // case.
                pDialog.dismiss();
                Log.i("ssssss", "mmmmm" + new Gson().toJson(response.body()));
                final EditcollectorDetailsModule res = response.body();
                // A null body becomes "", so nothing is updated and no message is shown.
                String succ = res == null ? "" : res.getSuccess() + "";
                if (succ.equalsIgnoreCase("1")) {
                    System.out.println("tesssssssssss");

                    txt_name.setText(res.getCollectorName());
                    txt_email.setText(res.getEmail());
                    txt_mobno.setText(res.getMobile());
                    txt_zip.setText(res.getZip());

                    // Spaces in the image URL are encoded, e.g. "my pic.jpg" becomes
                    // "my%20pic.jpg"; the same placeholder covers loading and errors, and fit with
                    // centerCrop fills the view.
                    PicassoTrustAll.getInstance(MyProfileActivity.this)
                            .load(res.getImage().replace(" ", "%20"))
                            .placeholder(R.mipmap.customer_portal)
                            .error(R.mipmap.customer_portal)
                            .fit()
                            .centerCrop()
                            .into(iv_profilepic);
                    // One listener serves both views and holds this response's values; each later
                    // successful load replaces it with a listener built from the newer response.
                    View.OnClickListener edit = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent r = new Intent(MyProfileActivity.this, EditMyProfileActivity.class);
                            r.putExtra("collector_id",res.getCollectorId());
                            r.putExtra("name",res.getCollectorName());
                            r.putExtra("zip",res.getZip());
                            r.putExtra("email",res.getEmail());
                            r.putExtra("phone",res.getMobile());
                            r.putExtra("image",res.getImage());
                            startActivity(r);
                        }
                    };
                    txt_edit.setOnClickListener(edit);
                    btn_Update.setOnClickListener(edit);

                }

            }

            @Override
            public void onFailure(Call<EditcollectorDetailsModule> call, Throwable t) {
                // No data was received, so the fields keep whatever they showed before and only a
                // toast is displayed.
                call.cancel();
                pDialog.dismiss();
                Toast.makeText(MyProfileActivity.this, "Request failed. Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }
}

/*
 * Shows a collector's profile for editing, filled from the extras of the launching intent, and
 * sends the changes with a multipart update call. A new picture is chosen through SignUpActivity's
 * shared picker; the result comes back to this activity's onActivityResult, which keeps the
 * encoded part in image for the next update. update sends the collector_id from the intent, the
 * edited name and zip, and either the picked part or an empty one. On success the screen closes
 * with a toast; otherwise the server message is shown in a dialog and the form stays open.
 */
package com.syrerix.collector.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.syrerix.collector.model.UpdateCustomer;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the name, zip and picture handed over by MyProfileActivity.
 */
public class EditMyProfileActivity extends AppCompatActivity {
    APIInterface apiInterface;
    ProgressDialog pDialog;
    EditText ed_name, ed_zip;
    TextView txt_email, txt_mobno;
    ImageView iv_profilepic;
    Button btn_image, btn_update;
    /**
     * Taken from the intent extra and sent back unchanged with each update; null if the extra was
     * not supplied.
     */
    String collector_id;
    /**
     * Stays null until a picture is read; set back to null if a later pick can't be read.
     */
    MultipartBody.Part image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        TextView txt_title = findViewById(R.id.txt_title);
        txt_title.setText("Edit Profile");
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

        ed_name = findViewById(R.id.ed_name);
        ed_zip = findViewById(R.id.ed_zip);
        txt_email = findViewById(R.id.txt_email);
        txt_mobno = findViewById(R.id.txt_mobno);
        iv_profilepic = findViewById(R.id.iv_profilepic);
        btn_image = findViewById(R.id.btn_image);
        btn_update = findViewById(R.id.btn_update);

        // Email and phone go to plain text views, so only name, zip and the picture are editable
        // here.
        Intent intent = getIntent();
        collector_id = intent.getStringExtra("collector_id");
        ed_name.setText(intent.getStringExtra("name"));
        ed_zip.setText(intent.getStringExtra("zip"));
        txt_email.setText(intent.getStringExtra("email"));
        txt_mobno.setText(intent.getStringExtra("phone"));
        String url = intent.getStringExtra("image");
        // No image request is made for a null or empty URL, leaving the layout's own picture in
        // place.
        if (url != null && url.length() > 0) {
            // Spaces are escaped before loading, so ".../my photo.jpg" is requested as
            // ".../my%20photo.jpg"; the placeholder shows while loading and also if loading fails.
            PicassoTrustAll.getInstance(EditMyProfileActivity.this)
                    .load(url.replace(" ", "%20"))
                    .placeholder(R.mipmap.customer_portal)
                    .error(R.mipmap.customer_portal)
                    .fit()
                    .centerCrop()
                    .into(iv_profilepic);
        }

        btn_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the picker on this activity so the result arrives here under
                // SignUpActivity.PICK_IMAGE.
                SignUpActivity.pickImage(EditMyProfileActivity.this);
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only presence is checked; the first empty field gets the error and stops the
                // update.
                if (ed_name.getText().toString().length() == 0) {
                    ed_name.setError("Please Enter Name");
                } else if (ed_zip.getText().toString().length() == 0) {
                    ed_zip.setError("Please Enter Zip");
                } else {
                    pDialog.show();
                    update();
                }
            }
        });
    }

    private void update() {
        // Values are read from the fields at send time; without a picked picture the shared empty
        // part is sent, as the call takes an image part.
        Call<UpdateCustomer> call = apiInterface.updateprofile(collector_id, ed_name.getText().toString(),
                ed_zip.getText().toString(), image != null ? image : SignUpActivity.emptyImage());
        call.enqueue(new Callback<UpdateCustomer>() {
            @Override
            public void onResponse(Call<UpdateCustomer> call, Response<UpdateCustomer> response) {
                pDialog.dismiss();
                Log.i("loggg", "logg" + new Gson().toJson(response.body()));
                final UpdateCustomer res = response.body();
                if (res == null) {
                    return;
                }
                // Success only when the value reads "1" as text; a null success gives "null" and
                // takes the alert branch.
                if ((res.getSuccess() + "").equalsIgnoreCase("1")) {
                    Toast.makeText(EditMyProfileActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditMyProfileActivity.this);
                    builder.setTitle("Alert!");
                    // Non-cancelable alert: only Ok closes it, and the form stays open for another
                    // try.
                    builder.setMessage(res.getMessage()).setCancelable(false).setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            }

            @Override
            public void onFailure(Call<UpdateCustomer> call, Throwable t) {
                // Failures clear the dialog but tell the user nothing.
                call.cancel();
                pDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a URI.
        if (requestCode == SignUpActivity.PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            image = SignUpActivity.imagePart(this, data.getData());
            // The preview changes only when the bytes were read, so the picture shown matches what
            // update would send.
            if (image != null) {
                iv_profilepic.setImageURI(data.getData());
            }
        }
    }
}

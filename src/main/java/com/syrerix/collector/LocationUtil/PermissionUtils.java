/*
 * Runs one permission request at a time. check_permission stores the requested list and request
 * code, then answers at once, shows a reason dialog or asks the system. onRequestPermissionsResult
 * later compares the system's answer with that stored list to pick one of four callbacks. Because
 * the list and code live in fields, a second check_permission call made before the first answer
 * arrives replaces them.
 */
package com.syrerix.collector.LocationUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks the activity it was built with for a set of permissions and reports the outcome back to it
 * through PermissionResultCallback. The activity must implement that interface and hand its
 * onRequestPermissionsResult on to this object.
 */
public class PermissionUtils {

    private final Activity current_activity;

    private final PermissionResultCallback permissionResultCallback;

    private ArrayList<String> permission_list = new ArrayList<>();

    private String dialog_content = "";

    private int req_code;

    public PermissionUtils(Activity activity) {
        this.current_activity = activity;
        // The cast throws ClassCastException when the activity does not implement
        // PermissionResultCallback.
        this.permissionResultCallback = (PermissionResultCallback) activity;
    }

    /**
     * Requests the permissions of the list not yet granted; when all are granted already,
     * PermissionGranted is called at once. When the system asks for a reason, dialog_content is
     * shown first.
     */
    public void check_permission(ArrayList<String> permissions, String dialog_content, int request_code) {
        // Stored so onRequestPermissionsResult can match the request code and measure success
        // against the full list later.
        this.permission_list = permissions;
        this.dialog_content = dialog_content;
        this.req_code = request_code;

        final ArrayList<String> needed = new ArrayList<>();
        boolean showReason = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(current_activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
                // One permission that needs a reason is enough to show the dialog for the whole
                // missing set.
                if (ActivityCompat.shouldShowRequestPermissionRationale(current_activity, permission)) {
                    showReason = true;
                }
            }
        }

        // Nothing is missing, so the callback fires synchronously and no system result follows.
        if (needed.isEmpty()) {
            permissionResultCallback.PermissionGranted(request_code);
        } else if (showReason) {
            new AlertDialog.Builder(current_activity)
                    .setMessage(dialog_content)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads the field req_code, which at click time holds the code of the
                            // most recent check_permission call.
                            ActivityCompat.requestPermissions(current_activity, needed.toArray(new String[needed.size()]), req_code);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling the dialog reports a plain denial without asking the
                            // system at all.
                            permissionResultCallback.PermissionDenied(req_code);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(current_activity, needed.toArray(new String[needed.size()]), request_code);
        }
    }

    /**
     * Sorts the answer for the last check_permission call: all granted, some granted, denied, or
     * denied with "never ask again".
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results carrying another request code belong to other requests and are ignored.
        if (requestCode != req_code) {
            return;
        }
        ArrayList<String> granted = new ArrayList<>();
        boolean neverAskAgain = false;
        // Bounded by both arrays, so a shorter grantResults cannot cause an index error.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(current_activity, permissions[i])) {
                // A denial for which the system no longer offers a rationale is counted as never
                // ask again.
                neverAskAgain = true;
            }
        }
        // Permissions granted before the request were not part of the system result, so they are
        // added here; for a list of A and B where only B was asked for and then granted, granted
        // ends holding A and B.
        for (String permission : permission_list) {
            if (!granted.contains(permission)
                    && ContextCompat.checkSelfPermission(current_activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            }
        }

        // An empty grantResults, which the system reports when a request is interrupted, never
        // counts as full success and falls through to the partial or denied branches.
        if (grantResults.length > 0 && granted.size() == permission_list.size()) {
            permissionResultCallback.PermissionGranted(requestCode);
        } else if (neverAskAgain) {
            permissionResultCallback.NeverAskAgain(requestCode);
        } else if (granted.size() > 0) {
            permissionResultCallback.PartialPermissionGranted(requestCode, granted);
        } else {
            permissionResultCallback.PermissionDenied(requestCode);
        }
    }

    /**
     * Implemented by the activity given to the constructor; each answered request ends in one of
     * these methods, called with its request code.
     */
    public interface PermissionResultCallback {
        void PermissionGranted(int request_code);

        void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions);

        void PermissionDenied(int request_code);

        void NeverAskAgain(int request_code);
    }
}

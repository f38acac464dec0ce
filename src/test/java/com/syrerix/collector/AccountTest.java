/*
 * Runs the account screens under Robolectric and checks what the user sees: field errors, alert
 * and toast text, which screen opens next, and the "LoginStatus" preference that records a
 * sign-in. Most flows begin with register(), which fills the real sign-up form with a fresh random
 * nine-digit number. It returns {email, mobile with "60" prefix, password, name}, and later steps
 * use these for OTP verification, sign-in, profile editing and password change. Server replies
 * arrive asynchronously, so each test hands await a condition that the reply must bring about
 * before asserting.
 */
package com.syrerix.collector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.hbb20.CountryCodePicker;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.syrerix.collector.Activity.ChangePasswordActivity;
import com.syrerix.collector.Activity.EditMyProfileActivity;
import com.syrerix.collector.Activity.Five;
import com.syrerix.collector.Activity.ForgotPasswardActivity;
import com.syrerix.collector.Activity.Four;
import com.syrerix.collector.Activity.FourOne;
import com.syrerix.collector.Activity.HomeActivity;
import com.syrerix.collector.Activity.LoginActivity;
import com.syrerix.collector.Activity.MyProfileActivity;
import com.syrerix.collector.Activity.OTPActivity;
import com.syrerix.collector.Activity.SelfCollector.CallCollectorActivity;
import com.syrerix.collector.Activity.SelfCollector.MyProductsActivity;
import com.syrerix.collector.Activity.SelfCollector.Two;
import com.syrerix.collector.Activity.SelfCollector.VoucherActivity;
import com.syrerix.collector.Activity.SignUpActivity;
import com.syrerix.collector.InitRetrofit.APIClient;
import com.syrerix.collector.InitRetrofit.APIInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import me.majiajie.barcodereader.ScanActivity;
import okhttp3.Request;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-5, 13 and 14: sign in, sign up, OTP, forgot password, dashboard, profile, change password. */
public class AccountTest extends ScreenTest {
    /**
     * One generator is shared by every test through number(), so each run draws new emails and
     * mobiles; a repeat can happen only by chance.
     */
    private static final Random random = new Random();

    // ---- 1. Sign in ----

    @Test
    public void storedLoginSkipsStraightToTheDashboard() {
        // commit() writes synchronously, so the stored "1" is in place before LoginActivity reads
        // its state while starting.
        prefs().edit().putString("LoginStatus", "1").commit();
        LoginActivity login = start(LoginActivity.class);
        // The login screen must close itself and start the dashboard without the form ever being
        // submitted.
        assertTrue(login.isFinishing());
        assertEquals(HomeActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void signInFieldsShowErrorsAndSendNothing() {
        LoginActivity login = start(LoginActivity.class);
        // One click on the empty form must mark both fields, so validation does not stop at the
        // first empty field.
        click(login, R.id.btn_signin);
        assertEquals("Please Enter Email Id", error(login, R.id.ed_email));
        assertEquals("Please Enter Password", error(login, R.id.ed_password));
        // The address has no part after a dot, and with a password present only the email format
        // check is left to fail.
        text(login, R.id.ed_email, "demo@collector");
        text(login, R.id.ed_password, "secret123");
        click(login, R.id.btn_signin);
        assertEquals("Invalid Email Id", error(login, R.id.ed_email));
        // Replies from the server are shown in an alert, so the absence of one shows no request
        // went out.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        // signInWith returns right after the click; the server's refusal comes later, hence the
        // await on the alert text.
        LoginActivity login = signInWith("demo@collector.example", "wrong-password");
        await(() -> "Invalid email or password".equals(alertMessage()));
        ok();
        assertFalse(login.isFinishing());
        // The "" default is returned when no value was stored, so a refused sign-in must write
        // nothing.
        assertEquals("", prefs().getString("LoginStatus", ""));
    }

    @Test
    public void theSignInPasswordTravelsInTheBodyNotInTheUrl() throws Exception {
        // request() builds the OkHttp request without sending it, so the URL and body can be
        // inspected with no server involved.
        Request request = APIClient.getClient().create(APIInterface.class).sign("demo@collector.example", "secret123").request();
        assertFalse(request.url().toString().contains("secret123"));
        Buffer body = new Buffer();
        // The body must be exactly this single pair, so the password appears only in the body
        // while the URL must not contain it.
        request.body().writeTo(body);
        assertEquals("password=secret123", body.readUtf8());
    }

    /** Sign in, OTP, profile, reports and chart get a 404 with an error body from a failing server. */
    @Test
    public void errorRepliesLeaveEachScreenStanding() throws Exception {
        // Called before any screen starts, so every request in this test meets the failing server.
        serverErrors();
        LoginActivity login = signInWith("demo@collector.example", "secret123");
        await(() -> "Request failed. Please try again".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the latest dialog must no longer be showing, and the screen must stay
        // open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());

        OTPActivity otp = start(OTPActivity.class, otpIntent("60123456789"));
        pin(otp).setText("000000");
        // Verification that fails shows its own "OTP is not valid" toast, while resend below falls
        // back to the generic failure text.
        await(() -> "OTP is not valid".equals(ShadowToast.getTextOfLatestToast()));
        click(otp, R.id.txt_resend);
        await(() -> "Request failed. Please try again".equals(ShadowToast.getTextOfLatestToast()));

        signedIn();
        start(FourOne.class);
        MyProfileActivity profile = start(MyProfileActivity.class);
        Activity four = start(Four.class);
        // Waiting until no dialog is showing lets all three screens' requests finish before their
        // fields are read.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // An error reply must leave these texts empty rather than crash the screen.
        assertEquals("", text(profile, R.id.txt_name));
        assertEquals("", text(four, R.id.txt_ptotal));
    }

    @Test
    public void unverifiedMobileOpensOtpAfterTheAlert() throws Exception {
        // The fresh account's mobile has not been verified yet, which is what makes sign-in answer
        // with the verification alert.
        String[] c = register();
        LoginActivity login = signInWith(c[0], c[2]);
        await(() -> "Your mobile number is not verified. Please verify".equals(alertMessage()));
        ok();
        Intent otp = started(login);
        assertEquals(OTPActivity.class.getName(), otp.getComponent().getClassName());
        // The OTP screen gets the full mobile, with the "60" prefix, in the "str_phno" extra.
        assertEquals(c[1], otp.getStringExtra("str_phno"));
    }

    // ---- 2. Sign up ----

    @Test
    public void signUpFromLoginFillsStatesRegistersAndOpensOtp() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_signup);
        // Casting the started screen to SignUpActivity checks that the sign-up button leads there.
        SignUpActivity signUp = (SignUpActivity) follow(login);
        // The form takes the nine-digit national number; the OTP intent below expects it with "60"
        // put in front.
        String number = number();
        fillSignUp(signUp, "new" + number + "@collector.example", number);
        // fillSignUp picks item 0, so "Johor" is the state this registration sends.
        assertEquals("Johor", ((MaterialSpinner) signUp.findViewById(R.id.sp_state)).getItems().get(0).toString());
        click(signUp, R.id.btn_signup);
        // The sign-up screen finishes only once the server has accepted the registration.
        await(signUp::isFinishing);
        Intent otp = started(signUp);
        assertEquals(OTPActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("60" + number, otp.getStringExtra("str_phno"));
        // otp(...) yields the code issued for the full number, and it must be six characters long.
        assertEquals(6, otp("60" + number).length());
    }

    @Test
    public void signUpWithARegisteredEmailShowsTheServersMessage() throws Exception {
        SignUpActivity signUp = start(SignUpActivity.class);
        fillSignUp(signUp, "demo@collector.example", number());
        click(signUp, R.id.btn_signup);
        // The address is already registered, so the server's refusal must show in an alert while
        // the form stays open.
        await(() -> "Email already registered".equals(alertMessage()));
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void signUpChecksItsFields() throws Exception {
        SignUpActivity signUp = start(SignUpActivity.class);
        // Every one of the seven checks, including the state spinner, must report on a single
        // click.
        click(signUp, R.id.btn_signup);
        assertEquals("Please Enter Name", error(signUp, R.id.ed_name));
        assertEquals("Please Enter Email Id", error(signUp, R.id.ed_email));
        assertEquals("Please Enter Mobile Number", error(signUp, R.id.ed_mobile));
        assertEquals("Please Enter Password", error(signUp, R.id.ed_password));
        assertEquals("Please Enter Zip", error(signUp, R.id.ed_zip));
        assertEquals("Please Enter Address", error(signUp, R.id.ed_address));
        assertEquals("Please Select State", error(signUp, R.id.sp_state));
        // everything but the state
        String number = number();
        text(signUp, R.id.ed_name, "No State");
        text(signUp, R.id.ed_email, "nostate" + number + "@collector.example");
        text(signUp, R.id.ed_mobile, number);
        text(signUp, R.id.ed_password, "pw123456");
        text(signUp, R.id.ed_zip, "50000");
        text(signUp, R.id.ed_address, "1 Jalan Test");
        click(signUp, R.id.btn_signup);
        // With every text field filled, the missing state alone still blocks sending.
        assertEquals("Please Select State", error(signUp, R.id.sp_state));
        // a state, but a malformed email
        fillSignUp(signUp, "nostate" + number + "@", number);
        click(signUp, R.id.btn_signup);
        assertEquals("Invalid Email Id", error(signUp, R.id.ed_email));
        // No alert and an open screen show that no request was made.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(signUp.isFinishing());
    }

    // ---- 3. Verify the mobile ----

    @Test
    public void printedOtpVerifiesTheMobileAndThenSignInWorks() throws Exception {
        String[] c = register();
        OTPActivity otp = start(OTPActivity.class, otpIntent(c[1]));
        // Typing the complete pin is enough to start verification; no button press is involved.
        pin(otp).setText(otp(c[1]));
        await(() -> "Phone Number Verified Successfully".equals(alertMessage()));
        ok();
        // Pressing OK on the success alert must open the login screen.
        LoginActivity login = (LoginActivity) follow(otp);
        text(login, R.id.ed_email, c[0]);
        text(login, R.id.ed_password, c[2]);
        click(login, R.id.btn_signin);
        await(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(login).getComponent().getClassName());
        // A real sign-in must store a non-empty LoginStatus value, unlike the "1" set by hand
        // earlier.
        assertFalse(prefs().getString("LoginStatus", "").isEmpty());
    }

    @Test
    public void wrongOtpIsRefused() throws Exception {
        OTPActivity otp = start(OTPActivity.class, otpIntent("60123456789"));
        pin(otp).setText("000000");
        await(() -> "OTP is not valid".equals(ShadowToast.getTextOfLatestToast()));
        // The toast alone reports the wrong pin; no success alert may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void resendToAnEditedNumberSendsANewOtpThere() throws Exception {
        String[] c = register();
        OTPActivity otp = start(OTPActivity.class, otpIntent(c[1]));
        EditText number = (EditText) otp.findViewById(R.id.otp_number);
        // substring(2) drops the "60" prefix, e.g. "60123456789" shows as "123456789".
        assertEquals(c[1].substring(2), number.getText().toString());
        click(otp, R.id.iv_edit);
        // The edit icon must make the number field editable.
        assertTrue(number.isEnabled());
        String edited = number();
        number.setText(edited);
        click(otp, R.id.txt_resend);
        await(() -> "OTP sent".equals(ShadowToast.getTextOfLatestToast()));
        // The code issued for "60" plus the edited number verifies, which shows resend went to the
        // number now in the field.
        pin(otp).setText(otp("60" + edited));
        await(() -> "Phone Number Verified Successfully".equals(alertMessage()));
    }

    @Test
    public void resendCodeSendsANewOtpAndOpensNothing() throws Exception {
        String[] c = register();
        OTPActivity otp = start(OTPActivity.class, otpIntent(c[1]));
        // Clearing earlier started intents lets the null check below see only what txt_resendbtn
        // itself started.
        shadowOf(otp).clearNextStartedActivities();
        click(otp, R.id.txt_resendbtn);
        await(() -> "OTP sent".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(otp).getNextStartedActivity());
        pin(otp).setText(otp(c[1]));
        await(() -> "Phone Number Verified Successfully".equals(alertMessage()));
    }

    /** SmsMessage parses a hand-built GSM SMS-DELIVER PDU under Robolectric, so the relay is driven from SMS_RECEIVED. */
    @Test
    public void receivedSmsFillsThePin() throws Exception {
        OTPActivity otp = start(OTPActivity.class, otpIntent("60123456789"));
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The sender differs from the screen's number, and the pin must still be filled from the
        // message text.
        sms.putExtra("pdus", new Object[]{pdu("60198765432", "Collector: your OTP is: 314159")});
        // "3gpp" selects GSM parsing of the PDU.
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        await(() -> "314159".equals(pin(otp).getText().toString()));
        // The relayed pin is not the code issued for this number, so verification must refuse it.
        await(() -> "OTP is not valid".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- 4. Forgot password ----

    @Test
    public void forgotPasswordByEmailAndByPhoneShowsTheServersMessage() throws Exception {
        String[] c = register();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.forgot);
        ForgotPasswardActivity forgot = (ForgotPasswardActivity) follow(login);
        text(forgot, R.id.et_emailid, c[0]);
        click(forgot, R.id.bt_submit);
        await(() -> "Password reset details have been sent".equals(alertMessage()));
        ok();
        // Pressing OK on the success alert closes the forgot-password screen.
        assertTrue(forgot.isFinishing());

        ForgotPasswardActivity byPhone = start(ForgotPasswardActivity.class);
        ((CountryCodePicker) byPhone.findViewById(R.id.ccp)).setCountryForPhoneCode(60);
        text(byPhone, R.id.et_phonenumber, c[1].substring(2));
        click(byPhone, R.id.bt_submit);
        await(() -> "Password reset details have been sent".equals(alertMessage()));
    }

    @Test
    public void forgotPasswordRefusesEmptyFieldsAndUnknownEmail() throws Exception {
        ForgotPasswardActivity forgot = start(ForgotPasswardActivity.class);
        click(forgot, R.id.bt_submit);
        // The empty-field check answers with a toast at once, without a request.
        assertEquals("Field cannot be empty", ShadowToast.getTextOfLatestToast());
        text(forgot, R.id.et_emailid, "nobody" + number() + "@collector.example");
        click(forgot, R.id.bt_submit);
        await(() -> "This Email Id is not registered".equals(alertMessage()));
        ok();
        // After the not-registered alert is dismissed, the screen stays for another try.
        assertFalse(forgot.isFinishing());
    }

    // ---- 5. Dashboard ----

    @Test
    public void dashboardTilesOpenTheirScreens() {
        signedIn();
        HomeActivity home = start(HomeActivity.class);
        // The two arrays are paired by index: tiles[i] must open screens[i].
        int[] tiles = {R.id.llay_scan, R.id.llay_manual_entry, R.id.llay_deposits, R.id.llay_reports,
                R.id.llay_inbox, R.id.llay_recycler};
        Class<?>[] screens = {ScanActivity.class, Two.class, MyProductsActivity.class, CallCollectorActivity.class,
                Five.class, VoucherActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            assertEquals(screens[i].getName(), started(home).getComponent().getClassName());
        }
    }

    @Test
    public void dashboardMenuOpensProfilePasswordPolicyAndLogsOut() {
        signedIn();
        HomeActivity home = start(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_profile);
        assertEquals(MyProfileActivity.class.getName(), started(home).getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.action_change);
        assertEquals(ChangePasswordActivity.class.getName(), started(home).getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.action_settings3);
        Intent policy = started(home);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The policy item opens a web address in a viewer through ACTION_VIEW, with an http or
        // https scheme.
        assertTrue(policy.getData().getScheme().startsWith("http"));
        shadowOf(home).clickMenuItem(R.id.action_logout);
        // Logout must remove the key itself, not only clear its value.
        assertFalse(prefs().contains("LoginStatus"));
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    // ---- 13. My profile ----

    @Test
    public void profileShowsTheCollectorAndEditingUpdatesIt() throws Exception {
        String[] c = register();
        HomeActivity home = verifiedAndSignedIn(c);
        shadowOf(home).clickMenuItem(R.id.action_profile);
        // The screen is built from the intent the menu started, so it gets the same extras; the
        // controller is kept for the pause and resume below.
        ActivityController<MyProfileActivity> screen =
                Robolectric.buildActivity(MyProfileActivity.class, started(home)).setup();
        MyProfileActivity profile = screen.get();
        // The name comes from the server's reply, so it is awaited; once it is set, the other
        // fields are read straight away.
        await(() -> c[3].equals(text(profile, R.id.txt_name)));
        assertEquals(c[0], text(profile, R.id.txt_email));
        assertEquals(c[1], text(profile, R.id.txt_mobno));
        // "50000" is the zip fillSignUp always types.
        assertEquals("50000", text(profile, R.id.txt_zip));

        click(profile, R.id.btn_Update);
        Intent fromButton = started(profile);
        assertEquals(EditMyProfileActivity.class.getName(), fromButton.getComponent().getClassName());
        // The update button passes the current name in the "name" extra.
        assertEquals(c[3], fromButton.getStringExtra("name"));
        click(profile, R.id.txt_edit);
        // The edit text opens the same editor, cast here to EditMyProfileActivity.
        EditMyProfileActivity edit = (EditMyProfileActivity) follow(profile);
        assertEquals(c[3], text(edit, R.id.ed_name));
        assertEquals("50000", text(edit, R.id.ed_zip));
        text(edit, R.id.ed_name, "Renamed " + c[3]);
        text(edit, R.id.ed_zip, "43000");
        click(edit, R.id.btn_update);
        await(edit::isFinishing);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming must reload the profile, so the edited name and zip show up after
        // the reply.
        screen.pause().resume();
        await(() -> ("Renamed " + c[3]).equals(text(profile, R.id.txt_name)));
        assertEquals("43000", text(profile, R.id.txt_zip));
    }

    @Test
    public void editProfileRequiresNameAndZip() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditMyProfileActivity.class);
        intent.putExtra("collector_id", "999999");
        intent.putExtra("name", "");
        intent.putExtra("zip", "");
        // The editor takes its starting values from the extras, so empty name and zip make both
        // checks fail.
        EditMyProfileActivity edit = start(EditMyProfileActivity.class, intent);
        click(edit, R.id.btn_update);
        assertEquals("Please Enter Name", error(edit, R.id.ed_name));
        text(edit, R.id.ed_name, "Someone");
        click(edit, R.id.btn_update);
        // The zip error is checked once a name has been typed.
        assertEquals("Please Enter Zip", error(edit, R.id.ed_zip));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(edit.isFinishing());
    }

    // ---- 14. Change password ----

    @Test
    public void changedPasswordSignsIn() throws Exception {
        String[] c = register();
        HomeActivity home = verifiedAndSignedIn(c);
        // The stored value is kept to show that signing in with the new password writes the same
        // value back.
        String id = prefs().getString("LoginStatus", "");
        shadowOf(home).clickMenuItem(R.id.action_change);
        ChangePasswordActivity change = (ChangePasswordActivity) follow(home);
        text(change, R.id.ed_password, "changed-" + c[2]);
        text(change, R.id.ed_confirm_password, "changed-" + c[2]);
        click(change, R.id.btn_submit);
        await(change::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());

        // Logging out from the dashboard removes LoginStatus, so the sign-in below has to store it
        // again.
        shadowOf(home).clickMenuItem(R.id.action_logout);
        LoginActivity login = (LoginActivity) follow(home);
        text(login, R.id.ed_email, c[0]);
        text(login, R.id.ed_password, "changed-" + c[2]);
        click(login, R.id.btn_signin);
        await(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals(id, prefs().getString("LoginStatus", ""));
    }

    @Test
    public void changePasswordChecksRequiredAndEqual() {
        // Userid is set before the screen starts so that it has a user id without a sign-in; being
        // static, it stays set for later code in the same process.
        HomeActivity.Userid = "999999";
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        click(change, R.id.btn_submit);
        assertEquals("Please Enter Password", error(change, R.id.ed_password));
        text(change, R.id.ed_password, "abc12345");
        click(change, R.id.btn_submit);
        assertEquals("Please Confirm Password", error(change, R.id.ed_confirm_password));
        text(change, R.id.ed_confirm_password, "abc12346");
        click(change, R.id.btn_submit);
        assertEquals("Passwords do not match", error(change, R.id.ed_confirm_password));
        // No toast appears because none of the three failing cases sends the change.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
    }

    // ---- helpers ----

    /** A national mobile number (9 digits) no other test uses. */
    private static String number() {
        // nextInt(900000000) gives 0 to 899999999, so the sum runs from 100000000 to 999999999:
        // always nine digits, never a leading zero.
        return String.valueOf(100000000 + random.nextInt(900000000));
    }

    private static void text(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private static String error(Activity a, int id) {
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        // Returns null when no error is set, so assertEquals can compare it directly with an
        // expected message.
        return e == null ? null : e.toString();
    }

    /** Presses OK on the newest alert. */
    private static void ok() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, such as dismissing the dialog or
        // starting a screen, before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static PinEntryEditText pin(Activity a) {
        return (PinEntryEditText) a.findViewById(R.id.txt_pin);
    }

    private static Intent otpIntent(String mobile) {
        // The full mobile, with country code, goes in "str_phno", the same extra the login and
        // sign-up screens are seen to pass.
        return new Intent(RuntimeEnvironment.getApplication(), OTPActivity.class).putExtra("str_phno", mobile);
    }

    private static LoginActivity signInWith(String email, String password) {
        LoginActivity login = start(LoginActivity.class);
        text(login, R.id.ed_email, email);
        text(login, R.id.ed_password, password);
        // The click only starts the request; callers await its outcome themselves.
        click(login, R.id.btn_signin);
        return login;
    }

    /** Fills the sign-up form once the states are listed, picking the first state in its list. */
    private static void fillSignUp(SignUpActivity s, String email, String number) throws Exception {
        MaterialSpinner state = (MaterialSpinner) s.findViewById(R.id.sp_state);
        // The states arrive from the server; item 0 has to exist before the spinner can be picked
        // from.
        await(() -> state.getItems() != null && !state.getItems().isEmpty());
        text(s, R.id.ed_name, "Collector " + number);
        text(s, R.id.ed_email, email);
        text(s, R.id.ed_mobile, number);
        // The password "pw" plus the number is the same value register() returns as c[2].
        text(s, R.id.ed_password, "pw" + number);
        text(s, R.id.ed_zip, "50000");
        text(s, R.id.ed_address, "1 Jalan Test");
        // Expanding first makes the dropdown's list available for the item click at position 0.
        state.expand();
        state.getListView().performItemClick(null, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The spinner showing item 0 proves the pick took effect.
        assertEquals(state.getItems().get(0).toString(), state.getText().toString());
    }

    /** Registers a new collector through Sign up: {email, mobile with country code, password, name}. */
    private static String[] register() throws Exception {
        SignUpActivity s = start(SignUpActivity.class);
        String number = number();
        fillSignUp(s, "c" + number + "@collector.example", number);
        click(s, R.id.btn_signup);
        // Finishing marks a registration the server accepted, so the returned details belong to a
        // real account.
        await(s::isFinishing);
        // The order {email, "60" + number, password, name} matches what fillSignUp typed, and
        // callers index it as c[0] to c[3].
        return new String[]{"c" + number + "@collector.example", "60" + number, "pw" + number, "Collector " + number};
    }

    /** Verifies the collector's mobile on the OTP screen and signs it in; returns the dashboard. */
    private static HomeActivity verifiedAndSignedIn(String[] c) throws Exception {
        OTPActivity otp = start(OTPActivity.class, otpIntent(c[1]));
        // The verification alert is left unanswered; the login screen is then started directly.
        pin(otp).setText(otp(c[1]));
        await(() -> "Phone Number Verified Successfully".equals(alertMessage()));
        LoginActivity login = signInWith(c[0], c[2]);
        await(login::isFinishing);
        // The screen started by a successful sign-in is returned as the dashboard.
        return (HomeActivity) follow(login);
    }

    /** A GSM SMS-DELIVER PDU (no SMSC, 7-bit default alphabet) from the number holding the text. */
    private static byte[] pdu(String from, String text) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // A zero-length service-centre address comes first, so no SMSC follows.
        b.write(0);
        // First octet of an SMS-DELIVER.
        b.write(0x04);
        // The address length counts digits, not bytes; "60198765432" gives 11.
        b.write(from.length());
        // 0x91 is the international type-of-address octet.
        b.write(0x91);
        // Digits go two per byte, so an odd count gets an "F" filler: 11 digits become 12.
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is nibble-swapped, second digit high: "60198765432F" becomes 06 91 78 56
            // 34 F2.
            b.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        b.write(0);
        // Protocol identifier 0, then data coding scheme 0, the GSM 7-bit default alphabet.
        b.write(0);
        // Fills the seven-octet time stamp with one repeated byte.
        for (int i = 0; i < 7; i++) b.write(0x11);
        // For 7-bit data the length counts characters (septets), not bytes.
        b.write(text.length());
        int bits = 0, acc = 0;
        for (char ch : text.toCharArray()) {
            // Each character's low seven bits are appended above the bits already held; for "Co",
            // 0x43 then 0x6F << 7 give acc 0x37C3 with 14 bits.
            acc |= (ch & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                // Full bytes leave low byte first: 0xC3 here, leaving 0x37 with 6 bits.
                b.write(acc & 0xFF);
                acc >>>= 8;
                bits -= 8;
            }
        }
        // Leftover bits form a final byte padded with zeros, 0x37 in the "Co" example.
        if (bits > 0) b.write(acc);
        return b.toByteArray();
    }
}

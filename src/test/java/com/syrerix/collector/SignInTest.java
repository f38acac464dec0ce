/*
 * Signs in through LoginActivity as a user would: fills the email and password fields, clicks the
 * sign-in button, waits until the activity is finishing, then checks that prefs() holds "1" under
 * LoginStatus and that the intent from started(login) targets HomeActivity.
 */
package com.syrerix.collector;

import android.widget.EditText;

import com.syrerix.collector.Activity.HomeActivity;
import com.syrerix.collector.Activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SignInTest extends ScreenTest {

    @Test
    public void goodCredentialsStoreTheCollectorAndOpenTheDashboard() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.ed_email)).setText("demo@collector.example");
        ((EditText) login.findViewById(R.id.ed_password)).setText("secret123");
        click(login, R.id.btn_signin);
        await(() -> login.isFinishing());
        assertEquals("1", prefs().getString("LoginStatus", ""));
        assertEquals(HomeActivity.class.getName(), started(login).getComponent().getClassName());
    }
}

package com.syrerix.collector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.syrerix.collector.Activity.HomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import retrofit2.Retrofit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the screens under Robolectric against the backend stand-in on 127.0.0.1, which the API
 * settings point at. One stand-in serves the whole run, so tests that change its data use their
 * own collectors and customers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    private static Backend backend;
    /** What the stand-in printed: its OTPs are the SMS it "sends". */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Retrofit picks its platform once: only where it sees Dalvik does it deliver its callbacks
        // on the main thread, as on a device.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        if (backend == null) {
            final PrintStream console = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public synchronized void write(int b) {
                    console.write(b);
                    printed.write(b);
                }
            }, true));
            backend = Backend.start(0);
        }
    }

    @Before
    public void pointTheApiAtTheBackend() {
        System.setProperty("collector.api.url", "http://127.0.0.1:" + backend.port() + "/api/");
        System.setProperty("collector.api2.url", "http://127.0.0.1:" + backend.port() + "/api2/");
    }

    /** Points both API settings at a path the stand-in answers with 404 and an error body. */
    protected static void serverErrors() {
        System.setProperty("collector.api.url", "http://127.0.0.1:" + backend.port() + "/missing/");
        System.setProperty("collector.api2.url", "http://127.0.0.1:" + backend.port() + "/missing/");
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Recycler", 0);
    }

    /** The seed's demo collector, id 1, signed in as a past login leaves it. */
    protected static void signedIn() {
        prefs().edit().putString("LoginStatus", "1").commit();
        HomeActivity.Userid = "1";
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The intent the screen started last; fails when it started none. */
    protected static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Opens the screen that the given one started last, as Android would. */
    protected static Activity follow(Activity from) throws Exception {
        Intent intent = started(from);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the newest alert dialog once one that satisfies the wait shows, else null. */
    protected static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The newest OTP the stand-in sent to the mobile. */
    protected static String otp(String mobile) {
        Matcher m = Pattern.compile("OTP for " + mobile + ": (\\d+)").matcher(printed.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        assertNotNull("no OTP sent to " + mobile, code);
        return code;
    }

    /** Chooses an item as a tap on it in the spinner's drop-down list does. */
    protected static void pick(MaterialSpinner spinner, String item) {
        ListView list = spinner.getListView();
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(p)))) {
                list.performItemClick(null, p, p);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail(item + " is not offered in the drop-down list");
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}

/*
 * Drives the collector app's list, report, chart, deposit and product-entry screens end to end,
 * using helpers inherited from ScreenTest that start screens, run the main looper and follow
 * started intents. Most tests first sign in and call deposit, which submits a customer details
 * form built from scan extras, so the later screens have a fresh row to show. List screens are
 * read through loaded, which advances the clock past the screen's delay and waits for the adapter,
 * then rows or top, which force a layout so the RecyclerView has child views to read. Product
 * entry results are read back from the Room database on a worker thread, because Room refuses the
 * main thread.
 */
package com.syrerix.collector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.syrerix.collector.Activity.Five;
import com.syrerix.collector.Activity.Four;
import com.syrerix.collector.Activity.FourOne;
import com.syrerix.collector.Activity.HomeActivity;
import com.syrerix.collector.Activity.OneOne;
import com.syrerix.collector.Activity.ProductEntryActivity;
import com.syrerix.collector.Activity.SelfCollector.CallCollectorActivity;
import com.syrerix.collector.Activity.Six;
import com.syrerix.collector.Activity.Three;
import com.syrerix.collector.Activity.ThreeOne;
import com.syrerix.collector.Activity.TwoOne;
import com.syrerix.collector.Activity.TwoTwo;
import com.syrerix.collector.database.entity.Product;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deposit centres, inbox, reports, deposited items, recyclers, scanned deposits and product entry. */
public class ReportsTest extends ScreenTest {

    /**
     * Exact colours the pie is expected to draw the monthly and yearly slices in; shares matches
     * pixels against these and Color.RED with no tolerance, so any other shade counts as nothing
     * and the chart test times out.
     */
    private static final int GREEN = Color.rgb(102, 204, 0), BLUE = Color.rgb(0, 128, 255);

    // ---- 10. deposit centres ----

    @Test
    public void depositCentresListThePartnersNearTheStoredPlaceAndSearchNarrowsThem() throws Exception {
        signedIn();
        // The stored coordinates stand in for a device fix: the toast below shows that no location
        // was obtained, yet distances are still worked out from these prefs.
        prefs().edit().putString("Latitude", "3.1478").putString("Longitude", "101.6953").commit();
        Activity home = start(HomeActivity.class);
        click(home, R.id.llay_reports);
        Activity centres = follow(home);
        assertEquals(CallCollectorActivity.class, centres.getClass());
        RecyclerView list = loaded(centres, 2);
        assertEquals("Couldn't get the location. Make sure location is enabled on the device",
                ShadowToast.getTextOfLatestToast());
        // Rows come back in display order; the first partner is expected to be 0.00 km from the
        // stored point.
        assertEquals(Arrays.asList("ACME RECYCLING CORP", "Jane Placeholder"), rows(list, R.id.txt_name));
        assertEquals("0.00 km", rows(list, R.id.txt_distance).get(0));

        EditText search = (EditText) centres.findViewById(R.id.et_search);
        // Search matches regardless of case and on more than the name, since "kuala lumpur" keeps
        // a row whose name lacks it; an empty search brings every row back.
        search.setText("JANE");
        assertEquals(Arrays.asList("Jane Placeholder"), rows(list, R.id.txt_name));
        search.setText("kuala lumpur");
        assertEquals(Arrays.asList("ACME RECYCLING CORP"), rows(list, R.id.txt_name));
        search.setText("");
        assertEquals(Arrays.asList("ACME RECYCLING CORP", "Jane Placeholder"), rows(list, R.id.txt_name));
    }

    @Test
    public void aServerErrorOffersRetryWhichReloadsTheCentres() throws Exception {
        signedIn();
        // Both API settings now point at a path that answers 404, so the first load fails and the
        // screen should show its empty text and retry button.
        serverErrors();
        final Activity centres = start(CallCollectorActivity.class);
        // Advances the paused main looper clock past the screen's 2 s delay so the failing request
        // is actually sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> shown(centres.findViewById(R.id.bt_empty)));
        assertTrue(shown(centres.findViewById(R.id.txt_empty)));
        // Calls the @Before method directly to restore the working URLs, so the retry can succeed.
        pointTheApiAtTheBackend();
        click(centres, R.id.bt_empty);
        RecyclerView list = loaded(centres, 2);
        assertFalse(shown(centres.findViewById(R.id.bt_empty)));
        assertTrue(shown(list));
        assertEquals(Arrays.asList("ACME RECYCLING CORP", "Jane Placeholder"), rows(list, R.id.txt_name));
    }

    @Test
    public void withLocationAllowedButNoPlayServicesTheCentresLoadAndAResultWithoutDataIsIgnored() throws Exception {
        signedIn();
        // With both permissions granted the screen takes its location path; the list must still
        // load.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        Activity centres = start(CallCollectorActivity.class);
        loaded(centres, 2);
        Intent playServices = new Intent("com.google.android.gms.RESOLVE");
        centres.startActivityForResult(playServices, 1000);
        // A cancelled result with null data for request 1000 must be ignored rather than closing
        // the screen.
        shadowOf(centres).receiveResult(playServices, Activity.RESULT_CANCELED, null);
        assertFalse(centres.isFinishing());
    }

    @Test
    public void locationAllowedAfterTheFirstLoadReloadsTheCentres() throws Exception {
        signedIn();
        CallCollectorActivity centres = start(CallCollectorActivity.class);
        RecyclerView list = loaded(centres, 2);
        // Without a location the distance column starts empty.
        assertEquals("", rows(list, R.id.txt_distance).get(0));
        // Prefs are written before the permission callback so the reload it triggers has a point
        // to measure from.
        prefs().edit().putString("Latitude", "3.1478").putString("Longitude", "101.6953").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // Request code 1 with both grants is the case the screen is expected to answer by
        // reloading; await then waits for the recomputed distance.
        centres.onRequestPermissionsResult(1, new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        await(() -> "0.00 km".equals(rows(list, R.id.txt_distance).get(0)));
    }

    // ---- 11. inbox ----

    @Test
    public void inboxListsTheCollectorsNewestDeposit() throws Exception {
        signedIn();
        // Deposits one unit first so the inbox is sure to have this collector's newest deposit at
        // the top.
        deposit(TwoTwo.class, "1");
        Activity home = start(HomeActivity.class);
        click(home, R.id.llay_inbox);
        Activity inbox = follow(home);
        assertEquals(Five.class, inbox.getClass());
        View row = top(loaded(inbox, 1));
        assertEquals("PET - drink bottles", text(row, R.id.txt_name));
        assertEquals("Plastics", text(row, R.id.txt_cat));
        assertEquals("Fizzy Example", text(row, R.id.txt_brand));
    }

    // ---- 15. reports, 16. chart ----

    @Test
    public void reportsCountEachDepositInEveryPeriodAndViewMoreOpensTheChart() throws Exception {
        signedIn();
        // Reads the figures before depositing, because the backend's data persists across tests
        // and absolute values are not fixed.
        int[] before = figures(start(Four.class));
        deposit(TwoTwo.class, "3");
        Activity four = start(Four.class);
        int[] after = figures(four);
        // Indices 0 to 3 are quantities and 4 to 7 points: a deposit of 3 raises each quantity by
        // 3 and each points figure by 30, so 10 points per unit, matching the +20 for 2 units and
        // Points: 40 for 4 units elsewhere.
        for (int i = 0; i < 8; i++) assertEquals("figure " + i, before[i] + (i < 4 ? 3 : 30), after[i]);
        click(four, R.id.btn_viewmore);
        // Only checks the intent that was started; the chart screen itself is not launched here.
        assertEquals(FourOne.class.getName(), started(four).getComponent().getClassName());
    }

    /**
     * Native graphics mode is needed so drawing the pie produces real pixels for shares to sample.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chartSlicesAreTheWeeklyMonthlyAndYearlyPointsAsSharesOfTheirSum() throws Exception {
        signedIn();
        deposit(TwoTwo.class, "2");
        Activity four = start(Four.class);
        int[] f = figures(four);
        click(four, R.id.btn_viewmore);
        Activity chart = follow(four);
        View pie = chart.findViewById(R.id.pie_view);
        // The chart can draw before its data arrives; until then no sampled pixel matches and
        // shares returns zeros.
        await(() -> shares(pie)[0] > 0);
        // Float sum keeps the division fractional: weekly 20, monthly 20, yearly 60 would give
        // expected shares 0.2, 0.2 and 0.6.
        float sum = f[4] + f[5] + f[6];
        float[] got = shares(pie);
        // The 0.03 tolerance allows for the 360 one-degree samples and for edge pixels that match
        // no colour exactly.
        assertEquals(f[4] / sum, got[0], 0.03);
        assertEquals(f[5] / sum, got[1], 0.03);
        assertEquals(f[6] / sum, got[2], 0.03);
    }

    // ---- 17. deposited items and their detail ----

    @Test
    public void depositedItemsShowTheNewestDepositAndItsDetail() throws Exception {
        signedIn();
        deposit(TwoTwo.class, "3");
        Activity three = start(Three.class);
        View row = top(loaded(three, 1));
        assertEquals("PET - drink bottles", text(row, R.id.txt_name));
        assertEquals("1", text(row, R.id.txt_cusid));
        assertEquals("3", text(row, R.id.txt_qty));
        assertEquals("Plastics", text(row, R.id.txt_cat));
        assertEquals("Kuala Lumpur 50000", text(row, R.id.txt_address));
        // Keeps just the number after the last colon so the detail screen's label can be checked
        // against it.
        String points = after(text(row, R.id.txt_points));
        row.findViewById(R.id.txt_viewmore).performClick();
        Activity detail = follow(three);
        assertEquals(ThreeOne.class, detail.getClass());
        assertEquals("Name : Customer One", text(detail, R.id.txt_name));
        assertEquals("Email : one@customer.example", text(detail, R.id.txt_email));
        assertEquals("Phone : 60111111111", text(detail, R.id.txt_phone));
        assertEquals("Location : Kuala Lumpur 50000", text(detail, R.id.txt_location));
        assertEquals("Product Name : PET - drink bottles", text(detail, R.id.txt_pname));
        assertEquals("Product Brand : Fizzy Example", text(detail, R.id.txt_pbrand));
        assertEquals("Product Quantity : 3", text(detail, R.id.txt_pqty));
        assertEquals("Reward Points : " + points, text(detail, R.id.txt_rpoint));
    }

    // ---- 18. available recyclers ----

    @Test
    public void availableRecyclersAreListedWithTheirCodes() throws Exception {
        Activity six = start(Six.class);
        RecyclerView list = loaded(six, 3);
        assertEquals(Arrays.asList("Green Loop Recycling", "City Paper Recycling", "Returns Depot"), rows(list, R.id.txt_name));
        View row = top(list);
        assertEquals("hello@greenloop.example", text(row, R.id.txt_email));
        assertEquals("60311112222", text(row, R.id.txt_mobile));
        assertEquals("5810-green loop recycler", text(row, R.id.txt_id));
        assertEquals("50450", text(row, R.id.txt_address));
    }

    // ---- 19. scanned details, customer details ----

    @Test
    public void scannedDetailsContinueToCustomerDetailsWhoseDepositCreditsTheCustomer() throws Exception {
        signedIn();
        deposit(TwoTwo.class, "1");
        // Takes the points shown on the newest deposit row before a second deposit; after
        // depositing 2 units that figure is expected to be exactly 20 higher.
        int balance = Integer.parseInt(after(text(top(loaded(start(Three.class), 1)), R.id.txt_points)));

        Activity scanned = start(TwoOne.class, scanned(TwoOne.class, "2"));
        assertEquals("Category : Plastics", text(scanned, R.id.txt_category));
        // The expected text keeps the trailing space the screen shows after the brand.
        assertEquals("Brand : 2 ", text(scanned, R.id.txt_brand));
        assertEquals("Product Name : PET - drink bottles", text(scanned, R.id.txt_productname));
        assertEquals("Recycler Code : 4923-myreturns recycler", text(scanned, R.id.txt_recyc_code));
        assertEquals("Quantity : 2", text(scanned, R.id.txt_quantity));
        click(scanned, R.id.bt_continue);
        Activity form = follow(scanned);
        assertEquals(TwoTwo.class, form.getClass());
        // submit returns the intent the success dialog's OK starts, which must be the dashboard.
        assertEquals(HomeActivity.class.getName(), submit(form).getComponent().getClassName());

        View row = top(loaded(start(Three.class), 1));
        assertEquals("2", text(row, R.id.txt_qty));
        assertEquals(balance + 20, Integer.parseInt(after(text(row, R.id.txt_points))));
    }

    @Test
    public void selfCollectorCustomerDetailsDepositTheSameWay() throws Exception {
        signedIn();
        Activity form = start(com.syrerix.collector.Activity.SelfCollector.TwoTwo.class,
                scanned(com.syrerix.collector.Activity.SelfCollector.TwoTwo.class, "4"));
        assertEquals(HomeActivity.class.getName(), submit(form).getComponent().getClassName());
        View row = top(loaded(start(Three.class), 1));
        assertEquals("4", text(row, R.id.txt_qty));
        assertEquals("Plastics", text(row, R.id.txt_cat));
    }

    @Test
    public void customerDetailsAskForThePhoneFirstThenTheZip() {
        signedIn();
        // Both customer details forms share the same validation order and are checked in one loop.
        for (Class<? extends Activity> type : Arrays.asList(TwoTwo.class,
                com.syrerix.collector.Activity.SelfCollector.TwoTwo.class)) {
            Activity form = start(type, scanned(type, "1"));
            ((EditText) form.findViewById(R.id.ed_zip)).setText("50000");
            click(form, R.id.btn_Update);
            assertEquals(type.getName(), "Please enter Phone Number", ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(R.id.ed_phone)).setText("111111111");
            ((EditText) form.findViewById(R.id.ed_zip)).setText("");
            click(form, R.id.btn_Update);
            assertEquals(type.getName(), "Please enter Zip Code", ShadowToast.getTextOfLatestToast());
            // Neither failed submission may have started a screen.
            assertNull(shadowOf(form).getNextStartedActivity());
        }
    }

    @Test
    public void fixedScannedDetailsContinueToTheDashboard() {
        // No sign-in and no extras: these screens show fixed text whatever they are given.
        for (Class<? extends Activity> type : Arrays.asList(OneOne.class,
                com.syrerix.collector.Activity.SelfCollector.OneOne.class)) {
            Activity screen = start(type);
            assertEquals("Brand: Crystal ", text(screen, R.id.txt_brand));
            assertEquals("Recycle Code: PVC-Polyvinyl Chloride", text(screen, R.id.txt_recyc_code));
            assertEquals("Quantity: 4", text(screen, R.id.txt_quantity));
            assertEquals("Product Name: Crystal Water Bottle", text(screen, R.id.txt_productname));
            assertEquals("Category: Plastic", text(screen, R.id.txt_category));
            click(screen, R.id.bt_continue);
            assertEquals(type.getName(), HomeActivity.class.getName(), started(screen).getComponent().getClassName());
        }
    }

    // ---- 20. product entry into the local database ----

    @Test
    public void productEntryDoneSavesOneProductRow() throws Exception {
        // Entry stores category in name, product in imageUrl, quantity in price and brand in
        // weight, as the asserts here and the brand filter in done show.
        Product saved = enter("Plastics", "HDPE - bottles for milk, pails & detergent", "4", "Entry Brand One",
                "Product Name: HDPE - bottles for milk, pails & detergent\nQuantity: 4\nCategory: Plastics\n"
                        + "Brand: Entry Brand One\nPoints: 40");
        assertEquals("Plastics", saved.getName());
        assertEquals("HDPE - bottles for milk, pails & detergent", saved.getImageUrl());
        assertEquals(4, saved.getPrice());
        Product found = background(new Callable<Product>() {
            public Product call() {
                // Passes lower case; the test expects the lookup to still find the row saved as
                // "Plastics".
                return App.get().getDB().productDao().findByName("plastics");
            }
        });
        assertEquals("Plastics", found.getName());
    }

    @Test
    public void productEntryWithoutQuantityCountsOneUnit() throws Exception {
        // An empty quantity is expected to count as one unit, worth 10 points in the confirmation.
        Product saved = enter("Metal / Aluminium Cans", "food cans", "", "Entry Brand Two",
                "Product Name: food cans\nQuantity: 1\nCategory: Metal / Aluminium Cans\n"
                        + "Brand: Entry Brand Two\nPoints: 10");
        assertEquals(1, saved.getPrice());
        assertEquals("Metal / Aluminium Cans", saved.getName());
    }

    @Test
    public void productEntryRefusesAPartQuantityAndDropsAProductOfAnotherCategory() throws Exception {
        Activity entry = start(ProductEntryActivity.class);
        pick((MaterialSpinner) entry.findViewById(R.id.sp_category), "Paper");
        pick((MaterialSpinner) entry.findViewById(R.id.sp_product), "newspaper (kg)");
        // Changing category after a product was picked must drop that product, so the confirmation
        // shows an empty product name and imageUrl is saved as "".
        pick((MaterialSpinner) entry.findViewById(R.id.sp_category), "Glass");
        EditText qty = (EditText) entry.findViewById(R.id.ed_qty);
        // A fractional quantity must be refused with a field error and no confirmation dialog; no
        // dialog has been shown earlier in this test, so alertMessage reads null.
        qty.setText("2.5");
        click(entry, R.id.btn_cont);
        assertEquals("Invalid Quantity", String.valueOf(qty.getError()));
        assertNull(alertMessage());
        Product saved = done(entry, "2", "Entry Brand Three",
                "Product Name: \nQuantity: 2\nCategory: Glass\nBrand: Entry Brand Three\nPoints: 20");
        assertEquals("", saved.getImageUrl());
    }

    // ---- helpers ----

    /** Fills the entry form, checks the confirmation, presses Done and returns the row saved with the brand. */
    private static Product enter(String category, String product, String qty, final String brand, String message)
            throws Exception {
        // Each caller passes its own brand so the filter in done finds only the row this test
        // saved.
        final Activity entry = start(ProductEntryActivity.class);
        pick((MaterialSpinner) entry.findViewById(R.id.sp_category), category);
        pick((MaterialSpinner) entry.findViewById(R.id.sp_product), product);
        return done(entry, qty, brand, message);
    }

    private static Product done(final Activity entry, String qty, final String brand, String message) throws Exception {
        ((EditText) entry.findViewById(R.id.ed_qty)).setText(qty);
        ((EditText) entry.findViewById(R.id.ed_brand)).setText(brand);
        click(entry, R.id.btn_cont);
        // The confirmation must match exactly, including the computed points, before Done is
        // pressed.
        assertEquals(message, alertMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen finishing is taken as the sign that the save has run, so the database read
        // below sees the row.
        await(() -> entry.isFinishing());
        List<Product> rows = background(new Callable<List<Product>>() {
            public List<Product> call() {
                return App.get().getDB().productDao().getAll();
            }
        });
        List<Product> mine = new ArrayList<>();
        for (Product p : rows) if (brand.equals(p.getWeight())) mine.add(p);
        // Exactly one row with this brand is required; a duplicate brand from another save in the
        // same database would fail here.
        assertEquals(1, mine.size());
        return mine.get(0);
    }

    /** Room refuses the main thread, which is the test's. */
    private static <T> T background(Callable<T> work) throws Exception {
        // FutureTask runs the callable on a new thread; get blocks the test until it ends and
        // rethrows its failure wrapped in ExecutionException.
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get();
    }

    /** The extras TwoOne hands on, as a scan of seed product 11 (brand 2, category 1) gives them. */
    private static Intent scanned(Class<?> type, String qty) {
        // Builds the extras a scan of product 11 yields; the keys, including "qunatity", must
        // match exactly for the forms to read them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("category", "Plastics");
        intent.putExtra("category_id", "1");
        intent.putExtra("product_name", "PET - drink bottles");
        intent.putExtra("product_name_id", "11");
        intent.putExtra("brand", "2");
        intent.putExtra("recycle_code", "4923-myreturns recycler");
        intent.putExtra("qunatity", qty);
        return intent;
    }

    private static void deposit(Class<? extends Activity> type, String qty) throws Exception {
        // Starts the given form with scan extras for qty units and submits it, discarding the
        // dashboard intent.
        submit(start(type, scanned(type, qty)));
    }

    /** Submits a customer details form for customer 60111111111, zip 50000; returns what "ok" opens. */
    private static Intent submit(Activity form) throws Exception {
        ((CountryCodePicker) form.findViewById(R.id.ccp)).setCountryForPhoneCode(60);
        ((EditText) form.findViewById(R.id.ed_phone)).setText("111111111");
        ((EditText) form.findViewById(R.id.ed_zip)).setText("50000");
        click(form, R.id.btn_Update);
        // Waits for the backend reply, which arrives through Retrofit callbacks on the main
        // looper, then the success dialog.
        await(() -> "Successfully Deposited".equals(alertMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so the intent started by OK is recorded before started reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return started(form);
    }

    /** Lets the screen's 2 s delay pass, then waits for its list to hold the rows. */
    private static RecyclerView loaded(Activity screen, final int atLeast) throws Exception {
        // Moves the main looper clock 2 s forward so the screen's delayed load fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // atLeast is a lower bound because the shared backend may already hold more rows from
        // other tests.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast);
        return list;
    }

    private static void lay(RecyclerView list) {
        // Robolectric lays nothing out on its own, so a RecyclerView has no child views until
        // measured; 480 by 4000 px is meant to fit every row the tests read, and rows beyond that
        // height would be missing.
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    private static List<String> rows(RecyclerView list, int id) {
        lay(list);
        List<String> texts = new ArrayList<>();
        // Only bound children are read, in display order from the top.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), id));
        return texts;
    }

    private static View top(RecyclerView list) {
        lay(list);
        // Child 0 is the first row shown, which these tests expect to be the newest deposit.
        return list.getChildAt(0);
    }

    private static String after(String labelled) {
        // With no colon, lastIndexOf gives -1 and the whole text is returned trimmed; "Reward
        // Points : 30" becomes "30".
        return labelled.substring(labelled.lastIndexOf(':') + 1).trim();
    }

    /** Reports' quantities (week, month, year, total) then points, once shown. */
    private static int[] figures(final Activity four) throws Exception {
        // Waits until total points has text, the sign taken here that the report figures have been
        // filled.
        await(() -> text(four, R.id.txt_ptotal).length() > 0);
        int[] ids = {R.id.txt_qweek, R.id.txt_qmonth, R.id.txt_qyear, R.id.txt_qtotal,
                R.id.txt_pweek, R.id.txt_pmonth, R.id.txt_pyear, R.id.txt_ptotal};
        int[] figures = new int[8];
        // parseInt throws NumberFormatException if any figure is not a whole number after its
        // label.
        for (int i = 0; i < 8; i++) figures[i] = Integer.parseInt(after(text(four, ids[i])));
        return figures;
    }

    /** The shares of the circle the chart draws red, green and blue, sampled around its middle ring. */
    private static float[] shares(View pie) {
        pie.measure(makeMeasureSpec(200, EXACTLY), makeMeasureSpec(200, EXACTLY));
        pie.layout(0, 0, 200, 200);
        // Draws into a 200 by 200 ARGB bitmap so single pixels can be compared with exact colours.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        pie.draw(new Canvas(bitmap));
        int[] colours = {Color.RED, GREEN, BLUE};
        float[] counts = new float[3];
        int all = 0;
        for (int degree = 0; degree < 360; degree++) {
            double a = Math.toRadians(degree);
            // Samples one pixel per degree on a ring of radius 45 around the centre (100, 100),
            // truncating to whole pixel coordinates.
            int pixel = bitmap.getPixel((int) (100 + 45 * Math.cos(a)), (int) (100 + 45 * Math.sin(a)));
            // Pixels of any other colour, such as edges or background, are skipped and left out of
            // the total.
            for (int i = 0; i < 3; i++) if (pixel == colours[i]) { counts[i]++; all++; }
        }
        // Divides by matched pixels only, so the three shares sum to 1; with none matched it
        // returns zeros instead of NaN.
        for (int i = 0; i < 3; i++) counts[i] = all == 0 ? 0 : counts[i] / all;
        return counts;
    }
}

/*
 * Drives the collecting screens under Robolectric: scanning a code into its product details,
 * manual entry on Two, the cart, submitting to a customer, the deposit list and vouchers. Each
 * flow opens the dashboard as the demo collector through tile(), and each next screen is taken
 * from the intent the previous one started. The cart lives in the "product" preference as JSON:
 * tests read it to prove an item was added, and check that it is gone after a successful submit.
 * Dialog, toast and spinner state is read through Robolectric shadows, after idling the main
 * looper where clicks post work.
 */
package com.syrerix.collector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hbb20.CountryCodePicker;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.syrerix.collector.Activity.HomeActivity;
import com.syrerix.collector.Activity.SelfCollector.CartActivity2;
import com.syrerix.collector.Activity.SelfCollector.DepositHistory;
import com.syrerix.collector.Activity.SelfCollector.MyProductsActivity;
import com.syrerix.collector.Activity.SelfCollector.MySelfProductsAdapter;
import com.syrerix.collector.Activity.SelfCollector.ScanOutputActivity;
import com.syrerix.collector.Activity.SelfCollector.Two;
import com.syrerix.collector.Activity.SelfCollector.VoucherActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import me.majiajie.barcodereader.ScanActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6-9 and 12: scanning, manual entry, the cart, my deposits and vouchers. */
public class CollectingTest extends ScreenTest {

    @Test
    public void scanningAKnownCodeShowsItsDetailsAndBothButtonsAddItToTheCart() throws Exception {
        Activity scanner = tile(R.id.llay_scan);
        assertTrue(scanner instanceof ScanActivity);
        // This code is known to the server, so the product screen fills instead of closing.
        ScanOutputActivity out = scan(scanner, "9556001000023");
        assertEquals("9556001000023", text(out, R.id.txt_barcode));
        assertEquals("Fizzy Example", text(out, R.id.txt_manufacturer));
        assertEquals("Plastics", text(out, R.id.txt_category));
        assertEquals("PET bottle", text(out, R.id.txt_size));
        assertEquals("1.5 L", text(out, R.id.txt_type));

        click(out, R.id.btn_submit); // "add more": stores the item and opens the scanner again
        // The stored entry holds the full product name, while the manufacturer field above shows
        // only the brand part.
        assertTrue(prefs().getString("product", "").contains("Fizzy Example Cola"));
        assertTrue(out.isFinishing());
        // The product screen finishes and starts the scanner again, so the second code is scanned
        // on that new scanner.
        out = scan(follow(out), "9556001000030");
        assertEquals("Paper Demo Juice Carton", text(out, R.id.txt_productname));
        click(out, R.id.btn_cart);
        assertEquals("Item Added successfully", ShadowToast.getTextOfLatestToast());

        CartActivity2 cart = (CartActivity2) follow(out);
        // The first item came from the add-more button and the second from the cart button, and
        // they appear in that order.
        assertEquals(2, list(cart).getAdapter().getItemCount());
        assertEquals("Product: Fizzy Example Cola", text(row(cart, 0), R.id.txt_product));
        assertEquals("Product: Paper Demo Juice Carton", text(row(cart, 1), R.id.txt_product));
        assertEquals("Brand: Paper Demo Co", text(row(cart, 1), R.id.txt_brand));
        assertEquals("Category: Paper", text(row(cart, 1), R.id.txt_cat));
        // A scanned item always enters the cart with a quantity of 1 in this flow.
        assertEquals("Qty: 1", text(row(cart, 1), R.id.txt_qty));
    }

    @Test
    public void anUnknownCodeToastsAndGoesHome() throws Exception {
        ScanOutputActivity out = scan(tile(R.id.llay_scan), "1234567890123");
        await(() -> "Invalid Product Code".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code sends the user to the dashboard rather than to the cart.
        assertEquals(HomeActivity.class.getName(), started(out).getComponent().getClassName());
        // The null default tells a missing key apart from an empty cart string.
        assertNull(prefs().getString("product", null));
    }

    @Test
    public void aFailedLookupToastsAndClosesTheProductScreen() throws Exception {
        Activity scanner = tile(R.id.llay_scan);
        // The server is set to fail only after the dashboard and scanner are open, so the product
        // lookup is the request that fails.
        serverErrors();
        ScanOutputActivity out = scan(scanner, "9556001000023");
        // A failed lookup closes the product screen itself, unlike an unknown code, which opens
        // the dashboard.
        assertTrue(out.isFinishing());
        assertEquals("Request failed. Please try again", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("product", null));
    }

    @Test
    public void manualEntryLoadsItsListsAndChecksItsFields() throws Exception {
        Two two = (Two) tile(R.id.llay_manual_entry);
        await(() -> spinner(two, R.id.sp_category).getItems() != null);
        assertEquals(Arrays.asList("Plastics", "Paper", "Glass"), spinner(two, R.id.sp_category).getItems());
        assertEquals(3, spinner(two, R.id.sp_recycler).getItems().size());
        // The recycler spinner already shows an entry without any pick.
        assertEquals("4923-myreturns recycler", spinner(two, R.id.sp_recycler).getText().toString());

        click(two, R.id.btn_cont);
        // Continuing with nothing added is refused before any field is checked.
        assertEquals("Cart is empty", ShadowToast.getTextOfLatestToast());
        click(two, R.id.btn_addmore);
        // Quantity is checked before the category, and the category before product name and brand
        // below.
        assertEquals("Please enter Quantity", ShadowToast.getTextOfLatestToast());
        quantity(two, "2");
        click(two, R.id.btn_addmore);
        assertEquals("Please select Category", ShadowToast.getTextOfLatestToast());

        pick(spinner(two, R.id.sp_category), "Paper");
        // Picking Paper loads that category's brands from the server, so the brand list is
        // awaited.
        await(() -> Arrays.asList("Paper Demo Co").equals(spinner(two, R.id.sp_brand).getItems()));
        quantity(two, "2");
        click(two, R.id.btn_addmore);
        assertEquals("Please select Product Name", ShadowToast.getTextOfLatestToast());
        pick(spinner(two, R.id.sp_product), "Cardboard boxes");
        click(two, R.id.btn_addmore);
        assertEquals("Please select BrandName", ShadowToast.getTextOfLatestToast());
        pick(spinner(two, R.id.sp_brand), "Paper Demo Co");

        // a category without products or brands hides both choices and adds with their placeholders
        pick(spinner(two, R.id.sp_category), "Glass");
        // Glass lists no products or brands, so both spinners must hide once its reply arrives.
        await(() -> !shown(spinner(two, R.id.sp_brand)));
        assertFalse(shown(spinner(two, R.id.sp_product)));
        click(two, R.id.btn_addmore);
        assertEquals("Item Added successfully", ShadowToast.getTextOfLatestToast());
        String cart = prefs().getString("product", "");
        // The stored JSON uses the keys sp_product and sp_brand; the cart string is the failure
        // message so a mismatch prints it.
        assertTrue(cart, cart.contains("\"sp_product\":\"No Product Name\"") && cart.contains("\"sp_brand\":\"No Brand\""));
    }

    @Test
    public void theFirstCategoryCanBeChosen() throws Exception {
        Two two = (Two) tile(R.id.llay_manual_entry);
        await(() -> spinner(two, R.id.sp_category).getItems() != null);
        // The item at index 0 is picked on purpose; choosing it must still load its brands.
        pick(spinner(two, R.id.sp_category), "Plastics");
        await(() -> spinner(two, R.id.sp_brand).getItems() != null);
        assertEquals(Arrays.asList("Sample Springs", "Fizzy Example"), spinner(two, R.id.sp_brand).getItems());
    }

    @Test
    public void manualItemsGoThroughTheCartIntoMyDeposits() throws Exception {
        Two two = (Two) tile(R.id.llay_manual_entry);
        // Each add reopens Two, so the returned screen, not the old one, is used for the next add.
        two = addCardboard(two, "2");
        two = addCardboard(two, "3");
        click(two, R.id.btn_cont);
        CartActivity2 cart = (CartActivity2) follow(two);
        assertEquals(2, list(cart).getAdapter().getItemCount());
        assertEquals("Product: Cardboard boxes", text(row(cart, 1), R.id.txt_product));

        row(cart, 0).findViewById(R.id.iv_delete).performClick(); // the "Qty: 2" item
        // After the delete, the Qty 3 item moves up to position 0.
        assertEquals("Qty: 3", text(row(cart, 0), R.id.txt_qty));
        // The nine-digit number goes out with country code 60 through submit().
        submit(cart, "111111111");
        await(() -> "Items added Successfully".equals(alertMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A successful submit removes the cart preference entirely.
        assertNull(prefs().getString("product", null));

        Activity home = follow(cart);
        // OK on the success alert leads back to the dashboard.
        assertTrue(home instanceof HomeActivity);
        click(home, R.id.llay_deposits);
        MyProductsActivity deposits = (MyProductsActivity) follow(home);
        // The adapter is set only once the deposit history has arrived.
        await(() -> list(deposits).getAdapter() != null);
        View newest = row(deposits, 0);
        assertEquals("Cardboard boxes", text(newest, R.id.txt_prdname));
        assertEquals("3", text(newest, R.id.txt_quantity));
        // The test expects a reward of 30 for the quantity of 3.
        assertEquals("30", text(newest, R.id.txt_reward));
        String submission = text(newest, R.id.txt_submission);
        // The submission text must be visible and non-empty; it doubles as the failure message.
        assertTrue(submission, shown(newest.findViewById(R.id.txt_submission)) && submission.length() > 0);
        // the deleted item was not submitted with it
        if (list(deposits).getAdapter().getItemCount() > 1) {
            // With a single row there is nothing to compare, so the check runs only when an older
            // row exists.
            assertNotSameSubmission(submission, row(deposits, 1));
        }
    }

    @Test
    public void theCartRefusesAShortNumberAnUnknownCustomerAndAnEmptyCart() throws Exception {
        ScanOutputActivity out = scan(tile(R.id.llay_scan), "9556001000016");
        click(out, R.id.btn_cart);
        CartActivity2 cart = (CartActivity2) follow(out);
        click(cart, R.id.btn_submit);
        Dialog closed = ShadowDialog.getLatestDialog();
        ((CountryCodePicker) closed.findViewById(R.id.ccp)).setCountryForPhoneCode(44);
        closed.findViewById(R.id.btn_close).performClick();

        // "12" is too short, so the toast appears and a new dialog replaces this one.
        Dialog first = submit(cart, "12");
        assertEquals("Please enter a valid Mobile Number", ShadowToast.getTextOfLatestToast());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the reopened dialog's picker shows the code that is sent
        assertEquals("44", ((CountryCodePicker) ShadowDialog.getLatestDialog().findViewById(R.id.ccp)).getSelectedCountryCode());

        submit(cart, "199999999");
        // Only part of the alert text is matched, since the alert may say more.
        await(() -> alertMessage() != null && alertMessage().contains("Customer not registered"));
        // A refused customer must leave the cart unchanged.
        assertTrue(prefs().getString("product", "").contains("Sample Springs Water"));

        row(cart, 0).findViewById(R.id.iv_delete).performClick();
        submit(cart, "111111111");
        // With its only item deleted, the cart refuses to submit, showing this toast.
        assertEquals("No Products.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVoucherDeductsPointsAndRefusesMoreThanAreLeft() throws Exception {
        VoucherActivity voucher = (VoucherActivity) tile(R.id.llay_recycler);
        ((EditText) voucher.findViewById(R.id.et_points)).setText("30");
        click(voucher, R.id.btn_submit);
        // Points alone are not enough; both fields must be filled.
        assertEquals("Mobile Number and Points should not be empty", ShadowToast.getTextOfLatestToast());
        ((EditText) voucher.findViewById(R.id.otp_number)).setText("133333333"); // 40 points
        View submit = voucher.findViewById(R.id.btn_submit);
        submit.performClick();
        // The button is disabled as soon as it is tapped, before the reply comes back.
        assertFalse("a second tap would deduct again", submit.isEnabled());
        // The screen finishes only after the deduction succeeds.
        await(() -> voucher.isFinishing());
        assertEquals("Points Deducted Successfully.", ShadowToast.getTextOfLatestToast());

        VoucherActivity again = (VoucherActivity) tile(R.id.llay_recycler);
        ((EditText) again.findViewById(R.id.otp_number)).setText("133333333");
        ((EditText) again.findViewById(R.id.et_points)).setText("11"); // 10 left
        click(again, R.id.btn_submit);
        await(() -> "Error. Please check available points".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // After the refusal the button is enabled again so the user can retry.
        assertTrue(again.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void aRecycledDepositRowKeepsNoPointsOrBrandOfTheRowBefore() {
        // The second object is empty, so it has no reward and no brand.
        ArrayList<DepositHistory> deposits = new Gson().fromJson(
                "[{\"reward_points\":30,\"bottle_brand\":{\"brand_name\":\"Paper Demo Co\"}},{}]",
                new TypeToken<ArrayList<DepositHistory>>() {}.getType());
        MySelfProductsAdapter adapter = new MySelfProductsAdapter(RuntimeEnvironment.getApplication(), deposits);
        MySelfProductsAdapter.MyViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Paper Demo Co", holder.txt_location.getText().toString());
        // Binding row 1 to the same holder as row 0 mimics a recycled view, so its texts must be
        // cleared rather than kept.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", holder.txt_reward.getText().toString());
        assertEquals("", holder.txt_location.getText().toString());
    }

    // ---- helpers ----

    /** Opens the dashboard as the signed-in demo collector and the screen behind one of its tiles. */
    private static Activity tile(int id) throws Exception {
        // Signing in first keeps the dashboard open; it is then started fresh for each call.
        signedIn();
        HomeActivity home = start(HomeActivity.class);
        click(home, id);
        return follow(home);
    }

    /** Types the code into the scanner stand-in, presses its button and opens the product screen. */
    private static ScanOutputActivity scan(Activity scanner, String code) throws Exception {
        View root = scanner.getWindow().getDecorView();
        // The first EditText and Button found depth-first in the window stand for the scanner's
        // code field and its button.
        first(root, EditText.class).setText(code);
        first(root, Button.class).performClick();
        // Idling runs the click's posted work, so the scanner has finished and started the product
        // screen before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        ScanOutputActivity out = (ScanOutputActivity) follow(scanner);
        // Waits for either outcome: a filled product name when the lookup succeeds, or a finishing
        // screen when it fails.
        await(() -> text(out, R.id.txt_productname).length() > 0 || out.isFinishing());
        return out;
    }

    /** Adds Paper / Cardboard boxes / Paper Demo Co in the given quantity; returns the screen it reopens. */
    private static Two addCardboard(Two two, String qty) throws Exception {
        await(() -> spinner(two, R.id.sp_category).getItems() != null);
        pick(spinner(two, R.id.sp_category), "Paper");
        // The product is picked before the brand list is awaited, and the brand is picked only
        // after that list arrives.
        pick(spinner(two, R.id.sp_product), "Cardboard boxes");
        await(() -> Arrays.asList("Paper Demo Co").equals(spinner(two, R.id.sp_brand).getItems()));
        pick(spinner(two, R.id.sp_brand), "Paper Demo Co");
        quantity(two, qty);
        click(two, R.id.btn_addmore);
        assertEquals("Item Added successfully", ShadowToast.getTextOfLatestToast());
        // A successful add reopens Two, and that new screen is returned for the next call.
        return (Two) follow(two);
    }

    /** Presses the cart's submit and sends the customer dialog with the number (country code 60). */
    private static Dialog submit(CartActivity2 cart, String mobile) {
        click(cart, R.id.btn_submit);
        // The customer dialog is the newest dialog right after the submit click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.otp_number)).setText(mobile);
        dialog.findViewById(R.id.btn_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the dialog so that callers can compare it with the one shown after a refusal.
        return dialog;
    }

    private static void assertNotSameSubmission(String submission, View row) {
        View other = row.findViewById(R.id.txt_submission);
        // The check passes when the other row's label is hidden or shows a different submission.
        assertFalse(shown(other) && submission.equals(text(row, R.id.txt_submission)));
    }

    private static void quantity(Two two, String qty) {
        ((EditText) two.findViewById(R.id.ed_qty)).setText(qty);
    }

    private static MaterialSpinner spinner(Activity activity, int id) {
        return (MaterialSpinner) activity.findViewById(id);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    /** The row of the list at the position, laid out as a tall screen shows it. */
    private static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        // Idling first lets pending adapter updates run before the layout.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // An exact 1080 by 20000 layout leaves room to bind every row, so rows beyond a normal
        // screen height have holders.
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the position was never bound, and the assert names that position.
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // The view itself is tested before its children, giving a depth-first, pre-order search.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Returns null when neither the view nor any of its descendants has the type.
        return null;
    }
}

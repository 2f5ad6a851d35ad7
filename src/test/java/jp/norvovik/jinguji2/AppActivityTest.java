package jp.norvovik.jinguji2;

import static jp.norvovik.jinguji2.Launch.answerStarted;
import static jp.norvovik.jinguji2.Launch.keys;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.example.android.trivialdrivesample.util.IabHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowVibrator;

import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    /**
     * IabHelper's paid flag and ShadowAppActivity's list are static, so both are reset before the
     * activity is built.
     */
    @Before
    public void start() {
        IabHelper.setPaid(false);
        ShadowAppActivity.received.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Runs everything queued on the main looper, so posted callbacks and dialogs exist before the
     * test asserts.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the purchase, then answers the store screen with RESULT_OK; answerStarted also idles
     * the looper.
     */
    private void buy(String productId) {
        AppActivity.requestPurchasing(productId);
        answerStarted(activity);
    }

    private List<String> received() {
        // The copy is taken before clearing, so the returned list keeps this batch.
        List<String> received = List.copyOf(ShadowAppActivity.received);
        ShadowAppActivity.received.clear();
        return received;
    }

    /**
     * Sums the character codes, so "ab" gives 97 + 98 = 195; the coin key is expected to hold this
     * sum of the purchase token.
     */
    private static int asciiSum(String text) {
        return text.chars().sum();
    }

    // A new start where the game's keys are lost: what the store holds is restored into them.
    private SharedPreferences restart() {
        keys(activity).edit().clear().commit();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        return keys(activity);
    }

    @Test
    public void startRestoresOwnedPurchasesIntoTheGameKeys() {
        IabHelper.setPaid(true);
        buy("coin");
        SharedPreferences keys = restart();
        assertEquals("coin", keys.getString("purchase_product_id", null));
        assertEquals("jp.norvovik.jinguji2", keys.getString("purchase_package_coin", null));
        assertEquals(0, keys.getInt("purchase_state_coin", -1));
        assertEquals(asciiSum(keys.getString("purchase_token_coin", null)), keys.getInt("coin", -1));
        assertEquals("test_order_id", keys.getString("purchase_order_id_coin", null));
        assertEquals("[\"\"]", keys.getString("purchase_signature_list", null));
    }

    @Test
    public void purchaseStoresKeysOnlyWhenPaidAndAnswers100WhenOwned() {
        buy("coin");
        assertEquals(List.of("onStartPurchaseResult(1)"), received());
        assertFalse(keys(activity).contains("purchase_token_coin"));

        IabHelper.setPaid(true);
        buy("coin");
        assertEquals(List.of("onStartPurchaseResult(0)"), received());
        SharedPreferences keys = keys(activity);
        assertEquals("jp.norvovik.jinguji2", keys.getString("purchase_package_coin", null));
        assertEquals(0, keys.getInt("purchase_state_coin", -1));
        String token = keys.getString("purchase_token_coin", null);
        assertEquals(asciiSum(token), keys.getInt("coin", -1));
        assertTrue(keys.contains("purchase_signature_coin"));
        // The purchase time is kept as text: a four-digit year, two-digit month and day, then
        // hours, minutes and seconds.
        assertTrue(keys.getString("purchase_time_coin", "").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("test_order_id", keys.getString("purchase_order_id_coin", null));

        buy("coin");
        assertEquals(List.of("onStartPurchaseResult(100)"), received());
        assertEquals(token, keys.getString("purchase_token_coin", null));
    }

    @Test
    public void restoreHandsTheFirstRestoredItemToTheGame() {
        IabHelper.setPaid(true);
        buy("coin");
        buy("gem");
        SharedPreferences keys = restart();
        // Drops the callbacks left from both purchases and from the new activity's start.
        received();
        AppActivity.requestRestore();
        idle();
        assertEquals(List.of("onStartPurchaseResult(0)"), received());
        String receipt = keys.getString("receipt_product_id", null);
        assertTrue(List.of("coin", "gem").contains(receipt));
        assertEquals(keys.getString("purchase_product_id", null), receipt);
        // One empty signature for each of the two restored purchases.
        assertEquals("[\"\",\"\"]", keys.getString("purchase_signature_list", null));
    }

    @Test
    public void activityResultOfThePurchaseFlowGoesToTheBillingHelper() {
        IabHelper.setPaid(true);
        AppActivity.requestPurchasing("coin");
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(List.of(), received());
        // The same result under RC_REQUEST completes the paid purchase, and idle() then runs
        // anything it posted.
        activity.onActivityResult(AppActivity.RC_REQUEST, Activity.RESULT_OK, null);
        idle();
        assertEquals(List.of("onStartPurchaseResult(0)"), received());
    }

    @Test
    public void subscriptionRunsTheSubscriptionFlow() {
        IabHelper.setPaid(true);
        // requestSubscriptionBilling is called on the instance, unlike the static
        // requestPurchasing.
        activity.requestSubscriptionBilling("monthly");
        answerStarted(activity);
        assertEquals(List.of("onStartPurchaseResult(0)"), received());
        // Keys are named per product, so the state for monthly lands under purchase_state_monthly.
        assertEquals(0, keys(activity).getInt("purchase_state_monthly", -1));
    }

    @Test
    public void cancelSubscriptionOpensTheStorePage() {
        activity.cancelSubscription();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store page is reached through a market URI that carries the app's package name.
        assertEquals("market://details?id=jp.norvovik.jinguji2", intent.getDataString());
    }

    @Test
    public void vibrateCallsVibrateForTheirTimesAndPatterns() {
        // ShadowVibrator keeps only the latest call, so each step is checked right after it is
        // made.
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        AppActivity.vibrateShort();
        assertEquals(200, vibrator.getMilliseconds());
        AppActivity.vibrateMiddle();
        assertEquals(700, vibrator.getMilliseconds());
        AppActivity.vibrateLong();
        assertEquals(1200, vibrator.getMilliseconds());
        AppActivity.vibrateVeryLong();
        assertEquals(1700, vibrator.getMilliseconds());
        AppActivity.vibrateShortOnContinue();
        // Vibrator patterns start with a wait, here 0 ms, then give on and off times in turn:
        // three 200 ms buzzes with 200 ms gaps.
        assertArrayEquals(new long[] {0, 200, 200, 200, 200, 200}, vibrator.getPattern());
        // A repeat index of -1 plays the pattern once.
        assertEquals(-1, vibrator.getRepeat());
        // The long pattern keeps the 200 ms gaps but buzzes for 400 ms each time.
        AppActivity.vibrateLongOnContinue();
        assertArrayEquals(new long[] {0, 400, 200, 400, 200, 400}, vibrator.getPattern());
        assertEquals(-1, vibrator.getRepeat());
    }

    @Test
    public void getUUIDGivesANewUUIDEachCall() {
        String uuid = AppActivity.getUUID();
        // UUID.toString writes the canonical lowercase form, so the value must already be in that
        // form to survive the round trip.
        assertEquals(uuid, UUID.fromString(uuid).toString());
        assertNotEquals(uuid, AppActivity.getUUID());
    }

    @Test
    public void localNotificationIsPostedWhenItsAlarmFiresAndClearCancelsIt() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // The arguments are the id, title, body and delay; a delay of 60 is expected as 60,000 ms,
        // so it counts seconds.
        AppActivity.setLocalNotification(3, "title", "body", 60);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Robolectric's clock stands still unless the test moves it, so the exact sum can be
        // compared.
        assertEquals(ShadowSystem.currentTimeMillis() + 60000, alarm.getTriggerAtMs());

        // Firing sends the alarm's broadcast; the notification is then looked up under the same
        // id, 3.
        alarms.fireAlarm(alarm);
        idle();
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
        assertEquals("title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("body", notification.extras.getString(Notification.EXTRA_TEXT));

        AppActivity.setLocalNotification(3, "title", "body", 60);
        // Clearing by id removes the alarm just set, leaving none scheduled.
        AppActivity.clearLocalNotification(3);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void alertDialogShowsOnlyLabelledButtonsAndReportsTheChoice() {
        // The arguments are the title, the message, then the positive and negative labels.
        AppActivity.showAlertDialog("title", "message", "OK", "Cancel");
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The positive button is expected to report 2.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("onMessageBoxResult(2)"), received());

        // An empty positive label hides that button, and the negative button reports 4.
        AppActivity.showAlertDialog("title", "message", "", "Cancel");
        idle();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(List.of("onMessageBoxResult(4)"), received());

        // With an empty negative label, dismissing with back also reports 4, the negative button's
        // code.
        AppActivity.showAlertDialog("title", "message", "OK", "");
        idle();
        ShadowAlertDialog.getLatestDialog().onBackPressed();
        idle();
        assertEquals(List.of("onMessageBoxResult(4)"), received());
    }

    @Test
    public void copyTextPutsPlainTextOnTheClipboard() {
        AppActivity.copyText("hello");
        idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN));
    }

    @Test
    public void pathsAreTheAppsFolders() {
        assertEquals(activity.getFilesDir().getAbsolutePath(), AppActivity.getFilesPath());
        assertEquals(activity.getCacheDir().getAbsolutePath(), AppActivity.getCachePath());
        assertEquals(activity.getExternalFilesDir(null).getAbsolutePath(), AppActivity.getExternalFilesPath());
        assertEquals(activity.getExternalCacheDir().getAbsolutePath(), AppActivity.getExternalCachePath());
    }

    @Test
    public void cleanupViewClearsImagesThumbsAndBackgroundsOfTheWholeTree() {
        // The tree is two levels deep, so cleanup has to recurse: root holds image and inner, and
        // inner holds button and seekBar.
        LinearLayout root = new LinearLayout(activity);
        FrameLayout inner = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        ImageButton button = new ImageButton(activity);
        SeekBar seekBar = new SeekBar(activity);
        root.addView(image);
        root.addView(inner);
        inner.addView(button);
        inner.addView(seekBar);
        // Any drawable serves, and a ColorDrawable needs no resources.
        image.setImageDrawable(new ColorDrawable(1));
        button.setImageDrawable(new ColorDrawable(1));
        seekBar.setThumb(new ColorDrawable(1));
        for (View view : new View[] {root, inner, image, button, seekBar}) view.setBackground(new ColorDrawable(1));

        AppActivity.cleanupView(root);
        assertNull(image.getDrawable());
        assertNull(button.getDrawable());
        assertNull(seekBar.getThumb());
        // The seek bar's progress drawable is never set here, yet it is expected to be cleared as
        // well.
        assertNull(seekBar.getProgressDrawable());
        for (View view : new View[] {root, inner, image, button, seekBar}) assertNull(view.getBackground());
    }
}

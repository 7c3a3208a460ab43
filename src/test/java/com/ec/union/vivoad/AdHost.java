/*
 * Shared fixture for the ad tests: each test builds a new instance, hands it to an ad as the
 * IECAdListener, then compares the events list as a whole. Each callback adds one string, and a
 * failure adds "failed <code> <msg>". The constructor starts the platform with an appId before any
 * ad is requested. run and runUntil drive the main looper, on which the ad callbacks arrive.
 */
package com.ec.union.vivoad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part in the ad tests: starts the platform through Entry, gives an activity with a
 * container, lets the main looper run, and records what the ad listener gets.
 */
class AdHost implements IECAdListener {
    final List<String> events = new ArrayList<>();
    final Activity activity;
    final FrameLayout container;

    AdHost() throws Exception {
        Entry entry = new Entry();
        // No init listener is passed, so init's outcome is not recorded here.
        entry.init(RuntimeEnvironment.getApplication(), new JSONObject().put("appId", "test-app"), null);
        entry.onApplicationCreate();
        // setup() takes the activity through create, start and resume, so it can hold views and
        // show dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    void run(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then; with 0 it
        // runs only tasks already due, such as posted ad callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until done holds, as background work finishes, for 5 s at most. */
    void runUntil(BooleanSupplier done) throws InterruptedException {
        // 500 passes of 10 ms make the 5 s limit; on timeout the loop ends quietly and leaves the
        // caller's assertion to fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // A real sleep, because work on background threads such as ImageLoadTask's advances
            // only in wall time, not with the looper clock.
            Thread.sleep(10);
            run(0);
        }
    }

    /** Taps the ad in the latest dialog, which shows its title, then its close button. */
    void clickAndCloseDialog(String title) {
        // Only the most recent dialog is checked, and its title tells which ad opened it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view is expected to be the title TextView.
        TextView titleView = (TextView) shadowOf(dialog).getView();
        assertEquals(title, titleView.getText().toString());
        titleView.performClick();
        // The negative button closes the dialog, and its dismissal is what yields the dismissed
        // event.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Delivers anything that the click or the dismissal posted to the main looper.
        run(0);
    }

    @Override
    public void onAdReady() {
        events.add("ready");
    }

    @Override
    public void onAdShow() {
        events.add("show");
    }

    @Override
    public void onAdClick() {
        events.add("click");
    }

    @Override
    public void onAdDismissed() {
        events.add("dismissed");
    }

    @Override
    public void onAdFailed(ECAdError error) {
        // Example: a missing position gives "failed 404 no ad for feed-unknown", which the tests
        // match exactly.
        events.add("failed " + error.getCode() + " " + error.getMsg());
    }
}

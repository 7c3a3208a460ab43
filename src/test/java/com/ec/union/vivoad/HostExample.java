/*
 * Walk-through that plays a mediation host. main runs the one JUnit test so that Robolectric
 * builds the Android environment, then exits with 0 on success or 1 otherwise. The test starts the
 * platform, shows a feed ad and prints the view tree it built. It then loads a full-screen video,
 * shows it only when ready, and finally shows an interstitial. Unlike the unit tests, it uses live
 * to let the main looper run along with wall time, so background image loads and delayed callbacks
 * happen as they would in an app. Nothing is asserted; each ad gets a Printer, so every callback
 * appears on standard output with the ad's name.
 */
package com.ec.union.vivoad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.platform.IECInitListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The start: does what a mediation host does with the plug-in, under Robolectric, with the
 * inventory stubs/ads.json behind the vivo stand-in, and prints what each listener gets.
 * Run it with: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HostExample {

    public static void main(String[] args) {
        // JUnitCore, with the class's RunWith, is what sets up Robolectric; calling host()
        // directly would run without an Android environment.
        Result result = JUnitCore.runClasses(HostExample.class);
        // Only failures are printed, as stack traces; the run's own output comes from the println
        // calls.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // System.exit turns the result into the process exit code and ends the JVM even if worker
        // threads are still alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Lets the main looper run in real time, as an app's does. */
    private static void live(long millis) throws InterruptedException {
        // Each 10 ms step sleeps in wall time and then advances the looper clock by the same 10
        // ms. A millis value that is not a multiple of 10 rounds up, so live(15) runs two steps.
        for (long t = 0; t < millis; t += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static void print(View view, String indent) {
        // Sizes come from the last layout pass, so a view that has not been laid out yet prints
        // 0x0.
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            // Each level of nesting adds two spaces of indent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    @Test
    public void host() throws Exception {
        Entry entry = new Entry();
        entry.init(RuntimeEnvironment.getApplication(), new JSONObject().put("appId", "example-app").put("isDebug", true),
                new IECInitListener() {
                    @Override
                    public void onSuccess() {
                        System.out.println("init: onSuccess");
                    }

                    @Override
                    public void onFail(ECAdError error) {
                        System.out.println("init: onFail " + error.getCode() + " " + error.getMsg());
                    }
                });
        // onApplicationCreate follows init, the same order EntryTest uses.
        entry.onApplicationCreate();

        // The activity is made after the platform has started, as in an app.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        Feed feed = new Feed();
        feed.show(activity, container, "feed-image", new JSONObject().put("YOffsetPercent", "10")
                .put("feed_width_percent", "80").put("is_show_feed_bg_color", true), new Printer("feed"));
        // One second of wall time lets the ad load and its image arrive before the tree is
        // printed.
        live(1000);
        System.out.println("feed: isReady " + feed.isReady() + "; its container holds:");
        print(container, "  ");

        FullVideo fullVideo = new FullVideo();
        fullVideo.load(activity, container, "full-video", new JSONObject(), new Printer("full video"));
        live(1000);
        // An unready show would report a failure instead, as FullVideoTest checks.
        if (fullVideo.isReady()) {
            fullVideo.show(activity, container, "full-video", new JSONObject(), new Printer("full video"));
        }
        // Nothing taps or closes the dialog here; the wait only lets pending callbacks run.
        live(100);

        // There is no load call: show alone loads and then displays the interstitial, as
        // InterstitialTest expects.
        new Interstitial().show(activity, container, "interstitial", new JSONObject(), new Printer("interstitial"));
        live(1000);
    }

    /** The host's ad listener: prints each callback with the ad's name. */
    private static class Printer implements IECAdListener {
        /**
         * Printed before each callback name, so lines from different ads can be told apart.
         */
        private final String name;

        Printer(String name) {
            this.name = name;
        }

        @Override
        public void onAdReady() {
            System.out.println(name + ": onAdReady");
        }

        @Override
        public void onAdShow() {
            System.out.println(name + ": onAdShow");
        }

        @Override
        public void onAdClick() {
            System.out.println(name + ": onAdClick");
        }

        @Override
        public void onAdDismissed() {
            System.out.println(name + ": onAdDismissed");
        }

        @Override
        public void onAdFailed(ECAdError error) {
            System.out.println(name + ": onAdFailed " + error.getCode() + " " + error.getMsg());
        }
    }
}

/*
 * Drives Feed through show and setVisibility and checks the views it adds, the events AdHost
 * records and isReady. The qualifiers give density 3, so 360 x 640 dp is 1080 x 1920 px, and the
 * expected sizes are in those pixels. JUnit makes a new test object per test, so each test has its
 * own Feed and AdHost, and one Feed is reused across the calls within a test. The helpers reach
 * the ad views at fixed child indexes below the host container, so any change in how Feed nests
 * its views breaks these casts first.
 */
package com.ec.union.vivoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** On a 1080 x 1920 screen, as in Feed.java's comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FeedTest {
    private AdHost host;
    private final Feed feed = new Feed();

    @Before
    public void setUp() throws Exception {
        host = new AdHost();
    }

    private void show(String posId, JSONObject showParam) {
        feed.show(host.activity, host.container, posId, showParam, host);
        // run(0) delivers the ad load that was posted to the main looper, so the ready or failure
        // event is recorded before the assertions run.
        host.run(0);
    }

    private VivoNativeAdContainer adContainer() {
        // Takes the first child of the host container, then that child's first child, which must
        // be the VivoNativeAdContainer.
        return (VivoNativeAdContainer) ((ViewGroup) host.container.getChildAt(0)).getChildAt(0);
    }

    /** The inner layout, which holds the media and the ad label. */
    private ViewGroup inner() {
        return (ViewGroup) ((ViewGroup) adContainer().getChildAt(0)).getChildAt(0);
    }

    @Test
    public void imageAdIsDrawnAtTheShowParamsSizesWithItsImage() throws Exception {
        // Show params are passed as strings.
        show("feed-image", new JSONObject().put("YOffsetPercent", "10").put("feed_width_percent", "80"));

        assertEquals("[ready]", host.events.toString());
        assertTrue(feed.isReady());
        RelativeLayout.LayoutParams ad = (RelativeLayout.LayoutParams) adContainer().getLayoutParams();
        // 1080 is the full screen width in pixels.
        assertEquals(1080, ad.width);
        assertEquals(606, ad.height);
        assertEquals(131, ad.bottomMargin);
        assertEquals(864, inner().getLayoutParams().width);
        assertEquals(485, inner().getLayoutParams().height);
        // Child 1 of the inner layout is the ad label and child 0 is the media.
        assertEquals("广告", ((TextView) inner().getChildAt(1)).getText().toString());

        final ImageView image = (ImageView) inner().getChildAt(0);
        // The image is fetched on a background thread, so a single run(0) is not enough; the test
        // waits up to 5 s for the drawable.
        host.runUntil(() -> image.getDrawable() != null);
        // Checks the width of the bitmap decoded from the image, which must be 64 pixels.
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void videoAdGetsAStartedVideoView() throws Exception {
        show("feed-video", new JSONObject());

        assertTrue(inner().getChildAt(0) instanceof NativeVideoView);
        // The video start shows only as a log line under the ECAdSdk tag, the tag that Ut.logI
        // writes to.
        assertTrue(ShadowLog.getLogsForTag("ECAdSdk").stream().anyMatch(log -> log.msg.equals("原生视频 onVideoStart")));
    }

    @Test
    public void threeImageAdDrawsNoMedia() throws Exception {
        show("feed-three-images", new JSONObject());

        // A three-image ad leaves the inner layout empty, without even the label.
        assertEquals(0, inner().getChildCount());
    }

    @Test
    public void hidingAndShowingDoesNotStackAndAClickEmptiesTheContainer() throws Exception {
        show("feed-image", new JSONObject());
        // setVisibility acts on the host container itself. Showing again must not add a second ad
        // view, hence one child afterwards.
        feed.setVisibility(false);
        assertEquals(View.GONE, host.container.getVisibility());
        feed.setVisibility(true);
        assertEquals(View.VISIBLE, host.container.getVisibility());
        assertEquals(1, host.container.getChildCount());

        // The click reaches the listener set on the ad container, is reported, and removes the ad
        // from the host container.
        adContainer().performClick();
        assertEquals("[ready, click]", host.events.toString());
        assertEquals(0, host.container.getChildCount());
    }

    @Test
    public void aSecondShowDrawsOnlyItsOwnAd() throws Exception {
        show("feed-image", new JSONObject());
        // A second show before the looper runs: the first ad must already be gone, and
        // setVisibility(true) must not bring it back before the new load is delivered.
        feed.show(host.activity, host.container, "feed-video", new JSONObject(), host);
        feed.setVisibility(true);
        assertEquals(0, host.container.getChildCount());

        host.run(0);
        assertTrue(inner().getChildAt(0) instanceof NativeVideoView);
    }

    @Test
    public void noAdOrAnEmptyListFails() throws Exception {
        show("feed-unknown", new JSONObject());
        show("feed-empty", new JSONObject());

        // An unknown position fails with the load's 404 and its message, and an empty ad list
        // fails with -1 and Feed's own message; isReady is false after both.
        assertEquals("[failed 404 no ad for feed-unknown, failed -1 vivo 获取的原生广告素材为空]", host.events.toString());
        assertFalse(feed.isReady());
    }
}

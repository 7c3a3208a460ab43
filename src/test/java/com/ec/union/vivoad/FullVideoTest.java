/*
 * Checks FullVideo's load, ready and show cycle. Readiness is expected only once 500 ms of looper
 * time have passed after load. show opens a dialog that AdHost clicks and closes. A broken video
 * or an unknown position must report a failure and leave the ad not ready.
 */
package com.ec.union.vivoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullVideoTest {
    private AdHost host;
    private final FullVideo fullVideo = new FullVideo();

    @Before
    public void setUp() throws Exception {
        host = new AdHost();
    }

    private void load(String posId) {
        fullVideo.load(host.activity, host.container, posId, new JSONObject(), host);
    }

    private void show() {
        // Always shows position full-video, whatever position was loaded.
        fullVideo.show(host.activity, host.container, "full-video", new JSONObject(), host);
    }

    @Test
    public void readyHalfASecondAfterLoadThenShownClickedAndClosed() {
        load("full-video");
        // 499 ms stays just short of the expected 500 ms; the next 1 ms crosses it.
        host.run(499);
        assertFalse(fullVideo.isReady());
        host.run(1);
        assertTrue(fullVideo.isReady());

        show();
        host.clickAndCloseDialog("Full-screen video ad");

        assertEquals("[ready, show, click, dismissed]", host.events.toString());
        // Once the dialog has closed, isReady is false again.
        assertFalse(fullVideo.isReady());
    }

    @Test
    public void showBeforeReadyFails() {
        // The first show comes before any load and the second 100 ms after one, both before ready;
        // each must give the same -1 failure.
        show();
        load("full-video");
        host.run(100);
        show();

        assertEquals("[failed -1 mUnifiedVivoInterstitialAd is not loaded., failed -1 mUnifiedVivoInterstitialAd is not loaded.]",
                host.events.toString());
    }

    @Test
    public void videoErrorOrLoadFailureFailsAndClearsReady() {
        load("full-video-broken");
        host.run(500);
        show();
        assertFalse(fullVideo.isReady());
        // Index 2 means ready and show came first, so the video failure is reported after the ad
        // was shown.
        assertTrue(host.events.get(2).startsWith("failed 500 "));

        load("full-video-unknown");
        host.run(500);
        // Index 3: the unknown position adds exactly one event, the load's 404 failure.
        assertEquals("failed 404 no ad for full-video-unknown", host.events.get(3));
        assertFalse(fullVideo.isReady());
    }
}

/*
 * Checks that Interstitial.show alone loads the ad, reports ready, and opens the dialog only after
 * 500 ms of looper time. Also checks that a position with no ad reports the load's code and
 * message to the listener.
 */
package com.ec.union.vivoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private AdHost host;
    private final Interstitial interstitial = new Interstitial();

    @Before
    public void setUp() throws Exception {
        host = new AdHost();
    }

    @Test
    public void shownHalfASecondAfterReadyThenClickedAndClosed() {
        interstitial.show(host.activity, host.container, "interstitial", new JSONObject(), host);
        host.run(499);
        assertEquals("[ready]", host.events.toString());
        // At 499 ms, this test has not opened any dialog yet.
        assertNull(ShadowDialog.getLatestDialog());

        host.run(1);
        host.clickAndCloseDialog("Interstitial ad");

        assertEquals("[ready, show, click, dismissed]", host.events.toString());
    }

    @Test
    public void loadFailureReportsTheSdkCodeAndMessage() {
        interstitial.show(host.activity, host.container, "interstitial-unknown", new JSONObject(), host);
        host.run(0);

        // The failure is the only event; no ready comes before it.
        assertEquals("[failed 404 no ad for interstitial-unknown]", host.events.toString());
    }
}

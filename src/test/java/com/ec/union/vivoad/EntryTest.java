/*
 * Checks what Entry reports to its init listener. start runs init and then onApplicationCreate and
 * flattens the outcome into one string, "success" or "<code> <msg>", which each test compares
 * exactly. The cases are a good appId, an absent or empty appId, and a context whose class loader
 * finds no application class.
 */
package com.ec.union.vivoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECInitListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {
    /**
     * Expected failure messages start with this text, followed by the Config constant.
     */
    private static final String PREFIX = "vivoad:4.4.2.4";

    private String start(Context context, JSONObject initParams) {
        // This is read right after onApplicationCreate returns, so only a callback made
        // synchronously during init or onApplicationCreate is seen; a later callback would leave
        // it empty.
        final StringBuilder result = new StringBuilder();
        Entry entry = new Entry();
        entry.init(context, initParams, new IECInitListener() {
            @Override
            public void onSuccess() {
                result.append("success");
            }

            @Override
            public void onFail(ECAdError error) {
                result.append(error.getCode()).append(' ').append(error.getMsg());
            }
        });
        entry.onApplicationCreate();
        return result.toString();
    }

    @Test
    public void appIdStartsTheSdkWithItsLog() throws Exception {
        JSONObject initParams = new JSONObject().put("appId", "app-1").put("isDebug", true);
        assertEquals("success", start(RuntimeEnvironment.getApplication(), initParams));
        // With isDebug true, the first log line under the VivoAdSdk tag is expected to hold the
        // appId.
        assertTrue(ShadowLog.getLogsForTag("VivoAdSdk").get(0).msg.contains("app-1"));
    }

    @Test
    public void missingOrEmptyAppIdFailsWith111() throws Exception {
        String expected = "111 " + PREFIX + Config.AD_PARAM_EMPTY;
        // Null params, params without appId and an empty appId must all give the same 111 failure.
        assertEquals(expected, start(RuntimeEnvironment.getApplication(), null));
        assertEquals(expected, start(RuntimeEnvironment.getApplication(), new JSONObject()));
        assertEquals(expected, start(RuntimeEnvironment.getApplication(), new JSONObject().put("appId", "")));
    }

    @Test
    public void sdkClassMissingFromTheClassLoaderFailsWith112() throws Exception {
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ClassLoader getClassLoader() {
                // A loader with a null parent delegates only to the bootstrap loader, so loading
                // any application class by name through this context fails, and that must give
                // 112.
                return new ClassLoader(null) {
                };
            }
        };
        assertEquals("112 " + PREFIX + Config.AD_MAIN_CLS_NOT_EXIST,
                start(context, new JSONObject().put("appId", "app-1")));
    }
}

/*
 * Drives the static entry points of flowpaysdk after Robolectric has taken the activity through
 * setup(), and checks results through toast, log and view shadows. The static fields m_flow and
 * interstitial are filled again at each test's launch, so each test sees the activity it just
 * built.
 */
package com.talvalio.hexflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game's calls into flowpaysdk, on the activity as Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class FlowpaysdkTest {
    private flowpaysdk activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(flowpaysdk.class).setup().get();
    }

    @Test
    public void launchKeepsActivityAndGivesGlView() {
        // Launch is expected to store the activity in the static m_flow and create the static
        // interstitial.
        assertSame(activity, flowpaysdk.m_flow);
        assertNotNull(flowpaysdk.interstitial);
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof Cocos2dxGLSurfaceView);
    }

    @Test
    public void payResultShowsToast() {
        flowpaysdk.paySuccess();
        assertEquals("Payment Success", ShadowToast.getTextOfLatestToast());
        flowpaysdk.payFailed();
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adDisplayLoadsThenShowsInterstitial() {
        flowpaysdk.adDisplay(1);
        // The stub's loadAd posts to the main looper, so the ad counts as loaded only after the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flowpaysdk.interstitial.isLoaded());
        // Index 2 means the loaded message is expected as the third "adlog" entry, so it depends
        // on how many logs adDisplay writes before it.
        assertEquals("loadInterstitial...loaded...", ShadowLog.getLogsForTag("adlog").get(2).msg);
        flowpaysdk.adDisplay(1);
        // A second call while the ad is loaded is expected to show it, and showing clears the
        // loaded flag.
        assertFalse(flowpaysdk.interstitial.isLoaded());
    }

    @Test
    @Config(shadows = GameNative.class)
    public void doubleExitCallsGameOnExit() {
        flowpaysdk.doubleExit();
        assertEquals(1, GameNative.exits);
    }

    /** The game's C++ side of flowpaysdk: counts its onExit calls. */
    @Implements(flowpaysdk.class)
    public static class GameNative extends ShadowActivity {
        /**
         * Static and not reset between tests, so the expected count of 1 holds only while this is
         * the one test using the shadow.
         */
        static int exits;

        @Implementation
        protected static void onExit() {
            exits++;
        }
    }
}

package com.talvalio.hexflow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertSame(activity, flowpaysdk.m_flow);
        assertNotNull(flowpaysdk.interstitial);
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof Cocos2dxGLSurfaceView);
    }
}

/*
 * Cocos2d-x activity that loads the native cocos2dcpp library and exposes static helpers for
 * toasts, interstitial ads, a stats POST and a native exit call. onCreate must run first: it
 * stores the activity in m_flow and builds the shared interstitial, and the static methods use
 * both without null checks, except the stats method, which checks m_flow. adDisplay shows a loaded
 * ad or else starts a load through initInterads and loadInterstitial. The stats method posts
 * device details and logs the reply.
 */
package com.talvalio.hexflow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talvalio.game.solitaire.CommonUtils;
import com.talvalio.game.solitaire.HttpRequestService;
import com.talvalio.game.solitaire.StringUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class flowpaysdk extends Cocos2dxActivity {
    static {
        System.loadLibrary("cocos2dcpp");
    }

    private static native void billingSuccess(int productId);

    private static native void onExit();

    public static flowpaysdk m_flow;
    public static InterstitialAd interstitial;

    public static String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static helpers below reach the activity only through this field.
        m_flow = this;
        interstitial = new InterstitialAd(m_flow);
        interstitial.setAdUnitId(MY_AD_UNIT_ID);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The chooser asks for 5/6/5 RGB color, no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // flowpaysdk should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    public static void paySuccess() {
        Toast.makeText(m_flow, "Payment Success", Toast.LENGTH_LONG).show();
    }

    public static void payFailed() {
        Toast.makeText(m_flow, "Payment Failed", Toast.LENGTH_LONG).show();
    }

    public static void adDisplay(int iId) {
        Log.d("adlog", "adDisplay...");
        // The Runnable is posted to the UI thread, where the ad is checked and shown.
        m_flow.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    // Nothing is shown on this call; the load only makes an ad ready for a later
                    // adDisplay.
                    initInterads();
                }
            }
        });
    }

    public static void sendRegistrationIdToBackend(int flag) {
        Activity context = m_flow;

        Log.d("STATS", "getStart");

        // m_flow is null until onCreate runs; in that case only the "getStart" line is logged.
        if (context != null) {
            Map<String, String> mParam = new HashMap<>();

            mParam.put("gcmid", "null");
            mParam.put("duid", CommonUtils.getDeviceId(context));
            String appkey = StringUtils.getMetaData(context, "AGENT_APPKEY");
            // A missing meta-data value is sent as an empty string, so the map never holds null.
            if (appkey == null) {
                appkey = "";
            }
            mParam.put("appid", appkey);
            mParam.put("packageName", context.getPackageName());
            mParam.put("lang", CommonUtils.getPhoneLan(context));
            mParam.put("version", Integer.toString(CommonUtils.getVersionCode(context)));
            mParam.put("country", CommonUtils.getCountry(context));
            mParam.put("channel", "acme_flow_google");

            // The method waits for the String reply, so the calling thread blocks for the whole
            // request.
            String ret = HttpRequestService.getContentByUrlPost(context, "https://stat.backend.example/stat/addStat", mParam);
            // Only a JSON reply whose errorMsg is "ok" returns early. For example,
            // {"errorMsg":"fail"}, an empty reply or unparsable text all reach the "error" log.
            if (!TextUtils.isEmpty(ret)) {
                try {
                    JSONObject jsonObject = new JSONObject(ret);
                    if (jsonObject.has("errorMsg")) {
                        String errorMsg = jsonObject.getString("errorMsg");

                        if ("ok".equals(errorMsg)) {
                            Log.d("STATS", "succeed");
                            return;
                        }
                    }
                } catch (Exception e) {

                }
            }
            Log.d("STATS", "error");
        }
    }

    public static void initInterads() {
        loadInterstitial();
    }

    public static void loadInterstitial() {
        Log.d("adlog", "loadInterstitial...");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // The listener is set after loadAd and is replaced on each call; it only logs whether the
        // ad loaded.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    Log.d("adlog", "loadInterstitial...loaded...");
                } else {
                    Log.d("adlog", "loadInterstitial...error...");
                }
            }
        });
    }

    private static int count;
    public static void doubleExit() {
        // This forwards straight to the native onExit.
        onExit();
    }
}

/*
 * Robolectric tests for the CommonUtils helpers, each run against a plain Activity that start()
 * creates. They cover toasts, the feedback mail chooser, device and locale lookups, manifest
 * version values, package queries, list and window layout, the soft keyboard and cached file
 * reads. Results are read back through Robolectric shadows, not real system services. Several
 * expectations depend on the test build's manifest and package state, such as version 1.0 with
 * code 1, an installed com.talvalio.hexflow and its launcher activity.
 */
package com.talvalio.game.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    public void toastShowsTextAndString() {
        CommonUtils.showToast(activity, "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        // The int overload takes a string resource, so the expected text is resolved from the same
        // resource for comparison.
        CommonUtils.showToast(activity, android.R.string.ok);
        assertEquals(activity.getString(android.R.string.ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedBackMailsSupport() {
        CommonUtils.feedBack(activity, "Hex Flow");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // feedBack is expected to start a chooser, so the actual send intent is unwrapped from its
        // EXTRA_INTENT extra.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hex Flow", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body is expected to be brand, model and OS release, then the language code,
        // joined by newlines; "en" matches what getPhoneLan returns in deviceAndLocale.
        assertEquals(Build.BRAND + "\n" + Build.MODEL + "\n" + Build.VERSION.RELEASE + "\n" + "en",
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deviceAndLocale() {
        assertEquals("en", CommonUtils.getPhoneLan(activity));
        // With no SIM country set, the country is expected to come from the default locale; once
        // the telephony shadow reports "fr", that value is expected to win.
        assertEquals(Locale.getDefault().getCountry(), CommonUtils.getCountry(activity));
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimCountryIso("fr");
        assertEquals("fr", CommonUtils.getCountry(activity));
        // While Wi-Fi reports a MAC address, the id is expected to carry a "wifi" prefix; the
        // steps below clear the MAC so the id switches to "imei" plus the telephony device id.
        assertTrue(CommonUtils.getDeviceId(activity).startsWith("wifi"));
        WifiManager wifi = activity.getSystemService(WifiManager.class);
        WifiInfo noMac = wifi.getConnectionInfo();
        shadowOf(noMac).setMacAddress(null);
        // The info with no MAC is put back on the manager's shadow so later getConnectionInfo
        // calls see no address.
        shadowOf(wifi).setConnectionInfo(noMac);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("490154203237518");
        assertEquals("imei490154203237518", CommonUtils.getDeviceId(activity));
    }

    @Test
    public void versionFromManifest() {
        assertEquals("1.0", CommonUtils.getVersionName(activity));
        assertEquals(1, CommonUtils.getVersionCode(activity));
    }

    @Test
    public void packages() {
        assertTrue(CommonUtils.isAppInstalled(activity, "com.talvalio.hexflow"));
        assertFalse(CommonUtils.isAppInstalled(activity, "com.example.absent"));
        // The first launcher activity returned is expected to be flowpaysdk, so this check relies
        // on the manifest the tests run with.
        ResolveInfo launcher = CommonUtils.queryLauncherActivities(activity.getPackageManager()).get(0);
        assertEquals("com.talvalio.hexflow.flowpaysdk", launcher.activityInfo.name);
        Intent font = CommonUtils.getIntents(activity);
        assertEquals("com.xinmei365.font.yannotify", font.getAction());
        assertEquals("com.talvalio.hexflow", font.getComponent().getPackageName());
        // The content extra must match the escaped text exactly, character for character.
        assertEquals("\u6211\u53ef\u4ee5\u4e00\u952e\u624b\u673a\u5b57\u4f53", font.getStringExtra("content"));
    }

    @Test
    public void screen() {
        // The activity is only built, not created, so hideStatusBar sets its window flags before
        // onCreate runs.
        Activity fresh = Robolectric.buildActivity(Activity.class).get();
        CommonUtils.hideStatusBar(fresh);
        assertTrue((fresh.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        ListView list = new ListView(activity);
        list.setLayoutParams(new ViewGroup.LayoutParams(100, 7));
        // With no adapter set, the height is expected to stay at the 7 set above.
        CommonUtils.setListViewHeight(list);
        assertEquals(7, list.getLayoutParams().height);
        list.setDividerHeight(2);
        list.setAdapter(new ArrayAdapter<String>(activity, 0, new String[]{"a", "b", "c"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = new View(getContext());
                item.setMinimumHeight(30);
                return item;
            }
        });
        CommonUtils.setListViewHeight(list);
        // Worked number: three rows of 30 plus two dividers of 2, counted only between rows, gives
        // 90 + 4 = 94.
        assertEquals(3 * 30 + 2 * 2, list.getLayoutParams().height);
    }

    @Test
    public void softKeyboard() {
        EditText field = new EditText(activity);
        // The field is placed in the content view first so the keyboard calls act on an attached
        // view.
        activity.setContentView(field);
        ShadowInputMethodManager ime = shadowOf(activity.getSystemService(InputMethodManager.class));
        CommonUtils.showIME(field);
        assertTrue(ime.isSoftInputVisible());
        CommonUtils.hideIME(activity);
        assertFalse(ime.isSoftInputVisible());
        CommonUtils.showIME(field);
        // Both hideIME overloads, with and without the field, are expected to hide the keyboard.
        CommonUtils.hideIME(activity, field);
        assertFalse(ime.isSoftInputVisible());
    }

    @Test
    public void cacheDataReadsFirstLine() throws IOException {
        try (FileOutputStream out = activity.openFileOutput("level.txt", Context.MODE_PRIVATE)) {
            out.write("42\nrest".getBytes("UTF-8"));
        }
        // The file holds "42\nrest" and only the first line is expected; a missing file is
        // expected to give null, not an exception.
        assertEquals("42", CommonUtils.getCacheData(activity, "level.txt"));
        assertNull(CommonUtils.getCacheData(activity, "absent.txt"));
    }
}

/*
 * Checks the stats POST made by flowpaysdk.sendRegistrationIdToBackend by routing HTTPS through a
 * local StatServer. launch() swaps the default SSL socket factory for one that trusts the server's
 * certificate, and it sets the https proxy properties so connections go through the server's
 * CONNECT tunnel. stop() restores the saved factory and clears both properties so later tests
 * connect normally. Each test reads the forms the server recorded and the last "STATS" log line.
 */
package com.talvalio.hexflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.talvalio.game.solitaire.CommonUtils;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import backend.StatServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** sendRegistrationIdToBackend against the stat server's stand-in, reached over HTTPS through the JVM's proxy. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    private flowpaysdk activity;
    private StatServer server;

    /**
     * The default factory is captured when the field is initialised, before launch() replaces it,
     * so stop() can put it back.
     */
    private final SSLSocketFactory defaultSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    @Before
    public void launch() throws Exception {
        activity = Robolectric.buildActivity(flowpaysdk.class).setup().get();
        server = new StatServer();
        HttpsURLConnection.setDefaultSSLSocketFactory(server.getSslContext().getSocketFactory());
        System.setProperty("https.proxyHost", "127.0.0.1");
        // The tunnel forwards any CONNECT to the local server, so the app's own host name needs no
        // change.
        System.setProperty("https.proxyPort", Integer.toString(server.getPort()));
    }

    @After
    public void stop() throws IOException {
        server.stop();
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSocketFactory);
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private String lastStatsLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("STATS");
        // Takes the newest "STATS" entry and throws if nothing was logged under that tag.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void postsDeviceAndAppFields() {
        flowpaysdk.sendRegistrationIdToBackend(0);
        // The forms are checked right after the call returns, so the post is expected to finish
        // synchronously, and exactly once.
        assertEquals(1, server.forms.size());
        Map<String, String> form = server.forms.get(0);
        assertEquals("com.talvalio.hexflow", form.get("packageName"));
        assertEquals("1", form.get("version"));
        assertEquals("acme_flow_google", form.get("channel"));
        // With no AGENT_APPKEY in the manifest meta-data, appid is expected to be sent as an empty
        // string, not left out.
        assertEquals("", form.get("appid"));
        assertEquals(CommonUtils.getDeviceId(activity), form.get("duid"));
        assertEquals("succeed", lastStatsLog());
    }

    @Test
    public void appidCarriesAgentAppkey() {
        Bundle metaData = new Bundle();
        metaData.putString("AGENT_APPKEY", "key-42");
        // The meta-data bundle is replaced in the package manager's stored package info, so later
        // meta-data lookups see key-42.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        flowpaysdk.sendRegistrationIdToBackend(0);
        assertEquals("key-42", server.forms.get(0).get("appid"));
    }

    @Test
    public void unreachableServerLogsError() throws IOException {
        // The port is bound and then closed, so nothing listens on it; the proxy connection is
        // refused and the call is expected to log "error".
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", Integer.toString(free.getLocalPort()));
        }
        flowpaysdk.sendRegistrationIdToBackend(0);
        assertEquals("error", lastStatsLog());
    }
}

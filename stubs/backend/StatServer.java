/*
 * Stand-in for the game's stat server, which is not part of this project: it serves HTTPS on 127.0.0.1
 * under a throwaway certificate for stat.backend.example that the JDK's keytool makes, keeps each form
 * posted to /stat/addStat in order and answers {"errorMsg":"ok"}. Clients reach it through the CONNECT
 * proxy at getPort() and trust it through getSslContext().
 */
package backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StatServer {
    public final List<Map<String, String>> forms = Collections.synchronizedList(new ArrayList<>());
    private final HttpsServer server;
    private final ServerSocket proxy;
    private final SSLContext sslContext;

    public StatServer() throws IOException, GeneralSecurityException, InterruptedException {
        String password = "changeit";
        File keys = File.createTempFile("stat", ".p12");
        keys.delete();
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", keys.getPath(),
                "-storepass", password, "-keyalg", "RSA", "-dname", "CN=stat.backend.example",
                "-ext", "san=dns:stat.backend.example").inheritIO().start().waitFor();
        KeyStore store = KeyStore.getInstance(keys, password.toCharArray());
        keys.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(store, password.toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
        trustManagers.init(store);
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/stat/addStat", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            Map<String, String> form = new LinkedHashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] field = pair.split("=", 2);
                if (field.length == 2) {
                    form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
                }
            }
            forms.add(form);
            byte[] answer = "{\"errorMsg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();

        proxy = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
        daemon(this::tunnel);
    }

    /** Answers each CONNECT, whatever host it names, and pipes its bytes to and from the HTTPS server. */
    private void tunnel() {
        while (true) {
            try {
                Socket client = proxy.accept();
                Socket target = new Socket("127.0.0.1", server.getAddress().getPort());
                InputStream in = client.getInputStream();
                // the CONNECT request ends with an empty line
                for (int last = 0, b; last != 0x0d0a0d0a && (b = in.read()) != -1; ) {
                    last = last << 8 | b;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                pipe(in, target.getOutputStream());
                pipe(target.getInputStream(), client.getOutputStream());
            } catch (IOException e) {
                return; // stop() closed the proxy
            }
        }
    }

    private static void pipe(InputStream from, OutputStream to) {
        daemon(() -> {
            try (from; to) {
                from.transferTo(to);
            } catch (IOException e) {
                // the other side closed
            }
        });
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return proxy.getLocalPort();
    }

    public SSLContext getSslContext() {
        return sslContext;
    }

    public void stop() throws IOException {
        proxy.close();
        server.stop(0);
    }
}

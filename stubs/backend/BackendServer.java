// Stand-in for the app's backend (hosts 1, 2 and 3): an HTTP server on loopback that serves the server
// list (/servers), the profile list (/profiles) and the app settings (/settings) from the JSON files
// beside this one, each answer encrypted as the app decrypts it: CryptoUtils.encrypt(key, Base64(JSON)).
package backend;

import android.content.Context;
import android.preference.PreferenceManager;

import app.util.CryptoUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.blinkt.openvpn.core.NativeUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class BackendServer {
    /** Where the JSON files are read from: system property backend.data, else stubs/backend of the working folder. */
    public static final File DATA_DIR = new File(System.getProperty("backend.data", "stubs/backend"));

    private HttpServer server;

    /** Serves on 127.0.0.1 at this port (0: any free port) and returns the base URL, e.g. http://127.0.0.1:8080 */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/servers", exchange -> answer(exchange, "servers.json"));
        server.createContext("/profiles", exchange -> answer(exchange, "profiles.json"));
        server.createContext("/settings", exchange -> answer(exchange, "settings.json"));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Stores the app's own settings localhost1, 2 and 3 (encrypted URLs) so that it fetches from this backend. */
    public static void storeHosts(Context context, String baseUrl) {
        String key = key();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("localhost1", CryptoUtils.encrypt(key, baseUrl + "/servers"))
                .putString("localhost2", CryptoUtils.encrypt(key, baseUrl + "/profiles"))
                .putString("localhost3", CryptoUtils.encrypt(key, baseUrl + "/settings"))
                .commit();
    }

    private static String key() {
        return CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader()));
    }

    private static void answer(HttpExchange exchange, String file) throws IOException {
        String body;
        int status = 200;
        try {
            String json = new String(Files.readAllBytes(new File(DATA_DIR, file).toPath()), StandardCharsets.UTF_8);
            body = CryptoUtils.encrypt(key(), CryptoUtils.encode(json));
            if (body == null) throw new IOException("encryption failed");
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

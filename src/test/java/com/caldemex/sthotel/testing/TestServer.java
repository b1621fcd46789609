package com.caldemex.sthotel.testing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes sure the backend stand-in (stubs/server, class stubserver.StubServer) answers on
 * 127.0.0.1:8050 and :8888 for the tests, and reads the SMS codes it prints on its console.
 */
public final class TestServer {

    /** The console of a server that start() spawned; a fixed file, so every JVM and sandbox finds it. */
    public static final File CONSOLE = new File(System.getProperty("java.io.tmpdir"), "sthotel-stub-server.log");

    private TestServer() {
    }

    /** Reuses a server that already answers on both ports, or spawns one (stopped when this JVM exits). */
    public static synchronized void start() {
        if (answers(8050) && answers(8888)) return;
        try {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            final Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                    "-Dstub.data=" + new File(System.getProperty("stub.data", "stubs/server/data.json")).getAbsolutePath(),
                    "-Ddpx.aes.key=" + System.getProperty("dpx.aes.key", ""), "stubserver.StubServer")
                    .redirectErrorStream(true).redirectOutput(CONSOLE).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            long deadline = System.currentTimeMillis() + 30000;
            while (!(answers(8050) && answers(8888))) {
                if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("stub server did not start, see " + CONSOLE);
                }
                Thread.sleep(100);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The code that the server last printed for this mobile, as its user would read the SMS. */
    public static String smsCode(String mobile) {
        Pattern sms = Pattern.compile("SMS to " + mobile + ":\\D*(\\d{4})\\s*$");
        try {
            for (int tries = 0; tries < 50; tries++, Thread.sleep(100)) {
                String code = null;
                if (CONSOLE.isFile()) {
                    List<String> lines = Files.readAllLines(CONSOLE.toPath(), StandardCharsets.ISO_8859_1);
                    for (String line : lines) {
                        Matcher matcher = sms.matcher(line);
                        if (matcher.find()) code = matcher.group(1);
                    }
                }
                if (code != null) return code;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no SMS code for " + mobile + " in " + CONSOLE);
    }

    /** Makes sure the customer exists, registering it through register/checkmobile, customer/send and register. */
    public static void register(String mobile, String password) {
        JsonObject check = call("GET", "register/checkmobile?mobile=" + mobile);
        if (check.get("code").getAsInt() == 409) return;
        String key = ok(check).getAsJsonObject("data").get("validateKey").getAsString();
        ok(call("GET", "customer/send?validateKey=" + key + "&mobile=" + mobile));
        ok(call("POST", "register?mobile=" + mobile + "&validateKey=" + key + "&code=" + smsCode(mobile) + "&password=" + encode(password)));
    }

    /** An access token from oauth/token for the customer, registered first when the mobile is new. */
    public static String login(String mobile, String password) {
        register(mobile, password);
        String path = "oauth/token?grant_type=password&auth_type=pwd&username=" + mobile + "&password=" + encode(password);
        return ok(call("POST", path)).getAsJsonObject("data").get("access_token").getAsString();
    }

    private static JsonObject ok(JsonObject reply) {
        if (reply.get("code").getAsInt() != 200) throw new IllegalStateException(reply.get("message").getAsString());
        return reply;
    }

    private static JsonObject call(String method, String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8050/" + path).openConnection();
            connection.setRequestMethod(method);
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean answers(int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", port), 300);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

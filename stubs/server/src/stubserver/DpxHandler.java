/*
 * Stand-in (part of the backend replacement): answers dpxlibrary's Volley requests (NetUtil.RequestNetWork)
 * on a path of its own, /dpx/, on either port.
 *
 * POST /dpx/room with the JSON body {"roomId": <id>} answers {"d": <reply>}, where the reply is a 26-character
 * random prefix followed by the room's JSON (as GET room/{id} gives it), encrypted as the protocol needs:
 * AES/ECB/PKCS5Padding with the key of the setting dpx.aes.key (the same setting the app reads), then Base64.
 * Without that setting (or with it empty) the reply goes unencrypted and without the prefix, which the app reads as it is.
 * An unknown room or path answers HTTP 404.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class DpxHandler {
    static final String NONCE_CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";
    static final SecureRandom RANDOM = new SecureRandom();

    static void handle(StubServer server, HttpExchange exchange, String path, byte[] body) throws IOException {
        JsonObject room = null;
        if (path.equals("/dpx/room") && exchange.getRequestMethod().equals("POST")) {
            try {
                JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                room = server.rooms.get(request.get("roomId").getAsInt());
            } catch (RuntimeException e) {
                room = null;
            }
        }
        if (room == null) {
            StubServer.send(exchange, 404, "application/json", server.envelope(404, "房源不存在", null));
            return;
        }
        String reply = server.gson.toJson(server.roomView(room));
        String key = System.getProperty("dpx.aes.key");
        if (key != null && !key.isEmpty()) {
            StringBuilder nonce = new StringBuilder();
            for (int k = 0; k < 26; k++) nonce.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
            reply = encrypt(nonce + reply, key);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("d", reply);
        StubServer.send(exchange, 200, "application/json", server.gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("dpx.aes.key must have 16, 24 or 32 characters", e);
        }
    }
}

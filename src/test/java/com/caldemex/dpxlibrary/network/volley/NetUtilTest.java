/*
 * Tests NetUtil.RequestNetWork end to end against real HTTP servers. Each test points a
 * RoomRequest at either the shared TestServer or a local one-route server from replyWith. It then
 * waits for the callback while draining the main looper and checks the parsed response. The cases
 * are an encrypted reply whose "d" field holds AES/ECB text, a plain reply with the static key set
 * to null, an HTTP error, and a body without data. tearDown restores the static key that several
 * tests change and stops the local server.
 */
package com.caldemex.dpxlibrary.network.volley;

import android.os.Looper;

import com.caldemex.dpxlibrary.Constants.Constants;
import com.caldemex.dpxlibrary.network.volley.Request.RoomRequest;
import com.caldemex.dpxlibrary.network.volley.Response.DPXBaseResponse;
import com.caldemex.dpxlibrary.network.volley.Response.RoomResponse;
import com.caldemex.sthotel.testing.TestServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {
    /**
     * Encrypts the test replies and serves as the client key. Its 16 UTF-8 bytes make an AES-128
     * key.
     */
    private static final String KEY = "k3Y-for-tests-16";
    /**
     * Text placed before the JSON inside the encrypted payload. The client must skip it for
     * anEncryptedArrayReplyGivesItsFirstElement to pass.
     */
    private static final String PREFIX = "20261217093000123456789012";
    /**
     * Captured when the test object is built so tearDown can put the static key back for later
     * tests.
     */
    private final String setKey = Constants.key.aseCode;
    private HttpServer replies;

    @After
    public void tearDown() {
        Constants.key.aseCode = setKey;
        if (replies != null) replies.stop(0);
    }

    private static DPXBaseResponse request(RoomRequest rq) throws InterruptedException {
        final DPXBaseResponse[] answer = new DPXBaseResponse[1];
        NetUtil.RequestNetWork(rq, new DPXBackResponse() {
            @Override
            public void onResponse(DPXBaseResponse response) {
                answer[0] = response;
            }
        });
        // Polls for up to 500 × 20 ms, about 10 s, idling the main looper each time so callbacks
        // posted there run. If nothing arrives, the assert fails with "no answer".
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", answer[0]);
        return answer[0];
    }

    private static String encrypt(String text) throws Exception {
        // Uses the scheme the client decrypts: AES/ECB with PKCS5 padding, then Base64.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** A server that answers every request with this status and body; gives its URL. */
    private String replyWith(final int status, String body) throws Exception {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back for the URL. The field lets
        // tearDown stop the server.
        replies = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        replies.createContext("/", exchange -> {
            // The body length is sent up front and matches the bytes written.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        replies.start();
        return "http://127.0.0.1:" + replies.getAddress().getPort() + "/";
    }

    @Test
    public void aRequestGetsTheServersReplyParsed() throws Exception {
        // the server encrypts when the setting dpx.aes.key reached it (TestServer hands on this JVM's)
        if (System.getProperty("dpx.aes.key") == null) System.setProperty("dpx.aes.key", KEY);
        TestServer.start();
        // The client must use the same key the server got, so the property is read only after it
        // is set.
        Constants.key.aseCode = System.getProperty("dpx.aes.key");
        String url = "http://" + com.caldemex.dpxlibrary.network.rxJava.Constants.IP + ":8050/dpx/room";
        // Expects the record for id 1 as the shared TestServer holds it.
        RoomResponse room = (RoomResponse) request(new RoomRequest(url, 1));
        assertEquals(1, room.id);
        assertEquals("1201", room.name);
        assertEquals(268, room.price);
    }

    @Test
    public void anEncryptedArrayReplyGivesItsFirstElement() throws Exception {
        Constants.key.aseCode = KEY;
        // The payload is the prefix plus a JSON array. The test expects the element with id 7,
        // which is the first one.
        String d = encrypt(PREFIX + "[{\"id\":7,\"name\":\"一号\"},{\"id\":8,\"name\":\"二号\"}]");
        RoomResponse room = (RoomResponse) request(new RoomRequest(replyWith(200, "{\"d\":\"" + d + "\"}"), 7));
        assertEquals(7, room.id);
        assertEquals("一号", room.name);
    }

    @Test
    public void aReplyThatIsNotEncryptedIsReadAsItIs() throws Exception {
        // With no key, the "d" field is read as plain JSON. Its inner quotes are escaped because
        // it is a JSON string inside JSON.
        Constants.key.aseCode = null;
        RoomResponse room = (RoomResponse) request(new RoomRequest(replyWith(200, "{\"d\":\"{\\\"id\\\":9,\\\"price\\\":99}\"}"), 9));
        assertEquals(9, room.id);
        assertEquals(99, room.price);
    }

    @Test
    public void aFailedRequestHandsOnAnEmptyResponseAndSaysSo() throws Exception {
        DPXBaseResponse response = request(new RoomRequest(replyWith(500, "{}"), 1));
        // A failed request still calls back, with a bare DPXBaseResponse rather than a
        // RoomResponse, and shows the toast 网络请求失败.
        assertSame(DPXBaseResponse.class, response.getClass());
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyThatCannotBeReadHandsOnAnEmptyResponse() throws Exception {
        // A 200 reply without a "d" field also yields a bare DPXBaseResponse.
        assertSame(DPXBaseResponse.class, request(new RoomRequest(replyWith(200, "{}"), 1)).getClass());
    }
}

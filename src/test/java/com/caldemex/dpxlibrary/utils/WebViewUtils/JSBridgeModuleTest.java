/*
 * Tests the JavaScript bridge from the page's side. page() sets up the WebView, registers a module
 * and fetches back the object the WebView exposes as JSBridgeModule. postMessage is then called
 * the way a script would call it, with a method name, a body and a callback name.
 */
package com.caldemex.dpxlibrary.utils.WebViewUtils;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeModuleTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final WebView webView = new WebView(activity);

    /** A page's module, as a screen adds its own methods. */
    public static class GreetModule extends JSBridgeModule {
        public GreetModule(Activity activity, WebView webView) {
            super(activity, webView);
        }

        public void greet(String body, Call call) {
            // Both values passed to CallBack become arguments of the script that is evaluated on
            // the page.
            call.CallBack("hello " + body, "it's me");
        }
    }

    /** The page's side: window.JSBridgeModule as the WebView exposes it. */
    private JSBridgeModule page(JSBridgeModule module) {
        WebViewUtil.initWebView(activity, webView);
        WebViewUtil.addJavascripteInterface(module);
        return (JSBridgeModule) shadowOf(webView).getJavascriptInterface("JSBridgeModule");
    }

    @Test
    public void aPostMessageReachesTheMethodAndItsCallbackReachesThePage() {
        page(new GreetModule(activity, webView)).postMessage("greet", "Ann", "onGreet");
        // The reply script is only checked after the main looper has run its posted work.
        shadowOf(Looper.getMainLooper()).idle();
        // The callback name comes first and each value is single-quoted, with the apostrophe in
        // it's me escaped by a backslash.
        assertEquals("JSInterface.callBack('onGreet','hello Ann','it\\'s me')", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void goBackClosesTheScreen() {
        page(new JSBridgeModule(activity, webView)).postMessage("goBack", "", "cb");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMethodThatReturnsAnotherTypeDoesNotBreakTheBridge() {
        // There is no assertion: the test passes as long as postMessage with a null callback name
        // does not throw.
        page(new JSBridgeModule(activity, webView)).postMessage("checkArg", "x", null);
    }
}

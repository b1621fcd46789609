/*
 * Lets a page in a WebView call Java methods of this object by name and receive replies in
 * JavaScript. The page calls postMessage on the object that WebViewUtil registers, and postMessage
 * finds a handler of the runtime class by reflection. With no callback name the handler takes one
 * String; with a callback name it takes a String and a Call. When the handler invokes the Call,
 * its arguments are escaped, quoted and passed to JSInterface.callBack, which runs in the page on
 * the UI thread. The handlers and the registration code share the activity and webView fields.
 */
package com.caldemex.dpxlibrary.utils.WebViewUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.caldemex.dpxlibrary.utils.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JSBridgeModule {

    /**
     * WebViewUtil.addJavascripteInterface reads this field to register the bridge, and callback
     * scripts run in this view.
     */
    public WebView webView;

    public Activity activity;

    public JSBridgeModule(Activity activity, WebView webView) {
        this.webView = webView;
        this.activity = activity;
    }

    /**
     * Entry point for the page: dispatches by reflection to a method of this class named fun_name.
     * With a callBackName the method gets a Call whose arguments are passed back to JSInterface.callBack.
     */
    @JavascriptInterface
    public void postMessage(String fun_name, String messageBody, final String callBackName) {
        // A null callBackName selects handlers of the form name(String); any other value selects
        // name(String, Call).
        if (callBackName == null) {
            executeMethod(fun_name, messageBody);
        } else {
            executeMethodCall(fun_name, messageBody, new Call() {
                @Override
                public void CallBack(Object... callArgs) {
                    System.out.print(callArgs);
                    // With no arguments the script is JSInterface.callBack('cb'). CallBack("ok",
                    // 1) with the name cb gives JSInterface.callBack('cb','ok','1'), because each
                    // value passes through toString.
                    String callBackArgs = callArgs.length == 0 ? "" : "," + sumUp(callArgs);
                    evaluateJavascript("JSInterface.callBack('" + callBackName + "'" + callBackArgs + ")");
                }
            });
        }
    }

    public void evaluateJavascript(final String funName) {
        // Bridge methods run on a WebView background thread, so the script is posted to the UI
        // thread, where WebView calls must be made.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // WebView.evaluateJavascript exists only from API 19, so older devices run the
                // script as a javascript: URL. The result value is ignored either way.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    try {
                        webView.loadUrl("javascript:" + funName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("webError" + e.getLocalizedMessage());
                    }
                } else {
                    webView.evaluateJavascript(funName, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            System.out.print("evaluateJavascript -> success");
                        }
                    });
                }
            }
        });
    }

    // Joins the values as single-quoted JavaScript string arguments: 'a','b','c'
    private static String sumUp(Object... contents) {
        String joined = "'";
        // Every element must be non-null because toString is called on it. For ("a","b"), the loop
        // appends a',' and then b' after the opening quote, which gives 'a','b'.
        for (int i = 0; i < contents.length; i++) {
            if ((i + 1) == contents.length) {
                joined += escapeJs(contents[i].toString()) + "'";
                break;
            }
            joined += escapeJs(contents[i].toString()) + "','";
        }
        return joined;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    private void executeMethod(String func_name, Object... paramsValues) {
        Method func = null;
        try {
            // getDeclaredMethod finds only methods declared directly in the runtime class, not
            // inherited ones. If no method matches, the stack trace is printed and the message is
            // dropped without a reply.
            func = getClass().getDeclaredMethod(func_name, String.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (func == null) {
            return;
        }
        try {
            // The varargs array holds only messageBody, which matches the single String parameter.
            // Any exception the handler throws arrives wrapped in InvocationTargetException and is
            // only printed.
            func.invoke(this, paramsValues);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void executeMethodCall(String func_name, Object... paramsValues) {
        Method func = null;
        try {
            func = getClass().getDeclaredMethod(func_name, String.class, Call.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (func == null) {
            return;
        }
        try {
            func.invoke(this, paramsValues);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    public interface Call {
        void CallBack(Object... callArgs);
    }

    public Boolean checkArg(String messageBody) {
        return true;
    }

    /**
     * Closes the host activity without using the message or the callback, so the page gets no
     * reply.
     */
    public void goBack(String messageBody, Call callBack) {

        if (activity != null) {
            activity.finish();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * success sets code to 1 and fail sets it to 0. toString serializes the public fields to JSON
     * with fastjson.
     */
    public static class Result {
        public int code = 0;
        public String message = "";
        public Object data = null;

        public static Result fail(String msg) {
            Result result = new Result();
            result.code = 0;
            result.message = msg;
            return result;
        }

        public static Result success(Object data) {
            Result result = new Result();
            result.code = 1;
            result.data = data;
            return result;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }

    }

}

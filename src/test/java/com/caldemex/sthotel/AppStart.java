package com.caldemex.sthotel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caldemex.sthotel.activity.launch.view.LaunchActivity;
import com.caldemex.sthotel.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host, played by Robolectric: starts the manifest's launcher activity with the permissions it asks for
 * granted, lets the work it posts run, opens each activity the app starts and prints each screen it reaches (the
 * activity's class and the texts it shows). Lines on standard input act as the user:
 * "tap ID", "type ID TEXT", "back", "quit" (ID is a view id name such as bt_start, or for tap a text shown).
 * Run by build/start.sh; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private String lastToast;
    private final List<Activity> printed = new ArrayList<>();
    private long serverRead;

    @Test
    public void run() throws Exception {
        serverRead = TestServer.CONSOLE.length();
        TestServer.start();
        serverRead = TestServer.CONSOLE.length() < serverRead ? 0 : serverRead;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        stack.add(Robolectric.buildActivity(LaunchActivity.class).setup());
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            String[] words = line.trim().split(" ", line.startsWith("tap ") ? 2 : 3);
            Activity top = top();
            if (top == null) {
                break;
            }
            View view = words.length > 1 ? find(top, words[1]) : null;
            if (words[0].equals("back")) {
                top.onBackPressed();
            } else if (view == null) {
                System.out.println("no view " + (words.length > 1 ? words[1] : "") + " on this screen");
                continue;
            } else if (words[0].equals("type") && view instanceof EditText) {
                ((EditText) view).setText(words.length > 2 ? words[2] : "");
            } else {
                view.performClick();
            }
            settle();
        }
    }

    /** The view with this id name, else the clickable view showing this text, in the open dialog first. */
    private View find(Activity activity, String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() && dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        for (View top : new View[]{root, activity.getWindow().getDecorView()}) {
            View view = top == null ? null : id != 0 ? top.findViewById(id) : withText(top, name);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
            stack.remove(i);
        }
        return null;
    }

    /** Runs posted and background work for a while, opening each activity the app starts. */
    private void settle() throws InterruptedException {
        Activity shown = null;
        for (int quiet = 0; quiet < 30; quiet++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    if (top() != null && !printed.contains(top())) {
                        print(top());
                    }
                    stack.add(Robolectric.buildActivity(cls, next).setup());
                    quiet = 0;
                } catch (ClassNotFoundException e) {
                    System.out.println("[intent] " + next);
                }
            }
            printServerConsole();
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                System.out.println("[toast] " + toast);
                lastToast = toast;
            }
            Activity top = top();
            if (top != shown && top != null) {
                shown = top;
                quiet = 0;
            }
        }
        print(top());
    }

    /** What a server that TestServer spawned printed (the SMS codes among it), as its console would show. */
    private void printServerConsole() {
        if (TestServer.CONSOLE.length() <= serverRead) {
            return;
        }
        try (RandomAccessFile console = new RandomAccessFile(TestServer.CONSOLE, "r")) {
            console.seek(serverRead);
            byte[] bytes = new byte[(int) (console.length() - serverRead)];
            console.readFully(bytes);
            serverRead += bytes.length;
            System.out.print("[server] " + new String(bytes, "UTF-8").trim().replace("\n", "\n[server] ") + "\n");
        } catch (IOException e) {
            System.out.println("[server] " + e);
        }
    }

    private void print(Activity activity) {
        if (activity == null) {
            System.out.println("== the app has closed");
            return;
        }
        printed.add(activity);
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            texts.append("\n  [dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + texts);
    }

    private void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            String id = view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
            texts.append("\n  ").append(id.isEmpty() ? "" : id + ": ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

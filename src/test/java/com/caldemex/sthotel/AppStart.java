/*
 * Keeps its own back stack of activity controllers and carries out commands read from standard
 * input on the top screen. Apart from restart, top() is where closed screens leave the stack: it
 * returns their result to the screen below, destroys them and resumes the screen they uncover.
 * settle() runs the looper in rounds and pushes a new controller for each activity the app starts,
 * pausing the screen it covers. The paused list, request codes and pending picker request are
 * shared by these steps, and restart() clears them all.
 */
package com.caldemex.sthotel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.caldemex.sthotel.activity.launch.view.LaunchActivity;
import com.caldemex.sthotel.testing.TestServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host, played by Robolectric: starts the manifest's launcher activity with the permissions it asks for
 * granted, binds the manifest's services through their onBind, lets the work it posts run, opens each activity the app
 * starts (pausing the one below, which gets the result and resumes when it closes) and prints each screen it reaches
 * (the activity's class and the texts it shows). Lines on standard input act as the user:
 * "tap ID", "type ID TEXT" (the field gets focus), "enter ID" (the keyboard's action key on that field), "refresh" and
 * "more" (pull the shown list down or up), "touch ID X,Y [X,Y ...]" (touch the view at fractions of its size and drag
 * through the further points), "pick FILE" (the system picker answers its pending request with this file),
 * "restart" (close every screen and start the launcher activity again, keeping what the app saved), "back", "quit"
 * (ID is a view id name such as bt_start, or for tap a text shown; "back" lines piped first press back on the launch
 * screen; a disabled view takes no tap).
 * Run by build/start.sh; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Controllers are kept in the order their activities opened, and the newest one that is not
     * finishing is the shown screen.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Counts the toasts already printed and is compared with the shadow's total, so each new toast
     * is printed once.
     */
    private int toastsShown;
    private final List<Activity> printed = new ArrayList<>();
    /**
     * Holds the request code each opened activity was started with; top() passes a result back
     * only for codes of 0 or more.
     */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /**
     * Activities this host paused when covering them; closing skips pause() for these, and top()
     * resumes an activity only if it is listed here.
     */
    private final List<Activity> paused = new ArrayList<>();
    private ShadowActivity host;
    private long serverRead;
    /**
     * The activity that started an implicit intent for result, which the next pick command answers
     * using pickCode.
     */
    private Activity picking;
    private int pickCode;

    @Test
    public void run() throws Exception {
        // The offset is taken before the server starts, and if starting it leaves the file
        // shorter, printing starts again from byte 0. Example: 500 bytes before and 0 after gives
        // 0.
        serverRead = TestServer.CONSOLE.length();
        TestServer.start();
        serverRead = TestServer.CONSOLE.length() < serverRead ? 0 : serverRead;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Each service in the manifest is created and its binder registered, so a bindService call
        // from the app connects to that binder.
        for (ServiceInfo service : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Class<? extends Service> cls = Class.forName(service.name).asSubclass(Service.class);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), Robolectric.setupService(cls).onBind(new Intent(app, cls)));
        }
        stack.add(Robolectric.buildActivity(LaunchActivity.class).setup());
        // settle polls this shadow for the activities the app starts.
        host = shadowOf(stack.get(0).get());
        print(top());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // "back" lines already waiting press the back key on the launch screen, before its delayed work runs
        for (in.mark(1 << 16); in.ready() && "back".equals(in.readLine().trim()); in.mark(1 << 16)) {
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            printToast();
        }
        // Rewinds to the last mark. With input back, back, tap x, both backs are used up and tap x
        // is read again below; if no input was waiting, nothing is used up.
        in.reset();
        settle();
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            // The split limit keeps the rest of a tap or pick line as one word, and the text of a
            // type line as the third word, so spaces survive. Example: type et_name Ann Lee gives
            // type, et_name and Ann Lee.
            String[] words = line.trim().split(" ", line.startsWith("tap ") || line.startsWith("pick ") ? 2 : line.startsWith("type ") ? 3 : 0);
            Activity top = top();
            if (top == null) {
                break;
            }
            // Every command that has an argument looks up its view first, except pick, whose
            // argument is a file path.
            View view = words.length > 1 && !words[0].equals("pick") ? find(top, words[1]) : null;
            if (words[0].equals("restart")) {
                restart();
            } else if (words[0].equals("pick")) {
                // A pick that can't be used prints the reason and skips settle, and the pending
                // request stays open.
                if (picking == null || words.length < 2 || !new File(words[1]).isFile()) {
                    System.out.println(picking == null ? "no picker is open" : "no file " + (words.length > 1 ? words[1] : ""));
                    continue;
                }
                // The file goes back with RESULT_OK and its Uri to the activity that asked for it,
                // and the request is then cleared.
                shadowOf(picking).callOnActivityResult(pickCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(words[1]))));
                picking = null;
            } else if (words[0].equals("refresh") || words[0].equals("more")) {
                SmartRefreshLayout list = refreshLayout(top.getWindow().getDecorView());
                // A false return means the layout started no refresh or load, and it is reported
                // the same way as a missing list.
                if (list == null || !(words[0].equals("refresh") ? list.autoRefresh() : list.autoLoadMore())) {
                    System.out.println("nothing to " + (words[0].equals("more") ? "load" : "refresh") + " here");
                    continue;
                }
            } else if (words[0].equals("back")) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Back goes to a showing dialog first, and otherwise to the top activity.
                Window.Callback target = dialog != null && dialog.isShowing() ? dialog : top;
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (view == null) {
                System.out.println("no view " + (words.length > 1 ? words[1] : "") + " on this screen");
                continue;
            } else if (!view.isEnabled()) {
                System.out.println(words[1] + " is disabled");
                continue;
            } else if (words[0].equals("type") && view instanceof EditText) {
                view.requestFocus();
                // The shadow's focus is set as well, so getCurrentFocus on the activity returns
                // this field.
                shadowOf(top).setCurrentFocus(view);
                ((EditText) view).setText(words.length > 2 ? words[2] : "");
            } else if (words[0].equals("enter") && view instanceof TextView) {
                ((TextView) view).onEditorAction(((TextView) view).getImeOptions() & EditorInfo.IME_MASK_ACTION);
            } else if (words[0].equals("touch")) {
                if (!touch(view, words)) {
                    System.out.println("touch ID X,Y [X,Y ...] with fractions of the view's size");
                    continue;
                }
            } else {
                // Any command not handled above, including type on a view that is not an EditText,
                // acts as a tap. It climbs to the nearest clickable ancestor but stops at a list
                // row, since rows are clicked through their list.
                while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                // A row with no click handler of its own gets an item click with its position and
                // id.
                if (!view.isClickable() && view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
                } else {
                    view.performClick();
                }
            }
            settle();
        }
    }

    /** Touches the view at the first point and drags it through the others, then lifts the finger. */
    private boolean touch(View view, String[] words) {
        // Every point is checked before any event is sent, so a malformed point sends nothing.
        for (int i = 2; i < words.length; i++) {
            if (!words[i].matches("[0-9.]+,[0-9.]+")) {
                return false;
            }
        }
        long down = SystemClock.uptimeMillis();
        for (int i = 2; i < words.length; i++) {
            // Fractions are scaled by the view's size: 0.5,0.25 on a 200 by 80 view is (100, 20).
            float x = Float.parseFloat(words[i].split(",")[0]) * view.getWidth();
            float y = Float.parseFloat(words[i].split(",")[1]) * view.getHeight();
            // Events are 20 ms apart after one down time. Words 2, 3 and 4 fall at 40, 60 and 80
            // ms, the first as ACTION_DOWN and the rest as moves, and the finger lifts 20 ms after
            // the last one.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, i == 2 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == words.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i + 20, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Returns false when no point was given, since then no event was sent.
        return words.length > 2;
    }

    /** The pull-to-refresh layout that is shown on the screen. */
    private SmartRefreshLayout refreshLayout(View view) {
        // Hidden or off-screen subtrees are skipped, so a list on a hidden page is never chosen,
        // and the first visible match found depth-first wins.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof SmartRefreshLayout) {
            return (SmartRefreshLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SmartRefreshLayout found = refreshLayout(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Closes every screen and its dialogs, then starts the launcher activity, as a new process of the app would. */
    private void restart() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Screens close newest first through pause, stop and destroy; those already paused here go
        // straight to stop.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (!controller.get().isDestroyed()) {
                (paused.contains(controller.get()) ? controller : controller.pause()).stop().destroy();
            }
        }
        // The printed list, toast count and console offset are kept, so output goes on without
        // repeats.
        stack.clear();
        paused.clear();
        requestCodes.clear();
        picking = null;
        stack.add(Robolectric.buildActivity(LaunchActivity.class).setup());
        print(top());
    }

    /**
     * The view with this id name, else the view showing this text, in the open dialog first; a tap goes to the nearest
     * clickable view around it, or to its list row.
     */
    private View find(Activity activity, String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() && dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
        // A name made only of digits is never treated as an id, so tap 2 looks for a view showing
        // 2. An unknown name gives id 0, which leads to a text search.
        int id = name.matches("\\d+") ? 0 : activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        for (View top : new View[]{root, activity.getWindow().getDecorView()}) {
            // The open dialog is searched before the activity, for ids and for texts alike.
            View view = top == null ? null : id != 0 ? top.findViewById(id) : withText(top, name);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private View withText(View view, String text) {
        // Only visible views count, and their whole text must match, searched depth-first.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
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
        // Walks down from the newest controller and closes out each finished or destroyed activity
        // it passes before looking further.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
            ActivityController<? extends Activity> closed = stack.remove(i);
            Integer requestCode = requestCodes.remove(activity);
            // A result goes back only for codes of 0 or more, and only when there is a screen
            // below.
            if (requestCode != null && requestCode >= 0 && i > 0) {
                shadowOf(stack.get(i - 1).get()).callOnActivityResult(requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            if (!activity.isDestroyed()) {
                (paused.remove(activity) ? closed : closed.pause()).stop().destroy();
            }
            // The uncovered screen resumes only if it is not finishing and this host paused it. A
            // finishing one stays in paused, so the next round stops it without pausing it again.
            if (i > 0 && i == stack.size() && !stack.get(i - 1).get().isFinishing() && paused.remove(stack.get(i - 1).get())) {
                stack.get(i - 1).resume();
            }
        }
        return null;
    }

    /** Runs posted and background work for a while, opening each activity the app starts. */
    private void settle() throws InterruptedException {
        Activity shown = null;
        // Each round sleeps 50 ms of real time for background threads and runs 200 ms of looper
        // time. The count restarts whenever a screen opens or the top changes, so settle ends
        // after 30 rounds with no change, which is at least 6 s of looper time.
        for (int quiet = 0; quiet < 30; quiet++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            ShadowActivity.IntentForResult started = host.getNextStartedActivityForResult();
            Intent next = started == null ? null : started.intent;
            // An intent with no component is implicit and is only printed; if it was started for
            // result, the top screen becomes the pending picker.
            if (next != null && next.getComponent() == null) {
                System.out.println("[intent] " + next);
                if (started.requestCode >= 0) {
                    picking = top();
                    pickCode = started.requestCode;
                }
            } else if (next != null) {
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    // The screen about to be covered is printed if it never was, so a screen shown
                    // only briefly still appears.
                    if (top() != null && !printed.contains(top())) {
                        print(top());
                    }
                    // The newest controller is paused once and remembered, so it is not paused
                    // again when it closes.
                    if (top() != null && !paused.contains(top())) {
                        paused.add(top());
                        stack.get(stack.size() - 1).pause();
                    }
                    ActivityController<? extends Activity> opened = Robolectric.buildActivity(cls, next);
                    // The code is stored per activity so that top() can return the result once
                    // this activity closes.
                    requestCodes.put(opened.get(), started.requestCode);
                    stack.add(opened.setup());
                    quiet = 0;
                } catch (ClassNotFoundException e) {
                    System.out.println("[intent] " + next);
                }
            }
            printServerConsole();
            printToast();
            Activity top = top();
            // A change of top screen, such as one closing, also restarts the quiet count.
            if (top != shown && top != null) {
                shown = top;
                quiet = 0;
            }
        }
        print(top());
    }

    private void printToast() {
        // Only the latest text is printed, even if several toasts appeared since the last check.
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** What a server that TestServer spawned printed (the SMS codes among it), as its console would show. */
    private void printServerConsole() {
        if (TestServer.CONSOLE.length() <= serverRead) {
            return;
        }
        try (RandomAccessFile console = new RandomAccessFile(TestServer.CONSOLE, "r")) {
            // Reads only the bytes after the stored offset, then moves the offset forward by the
            // amount read.
            console.seek(serverRead);
            byte[] bytes = new byte[(int) (console.length() - serverRead)];
            console.readFully(bytes);
            serverRead += bytes.length;
            // Every line gets the prefix, so code 1234, a newline, then ok prints as two [server]
            // lines.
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
            // Only ids of the app's own resources, whose top byte is 0x7f, get a name. A view with
            // no id has -1, whose top byte is 0xff, so it prints its text alone.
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

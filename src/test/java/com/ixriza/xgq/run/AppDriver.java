package com.ixriza.xgq.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bramelix.yingsi.core.sp.InstallSp;
import com.ixriza.xgq.stub.server.StubServer;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the device's part for the app under Robolectric: every activity the app starts is created
 * and shown, finished ones are destroyed, and the screen can be tapped, typed into, read and saved.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Every activity class shown so far, in order. */
    public final List<Class<?>> shown = new ArrayList<>();
    private final PrintStream out;

    public AppDriver(PrintStream out) {
        this.out = out;
    }

    /** Points the app at the stand-in backend, then starts the manifest's launcher activity. */
    public void launch() throws IOException {
        InstallSp.getInstance().setHostUrl(StubServer.start());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(intent);
        settle();
    }

    /** Logs a new user in with a phone number and the SMS code, the way LoginTest walks it. */
    public void logIn(String mobile) throws IOException {
        launch();
        waitFor(1000);
        tap("btn_ok");
        tap("button1");
        tap("agree_check_box");
        tap("phone_login_button");
        type("phone_edit_text_view", mobile);
        tap("submitButton");
        type("code_view", StubServer.smsCode(mobile));
        for (int i = 0; i < 50 && (top() == null || !top().getClass().getSimpleName().equals("MainActivity")); i++) {
            waitFor(200);
        }
        waitFor(1000);
    }

    /** Waits (up to 10 s of real time, for the backend's replies) until a view with this id name or text shows. */
    public View await(String target) {
        for (int i = 0; i < 50; i++) {
            View v = find(target);
            if (v != null) return v;
            waitFor(200);
        }
        throw new IllegalStateException("no view " + target + " after 10 s");
    }

    /** The text of a visible view. */
    public String text(String target) {
        View v = find(target);
        if (!(v instanceof TextView)) throw new IllegalArgumentException("no text view " + target);
        return ((TextView) v).getText().toString();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs what is due on the main thread, and lets the clock go on by the given time. */
    public void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
        // Replies of the stand-in backend arrive on real threads: give them real time too.
        for (long end = System.currentTimeMillis() + Math.min(millis, 3000); System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            settle();
        }
    }

    public void tap(String target) {
        View v = find(target);
        if (v == null) throw new IllegalArgumentException("no view " + target);
        v.performClick();
        settle();
    }

    public void type(String target, String text) {
        View v = find(target);
        if (!(v instanceof EditText)) throw new IllegalArgumentException("no text field " + target);
        ((EditText) v).setText(text);
        settle();
    }

    /** Stops the stand-in backend. */
    public void close() {
        StubServer.stop();
    }

    /** Back goes to the top showing dialog first, as on a device. */
    public void back() {
        Dialog d = topDialog();
        Activity a = top();
        if (d != null) d.onBackPressed();
        else if (a != null) a.onBackPressed();
        settle();
    }

    /** Finds a visible view by its id name or its text, in the top dialog first, then the activity. */
    public View find(String target) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (!dialogs.get(i).isShowing()) continue;
            View v = find(dialogs.get(i).getWindow().getDecorView(), target);
            if (v != null) return v;
        }
        return top() == null ? null : find(top().getWindow().getDecorView(), target);
    }

    private static Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        }
        return null;
    }

    private View find(View v, String target) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (target.equals(idName(v)) || (v instanceof TextView && target.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), target);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Starts what was started and drops what finished, until nothing changes. */
    public void settle() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        for (int round = 0; round < 20; round++) {
            boolean changed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).pause().stop().destroy();
                    changed = true;
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (top() != null) stack.get(stack.size() - 1).pause().stop();
                show(next);
                changed = true;
            } else if (changed && top() != null) {
                stack.get(stack.size() - 1).restart().resume();
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (!changed) return;
        }
    }

    @SuppressWarnings("unchecked")
    private void show(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.add(Robolectric.buildActivity(c, intent).setup());
            shown.add(c);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity not built: " + intent.getComponent(), e);
        }
    }

    /** Prints the activity, its dialogs and fragments, and each visible view with id and text. */
    public void print() {
        Activity a = top();
        out.println("activity: " + (a == null ? "none" : a.getClass().getName()));
        if (a == null) return;
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                out.println("fragment: " + f.getClass().getName() + (f.isVisible() ? "" : " (hidden)"));
            }
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.println("dialog: " + d.getClass().getName());
                print(d.getWindow().getDecorView(), "  ");
            }
        }
        print(a.getWindow().getDecorView(), "");
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) line.append(" #").append(id);
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Saves the top activity's window as a PNG. */
    public void save(File png) throws Exception {
        Activity a = top();
        if (a == null) return;
        View root = a.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        png.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }
}

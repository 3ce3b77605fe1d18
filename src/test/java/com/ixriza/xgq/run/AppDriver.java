package com.ixriza.xgq.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bramelix.yingsi.core.http.OkHttpUtils;
import com.bramelix.yingsi.core.sp.InstallSp;
import com.ixriza.app.lib.dialog.CustomProgressDialog;
import com.ixriza.xgq.stub.server.Relay;
import com.ixriza.xgq.stub.server.StubServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

/**
 * Plays the device's part for the app under Robolectric: every activity the app starts is created
 * and shown, in the order started, finished ones are destroyed and hand their result to the activity
 * that asked for it, every service it starts gets the start, and the screen can be tapped, typed
 * into, read and saved; the user can allow a permission and pick a file in the system's picker.
 */
public class AppDriver {
    /** The system's picture pickers: a device shows them, the host has none. */
    private static final Set<String> PICKERS = Set.of(MediaStore.ACTION_PICK_IMAGES, Intent.ACTION_GET_CONTENT,
            Intent.ACTION_PICK, Intent.ACTION_OPEN_DOCUMENT);
    /** The most real time a wait gives the app's work on real threads (a slow, busy machine's). */
    private static final long REAL_WAIT_MS = 60_000;
    /** The most clock time a step's settling gives animations (one that never ends runs this long). */
    private static final long ANIMATION_MS = 1000;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** Activity intents the app started that are still to start, oldest first. */
    private final List<Intent> startedActivities = new ArrayList<>();
    /** The request code of each intent started, -1 for one started for no result. */
    private final Map<Intent, Integer> requestCodes = new IdentityHashMap<>();
    /** An activity started for a result: the activity that asked for it, and the intent it asked with. */
    private final Map<Activity, Map.Entry<Activity, Intent>> resultTo = new HashMap<>();
    /** The system's picture picker that the app opened, as the activity that asked and its intent. */
    private Map.Entry<Activity, Intent> picker;
    private int serviceStarts;
    /** Every activity class shown so far, in order. */
    public final List<Class<?>> shown = new ArrayList<>();
    private final PrintStream out;
    /** The backend's address given as -Dbackend, or null for the in-process stand-in. */
    private final String backend = System.getProperty("backend", "").isEmpty() ? null : System.getProperty("backend");
    private int toastsPrinted;

    public AppDriver(PrintStream out) {
        this.out = out;
    }

    /**
     * Points the app at the backend given as -Dbackend (and the RTC and RTM stand-ins at its relay),
     * or else at the stand-in started here, then starts the manifest's launcher activity.
     */
    public void launch() throws IOException {
        InstallSp.getInstance().setHostUrl(backend != null ? backend : StubServer.start());
        if (backend != null) System.setProperty(Relay.SETTING, backend);
        Application app = RuntimeEnvironment.getApplication();
        startProviders(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(intent);
        settle();
    }

    /** A device creates the manifest's content providers as the app starts (androidx.startup's among them). */
    private static void startProviders(Application app) throws IOException {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    /** The newest SMS code the backend sent to this phone: its inbox. */
    public String smsCode(String mobile) throws IOException {
        String code = null;
        if (backend == null) {
            code = StubServer.smsCode(mobile);
        } else {
            try (InputStream in = new URL(backend + "stub/inbox/" + mobile).openStream()) {
                code = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            } catch (FileNotFoundException e) {
                // no code sent to this phone
            }
        }
        if (code == null) throw new IllegalStateException("no SMS code sent to " + mobile);
        return code;
    }

    /** Types the newest SMS code sent to this phone into the field, once the field shows in the top window. */
    public void code(String target, String mobile) throws IOException {
        if (!until(() -> topWindow() != null && find(topWindow(), target, true) != null)) {
            throw new IllegalStateException("no text field " + target + " in the top window after 60 s");
        }
        type(target, smsCode(mobile));
    }

    /** The OS opens a link: the activity whose intent filter takes it gets the intent. */
    public void link(String uri) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE), true);
        settle();
    }

    /**
     * WeChat answers the app with this code (0 done, -2 cancelled): its SDK starts
     * <package>.wxapi.<entry> (WXEntryActivity for a share, WXPayEntryActivity for a payment).
     */
    public void weChatAnswers(String entry, int errCode) {
        Application context = RuntimeEnvironment.getApplication();
        BaseResp resp = entry.equals("WXPayEntryActivity") ? new PayResp() : new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = context.getPackageName() + ".wxapi." + entry;
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(context, args);
        settle();
    }

    /**
     * The user allows a permission (android.permission.CAMERA, or CAMERA) in the system's prompt
     * that the top activity has just opened for it; else in the system's settings: the app goes to
     * the background for a second and comes back with it granted.
     */
    public void grant(String permission) {
        String name = permission.contains(".") ? permission : "android.permission." + permission;
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        ShadowActivity.PermissionsRequest asked = shadowOf(top.get()).getLastRequestedPermission();
        if (asked != null && asked != answered && List.of(asked.requestedPermissions).contains(name)) {
            answered = asked;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(name);
            int[] results = new int[asked.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) results[i] = top.get().checkSelfPermission(asked.requestedPermissions[i]);
            top.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            settle();
            return;
        }
        top.pause().stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(name);
        runFor(1000);
        top.restart().resume();
        settle();
    }

    /** The system's permission prompt last answered by grant. */
    private ShadowActivity.PermissionsRequest answered;

    /** The system's picture picker that the app opened hands back this file. */
    public void pick(File file) {
        if (picker == null) throw new IllegalStateException("no picture picker open");
        shadowOf(picker.getKey()).receiveResult(picker.getValue(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file.getAbsoluteFile())));
        picker = null;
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
        code("code_view", mobile);
        until(() -> top() != null && top().getClass().getSimpleName().equals("MainActivity"));
        waitFor(1000);
        // A profile not finished yet (a new number) is asked for the gender first.
        if (find("sexBoyLayout") != null) {
            tap("sexBoyLayout");
            tap("confirmTextView");
            until(() -> find("sexBoyLayout") == null);
            waitFor(1000);
        }
    }

    /** Waits (up to a minute of real time, for the backend's replies on a busy machine) until a view with this id name or text shows. */
    public View await(String target) {
        if (!until(() -> find(target) != null)) throw new IllegalStateException("no view " + target + " after 60 s");
        return find(target);
    }

    /** Lets the clock run on (up to a minute of real time, on a busy machine) until the condition holds; whether it did. */
    public boolean until(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + REAL_WAIT_MS; !condition.getAsBoolean(); waitFor(200)) {
            if (System.currentTimeMillis() > end) return false;
        }
        return true;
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
        runFor(millis);
        settle();
        // Replies of the stand-in backend arrive on real threads: give them real time too, and on a busy
        // machine the time until the app's calls still out have come back.
        Dispatcher calls = OkHttpUtils.getClient().dispatcher();
        long start = System.currentTimeMillis();
        for (long now = start; now < start + Math.min(millis, 3000) || calls.runningCallsCount() > 0 && now < start + REAL_WAIT_MS;
             now = System.currentTimeMillis()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            settle(0);
        }
    }

    /**
     * A finger taps the view with this id name or text in the top window (the last popup shown over the
     * top showing dialog, else over the activity; else that dialog, else the activity): it clicks the
     * view if it is clickable, else its nearest clickable ancestor.
     */
    public void tap(String target) {
        tap(reach(target, false), target);
    }

    /** A finger taps this view, as {@link #tap(String)} does. */
    public void tap(View v) {
        tap(v, String.valueOf(idName(v)));
    }

    private void tap(View v, String name) {
        check(v, name);
        // the finger lands on a spot of the view that nothing clickable covers: its centre, else another;
        // the clickable view on top there takes it (the view's own clickable ancestor, or one beneath a
        // view that takes no touch)
        Rect seen = new Rect();
        v.getGlobalVisibleRect(seen);
        View onTop = null;
        boolean reached = false;
        for (int i = 0; i < 25 && !reached; i++) {
            List<View> here = new ArrayList<>();
            atSpot(topWindow(), seen.left + seen.width() * (2 * ((i + 2) % 5) + 1) / 10,
                    seen.top + seen.height() * (2 * ((i / 5 + 2) % 5) + 1) / 10, here);
            View at = takesTouch(here);
            reached = at != null && here.indexOf(v) >= 0 && here.indexOf(v) <= here.indexOf(at);
            if (i == 0 || reached) onTop = at;
        }
        if (!reached) {
            throw new IllegalArgumentException("a finger can't tap " + name + ": "
                    + (onTop == null ? "nothing there takes a touch" : describe(onTop) + " lies over it"));
        }
        if (!onTop.isEnabled()) throw new IllegalArgumentException("a finger can't tap " + name + ": " + describe(onTop) + " is disabled");
        onTop.performClick();
        settle();
    }

    /**
     * A finger taps the top window at this spot (x, y in dp from its top left), e.g. on an overlay that
     * names nothing: the clickable view on top there takes it.
     */
    public void touch(float x, float y) {
        View root = topWindow();
        float density = root.getResources().getDisplayMetrics().density;
        List<View> here = new ArrayList<>();
        atSpot(root, Math.round(x * density), Math.round(y * density), here);
        View onTop = takesTouch(here);
        if (onTop == null) throw new IllegalArgumentException("nothing to tap at " + x + "," + y + " dp");
        if (!onTop.isEnabled()) throw new IllegalArgumentException("a finger can't tap " + describe(onTop) + ": it is disabled");
        onTop.performClick();
        settle();
    }

    /**
     * The views under this spot of the window in the order a window hands a touch on: those on top
     * first (the higher, else the one drawn later), each view's children before itself.
     */
    private static void atSpot(View v, int x, int y, List<View> here) {
        Rect seen = new Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(seen) || !seen.contains(x, y)) return;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) children.add(g.getChildAt(i));
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) atSpot(children.get(i), x, y, here);
        }
        here.add(v);
    }

    /** Of the views under a spot, in the order a touch is handed on, the first that takes it (a clickable one), or null. */
    private static View takesTouch(List<View> here) {
        return here.stream().filter(h -> h.isClickable() || h.isLongClickable()).findFirst().orElse(null);
    }

    private static String describe(View v) {
        String id = idName(v);
        return v.getClass().getSimpleName() + (id != null ? " #" + id : "")
                + (v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "");
    }

    /** A finger taps the text field with this id name in the top window and types the text. */
    public void type(String target, String text) {
        EditText field = (EditText) reach(target, true);
        check(field, target);
        field.setText(text);
        settle();
    }

    /**
     * A finger swipes across the view with this id name or text in the top window: up, down, left or
     * right, over half its size in a tenth of a second.
     */
    public void swipe(String target, String direction) {
        View v = reach(target, false);
        check(v, target);
        Rect seen = new Rect();
        v.getGlobalVisibleRect(seen);
        float dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
        float dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        if (dx == 0 && dy == 0) throw new IllegalArgumentException("no direction " + direction);
        dx *= seen.width() / 2f;
        dy *= seen.height() / 2f;
        View root = topWindow();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float at = Math.min(i, 10) / 10f - 0.5f;
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, seen.exactCenterX() + dx * at, seen.exactCenterY() + dy * at, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
            if (i < 10) runFor(10);
        }
        settle();
    }

    /** The view with this id name or text (a text field only, where asked) in the top window. */
    private View reach(String target, boolean field) {
        View root = topWindow();
        View v = root == null ? null : find(root, target, field);
        // a user waits for a loading dialog over the view to go (up to a minute on a busy machine)
        if (v == null && topDialog() instanceof CustomProgressDialog && until(() -> !(topDialog() instanceof CustomProgressDialog))) {
            root = topWindow();
            v = find(root, target, field);
        }
        if (v == null) {
            throw new IllegalArgumentException("no " + (field ? "text field " : "view ") + target + " in the top window ("
                    + (popup(root) != null ? popup(root).getClass().getName()
                    : topDialog() != null ? topDialog().getClass().getName() : top()) + ")");
        }
        return v;
    }

    /**
     * A finger reaches only a view of the top window that has room on the screen: scrolled into view
     * as a user scrolls, it shows, is larger than 0×0 and lies inside the window.
     */
    private void check(View v, String name) {
        if (v.getRootView() != topWindow()) throw new IllegalArgumentException(name + " is not in the top window");
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        settle();
        Rect seen = new Rect();
        if (!v.isShown() || v.getWidth() <= 0 || v.getHeight() <= 0 || !v.getGlobalVisibleRect(seen) || seen.isEmpty()) {
            throw new IllegalArgumentException("a finger can't reach " + name + ": " + v.getWidth() + "x" + v.getHeight()
                    + (v.isShown() ? ", seen at " + seen : ", hidden"));
        }
    }

    /** The top window's view: the last shown of the windows that show. */
    private View topWindow() {
        List<View> windows = windows();
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    /**
     * The windows that show, lowest first: the activity's, its showing dialogs' in the order shown,
     * and over each of them the popups shown from it, in the order shown.
     */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (top() == null) return windows;
        windows.add(top().getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (visible(d)) windows.add(d.getWindow().getDecorView());
        }
        List<View> added = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = 0; i < windows.size(); i++) {
            IBinder token = windows.get(i).getWindowToken();
            int at = i + 1;
            for (View v : added) {
                if (popup(v) != null && popup(v).isShowing() && ((WindowManager.LayoutParams) v.getLayoutParams()).token == token) {
                    windows.add(at++, v);
                }
            }
        }
        return windows;
    }

    /** The PopupWindow whose window this view is, or null. */
    private static PopupWindow popup(View window) {
        return window.getClass().getEnclosingClass() == PopupWindow.class ? ReflectionHelpers.getField(window, "this$0") : null;
    }

    /** Stops the stand-in backend. */
    public void close() {
        StubServer.stop();
    }

    /** Back goes to the top popup first, then the top showing dialog, as on a device. */
    public void back() {
        Dialog d = topDialog();
        Activity a = top();
        View w = topWindow();
        if (w != null && popup(w) != null) {
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (d != null) d.onBackPressed();
        else if (a != null) a.onBackPressed();
        settle();
    }

    /** Finds a visible view by its id name or its text, in the top window first, then those beneath. */
    public View find(String target) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = find(windows.get(i), target);
            if (v != null) return v;
        }
        return null;
    }

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (visible(dialogs.get(i))) return dialogs.get(i);
        }
        return null;
    }

    /** A dialog shows over its own activity only: one of an activity below the top, or finished, is hidden. */
    private boolean visible(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return dialog.isShowing() && (!(context instanceof Activity) || context == top());
    }

    private View find(View v, String target) {
        return find(v, target, false);
    }

    private View find(View v, String target, boolean field) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if ((!field || v instanceof EditText)
                && (target.equals(idName(v)) || (v instanceof TextView && target.contentEquals(((TextView) v).getText())))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), target, field);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Starts what was started (activities, services) and drops what finished, until nothing changes. */
    public void settle() {
        settle(ANIMATION_MS);
    }

    /**
     * Runs what is due on the main thread: the clock goes on only as animations' frames take it, by at
     * most maxMillis, so an animation that never ends doesn't hold the step.
     */
    private void idle(long maxMillis) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = SystemClock.uptimeMillis() + maxMillis; !main.isIdle() && SystemClock.uptimeMillis() <= end; ) {
            main.runOneTask();
        }
    }

    /** Lets the clock run on by millis, running the main thread's tasks as they fall due. */
    private void runFor(long millis) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        for (idle(0); !main.getNextScheduledTaskTime().isZero() && main.getNextScheduledTaskTime().toMillis() <= end; idle(0)) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, main.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis())));
        }
        if (SystemClock.uptimeMillis() < end) ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
    }

    private void settle(long maxMillis) {
        Application app = RuntimeEnvironment.getApplication();
        idle(maxMillis);
        for (int round = 0; round < 20; round++) {
            boolean changed = false;
            boolean topGone = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity finished = stack.get(i).get();
                if (finished.isFinishing()) {
                    topGone |= i == stack.size() - 1;
                    stack.remove(i).close();
                    changed = true;
                    // the activity that asked for its result gets it
                    Map.Entry<Activity, Intent> request = resultTo.remove(finished);
                    if (request != null && !request.getKey().isFinishing()) {
                        shadowOf(request.getKey()).receiveResult(request.getValue(),
                                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    }
                }
            }
            // Robolectric hands the started intents back newest first: they start in the order started
            int at = startedActivities.size();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) startedActivities.add(at, next);
            for (ShadowActivity.IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
                requestCodes.put(r.intent, r.requestCode);
            }
            if (!startedActivities.isEmpty()) {
                start(startedActivities.remove(0), !topGone);
                changed = true;
            } else if (topGone && top() != null) {
                stack.get(stack.size() - 1).restart().resume();
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                startService(service);
                changed = true;
            }
            idle(maxMillis);
            if (!changed) return;
        }
    }

    /**
     * Starts an intent as the OS does: an implicit one goes to the activity whose manifest intent
     * filter takes it; an activity already on the stack gets it through onNewIntent where its launch
     * mode (or the intent's flags) says so, after those above it finish. topResumed: whether the
     * top activity is still resumed.
     */
    private void start(Intent intent, boolean topResumed) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Integer requestCode = requestCodes.remove(intent);
        Map.Entry<Activity, Intent> request = requestCode == null || requestCode < 0 || top() == null ? null : Map.entry(top(), intent);
        if (intent.getComponent() == null) {
            ResolveInfo r = pm.resolveActivity(intent, 0);
            if (r == null) {
                out.println("no activity here takes " + intent);
                if (request != null && PICKERS.contains(intent.getAction())) picker = request;
                return;
            }
            intent = new Intent(intent).setClassName(r.activityInfo.packageName, r.activityInfo.name);
        }
        int mode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            ActivityInfo info = pm.getActivityInfo(intent.getComponent(), 0);
            mode = info.launchMode;
            // an alias in the manifest starts its target activity
            if (info.targetActivity != null) intent = new Intent(intent).setClassName(info.packageName, info.targetActivity);
        } catch (PackageManager.NameNotFoundException e) {
            // not in the manifest: started as a standard activity
        }
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || singleTop && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        int at = stack.size() - 1;
        while (at >= 0 && !stack.get(at).get().getClass().getName().equals(intent.getComponent().getClassName())) at--;
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (at < 0 || !clearTop && !(singleTop && stack.get(at) == top)) {
            if (top != null && topResumed) top.pause().stop();
            show(intent);
            if (request != null) resultTo.put(top(), request);
            return;
        }
        ActivityController<? extends Activity> reused = stack.get(at);
        boolean resumed = reused == top && topResumed;
        if (resumed) reused.pause();
        while (stack.size() > at + 1) {
            stack.get(stack.size() - 1).get().finish();
            stack.remove(stack.size() - 1).close();
        }
        reused.newIntent(intent);
        if (resumed) reused.resume();
        else reused.restart().resume();
    }

    /** A service is created at its first start; each start reaches its onStartCommand. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
        try {
            ServiceController<? extends Service> s = services.get(name);
            if (s == null) {
                s = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, s);
            }
            s.withIntent(intent).startCommand(0, ++serviceStarts);
        } catch (ClassNotFoundException e) {
            out.println("no service here takes " + intent);
        }
    }

    @SuppressWarnings("unchecked")
    private void show(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // the frames wait for the clock while the activity comes up, so an endless animation doesn't hold it
            ShadowChoreographer.setPaused(true);
            try {
                stack.add(Robolectric.buildActivity(c, intent).setup());
            } finally {
                ShadowChoreographer.setPaused(false);
            }
            runFor(ShadowChoreographer.getFrameDelay().toMillis());
            shown.add(c);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity not built: " + intent.getComponent(), e);
        }
    }

    /** Prints the activity, its fragments, dialogs and popups, and each visible view with id and text. */
    public void print() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast t : toasts.subList(toastsPrinted, toasts.size())) {
            out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(t), "text"));
        }
        toastsPrinted = toasts.size();
        Activity a = top();
        out.println("activity: " + (a == null ? "none" : a.getClass().getName()));
        if (a == null) return;
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                out.println("fragment: " + f.getClass().getName() + (f.isVisible() ? "" : " (hidden)"));
            }
        }
        List<View> windows = windows();
        for (View w : windows.subList(1, windows.size())) {
            Object shown = popup(w) != null ? popup(w)
                    : ShadowDialog.getShownDialogs().stream().filter(d -> d.getWindow().getDecorView() == w).findFirst().get();
            out.println((popup(w) != null ? "popup: " : "dialog: ") + shown.getClass().getName());
            print(w, "  ");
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
        // ids made at run time (View.generateViewId) name no resource
        if (v.getId() == View.NO_ID || v.getId() >>> 24 == 0) return null;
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
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        // the dialogs and popups that show over it, each where a device's window manager puts its window:
        // by its gravity and offsets on the screen (the host leaves every window at its offsets)
        List<View> windows = windows();
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        for (View v : windows.subList(1, windows.size())) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) v.getLayoutParams();
            Rect at = new Rect();
            Gravity.apply(p.gravity, v.getWidth(), v.getHeight(), screen, p.x, p.y, at, v.getLayoutDirection());
            canvas.save();
            canvas.translate(at.left, at.top);
            v.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }
}

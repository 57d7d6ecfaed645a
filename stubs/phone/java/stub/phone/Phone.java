// Stands in for the phone (a device that can't be had): boots the app under Robolectric from its manifest's
// launcher activity and takes typed commands on standard input. It does only the host's part: it starts the
// activities and services the app starts, delivers activity results, binds Paho's MqttService as a phone
// would, shows dialogs and toasts. Tests use the same host methods.
package stub.phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Phone {

    /** The activities on the back stack, the top last. */
    public static final List<ActivityController<? extends Activity>> STACK = new ArrayList<>();
    private static final List<Service> SERVICES = new ArrayList<>();

    public static void main(String[] args) {
        int failures = JUnitCore.runClasses(Phone.class).getFailureCount();
        System.exit(failures == 0 ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        boot();
        System.out.println("phone ready: " + top().getClass().getName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            String[] cmd = line.split("\\s+", 3);
            try {
                switch (cmd[0]) {
                    case "tap": tap(line.substring(4).trim()); break;
                    case "type": type(cmd[1], cmd.length > 2 ? cmd[2] : ""); break;
                    case "back": back(); break;
                    case "screen": System.out.print(screen()); break;
                    case "shot": shot(cmd.length > 1 ? cmd[1] : "target/phone.png"); break;
                    case "wait": idle(cmd.length > 1 ? Long.parseLong(cmd[1]) : 1000); break;
                    case "quit": return;
                    default: System.out.println("commands: tap ID|TEXT, type ID TEXT, back, screen, shot FILE, wait MS, quit");
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            idle(300);
        }
    }

    /** Starts the app from the manifest's launcher activity, with Paho's MqttService bound as a phone binds it. */
    public static Activity boot() throws Exception {
        // a phone starts with no screens: close those an earlier boot left (they still hear EventBus)
        for (int i = STACK.size() - 1; i >= 0; i--) {
            try {
                STACK.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                System.out.println("left open: " + STACK.get(i).get() + " " + e);
            }
        }
        STACK.clear();
        PARENTS.clear();
        Application app = RuntimeEnvironment.getApplication();
        // the phone's player plays any source as a 3 s sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        MqttService mqtt = Robolectric.buildService(MqttService.class).create().get();
        SERVICES.add(mqtt);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                mqtt.onBind(new Intent(app, MqttService.class)));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, info.activityInfo.name);
        launch(main);
        idle(300);
        return top();
    }

    /** Closes the screens left open (the top one first), as the phone does when the app's process ends. */
    public static void shutdown() {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            try {
                if (i == STACK.size() - 1) STACK.get(i).pause().stop();
                STACK.get(i).destroy();
            } catch (RuntimeException e) {
                System.out.println("shutdown: " + e);
            }
        }
        STACK.clear();
        PARENTS.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!STACK.isEmpty()) STACK.get(STACK.size() - 1).pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        STACK.add(c);
        return c.get();
    }

    public static Activity top() {
        return STACK.get(STACK.size() - 1).get();
    }

    /** Runs the main looper for about ms milliseconds, letting other threads post to it, and follows the app. */
    public static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the condition holds or ms pass; says whether it holds. */
    public static boolean idleUntil(java.util.function.BooleanSupplier cond, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) idle(20);
        return cond.getAsBoolean();
    }

    /** What a phone does after the app acted: start what it asked for, close what it finished, deliver results. */
    @SuppressWarnings("unchecked")
    static void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (service.getComponent() == null) continue;
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            if (cls == MqttService.class) continue;
            SERVICES.add(Robolectric.buildService(cls, service).create().startCommand(0, 1).get());
        }
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(app).getNextStartedActivityForResult()) != null) started.add(0, r);
        shadowOf(app).clearNextStartedActivities();
        for (ShadowActivity.IntentForResult s : started) {
            if (s.intent.getComponent() == null) {
                System.out.println("intent: " + s.intent + " " + s.intent.getExtras());
                continue;
            }
            Activity parent = STACK.isEmpty() ? null : top();
            Activity child = launch(s.intent);
            if (parent != null && s.requestCode >= 0) PARENTS.put(child, parent);
        }
        boolean finished = false;
        for (int i = STACK.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = STACK.get(i);
            if (!c.get().isFinishing()) continue;
            finished = true;
            boolean wasTop = i == STACK.size() - 1;
            Activity done = c.get();
            // as on a phone, the result reaches the parent before the finished activity stops
            Activity parent = PARENTS.remove(done);
            if (parent != null && !parent.isFinishing()) {
                shadowOf(parent).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
                        shadowOf(done).getResultIntent());
            }
            c.pause().stop().destroy();
            STACK.remove(i);
            if (wasTop && !STACK.isEmpty()) STACK.get(STACK.size() - 1).start().resume();
        }
        // a delivered result may have started the next screen
        if (finished) follow();
    }

    private static final Map<Activity, Activity> PARENTS = new HashMap<>();

    /** The window the user sees: the latest showing dialog, else the top activity. */
    public static View window() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    /** A shown view by its id name or its text. */
    public static View find(String key) {
        List<View> all = new ArrayList<>();
        collect(window(), all);
        for (View v : all) if (v.isShown() && key.equals(idName(v))) return v;
        // a shown text before a hint (a field's hint may repeat a text beside it)
        for (View v : all) if (v.isShown() && v instanceof TextView && key.equals(((TextView) v).getText().toString())) return v;
        for (View v : all) if (v.isShown() && v instanceof TextView && key.equals(String.valueOf(((TextView) v).getHint()))) return v;
        throw new IllegalArgumentException("no view " + key + " on " + top().getClass().getSimpleName());
    }

    public static void tap(String key) throws Exception {
        View v = find(key);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle(300);
    }

    public static void type(String key, String text) throws Exception {
        ((EditText) find(key)).setText(text);
        idle(100);
    }

    public static void back() throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) d.onBackPressed();
        else top().onBackPressed();
        idle(300);
    }

    public static String screen() {
        StringBuilder sb = new StringBuilder("activity: " + top().getClass().getName() + "\n");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) sb.append("dialog: ").append(d.getClass().getName()).append('\n');
        List<View> all = new ArrayList<>();
        collect(window(), all);
        for (View v : all) {
            if (!v.isShown()) continue;
            String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
            String id = idName(v);
            if (text.isEmpty() && (id == null || !v.isClickable())) continue;
            sb.append("  ").append(id == null ? "-" : id).append(": ").append(text).append('\n');
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) sb.append("toast: ").append(toast).append('\n');
        return sb.toString();
    }

    public static void shot(String file) throws Exception {
        View decor = window();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + bmp.getWidth() + "x" + bmp.getHeight() + " -> " + file);
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}

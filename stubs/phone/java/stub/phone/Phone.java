// Stands in for the phone (a device that can't be had): boots the app under Robolectric from its manifest's
// launcher activity and takes typed commands on standard input. It does only the host's part: its clock follows
// real time and fires due alarms, it starts the activities and services the app starts, delivers activity
// results, answers permission requests as a user who allows, keeps a gallery, binds Paho's MqttService as a
// phone would, shows dialogs and toasts, takes taps, drags and holds, restarts the app's process and hands push
// messages to the app. Tests use the same host methods.
package stub.phone;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.QueuedWork;
import android.app.Service;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.SynchronousQueue;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Phone {

    /** The activities on the back stack, the top last. */
    public static final List<ActivityController<? extends Activity>> STACK = new ArrayList<>();
    private static final List<Service> SERVICES = new ArrayList<>();
    /** The exit code that asks stubs/phone/run to start the app's process again. */
    private static final int RESTART = 3;

    public static void main(String[] args) {
        int failures = JUnitCore.runClasses(Phone.class).getFailureCount();
        // the run happens in Robolectric's class loader: it asks for the restart through a system property
        System.exit(System.getProperty("phone.restart") != null ? RESTART : failures == 0 ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String data = System.getProperty("phone.data");
        if (data != null) copy(new File(data), RuntimeEnvironment.getApplication().getDataDir());
        boot();
        System.out.println("phone ready: " + top().getClass().getName());
        // a line is read only when the last one is done, so a restarted process reads on where this one stopped
        SynchronousQueue<String> lines = new SynchronousQueue<>();
        Semaphore next = new Semaphore(0);
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    next.acquire();
                    String l = readLine();
                    lines.put(l == null ? "quit" : l);
                }
            } catch (InterruptedException | IOException e) {
                // the phone is off
            }
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            next.release();
            String line;
            // the phone lives on while the user thinks: time passes, messages arrive
            while ((line = lines.poll()) == null) idle(20);
            line = line.trim();
            if (line.isEmpty()) continue;
            String[] cmd = line.split("\\s+", 3);
            String[] words = line.split("\\s+");
            try {
                switch (cmd[0]) {
                    case "tap": tap(line.substring(4).trim()); break;
                    case "type": type(cmd[1], cmd.length > 2 ? cmd[2] : ""); break;
                    case "drag": drag(words[1], Float.parseFloat(words[2]), Float.parseFloat(words[3])); break;
                    case "hold": hold(words[1], Long.parseLong(words[2])); break;
                    case "pick": pick(Arrays.copyOfRange(words, 1, words.length)); break;
                    case "push": push(line.substring(4).trim()); break;
                    case "log": log(cmd.length > 1 ? cmd[1] : null); break;
                    case "back": back(); break;
                    case "screen": System.out.print(screen()); break;
                    case "shot": shot(cmd.length > 1 ? cmd[1] : "target/phone.png"); break;
                    case "wait": idle(cmd.length > 1 ? Long.parseLong(cmd[1]) : 1000); break;
                    case "restart": restart(data); return;
                    case "quit": return;
                    default: System.out.println("commands: tap ID|TEXT[#N], type ID TEXT, drag ID|TEXT DX DY, hold ID|TEXT MS, "
                            + "pick FILE..., push TEXT, log [TAG], back, screen, shot FILE, wait MS, restart, quit");
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            idle(300);
        }
    }

    /** One line of standard input, read a byte at a time so that nothing after it is taken from the next process. */
    private static String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = STDIN.read()) != -1 && b != '\n') line.write(b);
        return b == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8.name());
    }

    private static final FileInputStream STDIN = new FileInputStream(FileDescriptor.in);

    /** Ends the app's process as the phone does, its data (preferences, files, databases) kept for the next start. */
    private static void restart(String data) throws Exception {
        if (data == null) throw new IllegalStateException("stubs/phone/run starts the app again");
        shutdown();
        QueuedWork.waitToFinish();
        File saved = new File(data);
        delete(saved);
        copy(RuntimeEnvironment.getApplication().getDataDir(), saved);
        System.setProperty("phone.restart", "yes");
        System.out.println("restarting the app");
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (String name : from.list()) copy(new File(from, name), new File(to, name));
        } else if (from.isFile()) {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void delete(File f) {
        File[] in = f.listFiles();
        if (in != null) for (File c : in) delete(c);
        f.delete();
    }

    /** Starts the app from the manifest's launcher activity, with Paho's MqttService bound as a phone binds it; returns that activity. */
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
        sPick = null;
        sClock = 0;
        Application app = RuntimeEnvironment.getApplication();
        // with real graphics the display draws what changed on each frame, and views animate as they are drawn
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            ShadowView.setUseRealDrawTraversals(true);
            ShadowView.setUseRealViewAnimations(true);
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // the phone's player plays any source as a 3 s sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        MqttService mqtt = Robolectric.buildService(MqttService.class).create().get();
        SERVICES.add(mqtt);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                mqtt.onBind(new Intent(app, MqttService.class)));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, info.activityInfo.name);
        Activity launcher = launch(main);
        idle(300);
        return launcher;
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
        if (STACK.isEmpty()) throw new IllegalStateException("the app shows no screen (restart opens it)");
        return STACK.get(STACK.size() - 1).get();
    }

    /** Runs the main looper for about ms milliseconds, letting other threads post to it, and follows the app. */
    public static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            tick();
            follow();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        tick();
    }

    /** The real time the phone's clock last caught up with. */
    private static long sClock;

    /** The phone's clock catches up with real time: what falls due meanwhile runs, due alarms fire. */
    private static void tick() {
        long now = System.currentTimeMillis();
        long passed = sClock == 0 ? 0 : Math.max(0, now - sClock);
        sClock = now;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(passed));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            boolean wall = a.getType() == AlarmManager.RTC || a.getType() == AlarmManager.RTC_WAKEUP;
            if (a.getTriggerAtMs() <= (wall ? now : SystemClock.elapsedRealtime())) alarms.fireAlarm(a);
        }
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
            if (REQUEST_PERMISSIONS.equals(s.intent.getAction())) {
                allow(s.intent);
                continue;
            }
            if (Intent.ACTION_PICK.equals(s.intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(s.intent.getAction())) {
                sPick = new Object[]{top(), s.intent};
                System.out.println("gallery: " + top().getClass().getSimpleName() + " asks for a picture (pick FILE..., or pick to cancel)");
                continue;
            }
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

    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** As a user who allows: every permission asked is granted and the asking screen hears so. */
    private static void allow(Intent ask) {
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] granted = new int[names.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted);
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity a = STACK.get(i).get();
            ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
            if (asked != null && Arrays.equals(asked.requestedPermissions, names) && ANSWERED.add(asked)) {
                shadowOf(a).receiveResult(ask, Activity.RESULT_OK, answer);
                return;
            }
        }
    }

    private static final Set<ShadowActivity.PermissionsRequest> ANSWERED = Collections.newSetFromMap(new IdentityHashMap<>());

    /** The screen waiting for the gallery and what it asked, or null. */
    private static Object[] sPick;

    /** The gallery answers the waiting screen with these image files (several where it allows them); none cancels. */
    public static void pick(String... files) throws Exception {
        if (sPick == null) throw new IllegalStateException("nothing asks for a picture");
        Activity asker = (Activity) sPick[0];
        Intent ask = (Intent) sPick[1];
        if (files.length > 1 && !ask.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
            throw new IllegalArgumentException("this screen takes one picture");
        }
        sPick = null;
        if (files.length == 0) {
            shadowOf(asker).receiveResult(ask, Activity.RESULT_CANCELED, null);
        } else {
            Intent data = new Intent();
            ClipData clip = null;
            for (String f : files) {
                Uri uri = Gallery.add(new File(f).getAbsolutePath());
                if (clip == null) clip = ClipData.newRawUri("", uri);
                else clip.addItem(new ClipData.Item(uri));
            }
            if (files.length == 1) data.setData(clip.getItemAt(0).getUri());
            else data.setClipData(clip);
            shadowOf(asker).receiveResult(ask, Activity.RESULT_OK, data);
        }
        idle(300);
    }

    /** The phone's media store: a picture's uri resolves to its file. */
    public static class Gallery extends ContentProvider {
        private static final List<String> PATHS = new ArrayList<>();

        static synchronized Uri add(String path) {
            if (!new File(path).isFile()) throw new IllegalArgumentException("no file " + path);
            PATHS.add(path);
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PATHS.size());
        }

        private static synchronized String path(Uri uri) throws FileNotFoundException {
            int id = (int) ContentUris.parseId(uri);
            if (id < 1 || id > PATHS.size()) throw new FileNotFoundException(uri.toString());
            return PATHS.get(id - 1);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Columns, selection and order are ignored. The cursor always holds _ID and DATA,
            // unlike the media store, which returns the columns asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            try {
                cursor.addRow(new Object[]{ContentUris.parseId(uri), path(uri)});
            } catch (FileNotFoundException e) {
                // no such picture: no row
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens read-only whatever the mode asks, unlike the media store, which honours a
            // write mode.
            return ParcelFileDescriptor.open(new File(path(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Stores nothing and gives null, where the media store adds a row and returns its uri.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Removes nothing and always reports 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Changes nothing and always reports 0 rows.
            return 0;
        }
    }

    private static int sLogSeen;

    /** The phone's log: the lines written since the last look, of one tag or of all. */
    private static void log(String tag) {
        List<ShadowLog.LogItem> all = ShadowLog.getLogs();
        for (int i = sLogSeen; i < all.size(); i++) {
            if (tag == null || tag.equals(all.get(i).tag)) System.out.println(all.get(i).tag + ": " + all.get(i).msg);
        }
        sLogSeen = all.size();
    }

    /** The push system hands the app's messaging service a data message. */
    public static void push(String message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.hihonor.push.action.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        if (services.isEmpty()) throw new IllegalStateException("the app has no push service");
        app.startService(event.setClassName(app, services.get(0).serviceInfo.name).putExtra("data", message));
        idle(300);
    }

    /** The window the user sees: the latest showing dialog, else the top activity. */
    public static View window() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    /** A shown view by its id name or its text; KEY#N is the Nth such view on the screen. */
    public static View find(String key) {
        int n = 1;
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(key);
        if (nth.matches()) {
            key = nth.group(1);
            n = Integer.parseInt(nth.group(2));
        }
        List<View> all = new ArrayList<>();
        collect(window(), all);
        int seen = 0;
        for (View v : all) if (v.isShown() && key.equals(idName(v)) && ++seen == n) return v;
        // a shown text before a hint (a field's hint may repeat a text beside it)
        for (View v : all) if (v.isShown() && v instanceof TextView && key.equals(((TextView) v).getText().toString()) && ++seen == n) return v;
        for (View v : all) if (v.isShown() && v instanceof TextView && key.equals(String.valueOf(((TextView) v).getHint())) && ++seen == n) return v;
        throw new IllegalArgumentException("no view " + key + (n > 1 ? "#" + n : "") + " on " + top().getClass().getSimpleName());
    }

    public static void tap(String key) throws Exception {
        View v = find(key);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // Calls performClick on the nearest clickable ancestor without sending touch events,
        // unlike a real tap.
        v.performClick();
        idle(300);
    }

    /** A finger on the middle of a shown view moves dx, dy pixels across the screen in about 300 ms, then lifts. */
    public static void drag(String key, float dx, float dy) throws Exception {
        Finger finger = new Finger(find(key));
        for (int i = 1; i <= 10; i++) {
            idle(30);
            finger.at(MotionEvent.ACTION_MOVE, dx * i / 10, dy * i / 10);
        }
        finger.at(MotionEvent.ACTION_UP, dx, dy);
        idle(300);
    }

    /** A finger pressed on the middle of a shown view for ms milliseconds, then lifted. */
    public static void hold(String key, long ms) throws Exception {
        Finger finger = new Finger(find(key));
        idle(ms);
        finger.at(MotionEvent.ACTION_UP, 0, 0);
        idle(300);
    }

    /** A finger put down on the middle of a view; the screen's window gets its touches. */
    private static class Finger {
        private final View screen;
        private final float x, y;
        private final long down = SystemClock.uptimeMillis();

        Finger(View v) {
            screen = v.getRootView();
            int[] at = new int[2];
            v.getLocationInWindow(at);
            x = at[0] + v.getWidth() / 2f;
            y = at[1] + v.getHeight() / 2f;
            at(MotionEvent.ACTION_DOWN, 0, 0);
        }

        /** The finger at dx, dy from where it went down. */
        void at(int action, float dx, float dy) {
            // A single pointer with no meta state, since only one finger is imitated.
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx, y + dy, 0));
        }
    }

    /**
     * Replaces the whole text at once. No keyboard is shown and no key events are sent, unlike
     * typing on a phone.
     */
    public static void type(String key, String text) throws Exception {
        ((EditText) find(key)).setText(text);
        idle(100);
    }

    public static void back() throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        // Calls onBackPressed directly instead of dispatching a back key event.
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
            if (text.isEmpty() && (id == null || !(v.isClickable() || v instanceof ImageView))) continue;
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

package test.jimei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import jimei.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as a person would under Robolectric: starts the replacement server in this JVM
 * (unless jimei.api names one), launches the manifest's launcher activity, follows the activities
 * that the app starts, taps and types by view id, and goes back. Shared by AppLauncher and the job tests.
 */
public class AppDriver {
    static StubServer server;

    private final Deque<Entry> stack = new ArrayDeque<>();

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    /**
     * Starts the replacement server once per JVM, unless jimei.api points elsewhere. A Robolectric
     * sandbox of other settings (e.g. native graphics) loads these classes again: it gets a server of
     * its own, and jimei.api follows the sandbox whose tests run.
     */
    public static synchronized StubServer server() {
        String api = System.getProperty("jimei.api");
        if (server == null && (api == null || api.equals(System.getProperty("jimei.api.driver")))) {
            server = StubServer.start(0);
            System.setProperty("jimei.api.driver", server.baseUrl());
        }
        if (server != null) System.setProperty("jimei.api", server.baseUrl());
        return server;
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the activity that the manifest names as MAIN/LAUNCHER, as the home screen would. */
    public Activity launch() throws Exception {
        server();
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        start(intent, -1);
        settle();
        return current();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        int flags = intent.getFlags();
        if (app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            flags |= Intent.FLAG_ACTIVITY_CLEAR_TOP;
        }
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) destroy(stack.pop());
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            boolean found = false;
            for (Entry e : stack) found |= e.controller.get().getClass() == cls;
            while (found && stack.peek().controller.get().getClass() != cls) destroy(stack.pop());
            if (found) {
                Entry top = stack.peek();
                top.controller.newIntent(intent);
                top.controller.restart();
                return;
            }
        }
        Entry parent = stack.peek();
        if (parent != null) parent.controller.pause();
        stack.push(new Entry(Robolectric.buildActivity(cls, marshalled(intent, cls)).setup(), requestCode));
        if (parent != null && !parent.controller.get().isFinishing()) parent.controller.stop();
    }

    /** Ends every activity still open, as leaving the app does. */
    public void close() {
        while (!stack.isEmpty()) destroy(stack.pop());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void destroy(Entry e) {
        for (Runnable phase : new Runnable[] {e.controller::pause, e.controller::stop, e.controller::destroy}) {
            try {
                phase.run();
            } catch (RuntimeException ignored) {
                // a phase that the activity already went through
            }
        }
    }

    /**
     * From the app's start, logs a member in through the screens: the agreement, the guide's
     * button (recruit for a business, apply for a job seeker), the phone, the invitation code of a
     * new job seeker (null for none), and the SMS code that the server issued.
     */
    public AppDriver loginAs(String phone, boolean business, String shareCode) throws Exception {
        launch();
        if (find("tv_accept") != null) tap("tv_accept");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the guide's video
        tap(business ? "recruit" : "apply");
        server().state().sms.remove(phone); // a code of an earlier test in this JVM
        type("et_tel", phone).tap("btn_login");
        if (shareCode != null) type("et_invite_code", shareCode).tap("btn_login");
        waitFor("the SMS code", d -> server().smsCode(phone) != null);
        return type("et_number", server().smsCode(phone));
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Runs the main looper, its clock going with the real one, while background work goes on. */
    public void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Lets the app answer: runs the looper, follows started and finished activities, until quiet. */
    public void settle() throws Exception {
        for (int quiet = 0; quiet < 15; ) {
            idle(40);
            quiet = step() ? 0 : quiet + 1;
        }
    }

    /** Waits until the condition holds, settling meanwhile. */
    public void waitFor(String what, Predicate<AppDriver> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.test(this)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + "\n" + tree());
            idle(40);
            step();
        }
    }

    private boolean step() throws Exception {
        boolean moved = false;
        Intent next;
        Deque<Object[]> started = new ArrayDeque<>(); // the shadow hands out the latest first: start them in order
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            int request = -1;
            ShadowActivity.IntentForResult forResult = current() == null ? null : shadowOf(current()).peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent == next) {
                shadowOf(current()).getNextStartedActivityForResult();
                request = forResult.requestCode;
            }
            if (next.getComponent() != null) started.push(new Object[] {next, request}); // else another app's screen
        }
        for (Object[] s : started) {
            Intent intent = (Intent) s[0];
            int request = (Integer) s[1];
            Intent answer = answers.remove(intent.getComponent().getClassName());
            if (answer != null) { // a library's screen that the test answers
                shadowOf(current()).callOnActivityResult(request, Activity.RESULT_OK, answer);
            } else if (!declared(intent)) { // a library's screen that the test answers later (a gallery)
                outsideRequest = request;
                continue;
            } else {
                start(intent, request);
            }
            moved = true;
        }
        while (!stack.isEmpty() && stack.peek().controller.get().isFinishing()) {
            Entry done = stack.pop();
            ShadowActivity shadow = shadowOf(done.controller.get());
            destroy(done);
            Entry parent = stack.peek();
            if (parent != null) {
                if (done.requestCode >= 0) {
                    shadowOf(parent.controller.get()).callOnActivityResult(
                            done.requestCode, shadow.getResultCode(), shadow.getResultIntent());
                }
                parent.controller.restart().resume();
            }
            moved = true;
        }
        for (Entry e : new ArrayList<>(stack)) {
            if (e.controller.get().isFinishing()) { // finished under another screen (e.g. the login's by the next)
                stack.remove(e);
                destroy(e);
            }
        }
        return moved;
    }

    /** The root views on screen, topmost first: popups and dialogs, then the activity. */
    @SuppressWarnings("unchecked")
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View v : (List<View>) views.get(instance)) {
                boolean mine = current() != null && (v == current().getWindow().getDecorView() || owner(v.getContext()) == current());
                if (v.isShown() && mine) roots.add(0, v);
            }
            // the activity's window is added at its resume, maybe after a dialog shown in onCreate
            roots.sort((a, b) -> Integer.compare(windowLayer(b), windowLayer(a)));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return roots;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static int windowLayer(View root) {
        return root.getLayoutParams() instanceof WindowManager.LayoutParams
                ? Math.min(((WindowManager.LayoutParams) root.getLayoutParams()).type, 2) : 0;
    }

    public int id(String name) {
        int id = app().getResources().getIdentifier(name, "id", app().getPackageName());
        if (id == 0) throw new AssertionError("no id " + name);
        return id;
    }

    /** The shown view with that id, in the topmost window that has one. */
    public View find(String idName) {
        int id = id(idName);
        for (View root : roots()) {
            View v = findShown(root, id);
            if (v != null) return v;
        }
        return null;
    }

    private static View findShown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view whose text is exactly that, topmost window first. */
    public View findText(String text) {
        for (View root : roots()) {
            View v = findText(root, text);
            if (v != null) return v;
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public AppDriver tap(String idName) throws Exception {
        View v = find(idName);
        if (v == null) throw new AssertionError("nothing shown with id " + idName + "\n" + tree());
        click(v);
        return this;
    }

    public AppDriver tapText(String text) throws Exception {
        View v = findText(text);
        if (v == null) throw new AssertionError("nothing shown with text " + text + "\n" + tree());
        click(v);
        return this;
    }

    private void click(View v) throws Exception {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        if (!target.performClick()) v.performClick();
        settle();
    }

    public AppDriver type(String idName, String text) throws Exception {
        View v = field(find(idName));
        if (v == null) throw new AssertionError("no field " + idName + "\n" + tree());
        v.requestFocus();
        ((EditText) v).setText(text);
        settle();
        return this;
    }

    /** The view itself when it is a field, else the field inside it (a code-entry widget). */
    private static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = field(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public String text(String idName) {
        View v = find(idName);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    public AppDriver back() throws Exception {
        current().onBackPressed();
        settle();
        return this;
    }

    public static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** The view tree of every shown window, topmost first: class, @id and text. */
    public String tree() {
        StringBuilder out = new StringBuilder("== " + (current() == null ? "no activity" : current().getClass().getName()) + "\n");
        for (View root : roots()) tree(root, "  ", out);
        return out.toString();
    }

    private void tree(View v, String indent, StringBuilder out) {
        if (!v.isShown()) return;
        out.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() > 0) {
            try {
                out.append(" @id/").append(app().getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id that no resource names
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), indent + "  ", out);
        }
    }

    /** Saves a PNG of the activity and its shown windows. */
    public void shot(File png) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            int[] at = new int[2];
            roots.get(i).getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            roots.get(i).draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private final Map<String, Intent> answers = new HashMap<>();

    /** Answers the app's next start of that activity (a library's screen, e.g. a gallery) with RESULT_OK and data. */
    public AppDriver answer(String activityClass, Intent data) {
        answers.put(activityClass, data);
        return this;
    }

    /** Taps the shown view whose content description is that (e.g. a calendar day, yyyy-MM-dd). */
    public AppDriver tapDescription(String description) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        for (View root : roots()) if (found.isEmpty()) root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (found.isEmpty()) throw new AssertionError("nothing shown described " + description + "\n" + tree());
        click(found.get(0));
        return this;
    }

    /** Posts to an endpoint of the replacement server as that member's app would; returns the answer's body. */
    public static String request(int memberId, String path, String... params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            query.append(i == 0 ? "" : "&").append(params[i]).append('=').append(java.net.URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        String token = "test" + memberId;
        server().state().tokens.put(token, memberId);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl() + path + "?" + query).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", token);
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Forgets the login kept by the app, as on another member's own phone (prefs persist within a test). */
    public AppDriver forgetLogin() {
        app().getSharedPreferences("USER_FILE", Context.MODE_PRIVATE).edit().clear().commit();
        return this;
    }

    private int outsideRequest = -1;

    private boolean declared(Intent intent) {
        try {
            app().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Answers the screen of another app or library that the app opened for a result (a gallery). */
    public AppDriver answer(int resultCode, Intent data) throws Exception {
        shadowOf(current()).callOnActivityResult(outsideRequest, resultCode, data);
        settle();
        return this;
    }

    /** Answers PictureSelector's gallery with that many small PNG files, as obtainMultipleResult reads them. */
    public AppDriver pickImages(int count) throws Exception {
        ArrayList<com.luck.picture.lib.entity.LocalMedia> media = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = File.createTempFile("pick", ".png");
            f.deleteOnExit();
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            img.setRGB(0, 0, 0x3366cc * (i + 1));
            javax.imageio.ImageIO.write(img, "png", f);
            com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia();
            m.setPath(f.getPath());
            m.setMimeType("image/png");
            media.add(m);
        }
        return answer(Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(media));
    }

    /** The texts of view textId in every row of the shown list listId, scrolling it row by row. */
    public List<String> rows(String listId, String textId) {
        RecyclerView rv = (RecyclerView) find(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            View v = holder == null ? null : holder.itemView.findViewById(id(textId));
            if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The intent as Android hands it to another activity: through a Parcel, so its extras are copies. */
    private static Intent marshalled(Intent intent, Class<?> target) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(target.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /** Taps the view with that id in the row (or other group) around the shown text, e.g. a list row's button. */
    public AppDriver tapIn(String text, String idName) throws Exception {
        View v = findText(text);
        if (v == null) throw new AssertionError("nothing shown with text " + text + "\n" + tree());
        for (View group = v; group != null; group = group.getParent() instanceof View ? (View) group.getParent() : null) {
            View target = findShown(group, id(idName));
            if (target != null) {
                click(target);
                return this;
            }
        }
        throw new AssertionError("no " + idName + " around " + text + "\n" + tree());
    }

    /** Leaves the app, forgets its login as a new install would, and logs another member in. */
    public AppDriver switchTo(String phone, boolean business) throws Exception {
        close();
        forgetLogin();
        return loginAs(phone, business, null);
    }

    /** Test setup: a member put straight into the server's state (as the backend's database holds it), for loginAs. */
    public static jimei.server.State.Member member(String phone, String roleCode) {
        jimei.server.State st = server().state();
        jimei.server.State.Member m = new jimei.server.State.Member();
        m.id = st.newId();
        m.phone = phone;
        m.roleCode = roleCode;
        m.nickname = "会员" + phone.substring(7);
        m.shareCode = "T" + phone.substring(4);
        m.headPortrait = st.base + "img/face" + m.id + ".png";
        m.createTime = "2026-10-01 10:00:00";
        st.members.add(m);
        return m;
    }

    /** Scrolls the shown list listId to the row whose view textId shows that text, and taps it. */
    public AppDriver tapRow(String listId, String textId, String text) throws Exception {
        int row = rows(listId, textId).indexOf(text);
        if (row < 0) throw new AssertionError("no row " + text + " in " + listId);
        ((RecyclerView) find(listId)).scrollToPosition(row);
        settle();
        return tapText(text);
    }
}

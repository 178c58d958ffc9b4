package host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.valbelio.kantar.feature.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import facebookstub.FacebookSignIn;
import webapistub.ApiServer;

/**
 * The host's part of the start: what a phone does. It starts the web API stand-in, lets
 * Robolectric create KantarApp, launches LauncherActivity from the launcher intent, then follows
 * the steps of -Dsteps (separated by ';'), printing the texts on screen and saving a PNG after each:
 *   type:ID=TEXT   put TEXT into the view with id ID        click:ID   click the view (or menu item) ID
 *   check:ID       toggle a check box or switch             back       press back
 *   link:ID=TEXT   tap the link (clickable span) showing TEXT in the text view ID
 *   ID#N           (in any step) the N-th view with that id on screen, e.g. check:setting_switch#2
 *   wait:MS        let MS milliseconds pass                 relaunch   tap the launcher icon again
 *   select:ID=TEXT choose the entry TEXT in the list (spinner, or tap it in a list on screen, or the
 *                  radio button showing TEXT in a radio group) ID
 *   pull:ID        drag a finger down over the view ID (a pull to refresh)
 *   web:ID=TEXT    tap the link showing TEXT on the page that the web view ID shows (host.WebPages)
 *   relaunch:NAME=VALUE  close the app and start it again from a shortcut (action "Shortcut", string extra)
 *   expire:tokens  the API stand-in's access tokens run out (refresh tokens stay good, as after an hour)
 *   expire:sessions  the API stand-in ends every session (access and refresh tokens), as a server would
 *   push:KEY=VALUE|KEY=VALUE  a push message with that data reaches the app, as Firebase Cloud
 *                  Messaging hands it to the app's messaging service (e.g. push:title=Hi|body=New survey|link=surveys)
 *   notification   tap the newest notification in the system's notification shade
 *   permission:grant / permission:deny  answer the newest permission request as the person does in
 *                  the system's dialog (host.Permissions); one for permissions granted before is answered at once
 *   facebook:NAME  answer the Facebook sign-in the app started (Facebook's own activity, which can't
 *                  run here) as the Facebook account NAME of stubs/facebookstub/users.json ("cancel": close it)
 * -Dstart.extra=NAME=VALUE starts from a shortcut intent (action "Shortcut") with that string extra.
 * -Dstart.link=URL starts from a link (action VIEW with that data), as a tapped e-mail link does.
 * Activities and services that the app starts are launched as the system would; finished ones are left and
 * hand their result (if they were started for one) to the activity below.
 * Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartProgram {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each launched activity: the intent it was started with (its caller is the one below it). */
    private final java.util.Map<Activity, Intent> startedWith = new java.util.HashMap<>();
    private int shot;
    /** The app's running services, by class name. */
    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services =
            new java.util.HashMap<>();
    private int serviceStarts;
    /** The start of Facebook's sign-in activity that a facebook: step answers. */
    private Intent facebookStart;

    @Test
    public void run() throws Exception {
        ApiServer.start();
        Device.install();
        FacebookSignIn.installGraph();
        Intent intent = launcherIntent();
        String extra = System.getProperty("start.extra", "");
        if (!extra.isEmpty()) {
            String[] kv = extra.split("=", 2);
            intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                    .setAction("Shortcut").putExtra(kv[0], kv.length > 1 ? kv[1] : "");
        }
        String link = System.getProperty("start.link", "");
        if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))
                    .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LauncherActivity.class));
        }
        launch(intent);
        settle(2500);
        report("start");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (!step.isEmpty()) {
                perform(step);
                settle(1500);
                report(step);
            }
        }
    }

    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LauncherActivity.class));
    }

    private void perform(String step) {
        Activity activity = current();
        if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.equals("relaunch")) {
            // The app is closed (its screens end; its stored data stays) and started again.
            for (int i = stack.size() - 1; i >= 0; i--) {
                stack.get(i).pause().stop().destroy();
            }
            stack.clear();
            launch(launcherIntent());
        } else if (step.startsWith("relaunch:")) {
            // As relaunch, but from a home-screen shortcut carrying the extra NAME=VALUE.
            for (int i = stack.size() - 1; i >= 0; i--) {
                stack.get(i).pause().stop().destroy();
            }
            stack.clear();
            String[] kv = step.substring(9).split("=", 2);
            launch(new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                    .setAction("Shortcut").putExtra(kv[0], kv.length > 1 ? kv[1] : ""));
        } else if (step.equals("expire:tokens")) {
            ApiServer.state().expireAccessTokens();
        } else if (step.equals("expire:sessions")) {
            ApiServer.state().closeAllSessions();
        } else if (step.startsWith("select:")) {
            String[] kv = step.substring(7).split("=", 2);
            if (find(kv[0]) instanceof android.widget.RadioGroup) {
                // A group of radio buttons: the finger taps the one showing TEXT.
                android.widget.RadioGroup group = (android.widget.RadioGroup) find(kv[0]);
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof TextView && ((TextView) child).getText().toString().equals(kv.length > 1 ? kv[1] : "")) {
                        child.performClick();
                        return;
                    }
                }
                throw new IllegalArgumentException("No entry " + step + " in the group");
            }
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) find(kv[0]);
            int at = -1;
            for (int i = 0; i < list.getCount(); i++) {
                if (String.valueOf(list.getItemAtPosition(i)).equals(kv.length > 1 ? kv[1] : "")) {
                    at = i;
                }
            }
            if (at < 0) {
                throw new IllegalArgumentException("No entry " + step + " in the list");
            }
            if (list instanceof android.widget.ListView) {
                // A list on screen (e.g. a dialog's choices): a finger taps the entry.
                list.performItemClick(list.getChildAt(at - list.getFirstVisiblePosition()), at, list.getItemIdAtPosition(at));
            } else {
                list.setSelection(at);
            }
        } else if (step.startsWith("facebook:")) {
            if (facebookStart == null) {
                throw new IllegalStateException("The app started no Facebook sign-in");
            }
            FacebookSignIn.Answer answer = FacebookSignIn.answer(facebookStart, step.substring(9));
            Shadows.shadowOf(activity).receiveResult(facebookStart, answer.resultCode, answer.data);
            facebookStart = null;
        } else if (step.startsWith("push:")) {
            // The platform's part: the message's data as extras of the messaging event, sent to
            // the app's service that handles it.
            Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(activity.getPackageName());
            for (String pair : step.substring(5).split("\\|")) {
                String[] kv = pair.split("=", 2);
                message.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
            android.content.pm.ResolveInfo service = activity.getPackageManager().queryIntentServices(message, 0).get(0);
            activity.startService(message.setClassName(activity, service.serviceInfo.name));
        } else if (step.equals("permission:grant") || step.equals("permission:deny")) {
            Permissions.answer(activity, step.endsWith("grant"));
        } else if (step.equals("notification")) {
            List<android.app.Notification> shade = Shadows.shadowOf(
                    activity.getSystemService(android.app.NotificationManager.class)).getAllNotifications();
            if (shade.isEmpty()) {
                throw new IllegalStateException("No notification to tap");
            }
            android.app.Notification newest = shade.get(0);
            for (android.app.Notification n : shade) {
                newest = n.when >= newest.when ? n : newest;
            }
            try {
                newest.contentIntent.send();
            } catch (android.app.PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
        } else if (step.startsWith("web:")) {
            String[] kv = step.substring(4).split("=", 2);
            WebPages.tap((android.webkit.WebView) find(kv[0]), kv.length > 1 ? kv[1] : "");
        } else if (step.startsWith("pull:")) {
            Device.pullDown(find(step.substring(5)));
        } else if (step.startsWith("wait:")) {
            settle(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            ((EditText) find(kv[0])).setText(kv.length > 1 ? kv[1] : "");
        } else if (step.startsWith("link:")) {
            String[] kv = step.substring(5).split("=", 2);
            TextView text = (TextView) find(kv[0]);
            Spanned spanned = (Spanned) text.getText();
            for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                if (spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString().contains(kv[1])) {
                    link.onClick(text);
                    return;
                }
            }
            throw new IllegalArgumentException("No link " + kv[1] + " in " + kv[0]);
        } else if (step.startsWith("check:")) {
            ((CompoundButton) find(step.substring(6))).toggle();
        } else if (step.startsWith("click:")) {
            String name = step.substring(6);
            View view = findOrNull(name);
            if (view != null && !view.isEnabled()) {
                // A finger on a disabled view does nothing.
                System.out.println("   (" + name + " is disabled: nothing happens)");
            } else if (view != null) {
                // As a finger does: the tap lands on the view or, when it takes no taps itself
                // (a label in a list row), on the nearest enclosing view that does.
                View tapped = view;
                while (!tapped.isClickable() && tapped.getParent() instanceof View) {
                    tapped = (View) tapped.getParent();
                }
                (tapped.isClickable() ? tapped : view).performClick();
            } else if (!Shadows.shadowOf(activity).clickMenuItem(id(name))) {
                throw new IllegalArgumentException("Nothing to click with id " + name);
            }
        } else {
            throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    private void launch(Intent intent) {
        ActivityController<? extends Activity> controller;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // A new task: the screens of the old one end.
            for (int i = stack.size() - 1; i >= 0; i--) {
                stack.get(i).pause().stop().destroy();
            }
            stack.clear();
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        stack.add(controller);
        startedWith.put(controller.get(), intent);
        controller.setup();
    }

    /**
     * Lets millis pass on the app's clock (standing while a call is in flight), starting what the app
     * starts, then waits until its main looper is idle and no stand-in call is under way, for at most
     * SETTLE_BOUND ms.
     */
    private void settle(long millis) {
        long bound = System.currentTimeMillis() + SETTLE_BOUND;
        long passed = 0;
        long calls = -1;
        int quiet = 0;
        do {
            boolean late = System.currentTimeMillis() >= bound;
            boolean busy = !late && (ApiServer.inFlight.get() > 0 || ApiServer.calls.get() != calls || backgroundAtWork());
            calls = ApiServer.calls.get();
            if (busy || passed >= millis) {
                Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            } else {
                Device.idle(0);
                passed += 50;
            }
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                Intent started = Shadows.shadowOf(c.get()).getNextStartedActivity();
                if (started != null && next == null) {
                    next = started;
                }
            }
            if (next != null && next.getComponent() != null
                    && FacebookSignIn.FACEBOOK_ACTIVITY.equals(next.getComponent().getClassName())) {
                facebookStart = next;
            } else if (next != null && next.getComponent() != null) {
                launch(next);
            }
            runServices();
            Permissions.answerGranted(current());
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() && stack.size() > 1) {
                    stack.remove(i);
                    c.pause().stop().destroy();
                    if (i > 0) {
                        deliverResult(c.get(), stack.get(i - 1).get());
                    }
                    if (i == stack.size()) {
                        stack.get(stack.size() - 1).resume();
                    }
                }
            }
            quiet = busy || !Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        } while (passed < millis || quiet < 4 && System.currentTimeMillis() < bound);
    }

    private static final long SETTLE_BOUND = 20_000;

    /** Whether an Rx io thread of the app is running (a call on its way or its answer read). */
    private static boolean backgroundAtWork() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("RxCachedThreadScheduler") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * As the system does: each service the app started is created once and handed its start
     * commands; one that stopped itself is destroyed.
     */
    private void runServices() {
        // Shared with the services the app binds (ServiceBindShadow): one instance of each.
        java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = Services.of().running;
        for (Intent start; (start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (start.getComponent() == null) {
                continue;
            }
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> service =
                    services.get(start.getComponent().getClassName());
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(start.getComponent().getClassName())
                            .asSubclass(android.app.Service.class), start).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(start.getComponent().getClassName(), service);
            }
            service.withIntent(start).startCommand(0, ++serviceStarts);
        }
        services.values().removeIf(service -> {
            boolean stopped = Shadows.shadowOf(service.get()).isStoppedBySelf()
                    && !Services.of().isBound(service.get().getClass().getName());
            if (stopped) {
                service.destroy();
            }
            return stopped;
        });
    }

    /** As the system does: a finished activity started for a result hands its result to its caller. */
    private void deliverResult(Activity finished, Activity caller) {
        Intent intent = startedWith.remove(finished);
        if (caller.isFinishing()) {
            return; // as on a phone, a caller that is itself finishing gets no result
        }
        try {
            Shadows.shadowOf(caller).receiveResult(intent, Shadows.shadowOf(finished).getResultCode(),
                    Shadows.shadowOf(finished).getResultIntent());
        } catch (RuntimeException e) {
            if (e.getMessage() == null || !e.getMessage().contains("No intent matches")) {
                throw e;
            }
            // started with startActivity: no result to hand back
        }
    }

    private Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    private int id(String name) {
        if (name.startsWith("android:")) {
            // Android's own id where the app has one of the same name, e.g. android:select_dialog_listview.
            return RuntimeEnvironment.getApplication().getResources().getIdentifier(name.substring(8), "id", "android");
        }
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) {
            // Android's own ids, e.g. button1 of a dialog.
            id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("No id named " + name);
        }
        return id;
    }

    private View find(String name) {
        View view = findOrNull(name);
        if (view == null) {
            throw new IllegalArgumentException("No view on screen with id " + name);
        }
        return view;
    }

    /**
     * The shown view with that id, looking first in the topmost window (a dialog). "ID#N" is the
     * N-th shown view with that id (from 1, in screen order), e.g. a list row's switch.
     */
    private View findOrNull(String name) {
        if (name.matches(".+#\\d+")) {
            int n = Integer.parseInt(name.substring(name.lastIndexOf('#') + 1));
            List<View> roots = roots();
            List<View> all = Device.shown(roots.get(roots.size() - 1), id(name.substring(0, name.lastIndexOf('#'))));
            return n >= 1 && n <= all.size() ? all.get(n - 1) : null;
        }
        int id = id(name);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = shownWithId(roots.get(i), id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The first shown view with that id (pages of a pager beside the shown one have the same ids). */
    private static View shownWithId(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    /** The current screen's window and the windows above it (dialogs), not those of screens below. */
    private List<View> roots() {
        List<View> below = new ArrayList<>();
        for (int i = 0; i < stack.size() - 1; i++) {
            below.add(stack.get(i).get().getWindow().getDecorView());
        }
        List<View> roots = new ArrayList<>();
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown() && !below.contains(root)) {
                roots.add(root);
            }
        }
        if (roots.isEmpty()) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    private void report(String step) throws Exception {
        Activity activity = current();
        System.out.println("== " + (++shot) + ". " + step + "  [" + activity.getClass().getSimpleName() + "]");
        for (View root : roots()) {
            print(root);
        }
        for (android.app.Notification n : Shadows.shadowOf(
                activity.getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
            System.out.println("   (notification shade) " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + ": " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot));
        View root = roots().get(roots().size() - 1);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (root != decor) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getPath());
    }

    private void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof android.webkit.WebView && view.getId() != View.NO_ID) {
            System.out.println("   web #" + entry(view.getId()) + " " + WebPages.text((android.webkit.WebView) view));
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text instanceof EditText && text.getText().length() == 0 ? "(" + text.getHint() + ")" : text.getText();
            if ((shown == null || shown.length() == 0) && view instanceof CompoundButton && view.getId() != View.NO_ID) {
                shown = "";
            }
            if (shown != null && (shown.length() > 0 || view instanceof CompoundButton)) {
                String name = view.getId() == View.NO_ID ? "" : "#" + entry(view.getId()) + " ";
                String kind = view instanceof EditText ? "input " : view instanceof CompoundButton
                        ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") : view.isClickable() ? "button " : "";
                System.out.println("   " + kind + name + shown.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static String entry(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return Integer.toString(id);
        }
    }
}

package host;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Lets time pass as on a phone: the main looper runs while background threads (network, timers) work. */
public final class Device {

    private Device() {
    }

    /** Gives the installed app a signing certificate, as every app on a phone has. */
    public static void install() {
        PackageInfo info = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.signatures = new Signature[] {new Signature("3082010a0282010100c0ffee".getBytes())};
        // A phone has an accelerometer (the scanner reads how the phone is held).
        android.hardware.SensorManager sensors = (android.hardware.SensorManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        if (sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER) == null) {
            Shadows.shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(
                    android.hardware.Sensor.TYPE_ACCELEROMETER));
        }
        // A new process: the Facebook SDK's background requests get a pool of their own (by default
        // they share AsyncTask's pool, which the requests that earlier tests left waiting on their
        // ended main loopers fill up).
        com.facebook.FacebookSdk.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        // A new process: Butterknife's click debounce starts open (a test that ended right after a
        // click leaves it shut, its reopening still queued on the old main looper).
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger drags down over the view from near its top (a pull to refresh), then lets go. */
    public static void pullDown(android.view.View view) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = 10f;
        float end = view.getHeight() * 0.8f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE,
                    x, y + (end - y) * i / 10, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, x, end, 0));
        // The screen keeps drawing frames, which runs the views' animations (the spinner settling)
        // to their end.
        runAnimations(view, android.view.animation.AnimationUtils.currentAnimationTimeMillis());
    }

    private static void runAnimations(android.view.View view, long now) {
        android.view.animation.Animation animation = view.getAnimation();
        if (animation != null) {
            animation.getTransformation(now, new android.view.animation.Transformation());
            animation.getTransformation(now + 10_000, new android.view.animation.Transformation());
            // As a drawn frame does when a view's animation has run out.
            view.clearAnimation();
            try {
                java.lang.reflect.Method end = android.view.View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                runAnimations(((android.view.ViewGroup) view).getChildAt(i), now);
            }
        }
    }

    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The shown views with that id below the view, in screen order (a list's rows, their switches). */
    public static List<android.view.View> shown(android.view.View view, int id) {
        List<android.view.View> found = new ArrayList<>();
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.addAll(shown(((android.view.ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }
}

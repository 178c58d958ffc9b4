package host;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * A surface view as a phone's window system handles it: once the view is attached and laid out,
 * its surface is created and sized (surfaceCreated, then surfaceChanged to the view's size), which
 * Robolectric's own shadow never does. Registered in robolectric.properties.
 */
@Implements(SurfaceView.class)
public class SurfaceShadow extends ShadowSurfaceView {

    @RealObject
    private SurfaceView view;

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        view.post(this::createSurface);
    }

    private void createSurface() {
        if (!view.isAttachedToWindow()) {
            return;
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // Not laid out yet: the window system waits for the next frame.
            view.postDelayed(this::createSurface, 16);
            return;
        }
        FakeSurfaceHolder holder = getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new java.util.ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
    }
}

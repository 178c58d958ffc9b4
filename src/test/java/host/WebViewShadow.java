package host;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

/**
 * A web view as a phone's web engine lays it out and draws it: it takes the size its layout gives
 * it (Robolectric's stays 0 x 0), and shows its page's text (host.WebPages) on white, so that a
 * screenshot or a capture of the view shows the page. Registered in robolectric.properties.
 */
@Implements(WebView.class)
public class WebViewShadow extends ShadowWebView {

    @RealObject
    private WebView view;

    private String drawnUrl;
    private String drawnText = "";

    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReflectionHelpers.callInstanceMethod(View.class, view, "setMeasuredDimension",
                ReflectionHelpers.ClassParameter.from(int.class, View.getDefaultSize(0, widthMeasureSpec)),
                ReflectionHelpers.ClassParameter.from(int.class, View.getDefaultSize(0, heightMeasureSpec)));
    }

    /** The frame a layout gives it (the engine's delegate that WebView hands it to keeps nothing here). */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return Reflector.reflector(ViewFrame.class, view).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        String url = getLastLoadedUrl();
        if (url != null && !url.equals(drawnUrl)) {
            drawnUrl = url;
            drawnText = WebPages.text(view);
        }
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        ink.setColor(Color.BLACK);
        ink.setTextSize(16 * view.getResources().getDisplayMetrics().density);
        float line = ink.getTextSize() * 1.5f;
        float y = line;
        StringBuilder row = new StringBuilder();
        for (String word : drawnText.split("\\s+")) {
            if (row.length() > 0 && ink.measureText(row + " " + word) > view.getWidth() - 24) {
                canvas.drawText(row.toString(), 12, y, ink);
                y += line;
                row.setLength(0);
            }
            row.append(row.length() > 0 ? " " : "").append(word);
        }
        canvas.drawText(row.toString(), 12, y, ink);
    }
}

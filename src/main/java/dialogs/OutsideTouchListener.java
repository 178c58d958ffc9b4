/*
 * Turns touches that fall outside a dialog's content into events that are passed to
 * Dialog.onTouchEvent. Content bounds are the content view's position offset by the left and top
 * taken from a rect at construction. A touch inside returns false so normal handling goes on; any
 * other touch is cloned, rewritten and handed to the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener  implements View.OnTouchListener {
    public final int top;
    public final int left;
    public final int touchSlop;
    public final Dialog dialog;

    public OutsideTouchListener(Dialog dialog, Rect boundsView) {
        this.dialog = dialog;
        this.left = boundsView.left;
        this.top = boundsView.top;
        ViewConfiguration configuration = ViewConfiguration.get(dialog.getContext());
        // The window touch slop, scaled for screen density, sets how far outside the window the
        // rewritten point is placed.
        this.touchSlop = configuration.getScaledWindowTouchSlop();
    }
    @Override public boolean onTouch(View v, MotionEvent event) {
        final View content =  v.findViewById( android.R.id.content);
        // content bounds
        final int contentLeft = content.getLeft() + left;
        // Example: a left offset of 20, content left of 10 and width of 300 give an x range of 30
        // to 330.
        final int contentRight =  contentLeft + content.getWidth();
        final int contentTop =  top + content.getTop();
        final int contentBottom =   contentTop + content.getHeight();

       boolean containstouch = ( new RectF(contentLeft, contentTop, contentRight, contentBottom)).contains(event.getX(), event.getY());
        // Touches inside the content view are not handled here
       if(containstouch)  {
           return false;
       }

        // Clone the event
        MotionEvent cloned =  MotionEvent.obtain(event);
        // On releases before P, this action is overwritten just below with ACTION_DOWN.
        if(event.getAction() == MotionEvent.ACTION_UP ) {
            cloned.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            cloned.setAction(MotionEvent.ACTION_DOWN);
            // Before P, the event becomes a DOWN at one pixel beyond the slop above and left of
            // the window origin, so a bounds check that allows for slop still finds it outside.
            cloned.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
      // Reports a click on the view for each outside touch before the event is handed to the
      // dialog.
      v.performClick();


       return dialog.onTouchEvent(cloned);
    }



}

/*
 * Expands or collapses a container when clicked and switches an arrow icon to match the new state.
 */
package app.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kantarworldpanel.shoppix.R;

public final class ArrowToggleListener implements View.OnClickListener {
    /**
     * variant only selects a switch branch. container is the view shown or hidden, and arrow is
     * the icon updated with it.
     */
    public final LinearLayout container; public final ImageView arrow; public final int variant;
    public ArrowToggleListener(LinearLayout container, ImageView arrow, int variant){
        this.container=container; this.arrow=arrow; this.variant=variant;
    }
    /**
     * Every variant runs the same toggle. A GONE container becomes VISIBLE with the up arrow, and
     * any other state, INVISIBLE included, becomes GONE with the down arrow. The icon is always
     * set from the new state, so after any click the arrow matches the container.
     */
    @Override public void onClick(View v) {
        switch (variant) {
            case 0: {
                // Visibility is read from the view on each click rather than kept in a flag, so
                // the listener holds no state of its own.
                if (container.getVisibility() == View.GONE) {
                    container.setVisibility(View.VISIBLE);
                    arrow.setImageResource(R.drawable.arrow_up);
                } else {
                    container.setVisibility(View.GONE);
                    arrow.setImageResource(R.drawable.arrow_down);
                }
                break;
            }
            case 1: {
                if (container.getVisibility() == View.GONE) {
                    container.setVisibility(View.VISIBLE);
                    arrow.setImageResource(R.drawable.arrow_up);
                } else {
                    container.setVisibility(View.GONE);
                    arrow.setImageResource(R.drawable.arrow_down);
                }
                break;
            }
            case 2: {
                if (container.getVisibility() == View.GONE) {
                    container.setVisibility(View.VISIBLE);
                    arrow.setImageResource(R.drawable.arrow_up);
                } else {
                    container.setVisibility(View.GONE);
                    arrow.setImageResource(R.drawable.arrow_down);
                }
                break;
            }
            default: {
                if (container.getVisibility() == View.GONE) {
                    container.setVisibility(View.VISIBLE);
                    arrow.setImageResource(R.drawable.arrow_up);
                } else {
                    container.setVisibility(View.GONE);
                    arrow.setImageResource(R.drawable.arrow_down);
                }
                break;
            }
        }
    }
}

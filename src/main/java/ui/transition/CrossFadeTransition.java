/*
 * Animates an ImageView from its current drawable to a new one over 300 ms. It also acts as a
 * TransitionFactory that returns itself for every data source.
 */
package ui.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import ui.target.ImageTarget;

public final class CrossFadeTransition implements ViewTransition, TransitionFactory {
    @Override
    public boolean transition(Object model, ImageTarget target) {
        Drawable drawable = (Drawable) model;
        ImageView view = target.imageView;

        Drawable from = view.getDrawable();
        // With no current drawable, the fade starts from a transparent ColorDrawable (color 0), so
        // the new image fades in from nothing.
        if (from == null) {
            from = new ColorDrawable(0);
        }
        Drawable[] drawableArr = new Drawable[]{from, drawable};
        TransitionDrawable transitionDrawable = new TransitionDrawable(drawableArr);
        // With cross-fade off, the first layer stays drawn while the second fades in over it.
        transitionDrawable.setCrossFadeEnabled(false);
        int duration = 300;
        transitionDrawable.startTransition(duration);
        view.setImageDrawable(transitionDrawable);
        return true;
    }
    @Override
    public ViewTransition transitionFor(int dataSource) {
        return this;
    }
}

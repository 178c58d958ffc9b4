/*
 * A transition that never animates and always returns false; it also holds shared single instances
 * of itself and of CrossFadeTransition.
 */
package ui.transition;

import ui.target.ImageTarget;

public final class NoTransition implements ViewTransition {
    public static final NoTransition NO_TRANSITION = new NoTransition();
    public static final CrossFadeTransition CROSS_FADE = new CrossFadeTransition();
    @Override
    public final boolean transition(Object model, ImageTarget target) {
        return false;
    }
}

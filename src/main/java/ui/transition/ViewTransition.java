/*
 * Applies a loaded model to an ImageTarget, and the boolean reports whether it set the display
 * itself.
 */
package ui.transition;

import ui.target.ImageTarget;

public interface ViewTransition {
    boolean transition(Object model, ImageTarget target);
}

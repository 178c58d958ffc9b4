/*
 * Maps a data-source code to the ViewTransition used to display an image.
 */
package ui.transition;

public interface TransitionFactory {
    ViewTransition transitionFor(int dataSource);
}

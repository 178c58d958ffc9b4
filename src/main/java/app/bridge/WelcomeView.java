/*
 * Declares no members of its own; TaldanexResponseConsumer casts the view to it.
 */
package app.bridge;

import com.valbelio.kantar.shared.android.MvpView;

public interface WelcomeView
        extends MvpView {
}

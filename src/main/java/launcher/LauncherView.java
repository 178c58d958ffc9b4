/*
 * Marker view contract for the launcher screen, adding nothing to MvpView.
 */
package launcher;

import com.valbelio.kantar.shared.android.MvpView;

public interface LauncherView extends MvpView {
}

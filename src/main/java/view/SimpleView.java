/*
 * Marker view type adding no members to MvpView.
 */
package view;

import com.valbelio.kantar.shared.android.MvpView;

public interface SimpleView extends MvpView {
}

/*
 * Marker view type adding nothing to MvpView; the presenter casts to it.
 */
package app.core;

import com.valbelio.kantar.shared.android.MvpView;

public interface ReceiptView extends MvpView {
}

/*
 * Marker view type for postcode lookup, adding nothing to MvpView.
 */
package postcode;

import com.valbelio.kantar.shared.android.MvpView;

public interface PostcodeLookupView extends MvpView {
}

/*
 * Marker view type for notifications, adding nothing to MvpView.
 */
package notification;

import com.valbelio.kantar.shared.android.MvpView;

public interface NotificationView extends MvpView {
}

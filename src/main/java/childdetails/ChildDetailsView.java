package childdetails;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View of the children step of the demographic household flow.
 */
public interface ChildDetailsView extends MvpView {
}

/*
 * Empty MvpView subtype that types the tutorial presenter's view.
 */
package tutorial;

import com.valbelio.kantar.shared.android.MvpView;

public interface TutorialView extends MvpView {}

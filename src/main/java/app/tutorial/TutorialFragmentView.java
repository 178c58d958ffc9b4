package app.tutorial;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * The tutorial view.
 */
public interface TutorialFragmentView extends MvpView {

}

/*
 * Sign-in presenter holding a ProfileWebApi and a mutable lastEmail.
 */
package signin;

import app.actions.ErrorHandler;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

import profile.ProfileWebApi;

public final class SignInPresenter extends BaseFeedbackPresenter<SignInView> {

  /**
   * Built with this presenter and code 13; SignInConsumer sends failures here.
   */
  public final ErrorHandler retryAction = new ErrorHandler(this, 13);
  public final ProfileWebApi dataService;
  public String lastEmail;

  public SignInPresenter(ProfileWebApi dataService) {
    this.dataService = dataService;
  }
}

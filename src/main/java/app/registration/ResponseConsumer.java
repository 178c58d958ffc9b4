/*
 * Consumes successful results in the registration flow and picks how to read each value by the id
 * set at construction. For a nonce payload it logs the nonce and, when the nonce is present,
 * forwards it with the stored request to sendNonce. For a screening response it either calls
 * checkTaldaNex again with the same request or stops the flow.
 */
package app.registration;

import com.valbelio.kantar.feature.taldanex.model.TaldanexResponse;
import com.valbelio.kantar.feature.launcher.registration.RegistrationFragment;
import com.valbelio.kantar.shared.webapi.profile.model.NonceResponsePayload;

import request.RegistrationRequest;
import io.reactivex.rxjava3.functions.Consumer;
import app.auth.ProxyHolder;
import waitlist.ValidationErrorEvent;

/**
 * Id 0 reads a NonceResponsePayload; any other id reads a TaldanexResponse.
 */
public final class ResponseConsumer
    implements Consumer
{
  public final int id;
  public final RegistrationPresenter target;
  public final RegistrationRequest request;

  public ResponseConsumer(RegistrationPresenter target, RegistrationRequest request, int id)
  {
    this.id = id;
    this.target = target;
    this.request = request;
  }

  @Override public void accept(Object value)
  {
    switch (id)
    {
      case 0:
        final NonceResponsePayload nonceResponsePayload = (NonceResponsePayload) value;
        Object[] debugArguments = { nonceResponsePayload.getNonce() };
        ProxyHolder.logDebug(debugArguments);
        // A null nonce skips sendNonce, so no integrity token is requested for this payload.
        if(nonceResponsePayload.getNonce() != null)
        {
          final String nonce = nonceResponsePayload.getNonce();
          target.sendNonce(request, nonce);
        }
        break;
      default:
        final TaldanexResponse taldanexResponse = (TaldanexResponse) value;
        // An allowed user continues to checkTaldaNex. Otherwise progress is hidden and a
        // validation error keyed to "email" is posted.
        if(taldanexResponse.mAllowUser)
        {
          target.checkTaldaNex(request);
        }
        else
        {
          ((RegistrationView) target.getView()).hideProgressDialog();
          final RegistrationView view = (RegistrationView) target.getView();
          ((RegistrationFragment)view).getPresenter().getEventBus().post(new ValidationErrorEvent(null, null, "email"));
        }
        break;
    }
  }
}

/*
 * Receives the result of a Facebook login: cancel and error both log out and write a log line.
 * Success stores the access token in the fragment's pendingEmail and starts an asynchronous Graph
 * "me" request, whose answer goes to DispatchingCallback.onCompleted with this object as target.
 */
package app.bridge;

import android.os.Bundle;
import android.util.Log;

import com.valbelio.kantar.feature.launcher.welcome.WelcomeFragment;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public final class FacebookLoginCallback implements FacebookCallback {

    public final WelcomeFragment fragment;

    public FacebookLoginCallback(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        LoginManager.getInstance().logOut();
        Log.e("FacebookAcc", "cancel");
    }

    @Override
    public void onError(FacebookException e) {
        LoginManager.getInstance().logOut();
        Log.e("FacebookAcc", "on error: " + e.toString());
    }

    @Override
    public void onSuccess(Object o) {
        LoginResult loginResult = (LoginResult) o;

        fragment.pendingEmail = loginResult.getAccessToken().getToken();
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new DispatchingCallback(this, 0));
        Bundle parameters = new Bundle();
        // Five profile fields are requested, though onCompleted reads only the email.
        parameters.putString("fields", "id, name, email, gender, birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }
}

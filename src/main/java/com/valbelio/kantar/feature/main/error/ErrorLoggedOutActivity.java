package com.valbelio.kantar.feature.main.error;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kantarworldpanel.shoppix.R;

import base.BaseActivity;

import io.realm.d_2;
import io.realm.u_2;

import app.common.util.ViewUtils;

/**
 * Class to handle the error when the user is logged out from the app
 */
public class ErrorLoggedOutActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_logged_out);

        // Binding must come after setContentView, because the click handler is looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_error_view)
    public void onLogBackInButtonClicked() {
        d_2 realm = u_2.Q();

        try {
            realm.a();
            realm.s();
            realm.n();
        } catch (Exception e) {
            // Errors in the database calls are ignored; the app restarts either way
        } finally {
            // The realm is closed whenever it is still open, even when one of the calls above
            // throws.
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }

        // The restart runs whether or not the database calls succeeded.
        ViewUtils.restartApp(this);
    }
}

package com.valbelio.kantar.feature.main.error;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kantarworldpanel.shoppix.R;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;

import app.common.util.ViewUtils;

/**
 * Class to handle the error when the user is logged out from the app
 */
public class ErrorLoggedOutActivity extends AppCompatActivity {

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
        Realm realm = Realm.getDefaultInstance();

        try {
            realm.beginTransaction();
            realm.deleteAll();
            realm.commitTransaction();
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

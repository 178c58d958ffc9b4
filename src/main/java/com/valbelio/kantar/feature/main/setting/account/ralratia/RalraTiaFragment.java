/*
 * Shows the account's e-mail addresses as a radio list so the user can pick one as the
 * communication address. Each resume fetches the list through the presenter's web API, and a
 * response consumer fills emailList and the radio group. A checked-change listener enables the
 * continue button. Continue reads the selected address and asks for confirmation in a dialog whose
 * listener receives it.
 */
package com.valbelio.kantar.feature.main.setting.account.ralratia;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.account.ApiCallMapper;
import app.ralratia.RalraTiaWebApi;

import com.valbelio.kantar.feature.main.setting.account.ralratia.model.RalraTia;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import dialogs.EmailConfirmListener;
import app.ralratia.RalraTiaPresenter;
import app.ralratia.RalraTiaView;
import app.ralratia.PresenterCallback;

public class RalraTiaFragment extends BaseFragment implements RalraTiaView {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.rgEmails)
    RadioGroup rgEmails;

    @BindView(R.id.email_notif_continue)
    Button email_notif_continue;

    /**
     * Copy of the last fetched list, replaced on every successful response; it is null until the
     * first one arrives.
     */
    public ArrayList<RalraTia> emailList;

    public RalraTiaFragment() {
    }

    public RalraTiaFragment(int i) {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_email_notifications;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rgEmails.setOnCheckedChangeListener(new RalraTiaCheckedChangeListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.setting_email_for_notif);
        showHomeAsUp();
        RalraTiaPresenter ralraTiaPresenter = (RalraTiaPresenter) getPresenter();
        RalraTiaWebApi webApi = ralraTiaPresenter.webApi;
        String accessToken = webApi.getAccessToken();
        String apimSubscriptionKey = webApi.getAPIMSubscriptionKey();
        // Because the fetch happens in onResume, the list reloads every time the screen returns,
        // not only on first display.
        Observable emails = webApi.client.getEmails(accessToken, apimSubscriptionKey);
        DispatchingFunction dispatchingFunction = new DispatchingFunction(webApi, 18);

        ralraTiaPresenter.addSubscription(
                emails
                        .onErrorResumeNext(new ApiCallMapper(webApi, dispatchingFunction, 2))
                        .compose(DefaultRxSchedulersApplier.applySchedulers())
                        .doOnSubscribe(new PresenterCallback(ralraTiaPresenter, 3))
                        .subscribe(
                                new RalraTiaResponseConsumer(ralraTiaPresenter),
                                new PresenterCallback(ralraTiaPresenter, 4)
                        )
        );
    }

    @OnClick(R.id.email_notif_continue)
    public void onRalraTiaContinue(){
        int checkedId = rgEmails.getCheckedRadioButtonId();

        // getCheckedRadioButtonId gives -1 when nothing is selected. The lookup also catches an id
        // whose button has left the view, for example after a reload removed all buttons.
        if (checkedId == -1 || getView().findViewById(checkedId) == null) {
            // No Radio button is selected
            Toast.makeText(getActivity(),
                    getActivity().getString(R.string.setting_email_notif_atleast_one_email_select),
                    Toast.LENGTH_SHORT).show();
        }else {
            // There is atleast one check radio button
            RadioButton radioButton = (RadioButton) getView().findViewById(checkedId);
            // The address is trimmed, so stray spaces around the text do not reach the
            // confirmation.
            String selectedEmail = radioButton.getText().toString().trim();
            // Ask the user to confirm the selected e-mail before it is saved
            RalraTiaFragment view = (RalraTiaFragment) ((RalraTiaPresenter) getPresenter()).getView();
            // Nothing is saved here; the OK and Cancel choices go to EmailConfirmListener, which
            // holds the chosen address.
            view.showGenericMessageDialog("",
                    view.getActivity().getString(R.string.setting_email_confirmation, selectedEmail),
                    view.getActivity().getString(R.string.date_picker_ok_button),
                    view.getActivity().getString(R.string.cancel),
                    new EmailConfirmListener(view, selectedEmail, 27, false));
        }
    }

}

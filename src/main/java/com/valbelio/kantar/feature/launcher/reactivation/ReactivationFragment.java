/*
 * Shows the reactivation terms screen and sends the reactivation request once the user accepts.
 * onFragmentViewCreated runs first and copies the access token, refresh token and account type
 * from the arguments into the presenter, where the done button later reads them. It also turns the
 * first and last bracketed parts of the terms text into clickable, underlined, bold spans. On
 * done, an unchecked box yields an inline error, while a checked box starts an RxJava chain whose
 * values and errors go to consumers built around the presenter.
 */
package com.valbelio.kantar.feature.launcher.reactivation;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.launcher.registration.webapi.model.AccountPayload;
import com.valbelio.kantar.feature.main.home.webapi.RetryCallFunction;
import com.valbelio.kantar.shared.KantarApp;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;
import com.kantarworldpanel.shoppix.R;

import app.errors.ResultConsumer;
import app.reactivation.ReactivationLinkSpan;
import app.reactivation.ReactivationPresenter;
import app.reactivation.ProfileEmailConsumer;
import app.reactivation.ReactivationView;
import app.registration2.RegistrationRepository;
import app.common.util.ViewUtils;

public class ReactivationFragment extends BaseFragment implements ReactivationView {
    public static final int EMAIL_TYPE = 0;

    /**
     * Set from the arguments in onFragmentViewCreated. EMAIL_TYPE selects the email terms wording,
     * and any other value selects the Facebook wording.
     */
    public int accountType;

    @BindView(R.id.terms_accepted_checkbox)
    CheckBox termsAcceptedCheckbox;

    @BindView(R.id.terms_textview)
    TextView termsTextView;

    @BindView(R.id.reactivation_text_view_error)
    TextView errorTermsConditions;

    public ReactivationFragment() {}

    public ReactivationFragment(int i) {}

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_account_reactivate_user;
    }

    @OnClick(R.id.registration_button_back)
    public void onButtonBackClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.registration_button_done)
    public void onButtonDoneClick() {
        ViewUtils.hideKeyboard(getActivity());
        errorTermsConditions.setVisibility(View.GONE);
        boolean checked = termsAcceptedCheckbox.isChecked();
        ReactivationPresenter presenter = (ReactivationPresenter) getPresenter();
        if (!checked) {
            ReactivationView reactivationView = presenter.getView();
            // Type 1 gets the Facebook wording. Every other type, including EMAIL_TYPE, gets the
            // plain wording, with the minimum age filled in.
            int errorResId = presenter.type == 1 ? R.string.error_fb_registration_terms_not_accepted
                    : R.string.error_terms_not_accepted;
            // The presenter's view is cast back to this fragment type, so it must be a
            // ReactivationFragment.
            ReactivationFragment fragment = (ReactivationFragment) reactivationView;
            fragment.errorTermsConditions.setText(fragment.getActivity().getString(errorResId, KantarApp.minAge));
            fragment.errorTermsConditions.setVisibility(View.VISIBLE);
        } else {
            presenter.getView().showProgressDialog();
            String accessToken = presenter.accessToken;
            String refreshToken = presenter.refreshToken;
            RegistrationRepository repository = presenter.api;
            AccountPayload payload = new AccountPayload("Live");
            // The reactivate call uses the access token stored in onFragmentViewCreated, and the
            // retry step also receives the refresh token. The presenter's scheduler transform is
            // applied before the doOnNext and dispatch steps. The two consumers take the next
            // value and the error, and the resulting disposable is handed to the presenter through
            // addSubscription.
            presenter.addSubscription(repository.registrationApi.reactivate(accessToken, repository.getAPIMSubscriptionKey(), payload)
                    .flatMap(new RetryCallFunction(repository, accessToken, refreshToken, 4))
                    .compose(presenter.schedulers.apply()).doOnNext(new ResultConsumer(8))
                    .flatMap(new DispatchingFunction(presenter, 9))
                    .subscribe(new ProfileEmailConsumer(presenter, 0), new ProfileEmailConsumer(presenter, 1)));
        }
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        String accessToken = getArguments().getString("com.shoppix.accessToken");
        String refreshToken = getArguments().getString("com.shoppix.refreshToken");
        accountType = getArguments().getInt("com.shoppix.type");
        ReactivationPresenter presenter = (ReactivationPresenter) getPresenter();
        presenter.accessToken = accessToken;
        presenter.refreshToken = refreshToken;
        presenter.type = accountType;
        if (accountType == EMAIL_TYPE) {
            termsTextView.setText(getActivity().getString(R.string.reactivate_user_email_tc, KantarApp.minAge));
        } else {
            termsTextView.setText(getActivity().getString(R.string.reactivate_user_fb_tc, KantarApp
                    .minAge));
        }

        // Bracket positions are taken before the brackets are replaced, and each bracket becomes
        // one space, so the text keeps its length and the indices still fit. For "Accept [Terms]
        // and [Privacy]", the first span covers 7 to 14 and the second covers 19 to 28, spaces
        // included.
        String pp = termsTextView.getText().toString();
        // With no bracket, indexOf gives -1, which is an invalid span start. With a single pair,
        // both spans cover the same words.
        int fOpigin = pp.indexOf("[");
        int fendPrivacy = pp.indexOf("]") + 1;

        int vOpigin = pp.lastIndexOf("[");
        int vendPrivacy = pp.lastIndexOf("]") + 1;
        // replaceAll takes a regular expression, so the brackets are escaped.
        String url = pp.replaceAll("\\[", " ").replaceAll("\\]", " ");
        SpannableString preface = new SpannableString(url);

        ReactivationLinkSpan clickableTermsConditions = new ReactivationLinkSpan(this, 0);

        ReactivationLinkSpan clickablePrivacyPolicy = new ReactivationLinkSpan(this, 1);

        preface.setSpan(clickableTermsConditions, fOpigin, fendPrivacy, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        preface.setSpan(new UnderlineSpan(), fOpigin, fendPrivacy, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        preface.setSpan(new StyleSpan(Typeface.BOLD), fOpigin, fendPrivacy, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        preface.setSpan(clickablePrivacyPolicy, vOpigin, vendPrivacy, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        preface.setSpan(new UnderlineSpan(), vOpigin, vendPrivacy, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        preface.setSpan(new StyleSpan(Typeface.BOLD), vOpigin, vendPrivacy, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // BufferType.SPANNABLE keeps the spans. LinkMovementMethod is what lets the TextView pass
        // taps on to clickable spans.
        termsTextView.setText((preface), TextView.BufferType.SPANNABLE);
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

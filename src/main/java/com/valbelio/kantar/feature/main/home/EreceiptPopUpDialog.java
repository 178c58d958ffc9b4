/*
 * Shows a modal prompt with server-provided texts and styling, in which bonus-point placeholders
 * are filled from the presenter. The prompt also shows one email address from a list that the user
 * can step through, copy to the clipboard, or confirm. `onCreateView` binds the views and stores
 * the email `TextView` in a static field. It then reads a feature toggle that may disable the
 * confirm button, applies styling and asks the presenter for the email list. The static
 * `updateEmail` fills the shared static array and text, and the "another" button walks the array,
 * fetching again on every third press. Because both the array and the view are static, they are
 * shared by every instance of this class.
 */
package com.valbelio.kantar.feature.main.home;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.util.FontUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valbelio.kantar.feature.main.home.webapi.model.EreceiptDialogStrings;
import com.valbelio.kantar.feature.main.setting.ereceipt.model.ActiveEReceiptResponse;
import com.kantarworldpanel.shoppix.R;

import util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.FeatureToggleStore;
import app.featureflag.ToggleState;

@SuppressLint("ValidFragment")
public class EreceiptPopUpDialog extends DialogFragment {

    @BindView(R.id.btn_ok)
    Button btnOk;

    @BindView(R.id.btn_another)
    TextView btnAnother;

    @BindView(R.id.body_text_message)
    TextView bodyTextMessage;


    @BindView(R.id.body_text_message_title)
    TextView bodyTextMessageTitle;

    @BindView(R.id.receipt_header_text)
    TextView topSubTitle;


    @BindView(R.id.ivLogo)
    ImageView logo;

    @BindView(R.id.logo_title)
    TextView topTitle;

    HomeFragmentPresenter mPresenter;
    EreceiptDialogStrings dialogStrings;
    /**
     * Static so that the static `updateEmail` can reach it; it points to the email view of the
     * most recently created dialog.
     */
    public static TextView userSelectedEmail;
    /**
     * Set by `updateEmail`, and set back to null when the "another" button triggers a new fetch.
     */
    public static String[] stringEmailArray;
    /**
     * Starts at 1 because `updateEmail` already shows element 0.
     */
    private int currentIndex = 1;

    /**
     * Copies the shown address as plain text under the label "text"; an empty text copies nothing.
     */
    @OnClick(R.id.user_selected_email)
    public void copyUserSelectedEmail() {
        if (!StringUtils.isEmpty(userSelectedEmail.getText().toString())) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", userSelectedEmail.getText().toString());
            clipboard.setPrimaryClip(clip);
        }
    }

    @OnClick(R.id.btn_another)
    public void onSeeAnotherOptionClicked() {
            // Trace for three or more addresses: element 0 is shown and the index is 1. The first
            // press shows [1] (index 2), and the second shows [2] (index 3). The third press finds
            // 3 % 3 == 0, so it clears the array, resets the index to 1 and requests the list
            // again.
            if (currentIndex % 3 == 0) {
                stringEmailArray = null;
                currentIndex = 1;
                mPresenter.getUserActiveSubmissionEmail();
            } else {
                displayNextEmailString();
            }

        }

    @OnClick(R.id.btn_ok)
    public void onContinueButtonClicked() {
        // Sends whichever address is currently shown, then closes the dialog.
        mPresenter.submitSelectedEmail(userSelectedEmail.getText().toString());
        dismiss();
    }


    /** Used when the system rebuilds the dialog (rotation, restore); it then closes. */
    public EreceiptPopUpDialog() {
    }

    public EreceiptPopUpDialog(HomeFragmentPresenter mainActivityPresenter, EreceiptDialogStrings aDialogStrings) {
        this.mPresenter = mainActivityPresenter;
        this.dialogStrings = aDialogStrings;
    }


    /**
     * Read once in each `onCreateView`; it decides whether the confirm button starts disabled.
     */
    ToggleState activeSubmissionPopUpStatus;
    static FeatureToggleStore featureConfigManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt by the system without its presenter and texts, it is not shown and closes.
        if (mPresenter == null) {
            setShowsDialog(false);
            dismiss();
            return null;
        }
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_ereceipt_dialog, container, false);
        ButterKnife.bind(this, view);
        // Assigned by hand because the generated binding attaches only a click listener to this
        // view and sets no field for it.
        userSelectedEmail = view.findViewById(R.id.user_selected_email);
        setCancelable(false);
        featureConfigManager= FeatureFlags.flags;
        activeSubmissionPopUpStatus = featureConfigManager.getToggle(FeatureFlag.activeSubmissionPopUp);
        setupFonts(dialogStrings);
        setupFontSizes(dialogStrings);
        setupTexts(dialogStrings);
        setupFontColors(dialogStrings);
        setupImages(dialogStrings);

        // The comparison uses the enum's position, so reordering the constants of `ToggleState`
        // would change which state disables the button.
        if (activeSubmissionPopUpStatus.ordinal() == 1) {
            btnOk.setClickable(false);
            btnOk.setEnabled(false);
            btnOk.setAlpha(.3f);
        }
        // Requested last so that `userSelectedEmail` is already assigned when `updateEmail` writes
        // to it.
        mPresenter.getUserActiveSubmissionEmail();

        return view;
    }

    public static void updateEmail(ActiveEReceiptResponse aActiveEReceiptResponse) {
        // Only a response with more than one address replaces the array and the shown text; with
        // one or zero, the previous text and array stay.
        if (aActiveEReceiptResponse.getEmail().length > 1) {
            stringEmailArray = aActiveEReceiptResponse.getEmail();
            userSelectedEmail.setText(stringEmailArray[0]);
        }
    }



    private void displayNextEmailString() {
        // the list may not have been loaded yet
        if (stringEmailArray != null && currentIndex < stringEmailArray.length) {
            userSelectedEmail.setText(stringEmailArray[currentIndex]);
            currentIndex++;
        }
    }

    private void setupFonts(EreceiptDialogStrings mainActivityStrings) {
        setTypeface(topTitle, mainActivityStrings.getTopTitle().getFont().getWeight());
        setTypeface(topSubTitle, mainActivityStrings.getTopSubTitle().getFont().getWeight());
        setTypeface(btnAnother, mainActivityStrings.getOptionButtonTitle().getFont().getWeight());
        setTypeface(bodyTextMessageTitle, mainActivityStrings.getBottomTitle().getFont().getWeight());
        setTypeface(bodyTextMessage, mainActivityStrings.getBottomSubTitle().getFont().getWeight());
        setTypeface(btnOk, mainActivityStrings.getConfirmButtonTitle().getFont().getWeight());
    }

    private void setupFontSizes(EreceiptDialogStrings mainActivityStrings) {
        setTextSize(topTitle, mainActivityStrings.getTopTitle().getFont().getFontSize());
        setTextSize(topSubTitle, mainActivityStrings.getTopSubTitle().getFont().getFontSize());
        setTextSize(btnAnother, mainActivityStrings.getOptionButtonTitle().getFont().getFontSize());
        setTextSize(bodyTextMessageTitle, mainActivityStrings.getBottomTitle().getFont().getFontSize());
        setTextSize(bodyTextMessage, mainActivityStrings.getBottomSubTitle().getFont().getFontSize());
        setTextSize(btnOk, mainActivityStrings.getConfirmButtonTitle().getFont().getFontSize());
    }

    private void setupTexts(EreceiptDialogStrings mainActivityStrings) {
        setText(topTitle, mainActivityStrings.getTopTitle().getText());
        setText(topSubTitle, mainActivityStrings.getTopSubTitle().getText());
        setText(btnAnother, mainActivityStrings.getOptionButtonTitle().getText());
        setText(bodyTextMessageTitle, mainActivityStrings.getBottomTitle().getText());
        setText(btnOk, mainActivityStrings.getConfirmButtonTitle().getText());
        // Example: "Get [ActiveSubmissionToken] plus [TimeBonusToken]" with points 10 and 5
        // becomes "Get 10 plus 5". The message is set directly as plain text, and a null text
        // leaves the layout's text.
        if (mainActivityStrings.getBottomSubTitle().getText() != null) {

            String message = mainActivityStrings.getBottomSubTitle().getText().replace("[ActiveSubmissionToken]", mPresenter.getReceiptSubmissionPoints().toString()).replace("[TimeBonusToken]", mPresenter.getTimeBonusPoints().toString());
            bodyTextMessage.setText(message);

        }
    }


    private void setupFontColors(EreceiptDialogStrings mainActivityStrings) {
        setTextColor(topTitle, mainActivityStrings.getTopTitle().getFont().getColor());
        setTextColor(topSubTitle, mainActivityStrings.getTopSubTitle().getFont().getColor());
        setTextColor(btnAnother, mainActivityStrings.getOptionButtonTitle().getFont().getColor());
        setTextColor(bodyTextMessageTitle, mainActivityStrings.getBottomTitle().getFont().getColor());
        setTextColor(bodyTextMessage, mainActivityStrings.getBottomSubTitle().getFont().getColor());
        setTextColor(btnOk, mainActivityStrings.getConfirmButtonTitle().getFont().getColor());
    }

    /**
     * With no image there is no else branch, so the logo keeps whatever the layout shows.
     */
    private void setupImages(EreceiptDialogStrings mainActivityStrings) {
        if (mainActivityStrings.getImageActiveSubmission() != null) {
            ((RequestBuilder) Glide.with(getActivity().getApplicationContext()).load(mainActivityStrings.getImageActiveSubmission())
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(logo);
        }
    }

    /**
     * Unlike the baby prompt, text is set as plain text here, so HTML tags would show literally.
     */
    private void setText(TextView textView, String aText) {
        if (aText != null) {
            textView.setText(aText);
        }
    }

    private void setTextColor(TextView textView, String aFontColor) {
        if (aFontColor != null) {
            textView.setTextColor(Color.parseColor(aFontColor));
        }
    }

    /**
     * The value is read in sp and must be a whole-number string, or `Integer.valueOf` throws.
     */
    private void setTextSize(TextView textView, String aFontSize) {
        if (aFontSize != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.valueOf(aFontSize));
        }
    }

    private void setTypeface(TextView textView, String aFontTypeFace) {
        if (aFontTypeFace != null) {
            textView.setTypeface(FontUtils.getTypeface(getActivity(), aFontTypeFace));
        }
    }

}

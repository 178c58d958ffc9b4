/*
 * Shows a household prompt dialog whose texts, font weights, sizes, colours and image all come
 * from a HouseHoldResponse. It reads the response's pet-named fields and uses the same layout as
 * PetTriggerDialog. The subtitle's <token> placeholder is filled with the presenter's
 * profile-updated points. Confirm dismisses and calls onFinishProfileSurveyClicked, and later
 * dismisses and calls callUserTriggerDismiss. The four-argument constructor must be used, because
 * a dialog built without a presenter closes itself in onCreateView.
 */
package com.valbelio.kantar.feature.main.home;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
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
import com.valbelio.kantar.feature.main.home.webapi.model.UserTriggers;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.HouseHoldResponse;
import com.kantarworldpanel.shoppix.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

@SuppressLint("ValidFragment")
public class HouseHoldTriggerDialog extends DialogFragment {
    /**
     * Null only when the no-argument constructor was used, which onCreateView treats as a restored
     * instance.
     */
    HomeFragmentPresenter mainActivityPresenter;
    /**
     * Filled in onCreateView before setupTexts reads it; read any earlier, it would still be 0.
     */
    int bonusTokens;
    HouseHoldResponse mHouseHoldResponse;
    UserTriggers mUserTriggers;
    @BindView(R.id.btn_Profile)
    Button mBtnProfile;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tv_sub_title)
    TextView tvSub_title;
    @BindView(R.id.btn_later)
    Button mBtnLater;
    boolean isDisabled;

    /** Used when the system rebuilds the dialog (rotation, restore); it then closes. */
    public HouseHoldTriggerDialog() {
    }

    public HouseHoldTriggerDialog(HomeFragmentPresenter mainActivityPresenter,
                                        HouseHoldResponse mHouseHoldResponse,
                                        UserTriggers mUserTriggers
            , boolean isDisabled) {
        this.mainActivityPresenter = mainActivityPresenter;
        this.mHouseHoldResponse = mHouseHoldResponse;
        this.mUserTriggers = mUserTriggers;
        this.isDisabled = isDisabled;

    }

    /**
     * A null text leaves the layout's own text in place; otherwise the string is rendered as HTML,
     * so tags such as <b> become styling.
     */
    private void setText(TextView textView, String text) {
        if (text != null) {
            textView.setText(Html.fromHtml(text));
        }
    }

    /**
     * A value such as "#FF0000" or "red" parses, while an unrecognised string makes
     * Color.parseColor throw IllegalArgumentException.
     */
    private void setTextColor(TextView textView, String color) {
        if (color != null) {
            textView.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * The size is read as whole scaled pixels: "18" gives 18sp, while "18.5" makes Integer.valueOf
     * throw NumberFormatException.
     */
    private void setTextSize(TextView textView, String size) {
        if (size != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.valueOf(size));
        }
    }

    private void setTypeface(TextView textView, String weight) {
        if (weight != null) {
            textView.setTypeface(FontUtils.getTypeface(getActivity(), weight));
        }
    }

    /**
     * Only the weight string is null-checked; each of the four sections and its font object must
     * be present, or this throws.
     */
    private void setupFonts(HouseHoldResponse homescreenResponse) {

        setTypeface(tvTitle, homescreenResponse.getTopTitlePet().getFont().getWeight());
        setTypeface(tvSub_title, homescreenResponse.getTopSubTitlePet().getFont().getWeight());
        setTypeface(mBtnProfile, homescreenResponse.getConfirmButtonTitle().getFont().getWeight());
        setTypeface(mBtnLater, homescreenResponse.getRemindLaterButtonTitle().getFont().getWeight());

    }

    private void setupFontSizes(HouseHoldResponse houseHoldResponse) {

        setTextSize(tvTitle, houseHoldResponse.getTopTitlePet().getFont().getFontSize());
        setTextSize(tvSub_title, houseHoldResponse.getTopSubTitlePet().getFont().getFontSize());
        setTextSize(mBtnProfile, houseHoldResponse.getConfirmButtonTitle().getFont().getFontSize());
        setTextSize(mBtnLater, houseHoldResponse.getRemindLaterButtonTitle().getFont().getFontSize());

    }

    private void setupFontColors(HouseHoldResponse houseHoldResponse) {

        setTextColor(tvTitle, houseHoldResponse.getTopTitlePet().getFont().getColor());
        setTextColor(tvSub_title, houseHoldResponse.getTopSubTitlePet().getFont().getColor());
        setTextColor(mBtnProfile, houseHoldResponse.getConfirmButtonTitle().getFont().getColor());
        setTextColor(mBtnLater, houseHoldResponse.getRemindLaterButtonTitle().getFont().getColor());

    }

    private void setupTexts(HouseHoldResponse houseHoldResponse) {

        setText(tvTitle, houseHoldResponse.getTopTitlePet().getText());
        // Unlike the other texts, this one is used before any null check, so the subtitle text
        // must be present.
        String additionalText=houseHoldResponse.getTopSubTitlePet().getText();
        // Every <token> is replaced: with bonusTokens at 50, "Earn <token> points" becomes "Earn
        // 50 points".
        String appendText= additionalText.replace("<token>",String.valueOf(bonusTokens));
        setText(tvSub_title, appendText);
        setText(mBtnProfile, houseHoldResponse.getConfirmButtonTitle().getText());
        setText(mBtnLater, houseHoldResponse.getRemindLaterButtonTitle().getText());


    }

    private void setupImages(HouseHoldResponse houseHoldResponse) {

        // With no image, the logo view is set to GONE, so it takes no space in the layout.
        if (houseHoldResponse.getImageHouseholdPet() != null) {
            ivLogo.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(getActivity().getApplicationContext())
                    .load(houseHoldResponse.getImageHouseholdPet())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(ivLogo);
        } else {
            ivLogo.setVisibility(View.GONE);
        }

    }


    @OnClick(R.id.btn_Profile)
    public void onBtnProfileClick() {
        dismiss();
          mainActivityPresenter.onFinishProfileSurveyClicked();
    }

    @OnClick(R.id.btn_later)
    public void onBtnLaterClick() {
        dismiss();
       mainActivityPresenter.callUserTriggerDismiss();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt by the system without its presenter and response, it is not shown and closes.
        if (mainActivityPresenter == null) {
            setShowsDialog(false);
            dismiss();
            return null;
        }
        // Requesting the no-title feature has to happen before the dialog gets its content, which
        // is why it runs ahead of inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_pet_trigger, container, false);

        // Binding fills the @BindView fields and click handlers, and every setup call below
        // dereferences those fields, so it must come first.
        ButterKnife.bind(this, view);
        // Back presses and outside taps do not close it, unless neither button can be used (below).
        setCancelable(false);

        // The Integer is unboxed here, so a null from the presenter throws; this must also run
        // before setupTexts, which puts the value into the subtitle.
        bonusTokens=mainActivityPresenter.getProfileUpdatedPoints();

        setupFonts(mHouseHoldResponse);
        setupFontSizes(mHouseHoldResponse);
        setupTexts(mHouseHoldResponse);
        setupFontColors(mHouseHoldResponse);
        setupImages(mHouseHoldResponse);

        // Outcomes of the two flags: dismissable and enabled shows both buttons; dismissable and
        // disabled leaves later as the exit; not dismissable and enabled leaves only confirm; not
        // dismissable and disabled hides later and lets a back press or an outside tap close the
        // dialog.
        if (isDisabled) {
            mBtnProfile.setEnabled(false);
            mBtnProfile.setClickable(false);
            mBtnProfile.setAlpha(.3f);
        }

        // Non-dismissable triggers hide the later button, leaving confirm as the only way out of
        // this non-cancelable dialog; when confirm is disabled too, the dialog becomes cancelable.
        if (!mUserTriggers.isDismissable()) {
            mBtnLater.setVisibility(View.GONE);
            setCancelable(isDisabled);
        } else
            mBtnLater.setVisibility(View.VISIBLE);


        return view;
    }

}

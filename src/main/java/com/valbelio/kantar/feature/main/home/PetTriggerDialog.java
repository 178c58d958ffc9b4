/*
 * Shows a pet prompt dialog styled entirely from a HouseHoldResponse: its pet-named sections
 * supply the texts, font weights, sizes, colours and an optional image. The subtitle's <token>
 * placeholder is replaced with the presenter's pet bonus points. Confirm dismisses and calls
 * openUpdatePetsFragment, and later dismisses and calls callUserTriggerDismiss. The four-argument
 * constructor is needed, because a dialog created without a presenter closes itself in
 * onCreateView.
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
public class PetTriggerDialog extends DialogFragment {
    /**
     * Left null by the no-argument constructor; onCreateView uses that to tell a system-restored
     * instance apart.
     */
    HomeFragmentPresenter mainActivityPresenter;
    /**
     * Set from getPetBonusPoints in onCreateView before setupTexts substitutes it; until then it
     * is 0.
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
    public PetTriggerDialog() {
    }

    public PetTriggerDialog(HomeFragmentPresenter mainActivityPresenter,
                                        HouseHoldResponse mHouseHoldResponse,
                                        UserTriggers mUserTriggers
            , boolean isDisabled) {
        this.mainActivityPresenter = mainActivityPresenter;
        this.mHouseHoldResponse = mHouseHoldResponse;
        this.mUserTriggers = mUserTriggers;
        this.isDisabled = isDisabled;

    }

    /**
     * A null text keeps whatever the layout set; any other string is parsed as HTML before it is
     * displayed.
     */
    private void setText(TextView textView, String text) {
        if (text != null) {
            textView.setText(Html.fromHtml(text));
        }
    }

    private void setTextColor(TextView textView, String color) {
        if (color != null) {
            // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a colour name;
            // anything else throws IllegalArgumentException.
            textView.setTextColor(Color.parseColor(color));
        }
    }

    private void setTextSize(TextView textView, String size) {
        if (size != null) {
            // The size string must be a whole number of sp, e.g. "16" for 16sp; "16sp" or "16.0"
            // throws NumberFormatException.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.valueOf(size));
        }
    }

    private void setTypeface(TextView textView, String weight) {
        if (weight != null) {
            textView.setTypeface(FontUtils.getTypeface(getActivity(), weight));
        }
    }

    /**
     * Each section and its font must be non-null, because the null check covers only the weight
     * string itself.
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
        String additionalText=houseHoldResponse.getTopSubTitlePet().getText();
        // A missing subtitle text throws here, because replace runs before setText's null check.
        // With bonusTokens at 20, "Get <token> tokens" becomes "Get 20 tokens".
        String appendText= additionalText.replace("<token>",String.valueOf(bonusTokens));
        setText(tvSub_title, appendText);
        setText(mBtnProfile, houseHoldResponse.getConfirmButtonTitle().getText());
        setText(mBtnLater, houseHoldResponse.getRemindLaterButtonTitle().getText());


    }

    private void setupImages(HouseHoldResponse houseHoldResponse) {

        // Without an image, the logo is set to GONE so it takes no space.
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
        // The dialog is closed before control passes to openUpdatePetsFragment.
        dismiss();
          mainActivityPresenter.openUpdatePetsFragment();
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
        // The no-title request must come before the dialog gets its content, so it runs before
        // inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_pet_trigger, container, false);

        // This must precede the setup calls, which all use the bound fields.
        ButterKnife.bind(this, view);
        // Back presses and outside taps do not close it, unless neither button can be used (below).
        setCancelable(false);

        // Unboxing the Integer throws if the presenter returns null; this must run before
        // setupTexts so the subtitle gets the real count.
        bonusTokens=mainActivityPresenter.getPetBonusPoints();

        setupFonts(mHouseHoldResponse);
        setupFontSizes(mHouseHoldResponse);
        setupTexts(mHouseHoldResponse);
        setupFontColors(mHouseHoldResponse);
        setupImages(mHouseHoldResponse);

        // A disabled confirm button stays visible at 30% opacity but ignores taps.
        if (isDisabled) {
            mBtnProfile.setEnabled(false);
            mBtnProfile.setClickable(false);
            mBtnProfile.setAlpha(.3f);
        }

        // Non-dismissable triggers hide the later button, so confirm is the only exit; when
        // confirm is disabled too, the dialog becomes cancelable.
        if (!mUserTriggers.isDismissable()) {
            // Results by case: not dismissable and enabled leaves confirm as the only exit, with
            // back presses ignored; not dismissable and disabled hides later and becomes
            // cancelable, so a back press still closes it; dismissable triggers keep later visible
            // and stay non-cancelable.
            mBtnLater.setVisibility(View.GONE);
            setCancelable(isDisabled);
        } else
            mBtnLater.setVisibility(View.VISIBLE);


        return view;
    }

}

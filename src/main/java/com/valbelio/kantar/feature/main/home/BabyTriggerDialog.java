/*
 * Shows a modal prompt whose texts, font weights, sizes, colours and image all come from a
 * `HouseHoldResponse` received through the four-argument constructor. `onCreateView` first rejects
 * an instance that has no presenter. It then inflates and binds the views, reads the bonus from
 * the presenter and runs the setup helpers, which fill the `<token>` placeholder with that bonus.
 * Finally it applies the disabled and dismissable rules to the two buttons. Both button handlers
 * close the dialog before calling the presenter.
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
public class BabyTriggerDialog extends DialogFragment {

    /**
     * Read from the presenter in `onCreateView` before `setupTexts` runs, because `setupTexts`
     * writes this value into the subtitle; moving that read later would show 0.
     */
    int bonusTokens;
    /**
     * When true, the confirm button is dimmed and cannot be clicked; if the triggers also forbid
     * dismissing, this flag makes the dialog cancelable so the user is not left without a way out.
     */
    boolean isDisabled;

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

    /**
     * Closes the dialog first, then reports the dismissal to the presenter.
     */
    @OnClick(R.id.btn_later)
    public void onBtnLaterClick() {
        dismiss();
        mainActivityPresenter.callUserTriggerDismiss();
    }

    /**
     * Closes the dialog first, then asks the presenter to open the household update screen.
     */
    @OnClick(R.id.btn_Profile)
    public void onBtnProfileClick() {
        dismiss();
        mainActivityPresenter.openUpdateHouseHoldFragment();
    }

    /**
     * These three are set only by the four-argument constructor. After the system rebuilds the
     * dialog through the empty constructor they stay null, which is the case `onCreateView` checks
     * for.
     */
    HomeFragmentPresenter mainActivityPresenter;
    HouseHoldResponse mHouseHoldResponse;
    UserTriggers mUserTriggers;

    /** Used when the system rebuilds the dialog (rotation, restore); it then closes. */
    public BabyTriggerDialog() {
    }

    /**
     * Every argument is kept as given. The setup helpers dereference the response and its nested
     * items and fonts without null checks, so those must be non-null; only the leaf strings may be
     * null.
     */
    public BabyTriggerDialog(HomeFragmentPresenter mainActivityPresenter, HouseHoldResponse aHouseHoldResponse, UserTriggers aUserTriggers, boolean isDisabled) {
        this.mainActivityPresenter = mainActivityPresenter;
        this.mHouseHoldResponse = aHouseHoldResponse;
        this.mUserTriggers = aUserTriggers;
        this.isDisabled = isDisabled;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt by the system without its presenter and response, it is not shown and closes.
        if (mainActivityPresenter == null) {
            setShowsDialog(false);
            dismiss();
            return null;
        }
        // `requestFeature` must run before the window gets its content, so it comes before the
        // view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_baby_trigger, container, false);
        ButterKnife.bind(this, view);

        // Back press and outside touches do not close the dialog, unless neither button can be used (below).
        setCancelable(false);
        // The bonus must be read before `setupTexts`, which inserts it into the subtitle.
        bonusTokens = mainActivityPresenter.getHouseholdBonus();
        setupFonts(mHouseHoldResponse);
        setupFontSizes(mHouseHoldResponse);
        setupTexts(mHouseHoldResponse);
        setupFontColors(mHouseHoldResponse);
        setupImages(mHouseHoldResponse);

        // The dimmed look is 30% opacity; the button keeps its server text and colours.
        if(isDisabled){
            mBtnProfile.setEnabled(false);
            mBtnProfile.setClickable(false);
            mBtnProfile.setAlpha(.3f);
        }

        //setup dismiss
        if (!mUserTriggers.isDismissable()) {
            // Both branches set visibility, so the result never depends on the layout's default.
            // With confirm disabled too, the dialog becomes cancelable.
            mBtnLater.setVisibility(View.GONE);
            // Example: not dismissable and `isDisabled` true gives no later button, an inert
            // confirm button and a cancelable dialog. With `isDisabled` false, the dialog stays
            // non-cancelable and confirm is the only exit.
            setCancelable(isDisabled);
        } else {
            mBtnLater.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private void setupFonts(HouseHoldResponse mHouseHoldResponse) {
        setTypeface(tvTitle, mHouseHoldResponse.getTopTitleBaby().getFont().getWeight());
        setTypeface(tvSub_title, mHouseHoldResponse.getTopSubTitleBaby().getFont().getWeight());
        setTypeface(mBtnProfile, mHouseHoldResponse.getConfirmButtonTitle().getFont().getWeight());
        setTypeface(mBtnLater, mHouseHoldResponse.getRemindLaterButtonTitle().getFont().getWeight());

    }

    private void setupFontSizes(HouseHoldResponse mHouseHoldResponse) {
        setTextSize(tvTitle, mHouseHoldResponse.getTopTitleBaby().getFont().getFontSize());
        setTextSize(tvSub_title, mHouseHoldResponse.getTopSubTitleBaby().getFont().getFontSize());
        setTextSize(mBtnProfile, mHouseHoldResponse.getConfirmButtonTitle().getFont().getFontSize());
        setTextSize(mBtnLater, mHouseHoldResponse.getRemindLaterButtonTitle().getFont().getFontSize());

    }

    private void setupTexts(HouseHoldResponse mHouseHoldResponse) {
        setText(tvTitle, mHouseHoldResponse.getTopTitleBaby().getText());
        // Example: the subtitle "Earn <token> tokens" with `bonusTokens` 50 becomes "Earn 50
        // tokens", which `setText` then renders as HTML.
        setText(tvSub_title, mHouseHoldResponse.getTopSubTitleBaby().getText().replace("<token>", String.valueOf(bonusTokens)));
        setText(mBtnProfile, mHouseHoldResponse.getConfirmButtonTitle().getText());
        setText(mBtnLater, mHouseHoldResponse.getRemindLaterButtonTitle().getText());

    }

    private void setupFontColors(HouseHoldResponse mHouseHoldResponse) {
        setTextColor(tvTitle, mHouseHoldResponse.getTopTitleBaby().getFont().getColor());
        setTextColor(tvSub_title, mHouseHoldResponse.getTopSubTitleBaby().getFont().getColor());
        setTextColor(mBtnProfile, mHouseHoldResponse.getConfirmButtonTitle().getFont().getColor());
        setTextColor(mBtnLater, mHouseHoldResponse.getRemindLaterButtonTitle().getFont().getColor());

    }

    /**
     * The image is loaded through the application context and is not stored in Glide's disk cache.
     * When there is no image, the logo is hidden so it takes no space.
     */
    private void setupImages(HouseHoldResponse mHouseHoldResponse) {
        if (mHouseHoldResponse.getImageHouseholdBaby() != null) {
            ivLogo.setVisibility(View.VISIBLE);

            ((RequestBuilder) Glide.with(getActivity().getApplicationContext()).load(mHouseHoldResponse.getImageHouseholdBaby())
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivLogo);
        }else {
            ivLogo.setVisibility(View.GONE);
        }
    }

    /**
     * The text is parsed as HTML so markup from the server renders; a null text leaves the
     * layout's own text in place.
     */
    private void setText(TextView textView, String aText) {
        if (aText != null) {
            textView.setText(Html.fromHtml(aText));
        }
    }

    /**
     * `Color.parseColor` accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * `IllegalArgumentException` for a value it cannot parse.
     */
    private void setTextColor(TextView textView, String aFontColor) {
        if (aFontColor != null) {
            textView.setTextColor(Color.parseColor(aFontColor));
        }
    }

    /**
     * The size is read in sp and must be a whole number: "16" gives 16sp, while "16.5" throws
     * `NumberFormatException`.
     */
    private void setTextSize(TextView textView, String aFontSize) {
        if (aFontSize != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.valueOf(aFontSize));
        }
    }

    /**
     * The weight string from the response is passed as the font name to `FontUtils.getTypeface`; a
     * null weight keeps the layout's typeface.
     */
    private void setTypeface(TextView textView, String aFontTypeFace) {
        if (aFontTypeFace != null) {
            textView.setTypeface(FontUtils.getTypeface(getActivity(), aFontTypeFace));
        }
    }
}

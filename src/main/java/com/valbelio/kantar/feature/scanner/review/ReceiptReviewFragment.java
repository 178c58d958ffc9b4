/*
 * Shows the pictures of the current scanner session for review and turns button presses into
 * events posted on the event bus. When the view is created, it reads the session from
 * ScannerActivity's presenter and picks a gallery or camera layout from the first picture's image
 * type. It then fills a ViewPager through ReviewPagerAdapter. Continue actions first check the
 * stored "Camera_preview_alert" preference; unless it is true, ConfirmDialogFragment asks for
 * confirmation and posts ProceedEvent itself. The gallery path first makes sure image read access
 * is granted, and the permission result re-enters the same confirm-or-proceed step.
 */
package com.valbelio.kantar.feature.scanner.review;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.common.dialog.ReviewPagerAdapter;
import app.common.dialog.ServiceHolder;
import app.scanner.ScannerPresenter;

import com.valbelio.kantar.feature.scanner.ScannerActivity;
import com.valbelio.kantar.feature.scanner.model.PictureInfo;
import com.valbelio.kantar.feature.scanner.model.ScannerSession;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.kantarworldpanel.shoppix.R;
import com.viewpagerindicator.CirclePageIndicator;

import bundle.BundleBuilder;

import holders.AddPhotoEvent;
import holders.EnabledHolder;
import holders.IndexHolder;
import holders.ProceedEvent;

public class ReceiptReviewFragment extends BaseFragment {
    public static final int DEFAULT_VALUE;
    @BindView(R.id.scanner_camera_layout)
    LinearLayout cameraLayout;
    @BindView(R.id.scanner_gallery_layout)
    LinearLayout galleryLayout;
    @BindView(R.id.scanner_preview_action_continue)
    Button mButtonContinue;
    @BindView(R.id.scanner_preview_action_retake)
    Button mButtonRetake;
    @BindView(R.id.scanner_preview_action_take_additional_photo)
    Button mButtonTakeAdditionalPhoto;
    @BindView(R.id.scanner_preview_indicator)
    CirclePageIndicator mPagerIndicator;
    @BindView(R.id.scanner_preview_remember_message)
    TextView mRememberMessage;
    @BindView(R.id.scanner_preview_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_header)
    TextView tvHeader;

    static {
        DEFAULT_VALUE = 0;
    }

    public ReceiptReviewFragment() {
    }

    public ReceiptReviewFragment(int unused) {
    }

    @SuppressLint(value={"ValidFragment"})
    public static class ConfirmDialogFragment
    extends DialogFragment {
        // Supplies the event bus and, through its service cast to UserPrefs, the preferences the
        // checkbox updates; it is null only when the no-argument constructor ran.
        public final ServiceHolder presenter;

        /** Used when the system rebuilds the dialog (rotation, restore); it then closes. */
        public ConfirmDialogFragment() {
            this(null);
        }

        public ConfirmDialogFragment(ServiceHolder serviceHolder) {
            this.presenter = serviceHolder;
        }

        @OnClick(value={2131361963})
        public void onContinueButtonClicked() {
            // Closes the dialog, then posts ProceedEvent, the same event the fragment posts when
            // the dialog is skipped.
            this.dismiss();
            this.presenter.getEventBus().post(new ProceedEvent());
        }

        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            // Rebuilt by the system without its presenter, it is not shown and closes.
            if (this.presenter == null) {
                this.setShowsDialog(false);
                this.dismiss();
                return null;
            }
            // Window features must be requested before the dialog's content is set, which happens
            // after onCreateView returns.
            this.getDialog().getWindow().requestFeature(1);
            View view = layoutInflater.inflate(R.layout.dialog_camera_attentive, viewGroup, false);
            // Binding runs ReceiptReviewFragment$ConfirmDialogFragment_ViewBinding, which attaches
            // the checkbox, back and continue views to the handlers here.
            ButterKnife.bind(this, view);
            return view;
        }

        // Stores whether the confirmation dialog should be skipped from now on
        @OnCheckedChanged(value={2131361962})
        public void onDeleteAccountButtonClicked(boolean checked) {
            // Passes the checkbox state with the key that showConfirmOrProceed and
            // onContinueButtonClick read. They read it with a default of false, so the dialog
            // keeps appearing until a true value is stored.
            BundleBuilder.putBoolean(((UserPrefs)this.presenter.service).prefs, "Camera_preview_alert", checked);
        }

        @OnClick(value={2131361961})
        public void onNegativeButtonClicked() {
            // Cancelling closes the dialog and posts EnabledHolder(true) instead of ProceedEvent.
            this.dismiss();
            this.presenter.getEventBus().post(new EnabledHolder(true));
        }
    }

    // Shows the confirmation dialog unless the user opted out of it, otherwise proceeds directly
    public final void showConfirmOrProceed() {
        // The dialog tag here marks the gallery path; onContinueButtonClick makes the same
        // decision under its own tag.
        if (!((UserPrefs)((ServiceHolder)this.getPresenter()).service).prefs.getBoolean("Camera_preview_alert", false)) {
            DialogFragment dialogFragment = new ConfirmDialogFragment((ServiceHolder)this.getPresenter());
            dialogFragment.show(this.getFragmentManager(), "confirm_gallery_dialog");
            return;
        }
        this.getEventBus().post(new ProceedEvent());
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_scanner_preview;
    }

    @OnClick(value={2131362190})
    public void onBackClick() {
        PictureInfo pictureInfo = ScannerActivity.pictureInfo;
        // Posts EnabledHolder(false), the same event as the menu item handled in
        // onOptionsItemSelected.
        this.getEventBus().post(new EnabledHolder(false));
    }

    @OnClick(value={2131362674})
    public void onContinueButtonClick() {
        // Same decision as showConfirmOrProceed, but the dialog is shown under the tag
        // "confirm_camera_dialog".
        if (!((UserPrefs)((ServiceHolder)this.getPresenter()).service).prefs.getBoolean("Camera_preview_alert", false)) {
            DialogFragment dialogFragment = new ConfirmDialogFragment((ServiceHolder)this.getPresenter());
            dialogFragment.show(this.getFragmentManager(), "confirm_camera_dialog");
            return;
        }
        this.getEventBus().post(new ProceedEvent());
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle bundle) {
        // The session comes from the hosting ScannerActivity's presenter, so this fragment must be
        // attached to a ScannerActivity.
        ScannerSession session = ((ScannerPresenter)((ScannerActivity)this.getActivity()).presenter).getOrCreateSession();
        // The current group must hold at least one picture with a non-null image type. Its first
        // picture's type alone selects the layout: "Gallery" shows the gallery layout, and any
        // other value shows the camera layout.
        if (((ScannerPresenter)((ScannerActivity)this.getActivity()).presenter).getOrCreateSession().getCurrentGroup().get(0).getmImageType().equals("Gallery")) {
            this.galleryLayout.setVisibility(View.VISIBLE);
            this.cameraLayout.setVisibility(View.GONE);
        } else {
            this.galleryLayout.setVisibility(View.GONE);
            this.cameraLayout.setVisibility(View.VISIBLE);
        }
        ReviewPagerAdapter adapter = new ReviewPagerAdapter(this.getChildFragmentManager(), session);
        this.mViewPager.setAdapter(adapter);
        // n is the group count and drives the indicator, the three-group limit, the page listener
        // and the header.
        int n = session.getGroupCount();
        // The indicator is shown only with two or more groups and starts on the last group; with 3
        // groups it is set to item 2.
        if (n > 1) {
            this.mPagerIndicator.setVisibility(View.VISIBLE);
            CirclePageIndicator pagerIndicator = this.mPagerIndicator;
            ViewPager viewPager = this.mViewPager;
            int lastIndex = session.getGroupCount() - 1;
            pagerIndicator.setViewPager(viewPager);
            pagerIndicator.setCurrentItem(lastIndex);
        } else {
            this.mPagerIndicator.setVisibility(View.INVISIBLE);
        }
        // At exactly three groups, adding another picture is disabled and the message switches to
        // the limit text.
        if (n == 3) {
            this.mButtonTakeAdditionalPhoto.setEnabled(false);
            this.mRememberMessage.setText(this.getString(R.string.scanner_preview_message_remember_limit));
        }
        // getArguments must not be null here. A retake index in the arguments moves the pager
        // after the indicator was set to the last group, so the retake index wins.
        Integer retakeIndex = (Integer)this.getArguments().getSerializable("com.shoppix.retake_index");
        if (retakeIndex != null) {
            this.mViewPager.setCurrentItem(retakeIndex.intValue());
        }
        this.mViewPager.addOnPageChangeListener(new ReceiptPageChangeListener(this, n));
        TextView header = this.tvHeader;
        if (header != null) {
            // The header uses a 1-based position: on the first page of 2 groups, the format gets 1
            // and 2. It is set once, from the pager position at this point, including any retake
            // index.
            header.setText(this.getAppCompatActivity().getString(R.string.scanner_preview_page_header, this.mViewPager.getCurrentItem() + 1, n));
        }
    }

    @OnClick(value={2131362191})
    public void onGalleryContinue() {
        // From SDK 33 on, access is checked with READ_MEDIA_IMAGES and request code 1001; older
        // versions use READ_EXTERNAL_STORAGE and 1002. When access is already granted, it goes
        // straight to showConfirmOrProceed; otherwise the outcome arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_MEDIA_IMAGES") == 0) {
                this.showConfirmOrProceed();
                return;
            }
            this.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, 1001);
            return;
        }
        if (ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            this.showConfirmOrProceed();
            return;
        }
        this.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1002);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the one handled item id posts EnabledHolder(false) and consumes the selection;
        // every other item goes to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        this.getEventBus().post(new EnabledHolder(false));
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int n, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(n, permissions, grantResults);
        // Each request code has its own denial message. A granted first result continues with
        // showConfirmOrProceed, an empty result array counts as denied, and other codes only reach
        // the superclass call.
        if (n == 1001) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                this.showConfirmOrProceed();
                return;
            }
            Toast.makeText(this.getActivity(), "Permission for media access denied", 0).show();
            return;
        }
        if (n == 1002) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                this.showConfirmOrProceed();
                return;
            }
            Toast.makeText(this.getActivity(), "Permission for external storage access denied", 0).show();
        }
    }

    @OnClick(value={2131362675})
    public void onRetakeButtonClick() {
        PictureInfo pictureInfo = ScannerActivity.pictureInfo;
        this.mViewPager.getCurrentItem();
        RxBus eventBus = this.getEventBus();
        // Posts an IndexHolder with the pager's current position, for example index 1 while the
        // second page is shown.
        int currentItem = this.mViewPager.getCurrentItem();
        IndexHolder indexHolder = new IndexHolder();
        indexHolder.index = currentItem;
        eventBus.post(indexHolder);
    }

    @OnClick(value={2131362676})
    public void onTakeAdditionalPictureButtonClick() {
        PictureInfo pictureInfo = ScannerActivity.pictureInfo;
        // Posts AddPhotoEvent; onFragmentViewCreated disables this button once there are three
        // groups.
        this.getEventBus().post(new AddPhotoEvent());
    }
}

/*
 * Completion screen shown after a receipt is scanned, offering to start another scan, finish, or
 * view receipts. Its three click handlers act through the event bus or the presenter's view, and
 * the done and see-receipts paths first reset the stored flash state. Destroying the fragment
 * starts UploadReceiptService.
 */
package com.valbelio.kantar.feature.scanner.completed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.di3.KantarAppBase;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.scanner.uploadservice.UploadReceiptService;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.view.SlopeLayout;
import com.kantarworldpanel.shoppix.R;

import holders.RestartSessionEvent;
import holders.FinishScannerEvent;

import app.receipt.ReceiptCompletedListener;

import util.StringUtils;

public class ReceiptCompletedFragment extends BaseFragment implements ReceiptCompletedListener {
  @BindView(R.id.layout) RelativeLayout mLayout;
  @BindView(R.id.slopeLayoutTutorialScanningReceiptItem) SlopeLayout mSlopeLayout;

  public ReceiptCompletedFragment() {
  }

  /**
   * The int argument is ignored; this builds the same fragment as the no-argument constructor.
   */
  public ReceiptCompletedFragment(int i) {
  }

  @Override public final int getFragmentViewId() {
    return R.layout.fragment_scanner_receipt_completed;
  }

  @Override public final void onFragmentViewCreated(View rootView, Bundle savedInstanceState) {

  }

  @OnClick(R.id.scanner_receipt_completed_button_new)
  public void onActionNewClicked() {
    getEventBus().post(new RestartSessionEvent());
  }

  @OnClick(R.id.scanner_receipt_completed_button_done)
  public void onActionDoneClicked() {
    Context appContext = KantarAppBase.getInstance().getApplicationContext();
    SharedPreferences sp = StringUtils
        .getSharedPreferences(appContext, "UKGlobal");
    SharedPreferences.Editor editor = sp.edit();
    // Flash state is reset to 0 in the "UKGlobal" preferences; apply writes it in the background
    // without waiting.
    editor.putInt("Flash_State", 0);
    editor.apply();
    ReceiptCompletedPresenter presenter = (ReceiptCompletedPresenter) getPresenter();
    // Requires arguments to be set. With KEY_IS_RETAKE true the whole scanner is finished through
    // the bus; otherwise only the presenter's view is told to finish.
    if (getArguments().getBoolean("KEY_IS_RETAKE")) {
      presenter.getEventBus().post(new FinishScannerEvent());
    } else {
      ((ReceiptCompletedListener) presenter.getView()).finish();
    }
  }

  @OnClick(R.id.scanner_receipt_completed_button_see_receipts)
  public void onActionSeeReceiptsClicked() {
    Context appContext = KantarAppBase.getInstance().getApplicationContext();
    SharedPreferences sp = StringUtils
        .getSharedPreferences(appContext, "UKGlobal");
    SharedPreferences.Editor editor = sp.edit();
    editor.putInt("Flash_State", 0);
    editor.apply();
    getEventBus().post(new FinishScannerEvent());
  }

  @Override public final void onDestroy() {
    super.onDestroy();
    logTag();
    Context context = this.getContext();
    try {

      // The upload starts whenever the fragment is destroyed, whichever button led here; any
      // exception from building the intent or starting the service is printed and swallowed, so
      // destroy continues.
      Intent intent = new Intent(context, UploadReceiptService.class);
      context.startService(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

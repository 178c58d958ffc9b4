/*
 * Routes several callback interfaces through one object. A Facebook Graph "me" response finishes
 * social sign-up, and a pull-to-refresh resets and reloads one of four lists. An Rx Observable
 * source either post-processes a scanned image group or takes a camera picture. The target and
 * kind are fixed in the constructor, and the casts on target are only checked when a callback
 * actually fires.
 */
package app.bridge;

import android.media.ExifInterface;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.camera.CameraController;
import app.camera.PictureTakenCallback;

import com.valbelio.kantar.feature.main.notification.NotificationFragment;
import com.valbelio.kantar.feature.main.reward.point.PointHistoryAdapter;
import com.valbelio.kantar.feature.main.reward.point.PointHistoryFragment;
import com.valbelio.kantar.feature.main.reward.point.PointHistoryPresenter;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.MyVoucherListFragment;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.VoucherListAdapter;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.VoucherResultConsumer;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.model.MyVoucher;
import com.valbelio.kantar.feature.main.survey.SurveyListFragment;
import com.valbelio.kantar.feature.scanner.model.ScannerSession;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

import reward.home.DispatchingConsumer;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import notification.NotificationPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import app.receipts.EndlessScrollListener;

import scanning.ScannerException;
import scanning.ScannerImages;

import app.survey.SurveyListPresenter;

import app.analytics.Analytics;

import app.vouchers.VouchersPresenter;

/**
 * One object implements many callback interfaces. `kind` picks the branch in methods that switch
 * on it, and `target` must be of the type that branch casts it to, or a ClassCastException
 * follows. Methods without a switch ignore `kind`. The library-internal callbacks that the built
 * app had merged in here are cut (README, "Left out of the build").
 */
public final class DispatchingCallback implements GraphRequest.GraphJSONObjectCallback, SwipeRefreshLayout.OnRefreshListener, ObservableOnSubscribe {

    /**
     * Branch selector: onRefresh handles 1, 12 and 13 and sends any other value to the voucher
     * list; subscribe handles 9 and sends any other value to the camera.
     */
    public final int kind;
    public final Object target;

    public DispatchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse graphResponse) {
        // Fires after the Graph request started in FacebookLoginCallback.onSuccess, which passes
        // itself as target; a null object means no user data came back, and nothing happens.
        FacebookLoginCallback oThis = (FacebookLoginCallback) target;

        if (object != null) {
            try {
                // A missing email field gives a null id rather than an exception, so the later
                // submit or check receives null.
                String id = object.has("email") ? object.getString("email") : null;
                LoginManager.getInstance().logOut();
                if (oThis.fragment.isWaitlist) {
                    // On the waitlist path pendingEmail holds the access token stored by
                    // onSuccess, and it is passed first, with the email second.
                    oThis.fragment.submitCredentials(oThis.fragment.pendingEmail, id, true);
                } else {
                    ((WelcomePresenter) oThis.fragment.getPresenter()).checkTaldanex("fb", id);
                }
            } catch (JSONException | NullPointerException e) {
                // A NullPointerException, for example from a null presenter, is caught here too,
                // and its message is sent as a register_facebook_failed analytics event.
                e.printStackTrace();
                String error = e.getMessage();
                HashMap<String, Object> map = new HashMap<>();
                map.put("message", error);
                Analytics.logEvent("register_facebook_failed", map);
            }
        }

    }

    @Override
    public void onRefresh() {
        Object oThis = target;

        switch (kind) {
            case 1: {
                // The presenter is reached through the fragment, and the fragment again through
                // the presenter's view, so both must be attached when the refresh fires.
                PointHistoryPresenter presenter = (PointHistoryPresenter) ((PointHistoryFragment) oThis).getPresenter();
                PointHistoryFragment view = (PointHistoryFragment) presenter.getView();
                // Reset the list and paging state, then load again from the first page
                PointHistoryAdapter adapter = view.adapter;
                adapter.loading = false;
                adapter.items.clear();
                adapter.notifyDataSetChanged();
                EndlessScrollListener scrollListener = view.paginationListener;
                // The scroll-listener flags are reset along with the adapter so that no paging
                // state from the previous list carries into the reload.
                scrollListener.loadRequested = false;
                scrollListener.exhausted = false;
                // The page window goes back to items 0 to 10 before the request, so
                // requestPointHistory starts from the top.
                presenter.pageEnd = 10;
                presenter.pageStart = 0;
                presenter.requestPointHistory();
                break;
            }
            case 12: {
                NotificationPresenter presenter = (NotificationPresenter) ((NotificationFragment) oThis).getPresenter();
                presenter.resetList();
                presenter.loadNotifications();
                break;
            }
            case 13: {
                SurveyListPresenter presenter = (SurveyListPresenter) ((SurveyListFragment) oThis).getPresenter();
                presenter.clear();
                presenter.load();
                break;
            }
            default: {
                VouchersPresenter presenter = (VouchersPresenter) ((MyVoucherListFragment) oThis).getPresenter();
                VoucherListAdapter adapter = ((MyVoucherListFragment) presenter.getView()).adapter;
                // Remove the vouchers one at a time so each removal is notified to the list
                while (adapter.getItemCount() > 0) {
                    List items = adapter.vouchers;
                    // Each pass takes the head of the list, so indexOf returns 0; with three
                    // vouchers, position 0 is removed and notified three times before getItemCount
                    // reaches 0.
                    MyVoucher voucher = items != null ? (MyVoucher) items.get(0) : null;
                    int index = adapter.vouchers.indexOf(voucher);
                    if (index > -1) {
                        adapter.vouchers.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                }
                // Results go to VoucherResultConsumer with kind 1 and errors go to
                // DispatchingConsumer with kind 12; the subscription is handed to the presenter
                // through addSubscription.
                presenter.addSubscription(presenter.voucherApi.fetchMyVouchers().compose(DefaultRxSchedulersApplier.applySchedulers())
                        .subscribe(new VoucherResultConsumer(presenter, 1), new DispatchingConsumer(presenter, 12)));
            }
        }
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Object oThis = target;

        switch (kind) {
            case 9: {
                ScannerSession session = (ScannerSession) oThis;
                String imagePath;
                int rotation;
                try {
                    session.getSessionId();
                    session.getGroupIndex();
                    imagePath = ScannerImages.stitchGroup(session.getCurrentGroup());
                    rotation = 0;
                } catch (ScannerException e) {
                    // A stitching failure ends the stream with that error before any EXIF work is
                    // done.
                    emitter.onError(e);
                    return;
                }
                // Translate the EXIF orientation tag into a rotation in degrees
                try {
                    // EXIF orientation 3 maps to 180 degrees, 6 to 90 and 8 to 270; any other
                    // value, including the default 0 for a missing tag, leaves rotation at 0.
                    int orientation = new ExifInterface(imagePath).getAttributeInt("Orientation", 0);
                    if (orientation != 3) {
                        if (orientation != 6) {
                            if (orientation == 8) {
                                rotation = 270;
                            }
                        } else {
                            rotation = 90;
                        }
                    } else {
                        rotation = 180;
                    }
                } catch (Exception e) {
                    // An unreadable EXIF block is only logged, so processing continues with a
                    // rotation of 0.
                    Log.e("e", "Error getting rotation info");
                }
                try {
                    String.format("Output image EXIF rotation: %d", Integer.valueOf(rotation));
                    session.getSessionId();
                    session.getGroupIndex();
                    File outputFile = ScannerImages.newOutputImageFile();
                    // The rotated image is written to a fresh output file, then the stitched
                    // source file is deleted and the group records the output path.
                    ScannerImages.rotateImage(imagePath, outputFile.getAbsolutePath(), rotation);
                    File sourceFile = new File(imagePath);
                    if (sourceFile.exists()) {
                        sourceFile.delete();
                    }
                    session.getCurrentGroup().setOutputImagePath(outputFile.getAbsolutePath());
                    // The value is emitted and the stream completed only after the group has its
                    // output path; a ScannerException from file creation or rotation ends the
                    // stream with onError instead.
                    emitter.onNext(imagePath);
                    emitter.onComplete();
                } catch (ScannerException e) {
                    emitter.onError(e);
                }
                break;
            }
            default: {
                // Camera branch: the picture arrives asynchronously through PictureTakenCallback,
                // which receives the emitter; only exceptions thrown synchronously by takePicture
                // become onError here.
                CameraController controller = (CameraController) oThis;
                try {
                    controller.camera.takePicture(null, null, new PictureTakenCallback(controller, emitter));
                } catch (Exception e) {
                    Log.e("c", "takePicture() - Exception", e);
                    emitter.onError(e);
                }
            }
        }
    }

}

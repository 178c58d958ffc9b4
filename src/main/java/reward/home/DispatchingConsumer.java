/*
 * One RxJava Consumer class serves many subscribers: the int given at construction picks a switch
 * branch, and that branch casts the stored target and the emitted item to the types it expects.
 * Most branches pass a Throwable to the target's error handler; others store refreshed tokens, set
 * metadata, filter occupation search results, clear a session or post a session event. A target or
 * item of the wrong type for the chosen branch fails with ClassCastException inside accept.
 */
package reward.home;


import app.survey.SurveyDeliveryPresenter;
import app.event.SessionEvent;
import app.setting.LogoutRepository;
import app.splash.SplashPresenter;
import app.survey.SurveyListPresenter;
import app.view.ViewMarker;
import app.vouchers.VouchersCoordinator;
import app.vouchers.VouchersPresenter;

import com.valbelio.kantar.feature.demographic.survey.occupation.OccupationSearchAdapter;
import com.valbelio.kantar.feature.demographic.survey.occupation.OccupationSearchFragment;
import com.valbelio.kantar.feature.main.reward.home.RewardHomePresenter;
import com.valbelio.kantar.feature.main.reward.point.PointHistoryPresenter;
import com.valbelio.kantar.feature.main.setting.invite.InviteFriendPresenter;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.TokenRefresher;
import com.valbelio.kantar.shared.webapi.metadata.model.Metadata;
import com.valbelio.kantar.shared.webapi.model.RefreshTokenResponse;

import io.reactivex.rxjava3.functions.Consumer;

import notification.NotificationPresenter;

import app.occupation.OccupationSearchPresenter;

public final class DispatchingConsumer implements Consumer {
    /**
     * Selects the branch in accept, so it must match the class of target: 3 needs a
     * TokenRefresher, 10 a UserService, and so on.
     */
    public final int unusedArg;
    public final Object target;

    public DispatchingConsumer(Object arg1, int unused) {
        this.unusedArg = unused;
        this.target = arg1;
    }

    @Override
    public final void accept(Object arg0) throws Throwable {
        switch (this.unusedArg) {
            case 0:
                ((RewardHomePresenter) this.target).errorHandler.handleError((Throwable) arg0);
                break;
            case 1:
                ((PointHistoryPresenter) this.target).errorHandler.handleError((Throwable) arg0);
                break;
            case 2:
                BaseFeedbackPresenter baseFeedbackPresenter = (BaseFeedbackPresenter) this.target;
                // logTag runs on both paths, but onEventReceived runs only while the activity is
                // neither finishing nor destroyed.
                if (baseFeedbackPresenter.getActivity().isFinishing() || baseFeedbackPresenter.getActivity().isDestroyed()) {
                    baseFeedbackPresenter.logTag();
                } else {
                    baseFeedbackPresenter.logTag();
                    baseFeedbackPresenter.onEventReceived(arg0);
                }
                break;
            case 3:
                TokenRefresher tokenRefresher = (TokenRefresher) this.target;
                RefreshTokenResponse refreshTokenResponse = (RefreshTokenResponse) arg0;
                // Both tokens from the refresh response go to the user service in one call, access
                // token first.
                tokenRefresher.userService.storeTokens(refreshTokenResponse.accessToken, refreshTokenResponse.refreshToken);
                break;
            case 4:
                OccupationSearchPresenter presenter = (OccupationSearchPresenter) this.target;
                CharSequence charSequence = (CharSequence) arg0;
                // Filter only once at least two characters have been typed
                if (charSequence.length() >= 2) {
                    OccupationSearchFragment view = (OccupationSearchFragment) presenter.getView();
                    String query = charSequence.toString();
                    OccupationSearchAdapter adapter = view.adapter;
                    adapter.query = query;
                    adapter.refreshEntries();
                } else {
                    OccupationSearchAdapter adapter = ((OccupationSearchFragment) presenter.getView()).adapter;
                    adapter.query = null;
                    adapter.refreshEntries();
                }
                break;
            case 5:
                InviteFriendPresenter inviteFriendPresenter = (InviteFriendPresenter) this.target;
                Throwable throwable = (Throwable) arg0;
                ((ViewMarker) inviteFriendPresenter.getView()).hideProgressDialog();
                inviteFriendPresenter.logTag();
                inviteFriendPresenter.viewAttachListener.handleError(throwable);
                break;
            case 6:
                LogoutRepository logoutRepository = (LogoutRepository) this.target;
                Throwable ignored = (Throwable) arg0;
                // Whatever the error, this branch ends by clearing the session.
                logoutRepository.session.clear();
                break;
            case 7:
                ((NotificationPresenter) this.target).adapter.handleError((Throwable) arg0);
                break;
            case 8:
                ((SurveyListPresenter) this.target).surveyListCallbacks.handleError((Throwable) arg0);
                break;
            case 9:
                ((SurveyDeliveryPresenter) this.target).errorHandler.handleError((Throwable) arg0);
                break;
            case 10:
                ((UserService) this.target).setMetadata((Metadata) arg0);
                break;
            case 11:
                ((VouchersCoordinator) this.target).callback.handleError((Throwable) arg0);
                break;
            case 12:
                ((VouchersPresenter) this.target).voucherListener.handleError((Throwable) arg0);
                break;
            default:
                // Any id outside 0 to 12 lands here; each emitted Long posts a new SessionEvent on
                // the splash presenter's event bus.
                Long tick = (Long) arg0;
                ((SplashPresenter) this.target).getEventBus().post(new SessionEvent());
                break;
        }
    }
}

/*
 * One Consumer class stands in for many DemographicPresenter subscription callbacks, and kind
 * picks each instance's behaviour. Success kinds write results onto presenter state (profile,
 * currentStep) or drive the view. They usually hide the progress dialog that kind 4 shows when
 * handed the subscription's Disposable. Error kinds pass the Throwable to the presenter's error
 * handlers. A value of a different type than its kind expects fails with ClassCastException.
 */
package app.demographic;


import com.valbelio.kantar.feature.demographic.DemographicActivity;
import com.valbelio.kantar.feature.demographic.DemographicPresenter;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.main.home.webapi.model.HomescreenResponse;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;

import app.analytics.Analytics;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * kind fixes what value is. Most kinds are error handlers taking a Throwable, sent to errorConsumer,
 * except 7, which goes to errorListener. The other kinds are: 2 HouseholdModel, 4
 * Disposable, 5 and 10 Profile, 11 HomescreenResponse; 13 and 15 ignore value.
 */
public class DemographicResultConsumer implements Consumer {
    public final int                   kind;
    public final DemographicPresenter  presenter;

    public DemographicResultConsumer(final DemographicPresenter presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object value) {
        switch (this.kind) {
            // Kinds 0, 1, 3, 6, 9, 12 and every unlisted kind pass the error on unchanged and
            // leave any progress dialog showing. Kinds 8 and 14 hide the dialog first.
            case 0: {
                this.presenter.errorConsumer.handleError((Throwable)value);
            } break;
            case 1: {
                this.presenter.errorConsumer.handleError((Throwable)value);
            } break;
            case 2: {
                // The household question screen gets the presenter's serviceProvider along with
                // the loaded model, after the spinner is hidden.
                final HouseholdModel p2 = (HouseholdModel)value;
                final DemographicPresenter p3 = this.presenter;
                ((BaseActivity) p3.getView()).hideProgressDialog();
                ((DemographicActivity) p3.getView()).showHouseholdQuestionFragment(p3.serviceProvider, p2);
            } break;
            case 3: {
                this.presenter.errorConsumer.handleError((Throwable)value);
            } break;
            case 4: {
                // The Disposable is not kept. This kind only shows the progress dialog, which a
                // later success or error kind hides.
                final Disposable p4 = (Disposable)value;
                ((BaseActivity) this.presenter.getView()).showProgressDialog();
            } break;
            case 5: {
                final Profile p5 = (Profile)value;
                final DemographicPresenter p6 = this.presenter;
                (p6.profile = p5)
                        .setmProfileCompleted(p6.currentStep);
            } break;
            case 6: {
                this.presenter.errorConsumer.handleError((Throwable)value);
            } break;
            case 7: {
                this.presenter.errorListener.handleError((Throwable)value);
            } break;
            case 8: {
                final Throwable p7 = (Throwable)value;
                final DemographicPresenter p9 = this.presenter;
                ((BaseActivity) p9.getView()).hideProgressDialog();
                p9.errorConsumer.handleError(p7);
            } break;
            case 9: {
                this.presenter.errorConsumer.handleError((Throwable)value);
            } break;
            case 10: {
                // Replaces the profile without marking it with currentStep, unlike kind 5.
                this.presenter.profile = (Profile)value;
            } break;
            case 11: {
                final HomescreenResponse p10 = (HomescreenResponse)value;
                final DemographicPresenter p11 = this.presenter;
                // getmMetadata() must return non-null. The stored bonus is read later by kind 5.
                p11.currentStep = p10.getmMetadata().getProfileCompletedBonus();
            } break;
            case 12: {
                this.presenter.errorConsumer.handleError((Throwable)value);
            } break;
            case 13: {
                final DemographicPresenter p12 = this.presenter;
                ((BaseActivity) p12.getView()).hideProgressDialog();
                // Inside the demo section the flow moves to the next question. Otherwise the
                // completion step (DispatchAction 2) leaves the screen with its one back press (the
                // answer has no body, so both run: a second back here left the list too).
                if (((UserPrefs)p12.serviceProvider).isDemoSection()) {
                    p12.showNextQuestion();
                }
            } break;
            case 14: {
                final Throwable p13 = (Throwable)value;
                final DemographicPresenter p14 = this.presenter;
                ((BaseActivity) p14.getView()).hideProgressDialog();
                p14.errorConsumer.handleError(p13);
            } break;
            case 15: {
                final DemographicPresenter p15 = this.presenter;
                ((BaseActivity) p15.getView()).hideProgressDialog();
                // profile must already be set, by kind 5 or 10, or this line throws
                // NullPointerException. The completion flag is changed only on the in-memory
                // profile.
                p15.profile.setSecSurveyCompleted(true);
                Analytics.logEvent("profile_sec_survey_completed");
                p15.finishDemographics();
            } break;
            default: {
                this.presenter.errorConsumer.handleError((Throwable)value);
            } break;
        }
    }
}

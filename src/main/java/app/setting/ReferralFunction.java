/*
 * RxJava Function bound to a LogoutRepository: mode 0 ends a logout, and any other mode turns a
 * token string into the client's referral details request.
 */
package app.setting;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class ReferralFunction implements Function{
    public final LogoutRepository owner;
    public final int mode;

    public  ReferralFunction(LogoutRepository owner, int index) {
        this.mode = index;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object input) {

        switch (mode) {
            case 0:
                Void voidItem = (Void) input;

                LogoutRepository repository = this.owner;
                // The session is cleared before true is emitted, so downstream sees true only
                // after clearing; the Void item itself is ignored.
                repository.session.clear();
                return Observable.just(true);
            default:
                String token = (String) input;
                LogoutRepository referralRepository = this.owner;
                return referralRepository.client.getReferralDetails(token, referralRepository.getAPIMSubscriptionKey());

        }

    }
}

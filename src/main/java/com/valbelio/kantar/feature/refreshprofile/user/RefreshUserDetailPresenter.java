/*
 * Presenter that, whenever a view is taken, subscribes one consumer per form input. Each consumer
 * writes changes into the shared userDetail model and reflects them back on the view. Inputs are
 * text-change streams of the fragment's edit fields plus its gender and date-of-birth subjects,
 * and each subscription is registered through addSubscription. The consumers cast getView() to
 * RefreshUserDetailFragment, so the taken view must be that fragment.
 */
package com.valbelio.kantar.feature.refreshprofile.user;

import app.profile.refresh.AddressLineConsumer;
import app.profile.refresh.RefreshUserView;

import com.valbelio.kantar.feature.demographic.model.UserDetailModel;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

import binding.RxTextBinding;

public final class RefreshUserDetailPresenter extends BaseFeedbackPresenter<RefreshUserView>
{
    /**
     * This is the model the consumers write into. While it is null, every UserDetailFieldConsumer
     * branch skips its update.
     */
    public UserDetailModel userDetail;

    @Override
    public void onTakeView(RefreshUserView view)
    {
        bindFieldListeners();
    }

    /**
     * Field codes given to UserDetailFieldConsumer are 0 first name, 3 last name, 4 gender, 5 date
     * of birth, 6 first address line, 7 postcode, 1 home phone and 2 mobile phone. Address lines
     * two to four use AddressLineConsumer with indices 0 to 2 instead.
     */
    public void bindFieldListeners()
    {
        addSubscription(RxTextBinding.textChanges(((RefreshUserDetailFragment) getView()).mEditFirstname)
                .subscribe(new UserDetailFieldConsumer(this, 0)));
        addSubscription(RxTextBinding.textChanges(((RefreshUserDetailFragment) getView()).mEditLastname)
                .subscribe(new UserDetailFieldConsumer(this, 3)));
        addSubscription(((RefreshUserDetailFragment) getView()).genderSubject
                .subscribe(new UserDetailFieldConsumer(this, 4)));
        addSubscription(((RefreshUserDetailFragment) getView()).dateOfBirthSubject
                .subscribe(new UserDetailFieldConsumer(this, 5)));
        addSubscription(RxTextBinding.textChanges(((RefreshUserDetailFragment) getView()).mEditAddress1)
                .subscribe(new UserDetailFieldConsumer(this, 6)));
        addSubscription(RxTextBinding.textChanges(((RefreshUserDetailFragment) getView()).mEditAddress2)
                .subscribe(new AddressLineConsumer(this, 0)));
		addSubscription(RxTextBinding.textChanges(((RefreshUserDetailFragment) getView()).mEditAddress3)
				.subscribe(new AddressLineConsumer(this, 1)));
		addSubscription(RxTextBinding.textChanges(((RefreshUserDetailFragment) getView()).mEditAddress4)
				.subscribe(new AddressLineConsumer(this, 2)));
        // Code 7 has no case of its own in UserDetailFieldConsumer, so the postcode reaches the
        // default branch.
        addSubscription(RxTextBinding.textChanges(((RefreshUserDetailFragment) getView()).mEditPostcode)
                .subscribe(new UserDetailFieldConsumer(this, 7)));
        addSubscription(RxTextBinding.textChanges(((RefreshUserDetailFragment) getView()).mEditHomePhone)
                .subscribe(new UserDetailFieldConsumer(this, 1)));
        addSubscription(RxTextBinding.textChanges(((RefreshUserDetailFragment) getView()).mEditMobilePhone)
                .subscribe(new UserDetailFieldConsumer(this, 2)));
    }
}

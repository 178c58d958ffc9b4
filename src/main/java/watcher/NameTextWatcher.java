package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.valbelio.kantar.feature.refreshprofile.householdnew.RefreshHouseholdQuestionFragment;

import app.refreshprofile.RefreshProfilePresenter;

/**
 * Stores the typed first name of a household member row of the profile refresh. The app user's
 * own name is never overwritten from the field. kind is kept from the caller and not read.
 */
public final class NameTextWatcher implements TextWatcher {
    public final RefreshHouseholdQuestionFragment fragment;
    public final IndividualDetailModel individual;
    public final int kind;

    public NameTextWatcher(RefreshHouseholdQuestionFragment fragment, IndividualDetailModel individual, int kind) {
        this.fragment = fragment;
        this.individual = individual;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String appUser = ((RefreshProfilePresenter) fragment.getPresenter()).profile.getAppUser();
        if (!appUser.equals(individual.id)) {
            individual.firstName = s.toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

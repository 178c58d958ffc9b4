/*
 * Screen fragment for editing a household's number of dogs and cats. When its view is created it
 * shows a progress dialog and subscribes to the presenter's household load. Results go to
 * HouseholdPetsDisplayConsumer, which fills the fields, and errors go to
 * HouseholdPetsErrorConsumer. onResume turns on the options menu, and onPrepareOptionsMenu hooks
 * the menu's done button to HouseholdPetsSaveClickListener, which validates and saves.
 */
package com.valbelio.kantar.feature.demographic.updatehouseholdpets;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import app.common.util.ViewUtils;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.kantarworldpanel.shoppix.R;

import app.householdpets.HouseholdPetsErrorConsumer;
import app.householdpets.HouseholdPetsUpdatePresenter;
import app.householdpets.HouseholdPetsView;

import profile.DataLoader;

public class HouseholdPetsUpdateFragment extends BaseFragment implements HouseholdPetsView {

    /**
     * The four view fields are package-private so the binding class can assign them and the
     * consumer and listener in this package can read them directly.
     */
    @BindView(R.id.tvIndicator)
    TextView tvIndicator;

    @BindView(R.id.pbSteps)
    ProgressBar pbSteps;

    @BindView(R.id.household_dog_edit_text_count)
    EditText householdDogCount;

    @BindView(R.id.household_cat_edit_text_count)
    EditText householdCatCount;

    /**
     * Null until the display consumer runs; the save listener writes the edited pets into this
     * same object.
     */
    public HouseholdModel householdModel;

    public static final int ZERO = 0;

    public HouseholdPetsUpdateFragment() {
    }

    public HouseholdPetsUpdateFragment(int i) {
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_household_pets;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_demographic_custom, menu);
        ViewUtils.tintMenuIcons(getActivity(), menu, R.color.textColorDark);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The done button lives inside the menu item's action view, so the listener is attached to
        // that inner button rather than going through item selection.
        MenuItem saveMenuItem = menu.findItem(R.id.menu_action_done);
        View saveView = saveMenuItem.getActionView();
        Button button = saveView.findViewById(R.id.btn_menu_done);
        button.setOnClickListener(new HouseholdPetsSaveClickListener(this));
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        HouseholdPetsUpdatePresenter presenter = (HouseholdPetsUpdatePresenter) getPresenter();
        ((HouseholdPetsView) presenter.getView()).showProgressDialog();
        presenter.addSubscription(((DataLoader) presenter.dataLoader).getHousehold()
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(new HouseholdPetsDisplayConsumer(presenter), new HouseholdPetsErrorConsumer(presenter, 2)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The options menu callbacks, and with them the save button wiring, only happen once this
        // flag is set.
        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.app_title_household_pets);
        showHomeAsUp();
    }

}

/*
 * Lets the user enter a household count and asks for confirmation before acting on it. On view
 * creation it shows a progress dialog and starts two requests that the presenter tracks: one loads
 * the household from the presenter's data source and the other fetches dynamic demographic data. A
 * text watcher follows the count field. The next button checks the number and opens a yes/no
 * dialog whose listener is HouseholdCountUpdater.
 */
package com.valbelio.kantar.feature.demographic.updatehousehold;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.auth.CountResponseHandler;
import app.auth.HouseholdCountPresenter;
import app.auth.HouseholdCountView;
import app.errors.ResultConsumer;
import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.demographic.householdnew.webapi.DemographicDynamicApiService;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.kantarworldpanel.shoppix.R;

import profile.DataLoader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdateHouseholdCountFragment extends BaseFragment implements HouseholdCountView {

	@BindView(R.id.tvIndicator)
	TextView tvIndicator;

	@BindView(R.id.pbSteps)
	ProgressBar pbSteps;

	@BindView(R.id.household_edit_text_count)
	EditText householdCount;

	@BindView(R.id.household_error_count)
	TextView householdError;

	@BindView(R.id.household_next)
	Button btnNext;

	public HouseholdModel household;

	public UpdateHouseholdCountFragment() {}

	public UpdateHouseholdCountFragment(int i) {}

	@Override
	public final int getFragmentViewId() {
		return R.layout.fragment_demographic_household_count;
	}

	@Override
	public final void onResume() {
		super.onResume();
		setHasOptionsMenu(false);
		getActivity().setTitle(R.string.app_title_household);
		showHomeAsUp();
	}

	@Override
	public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
		getArguments().getBoolean("isCarousel");

		HouseholdCountPresenter presenter = (HouseholdCountPresenter) getPresenter();
		((HouseholdCountView) presenter.getView()).showProgressDialog();
		// Household results go to HouseholdModelConsumer and failures go to CountResponseHandler
		// with 1; DefaultRxSchedulersApplier sets the threads.
		presenter.addSubscription(((DataLoader) presenter.dataSource).getHousehold()
				.compose(DefaultRxSchedulersApplier.applySchedulers())
				.subscribe(new HouseholdModelConsumer(presenter), new CountResponseHandler(presenter, 1)));

		HouseholdCountPresenter dynamicDataPresenter = (HouseholdCountPresenter) getPresenter();
		// A separate OkHttp client allows 180 seconds each for connect, read and write on the
		// dynamic data call. The base URL comes from the dynamic_base_api_url string resource.
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		TimeUnit unit = TimeUnit.SECONDS;
		builder.connectTimeout(180L, unit);
		builder.readTimeout(180L, unit);
		builder.writeTimeout(180L, unit);
		// The call runs on the io scheduler and delivers results on the Android main thread.
		// CountResponseHandler with 0 handles success and ResultConsumer with 4 handles errors.
		dynamicDataPresenter.addSubscription(new Retrofit.Builder().client(builder.build())
				.baseUrl(dynamicDataPresenter.getActivity().getResources().getString(R.string.dynamic_base_api_url))
				.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create()).build()
				.create(DemographicDynamicApiService.class)
				.getDemograhicDynamicData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CountResponseHandler(dynamicDataPresenter, 0), new ResultConsumer(4)));

		// The count field is watched by CountTextWatcher, created with this fragment and 2.
		householdCount.addTextChangedListener(new CountTextWatcher(this, 2));
	}

	@OnClick(R.id.household_next)
	public void onContinueClicked() {

		// Text that is not a whole number throws NumberFormatException, which is caught and
		// printed; no error text is shown and no dialog opens.
		try {
			final int childrenCount = Integer.parseInt(householdCount.getText().toString());

			// Only counts from 2 to 20 pass. "1" and "21" show the count error, while "5" hides it
			// and opens the confirmation with 5 in the message.
			if (childrenCount > 1 && childrenCount <= 20) {

				householdError.setVisibility(View.GONE);
				showGenericMessageDialog(null,
						getResources().getString(R.string.household_count_conform_message,
								childrenCount),
						getResources().getString(R.string.household_count_conform_yes),
						getResources().getString(R.string.household_count_conform_no),
						new HouseholdCountUpdater(this, childrenCount));

			} else {
				householdError.setVisibility(View.VISIBLE);
				householdError
						.setText(getString(R.string.household_error_count));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

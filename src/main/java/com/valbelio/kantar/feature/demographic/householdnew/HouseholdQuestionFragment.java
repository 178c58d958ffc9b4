/*
 * Shows the household-type question as step 1 of 8. It reads a household model from the fragment
 * arguments, fills the headers, fonts and a single-choice answer list from demographic content,
 * and enables Continue once an answer with a positive id is chosen. Content comes from the
 * presenter's cache when present. A network request for the content is also started every time the
 * view is created, and its results go to DemographicResponseConsumer. The selection lives in
 * selectedHouseholdType and the matching answer's flow screen in flowScreen. onContinueClicked
 * turns that flow screen into a screen code and posts a HouseholdSaveEvent on the presenter's
 * event bus.
 */
package com.valbelio.kantar.feature.demographic.householdnew;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.util.FontUtils;
import com.valbelio.kantar.feature.demographic.householdnew.webapi.DemographicDynamicApiService;
import com.valbelio.kantar.feature.demographic.model.AnswersDynamicModel;
import com.valbelio.kantar.feature.demographic.model.DemographicsDynamicItems;
import com.valbelio.kantar.feature.demographic.model.FontDetails;
import com.valbelio.kantar.feature.demographic.model.HouseholdDynamicModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdtypeDynamicModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import events.HouseholdSaveEvent;

import app.demographic2.DemographicPresenter;
import app.demographic2.DemographicResponseConsumer;
import app.demographic2.DemographicView;
import app.demographic2.HouseholdTypeAdapter;

import bundle.BundleBuilder;

public class HouseholdQuestionFragment extends BaseFragment implements DemographicView {
	public static final int DEFAULT_ID = 0;

	@SuppressLint("NonConstantResourceId")
	@BindView(R.id.tvHouseholdHeaderText)
	TextView tvHouseholdHeaderText;
	@SuppressLint("NonConstantResourceId")
	@BindView(R.id.tvHouseholdHeaderHint)
	TextView tvHouseholdHeaderHint;
	@SuppressLint("NonConstantResourceId")
	@BindView(R.id.single_choice_recycler_view)
	RecyclerView mRecyclerView;
	@SuppressLint("NonConstantResourceId")
	@BindView(R.id.btnContinue)
	Button mbtnContinue;
	@BindView(R.id.layoutSteps)
	LinearLayout layoutSteps;
	@BindView(R.id.tvIndicator)
	TextView tvIndicator;
	@SuppressLint("NonConstantResourceId")
	@BindView(R.id.pbSteps)
	ProgressBar pbSteps;
	/**
	 * Id of the chosen answer. -1 means nothing is chosen, and updateContinueButton enables
	 * Continue only for values above 0.
	 */
	public int selectedHouseholdType = -1;
	public HouseholdModel householdModel;
	public FontDetails answerFont;
	public HouseholdTypeAdapter answersAdapter;
	/**
	 * Flow screen of the answer matching selectedHouseholdType, set by populateHousehold. It is
	 * null when no answer matches, and then onContinueClicked posts no event.
	 */
	public String flowScreen;


	@Override
	public final void onFragmentViewCreated(View viewCreated, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// The household being edited, passed under this key. It may be null, and the later null
		// checks cover that case.
		householdModel = bundle.getParcelable("com.shoppix.household");
		DemographicPresenter mPresenter = (DemographicPresenter) getPresenter();
		DemographicsDynamicItems householdOptionsResponse = mPresenter.service.getDemographicDataCache();

		// Cached content is shown at once, so the screen appears without waiting for the request
		// below.
		if (householdOptionsResponse != null) {
			populateHousehold(householdOptionsResponse);
		}

		// Show the progress dialog only when nothing is cached, then load the content from the API
		if (householdOptionsResponse == null) {
			((DemographicView) mPresenter.getView()).showProgressDialog();
		}
		// A dedicated client with 180-second connect, read and write timeouts is built for this
		// single request.
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		TimeUnit unit = TimeUnit.SECONDS;
		builder.connectTimeout(180L, unit);
		builder.readTimeout(180L, unit);
		builder.writeTimeout(180L, unit);
		// The request runs on the io scheduler and delivers on the main thread, so the consumers
		// can touch views. Success and error are both handled by DemographicResponseConsumer,
		// built with 0 for the success path and 1 for the error path.
		new Retrofit.Builder().client(builder.build())
				.baseUrl(mPresenter.getActivity().getResources().getString(R.string.dynamic_base_api_url))
				.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create()).build().create(DemographicDynamicApiService.class)
				.getDemograhicDynamicData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DemographicResponseConsumer(mPresenter, 0), new DemographicResponseConsumer(mPresenter, 1));
		// Runs even when nothing was cached, which leaves Continue disabled while
		// selectedHouseholdType is still -1.
		updateContinueButton();
	}

	@Override
	public final int getFragmentViewId() {
		return R.layout.fragment_demographic_question;
	}


	@OnClick(R.id.btnContinue)
	@SuppressLint("NonConstantResourceId")
	public void onContinueClicked() {
		// Writes the selection into the model unless it is 0. Continue is only enabled for
		// positive ids, so a click normally carries a positive type.
		if (householdModel != null && selectedHouseholdType != 0) {
			householdModel.setHouseholdtype(selectedHouseholdType);
		}
		DemographicPresenter presenter = (DemographicPresenter) getPresenter();
		if (householdModel != null && flowScreen != null && !flowScreen.isEmpty()) {
			int screenCode = 0;
			try {
				presenter.logTag();
				// Maps the flow screen case-insensitively: hhTotalCount gives 200, hhPets gives
				// 1000, and any other value gives 0, which is still posted.
				screenCode = flowScreen.equalsIgnoreCase("hhTotalCount") ? 200 : flowScreen.equalsIgnoreCase("hhPets") ? 1000 : 0;
				presenter.logTag();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The save event carries the updated model, the screen code from above, and 0 as its
			// third argument.
			presenter.getEventBus().post(new HouseholdSaveEvent(householdModel, screenCode, 0));
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		setHasOptionsMenu(true);
		getActivity().setTitle(R.string.app_title_household);
		showHomeAsUp();
	}

	/**
	 * Keeps the button state in step with selectedHouseholdType and asks the activity to rebuild
	 * its options menu.
	 */
	public final void updateContinueButton() {
		mbtnContinue.setEnabled(selectedHouseholdType > 0);
		getAppCompatActivity().supportInvalidateOptionsMenu();
	}

	/**
	 * Fills the screen from the given content. It uses the bound views, so it must run while the
	 * bindings are in place.
	 */
	public final void populateHousehold(DemographicsDynamicItems householdOptionsResponse) {
		layoutSteps.setVisibility(View.VISIBLE);
		// The step indicator is fixed at 1 of 8 on this screen.
		BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[]{1, 8}, 0, tvIndicator);
		pbSteps.setProgress(1);
		mbtnContinue.setVisibility(View.VISIBLE);
		if (householdModel != null) {
			// A stored type of 0 is treated as no selection. For example, a household with type 0
			// starts at -1 with Continue disabled.
			selectedHouseholdType = householdModel.getHouseholdtype();
			if (selectedHouseholdType == 0) {
				selectedHouseholdType = -1;
			}
		}
		HouseholdDynamicModel householdDynamicModel = householdOptionsResponse.getHousehold();
		if (householdDynamicModel != null) {
			HouseholdtypeDynamicModel householdtypeDynamicModel = householdDynamicModel.getHouseholdtype();
			if (householdtypeDynamicModel != null) {
				FontDetails fontDetailsTitle = householdOptionsResponse.getHouseholdQuestionTitleFont();
				FontDetails fontDetailsHint = householdOptionsResponse.getHouseholdQuestionHintFont();
				tvHouseholdHeaderText.setText(householdtypeDynamicModel.getQuestionTitle());
				tvHouseholdHeaderHint.setText(householdtypeDynamicModel.getQuestionHint());
				// The title style is applied when its font key matches. The hint style is checked
				// on its own, so both headers may be restyled.
				if (householdtypeDynamicModel.getQuestionTitleFont().equalsIgnoreCase("householdQuestionTitleFont")) {
					// Color.parseColor throws IllegalArgumentException on a color string it cannot
					// parse, so the content's color values must be in a form it accepts.
					tvHouseholdHeaderText.setTypeface(FontUtils.getTypeface(getActivity(), fontDetailsTitle.getWeight()));
					tvHouseholdHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontDetailsTitle.getFontSize());
					tvHouseholdHeaderText.setTextColor(Color.parseColor(fontDetailsTitle.getColor()));
				}
				if (householdtypeDynamicModel.getQuestionHintFont().equalsIgnoreCase("householdQuestionHintFont")) {
					tvHouseholdHeaderHint.setTypeface(FontUtils.getTypeface(getActivity(), fontDetailsHint.getWeight()));
					tvHouseholdHeaderHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontDetailsHint.getFontSize());
					tvHouseholdHeaderHint.setTextColor(Color.parseColor(fontDetailsHint.getColor()));
				}
				// When the label font key does not match, answerFont keeps its previous value,
				// which is null on first use.
				if (householdDynamicModel.getHouseholdtype().getAnswerLableFont().equalsIgnoreCase("answerFont")) {
					answerFont = householdOptionsResponse.getAnswerFont();
				}
				List<AnswersDynamicModel> answers = householdDynamicModel.getHouseholdtype().getAnswers();
				// Flow screen of the answer matching the selected household type, null if none matches
				String screen = null;
				// Example: with answers of ids 1, 2 and 3 and selectedHouseholdType 2, screen
				// becomes the second answer's flow screen. With -1, no id matches and screen stays
				// null.
				if (!answers.isEmpty()) {
					for (AnswersDynamicModel answer : answers) {
						if (answer.getId() == selectedHouseholdType) {
							screen = answer.getFlowScreen();
							break;
						}
					}
				}
				// Assigned on every call, so a flow screen from an earlier call never outlives a
				// selection that no longer matches.
				flowScreen = screen;
				// The adapter gets this fragment, the answers, the answer font and the current
				// selection. A new adapter replaces any earlier one on each call.
				answersAdapter = new HouseholdTypeAdapter(this, getActivity(), answers, answerFont, selectedHouseholdType);
				mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
				mRecyclerView.setAdapter(answersAdapter);
			}
		}
		updateContinueButton();
	}

}

/*
 * Shows one employment question, chosen by the redirectCode argument: 11 is the income question
 * and 12 is the working situation question. Cached dynamic demographic data is drawn at once when
 * the presenter's service has it. A fresh fetch over Retrofit is always started, and its result
 * and errors go to EmploymentResultConsumer instances. The chosen answer id lives in
 * selectedAnswerId, is written into the EmploymentModel on continue and is posted in an
 * EmploymentContinueEvent tagged 800 or 900. canContinue, completionStatus and isComplete together
 * decide the state of the continue button and the toolbar done button.
 */
package com.valbelio.kantar.feature.demographic.employment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.demographic.gender.ClickHandler;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.util.FontUtils;
import com.valbelio.kantar.feature.demographic.householdnew.webapi.DemographicDynamicApiService;
import com.valbelio.kantar.feature.demographic.model.AnswersDynamicModel;
import com.valbelio.kantar.feature.demographic.model.DemographicsDynamicItems;
import com.valbelio.kantar.feature.demographic.model.EmploymentDynamicModel;
import com.valbelio.kantar.feature.demographic.model.EmploymentModel;
import com.valbelio.kantar.feature.demographic.model.FontDetails;
import com.valbelio.kantar.feature.demographic.model.IncomeDynamicModel;
import com.valbelio.kantar.feature.demographic.model.SituationDynamicModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.kantarworldpanel.shoppix.R;

import app.common.util.ViewUtils;

import app.employment.EmploymentAnswersAdapter;
import app.employment.EmploymentLoadingView;
import app.employment.EmploymentPresenter;
import app.employment.EmploymentResultConsumer;

import bundle.BundleBuilder;

import events.EmploymentContinueEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class EmploymentFragment extends BaseFragment implements EmploymentLoadingView {
    /**
     * Becomes true once a positive answer id is selected. onPrepareOptionsMenu reads it to decide
     * whether to show the done button.
     */
    public boolean canContinue;
    /**
     * Result of the presenter's getFlowScreenById for the current selection. On the situation
     * screen, the value "complete" hides the continue button and sets isComplete.
     */
    public String completionStatus;
    @BindView(R.id.tvIndicator)
    TextView tvIndicator;
    @BindView(R.id.btnContinue)
    @SuppressLint("NonConstantResourceId")
    Button mbtnContinue;
    @BindView(R.id.single_choice_recycler_view)
    @SuppressLint("NonConstantResourceId")
    RecyclerView mRecyclerView;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.layoutSteps)
    LinearLayout layoutSteps;
    @BindView(R.id.pbSteps)
    @SuppressLint("NonConstantResourceId")
    ProgressBar pbSteps;
    @BindView(R.id.single_choice_header_text)
    @SuppressLint("NonConstantResourceId")
    TextView mHeaderText;
    public EmploymentAnswersAdapter adapter;
    public EmploymentModel employmentModel;
    /**
     * Screen selector read from the arguments. Any value other than 11 or 12 shows neither
     * question and leaves adapter unchanged.
     */
    public int redirectCode;
    /**
     * -1 means no answer. Any id of 0 or below keeps continue disabled in updateContinueButton.
     */
    public int selectedAnswerId = -1;
    public FontDetails fontDetails;
    /**
     * Only updateContinueButton on the situation screen sets this. When true, the indicator shows
     * 2 of 2 instead of 2 of 3, and the done button can appear.
     */
    public boolean isComplete = false;

    public EmploymentFragment() {
        new ArrayList<>(Arrays.asList(4, 6, 7));
    }

    @Override // com.valbelio.kantar.shared.android.BaseFragment
    public final int getFragmentViewId() {
        return R.layout.fragment_demographic_employment;
    }

    /**
     * Reveals the step indicator and continue button, restores the saved answer from
     * employmentModel, then builds an EmploymentAnswersAdapter for the question that matches
     * redirectCode. Example: on screen 12 with a saved working situation of 0, the id equals
     * DEFAULT_VALUE and becomes -1, so no answer starts selected.
     */
    public final void showContent(DemographicsDynamicItems data) {
        layoutSteps.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        updateSteps(tvIndicator, pbSteps);
        mbtnContinue.setVisibility(View.VISIBLE);
        if (employmentModel != null) {
            int i = redirectCode;
            if (i == 11) {
                selectedAnswerId = employmentModel.getIncome();
            } else if (i == 12) {
                selectedAnswerId = employmentModel.getWorkingSituation();
            }
            if (selectedAnswerId == DEFAULT_VALUE) {
                selectedAnswerId = -1;
            }
        }
        // data.getEmployment() is dereferenced right away, so the cached or fetched data must
        // contain an employment section.
        EmploymentDynamicModel employmentDynamicModel = data.getEmployment();
        // getIncome is read on both screens for the answer font, when it is present. If the label
        // font is not "answerFont", fontDetails keeps its earlier value, null at first.
        if (employmentDynamicModel.getIncome() != null && employmentDynamicModel.getIncome().getAnswerLableFont().equalsIgnoreCase("answerFont")) {
            fontDetails = data.getAnswerFont();
        }
        int i2 = redirectCode;
        if (i2 == 11) {
            IncomeDynamicModel income = employmentDynamicModel.getIncome();
            if (income != null) {
                bindQuestionTitle(data, income);
                List<AnswersDynamicModel> answersDynamicModels = income.getAnswers();
                // completionStatus is derived from the restored selection here. A later
                // updateContinueButton can therefore use it before the user picks anything.
                completionStatus = ((EmploymentPresenter) getPresenter()).getFlowScreenById(selectedAnswerId, answersDynamicModels);
                adapter = new EmploymentAnswersAdapter(this, getActivity(), answersDynamicModels, fontDetails, selectedAnswerId, redirectCode, 0);
            }
        } else if (i2 == 12) {
            SituationDynamicModel situationDynamicModel = employmentDynamicModel.getSituation();
            if (situationDynamicModel != null) {
                bindQuestionTitle(data, situationDynamicModel);
                List<AnswersDynamicModel> answersDynamicModels = situationDynamicModel.getAnswers();
                completionStatus = ((EmploymentPresenter) getPresenter()).getFlowScreenById(selectedAnswerId, answersDynamicModels);
                adapter = new EmploymentAnswersAdapter(this, getActivity(), answersDynamicModels, fontDetails, selectedAnswerId, redirectCode, 0);
            }
        }
        // If the question for this screen is absent, adapter keeps its previous value, which is
        // null on first display.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Sets the header text from the question model. The title font's weight, size in sp and color
     * are applied only when the model names "employmentQuestionTitleFont". The model must match
     * redirectCode, an IncomeDynamicModel for 11 and a SituationDynamicModel for 12, or the cast
     * throws. Color.parseColor throws IllegalArgumentException on a color string it cannot parse.
     */
    public final void bindQuestionTitle(DemographicsDynamicItems data, Parcelable model) {
        FontDetails titleFont = data.getEmploymentQuestionTitleFont();
        data.getEmploymentQuestionHintFont();
        int i = redirectCode;
        if (i == 11) {
            IncomeDynamicModel incomeModel = (IncomeDynamicModel) model;
            mHeaderText.setText(incomeModel.getQuestionTitle());
            if (incomeModel.getQuestionTitleFont().equalsIgnoreCase("employmentQuestionTitleFont")) {
                mHeaderText.setTypeface(FontUtils.getTypeface(getActivity(), titleFont.getWeight()));
                mHeaderText.setTextSize(2, titleFont.getFontSize());
                mHeaderText.setTextColor(Color.parseColor(titleFont.getColor()));
            }
        } else if (i == 12) {
            SituationDynamicModel situationModel = (SituationDynamicModel) model;
            FontDetails titleFont2 = data.getEmploymentQuestionTitleFont();
            mHeaderText.setText(situationModel.getQuestionTitle());
            if (situationModel.getQuestionTitleFont().equalsIgnoreCase("employmentQuestionTitleFont")) {
                mHeaderText.setTypeface(FontUtils.getTypeface(getActivity(), titleFont2.getWeight()));
                mHeaderText.setTextSize(2, titleFont2.getFontSize());
                mHeaderText.setTextColor(Color.parseColor(titleFont2.getColor()));
            }
        }
    }

    /**
     * Writes the position and total through steps_header_text and sets the progress bar to match.
     * Income is step 1 of 3. Working situation is step 2 of 3, or 2 of 2 when isComplete marks
     * this screen as the last one.
     */
    public final void updateSteps(TextView tvIndicator, ProgressBar pbSteps) {
        int i = redirectCode;
        if (i == 11) {
            BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[]{1, 3}, 0, tvIndicator);
            pbSteps.setProgress(1);
            pbSteps.setMax(3);
        } else if (i == 12) {
            if (isComplete) {
                BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[]{2, 2}, 0, tvIndicator);
                pbSteps.setMax(2);
            } else {
                BundleBuilder.setFormattedText(getResources(), R.string.steps_header_text, new Object[]{2, 3}, 0, tvIndicator);
                pbSteps.setMax(3);
            }
            pbSteps.setProgress(2);
        }
    }

    /**
     * Recomputes canContinue from selectedAnswerId, and on the situation screen also isComplete
     * from completionStatus. It then redraws the steps and asks for the options menu to be rebuilt
     * so onPrepareOptionsMenu reads the new flags. Example: on screen 12 with answer 5 and status
     * "complete", continue is hidden, isComplete becomes true and the indicator reads 2 of 2.
     */
    public final void updateContinueButton() {
        if (redirectCode == 12) {
            if (selectedAnswerId <= 0) {
                canContinue = false;
                mbtnContinue.setEnabled(false);
            } else {
                canContinue = true;
                if ("complete".equalsIgnoreCase(completionStatus)) {
                    mbtnContinue.setVisibility(View.GONE);
                    isComplete = true;
                } else {
                    isComplete = false;
                    mbtnContinue.setVisibility(View.VISIBLE);
                }
                mbtnContinue.setEnabled(true);
            }
        } else if (selectedAnswerId <= 0) {
            canContinue = false;
            mbtnContinue.setEnabled(false);
        } else {
            canContinue = true;
            mbtnContinue.setEnabled(true);
        }
        updateSteps(tvIndicator, pbSteps);
        getAppCompatActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Saves the selection first so the posted model carries it. The event is tagged 800 for income
     * and 900 for situation. Nothing is posted when the model is null or redirectCode is neither
     * 11 nor 12.
     */
    @OnClick(2131361927)
    @SuppressLint("NonConstantResourceId")
    public void onContinueClicked() {
        saveSelection();
        EmploymentPresenter presenter = (EmploymentPresenter) getPresenter();
        if (employmentModel != null) {
            if (redirectCode == 11) {
                presenter.getEventBus().post(new EmploymentContinueEvent(employmentModel, 800));
            } else if (redirectCode == 12) {
                presenter.getEventBus().post(new EmploymentContinueEvent(employmentModel, 900));
            }
        }
    }

    /**
     * Writes selectedAnswerId into the field for the current screen unless it equals
     * DEFAULT_VALUE. A value of -1 is not filtered out and is written. Whenever a model exists,
     * each save marks the section as not completed.
     */
    public final void saveSelection() {
        if (employmentModel != null) {
            if (selectedAnswerId != DEFAULT_VALUE) {
                if (redirectCode == 11) {
                    employmentModel.setIncome(selectedAnswerId);
                } else if (redirectCode == 12) {
                    employmentModel.setWorkingSituation(selectedAnswerId);
                }
            }

            employmentModel.setIsSectionCompleted(false);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only inflation and tinting happen here. Whether the done button is visible is decided
        // each time onPrepareOptionsMenu runs.
        inflater.inflate(R.menu.menu_demographic_custom_employment, menu);
        ViewUtils.tintMenuIcons(getActivity(), menu, R.color.textColorDark);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // The menu layout must provide btn_menu_done inside the action view of menu_action_done,
        // or this lookup throws.
        Button button = (Button) menu.findItem(R.id.menu_action_done).getActionView().findViewById(R.id.btn_menu_done);
        // The done button shows only when continuing is allowed on the situation screen and
        // isComplete is set. When it is hidden on the canContinue path, its enabled state is left
        // as it was.
        if (canContinue) {
            if (redirectCode != 12 || !isComplete) {
                button.setVisibility(View.GONE);
            } else {
                button.setVisibility(View.VISIBLE);
                button.setEnabled(canContinue);
            }
        } else {
            button.setVisibility(View.GONE);
            button.setEnabled(canContinue);
        }
        // The listener is attached again each time the menu is prepared.
        button.setOnClickListener(new ClickHandler(this, 8));
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Reads the model and redirectCode, then shows cached data at once or a progress dialog when
     * there is none. A fresh fetch always follows, with 180-second connect, read and write
     * timeouts, running on an io thread and delivering to the main thread. updateContinueButton
     * runs before the request returns, so it uses whatever selection showContent restored.
     */
    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        employmentModel = getArguments().getParcelable("com.shoppix.employment");
        // A missing redirectCode reads as 0, which matches neither screen, so no question title or
        // adapter is set.
        redirectCode = getArguments().getInt("com.shoppix.redirectCode");
        DemographicsDynamicItems data = ((EmploymentPresenter) getPresenter()).service.getDemographicDataCache();
        if (data != null) {
            showContent(data);
        }
        EmploymentPresenter presenter = (EmploymentPresenter) getPresenter();
        // Without cached data the screen waits for the remote content
        if (data == null) {
            ((EmploymentLoadingView) presenter.getView()).showProgressDialog();
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(180L, unit);
        builder.readTimeout(180L, unit);
        builder.writeTimeout(180L, unit);
        // In subscribe, the first EmploymentResultConsumer receives the data and the second
        // receives any error.
        new Retrofit.Builder().client(builder.build())
                .baseUrl(presenter.getActivity().getResources().getString(R.string.dynamic_base_api_url))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(DemographicDynamicApiService.class)
                .getDemograhicDynamicData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmploymentResultConsumer(presenter, 0), new EmploymentResultConsumer(presenter, 1));
        updateContinueButton();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Turning on the options menu here makes onCreateOptionsMenu and onPrepareOptionsMenu run
        // for this screen.
        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.app_title_employment);
        showHomeAsUp();
    }

    /**
     * Abstract holder type named by the answer binding. Its constructor passes no item view to
     * BoundViewHolder.
     */
    public static abstract class EmploymentViewAnswerViewHolder extends BoundViewHolder {
        protected EmploymentViewAnswerViewHolder() {
            super(null);
        }
    }

    /**
     * Answer id treated as unset. showContent turns a stored 0 into -1, and saveSelection never
     * writes it back.
     */
    public static final int DEFAULT_VALUE = 0;
}

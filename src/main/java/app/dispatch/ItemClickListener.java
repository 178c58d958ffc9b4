/*
 * Dispatches a click on a list row to one of five handlers chosen by action, each acting on
 * position within a different owner. Action 0 posts the position on the scanner event bus, and 1
 * opens a step or video tutorial. Action 2 toggles a multi-choice answer, and 3 records a
 * single-choice survey answer and moves to the next question. Any other value toggles a voucher
 * category and rebuilds the voucher list shown. owner must be the type its action expects, or the
 * cast throws ClassCastException.
 */
package app.dispatch;

import android.view.View;

import com.valbelio.kantar.feature.demographic.model.SurveyAnswerModel;
import com.valbelio.kantar.feature.demographic.model.SurveyListModel;
import com.valbelio.kantar.feature.demographic.model.SurveyQuestionModel;
import com.valbelio.kantar.feature.demographic.survey.multichoice.MultiChoiceAdapter;
import com.valbelio.kantar.feature.demographic.survey.profilesurvey.DynamicSingleChoiceAdapter;
import com.valbelio.kantar.feature.main.reward.voucher.home.CategoryAdapter;
import com.valbelio.kantar.feature.main.reward.voucher.home.VouchersDynamicFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.VouchersDynamicPresenter;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Category;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.RetailerModel;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;
import com.valbelio.kantar.feature.main.setting.SettingAdapter;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsTutorialMainFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.TutorialPresenter;
import com.valbelio.kantar.feature.main.setting.tutorial.model.Tutorial;
import com.valbelio.kantar.feature.main.setting.tutorial.model.TutorialMainItem;
import com.valbelio.kantar.feature.scanner.camera.ScannerCameraFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

import holders.IntHolder;

import app.setting.event.OpenStepTutorialEvent;
import app.setting.event.OpenVideoTutorialEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;

import sorting.SortKeyFunction;


import events.SurveyListEvent;
import events.ProfileSurveyEvent;

import app.reward.TokensValueFunction;

public final class ItemClickListener
implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final int position;

    /**
     * Arguments come in the order position, action, owner, which differs from the field order;
     * swapping the two ints silently picks another handler or row.
     */
    public ItemClickListener(int position, int action, Object owner) {
        this.action = action;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Object owner = this.owner;
        switch (this.action) {
            case 0: {
                // Subscribers receive the row position wrapped in an IntHolder rather than as a
                // plain number.
                RxBus rxBus = ((ScannerCameraFragment) owner).getEventBus();
                IntHolder intHolder = new IntHolder();
                intHolder.value = position;
                rxBus.post(intHolder);
                return;
            }
            case 1: {
                SettingAdapter settingAdapter = (SettingAdapter) owner;
                // source must be a TutorialMainItem and fragment a SettingsTutorialMainFragment;
                // the row's tutorial is looked up again by position for each comparison.
                TutorialMainItem tutorialMainItem = (TutorialMainItem) settingAdapter.source;
                String type = ((Tutorial) tutorialMainItem.getTutorials().get(position)).getType();
                SettingsTutorialMainFragment tutorialFragment = (SettingsTutorialMainFragment) settingAdapter.fragment;
                // The tutorial type is matched against string resources: the text label opens the
                // step tutorial, the video label opens the video tutorial, and any other type does
                // nothing. Both events carry false.
                if (type.equals(tutorialFragment.getResources().getString(R.string.setting_label_text))) {
                    ((TutorialPresenter) tutorialFragment.getPresenter()).getEventBus().post(new OpenStepTutorialEvent(false));
                    return;
                }
                if (!((Tutorial) tutorialMainItem.getTutorials().get(position)).getType().equals(tutorialFragment.getResources().getString(R.string.setting_label_video))) return;
                ((TutorialPresenter) tutorialFragment.getPresenter()).getEventBus().post(new OpenVideoTutorialEvent(false));
                return;
            }
            case 2: {
                MultiChoiceAdapter multiChoiceAdapter = (MultiChoiceAdapter) owner;
                // Rows are tracked by their boxed position, so a click on a selected row removes
                // it and a click on any other row adds it; for example, clicking row 2 twice
                // leaves the set as it was.
                HashSet selectedAnswers = multiChoiceAdapter.selectedAnswers;
                if (selectedAnswers.contains(position)) {
                    selectedAnswers.remove(position);
                } else {
                    selectedAnswers.add(position);
                }
                // notifyDataSetChanged redraws every row, not just the clicked one.
                multiChoiceAdapter.notifyDataSetChanged();
                return;
            }
            case 3: {
                // The answer text at position becomes the only selected answer of the question
                // currently visible, and the same single-item list is also written to the survey's
                // answer models.
                DynamicSingleChoiceAdapter dynamicSingleChoiceAdapter = (DynamicSingleChoiceAdapter) owner;
                ((SurveyQuestionModel) dynamicSingleChoiceAdapter.surveyModel.getQuestionModels().get(dynamicSingleChoiceAdapter.surveyModel.getQuestionVisible()))
                        .setSelectedAnswer(new ArrayList<>(Collections.singletonList((String) dynamicSingleChoiceAdapter.answers.get(position))));
                // The first answer model whose question id matches the visible question has its
                // answers replaced. If none matches, including when the list is empty, a new model
                // for that question is appended, so answering the same question again replaces
                // instead of adding.
                boolean found = false;
                if (dynamicSingleChoiceAdapter.surveyModel.getAnswerModels().size() > 0) {
                    Iterator<SurveyAnswerModel> iterator = dynamicSingleChoiceAdapter.surveyModel.getAnswerModels().iterator();
                    while (iterator.hasNext()) {
                        SurveyAnswerModel answerModel = iterator.next();
                        if (answerModel.getQuestionId() != ((SurveyQuestionModel) dynamicSingleChoiceAdapter.surveyModel.getQuestionModels().get(dynamicSingleChoiceAdapter.surveyModel.getQuestionVisible())).getQuestionId())
                            continue;
                        answerModel.setAnswers(new ArrayList<>(Collections.singletonList((String) dynamicSingleChoiceAdapter.answers.get(position))));
                        found = true;
                        break;
                    }
                    if (!found) {
                        dynamicSingleChoiceAdapter.surveyModel.getAnswerModels()
                                .add(new SurveyAnswerModel(((SurveyQuestionModel) dynamicSingleChoiceAdapter.surveyModel.getQuestionModels()
                                .get(dynamicSingleChoiceAdapter.surveyModel.getQuestionVisible())).getQuestionId(),
                                new ArrayList(Collections.singletonList((String) dynamicSingleChoiceAdapter.answers.get(position)))));
                    }
                } else {
                    dynamicSingleChoiceAdapter.surveyModel.getAnswerModels()
                            .add(new SurveyAnswerModel(((SurveyQuestionModel) dynamicSingleChoiceAdapter.surveyModel.getQuestionModels()
                            .get(dynamicSingleChoiceAdapter.surveyModel.getQuestionVisible())).getQuestionId(),
                            new ArrayList(Collections.singletonList((String) dynamicSingleChoiceAdapter.answers.get(position)))));
                }
                SurveyListModel surveyModel = dynamicSingleChoiceAdapter.surveyModel;
                // The index advances only after the answer is stored. For example, with 5
                // questions, answering index 4 gives 5, which is not below the size, so
                // SurveyListEvent (sending the answers) is posted. Otherwise ProfileSurveyEvent
                // shows the next question.
                surveyModel.setQuestionVisible(surveyModel.getQuestionVisible() + 1);
                int size = dynamicSingleChoiceAdapter.surveyModel.getQuestionModels().size();
                int questionVisible = dynamicSingleChoiceAdapter.surveyModel.getQuestionVisible();
                RxBus eventBus = dynamicSingleChoiceAdapter.eventBus;
                if (size > questionVisible) {
                    eventBus.post(new ProfileSurveyEvent(dynamicSingleChoiceAdapter.surveyModel));
                    return;
                }
                eventBus.post(new SurveyListEvent(dynamicSingleChoiceAdapter.surveyModel));
                return;
            }
            default: {
                // A click flips the category's checked flag, and then the voucher list is rebuilt
                // from every checked category.
                CategoryAdapter categoryAdapter = (CategoryAdapter) owner;
                boolean[] checkedStates = categoryAdapter.checkedStates;
                checkedStates[position] = !checkedStates[position];
                VouchersDynamicPresenter vouchersDynamicPresenter = (VouchersDynamicPresenter) categoryAdapter.presenter;
                vouchersDynamicPresenter.getClass();
                // Checked names are collected in index order; for example, flags [true, false,
                // true] give the names of categories 0 and 2.
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < checkedStates.length; ++i) {
                    if (!checkedStates[i])
                        continue;
                    arrayList.add(((Category) categoryAdapter.categories.get(i)).getName());
                }
                VouchersDynamicFragment vouchersDynamicFragment = (VouchersDynamicFragment) vouchersDynamicPresenter.getView();
                // With nothing checked, the fragment shows its full voucherNames list and a null
                // category list.
                if (arrayList.isEmpty()) {
                    vouchersDynamicFragment.showRetailers(null, vouchersDynamicFragment.voucherNames);
                } else {
                    ArrayList retailers = vouchersDynamicFragment.retailerNames;
                    ((VouchersDynamicPresenter) vouchersDynamicFragment.getPresenter()).getClass();
                    ArrayList arrayList2 = new ArrayList();
                    if (!arrayList.isEmpty()) {
                        for (int i = 0; i < arrayList.size(); ++i) {
                            String name = (String) arrayList.get(i);
                            ArrayList arrayList3 = new ArrayList();
                            // For each checked name, every retailer whose name matches it,
                            // ignoring case, contributes all its vouchers.
                            for (RetailerModel retailerModel : (ArrayList<RetailerModel>) retailers) {
                                if (!retailerModel.getName().equalsIgnoreCase(name)) continue;
                                arrayList3.addAll(retailerModel.getVouchers());
                            }
                            ArrayList repeatedRetailerVouchers = new ArrayList();
                            ArrayList firstRetailerVouchers = new ArrayList();
                            // After sorting by the key from SortKeyFunction(4), each voucher is
                            // compared only with the one before it. If both share a retailer name,
                            // ignoring case, it goes to repeatedRetailerVouchers; otherwise it
                            // goes to firstRetailerVouchers. For example, sorted retailers A, A, B
                            // keep the first A and B, while non-adjacent vouchers of one retailer
                            // are both kept.
                            arrayList3.sort(Comparator.comparing(new SortKeyFunction(4)));
                            for (int j = 0; j < arrayList3.size(); ++j) {
                                Voucher voucher = (Voucher) arrayList3.get(j);
                                int previous = j - 1;
                                if (previous >= 0) {
                                    if (((Voucher) arrayList3.get(previous)).getRetailerName().equalsIgnoreCase(voucher.getRetailerName())) {
                                        repeatedRetailerVouchers.add(voucher);
                                        continue;
                                    }
                                    firstRetailerVouchers.add(voucher);
                                    continue;
                                }
                                firstRetailerVouchers.add(voucher);
                            }
                            repeatedRetailerVouchers.sort(Comparator.comparingInt(new TokensValueFunction()));
                            // Only firstRetailerVouchers reaches the shown list; vouchers from
                            // several checked names are appended one name after another.
                            arrayList2.addAll(firstRetailerVouchers);
                        }
                    } else {
                        for (int i = 0; i < retailers.size(); ++i) {
                            arrayList2.addAll(((RetailerModel) retailers.get(i)).getVouchers());
                        }
                    }
                    // The combined list is sorted once more with the same key, so the final order
                    // does not follow the order of the checked names.
                    arrayList2.sort(Comparator.comparing(new SortKeyFunction(4)));
                    vouchersDynamicFragment.showRetailers(arrayList, arrayList2);
                }
                // Only the clicked category row is redrawn.
                categoryAdapter.notifyItemChanged(position);
            }
        }
    }
}

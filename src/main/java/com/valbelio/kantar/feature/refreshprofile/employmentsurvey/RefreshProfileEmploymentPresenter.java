/*
 * Fills the employment survey fragment from a profile: the income answer, the working situation,
 * and a third answer whose visibility and text depend on that situation. bindProfile stores the
 * profile on itself and on the fragment, then reads every value back through the fragment. The
 * view must therefore be a RefreshProfileEmploymentLayoutFragment with its views already bound.
 * Working situations and employment fields are compared with localized resource strings, so stored
 * values must equal those strings exactly to pick a branch. Every text it sets turns null into an
 * empty string.
 */
package com.valbelio.kantar.feature.refreshprofile.employmentsurvey;

import android.view.View;
import android.widget.TextView;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import refreshprofile.employment.EmploymentSurveyView;
import app.util.FragmentUtils;

/**
 * Presenter that fills the employment answers of a profile into its fragment.
 */

public final class RefreshProfileEmploymentPresenter extends BaseFeedbackPresenter
{

    /**
     * Last profile passed to bindProfile; may be null.
     */
    public Profile profile;


    public final void bindProfile(Profile profile)
    {

        this.profile = profile;
        EmploymentSurveyView employmentSurveyView = (EmploymentSurveyView) this.getView();
        Profile profile1 = this.profile;
        // The view must be the employment fragment, since its fields are read and written
        // directly.
        RefreshProfileEmploymentLayoutFragment fragment = (RefreshProfileEmploymentLayoutFragment) employmentSurveyView;
        fragment.profile = profile1;

        // A null profile leaves all views as they were; only the stored references are cleared.
        if (this.profile != null)
        {
            String financialStatus = "";
            TextView incomeAnswerView = fragment.mEmploymentAnswer1;

            // Income is shown as stored, with null shown as empty text.
            financialStatus = fragment.profile.getIncome();

            incomeAnswerView.setText(financialStatus == null ? "" : financialStatus);

            String employmentScenario = "";
            // Without social grading, neither the second nor the third answer is touched, and
            // question three keeps its current visibility.
            if (fragment.profile.getSocialGrading() != null) {
                employmentScenario = fragment.profile.getSocialGrading().getWorkingSituation();
                fragment.mEmploymentAnswer2.setText(employmentScenario == null ? "" : employmentScenario);

                String studentAnswer = fragment.getResources().getString(R.string.survey_employment_status_answer_studying);
                String notWorkingAnswer = fragment.getResources().getString(R.string.survey_employment_status_answer_not_working);
                String partTimeLowHoursAnswer = fragment.getResources().getString(R.string.survey_employment_status_answer_part_time_low);
                String selfEmployedAnswer = fragment.getResources().getString(R.string.survey_employment_status_answer_self_employed);
                String retiredAnswer = fragment.getResources().getString(R.string.survey_employment_status_answer_retired);
                String fullTimeAnswer = fragment.getResources().getString(R.string.survey_employment_status_answer_full_time);
                String partTimeHighHoursAnswer = fragment.getResources().getString(R.string.survey_employment_status_answer_part_time_high);
                // No situation, studying, not working, or low-hours part-time hides question
                // three; the null check must come first because the later branches call equals on
                // the value.
                if (employmentScenario == null || employmentScenario.equals(studentAnswer) || employmentScenario.equals(notWorkingAnswer) || employmentScenario.equals(partTimeLowHoursAnswer))
                {
                    fragment.mEmploymentQuestion3.setVisibility(View.GONE);
                } else if (employmentScenario.equals(selfEmployedAnswer))
                {
                    fragment.mEmploymentQuestion3.setVisibility(View.VISIBLE);
                    String answer = "";
                    // A missing or empty type of business leaves the answer empty.
                    if (fragment.profile.getSocialGrading().getTypeOfBusiness() != null && !fragment.profile.getSocialGrading().getTypeOfBusiness().equals(""))
                    {
                        answer = fragment.profile.getSocialGrading().getTypeOfBusiness();
                    }

                    fragment.mEmploymentAnswer3.setText(answer);
                } else
                {
                    // Question three is shown for any remaining situation; if that situation is
                    // neither retired nor full-time or high-hours part-time, the answer text keeps
                    // whatever it held before.
                    fragment.mEmploymentQuestion3.setVisibility(View.VISIBLE);
                    String answer;
                    if (employmentScenario.equals(retiredAnswer))
                    {
                        answer = "";
                        String statePensionAnswer = fragment.getResources().getString(R.string.survey_retired_income_answer_state_pension);
                        String privatePensionAnswer = fragment.getResources().getString(R.string.survey_retired_income_answer_private_pension);
                        String otherIncomeAnswer = fragment.getResources().getString(R.string.survey_retired_income_answer_other_income);
                        // Flags set to true are joined in the fixed order state, private, other,
                        // separated by a comma and space; for example, state pension and other
                        // income true gives "State, Other" from their resource texts, and none
                        // true gives empty text.
                        if (fragment.profile.getSocialGrading().getStatePension() != null && fragment.profile.getSocialGrading().getStatePension())
                        {
                            answer = statePensionAnswer;
                        }

                        if (fragment.profile.getSocialGrading().getPrivatePension() != null && fragment.profile.getSocialGrading().getPrivatePension())
                        {
                            if (!answer.equals(""))
                            {
                                answer =FragmentUtils.concatThree(answer, ", ", privatePensionAnswer);
                            } else {
                                answer = privatePensionAnswer;
                            }
                        }

                        if (fragment.profile.getSocialGrading().getOtherRetiredIncome() != null && fragment.profile.getSocialGrading().getOtherRetiredIncome())
                        {
                            if (!answer.equals(""))
                            {
                                answer =FragmentUtils.concatThree(answer, ", ", otherIncomeAnswer);
                            } else {
                                answer = otherIncomeAnswer;
                            }
                        }

                        if (answer == null || answer.equals(""))
                        {
                            answer = "";
                        }

                        fragment.mEmploymentAnswer3.setText(answer);
                    } else if (employmentScenario.equals(fullTimeAnswer) || employmentScenario.equals(partTimeHighHoursAnswer))
                    {
                        // Full-time or high-hours part-time builds the answer from the employment
                        // field plus a rank or occupation.
                        answer = "";
                        String armyAnswer = fragment.getResources().getString(R.string.survey_organisation_answer_army);
                        String rafAnswer = fragment.getResources().getString(R.string.survey_organisation_answer_raf);
                        String royalNavyAnswer = fragment.getResources().getString(R.string.survey_organisation_answer_royal_navy);
                        String merchantNavyAnswer = fragment.getResources().getString(R.string.survey_organisation_answer_merchant_navy);
                        String noneAnswer = fragment.getResources().getString(R.string.survey_organisation_answer_none);
                        String employmentField = fragment.profile.getSocialGrading().getEmploymentField();
                        // With no employment field, question three stays visible but is shown
                        // empty.
                        if (employmentField == null)
                        {
                            answer = "";
                        } else if (employmentField.equals(armyAnswer)
                                || employmentField.equals(rafAnswer)
                                || employmentField.equals(royalNavyAnswer)
                                || employmentField.equals(merchantNavyAnswer))
                        {
                            if (employmentField.equals(""))
                            {
                                answer = fragment.profile.getSocialGrading().getMilitaryRank();
                            } else {
                                String militaryRank = fragment.profile.getSocialGrading().getMilitaryRank();
                                // A military field is shown with its rank: field F and rank R give
                                // "F, R", and a missing rank gives "F, ".
                                answer = new StringBuilder(employmentField).append(", ").append(militaryRank == null ? "" : militaryRank).toString();

                            }
                        } else if (employmentField.equals(noneAnswer))
                        {
                            // When the field matches the "none" answer, the occupation alone is
                            // shown.
                            answer = fragment.profile.getSocialGrading().getOccupation();
                        } else if (employmentField.equals(""))
                        {
                            // An empty field shows only the civil service rank.
                            answer = fragment.profile.getSocialGrading().getCivilServiceRank();
                        } else {
                            String civilServiceRank = fragment.profile.getSocialGrading().getCivilServiceRank();
                            // Any other field is paired with the civil service rank in the same
                            // "F, R" form.
                            answer = new StringBuilder(employmentField).append(", ").append(civilServiceRank == null ? "" : civilServiceRank).toString();

                        }

                        // Rank and occupation lookups may return null, which becomes empty text
                        // here.
                        if (answer == null || answer.equals(""))
                        {
                            answer = "";
                        }

                        fragment.mEmploymentAnswer3.setText(answer);
                    }
                }
            }
        }

    }

}

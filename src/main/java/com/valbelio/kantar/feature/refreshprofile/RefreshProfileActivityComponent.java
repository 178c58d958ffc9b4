/*
 * Lists the injection targets of the profile refresh screen: the activity itself and the fragments
 * its flow uses. These range from the shared demographic question screens (single and multi
 * choice, occupation search, postcode lookup, individual picker) to the refresh steps (user
 * details, household, main earner and shopper, employment, summary). Each inject overload fills
 * the injected fields of one type. Java picks the overload by the argument's declared type at
 * compile time, so a new fragment type needs its own entry here.
 */
package com.valbelio.kantar.feature.refreshprofile;

import com.valbelio.kantar.feature.demographic.individualpicker.IndividualPickerFragment;
import com.valbelio.kantar.feature.demographic.survey.multichoice.MultiChoiceFragment;
import com.valbelio.kantar.feature.demographic.survey.occupation.OccupationSearchFragment;
import com.valbelio.kantar.feature.demographic.survey.singlechoice.SingleChoiceFragment;
import com.valbelio.kantar.feature.demographic.user.postcode.PostcodeLookupFragment;
import com.valbelio.kantar.feature.refreshprofile.employmentsurvey.RefreshProfileEmploymentLayoutFragment;
import com.valbelio.kantar.feature.refreshprofile.householdnew.RefreshHouseholdQuestionFragment;
import com.valbelio.kantar.feature.refreshprofile.mainernershopper.RefreshMainEarnerShopperFragment;
import com.valbelio.kantar.feature.refreshprofile.summary.RefreshProfileSummaryFragment;
import com.valbelio.kantar.feature.refreshprofile.user.RefreshUserDetailFragment;

public interface RefreshProfileActivityComponent {
    void inject(OccupationSearchFragment occupationSearchFragment);
    void inject(PostcodeLookupFragment postcodeLookupFragment);
    void inject(SingleChoiceFragment singleChoiceFragment);

    /**
     * The activity is injected through the same component as its fragments.
     */
    void inject(RefreshProfileActivity refreshProfileActivity);
    void inject(MultiChoiceFragment fragment);

    void inject(IndividualPickerFragment fragment);

    void inject(RefreshProfileSummaryFragment summaryFragment);

    void inject(RefreshProfileEmploymentLayoutFragment employmentLayoutFragment);

    void inject(RefreshUserDetailFragment refreshUserDetailFragment);

    void inject(RefreshHouseholdQuestionFragment householdQuestionFragment);

    void inject(RefreshMainEarnerShopperFragment refreshMainEarnerShopperFragment);
}

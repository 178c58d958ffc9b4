/*
 * Collects the answers of the demographic and social grading survey and writes them into a
 * Profile. Each answer field holds the Android string resource id of the chosen option, or null
 * when the question was not asked. apply turns those ids into label strings through a Context, or
 * into booleans for yes/no style answers, and stores them on the Profile and a new SocialGrading.
 * The Profile-based constructor records which individuals are the main earner and main shopper.
 * The whole model can be passed through a Parcel between screens while the survey is in progress.
 */
package com.valbelio.kantar.feature.demographic.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.valbelio.kantar.shared.webapi.profile.model.SocialGrading;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;
import java.util.HashSet;

public class SurveyModel implements Parcelable {

    /**
     * Flags copied from the Profile at construction time. apply does not read them, but they
     * travel through the Parcel with the rest.
     */
    public boolean isMainEarnerAppUser;
    public boolean isMainShopperAppUser;
    public Individual mainEarnerIndividual;
    public Individual mainShopperIndividual;
    public Integer income;
    public Integer employmentStatus;
    public Integer outOfEmployment6Months;
    /**
     * Multi-choice answers are kept as lists of resource ids. The single-choice answers above and
     * below are boxed Integers so that null can mean unanswered.
     */
    public ArrayList<Integer> retiredIncome;
    public Integer selfEmployedInFinalOcc;
    public Integer numberOfEmployees;
    public Integer typeOfBusiness;
    public Integer organisation;
    public Integer militaryRank;
    public Integer civilServiceRank;
    /**
     * The occupation is stored as a search entry rather than a resource id, and apply uses only
     * its label.
     */
    public OccupationSearchEntry occupation;
    public Integer manual;
    public Integer anyQualification;
    public ArrayList<Integer> qualificationHeld;
    public Integer partnerOrDirector;
    public Integer staffResponsibleFor;
    public Integer workforceSize;
    public Integer managementSector;
    public Integer managementLevel;

    public SurveyModel() {
    }

    /**
     * apply checks each stored individual for null before use, and a null one leaves that role on
     * the profile untouched.
     */
    public SurveyModel(Profile profile, String mainEarnerId, String mainShopperId) {
        this.isMainEarnerAppUser = profile.isIndividualAppUser(mainEarnerId);
        this.isMainShopperAppUser = profile.isIndividualAppUser(mainShopperId);
        this.mainEarnerIndividual = profile.findIndividual(mainEarnerId);
        this.mainShopperIndividual = profile.findIndividual(mainShopperId);
    }

    public void apply(Context context, Profile profile) {

        if (mainEarnerIndividual != null) {
            // Only the individual's id is passed to the profile, not the Individual object.
            profile.setChiefIncomeEarner(mainEarnerIndividual.getId());
        }

        if (mainShopperIndividual != null) {
            profile.setMainShopper(mainShopperIndividual.getId());
        }

        // The refresh survey starts at the employment status and asks no income: the profile's
        // income is then kept.
        if (income != null) {
            profile.setIncome(context.getString(income));
        }

        // A fresh SocialGrading is built on every call and set on the profile at the end. Grading
        // fields not answered in this model are therefore not copied from the profile's earlier
        // grading into the new object.
        SocialGrading socialGrading = new SocialGrading();

        if (employmentStatus != null) {
            socialGrading.setWorkingSituation(context.getString(employmentStatus));
        }

        if (outOfEmployment6Months != null) {
            // Stored as the strings "true" or "false", unlike the other yes/no answers, which
            // become Boolean objects. An id matching neither case leaves the value unset.
            switch (outOfEmployment6Months) {
                case R.string.survey_answer_common_yes:
                    socialGrading.setOutOfWork6Months("true");
                    break;
                case R.string.survey_answer_common_no:
                    socialGrading.setOutOfWork6Months("false");
                    break;
            }
        }

        if (retiredIncome != null) {
            // Each of the three pension flags is set explicitly to true or false according to
            // membership in the chosen ids. For example, choosing only the state pension option
            // sets statePension true and privatePension and otherRetiredIncome false.
            HashSet<Integer> answers = new HashSet<>(retiredIncome);
            socialGrading.setStatePension(answers.contains(R.string.survey_retired_income_answer_state_pension));
            socialGrading.setPrivatePension(answers.contains(R.string.survey_retired_income_answer_private_pension));
            socialGrading.setOtherRetiredIncome(answers.contains(R.string.survey_retired_income_answer_other_income));
        }

        if (selfEmployedInFinalOcc != null) {
            switch (selfEmployedInFinalOcc) {
                case R.string.survey_answer_common_yes:
                    socialGrading.setSelfEmployedInFinalOcc(Boolean.TRUE);
                    break;
                case R.string.survey_answer_common_no:
                    socialGrading.setSelfEmployedInFinalOcc(Boolean.FALSE);
                    break;
            }
        }

        if (numberOfEmployees != null) {
            socialGrading.setNumberOfEmployees(context.getString(numberOfEmployees));
        }

        if (typeOfBusiness != null) {
            socialGrading.setTypeOfBusiness(context.getString(typeOfBusiness));
        }

        if (organisation != null) {
            socialGrading.setEmploymentField(context.getString(organisation));
        }

        if (militaryRank != null) {
            socialGrading.setMilitaryRank(context.getString(militaryRank));
        }

        if (civilServiceRank != null) {
            socialGrading.setCivilServiceRank(context.getString(civilServiceRank));
        }

        if (occupation != null) {
            socialGrading.setOccupation(occupation.getLabel());
        }

        if (manual != null) {
            // Maps the manual or non-manual option to TRUE or FALSE; any other id leaves manual
            // unset.
            switch (manual) {
                case R.string.survey_occupation_type_manual:
                    socialGrading.setManual(Boolean.TRUE);
                    break;
                case R.string.survey_occupation_type_non_manual:
                    socialGrading.setManual(Boolean.FALSE);
                    break;
            }
        }

        if (anyQualification != null) {
            switch (anyQualification) {
                case R.string.survey_answer_common_yes:
                    socialGrading.setAnyQualifications(Boolean.TRUE);
                    break;
                case R.string.survey_answer_common_no:
                    socialGrading.setAnyQualifications(Boolean.FALSE);
                    break;
            }
        }

        if (qualificationHeld != null) {
            // Joins the labels of the chosen qualifications with commas and no spaces, in list
            // order. With ids for two qualifications labelled A and B, the stored value is "A,B".
            // The first flag keeps a comma from being placed before the first label.
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            // Each element is unboxed to an int here, so the list must not contain null.
            for (int qualificationStringId : qualificationHeld) {
                if (!first) {
                    builder.append(",");
                }
                builder.append(context.getString(qualificationStringId));
                first = false;
            }
            socialGrading.setQualificationsHeld(builder.toString());
        }

        if (partnerOrDirector != null) {
            switch (partnerOrDirector) {
                case R.string.survey_answer_common_yes:
                    socialGrading.setPartnerOrDirector(Boolean.TRUE);
                    break;
                case R.string.survey_answer_common_no:
                    socialGrading.setPartnerOrDirector(Boolean.FALSE);
                    break;
            }
        }

        if (staffResponsibleFor != null) {
            socialGrading.setStaffResponsibleFor(context.getString(staffResponsibleFor));
        }

        if (workforceSize != null) {
            socialGrading.setWorkforceSize(context.getString(workforceSize));
        }

        if (managementSector != null) {
            socialGrading.setManagementSector(context.getString(managementSector));
        }

        if (managementLevel != null) {
            socialGrading.setManagementLevel(context.getString(managementLevel));
        }

        // Sets the grading even if no grading question was answered. In that case the new
        // SocialGrading holds only what its no-argument constructor gives it.
        profile.setSocialGrading(socialGrading);
    }

    /**
     * For {@link Parcelable}
     */

    public SurveyModel(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them. Adding a field means
        // adding it at the same position in both methods.
        isMainEarnerAppUser = in.readByte() != 0;
        isMainShopperAppUser = in.readByte() != 0;
        // Individual and OccupationSearchEntry are read with their own class loaders so their
        // CREATORs can be found. writeParcelable stores a null for a missing object, and
        // readParcelable returns null for it.
        mainEarnerIndividual = in.readParcelable(Individual.class.getClassLoader());
        mainShopperIndividual = in.readParcelable(Individual.class.getClassLoader());
        // readValue pairs with writeValue and keeps both the type and a null. An unanswered
        // Integer therefore stays null after the round trip, and apply still skips it.
        income = (Integer) in.readValue(Integer.class.getClassLoader());
        employmentStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        outOfEmployment6Months = (Integer) in.readValue(Integer.class.getClassLoader());
        // readArrayList reads a list written as null back as null. After a Parcel round trip,
        // apply therefore still sees it as unanswered.
        retiredIncome = in.readArrayList(Integer.class.getClassLoader());
        selfEmployedInFinalOcc = (Integer) in.readValue(Integer.class.getClassLoader());
        numberOfEmployees = (Integer) in.readValue(Integer.class.getClassLoader());
        typeOfBusiness = (Integer) in.readValue(Integer.class.getClassLoader());
        organisation = (Integer) in.readValue(Integer.class.getClassLoader());
        militaryRank = (Integer) in.readValue(Integer.class.getClassLoader());
        civilServiceRank = (Integer) in.readValue(Integer.class.getClassLoader());
        occupation = in.readParcelable(OccupationSearchEntry.class.getClassLoader());
        manual = (Integer) in.readValue(Integer.class.getClassLoader());
        anyQualification = (Integer) in.readValue(Integer.class.getClassLoader());
        qualificationHeld = in.readArrayList(Integer.class.getClassLoader());
        partnerOrDirector = (Integer) in.readValue(Integer.class.getClassLoader());
        staffResponsibleFor = (Integer) in.readValue(Integer.class.getClassLoader());
        workforceSize = (Integer) in.readValue(Integer.class.getClassLoader());
        managementSector = (Integer) in.readValue(Integer.class.getClassLoader());
        managementLevel = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two app-user flags go first as single bytes, 1 for true and 0 for false.
        dest.writeByte((byte) (isMainEarnerAppUser ? 1 : 0));
        dest.writeByte((byte) (isMainShopperAppUser ? 1 : 0));
        dest.writeParcelable(mainEarnerIndividual, flags);
        dest.writeParcelable(mainShopperIndividual, flags);
        dest.writeValue(income);
        dest.writeValue(employmentStatus);
        dest.writeValue(outOfEmployment6Months);
        dest.writeList(retiredIncome);
        dest.writeValue(selfEmployedInFinalOcc);
        dest.writeValue(numberOfEmployees);
        dest.writeValue(typeOfBusiness);
        dest.writeValue(organisation);
        dest.writeValue(militaryRank);
        dest.writeValue(civilServiceRank);
        dest.writeParcelable(occupation, flags);
        dest.writeValue(manual);
        dest.writeValue(anyQualification);
        dest.writeList(qualificationHeld);
        dest.writeValue(partnerOrDirector);
        dest.writeValue(staffResponsibleFor);
        dest.writeValue(workforceSize);
        dest.writeValue(managementSector);
        dest.writeValue(managementLevel);
    }

    public static final Creator<SurveyModel> CREATOR = new Creator<SurveyModel>() {
        @Override
        public SurveyModel createFromParcel(Parcel in) {
            return new SurveyModel(in);
        }

        @Override
        public SurveyModel[] newArray(int size) {
            return new SurveyModel[size];
        }
    };
}

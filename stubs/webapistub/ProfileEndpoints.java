package webapistub;

/*
 * The profile questions' part of the web API stand-in (see ApiServer): the demographics service
 * (ProfileApiClient: status, yourdetails, household, household/details, employment, the data sync
 * from the profile) and the profile survey (secsurveyquestionnaire, appusersecsurvey). Everything
 * is kept on the member, in the same fields the profile (api/profiles/me) shows: "individuals"
 * (the household's people, the member's own one named by "appUser"), the address and postcode,
 * "houseHoldType", "mainShopper", "chiefIncomeEarner", "householdPets", "income", the employment
 * answers and, once they are complete, "socialGrading"; the survey answers in "secSurveyAnswers".
 * The survey's questions are the seed's "profileSurvey".
 */

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    /** A date of birth as the stand-in keeps it ("1984-03-09T00:00:00"), from a date text or epoch milliseconds. */
    static String dateOf(Object value) {
        if (value instanceof Number) {
            return Instant.ofEpochMilli(((Number) value).longValue()).atZone(ZoneOffset.UTC).toLocalDate() + "T00:00:00";
        }
        if (value == null || String.valueOf(value).trim().isEmpty()) {
            return null;
        }
        String text = String.valueOf(value);
        return text.split("T")[0] + "T00:00:00";
    }

    /** The member's own individual (named by appUser), or null. */
    static Map<String, Object> appUserIndividual(Map<String, Object> member) {
        Object appUser = member.get("appUser");
        for (Map<String, Object> individual : ApiState.listOf(member, "individuals")) {
            if (appUser != null && appUser.equals(individual.get("id"))) {
                return individual;
            }
        }
        return null;
    }

    /** The individual with this id, added to the household when it is new. */
    static Map<String, Object> individual(Map<String, Object> member, String id) {
        for (Map<String, Object> individual : ApiState.listOf(member, "individuals")) {
            if (id.equals(individual.get("id"))) {
                return individual;
            }
        }
        Map<String, Object> added = new LinkedHashMap<>();
        added.put("id", id);
        ApiState.listOf(member, "individuals").add(added);
        return added;
    }

    /** The people who live in the household now (not those who left). */
    static List<Map<String, Object>> living(Map<String, Object> member) {
        List<Map<String, Object>> living = new ArrayList<>();
        for (Map<String, Object> individual : ApiState.listOf(member, "individuals")) {
            if (!Boolean.TRUE.equals(individual.get("leftHousehold"))) {
                living.add(individual);
            }
        }
        return living;
    }

    /** Whether an individual is under 16 on the day (by date of birth, else by its child flag). */
    static boolean child(Map<String, Object> individual) {
        String dob = dateOf(individual.get("dateOfBirth"));
        if (dob == null) {
            return Boolean.TRUE.equals(individual.get("isChild"));
        }
        return java.time.LocalDate.parse(dob.split("T")[0]).plusYears(16).isAfter(java.time.LocalDate.now());
    }

    /** GET demographics/yourdetails: the member's own details and address (UserProfile). */
    static Map<String, Object> yourDetails(ApiState state, Map<String, Object> member) {
        Map<String, Object> details = new LinkedHashMap<>();
        Map<String, Object> own = appUserIndividual(member);
        details.put("individualId", member.get("appUser"));
        details.put("firstName", own == null ? null : own.get("firstName"));
        details.put("surname", own == null ? null : own.get("surname"));
        details.put("gender", own == null ? 0 : genderId(state, own.get("gender")));
        details.put("dateOfBirth", own == null ? null : dateOf(own.get("dateOfBirth")));
        for (int line = 1; line <= 4; line++) {
            details.put("addressLine" + line, member.get("addressLine" + line));
        }
        details.put("postCode", member.get("postcode"));
        details.put("phoneNumberHome", member.get("phoneNumberHome"));
        details.put("phoneNumberMobile", member.get("phoneNumberMobile"));
        return details;
    }

    /**
     * An id of the content file's choices for a stored value: a number as it is, a name (as the
     * seed's members have "Female" or "Family") by the choice whose field nameKey has it.
     */
    @SuppressWarnings("unchecked")
    static int choiceId(ApiState state, Object value, String nameKey, String... path) {
        if (value instanceof Number || parseInt(value) > 0) {
            return parseInt(value);
        }
        Object node = state.section("dynamic") == null ? null : state.section("dynamic").get("demographics");
        for (String step : path) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(step) : null;
        }
        if (value != null && node instanceof List) {
            for (Map<String, Object> choice : (List<Map<String, Object>>) node) {
                if (String.valueOf(value).equalsIgnoreCase(String.valueOf(choice.get(nameKey)))) {
                    return ApiState.intOf(choice, "id", 0);
                }
            }
        }
        return 0;
    }

    static int genderId(ApiState state, Object value) {
        return choiceId(state, value, "name", "yourdetails", "gender", "values");
    }

    static int parseInt(Object value) {
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The household as HouseholdModel shows it: its people with their roles, sizes and pets. */
    static Map<String, Object> household(ApiState state, Map<String, Object> member) {
        Map<String, Object> household = new LinkedHashMap<>();
        List<Map<String, Object>> people = new ArrayList<>();
        int under16 = 0;
        for (Map<String, Object> individual : living(member)) {
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("id", individual.get("id"));
            person.put("firstName", individual.get("firstName"));
            person.put("surname", individual.get("surname"));
            person.put("gender", genderId(state, individual.get("gender")));
            person.put("dateOfBirth", dateOf(individual.get("dateOfBirth")));
            person.put("leftHousehold", false);
            person.put("isAppUserIndividual", individual.get("id").equals(member.get("appUser")));
            boolean child = child(individual);
            under16 += child ? 1 : 0;
            person.put("isChild", child);
            person.put("isMainShopper", individual.get("id").equals(member.get("mainShopper")));
            person.put("isChiefIncomeEarner", individual.get("id").equals(member.get("chiefIncomeEarner")));
            people.add(person);
        }
        household.put("individuals", people);
        household.put("appUserId", member.get("appUser"));
        household.put("householdType", choiceId(state, member.get("houseHoldType"), "code", "household", "householdType", "answers"));
        // The sizes the member gave; without them, the count of the people on record.
        household.put("hhSizeTotal", ApiState.intOf(member, "hhSizeTotal", people.size()));
        household.put("hhSize16Plus", ApiState.intOf(member, "hhSize16Plus", people.size() - under16));
        household.put("hhSizeUnder16", ApiState.intOf(member, "hhSizeUnder16", under16));
        household.put("householdPets", ApiState.mapOf(member, "householdPets"));
        return household;
    }

    /**
     * Keeps a household the app sends (HouseholdModel or HouseholdPutRequestModel): its people
     * (new ones added, those marked as left kept as left), the roles, the type, sizes and pets.
     */
    @SuppressWarnings("unchecked")
    static void saveHousehold(Map<String, Object> member, Map<String, Object> body) {
        if (body.get("individuals") instanceof List) {
            for (Map<String, Object> person : (List<Map<String, Object>>) body.get("individuals")) {
                Object id = person.get("id");
                if (id == null) {
                    continue;
                }
                Map<String, Object> individual = individual(member, String.valueOf(id));
                for (String field : new String[] {"firstName", "surname", "gender"}) {
                    if (person.get(field) != null) {
                        individual.put(field, person.get(field));
                    }
                }
                if (dateOf(person.get("dateOfBirth")) != null) {
                    individual.put("dateOfBirth", dateOf(person.get("dateOfBirth")));
                }
                individual.put("isChild", Boolean.TRUE.equals(person.get("isChild")));
                individual.put("leftHousehold", Boolean.TRUE.equals(person.get("leftHousehold")));
                if (Boolean.TRUE.equals(person.get("isMainShopper"))) {
                    member.put("mainShopper", id);
                }
                if (Boolean.TRUE.equals(person.get("isChiefIncomeEarner"))) {
                    member.put("chiefIncomeEarner", id);
                }
            }
        }
        if (body.get("householdType") instanceof Number && ((Number) body.get("householdType")).intValue() > 0) {
            member.put("houseHoldType", body.get("householdType"));
        }
        for (String size : new String[] {"hhSizeTotal", "hhSize16Plus", "hhSizeUnder16"}) {
            if (body.get(size) instanceof Number && ((Number) body.get(size)).intValue() > 0) {
                member.put(size, body.get(size));
            }
        }
        if (body.get("householdPets") instanceof Map) {
            Map<String, Object> pets = ApiState.mapOf(member, "householdPets");
            ((Map<String, Object>) body.get("householdPets")).forEach((k, v) -> {
                if (v != null) {
                    pets.put(k, v);
                }
            });
        }
        member.put("profileUpdatedAt", ApiState.now());
        // A household or pets pop-up the server had asked for is answered by the saved household.
        member.remove("userTrigger");
    }

    /** GET demographics/employment (EmploymentModel). */
    static Map<String, Object> employment(Map<String, Object> member) {
        Map<String, Object> employment = new LinkedHashMap<>();
        employment.put("income", parseInt(member.get("income")));
        employment.put("workingSituation", ApiState.intOf(member, "workingSituation", 0));
        employment.put("occupation", ApiState.intOf(member, "occupation", 0));
        employment.put("isSectionCompleted", member.get("socialGrading") != null);
        return employment;
    }

    /** The profile survey's questions (SurveyQuestionModel), the seed's "profileSurvey". */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> surveyQuestions(ApiState state) {
        Object questions = state.seed.get("profileSurvey");
        return questions instanceof List ? (List<Map<String, Object>>) questions : new ArrayList<>();
    }

    /** demographics/status: the share of the four parts done (details, household, employment, survey). */
    static Map<String, Object> status(ApiState state, Map<String, Object> member) {
        Map<String, Object> own = appUserIndividual(member);
        boolean details = own != null && MainEndpoints.filled(own.get("firstName")) && MainEndpoints.filled(own.get("surname"))
                && own.get("dateOfBirth") != null && MainEndpoints.filled(member.get("addressLine1"))
                && MainEndpoints.filled(member.get("postcode"));
        boolean household = member.get("houseHoldType") != null;
        boolean employment = member.get("socialGrading") != null;
        boolean survey = Boolean.TRUE.equals(member.get("secSurveyCompleted"));
        int done = (details ? 1 : 0) + (household ? 1 : 0) + (employment ? 1 : 0) + (survey ? 1 : 0);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("demographicProgress", done * 25);
        status.put("isEmploymentReset", false);
        status.put("profileSurveyStatus", survey ? "Completed" : ApiState.listOf(member, "secSurveyAnswers").isEmpty() ? "NotStarted" : "InProgress");
        return status;
    }

    @SuppressWarnings("unchecked")
    static void register(ApiServer server) {
        ApiState state = server.state;

        // The postcode lookup of the details screens goes to the outside address service: its
        // stand-in starts with this one.
        addressstub.AddressService.start();

        MainEndpoints.authorised(server, "GET", "demographics/status",
                (member, request) -> ApiServer.Response.ok(status(state, member)));

        MainEndpoints.authorised(server, "GET", "demographics/yourdetails",
                (member, request) -> ApiServer.Response.ok(yourDetails(state, member)));

        // The member's own details: a first save makes the individual the app user.
        MainEndpoints.authorised(server, "PUT", "demographics/yourdetails", (member, request) -> {
            Map<String, Object> body = request.json();
            String postcode = LauncherEndpoints.text(body, "postCode");
            if (!MainEndpoints.filled(body.get("firstName")) || !MainEndpoints.filled(body.get("surname"))
                    || dateOf(body.get("dateOfBirth")) == null) {
                return LauncherEndpoints.status(400, "MISSING_DETAILS", "Name and date of birth are needed.");
            }
            if (postcode != null && !LauncherEndpoints.POSTCODE.matcher(postcode.replace(" ", "")).matches()) {
                return LauncherEndpoints.status(400, "INVALID_POSTCODE_FORMAT", "The postcode is not valid.");
            }
            String id = body.get("individualId") != null ? String.valueOf(body.get("individualId"))
                    : member.get("appUser") != null ? String.valueOf(member.get("appUser")) : java.util.UUID.randomUUID().toString();
            if (member.get("appUser") == null) {
                member.put("appUser", id);
            }
            Map<String, Object> own = individual(member, String.valueOf(member.get("appUser")));
            own.put("firstName", body.get("firstName"));
            own.put("surname", body.get("surname"));
            own.put("gender", body.get("gender"));
            own.put("dateOfBirth", dateOf(body.get("dateOfBirth")));
            own.put("leftHousehold", false);
            for (int line = 1; line <= 4; line++) {
                member.put("addressLine" + line, body.get("addressLine" + line));
            }
            if (postcode != null) {
                member.put("postcode", postcode);
            }
            member.put("phoneNumberHome", body.get("phoneNumberHome"));
            member.put("phoneNumberMobile", body.get("phoneNumberMobile"));
            member.put("profileUpdatedAt", ApiState.now());
            return MainEndpoints.noContent();
        });

        // Both household addresses answer the same household.
        MainEndpoints.authorised(server, "GET", "demographics/household(/details)?",
                (member, request) -> ApiServer.Response.ok(household(state, member)));

        MainEndpoints.authorised(server, "PUT", "demographics/household(/details)?", (member, request) -> {
            saveHousehold(member, request.json());
            return MainEndpoints.noContent();
        });

        MainEndpoints.authorised(server, "GET", "demographics/employment",
                (member, request) -> ApiServer.Response.ok(employment(member)));

        // The employment answers; a completed section gives the member's social grading.
        MainEndpoints.authorised(server, "PUT", "demographics/employment", (member, request) -> {
            Map<String, Object> body = request.json();
            member.put("income", String.valueOf(ApiState.intOf(body, "income", 0)));
            member.put("workingSituation", ApiState.intOf(body, "workingSituation", 0));
            member.put("occupation", ApiState.intOf(body, "occupation", 0));
            if (Boolean.TRUE.equals(body.get("isSectionCompleted")) || ApiState.intOf(body, "workingSituation", 0) > 0) {
                Map<String, Object> grading = new LinkedHashMap<>();
                grading.put("workingSituation", String.valueOf(member.get("workingSituation")));
                grading.put("occupation", String.valueOf(member.get("occupation")));
                member.put("socialGrading", grading);
            }
            member.put("profileUpdatedAt", ApiState.now());
            return MainEndpoints.noContent();
        });

        // The profile and the demographics are one record here: the sync reports what it holds.
        MainEndpoints.authorised(server, "POST", "demographics/datasyncfromprofiletodemographics", (member, request) -> {
            Map<String, Object> sync = new LinkedHashMap<>();
            sync.put("individuals", living(member).size());
            sync.put("synced", true);
            return ApiServer.Response.ok(sync);
        });

        MainEndpoints.authorised(server, "GET", "api/profiles/secsurveyquestionnaire",
                (member, request) -> ApiServer.Response.ok(surveyQuestions(state)));

        MainEndpoints.authorised(server, "GET", "api/profiles/appusersecsurvey",
                (member, request) -> ApiServer.Response.ok(ApiState.listOf(member, "secSurveyAnswers")));

        // The answers replace earlier ones per question; every question answered completes the survey.
        MainEndpoints.authorised(server, "PUT", "api/profiles/appusersecsurvey", (member, request) -> {
            List<Object> answers = ApiServer.JSON.readValue(request.body, List.class);
            List<Map<String, Object>> kept = ApiState.listOf(member, "secSurveyAnswers");
            for (Object o : answers) {
                Map<String, Object> answer = (Map<String, Object>) o;
                kept.removeIf(k -> String.valueOf(k.get("questionId")).equals(String.valueOf(answer.get("questionId"))));
                kept.add(answer);
            }
            member.put("secSurveyCompleted", kept.size() >= surveyQuestions(state).size());
            return MainEndpoints.noContent();
        });
    }
}

package webapistub;

/*
 * The profile refresh's part of the web API stand-in (see ApiServer). The refresh screen sends the
 * whole reviewed profile back with PUT api/profiles/me (LauncherEndpoints keeps its fields on the
 * member, the same fields ProfileEndpoints works on); before that, this part checks the household
 * as the server does (the codes of the app's ErrorHandler type 16), gives people added to the
 * household an id, and credits the metadata's "profileUpdated" bonus when the member's yearly
 * review was due (MainEndpoints.demographicUpdateNeeded). It has no routes of its own: the
 * profile's PUT calls refused and refreshed.
 */

import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class RefreshProfileEndpoints {

    private RefreshProfileEndpoints() {
    }

    /** The youngest age of a main earner or main shopper. */
    static final int MAIN_ROLE_MIN_AGE = 16;

    /**
     * The answer refusing the sent profile (400 with the server's code), or null when its
     * household holds: at most the seed's "householdMemberLimit" people (20), no two with the
     * same name and date of birth, the member's own first name given, and the main earner and main
     * shopper among the people still in the household and at least 16.
     */
    static ApiServer.Response refused(ApiState state, Map<String, Object> profile) {
        if (!(profile.get("individuals") instanceof List)) {
            return null;
        }
        List<Map<String, Object>> individuals = ApiState.listOf(profile, "individuals");
        Set<String> seen = new HashSet<>();
        int active = 0;
        for (Map<String, Object> individual : individuals) {
            if (Boolean.TRUE.equals(individual.get("leftHousehold"))) {
                continue;
            }
            active++;
            String name = String.valueOf(individual.get("firstName")).trim().toLowerCase();
            if (!seen.add(name + "|" + ProfileEndpoints.dateOf(individual.get("dateOfBirth")))) {
                return LauncherEndpoints.status(400, "DUPLICATE_USER_INDIVIDUAL", "Two people of the household are the same.");
            }
            if (individual.get("id") != null && individual.get("id").equals(profile.get("appUser"))
                    && !MainEndpoints.filled(individual.get("firstName"))) {
                return LauncherEndpoints.status(400, "EMPTY_FIRST_NAME", "The first name is missing.");
            }
        }
        if (active > ApiState.intOf(state.seed, "householdMemberLimit", 20)) {
            return LauncherEndpoints.status(400, "INDIVIDUALS_AMOUNT_EXCEEDED", "The household has too many people.");
        }
        ApiServer.Response earner = mainRole(individuals, profile.get("chiefIncomeEarner"), "CHIEF_INCOME_EARNER");
        return earner != null ? earner : mainRole(individuals, profile.get("mainShopper"), "MAIN_SHOPPER");
    }

    /** The main earner's or main shopper's check: in the household and old enough. */
    private static ApiServer.Response mainRole(List<Map<String, Object>> individuals, Object id, String role) {
        if (id == null) {
            return null;
        }
        for (Map<String, Object> individual : individuals) {
            if (id.equals(individual.get("id")) && !Boolean.TRUE.equals(individual.get("leftHousehold"))) {
                String born = ProfileEndpoints.dateOf(individual.get("dateOfBirth"));
                if (born != null && LocalDate.parse(born.split("T")[0]).plusYears(MAIN_ROLE_MIN_AGE).isAfter(LocalDate.now())) {
                    return LauncherEndpoints.status(400, role + "_AGE_BELOW_" + MAIN_ROLE_MIN_AGE,
                            "The " + role.toLowerCase().replace('_', ' ') + " is younger than " + MAIN_ROLE_MIN_AGE + ".");
                }
                return null;
            }
        }
        return LauncherEndpoints.status(400, role + "_MISSING_IN_INDIVIDUALS_LIST",
                "The " + role.toLowerCase().replace('_', ' ') + " is not in the household.");
    }

    /**
     * Called with an accepted profile before it is stored: people new to the household get an id,
     * and a member whose review was due earns the "profileUpdated" bonus.
     */
    static void refreshed(ApiState state, Map<String, Object> member, Map<String, Object> profile) {
        if (profile.get("individuals") instanceof List) {
            for (Map<String, Object> individual : ApiState.listOf(profile, "individuals")) {
                if (!MainEndpoints.filled(individual.get("id"))) {
                    individual.put("id", "ind-" + UUID.randomUUID().toString().substring(0, 8));
                }
            }
        }
        if (MainEndpoints.demographicUpdateNeeded(state, member)) {
            MainEndpoints.addPoints(member, ApiState.intOf(state.metadata(), "profileUpdated", 0),
                    "Profile updated", "Thanks for checking your profile");
        }
    }
}

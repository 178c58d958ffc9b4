/*
 * Builds each main-screen answer as a LinkedHashMap read from the signed-in member's map in
 * ApiState and from the seed and metadata, and register binds each answer to a route through
 * authorised, which looks the member up by the request before running the handler. Several reads
 * also write: surveyInstances stores a new instance for each catalogue survey the member lacks, on
 * first call. The PUT routes change the member map in place, setting a notification's status, the
 * dismissed pop-up flag, or the forwarding address, whose first choice also credits bonus points
 * through addPoints and adds an unread notification through notify. List answers are cut by page,
 * using the offset and numberOfItems query values.
 */
package webapistub;

/*
 * The endpoints that the main screen calls (home page, profile details, incentive progress,
 * notifications, referral status, e-receipt forwarding address, survey instances, device
 * version, household pop-up), part of the web API stand-in (see ApiServer). Every answer is
 * computed from the signed-in member in ApiState; a call without a valid access token gets 401
 * {"statusCode": "ERROR_AUTHENTICATION_FAILED", ...}, on which the app refreshes its token.
 */

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MainEndpoints {

    /** The notification types the home screen's product-lines badge stands for. */
    static final List<String> APL_TYPES = Arrays.asList("AMAZONPRODUCTLINES_NOTIFICATION",
            "PRODUCTLINES_FAILED_NOTIFICATION", "PRODUCTLINES_REMINDER_NOTIFICATION");
    static final List<String> NOTIFICATION_STATES = Arrays.asList("Unread", "Read", "Hidden");

    private MainEndpoints() {
    }

    // region incentive

    /** The member's progress as IncentiveProgress reads it (api/profiles/me/incentive_status). */
    static Map<String, Object> incentiveProgress(Map<String, Object> member) {
        Map<String, Object> stored = ApiState.mapOf(member, "incentiveStatus");
        Map<String, Object> progress = new LinkedHashMap<>();
        progress.put("pointsBalance", ApiState.intOf(stored, "pointsBalance", 0));
        progress.put("level", Math.max(1, ApiState.intOf(stored, "level", 1)));
        progress.put("levelWeeks", ApiState.intOf(stored, "levelWeeks", 0));
        progress.put("numberOfScratchCards", ApiState.intOf(stored, "numberOfScratchCards", 0));
        progress.put("numberOfPrizeDrawEntries", ApiState.intOf(stored, "numberOfPrizeDrawEntries", 0));
        return progress;
    }

    /** The same progress as the Profile's "incentive" (metadata.model.Incentive) names it. */
    static Map<String, Object> incentiveOf(Map<String, Object> member) {
        Map<String, Object> progress = incentiveProgress(member);
        Map<String, Object> incentive = new LinkedHashMap<>();
        incentive.put("currentPointsBalance", progress.get("pointsBalance"));
        incentive.put("currentLevel", progress.get("level"));
        incentive.put("levelWeeks", progress.get("levelWeeks"));
        return incentive;
    }

    static void addPoints(Map<String, Object> member, int points) {
        addPoints(member, points, "Bonus points", null);
    }

    /**
     * Credits (or, negative, spends) points with the reason and description the points history
     * shows: the member's ledger entry (RewardEndpoints.record), which is returned.
     */
    static Map<String, Object> addPoints(Map<String, Object> member, int points, String reason, String description) {
        Map<String, Object> stored = ApiState.mapOf(member, "incentiveStatus");
        stored.put("pointsBalance", ApiState.intOf(stored, "pointsBalance", 0) + points);
        return RewardEndpoints.record(member, points, reason, description);
    }

    // endregion

    // region notifications

    /** Adds a notification for the member, unread and dated now. */
    static Map<String, Object> notify(Map<String, Object> member, String type, String heading, String message, String link) {
        Map<String, Object> notification = new LinkedHashMap<>();
        notification.put("notificationId", UUID.randomUUID().toString());
        notification.put("notificationDate", ApiState.now());
        notification.put("notificationHeading", heading);
        notification.put("notificationMessage", message);
        notification.put("notificationType", type);
        notification.put("icon", "notifications_generic");
        notification.put("status", "Unread");
        notification.put("userId", member.get("id"));
        notification.put("linkToAppScreen", link);
        notification.put("osLevel", false);
        notification.put("inAppHomeScreen", true);
        notification.put("inAppNotificationScreen", true);
        notification.put("incrementInAppNotificationBadge", true);
        notification.put("requiresAuthentication", true);
        ApiState.listOf(member, "notifications").add(notification);
        return notification;
    }

    /** The member's notifications that are not hidden, newest first. */
    static List<Map<String, Object>> visibleNotifications(Map<String, Object> member) {
        List<Map<String, Object>> visible = new ArrayList<>();
        for (Map<String, Object> notification : ApiState.listOf(member, "notifications")) {
            if (!"Hidden".equals(notification.get("status"))) {
                visible.add(notification);
            }
        }
        visible.sort(Comparator.comparing((Map<String, Object> n) -> String.valueOf(n.get("notificationDate"))).reversed());
        return visible;
    }

    static int unreadCount(Map<String, Object> member) {
        int unread = 0;
        for (Map<String, Object> notification : visibleNotifications(member)) {
            if ("Unread".equals(notification.get("status"))
                    && !Boolean.FALSE.equals(notification.get("incrementInAppNotificationBadge"))) {
                unread++;
            }
        }
        return unread;
    }

    // endregion

    // region referrals

    /** How many members joined with this member's referral code. */
    static int referralCount(ApiState state, Map<String, Object> member) {
        return referrals(state, member).size();
    }

    static List<Map<String, Object>> referrals(ApiState state, Map<String, Object> member) {
        List<Map<String, Object>> referred = new ArrayList<>();
        Object code = member.get("referralCode");
        for (Map<String, Object> other : state.members.values()) {
            if (code != null && String.valueOf(code).equalsIgnoreCase(String.valueOf(other.get("referrerCode")))) {
                referred.add(other);
            }
        }
        return referred;
    }

    /** ProfileReferralStatus: referrals made, the limit, when the last one joined, may refer more. */
    static Map<String, Object> referralStatus(ApiState state, Map<String, Object> member) {
        List<Map<String, Object>> referred = referrals(state, member);
        int limit = ApiState.intOf(state.metadata(), "referralLimit", 0);
        String last = null;
        for (Map<String, Object> other : referred) {
            String joined = (String) other.get("createdAt");
            if (joined != null && (last == null || joined.compareTo(last) > 0)) {
                last = joined;
            }
        }
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("referralCount", referred.size());
        status.put("referralLimit", limit);
        status.put("referralDateTime", last);
        status.put("isReferralEnabled", "Live".equals(member.get("accountState")) && referred.size() < limit);
        return status;
    }

    // endregion

    // region demographics and profile details

    /** Whether the member's profile has every demographic the app asks for. */
    @SuppressWarnings("unchecked")
    static boolean demographicsCompleted(Map<String, Object> member) {
        Object appUser = member.get("appUser");
        Map<String, Object> individual = null;
        if (member.get("individuals") instanceof List) {
            for (Object o : (List<Object>) member.get("individuals")) {
                if (o instanceof Map && appUser != null && appUser.equals(((Map<String, Object>) o).get("id"))) {
                    individual = (Map<String, Object>) o;
                }
            }
        }
        return individual != null
                && filled(individual.get("firstName")) && filled(individual.get("surname"))
                && filled(individual.get("gender")) && individual.get("dateOfBirth") != null
                && filled(member.get("addressLine1")) && filled(member.get("postcode")) && filled(member.get("email"))
                && member.get("houseHoldType") != null
                && filled(member.get("mainShopper")) && filled(member.get("chiefIncomeEarner"))
                && member.get("socialGrading") != null;
    }

    static boolean filled(Object value) {
        return value != null && !String.valueOf(value).trim().isEmpty();
    }

    /**
     * A complete profile needs a review once a year: true when the last update (or the sign-up)
     * is older than the seed's "demographicsReviewDays".
     */
    static boolean demographicUpdateNeeded(ApiState state, Map<String, Object> member) {
        if (!demographicsCompleted(member)) {
            return false;
        }
        Object updated = member.get("profileUpdatedAt") != null ? member.get("profileUpdatedAt") : member.get("createdAt");
        if (updated == null) {
            return true;
        }
        int days = ApiState.intOf(state.seed, "demographicsReviewDays", 365);
        return Instant.parse(String.valueOf(updated)).plus(days, ChronoUnit.DAYS).isBefore(Instant.now());
    }

    /** The pop-up the home screen opens (household, pets or profile update), if any is due. */
    static Map<String, Object> userTriggers(ApiState state, Map<String, Object> member) {
        Map<String, Object> triggers = new LinkedHashMap<>();
        Object seeded = member.get("userTrigger");
        String type = seeded instanceof String ? (String) seeded
                : demographicUpdateNeeded(state, member) ? "ProfileUpdate" : "None";
        triggers.put("triggerType", type);
        triggers.put("isDismissable", true);
        triggers.put("showTriggerPopup", !"None".equals(type) && !Boolean.TRUE.equals(member.get("triggerDismissed")));
        return triggers;
    }

    /** The address receipts are forwarded to, for the member's forwarding-email screen. */
    static String forwardingAddress(ApiState state, Map<String, Object> member) {
        return "r-" + String.valueOf(member.get("referralCode")).toLowerCase() + "@" + forwardingDomain(state);
    }

    static String forwardingDomain(ApiState state) {
        Object domain = state.seed.get("forwardingDomain");
        return domain == null ? "receipts.localhost" : String.valueOf(domain);
    }

    /** ProfileDetails of the member; features are the member's own (a trial group) or else the seed's, the pinned message the seed's. */
    static Map<String, Object> profileDetails(ApiState state, Map<String, Object> member) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("confirmationMailExpired", false);
        details.put("facebookLogin", member.get("facebookId") != null);
        details.put("profileUpdateRequired", demographicUpdateNeeded(state, member));
        details.put("email", member.get("email"));
        Object features = member.get("features") != null ? member.get("features") : state.seed.get("features");
        details.put("features", features instanceof List ? features : new ArrayList<>());
        details.put("activeSubmissionAccess", "Live".equals(member.get("accountState")));
        details.put("activeSubmissionEmail", member.get("activeSubmissionEmail"));
        details.put("facebookId", member.get("facebookId"));
        details.put("appleId", member.get("appleId"));
        details.put("shoppixEmail", member.get("password") != null ? member.get("email") : null);
        details.put("pinnedMessage", state.seed.get("pinnedMessage"));
        int unread = unreadCount(member);
        details.put("engagementNotificationMessage", unread == 0 ? null
                : "You have " + unread + " new notification" + (unread == 1 ? "" : "s") + ".");
        Map<String, Object> settings = ApiState.mapOf(member, "appSettings");
        details.put("enableEmailNotification", !Boolean.FALSE.equals(member.get("emailNotifications"))
                && !Boolean.FALSE.equals(settings.get("appNotificationOn")));
        return details;
    }

    // endregion

    // region e-receipt forwarding addresses

    /**
     * The addresses the member may forward e-receipts from: the chosen one once there is one,
     * else three offers made from the e-mail address that no other member has chosen.
     */
    static List<String> forwardingOffers(ApiState state, Map<String, Object> member) {
        Object chosen = member.get("activeSubmissionEmail");
        if (chosen != null) {
            return Collections.singletonList(String.valueOf(chosen));
        }
        String email = String.valueOf(member.get("email")).toLowerCase();
        String local = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        local = local.replaceAll("[^a-z0-9.]", "");
        String code = String.valueOf(member.get("referralCode")).toLowerCase();
        String domain = forwardingDomain(state);
        List<String> candidates = Arrays.asList(local + "@" + domain, local + "." + code.substring(0, Math.min(3, code.length())) + "@" + domain,
                local.replace(".", "") + code.substring(Math.max(0, code.length() - 3)) + "@" + domain);
        List<String> offers = new ArrayList<>();
        for (String candidate : candidates) {
            String offer = candidate;
            for (int n = 2; addressTaken(state, member, offer) || offers.contains(offer); n++) {
                offer = candidate.replace("@", n + "@");
            }
            offers.add(offer);
        }
        return offers;
    }

    static boolean addressTaken(ApiState state, Map<String, Object> member, String address) {
        for (Map<String, Object> other : state.members.values()) {
            if (other != member && address.equalsIgnoreCase(String.valueOf(other.get("activeSubmissionEmail")))) {
                return true;
            }
        }
        return false;
    }

    // endregion

    // region surveys

    /**
     * The member's survey instances: one per survey of the seed's catalogue, made when the member
     * first asks, expiring "expiresInDays" after that.
     */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> surveyInstances(ApiState state, Map<String, Object> member, String base) {
        List<Map<String, Object>> instances = ApiState.listOf(member, "surveyInstances");
        Object catalogue = state.seed.get("surveys");
        if (catalogue instanceof List) {
            for (Object o : (List<Object>) catalogue) {
                Map<String, Object> survey = (Map<String, Object>) o;
                boolean has = false;
                for (Map<String, Object> instance : instances) {
                    has |= String.valueOf(survey.get("surveyId")).equals(instance.get("surveyId"));
                }
                if (!has) {
                    Map<String, Object> instance = new LinkedHashMap<>();
                    String id = survey.get("surveyId") + "-" + String.valueOf(member.get("id")).substring(0, 8);
                    instance.put("instanceId", id);
                    instance.put("surveyId", survey.get("surveyId"));
                    instance.put("surveyInAppName", survey.get("surveyInAppName"));
                    instance.put("expiryDate", Instant.now().plus(ApiState.intOf(survey, "expiresInDays", 14), ChronoUnit.DAYS)
                            .truncatedTo(ChronoUnit.SECONDS).toString());
                    instance.put("surveyTime", survey.get("surveyTime"));
                    instance.put("receiptId", null);
                    instance.put("status", "Available");
                    instance.put("pointsRange", survey.get("pointsRange"));
                    instance.put("pointsEarned", null);
                    instances.add(instance);
                }
            }
        }
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> instance : instances) {
            boolean expired = Instant.parse(String.valueOf(instance.get("expiryDate"))).isBefore(Instant.now());
            if (!(expired && "Available".equals(instance.get("status")))) {
                Map<String, Object> copy = new LinkedHashMap<>(instance);
                copy.put("url", base + "dynamic/surveys/" + instance.get("surveyId") + "?instance=" + instance.get("instanceId"));
                shown.add(copy);
            }
        }
        // Available ones first, the soonest to expire first; then the completed ones.
        shown.sort(Comparator.comparing((Map<String, Object> s) -> !"Available".equals(s.get("status")))
                .thenComparing(s -> String.valueOf(s.get("expiryDate"))));
        return shown;
    }

    /** The base URL the request came in on, e.g. "http://localhost:18089/". */
    static String base(ApiServer.Request request) {
        String host = request.header("Host");
        return "http://" + (host == null ? "localhost:" + ApiServer.PORT : host) + "/";
    }

    static <T> List<T> page(List<T> items, ApiServer.Request request) {
        int offset = parse(request.query.get("offset"), 0);
        int count = parse(request.query.get("numberOfItems"), items.size());
        if (offset < 0 || offset >= items.size() || count <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(offset, Math.min(items.size(), offset + count)));
    }

    static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // endregion

    /** HomescreenResponse: everything the home screen shows in one answer. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> homepage(ApiState state, Map<String, Object> member, String base) {
        Map<String, Object> home = new LinkedHashMap<>();
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("countOfUnreadNotifications", unreadCount(member));
        home.put("notificationCount", count);
        List<Map<String, Object>> pinned = new ArrayList<>();
        for (Map<String, Object> notification : visibleNotifications(member)) {
            if (!Boolean.FALSE.equals(notification.get("inAppHomeScreen")) && "Unread".equals(notification.get("status"))) {
                pinned.add(notification);
            }
        }
        home.put("notifications", pinned);
        List<Object> receipts = member.get("receipts") instanceof List ? new ArrayList<>((List<Object>) member.get("receipts")) : new ArrayList<>();
        Collections.reverse(receipts);
        home.put("receipts", receipts.subList(0, Math.min(3, receipts.size())));
        List<Map<String, Object>> surveys = new ArrayList<>();
        for (Map<String, Object> survey : surveyInstances(state, member, base)) {
            if ("Available".equals(survey.get("status"))) {
                surveys.add(survey);
            }
        }
        home.put("surveys", surveys);
        home.put("profileIncentiveStatus", incentiveProgress(member));
        Map<String, Object> submission = new LinkedHashMap<>();
        submission.put("receiptEverSubmitted", !receipts.isEmpty());
        Object chosenAt = member.get("activeSubmissionEmailChosen");
        submission.put("isActiveSubmission7dayRewardEligible", chosenAt != null
                && Instant.parse(String.valueOf(chosenAt)).plus(7, ChronoUnit.DAYS).isAfter(Instant.now()));
        boolean apl = false;
        for (Map<String, Object> notification : visibleNotifications(member)) {
            apl |= "Unread".equals(notification.get("status")) && APL_TYPES.contains(notification.get("notificationType"));
        }
        submission.put("isAPLNotificationBadgeRequired", apl);
        home.put("receiptSubmission", submission);
        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("progressThreshold", ApiState.intOf(state.metadata(), "progressThreshold", 0));
        metadata.put("profileCompleted", ApiState.intOf(state.metadata(), "profileCompleted", 0));
        metadata.put("referral", ApiState.intOf(state.metadata(), "referralBonusPoints", 0));
        metadata.put("profileUpdated", ApiState.intOf(state.metadata(), "profileUpdated", 0));
        home.put("metadata", metadata);
        home.put("profileReferralStatus", referralStatus(state, member));
        home.put("userTriggers", userTriggers(state, member));
        home.put("profileDetails", profileDetails(state, member));
        home.put("isDemographicUpdateNeeded", demographicUpdateNeeded(state, member));
        home.put("isDemographicsCompleted", demographicsCompleted(member));
        return home;
    }

    interface MemberHandler {
        ApiServer.Response handle(Map<String, Object> member, ApiServer.Request request) throws Exception;
    }

    /** A route that needs a valid access token: 401 without one, else the handler with the member. */
    static void authorised(ApiServer server, String method, String path, MemberHandler handler) {
        server.route(method, path, request -> {
            Map<String, Object> member = server.state.memberFor(request);
            return member == null ? LauncherEndpoints.unauthorised() : handler.handle(member, request);
        });
    }

    static ApiServer.Response noContent() {
        return new ApiServer.Response(204, null, "application/json");
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        // ProfileApiClient / HomeApiClient: the home page.
        authorised(server, "GET", "api/profiles/me/homepage",
                (member, request) -> ApiServer.Response.ok(homepage(state, member, base(request))));

        // ProfileApiClient: the profile details (features, logins, forwarding address).
        authorised(server, "GET", "api/profiles/me/ProfileDetails",
                (member, request) -> ApiServer.Response.ok(profileDetails(state, member)));

        // IncentiveProgressApiClient: points, shelf level, scratch cards, prize draw entries.
        authorised(server, "GET", "api/profiles/me/incentive_status",
                (member, request) -> ApiServer.Response.ok(incentiveProgress(member)));

        // NotificationApiClient: the notifications that are not hidden, newest first, paged.
        authorised(server, "GET", "api/profiles/me/notifications",
                (member, request) -> ApiServer.Response.ok(page(visibleNotifications(member), request)));

        // NotificationApiClient / HomeApiClient: mark a notification Read, Unread or Hidden.
        authorised(server, "PUT", "api/profiles/me/notifications/([^/]+)/status", (member, request) -> {
            String status = LauncherEndpoints.text(request.json(), "status");
            if (!NOTIFICATION_STATES.contains(status)) {
                return LauncherEndpoints.status(400, "INVALID_STATUS", "A notification status is Unread, Read or Hidden.");
            }
            for (Map<String, Object> notification : ApiState.listOf(member, "notifications")) {
                if (request.params[0].equals(notification.get("notificationId"))) {
                    notification.put("status", status);
                    return noContent();
                }
            }
            return LauncherEndpoints.status(404, "ERROR_NOT_FOUND", "The member has no notification " + request.params[0] + ".");
        });

        // LogoutApiClient: the referral details of the invite screen.
        authorised(server, "GET", "api/profiles/me/referralstatus",
                (member, request) -> ApiServer.Response.ok(referralStatus(state, member)));

        // ActiveEReceiptClient: the chosen forwarding address, or three to choose from.
        authorised(server, "GET", "api/profiles/me/activesubmissionemail", (member, request) -> {
            List<String> offers = forwardingOffers(state, member);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("email", offers);
            answer.put("emails", offers);
            return ApiServer.Response.ok(answer);
        });

        // ActiveEReceiptClient: choose one of the offered addresses; the first choice earns the
        // metadata's activeSubmissionEmailRegistration points.
        authorised(server, "PUT", "api/profiles/me/activesubmissionemail", (member, request) -> {
            String email = LauncherEndpoints.text(request.json(), "email");
            if (email == null || !forwardingOffers(state, member).contains(email.toLowerCase())) {
                return LauncherEndpoints.status(400, "EMAIL_NOT_FOUND", "This address was not offered to the member.");
            }
            if (addressTaken(state, member, email)) {
                return LauncherEndpoints.status(400, "EMAIL_IN_USE", "Another member forwards from this address.");
            }
            boolean first = member.get("activeSubmissionEmail") == null;
            member.put("activeSubmissionEmail", email.toLowerCase());
            member.put("eReceiptRegistrationStatus", "Registered");
            if (first) {
                member.put("activeSubmissionEmailChosen", ApiState.now());
                int bonus = ApiState.intOf(state.metadata(), "activeSubmissionEmailRegistration", 0);
                addPoints(member, bonus);
                notify(member, "notifications_ereceipt", "E-receipts are on",
                        "Forward your e-receipts to " + email.toLowerCase() + ". " + bonus + " points are yours.", "ereceipt_forward");
            }
            return noContent();
        });

        // SurveyApiClient: the member's survey instances, paged by numberOfItems and offset.
        authorised(server, "GET", "api/profiles/me/survey_instances",
                (member, request) -> ApiServer.Response.ok(page(surveyInstances(state, member, base(request)), request)));

        // SurveyApiClient: one survey instance (opened from a notification or the list).
        authorised(server, "GET", "api/profiles/me/survey_instances/([^/]+)", (member, request) -> {
            for (Map<String, Object> survey : surveyInstances(state, member, base(request))) {
                if (request.params[0].equals(survey.get("instanceId"))) {
                    return ApiServer.Response.ok(survey);
                }
            }
            for (Map<String, Object> instance : ApiState.listOf(member, "surveyInstances")) {
                if (request.params[0].equals(instance.get("instanceId"))) {
                    return LauncherEndpoints.status(400, "SURVEY_EXPIRED", "This survey has expired.");
                }
            }
            return LauncherEndpoints.status(400, "SURVEY_INSTANCE_NOT_FOUND", "The member has no survey " + request.params[0] + ".");
        });

        // HomeApiClient: the app version, push token and device of the member, with an
        // integrity token.
        authorised(server, "POST", "api/profiles/me/pideviceupdate", (member, request) -> {
            Map<String, Object> payload = request.json();
            ApiServer.Response refused = LauncherEndpoints.checkIntegrity(state, payload);
            if (refused != null) {
                return refused;
            }
            LauncherEndpoints.rememberDevice(member, payload);
            member.put("deviceUpdated", ApiState.now());
            return noContent();
        });

        // HomeApiClient: the member closed the household / pets / profile-update pop-up.
        authorised(server, "PUT", "demographics/usertriggers/dismiss", (member, request) -> {
            member.put("triggerDismissed", true);
            return noContent();
        });
    }
}

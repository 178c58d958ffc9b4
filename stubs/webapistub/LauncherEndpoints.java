package webapistub;

/*
 * The endpoints that the launcher screens call (welcome, login, registration, Facebook sign-up,
 * reset password, reactivation, waiting list, invite links), the session (token refresh, logout,
 * devices) and the member's profile, part of the web API stand-in (see ApiServer). Members live
 * in ApiState; a registration adds one, a login checks the password it stored.
 * Failures answer with the app's error body, StatusErrorResponse: {"statusCode": ..., "description": ...};
 * 400 for a refused input (the error handlers' onValidationError), 401 for a refused identity
 * (onAuthenticationError), 410 for an app version that is no longer accepted, 429 with
 * {"message": ...} for too many sign-ups from one device.
 */

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public final class LauncherEndpoints {

    /** The description ApiCallMapper looks for before it refreshes the access token. */
    static final String JWT_REFUSED = "Invalid or outdated JWT token was specified.";

    /** Nonces handed out and not yet used up, with the device id each was asked for. */
    private static final Map<String, String> NONCES = new LinkedHashMap<>();
    /** Times (epoch ms) of the sign-ups from each device id, for the 429 limit. */
    private static final Map<String, List<Long>> SIGNUPS = new LinkedHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The server's side of the app's checks (InputValidator). */
    static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    static final Pattern POSTCODE = Pattern.compile("^[A-Za-z]{1,2}[0-9][A-Za-z0-9]?[0-9][A-Za-z]{2}$");
    static final Pattern REFERRAL_CODE = Pattern.compile("^[A-Za-z0-9]+$");
    static final int REFERRAL_CODE_LENGTH = 8;

    /** The Profile fields (Jackson names) that GET api/profiles/me shows and PUT may change. */
    static final List<String> PROFILE_FIELDS = Arrays.asList("id", "email", "addressLine1", "addressLine2",
            "addressLine3", "addressLine4", "postcode", "referrerCode", "phoneNumberHome", "phoneNumberMobile",
            "userDisabled", "referralCode", "deviceId", "deviceToken", "deviceMake", "deviceModel",
            "deviceOSVersion", "appUser", "chiefIncomeEarner", "mainShopper", "everyonePartOfTheFamily",
            "shareFoodWithOthers", "houseHoldType", "income", "eReceiptRegistrationStatus", "appSettings",
            "socialGrading", "individuals", "incentive", "demographicsUpdated", "secSurveyCompleted",
            "IsChangeEmail", "blinkRegistrationStatus", "retailerLinkingRegistrationStatus");
    /** Fields a profile PUT may not change: identity, codes and what the server keeps itself. */
    static final List<String> PROFILE_READ_ONLY = Arrays.asList("id", "email", "referralCode", "referrerCode",
            "userDisabled", "incentive", "IsChangeEmail");

    private LauncherEndpoints() {
    }

    static ApiServer.Response status(int http, String statusCode, String description) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("statusCode", statusCode);
        body.put("description", description);
        return ApiServer.Response.json(http, body);
    }

    /** The answer to an authorised call without a valid access token. */
    static ApiServer.Response unauthorised() {
        return status(401, "ERROR_AUTHENTICATION_FAILED", JWT_REFUSED);
    }

    static String text(Map<String, Object> payload, String key) {
        Object value = payload.get(key);
        return value == null ? null : String.valueOf(value).trim();
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** The member as the profile endpoint shows it: the Profile fields it has, never the password. */
    static Map<String, Object> profileOf(ApiState state, Map<String, Object> member) {
        Map<String, Object> profile = new LinkedHashMap<>();
        for (String field : PROFILE_FIELDS) {
            if (member.get(field) != null) {
                profile.put(field, member.get(field));
            }
        }
        // The app's Profile calls the member's own code, the one invited friends enter,
        // "referrerCode" (the invite screen shares it), and the code the member joined with
        // "referralCode"; the stand-in keeps them the other way round.
        profile.put("referrerCode", member.get("referralCode"));
        profile.put("referralCode", member.get("referrerCode"));
        profile.put("userDisabled", !"Live".equals(member.get("accountState")));
        // The household's people: an empty list for a member who has given none yet.
        profile.putIfAbsent("individuals", new ArrayList<>());
        profile.put("incentive", MainEndpoints.incentiveOf(member));
        return profile;
    }

    /**
     * Whether a new member may join now: members in the seed's "memberCap" (no cap when absent).
     */
    static boolean allowUser(ApiState state) {
        Object cap = state.seed.get("memberCap");
        return !(cap instanceof Number) || state.members.size() < ((Number) cap).intValue();
    }

    /** Whether the app's version is older than the seed's "minimumAppVersion" (then 410). */
    static boolean versionRefused(ApiState state, String appVersion) {
        Object minimum = state.seed.get("minimumAppVersion");
        if (!(minimum instanceof String) || empty(appVersion)) {
            return false;
        }
        String[] have = appVersion.split("[^0-9]+");
        String[] need = ((String) minimum).split("[^0-9]+");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int h = i < have.length && !have[i].isEmpty() ? Integer.parseInt(have[i]) : 0;
            int n = i < need.length && !need[i].isEmpty() ? Integer.parseInt(need[i]) : 0;
            if (h != n) {
                return h < n;
            }
        }
        return false;
    }

    /**
     * Checks the integrity token (jwsToken) of a secured call: it must carry a nonce this server
     * handed out and that was not used yet, asked for by the same device, the app's package name,
     * and a time of at most the seed's "integrityTokenSeconds" ago. Null when the token is good,
     * else the error answer.
     */
    @SuppressWarnings("unchecked")
    static ApiServer.Response checkIntegrity(ApiState state, Map<String, Object> payload) {
        Object token = payload.get("jwsToken");
        if (!(token instanceof String) || ((String) token).split("\\.").length < 2) {
            return status(400, "INVALID_TOKEN", "The integrity token is missing or malformed.");
        }
        Map<String, Object> details;
        try {
            byte[] claims = Base64.getUrlDecoder().decode(((String) token).split("\\.")[1]);
            Map<String, Object> body = ApiServer.JSON.readValue(claims, Map.class);
            details = (Map<String, Object>) body.get("requestDetails");
        } catch (Exception e) {
            return status(400, "INVALID_TOKEN", "The integrity token cannot be read.");
        }
        if (details == null) {
            return status(400, "INVALID_TOKEN", "The integrity token has no request details.");
        }
        String nonce = (String) details.get("nonce");
        if (nonce == null || !NONCES.containsKey(nonce)) {
            return status(400, "INVALID_NONCE", "The integrity token carries an unknown nonce.");
        }
        String nonceDevice = NONCES.remove(nonce);
        String device = text(payload, "deviceId");
        if (!empty(nonceDevice) && !empty(device) && !nonceDevice.equals(device)) {
            return status(400, "INVALID_DEVICE", "The nonce was asked for by another device.");
        }
        Object appPackage = state.seed.get("appPackage");
        if (appPackage != null && !appPackage.equals(details.get("requestPackageName"))) {
            return status(400, "INVALID_PACKAGE", "The integrity token names another app.");
        }
        try {
            long time = Long.parseLong(String.valueOf(details.get("timestampMillis")));
            long limit = 1000L * ApiState.intOf(state.seed, "integrityTokenSeconds", 600);
            if (Math.abs(System.currentTimeMillis() - time) > limit) {
                return status(400, "INVALID_TIMESTAMP", "The integrity token is too old.");
            }
        } catch (NumberFormatException e) {
            return status(400, "INVALID_TIMESTAMP", "The integrity token has no time.");
        }
        return null;
    }

    static ApiServer.Response login(ApiState state, ApiServer.Request request) throws Exception {
        Map<String, Object> payload = request.json();
        if (versionRefused(state, text(payload, "deviceAppVersion"))) {
            return status(410, "APP_UPGRADE_REQUIRED", "This version of the app is no longer supported.");
        }
        if (request.path.endsWith("pilogin")) {
            ApiServer.Response refused = checkIntegrity(state, payload);
            if (refused != null) {
                return refused;
            }
        }
        String email = text(payload, "email");
        String password = (String) payload.get("password");
        String facebookToken = text(payload, "FacebookAccessToken");
        Map<String, Object> member = null;
        if (!empty(facebookToken)) {
            String facebookId = facebookIdOf(facebookToken);
            if (facebookId == null) {
                return status(401, "INVALID_FACEBOOK_TOKEN", "The Facebook access token is not valid.");
            }
            member = memberByFacebookId(state, facebookId);
            if (member == null) {
                return status(401, "FB_USER_NOT_REGISTERED", "No member signed up with this Facebook account.");
            }
        } else {
            if (empty(email) || !EMAIL.matcher(email).matches()) {
                return status(400, "INVALID_EMAIL_FORMAT", "The e-mail address is not valid.");
            }
            if (empty(password)) {
                return status(400, "EMPTY_PASSWORD", "The password is empty.");
            }
            member = state.memberByEmail(email);
            if (member == null) {
                return status(401, "ERROR_AUTHENTICATION_FAILED", "The e-mail address or the password is wrong.");
            }
            if (member.get("password") == null && member.get("facebookId") != null) {
                return status(401, "ERROR_UNEXPECTED_LOGIN", "This member signs in with Facebook.");
            }
            ApiServer.Response refused = passwordRefused(state, member, password);
            if (refused != null) {
                return refused;
            }
        }
        if ("AccountDisabledByAdmin".equals(member.get("accountState"))) {
            return status(401, "ERROR_AUTH_ADMIN_DISABLED", "This account was disabled.");
        }
        if (Boolean.FALSE.equals(member.get("emailConfirmed"))) {
            return status(401, "ERROR_AUTH_USED_UNCONFIRMED_EMAIL", "The e-mail address is not confirmed yet.");
        }
        rememberDevice(member, payload);
        member.put("lastLogin", ApiState.now());
        Map<String, Object> answer = new LinkedHashMap<>(state.openSession(String.valueOf(member.get("id"))));
        answer.put("isUserSuspended", "AccountDisabledByUser".equals(member.get("accountState")));
        return ApiServer.Response.ok(answer);
    }

    /**
     * Null when the password is the member's, else the refusal: 401 ERROR_AUTHENTICATION_FAILED,
     * and after the seed's "maxFailedLogins" wrong ones in a row 401 ERROR_AUTH_TEMP_BLOCK for
     * "blockSeconds" (logins and the account screens that ask for the password share the count).
     */
    static ApiServer.Response passwordRefused(ApiState state, Map<String, Object> member, String password) {
        long blockedUntil = member.get("blockedUntil") instanceof Number ? ((Number) member.get("blockedUntil")).longValue() : 0;
        if (blockedUntil > System.currentTimeMillis()) {
            return status(401, "ERROR_AUTH_TEMP_BLOCK", "Too many wrong passwords; try again later.");
        }
        if (password == null || !password.equals(member.get("password"))) {
            int failures = ApiState.intOf(member, "failedLogins", 0) + 1;
            member.put("failedLogins", failures);
            if (failures >= ApiState.intOf(state.seed, "maxFailedLogins", 5)) {
                member.put("failedLogins", 0);
                member.put("blockedUntil", System.currentTimeMillis() + 1000L * ApiState.intOf(state.seed, "blockSeconds", 900));
            }
            return status(401, "ERROR_AUTHENTICATION_FAILED", "The e-mail address or the password is wrong.");
        }
        member.put("failedLogins", 0);
        return null;
    }

    /** Null when a new password for this e-mail address keeps the rules, else the refusal (400). */
    static ApiServer.Response passwordRuleBroken(String email, String password) {
        if (password == null || password.length() < 8 || password.length() > 64) {
            return status(400, "INVALID_PASSWORD_LENGTH", "The password must have 8 to 64 characters.");
        }
        String name = email == null ? "" : email.split("@")[0].toLowerCase();
        if (!name.isEmpty() && password.toLowerCase().contains(name)) {
            return status(400, "INVALID_PASSWORD", "The password may not contain the e-mail name.");
        }
        return null;
    }

    /** Keeps the device fields of a login or registration on the member, as the Profile shows them. */
    static void rememberDevice(Map<String, Object> member, Map<String, Object> payload) {
        for (String field : Arrays.asList("deviceId", "deviceToken", "deviceMake", "deviceModel", "deviceOSVersion", "deviceAppVersion")) {
            if (!empty(text(payload, field))) {
                member.put(field, text(payload, field));
            }
        }
    }

    /** Null when the registration form is acceptable, else the error answer. */
    static ApiServer.Response checkRegistration(ApiState state, Map<String, Object> payload) {
        String email = text(payload, "email");
        String password = (String) payload.get("password");
        String postcode = text(payload, "postcode");
        String facebookId = text(payload, "facebookId");
        String referralCode = text(payload, "referralCode");
        if (empty(email)) {
            return status(400, "NO_EMAIL_FOUND", "The e-mail address is missing.");
        }
        if (email.length() > 254) {
            return status(400, "INVALID_EMAIL_LENGTH", "The e-mail address is too long.");
        }
        if (!EMAIL.matcher(email).matches()) {
            return status(400, "INVALID_EMAIL_FORMAT", "The e-mail address is not valid.");
        }
        if (empty(facebookId) || password != null) {
            ApiServer.Response refused = passwordRuleBroken(email, password);
            if (refused != null) {
                return refused;
            }
        }
        // The e-mail form sends the postcode of its arguments only (none from the welcome
        // screen's sign-up); the member gives it later with the household details.
        if (!empty(postcode) && postcode.replace(" ", "").length() > 7) {
            return status(400, "INVALID_POSTCODE_LENGTH", "The postcode is too long.");
        }
        if (!empty(postcode) && !POSTCODE.matcher(postcode.replace(" ", "")).matches()) {
            return status(400, "INVALID_POSTCODE_FORMAT", "The postcode is not valid.");
        }
        if (state.memberByEmail(email) != null) {
            return status(400, "DUPLICATE_APP_USER_EMAIL", "A member with this e-mail address exists.");
        }
        if (!empty(facebookId) && memberByFacebookId(state, facebookId) != null) {
            return status(400, "DUPLICATE_FACEBOOK_ID", "A member signed up with this Facebook account.");
        }
        if (!empty(referralCode)) {
            ApiServer.Response refused = checkReferralCode(state, referralCode);
            if (refused != null) {
                return refused;
            }
        }
        return null;
    }

    /** Null when a member has this referral code and may still refer, else the error answer. */
    static ApiServer.Response checkReferralCode(ApiState state, String referralCode) {
        if (referralCode.length() != REFERRAL_CODE_LENGTH) {
            return status(400, "INVALID_REFERRAL_CODE_LENGTH", "A referral code has " + REFERRAL_CODE_LENGTH + " characters.");
        }
        if (!REFERRAL_CODE.matcher(referralCode).matches()) {
            return status(400, "INVALID_REFERRAL_CODE_FORMAT", "A referral code has letters and digits only.");
        }
        Map<String, Object> referrer = memberByReferralCode(state, referralCode);
        if (referrer == null) {
            return status(400, "REFERRER_CODE_DOES_NOT_EXIST", "No member has this referral code.");
        }
        if (MainEndpoints.referralCount(state, referrer) >= ApiState.intOf(state.metadata(), "referralLimit", Integer.MAX_VALUE)) {
            return status(400, "REFERRER_CODE_LIMIT_EXTENDED", "This referral code was used as often as it may be.");
        }
        return null;
    }

    static ApiServer.Response register(ApiState state, ApiServer.Request request) throws Exception {
        Map<String, Object> payload = request.json();
        if (request.path.endsWith("piregistration")) {
            ApiServer.Response refused = checkIntegrity(state, payload);
            if (refused != null) {
                return refused;
            }
        }
        ApiServer.Response refused = checkRegistration(state, payload);
        if (refused != null) {
            return refused;
        }
        if (!allowUser(state)) {
            return status(400, "CAP_LIMIT_REACHED", "The panel is full; join the waiting list.");
        }
        String device = text(payload, "deviceId");
        if (!empty(device)) {
            long now = System.currentTimeMillis();
            List<Long> times = SIGNUPS.computeIfAbsent(device, k -> new ArrayList<>());
            times.removeIf(t -> t < now - 3600_000L);
            if (times.size() >= ApiState.intOf(state.seed, "signupsPerDevicePerHour", 5)) {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("message", "Too many sign-ups from this device. Please try again in an hour.");
                return ApiServer.Response.json(429, body);
            }
            times.add(now);
        }
        Map<String, Object> member = newMember(state, text(payload, "email"), (String) payload.get("password"),
                text(payload, "postcode"), text(payload, "referralCode"), text(payload, "facebookId"));
        rememberDevice(member, payload);
        return ApiServer.Response.ok(state.openSession(String.valueOf(member.get("id"))));
    }

    /**
     * Adds a member: a fresh id and referral code, no points yet, and a welcome notification.
     * A referrer gets the referral bonus of the metadata.
     */
    static Map<String, Object> newMember(ApiState state, String email, String password, String postcode,
                                         String referrerCode, String facebookId) {
        Map<String, Object> member = new LinkedHashMap<>();
        String id = UUID.randomUUID().toString();
        member.put("id", id);
        member.put("email", email);
        member.put("password", password);
        member.put("postcode", postcode == null ? null : postcode.toUpperCase());
        member.put("referralCode", newReferralCode(state));
        member.put("referrerCode", empty(referrerCode) ? null : referrerCode.toUpperCase());
        member.put("facebookId", empty(facebookId) ? null : facebookId);
        member.put("accountState", "Live");
        member.put("createdAt", ApiState.now());
        Map<String, Object> appSettings = new LinkedHashMap<>();
        appSettings.put("submitWifiOnly", false);
        appSettings.put("appNotificationOn", true);
        member.put("appSettings", appSettings);
        member.put("eReceiptRegistrationStatus", "NotRegistered");
        Map<String, Object> incentive = new LinkedHashMap<>();
        incentive.put("pointsBalance", 0);
        incentive.put("level", 1);
        incentive.put("levelWeeks", 0);
        incentive.put("numberOfScratchCards", 0);
        incentive.put("numberOfPrizeDrawEntries", 0);
        member.put("incentiveStatus", incentive);
        state.members.put(id, member);
        MainEndpoints.notify(member, "GENERIC", "Welcome!",
                "Thanks for joining. Snap your first receipt to start collecting points.", "receipts");
        if (member.get("referrerCode") != null) {
            Map<String, Object> referrer = memberByReferralCode(state, (String) member.get("referrerCode"));
            if (referrer != null) {
                int bonus = ApiState.intOf(state.metadata(), "referralBonusPoints", 0);
                MainEndpoints.addPoints(referrer, bonus);
                MainEndpoints.notify(referrer, "GENERAL_REMINDER_REFERRALS", "Your friend joined",
                        "A friend joined with your referral code: " + bonus + " points are yours.", "points_list");
            }
        }
        return member;
    }

    /** A referral code no member has: eight capital letters and digits. */
    static String newReferralCode(ApiState state) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < REFERRAL_CODE_LENGTH; i++) {
                code.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
            }
            if (memberByReferralCode(state, code.toString()) == null) {
                return code.toString();
            }
        }
    }

    static Map<String, Object> memberByReferralCode(ApiState state, String code) {
        for (Map<String, Object> member : state.members.values()) {
            if (code.equalsIgnoreCase(String.valueOf(member.get("referralCode")))) {
                return member;
            }
        }
        return null;
    }

    static Map<String, Object> memberByFacebookId(ApiState state, String facebookId) {
        for (Map<String, Object> member : state.members.values()) {
            if (facebookId.equals(member.get("facebookId"))) {
                return member;
            }
        }
        return null;
    }

    /**
     * The Facebook id the stand-in gives an access token: the same token always maps to the same
     * id; a token shorter than 8 characters is not one Facebook would issue (null).
     */
    static String facebookIdOf(String accessToken) {
        if (accessToken == null || accessToken.trim().length() < 8) {
            return null;
        }
        return "fb" + Integer.toUnsignedString(accessToken.trim().hashCode());
    }

    /** The waiting list (the seed's "waitlist"), made empty when the seed has none. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> waitlist(ApiState state) {
        return (List<Map<String, Object>>) state.seed.computeIfAbsent("waitlist", k -> new ArrayList<>());
    }

    /**
     * Ends the member's sessions on other devices; the calling app's own session stays until it
     * logs out, as the app does right after deactivating or deleting the account.
     */
    static void closeOtherSessions(ApiState state, String memberId, String accessToken) {
        String refresh = state.sessionRefresh.get(accessToken);
        Long expiry = state.accessExpiry.get(accessToken);
        state.closeSessions(memberId);
        if (accessToken != null && expiry != null) {
            state.accessTokens.put(accessToken, memberId);
            state.accessExpiry.put(accessToken, expiry);
            if (refresh != null) {
                state.sessionRefresh.put(accessToken, refresh);
                state.refreshTokens.put(refresh, memberId);
            }
        }
    }

    /** Whether the request carries the x-access-key of the seed's "accessKey" (any, when absent). */
    static boolean accessKeyGood(ApiState state, ApiServer.Request request) {
        Object key = state.seed.get("accessKey");
        return key == null || key.equals(request.header("x-access-key"));
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        // TaldanexApiClient: may a new member sign up now (the cap limit).
        server.route("GET", "api/profiles/allowuser", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("allowUser", allowUser(state));
            return ApiServer.Response.ok(answer);
        });

        // ProfileApiClient: the nonce for the device integrity check before a secured call; it
        // is bound to the device id in the body.
        server.route("POST", "api/profiles/nonce", request -> {
            byte[] random = new byte[24];
            RANDOM.nextBytes(random);
            String nonce = Base64.getUrlEncoder().withoutPadding().encodeToString(random);
            NONCES.put(nonce, text(request.json(), "deviceId"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("nonce", nonce);
            return ApiServer.Response.ok(answer);
        });

        // LoginApiClient: e-mail and password, or a Facebook access token.
        server.route("POST", "api/profiles/(?:pi)?login", request -> login(state, request));

        // LoginApiClient: does this Facebook token belong to the signed-in member (password
        // confirmation with Facebook).
        server.route("POST", "api/profiles/me/validatefacebook", request -> {
            Map<String, Object> member = state.memberFor(request);
            if (member == null) {
                return unauthorised();
            }
            String facebookId = facebookIdOf(text(request.json(), "accessToken"));
            if (facebookId == null) {
                return status(400, "INVALID_FACEBOOK_TOKEN", "The Facebook access token is not valid.");
            }
            return ApiServer.Response.ok(facebookId.equals(member.get("facebookId")));
        });

        // RegistrationApiClient: a new member from the registration form or a Facebook sign-up.
        server.route("POST", "api/profiles(?:/piregistration)?", request -> register(state, request));

        // TokenApiClient: a new session for a refresh token (sent raw in Authorization); the old
        // refresh token is used up. The app's calls that fail together each send the refresh: a
        // used refresh token gets the session it opened again while that session lasts.
        server.route("POST", "api/profiles/token", request -> {
          // One refresh at a time: the parallel ones with the same token wait and get its session.
          synchronized (state.refreshedTo) {
            String refresh = request.bearerToken();
            Map<String, Object> again = refresh == null ? null : state.refreshedTo.get(refresh);
            if (again != null && state.accessTokens.containsKey(String.valueOf(again.get("accessToken")))) {
                return ApiServer.Response.ok(again);
            }
            String memberId = refresh == null ? null : state.refreshTokens.remove(refresh);
            if (memberId == null || !state.members.containsKey(memberId)) {
                return status(401, "INVALID_REFRESH_TOKEN", "The refresh token is unknown or used up.");
            }
            state.sessionRefresh.values().remove(refresh);
            state.refreshedTo.put(refresh, state.openSession(memberId));
            return ApiServer.Response.ok(state.refreshedTo.get(refresh));
          }
        });

        // ProfileApiClient: the signed-in member's profile.
        server.route("GET", "api/profiles/me", request -> {
            Map<String, Object> member = state.memberFor(request);
            if (member == null) {
                return unauthorised();
            }
            return ApiServer.Response.ok(profileOf(state, member));
        });

        // ProfileApiClient: the app sends the whole Profile back; the fields it may change are
        // kept, a null leaves the stored value.
        server.route("PUT", "api/profiles/me", request -> {
            Map<String, Object> member = state.memberFor(request);
            if (member == null) {
                return unauthorised();
            }
            Map<String, Object> profile = request.json();
            String postcode = text(profile, "postcode");
            if (!empty(postcode) && !POSTCODE.matcher(postcode.replace(" ", "")).matches()) {
                return status(400, "INVALID_POSTCODE_FORMAT", "The postcode is not valid.");
            }
            // The household's checks, ids for new people and the review bonus (profile refresh).
            ApiServer.Response refused = RefreshProfileEndpoints.refused(state, profile);
            if (refused != null) {
                return refused;
            }
            RefreshProfileEndpoints.refreshed(state, member, profile);
            for (String field : PROFILE_FIELDS) {
                if (!PROFILE_READ_ONLY.contains(field) && profile.get(field) != null) {
                    member.put(field, profile.get(field));
                }
            }
            member.put("profileUpdatedAt", ApiState.now());
            return new ApiServer.Response(204, null, "application/json");
        });

        // ProfileApiClient: the push token of a device of the member (one entry per token).
        server.route("POST", "api/profiles/me/devices", request -> {
            Map<String, Object> member = state.memberFor(request);
            if (member == null) {
                return unauthorised();
            }
            Map<String, Object> payload = request.json();
            String token = text(payload, "deviceToken");
            if (empty(token)) {
                return status(400, "INVALID_DEVICE_TOKEN", "The device token is missing.");
            }
            List<Map<String, Object>> devices = ApiState.listOf(member, "devices");
            devices.removeIf(d -> token.equals(d.get("deviceToken")));
            Map<String, Object> device = new LinkedHashMap<>();
            device.put("devicePlatform", empty(text(payload, "devicePlatform")) ? "Android" : text(payload, "devicePlatform"));
            device.put("deviceToken", token);
            device.put("registered", ApiState.now());
            devices.add(device);
            member.put("deviceToken", token);
            return new ApiServer.Response(204, null, "application/json");
        });

        // LogoutApiClient: ends the session of this access token.
        server.route("POST", "api/profiles/me/logout", request -> {
            // The session of a member who has just deleted the account can still be ended.
            if (state.memberFor(request) == null && !state.accessTokens.containsKey(String.valueOf(request.bearerToken()))) {
                return unauthorised();
            }
            state.closeSession(request.bearerToken());
            return new ApiServer.Response(204, null, "application/json");
        });

        // WelcomeApiClient: a Facebook sign-up hands over the token and the profile's e-mail; the
        // answer is what the registration form then uses.
        server.route("POST", "api/profiles/register", request -> {
            Map<String, Object> payload = request.json();
            String facebookId = facebookIdOf(text(payload, "facebookAccessToken"));
            String email = text(payload, "facebookEmail");
            if (facebookId == null) {
                return status(400, "INVALID_FACEBOOK_TOKEN", "The Facebook access token is missing or not valid.");
            }
            if (memberByFacebookId(state, facebookId) != null) {
                return status(400, "DUPLICATE_FACEBOOK_ID", "A member signed up with this Facebook account.");
            }
            if (empty(email)) {
                return status(400, "NO_EMAIL_FOUND", "The Facebook profile has no e-mail address.");
            }
            if (state.memberByEmail(email) != null) {
                return status(400, "DUPLICATE_APP_USER_EMAIL", "A member with this e-mail address exists.");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("email", email);
            answer.put("facebookId", facebookId);
            return ApiServer.Response.ok(answer);
        });

        // ResetPasswordApiClient: a reset link goes to the e-mail address of a member.
        server.route("POST", "api/profiles/me/reset_password", request -> {
            String email = text(request.json(), "email");
            if (empty(email) || !EMAIL.matcher(email).matches()) {
                return status(400, "INVALID_EMAIL_FORMAT", "The e-mail address is not valid.");
            }
            Map<String, Object> member = state.memberByEmail(email);
            if (member == null) {
                return status(400, "ERROR_NOT_FOUND", "No member has this e-mail address.");
            }
            if ("AccountDisabledByAdmin".equals(member.get("accountState"))) {
                return status(400, "ERROR_DISABLED_USER_DOES_NOT_HAVE_NEEDED_RIGHTS",
                        "This account was disabled. Please contact support.");
            }
            member.put("passwordResetToken", UUID.randomUUID().toString());
            member.put("passwordResetRequested", ApiState.now());
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("message", "A link to reset your password was sent to " + member.get("email") + ".");
            return ApiServer.Response.ok(answer);
        });

        // RegistrationApiClient / SwitchLoginApiClient: reactivate ("Live"), deactivate
        // ("AccountDisabledByUser") or delete ("Deleted"); the last two end the member's other
        // sessions (the app then logs this one out).
        server.route("POST", "api/profiles/me/account_state", request -> {
            Map<String, Object> member = state.memberFor(request);
            if (member == null) {
                return unauthorised();
            }
            String accountState = text(request.json(), "accountState");
            if (!Arrays.asList("Live", "AccountDisabledByUser", "Deleted").contains(accountState)) {
                return status(400, "INVALID_ACCOUNT_STATE", "Unknown account state: " + accountState);
            }
            String id = String.valueOf(member.get("id"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("accountState", accountState);
            if ("Deleted".equals(accountState)) {
                state.members.remove(id);
                closeOtherSessions(state, id, request.bearerToken());
                answer.put("message", "The account was deleted.");
            } else if ("AccountDisabledByUser".equals(accountState)) {
                member.put("accountState", accountState);
                closeOtherSessions(state, id, request.bearerToken());
                answer.put("message", "The account was deactivated.");
            } else {
                member.put("accountState", accountState);
                answer.put("message", "Welcome back! The account is active again.");
            }
            return ApiServer.Response.ok(answer);
        });

        // WaitlistApiClient: join the waiting list; with a valid referral code the person may
        // register at once instead.
        server.route("POST", "api/profiles/waitlist", request -> {
            if (!accessKeyGood(state, request)) {
                return status(401, "ERROR_ACCESS_KEY", "The access key is missing or wrong.");
            }
            Map<String, Object> payload = request.json();
            String email = text(payload, "emailAddress");
            String referralCode = text(payload, "referralCode");
            String postCode = text(payload, "postCode");
            if (!empty(email) && state.memberByEmail(email) != null) {
                return status(400, "APPUSER_EMAIL_EXISTS", "A member with this e-mail address exists.");
            }
            if (!empty(referralCode)) {
                ApiServer.Response refused = checkReferralCode(state, referralCode);
                if (refused != null) {
                    return refused;
                }
                return status(200, "VALID_REFERRAL_CODE", "The referral code lets this person register now.");
            }
            if (empty(email) || !EMAIL.matcher(email).matches()) {
                return status(400, "ERROR_INVALID_EMAIL", "The e-mail address is not valid.");
            }
            if (!empty(postCode) && !POSTCODE.matcher(postCode.replace(" ", "")).matches()) {
                return status(400, "INVALID_POSTCODE_FORMAT", "The postcode is not valid.");
            }
            for (Map<String, Object> entry : waitlist(state)) {
                if (email.equalsIgnoreCase(String.valueOf(entry.get("emailAddress")))) {
                    return status(400, "DUPLICATE_WAITINGLIST_USEREMAIL", "This e-mail address is on the waiting list.");
                }
            }
            Map<String, Object> entry = new LinkedHashMap<>(payload);
            entry.put("inviteGuid", UUID.randomUUID().toString());
            entry.put("added", ApiState.now());
            waitlist(state).add(entry);
            return status(200, "USER_ADDED_TO_WAITING_LIST", "Added to the waiting list.");
        });

        // DeepLinkApiClient: the e-mail address an invite link (waiting-list-registration/<guid>)
        // was sent to; empty for an unknown invite.
        server.route("GET", "api/profiles/waitlist", request -> {
            if (!accessKeyGood(state, request)) {
                return status(401, "ERROR_ACCESS_KEY", "The access key is missing or wrong.");
            }
            String guid = request.query.get("inviteGuid");
            String email = "";
            for (Map<String, Object> entry : waitlist(state)) {
                if (guid != null && guid.equalsIgnoreCase(String.valueOf(entry.get("inviteGuid")))) {
                    email = String.valueOf(entry.get("emailAddress"));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("emailAddress", email);
            return ApiServer.Response.ok(answer);
        });
    }
}

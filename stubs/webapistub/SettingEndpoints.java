package webapistub;

/*
 * The endpoints that the settings and account screens call (app settings switches, change e-mail,
 * change password, connect an e-mail or Facebook login, the addresses for notifications), part
 * of the web API stand-in (see ApiServer). Logout, account state (deactivate / delete), the
 * referral status and the forwarding addresses are LauncherEndpoints' and MainEndpoints'. Every
 * answer is computed from the signed-in member in ApiState; passwords are checked and counted as
 * a login checks them (LauncherEndpoints.passwordRefused).
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SettingEndpoints {

    private SettingEndpoints() {
    }

    /**
     * The member's e-mail addresses: the login address first, then the others the member gave
     * ("emails"), each once.
     */
    @SuppressWarnings("unchecked")
    static List<String> emailsOf(Map<String, Object> member) {
        List<String> emails = new ArrayList<>();
        if (member.get("email") != null) {
            emails.add(String.valueOf(member.get("email")));
        }
        if (member.get("emails") instanceof List) {
            for (Object email : (List<Object>) member.get("emails")) {
                boolean has = false;
                for (String known : emails) {
                    has |= known.equalsIgnoreCase(String.valueOf(email));
                }
                if (!has) {
                    emails.add(String.valueOf(email));
                }
            }
        }
        return emails;
    }

    /** The address the member's e-mails go to: the chosen one, else the login address. */
    static String communicationEmail(Map<String, Object> member) {
        Object chosen = member.get("communicationEmail");
        return chosen != null ? String.valueOf(chosen) : (String) member.get("email");
    }

    /** Another member that logs in with this e-mail address, or null. */
    static Map<String, Object> otherWithEmail(ApiState state, Map<String, Object> member, String email) {
        Map<String, Object> other = state.memberByEmail(email);
        return other == member ? null : other;
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        // ProfileApiClient: the app settings switches (ProfileSettings.appSettings); a missing
        // value leaves the stored one.
        MainEndpoints.authorised(server, "PUT", "api/profiles/me/settings", (member, request) -> {
            Object sent = request.json().get("appSettings");
            if (!(sent instanceof Map)) {
                return LauncherEndpoints.status(400, "INVALID_SETTINGS", "The app settings are missing.");
            }
            Map<String, Object> settings = ApiState.mapOf(member, "appSettings");
            ((Map<?, ?>) sent).forEach((key, value) -> {
                if (value != null && ("submitWifiOnly".equals(key) || "appNotificationOn".equals(key))) {
                    settings.put(String.valueOf(key), value);
                }
            });
            return MainEndpoints.noContent();
        });

        // ProfileApiClient: a new login e-mail address, with the account password.
        MainEndpoints.authorised(server, "PUT", "api/profiles/me/changeemail", (member, request) -> {
            Map<String, Object> payload = request.json();
            String email = LauncherEndpoints.text(payload, "email");
            if (LauncherEndpoints.empty(email) || !LauncherEndpoints.EMAIL.matcher(email).matches()) {
                return LauncherEndpoints.status(400, "INVALID_EMAIL", "The e-mail address is not valid.");
            }
            ApiServer.Response refused = LauncherEndpoints.passwordRefused(state, member, (String) payload.get("password"));
            if (refused != null) {
                return refused;
            }
            if (otherWithEmail(state, member, email) != null) {
                return LauncherEndpoints.status(400, "DUPLICATE_APP_USER_EMAIL", "A member with this e-mail address exists.");
            }
            String old = (String) member.get("email");
            if (old != null && old.equalsIgnoreCase(communicationEmail(member))) {
                member.put("communicationEmail", email);
            }
            List<String> emails = emailsOf(member);
            emails.remove(old);
            emails.add(0, email);
            member.put("emails", emails);
            member.put("email", email);
            member.put("emailChangedAt", ApiState.now());
            return MainEndpoints.noContent();
        });

        // ProfileApiClient: a new password for the old one.
        MainEndpoints.authorised(server, "PUT", "api/profiles/me/update_password", (member, request) -> {
            Map<String, Object> payload = request.json();
            ApiServer.Response refused = LauncherEndpoints.passwordRefused(state, member, (String) payload.get("oldPassword"));
            if (refused == null) {
                refused = LauncherEndpoints.passwordRuleBroken((String) member.get("email"), (String) payload.get("newPassword"));
            }
            if (refused != null) {
                return refused;
            }
            member.put("password", payload.get("newPassword"));
            member.put("passwordChangedAt", ApiState.now());
            return MainEndpoints.noContent();
        });

        // SwitchLoginApiClient: add a login to the account, an e-mail address and password
        // ("shoppix") to a Facebook account, or a Facebook account ("facebook") to an e-mail one.
        MainEndpoints.authorised(server, "PUT", "api/profiles/connectaccount", (member, request) -> {
            Map<String, Object> payload = request.json();
            String type = LauncherEndpoints.text(payload, "connectAccountType");
            if ("shoppix".equals(type)) {
                String email = LauncherEndpoints.text(payload, "email");
                String password = (String) payload.get("password");
                if (member.get("password") != null) {
                    return LauncherEndpoints.status(400, "USER_ALREADY_REGISTERED", "The account has an e-mail login already.");
                }
                if (LauncherEndpoints.empty(email) || !LauncherEndpoints.EMAIL.matcher(email).matches()) {
                    return LauncherEndpoints.status(400, "INVALID_EMAIL_FORMAT", "The e-mail address is not valid.");
                }
                if (otherWithEmail(state, member, email) != null) {
                    return LauncherEndpoints.status(400, "DUPLICATE_APP_USER_EMAIL", "A member with this e-mail address exists.");
                }
                ApiServer.Response refused = LauncherEndpoints.passwordRuleBroken(email, password);
                if (refused != null) {
                    return refused;
                }
                List<String> emails = emailsOf(member);
                member.put("email", email);
                member.put("password", password);
                if (!emails.contains(email)) {
                    emails.add(0, email);
                }
                member.put("emails", emails);
                return MainEndpoints.noContent();
            }
            if ("facebook".equals(type)) {
                String facebookId = LauncherEndpoints.facebookIdOf(LauncherEndpoints.text(payload, "accessToken"));
                if (facebookId == null) {
                    return LauncherEndpoints.status(400, "INVALID_FACEBOOK_TOKEN", "The Facebook access token is not valid.");
                }
                Map<String, Object> other = LauncherEndpoints.memberByFacebookId(state, facebookId);
                if (other != null && other != member) {
                    return LauncherEndpoints.status(400, "DUPLICATE_FACEBOOK_ID", "A member signed up with this Facebook account.");
                }
                member.put("facebookId", facebookId);
                return MainEndpoints.noContent();
            }
            return LauncherEndpoints.status(400, "INVALID_CONNECT_ACCOUNT_TYPE", "Unknown login type: " + type);
        });

        // RalraTiaApiClient: the member's addresses, the one for e-mails marked.
        MainEndpoints.authorised(server, "GET", "api/profiles/getemaillist", (member, request) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String chosen = communicationEmail(member);
            for (String email : emailsOf(member)) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("isCommunicationEmail", email.equalsIgnoreCase(chosen));
                entry.put("email", email);
                list.add(entry);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("emailList", list);
            return ApiServer.Response.ok(answer);
        });

        // RalraTiaApiClient: choose one of the member's addresses for e-mails.
        MainEndpoints.authorised(server, "PUT", "api/profiles/savecommunicationemail", (member, request) -> {
            String email = LauncherEndpoints.text(request.json(), "email");
            for (String known : emailsOf(member)) {
                if (known.equalsIgnoreCase(email)) {
                    member.put("communicationEmail", known);
                    return LauncherEndpoints.status(200, "SUCCESS", "E-mails go to " + known + " now.");
                }
            }
            return LauncherEndpoints.status(400, "INVALID_EMAIL", "This address is not one of the member's.");
        });
    }
}

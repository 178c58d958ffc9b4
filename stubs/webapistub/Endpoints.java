package webapistub;

/*
 * The endpoints of the web API stand-in (see ApiServer), grouped by the app's API clients.
 */

public final class Endpoints {

    private Endpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        // MetadataApiClient: the global settings, the same for every signed-in caller.
        server.route("GET", "api/metadata", request -> state.memberFor(request) == null
                ? LauncherEndpoints.unauthorised() : ApiServer.Response.ok(state.section("metadata")));

        // The launcher screens: sign-up, login, Facebook sign-up, reset password, waiting list,
        // the session and the profile.
        LauncherEndpoints.register(server);

        // The main screen: home page, notifications, referrals, surveys, forwarding address.
        MainEndpoints.register(server);

        // The dynamic texts and their pictures (home, settings, faq, tutorials).
        DynamicEndpoints.register(server);

        // The rewards and vouchers: points history, scratch cards, prize draw winners, vouchers.
        RewardEndpoints.register(server);

        // The settings and account screens: switches, e-mail, password, logins, notification e-mail.
        SettingEndpoints.register(server);

        // The receipts: list, filters, one receipt, its challenge and its images.
        ReceiptEndpoints.register(server);

        // The surveys: their pages in the survey screen's web view and the completed call.
        SurveyEndpoints.register(server);

        // The scanner: new receipts, their picture uploads and quick survey; the Amazon order page setting.
        ScannerEndpoints.register(server);

        // The profile questions: your details, household, employment, profile survey.
        ProfileEndpoints.register(server);
    }
}

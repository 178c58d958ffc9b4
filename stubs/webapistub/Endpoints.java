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
    }
}

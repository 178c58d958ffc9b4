package webapistub;

/*
 * The surveys' part of the web API stand-in (see ApiServer): the survey pages that the app's
 * survey screen shows in its web view (as the survey platform serves them), and the call with
 * which the app reports a finished survey (SurveyApiClient.markSurveyComplete).
 *
 * A page asks the questions of the seed's survey catalogue ("surveys": "questions") one at a
 * time; the answers given so far travel in the page address (answers=0,2). An answer listed in
 * a question's "screenOut" ends the survey early. The last page sends the web view on to the
 * completion address that the app watches for, END_ADDRESS?tokens=N, with the points earned:
 * the top of the survey's pointsRange for a complete survey, the bottom for a screen-out. The
 * completed call then credits those points and closes the member's survey instance.
 */

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SurveyEndpoints {

    /** Where a finished survey sends the web view (SurveyDeliveryFragment.handleSurveyCompleteUrl). */
    static final String END_ADDRESS = "https://www.rewards.example/surveycomplete";

    private SurveyEndpoints() {
    }

    /** The catalogue entry of a survey, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> survey(ApiState state, String surveyId) {
        Object catalogue = state.seed.get("surveys");
        if (catalogue instanceof List) {
            for (Object o : (List<Object>) catalogue) {
                if (surveyId.equals(((Map<String, Object>) o).get("surveyId"))) {
                    return (Map<String, Object>) o;
                }
            }
        }
        return null;
    }

    /** The survey instance with this id, whichever member it belongs to, or null. */
    static Map<String, Object> instance(ApiState state, String instanceId) {
        for (Map<String, Object> member : state.members.values()) {
            for (Map<String, Object> instance : ApiState.listOf(member, "surveyInstances")) {
                if (String.valueOf(instanceId).equals(instance.get("instanceId"))) {
                    return instance;
                }
            }
        }
        return null;
    }

    /** The points of a "low-high" range: index 0 the bottom, 1 the top. */
    static int points(Object range, int which) {
        String[] parts = String.valueOf(range).split("-");
        return MainEndpoints.parse(parts[Math.min(which, parts.length - 1)], 0);
    }

    static String escape(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static ApiServer.Response html(int status, String title, String body) {
        return new ApiServer.Response(status, "<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>",
                "text/html; charset=utf-8");
    }

    /** One page of a survey: the next question, or the end that hands the web view back to the app. */
    @SuppressWarnings("unchecked")
    static ApiServer.Response page(ApiState state, ApiServer.Request request) {
        Map<String, Object> survey = survey(state, request.params[0]);
        Map<String, Object> instance = instance(state, request.query.get("instance"));
        if (survey == null || instance == null || !request.params[0].equals(instance.get("surveyId"))) {
            return html(404, "Survey not found", "<p>This survey link is not valid.</p>");
        }
        List<Map<String, Object>> questions = (List<Map<String, Object>>) survey.get("questions");
        List<Integer> answers = new ArrayList<>();
        String given = request.query.get("answers");
        boolean screenedOut = false;
        if (given != null && !given.isEmpty()) {
            for (String part : given.split(",")) {
                int at = answers.size();
                int answer = MainEndpoints.parse(part, -1);
                if (at >= questions.size() || answer < 0
                        || answer >= ((List<Object>) questions.get(at).get("answers")).size()) {
                    return html(400, "Survey error", "<p>That answer is not one of the choices.</p>");
                }
                answers.add(answer);
                Object screenOut = questions.get(at).get("screenOut");
                screenedOut |= screenOut instanceof List && ((List<Object>) screenOut).contains(answer);
            }
        }
        if (screenedOut || answers.size() == questions.size()) {
            // The platform keeps the answers; the app hears of the points through the end address.
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < answers.size(); i++) {
                texts.add(String.valueOf(((List<Object>) questions.get(i).get("answers")).get(answers.get(i))));
            }
            instance.put("answers", texts);
            int tokens = points(survey.get("pointsRange"), screenedOut ? 0 : 1);
            String end = END_ADDRESS + "?tokens=" + tokens;
            return html(200, String.valueOf(survey.get("surveyInAppName")),
                    "<meta http-equiv=\"refresh\" content=\"0;url=" + escape(end) + "\">"
                            + "<p>" + (screenedOut ? "Thank you. This survey is not for you this time." : "Thank you for your answers.")
                            + "</p><p><a href=\"" + escape(end) + "\">Continue</a></p>");
        }
        Map<String, Object> question = questions.get(answers.size());
        StringBuilder body = new StringBuilder();
        body.append("<p>Question ").append(answers.size() + 1).append(" of ").append(questions.size()).append("</p>");
        body.append("<h2>").append(escape(question.get("text"))).append("</h2><ul>");
        List<Object> choices = (List<Object>) question.get("answers");
        for (int i = 0; i < choices.size(); i++) {
            String next = "/dynamic/surveys/" + request.params[0] + "?instance=" + instance.get("instanceId")
                    + "&answers=" + (given == null || given.isEmpty() ? "" : given + ",") + i;
            body.append("<li><a href=\"").append(escape(next)).append("\">").append(escape(choices.get(i))).append("</a></li>");
        }
        body.append("</ul>");
        return html(200, String.valueOf(survey.get("surveyInAppName")), body.toString());
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        // The survey page that a survey instance's url names (MainEndpoints.surveyInstances).
        server.route("GET", "dynamic/surveys/([^/]+)", request -> page(state, request));

        // SurveyApiClient.markSurveyComplete: the member finished the survey with {"tokens": N}
        // points; the instance is closed and the points credited. No body in the answer.
        MainEndpoints.authorised(server, "POST", "api/profiles/me/survey_instances/([^/]+)/completed", (member, request) -> {
            Map<String, Object> instance = null;
            MainEndpoints.surveyInstances(state, member, MainEndpoints.base(request));
            for (Map<String, Object> candidate : ApiState.listOf(member, "surveyInstances")) {
                if (request.params[0].equals(candidate.get("instanceId"))) {
                    instance = candidate;
                }
            }
            if (instance == null) {
                return LauncherEndpoints.status(400, "SURVEY_INSTANCE_NOT_FOUND", "The member has no survey " + request.params[0] + ".");
            }
            if ("Completed".equals(instance.get("status"))) {
                return LauncherEndpoints.status(400, "SURVEY_ALREADY_COMPLETED", "This survey was already completed.");
            }
            if (Instant.parse(String.valueOf(instance.get("expiryDate"))).isBefore(Instant.now())) {
                return LauncherEndpoints.status(400, "SURVEY_EXPIRED", "This survey has expired.");
            }
            Object sent = request.json().get("tokens");
            int tokens = sent instanceof Number ? ((Number) sent).intValue() : 0;
            if (tokens < 0 || tokens > points(instance.get("pointsRange"), 1)) {
                return LauncherEndpoints.status(400, "INVALID_TOKENS", "A survey earns at most its points range.");
            }
            instance.put("status", "Completed");
            instance.put("pointsEarned", tokens);
            instance.put("completedAt", ApiState.now());
            MainEndpoints.addPoints(member, tokens);
            return MainEndpoints.noContent();
        });
    }
}

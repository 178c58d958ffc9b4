package facebookstub;

/*
 * Stand-in for Facebook's sign-in service, which can't be had here: Facebook's own login activity
 * (com.facebook.FacebookActivity, which opens the Facebook app, a browser or a web view on
 * Facebook's servers) and the Graph API's "me" answer on graph.facebook.com. The Facebook SDK
 * itself stays real: LoginManager starts its sign-in as always; the host answers that start with
 * answer(...) (the result FacebookActivity would give: an access token for one of the accounts of
 * stubs/facebookstub/users.json, or a cancel, or an error) and the SDK's own LoginManager,
 * CallbackManager, AccessToken and GraphRequest code carries it on to the app's callbacks.
 * installGraph() answers the SDK's HTTPS requests to graph.facebook.com from the same accounts; any
 * other HTTPS host goes to the JDK's own handler. The web API stand-in maps a token to a Facebook
 * id itself (LauncherEndpoints.facebookIdOf), so one account always gives the same token here.
 */

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FacebookSignIn {

    /** The class name of Facebook's own login activity, which LoginManager starts for a result. */
    public static final String FACEBOOK_ACTIVITY = "com.facebook.FacebookActivity";

    /** System property set once the Graph handler is in the JVM (a JVM takes one URL handler factory). */
    private static final String INSTALLED = "facebookstub.graph.installed";

    private FacebookSignIn() {
    }

    /** What Facebook's login activity hands back: its result code and data. */
    public static final class Answer {
        public final int resultCode;
        public final Intent data;

        Answer(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * The result of the sign-in that {@code started} (the intent LoginManager started
     * FacebookActivity with) asked for, when the person signs in as NAME: a token with the
     * requested permissions (without "email" for an account that shares no e-mail address, which
     * declines it). "cancel" closes the sign-in; a name no account has gives an error result.
     */
    public static Answer answer(Intent started, String name) {
        Bundle extras = started.getBundleExtra(LoginFragment.REQUEST_KEY);
        extras.setClassLoader(LoginClient.Request.class.getClassLoader());
        LoginClient.Request request = extras.getParcelable(LoginFragment.EXTRA_REQUEST);
        LoginClient.Result result;
        int resultCode = Activity.RESULT_OK;
        Map<String, Object> user = user(name);
        if ("cancel".equals(name)) {
            result = LoginClient.Result.createCancelResult(request, "User canceled log in.");
            resultCode = Activity.RESULT_CANCELED;
        } else if (user == null) {
            result = LoginClient.Result.createErrorResult(request, "Login failed",
                    "No Facebook account with the name " + name + ".");
        } else {
            Set<String> granted = new LinkedHashSet<>(request.getPermissions());
            granted.add("public_profile");
            Set<String> declined = new LinkedHashSet<>();
            if (user.get("email") == null && granted.remove("email")) {
                declined.add("email");
            }
            long now = System.currentTimeMillis();
            AccessToken token = new AccessToken(tokenOf(user), request.getApplicationId(), String.valueOf(user.get("id")),
                    granted, declined, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                    new Date(now + 60L * 24 * 3600 * 1000), new Date(now), new Date(now + 90L * 24 * 3600 * 1000));
            result = LoginClient.Result.createTokenResult(request, token);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(LoginFragment.RESULT_KEY, result);
        return new Answer(resultCode, new Intent().putExtras(bundle));
    }

    /** The access token Facebook gives the account: the same one at every sign-in. */
    static String tokenOf(Map<String, Object> user) {
        return "EAAF" + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(("stub|" + user.get("id") + "|" + user.get("name")).getBytes(StandardCharsets.UTF_8));
    }

    /** The account with that name in users.json, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> user(String name) {
        for (Map<String, Object> user : users()) {
            if (String.valueOf(user.get("name")).equalsIgnoreCase(name)) {
                return user;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> users() {
        try {
            Map<String, Object> file = new ObjectMapper().readValue(
                    new File(System.getProperty("facebookstub.users", "stubs/facebookstub/users.json")), Map.class);
            return (List<Map<String, Object>>) file.get("users");
        } catch (IOException e) {
            throw new IllegalStateException("The Facebook stand-in's users.json can't be read", e);
        }
    }

    /**
     * Puts the Graph answer into the JVM's HTTPS handling: requests to graph.facebook.com get
     * graph(...)'s answer, all other HTTPS requests go on to the JDK's own handler. Once per JVM.
     */
    public static synchronized void installGraph() {
        if (System.getProperty(INSTALLED) != null) {
            return;
        }
        final URL jdkHttps;
        try {
            jdkHttps = new URL("https://localhost/");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        URLStreamHandler handler = new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return openConnection(url, null);
            }

            @Override
            protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
                if ("graph.facebook.com".equalsIgnoreCase(url.getHost())) {
                    return new GraphConnection(url);
                }
                URL jdk = new URL(jdkHttps, url.toExternalForm());
                return proxy == null ? jdk.openConnection() : jdk.openConnection(proxy);
            }
        };
        URL.setURLStreamHandlerFactory(protocol -> "https".equalsIgnoreCase(protocol) ? handler : null);
        System.setProperty(INSTALLED, "true");
    }

    /**
     * The Graph API's answer to a GET: "me" (with the fields asked for) for a token of a known
     * account; an OAuth error for any other token, and an unsupported-request error for any other
     * path.
     */
    static Object[] graph(URL url) {
        Map<String, String> query = new LinkedHashMap<>();
        if (url.getQuery() != null) {
            for (String pair : url.getQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        String path = url.getPath().replaceFirst("^/v[0-9.]+", "");
        if (!path.equals("/me")) {
            return new Object[] {400, error("Unsupported get request.", "GraphMethodException", 100)};
        }
        Map<String, Object> user = null;
        for (Map<String, Object> candidate : users()) {
            if (tokenOf(candidate).equals(query.get("access_token"))) {
                user = candidate;
            }
        }
        if (user == null) {
            return new Object[] {400, error("Invalid OAuth access token.", "OAuthException", 190)};
        }
        String fullName = String.valueOf(user.get("fullName"));
        Map<String, Object> profile = new LinkedHashMap<>();
        List<String> fields = new ArrayList<>();
        for (String field : query.getOrDefault("fields", "id,name").split(",")) {
            fields.add(field.trim());
        }
        profile.put("id", user.get("id"));
        for (String field : fields) {
            if (field.equals("name")) {
                profile.put("name", fullName);
            } else if (field.equals("first_name")) {
                profile.put("first_name", fullName.split(" ")[0]);
            } else if (field.equals("last_name")) {
                profile.put("last_name", fullName.substring(fullName.indexOf(' ') + 1));
            } else if (field.equals("email") && user.get("email") != null) {
                profile.put("email", user.get("email"));
            }
        }
        return new Object[] {200, profile};
    }

    private static Map<String, Object> error(String message, String type, int code) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("message", message);
        error.put("type", type);
        error.put("code", code);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", error);
        return answer;
    }

    /** A connection to graph.facebook.com, answered by graph(...) when it is read. */
    static final class GraphConnection extends HttpURLConnection {
        private int code;
        private byte[] body;

        GraphConnection(URL url) {
            super(url);
        }

        @Override
        public void connect() throws IOException {
            if (body == null) {
                Object[] answer = graph(url);
                code = (Integer) answer[0];
                body = new ObjectMapper().writeValueAsBytes(answer[1]);
                connected = true;
            }
        }

        @Override
        public int getResponseCode() throws IOException {
            connect();
            return code;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            connect();
            if (code >= 400) {
                throw new IOException("Server returned HTTP response code: " + code + " for URL: " + url);
            }
            return new ByteArrayInputStream(body);
        }

        @Override
        public InputStream getErrorStream() {
            return code >= 400 && body != null ? new ByteArrayInputStream(body) : null;
        }

        @Override
        public String getContentType() {
            return "application/json; charset=UTF-8";
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}

package webapistub;

/*
 * The API stand-in's database: members, sessions and the global settings, in memory, seeded from
 * stubs/webapistub/seed.json (path overridable with -Dwebapistub.seed). Part of the web API
 * stand-in (see ApiServer). A member is a JSON-like map: the Profile fields the app knows, its
 * password as registered, and its own lists (notifications, devices, survey instances...).
 */

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ApiState {

    /** The seed as read: "metadata" and the other top-level sections. */
    public final Map<String, Object> seed;
    /** Members by id. */
    public final Map<String, Map<String, Object>> members = new LinkedHashMap<>();
    /** Access token to member id. */
    public final Map<String, String> accessTokens = new LinkedHashMap<>();
    /** Refresh token to member id. */
    public final Map<String, String> refreshTokens = new LinkedHashMap<>();
    /** Access token to the time (epoch seconds) it stops being accepted. */
    public final Map<String, Long> accessExpiry = new LinkedHashMap<>();
    /** Access token to the refresh token issued with it, so a logout ends both. */
    public final Map<String, String> sessionRefresh = new LinkedHashMap<>();
    /** A used refresh token to the tokens it was exchanged for (given again to parallel refreshes). */
    public final Map<String, Map<String, Object>> refreshedTo = new java.util.concurrent.ConcurrentHashMap<>();
    /** Seconds an access token lives (seed "accessTokenSeconds", default an hour). */
    public final long accessTokenSeconds;

    @SuppressWarnings("unchecked")
    ApiState(Map<String, Object> seed) {
        this.seed = seed;
        for (Object member : (List<Object>) seed.getOrDefault("members", new ArrayList<>())) {
            Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) member);
            members.put(String.valueOf(m.get("id")), m);
        }
        Object seconds = seed.get("accessTokenSeconds");
        accessTokenSeconds = seconds instanceof Number ? ((Number) seconds).longValue() : 3600;
    }

    @SuppressWarnings("unchecked")
    public static ApiState seeded() throws IOException {
        File file = new File(System.getProperty("webapistub.seed", "stubs/webapistub/seed.json"));
        Map<String, Object> seed = ApiServer.JSON.readValue(file, Map.class);
        // -Dwebapistub.memberCap=N sets the panel's size limit (the seed's "memberCap") for a run.
        if (System.getProperty("webapistub.memberCap") != null) {
            seed.put("memberCap", Integer.parseInt(System.getProperty("webapistub.memberCap")));
        }
        return new ApiState(seed);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> section(String name) {
        return (Map<String, Object>) seed.get(name);
    }

    /** The global settings (the seed's "metadata"). */
    public Map<String, Object> metadata() {
        return section("metadata");
    }

    /** An int from a map, or the fallback when it is missing or not a number. */
    public static int intOf(Map<String, Object> map, String key, int fallback) {
        Object value = map == null ? null : map.get(key);
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    /** The member whose access token the request carries and is still valid, or null. */
    public Map<String, Object> memberFor(ApiServer.Request request) {
        String token = request.bearerToken();
        String id = token == null ? null : accessTokens.get(token);
        if (id == null) {
            return null;
        }
        Long expiry = accessExpiry.get(token);
        if (expiry != null && expiry < System.currentTimeMillis() / 1000) {
            return null;
        }
        return members.get(id);
    }

    /**
     * A list the member owns under this key (notifications, devices...), made empty when the
     * member has none yet.
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> listOf(Map<String, Object> member, String key) {
        Object list = member.get(key);
        if (!(list instanceof List)) {
            list = new ArrayList<Map<String, Object>>();
            member.put(key, list);
        }
        return (List<Map<String, Object>>) list;
    }

    /** A map the member owns under this key, made empty when the member has none yet. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> mapOf(Map<String, Object> member, String key) {
        Object map = member.get(key);
        if (!(map instanceof Map)) {
            map = new LinkedHashMap<String, Object>();
            member.put(key, map);
        }
        return (Map<String, Object>) map;
    }

    /** The current time as the API writes dates: ISO-8601 in UTC. */
    public static String now() {
        return java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    }

    /** Ends every session of the member (logout everywhere, deactivation, deletion). */
    public void closeSessions(String memberId) {
        accessTokens.values().removeIf(memberId::equals);
        refreshTokens.values().removeIf(memberId::equals);
        accessExpiry.keySet().retainAll(accessTokens.keySet());
        sessionRefresh.keySet().retainAll(accessTokens.keySet());
    }

    /** Every access token runs out now; the refresh tokens stay good (the app can refresh). */
    public synchronized void expireAccessTokens() {
        accessExpiry.replaceAll((token, expiry) -> 0L);
    }

    /** Ends every member's sessions, access and refresh tokens (the server logs everyone out). */
    public synchronized void closeAllSessions() {
        accessTokens.clear();
        refreshTokens.clear();
        accessExpiry.clear();
        sessionRefresh.clear();
        refreshedTo.clear();
    }

    /** Ends the session of this access token and its refresh token. */
    public void closeSession(String accessToken) {
        accessTokens.remove(accessToken);
        accessExpiry.remove(accessToken);
        String refresh = sessionRefresh.remove(accessToken);
        if (refresh != null) {
            refreshTokens.remove(refresh);
        }
    }

    /** The member with this e-mail address (case ignored), or null. */
    public Map<String, Object> memberByEmail(String email) {
        for (Map<String, Object> member : members.values()) {
            if (email != null && email.equalsIgnoreCase(String.valueOf(member.get("email")))) {
                return member;
            }
        }
        return null;
    }

    /**
     * Opens a session for the member: new access and refresh tokens. The access token is shaped
     * as a JWT whose "sub" claim is the member id, which the app reads; its signature part is a
     * random value that only this server knows.
     */
    public Map<String, Object> openSession(String memberId) {
        java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
        long expiry = System.currentTimeMillis() / 1000 + accessTokenSeconds;
        String claims = "{\"sub\":\"" + memberId + "\",\"exp\":" + expiry + "}";
        String access = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8))
                + "." + b64.encodeToString(claims.getBytes(java.nio.charset.StandardCharsets.UTF_8))
                + "." + UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, memberId);
        refreshTokens.put(refresh, memberId);
        accessExpiry.put(access, expiry);
        sessionRefresh.put(access, refresh);
        Map<String, Object> tokens = new LinkedHashMap<>();
        tokens.put("accessToken", access);
        tokens.put("refreshToken", refresh);
        return tokens;
    }
}

/*
 * Stand-in for the Play Store side of the Play Integrity API, behind the IntegrityManager
 * stand-in. Google Play is not there on a desktop JVM, so nothing about the app or device is
 * evaluated: the token carries the request details Play would report (the app's package name,
 * the nonce, the time) and "UNEVALUATED" verdicts, as an unsigned compact JWT
 * (base64url(header).base64url(payload).) that the app's server stand-in can read. Nonces are
 * checked the way Play Integrity checks them. Not part of the library's public API.
 */
package com.google.android.play.core.integrity;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class LocalIntegrityManager implements IntegrityManager {

    /** Play Integrity's error codes for a bad nonce. */
    static final int NONCE_TOO_SHORT = -10;
    static final int NONCE_TOO_LONG = -11;
    static final int NONCE_IS_NOT_BASE64 = -13;

    private final Context context;

    LocalIntegrityManager(Context context) {
        this.context = context;
    }

    @Override
    public Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request) {
        TaskCompletionSource<IntegrityTokenResponse> source = new TaskCompletionSource<>();
        String nonce = request.nonce();
        byte[] decoded;
        try {
            decoded = Base64.getUrlDecoder().decode(nonce);
        } catch (IllegalArgumentException e) {
            decoded = null;
        }
        if (decoded == null) {
            source.setException(new IntegrityServiceException(NONCE_IS_NOT_BASE64,
                    "Nonce is not encoded as a base64 web-safe no-wrap string."));
        } else if (decoded.length < 16) {
            source.setException(new IntegrityServiceException(NONCE_TOO_SHORT, "Nonce is too short."));
        } else if (decoded.length > 500) {
            source.setException(new IntegrityServiceException(NONCE_TOO_LONG, "Nonce is too long."));
        } else {
            try {
                final String token = token(nonce);
                source.setResult(new IntegrityTokenResponse() {
                    @Override
                    public String token() {
                        return token;
                    }
                });
            } catch (JSONException e) {
                source.setException(e);
            }
        }
        return source.getTask();
    }

    private String token(String nonce) throws JSONException {
        JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
        JSONObject payload = new JSONObject()
                .put("requestDetails", new JSONObject()
                        .put("requestPackageName", context.getPackageName())
                        .put("nonce", nonce)
                        .put("timestampMillis", String.valueOf(System.currentTimeMillis())))
                .put("appIntegrity", new JSONObject().put("appRecognitionVerdict", "UNEVALUATED"))
                .put("deviceIntegrity", new JSONObject())
                .put("accountDetails", new JSONObject().put("appLicensingVerdict", "UNEVALUATED"));
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }
}

package com.valbelio.kantar.shared.di.service;

import android.util.Patterns;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks the text typed into the sign-up, login and account forms. One instance per screen
 * component (ProxyHolder type 11); presenters keep it under their ServiceTag field.
 */
public class InputValidator implements ServiceTag {

    /**
     * A UK postcode without spaces, e.g. "SW1A1AA" or "M11AE".
     */
    public static final Pattern POSTCODE_PATTERN =
            Pattern.compile("^[A-Za-z]{1,2}[0-9][A-Za-z0-9]?[0-9][A-Za-z]{2}$");

    public InputValidator() {
    }

    /**
     * True for an e-mail address such as "name@example.com".
     */
    public Boolean validateEmail(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches();
    }

    public boolean isValidEmail(String email) {
        return validateEmail(email);
    }

    /**
     * True for a postcode such as "SW1A 1AA"; spaces are ignored.
     */
    public boolean isValidPostCode(String postcode) {
        return postcode != null && POSTCODE_PATTERN.matcher(postcode.replace(" ", "")).matches();
    }

    /**
     * The postcode check for a stream of field text.
     */
    public Boolean validateInput(CharSequence postcode) {
        return postcode != null && isValidPostCode(postcode.toString());
    }

    /**
     * At least 8 characters (the rule CredentialValidator states next to its call).
     */
    public boolean isValidPassword(String password) {
        return password != null && password.length() >= 8;
    }

    /**
     * The registration form's name for isWeakPassword.
     */
    public boolean isDisallowedPassword(String password) {
        return isWeakPassword(password);
    }

    /**
     * True only for a missing password. The callers name no list or pattern of weak passwords
     * beside the length (isValidPassword) and the e-mail name (containsUsername), so no other one
     * is refused.
     */
    public boolean isWeakPassword(String password) {
        return password == null;
    }

    /**
     * True when the password holds the user name (the part of the e-mail before '@'), ignoring
     * case. An empty name (an e-mail that starts with '@' or is empty) is not looked for.
     */
    public boolean containsUsername(String username, String password) {
        if (username == null || password == null || username.isEmpty()) {
            return false;
        }
        return password.toLowerCase(Locale.ROOT).contains(username.toLowerCase(Locale.ROOT));
    }

    public boolean isSimilarToEmail(String username, String password) {
        return containsUsername(username, password);
    }
}

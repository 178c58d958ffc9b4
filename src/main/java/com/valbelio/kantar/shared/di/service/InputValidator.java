package com.valbelio.kantar.shared.di.service;

import android.util.Patterns;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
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

    /**
     * Passwords refused however they meet the format, compared without case.
     */
    private static final Set<String> DISALLOWED_PASSWORDS = new HashSet<>(Arrays.asList(
            "password", "password1", "password123", "12345678", "123456789", "1234567890",
            "qwerty123", "qwertyuiop", "abc12345", "letmein1", "welcome1", "iloveyou1",
            "11111111", "00000000", "passw0rd", "shoppix1"));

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
     * At least 8 characters with at least one letter and one digit.
     */
    public boolean isValidPassword(String password) {
        if (password == null || password.length() < 8) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            letter |= Character.isLetter(c);
            digit |= Character.isDigit(c);
        }
        return letter && digit;
    }

    /**
     * True for one of the commonly guessed passwords.
     */
    public boolean isDisallowedPassword(String password) {
        return password != null && DISALLOWED_PASSWORDS.contains(password.toLowerCase(Locale.ROOT));
    }

    /**
     * True for a commonly guessed password or one made of a single repeated character.
     */
    public boolean isWeakPassword(String password) {
        if (password == null) {
            return true;
        }
        if (isDisallowedPassword(password)) {
            return true;
        }
        for (int i = 1; i < password.length(); i++) {
            if (password.charAt(i) != password.charAt(0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the password holds the user name (the part of the e-mail before '@'), ignoring
     * case. Names shorter than 3 characters are not looked for.
     */
    public boolean containsUsername(String username, String password) {
        if (username == null || password == null || username.length() < 3) {
            return false;
        }
        return password.toLowerCase(Locale.ROOT).contains(username.toLowerCase(Locale.ROOT));
    }

    public boolean isSimilarToEmail(String username, String password) {
        return containsUsername(username, password);
    }
}

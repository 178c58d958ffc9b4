/*
 * Mutable holder for an account's email, first name and last name.
 */
package app.model;

public final class AccountInfo {
    public String email;

    public String firstName;
    public String lastName;
}

package request;

/**
 * The values of the registration form at the moment Done was tapped; RegistrationPresenter carries
 * them through the cap-limit check, the nonce and the integrity check to the registration call.
 */
public final class RegistrationRequest {
    public final String email;
    public final String password;
    public final String confirmPassword;
    public final String postcode;
    public final String referralCode;
    public final boolean termsAccepted;

    public RegistrationRequest(String email, String password, String confirmPassword, String postcode,
                               String referralCode, boolean termsAccepted) {
        this.email = email;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.postcode = postcode;
        this.referralCode = referralCode;
        this.termsAccepted = termsAccepted;
    }
}

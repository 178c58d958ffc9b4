package app.setting;

/**
 * The account service of the settings screens (logout, referral details). Its one
 * implementation is LogoutRepository, to which the presenters cast it.
 */
public interface ConfigStore {
}

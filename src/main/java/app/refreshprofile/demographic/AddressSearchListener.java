package app.refreshprofile.demographic;

/**
 * Marks the refresh-profile screens that handle the back press themselves.
 */
public interface AddressSearchListener {
}

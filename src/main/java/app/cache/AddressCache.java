package app.cache;

/**
 * One per app (CoreServiceProvider id 1): handed to the presenters of the screens that take a
 * postcode (registration, reactivation, postcode lookup). Those presenters keep it but ask
 * nothing of it yet.
 */
public final class AddressCache {
}

package app.refreshprofile;

/**
 * Module of the refresh-profile screen: KantarAppComponent.plus(RefreshProfileModule) builds the
 * component that injects RefreshProfileActivity and its fragments.
 */
public final class RefreshProfileModule {
}

package app.scanner;

/**
 * Module of the scanner screen: KantarAppComponent.plus(ScannerModule) builds the component that
 * injects ScannerActivity and its fragments.
 */
public final class ScannerModule {
}

package app.di2;

/**
 * Marks the hand-written dependency factories whose instances the components keep behind
 * javax.inject.Provider; it declares no members of its own.
 */
public interface ProviderDelegate {
}

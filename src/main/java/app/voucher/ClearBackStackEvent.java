package app.voucher;

/**
 * Asks the host to empty its fragment back stack.
 */
public final class ClearBackStackEvent {
}

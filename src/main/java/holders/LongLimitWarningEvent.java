package holders;

/**
 * Scanner event: a long-mode group holds the most pictures allowed; the scanner shows the long-limit warning.
 */
public final class LongLimitWarningEvent {
}

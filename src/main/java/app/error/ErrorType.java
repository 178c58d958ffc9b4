/*
 * Names six categories of request failure, one constant each.
 */
package app.error;

public enum ErrorType {
    AUTHENTICATION,
    HTTP,
    NETWORK,
    SERVER,
    VALIDATION,
    UNEXPECTED
}

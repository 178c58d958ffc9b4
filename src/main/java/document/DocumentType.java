package document;

/**
 * The kinds of document that the legal viewer can show.
 */
public enum DocumentType {
    PRIVACY,
    TERMS,
    VOUCHER,
    FAQ,
    WEB,
    ONLINE_FAQ,
    ONLINE_APP_FAQ
}

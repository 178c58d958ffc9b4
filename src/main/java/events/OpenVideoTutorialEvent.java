package events;

/**
 * Posted on the profile refresh main earner/shopper screen when the user picks "main shopper"; the
 * refresh presenter opens the individual picker for the main shopper (code 100).
 */
public final class OpenVideoTutorialEvent {
}

package events;

/**
 * Posted on the profile refresh main earner/shopper screen when the user picks "main earner"; the
 * refresh presenter opens the individual picker for the chief income earner (code 200).
 */
public final class OpenWebPageEvent {
}

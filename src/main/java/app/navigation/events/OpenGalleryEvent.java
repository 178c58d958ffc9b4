package app.navigation.events;

/**
 * Opens the gallery to upload a receipt picture.
 */
public final class OpenGalleryEvent {
}

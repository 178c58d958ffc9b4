package holders;

/**
 * Scanner event: a picture came out blurred; the scanner shows the blurred-image dialog.
 */
public final class BlurredImageEvent {
}

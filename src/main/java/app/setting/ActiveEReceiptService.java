package app.setting;

/**
 * The e-receipt forwarding service of the settings screens. Its one implementation is
 * ActiveEReceiptRepository, to which the presenters cast it.
 */
public interface ActiveEReceiptService {
}

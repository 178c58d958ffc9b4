package app.mac;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;

import dialogs.DialogActionListener;

/**
 * a() builds a Mac; both dialog callbacks are empty, so cancel and confirm are ignored.
 */
public final class MacFactory implements DialogActionListener {
    public Object a(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider uses the default provider lookup; otherwise the algorithm must be
        // offered by the given provider.
        return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
    }
}

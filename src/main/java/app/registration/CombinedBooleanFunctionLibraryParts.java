package app.registration;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;

/**
 * Facebook SDK feature callbacks (instrumentation start-up) that R8 had merged into
 * CombinedBooleanFunction. The SDK holds its own copy; nothing of the app calls this, so this file
 * stays out of the build.
 */
public final class CombinedBooleanFunctionLibraryParts implements FeatureManager.Callback {
    public final int variant;

    public CombinedBooleanFunctionLibraryParts(int i) {
        this.variant = i;
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean z) {
        switch (this.variant) {
            case 3:
                InstrumentManager.a(z);
                break;
            case 4:
                InstrumentManager.b(z);
                break;
            default:
                InstrumentManager.c(z);
                break;
        }
    }
}

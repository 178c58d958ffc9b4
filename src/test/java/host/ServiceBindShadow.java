package host;

import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * bindService as the system does it: the client is connected to the running service (created if
 * need be) and gets its binder (host.Services), where Robolectric's own shadow hands a null binder.
 * Registered in robolectric.properties.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ServiceBindShadow extends ShadowContextImpl {

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        if (Services.appService(intent) == null) {
            return super.bindService(intent, connection, flags);
        }
        return Services.of().bind(intent, connection);
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        if (!Services.of().bound(connection)) {
            super.unbindService(connection);
            return;
        }
        Services.of().unbind(connection);
    }
}

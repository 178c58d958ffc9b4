/*
 * Builds one Firebase component by calling a static registrar method chosen by the index fixed at
 * construction, passing the container through unchanged. Indexes 0 to 2 call TransportRegistrar, 3
 * to 6 ExecutorsRegistrar and 7 FirebaseInstallationsRegistrar.
 */
package app.component;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class ComponentDispatcher implements ComponentFactory {

    // Selects which registrar factory builds the component.
    public final int index;

    public ComponentDispatcher(final int index) {
        this.index = index;
    }

    @Override
    public Object create(final ComponentContainer container) {
        // Any index outside 0 to 7, negatives included, falls to DefaultUserAgentPublisher instead
        // of failing.
        switch (index) {
            case 0:
                return TransportRegistrar.c(container);
            case 1:
                return TransportRegistrar.b(container);
            case 2:
                return TransportRegistrar.a(container);
            case 3:
                return ExecutorsRegistrar.g(container);
            case 4:
                return ExecutorsRegistrar.e(container);
            case 5:
                return ExecutorsRegistrar.a(container);
            case 6:
                return ExecutorsRegistrar.d(container);
            case 7:
                return FirebaseInstallationsRegistrar.a(container);
            default:
                return DefaultUserAgentPublisher.a(container);
        }
    }
}

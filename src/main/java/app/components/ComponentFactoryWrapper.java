/*
 * Firebase component factory that defers to one of two static builders chosen by kind. Kind 0
 * passes name, a Component and the container to ComponentMonitor.a. Any other kind passes them
 * with a VersionExtractor to LibraryVersionComponent.a.
 */
package app.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentFactoryWrapper implements ComponentFactory {

    public final String name;
    /**
     * Its runtime type must match kind, or the cast in create throws ClassCastException.
     */
    public final Object another;
    public final int kind;

    public ComponentFactoryWrapper(String n, int kind, Object another) {
        this.kind = kind;
        this.name = n;
        this.another = another;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                return ComponentMonitor.a(name, (Component) another, container);
            default:
                return LibraryVersionComponent.a(name, (LibraryVersionComponent.VersionExtractor) another, container);
        }
    }

}

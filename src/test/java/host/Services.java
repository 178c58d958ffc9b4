package host;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's running services, as the system keeps them: one instance per service class, created
 * on the first start or bind, shared by startService (StartProgram.runServices) and bindService
 * (ServiceBindShadow). A bind hands the client the service's own binder (onBind once, onRebind
 * after an unbind that asked for it), on the main thread as the system does.
 */
public final class Services {

    private static final Map<Application, Services> perApp = new WeakHashMap<>();

    /** Running services, by class name. */
    public final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    private final Map<String, IBinder> binders = new HashMap<>();
    private final Map<String, Boolean> rebind = new HashMap<>();
    private final Map<ServiceConnection, String> connections = new HashMap<>();

    private Services() {
    }

    /** The running services of the app of this test run. */
    public static synchronized Services of() {
        return perApp.computeIfAbsent(RuntimeEnvironment.getApplication(), app -> new Services());
    }

    /** The running service of that class, created if it is not running. */
    public ServiceController<? extends Service> service(String className, Intent intent) {
        ServiceController<? extends Service> service = running.get(className);
        if (service == null) {
            try {
                service = Robolectric.buildService(Class.forName(className).asSubclass(Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            running.put(className, service);
        }
        return service;
    }

    /** The app's own service that the intent names, or null (another app's, or none). */
    static String appService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return null;
        }
        return component.getClassName();
    }

    boolean bind(Intent intent, ServiceConnection connection) {
        ComponentName component = intent.getComponent();
        String name = component.getClassName();
        Service service = service(name, intent).get();
        IBinder binder = binders.get(name);
        if (!connections.containsValue(name)) {
            if (binder == null) {
                binder = service.onBind(intent);
                binders.put(name, binder);
            } else if (Boolean.TRUE.equals(rebind.get(name))) {
                service.onRebind(intent);
            }
        }
        connections.put(connection, name);
        IBinder delivered = binder;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connections.containsKey(connection)) {
                connection.onServiceConnected(component, delivered);
            }
        });
        return true;
    }

    boolean bound(ServiceConnection connection) {
        return connections.containsKey(connection);
    }

    void unbind(ServiceConnection connection) {
        String name = connections.remove(connection);
        if (name == null) {
            return;
        }
        ServiceController<? extends Service> service = running.get(name);
        if (service != null && !connections.containsValue(name)) {
            rebind.put(name, service.get().onUnbind(new Intent().setClassName(service.get(), name)));
        }
    }

    /**
     * As the system does for a test (the start command does it in StartProgram.runServices): each
     * service the app asked to start gets its start command, in order.
     */
    public static void startRequested() {
        Services services = of();
        int startId = 100;
        for (Intent start; (start = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (start.getComponent() != null) {
                services.service(start.getComponent().getClassName(), start).withIntent(start).startCommand(0, ++startId);
            }
        }
    }

    /** True while a client is bound to the service (the system keeps a bound service alive). */
    public boolean isBound(String className) {
        return connections.containsValue(className);
    }
}

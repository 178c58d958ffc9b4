package app.common.dialog;

/**
 * Module object that the components hand to presenter providers (LauncherComponent,
 * ScannerComponent); the providers only check that they have one, and type tells the instances
 * apart.
 */
public class AppModule {
    public final int type;

    public AppModule(int type) {
        this.type = type;
    }
}

package app.container;

/**
 * Dagger module handed to the app component (KantarAppBase) and to the providers of the web APIs
 * and presenters. The providers only check that they have one; kind tells the instances apart.
 */
public final class DependencyContainer {
    public final int kind;

    public DependencyContainer(int kind) {
        this.kind = kind;
    }
}

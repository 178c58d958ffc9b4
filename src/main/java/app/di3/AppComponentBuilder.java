package app.di3;

/**
 * Builder that DaggerKantarAppComponent.builder() hands out. KantarAppBase builds the app
 * component itself, from its application, network and dependency modules, with
 * new KantarAppComponentImpl(...).
 */
public final class AppComponentBuilder {
}

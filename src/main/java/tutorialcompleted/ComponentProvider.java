package tutorialcompleted;

/**
 * An activity that builds its own injector (createInjector) for the screens it hosts.
 */
public interface ComponentProvider {
}

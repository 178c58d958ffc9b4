/*
 * Pairs a model class and a resource class with the ResourceLoader registered for that
 * combination; all three fields are set only in the constructor.
 */
package app.registry;

import app.codec.ResourceLoader;

public final class DataRegistration {
	public final ResourceLoader loader;
	public final Class modelClass;
	public final Class resourceClass;

	public DataRegistration(Class modelClass, Class resourceClass, ResourceLoader loader) {
		this.modelClass = modelClass;
		this.resourceClass = resourceClass;
		this.loader = loader;
	}
}

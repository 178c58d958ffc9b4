/*
 * Pairs a data class with the DataCoder registered for it; both fields are final.
 */
package app.registry;

import app.codec.DataCoder;

public final class ClassRegistration {
	public final DataCoder coder;
	public final Class dataClass;

	public ClassRegistration(Class dataClass, DataCoder coder) {
		this.dataClass = dataClass;
		this.coder = coder;
	}
}

/*
 * Pairs a resource class with the ResourceTranscoder registered for it; both fields are final.
 */
package app.registry;

import app.codec.ResourceTranscoder;

public final class TranscoderRegistration {
	public final Class resourceClass;
	public final ResourceTranscoder transcoder;

	public TranscoderRegistration(Class resourceClass, ResourceTranscoder transcoder) {
		this.resourceClass = resourceClass;
		this.transcoder = transcoder;
	}
}

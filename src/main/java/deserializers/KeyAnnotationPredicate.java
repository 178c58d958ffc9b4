/*
 * Adapts a static test from Jackson's StdKeyDeserializers to java.util.function.Predicate; each
 * tested object must be an AnnotatedAndMetadata, or the cast throws.
 */
package deserializers;

import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializers;
import com.fasterxml.jackson.databind.introspect.AnnotatedAndMetadata;

import java.util.function.Predicate;

public final class KeyAnnotationPredicate implements Predicate {

    @Override
    public final boolean test(Object o) {
        return StdKeyDeserializers.a((AnnotatedAndMetadata) o);
    }


}

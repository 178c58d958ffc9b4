/*
 * Serializable WildcardType holding exactly one upper bound and at most one lower bound. With a
 * lower bound, the upper bound must be Object, giving "? super T". Otherwise the single upper
 * bound gives "?" when it is Object, or "? extends T". Each stored bound is checked for null and
 * for being primitive, then canonicalized through TypeUtils.
 */
package sellaza;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl  implements WildcardType, Serializable {
    public final Type upperBound;
    public final Type lowerBound;

    private static final long serialVersionUID = 0L;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        super();
        // Length rules: upperBounds must hold exactly one entry and lowerBounds zero or one. For
        // example, upper {Object} with lower {String} is accepted, while upper {Number, Runnable}
        // fails.
        TypeUtils.checkArgument(lowerBounds.length <= 1);
        TypeUtils.checkArgument(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
            if (lowerBounds[0] == null) {
                throw new NullPointerException();
            }
            TypeUtils.checkNotPrimitive(lowerBounds[0]);
            // A wildcard with a super bound must have Object as its only upper bound.
            TypeUtils.checkArgument(upperBounds[0] == Object.class);
            this.lowerBound = TypeUtils.canonicalize(lowerBounds[0]);
            this.upperBound = Object.class;
        } else {
            if (upperBounds[0] == null) {
                throw new NullPointerException();
            }
            TypeUtils.checkNotPrimitive(upperBounds[0]);
            // A null lower bound marks the extends form; getLowerBounds, toString and hashCode
            // test for it.
            this.lowerBound = null;
            this.upperBound = TypeUtils.canonicalize(upperBounds[0]);
        }
    }

    public Type[] getUpperBounds() {
        Type[] bounds = new Type[]{this.upperBound};
        return bounds;
    }

    public Type[] getLowerBounds() {
        // Lower bounds come back as a new one-element array, or as TypeUtils.EMPTY_TYPE_ARRAY when
        // there is none.
        return this.lowerBound != null ? new Type[]{this.lowerBound} : TypeUtils.EMPTY_TYPE_ARRAY;
    }

    public String toString() {
        if (this.lowerBound != null) {
            String text = "? super " + TypeUtils.typeToString(this.lowerBound);
            return text;
        } else {
            return this.upperBound == Object.class ? "?" : "? extends " + TypeUtils.typeToString(this.upperBound);
        }
    }

    public int hashCode() {
        Type bound = this.lowerBound;
        int lowerHash = bound != null ? bound.hashCode() + 31 : 1;
        bound = this.upperBound;
        // Operator precedence makes this lowerHash ^ (upperHash + 31); with no lower bound,
        // lowerHash is 1.
        return lowerHash ^ bound.hashCode() + 31;
    }

    public boolean equals(Object obj) {

        if (obj instanceof WildcardType) {

            return TypeUtils.typesEqual(this, (WildcardType)obj);
        } else {

            return false;
        }
    }


}

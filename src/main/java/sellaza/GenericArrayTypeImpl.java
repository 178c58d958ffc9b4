/*
 * Serializable GenericArrayType whose component type is canonicalized through TypeUtils at
 * construction. Its string form appends "[]" to the component's name. Equality goes to
 * TypeUtils.typesEqual, so it is not limited to this class.
 */
package sellaza;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl  implements GenericArrayType, Serializable {
    public final Type componentType;

    private static final long serialVersionUID = 0L;

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType =  TypeUtils.canonicalize(componentType);
    }

    public Type getGenericComponentType() {
        return this.componentType;
    }



    public String toString() {
        String componentName = TypeUtils.typeToString(this.componentType);
        return  componentName + "[]";
    }

    /**
     * The hash is just the component's hash; for example, an array of List<String> hashes the same
     * as the List<String> component.
     */
    public int hashCode() {
        return this.componentType.hashCode();
    }

    public boolean equals( Object obj) {
        if (obj instanceof GenericArrayType) {
            return  TypeUtils.typesEqual(this, (GenericArrayType)obj);
        } else {
            return false;
        }
    }


}

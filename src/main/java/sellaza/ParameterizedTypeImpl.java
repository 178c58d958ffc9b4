/*
 * Serializable ParameterizedType built from an owner, a raw type and type arguments. The
 * constructor rejects a non-static nested raw class without an owner, and any null or primitive
 * argument. It canonicalizes the owner, the raw type and each argument through TypeUtils. The
 * input array is cloned, getActualTypeArguments returns a clone, and equality goes to
 * TypeUtils.typesEqual.
 */
package sellaza;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ParameterizedTypeImpl  implements ParameterizedType, Serializable {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    private static final long serialVersionUID = 0L;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        Type[]  atypes = typeArguments;

        boolean owneYes;
        if (rawType instanceof Class) {
            Class rawClass =  (Class) rawType;
            // A raw class needs no owner when it is static or top-level; a top-level class such as
            // ArrayList passes, while a non-static inner class needs an owner.
            owneYes = Modifier.isStatic(rawClass.getModifiers()) || rawClass.getEnclosingClass() == null;

            // An inner class needs an owner type
            boolean result;
            if (ownerType == null && !owneYes) {
                result = false;
            }  else {
                result = true;
            }
            // TypeUtils.checkArgument fails only for a non-static nested class with a null owner;
            // raw types that are not a Class skip this check.
            TypeUtils.checkArgument(result);
        }

        this.ownerType = ownerType == null ? null : TypeUtils.canonicalize(ownerType);
        this .rawType = TypeUtils.canonicalize(rawType);
        // Cloning keeps later edits to the caller's array, such as an explicitly passed varargs
        // array, out of this object.
        this.typeArguments = atypes.clone();
        Type[] args = this.typeArguments;

        for (int index = 0, len =args.length; index < len; ++index) {
            Type t = args[index];
            // A null argument throws NullPointerException before the primitive check, which aborts
            // construction.
            if (t == null ) {
                throw new NullPointerException();
            }

            TypeUtils.checkNotPrimitive(this.typeArguments[index]);
            this.typeArguments[index] = TypeUtils.canonicalize(this.typeArguments[index]);
        }

    }

    public Type[] getActualTypeArguments() {
        return (Type[])this.typeArguments.clone();
    }

    public Type getRawType() {
        return this.rawType;
    }

    public Type getOwnerType() {
        return this.ownerType;
    }

    public String toString() {
        int typec =  this.typeArguments.length  ;
        // Capacity estimate of 30 characters per name; two arguments reserve 30 * 3 = 90
        // characters.
        int num = 30;

        // With no arguments only the raw type's name is printed, with no angle brackets.
        if (typec== 0) {
            return  TypeUtils.typeToString(this.rawType);
        } else {
            StringBuilder stringBuilder = new StringBuilder(num * (this.typeArguments.length + 1));

            // Example: raw type Map with arguments K and V prints as Map<K, V>, with arguments
            // separated by a comma and a space.
            stringBuilder.append( TypeUtils.typeToString(this.rawType)).append("<").append( TypeUtils.typeToString(this.typeArguments[0]));
            for( int i = 1; i < typec; ++i) {
                stringBuilder.append(", ").append(  TypeUtils.typeToString(this.typeArguments[i]));
            }

            return stringBuilder.append(">").toString();
        }
    }

    public int hashCode() {
        // XOR of the arguments' hash, the raw type's hash and the owner's hash, where a null owner
        // adds 0.
        int hash  =   Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        int ownerHash;
        if (this.ownerType != null) {
            ownerHash = this.ownerType.hashCode();
        } else {
            ownerHash = 0;
        }

        return hash ^ ownerHash;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ParameterizedType) {
            // Any ParameterizedType implementation may compare equal through TypeUtils.typesEqual;
            // objects of any other type never do.
            return TypeUtils.typesEqual(this,(ParameterizedType) obj);
        } else {
            return false;
        }
    }
}

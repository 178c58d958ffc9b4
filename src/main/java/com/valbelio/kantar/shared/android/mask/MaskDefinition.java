/*
 * Immutable value holding a mask string, the character that marks input slots, and whether the
 * mask length is enforced. fromIndex derives the remaining mask from a position, and equals and
 * hashCode compare all three fields.
 */
package com.valbelio.kantar.shared.android.mask;

/**
 * POJO class to hold a mask definition.
 */

public final class MaskDefinition {

    public final String mask;
    public final char maskCharacter;
    public final boolean enforceMaskLength;

    /**
     * A null mask is rejected with IllegalStateException, so every instance has a non-null mask.
     */
    public MaskDefinition(String mask, char maskCharacter, boolean enforceMask) {
        if (mask != null) {
            this.mask = mask;
        } else {
            throw new IllegalStateException("Mask not defined!");
        }
        this.maskCharacter = maskCharacter;
        this.enforceMaskLength = enforceMask;
    }

    /**
     * Keeps the mask from index to its end and copies the other two fields, e.g. mask "(99) 999"
     * with index 4 gives " 999". An index below 0 or above the length makes substring throw.
     */
    public final MaskDefinition fromIndex(int index) {
        String subString = mask.substring(index, mask.length());
        return new MaskDefinition(subString, maskCharacter, enforceMaskLength);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }

        Class<?> otherObjectClass = obj.getClass();
        // Requires the exact class, so only another MaskDefinition can compare equal.
        if (MaskDefinition.class != otherObjectClass) {
            return false;
        }

        MaskDefinition other = (MaskDefinition) obj;
        if (maskCharacter != other.maskCharacter) {
            return false;
        }
        if (enforceMaskLength != other.enforceMaskLength) {
            return false;
        }

        return this.mask.equals(other.mask);
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal definitions always hash alike.
        int result = mask.hashCode();
        result = 31 * result + maskCharacter;
        result = 31 * result + (enforceMaskLength ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        String simpleName = MaskDefinition.class.getSimpleName();
        return simpleName + "[mask=" + mask + ", maskCharacter=" + maskCharacter + ", enforceMaskLength=" + enforceMaskLength + "]";
    }
}

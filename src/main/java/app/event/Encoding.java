/*
 * Value object wrapping a non-null encoding name; two instances are equal exactly when their names
 * are equal, and hashCode derives from the name alone, keeping it consistent with equals.
 */
package app.event;

import text.Strings;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        return name.equals(((Encoding) o).name);
    }

    @Override
    public final int hashCode() {
        // XOR with a constant still gives equal names equal hashes.
        return name.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return Strings.concat(new StringBuilder("Encoding{name=\""), name, "\"}");
    }
}

/*
 * Holds a pixel size whose toString joins width and height with "x", e.g. 640x480.
 */
package geometry;

/**
 * A width and height in pixels.
 */
public final class Size2 {
    public final int width;
    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

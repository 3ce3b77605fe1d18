/*
 * Immutable width-by-height pair that orders sizes by area and scales its own aspect ratio against
 * a target size. fit and fill differ only in which side of the target they match exactly. Both use
 * integer arithmetic, so results are truncated, and a zero width or height in this size makes them
 * divide by zero.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ImageSize implements Comparable<ImageSize> {

    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int compareTo(@NonNull ImageSize another) {
        // The order is by area alone, so 2x8 and 4x4 compare as 0 even though equals says they
        // differ.
        int thisSquare = this.height * this.width;
        int anotherSquare = another.height * another.width;
        if (anotherSquare < thisSquare) {
            return 1;
        } else if (anotherSquare > thisSquare) {
            return -1;
        }
        return 0;
    }

    public ImageSize transpose() {
        return new ImageSize(height, width);
    }

    /**
     * Returns the smallest size with this aspect ratio that covers the target. For example,
     * 400x200 against 100x100 fails the test (40000 > 20000) and gives 200x100.
     */
    public ImageSize fit(ImageSize imageSize) {
        if (width * imageSize.height <= imageSize.width * height) {
            return new ImageSize(imageSize.width, imageSize.width * height / width);
        } else {
            return new ImageSize(width * imageSize.height / height, imageSize.height);
        }
    }

    /**
     * Returns the largest size with this aspect ratio that fits inside the target. For example,
     * 400x200 against 100x100 passes the test and gives 100x50.
     */
    public ImageSize fill(ImageSize imageSize) {
        if (width * imageSize.height >= imageSize.width * height) {
            return new ImageSize(imageSize.width, imageSize.width * height / width);
        } else {
            return new ImageSize(width * imageSize.height / height, imageSize.height);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageSize imageSize = (ImageSize) o;
        if (width != imageSize.width) return false;
        return height == imageSize.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

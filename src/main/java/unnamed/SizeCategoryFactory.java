/*
 * Maps a size in bytes to a category from 1 to 5. flag, name and path are ignored.
 */
package unnamed;

public class SizeCategoryFactory implements SizeCategoryHelper.SizeCategoryAdapter {

    @Override
    public int getSizeCategory(int flag, String name, String path, long size) {
        // Each upper bound is exclusive. For example, exactly 1048576 bytes gives 2, and exactly
        // 5242880 bytes gives 3.
        if (size < 1024 * 1024) {
            return 1;  // <1MB
        } else if (size < 5L * 1024 * 1024) {
            return 2;  // 1-5MB
        } else if (size < 50L * 1024 * 1024) {
            return 3;  // 5-50MB
        } else if (size < 100L * 1024 * 1024) {
            return 4;  // 50-100MB
        } else {
            return 5;  // >100MB
        }
    }
}

/*
 * Codes 1 and 65534 defer to BinarySearch.getPcmEncoding(i2); code 3 yields 4 only when i2 is 32;
 * any other code yields 0.
 */
package unnamed;

public final class TypeMapper {
    public static int mapTypeCode(int i, int i2) {
        if (i != 1) {
            if (i != 3) {
                if (i != 65534) {
                    return 0;
                }
            } else if (i2 == 32) {
                return 4;
            } else {
                return 0;
            }
        }
        return BinarySearch.getPcmEncoding(i2);
    }
}

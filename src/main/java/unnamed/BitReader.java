/*
 * Reads bit fields as ints, most significant bit first, from a byte array through a cursor made of
 * bytePos and bitPos. Each readBits call moves the cursor forward, so successive calls walk the
 * array in order, and remainingBits tells how many bits are still unread.
 */
package unnamed;

public final class BitReader {
    /**
     * 保存数据
     */
    public final byte[] data;
    /**
     * 当前索引
     */
    public int bytePos;
    /**
     * bit偏移量
     */
    public int bitPos;

    public BitReader(byte[] data) {
        this.data = data;
    }

    /**
     * With 4 bytes, bytePos 1 and bitPos 3 this gives 3*8-3 = 21.
     */
    public int remainingBits() {
        return (this.data.length - this.bytePos) * 8 - this.bitPos;
    }

    public int getBitPos() {
        return this.bitPos;
    }

    public int getBytePos() {
        return this.bytePos;
    }

    /**
     * Takes the rest of a partly read byte, then whole bytes, then the leading bits of the next
     * byte, shifting each piece in below the earlier ones; bitPos stays in 0..7. For {0xB4} at
     * bitPos 3, readBits(4) masks 0x1E and returns 10 (bits 1010). A count outside 1..32 or above
     * remainingBits throws with the count as message.
     */
    public int readBits(int numBits) {
        if (numBits > 0 && numBits <= 32 && numBits <= this.remainingBits()) {
            int filledBits = 0;
            int offset = 0;
            if (this.bitPos > 0) {

                int offsetRemainingBits = 8 - this.bitPos;
                if (numBits >= offsetRemainingBits) {
                    // 要读取的数量大于等于当前字节剩余位数，读取剩余所有位
                    filledBits = offsetRemainingBits;
                } else {
                    // 否则要读取的位数数量小于剩余位
                    filledBits = numBits;
                }
                // 需要右移的位数
                int shiftMove = offsetRemainingBits - filledBits;
                // 当前字节中待读取位的掩码
                int mask = 255 >> (8 - filledBits) << shiftMove;
                offset = (this.data[this.bytePos] & mask) >> shiftMove;
                // 已消耗的位数 也就是bit偏移量
                numBits -= filledBits;
                this.bitPos += filledBits;
                if (this.bitPos == 8) {
                    this.bitPos = 0;
                    ++this.bytePos;
                }
            }
            if (numBits > 0) {
                // 需要继续拷贝的数量
                while (numBits >= 8) {
                    // 不停的拼数据
                    offset <<= 8;
                    offset |= this.data[this.bytePos] & 0xFF;
                    ++this.bytePos;
                    numBits -= 8;
                }
                // 还有在下一个数据中的数据
                if (numBits > 0) {
                    int valMask = 8 - numBits;
                    int mask = 255 >> valMask << valMask;
                    offset <<= numBits;
                    offset |= (this.data[this.bytePos] & mask) >> valMask;
                    this.bitPos += numBits;
                }
            }
            return offset;
        } else {
            throw new IllegalArgumentException(String.valueOf(numBits));
        }
    }
}

package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Utility methods for parsing DTS frames.
 */

public final class DtsUtil {
    /**
     * Channel counts for DTS audio streams, indexed by the 6-bit field read from the header.
     */
    public static final int[] channelCounts = {
            1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8
    };
    /**
     * Sample rates for DTS audio streams, indexed by the 4-bit field read from the header.
     */
    public static final int[] sampleRates = {
            -1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1
    };
    /**
     * Bit rates for DTS audio streams, indexed by the 5-bit field read from the header.
     */
    public static final int[] bitrates = {
            64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048,
            2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680
    };

    /**
     * Returns the 14-bit header field plus one, scaled by 16/14 for 14-bit streams.
     *
     * @param frame The frame data starting with the DTS sync word.
     */
    public static int getSampleCount(byte[] frame) {
        int firstByte = frame[0];
        boolean is14bitBigEndian = false;
        int substreamFrameDuration;
        // A first byte of 0x1F is 14-bit big endian, 0xFF is 14-bit little endian, 0xFE is 16-bit
        // little endian, and anything else is 16-bit big endian. The byte indexes differ by
        // layout.
        if (firstByte != 31) {
            if (firstByte != -1) {
                if (firstByte != -2) {
                    substreamFrameDuration = ((frame[5] & 3) << 12) | ((frame[6] & 255) << 4) | ((frame[7] & 240) >> 4);
                } else {
                    substreamFrameDuration = ((frame[4] & 3) << 12) | ((frame[7] & 255) << 4) | ((frame[6] & 240) >> 4);
                }
            } else {
                substreamFrameDuration = ((frame[7] & 3) << 12) | ((frame[6] & 255) << 4) | ((frame[9] & 60) >> 2);
                is14bitBigEndian = true;
            }
        } else {
            substreamFrameDuration = ((frame[6] & 3) << 12) | ((frame[7] & 255) << 4) | ((frame[8] & 60) >> 2);
            is14bitBigEndian = true;
        }
        substreamFrameDuration += 1; // The header stores the value minus one.
        // 14-bit streams carry 14 data bits per 16, so the count is scaled up. For example, a
        // stored 511 becomes 512, and then 512 * 16 / 14 = 585.
        return is14bitBigEndian ? (substreamFrameDuration * 16) / 14 : substreamFrameDuration;
    }

    /**
     * Returns a {@link BitReader} over the frame, converted to big endian and with 14-bit words packed.
     * Used by {@link #buildFormat(byte[], String, String, DrmInitData)}.
     */
    public static BitReader toBitReader(byte[] frame) {
        if (frame[0] == 0x7F) { // Already in the expected layout.
            return new BitReader(frame);
        }
        // A copy is used, so the caller's frame is never modified.
        byte[] unescaped = Arrays.copyOf(frame, frame.length);
        // Convert unescaped from little endian to big endian.
        if (isLittleEndianFrameHeader(unescaped)) {
            // Swapping stops before an odd trailing byte, which stays in place.
            for (int i = 0; i < unescaped.length - 1; i += 2) {
                byte temp = unescaped[i];
                unescaped[i] = unescaped[i + 1];
                unescaped[i + 1] = temp;
            }
        }
        BitReader frameBits = new BitReader(unescaped);
        // Repack the 14-bit words into contiguous bits.
        if (unescaped[0] == (byte) 0x1F) {
            // Each pass reads 16 bits and writes 14 into the same array, so the written bits never
            // get ahead of the bits still to be read.
            BitReader dTSBitReader = new BitReader(unescaped);
            while (dTSBitReader.bitsLeft() >= 16) {
                dTSBitReader.skipBits(2);
                frameBits.putInt(dTSBitReader.readBits(14), 14);
            }
        }
        // Rewinds so the caller starts reading from the first bit.
        frameBits.reset(unescaped);
        return frameBits;
    }

    public static boolean isLittleEndianFrameHeader(byte[] firstBytes) {
        return firstBytes[0] == (byte) 0xFF || firstBytes[0] == (byte) 0xFE;
    }

    /**
     * Accepts the sync word in each of the four byte layouts handled above.
     */
    public static boolean isSyncWord(int word) {
        return word == 0x7FFE8001
                || word == 0xFE7F0180
                || word == 0x1FFFE800
                || word == 0xFF1F00E8;
    }

    /**
     * Returns 32 times one more than the 7-bit header field of the frame starting at the current
     * position of {@code buffer}.
     *
     * @param buffer {@link ByteBuffer} from which to read the header. The {@link ByteBuffer}'s
     *               position is not modified.
     */
    public static int getFrameSizeFromBuffer(ByteBuffer buffer) {
        // Only absolute gets are used, so the buffer's position is unchanged.
        int position = buffer.position();
        int frameSize;
        int firstByte = buffer.get(position);
        if (firstByte == 31) { // 14 bits big endian
            frameSize = ((buffer.get(position + 5) & 7) << 4) | ((buffer.get(position + 6) & 60) >> 2);
        } else if (firstByte == -1) { // 14 bits little endian
            frameSize = ((buffer.get(position + 4) & 7) << 4) | ((buffer.get(position + 7) & 60) >> 2);
        } else if (firstByte == -2) { // 16 bits little endian
            frameSize = ((buffer.get(position + 5) & 1) << 6) | ((buffer.get(position + 4) & 252) >> 2);
        } else { // 16 bits big endian
            frameSize = ((buffer.get(position + 4) & 1) << 6) | ((buffer.get(position + 5) & 252) >> 2);
        }
        // For example, a field of 0 gives 32 bytes and a field of 127 gives 4096.
        return (frameSize + 1) * 32;
    }

    /**
     * Returns 32 times one more than the 7-bit field of the given header.
     *
     * @param header Header data including sync word
     */
    public static int getFrameSize(byte[] header) {
        int frameSize;
        int firstByte = header[0];
        if (firstByte == 31) { // 14 bits big endian
            frameSize = ((header[5] & 7) << 4) | ((header[6] & 60) >> 2);
        } else if (firstByte == -1) { // 14 bits little endian
            frameSize = ((header[4] & 7) << 4) | ((header[7] & 60) >> 2);
        } else if (firstByte == -2) { // 16 bits little endian
            frameSize = ((header[5] & 1) << 6) | ((header[4] & 252) >> 2);
        } else { // 16 bits big endian
            frameSize = ((header[4] & 1) << 6) | ((header[5] & 252) >> 2);
        }
        // Same result as getFrameSizeFromBuffer, for example a field of 3 gives 128.
        return (frameSize + 1) * 32;
    }

    public static Format buildFormat(
            byte[] frame,
            @Nullable String trackId,
            @Nullable String language,
            @Nullable DrmInitData drmInitData) {
        BitReader frameBits = toBitReader(frame);
        // toBitReader is needed first, so the bit offsets hold for every byte layout.
        frameBits.skipBits(60);
        int amode = frameBits.readBits(6);
        int channelCount = amode >= channelCounts.length ? -1 : channelCounts[amode];
        int sampleRate = sampleRates[frameBits.readBits(4)];
        int rate = frameBits.readBits(5);
        // Indexes past the table give -1. Otherwise the value is scaled by 1000 and halved, e.g.
        // index 3 gives 192 * 1000 / 2 = 96000.
        int bitrate = rate >= bitrates.length ? -1 : (bitrates[rate] * 1000) / 2;
        frameBits.skipBits(10);
        // A nonzero 2-bit field adds one channel to the count.
        int numChannelBits = (frameBits.readBits(2) > 0) ? 1 : 0;
        return new Format.b()
                .S(trackId)
                .e0("audio/vnd.dts")
                .G(bitrate)
                .H(channelCount == -1 ? -1 : channelCount + numChannelBits)
                .f0(sampleRate)
                .L(drmInitData)
                .V(language)
                .E();
    }

}

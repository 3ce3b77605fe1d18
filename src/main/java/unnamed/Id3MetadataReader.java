/*
 * Reads ID3 tags at the front of a stream. Each loop fills a 10-byte header and stops when fewer
 * than 10 bytes remain or the first three bytes are not the ID3 marker. It adds the header plus
 * the tag length to peekedId3Bytes. Only the first tag's header and body are copied into one array
 * and decoded, using the optional frame predicate; later tags only add their length. Returns null
 * when the stream does not begin with an ID3 tag, and the running total is handed to the input
 * after the loop.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

import java.io.EOFException;
import java.io.IOException;

public final class Id3MetadataReader {
    public final pk2 buffer;

    public Id3MetadataReader() {
        buffer = new pk2(10);
    }

    @Nullable
    public Metadata readId3Metadata(
            iq0 input, @Nullable cb1.a id3FramePredicate)
            throws IOException {
        Metadata metadata = null;
        int peekedId3Bytes = 0;
        while (true) {
            try {
                input.o(buffer.d(), 0, 10);
            } catch (EOFException e) {
                // Fewer than 10 header bytes left: stop peeking.
                break;
            }
            buffer.O(0);
            int id = buffer.F();
            // 0x494433 is the "ID3" tag
            if (id != 4801587) {
                break;
            }

            buffer.P(3);
            int tagLength = buffer.B();
            // The size covers the 10-byte header plus the body, e.g. a body of 2000 gives an array
            // of 2010, with the header copied into its first 10 bytes.
            int tagLengthEstimate = tagLength + 10;

            if (metadata == null) {
                byte[] id3Data = new byte[tagLengthEstimate];
                System.arraycopy(buffer.d(), 0, id3Data, 0, 10);
                input.o(id3Data, 10, tagLength);
                // We need to parse the ID3 tag.
                metadata = new cb1(id3FramePredicate).e(id3Data, tagLengthEstimate);
            } else {
                input.g(tagLength);
            }

            peekedId3Bytes += tagLengthEstimate;
        }

        input.k();
        input.g(peekedId3Bytes);
        return metadata;
    }

}

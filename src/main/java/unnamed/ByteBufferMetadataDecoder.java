package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;

/**
 * Base class for {@link MetadataSource}s that read metadata from a {@link ByteBuffer}.
 */
public abstract class ByteBufferMetadataDecoder implements MetadataSource {

    @Nullable
    @Override
    public final Metadata decodeMetadata(MetadataSampleBuffer input) {
        // The data must be non-null and array-backed, with position 0 and array offset 0, so
        // subclasses can index the backing array from 0.
        ByteBuffer inputBuffer = Checks.checkNotNull(input.data);
        Checks.checkArgument(inputBuffer.position() == 0
            && inputBuffer.hasArray()
            && inputBuffer.arrayOffset() == 0);
        // Decode-only samples return null without calling decodeBuffer.
        return input.isDecodeOnly() ? null : decodeBuffer(input, inputBuffer);
    }

    /**
     * Decodes a single {@link Metadata} from the {@link ByteBuffer}.
     *
     * @param input The sample buffer the data was read from.
     * @param inputBuffer A {@link ByteBuffer} holding a sample to be decoded. The {@link
     *     ByteBuffer#position()} is guaranteed to be {@code 0} and {@link ByteBuffer#arrayOffset()}
     *     is guaranteed to be {@code 0}.
     * @return A {@link Metadata} or {@code null} if the sample can't be decoded.
     */
    @Nullable
    public abstract Metadata decodeBuffer(MetadataSampleBuffer input, ByteBuffer inputBuffer);

}

package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

/** Decodes metadata from an input. */
public interface MetadataSource {

  /**
   * Decodes metadata from {@code input}.
   *
   * @return The decoded {@link Metadata}, or null.
   */
  @Nullable
  Metadata decodeMetadata(x52 input);
}

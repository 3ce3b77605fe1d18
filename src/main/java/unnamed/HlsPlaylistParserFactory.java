/*
 * Supplies HlsPlaylistParser instances under the PlaylistParserFactory contract. createParser
 * builds a parser from a master playlist plus the previous media playlist, which may be null, and
 * createDefaultParser builds one with no prior playlist state.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

/** Factory for {@link HlsPlaylistParser}. */
public final class HlsPlaylistParserFactory implements PlaylistParserFactory {

  @Override
  public ParsingLoadable.Parser<HlsPlaylist> createParser(
      com.google.android.exoplayer2.source.hls.playlist.b masterPlaylist, @Nullable HlsMediaPlaylist previousMediaPlaylist) {
    return new HlsPlaylistParser(masterPlaylist, previousMediaPlaylist);
  }

  @Override
  public ParsingLoadable.Parser<HlsPlaylist> createDefaultParser() {
    return new HlsPlaylistParser();
  }
}

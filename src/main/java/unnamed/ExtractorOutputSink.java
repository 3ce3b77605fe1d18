/*
 * Receives an extractor's output: a TrackOutput for each track id and type, an end-of-tracks
 * signal, and a seek map.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.TrackOutput;

public interface ExtractorOutputSink {

    /**
     * Placeholder whose every method throws UnsupportedOperationException, so any use of it fails
     * at once.
     */
    ExtractorOutputSink EMPTY = new ExtractorOutputSink() {
        @Override
        public TrackOutput track(int id, int type) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void endTracks() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void setSeekMap(tj3 seekMap) {
            throw new UnsupportedOperationException();
        }
    };

    TrackOutput track(int id, int type);

    void endTracks();

    void setSeekMap(tj3 seekMap);
}

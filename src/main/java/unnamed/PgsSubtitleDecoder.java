/*
 * Decodes PGS subtitle data into bitmap cues. z loads a data block, inflates it when it starts
 * with the zlib marker, resets the shared PgsState and then calls parseCue repeatedly. Palette,
 * object and composition segments each fill part of that state, and a segment of type 128 turns
 * the collected state into one Cue and clears it. Because the state is reset at the start of every
 * z call, a cue can only come from segments within the same block.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

/**
 * A subtitle decoder for PGS subtitles.
 */
public final class PgsSubtitleDecoder extends oo3 {

    /**
     * Both buffers are reused across calls; inflatedBuffer receives decompressed data, which is
     * then loaded back into inputBuffer.
     */
    public final pk2 inputBuffer = new pk2();
    public final pk2 inflatedBuffer = new pk2();
    public final PgsState screenState = new PgsState();

    /**
     * Created on first need and reused for later compressed blocks.
     */
    @Nullable
    public Inflater inflater;

    public PgsSubtitleDecoder() {
        super("PgsDecoder");
    }

    /**
     * Parses one segment and returns a Cue only for type 128, and only when buildCue has complete
     * data; other types update the state and return null.
     */
    @Nullable
    public static Cue parseCue(final pk2 buffer, final PgsState state) {
        final int limit = buffer.f();
        final int typeId = buffer.C();
        final int dataLength = buffer.I();
        final int next = buffer.e() + dataLength;

        Cue cue = null;
        // A segment whose declared end lies beyond buffer.f() is not parsed at all; the buffer
        // jumps to that limit instead.
        if (next > limit) {
            buffer.O(limit);
        } else {
            // Unknown type ids fall through with no effect, and buffer.O(next) below still moves
            // past their data.
            switch (typeId) {
                case 20:
                    PgsState.readPalette(state, buffer, dataLength);
                    break;
                case 21:
                    PgsState.readObjectData(state, buffer, dataLength);
                    break;
                case 22:
                    PgsState.readWindowDefinition(state, buffer, dataLength);
                    break;
                // The state is reset right after building, so segments after this one start a
                // fresh cue even when buildCue returned null.
                case 128:
                    cue = state.buildCue();
                    state.reset();
                    break;
            }
            buffer.O(next);
        }
        return cue;
    }

    /**
     * Only a block starting with 0x78 is treated as compressed; when cd4.n0 reports false, the
     * input is left as it was and parsed raw.
     */
    public final void inflateSegment(final pk2 buffer) {
        if (buffer.a() > 0 && buffer.h() == 0x78) {
            /* zlib */
            if (inflater == null) {
                inflater = new Inflater();
            }
            if (cd4.n0(buffer, inflatedBuffer, inflater)) {
                buffer.M(inflatedBuffer.d(), inflatedBuffer.f());
            }
        }
    }

    /**
     * Resets the screen state per block, then parses segments while inputBuffer.a() is at least 3,
     * keeping only non-null cues in order, and wraps them in an unmodifiable list.
     */
    @Override
    public tx3 z(final byte[] data, final int size, final boolean reset) throws SubtitleDecoderException {
        inputBuffer.M(data, size);
        inflateSegment(inputBuffer);
        screenState.reset();

        final ArrayList<Cue> cues = new ArrayList<>();
        while (inputBuffer.a() >= 3) {
            final Cue cue = parseCue(inputBuffer, screenState);
            if (cue != null) {
                cues.add(cue);
            }
        }
        return new gn2(Collections.unmodifiableList(cues));
    }

    /**
     * Collects the parts of one subtitle picture between cue boundaries: palette colors, the
     * run-length encoded bitmap with its size, and the video size and window position used to
     * place the cue.
     */
    public static final class PgsState {
        public final pk2 bitmapData = new pk2();
        /**
         * Indexed by palette entry id; entries not named in the last palette segment stay 0.
         */
        public final int[] colorTable = new int[256];

        public int bitmapWidth;

        public int bitmapHeight;

        public int videoWidth;

        public int videoHeight;

        public int windowX;

        public int windowY;

        /**
         * Set only by a palette segment whose length passes its check; buildCue refuses to build
         * without it.
         */
        public boolean paletteLoaded;

        public static void readPalette(final PgsState that, final pk2 buffer, final int dataLength) {
            that.parsePalette(buffer, dataLength);
        }

        public static void readObjectData(final PgsState that, final pk2 buffer, final int dataLength) {
            that.parseObjectData(buffer, dataLength);
        }

        public static void readWindowDefinition(final PgsState that, final pk2 buffer, final int dataLength) {
            that.parsePresentationComposition(buffer, dataLength);
        }

        /**
         * Returns null unless the video and bitmap sizes are nonzero, bitmapData is non-empty with
         * bitmapData.e() equal to bitmapData.f(), and a palette was loaded.
         */
        @Nullable
        public Cue buildCue() {
            if (videoWidth == 0 || videoHeight == 0
                    || bitmapWidth == 0 || bitmapHeight == 0
                    || bitmapData.f() == 0
                    || bitmapData.e() != bitmapData.f()) {
                return null;
            }
            if (!paletteLoaded) {
                return null;
            }
            // Rewinds the bitmap data so decoding starts from its beginning.
            bitmapData.O(0);

            final int[] colorArgbData = new int[bitmapWidth * bitmapHeight];
            int index = 0;
            // Nonzero values are single pixels looked up in colorTable; a 0 starts an escape whose
            // next value selects a run, and a 0 after the escape is skipped without writing
            // pixels.
            while (index < colorArgbData.length) {
                final int colorId = bitmapData.C();
                if (colorId != 0) {
                    colorArgbData[index++] = colorTable[colorId];
                } else {
                    final int switchChar = bitmapData.C();
                    if (switchChar == 0) {
                        continue;
                    }
                    final int runLenght;
                    // Examples: escape value 0x05 gives a run of 5 of color 0; escape 0xC1
                    // followed by 0x02 and 0x07 gives a run of (0x01 << 8) | 0x02 = 258 pixels of
                    // colorTable[7].
                    if ((switchChar & 0x40) == 0) {
                        /* short run: length in the low 6 bits */
                        runLenght = switchChar & 0x3f;
                    } else {
                        /* long run: low 6 bits followed by one more byte */
                        runLenght = ((switchChar & 0x3f) << 8) | bitmapData.C();
                    }

                    /* 0x80 set: a color index follows, else the run is transparent */
                    final int colorId0;
                    if ((switchChar & 0x80) == 0) {
                        colorId0 = 0;
                    } else {
                        colorId0 = colorTable[bitmapData.C()];
                    }
                    /* repeat colorId0 by runLenght */
                    int endIndex = Math.min(index + runLenght, colorArgbData.length);
                    // The run is cut off at the end of the array, so overlong runs never write
                    // past bitmapWidth * bitmapHeight pixels.
                    Arrays.fill(colorArgbData, index, endIndex, colorId0);
                    index = endIndex;
                }
            }
            final Bitmap bitmap = Bitmap.createBitmap(colorArgbData, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            // Position and size are given as fractions of the video size; for example windowX 480
            // in a 1920-wide video gives 0.25, and a 960-wide bitmap gives 0.5.
            return new Cue.Builder()
                    .setBitmap(bitmap)
                    .i((float) windowX / videoWidth)
                    .j(0)
                    .g((float) windowY / videoHeight, 0)
                    .h(0)
                    .k((float) bitmapWidth / videoWidth)
                    .f((float) bitmapHeight / videoHeight)
                    .a();
        }

        /**
         * Segments shorter than 4 are ignored; the value read after skipping 3 carries the
         * first-fragment flag in bit 0x80.
         */
        public final void parseObjectData(final pk2 buffer, final int dataLength) {
            if (dataLength < 4) {
                return;
            }
            buffer.P(3);
            final boolean isFirstFragment = (buffer.C() & 0x80) != 0;
            int remainingSegmentLength = dataLength - 4;

            // A first fragment must hold 7 more values: its total length, width and height, with
            // total length at least 4, or the segment is dropped.
            if (isFirstFragment) {
                if (remainingSegmentLength < 7) {
                    return;
                }
                final int totalLength = buffer.F();
                if (totalLength < 4) {
                    return;
                }
                bitmapWidth = buffer.I();
                bitmapHeight = buffer.I();
                // bitmapData is sized to totalLength minus 4, and the remaining count becomes
                // dataLength - 11, covering the 4 + 7 header values already consumed.
                bitmapData.K(totalLength - 4);
                remainingSegmentLength = dataLength - 11;
            }
            final int position = bitmapData.e();
            final int limit = bitmapData.f();
            // Later fragments append at the current position; bytes beyond the space sized by the
            // first fragment are dropped, and nothing is copied if no first fragment set a size.
            if (position < limit && remainingSegmentLength > 0) {
                final int bytesToRead = Math.min(remainingSegmentLength, limit - position);
                buffer.j(bitmapData.d(), position, bytesToRead);
                bitmapData.O(position + bytesToRead);
            }
        }

        /**
         * Needs at least 19 bytes; reads the video width and height, skips 11, then reads the
         * window position used by buildCue.
         */
        public final void parsePresentationComposition(final pk2 buffer, final int dataLength) {
            if (dataLength < 19) {
                return;
            }
            videoWidth = buffer.I();
            videoHeight = buffer.I();
            buffer.P(11);

            /* window start */
            windowX = buffer.I();
            windowY = buffer.I();
        }

        /**
         * Accepts only lengths of the form 5n + 2, for example 12 gives 12 / 5 = 2 entries of five
         * values after the 2 skipped; any other length leaves the old table and flag untouched.
         */
        public final void parsePalette(final pk2 buffer, final int dataLength) {
            if (dataLength % 5 != 2) {
                return;
            }

            buffer.P(2);
            // The table is cleared first, so each accepted palette replaces the previous one
            // completely.
            Arrays.fill(colorTable, 0);

            final int entryCount = dataLength / 5;
            int index = 0;
            while (index < entryCount) {
                final int colorId = buffer.C();
                final int yuvY = buffer.C();
                final int yuvCr = buffer.C();
                final int yuvCb = buffer.C();
                final int alpha = buffer.C();

                final double yValue = yuvY;
                final double crValue = yuvCr - 128;
                final double cbValue = yuvCb - 128;

                // Packs alpha into bits 24 to 31 and the three channels derived from Y, Cr and Cb
                // into bits 16 to 23, 8 to 15 and 0 to 7, each passed through cd4.r with bounds 0
                // and 255; for example Y, Cr and Cb all 128 give 128 in every channel.
                colorTable[colorId] = (alpha << 24)
                        | (cd4.r((int) (yValue + (1.402 * crValue)), 0, 255) << 16)
                        | (cd4.r((int) (yValue - (0.34414 * cbValue) - (0.71414 * crValue)), 0, 255) << 8)
                        | cd4.r((int) (yValue + (1.772 * cbValue)), 0, 255);
                index++;
            }
            paletteLoaded = true;
        }

        /**
         * Clears everything except colorTable, which keeps its values, though buildCue ignores
         * them until paletteLoaded is set again.
         */
        public void reset() {
            videoWidth = 0;
            videoHeight = 0;
            windowX = 0;
            windowY = 0;
            bitmapWidth = 0;
            bitmapHeight = 0;
            bitmapData.K(0);
            paletteLoaded = false;
        }
    }

}

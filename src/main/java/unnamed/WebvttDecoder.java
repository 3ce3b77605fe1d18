/*
 * Decodes a WebVTT byte array into a list of cues. decode checks the header and skips the rest of
 * the header block. It then peeks at the first line of each following block to choose between
 * skipping a NOTE block, parsing STYLE rules or parsing a cue, until the input runs out. Styles
 * collected so far are passed to each cue parse, and a style block after a parsed cue fails
 * decoding.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.webvtt.WebvttCssStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * A subtitle decoder for WebVTT.
 */
public final class WebvttDecoder extends SubtitleDecoderBase {

    /**
     * EVENT_NONE marks a block type not yet determined; the others name the kind of block found at
     * the peeked line.
     */
    private static final int EVENT_NONE = -1;
    private static final int EVENT_END_OF_FILE = 0;
    private static final int EVENT_COMMENT = 1;
    private static final int EVENT_STYLE_BLOCK = 2;
    private static final int EVENT_CUE = 3;

    public final ParsableBuffer buffer;
    public final WebvttStyleParser styleParser;

    public WebvttDecoder() {
        super("WebvttDecoder");
        buffer = new ParsableBuffer();
        styleParser = new WebvttStyleParser();
    }

    @Override
    public DecodedSubtitle decode(byte[] bytes, int length, boolean reset)
        throws SubtitleDecoderException {
        buffer.reset(bytes, length);

        // Validate the header.
        try {
            WebvttHeaderUtil.validateHeader(buffer);
        } catch (ParserException e) {
            throw new SubtitleDecoderException(e);
        }

        // Skip the rest of the header block.
        while (!TextUtils.isEmpty(buffer.readLine())) {}

        List<ParsedCue> subtitles = new ArrayList<>();
        List<WebvttCssStyle> definedStyles = new ArrayList<>();
        int event = EVENT_NONE;
        while (event != EVENT_END_OF_FILE) {
            event = peekBlockType(buffer);
            switch(event) {
                case EVENT_COMMENT:
                    skipNoteBlock(buffer);
                    break;
                case EVENT_STYLE_BLOCK:
                    if (!subtitles.isEmpty()) {
                        throw new SubtitleDecoderException("A style block was found after the first" +
                            " cue.");
                    }
                    // Consumes the STYLE line peeked earlier before the style parser reads the
                    // rules.
                    buffer.readLine();
                    definedStyles.addAll(styleParser.parseStyles(buffer));
                    break;
                case EVENT_CUE:
                    ParsedCue cue = CueBlockParser.parseCue(buffer, definedStyles);
                    // A null result from parseCue adds nothing to the list.
                    if (cue != null) {
                        subtitles.add(cue);
                    }
                    break;
                case EVENT_END_OF_FILE:
                default:
                    break;
            }
        }
        return new CueListSubtitle(subtitles);
    }

    public static int peekBlockType(ParsableBuffer buffer) {
        int event = EVENT_NONE;
        int position = 0;
        // Every branch sets an event other than EVENT_NONE, so the loop body runs exactly once.
        while (event == EVENT_NONE) {
            position = buffer.getPosition();
            String line = buffer.readLine();
            if (line == null) {
                event = EVENT_END_OF_FILE;
            } else if ("STYLE".equals(line)) {
                event = EVENT_STYLE_BLOCK;
            } else if (line.startsWith("NOTE")) {
                event = EVENT_COMMENT;
            } else {
                // Any other line, including an empty one, is treated as the start of a cue.
                event = EVENT_CUE;
            }
        }
        // Restores the position saved before reading, so the chosen block parser sees that first
        // line itself.
        buffer.setPosition(position); // Reset the position.
        return event;
    }

    public static void skipNoteBlock(ParsableBuffer buffer) {
        // Skip lines until the end of the block.
        while (!TextUtils.isEmpty(buffer.readLine())) {}
    }
}

/*
 * Turns MP4-embedded WebVTT samples into cues by walking runs of size-and-type boxes in one shared
 * buffer. decode reads each top-level box header and skips boxes of other types. It hands each cue
 * box's payload span to parseVttCue, which reads the nested settings and text boxes from the same
 * buffer position. Each cue box adds one Cue, in sample order, to the returned subtitle.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Mp4WebvttSubtitleDecoder extends SubtitleDecoderBase {

  public final ParsableByteArray buffer;

  public Mp4WebvttSubtitleDecoder() {
    super("Mp4WebvttDecoder");
    buffer = new ParsableByteArray();
  }

  /**
   * When the inner box sizes add up, this uses exactly remainingCueBoxBytes; for example, a
   * 40-byte cue box leaves 32 here, and a 20-byte text box inside uses 8 header bytes plus 12 text
   * bytes, leaving 12.
   */
  public static Cue parseVttCue(ParsableByteArray sampleData, int remainingCueBoxBytes)
      throws SubtitleDecoderException {
    CharSequence text = null;
    Cue.Builder cueBuilder = null;
    while (remainingCueBoxBytes > 0) {
      if (remainingCueBoxBytes < 8) {
        throw new SubtitleDecoderException("Incomplete vtt cue box header found.");
      }
      int boxSize = sampleData.readInt();
      int boxType = sampleData.readInt();
      remainingCueBoxBytes -= 8;
      int payloadLength = boxSize - 8;
      // Reads the payload as UTF-8 without moving the position, so the skip that follows is what
      // advances it.
      String boxPayload =
          BinarySearch.fromUtf8Bytes(
              sampleData.getData(), sampleData.getPosition(), payloadLength);
      sampleData.skipBytes(payloadLength);
      remainingCueBoxBytes -= payloadLength;
      // 'sttg' box: cue settings
      if (boxType == 1937011815) {
        cueBuilder = VttCueParser.createBuilder(boxPayload);
      // 'payl' box: cue text
      } else if (boxType == 1885436268) {
        text = VttCueParser.parseText(null, boxPayload.trim(), Collections.emptyList());
      }
    }
    // A cue box with no text box still produces a cue, with empty text.
    if (text == null) {
      text = "";
    }
    return cueBuilder != null
        ? cueBuilder.setText(text).build()
        : VttCueParser.createCue(text);
  }

  @Override
  public Subtitle decode(byte[] bytes, int length, boolean reset)
      throws SubtitleDecoderException {
    buffer.reset(bytes, length);
    final List<Cue> resultingCueList = new ArrayList<>();
    while (buffer.bytesLeft() > 0) {
      if (buffer.bytesLeft() < 8) {
        throw new SubtitleDecoderException(
            "Incomplete Mp4Webvtt Top Level box header found.");
      }
      int boxSize = buffer.readInt();
      int boxType = buffer.readInt();
      // 'vttc' box: a single cue
      if (boxType == 1987343459) {
        int payloadLength = boxSize - 8;
        Cue cue = parseVttCue(buffer, payloadLength);
        resultingCueList.add(cue);
      } else {
        buffer.skipBytes(boxSize - 8);
      }
    }
    return new CueSubtitle2(resultingCueList);
  }

}

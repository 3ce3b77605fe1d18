/*
 * Carries a byte payload with its name, label, list of byte chunks and an optional start/end
 * range, plus settable extras, a tag and a bit offset.
 */
package unnamed;

import java.util.List;

public final class BinaryMessage {
  public final byte[] data;
  public Integer extraA;
  public Integer extraB;
  public int offset;
  public Object tag;
  public final String name;
  public final List<byte[]> chunks;
  public final String label;
  public final int start;
  public final int end;

  public BinaryMessage(byte[] data, String name, List<byte[]> chunks, String label) {
    this(data, name, chunks, label, -1, -1);
  }

  public List<byte[]> getChunks() {
    return this.chunks;
  }

  public String getLabel() {
    return this.label;
  }

  public int getOffset() {
    return this.offset;
  }

  public Object getTag() {
    return this.tag;
  }

  public byte[] getData() {
    return this.data;
  }

  public int getStart() {
    return this.start;
  }

  public int getEnd() {
    return this.end;
  }

  public String getName() {
    return this.name;
  }

  /**
   * Both ends must be non-negative. The four-argument constructor sets each to -1, so it yields no
   * range.
   */
  public boolean hasRange() {
    return this.start >= 0 && this.end >= 0;
  }

  public void setExtraB(Integer extraB) {
    this.extraB = extraB;
  }

  public void setExtraA(Integer extraA) {
    this.extraA = extraA;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }

  /**
   * end comes before start in this signature. offset starts as the payload size in bits: 4 bytes
   * give 32, and a null array gives 0.
   */
  public BinaryMessage(byte[] bytes, String name, List<byte[]> chunks, String type, int end, int start) {
    this.data = bytes;
    this.offset = bytes == null?0:bytes.length * 8;
    this.name = name;
    this.chunks = chunks;
    this.label = type;
    this.start = start;
    this.end = end;
  }
}

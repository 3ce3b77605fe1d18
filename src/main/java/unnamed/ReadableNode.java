/*
 * A node that reads from input, writes to output, resets and links to next.
 */
package unnamed;

import java.io.IOException;

public interface ReadableNode {
  boolean isValid();

  boolean isEnd();

  boolean read(NodeInput input) throws IOException;

  void write(NodeOutput output);

  void reset();

  ReadableNode next();
}

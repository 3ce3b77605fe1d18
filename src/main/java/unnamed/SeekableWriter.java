/*
 * Contract for a byte sink that can move its write position, by an offset or to an absolute
 * position, before flushing and closing.
 */
package unnamed;

import java.io.IOException;

public interface SeekableWriter {

    void write(byte[] b, int off, int len) throws IOException;

    void seekBy(long offset) throws IOException, IllegalAccessException;

    void seekTo(long position) throws IOException, IllegalAccessException;

    void flush() throws IOException;

    void close() throws IOException;
}

package stream;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Receives bytes taken from a DataBuffer.
 */
public interface ByteSink extends Closeable, Flushable {
    /**
     * Removes byteCount bytes from the head of source and writes them here.
     */
    void write(DataBuffer source, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    @Override
    void close() throws IOException;
}

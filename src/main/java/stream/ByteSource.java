package stream;

import java.io.Closeable;
import java.io.IOException;

/**
 * Supplies bytes into a DataBuffer.
 */
public interface ByteSource extends Closeable {
    /**
     * Appends at most byteCount bytes to sink and returns how many were read, or -1 at the end.
     */
    long read(DataBuffer sink, long byteCount) throws IOException;
}

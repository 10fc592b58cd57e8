package stream;

import java.io.IOException;

/**
 * A sink that hands every call on to another sink; subclasses override the calls they change.
 */
public abstract class DelegatingSink implements ByteSink {
    public final ByteSink delegate;

    public DelegatingSink(ByteSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(DataBuffer source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}

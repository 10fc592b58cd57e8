package stream;

import java.util.Arrays;

/**
 * An in-memory queue of bytes: written at the tail, read or skipped from the head.
 */
public final class DataBuffer {
    private byte[] data = new byte[0];
    private int head;
    private int tail;

    /**
     * Returns the number of bytes waiting to be read.
     */
    public long size() {
        return tail - head;
    }

    /**
     * Appends bytes at the tail.
     */
    public DataBuffer write(byte[] bytes) {
        if (tail + bytes.length > data.length) {
            byte[] grown = new byte[Math.max(data.length * 2, (tail - head) + bytes.length)];
            System.arraycopy(data, head, grown, 0, tail - head);
            tail -= head;
            head = 0;
            data = grown;
        }
        System.arraycopy(bytes, 0, data, tail, bytes.length);
        tail += bytes.length;
        return this;
    }

    /**
     * Removes byteCount bytes from the head and returns them.
     */
    public byte[] readByteArray(long byteCount) {
        checkCount(byteCount);
        byte[] result = Arrays.copyOfRange(data, head, head + (int) byteCount);
        head += (int) byteCount;
        return result;
    }

    /**
     * Discards byteCount bytes from the head.
     */
    public void skip(long byteCount) {
        checkCount(byteCount);
        head += (int) byteCount;
    }

    private void checkCount(long byteCount) {
        if (byteCount < 0 || byteCount > size()) {
            throw new IllegalArgumentException("byteCount " + byteCount + " with " + size() + " bytes buffered");
        }
    }
}

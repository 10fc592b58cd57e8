package backend;

import com.google.firebase.encoders.DataEncoder;

/**
 * How requests reach the event backend: the encoder that writes a batch as JSON and the read
 * timeout in milliseconds.
 */
public final class BackendConfig {
    public final DataEncoder dataEncoder;
    public final int readTimeout;

    public BackendConfig(DataEncoder dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }
}

/*
 * Tests CctBackendCallbacks.sendRequest against a loopback HttpServer. The server's handler
 * records the request headers and the gunzipped body, then answers with the status code named in
 * the request path. A 200 reply carries a gzipped JSON body holding a wait time. Every reply
 * carries a Location header, so the tests can see which codes turn it into a redirect URL. send
 * builds a one-event LogBatch request for a given port and code, and setUp and tearDown give each
 * test a fresh server.
 */
package app.match.remote;

import static org.junit.Assert.*;

import backend.BackendConfig;
import backend.BackendResponse;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.zip.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import requests.RequestBuilder;
import transport.LogBatch;

@RunWith(RobolectricTestRunner.class)
public class SendRequestTest {
    HttpServer server;
    /**
     * The handler thread writes these fields and the test thread reads them, so they are volatile.
     */
    volatile Headers headers;
    volatile String body;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free loopback port, which the tests read back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            headers = exchange.getRequestHeaders();
            // The body is always read through GZIPInputStream, so these tests accept only
            // gzip-compressed request bodies.
            body = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), "UTF-8");
            // The path after the slash is the status to answer with, so a request to "/307" gets a
            // 307 reply.
            int code = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            if (code == 200) {
                try (OutputStream gzip = new GZIPOutputStream(reply)) {
                    gzip.write("{\"nextRequestWaitMillis\":\"1500\"}".getBytes());
                }
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            }
            exchange.getResponseHeaders().add("Location", "http://next.example/upload");
            // A length of -1 tells HttpServer there is no body; for a 200 reply the length is the
            // gzipped byte count.
            exchange.sendResponseHeaders(code, reply.size() == 0 ? -1 : reply.size());
            exchange.getResponseBody().write(reply.toByteArray());
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    BackendResponse send(int port, int code) throws IOException {
        LogBatch batch = new LogBatch(List.of(Map.of("event", "open")));
        return new CctBackendCallbacks(new BackendConfig(LogBatch.JSON_ENCODER, 5000), 0)
                .sendRequest(new RequestBuilder(new URL("http://127.0.0.1:" + port + "/" + code), batch, "key-1"));
    }

    @Test
    public void postsGzippedJsonBatchAndReturnsTheServersWait() throws IOException {
        BackendResponse response = send(server.getAddress().getPort(), 200);
        assertEquals(200, response.code);
        // The server sends the wait as the string "1500", and the response exposes it as the
        // number 1500.
        assertEquals(1500, response.nextRequestWaitMillis);
        // A 200 reply also carries a Location header, but it does not become a redirect.
        assertNull(response.redirectUrl);
        assertEquals("{\"logRequest\":[{\"event\":\"open\"}]}", body);
        assertEquals("gzip", headers.getFirst("Content-Encoding"));
        assertEquals("application/json", headers.getFirst("Content-Type"));
        assertEquals("key-1", headers.getFirst("X-Goog-Api-Key"));
    }

    @Test
    public void redirectsOtherCodesAndRefusedConnections() throws IOException {
        int port = server.getAddress().getPort();
        for (int code : new int[]{301, 302, 307}) {
            BackendResponse response = send(port, code);
            assertEquals(code, response.code);
            assertEquals("http://next.example/upload", response.redirectUrl.toString());
        }
        // 308 is not among the redirect codes checked above, so it gives no redirect URL and a
        // zero wait.
        BackendResponse other = send(port, 308);
        assertEquals(308, other.code);
        assertNull(other.redirectUrl);
        assertEquals(0, other.nextRequestWaitMillis);
        int closedPort;
        // Binding a ServerSocket and closing it at once leaves a port that nothing listens on, so
        // the connection is refused and the call reports code 500.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(500, send(closedPort, 200).code);
    }
}

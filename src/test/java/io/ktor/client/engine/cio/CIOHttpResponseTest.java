/*
 * Runs the Ktor CIO client against a one-shot loopback server socket that reads the request head
 * and answers with a fixed raw response. The test checks that the response keeps the non-standard
 * status 299 with its own reason text and both values of the repeated X-Tag header in order. It
 * also checks the four-byte body, and that the response class is loaded from a file URL.
 */
package io.ktor.client.engine.cio;

import static org.junit.Assert.assertEquals;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientKt;
import io.ktor.client.call.HttpClientCall;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.HttpRequestKt;
import io.ktor.client.response.HttpResponse;
import io.ktor.client.response.HttpResponseKt;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In Robolectric's sandbox: coroutines' Random reads android.os.Build, which fails outside it and
 * stays failed for the later tests.
 */
@RunWith(RobolectricTestRunner.class)
public class CIOHttpResponseTest {

    @Test
    public void responseKeepsTheServersStatusTextEveryRepeatedHeaderAndTheBody() throws Exception {
        // Port 0 takes a free port, and a backlog of 1 is enough for the single connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Reads lines until the blank line that ends the request head; the GET the
                    // client sends has no body to skip.
                    while (!request.readLine().isEmpty()) { }
                    socket.getOutputStream().write(
                            "HTTP/1.1 299 Kept As Sent\r\nX-Tag: one\r\nX-Tag: two\r\nContent-Length: 4\r\n\r\nbody".getBytes());
                } catch (Exception ignored) { }
            }).start();
            // An empty configuration block: the lambda only returns Unit.
            HttpClient client = HttpClientKt.HttpClient(CIO.INSTANCE, config -> Unit.INSTANCE);
            try {
                HttpRequestBuilder request = new HttpRequestBuilder();
                HttpRequestKt.url(request, "http://127.0.0.1:" + server.getLocalPort() + "/");
                // runBlocking hands the continuation to the lambda as its second argument, which
                // is how the suspending execute call is made from Java.
                HttpResponse response = BuildersKt.<HttpClientCall>runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, done) -> client.execute(request, done)).getResponse();
                // The engine builds the first commit's class, read from target/classes, not the jar's copy.
                assertEquals("file", response.getClass().getClassLoader()
                        .getResource("io/ktor/client/engine/cio/CIOHttpResponse.class").getProtocol());
                assertEquals(299, response.getStatus().getValue());
                assertEquals("Kept As Sent", response.getStatus().getDescription());
                // getAll returns every value of the header in order, so both X-Tag lines must
                // survive parsing.
                assertEquals(List.of("one", "two"), response.getHeaders().getAll("X-Tag"));
                assertEquals("body", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, done) -> HttpResponseKt.readText(response, null, done)));
                response.close();
            } finally {
                // Closing in finally releases the client even when an assertion fails;
                // try-with-resources closes the server socket.
                client.close();
            }
        }
    }
}

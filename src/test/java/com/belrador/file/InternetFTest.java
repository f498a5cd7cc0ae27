/*
 * Tests the FileX and InternetF network calls against a JDK HttpServer on the loopback address.
 * setUp starts a fresh server before each test and builds url from the port it got, and tearDown
 * stops it. The handler writes the request method into the body, so a test can tell whether a GET
 * or a POST was sent.
 */
package com.belrador.file;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InternetFTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private URL url;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page", exchange -> {
            // Both lines end in a newline, so readers that add a newline to each line give back
            // the same text.
            byte[] body = ("line one\nline two (" + exchange.getRequestMethod() + ")\n").getBytes();
            // The exact length is sent first; closing the body stream in try-with-resources
            // finishes the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The URL is built only after start, from the port the server is actually bound to.
        url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/page");
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void getReturnsCodeAndBody() {
        StringBuilder sb = new StringBuilder();
        assertEquals(200, InternetF.Get(url, sb));
        assertTrue(sb.toString(), sb.toString().contains("line two (GET)"));
        assertEquals("line one\nline two (GET)\n", TextReader.Read(url));
        // Submit returns the HTTP status code, just as Get does.
        assertEquals(200, InternetF.Submit(url, InternetF.HttpOps.PS_GET));
    }

    @Test
    public void downloadTextAndFile() {
        StringBuilder sb = new StringBuilder();
        assertTrue(FileX.Download(url, sb));
        assertEquals("line one\nline two (GET)\n", sb.toString());
        File file = new File(tmp.getRoot(), "page.txt");
        // DownloadFile both returns the body and writes it to the file, which then holds two
        // lines.
        assertEquals("line one\nline two (GET)\n", FileX.DownloadFile(url, file));
        assertEquals(2, TextReader.CountLines(file));
    }

    @Test
    public void postParamsReportsAFailedRead() throws Exception {
        StringBuilder sb = new StringBuilder();
        assertTrue(FileX.PostParams(url, "a=1", sb));
        assertEquals("line one\nline two (POST)\n", sb.toString());
        // No context matches "/missing", so the server answers 404 and PostParams returns false.
        assertFalse(FileX.PostParams(new URL(url, "/missing"), "a=1", new StringBuilder()));
    }
}

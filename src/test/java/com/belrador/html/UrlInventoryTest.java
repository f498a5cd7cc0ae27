/*
 * Checks that anchor extraction finds absolute http links in page text, in document order. Links
 * may use either quote style, be unquoted or carry further attributes, and relative hrefs are
 * skipped. A local HTTP server on a free loopback port serves a fixed page, so the URL form runs
 * without the outside network. That form writes each link as a line to an open writer and returns
 * the count, and with a filter word it keeps only matching links.
 */
package com.belrador.html;

import static org.junit.Assert.*;

import com.belrador.file.TextLineWriter;
import com.belrador.file.TextReader;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UrlInventoryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String PAGE = "<html><body><A HREF=\"http://example.test/one.html\">1</A> text "
            + "<a href='http://example.test/two/'>2</a><b>no link</b></body></html>";

    @Test
    public void anchorsOfAPage() throws Exception {
        URL[] anchors = UrlInventory.GetSiteAnchors(PAGE);
        assertEquals(2, anchors.length);
        assertEquals("http://example.test/one.html", anchors[0].toString());
        assertEquals("http://example.test/two/", anchors[1].toString());
        // Empty text yields an empty array, not null.
        assertEquals(0, UrlInventory.GetSiteAnchors("").length);

        // Later attributes, an unquoted value and a relative href that is skipped.
        anchors = UrlInventory.GetSiteAnchors("<a href=\"http://h.test/three.html\" title=\"Three\">3</a>"
                + "<a href=\"page2.html\">p</a><a href=http://h.test/four.html>4</a>");
        assertEquals(2, anchors.length);
        assertEquals("http://h.test/three.html", anchors[0].toString());
        assertEquals("http://h.test/four.html", anchors[1].toString());
    }

    @Test
    public void anchorsOfAServedPageWrittenToAFile() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server address when
        // the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request path gets the same page, with status 200 and its exact byte length.
        server.createContext("/", exchange -> {
            byte[] body = PAGE.getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/index.html");
            File file = new File(tmp.getRoot(), "anchors.txt");
            TextLineWriter writer = new TextLineWriter(file);
            assertTrue(writer.open());
            // Each of the two links is written on its own line, and the return value is their
            // count.
            assertEquals(2, UrlInventory.GetSiteAnchors(url, writer));
            writer.close();
            assertEquals("http://example.test/one.html\nhttp://example.test/two/\n", TextReader.Read(file));

            File fileTwo = new File(tmp.getRoot(), "two.txt");
            TextLineWriter writerTwo = new TextLineWriter(fileTwo);
            assertTrue(writerTwo.open());
            // The filter TWO keeps only the link containing two, so the match ignores case.
            assertEquals(1, UrlInventory.GetSiteAnchors(url, writerTwo, "TWO"));
            writerTwo.close();
            assertEquals("http://example.test/two/\n", TextReader.Read(fileTwo));
        } finally {
            server.stop(0);
        }
    }
}

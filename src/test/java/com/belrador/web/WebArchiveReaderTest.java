/*
 * Serves pages from a local HTTP server, builds an archive from a list of URLs with
 * WebArchiveWriter, and reads it back record by record with WebArchiveReader.
 */
package com.belrador.web;

import static org.junit.Assert.*;

import com.belrador.file.TextReaderWriter;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebArchiveReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void archivedPagesReadBack() throws Exception {
        // Port 0 lets the system choose a free port, read back later from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each body names its own path, so archived content can be matched to its URL.
            byte[] body = ("page " + exchange.getRequestURI().getPath()).getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String sBase = "http://127.0.0.1:" + server.getAddress().getPort();
            File fileList = new File(tmp.getRoot(), "urls.txt");
            // The blank line in the list is skipped, so two pages are archived.
            TextReaderWriter.Replace(fileList, new String[] {sBase + "/a.html", "", sBase + "/b.html"});
            File fileArchive = WebArchiveWriter.CreateFromSimpleList(fileList);
            // The archive's name is derived from the list file by MkFilename.
            assertEquals(WebArchiveWriter.MkFilename(fileList), fileArchive);

            WebArchiveReader reader = new WebArchiveReader(fileArchive);
            assertTrue(reader.open());
            WebArchiveRecord rec = reader.read();
            assertEquals(sBase + "/a.html", rec.getPage().toString());
            // Content read back ends with an added newline.
            assertEquals("page /a.html\n", rec.getPageContent());
            assertEquals(sBase + "/b.html", reader.read().getPage().toString());
            // After the last record, read returns an empty record, not null.
            assertTrue(reader.read().isNull());
            reader.close();
            assertEquals(2, WebArchiveReader.Tally(fileArchive));
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop(0);
        }
    }
}

/*
 * Checks that the ConfigFile parameter makes Advertiser's init take its banners and settings from
 * a text file instead of from the page's parameters. A plain name resolves against the page, and a
 * name with a leading slash resolves against the code base's host and port. An unreadable file
 * leaves zero banners.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Settings read from a ConfigFile, as Advertiser's init asks BannerConfig for them.
 */
public class BannerConfigTest {
        /**
         * Each line is a name, a space and a value. The url before the first image line is not
         * given to any banner, and the lines after an image apply to that image.
         */
        static final String settings = "url http://example.com/before\nPause 70\nEffect none\n"
                + "image b1.png\ntext One\nimage b2.png\nurl two.html\nwin _top\n";
        @Rule public TemporaryFolder folder = new TemporaryFolder();
        TestHost host;

        @Before public void setUp() throws Exception { host = new TestHost(folder.getRoot()); }

        @After public void tearDown() { host.frame.dispose(); }

        @Test public void aFileNameRelativeToThePageGivesTheSettingsAndItsLinesFollowTheLatestImage() throws Exception {
                Files.write(new File(folder.getRoot(), "banners.txt").toPath(), settings.getBytes());
                // image3 is not counted, because the banners come from the file and not from the
                // page's parameters.
                Advertiser a = host.init("ConfigFile", "banners.txt", "image3", "b3.png");
                assertEquals(70, a.pauseMillis);
                assertEquals(0, a.effectCode);
                assertEquals(2, a.bannerCount);
                assertNull(a.bannerUrls[0]);
                assertEquals("One", a.bannerTexts[0]);
                assertEquals(host.codeBase + "two.html", a.bannerUrls[1].toString());
                assertEquals("two.html", a.bannerTexts[1]);
                assertEquals("_top", a.bannerTargets[1]);
        }

        @Test public void aLeadingSlashReadsFromTheCodeBaseHostAndPort() throws Exception {
                // Port 0 lets the system pick a free port, which is read back below.
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/ads/banners.txt", exchange -> {
                        exchange.sendResponseHeaders(200, settings.length());
                        try (OutputStream body = exchange.getResponseBody()) { body.write(settings.getBytes()); } });
                server.start();
                try {
                        // The code base path is /applet/ but the file is served under /ads/, so
                        // the read succeeds only if the leading slash keeps just the host and
                        // port.
                        host.codeBase = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/applet/");
                        assertEquals(2, host.init("ConfigFile", "/ads/banners.txt").bannerCount);
                } finally { server.stop(0); }
        }

        @Test public void aFileThatCannotBeReadLeavesNoBanners() {
                // Even with image1 given as a parameter, a missing file gives no banners, so the
                // page's parameters are not a fallback.
                assertEquals(0, host.init("ConfigFile", "missing.txt", "image1", "b1.png").bannerCount);
        }
}

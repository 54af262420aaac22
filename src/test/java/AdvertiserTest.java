/*
 * Drives Advertiser through TestHost, which writes five banner images into a temporary folder and
 * records every showDocument and showStatus call. Each test sets parameters and inits a fresh
 * Advertiser through host.init. It then reads Advertiser's fields directly or calls its painting,
 * mouse and transition methods, and compares the results. Tests that start the animator sample
 * visibleIndex from the test thread while the animator changes it, so they always pair start with
 * stop.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.DebugGraphics;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives Advertiser as its host does, one test for each job, then the rules those jobs rest on.
 */
public class AdvertiserTest {
        /**
         * Each test gets its own folder of images, and JUnit deletes it afterwards.
         */
        @Rule public TemporaryFolder folder = new TemporaryFolder();
        TestHost host;

        /**
         * A new host per test keeps params, documents and statuses from carrying over, because
         * init only adds to params.
         */
        @Before public void setUp() throws Exception { host = new TestHost(folder.getRoot()); }

        /**
         * init calls addNotify, which gives the frame a native peer, and dispose releases it.
         */
        @After public void tearDown() { host.frame.dispose(); }

        /**
         * Samples visibleIndex until it has shown count banners.
         */
        static List<Integer> shown(Advertiser a, int count) throws InterruptedException {
                // Polls every 5 ms for at most 1000 tries and records a value only when it is not
                // -1 and differs from the last one recorded. For example, samples -1, 0, 0, 1 give
                // [0, 1]. If time runs out, the list is shorter than count, so the caller's
                // assertion fails instead of hanging.
                List<Integer> seen = new ArrayList<Integer>();
                for (int t = 0; t < 1000 && seen.size() < count; t++, Thread.sleep(5))
                        if (a.visibleIndex != -1 && (seen.isEmpty() || seen.get(seen.size() - 1) != a.visibleIndex))
                                seen.add(a.visibleIndex);
                return seen;
        }

        @Test public void initFindsTheFrameAndPrintsTheVersionAndStartStopRunsTheAnimator() throws Exception {
                PrintStream out = System.out;
                ByteArrayOutputStream printed = new ByteArrayOutputStream();
                // init's printing goes into the buffer through an autoflushing stream, and the
                // finally restores System.out even when init throws.
                System.setOut(new PrintStream(printed, true));
                Advertiser a;
                try { a = host.init("image1", "b1.png", "Pause", "20", "Effect", "none"); }
                finally { System.setOut(out); }
                assertTrue(printed.toString().contains(Advertiser.versionInfo));
                assertTrue(printed.toString().contains(Advertiser.commercialWarning));
                assertSame(host.frame, a.frame);
                assertEquals(1, a.bannerCount);
                a.start();
                Thread animator = a.animator;
                assertEquals(Arrays.asList(0), shown(a, 1));
                assertTrue(a.tracker.checkID(0));
                a.stop();
                // The join is bounded, so an animator that ignores stop fails the assertion below
                // rather than blocking the run.
                animator.join(2000);
                assertFalse(animator.isAlive());
                assertNull(a.animator);
        }

        @Test public void titleScreenSaysLoadingOrNothingToLoad() {
                final List<String> drawn = new ArrayList<String>();
                // The subclass records each drawn string instead of drawing it, and the small
                // image only supplies a real Graphics to wrap.
                Graphics g = new DebugGraphics(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics()) {
                        public void drawString(String s, int x, int y) { drawn.add(s); } };
                host.init("image1", "b1.png").paint(g);
                assertEquals(Arrays.asList(Advertiser.title, Advertiser.commercialWarning, "Loading graphics..."), drawn);
                drawn.clear();
                // With no parameters left, the second init has no images, so only the third line
                // of the title screen changes.
                host.params.clear();
                host.init().paint(g);
                assertEquals("Nothing to load.", drawn.get(2));
        }

        @Test public void parametersGiveEachBannerItsUrlTextAndWindowUpToTheFirstGap() {
                // There is no image3, so image4 is never reached. Banner 1 has no text2 and gets
                // its url string as given, has no win2 and gets a null target, and its relative
                // url resolves against the code base.
                Advertiser a = host.init("Pause", "1234", "Effect", "7",
                        "image1", "b1.png", "url1", "http://example.com/one", "text1", "One", "win1", "ads",
                        "image2", "b2.png", "url2", "two.html", "image4", "b4.png");
                assertEquals(1234, a.pauseMillis);
                assertEquals(7, a.effectCode);
                assertEquals(2, a.bannerCount);
                assertEquals("http://example.com/one", a.bannerUrls[0].toString());
                assertEquals("One", a.bannerTexts[0]);
                assertEquals("ads", a.bannerTargets[0]);
                assertEquals(host.codeBase + "two.html", a.bannerUrls[1].toString());
                assertEquals("two.html", a.bannerTexts[1]);
                assertNull(a.bannerTargets[1]);
                assertNull(a.bannerImages[2]);
        }

        @Test public void effectIsANumberOrAKeywordInAnyCaseElseTheDefault() {
                // The expected codes show that keyword case is ignored, that SHUFFLE and SHUFFLE1
                // to SHUFFLE3 map to -1 to -4, and that an unknown word like sparkle falls back to
                // -1.
                String[] values = { "12", "SHUFFLE", "Shuffle1", "shuffle2", "sHuffle3", "None", "sparkle" };
                int[] codes = new int[values.length];
                for (int i = 0; i < values.length; i++) codes[i] = host.init("Effect", values[i]).effectCode;
                assertArrayEquals(new int[] { 12, -1, -2, -3, -4, 0, -1 }, codes);
        }

        @Test public void bannersRotateAndWrapToTheFirst() throws Exception {
                Advertiser a = host.init("image1", "b1.png", "image2", "b2.png", "image3", "b3.png",
                        "Pause", "30", "Effect", "2");
                a.start();
                // With a 30 ms pause, the fourth banner shown must be banner 0 again, which proves
                // the wrap after the last of three.
                try { assertEquals(Arrays.asList(0, 1, 2, 0, 1), shown(a, 5)); }
                finally { a.stop(); }
        }

        @Test(timeout = 60000) public void everyEffectAndShuffleCodeEndsAndLeavesOffsetsSizeAndClipAtTheirDefaults() throws Exception {
                Advertiser a = host.init("image1", "b1.png", "image2", "b2.png");
                // Images are fully loaded first, so each playTransition runs on real images.
                a.tracker.waitForAll();
                // At 19 by 19 every effect's step of a 20th to a 30th of the size rounds down to 0.
                for (int[] size : new int[][] { { TestHost.width, TestHost.height }, { 19, 19 } })
                for (int effect = -4; effect <= 14; effect++) {
                        a.width = size[0];
                        a.height = size[1];
                        // Each run moves from banner 0 to banner 1, so afterwards visibleIndex
                        // must be 1 whatever the effect.
                        a.visibleIndex = 0;
                        a.currentIndex = 1;
                        a.playTransition(effect);
                        String at = "effect " + effect + " at " + size[0];
                        assertEquals(at, 1, a.visibleIndex);
                        assertFalse(at, a.transitioning);
                        // Every effect must leave zero offsets, the original size and a clip
                        // covering that whole size.
                        assertArrayEquals(at, new int[] { 0, 0, size[0], size[1], 0, 0, size[0], size[1] },
                                new int[] { a.offsetX, a.offsetY, a.width, a.height, a.clipX, a.clipY, a.clipWidth, a.clipHeight }); }
        }

        @Test public void orderShufflePlacesTheBannersInARandomPermutation() {
                Advertiser a = host.init("Order", "Shuffle", "image1", "b1.png", "text1", "1", "image2", "b2.png",
                        "text2", "2", "image3", "b3.png", "text3", "3", "image4", "b4.png", "text4", "4",
                        "image5", "b5.png", "text5", "5");
                // Slot i must hold the banner whose text is i + 1, so each text still travels with
                // its own image.
                int[] slots = Arrays.copyOf(a.shuffleOrder, 5);
                for (int i = 0; i < 5; i++) assertEquals(String.valueOf(i + 1), a.bannerTexts[slots[i]]);
                // Sorted, the five slots must be exactly 0 to 4, which means no banner is lost or
                // duplicated.
                Arrays.sort(slots);
                assertArrayEquals(new int[] { 0, 1, 2, 3, 4 }, slots);
                // Reshuffles stop at the first order that differs, and 20 tries keep a chance
                // repeat of the same permutation from failing the test.
                for (int t = 0; t < 20 && Arrays.equals(slots, Arrays.copyOf(a.shuffleOrder, 5)); t++) a.shuffleBanners(5);
                assertFalse(Arrays.equals(slots, Arrays.copyOf(a.shuffleOrder, 5)));
        }

        @Test public void clickOpensTheHomePageThenTheBannersUrlInItsWindow() throws Exception {
                Advertiser a = host.init("image1", "b1.png", "url1", "http://example.com/one", "win1", "ads",
                        "image2", "b2.png", "url2", "two.html");
                a.tracker.waitForAll();
                // Before visibleIndex is set to a banner, a click opens homeUrl.
                a.mouseDown(null, 1, 1);
                a.visibleIndex = 0;
                // Banner 0 has win1, so the two-argument showDocument is used, recorded as url in
                // target.
                a.mouseDown(null, 1, 1);
                a.visibleIndex = 1;
                // Banner 1 has no window, so only its resolved url is recorded.
                a.mouseDown(null, 1, 1);
                assertEquals(Arrays.asList(a.homeUrl.toString(), "http://example.com/one in ads",
                        host.codeBase + "two.html"), host.documents);
        }

        @Test public void hoverShowsTextAndHandCursorAndFollowsABannerChange() {
                Advertiser a = host.init("image1", "b1.png", "url1", "http://example.com/one", "text1", "One",
                        "image2", "b2.png");
                // The first entry, before any banner is visible, shows defaultStatus and not a
                // banner text.
                a.mouseEnter(null, 1, 1);
                a.visibleIndex = 0;
                a.mouseEnter(null, 1, 1);
                assertEquals(Cursor.HAND_CURSOR, host.frame.getCursorType());
                a.currentIndex = 1;
                // Banner 1 has no url, so refreshing after the index change drops the hand cursor
                // and shows an empty status.
                a.refreshView();
                assertEquals(Cursor.DEFAULT_CURSOR, host.frame.getCursorType());
                a.mouseExit(null, 1, 1);
                assertEquals(Arrays.asList(Advertiser.defaultStatus, "One", "", ""), host.statuses);
        }
}

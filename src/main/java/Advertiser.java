/*
 * Rotates a set of banner images inside an applet, switching between them with animated reveal,
 * scale and slide effects, and opens a banner's link when it is clicked. init reads the settings
 * through BannerConfig. It fills slot-indexed arrays of images, links, status texts and target
 * windows, and registers each image with a MediaTracker under its slot number. A background thread
 * started by start runs run, which waits for each slot's image, calls playTransition and then
 * sleeps for the pause. playTransition changes the shared clip, offset, size and slide fields step
 * by step and calls repaint, and update and paint read those fields to draw through an offscreen
 * buffer. The mouse handlers use visibleIndex to pick the banner whose link, text and cursor
 * apply.
 */
import java.applet.Applet;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

public class Advertiser extends Applet implements Runnable {

        /**
         * Also drawn on the loading screen and printed to the console at startup.
         */
        static final String commercialWarning =
                new String("THIS VERSION CAN'T BE USED ON COMMERCIAL SITES");

        /******************************************************************************/
        /************************** Non-Changeable Constants **************************/
        /******************************************************************************/

        static final String title =
                new String("Advertiser applet - by Sam Rivers");

        /**
         * Shown in the status bar when the mouse enters before any banner is visible.
         */
        static final String defaultStatus =
                new String("Advertiser applet - by Sam Rivers");

        static final boolean alwaysOn = true;
        static final boolean alwaysOnAlt = true;
        static final boolean alwaysOff = false;

        // effect codes
        static final int shuffleAllCode = -1;
        static final int shuffleFirstCode = -2;
        static final int shuffleSecondCode = -3;
        static final int shuffleThirdCode = -4;
        /**
         * Zero matches no case in playTransition, so banners switch without any animation.
         */
        static final int effectNone = 0;

        // default values
        static final int defaultPause = 4000; // in millisecs
        /**
         * Caps the slots in the banner arrays and shuffleOrder, and the number of imageN
         * parameters init counts.
         */
        static final int maxBanners = 100;

        /**
         * Slot-indexed arrays: slot i holds the image, link, status text and target window of one
         * banner, and MediaTracker id i is that same image.
         */
        Image[] bannerImages;
        /**
         * Buffer that paint draws into before copying it to the screen; it is never cleared, so
         * earlier frames stay under partly drawn ones.
         */
        Image offscreenImage;
        Graphics offscreenGraphics;
        /**
         * True only while effect 11 or 12 runs; it makes paint compose the old and new banners
         * side by side.
         */
        boolean transitioning = false;
        String[] bannerTexts;
        URL[] bannerUrls;
        String[] bannerTargets;
        /**
         * Set by mouseEnter and cleared by mouseExit, so refreshView updates status and cursor
         * only while the pointer is over the applet.
         */
        boolean overBanner = false;
        URL homeUrl;
        /**
         * Permutation of slots filled by shuffleBanners when Order is shuffle.
         */
        int[] shuffleOrder = new int[maxBanners];
        MediaTracker tracker;
        Thread animator;

        /**
         * Advanced cyclically by run; during a transition it is the banner being revealed.
         */
        int currentIndex; // currently being loaded
        int bannerCount; // number of banner to be loaded
        /**
         * Holding -1 means no banner has been shown yet, which makes the first transition skip the
         * animation and a click open homeUrl.
         */
        int visibleIndex = -1; // currently shown
        /**
         * Together with the offsets, this is the rectangle the banner is drawn into; effects 6 to
         * 10 shrink it temporarily and restore it afterwards.
         */
        int width, height;
        int offsetX, offsetY;
        /**
         * Rectangle that update clips each repaint to; refreshView resets it to the full banner.
         */
        int clipX, clipWidth, clipY, clipHeight;
        /**
         * Reused: init stores each banner's slot in it, and effects 11 and 12 store the slide edge
         * in pixels.
         */
        int transitionPos;
        /**
         * Effect number that paint reads while transitioning is set.
         */
        int transitionType;
        /**
         * Enclosing browser window, used to change the cursor; it stays null if none is found.
         */
        Frame frame;
        static final String versionInfo =
                new String("Advertiser v1.2, by Sam Rivers, (C)1998");

        // parameters
        int pauseMillis = defaultPause;
        /**
         * Codes 1 to 14 select one animation, and negative codes select a random one per
         * transition.
         */
        int effectCode = shuffleAllCode;
        Random random = new Random();

        /**
         * Must run before start, as it sizes the offscreen buffer from the applet size and fills
         * every banner array the animation thread reads.
         */
        public void init() {
                int i = 0;
                bannerImages = new Image[maxBanners];
                bannerUrls = new URL[maxBanners];
                bannerTexts = new String[maxBanners];
                bannerTargets = new String[maxBanners];
                tracker = new MediaTracker(this);
                width = size().width;
                height = size().height;
                offsetX = 0;
                offsetY = 0;
                clipX = offsetX;
                clipY = offsetY;
                clipWidth = width;
                clipHeight = height;
                homeUrl = null;
                try {
                        homeUrl = new URL("http://www.applet-author.example/javatoys/advertiser/");
                } catch (MalformedURLException e) { }
                offscreenImage = createImage(width, height);
                offscreenGraphics = offscreenImage.getGraphics();
                // With a ConfigFile parameter the settings come from that file, otherwise from the
                // applet's own parameters, through the same names.
                BannerConfig config = new BannerConfig(getParameter("ConfigFile"), this);
                // check for pause
                if (config.getParameter("Pause") != null)
                        pauseMillis = Integer.valueOf(config.getParameter("Pause")).intValue();
                // check for transition effect
                if (config.getParameter("Effect") != null) {
                        // An integer value is taken as is. A failed parse is ignored and keeps the
                        // previous code, so a name such as shuffle2 falls through to the checks
                        // below, which set -3.
                        try { effectCode = Integer.valueOf(config.getParameter("Effect")).intValue();
                        } catch (Exception e) { }
                        if (config.getParameter("Effect").equalsIgnoreCase("shuffle"))
                                effectCode = shuffleAllCode;
                        if (config.getParameter("Effect").equalsIgnoreCase("shuffle1"))
                                effectCode = shuffleFirstCode;
                        if (config.getParameter("Effect").equalsIgnoreCase("shuffle2"))
                                effectCode = shuffleSecondCode;
                        if (config.getParameter("Effect").equalsIgnoreCase("shuffle3"))
                                effectCode = shuffleThirdCode;
                        if (config.getParameter("Effect").equalsIgnoreCase("none"))
                                effectCode = effectNone;
                }
                // count banners
                while ((i < maxBanners) &&
                                (config.getParameter("image" + (i + 1)) != null))
                        i++;
                // Counting stops at the first missing imageN, so image1, image2, image4 yields 2
                // banners.
                bannerCount = i;
                // shuffle
                if (config.getParameter("Order") != null)
                        if (config.getParameter("Order").equalsIgnoreCase("shuffle"))
                                shuffleBanners(bannerCount);
                // Banner i+1's settings go into slot transitionPos. With Order shuffle that slot
                // is shuffleOrder[i], so run, which steps through slots 0, 1, 2 in order, shows
                // the banners in shuffled order. Without textN the status text falls back to the
                // urlN string.
                for (i = 0; i < bannerCount; i++) {
                        // compute banner index
                        if (config.getParameter("Order") != null)
                                if (config.getParameter("Order").equalsIgnoreCase("shuffle"))
                                        transitionPos = shuffleOrder[i];
                                else transitionPos = i;
                        else transitionPos = i;
                        // break if we reach the end of banner list
                        if (config.getParameter("image" + (i + 1)) == null) break;
                        // load the image
                        bannerImages[transitionPos] = getImage(getCodeBase(),
                                config.getParameter("image" + (i + 1)));
                        // The slot doubles as the MediaTracker id, which run waits on and paint
                        // checks.
                        tracker.addImage(bannerImages[transitionPos], transitionPos);
                        // get the URL
                        if (config.getParameter("url" + (i + 1)) != null)
                                try { bannerUrls[transitionPos] =
                                        new URL(config.getParameter("url" + (i + 1)));
                                } catch (MalformedURLException e) {
                                        // A value that is not an absolute URL is retried relative
                                        // to the page; if both attempts fail the slot keeps no
                                        // link.
                                        try { bannerUrls[transitionPos] =
                                                new URL(getDocumentBase(),
                                                config.getParameter("url" + (i + 1)));
                                        } catch (MalformedURLException e2) { /* ignore */ } }
                        // get the text
                        if (config.getParameter("text" + (i + 1)) != null)
                                bannerTexts[transitionPos] =
                                        new String(config.getParameter("text" + (i + 1)));
                        else if (config.getParameter("url" + (i + 1)) != null)
                                bannerTexts[transitionPos] =
                                        new String(config.getParameter("url" + (i + 1)));
                        // get the target window
                        if (config.getParameter("win" + (i + 1)) != null)
                                bannerTargets[transitionPos] =
                                        new String(config.getParameter("win" + (i + 1)));
                }
                // Prints the version line, home page and licensing warning to the Java console.
                System.out.println("\n" + versionInfo + "\n");
                System.out.println("http://www.applet-author.example/javatoys/advertiser/");
                System.out.println("\n" + commercialWarning + "\n");
                // find frame component
                Component c = getParent();
                // Walks up the container chain to the browser Frame. If the chain ends first,
                // getParent on null throws, leaving c null, so frame becomes null, which the
                // cursor code checks for.
                try {
                        while (c instanceof Frame == false) c = c.getParent();
                } catch (NullPointerException e) {
                        System.out.println("No Frame in Browser");
                        stop();
                }
                frame = (Frame) c;
        }

        /**
         * Creates the animation thread only if none exists, so repeated start calls from the
         * browser don't start a second loop.
         */
        public void start() {
                if (animator == null) {
                        animator = new Thread(this);
                        animator.start();
                }
        }

        /**
         * Clearing animator also ends run's loop, whose condition checks it, and lets start create
         * a fresh thread.
         */
        public void stop() {
                if (animator != null) {
                        animator.stop();
                        animator = null;
                }
        }

        /**
         * Cycles through slots 0 to bannerCount-1. Each pass blocks until that slot's image has
         * loaded or failed, animates it in and holds it for pauseMillis. With no banners the loop
         * never runs and paint keeps the text screen.
         */
        public void run() {
                currentIndex = 0;
                for (visibleIndex = -1; (animator != null) && (bannerCount > 0);) {
                        try { tracker.waitForID(currentIndex); }
                        catch (InterruptedException e) { }
                        playTransition(effectCode); // show current banner
                        pause(pauseMillis); // pause in millisecs
                        // Wraps to slot 0 after the last one, so with 3 banners the order is 0, 1,
                        // 2, 0.
                        if (++currentIndex == bannerCount) currentIndex = 0; }
        }

        /**
         * Animates from the visible banner to currentIndex and in every path ends in refreshView,
         * which resets the drawing fields and marks currentIndex visible.
         */
        public void playTransition(int effect) {
                // The very first banner appears at once, with no effect.
                if (visibleIndex == -1) {
                        refreshView();
                        return; }
                // Random codes are turned into a concrete effect: shuffleAll draws from 1 to 13,
                // shuffle1 from 1 to 4, shuffle2 from 6 to 10 and shuffle3 from 11 to 14. Positive
                // codes pass through unchanged.
                switch (effect) {
                        // check for shuffle
                        case shuffleAllCode: effect =
                                1 + abs(random.nextInt()) % 13; break;
                        case shuffleFirstCode: effect =
                                1 + abs(random.nextInt()) % 4; break;
                        case shuffleSecondCode: effect =
                                6 + abs(random.nextInt()) % 5; break;
                        case shuffleThirdCode: effect =
                                11 + abs(random.nextInt()) % 4; break;
                        default: break; }
                switch (effect) {
                        // perform animation: 1 means iris open, 2 open from left, 3 open
                        // from top, 4 and 5 do the same from center, 6 is an iris effect
                        // with clipping, 7 like 2 but clipping in both directions
                        // 8 like 3 but clipping both ways, 9 like 4 clipping both ways
                        // 10 like 5 clipping both ways, 11 is an horizontal slide,
                        // 12 is a vertical slide, 13 an horizontal close and 14 a
                        // vertical close too
                        case 1: {
                                // Grows a centred clip keeping the banner's aspect ratio, in about
                                // 30 steps. For example, 400x100 gives w=200, h=50 and step 6, and
                                // at i=6 the clip is 12x3 at (194,49). The image is drawn full
                                // size; only the visible area grows.
                                int w = width / 2, h = height / 2;
                                for (int i = 0; i <= w; i += Math.max(1, w / 30)) {
                                        clipX = w - i;
                                        clipY = h - (i * h / w);
                                        clipWidth = 2 * i;
                                        clipHeight = 2 * i * h / w;
                                        repaint();
                                        pause(7); }
                                break; }
                        case 2:
                                // Reveals the new banner from the left edge by widening the clip.
                                clipX = clipY = 0;
                                clipHeight = height;
                                // The step is width/25 but at least 1, so a 500-wide applet
                                // grows the clip 20 pixels a frame.
                                for (int i = 0; i <= width; i += Math.max(1, width / 25)) {
                                        clipWidth = i;
                                        repaint();
                                        pause(8); }
                                break;
                        case 3:
                                // Same reveal from the top, growing the clip's height in about 30
                                // steps.
                                clipX = clipY = 0;
                                clipWidth = width;
                                for (int i = 0; i <= height; i += Math.max(1, height / 30)) {
                                        clipHeight = i;
                                        repaint();
                                        pause(7); }
                                break;
                        case 4: {
                                // Opens the clip horizontally from the centre line out to both
                                // sides.
                                clipY = 0;
                                clipHeight = height;
                                int w = width / 2;
                                for (int i = 0; i <= w; i += Math.max(1, w / 30)) {
                                        clipX = w - i;
                                        clipWidth = 2 * i;
                                        repaint();
                                        pause(7); }
                                break; }
                        case 5: {
                                // Opens the clip vertically from the centre line.
                                clipX = 0;
                                clipWidth = width;
                                int h = height / 2;
                                for (int i = 0; i <= h; i += Math.max(1, h / 30)) {
                                        clipY = h - i;
                                        clipHeight = 2 * i;
                                        repaint();
                                        pause(7); }
                                break; }
                        case 6: {
                                // Unlike case 1, the drawing rectangle follows the clip, so the
                                // whole banner is scaled into the growing centred rectangle. The
                                // saved size and offsets are put back after the loop.
                                int h0 = height, w0 = width;
                                int y0 = offsetY, x0 = offsetX;
                                int w = width / 2, h = height / 2;
                                for (int i = 0; i <= w; i += Math.max(1, w / 21)) {
                                        clipX = w - i;
                                        clipY = h - (i * h / w);
                                        clipWidth = 2 * i;
                                        clipHeight = 2 * i * h / w;
                                        width = clipWidth; height = clipHeight;
                                        offsetX = clipX; offsetY = clipY;
                                        repaint();
                                        pause(10); }
                                height = h0;
                                width = w0;
                                offsetY = y0; // restore vertical offset
                                offsetX = x0; // restore horizontal offset
                                break; }
                        case 7: {
                                // Shrinks width along with the clip, so the banner is drawn
                                // squeezed and stretches out from the left edge to full width.
                                int w0 = width;
                                clipX = clipY = 0;
                                clipHeight = height;
                                for (int i = 0; i <= w0; i += Math.max(1, w0 / 25)) {
                                        width = i;
                                        clipWidth = width;
                                        repaint();
                                        pause(9); }
                                width = w0;
                                break; }
                        case 8: {
                                // Same stretch, from the top edge downward.
                                int h0 = height;
                                clipX = clipY = 0;
                                clipWidth = width;
                                for (int i = 0; i <= h0; i += Math.max(1, h0 / 25)) {
                                        height = i;
                                        clipHeight = height;
                                        repaint();
                                        pause(9); }
                                height = h0;
                                break; }
                        case 9: {
                                // Scales the banner horizontally into a band growing out from the
                                // centre.
                                clipY = 0;
                                clipHeight = height;
                                int w0 = width, x0 = offsetX;
                                int w = width / 2;
                                for (int i = 0; i <= w; i += Math.max(1, w / 21)) {
                                        clipX = w - i;
                                        clipWidth = 2 * i;
                                        width = clipWidth;
                                        offsetX = clipX;
                                        repaint();
                                        pause(10); }
                                width = w0;
                                offsetX = x0;
                                break; }
                        case 10: {
                                // Scales the banner vertically into a band growing out from the
                                // centre.
                                clipX = 0;
                                clipWidth = width;
                                int h0 = height, y0 = offsetY;
                                int h = height / 2;
                                for (int i = 0; i <= h; i += Math.max(1, h / 21)) {
                                        clipY = h - i;
                                        clipHeight = 2 * i;
                                        height = clipHeight;
                                        offsetY = clipY;
                                        repaint();
                                        pause(10); }
                                height = h0;
                                offsetY = y0;
                                break; }
                        case 11:
                                // Slide from left to right: paint, seeing transitioning, draws the
                                // new banner squeezed into 0..transitionPos and the old one into
                                // the rest, in about 20 steps.
                                transitioning = true;
                                transitionType = effect;
                                for (transitionPos = 0; transitionPos <= width;
                                                transitionPos += Math.max(1, width / 20)) {
                                        repaint();
                                        pause(10); }
                                transitioning = false;
                                break;
                        case 12:
                                // Same split from top to bottom, with transitionPos as the
                                // dividing row.
                                transitioning = true;
                                transitionType = effect;
                                for (transitionPos = 0; transitionPos <= height;
                                                transitionPos += Math.max(1, height / 20)) {
                                        repaint();
                                        pause(10); }
                                transitioning = false;
                                break;
                        case 13: {
                                // Moves both the clip and the drawing origin from the right edge
                                // to 0, so the new banner slides in from the right over the old
                                // one. A 400-wide applet moves 20 pixels per step.
                                clipY = 0;
                                clipHeight = height;
                                clipWidth = width;
                                int x0 = offsetX;
                                for (int i = width; i >= 0; i -= Math.max(1, width / 20)) {
                                        clipX = i;
                                        offsetX = i;
                                        repaint();
                                        pause(10); }
                                offsetX = x0;
                                break; }
                        case 14: {
                                // Slides the new banner up from the bottom edge the same way.
                                clipX = 0;
                                clipWidth = width;
                                clipHeight = height;
                                int y0 = offsetY;
                                for (int i = height; i >= 0; i -= Math.max(1, height / 20)) {
                                        clipY = i;
                                        offsetY = i;
                                        repaint();
                                        pause(10); }
                                offsetY = y0;
                                break; }
                        default: break; }
                // all offsets and clip are default here
                refreshView();
        }

        /**
         * Shows the whole of currentIndex's banner and records it as visible. If the pointer is
         * over the applet, it also switches the status text and cursor to match the new banner's
         * text and link.
         */
        void refreshView() {
                clipX = offsetX;
                clipY = offsetY;
                clipWidth = width;
                clipHeight = height;
                repaint();
                visibleIndex = currentIndex;
                if (overBanner) {
                        if (bannerTexts[visibleIndex] != null)
                                showStatus(bannerTexts[visibleIndex]);
                        else showStatus("");
                        if (frame != null)
                                if (bannerUrls[visibleIndex] != null)
                                        frame.setCursor(Frame.HAND_CURSOR);
                                else
                                        frame.setCursor(Frame.DEFAULT_CURSOR); }
        }

        /**
         * Overrides the default update, which clears the applet first, so each repaint changes
         * only the area inside the current clip and leaves the rest of the previous frame in
         * place.
         */
        public synchronized void update(Graphics g) {
                g.clipRect(clipX, clipY, clipWidth, clipHeight);
                paint(g);
        }

        /**
         * Picks one of four views: a two-image split during effects 11 and 12, the current banner
         * once its image has loaded, the previously visible banner while the next one is still
         * loading, or a text screen before any banner is shown.
         */
        public void paint(Graphics g) {
                if (transitioning && tracker.checkID(currentIndex) && visibleIndex != -1) {
                        switch (transitionType) {
                                case 11:
                                        // The new banner is stretched into the left part up to
                                        // transitionPos and the old one into the right part, so
                                        // together they fill the full width.
                                        offscreenGraphics.drawImage(bannerImages[currentIndex],
                                                0, 0, transitionPos, height, this);
                                        offscreenGraphics.drawImage(bannerImages[visibleIndex],
                                                transitionPos, 0, width - transitionPos, height, this);
                                        break;
                                case 12:
                                        offscreenGraphics.drawImage(bannerImages[currentIndex],
                                                0, 0, width, transitionPos, this);
                                        offscreenGraphics.drawImage(bannerImages[visibleIndex],
                                                0, transitionPos, width, height - transitionPos, this);
                                        break;
                                default: break; }
                        g.drawImage(offscreenImage, 0, 0, this); }
                else if (!transitioning && bannerCount > 0
                                && tracker.checkID(currentIndex)) {
                        // Drawn at the current offset and size, which effects 6 to 10 shrink; what
                        // surrounds it in the buffer is the previous frame.
                        offscreenGraphics.drawImage(bannerImages[currentIndex],
                                offsetX, offsetY, width, height, this);
                        g.drawImage(offscreenImage, 0, 0, this);
                        return; }
                else if (visibleIndex != -1)
                        g.drawImage(bannerImages[visibleIndex], offsetX, offsetY, width, height, this);
                else {
                        g.setFont(new Font("Helvetica", Font.BOLD, 12));
                        g.drawString(title, 5, 20);
                        g.drawString(commercialWarning, 5, 35);
                        // bannerCount tells whether images are still pending or none were
                        // configured.
                        if (bannerCount > 0)
                                g.drawString("Loading graphics...", 5, 50);
                        else g.drawString("Nothing to load.", 5, 50); }
        }

        /**
         * An interruption ends the sleep early and is otherwise ignored.
         */
        public void pause(long millis) {
                try { Thread.sleep(millis); }
                catch (InterruptedException e) { }
        }

        /**
         * Once a banner is visible, a click opens its link, in the named target window if winN was
         * set, but only after its image has loaded. Before any banner is shown, a click opens
         * homeUrl. Returning true marks the event as handled.
         */
        public boolean mouseDown(Event ev, int x, int y) {
                if (visibleIndex != -1) {
                        if (tracker.checkID(visibleIndex) && bannerUrls[visibleIndex] != null)
                                if (bannerTargets[visibleIndex] != null)
                                        getAppletContext().showDocument(bannerUrls[visibleIndex],
                                                bannerTargets[visibleIndex]);
                                else
                                        getAppletContext().showDocument(bannerUrls[visibleIndex]); }
                else if (homeUrl != null)
                        getAppletContext().showDocument(homeUrl);
                return true;
        }

        /**
         * Shows the visible banner's text, or an empty status if it has none, and the hand cursor
         * if it links somewhere. overBanner lets refreshView keep these current as banners change.
         */
        public boolean mouseEnter(Event ev, int x, int y) {
                if (visibleIndex != -1) {
                        if (bannerUrls[visibleIndex] != null && frame != null)
                                frame.setCursor(Frame.HAND_CURSOR);
                        if (bannerTexts[visibleIndex] != null)
                                showStatus(bannerTexts[visibleIndex]);
                        else showStatus(""); }
                else showStatus(defaultStatus);
                overBanner = true;
                return true;
        }

        /**
         * Clears the status text, puts back the default cursor and stops refreshView from changing
         * the status and cursor.
         */
        public boolean mouseExit(Event ev, int x, int y) {
                showStatus("");
                if (frame != null) frame.setCursor(Frame.DEFAULT_CURSOR);
                overBanner = false;
                return true;
        }

        /**
         * Returned to the browser or viewer as the applet's description.
         */
        public String getAppletInfo() {
                return versionInfo;
        }

        /**
         * Describes the accepted parameters as name, type and description triples, in the form
         * Applet.getParameterInfo expects.
         */
        public String[][] getParameterInfo() {
                return new String[][] {
                        { "Effect", "integer or string",
                                "transition effect (1 - 14 or \"shuffle[1-3]\" or \"none\")" },
                        { "Order", "string",
                                "banner order. Can be \"shuffle\" or missing to reflect " +
                                "the order of the applet parameters" },
                        { "Pause", "long", "pause between banners (in millisecs)" },
                        { "image1-n", "string",
                                "gif or jpeg to show" },
                        { "url1-n", "url",
                                "url to load when the user clicks" },
                        { "text1-n", "string",
                                "text to display when the mouse enters this ad" },
                        { "win1-n", "string",
                                "target window or frame. If missing, current window is assumed." } };
        }

        /**
         * Fills shuffleOrder[0..count-1] with a random permutation of 0..count-1 by rejection:
         * each position keeps drawing until it gets a number not yet used. With count 0 nothing
         * happens.
         */
        void shuffleBanners(int count) {
        // mix the images
                int i = 0, r, j;
                boolean repeated;
                while (i < count) {
                        do {
                                r = abs(random.nextInt()) % count;
                                for (j = 0, repeated = false; j < i; j++)
                                        if (shuffleOrder[j] == r) {
                                                repeated = true;
                                                break; } }
                        while (repeated); // don't allow repetions
                        // With no repeat found, the inner loop ran to its end, so j equals i here
                        // and r goes into the next free position.
                        shuffleOrder[j] = r;
                        i++; }
        }

        /**
         * Negates negative values; used before % on random ints.
         */
        int abs(int i) {
                return i >= 0 ? i : -i;
        }

}

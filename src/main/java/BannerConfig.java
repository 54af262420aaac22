/*
 * Supplies banner settings by name, either from the applet's own parameters or from a text file
 * read once in the constructor. Each file line starts with a keyword and a space. An image line
 * opens the next numbered banner, and the url, text and win lines after it attach to that same
 * number. getParameter maps names such as image3 or url3 back to those numbered slots, so
 * Advertiser reads both sources the same way.
 */
import java.applet.Applet;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class BannerConfig {
        static final int maxParams = 50;
        private Applet applet;
    /**
     * False when no file name is given; getParameter then passes names straight to the applet.
     */
    private boolean useConfigFile;
    private String effectValue, orderValue, pauseValue;
        // Index 0 holds lines before the first image and 1 to maxParams the images. The image
        // index after those stays null, to end Advertiser's count of the banners.
    private String imageValues[] = new String[maxParams + 2];
    private String urlValues[] = new String [maxParams + 1];
    private String textValues[] = new String [maxParams + 1];
        private String winValues[] = new String[maxParams + 1];
    /**
     * Number of the latest image line. url, text and win lines are stored under it, and any that
     * come before the first image go to index 0, which Advertiser never reads.
     */
    private int count;

        public BannerConfig(String filename, Applet a) {
        String inputLine;
                applet = a;
                if (filename == null) useConfigFile = false;
                else {
                        useConfigFile = true;
                        effectValue = orderValue = pauseValue = null;
                        for (int i = 0; i < maxParams; i++) {
                                imageValues[i] = urlValues[i] = textValues[i] =
                                        winValues[i] = null; }
                        count = 0;
            // A bad address or a read error is printed and keeps whatever was read so far; with
            // nothing read, Advertiser counts no banners.
            try { URL url;
                                // A leading slash means a path on the code base's host and port
                                // over http; any other name is resolved against the page's
                                // address.
                                if (filename.charAt(0) == '/')
                                        url = new URL("http", a.getCodeBase().getHost(), a.getCodeBase().getPort(), filename);
                                else
                                        url = new URL(a.getDocumentBase(), filename);
                                // The finally block closes the stream even if reading fails
                                // partway.
                                DataInputStream in = new DataInputStream(url.openStream());
                                try {
                // For example, the lines image a.gif, url x.html, image b.gif set image1, url1 and
                // image2. Lines with any other keyword are skipped.
                while ((inputLine = in.readLine()) != null)
                    if (inputLine.startsWith("Effect ")) effectValue = new String(inputLine.substring(7));
                                        else if (inputLine.startsWith("Order ")) orderValue = new String(inputLine.substring(6));
                                        else if (inputLine.startsWith("Pause ")) pauseValue = new String(inputLine.substring(6));
                                        else if (inputLine.startsWith("image ")) imageValues[++count] = new String(inputLine.substring(6));
                                        else if (inputLine.startsWith("url ")) urlValues[count] = new String(inputLine.substring(4));
                                        else if (inputLine.startsWith("text ")) textValues[count] = new String(inputLine.substring(5));
                                        else if (inputLine.startsWith("win ")) winValues[count] = new String(inputLine.substring(4));
                                } finally { in.close(); } }
            catch (MalformedURLException e) { System.out.println("MalformedURLException: " + e); }
            catch (IOException e) { System.out.println("IOException: " + e); }}
        }

        /**
         * Effect, Order and Pause are matched exactly; other names are matched by prefix, with the
         * rest parsed as the index, so text12 reads textValues[12]. Unknown names give null.
         */
        public String getParameter(String name) {
                if (!useConfigFile) return applet.getParameter(name);
                if (name.equals("Effect")) return effectValue;
                if (name.equals("Order")) return orderValue;
                if (name.equals("Pause")) return pauseValue;
                if (name.startsWith("image")) return imageValues[Integer.valueOf(name.substring(5)).intValue()];
                if (name.startsWith("url")) return urlValues[Integer.valueOf(name.substring(3)).intValue()];
                if (name.startsWith("text")) return textValues[Integer.valueOf(name.substring(4)).intValue()];
                if (name.startsWith("win")) return winValues[Integer.valueOf(name.substring(3)).intValue()];
                else return null; }
}

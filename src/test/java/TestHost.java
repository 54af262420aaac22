import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * The tests' applet host: parameters, a code base and page in a temporary folder of small
 * banner images, and a record of the showDocument and showStatus calls.
 */
class TestHost implements AppletStub, AppletContext {
        // No effect's steps end exactly on these sizes, so an effect that fails to restore its
        // offset or size shows.
        static final int width = 131, height = 91;
        Map<String, String> params = new HashMap<String, String>();
        URL codeBase, documentBase;
        List<String> documents = new ArrayList<String>();
        List<String> statuses = new ArrayList<String>();
        Frame frame = new Frame();

        /**
         * Writes b1.png to b5.png, each of its own colour, into folder.
         */
        TestHost(File folder) throws Exception {
                for (int i = 1; i <= 5; i++) {
                        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                        Graphics g = image.getGraphics();
                        g.setColor(new Color(40 * i, 255 - 40 * i, 100));
                        g.fillRect(0, 0, width, height);
                        ImageIO.write(image, "png", new File(folder, "b" + i + ".png")); }
                codeBase = folder.toURI().toURL();
                documentBase = new URL(codeBase, "page.html");
        }

        /**
         * Sets the parameters from name, value pairs, puts a new Advertiser in the Frame and inits it.
         */
        Advertiser init(String... nameValues) {
                for (int i = 0; i < nameValues.length; i += 2) params.put(nameValues[i], nameValues[i + 1]);
                Advertiser a = new Advertiser();
                a.setStub(this);
                frame.setLayout(null);
                frame.add(a);
                a.setBounds(0, 0, width, height);
                frame.addNotify();
                a.init();
                return a;
        }

        public boolean isActive() { return true; }
        public URL getDocumentBase() { return documentBase; }
        public URL getCodeBase() { return codeBase; }
        public String getParameter(String name) { return params.get(name); }
        public AppletContext getAppletContext() { return this; }
        public void appletResize(int w, int h) { }

        public AudioClip getAudioClip(URL url) { return null; }
        public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
        public Applet getApplet(String name) { return null; }
        public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
        public void showDocument(URL url) { documents.add(url.toString()); }
        public void showDocument(URL url, String target) { documents.add(url + " in " + target); }
        public void showStatus(String status) { statuses.add(status); }
        public void setStream(String key, InputStream stream) { }
        public InputStream getStream(String key) { return null; }
        public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}

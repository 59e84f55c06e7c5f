// Stand-in for the director console's browser launcher (com.syrerio.twg.guilibs.BrowserLauncher):
// opens a URL in the desktop's browser.
package com.syrerio.twg.guilibs;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class BrowserLauncher {

    /** @throws IOException if there is no desktop browser or it cannot open the URL */
    public static void launchURL(String url) throws IOException {
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            throw new IOException("no browser to open " + url);
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (URISyntaxException e) {
            throw new IOException(url + ": " + e.getMessage());
        }
    }
}

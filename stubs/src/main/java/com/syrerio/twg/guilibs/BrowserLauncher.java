// Stand-in for the director console's browser launcher (com.syrerio.twg.guilibs.BrowserLauncher):
// opens a URL in the desktop's browser; where there is none, loads the page as a browser does and
// prints "browser <url>: <response code> <page title>".
package com.syrerio.twg.guilibs;

import java.awt.Desktop;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrowserLauncher {

    /** @throws IOException if the desktop's browser cannot open the URL or, without one, the page does not load */
    public static void launchURL(String url) throws IOException {
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = page.getInputStream()) {
                Matcher title = Pattern.compile("<title>\\s*([^<]*?)\\s*</title>", Pattern.CASE_INSENSITIVE)
                        .matcher(new String(in.readAllBytes(), "UTF-8"));
                System.out.println("browser " + url + ": " + page.getResponseCode() + (title.find() ? " " + title.group(1) : ""));
            }
            return;
        }
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (URISyntaxException e) {
            throw new IOException(url + ": " + e.getMessage());
        }
    }
}

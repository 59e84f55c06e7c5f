/*
 * Stand-in for the help system of the Eclipse platform run on its own: the help pages are files
 * under the "-eclipseHome" folder; displaying one opens it in the desktop's browser.
 */
package org.eclipse.help.standalone;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

public class Help {

    private File home;
    private boolean started;

    /**
     * @param options "-eclipseHome" and the folder of the help, among others
     */
    public Help(String[] options) {
        for (int i = 0; options != null && i + 1 < options.length; i++) {
            if ("-eclipseHome".equals(options[i])) {
                home = new File(options[i + 1]);
            }
        }
    }

    /**
     * @throws Exception if the help folder does not exist
     */
    public void start() throws Exception {
        if (home == null || !home.isDirectory()) {
            throw new IOException("No help folder " + home);
        }
        started = true;
    }

    public void shutdown() throws Exception {
        started = false;
    }

    /** Shows the first page of the help. */
    public void displayHelp() throws Exception {
        displayHelp("index.html");
    }

    /**
     * Shows a page of the help, by its path under the help folder.
     * @throws Exception if the help is not started, the page does not exist or there is no browser
     */
    public void displayHelp(String href) throws Exception {
        if (!started) {
            throw new IllegalStateException("The help system is not started");
        }
        File page = new File(home, href.startsWith("/") ? href.substring(1) : href);
        if (!page.isFile()) {
            throw new IOException("No help page " + page);
        }
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            throw new IOException("No browser to show " + page);
        }
        Desktop.getDesktop().browse(page.toURI());
    }
}

// Stand-in for the director console's main window (com.syrerio.twg.console.TWGMainGUI): the one
// console of the process, with the signed-on user and the window attributes its panels colour
// themselves with; panels register to hear of attribute changes.
package com.syrerio.twg.console;

import com.syrerio.twg.guilibs.WindowAttributeListener;
import com.syrerio.twg.guilibs.WindowAttributes;

import java.util.ArrayList;
import java.util.List;

public class TWGMainGUI {

    private static TWGMainGUI mainConsole;

    private final String userID;
    private final WindowAttributes attributes = new WindowAttributes();
    private final List listeners = new ArrayList();

    private TWGMainGUI(String userID) {
        this.userID = userID;
    }

    /** The console, opened on first use for the user the process runs as. */
    public static synchronized TWGMainGUI getMainConsole() {
        if (mainConsole == null)
            mainConsole = new TWGMainGUI(System.getProperty("user.name"));
        return mainConsole;
    }

    public String getUserID() {
        return userID;
    }

    public synchronized WindowAttributes getWindowAttributes() {
        return attributes;
    }

    public synchronized void addWindowAttributeChangeListener(WindowAttributeListener listener) {
        listeners.add(listener);
    }
}

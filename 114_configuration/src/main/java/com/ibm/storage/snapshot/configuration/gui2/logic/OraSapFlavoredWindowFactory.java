/*
 * Window factory for the Oracle-with-SAP flavor, which FlavoredWindowFactory.getInstance creates
 * for ORASAPFLAVOR. Its protected constructor limits creation to the package and to subclasses.
 */
package com.ibm.storage.snapshot.configuration.gui2.logic;

import com.ibm.storage.snapshot.configuration.gui2.windows.WelcomeWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.orasap.WelcomeWindowOraSap;

public class OraSapFlavoredWindowFactory extends FlavoredWindowFactory {
    protected OraSapFlavoredWindowFactory() {
        super();
    }

    @Override
    public WelcomeWindow createWelcomeWindow () {
        return new WelcomeWindowOraSap();
    }
}

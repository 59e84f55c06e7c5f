/*
 * Window factory for the plain Oracle flavor, which FlavoredWindowFactory.getInstance picks for
 * ORAFLAVOR. It builds the plain-Oracle welcome window.
 */
package com.ibm.storage.snapshot.configuration.gui2.logic;

import com.ibm.storage.snapshot.configuration.gui2.windows.WelcomeWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.oraplain.WelcomeWindowOraPlain;

public class OraPlainFlavoredWindowFactory extends FlavoredWindowFactory {
    @Override
    public WelcomeWindow createWelcomeWindow () {
        return new WelcomeWindowOraPlain();
    }
}

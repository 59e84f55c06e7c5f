/*
 * Lazily chooses one window factory for the whole process from the current SPS flavor, then
 * creates that flavor's welcome window. The factory is created under a lock on the class and
 * reused on every later call.
 */
package com.ibm.storage.snapshot.configuration.gui2.logic;

import com.ibm.storage.snapshot.configuration.gui2.windows.WelcomeWindow;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.CurrentSPSFlavor;

public abstract class FlavoredWindowFactory {
    private static FlavoredWindowFactory instance;

    protected FlavoredWindowFactory() {
    }

    public static FlavoredWindowFactory getInstance () {
        synchronized (FlavoredWindowFactory.class) {
            if (instance == null) {
                switch (CurrentSPSFlavor.getSpsFlavor()) {
                    case ORASAPFLAVOR : instance = new OraSapFlavoredWindowFactory();
                    break;
                    case ORAFLAVOR : instance = new OraPlainFlavoredWindowFactory();
                    break;
                    // Any flavor other than the two handled ones throws IllegalStateException.
                    // Because instance stays null, the next call tries again.
                    default : throw new IllegalStateException();
                }
            }
        }

        return instance;
    }

    public abstract WelcomeWindow createWelcomeWindow ();
}

// Stand-in for the director console's interface com.syrerio.twg.guilibs.TWGCheckPanelInfo: a
// settings panel the console asks, before its dialog closes, to check and keep its data.
package com.syrerio.twg.guilibs;

public interface TWGCheckPanelInfo {
    /** Checks and stores the panel's data; false keeps the dialog open. */
    boolean verifyOnClose();
}

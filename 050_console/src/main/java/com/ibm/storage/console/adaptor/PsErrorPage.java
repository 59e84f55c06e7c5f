/*
 * Builds an error page that holds one message box, in the user's locale, showing the generic
 * COMMON_UNKNOWN_ERROR message with its close link hidden; PsAdaptor shows it when rendering fails
 * or no first page class is configured.
 */
package com.ibm.storage.console.adaptor;

import com.ibm.storage.console.gui.ConsoleMessageBox;
import com.ibm.storage.console.util.SsgLogUtilities;

public class PsErrorPage extends SsgPsPage
{
    public static final String CLASSNAME = "com.ibm.storage.console.adaptor.PsErrorPage";
    public static final String PAGE_EXCEPTION_TAG = "PsErrorPage.exception";

    /**
     * Create the page
     */
    public void create()
    {
        SsgLogUtilities.logEntry(this, "create()", null);
        ConsoleMessageBox m_errBox = new ConsoleMessageBox(
                    "com.ibm.storage.console.message.f2c_GuiFrameworkMessageResources_1tcpp9", getUser().getLocale());
        this.add(m_errBox);
        m_errBox.addMessage("COMMON_UNKNOWN_ERROR");
        m_errBox.setCloseLinkVisible(false);
        SsgLogUtilities.logExit(this, "create", null);
    }
}

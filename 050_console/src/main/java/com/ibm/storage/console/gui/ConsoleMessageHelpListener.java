package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.console.User;
import com.ibm.storage.console.adaptor.SsgPsPage;

/**
 * Command listener that shows the help for a message on a console page.
 */
public class ConsoleMessageHelpListener implements ICommandListener
{
	private SsgPsPage m_page = null;
	private User m_user = null;

    /**
     * Constructor
     * @param user The console user.
     * @param page The page showing the message.
     */
    public ConsoleMessageHelpListener(User user, SsgPsPage page)
    {
        // Neither argument is checked here, and commandPerformed dereferences both.
        m_user = user;
    	m_page = page;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
     */
    public void commandPerformed(CommandEvent ce)
    {
        // Set the message help on the page; if the work area shows the help, toggle the taskbar button
        // and mark the taskbar and reload page for refresh.
        m_page.setMessageHelp(ce.getCommandName());

        // Only when the work area actually shows the help is the taskbar button toggled, and the
        // taskbar and reload page marked dirty so they render again.
        if (m_user.getConsolePage().getWorkAreaPage().showHelp())
        {
            m_user.getConsolePage().getTaskbar().toggleTaButton();
            m_user.getConsolePage().getTaskbar().setDirty(true);
            m_user.getConsolePage().getReloadPage().setDirty(true);       	
        }
    }
}

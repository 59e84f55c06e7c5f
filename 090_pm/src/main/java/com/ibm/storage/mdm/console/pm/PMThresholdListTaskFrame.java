package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPanel;

import java.awt.Dimension;

/**
 * Task frame that hosts the threshold list panel.
 */
public class PMThresholdListTaskFrame extends PMTaskFrame 
{

    /**
     * Gets the initial size of the frame.
     * 
     * @return Dimension of feasible frame size
     */
    public Dimension getFrameSize()
    {
        return new Dimension(900, 400);
    }


    /**
     * Initializes the panel
     *
     * @return true if successful, false otherwise
     * @exception ConsoleException error exception
     */
    public boolean panelInit() throws ConsoleException
    {
        String methodName = "panelInit( )";
        Enter(methodName);
        // Base initialisation runs before the panel is constructed.
        super.init();
        // Create a new instance of the task panel
        try {
            m_panel = new PMThresholdListPanel(getDeviceInfo(), getAllDeviceInfo());
        } catch (PMConsoleException e) {
            D(methodName, e);
            // On failure the error is shown and false is returned. m_panel stays null and Exit is
            // not logged.
            PMConsoleMsgBoxPanel pmcePanel = new PMConsoleMsgBoxPanel(getPackage(), e, getUserContext(), null);
            pmcePanel.invoke();
            return false ;
        } 
        Exit(methodName);
        return true;
    }
    
    /**
     * Returns the panel of this task frame.
     *
     * @return Panel
     */
    protected MdmPanel getPanel()
    {
        // This is null until panelInit succeeds.
        return m_panel;
    }

    // The main panel of this taskframe
    private PMThresholdListPanel m_panel = null;
    
}

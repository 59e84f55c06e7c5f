/*
 * Pairs an action string with the MdmPanel it concerns; both are set once in the constructor and
 * only read afterward.
 */
package com.ibm.storage.mdm.console.cmn;

public class ConsolePanelActionEvent
{
    
    public ConsolePanelActionEvent(String action, MdmPanel panel)
    {
        m_action = action;
        m_panel = panel;
    }
    
    public String getAction()
    {
        return m_action;
    }
    
    public MdmPanel getPanel()
    {
        return m_panel;
    }
    
    private MdmPanel m_panel;
    private String m_action;
}

package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.ui.framework.DataBean;

import java.awt.Dimension;

/**
 * This task frame shows the panel for copying threshold properties
 * to other devices.
 */
public class ThresholdCopyTaskFrame extends PMTaskFrame
{

    /**
     * The constructor just needs to pass on model and operation data to the panel
     */
    public ThresholdCopyTaskFrame(
        DataBean bean,
        DataBean deviceBean,
        MdmUserTaskManager utm)
        throws ConsoleException
    {
        String methodName =
            "ThresholdCopyTaskFrame( DataBean, DataBean, MdmUserTaskManager )";
        Enter(methodName);
        m_panel = new ThresholdCopyPanel(bean, deviceBean, utm);
        try {
	    	m_panel.initPanel();
        } catch ( ConsoleException e) {
        	D( methodName, e );
        	throw e;
        }
        Exit(methodName);
    } //constructor

    public Dimension getFrameSize()
    {
        return new Dimension(400, 300);
    }

    public boolean panelInit() throws ConsoleException
    {
        return true;
    }

    /**
     *  @return MDMPanel
     * @generated
     */
    protected MdmPanel getPanel()
    {
        return this.m_panel;
    }

    /**
     *@generated
     */
    private ThresholdCopyPanel m_panel = null;

} //final ThresholdCopyTaskFrame

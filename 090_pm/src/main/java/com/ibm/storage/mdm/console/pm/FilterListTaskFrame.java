package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;

import java.awt.Dimension;

public class FilterListTaskFrame extends PMTaskFrame
{
	private PMPanel m_panel = null;
	public FilterListTaskFrame(PMThresholdInfoBean bean)
		throws ConsoleException
	{
		// The panel is built and initialized here, so a failed filter lookup stops frame creation
		// with its exception.
		m_panel = new FilterListPanel(bean);
		m_panel.initPanel();
	}
	/**
	 * Returns the recommended size of the panel to be
	 * used.  The frame will size itself to the smaller
	 * of these dimensions or the size of the desktop
	 * if the panel returns a dimension larger than the
	 * desktop.
	 */
	public Dimension getFrameSize()
	{
		return new Dimension(400, 200);
	}
	/**
	 * panel initialization, always succeeds
	 *
	 * @return boolean
	 */
	public boolean panelInit() throws ConsoleException
	{
		// Nothing is left to do, because the constructor already initialized the panel.
		boolean rc = true;
		return rc;
	}
	/**
	 * get the panel to show in the frame
	 *
	 * @return MdmPanel
	 */
	protected MdmPanel getPanel()
	{
		return m_panel;
	}
}

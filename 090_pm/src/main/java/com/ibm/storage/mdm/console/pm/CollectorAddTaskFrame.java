package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;

import java.awt.Dimension;

/**
 * Task's Frame for adding devices into a collector.
 */
public class CollectorAddTaskFrame extends PMTaskFrame
{
	/**
    *
    * Constructor.
    *
    * @param     bean   The bean used by the panel.
    * @param     utm    The parent user task manager.
    */
	public CollectorAddTaskFrame( CollectorCreateBean bean, MdmUserTaskManager utm)
	throws ConsoleException 
	{
		String methodName = "CollectorAddTaskFrame( CollectorCreateBean, MdmUserTaskManager )";
		Enter( methodName );
		// The panel is created and initialized in the constructor. If initPanel fails, the
		// exception is logged and rethrown, and no frame is built.
		m_panel = new CollectorAddPanel( bean, utm );
		
		try
		{
			m_panel.initPanel();
		}
		catch ( ConsoleException e )
		{
			D( methodName, e );
			throw( e );
		}

		Exit( methodName );
	}
	
	/**
    * Returns the size of the frame.
    *
    * @return The frame size.
    */
	public Dimension getFrameSize( )
	{
		// The size is fixed at 400 by 400, whatever the table contents.
		return new Dimension( 400, 400 );
	}
	
	/**
    * Only for implementation, not required to add any process in it.
    *
    * @return  True
    */
	public boolean panelInit( )
	throws ConsoleException
	{
		// Nothing to do here; all initialization happens in the constructor.
		boolean rc = true;

		return rc;
	}

	/**
    * Returns the MdmPanel.
    *
    * @return The MdmPanel.
    */
	protected MdmPanel getPanel( )
	{
		return m_panel;
	}
	
	// instance variables
	private PMPanel m_panel = null;
}

package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Creates m_volQty volumes of m_volSizeBytes each, then assigns every created volume to each
 * selected host port. As an UpdateOpsListener it refreshes the updates table when ops change.
 */
public class DmCreateVolumeCmd implements UpdateOpsListener
{
	private DmMultiPanel							m_parentPanel;
	private DmVolumesCreationUpdatePanel			m_updatePanel;
	private DmVolumesUpdateBean						m_updateBean;
	private Locale				m_locale;
	private MdmPkg				m_pkg;
	protected UIDevice 			m_device;
	private UIArray				m_array;
	private UserTaskManager     m_updateUtm;

	private long				m_volQty;
	private long				m_volSizeBytes;
	private ValueDescriptor[]	m_portWWPNs;

	public DmCreateVolumeCmd(DmMultiPanel parentPanel, UIDevice device, UIArray array, long volQty, long volSizeBytes, ValueDescriptor[] portWWPNs)
	{
		m_parentPanel = parentPanel;
		m_pkg = parentPanel.getPackage();
		m_locale = parentPanel.getUserContext().getLocale();
		m_device = device;
		m_array = array;
		m_volQty = volQty;
		m_volSizeBytes = volSizeBytes;
		m_portWWPNs = portWWPNs;
	}


	public UserTaskManager getUpdatesPanelUtm()
	{
		return m_updateUtm;
	}  // end getUpdatesPanelUtm()

	
	public class CreateVolumeCmdResult
	{
		private Vector m_createVolOps;
		private Vector m_assignHostOps;
		private Vector m_createdVolumes;

		public Vector getCreatedVolumes()
		{
			return m_createdVolumes;
		}  // end getCreatedVolumes()
		
		/**
		 * True as soon as any assignment op reports status 3. False when no assignments were
		 * built.
		 */
		public boolean anyAssignmentSucceded()
		{
			if (m_assignHostOps == null)
				return false;
			else
			{	
				for (int i = 0; i < m_assignHostOps.size(); ++i)
				{
					if ( ((AssignHostPortOp) m_assignHostOps.get(i)).getStatus() 
							== 3)
						return true;
					
				}  // end for each assignment op
				return false;
			}  // end else m_assignHostOps is not null
		}  // end anyAssignmentSucceded()

		public String toString()
		{
			StringBuffer sb = new StringBuffer();
			sb.append("creation results = ");
			sb.append(m_createVolOps);
			sb.append("; assignment results = ");
			sb.append(m_assignHostOps);

			return sb.toString();
		}  // end toString()
	}  // end nested class CreateVolumeCmdResult
	
	/**
	 * Execute the creation command, and then assign the created volume to the selected ports.  It also tells
	 * the table of operations to update.  
	 * @return a CreateVolumeCmdResult which indicates the status of the overall creation and assignment task
	 * @throws ConsoleException
	 */
	public CreateVolumeCmdResult execute() throws ConsoleException
	{
		String methodName = "execute()";
		DMDefaultLogger.logEntry(this, methodName);

		// create a new bean to use with the Updates panel table.

		m_updateBean = new DmVolumesUpdateBean(true, false, false, true);
		// The bean is loaded before the panel is requested because getSubPanel binds it to the new
		// panel.
		m_updateBean.load(m_pkg, m_locale);
		m_updateBean.setDevice(m_device);
		m_updateBean.updateLabelText(this.getUpdatesLabelText());

		// create the update panel.

		MdmMultiPanel updatesMultiPanel =
			m_parentPanel.getSubPanel(
				"com.ibm.storage.mdm.console.dm.auiml.DmVolumesCreationUpdatePanel",
				"DmUpdatesPanel",
				"update action",
				DmVolumesCreationUpdatePanel.class,
				null,
				m_updateBean,
				false);
		// Refresh callbacks that arrive before m_updatePanel is assigned are ignored by
		// attemptTableRefresh.
		m_updateBean.setUpdateOpsListener(this);
		m_parentPanel.showSubPanel(updatesMultiPanel, m_parentPanel.getUtm());
		m_updatePanel = (DmVolumesCreationUpdatePanel) updatesMultiPanel;

		
		// get the # of selected ports to assign to each volume as previously selected in the attributes panel
		int numSelections = (m_portWWPNs != null ? m_portWWPNs.length : 0);


		// verify that we really have a utm before execution proceeds
		try {
			m_updateUtm = m_updatePanel.getUtm();
		} catch (ConsoleException ex) {
			DMDefaultLogger.logDebug(this, methodName, ex);
			DMDefaultLogger.logDebug(this, methodName, "ERROR create volume update panel utm is null");
			throw ex;
		}  // end catch

		// do the task

		UIVolume createdVolume = null;
		Vector assignOps = null;
		int i = 0;
		CreateVolumeCmdResult result = new CreateVolumeCmdResult();

		// create volume creation ops to pass in, and fill in the total ops source, and
		// then pass them to create volumes.
		
		result.m_createVolOps = new Vector((int) m_volQty);
		
		for (i = 0; i < m_volQty; ++i )
		{
			result.m_createVolOps.addElement(new CreateVolumeOp(m_device));
		}  // end for i = to # of volumes
		
		
		m_updateBean.updateOps(result.m_createVolOps);

		// create the volumes
		try 
		{
			result.m_createdVolumes = this.createVolumes(result.m_createVolOps);
		}  // end try DMConsoleExceptions are thrown from this call
		catch (DMConsoleException dmcex)
		{
			DMDefaultLogger.logDebug(this, methodName, dmcex);
			DMDefaultLogger.logExit(this, methodName);
			throw dmcex;
		}  // end catch

		
		// if exceptions were not thrown, check the return list of created volumes
		if (result.m_createdVolumes != null && numSelections > 0)
		{
			// construct the assignOps
			result.m_assignHostOps = new Vector();
			
			// The port descriptor name is the WWPN passed to the device, and its title is the
			// label shown on each op.
			String[] hostPortWWPNs = new String[numSelections];
			for (i = 0; i < numSelections; ++i )
				hostPortWWPNs[i] = m_portWWPNs[i].getName();

			for (i = 0; i < result.m_createdVolumes.size(); ++i)
			{
				String portUIName = null;
				createdVolume = (UIVolume) result.m_createdVolumes.elementAt(i);
				// One op per port for each volume. For example, 3 volumes and 2 ports give 6
				// assignment ops.
				assignOps = new Vector(numSelections);

				for (int k = 0; k < numSelections; ++k)
				{
					portUIName = m_portWWPNs[k].getTitle();
					assignOps.addElement(new AssignHostPortOp(m_device, createdVolume, m_device, portUIName));	
				}  // end for each port to connect the volume to
				
				
				// The ops are registered with the bean before assignHostPorts so their status
				// changes reach the table.
				m_updateBean.updateOps(assignOps);
				createdVolume.assignHostPorts(hostPortWWPNs, assignOps);
				result.m_assignHostOps.addAll(assignOps);
			}  // end for each created volume
			
		}  // end if we created some volumes, and they should be hooked to some hosts


		
		DMDefaultLogger.logDebug(this, methodName, "Create command result = " + result);
		DMDefaultLogger.logExit(this, methodName);
		return result;
	}  // end execute()

	
	public void refreshUpdateOps()
	{
		attemptTableRefresh();
	}  // end refreshUpdateOps()
	

	protected UIArray getArray()
	{
		return m_array;
	}  // end getArray()

	protected UIDevice getDevice()
	{
		return m_device;
	}  // end getDevice()


	protected String getUpdatesLabelText()
	{
		return "VOLUMES_CREATION_UPDATE_TEXT";
	}  // end getUpdatesLabelText()

	protected int getVolQty()
	{
		return (int) m_volQty;
	}  // end getVolQty()

	protected long getVolSize()
	{
		return m_volSizeBytes;
	}  // end getVolSize()

	/**
	 * Creates the volumes on the device, reporting progress through the given creation ops.
	 * Kept as a separate method so subclasses can create the volumes differently.
	 */
	protected Vector createVolumes(List createVolOps)  throws ConsoleException
	{
		return m_device.createVolumes(m_array, m_volSizeBytes, (int) m_volQty, createVolOps);
	}  // end createVolumes()

	
	// +++++++++++++++++++++++++
	// + P R I V A T E   M E T H 
	// +++++++++++++++++++++++++++++++
	
	private void attemptTableRefresh()
	{
		String methodName = "attemptTableRefresh( )";
		DMDefaultLogger.logEntry(this, methodName);
		
		if (m_updatePanel != null)
			m_updatePanel.refreshTable();
		
		DMDefaultLogger.logExit(this, methodName);
	}  // end attemptTableRefresh()

	
	

}

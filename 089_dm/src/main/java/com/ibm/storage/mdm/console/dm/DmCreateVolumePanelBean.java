/*
 * Backs the create-volume panel for one disk array. The constructor seeds one volume of size "1".
 * loadFromStore replaces null values with empty ones, fixes the unit to GB, then loads RAID
 * levels, the arrays at the chosen level, and the host ports. getVolumespaceSizeIfInadequate
 * checks the total requested bytes against the selected array's free space.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Hashtable;

public class DmCreateVolumePanelBean extends DmCreateVolumeBean
	implements TaskActionListener,
	DataBean {

		private String m_MOKey = null;

		private ValueDescriptor m_vdHostAttachment[];
		private ValueDescriptor m_vdHostAttachmentSelection[];

		/**
		 * With the GB unit that loadFromStore sets, these defaults request one volume of
		 * 1,000,000,000 bytes.
		 */
		public DmCreateVolumePanelBean(UIDiskArray diskArray, String moKey){	
			this.setUIDevice(diskArray);
			this.setVolumeQuantity(1d);
			this.setRequestedVolumeSize("1");
			this.setMOKey(moKey);
		}
		public void setHostAttachmentList(ValueDescriptor vdHostAttachment[])
			throws IllegalUserDataException
		{
			m_vdHostAttachment = vdHostAttachment;
		}
	
		public ValueDescriptor[] getHostAttachmentList()
		{
			return m_vdHostAttachment;
		}
		public void setHostAttachmentSelection(ValueDescriptor vdHostAttachmentSelections[])
			throws IllegalUserDataException
		{
			m_vdHostAttachmentSelection = vdHostAttachmentSelections;
		}
	
		public ValueDescriptor[] getHostAttachmentSelection()
		{
			return m_vdHostAttachmentSelection;
		}	
	
		public void actionPerformed(TaskActionEvent tae){
		}  // end actionPerformed()

		
		
		public void setMOKey(String MOKey){
			DMDefaultLogger.logEntryExit(this, "setMOKey(MOKey)");
			m_MOKey = MOKey; 
		}
		public String getMOKey(){
			DMDefaultLogger.logEntryExit(this, "getMOKey()");
			return m_MOKey;
		}

	
		
		public double getVolumespaceSizeIfInadequate()
		{
			String methodName = "getVolumespaceSizeIfInadequate()";
			DMDefaultLogger.logEntry(this, methodName);
			
			// getSizeAsLong returns -1 when the size text doesn't parse, so dReqSize becomes
			// negative and the check below finds the space adequate.
			long l = getSizeAsLong(getVolumeSizeType());
			
			// total bytes required for all volumes
			double dReqSize = ((double) getVolumeQuantity()) * l;
			
			// -1 means the space is enough; otherwise the free bytes are returned. For example,
			// three 1 GB volumes need 3e9 bytes, so an array with 2 GB free returns 2e9.
			double dRetval = -1d;
			// This needs a selection, which loadArrays defaults to the first array that still has
			// free space.
			UIArray array = this.getSelectedArray();
			// Free space is scaled by 10^9, the same decimal factor getSizeAsLong uses for GB, so
			// both sides are in bytes.
			double dArraySize = array.getAvailableSpace()*(1000*1000*1000);

			// see if the selected volume space has enough free space.

			if (dArraySize < dReqSize) 
			{
				dRetval = dArraySize;
				DMDefaultLogger.logDebug(this, methodName, "free space " + dArraySize + " was less than required space " + dReqSize);
			}  // required space is > free space

			DMDefaultLogger.logExit(this, methodName);
			return dRetval;
		}  // end getVolumespaceSizeIfInadequate()

		
		
		public void loadFromStore()
			throws com.ibm.storage.mdm.console.cmn.ConsoleException
		{

			String methodName = "loadFromStore()";
			DMDefaultLogger.logEntry(this, methodName);
			
			// Empty values replace nulls so the panel has something to bind before the real lists
			// are loaded.
			if(getStorageType() == null) setStorageType("");
			if(getStorageTypeList() == null) setStorageTypeList(new ValueDescriptor[0]);

			if(getAvailableArrays() == null) setAvailableArrays(""); 
			if(getAvailableArraysList() == null) setAvailableArraysList(new ValueDescriptor[0]);
				
			m_vdHostAttachment = new ValueDescriptor[0];
			m_vdHostAttachmentSelection = new ValueDescriptor[0]; 
			setVolumeSizeType(DmCreateVolumeBean.SIZE_TYPE_GB);

			// The order matters: loadArrays looks up the storage type that loadRAIDLevels selects,
			// and loadRAIDLevels throws if no device is set.
			loadRAIDLevels();
			loadArrays();
			loadHostPorts();

			DMDefaultLogger.logExit(this, methodName);
		}  // end loadFromStore()



	// Loads host ports to selectable list used by attach hosts panel
	private void loadHostPorts() 
		throws com.ibm.storage.mdm.console.cmn.ConsoleException
	{
		String methodName = "loadHostPorts()";
		DMDefaultLogger.logEntry(this, methodName);



		
		UIDiskArray diskArray = getUIDevice();
		Hashtable hostConnectionHashtable = diskArray.getAllHostPorts();


		// get the host port ids
		if (hostConnectionHashtable != null) {
			m_vdHostAttachment = DMUtilities.portWWPsToValueDescriptor(hostConnectionHashtable, m_pkg, m_locale);
			DMDefaultLogger.logExit(this, methodName);
			return;
		}  // end if the host port ids are valid


		ConsoleLog.logDebug(DmPkg.LOG_ID, this, "loadFromStore", "ArrayList of host port ids returned by CIM is null");
		throw new ConsoleException("CANT_LOAD_PANEL_ERROR");
	}  // end loadHostPorts()

	
}

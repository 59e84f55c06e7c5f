package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.hosts.HostTypeBean;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.ca.NIImageHostAttachment;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

import java.util.Vector;

/**
 * Wizard model that creates a new volume group on the server.
 */
public class CreateVolumeGroupsModel extends VolumeGroupsWizardModel
{
	public CreateVolumeGroupsModel(EssDomainManager domainManager) { super(domainManager); }

	/**
	 * The order matters. First the group is created, then it is modified using the ID the server
	 * assigned, then the host ports are attached. A failed result or an NI exception ends the call
	 * with a ConsoleException.
	 */
	public boolean applyChanges() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "applyChanges", "()");
		try
		{						
			NIImageHostAttachment[] hostPortGroups =  getSelectedHostAttachments();
			// Create a new volume group object.
			NIVolumeGroup newVolGrp = getConfigurationAdvisor()
									  .getFutureVolumeGroup( getEssId(),
													         getNickname(),
															 getHostTypes(),
															 hostPortGroups,
															 getSelectedVolumes());
			// Create the new group on the server.
			NIConfigCreatedResult result = getLogicalConfigService().createVolumeGroup( newVolGrp);
			if( ! result.isSuccessful() )
			{
				// The server rejected the create operation, throw an exception.
				LogUtilities.throwError	( this
										, "applyChanges"
										, EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(),newVolGrp.getUserName())
										);				
			}
			// The modify step needs the ID assigned by the server, because the future group object
			// has none.
			NIVolumeGroupID newVolGrpID = (NIVolumeGroupID) result.getResourceID();
			// the group was created, now build the modification for the new group ID
			NIVolumeGroup modifiedVolGroup = getConfigurationAdvisor().getVolumeGroupForModify(newVolGrp,newVolGrpID);
			// Update the group on the server.
			NIConfigResult modifyResult = getLogicalConfigService().modifyVolumeGroup( modifiedVolGroup );

			if( ! modifyResult.isSuccessful() )
			{
				// The server rejected the modify operation, throw an exception.
				LogUtilities.throwError	( this
										, "applyChanges"
										, EssUtilities.createConsoleExceptionFromESSNIReturnCode( modifyResult.getCode(),newVolGrp.getUserName())
										);				
			}

			// attach the selected host ports to the new volume group
			if (null != hostPortGroups)
			{
				NIVolumeGroupID volGroupID = (NIVolumeGroupID) result.getResourceID();
				Vector vecModifyHostPorts = new Vector();
				for (int i=0; i<hostPortGroups.length; i++)
				{
					// now attach all host attachments to new volume group
					hostPortGroups[i].setVolumeGroup(volGroupID); 
					// Ports from every attachment are gathered first, after each attachment has
					// been pointed at the new group.
					vecModifyHostPorts.addAll(hostPortGroups[i].getSCSIHostPorts());
				}		
				int numHostPorts = vecModifyHostPorts.size();
				for (int i=0;i<numHostPorts;i++)
				{
					NISCSIHostPort hostPort = (NISCSIHostPort)vecModifyHostPorts.elementAt(i);
					// Each port is sent separately. An exception stops the remaining ports from
					// being modified.
					getHostConfigService().modifyHostPort(hostPort);
				}
			}
		}
		catch (NICAException cae)
		{
			LogUtilities.throwError	( this
									, "applyChanges"
									, EssUtilities.createConsoleExceptionfromNICAException( cae )
									);
		}
		catch (NIServerException se)
		{
			LogUtilities.throwError	( this
									, "applyChanges"
									, EssUtilities.createConsoleExceptionfromNIServerException( se )
									);
		}	
		LogUtilities.logExit(this, "applyChanges", "()");
		// Reaching this line means every step succeeded. Failures arrive as exceptions, not as
		// false.
		return true;
}
	//***************************************************************************
	// Returns the selected host type. This method assumes that only one
	// host type is selected in the host type table and uses the first
	// selected entry.
	//***************************************************************************
	protected NIHostType[] getHostTypes() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getHostTypes", "");
		
		// Get the selected host type from the model
		Comparable[] hostTypeBeans = getHostTypesTableModel().returnSelectedIDs();
		// Only the first selected host type is used. If no row is selected, indexing
		// hostTypeBeans[0] throws.
		NIHostType[] selectedHostTypes = new NIHostType[1]; 
		selectedHostTypes[0] =((HostTypeBean)hostTypeBeans[0]).getHostType(); //1 item selected always   
		LogUtilities.logExit(this, "getHostTypes", selectedHostTypes[0]+"");
		return selectedHostTypes;
	}
}

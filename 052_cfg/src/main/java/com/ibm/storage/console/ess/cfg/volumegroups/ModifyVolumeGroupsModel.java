package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.hosts.NIImageHostAttachmentBean;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIImageHostAttachment;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

/**
 * This class is the model class for the modify volume group task.  
 */

public class ModifyVolumeGroupsModel extends VolumeGroupsWizardModel 
{
	public ModifyVolumeGroupsModel( EssDomainManager edm )
	{
		super( edm );
	}
	
	/**
	 * Apply changes
	 *
	 */
	public boolean applyChanges() throws ConsoleException
	{
		LogUtilities.logEntry( this, "applyChanges", "" );

		try
		{
			// Get all the volumes in the current volume group on the backend using configuration advisor
			List vgVolumesList = getConfigurationAdvisor().getVolumes( ( NIVolumeGroupID )getVolumeGroup().getID() );
			ListIterator iter = vgVolumesList.listIterator();
			// Get the front end's volume group list
			NIVolumeGroupVolumeList vgVolList = getVolumeGroup().getVolumeGroupList();
			// Get the selected volumes
			NIVolume[] selectedVolumes = getSelectedVolumes();
			while( iter.hasNext() )
			{
				NIVolumeID volId = (NIVolumeID)iter.next();
				// Iterate thru the volume group list and check 
				// if it exists in the currently selected volumes
				boolean volumeStillSelected = false;
				// A null selection removes every backend volume. With backend {A,B,C} and
				// selection {B,D}, A and C are removed and D added, giving {B,D}.
				for( int i = 0; selectedVolumes != null && i < selectedVolumes.length; i++ )
				{
					if( volId.equals( selectedVolumes[ i ].getID() ) )
					{
						volumeStillSelected = true;
						break;
					}
				}
				// If the volume is not in the selected list in the front end
				// but still in the vg volume list on the backend. Remove it from the vg list.
				if( !volumeStillSelected )
				{
					LogUtilities.log( this, "applyChanges", "Volume Removed: "+volId );
					vgVolList.remove( volId );
				}
			}
			// Add all the selected volumes to the vg list if
			// they are not already in it.
			for( int i = 0; selectedVolumes != null && i < selectedVolumes.length; i++ )
			{
				NIVolumeID volId = ( NIVolumeID )selectedVolumes[ i ].getID();
				// The contains check keeps a volume from being added twice.
				if( !vgVolList.contains( volId ) )
				{
					LogUtilities.log( this, "applyChanges", "Volume Added: "+volId );
					vgVolList.add( volId );
				}
			}

			getVolumeGroup().setVolumeGroupList( vgVolList );

			LogUtilities.log( this, "applyChanges", "Volume Group to be modified in back-end:" + getVolumeGroup() );

			NIConfigResult result = getLogicalConfigService().modifyVolumeGroup( getVolumeGroup() );

			if( !result.isSuccessful() )
			{
				// throwError raises here, so a failed group modify leaves host attachments
				// unchanged.
				LogUtilities.throwError( this, "applyChanges", 
					EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), getVolumeGroup().getUserName() ) );
			}

			// The group id from the result is what newly added attachments get.
			NIVolumeGroupID volGrpId  = (NIVolumeGroupID)result.getResourceID();

			// Initial ihpgs list for the volume group on backend
			NIImageHostAttachment[] ihpgInitial = getInitialHostAttachments();
			// Actual selected ihpgs list
			NIImageHostAttachment[] ihpgActual = getSelectedHostAttachments();

			// Get the configuration service
			NIHostConfigurationService hcs = getHostConfigService();
			// Loop through the initially attached ihpgs on the volume group
			for( int i = 0; i < ( ( ihpgInitial != null ) ? ihpgInitial.length : 0 ); i++ )
			{
				boolean bRemovedHA = true;
				// Turn the attachment into a bean to have comparable functionality
				NIImageHostAttachmentBean initialHaBean = new NIImageHostAttachmentBean( ihpgInitial[ i ] );
				// Loop thru the selected ihpgs
				for( int j = 0; j < ( ( ihpgActual != null ) ? ihpgActual.length : 0 ); j++ )
				{
                	// Turn the attachment into a bean to have comparable functionality
                	NIImageHostAttachmentBean actualHaBean = new NIImageHostAttachmentBean( ihpgActual[ j ] );
                	// If the ihpg bean in the initial list is in the selected list
                	// case such that we have not removed the host attachment just 
                	// modify it, we need to do nothing here.
					if( initialHaBean.compareTo( actualHaBean ) == 0 )
					{
						bRemovedHA = false;
						break;
					}
				}
				// If we need to remove the volume group in the host attachment
				if( bRemovedHA )
				{
					// Remove the host attachment by assigning volume group as empty
					LogUtilities.log( this, "applyChanges", "removed HA: " + ihpgInitial[ i ] );
					// Clearing the volume group only takes effect through the host-port modifies
					// below. An attachment with no ports sends nothing.
					ihpgInitial[ i ].setVolumeGroup( null );

	                // Update the host ports by using host configuration service
	                List scsiPorts = ihpgInitial[ i ].getSCSIHostPorts();

	                // modifyHostPort will never be called if this list is null
	                if( scsiPorts== null)
	                {
	                    LogUtilities.log( this, "applyChanges", "null list of SCSI Host Ports!" );
	                    scsiPorts = new ArrayList();
	                }

	                for(ListIterator iter2 = scsiPorts.listIterator(); iter2.hasNext();)
	                {
	                    NISCSIHostPort modifiedScsiHostPort = (NISCSIHostPort)iter2.next();
						hcs.modifyHostPort( modifiedScsiHostPort );
	                }
				}
			}

            // add the ha's
            for(int i=0; i < ((ihpgActual!=null)?ihpgActual.length:0); i++)
            {
				boolean bAddedHA = true;
				// Turn the attachment into a bean to have comparable functionality
				NIImageHostAttachmentBean actualHaBean = new NIImageHostAttachmentBean( ihpgActual[ i ] );
				// Loop thru the initial ihpg list
				for( int j = 0; j < ( ( ihpgInitial != null ) ? ihpgInitial.length : 0 ); j++ )
				{
                	// Turn the attachment into a bean to have comparable functionality
                	NIImageHostAttachmentBean initialHaBean = new NIImageHostAttachmentBean( ihpgInitial[ j ] );
                	// If the ihpg bean in the selected list is in the initial list
                	// case such that we have not added the host attachment just 
                	// modify it, we need to do nothing here.
					if( actualHaBean.compareTo( initialHaBean ) == 0 )
					{
						bAddedHA = false;
						break;
					}
				}
				// If we need to add the volume group to the host attachment
				if( bAddedHA )
				{
					// Assign the volume group in the host attachment
					LogUtilities.log( this, "applyChanges", "added HA: " + ihpgActual[ i ] );
					// Assigned through the id returned by modifyVolumeGroup, then pushed port by
					// port as with removals.
					ihpgActual[ i ].setVolumeGroup( volGrpId );

	                // Update the host ports by using host configuration service
	                List scsiPorts = ihpgActual[ i ].getSCSIHostPorts();

	                // modifyHostPort will never be called if this list is null
	                if( scsiPorts== null)
	                {
	                    LogUtilities.log( this, "applyChanges", "null list of SCSI Host Ports!" );
	                    scsiPorts = new ArrayList();
	                }

	                for(ListIterator iter2 = scsiPorts.listIterator(); iter2.hasNext();)
	                {
	                    NISCSIHostPort modifiedScsiHostPort = (NISCSIHostPort)iter2.next();
						hcs.modifyHostPort( modifiedScsiHostPort );
	                }
				}
            }
		}
		catch (NIServerException se)
		{
			LogUtilities.throwError( this, "applyChanges", EssUtilities.createConsoleExceptionfromNIServerException( se ) );
		}
		catch (NICAException cae)
		{
			LogUtilities.throwError( this, "applyChanges", EssUtilities.createConsoleExceptionfromNICAException( cae ) );
		}

		LogUtilities.logExit( this, "applyChanges", "true" );

		return true;
	}

	/*
	*  Get all of the parameters required to initialize the task adapter.
	*
	*  @return The hash table adapter initialization parameters.
	*/
	protected Hashtable getInitParams() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getInitParams", "()" );
		
		// getEssId and getVolumeGroupId must be non-null here, because Hashtable rejects null
		// values.
		Hashtable hashTable = new Hashtable();
		hashTable.put( "CURRENT_SELECTIONS_USR.ESSID", getEssId() );
		hashTable.put( "PARAMETER_VOLGROUP_ID", getVolumeGroupId() );
		hashTable.put( VG_WIZARD_ALREADY_OPENED, new Integer(1) );
		LogUtilities.logExit( this, "getInitParams", "()" );
		return hashTable;
	}


}

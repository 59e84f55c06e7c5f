/*
 * Fills a single-selection combo with the volume groups that are available for one host port group
 * on an image. The first entry is a placeholder label tied to a VolumeGroupBean with a null id and
 * true. The entries after it are tied to beans holding the real group ids and false. populate
 * first selects the group already attached to the port group, if there is one. Otherwise it
 * restores the earlier selection, and it falls back to the placeholder at index 0 when neither
 * matches.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.ca.NIEnterpriseAdvisor;
import com.ibm.storage.ess.ni.ca.NIImage;
import com.ibm.storage.ess.ni.ca.NIImageHostPortGroup;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;

import java.util.Iterator;
import java.util.Vector;

/**
 * 
 * Volume group combo bean
 */
public class AvailVolumeGroupsComboModel extends EssListModel
{

	/**
	 * Constructor
	 */
	public AvailVolumeGroupsComboModel(EssDomainManager domainManager)
		throws ConsoleException
	{
		super(domainManager);
		// single selection
		setSelectionMode(0);
	}

	/**
	 * Fills the combo with the volume groups available for the port group
	 * and selects the attached or previously selected one.
	 */
	public void populate(NIImage image,NIImageHostPortGroup portGroup,NIEnterpriseAdvisor enterpriseAdvisor) throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate()", null);
		if(image == null || portGroup == null)
		{
			LogUtilities.log(this, "populate()", "Null parameters: Image or portGroup. Exiting");
		}
		else
		{

			// save the previous selections 
			Comparable[] selectedIDs = getSelectedIds();
			if(getConsoleResource() == null)
			{
				LogUtilities.log(this, "populate(): Null console resource", null);
			}
			removeAllElements();
			// add a placeholder entry at the beginning of the combo
			addElement(getConsoleResource().getString("LAB_CREATE_HS_ESS_PARAMS_VOL_GRP_LBL"),new VolumeGroupBean(null,true));


			NIVolumeGroupID volGrpID = null;
			Vector volumeGroups = HostUtilities.getAvailVolumeGroups(image,portGroup,enterpriseAdvisor);
			NIVolumeGroup crtVolumeGroup = null;
			String volumeName = null;

			Iterator volGroupIter = volumeGroups.iterator();
			while(volGroupIter.hasNext())
			{
				// The three catch-all group types always show fixed localized labels whatever
				// their user name; any other group shows its user name, or the no-nickname label
				// when that name is null or only whitespace.
				crtVolumeGroup = (NIVolumeGroup)volGroupIter.next();
				volumeName = crtVolumeGroup.getUserName();
				if((crtVolumeGroup.getType() instanceof NIVolumeGroupTypeFiconEsconAll))
				{
					volumeName = getConsoleResource().getString("LAB_VOLUME_GROUP_FICONESCON_ALL");
				}
				else
				 if((crtVolumeGroup.getType() instanceof NIVolumeGroupTypeSCSIAll))
				{
					volumeName = getConsoleResource().getString("LAB_VOLUME_GROUP_SCSI_ALL");
				}
				else
				 if((crtVolumeGroup.getType() instanceof NIVolumeGroupTypeSCSI520All))
				{
				   volumeName = getConsoleResource().getString("LAB_VOLUME_GROUP_SCSI520_ALL");
				}
				
				else
				{
				   // if the user nick name is empty
				   if(volumeName == null || volumeName.trim().compareTo("") == 0 )
				   {
					   volumeName = getConsoleResource().getString("LAB_NO_NICKNAME");
				   }
				}

				// The id bean built here is what getIdIndex matches later on, so the lookup for
				// the attached group uses a bean built the same way.
				addElement(volumeName, new VolumeGroupBean((NIVolumeGroupID)crtVolumeGroup.getID(),false));
				// Logs the raw user name, which can differ from the label shown in the combo.
				LogUtilities.log(this, "populate()", "volumeGroup="+crtVolumeGroup.getUserName());
			}
			// Locate the current volume group attached to the host port group
			
			volGrpID = portGroup.getVolumeGroup();
			if (volGrpID == null)
			{
				// select the previousLy selected one 
				if ((selectedIDs != null) && (selectedIDs.length > 0))
				{
					// If none of the earlier ids exist in the new entries, the selection stays
					// empty and the placeholder at index 0 is selected instead.
					setSelectedIds(selectedIDs);
				
					if (isSelectionEmpty())
					{
						setSelectionInterval(0,0,null);
					}
				}
				else
					setSelectionInterval(0,0,null);
			}
			else
			{
				LogUtilities.log(this, "populate()", "attached VG="+volGrpID);
				VolumeGroupBean bean = new VolumeGroupBean(volGrpID,false);
				// locate it in the vector
				int index = getIdIndex(bean);

				// An attached group that HostUtilities did not return as available is not in the
				// list; the code only logs it and falls through to the placeholder below.
				if (index >= 0)
				{
					setSelectionInterval(index,index,null);
				}
				else
					LogUtilities.log(this, "populate()", "The volume group for port="+portGroup+"  is not in the list!!! Cannot select it...");

				if (isSelectionEmpty())
				{
					setSelectionInterval(0,0,null);
				}
			}
		}
		LogUtilities.logExit(this, "populate()", null);
	}
}

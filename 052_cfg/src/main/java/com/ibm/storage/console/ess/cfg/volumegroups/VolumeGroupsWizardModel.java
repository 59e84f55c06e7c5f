/*
 * Holds the shared state of a wizard that creates or modifies a volume group, and turns that state
 * into a summary for the verification page; subclasses supply applyChanges. populate reads a
 * Hashtable of launch parameters: it sets the ESS ID, which clears the cached services, and loads
 * the volume group when a group ID is given. It then prepares either a new group (host types from
 * the parameters, a default nickname) or an existing one (host types limited to the group's type,
 * its current host attachments recorded). The table models and the two services are built on first
 * use and cached in fields until releaseResources drops them. Most getters use the loaded volume
 * group when there is one and fall back to wizard-local state otherwise, so populate must run
 * before any method that needs the ESS ID or the group.
 */
package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentsTableModel;
import com.ibm.storage.console.ess.cfg.hosts.HostTypeBean;
import com.ibm.storage.console.ess.cfg.hosts.HostTypesTableModel;
import com.ibm.storage.console.ess.cfg.hosts.NIImageHostAttachmentBean;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeTableModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIImageHostAttachment;
import com.ibm.storage.ess.ni.ca.NIVolumeClientData;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * A null m_volumeGroup means a new group is being created; a non-null one means an existing group
 * is being modified, and most methods branch on this.
 */
public abstract class VolumeGroupsWizardModel extends EssPageModel
{
  
  // host attachments count
  public int getHostAttachmentsCount() throws ConsoleException
  {
    // The count is the number of selected rows in the host attachments table, not the number of
    // rows listed; the getter builds that table if needed, so the model is never null here.
    LogUtilities.log(this, "getHostAttachmentsCount()" , "returns: " + getHostAttachmentsTableModel().getSelectedRowCount());    
    
    return getHostAttachmentsTableModel().getSelectedRowCount();
  }
    
  // constructor
  public VolumeGroupsWizardModel(EssDomainManager domainManager)
  {
    // Only the domain manager is handed up; every table model and service is built later, on
    // demand.
    super(domainManager);
  }

  public HostAttachmentsTableModel getHostAttachmentsTableModel() throws ConsoleException
  {
    // The table is built once and reused until releaseResources clears the field, so selections
    // made on wizard pages survive repeated calls.
    if (null == m_hostAttachmentsTableModel)
    {
      m_hostAttachmentsTableModel = new HostAttachmentsTableModel(getEssDomainManager(), getConsoleResource());
    }
    
    return m_hostAttachmentsTableModel;
  }
  
  public HostTypesTableModel getHostTypesTableModel() throws ConsoleException
  {
    // Besides listing host types, this table supplies the volume group type while no volume group
    // is loaded (see getVolumeGroupType).
    if (null == m_hostTypesTableModel)
    { 
      m_hostTypesTableModel = new HostTypesTableModel(getEssDomainManager(), getConsoleResource());
    }
    
    return m_hostTypesTableModel;

  }
  
  //gething and setting the launchedFrom variable
  public void setLaunchedFrom(String launchedFrom)
  {
    // populate stores the LAUNCHED_FROM parameter here through string concatenation, so an absent
    // parameter arrives as the text "null", not as a null reference.
    this.launchedFrom = launchedFrom;
  }

  public String getLaunchedFrom()
  {
    return this.launchedFrom;
  }

  // whether the volume group type changed since the last check
	public boolean isNewVolumeGroupType()
			throws ConsoleException {
		LogUtilities.logEntry(this, "isNewVolumeGroupType", "");
		// Because && binds tighter than ||, the test below has three alternatives: only current is
		// set, only old is set, or both are set and not equal. When the type has changed, the new
		// type is recorded, so a second call with no change in between returns false. For example,
		// old null and current X gives true and stores X; the next call gives false. Both null
		// gives false.
		boolean retVal = false;
		NIVolumeGroupType actualVolGrpType = getVolumeGroupType();
		if (actualVolGrpType != null && getOldVolumeGroupType() == null
				|| actualVolGrpType == null && getOldVolumeGroupType() != null
				|| actualVolGrpType != null && !actualVolGrpType.equals(getOldVolumeGroupType())) {
			retVal = true;
			setOldVolumeGroupType(actualVolGrpType);
		}
		
		LogUtilities.logExit(this, "isNewVolumeGroupType", "" + retVal);
		
		return retVal;
	}
	
	// nickname (volume group name)
	public void setNickname(String nickname)
	{
	  // While a group is loaded, the name is written to the group object itself; otherwise it is
	  // kept in m_nickname until a group exists.
	  if (null != getVolumeGroup())
	  {
	    getVolumeGroup().setUserName(nickname);
	  }
	  else
	  {
	    // nick name not yet created in the core
	    m_nickname = nickname;
	  }
	}
	public String getNickname()
	{
    // Reads from the same place setNickname writes to, so the two stay consistent whichever mode
    // the wizard is in.
    String s = (null == getVolumeGroup() ? m_nickname : getVolumeGroup().getUserName());	  
    LogUtilities.log(this, "getNickname", "returns: " + s);
	  return s;
	}
	
	// volume group
	public NIVolumeGroup getVolumeGroup()
	{
	  return m_volumeGroup;
	}
	
	// Volume group type (open, OS390, ...)
	public NIVolumeGroupType getVolumeGroupType() throws ConsoleException
	{
	  // A new group takes its type from the host types table selection; an existing group reports
	  // its own stored type.
	  NIVolumeGroupType vgType = (null == getVolumeGroup() ? getHostTypesTableModel().getVolumeGroupType() : getVolumeGroup().getType());
    LogUtilities.log(this, "getVolumeGroupType", "returns: " + vgType);
    return vgType;
	}
		
	// Applies the changes made in the wizard

	public abstract boolean applyChanges() throws ConsoleException;

	
	//  * Returns the attachable host types as a list string representation
	public String getAttachableHostTypesInAString() throws ConsoleException
	{  
		LogUtilities.logEntry(this, "getAttachableHostTypesInAString", "");
		// Builds a comma-separated list from column 0 of the host types table. For example, rows
		// "A" and "B" give "A, B". The separator is added only once the result is non-empty, so
		// there is no leading comma.
		String sRetVal = new String();
		HostTypesTableModel httm = getHostTypesTableModel();
		// Selection mode -1 lists every row of the table; any other mode lists only the selected
		// rows, mapped to model rows.
		if (httm.getSelectionMode() == -1)
		{
      // take every host type of the table
      for (int i = 0; i < httm.getRowCount(); i++)
      {
        // attachable host types are separated by a comma
        if (!sRetVal.equals(""))
        {
          sRetVal += ", ";
        }
        sRetVal += ((EssTableStringCellInfo)httm.getValueAt(i, 0)).getValue();
      }
    }
    else
    {
      // take only the selected host types
      int[] selectedRows = httm.getSelectedModelRows();
      for (int i = 0; i < selectedRows.length; i++)
      {
        // attachable host types are separated by a comma
        if (!sRetVal.equals(""))
        {
          sRetVal += ", ";
        }
        sRetVal += ((EssTableStringCellInfo)httm.getValueAt(selectedRows[i], 0)).getValue();
      }
    }
		LogUtilities.logExit(this, "getAttachableHostTypesInAString", "" + sRetVal);
		return sRetVal;
	}
  
  // Injector
	public EssPropertiesTableModel getAttributesTableModel() throws ConsoleException
	{
	  if (null == m_attributesTableModel)
	  {
	    // The four labels are in the same order as the four values populateVerificationTable
	    // supplies: nickname, host types, attachment count, size. Reordering one list without the
	    // other mismatches the rows.
	    Vector attributes = new Vector();
	    attributes.addElement(new EssTableStringCellInfo(getConsoleResource().getString("LAB_OSVG_NICKNAME")));
	    attributes.addElement(new EssTableStringCellInfo(getConsoleResource().getString("LAB_OSVG_ACCESSED_BY_HOST_TYPES")));
	    attributes.addElement(new EssTableStringCellInfo(getConsoleResource().getString("LAB_OSVG_HOST_ATTACHMENTS_COUNT")));
	    attributes.addElement(new EssTableStringCellInfo(getConsoleResource().getString("LAB_OSVG_VOLUME_GROUP_SIZE_GB")));
	  
	    m_attributesTableModel = new EssPropertiesTableModel(getEssDomainManager(), attributes, getConsoleResource()); 
	  }
		
	   return m_attributesTableModel;
	}
  
	// volumes already part of the VG
	public void setVolumesAlreadyInGroup(NIVolumeID[] volumesAlreadyInGroup)
	{
	  // Stores the caller's array reference as given; selectVolumeGroupVolumes fills it with the
	  // group's current volume IDs.
	  this.volumesAlreadyInGroup = volumesAlreadyInGroup;
	}
	public NIVolumeID[] getVolumesAlreadyInGroup()
	{
	  return volumesAlreadyInGroup;
	}

	
	// Returns the sum of the volumes capacities (in a string format)
	public String getVolumesCapacity() throws ConsoleException
	{
	  LogUtilities.logEntry(this, "getVolumesCapacity", "()");
	  // Two totals are kept: binary GB and decimal GB. When no volume rows are selected, both stay
	  // 0 and the method returns "0/0" without contacting the server.
	  double capacityBin = 0;
	  double capacityDec = 0;
	  int[] selVolumeRows = getVolumesTableModel().getSelectedModelRows();
	  
	  if(selVolumeRows.length > 0)
      {
	      NIVolumeID volIds[]=new NIVolumeID[selVolumeRows.length];

	      //Identify all the selected volume IDs
	      for(int i=0; i<selVolumeRows.length;i++)
		{
			  // Each selected model row is mapped back to its volume ID, the object the volume
			  // table keeps for that row.
			  volIds[i]=(NIVolumeID) getVolumesTableModel().getIdObject(selVolumeRows[i]);
			  if(null==volIds[i])
				  LogUtilities.throwError(this, "getVolumesCapacity", new ConsoleException(ConsoleConstants.FATAL_ERROR, "null Volume ID"));

			  if(!(volIds[i] instanceof NIVolumeID))
				LogUtilities.throwError(this, "getVolumesCapacity", new ConsoleException(ConsoleConstants.FATAL_ERROR, "not a Volume ID"));
	      }

		  //Get the logical config service
		  NILogicalConfigurationService lcs = getLogicalConfigService();

		  // query the selected volumes
		  NIConfigQueryResult result=null;
		try {
		     // A first query fetches the volume resources for the IDs. The configuration advisor
		     // then converts these into client data, which carries the capacity figures.
		     result=lcs.getVolumes(volIds);
		} catch (NIServerException e)   {
		  LogUtilities.throwError(this, "getVolumesCapacity", EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
      
		if(null==result) LogUtilities.throwError(this, "getVolumesCapacity", new ConsoleException(ConsoleConstants.FATAL_ERROR, "no volumes returned for the Volume Group"));
		if(!result.isSuccessful()) LogUtilities.throwError(this, "getVolumesCapacity", EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), ""+getEssId()));

		List volumeList = result.getResourceList();
		
		// get the volume client data
		NIConfigurationAdvisor ca = getConfigurationAdvisor();
		try
		{
		  // The resource list is replaced by the advisor's client-data list, so the loop below
		  // casts its elements to NIVolumeClientData, not NIVolume.
		  volumeList = ca.getVolumeClientData(getEssId(), (NIVolume[])volumeList.toArray(new NIVolume[0]));
		}
		catch (NIServerException e1)
		{
		  LogUtilities.throwError(this, "getVolumesCapacity", EssUtilities.createConsoleExceptionfromNIServerException(e1));
		}
		catch (NICAException e2)
		{
	      LogUtilities.throwError(this, "getVolumesCapacity", EssUtilities.createConsoleExceptionfromNICAException(e2));
		}
		 
      ListIterator it = volumeList.listIterator();
      while (it.hasNext())
      {
        NIVolumeClientData volume = (NIVolumeClientData)it.next();
        capacityBin += volume.getBinaryCapacityGB();
        capacityDec += volume.getDecimalCapacityGB();
      }
    }
	
    // Now format the numbers
    DecimalFormat df = (DecimalFormat)DecimalFormat.getInstance();
    // Up to five fraction digits with no forced trailing zeros and at least one integer digit.
    // Separators follow the default locale and rounding is HALF_EVEN. For example, 10.5 and
    // 11.274523 format as "10.5/11.27452" in an English locale.
    df.setMaximumFractionDigits(5);
    df.setMinimumFractionDigits(0);
    df.setMaximumIntegerDigits(Integer.MAX_VALUE);
    df.setMinimumIntegerDigits(1);
    String retVal = df.format(capacityBin) + "/" + df.format(capacityDec);
    
	  LogUtilities.logExit(this, "getVolumesCapacity", "returns: " + retVal);
	  return retVal;
	}
  	
  protected void setConfigAdvisor(NIConfigurationAdvisor ca)
  {
    configAdvisor = ca;
  }
  
  protected NIConfigurationAdvisor getConfigurationAdvisor()
  {
    // The advisor is tied to the current ESS ID. It is fetched once and then reused until setEssId
    // or releaseResources clears it.
    if (null == configAdvisor)
    {
      setConfigAdvisor(getEssDomainManager().getConfigurationAdvisor(getEssId()));
    }
    return configAdvisor;
  }

  
  protected void setEssId(NIESSID essId)
  {
    LogUtilities.log(this, "setEssId", "" + essId);
    // Both cached services are bound to the previous ID, so they are cleared here. Their getters
    // then fetch new ones for this ID on the next call; without this, queries would keep going to
    // the old ESS.
    m_essID = essId;
    
    // reset the services bound to the ESS ID
    setLogicalConfigService(null);
    setConfigAdvisor(null);
  }
  protected NIESSID getEssId()
  {
    return m_essID;
  }
  
  // injector
  public VolumeTableModel getVolumesTableModel() throws ConsoleException
  {
    if (null == m_volumesTableModel)
    {
      // Built once like the other tables; the same instance carries the volume selection read by
      // getVolumesCapacity and getSelectedVolumes.
      m_volumesTableModel = new VolumeTableModel(getEssDomainManager(), true, null, getConsoleResource());
    }
    return m_volumesTableModel;
  }
  
  public boolean getWizardAlreadyOpened()
  {
    // True only when the launch parameters contained the VG_WIZARD_ALREADY_OPENED key, which is
    // the case when they came from getInitParams.
    return m_wizardAlreadyOpened;
  }

  // populate
  // ess id passed in
  public void populate(Hashtable params) throws ConsoleException
	{
    LogUtilities.logEntry(this, "populate", "(hashTable)");
	  
		// The ESS ID must be set first, because the logical configuration service and the advisor
		// used below are resolved from it.
		setEssId((NIESSID)params.get("CURRENT_SELECTIONS_USR.ESSID"));
        m_wizardAlreadyOpened = (params.get(VG_WIZARD_ALREADY_OPENED) != null);

		// getVolumeGroups takes an array, so the single optional group ID is wrapped in a
		// one-element array.
		NIVolumeGroupID[] volGrpID =new NIVolumeGroupID[1]; 
		volGrpID[0] = (NIVolumeGroupID)params.get("PARAMETER_VOLGROUP_ID");
    
		setLaunchedFrom("" + params.get("LAUNCHED_FROM"));
		
		NIVolumeGroup volGrp = null;
		try
		{
			// Without a group ID no query is made, volGrp stays null, and the wizard takes the
			// create path.
			if (null != volGrpID[0])
			{
				NIConfigQueryResult result = getLogicalConfigService().getVolumeGroups(volGrpID);
				if(!result.isSuccessful()) 	LogUtilities.throwError(this, "populate", EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), ""+volGrpID[0].getVolumeGroupNumber()));

				// An empty result also leaves volGrp null, so a group ID that matches nothing is
				// treated like a new group.
				if (result.getResourceList().size() > 0) // size should be 1 
				{
					volGrp = (NIVolumeGroup)result.getResourceList().get(0); 
				
					LogUtilities.log(this, "populate", "OSVG_DEBUG: VolumeGroup not null");

				}
			}
		}
		catch (NIServerException se)
		{
			LogUtilities.throwError(this, "populate", EssUtilities.createConsoleExceptionfromNIServerException(se));
		}

		// Set before branching because getNickname, getVolumeGroupType and getVolumeGroupId all
		// depend on whether a group is loaded.
		setVolumeGroup(volGrp);	


		// adding a new volume group
		if (null == volGrp)
		{

		  // For a new group, the host types table is filled from the same launch parameters.
		  getHostTypesTableModel().populate ( params );
		  
		  // get next available volume group nickname
          if (null == getNickname())
          {
            setNickname(getNextAvailableVolGrpNickname());
          }
	  }	
		// modifying an existing volume group
		else
		{
			// populate the host types table with the type of the selected volume group
		  getHostTypesTableModel().populate(getEssId(), getVolumeGroupType());			
		  
		  NIConfigurationAdvisor adv = getConfigurationAdvisor();
		  try
		  {
		    // All image host attachments of the ESS are fetched, then narrowed to those attached
		    // to this group. The result is kept as the initial set for subclasses to compare
		    // against the final selection.
		    List allHaList = adv.getImageHostAttachments(getEssId());
		    NIImageHostAttachment[] allHaArray = (NIImageHostAttachment[])allHaList.toArray(new NIImageHostAttachment[0]); 
		    List vgHaList = adv.getHostAttachments(allHaArray, getVolumeGroupId());
		    setInitialHostAttachments(vgHaList);
		  }
		  catch (NIServerException se)
		  {
            LogUtilities.throwError(this, "populate", EssUtilities.createConsoleExceptionfromNIServerException(se));
		  }
		  catch (NICAException cae)
		  {
	  	    LogUtilities.throwError(this, "populate", EssUtilities.createConsoleExceptionfromNICAException(cae));
		  }
		}
    LogUtilities.logExit(this, "populate", "(hashTable)");
	}
  
  // populate host attachments table
  public void populateHostAttachmentsTable(boolean preserveSelection) throws ConsoleException
  {
    LogUtilities.logEntry(this, "populateHostAttachmentsTable", "" + preserveSelection);
    // By default the first selected host type drives which host attachments are listed.
    Comparable[] selectedHaBeans = getHostTypesTableModel().returnSelectedIDs();     
    HostTypeBean htBean = null;
    if (selectedHaBeans.length > 0)
    {
      htBean = (HostTypeBean)selectedHaBeans[ 0 ];
    }   
    // A legal vol group does not always imply that its type is allowed as per the definition of the host type
    // although... this does not really make sense from the point of view of a user that enters through the
    // Incomplete Volume Group Launchpad.
    if(null != getVolumeGroup()&& getHostTypesTableModel().getRowCount()>0)
      htBean = (HostTypeBean) getHostTypesTableModel().getIdObject(0);

    // With no host type available, the attachments table is left as it is.
    if (htBean != null)
    {
      Comparable[] selections = null;
      // The selection is read before the table is reloaded so that the same IDs can be reselected
      // afterwards.
      if (preserveSelection)
      {
        selections = getHostAttachmentsTableModel().returnSelectedIDs();
      }
      
      // Attachments are filtered by the host type's logical size and address discovery. The group
      // ID is null for a new group.
      getHostAttachmentsTableModel().populate(getEssId(), htBean.getHostType().getLogicalSize(), htBean.getHostType().getAddressDiscovery(), getVolumeGroupId());
      
      if (preserveSelection && selections != null)
      {
        getHostAttachmentsTableModel().restoreSelectedIDs(selections);
      }
    }
    LogUtilities.logExit(this, "populateHostAttachmentsTable()", "");
  }

  // Populates the verification table 
  public void populateVerificationTable() throws ConsoleException
  {
	  LogUtilities.logEntry(this, "populateVerificationTable", "");
	  Vector values = new Vector();
	  // The order of these values must match the label order set in getAttributesTableModel.
	  values.addElement(new EssTableStringCellInfo(getNickname())); 
	  values.addElement(new EssTableStringCellInfo(getAttachableHostTypesInAString()));
	  values.addElement(new EssTableStringCellInfo("" + getHostAttachmentsCount()));
	  values.addElement(new EssTableStringCellInfo(getVolumesCapacity()));

	  getAttributesTableModel().setColumnValues(values);
	  
	  LogUtilities.logExit(this, "populateVerificationTable", "");
  }

  public void releaseResources()
  {
	LogUtilities.logEntry(this, "releaseResources", "");
    try {
    	// A failure here is only logged, so the remaining fields are still cleared.
    	getVolumesTableModel().removeEventListeners();
    }
    catch (ConsoleException e) {
    	LogUtilities.logUnexpectedError(this, "releaseResources", "getVolumesTableModel(  ).removeEventListeners(  )", e);
    }
    
    m_nickname = null;
    m_attributesTableModel = null;
    m_hostAttachmentsTableModel = null;
    if (null != m_hostTypesTableModel)
    {
      // The host types table is given a chance to release what it allocated before the reference
      // is dropped.
      m_hostTypesTableModel.releaseAllocatedResources(); // assure de-registration of listeners
    }
    m_hostTypesTableModel =  null;
    // With the ESS ID cleared, populate must run again before anything that queries the server.
    // Every getter builds a new model or service on its next call.
    m_essID = null;
    m_volumeGroup =  null;
    m_volumesTableModel =  null;
    m_initialHostAttachments = null;
    m_oldVolumeGroupType = null;
    
    logicalConfigService = null;
    configAdvisor = null;
    
    LogUtilities.logExit(this, "releaseResources", "");
  }
 
  public void selectVolumeGroupHostAttachments() throws ConsoleException
  {
	  // Only an existing group has attachments to preselect; for a new group this does nothing.
	  if( null != getVolumeGroup())
	  {
        try
        {
          NIConfigurationAdvisor adv = getConfigurationAdvisor();
          List allHaList = adv.getImageHostAttachments(getEssId());
          NIImageHostAttachment[] allHAs = (NIImageHostAttachment[])allHaList.toArray(new NIImageHostAttachment[0]);
          List selHaList = adv.getHostAttachments(allHAs, getVolumeGroupId());
	      Comparable[] selHAs;
		  selHAs = new Comparable[selHaList.size()];
	      for ( int i = 0; i < selHAs.length; i++ )
	      {
	        // Each attachment is wrapped in NIImageHostAttachmentBean, the same type
	        // getSelectedHostAttachments later unwraps from the selected IDs.
	        selHAs[i] = new NIImageHostAttachmentBean((NIImageHostAttachment)selHaList.get(i));
	      }
	      getHostAttachmentsTableModel().restoreSelectedIDs(selHAs);
        }
        catch (NIServerException se)
        {
          LogUtilities.throwError(this, "selectVolumeGroupHostAttachments", EssUtilities.createConsoleExceptionfromNIServerException(se));
        }
        catch (NICAException cae)
        {
  	      LogUtilities.throwError(this, "selectVolumeGroupHostAttachments", EssUtilities.createConsoleExceptionfromNICAException(cae));
        }
	  }
	 
  }

  public void selectVolumeGroupVolumes() throws ConsoleException
  {
	  if( null != getVolumeGroup())
	  {
		try{
			// The group's volume IDs are both recorded as already in the group and selected in the
			// volume table, so later code can compare the final selection against the starting
			// one.
			List volumesList = getConfigurationAdvisor().getVolumes( getVolumeGroupId());
			NIVolumeID[] selVols = new NIVolumeID[volumesList.size()];
			for(int i=0; i<selVols.length; i++)
				selVols[i] = (NIVolumeID)volumesList.get(i);
			this.setVolumesAlreadyInGroup(selVols);
			getVolumesTableModel().restoreSelectedIDs( selVols );
		}
		catch (NIServerException se)
		{
		  LogUtilities.throwError(this, "pouplate - NICA.getVolumes", EssUtilities.createConsoleExceptionfromNIServerException(se));
		}
		catch (NICAException cae)
		{
		  LogUtilities.throwError(this, "pouplate - NICA.getVolumes", EssUtilities.createConsoleExceptionfromNICAException(cae));
		}
	  }
  }
  
  
  // protected
  protected void setLogicalConfigService(NILogicalConfigurationService lcs)
  {
    logicalConfigService = lcs;
  }
  protected NILogicalConfigurationService getLogicalConfigService() throws ConsoleException
  {
      // The service is only resolved when none is cached and an ESS ID is set; without an ID this
      // returns null.
      if (null == logicalConfigService &&
	  null != getEssId()) {
	  EssDomain domain = getEssDomainManager().getDomain(getEssId());
	  
	  // A missing domain or a failed connection check is reported as an unavailable-server error
	  // instead of returning a service.
	  if(domain != null && domain.checkConnection()) {
	      setLogicalConfigService(domain.getNIServices().getLogicalConfigurationService());
	  } else {
	      LogUtilities.throwError(this, "getLogicalConfigService", 
				      EssUtilities.createConsoleExceptionfromNIServerException( new NIUnavailableServerException()));
	  }


      }
      return logicalConfigService;
  }
  
  protected String getNextAvailableVolGrpNickname() throws ConsoleException
  {
	LogUtilities.logEntry(this, "getNextAvailableVolGrpNickname", null );
    // Tries the default nickname label followed by a space and 1, 2, 3 and so on, until no
    // existing group has that user name. For example, groups named with suffixes 1 and 2 give
    // suffix 3. A group with only suffix 2 gives suffix 1, so gaps are filled first.
    String nextVGNickname = null;

    //Get the logical config service
    NILogicalConfigurationService lcs = getLogicalConfigService();

    try
    {
      // All volume groups of the ESS are queried once; each candidate name is then checked against
      // this same list.
      NIConfigQueryResult cfgQryResult = lcs.getVolumeGroups(getEssId());
      if (null == cfgQryResult)
      {
        LogUtilities.throwError(this, "getNextAvailableVolGrpNickname", new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null Query Result"));
      }
      
      if (!cfgQryResult.isSuccessful())
      {
        LogUtilities.throwError(this, "getNextAvailableVolGrpNickname", EssUtilities.createConsoleExceptionFromESSNIReturnCode(cfgQryResult.getCode(), "Query Volume Groups" ));
      }
      
      //determine the number to use for the next default nickname
      int volGrpIdx=0;
      boolean nicknameFound = false;
      do
      {
        nicknameFound = false;
        volGrpIdx++;
      
        nextVGNickname = getConsoleResource().getString("LAB_OSVG_DEFAULT_NICKNAME") + " " + volGrpIdx;

        // checking that our nickname is not already used

        ListIterator vgIter = cfgQryResult.getResourceList().listIterator();
        
        while(vgIter.hasNext()) {
          NIVolumeGroup volGrp = (NIVolumeGroup) vgIter.next();

          if (volGrp.getUserName().equals(nextVGNickname))      {
            nicknameFound = true;
            break;
          }
        }
      } while (nicknameFound);
    }
    catch (NIServerException e)
    {
      LogUtilities.throwError(this, "getNextAvailableVolGrpNickname", EssUtilities.createConsoleExceptionfromNIServerException(e));
    }
	LogUtilities.logExit(this, "getNextAvailableVolGrpNickname", "" + nextVGNickname );
    return nextVGNickname;

  }
    
  protected void setOldVolumeGroupType(NIVolumeGroupType vgType)
  {
    LogUtilities.log(this, "setOldVolumeGroupType", vgType != null ? vgType.toString() : null);

    // Called from isNewVolumeGroupType to remember the type seen at the last check.
    m_oldVolumeGroupType = vgType;
  }
    
  protected NIVolumeGroupType getOldVolumeGroupType()
  {
    LogUtilities.log(this, "setOldVolumeGroupType", "returns: " + (m_oldVolumeGroupType != null ? m_oldVolumeGroupType.toString() : null));
	  return m_oldVolumeGroupType;
	}
  
  /**
   * Launch parameter key: populate only checks whether it is present, and getInitParams stores it
   * with the value 1.
   */
  protected String VG_WIZARD_ALREADY_OPENED = "VG_WIZARD_ALREADY_OPENED"; // When this parameter is used, it implies a modification of the vg that was  already involved either in the create or modify wizard
  /**
   * This field and the next are caches that setEssId and releaseResources reset to null so that
   * they are fetched again.
   */
  NIConfigurationAdvisor configAdvisor = null;
  NILogicalConfigurationService logicalConfigService = null;
  /**
   * Only used while no volume group is loaded; otherwise the nickname lives on the group object.
   */
  String m_nickname;
  NIVolumeID[] volumesAlreadyInGroup;
  private EssPropertiesTableModel m_attributesTableModel;
  private HostAttachmentsTableModel m_hostAttachmentsTableModel;
  private HostTypesTableModel m_hostTypesTableModel;
  private NIESSID m_essID; //Store the ESS ID
  private NIVolumeGroup m_volumeGroup = null;
  private NIVolumeGroupType m_oldVolumeGroupType = null;		
  private String launchedFrom;
  private VolumeTableModel m_volumesTableModel;
  private NIImageHostAttachment[] m_initialHostAttachments = null;
  private boolean m_wizardAlreadyOpened = false;
  
  protected NIHostConfigurationService  getHostConfigService(){
	  // Not cached: the storage facility is resolved from the ESS ID on every call, so the ESS ID
	  // must already be set.
	  return getEssDomainManager().getNIServices(getEssId().getStorageFacility()).getHostConfigurationService();
  }
  
  // getInitParameters
  protected Hashtable getInitParams() throws ConsoleException
  {
    LogUtilities.logEntry(this, "getInitParams", "()");
    // The ESS ID goes under the same key populate reads. Feeding this table back into populate
    // therefore reuses the ESS, makes getWizardAlreadyOpened return true, and takes the create
    // path, because there is no group ID.
    Hashtable hashTable = new Hashtable();
    hashTable.put("CURRENT_SELECTIONS_USR.ESSID", getEssId());
    hashTable.put(VG_WIZARD_ALREADY_OPENED, new Integer(1));

    LogUtilities.logExit(this, "getInitParams", "()");
    return hashTable;
  }
  
  protected void setInitialHostAttachments(List ihpgList)
  {
    LogUtilities.log(this, "setInitialHostAttachments", "" + ihpgList.size());
    // Copies the list into an array in list order; every element must be an NIImageHostAttachment
    // or the cast fails.
    m_initialHostAttachments = new NIImageHostAttachment[ihpgList.size()];
    for (int i=0; i < m_initialHostAttachments.length; i++)
    {
      m_initialHostAttachments[i] = (NIImageHostAttachment)ihpgList.get(i); 
    }
    
  }
  
  protected NIImageHostAttachment[] getInitialHostAttachments()
  {
    return m_initialHostAttachments;
  }
  
  protected NIImageHostAttachment[] getSelectedHostAttachments() throws ConsoleException
  {
    LogUtilities.logEntry(this, "getSelectedHostAttachments()" , "");
    Comparable[] selectedIds = getHostAttachmentsTableModel().returnSelectedIDs();
	  NIImageHostAttachment[] ihpg = null;
    // Returns null, not an empty array, when nothing is selected, so callers must check for null.
    if (selectedIds.length > 0)
    {
	  ihpg = new NIImageHostAttachment[selectedIds.length];
	  for (int i=0; i < ihpg.length; i++)
	  {
	    // The table's selected IDs are beans; each is unwrapped to the attachment it holds.
	    ihpg[i] = ((NIImageHostAttachmentBean)selectedIds[i]).getImageHostAttachment();
		  
	  }
    }
    LogUtilities.logExit(this, "getSelectedHostAttachments()", "" + (ihpg == null ? 0 : ihpg.length));
    return ihpg;
	  
  }
  
  protected NIVolume[] getSelectedVolumes() throws ConsoleException
  {
    LogUtilities.logEntry(this, "getSelectedVolumes()", "");
    NIVolume[] selectedVolumes = null;
    Comparable[] selectedIds = getVolumesTableModel().returnSelectedIDs();
    // Selected IDs are cast directly to volume IDs, the ID objects the volume table holds.
    NIVolumeID[] volumeIDs = new NIVolumeID[selectedIds.length];
    for (int i=0; i < volumeIDs.length; i++)
    {
      volumeIDs[i] = (NIVolumeID)selectedIds[i]; 
    }
    
    try
    {
      // With no selection the server is not queried and null is returned.
      if (volumeIDs.length > 0)
      {
        NIConfigQueryResult queryResult = getLogicalConfigService().getVolumes(volumeIDs);
        selectedVolumes = new NIVolume[volumeIDs.length];
        if (!queryResult.isSuccessful())
        {
          String[] inserts = new String[volumeIDs.length];
          for (int i=0; i < inserts.length; i++)
          {
            // Each error insert is the string form of the LSS number followed directly by the
            // volume number, with no separator.
            inserts[i] = "" + volumeIDs[i].getLSS().getLSSNumber() + volumeIDs[i].getVolNumber();
          }
          LogUtilities.throwError(this, "getSelectedVolumes", EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), inserts));
        }
        for (int i=0; i < selectedVolumes.length; i++)
        {
          // Result entries are taken by index, one for each requested ID, in list order.
          selectedVolumes[i] = (NIVolume)queryResult.getResourceList().get(i);
        }
      }
    }
    catch (NIServerException se)
    {
      LogUtilities.throwError(this, "getSelectedVolumes", EssUtilities.createConsoleExceptionfromNIServerException(se));
    } 

    LogUtilities.logExit(this, "getSelectedVolumes()", "" + (selectedVolumes != null ? selectedVolumes.length : 0));
    return selectedVolumes;
  }
  
  protected void setVolumeGroup(NIVolumeGroup volGrp)
  {
    // Set by populate; setting it switches the nickname and type getters between the group object
    // and wizard-local state.
    m_volumeGroup = volGrp;
  }
  
  protected NIVolumeGroupID getVolumeGroupId()
  {
	// Null while creating a new group; the host attachment populate call accepts this null group
	// ID.
	NIVolumeGroupID volGrpId = null;
    if (null != getVolumeGroup())
    {
      volGrpId = (NIVolumeGroupID)getVolumeGroup().getID();
    }
    return volGrpId;
  }
  
}

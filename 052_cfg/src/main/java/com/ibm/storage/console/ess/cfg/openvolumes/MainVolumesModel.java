/*
 * Backs the open-volumes page with a set of filter combo models and a volume table model, each
 * built lazily on first access and cached. populate reads the chosen ESS and selection kind from a
 * parameter table, fills the combos, picks one entry in each and, when a selection kind is given,
 * passes the chosen filter to the volume table and populates it. getInitParams goes the other way,
 * packing the current combo selections into a new table. As a domain-manager listener it refreshes
 * when a domain arrives while no ESS is shown, or when the removed domain holds the shown ESS.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentBean;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentsComboModel;
import com.ibm.storage.console.ess.cfg.volumegroups.VolumeGroupsListModel;
import com.ibm.storage.console.ess.cfg.zserieslcus.LssListModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Listens to its domain manager from construction until releaseResources; a subclass can swap in a
 * different ESS combo by overriding getEssComboModel, which every method here calls instead of
 * reading the field.
 */
public class MainVolumesModel
	extends EssPageModel
	implements IEssDomainManagerListener
{
	/**
	 * Protected so a subclass getter can store its own list type here.
	 */
	protected EssImagesListModel essComboModel;
	protected VolumeTableModel volumeTableModel;
	/**
	 * Each of these stays null until its getter first builds it, and is set back to null by
	 * releaseResources.
	 */
	private AdditionalFilterComboModel  	additionalFilterComboModel;
	private DefaultExtendedListModel  		allVolumesComboModel;
	private HostAttachmentsComboModel 		hostAttachComboModel;
    private LssListModel 		            lssComboModel;
	private VolumeGroupsListModel			volGrpComboModel;

	/**
	 * Registers only when a manager is present, so a null manager yields a model that never
	 * receives domain events.
	 */
	public MainVolumesModel(EssDomainManager domainManager)
	{
		super(domainManager);
		
		if (null != getEssDomainManager())
			getEssDomainManager().addDomainManagerListener(this);
	}

	/**
	 * Builds once and caches, attaching the console resource current at that moment; later calls
	 * do not re-apply it.
	 */
	public AdditionalFilterComboModel getAdditionalFilterComboModel() throws ConsoleException 
	{
		if (null == additionalFilterComboModel) 
		{
			additionalFilterComboModel = new AdditionalFilterComboModel(getEssDomainManager());
			additionalFilterComboModel.setConsoleResource(getConsoleResource());
		}
		return additionalFilterComboModel;
	}

	public DefaultExtendedListModel getAllVolumesComboModel()
    {
		if (null == allVolumesComboModel) 
		{
			allVolumesComboModel = new DefaultExtendedListModel();
		}
		return allVolumesComboModel;
	}

	public EssImagesListModel getEssComboModel() throws ConsoleException 
	{
		if (null == essComboModel) 
		{
			essComboModel = new EssImagesListModel(getEssDomainManager(),
														getConsoleResource());
		}
		return essComboModel;
	}

	public HostAttachmentsComboModel getHostAttachComboModel() throws ConsoleException 
	{
		if (null == hostAttachComboModel) 
		{
			hostAttachComboModel = new HostAttachmentsComboModel(getEssDomainManager());
			hostAttachComboModel.setConsoleResource(getConsoleResource());
		}
		return hostAttachComboModel;
	}

	/**
	 * Stores the first selected id of each combo under a fixed key and omits any combo with
	 * nothing selected. For the ESS combo the stored value is the bean's ESS id, which is skipped
	 * when null. Example: with only LSS x selected, the result holds just OSV_LSS_ID -> x.
	 */
	public Hashtable getInitParams() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getInitParams(  )", "");
		Hashtable hTable = new Hashtable();

		// Selection counts are logged before any key is written, so the log shows which selections
		// will be carried over.
		LogUtilities.log(this, "getInitParams(  )", "Selection=" + getAdditionalFilterComboModel().getSelectedIds().length);
		LogUtilities.log(this, "getInitParams(  )", "LSS=" + getLssComboModel().getSelectedIds().length);
		LogUtilities.log(this, "getInitParams(  )", "HOST=" + getHostAttachComboModel().getSelectedIds().length);
		LogUtilities.log(this, "getInitParams(  )", "VOL_GRP=" + getVolGrpComboModel().getSelectedIds().length);
		if(0 != getLssComboModel().getSelectedIds().length)
			hTable.put("OSV_LSS_ID", getLssComboModel().getSelectedIds() [0]);
		if (0 != getVolGrpComboModel().getSelectedIds().length)
			hTable.put("OSV_VOL_GRP_ID", getVolGrpComboModel().getSelectedIds() [0]);
		if (0 != getHostAttachComboModel().getSelectedIds().length)
			hTable.put("OSV_HOST_ATTACH", getHostAttachComboModel().getSelectedIds() [0]);
		if (0 != getEssComboModel().getSelectedIds().length) 
		{
			// ESS combo ids are EssImagesListBean objects rather than plain ids, hence the cast
			// before reading the ESS id.
			NIESSID essId = ((EssImagesListBean)getEssComboModel().
										 getSelectedIds () [0]).getEssId();
			if (null != essId) 
				hTable.put("CURRENT_SELECTIONS_USR.ESSID", essId);
		}
		if (0 != getAdditionalFilterComboModel().getSelectedIds().length)
			hTable.put("OSV_SELECTION_ID", getAdditionalFilterComboModel().getSelectedIds() [0]);
		LogUtilities.logExit(this, "getInitParams(  )", "return: " + hTable);
		return hTable;
	}

	public LssListModel getLssComboModel() throws ConsoleException 
	{
		if (null == lssComboModel) 
		{
			lssComboModel = new LssListModel(getEssDomainManager(),
														getConsoleResource());
		}
		return lssComboModel;
	}

	public VolumeGroupsListModel getVolGrpComboModel() throws ConsoleException 
	{
		if (null == volGrpComboModel) 
		{
			volGrpComboModel = new VolumeGroupsListModel(getEssDomainManager());
			volGrpComboModel.setConsoleResource(getConsoleResource());
		}
		return volGrpComboModel;
	}

	
	public VolumeTableModel getVolumeTableModel() throws ConsoleException 
	{
		if (null == volumeTableModel) 
		{
			volumeTableModel = new VolumeTableModel(
													getEssDomainManager(),
													true,
													null,
													getConsoleResource());
		}
		return volumeTableModel;
	}	
	
	/**
	 * Refreshes only when the table shows no ESS yet, so a new domain fills an empty page without
	 * disturbing one already in use. A MultipleConsoleExceptions from refresh is printed and
	 * swallowed, while other ConsoleExceptions propagate to the caller.
	 */
	public void onDomainAdded(EssDomain domain) throws ConsoleException 
	{
		LogUtilities.logEntry(this, "onDomainAdded(EssDomain domain)", null);
		if(null == getVolumeTableModel().getEssID())
		{
			try
			{
				refresh();
			}
			catch(MultipleConsoleExceptions e)
			{
				e.printStackTrace();		
			}	// end of try-catch
		}	// end of if
		LogUtilities.logExit(this, "onDomainAdded(EssDomain domain)", null);
	}	
	
	public void onDomainAddedBefore(EssDomain domain) throws ConsoleException 
	{
		// Nothing to do 
	}
	
	public void onDomainRemoved(EssDomain domain) throws ConsoleException 
	{
		// Nothing to do 
	}	// end of method
	
	/**
	 * Refreshes only if the removed domain's SFI list contains the ESS the table currently shows;
	 * a null domain or a table with no ESS leaves mustRefresh false.
	 */
	public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException
	{
		LogUtilities.logEntry(this, "onDomainRemovedAfter(EssDomain domain)", null);
		boolean mustRefresh = false;
	
		if(null != domain)
		{	
           Vector ess = new Vector(EssDomainUtilities.getSFIs(domain));
           NIESSID currentEssId = getVolumeTableModel().getEssID();

           if (null != currentEssId )
           {
               mustRefresh = VolumeUtilities.containsEssId(ess, currentEssId);
           }
		}
		
		if(mustRefresh)
		{
			try
			{
				refresh();
			}
			catch(MultipleConsoleExceptions e)
			{
				e.printStackTrace();		
			}	// end of try-catch
		}	// end of if
		LogUtilities.logExit(this, "onDomainRemovedAfter(EssDomain domain)", null);
	}	// end of method
	
	/**
	 * Chooses the ESS, fills the combos, then sets one selection per combo according to the
	 * selection string in hTable. The table's filters are cleared first, and only the branch
	 * matching that string sets one again. With no selection string the combos are set up, but the
	 * table is neither given the ESS nor populated.
	 */
	public void populate(Hashtable hTable) throws ConsoleException 
	{
		LogUtilities.logEntry(this, "populate( Hashtable hTable )", "hTable = "+hTable);
		NIESSID essId = null;
		
		// Starts from the ESS the combo already has selected; an ESS id found in hTable overrides
		// it, and with neither, essId stays null.
		Comparable [] ids2 = getEssComboModel().getSelectedIds();	
		if(null != ids2 && ids2.length > 0)
			essId = ((EssImagesListBean)ids2[0]).getEssId();
		else
			essId = null;
		NIESSID essIdHash = VolumeUtilities.getEssIdParam(hTable);
		if(null != essIdHash)
			essId = essIdHash;
		
		try
		{
		
			// Errors from filling the ESS combo are dropped so the rest of the page still
			// populates.
			getEssComboModel().populate(essId);
		}
		catch(MultipleConsoleExceptions e) { }
		
		getAdditionalFilterComboModel().populate();
		// The none-selected entry is switched on before either of these combos is populated.
		getHostAttachComboModel().setDisplayNoneSelectedEntry(true);
		getVolGrpComboModel().setDisplayNoneSelectedEntry(true);
		
		if (null != VolumeUtilities.getSelectionStringParam(hTable)) 
		{

			// The selection string decides which of the host and volume-group combos are filled
			// here; the current filter value read below can fill them as well.
			if (VolumeUtilities.getSelectionStringParam(hTable).equalsIgnoreCase("VOL_GRP")) 
				getVolGrpComboModel().populate(essId);
			if (VolumeUtilities.getSelectionStringParam(hTable).equalsIgnoreCase("HOST")) 
				getHostAttachComboModel().populate(essId);
		}
		
		LogUtilities.log(this, "populate( Hashtable hTable )", "essId="+essId);
		// A null filter value is treated like LSS, so the LSS combo is filled for the fixed-block
		// device type.
		int index = getAdditionalFilterComboModel().getMinSelectionIndex();
		String value = (String)getAdditionalFilterComboModel().getIdObjectAt(index);
		getLssComboModel().setDisplayNoneSelectedEntry(true);
		
		if (null == value || value.equalsIgnoreCase("LSS")) 
			getLssComboModel().populate(essId, NIDeviceTypeFB.Option);

		if (null != value) 
		{
			if (value.equalsIgnoreCase("HOST"))
				getHostAttachComboModel().populate(essId);
			if (value.equalsIgnoreCase("VOL_GRP"))
				getVolGrpComboModel().populate(essId);
		}
		
		// Every table filter is cleared so that only the branch chosen below sets one; otherwise a
		// filter from an earlier call would remain.
		getVolumeTableModel().setLssID(null);
		getVolumeTableModel().setVolGrpID(null);
		getVolumeTableModel().setHostAttach(null);
		getVolumeTableModel().setDeviceType(null);
		getVolumeTableModel().setVolGrpType(null);
		
		Comparable [] lssIds = null;
		Comparable [] volGrpIds = null;
		Comparable [] hostIds = null;
		Comparable [] ids;
		
		// With no selection string, each of the LSS and filter combos defaults to its first entry.
		if (null == VolumeUtilities.getSelectionStringParam(hTable)) 
		{				
			if (getLssComboModel().getSize() > 0)    //  there are lss ids
			{
				lssIds = new Comparable[1];
				lssIds[0] =	getLssComboModel().getIdObjectAt(0);
				getLssComboModel().setSelectedIds(lssIds);	
			}
			if (getAdditionalFilterComboModel().getSize() > 0)
			{
				ids = new Comparable[1];
				ids[0] =	getAdditionalFilterComboModel().getIdObjectAt(0);;
				getAdditionalFilterComboModel().setSelectedIds(ids);
			}
		}			
		else
		{
			// LSS view: takes the LSS id from hTable if present, else the first entry, and puts
			// the filter combo on its entry at position 0.
			if (VolumeUtilities.getSelectionStringParam(hTable).equalsIgnoreCase("LSS")) 
			{				
				if (null != VolumeUtilities.getLssIdParam(hTable)) 
				{
					lssIds = new Comparable[1];
					lssIds[0] = VolumeUtilities.getLssIdParam(hTable);					
					getLssComboModel().setSelectedIds(lssIds);	
				}
				else if (getLssComboModel().getSize() > 0)
				{
					lssIds = new Comparable[1];
					lssIds[0] =	getLssComboModel().getIdObjectAt(0);
					getLssComboModel().setSelectedIds(lssIds);
				}
				if (getAdditionalFilterComboModel().getSize() > 0) 
				{
					ids = new Comparable[1];
					ids[0] =	getAdditionalFilterComboModel().getIdObjectAt(0);;
					getAdditionalFilterComboModel().setSelectedIds(ids);
				}

				// The table gets the LSS filter only when the lead selection index is above 0, so
				// choosing the first entry leaves the table without an LSS filter.
				if (0 < getLssComboModel().getSelectedIds().length &&
					getLssComboModel().getLeadSelectionIndex() > 0)
				{
					getVolumeTableModel().setLssID((NILSSID)getLssComboModel().getSelectedIds() [0]);
					getVolumeTableModel().setDeviceType(NIDeviceTypeFB.Option);
				}									
			} 
			else if (VolumeUtilities.getSelectionStringParam(hTable).equalsIgnoreCase("VOL_GRP")) 
			{				
				// Same pattern for volume groups, with the filter combo set to its entry at
				// position 2.
				if (null != VolumeUtilities.getVolGrpIdParam(hTable)) 
				{
					volGrpIds = new Comparable[1];
					volGrpIds[0] = VolumeUtilities.getVolGrpIdParam(hTable);					
					getVolGrpComboModel().setSelectedIds(volGrpIds);	
				}
				else if (getVolGrpComboModel().getSize() > 0)
				{
					volGrpIds = new Comparable[1];
					volGrpIds[0] =	getVolGrpComboModel().getIdObjectAt(0);
					getVolGrpComboModel().setSelectedIds(volGrpIds);
				}
				if (getAdditionalFilterComboModel().getSize() > 0) 
				{
					ids = new Comparable[1];
					ids[0] =	getAdditionalFilterComboModel().getIdObjectAt(2);;
					getAdditionalFilterComboModel().setSelectedIds(ids);
				}				
				// volGrpIds is still null when hTable had no id and the combo was empty; in that
				// case the table keeps no group filter.
				if (null != volGrpIds && 0 < getVolGrpComboModel().getSelectedIds().length &&
					getVolGrpComboModel().getLeadSelectionIndex() > 0) 
				{
					getVolumeTableModel().setVolGrpID((NIVolumeGroupID)getVolGrpComboModel().getSelectedIds() [0]);
					getVolumeTableModel().setDeviceType(NIDeviceTypeFB.Option);
				}							
			} 
			else if (VolumeUtilities.getSelectionStringParam(hTable).equalsIgnoreCase("HOST")) 
			{				
				// Host view: uses the host port group from hTable or the first combo entry, and
				// the filter combo goes to position 1.
				if (null != VolumeUtilities.getHostPortGroupParam(hTable)) 
				{ 
					hostIds = new Comparable[1];
					hostIds[0] = VolumeUtilities.getHostPortGroupParam(hTable);						
					getHostAttachComboModel().setSelectedIds(hostIds);	
				}
				else if (getHostAttachComboModel().getSize() > 0)
				{
					hostIds = new Comparable[1];
					hostIds[0] =	getHostAttachComboModel().getIdObjectAt(0);
					getHostAttachComboModel().setSelectedIds(hostIds);
				}
				if (getAdditionalFilterComboModel().getSize() > 0)
				{
					ids = new Comparable[1];
					ids[0] =	getAdditionalFilterComboModel().getIdObjectAt(1);;				
					getAdditionalFilterComboModel().setSelectedIds(ids);
				}
									
				if(null != hostIds && 0 < getHostAttachComboModel().getSelectedIds().length &&
								getHostAttachComboModel().getLeadSelectionIndex() > 0)
				{ 
					getVolumeTableModel().setHostAttach((HostAttachmentBean)getHostAttachComboModel().getSelectedIds() [0]);
					getVolumeTableModel().setDeviceType(NIDeviceTypeFB.Option);
				}				
			} 
			else if ("VOL_ALL".equalsIgnoreCase(VolumeUtilities.getSelectionStringParam(hTable))) 
			{					
				// All volumes: the LSS selection is emptied with a zero-length array, the filter
				// combo goes to position 3, and only the device type is set on the table.
				if (getLssComboModel().getSize() > 0)
				{		
					lssIds = new Comparable[0];
					getLssComboModel().setSelectedIds(lssIds);	
				}
				getVolumeTableModel().setDeviceType(NIDeviceTypeFB.Option);
				if (getAdditionalFilterComboModel().getSize() > 0) 	
				{
					ids = new Comparable[1];
					ids[0] =	getAdditionalFilterComboModel().getIdObjectAt(3);
					getAdditionalFilterComboModel().setSelectedIds(ids);					
				}	
			}
			
			// These setters run before populate, so the fill uses the mode, ESS and filters chosen
			// above.
			getVolumeTableModel().setAppMode(getMode());		// set the table's role 
			getVolumeTableModel().setEssID(essId);
			getVolumeTableModel().populate();
			
			// Select the volumes the caller asked for; this must follow the populate call.
			if(null != hTable.get("VOLUME_IDS_ARRAY"))
				getVolumeTableModel().setSelectedIds((Comparable[])hTable.get("VOLUME_IDS_ARRAY"));
		}
				
		LogUtilities.logExit(this, "populate( Hashtable hTable )", "");
	}	// end of method

	/**
	 * Unregisters from the domain manager, detaches and empties the ESS, LSS and volume-group
	 * combos, and removes the table's listeners for its current ESS. It then drops every cached
	 * model, so later getter calls would build fresh ones. A ConsoleException from any step is
	 * logged and skips the remaining steps, including clearing the fields.
	 */
	public void releaseResources()
	{
		LogUtilities.logEntry(this, "releaseResources(  )", "");
		
        try
        {
            if (null != getEssDomainManager())
                getEssDomainManager().removeDomainManagerListener(this);

            getEssComboModel().releaseEventListeners();
            getEssComboModel().removeAllElements();
            
			// Reads the table's own ESS id, so this must run before volumeTableModel is set to
			// null.
			getVolumeTableModel().removeEventListeners(getVolumeTableModel().getEssID());
            
			getLssComboModel().removeEventListener();
            getLssComboModel().removeAllElements();
			
			getVolGrpComboModel().removeEssniListeners();
			getVolGrpComboModel().removeAllElements();
						
            additionalFilterComboModel=null;
            allVolumesComboModel=null;
            essComboModel=null;
            hostAttachComboModel=null;
            lssComboModel=null;
            volGrpComboModel=null;
            volumeTableModel=null;
        }
        catch(ConsoleException e)
        {
            LogUtilities.logError(this, "releaseResources(  )", e);
        } // end of try-catch
		LogUtilities.logExit(this, "releaseResources(  )", "");
	}	// end of method
	

}	// end of class

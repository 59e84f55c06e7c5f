package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.arrays.RaidTypeBean;
import com.ibm.storage.console.ess.cfg.arrays.RaidTypeListModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;

import javax.swing.ListSelectionModel;

public class RaidTypeComboModel extends RaidTypeListModel
{

	public RaidTypeComboModel(	EssDomainManager domainManager, 
       					 	ConsoleResource consRes )
		throws ConsoleException
	{
		super(domainManager, consRes);

		// With single selection, getSelectedIds returns at most one RaidTypeBean.
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    LogUtilities.log(this, "RaidTypeComboModel(EssDomainManager,ConsoleResource)", "");
	}

//	 ----------------------------------------
//	 populate
	
	/**
	 * Fills the list with the RAID type options, keeping the current selection.
	 * Only the first prepared entry (RAID 5) is added.
	 */
	public void populate()
	{
		LogUtilities.logEntry(this,"populate(Hashtable)","");
	  
        // The selection is captured before removeAllElements clears it, so it can be reapplied
        // after the list is rebuilt.
        Comparable[] selected = getSelectedIds();

	    // remove selection
	    removeAllElements();
	  
	    // list data
	    int listSize = 2;
	    String[]  keyList = new String[ listSize ];
	    // A RaidTypeBean[] can be used as a Comparable[] only because RaidTypeBean implements
	    // Comparable, so the list ids are beans rather than raw NIRaidType options.
	    Comparable[] idList = new RaidTypeBean[ listSize ];
	    NIRaidType raidType;
	  
	    // pair id - value for selection
	    raidType = NIRaidType5.Option;
	    idList[0]		= new RaidTypeBean( raidType );
	    keyList[0]	   = EssUtilities.getNIOptionLabelKey( raidType );
	    raidType = NIRaidType10.Option;
	    idList[1] 	= new RaidTypeBean( raidType );
	    keyList[1]    = EssUtilities.getNIOptionLabelKey( raidType );

	    // scroll through keys and ids
	    String localizedLabel = "";
	    // The bound of 1 limits the loop to index 0, so only the RAID 5 entry is added, even
	    // though both arrays have two slots.
	    for(int i=0;i<1;i++) 
	    {
	    	// get label for localization
	    	String keyForLocalization = keyList[i];
	    	// get table id (RaidTypeBean)
	    	Comparable id = idList[i];
	    	// get value in local
			localizedLabel = getConsoleResource().getString(keyForLocalization);

			// add entry
			addElement(localizedLabel, id );
			LogUtilities.logEntry(this, "populate()", "add : "+localizedLabel+" - "+id);
	    }
		
        // restore selection
        if(selected != null && (selected.length > 0))
           setSelectedIds(selected);
	  LogUtilities.logExit(this,"populate(Hashtable)","");

	}
	
}

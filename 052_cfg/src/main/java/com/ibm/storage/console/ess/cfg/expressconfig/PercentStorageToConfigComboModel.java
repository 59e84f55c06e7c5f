package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

import javax.swing.ListSelectionModel;

/**
 * A single-selection list of storage percentages. Negative ids mark the user-defined entries so
 * they never collide with a real percentage from 0 to 100.
 */
public class PercentStorageToConfigComboModel extends EssListModel
{

		public PercentStorageToConfigComboModel(	EssDomainManager domainManager,	
							       							ConsoleResource consRes )	
			throws ConsoleException
		{
			super(domainManager);
			setConsoleResource (consRes);
			// With single selection, only the first selected id is examined anywhere in this
			// class.
			setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		    LogUtilities.log(this, "PercentStorageToConfigComboModel(EssDomainManager)", "");
		}

		// ----------------------------------------
		// some constants

		public static int PERCENT_EMPTY  			    	= 0;
		public static int USERDEFINED_CAPACITY_GB  	= -1;
		public static int USERDEFINED_CAPACITY_PERCENT  	= -2;
		public static int PERCENT_100			= 100;
		public static int PERCENT_75			= 75;
		public static int PERCENT_50			= 50;
		public static int PERCENT_25			= 25;    
		
		// ----------------------------------------
		// empty option ?

		/**
		 * True if the empty option is selected
		 */
		public boolean isEmptyOptionSelected()
		{
			LogUtilities.logEntry(this,"isEmptyOptionSelected", null);
		    // An option that is not used is never added to the list, so it is reported as
		    // unselected without checking the selection.
		    if(!isEmptyOptionUsed()) return false;
		    
		    Integer id 		= new Integer( PERCENT_EMPTY );
		    boolean selected 	= isOptionSelected(id);
		    LogUtilities.logExit(this,"isEmptyOptionSelected", ""+selected);
		    return selected;
		}

		/**
		 * Mark used status of empty option
		 */
		public void setEmptyOptionUsed(boolean use)
		{
			emptyOptionUsed = use;
		}

		/**
		 * Empty option using status
		 */
		public boolean isEmptyOptionUsed()
		{
		    return emptyOptionUsed;
		}

		/**
		 * True if option identified by <i>id</i> is selected
		 */
		public boolean isOptionSelected(Integer id)
		{
		    LogUtilities.logEntry(this, "isOptionSelected",""+id);
			Integer selectedObj = null; //just one
			boolean selected = false;
		      
			// A null id never matches, so the result is false.
			if(id==null) return false;
			Comparable[] selectedIDs = getSelectedIds();
			LogUtilities.log(this, "isOptionSelected()", "selectedID percent = "+(selectedIDs == null ? 0 : selectedIDs.length));
		
		    // Only the first id is compared; single selection mode guarantees there is at most
		    // one.
		    if((selectedIDs != null) && (selectedIDs.length > 0))
			   selectedObj = (Integer)selectedIDs[0];

			LogUtilities.log(this, "isOptionSelected()", "selectedObj = "+selectedObj);
			
		    if(selectedObj != null)
		      selected = selectedObj.equals(id);

			LogUtilities.logExit(this, "isOptionSelected",""+selected);
			return selected;
		}

		/**
		 * Returns a wrapped integer representing the selected percent option
		 * @return PERCENT_EMPTY if the empty or a user defined option is selected,
		 * otherwise the selected percent, or 0 if there is no selection
		 */
		public Integer getSelectedOption()
		{
			LogUtilities.logEntry(this, "getSelectedOption", null);
		    Integer percent = null;
		    
		    // The empty option, both user-defined options and an empty selection all return 0.
		    // Callers must use the isXxxSelected methods to tell these apart.
		    if(isEmptyOptionSelected() || isUserDefinedCapacityOptionSelected() || isUserDefinedPercentOptionSelected())
		    	return new Integer( PERCENT_EMPTY );
		    
		    Comparable[] selectedIDs = getSelectedIds();
		    LogUtilities.log(this, "getSelectedOption()", "selectedID percent = "+(selectedIDs == null ? 0 : selectedIDs.length));
		    
			// With nothing selected, the result is 0, the same value as PERCENT_EMPTY.
			percent = new Integer(0);
		    if((selectedIDs != null) && (selectedIDs.length > 0))
		       percent = (Integer)selectedIDs[0];
		    
		    LogUtilities.logExit(this, "getSelectedOption()", ""+percent);
		    return percent;
		}
		
		// ----------------------------------------
		// user defined selected in GB ?

		/**
		 * True if the user defined in GB option is selected
		 */
		public boolean isUserDefinedCapacityOptionSelected()
		{
			LogUtilities.logEntry(this, "isUserDefinedCapacityOptionSelected", null);
		    if(!isUserDefinedCapacityOptionUsed()) return false;
		    
		    Integer id 		= new Integer( USERDEFINED_CAPACITY_GB );
		    boolean selected 	= isOptionSelected(id);
		    LogUtilities.logExit(this, "isUserDefinedCapacityOptionSelected", ""+selected);
		    return selected;
		}

		/**
		 * Mark the used status of user defined in GB option
		 */
		public void setUserDefinedCapacityOptionUsed(boolean use)
		{
			userDefinedCapacityOptionUsed = use;
		}

		/**
		 * User defined in GB option using status
		 */
		public boolean isUserDefinedCapacityOptionUsed()
		{
		    return userDefinedCapacityOptionUsed;
		}
		
		// ----------------------------------------
		// user defined selected in percent ?

		/**
		 * True if the user defined in percent option is selected
		 */
		public boolean isUserDefinedPercentOptionSelected()
		{
			LogUtilities.logEntry(this, "isUserDefinedPercentOptionSelected", null);
			
		    if(!isUserDefinedPercentOptionUsed()) return false;
		    
		    Integer id 		= new Integer( USERDEFINED_CAPACITY_PERCENT );
		    boolean selected 	= isOptionSelected(id);
		    LogUtilities.logExit(this, "isUserDefinedPercentOptionSelected", ""+selected);
		    return selected;
		}

		/**
		 * Mark the used status of user defined in % option
		 */
		public void setUserDefinedPercentOptionUsed(boolean use)
		{
			userDefinedPercentOptionUsed = use;
		}

		/**
		 * User defined in percent option using status
		 */
		public boolean isUserDefinedPercentOptionUsed()
		{
		    return userDefinedPercentOptionUsed;
		}
				
		// ----------------------------------------
		// populate

		/**
		 * Fills the list with the used percent options, keeping the current selection.
		 */
		public void populate()
		 				throws ConsoleException
		{
			LogUtilities.logEntry(this,"populate(Hashtable)","");
		  
	        // The selection is captured before removeAllElements clears it, so it can be reapplied
	        // after the list is rebuilt.
	        Comparable[] selected = getSelectedIds();

		    // remove selection
		    removeAllElements();
		  
		    // list data
		    int listSize = 7;
		    String[]  keyList = new String[ listSize ];
		    // The ids must be Integer, because storing any other type in this Integer array throws
		    // ArrayStoreException.
		    Comparable[] idList = new Integer[ listSize ];
		  
		    // The array order sets the display order: empty, user-defined GB, user-defined
		    // percent, then 100, 75, 50 and 25.
		    idList[0] 	= new Integer( PERCENT_EMPTY );
		    keyList[0]    = "RLB_EXP_CFG_WZD_PERCENT_EMPTY";
		    idList[1] 	= new Integer( USERDEFINED_CAPACITY_GB );
		    keyList[1]    = "RLB_EXP_CFG_WZD_USER_DEF_GB";
		    idList[2] 	= new Integer( USERDEFINED_CAPACITY_PERCENT );
		    keyList[2]    = "RLB_EXP_CFG_WZD_USER_DEF_PERCENT";
		    idList[3] 	= new Integer( PERCENT_100 );
		    keyList[3]    = "RLB_EXP_CFG_WZD_PERCENT_100";
		    idList[4] 	= new Integer( PERCENT_75 );
		    keyList[4]    = "RLB_EXP_CFG_WZD_PERCENT_75";
		    idList[5] 	= new Integer( PERCENT_50 );
		    keyList[5]    = "RLB_EXP_CFG_WZD_PERCENT_50";
		    idList[6] 	= new Integer( PERCENT_25 );
		    keyList[6]    = "RLB_EXP_CFG_WZD_PERCENT_25";
		    

		    // scroll through keys and ids
		    String localizedLabel = "";
		    // Only indices 0 to 2 are optional, and each is skipped when its used flag is false.
		    // The four percentage entries are always added.
		    for(int i=0;i<listSize;i++) 
		    {
		       // check the used status for empty option
			      if((i==0) && !isEmptyOptionUsed()) continue;
			      
			   // check the used status for user defined in GB option
			      if((i==1) && !isUserDefinedCapacityOptionUsed()) continue;
			      
			   // check the used status for user defined in percent option
			      if((i==2) && !isUserDefinedPercentOptionUsed()) continue;
			      
			      // get label for localization
		      	String keyForLocalization = keyList[i];
		      	// get table id (Integer for quantity)
		      	Comparable id = idList[i];
		      	// get value in local
				localizedLabel = getConsoleResource().getString(keyForLocalization);

				// add entry
				addElement(localizedLabel, id);
				LogUtilities.log(this, "populate()", "add : "+localizedLabel+" - "+id);
		    }

	        // restore selection
	        if(selected != null && (selected.length > 0))
            setSelectedIds(selected);
			
		  LogUtilities.logExit(this,"populate(Hashtable)","");
	
		} // populate

		// ----------------------------------------
		// selections

		/**
		 * Select the none option
		 * @return true if successful, false otherwise
		 */
		public boolean selectEmptyOption() 
		{
			LogUtilities.logExit(this,"selectEmptyOption()",null);
		    // When the empty option is not used, this returns false and leaves the selection
		    // unchanged.
		    if(!isEmptyOptionUsed()) return false;
		    
			Integer id 		= new Integer( PERCENT_EMPTY );
		    boolean found 	= selectOption(id );
			LogUtilities.logExit(this,"selectEmptyOption()",""+found);
		    return found;
		}

		/**
		 * Select the option in the list with the specified id
		 * @param id Integer id of item in the list to select, or null for selection of empty option item 
		 * @return true if successful, false otherwise
		 */
		public boolean selectOption( Integer id ) 
		{
			LogUtilities.logEntry(this,"selectOption()",""+id);
		    Comparable[] selectedIDs= new Integer[1];
		    
		    // A null id selects the empty option. If that option is not used, it is not found and
		    // false is returned.
		    if(id == null)  id = new Integer( PERCENT_EMPTY );
			
		    selectedIDs[0] 			= id;
		    int index 			= getIdIndex(id);
		    boolean found = index >= 0;
		    // An id that is not in the list leaves the current selection unchanged.
		    if(found) setSelectedIds(selectedIDs);
			LogUtilities.logExit(this,"selectOption()",""+found);
	    
		    return found;
		}

		/**
		 * Select the user defined in GB option
		 * @return true if successful, false otherwise
		 */
		public boolean selectUserDefinedCapacityOption() 
		{
			LogUtilities.logExit(this,"selectUserDefinedCapacityOption()",null);
		    // When the GB option is not used, this returns false and leaves the selection
		    // unchanged.
		    if(!isUserDefinedCapacityOptionUsed()) return false;
		    
			Integer id 		= new Integer( USERDEFINED_CAPACITY_GB );
		    boolean found 	= selectOption(id );
			LogUtilities.logExit(this,"selectUserDefinedCapacityOption()",""+found);
		    return found;
		}
	
		/**
		 * Select the user defined in percent option
		 * @return true if successful, false otherwise
		 */
		public boolean selectUserDefinedPercentOption() 
		{
			LogUtilities.logEntry(this,"selectUserDefinedPercentOption()",null);
		    // When the percent option is not used, this returns false and leaves the selection
		    // unchanged.
		    if(!isUserDefinedPercentOptionUsed()) return false;
		    
			Integer id 		= new Integer( USERDEFINED_CAPACITY_PERCENT );
		    boolean found 	= selectOption( id );
			LogUtilities.logExit(this,"selectUserDefinedPercentOption()",""+found);
		    return found;
		}

		// ----------------------------------------
		// data

		protected boolean emptyOptionUsed = true;
		protected boolean userDefinedCapacityOptionUsed = true;
		protected boolean userDefinedPercentOptionUsed = true;
		
}

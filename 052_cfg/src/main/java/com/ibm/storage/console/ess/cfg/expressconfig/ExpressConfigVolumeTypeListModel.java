/*
 * Lists the three volume types offered by the express configuration wizard, each shown by a
 * localized label and identified by an Integer ID of 0, 1 or 2 taken from the constants below;
 * getSelectedVolumeType reads back the first selected ID, or -1 when nothing is selected.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This class is a list model which represents the volume types supported in the expess config wizard.
 * 
 *
 */
public class ExpressConfigVolumeTypeListModel extends EssListModel {
	
  /**
   * These values are stored with each list element and returned on selection, so they must stay
   * distinct and never equal -1, which means no selection.
   */
  public static final int VOL_TYPE_OPEN_SYSTEMS     =  0;
  public static final int VOL_TYPE_I_SERIES_FB      =  1;
	public static final int VOL_TYPE_Z_SERIES_CKD     =  2;
	
	

	public ExpressConfigVolumeTypeListModel( EssDomainManager domainManager ) throws ConsoleException {
		super( domainManager );
	}
	

	public ExpressConfigVolumeTypeListModel( EssDomainManager domainManager, ConsoleResource consoleResource ) throws ConsoleException {
		super( domainManager );
		// The resource is set after construction so that populate can resolve labels from it.
		setConsoleResource(consoleResource);
	}
	

	public int getSelectedVolumeType(){
		LogUtilities.logEntry( this, "getSelectedVolumeType()", null );

    int selectedVolType = -1;
    Comparable[] selectedIDs = getSelectedIds();
    if (selectedIDs != null && selectedIDs.length > 0){
      // Only the first selection is used, and the cast needs every ID to be an Integer, as
      // populate adds them.
      selectedVolType = ( ( Integer ) getSelectedIds()[ 0 ] ).intValue();
    }
    LogUtilities.logExit( this, "getSelectedVolumeType()", new StringBuffer().append( "" ).append( selectedVolType ).toString() );

    return selectedVolType;
	}

/* 
 * (non-Javadoc)
 * @see com.ibm.storage.console.ess.gui.EssListModel#populate()
 */
	public void populate() {
		LogUtilities.logEntry( this, "populate()", "" );

    // Selection is captured before the list is cleared and reapplied afterwards to the rebuilt
    // elements.
    Comparable[] selectedIds = getSelectedIds();
		
		removeAllElements();
    
		addElement( getConsoleResource().getString( "RLB_EXP_CFG_WZD_STANDARD_OPEN_SYSTEM_FB" ),
								new Integer( VOL_TYPE_OPEN_SYSTEMS ) );
    
		addElement( getConsoleResource().getString( "RLB_EXP_CFG_WZD_STANDARD_I_SERIES_FB" ),
		new Integer( VOL_TYPE_I_SERIES_FB ) );
		
		addElement( getConsoleResource().getString( "RLB_EXP_CFG_WZD_STANDARD_Z_SERIES_CKD" ),
								new Integer( VOL_TYPE_Z_SERIES_CKD ) );
    
    

		setSelectedIds(selectedIds);

    LogUtilities.logExit( this, "populate()", "" ); 
	}
}

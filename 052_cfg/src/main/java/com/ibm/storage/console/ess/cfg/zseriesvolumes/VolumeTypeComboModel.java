/*
 * Fills a combo-box list model with the CKD volume types that the configuration advisor reports
 * for one ESS. Each entry pairs a localized label with a VolumeTypeBean wrapping the type.
 * populate saves the selected ids, empties the list, refills it, and then reapplies the saved ids.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;

import java.util.Vector;

/***********************************************************
 * Model for management of the volume type combo box.  
 */
public class VolumeTypeComboModel extends EssListModel {
  /**
   * Constructor.
   *
   * @param manager - current domain manager - passed on to super constructor.
   */
  public VolumeTypeComboModel( EssDomainManager manager ) throws ConsoleException {
    super( manager );
    LogUtilities.logEntry( this, "VolumeTypeComboModel( EssDomainManager manager )", "" );
    LogUtilities.logExit( this, "VolumeTypeComboModel( EssDomainManager manager )", "" );
  }

  /**
   * Populates the model with the CKD volume types of the given ESS.
   * 
   * @param essId - Identifier of the selected ESS
   */
  public void populate( NIESSID essId ) throws ConsoleException { 
    LogUtilities.logEntry( this, "populate( NIESSID essId )", "" );

	// Saves the selection before removeAllElements clears the list, so it can be reapplied after
	// refilling.
	Comparable[] ids = getSelectedIds();
    removeAllElements();

    try {
      NIConfigurationAdvisor advisor = VolumeUtilities.returnNIConfigurationAdvisor( getEssDomainManager(), essId );
	  // Copies the advisor's list into a Vector so elements can be read by index.
	  Vector result = new Vector ( advisor.getCkdVolumeTypeList() );
      // An empty type list is treated as fatal and reported as a ConsoleException.
      if (  ( null != result ) && ( result.size() > 0 ) ) {
	    String text = "";
        for ( int index = 0; index < result.size(); index++ ) {
		  // Each element must be an NIOption for the label lookup and an NICKDVolumeType for the
		  // bean, or the casts throw ClassCastException.
		  text = getConsoleResource().getString( EssUtilities.getNIOptionLabelKey( ( NIOption )result.elementAt( index ) ) );
		  LogUtilities.log ( this, "populate( NIESSID essId )", "Volume type = " +text );
		  VolumeTypeBean typeBean = new VolumeTypeBean( ( NICKDVolumeType )result.elementAt( index ) );
		  addElement( text, typeBean );
		}
      } else {
	    LogUtilities.throwError( this, "populate( NIESSID essId )",  
	    		new ConsoleException( ConsoleConstants.FATAL_ERROR, "Collection is either NULL or has size 0" ) );
	  }
    } catch ( NIServerException e ) {
      ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
      LogUtilities.throwError( this, "populate( NIESSID essId )", ce );
    }

    // Reapplies the ids saved before the list was cleared.
    setSelectedIds( ids );
    LogUtilities.logExit( this, "populate( NIESSID essId )", "" );
  }
}

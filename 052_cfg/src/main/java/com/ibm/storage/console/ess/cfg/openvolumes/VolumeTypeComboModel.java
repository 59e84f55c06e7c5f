/*
 * Builds the fixed-block volume type list shown in a combo box for one storage unit. populate asks
 * the unit's configuration advisor for its FB volume types and adds a labelled VolumeTypeBean for
 * each. A standard-2107 type is expanded into three entries with the _DS, _ESS and _BLOCKS
 * suffixes. Labels are read from console resources by the option's label key plus the suffix. The
 * selection made before the call is restored afterwards, so populate can be rerun on refresh.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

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
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeTypeStandard2107;

import java.util.Collection;
import java.util.Vector;

public class VolumeTypeComboModel extends EssListModel
{
  // Constructor
  public VolumeTypeComboModel( EssDomainManager edmd ) throws ConsoleException
  {
    super( edmd );
  }

  public void populate( NIESSID essID ) throws ConsoleException
  {
    LogUtilities.logEntry( this, "populate( NIESSID essId )", "essId = " + essID );
    // Save currently selections made to this selector
    Comparable[] ids = getSelectedIds();
    // Remove all elements
    removeAllElements();
    // The selected ids were captured before removeAllElements because clearing the list drops the
    // selection; setSelectedIds at the end puts it back.
    try
    {
      NIConfigurationAdvisor ca = VolumeUtilities.returnNIConfigurationAdvisor( getEssDomainManager(), essID );
      Collection coll = ca.getFBVolumeTypeList();
      // Entries keep the order of the collection returned by the advisor; nothing here reorders
      // them.
      Vector sortedVector = new Vector( coll );
      // An empty list is treated as a fatal error rather than producing an empty combo.
      if ( ( null == sortedVector ) || ( sortedVector.size() <= 0 ) )
      {
        LogUtilities.throwError( this, "populate( NIESSID essId )", 
                                 new ConsoleException( ConsoleConstants.FATAL_ERROR, 
                                                       "Collection is either NULL or has size 0" ) );
      }
      // for each element in list, create a bean, determine the volume type description translation, 
      // then populate the list
      String value = "";
      String labelKey = "";
      for ( int i = 0; i < sortedVector.size(); i++ )
      {
        // The label key is computed once per option and reused for all three suffixed lookups
        // below.
        labelKey = EssUtilities.getNIOptionLabelKey( ( NIOption )sortedVector.elementAt( i ) );
        VolumeTypeBean bean = null;
        // Example: an advisor list holding one standard-2107 type and one other type yields four
        // entries, labelled by key_DS, key_ESS, key_BLOCKS and then the other type's plain key.
        if ( sortedVector.elementAt( i ) instanceof NIFBVolumeTypeStandard2107 )
        {
          value = getConsoleResource().getString( labelKey + VolumeTypeBean._DS );
          LogUtilities.log( this, "populate( NIESSID essId )", "Volume type = " + value );
          bean = new VolumeTypeBean( ( NIFBVolumeType )sortedVector.elementAt( i ), VolumeTypeBean._DS );
          addElement( value, bean );
          
          value = getConsoleResource().getString( labelKey + VolumeTypeBean._ESS );
          LogUtilities.log( this, "populate( NIESSID essId )", "Volume type = " + value );
          bean = new VolumeTypeBean( ( NIFBVolumeType )sortedVector.elementAt( i ), VolumeTypeBean._ESS );
          addElement( value, bean );

          value = getConsoleResource().getString( labelKey + VolumeTypeBean._BLOCKS );
          LogUtilities.log( this, "populate( NIESSID essId )", "Volume type = " + value );
          bean = new VolumeTypeBean( ( NIFBVolumeType )sortedVector.elementAt( i ), VolumeTypeBean._BLOCKS );
          addElement( value, bean );
        }
        else
        {
          value = getConsoleResource().getString( labelKey );
          LogUtilities.log( this, "populate( NIESSID essId )", "Volume type = " + value );
          // The single-argument constructor gives an empty suffix, so VolumeTypeCmdListener sets
          // none of its three variant flags for this entry.
          bean = new VolumeTypeBean( ( NIFBVolumeType )sortedVector.elementAt( i ) );
          addElement( value, bean );
        }
      }
    }
    catch( NIServerException nse )
    {
      ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( nse );
      // Server failures are converted to a ConsoleException and handed to throwError; the
      // selection restore below runs only if that call returns.
      LogUtilities.throwError( this, "populate( NIESSID essId )", ce );
    }
    // Set back to the selections before refresh
    setSelectedIds( ids );
    LogUtilities.logExit( this, "populate( NIESSID essId )", "" );
  }
}

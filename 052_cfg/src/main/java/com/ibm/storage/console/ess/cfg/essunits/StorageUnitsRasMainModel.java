/*
 * Backs the storage units panel: selected table rows carry SfComparableBean IDs that wrap storage
 * facility IDs, and these are resolved to domains through the inherited domain manager. Removal
 * walks each selected ID and resolves its domain and domain element. It takes an ESS ID from the
 * element, or from the first ESS listed for the facility, and asks the domain's initial
 * configuration service to remove the element. On success it drops the row, then invalidates the
 * domain cache, and gathers per-unit failures to throw together after the loop. The two nickname
 * methods read names from table cells or from a domain query, bracketing a serial or ESS ID when
 * no name is set.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClientFactory;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;

import java.io.File;
import java.net.InetAddress;
import java.util.List;

public class StorageUnitsRasMainModel extends MainEssUnitsModel {

  private static final String installDrive = "C:";
  /**
   * Built with File.separator so the path uses the platform separator; on Windows it reads
   * \Program Files\IBM\DS6000StorageManager\SM\send2IBM, to be joined with the drive above.
   */
  private static final String installDirectory = new StringBuffer().append(File.separator).append("Program Files").append(File.separator)
      .append("IBM").append(File.separator).append("DS6000StorageManager").append(File.separator).append("SM").append(File.separator)
      .append("send2IBM").toString();

  /**
   *
   * Construct a model for the storage units panel.
   *
   * @param  manager  The domain manager for this application
   *
   */
  public StorageUnitsRasMainModel(EssDomainManager manager ) {
    super( manager );
  }
  
  /**
   * Given a storage facility ID, get its domain ID
   * @param sfID the storage facility ID
   * @return EssDomainID the domain ID
   */
  public EssDomainID getDomainID(NIStorageFacilityID sfID){
    EssDomainID domainID = null;
    EssDomain domain = getEssDomainManager().getDomain(sfID);
    // Stays null when the manager knows no domain for the facility, so callers get null rather
    // than an exception.
    if (domain != null){
      domainID = domain.getId();
    }
    return domainID;
  }
  
  /**
   * Check if local gui is in DS6000 mode and the domain is a local domain. If both are true, launch1750 task is allowed. 
   * File transfer task with 1750 data is only allowed through local gui. 
   */
  public boolean canLounch1750Task(EssDomainID domainID){
    // Starts false, so a null domain ID, or a connection status or type other than 1, yields
    // false.
    boolean canLounch1750Task = false;
    if (domainID != null){
      EssDomainManager manager = getEssDomainManager();
      EssDomain domain = manager.getDomain(domainID);
      if (domain.getConnectionStatus() == 1){
        // The application type is compared with equals, so it matches by content and not by
        // reference.
        if (domain.getConnectionType() == 1 && manager.getAppType().equals(EssDomainManager.DS6000_APP) ){
          canLounch1750Task = true;
        }
              
      }
    }
    return canLounch1750Task;
  }


/**
 * 
 * remove selected storage units from storage complexes
 * @throws ConsoleException
 * @throws MultipleConsoleExceptions
 */
  public void removeStorageUnitsFromStorageComplexes() throws ConsoleException, MultipleConsoleExceptions {


    LogUtilities.logEntry( this, "removeStorageUnitsFromStorageComplexes()", "Entry" );

    // Declared outside the loop but reassigned from each unit's domain element before it is
    // checked.
    NIESSID essID = null;
    
    // Nothing is done and no exception is raised when the table has no selection.
    Comparable[] IDs = getTableModel().returnSelectedIDs();
    if ( IDs == null || IDs.length == 0 ) {
      return;
    }



    MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
    
    // The cap on collected exceptions equals the number of selected units.
    multipleConsoleException.setMaxSize( IDs.length );
    
    LogUtilities.logEntry( this, "removeStorageUnitsFromStorageComplexes()", new StringBuffer().append( "Selected IDs=" )
        .append( getTableModel()
            .getIdObjects() ).toString() );

    NIStorageFacilityID sfID = null;
    Comparable crtID = null;
    for ( int index = 0; index < IDs.length; index++ ) {
      
      // Each selected ID must be an SfComparableBean, or the cast throws ClassCastException.
      sfID = ( ( SfComparableBean ) IDs[ index ] ).getSfid();
      
      // The bean itself is kept so the row can later be removed by the same ID the table returned.
      crtID = (SfComparableBean) IDs[ index ];
      
      LogUtilities.log( this, "removeStorageUnitsFromStorageComplexes()", new StringBuffer().append( "Remove stored facility id=" )
          .append( sfID ).append(", ess id=").append(sfID.getESS()).toString() );

      // Each failure path inside the try adds an exception and moves to the next unit, so one bad
      // unit does not stop the rest.
      try {

        
//      Gets the domain  
        EssDomain domain = getEssDomainManager().getDomain( sfID );

        if ( domain == null ) {
          
          LogUtilities.log( this, "removeStorageUnitsFromStorageComplexes()", new StringBuffer().append( "ERROR ! EssDomain for facility id=" )
              .append( sfID ).append(" is null !").toString() );
          
          ConsoleException ce = new ConsoleException(
              ConsoleConstants.FATAL_ERROR,
              new StringBuffer().append( "EssDomain for facility id=" )
              .append( sfID ).append(" is null").toString() );
          
          multipleConsoleException.addConsoleException( ce );
          continue;
        }
        
        NIESSDomainElement domainElement = EssUnitsUtils
            .findNIEssDomainElement( getEssDomainManager(), sfID );
        
        if ( domainElement != null ){
          essID = domainElement.getESS();
          InetAddress leftIP = domainElement.getLeftNode();
          InetAddress rightIP = domainElement.getRightNode();
          
          LogUtilities.log( this, "removeStorageUnitsFromStorageComplexes", new StringBuffer()
              .append("essID = ").append(essID).append(", leftIP = ").append(leftIP)
              .append(", rightIP = ").append(rightIP).toString());
          
          // When the element carries no ESS ID, the first ESS returned for the facility is used
          // instead; a null or empty list fails this unit.
          if ( essID == null ) {
          
            List essList = EssUnitsUtils.getESSs( sfID, getEssDomainManager() );
            
            if (   essList == null
                  || essList.size() == 0 ) {
              
              LogUtilities.log( this, "removeStorageUnitsFromStorageComplexes", "ERROR ! Empty ESSs list !");
              ConsoleException ce = new ConsoleException(
                  ConsoleConstants.FATAL_ERROR,
                  "Empty ESSs list");
              
              multipleConsoleException.addConsoleException( ce );
              continue;
            } 
            
            NIESS ess = (NIESS)essList.get( 0 );
            essID = (NIESSID) ess.getID();
          }
          
          // A second check covers the case where the fallback ESS itself reports a null ID.
          if ( essID == null ) {
            LogUtilities.log( this, "removeStorageUnitsFromStorageComplexes", "ERROR ! NULL ESSID !");
            ConsoleException ce = new ConsoleException(
                ConsoleConstants.FATAL_ERROR,
                "NULL ESSID");
            
            multipleConsoleException.addConsoleException( ce );
            
            
          } else {
            LogUtilities.log( this, "removeStorageUnitsFromStorageComplexes()", new StringBuffer().append(	"storage image id=" )
                .append(	essID ).toString() );
            
//          remove storage unit
            NIInitialConfigurationService initialConfigService = null;
      
            initialConfigService = domain.getNIServices().getInitialConfigurationService();

            NIESSDomainResult result = null;
            // The domain element, not essID, is what gets removed; essID only gates this call and
            // is logged.
            result = initialConfigService.removeESS( domainElement );
            if ( result.isSuccessful() ) {
              
              LogUtilities.log( this, "removeStorageUnitsFromStorageComplexes()", new StringBuffer().append( "Successful remove stored facility id=" )
                  .append( sfID ).append(", ess id=").append(sfID.getESS()).toString() );
              // The row is removed only on success, so failed units stay visible in the table.
              getTableModel().removeRow( crtID );
              
            } else {
              
              LogUtilities.log( this, "removeStorageUnitsFromStorageComplexes()", new StringBuffer().append( "ERROR ! Fail to remove stored facility id=" ).append( sfID )
                  .append(", ess id=").append(sfID.getESS()).toString() );
              // The service's return code becomes a ConsoleException that names the facility ID.
              ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), sfID.toString() );
            		  multipleConsoleException.addConsoleException(
                        ce );		         }
            // Runs after every removal attempt that returned a result, whether it succeeded or
            // failed.
            domain.invalidateCache();
          }
        
        } else {
          LogUtilities.log( this, "removeStorageUnitsFromStorageComplexes", "ERROR ! Null domainElement !");
          ConsoleException ce = new ConsoleException(
              ConsoleConstants.FATAL_ERROR,
              "Null domainElement");
          
          multipleConsoleException.addConsoleException( ce );
          continue;
          
        }

      } catch ( NIServerException niServerException ) {
 
        LogUtilities.log( this, "removeStorageUnitsFromStorageComplexes()", new StringBuffer().append( "ERROR ! ServerError = " )
            .append( niServerException.getMessage() )
            .append( "Fail to remove stored facility id=" )
            .append( sfID ).append(", ess id=").append(sfID.getESS()).toString() );

       // A server error fails only this unit; the loop carries on with the next selected ID.
       ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(niServerException); 
       multipleConsoleException.addConsoleException( ce );
      }
    }

    // Reported once after all units are tried; rows removed earlier stay removed even when others
    // fail.
    if ( multipleConsoleException.getSize() > 0 ) {
      LogUtilities.log( this, "removeStorageUnitsFromStorageComplexes()",
          new StringBuffer().append( "ERROR ! Fail to remove some stored facilities ! " )
          .append( "Fail count =" )
          .append( multipleConsoleException.getSize() )
          .toString() );

      LogUtilities.throwError(
          this,
          "removeStorageUnitsFromStorageComplexes(  )",
          "",
          multipleConsoleException );

    }
    LogUtilities.logExit( this, "removeStorageUnitsFromStorageComplexes()", "Exit" );
  }

  /**
   * Get nickNames for all selected storage facility rows. Return an array of nicknames.
   * @return String []
   */
  String[] getStorageUnitNicknames(int[] selectedRows) throws ConsoleException{
    //log entry
    LogUtilities.logEntry(this,"getStorageUnitNicknames",null);

    // Results line up by index with selectedRows.
    String[] suNicknamesArray = new String[selectedRows.length];
    
    
    // Columns are found by their localized header labels, so these lookups depend on the same
    // resource strings that name the table columns.
    int nicknameColumnIndex = getTableModel().getColumnIndex(getConsoleResource().getString("LAB_ESS_UNITS_NICKNAME_COL"));
    int snColumnIndex = getTableModel().getColumnIndex(getConsoleResource().getString("LAB_ESS_UNITS_SER_NO_COL"));
    String suNickname = null;
    //loop through each selected row and get its nickName.
    for (int i=0; i<selectedRows.length; i++){
      // A null cell is kept as null, so both a null and an empty nickname reach the fallback.
      Object nicknameValue = getTableModel().getValueAt(selectedRows[i],nicknameColumnIndex);
      suNickname = (nicknameValue == null) ? null : String.valueOf(nicknameValue);
      if (suNickname == null || suNickname.length() < 1){
        // Example: an empty nickname in a row whose serial cell holds 12345 gives "[12345]".
        suNickname = new StringBuffer().append("[").append(String.valueOf(getTableModel().getValueAt(selectedRows[i],snColumnIndex))).append("]").toString();
      }
      suNicknamesArray[i] = suNickname;
    }
   
    //log exit
    LogUtilities.logEntry(this,"getStorageUnitNicknames",new StringBuffer().append("").append(suNicknamesArray).toString());
    return suNicknamesArray;
  }
  
  /**
   * Is Activate Remote Support supported by underlying remote vpn
   */
  public boolean isActivateRemoteSupportSupported() {
    // Delegates to a static factory check, so the answer does not depend on this model's state.
    return IBMRemoteClientFactory.isActivateRemoteSupportSupported();
  }

  /**
   * Get nickNames for all selected storage facility rows. Return an array of nicknames.
   * @return String []
   */
  String[] getStorageUnitNicknames() throws ConsoleException{
    //log entry
    LogUtilities.logEntry(this,"getStorageUnitNicknames",null);

    // Unlike the row-based overload, this queries each selected facility through its domain
    // instead of reading table cells.
    Comparable[] IDs = getTableModel().returnSelectedIDs();
    String[] suNicknamesArray = new String[IDs.length];
    //loop through each selected row and get its nickName.
    for (int i=0; i<IDs.length; i++){
      NIStorageFacilityID sfID = ((SfComparableBean)IDs[i]).getSfid();
      EssDomain domain = getEssDomainManager().getDomain(sfID);
      NIServices niServices = domain.getNIServices();
      NIDomainService domainService = niServices.getDomainService();
      
      NIConfigQueryResult    queryResult    = null;
      
      try
      {
        queryResult = domainService.getStorageFacility(sfID);
      }
      catch (  NIServerException niServerException )
      {
        // A server error during the query is converted and passed to throwError for this facility.
        LogUtilities.throwError( this, "getStorageUnitNicknames",
          EssUtilities.createConsoleExceptionfromNIServerException(
            niServerException ) );
      }
      

      if ( null == queryResult )
      {
        // A null result is reported with code 1 and the facility ID as text.
        LogUtilities.throwError( this, "getStorageUnitNicknames",
          EssUtilities.createConsoleExceptionFromESSNIReturnCode(   
            1,
            sfID.toString()));

      }
      
      // An unsuccessful query is logged with its return code and converted into a
      // ConsoleException.
      if ( !queryResult.isSuccessful() )
      {
        int returnCode = queryResult.getCode();

        LogUtilities.log( this, "getStorageUnitNicknames",
          "return code = " + returnCode );
        LogUtilities.throwError( this, "getStorageUnitNicknames",
                                 EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                   returnCode, sfID.toString() ) );


      }
      List list = queryResult.getResourceList();
      
      // When the query returns no facility, this slot in the array stays null.
      if ( list.size() > 0 )
      {
        NIStorageFacility storageFacility = (NIStorageFacility)list.get(0);

        String nickname = storageFacility.getUserName();
        // Whitespace-only names count as missing here, unlike the row-based overload, which checks
        // only length; for example "  " becomes "[" plus the ESS ID plus "]".
        if (nickname != null && nickname.trim().length() >= 1){
          // The name is stored untrimmed, as the facility reports it.
          suNicknamesArray[i] = storageFacility.getUserName();
        }else{
          suNicknamesArray[i] = new StringBuffer().append("[").append(sfID.getESS().toString()).append("]").toString();
        }
      }
    }
   
    //log exit
    LogUtilities.logEntry(this,"getStorageUnitNicknames",new StringBuffer().append("").append(suNicknamesArray).toString());
    return suNicknamesArray;
  }


}

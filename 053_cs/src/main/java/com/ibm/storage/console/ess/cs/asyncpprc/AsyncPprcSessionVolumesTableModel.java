/*
 * Builds and maintains a table of the volumes that belong to one asynchronous PPRC session. The
 * table can span every image of the session. populate records the ESS id, session id and master
 * info, and looks up the ESS services. It then clears the rows, collects the session's volume IDs
 * LSS by LSS for each image, and adds one seven-cell row per volume. Last it registers a
 * session-member listener, which adds or removes rows when the ESS reports members joining or
 * leaving. The listener reads the logical configuration service that populate stores, so populate
 * must run before events can be handled.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStatusCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.extensions.NISessionMemberEventListener;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIVolumeClientData;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.BitSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The table model listing the volumes of an asynchronous PPRC session.
 */
public class AsyncPprcSessionVolumesTableModel extends EssTableModel
{

   /**
    * Name of the thread that last called populate, captured by setThreadName and exposed through
    * getThreadName.
    */
   String threadListenerName;

   /**
    * Master subsystem info for the session; createCells passes it to
    * AsyncPprcUtilities.getAllImagesInSession to find the images whose volumes are listed.
    */
   private NIAsyncPPRCMasterInfo masterInfo;

   private NIAsyncPPRCService asyncService;

   /**
    * ESS whose services drive the table; populate also treats a non-null value as proof of an
    * earlier population whose listener must be removed first.
    */
   private NIESSID          essId;

   /**
    * Logical configuration service of the current ESS, set by populate; the event listener queries
    * volumes through it, so events arriving before populate would find it null.
    */
   private NILogicalConfigurationService logicalConfigurationService;

   private NISessionID             sessionId;

   /**
    * Created lazily by getSessionMemberListener, so adding and later removing the listener always
    * refer to the same object.
    */
   private SessionMemberEventListener sessionMemberListener = null;

   /**
    * @param hasIDmapping
    * @param selListener
    * @param domainManager
    * @param resource
    * @throws ConsoleException
    */
   public AsyncPprcSessionVolumesTableModel( boolean hasIDmapping,
                                    IExtendedListSelectionListener selListener,
                                    EssDomainManager domainManager,
                                    ConsoleResource resource )
      throws ConsoleException
   {

      // The superclass receives the domain manager, the ID-mapping flag and the selection
      // listener; row IDs passed to addRow later are the volume IDs.
      super( domainManager, hasIDmapping, selListener );

      LogUtilities.logEntry(
         this,
         "AsyncPprcSessionVolumesTableModel",
         "" + hasIDmapping );

      // The resource must be set before configureTableModel, which reads every column header
      // through getConsoleResource.
      setConsoleResource( resource );

      // Initialize the table columns 

      configureTableModel();

      LogUtilities.logExit(
         this,
         "AsyncPprcSessionVolumesTableModel",
         null );
   }

   public void setAsyncService( NIAsyncPPRCService asyncService ) {
      this.asyncService = asyncService;
   }

   public NIAsyncPPRCService getAsyncService() {
      return asyncService;
   }

   public void setEssId( NIESSID essId ) {
      this.essId = essId;
   }

   public NIESSID getEssId() {
      return essId;
   }

   public void setLogicalConfigurationService( NILogicalConfigurationService logicalConfigurationService ) {
      this.logicalConfigurationService = logicalConfigurationService;
   }

   public void setMasterInfo( NIAsyncPPRCMasterInfo masterInfo ) {
      this.masterInfo = masterInfo;
   }

   public NIAsyncPPRCMasterInfo getMasterInfo() {
      return masterInfo;
   }

   public void setSessionID( NISessionID sessionID ) {
      this.sessionId = sessionID;

   }

   public NISessionID getSessionId() {
      return sessionId;
   }

   /**
    * Returns the single cached listener instance; a fresh instance on each call would make
    * removeListener miss the one that addEventListeners registered.
    */
   public SessionMemberEventListener getSessionMemberListener() {

      if ( null == sessionMemberListener )
      {
         sessionMemberListener = new SessionMemberEventListener();
      }

      return sessionMemberListener;
   }

   public String getThreadName() {
      return threadListenerName;
   }

   /**
    * Subscribes the session-member listener to the event service of the ESS in essId, so essId
    * must already be set; a null event service leaves the table without live updates.
    */
   public void addEventListeners()
   throws ConsoleException {

      LogUtilities.logEntry(
         this,
         "addEventListeners()",
         null );

      try {
         NIEventService eventService = getEssDomainManager().getNIServices( getEssId() ).getEventService();

         if ( eventService != null )
            eventService.addListener( getSessionMemberListener() );
      }
      catch ( NIServerException e ) {
         // Server failures are converted to a ConsoleException and passed to
         // LogUtilities.throwError.
         LogUtilities.throwError(
            this,
            "addEventListeners()",
            EssUtilities.createConsoleExceptionfromNIServerException( e ) );
      }
      LogUtilities.logExit(
         this,
         "addEventListeners()",
         null );
   }

   /**
    * Populate the table model with the ESS volumes.
    * 
    * @param essNetId
    * @param sessionID
    * @param masterSubSys
    * 
    * @throws com.ibm.storage.console.ConsoleException
    * 
    */
   public void populate( NIESSID essNetId, NISessionID sessionID, NIAsyncPPRCMasterInfo masterSubSys )
   throws ConsoleException {

      LogUtilities.logEntry(
         this,
         "populate()",
         "ESS ID = " + essNetId + "NISessionID = " + sessionID + "NIAsyncPPRCMasterInfo" + masterSubSys );

      // Records the calling thread's name for getThreadName before any other work.
      setThreadName();

      // Remove the old event listener 

      if ( null != getEssId() )
         removeEventListeners();

      setEssId       ( essNetId );
      setSessionID   ( sessionID );
      // The ids must be set before anything else below. The service lookups and
      // createCells all resolve their services through getEssId().
      setMasterInfo( masterSubSys );

      // Both services come from the newly set ESS; the event listener later depends on the logical
      // configuration service stored here.
      setLogicalConfigurationService( getEssDomainManager().getNIServices( getEssId() ).getLogicalConfigurationService() );
      setAsyncService( getEssDomainManager().getNIServices( getEssId() ).getAsyncPPRCService() );

      // Remove all table rows 

      removeAllRows();

      // The connection type is fetched for createCells, which only logs it; addVolumesInTable
      // reads the type again for each image's ESS.
      int connectionType = getEssDomainManager().getNIServices( getEssId() ).getConnectionType();

      // Add the cells to the table model 
      createCells( connectionType );

      // Register the event listener 
      addEventListeners();

      LogUtilities.logExit(
         this,
         "populate()",
         null );
   } // End populate()

   /**
    * Remove event listeners
    */
   protected void removeEventListeners()
   throws ConsoleException {

      LogUtilities.logEntry(
         this,
         "removeEventListeners(  )",
         null );

      try {

         // Uses the current essId, which populate has not yet replaced when it calls this method.
         NIEventService eventService = getEssDomainManager().getNIServices( getEssId() ).getEventService();

         if ( eventService != null )
            eventService.removeListener( getSessionMemberListener() );

      }
      catch ( NIServerException e ) {
         LogUtilities.throwError(
            this,
            "removeEventListeners(  )",
            EssUtilities.createConsoleExceptionfromNIServerException( e ) );
      }

      LogUtilities.logExit(
         this,
         "removeEventListeners(  )",
         null );
   }

   private NILogicalConfigurationService getLogicalConfigurationService() {
      return logicalConfigurationService;
   }

   private void setThreadName() {
      threadListenerName = Thread.currentThread().getName();
   }

   /**
    * Maps a volume's access, data and config states to a status resource key, testing in a fixed
    * order: normal, warning, failed, inaccessible, then warning as the default.
    */
   private String getVolumeState( NIVolume vol )
   throws ConsoleException {

      LogUtilities.logEntry(
         this,
         "getVolumeState( NIVolume vol )",
         "" + vol );

      // A null volume is reported as a fatal ConsoleException through LogUtilities.throwError.
      if ( null == vol )
      {
         LogUtilities.throwError(
            this,
            "getVolumeState( NIVolume vol )",
            new ConsoleException(
               ConsoleConstants.FATAL_ERROR,
               "Received NULL parameter" ) );
      }

      int accessState = vol.getAccessState();
      int dataState = vol.getDataState();
      int configState = vol.getConfigState();

      // Normal state : 
      if ( accessState == 0 &&

      ( dataState == 0 || dataState == 2 )
         && ( configState == 0 ||
            configState == 2 ||
            configState == 5 ) )
      {
         return ( "CML_ESS_TABLE_STATUS_NORMAL" );
      }

      // Warning state :
      if ( ( dataState == 1 ) ||
         ( dataState == 5 ) ||
         ( dataState == 6 ) ||
         ( dataState == 7 ) ||
         ( dataState == 8 ) )
      {
         return ( "CML_ESS_TABLE_STATUS_WARNING" );
      }

      // Failed state
      if ( ( accessState == 4 ) &&
         ( ( dataState == 9 ) ||
            ( dataState == 10 ) ) &&
            ( configState == 6 ) )
      {

         return ( "CML_ESS_TABLE_STATUS_FAILED" );
      }

      // Inaccessible state: 
      if ( ( accessState == 4 ) &&
         ( dataState == 3 ) )
      {

         return ( "CML_ESS_TABLE_STATUS_INACCESSIBLE" );
      }

      // Any combination not matched above, such as access 1, data 0, config 0, is shown as a
      // warning.
      LogUtilities.logExit(
         this,
         "getVolumeState( NIVolume vol )",
         "CML_ESS_TABLE_STATUS_WARNING" );

      return "CML_ESS_TABLE_STATUS_WARNING";
   } // End getVolumeState( NIVolume vol )

   /**
    * Fill up the volumes list with all of the volumes in <code>volsIDs</code>
    * 
    * @param lcs
    * @param volsIDs
    * @return
    * 
    */
   private static Collection getVolumesByID( NILogicalConfigurationService lcs, Vector volsIDs ) 
      throws ConsoleException {
      
      LogUtilities.logEntry( "AsyncPprcSessionVolumesTableModel", "getVolumesByID(NILogicalConfigurationService, Vector)", "" + lcs + "'" + volsIDs );
      
      List volumesList = null;

      // The vector must hold only NIVolumeID elements or this array conversion fails.
      NIVolumeID[] volumesInSession = (NIVolumeID[])volsIDs.toArray( new NIVolumeID[] {} );

      try {

         NIConfigQueryResult volumesQuery = lcs.getVolumes( volumesInSession );

         if ( null != volumesQuery && volumesQuery.isSuccessful() )
         {
            volumesList = volumesQuery.getResourceList();
         }
         else {
            int retCode = volumesQuery.getCode();
            String insert = "Retrieving volumes by their IDs";
            ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode( retCode, insert );
            LogUtilities.throwError( "AsyncPprcSessionVolumesTableModel" , "getVolumesByID(NILogicalConfigurationService, Vector)", ce );
         }
      }
      catch ( NIServerException ex ) {
         LogUtilities.throwError( "AsyncPprcSessionVolumesTableModel" , "getVolumesByID(NILogicalConfigurationService, Vector)", EssUtilities.createConsoleExceptionfromNIServerException( ex ) );
      }
      LogUtilities.logExit( "AsyncPprcSessionVolumesTableModel", "getVolumesByID(NILogicalConfigurationService, Vector)", "" + volumesList );
      
      return volumesList;
   }


   /**
    * Resolves IDs to volumes through the given ESS's own services, not the stored ones, so volumes
    * of any image in the session can be loaded; an unsuccessful query adds no rows and raises no
    * error.
    */
   private void addVolumesInTable( NIVolumeID volsIds[], NIESSID essId ) 
   throws ConsoleException {

      String methodName = "addVolumesInTable( NIVolumeID[], NIESSID )";

      LogUtilities.logEntry(
         this,
         methodName,
         "" + essId );

      try {
         NIServices services = getEssDomainManager().getNIServices( essId );
         NIConfigQueryResult volsResult = services.getLogicalConfigurationService().getVolumes( volsIds );
         
         if ( volsResult.isSuccessful() )
         {

            // The resource list is converted to an array and handed to the NIVolume overload,
            // which builds the rows.
            NIVolume[] volumes = (NIVolume[])( volsResult.getResourceList().toArray( new NIVolume[] {} ) );
            addVolumesInTable(
               volumes,
               essId );
         }

      }
      catch ( NIServerException ex ) {
         LogUtilities.throwError(
            this,
            methodName,
            EssUtilities.createConsoleExceptionfromNIServerException( ex ) );
      }

      LogUtilities.logExit(
         this,
         methodName,
         null );
   } // end addVolumesInTable( NIVolumeID[], NIESSID ) 

   /**
    * Builds one row per volume and adds it unless a row with the same volume ID already exists.
    * Client data, when fetched, supplies capacity, RAID type and extent pool.
    */
   private void addVolumesInTable( NIVolume vols[], NIESSID essId )
   throws ConsoleException {

      String methodName = "addVolumesInTable( NIVolume[], NIESSID )";

      LogUtilities.logEntry(
         this,
         methodName,
         "" + essId );

      try {

         NIServices services = getEssDomainManager().getNIServices( essId );
         // The configuration advisor is looked up per ESS, matching the services used for the
         // volumes.
         NIConfigurationAdvisor configAdvisor = getEssDomainManager().getConfigurationAdvisor( essId );

         //  Query set of Volume client data. 
         List volClientData = null;

         int connectionType = services.getConnectionType();

         // Client data is only queried for connection types 1 and 3
         switch ( connectionType )
         {
            // For connection types 1 and 3 the advisor is asked for client data; for any other
            // type the list stays null and each volume is shown without capacity, RAID or pool
            // details.
            case 1 :
            case 3 :
               volClientData = configAdvisor.getVolumeClientData( essId, vols );
               break;
            default :
               break;
         }

         //	Each element is an NIVolumeClientData object. 
         NIVolumeClientData volClientDataElement = null;

         for ( int i = 0 ; i < vols.length ; i++ )
         {

            //  Volume client data object 
            if ( null != volClientData )
            {
               // The list is read by position, so its i-th element is taken as the client data for
               // vols[i].
               volClientDataElement = (NIVolumeClientData)volClientData.get( i );
            }
            else {
               volClientDataElement = null;
            }
            CSVolumeBean volumeBean = createVolumeBean(
               vols[i],
               volClientDataElement );

            // Create the row 
            Vector dataRow = createVolumeRow( volumeBean );
            // The volume ID doubles as the row ID, which lets removeVolumes drop rows with
            // removeRow(volumeId).
            Comparable rowId = vols[i].getID();

            // Add the row to the model 
            if ( !getIdObjects().contains( rowId ) )
            {
               addRow(
                  dataRow,
                  rowId );
            }
         } // endfor
      }
      catch ( NICAException ex ) {
         LogUtilities.throwError(
            this,
            methodName,
            EssUtilities.createConsoleExceptionfromNICAException( ex ) );
      }
      catch ( NIServerException ex ) {
         LogUtilities.throwError(
            this,
            methodName,
            EssUtilities.createConsoleExceptionfromNIServerException( ex ) );
      }

      LogUtilities.logExit(
         this,
         methodName,
         null );
   } // End addVolumesInTable( NIVolume[], NIESSID )

   /**
    * Set the columns in the table model.
    */
   private void configureTableModel()
   throws ConsoleException {

      LogUtilities.logEntry(
         this,
         "configureTableModel ()",
         null );

      // Set the columns in the table model 

      Vector columns = new Vector();
      EssTableColumn column = null;

      column = new EssTableColumn(
         // Vol Nickname 
         getConsoleResource().getString( "CSL_ASYNCPPRC_SESSION_VOLUMES_NICKNAME" ),
         0 );

      columns.addElement( column );

      column = new EssTableColumn(
         getConsoleResource().getString( "CSL_ASYNCPPRC_SESSION_VOLUMES_NUMBER" ),
         0 );

      columns.addElement( column );

      column = new EssTableColumn(
         getConsoleResource().getString( "CSL_ASYNCPPRC_SESSION_VOLUMES_STATUS" ),
         5 );

      columns.addElement( column );

      column = new EssTableColumn(
         getConsoleResource().getString( "CSL_ASYNCPPRC_SESSION_VOLUMES_TYPE" ),
         0 );

      columns.addElement( column );

      column = new EssTableColumn(
         getConsoleResource().getString( "CSL_ASYNCPPRC_SESSION_VOLUMES_CAPACITY" ),
         1 );

      columns.addElement( column );

      column = new EssTableColumn(
         getConsoleResource().getString( "CSL_ASYNCPPRC_SESSION_VOLUMES_RAID" ),
         0 );

      columns.addElement( column );

      column = new EssTableColumn(
         getConsoleResource().getString( "CSL_ASYNCPPRC_SESSION_VOLUMES_EXTENT_POOL" ),
         0 );

      columns.addElement( column );

      setColumns( columns );

      LogUtilities.logExit(
         this,
         "configureTableModel ()",
         null );
   } // End configureTableModel()

   /**
    * @param connectionType
    * @throws ConsoleException
    */
   private void createCells( int connectionType)
   throws ConsoleException {

      LogUtilities.logEntry(
         this,
         "createCells()",
         "" + connectionType );

      // Get all of the vols IDs that need to be added

      Vector modelDataRow = null;

      // The async PPRC service used for the session queries comes from the domain of the current
      // essId.
      EssDomain crtDomain = getEssDomainManager().getDomain( getEssId() );
      
      NIAsyncPPRCService asyncPprcService = crtDomain.getNIServices().getAsyncPPRCService();
      if ( null != asyncPprcService ) {
   
         List allImagesInSession = AsyncPprcUtilities.getAllImagesInSession( asyncPprcService, getMasterInfo(), getEssId(), getSessionId() );
         Iterator imagesIterator = allImagesInSession.iterator();
         while( imagesIterator.hasNext() ) {
            NIESSID essId = (NIESSID)imagesIterator.next();
            List lssList = AsyncPprcUtilities.getLSSs( getEssDomainManager(), essId );
            Iterator lssIter = lssList.iterator();
            Vector allVols = new Vector();
            while( lssIter.hasNext() ) {
               NILSS lss = (NILSS)lssIter.next();
               NILSSID lssid = (NILSSID)lss.getID();
               // Collects the session's volume IDs on one LSS. Example: an image with LSSs 00 and
               // 01 holding two and three session volumes yields a five-element allVols, loaded in
               // a single call.
               Vector vols = AsyncPprcUtilities.getVolumesByLssInSession( asyncPprcService, lssid, getSessionId() );
               allVols.addAll( vols );
            }
            
            // The image's own ESS id is passed on, so its volumes are queried through that ESS's
            // services.
            addVolumesInTable( (NIVolumeID[])allVols.toArray( new NIVolumeID[allVols.size()] ), essId );
         }
      } else {
         
         // Without an async PPRC service the session's images cannot be found, so a fatal
         // ConsoleException is passed to LogUtilities.throwError.
         LogUtilities.throwError(
               this,
               "createCells()",
               new ConsoleException(
                  ConsoleConstants.FATAL_ERROR,
                  "AsyncPPRCService is null. Cannot continue.."));
      }

      LogUtilities.logExit(
         this,
         "createCells()",
         null );

   } // End createCells( int )

   /**
    * Create the <code>VolumeBean</code> object.
    * 
    * @param volume
    * @param volClientDataElement
    * @return
    */
   private CSVolumeBean createVolumeBean( NIVolume volume,
                                          NIVolumeClientData volClientDataElement )

      throws ConsoleException {

      LogUtilities.logEntry(
         this,
         "createVolumeBean(NIVolume, NIVolumeClientData)",
         "" + volume + "'" + volClientDataElement );

      CSVolumeBean volumeBean = null;

      String nickname = volume.getUserName();
      NIVolumeID volId = (NIVolumeID)volume.getID();
      int volNumber = volId.getVolNumber();
      String state = getVolumeState( volume );
      NIDataType dataType = volume.getDataType();

      //Get all the attribute for this volume
      //Query client data for this volume
      double volCapacity = 0.0;
      String raidType = null;
      String segPoolNick = null;

      // When no client data exists, capacity stays 0.0 and the RAID and extent pool fields stay
      // null.
      if ( volClientDataElement != null )
      {
         volCapacity = volClientDataElement.getDecimalCapacityGB();

         // Each optional attribute is guarded on its own, so a volume with client data but no
         // extent pool still gets its capacity and RAID type.
         if ( null != volClientDataElement.getRaidTypes() )
         {
            raidType = EssUtilities.getRaidTypeString(
               volClientDataElement.getRaidTypes(),
               getConsoleResource() );
         }

         if ( null != volClientDataElement.getExtentPool() )
         {
            segPoolNick = volClientDataElement.getExtentPool().getUserName();
         }
      }

      volumeBean = new CSVolumeBean(
         nickname,
         volNumber,
         volId.getLSS().getLSSNumber(),
         state,
         volCapacity,
         raidType,
         segPoolNick,
         volId,
         dataType );

      LogUtilities.logExit(
         this,
         "createVolumeBean(NIVolume, NIVolumeClientData)",
         "" + volumeBean );

      return volumeBean;
   } // End createVolumeBean( NIVolume, NIVolumeClientData )

   /**
    * Create a table row for this <code>volumeBean</code>.
    * 
    * @param volumeBean The <code>CSVolumeBean</code> object
    * @return A row for the session volumes table model
    */
   private Vector createVolumeRow( CSVolumeBean volumeBean )
   throws ConsoleException {

      LogUtilities.logEntry(
         this,
         "createVolumeRow(CSVolumeBean)",
         "" + volumeBean );

      Vector dataRow = new Vector();
      EssTableStringCellInfo stringCell = null;
      EssTableNumberCellInfo numberCell = null;
      EssTableStatusCellInfo statusCell = null;

      // Vol Nickname 
      stringCell = new EssTableStringCellInfo(
         volumeBean.getVolNickname(),
         0 );

      dataRow.addElement( stringCell );

      // Vol Number 
      stringCell = new EssTableStringCellInfo( VolumeUtilities.makeHexVolumeNumber( volumeBean.getLssNo(), volumeBean.getVolNo() ),
                                               2 );

      dataRow.addElement( stringCell );

      // Status 
      statusCell = new EssTableStatusCellInfo(
         volumeBean.getState(),
         getConsoleResource() );

      dataRow.addElement( statusCell );

      // Volume type 
      String dataType = null;
      // Both 3380 and 3390 data types show the CKD label, and the three block types show the FB
      // label; any other data type, including null, leaves the cell empty.
      if ( volumeBean.getDataType() instanceof NIDataType3380
         || volumeBean.getDataType() instanceof NIDataType3390 )
         dataType = getConsoleResource().getString( "CSL_ASYNCPPRC_SESSION_VOLUMES_DEVICE_TYPE_CKD" );
      else if ( volumeBean.getDataType() instanceof NIDataTypeBlock512
         || volumeBean.getDataType() instanceof NIDataTypeBlock520Protected
         || volumeBean.getDataType() instanceof NIDataTypeBlock520Unprotected )
         dataType = getConsoleResource().getString( "CSL_ASYNCPPRC_SESSION_VOLUMES_DEVICE_TYPE_FB" );
      else
         dataType = "";

      stringCell = new EssTableStringCellInfo(
         dataType,
         0 );

      dataRow.addElement( stringCell );

      // Capacity 
      numberCell = new EssTableNumberCellInfo(
         new Double( volumeBean.getCapacity() ),
         2 );

      // Capacity is shown with between one and five integer digits and up to five fraction digits,
      // with no fraction digits required.
      numberCell.setMaximumFractionDigits( 5 );
      numberCell.setMinimumFractionDigits( 0 );
      numberCell.setMaximumIntegerDigits( 5 );
      numberCell.setMinimumIntegerDigits( 1 );

      dataRow.addElement( numberCell );

      // RAID Type 
      stringCell = new EssTableStringCellInfo(
         volumeBean.getRaidType(),
         0 );

      dataRow.addElement( stringCell );

      // Extent Pool Nickname 
      stringCell = new EssTableStringCellInfo(
         volumeBean.getSegPoolNickname(),
         0 );

      dataRow.addElement( stringCell );

      LogUtilities.logExit(
         this,
         "createVolumeRow(CSVolumeBean)",
         "" + dataRow );

      return dataRow;
   } // End createVolumeRow( CSVolumeBean )

   /**
    * Event listener that keeps the table in step with session membership changes reported for one
    * LSS. process declares no checked exceptions, so its helpers log failures instead of throwing
    * them.
    */
   private class SessionMemberEventListener
   implements NISessionMemberEventListener {

      public void process( com.ibm.storage.ess.ni.application.event.NIEvent event ) {

         String methodName = "process(NIEvent)";

         LogUtilities.logEntry(
            this,
            methodName,
            "" + event );

         // Events are cast without a check, so only session-member events are expected on this
         // listener.
         com.ibm.storage.ess.ni.application.event.extensions.NISessionMemberEvent sessionMemberEvent = (com.ibm.storage.ess.ni.application.event.extensions.NISessionMemberEvent)event;

         int state = sessionMemberEvent.getState();

         // State 4 adds members, state 6 removes them
         if ( state == 4
            || state == 6 )
         {
            NILSSID locationLss = sessionMemberEvent.getLSSID();

            // The bitmap returned needs to be transformed to a BitSet 
            byte[] changedVolumesInBytes = sessionMemberEvent.getBitmap();
            // The event bitmap becomes a BitSet indexed by volume number within the event's LSS.
            BitSet changedVolumes = AsyncPprcUtilities.transformBytes( changedVolumesInBytes );

            if ( 4 == state )
            {
               // An empty set changes nothing, so the query is skipped.
               if ( !changedVolumes.isEmpty() )
                  addVolumes( locationLss, changedVolumes );
               return;
            }

            if ( 6 == state )
            {

               if ( !changedVolumes.isEmpty() )
                  removeVolumes( locationLss, changedVolumes );
               return;
            }
         }

         // Reached only for states other than 4 and 6, which are ignored.
         LogUtilities.logExit(
            this,
            methodName,
            null );
      }

      /**
       * Lists every volume on the LSS and adds those whose volume number bit is set. Example: bits
       * 0 and 5 set on an LSS with volumes 0 to 9 adds volumes 0 and 5.
       */
      private void addVolumes( NILSSID lssid, BitSet changedVolumes ) {

         String methodName = "addVolumes( NILSSID, BitSet )";

         LogUtilities.logEntry(
            this,
            methodName,
            "" + lssid + "'" + changedVolumes );
         try {
            // Uses the logical configuration service stored by populate, so it must have been set
            // before events are processed.
            NIConfigQueryResult result = getLogicalConfigurationService().getVolumes( lssid );
            
            if ( result != null && result.isSuccessful() ) {
               List volumeList = result.getResourceList();
            
               Iterator volIter = volumeList.iterator();

               Vector modifiedVolumes = new Vector();

               // Keep only the volumes marked in changedVolumes
               while ( volIter.hasNext() ) {
   
                  NIVolume volume = (NIVolume)volIter.next();
                  NIVolumeID volumeId = (NIVolumeID)volume.getID();

                     if ( changedVolumes.get( volumeId.getVolNumber() ) )
                        modifiedVolumes.addElement( volume );
                  }

                  NIVolume[] volumes = (NIVolume[])modifiedVolumes.toArray( new NIVolume[ modifiedVolumes.size() ] );
                  // The ESS is taken from the LSS id, so members joining on another image of the
                  // session are loaded through that image's services.
                  addVolumesInTable( volumes, lssid.getESS() );
                  return;
            }
            
            // An unsuccessful query only logs an error built from the return code, with the LSS id
            // as context.
            ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), lssid.toString() );
            LogUtilities.logError( this, methodName, ce );
         } catch (NIServerException ex) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( ex );
            LogUtilities.logError( this, methodName, ce );
         } catch (ConsoleException ce) {
            LogUtilities.logError( this, methodName, ce );
         }
      }

      /**
       * Drops the row of every listed volume on the LSS whose number bit is set. A flagged number
       * that the LSS listing no longer contains leaves its row in place.
       */
      private void removeVolumes( NILSSID lssid, BitSet changedVolumes ) 
         {
         
         String methodName = "removeVolumes( NILSSID, BitSet )";

         LogUtilities.logEntry(
            this,
            methodName,
            "" + lssid + "'" + changedVolumes );

         try {
            // Remove every volume of this LSS that is marked in changedVolumes
            NIConfigQueryResult result;
            result = getLogicalConfigurationService().getVolumes( lssid );

            if ( result != null && result.isSuccessful() ) {
               List volumeList = result.getResourceList();
   
               Iterator volIter = volumeList.iterator();
               
               while ( volIter.hasNext() ) {
   
                  NIVolume volume = (NIVolume)volIter.next();
                  NIVolumeID volumeId = (NIVolumeID)volume.getID();
                     // removeRow is keyed by the NIVolumeID, the same object type used as the row
                     // ID when the row was added.
                     if ( changedVolumes.get( volumeId.getVolNumber() ) )
                        removeRow( volumeId );
                  }
               } else {
                  // Query failures are logged with the LSS id as context, and no rows are removed.
                  ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), lssid.toString() );
                  LogUtilities.logError( this, methodName, ce );
                  return;
               }
         } catch (NIServerException ex) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( ex );
            LogUtilities.logError( this, methodName, ce );
         } catch (ConsoleException ce) {
            LogUtilities.logError( this, methodName, ce );
         }
         
         LogUtilities.logExit(
            this,
            methodName,
            null );
         
      }
   }
}

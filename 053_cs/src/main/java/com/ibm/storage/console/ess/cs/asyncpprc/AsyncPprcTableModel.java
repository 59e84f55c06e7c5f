/*
 * Backs a table of asynchronous PPRC sessions for one storage unit, where each row is keyed by a
 * SessionLssBean that pairs a master info with its session ID, gathered by querying the first even
 * and the first odd LSS of that unit. populate switches the displayed unit: it moves the one event
 * listener from the old unit's event service to the new one, rebuilds the rows and restores the
 * earlier selection. The inner listener then removes, adds or replaces rows as async PPRC events
 * arrive for the displayed unit. affectSelectedResources pauses or resumes chosen sessions, and
 * deleteSelectedAsyncPprc tears sessions down through the async PPRC and session services,
 * collecting failures into one MultipleConsoleExceptions. Every service call goes through the
 * EssDomain of the current essId, so setEssId or populate must run before any action method.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIAsyncPPRCEventListener;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionVolumeInfo;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.option.NISessionClose;
import com.ibm.storage.ess.ni.option.NISessionMemberRemove;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NISessionService;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class AsyncPprcTableModel
    extends EssTableModel {

    /**
     * Name of the thread that last called populate, recorded by setThreadName and exposed through
     * getThreadName; it stays null until the first populate call.
     */
    String threadListenerName ;
    /**
     * Created lazily by getAsyncPPRCListener and then reused, so the instance removed from an
     * event service is the same one that was added to it.
     */
    private AsyncPPRCListener asyncPPRCListener;

    private EssDomain essDomain; 
    private NIAsyncPPRCService service;
    
    /**
     * Every domain and service lookup in this class reads this field, including the lookups made
     * inside the event listener.
     */
    private NIESSID essId;// current ESS ID selected in the navigation tree
  

    /**
     * Constructor - sets up the table columns.
     *               Rows are created later by populate(NIESSID).
     
     * @param hasIDmapping - passed on to EssTableModel
     * @param selListener - to be notified when row selection state chages
     * @param essDomainMgr 
     * @param resource
     */
    public AsyncPprcTableModel(boolean  hasIDmapping,
                                IExtendedListSelectionListener selListener,
                                EssDomainManager essDomainMgr,
                                ConsoleResource resource  )
     throws ConsoleException 
    {
        // The superclass takes the domain manager, the ID-mapping flag and the selection listener;
        // rows are added later through addRow, keyed by SessionLssBean objects.
        super(essDomainMgr,hasIDmapping,selListener);
        LogUtilities.logEntry(this, "AsyncPprcTableModel", hasIDmapping+"'"+selListener+"'"+resource);

        // The resource must be set before configureTableModel runs, because the column titles are
        // read from getConsoleResource().
        setConsoleResource(resource);  
        configureTableModel();
        
        LogUtilities.logExit(this, "AsyncPprcTableModel", null);
    }

    /**
     * @return the EventListener who will listen to ESS Event messages.
     */
    public AsyncPPRCListener getAsyncPPRCListener() 
    {
        // Lazy creation keeps a single listener per model. A new instance on each call would leave
        // removeEventListeners unable to match the listener that addEventListeners registered.
        if ( null == asyncPPRCListener ) 
        {
            asyncPPRCListener = new AsyncPPRCListener();
        }

        return asyncPPRCListener;
    }
       
    /**
     * @param essID ID of the ESS being displayed in the table
     */    
    public void setEssId(NIESSID essID)
    {
        LogUtilities.logEntry(this, "setEssId()", null);
       
        // Only the field changes here; listeners are not moved. populate is the method that pairs
        // an ID change with re-registration.
        essId = essID;
       
        LogUtilities.logExit(this, "setEssId()", null);
    }
    
    /**
     * @return ID of the ESS being displayed in the table
     */    
    public NIESSID getEssId( )
    {
        return essId;
    }
    
    public String getThreadName ( ) 
    { 
        return threadListenerName;
    }
    
    /**
     * Registers the async PPRC listener with the event service of the current ESS.
     *
     */     
    public void addEventListeners( ) throws ConsoleException 
    {
        LogUtilities.logEntry(this, "addEventListeners" , "");
        
        try
        {
            // With no unit selected nothing is registered. Any failure, such as a missing NI
            // services object, is caught below and logged rather than thrown, so callers never see
            // it.
            if ( null != getEssId())
            {                
                final NIEventService eventService = 
                    getEssDomainManager().getNIServices(getEssId()).getEventService();
                
                if ( null != eventService )
                {                           
                    LogUtilities.log(this, "addEventListener",
                        "calling NIEventService.addListener ...");
                    
                    // Listener registration is keyed to the event service of the unit held in
                    // essId at this moment, which is why populate sets the new ID before calling
                    // this method.
                    eventService.addListener( getAsyncPPRCListener( ) );
                    
                    LogUtilities.log(this, "addEventListener",
                        "executed NIEventService.addListener");
                }
            }
        }
        catch( Exception e )
        {        
            // Exceptions are swallowed after logging, so a failed registration leaves the table
            // without live updates but does not stop populate.
            LogUtilities.logUnexpectedError(this, "addEventListeners(  )", "", e);
        }    
        LogUtilities.logExit(this, "addEventListeners" , "");
    }


    /**
     * Action for resume confirm and pause confirm
     * @param type: confirm type
     * @param mastersToSuspend: an array of SessionLssBean to resume or pause
     * @throws com.ibm.storage.console.ConsoleException
     */
    public void affectSelectedResources( String type , SessionLssBean[] mastersToSuspend )
     throws ConsoleException
    {
        LogUtilities.logEntry(this,"affectSelectedResources()",""+type);
         
        LogUtilities.log(this,"affectSelectedResources()",
            "EssDomainManager.getDomain(essID), essID = "+getEssId());
        
        // Uses the current essId. If no unit has been set, the domain lookup is handed a null ID
        // and the chained getNIServices call depends on what the manager returns.
        EssDomain domain = getEssDomainManager().getDomain(getEssId( ));
       
        LogUtilities.log(this,"affectSelectedResources()",
            "EssDomainManager.getDomain(essID)= "+domain);
         
        LogUtilities.log(this,"affectSelectedResources()",
            "EssDomain.getNIServices().getAsyncPPRCService()");
        // One service instance serves every master in the loop below.
        NIAsyncPPRCService asyncPprcService = (domain.getNIServices( )).getAsyncPPRCService( );    
           
        LogUtilities.log(this,"affectSelectedResources()",
            "EssDomain.getNIServices().getAsyncPPRCService()= "
            +asyncPprcService);
           
        // Each selected bean is handled on its own. A non-successful result is only logged, so
        // later masters are still processed after one fails.
        for(int i=0;i < mastersToSuspend.length ; i++){
           
            final NIAsyncPPRCMasterInfo masterInfo = mastersToSuspend[i].getMasterInfo();
            // The master LSS always belongs to the displayed unit: the unit ID comes from essId
            // and the LSS number from the master info.
            final NILSSID masterLssId = new NILSSID(getEssId(), masterInfo.getMasterLSS());
           
            final NISessionID sessionID = mastersToSuspend[i].getSessionId();
            // Collects one NILSSID for each subordinate association of this master, and these
            // become the subordinate side of the master/subordinate pairs.
            final List chosenSubordinates = new Vector( );
           
            LogUtilities.log(this,
            "affectSelectedResources()", 
            "NIAsyncPPRCMasterInfo.getSubordinateAssociations(  ) ");
            // Null entries in the enumeration are skipped below, so the subordinate array can be
            // shorter than the number of associations.
            final Enumeration subordinates = masterInfo.getSubordinateAssociations( );
            LogUtilities.log(this,
            "affectSelectedResources()", 
            "NIAsyncPPRCMasterInfo.getSubordinateAssociations(  ) = "+masterInfo);
           
            while ( subordinates.hasMoreElements( ) )
            {
                final NIAsyncPPRCMasterSubordinateInfo subordinateInfo =
                    (NIAsyncPPRCMasterSubordinateInfo)subordinates.nextElement( );
               
                if (null != subordinateInfo )
                {
                    LogUtilities.log(this,
                    "affectSelectedResources()", 
                    "NIAsyncPPRCMasterSubordinateInfo.getSubordinatePathAssociationLSSNumber(  ) ");
                    final int lssNumber =
                        subordinateInfo.getSubordinatePathAssociationLSSNumber( );
                    LogUtilities.log(this,
                    "affectSelectedResources()", 
                    "NIAsyncPPRCMasterSubordinateInfo.getSubordinatePathAssociationLSSNumber(  ) =  "+lssNumber);
               
                    LogUtilities.log(this,
                    "affectSelectedResources()", 
                    "NIAsyncPPRCMasterSubordinateInfo.getSubordinateSequenceNumber(  ) ");
                    final String sequence =
                        subordinateInfo.getSubordinateSequenceNumber( );
                    LogUtilities.log(this,
                    "affectSelectedResources()", 
                    "NIAsyncPPRCMasterSubordinateInfo.getSubordinateSequenceNumber(  ) =  "+sequence);
                   
                    // A subordinate may sit on another storage unit, so its unit ID is rebuilt by
                    // AsyncPprcUtilities.createMts from the association's control unit type, plant
                    // of manufacture and sequence number, not taken from essId.
                    final NIESSID essId =
                        new NIESSID(
                            AsyncPprcUtilities.createMts(
                                subordinateInfo.getControlUnitType( ),
                                subordinateInfo.getPlantOfManufacture( ),
                                subordinateInfo.getSubordinateSequenceNumber( )
                                )
                            );
                   
                    // Combines the subordinate unit ID with the path-association LSS number to
                    // name the subordinate LSS.
                    final NILSSID lssId = new NILSSID( essId, lssNumber );
                   
                    chosenSubordinates.add( lssId );
                }
            }
               
            // Converts the collected Vector to a typed array. An empty vector gives a zero-length
            // array, which is still passed on to getMasterSlaveAssoc.
            final NILSSID[] subordinateIDs = (NILSSID[])chosenSubordinates.toArray( new NILSSID[chosenSubordinates.size ( )] );
           
            // Builds the resource pairs from this master LSS and its subordinate LSS IDs; the same
            // pairs go to the resume or pause call below.
            final NIResourceIDPair[] pairs = AsyncPprcUtilities.getMasterSlaveAssoc( masterLssId, subordinateIDs );         
           
            // Every call in this method uses the NIAsyncPPRCMaster option alone.
            final NIAsyncPPRC[] affectOptions= { NIAsyncPPRCMaster.Option };
            
            try{
                NIAsyncPPRCResult result;
                // The type is compared against the two confirm constants with ==, so it matches
                // only when the caller passes the same String instances. A type equal to neither
                // constant sends no request for this master.
                if(CsMessageConstants.ASYNC_PPRC_RESUME_CONFIRM == type){
                    LogUtilities.log(this,
                    "affectSelectedResources()", 
                    "NIAsyncPPRCService.resumeAsyncPPRC( null, masterID, pairs, affectOptions ), masterID = "+masterLssId+", pairs = "+pairs+", affectOptions = "+affectOptions);
                    
                    result = asyncPprcService.resumeAsyncPPRC(
                                sessionID,
                                masterLssId,
                                pairs,
                                affectOptions );
                    
                    LogUtilities.log(this,
                    "affectSelectedResources()", 
                    "NIAsyncPPRCService.resumeAsyncPPRC( null, masterID, pairs, affectOptions ) = "+result);
                    // A failed resume is only logged through a ConsoleException built from the
                    // return code. The method carries on with the next master and does not throw
                    // for this case.
                    if ( !result.isSuccessful( ) )
                    {
                        LogUtilities.logError(this,"affectSelectedResources()",
                            EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                result.getCode( ),""));
                    }
                }else if(CsMessageConstants.ASYNC_PPRC_PAUSE_CONFIRM == type ){
                    LogUtilities.log(this,
                    "affectSelectedResources()", 
                    "NIAsyncPPRCService.pauseAsyncPPRC( null, masterID, pairs, affectOptions )masterID = "+masterLssId+", pairs = "+pairs+", affectOptions = "+affectOptions);              
                    // Pause takes the same session ID, master LSS, pairs and options as resume
                    // above. Only the service method differs.
                    result = asyncPprcService.pauseAsyncPPRC(
                                sessionID,
                                masterLssId,
                                pairs,
                                affectOptions );
                    LogUtilities.log(this,
                    "affectSelectedResources()", 
                    "NIAsyncPPRCService.pauseAsyncPPRC( null, masterID, pairs, affectOptions ) = "+result);
                    if ( !result.isSuccessful( ) )
                    {
                        LogUtilities.logError(this,"affectSelectedResources()",
                            EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                result.getCode( ),""));
                    }
                }
            }catch( NIServerException e) {
                // A server-side exception is handed to LogUtilities.throwError, unlike the
                // logged-only result failures above, so the NIServerException is turned into a
                // ConsoleException.
                LogUtilities.throwError(this,"affectSelectedResources()",
                    EssUtilities.createConsoleExceptionfromNIServerException(e));
            }
        }
        LogUtilities.logExit(this,"affectSelectedResources()",null);
    }

    
    /**
     * Builds the parameter table for a modify task from the row's SessionLssBean; the cast assumes
     * every row ID is such a bean, as createCells and the listener make it.
     */
    public Hashtable createParamsForModifyTask( int row ) throws ConsoleException
    {
    	// getIdObject(row) is a SessionLssBean
    	LogUtilities.logEntry(this,"createParamsForModifyTask(int)",""+row);
        // Hashtable rejects null values, which is why each value below is put only when it is
        // non-null. A missing value simply leaves its key out of the table.
        Hashtable params=new  Hashtable();
        Object idObj=getIdObject(row);
        SessionLssBean bean = (SessionLssBean) idObj;
        
        // Key PARAMETER_ASYNC_MASTERINFO carries the master info; the receiving task must read the
        // same literal key.
        if (null != bean.getMasterInfo())
        {
        	params.put("PARAMETER_ASYNC_MASTERINFO", bean.getMasterInfo());
        }
        // Key PARAMETER_ASYNC_SESSIONID carries the session ID.
        if (null != bean.getSessionId())
        {
        	params.put("PARAMETER_ASYNC_SESSIONID", bean.getSessionId());
        }  

        LogUtilities.logExit(this,"createParamsForModifyTask(int)",""+params);
        return params;
    }


    /** 
     * @param resourcesToDelete: an element array of 
     *        SessionLssBean (which contain NIAsyncPPRCMasterInfo and 
     *        SessionID)
     * Delete the selected resource
     */
    public void deleteSelectedAsyncPprc( SessionLssBean[] resourcesToDelete )
     throws ConsoleException, MultipleConsoleExceptions
    {   
        LogUtilities.logEntry(this,"deleteSelectedAsyncPprc()","");
                       
        LogUtilities.log(this,"deleteSelectedAsyncPprc()",
            "EssDomainManager.getDomain(essID), essID = "+getEssId());
        
        // The domain and both services are looked up once and then shared by every resource in the
        // loop.
        final EssDomain domain = getEssDomainManager().getDomain(getEssId( ));    
           
        LogUtilities.log(this,"deleteSelectedAsyncPprc()",
            "EssDomainManager.getDomain(essID)= "+domain);
          
        LogUtilities.log(this,"deleteSelectedAsyncPprc()",
            "EssDomain.getNIServices().getAsyncPPRCService()");
        
        final NIAsyncPPRCService asyncPprcService = domain.getNIServices( ).getAsyncPPRCService( );    
           
        LogUtilities.log(this,"deleteSelectedAsyncPprc()",
            "EssDomain.getNIServices().getAsyncPPRCService()= "
            +asyncPprcService);
        
        LogUtilities.log(this,"deleteSelectedAsyncPprc()",
            "EssDomain.getNIServices().getSessionService() ");
        
        // The session service handles volume membership and session close; the async PPRC service
        // handles pause, resume and terminate.
        final NISessionService sessionService = domain.getNIServices( ).getSessionService( );
           
        LogUtilities.log(this,"deleteSelectedAsyncPprc()",
            "EssDomain.getNIServices().getSessionService() ="
            +sessionService);
        
        // Failures are collected here instead of thrown at once, so one failing session does not
        // stop the deletion of the others.
        MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
        
        // On every path through one loop iteration at most one exception is added, so capping the
        // collection at the array length is enough to hold them all.
        mce.setMaxSize(resourcesToDelete.length);

        int selIndex=0;
        for (; selIndex< resourcesToDelete.length;selIndex++) 
        {   
            // Each resource is torn down in this order: pause (skipped when fatal), remove the
            // session's volumes, resume (only when volumes were removed and the state is not
            // fatal), terminate or force-terminate, then close the session.
            final NIAsyncPPRCMasterInfo masterInfo = resourcesToDelete[selIndex].getMasterInfo( );   
           
            LogUtilities.log(this,"createCells()",
            "EssDomainManager.getDomain(essID), essID = "+getEssId());
         
            // As in affectSelectedResources, the master LSS is always on the displayed unit.
            final NILSSID masterLssId = new NILSSID(getEssId( ), masterInfo.getMasterLSS( ) );
            final NISessionID sessionID = resourcesToDelete[selIndex].getSessionId( );
            final List chosenSubordinates = new Vector();
            LogUtilities.log(this,"deleteSelectedAsyncPprc()",
            "NIAsyncPPRCMasterInfo.getSubordinateAssociations(  ) ");
            final Enumeration subordinates = masterInfo.getSubordinateAssociations( );

            LogUtilities.log(this,"deleteSelectedAsyncPprc()",
            "NIAsyncPPRCMasterInfo.getSubordinateAssociations(  )  ="+subordinates);
            while( subordinates.hasMoreElements( ) )
            {
                final NIAsyncPPRCMasterSubordinateInfo subordinateInfo = (NIAsyncPPRCMasterSubordinateInfo)subordinates.nextElement( );
                if ( null != subordinateInfo )
                {
                    LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                    "NIAsyncPPRCMasterSubordinateInfo.getSubordinatePathAssociationLSSNumber(  ) ");
                    final int lssNumber = subordinateInfo.getSubordinatePathAssociationLSSNumber( );
                    
                    LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                    "NIAsyncPPRCMasterSubordinateInfo.getSubordinatePathAssociationLSSNumber(  )  = "+lssNumber);
                    
                    LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                    "NIAsyncPPRCMasterSubordinateInfo.getSubordinateSequenceNumber(  )  ");
                    final String sequence = subordinateInfo.getSubordinateSequenceNumber( );
                    LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                    "NIAsyncPPRCMasterSubordinateInfo.getSubordinateSequenceNumber(  )  = "+sequence);
                   
                    final NIESSID essId = new NIESSID(AsyncPprcUtilities.createMts(
                        subordinateInfo.getControlUnitType( ),
                        subordinateInfo.getPlantOfManufacture( ),
                        subordinateInfo.getSubordinateSequenceNumber( ) ) );
                   
                    final NILSSID lssId = new NILSSID( essId, lssNumber );
                   
                    chosenSubordinates.add( lssId );
                }
            }
               
            // Same subordinate construction as in affectSelectedResources: null associations are
            // skipped and each subordinate unit ID is rebuilt from its MTS values.
            final NILSSID[] subordinateIDs = (NILSSID[])chosenSubordinates.toArray(new NILSSID[chosenSubordinates.size ( )]);
            // The pairs built here are reused unchanged for the pause, resume and terminate calls
            // of this resource.
            final NIResourceIDPair[] pairs = AsyncPprcUtilities.getMasterSlaveAssoc( masterLssId,subordinateIDs);
            // Every async PPRC call for this resource uses only the master option.
            NIAsyncPPRC[] asyncPprcOptions = { NIAsyncPPRCMaster.Option };
            NIAsyncPPRCResult result =null;
 
            try{          
                LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                "NIAsyncPPRCService.pauseAsyncPPRC( sessionID, masterLssId, pairs, asyncPprcOptions )"
                +"sessionID = "+sessionID 
                +"masterID = "+masterLssId+", pairs = "+pairs+", affectOptions = "+asyncPprcOptions);                    
                // A session in the fatal state is not paused. For it, result stays null and the
                // next check takes the fatal branch without reading result.
                if(!masterInfo.isAXDCFatal())
                {   
                    result = asyncPprcService.pauseAsyncPPRC(sessionID,masterLssId,pairs,asyncPprcOptions);                    
                    LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                    "NIAsyncPPRCService.pauseAsyncPPRC( sessionID, masterLssId, pairs, asyncPprcOptions )= "+result);
                }
                // The condition short-circuits, so result is read only when the state is not
                // fatal, and in that case the pause above always set it. A failed pause goes to
                // the final else, which records that pause's code.
                if(masterInfo.isAXDCFatal() || result.isSuccessful( ) ){  
                    // Member-remove option, used to take every volume of the session off the
                    // master LSS.
                    NISession[] sessionOptions = { NISessionMemberRemove.Option };                       

                    // make the volume ID vector
                    Vector sessionVolumeIds = this.getSessionVolumeIds( asyncPprcService, masterLssId, sessionID );
                    // Only the volume numbers are sent. For example, volume IDs with numbers 0x10
                    // and 0x11 become the int array {0x10, 0x11}. A ConsoleException raised by
                    // getSessionVolumeIds is not caught by the NIServerException handler below.
                    int[]  volumesToRemove = new int[sessionVolumeIds.size()];
                    for ( int idx = 0; idx < sessionVolumeIds.size(); idx ++ )
                    {
                        volumesToRemove[idx] = ((NIVolumeID) sessionVolumeIds.get( idx ) ).getVolNumber();
                    }                     
 
                    LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                    "NISessionService.manageMemberSession( masterLssId,sessionID,volumesToRemove,sessionOptions ) "
                    +", masterLssId = "+masterLssId+", sessionID = "+sessionID+", volumesToRemove = "+volumesToRemove+", sessionOptions = "+sessionOptions);
                    // An empty session skips the member removal and also the resume, and goes
                    // straight to terminate. For example, zero volumes means no
                    // manageMemberSession call and no resume call.
                    boolean volumesInSession = volumesToRemove.length > 0;
                    NISessionResult sessionResult = null;
                    if ( volumesInSession ) 
                    {                    
                    
                        sessionResult = sessionService.manageMemberSession( 
                        masterLssId,
                        sessionID, 
                        volumesToRemove, 
                        sessionOptions );
                        LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                        "NISessionService.manageMemberSession( masterLssId,sessionID,volumesToRemove,sessionOptions ) = "+sessionResult);
                    }
                    // The volumesInSession test comes first, so the null sessionResult of an empty
                    // session is never dereferenced.
                    if ( volumesInSession && !sessionResult.isSuccessful( ) )
                    {
                        mce.addConsoleException(EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                            sessionResult.getCode( ),sessionID.getSessionNumber()+""));
                        LogUtilities.logError(this,"deleteSelectedAsyncPprc()",
                            EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                sessionResult.getCode( ),sessionID.getSessionNumber()+""));
                    }else{
                        
                        //since the NIsessionmanager.manageMemberSession was success and all the volumes have
                        //been removed from the session or the session was empty to start with
                        // issue a resume so the NIService removes the session from the MasterInfo

                        LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                        "NIAsyncPPRCService.resumeAsyncPPRC( sessionID, masterLssId, pairs, asyncPprcOptions )"
                        +"sessionID = "+sessionID+", masterID = "+masterLssId+", pairs = "+pairs+", affectOptions = "+asyncPprcOptions);                 
                        // Clears the pause result so that the checks below cannot reuse it; result
                        // is set again only when a resume is sent.
                        result = null;
                        // Resume runs only after volumes were actually removed and only outside
                        // the fatal state, which mirrors the pause condition above.
                        if( volumesInSession && !masterInfo.isAXDCFatal() )
                        {
                            result = asyncPprcService.resumeAsyncPPRC(
                            sessionID,masterLssId,pairs,asyncPprcOptions );                    
                            LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                            "NIAsyncPPRCService.resumeAsyncPPRC( sessionID, masterLssId, pairs, asyncPprcOptions ) = "+result);
                        }
                        // The same two guards as the resume call ensure result is non-null
                        // whenever isSuccessful is called here. Without a resume, control falls
                        // through to the terminate step.
                        if(volumesInSession && !masterInfo.isAXDCFatal() && !result.isSuccessful( ) ) 
                        {
                            mce.addConsoleException(EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                result.getCode( ),sessionID.getSessionNumber()+""));
                            LogUtilities.logError(this,"deleteSelectedAsyncPprc()",
                                EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                    result.getCode( ),sessionID.getSessionNumber()+""));									   
                        }else{
                            // A normal terminate is used when the state is not fatal, and
                            // forceTerminateAsyncPPRC when it is fatal. For example, a fatal
                            // session with 3 volumes runs member removal, skips resume,
                            // force-terminates and then closes the session.
                            if(!masterInfo.isAXDCFatal())
                            {

                                LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                                "NIAsyncPPRCService.terminateAsyncPPRC( sessionID, masterLssId, pairs, asyncPprcOptions )"
                                +"sessionID = "+sessionID+", masterID = "+masterLssId+", pairs = "+pairs+", affectOptions = "+asyncPprcOptions);							   
                                result =
                                asyncPprcService.terminateAsyncPPRC(
                                sessionID,
                                masterLssId,
                                pairs,
                                asyncPprcOptions );
                                LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                                "NIAsyncPPRCService.terminateAsyncPPRC( null, masterLssId, pairs, asyncPprcOptions ) = "+result);
                            }else{
                                
                                LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                                "NIAsyncPPRCService.forceTerminateAsyncPPRC( sessionID, masterLssId, pairs, asyncPprcOptions )"
                                +"sessionID = "+sessionID+", masterID = "+masterLssId+", pairs = "+pairs+", affectOptions = "+asyncPprcOptions);                                                                    
                                result =
                                asyncPprcService.forceTerminateAsyncPPRC(
                                sessionID,
                                masterLssId,
                                pairs,
                                asyncPprcOptions );                                
                                LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                                "NIAsyncPPRCService.forceTerminateAsyncPPRC( sessionID, masterLssId, pairs, asyncPprcOptions ) = "+result);  
                            }									   
                            // The session is closed only after the terminate or force-terminate
                            // succeeded; otherwise the else branch records that result's code.
                            if ( result.isSuccessful( ) )
                            {
                                // remove the session
                                sessionOptions =
                                new NISession[] { NISessionClose.Option };
				
                                LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                                "NISessionService.manageSession( masterLssId,sessionID,sessionOptions ) "
                                +", masterLssId = "+masterLssId+", sessionID = "+sessionID+", sessionOptions = "+sessionOptions);                 														   
                                // The close goes to the master LSS with the NISessionClose option;
                                // a failure is recorded with the session number as the message
                                // insert.
                                sessionResult =
                                sessionService.manageSession(
                                masterLssId,
                                sessionID,
                                sessionOptions );
                                LogUtilities.log(this,"deleteSelectedAsyncPprc()",
                                "NISessionService.manageSession( masterLssId,sessionID,sessionOptions )="
                                +sessionResult);
							
                                if ( !sessionResult.isSuccessful( ) )
                                {
                                    mce.addConsoleException(EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                        sessionResult.getCode( ),sessionID.getSessionNumber()+""));
                                    LogUtilities.logError(this,"deleteSelectedAsyncPprc()",
                                        EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                            sessionResult.getCode( ),sessionID.getSessionNumber()+""));								  
                                }								  
                            }else{
                                // Records the failed terminate or force-terminate, using the
                                // session number as the insert.
                                mce.addConsoleException(EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                    result.getCode( ),sessionID.getSessionNumber()+""));
                                LogUtilities.logError(this,"deleteSelectedAsyncPprc()",
                                    EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                        result.getCode( ),sessionID.getSessionNumber()+""));
                            }
                        }
                    }
                }else{
                    // Reached only when the state is not fatal and the pause failed. None of the
                    // later steps run for this resource.
                    mce.addConsoleException(EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                        result.getCode( ),sessionID.getSessionNumber()+""));
                    LogUtilities.logError(this,"deleteSelectedAsyncPprc()",
                        EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                            result.getCode( ),sessionID.getSessionNumber()+""));
                }
            }
            catch( NIServerException e ) {


                // A server exception during any step of this resource is recorded, and the loop
                // moves on to the next resource.
                mce.addConsoleException(
                    EssUtilities.createConsoleExceptionfromNIServerException( e ) );
                
                LogUtilities.logError( this, "deleteSelectedAsyncPprc()",
                    EssUtilities.createConsoleExceptionfromNIServerException( e ) );
            }
        }
        // Collected failures are raised together, only after every selected resource has been
        // tried.
        if ( mce.getSize() > 0 )
        {
            LogUtilities.throwError(this,"deleteSelectedAsyncPprc(  )",
                mce.getMessage(),mce);
        }   
       
        LogUtilities.logExit(this,  "deleteSelectedAsyncPprc()",
            "");
    }

    /**
     * Called when a new ESS is selected in the navigation tree
     *
     * @param crtEss the ID of the selected ESS
     */    
    public void populate(NIESSID crtEss)
     throws ConsoleException
    {         
        
        // The calling thread's name is recorded on every call, even when crtEss is null.
        setThreadName( ) ;
        
        // A null unit only clears the rows. The stored essId and the registered listener stay as
        // they were.
        if ( null != crtEss )
        {                        
            LogUtilities.logEntry(this, "populate()", 
                "ESS ID ==> " + crtEss);

            // retrieve selections before repopulating tree
            final Comparable[] selections = returnSelectedIDs( );

            // The selection is read before removeAllRows, so it can be restored after the rows are
            // rebuilt.
            boolean addEventListeners = false;
            
            // First call: no listener is registered yet, so one is added after the ID is set.
            if ( getEssId() == null )
            {
                addEventListeners = true;
            }
            else if ( !getEssId().equals( crtEss ) )
            {
                // The order matters here: removeEventListeners looks up the event service through
                // getEssId, so it must run while the old ID is still stored. For example, moving
                // from unit A to unit B removes the listener from A, stores B, then adds it to B.
                // Selecting A again while A is shown changes no listener.
                removeEventListeners( );
                
                addEventListeners = true;                
            }
            
            setEssId( crtEss );
            
            // Runs after setEssId, because addEventListeners registers with the event service of
            // the stored ID.
            if ( addEventListeners )
            {
                addEventListeners( );
            }
                        
            // remove all TableModel rows.
            
            removeAllRows( );
            
            // essId was just set from the non-null crtEss, so this test passes here.
            if ( null != getEssId() )
            {
                createCells( );            
            
                // Rows come back with new beans, so restoring the earlier selection depends on the
                // restored IDs matching the rebuilt beans.
                if ( null != selections )
                { 
                    restoreSelectedIDs( selections );
                }
            }         
        }
        else
        {
            removeAllRows( );
        }
        
        LogUtilities.logExit(this, "populate()", null);        
    }


    
    /**
     * Removes the event handlers from the current EssDomain
     */
    protected void removeEventListeners() throws ConsoleException
    {
        LogUtilities.logEntry(this, "removeEventListeners(  )", "" );
        
        try
        {
               
            // Mirrors addEventListeners: it does nothing without a unit, and it logs but does not
            // throw any failure.
            if ( null != getEssId( ) )
            {   
                final NIEventService eventService =
                    getEssDomainManager().getNIServices(getEssId()).getEventService();
                
                if ( null != eventService )
                {         
                    // The same lazily created instance is passed, so the service can match the
                    // listener that addEventListeners added.
                    eventService.removeListener( getAsyncPPRCListener( ) );
                }
            }                
            
        }
        catch( Exception e )
        {           
            LogUtilities.logUnexpectedError(this, "removeEventListeners(  )", 
                "", e);
        }       
        
        LogUtilities.logExit(this, "removeEventListeners(  )", "" );
    } 
    
    /**
     * Returns the first even and the first odd LSS found in the list.
     * 
     * @param allLss list of NILSS
     * @return array with the even LSS ID at index 0 and the odd LSS ID at index 1
     */
    private NILSSID[] getLssPair(List allLss)
    {
        // Index 0 holds the even LSS and index 1 the odd one. Either slot stays null when the list
        // has no LSS of that parity, and an empty list returns two nulls.
        final NILSSID[] pair = new NILSSID[2];
        NILSSID lssID = null;
        boolean isEven = false;
        boolean isOdd = false;
        
        // Each element is cast to NILSS and its ID to NILSSID, so the list must hold only NILSS
        // objects.
        for ( final Iterator iterator = allLss.iterator(); iterator.hasNext(); )
        {
            final NILSS lss = (NILSS) iterator.next();
            lssID = (NILSSID) lss.getID();
            int currentLssNumber = lssID.getLSSNumber();
            
            // Only the first LSS of each parity is kept. For example, LSS numbers 3, 5, 4 give odd
            // 3 (5 is passed over) and even 4, and the loop then stops.
            if ( !isEven && currentLssNumber % 2 == 0 )
            {
                pair[0] = lssID; //even
                
                isEven = true;
            }
            else if ( !isOdd && currentLssNumber % 2 == 1 )
            {
                pair[1] = lssID; //odd
                
                isOdd = true;
            }
            
            // The loop stops early once both slots are filled, so later LSSs are never read.
            if ( isEven && isOdd )
            {
                break;
            }
        }
        
        return pair;
    }  
    
    /**
     * Returns one SessionLssBean for each non-null master info reported for the LSS. Failures are
     * logged and give an empty or partial Vector; nothing is thrown for them.
     */
    private Vector getMasterInfoFromLss( NIAsyncPPRCService asyncPprcService, NILSSID lssID ) throws ConsoleException
    {
        LogUtilities.logEntry(this, "getMasterInfoFromLss(NIAsyncPPRCService,NILSSID )","" +asyncPprcService+"'"+lssID);  
        Vector vectorBean = new Vector();
        NIAsyncPPRCStatus asyncPprcStatus = null;
        
        try
        {  
            LogUtilities.log(this, "getMasterInfoFromLss(NIAsyncPPRCService,NILSSID )","NIAsyncPPRCService.queryAsyncPPRC( lssId ), lssId = "+ lssID);
            // A single query returns the async PPRC status of this LSS, including all of its
            // master infos.
            asyncPprcStatus = asyncPprcService.queryAsyncPPRC( lssID );
            LogUtilities.log(this, "getMasterInfoFromLss(NIAsyncPPRCService,NILSSID )","NIAsyncPPRCService.queryAsyncPPRC( lssId ) =  "+ asyncPprcStatus);
                       
            // A null status leaves the Vector empty and logs nothing.
            if ( asyncPprcStatus != null )
            {            
                if ( asyncPprcStatus.isSuccessful() )
                {               
                    Enumeration masterInfoEnum = asyncPprcStatus.getPPRCMasterInfoEnum();                 
                    NIAsyncPPRCMasterInfo masterInfo = null;
                    SessionLssBean bean = null;
                    
                    while ( masterInfoEnum.hasMoreElements() )
                    {                                    
                        masterInfo = (NIAsyncPPRCMasterInfo) masterInfoEnum.nextElement();
                        
                        if ( masterInfo != null )
                        {                         
                            // The bean pairs each master info with the session ID that the master
                            // info itself reports.
                            bean = new SessionLssBean( masterInfo, masterInfo.getSessionID( ) );
                            vectorBean.add( bean );
                        }
                    }
                }
                else
                { 
                    // The unit's serial number is used as the insert of the logged error built
                    // from the status code.
                    final String insert = EssUnitsUtils.getSerialNumber( lssID.getESS() );
                                        
                    LogUtilities.logError(this, "getMasterInfoFromLss(NIAsyncPPRCService,NILSSID )",
                        EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                asyncPprcStatus.getCode(), insert ));
                }
            }
        }
        catch( NIServerException exc )
        {
            // Server exceptions are logged only, so callers such as createCells see an empty
            // result for this LSS.
            LogUtilities.logError( this, "getMasterInfoFromLss(NIAsyncPPRCService,NILSSID )",
                EssUtilities.createConsoleExceptionfromNIServerException( exc ) );
        }
        LogUtilities.logExit(this, "getMasterInfoFromLss(NIAsyncPPRCService,NILSSID )","" +vectorBean);  
        return vectorBean;
    }
    
    /** 
     * get a list of the volume ids in the session
     */
    private Vector getSessionVolumeIds( NIAsyncPPRCService service, NILSSID lssId, NISessionID sessionId )
        throws ConsoleException
    {
        // Collects the volume IDs of one session on one LSS. Every failure is passed to
        // LogUtilities.throwError instead of being only logged, because deleteSelectedAsyncPprc
        // needs a complete volume list to remove the members.
        LogUtilities.logEntry(this, "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)","" +service+"'"+lssId+"'"+sessionId);    
        
        final Vector sessionVolumes = new Vector();
            
        try 
        {
            LogUtilities.log(this, "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)","NIAsyncPPRCService.queryXDCSession( lssId, NIXDCQuerySession[] ), lssId = "+lssId);
            // The query is made with an empty option array, and the session is then picked out of
            // the result by its ID.
            final NIXDCSessionStatus sessionStatus = service.queryXDCSession( 
                lssId, new NIXDCQuerySession[] {});       
            LogUtilities.log(this, "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)","NIAsyncPPRCService.queryXDCSession( lssId, NIXDCQuerySession[] )= "+sessionStatus);
            String sessionNumber="";
            // The branches below separate a successful status, a failed status (reported with its
            // code and the session number) and a null status (reported as an unsuccessful query).
            if ( sessionStatus != null && sessionStatus.isSuccessful() )
            { 
                LogUtilities.log(this, "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)","NIXDCSessionStatus.getXDCSessionInfo(sessionId ), sessionId = "+sessionId);
                // The session info is selected from the status by session ID; when the status
                // holds no info for it, the else branch below is taken.
                final NIXDCSessionInfo sessinInfo = sessionStatus.getXDCSessionInfo( sessionId );
                LogUtilities.log(this, "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)","NIAsyncPPRCService.getXDCSessionInfo( sessionId )= "+sessinInfo);
                LogUtilities.log(this, "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)","NIXDCSessionInfo.getXDCSessionVolumeInfoEnumeration( ) ");
                if( sessinInfo != null && sessinInfo.isSuccessful() )
                {               
                    for ( final Enumeration xdcSessionVolumeInfoEnumeration =
                            sessinInfo.getXDCSessionVolumeInfoEnumeration( );
                        xdcSessionVolumeInfoEnumeration.hasMoreElements( ); )
                    {
                        final Object volumeInfoObj = xdcSessionVolumeInfoEnumeration.nextElement( );
                        // Null volume entries are skipped and add nothing.
                        if ( null != volumeInfoObj ) 
                        {
                            final NIXDCSessionVolumeInfo volumeInfo = (NIXDCSessionVolumeInfo)volumeInfoObj;
                            LogUtilities.log(this, "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)","NIXDCSessionInfo.getXDCSessionVolumeInfoEnumeration( )= "+volumeInfo);
                            // Only successful volume infos add an ID. A failed one is reported
                            // with its code and the session number.
                            if( volumeInfo.isSuccessful() )
                            {
                                LogUtilities.log(this, "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)","NIXDCSessionVolumeInfo.getVolume( ) ");
                                final NIVolumeID volumeID = volumeInfo.getVolume( );
                                LogUtilities.log(this, "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)","NIXDCSessionVolumeInfo.getVolume( ) = "+volumeID);
                                sessionVolumes.add(volumeID);
                            }
                            else
                            {                                       
                                  sessionNumber = sessionId.getSessionNumber()+"";     
    
                               LogUtilities.throwError( this, 
                                            "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)",
                                            EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                                volumeInfo.getCode( ), sessionNumber ) );
                            }   
                        }
                    }
                }
                else if( sessinInfo != null )
                {                              
                     // A session info that is present but not successful is reported with its own
                     // return code.
                     sessionNumber = sessionId.getSessionNumber()+"";     

                    LogUtilities.throwError( 
                    this, 
                        "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)",
                        EssUtilities.createConsoleExceptionFromESSNIReturnCode(sessinInfo.getCode( ), sessionNumber ) );
                }
                else
                {
                    // A null session info has no return code, so a generic query-unsuccessful
                    // exception is used.
                    LogUtilities.throwError( 
                        this,                    
                        "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)",
                            new ConsoleException( CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION ) );
                }
            }
            else if ( sessionStatus != null )
            {            
                
                // A failed session status is reported with its code and the session number as the
                // insert.
                sessionNumber = sessionId.getSessionNumber()+"";
 

                LogUtilities.throwError( this, 
                    "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)",
                    EssUtilities.createConsoleExceptionFromESSNIReturnCode( 
                        sessionStatus.getCode( ), sessionNumber ) );
            }
            else
            {      
                // A null status gives the same generic exception as a null session info.
                LogUtilities.throwError(
                    this, 
                    "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)",
                        new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION ));
            }
        } 
        catch( NIServerException exc ) 
        {    
            // The server exception is converted to a ConsoleException and goes through throwError
            // like the other failures.
            LogUtilities.throwError( this, 
                "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)",
                EssUtilities.createConsoleExceptionfromNIServerException( exc ) );
        }
        LogUtilities.logExit(this, "getSessionVolumeIds(NIAsyncPPRCService, NILSSID, NISessionID)","" +sessionVolumes); 
        return sessionVolumes;
    }

    /**
     * Records whichever thread is calling populate; getThreadName returns it.
     */
    private void setThreadName()
    {
        threadListenerName = Thread.currentThread().getName();
    }
    
    /**
     * Create the columns used with the async PPRC table.
     */
    private void configureTableModel()
     throws ConsoleException
    {
        LogUtilities.logEntry(this ,"configureTableModel ()", null); //$NON-NLS-1$
 
        // The column order must match the order in which createTableDataRow adds cells: session
        // ID, storage image count, state, consistency group time.
        EssTableColumn column=null;
        Vector columns = new Vector();
                
        // Each title is a resource key looked up through the console resource set in the
        // constructor.
        column = new EssTableColumn(getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_SESSID"),
            0,true);
        columns.addElement(column);
        column = new EssTableColumn(getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_STORAGE_IMAGE"),
            1,false);
        columns.addElement(column);
        column = new EssTableColumn(getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_STATE"), 
            0,false);
        columns.addElement(column);
        column = new EssTableColumn(getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_CONSIST_GROUPTIME"), 
            0,false);
        columns.addElement(column);            
        // The four columns replace any columns set before.
        setColumns(columns);
         
        LogUtilities.logExit(this ,"configureTableModel ()", null); //$NON-NLS-1$
        }

    /**
     * Creates all the cells for this table, and adds a row to the table for each
     * async PPRC session found on the even and odd LSS. The ID of the row is the
     * SessionLssBean of the session.
     * @throws ConsoleException 
     */
    private void createCells()
     throws ConsoleException 
    {
        // Rows are built from the first even and the first odd LSS of the unit only, with one row
        // for each master info found there.
        LogUtilities.logEntry(this, "createCells()", null);
        
        Vector dataRow = null;
        
        LogUtilities.log(this,"createCells()",
        "EssDomainManager.getDomain(essID), essID = "+getEssId());
        // The domain lookup uses essId, which populate sets before calling this method.
        final EssDomain crtDomain = getEssDomainManager().getDomain(getEssId( ));
        LogUtilities.log(this,"createCells()",
            "EssDomainManager.getDomain(essID)= "+crtDomain);
         
        LogUtilities.log(this,"createCells()",
            "EssDomain.getNIServices().getAsyncPPRCService()");
           
        final NIAsyncPPRCService asyncPprcService = crtDomain.getNIServices( ).getAsyncPPRCService( );
           
        LogUtilities.log(this,"createCells()",
            "EssDomain.getNIServices().getAsyncPPRCService()"
            +"= "+asyncPprcService);
        try
        {
            // The LSS list for the displayed unit comes from AsyncPprcUtilities.
            final List allLss = AsyncPprcUtilities.getLSSs(getEssDomainManager(), getEssId());
            Vector vectorBean = new Vector();           
            SessionLssBean bean = null;
            // Either slot may be null, and null slots are skipped in the loop below.
            final NILSSID[] lssPair = getLssPair(allLss);
            
            // Two passes, one per parity slot.
            for (int i = 0; i < 2; i++)
            {                     
                if (lssPair[i] != null)
                {
                    // A failing query gives an empty Vector, so that LSS adds no rows while the
                    // other LSS is still read.
                    vectorBean = getMasterInfoFromLss( asyncPprcService, lssPair[i] );
                                    
                    for ( int j = 0; j < vectorBean.size(); j ++ )
                    {
                        bean = (SessionLssBean) vectorBean.get( j ); 
                            
                        // bean is considered the row ID ...
                        
                        final String sessionIdKey = super.generateKey();
                        // A new key is generated for every row, and the same key is stored as the
                        // session cell's link parameter and passed to addRow.
                        dataRow = createTableDataRow( asyncPprcService, bean, sessionIdKey );
                        // The bean is the row ID, which lets the listener and the action methods
                        // cast getIdObject results back to SessionLssBean.
                        addRow( dataRow, bean, sessionIdKey );
                    }
                }
            } 
        }
        catch (Exception e)
        {                
            // Any exception is logged, not thrown. Rows added before the failure remain in the
            // table.
            LogUtilities.logError(this, "createCells(  )",
            new ConsoleException("Exception  = ", e));
        }
        
        LogUtilities.logExit(this, "createCells()", null);
    }

    /**
     * Creates the data row for an async PPRC session.
     *
     * @param asyncPprcService
     * @param bean
     * @param sessionIdKey
     * @return table data row
     * @throws ConsoleException
     */
     private Vector createTableDataRow( NIAsyncPPRCService asyncPprcService,
         SessionLssBean bean, String sessionIdKey ) throws ConsoleException
    {
        // Builds the four cells in column order for one bean. masterInfo, the session ID and the
        // consistency timestamp are all dereferenced, so none of them may be null.
        LogUtilities.logEntry(this,"createTableDataRow(NIAsyncPPRCService, SessionLssBean, String )",""+asyncPprcService+"'"+bean+"'"+sessionIdKey);
        EssTableStringCellInfo stringCell = null;
        EssTableNumberCellInfo numberCell = null;
        
        Vector dataRow = new Vector();
        final NIAsyncPPRCMasterInfo masterInfo = bean.getMasterInfo();
           // get the Session Number
           final NISessionID sessionID = bean.getSessionId();
           // The session number is rendered as a hexadecimal string by PsUtilities.intToHexString,
           // with 2 passed as its second argument.
           stringCell = new EssTableStringCellInfo(PsUtilities.intToHexString(sessionID.getSessionNumber(),2 ), 2); 
	       // The link parameters carry the row key and the column key, so a click on this cell can
	       // be traced back to the row.
	       stringCell.addLinkParameter("SESSION_ID",sessionIdKey);
           stringCell.addLinkParameter("PARAMETER_COLUMN_NAME","CSL_COLUMN_ASYNCPPRC_SESSID");
           dataRow.addElement(stringCell);   
        
            LogUtilities.log(this,"createTableDataRow(NIAsyncPPRCService, SessionLssBean, String )", "NIAsyncPPRCMasterInfo.getNumSubordinateAssociatons( )");
            // Adds one for the master to the number of subordinates. For example, a master with 3
            // subordinate associations shows 4 storage images.
            final int numberOfStorageImages = masterInfo.getNumSubordinateAssociatons( )+1; // +1 for the master
            LogUtilities.log(this,"createTableDataRow(NIAsyncPPRCService, SessionLssBean, String )", "NIAsyncPPRCMasterInfo.getNumSubordinateAssociatons( )= "+(numberOfStorageImages+1));
            
            numberCell = new EssTableNumberCellInfo( new Integer(numberOfStorageImages));
            dataRow.addElement(numberCell);
            
            // Checked in the order running, paused, fatal; if none of them holds, the state cell
            // is empty.
            String state = "";
            if ( masterInfo.isAXDCRunning( ) )
            {
            	state = getConsoleResource().getString("CSL_ASYNC_STATE_RUNNING");
            }
            else if ( masterInfo.isAXDCPaused( ) )
            {
            	state  = getConsoleResource().getString("CSL_ASYNC_STATE_PAUSED");
            }
            else if ( masterInfo.isAXDCFatal( ) )
            {
            	 state = getConsoleResource().getString("CSL_ASYNC_STATE_FATAL");
            }
            
            stringCell = new EssTableStringCellInfo(state);
            dataRow.addElement(stringCell);
            
            LogUtilities.log(this,"createTableDataRow(NIAsyncPPRCService, SessionLssBean, String )", "NIAsyncPPRCMasterInfo.getLastSuccessfulCGFormTimestamp(  )");
            // The timestamp is used directly, so a null Calendar would raise an exception that
            // reaches the caller.
            Calendar consistencyTime = masterInfo.getLastSuccessfulCGFormTimestamp( ); 
            LogUtilities.log(this,"createTableDataRow(NIAsyncPPRCService, SessionLssBean, String )", "NIAsyncPPRCMasterInfo.getLastSuccessfulCGFormTimestamp(  )="+consistencyTime);
            long timeInMilis = consistencyTime.getTimeInMillis( );
            LogUtilities.log(this,"createTableDataRow(NIAsyncPPRCService, SessionLssBean, String )", "time in milisex ="+timeInMilis);
            // A timestamp of -1 milliseconds yields an empty cell. Any other value is formatted at
            // medium date and medium time length in the console resource's locale.
            if ( -1L != timeInMilis )
            {
                stringCell = new EssTableStringCellInfo( DateFormat.getDateTimeInstance(
                    DateFormat.MEDIUM, DateFormat.MEDIUM,
                    getConsoleResource().getLocale( ) ).format( consistencyTime.getTime( ) ) );
            }
            else
            {
                stringCell = new EssTableStringCellInfo("");
            }
            dataRow.addElement(stringCell);
            LogUtilities.logExit(this,"createTableDataRow(NIAsyncPPRCService, SessionLssBean, String )",""+dataRow);
            return dataRow;
    }
     
    
    /**
     * This class listens for async PPRC events of the current ESS and
     * adds, modifies or removes the affected table rows.
     */
    private class AsyncPPRCListener implements NIAsyncPPRCEventListener
    {
        
        /**
         * Events for any ESS other than the displayed one are ignored. Event type 214 removes the
         * rows whose session ID equals the event's. Other types re-query both LSSs and try
         * each bean whose session ID equals the event's: 210, 211 and 219 add a row only if no row
         * has that bean as its ID, and 217 and 209 replace the row. The first add or modify
         * returns. Any other type changes nothing.
         */
        public void process( NIEvent evt ) 
        {
            LogUtilities.logEntry("AsyncPPRCListener", "process( NIEvent event )", "" + evt);
            
            try 
            {   
                LogUtilities.log(this, "process( NIEvent event )",
                    "EssDomainManager.getDomain(essID), essID = "+getEssId());
                // The domain and service are looked up for essId before the event's unit is
                // compared with it.
                final EssDomain crtDomain = getEssDomainManager().getDomain(getEssId( ));
                LogUtilities.log(this, "process( NIEvent event )",
                "EssDomainManager.getDomain(essID)= "+crtDomain);
         
                LogUtilities.log(this, "process( NIEvent event )",
                    "EssDomain.getNIServices().getAsyncPPRCService()");
                final NIAsyncPPRCService asyncPprcService = crtDomain.getNIServices( ).getAsyncPPRCService( );
           
                LogUtilities.log(this, "process( NIEvent event )",
                    "EssDomain.getNIServices().getAsyncPPRCService()"
                    +"= "+asyncPprcService);
                NISessionID sessionID=null;
                
                // With no async PPRC service the event is dropped after entry logging.
                if ( null != asyncPprcService ) 
                {                    
                    // The cast assumes every event delivered here is an NIAsyncPPRCEvent; a
                    // ClassCastException would be caught by the general handler below and logged.
                    final NIAsyncPPRCEvent asyncEvent =
                        (NIAsyncPPRCEvent)evt;
                   
                    LogUtilities.log(this, "process( NIEvent event )",
                        "NIAsyncPPRCEvent.getEventType()");
                    final int asyncEventType = asyncEvent.getEventType( );
                    LogUtilities.log(this, "process( NIEvent event )",
                        "NIAsyncPPRCEvent.getEventType() = "+asyncEventType);
                    // Taken before any row changes.
                    Comparable[] selections = returnSelectedIDs();
                                        
                    LogUtilities.log(this, "process( NIEvent event )",
                        "NIAsyncPPRCEvent.getSessionID()");
                    NISessionID sessionEventID=asyncEvent.getSessionID();
                    LogUtilities.log(this, "process( NIEvent event )",
                        "NIAsyncPPRCEvent.getSessionID() = "+sessionEventID);
                    
                     LogUtilities.log(this, "process( NIEvent event )",
                        "NIAsyncPPRCEvent.getMasterESSID()");
                     NIESSID essEventID=asyncEvent.getMasterESSID();
                     LogUtilities.log(this, "process( NIEvent event )",
                        "NIAsyncPPRCEvent.getMasterESSID() = "+essEventID);
                        
                     // Events for any unit other than the displayed one fall through and change
                     // nothing. If essId is null, the NullPointerException is caught and logged.
                     if ((getEssId( )).equals(essEventID))
                     {
                         // remove the rows of the event's session if the event
                         // indicates the session is deleted
                             
                         if ( asyncEventType == 214 )
                         {  
                             // The scan runs from the last row to the first, so removing a row
                             // does not shift the rows still to be visited. For example, with
                             // matching rows at 1 and 3, row 3 is removed first and then row 1.
                             for ( int rowIndex = getRowCount() - 1; rowIndex >= 0; rowIndex--)
                             {
                                final Comparable rowId = getIdObject(rowIndex);
                                // The cast assumes the row ID is a SessionLssBean. Every row whose
                                // session ID equals the event's is removed, not only the first.
                                if ( null != rowId && ((SessionLssBean) rowId).getSessionId().equals(sessionEventID) )
                                {
                                    removeRow(rowId);
                                }
                             }
                             // A delete event returns here, without re-querying the LSSs.
                             return;
                         }
                         
                         // for other events, re-read the session of the event and
                         // add or update its row depending on the event type
                         
                             List allLss = AsyncPprcUtilities.getLSSs(getEssDomainManager(), essEventID);
                             Vector vectorBean = new Vector();
                             SessionLssBean bean = null;
                             // The query repeats createCells' approach, using the event's unit,
                             // which the check above made equal to essId.
                             final NILSSID[] lssPair = getLssPair(allLss); 
                                               
                             for (int i = 0; i < 2; i++)
                             {                     
                                 if (lssPair[i] != null)
                                 {  
                                    // A failed query gives an empty Vector, so the event then
                                    // changes nothing for that LSS.
                                    vectorBean = getMasterInfoFromLss(asyncPprcService, lssPair[i]);  
                                    for ( int j = 0; j < vectorBean.size(); j ++ )
                                    {
                                        bean = (SessionLssBean) vectorBean.get( j );
                                        sessionID=bean.getSessionId();
                                        // Only beans of the event's session are used; when none
                                        // match on either LSS, the event changes no row.
                                        if((sessionID).equals(sessionEventID))
                                        {
                                            // bean is considered the row ID ...
                                            final String key = generateKey();
                                            // The row and its key are built before the event type
                                            // is checked, so a bean that ends up neither added nor
                                            // modified discards them.
                                            final Vector dataRow = createTableDataRow( asyncPprcService, bean, key );
                                            // An add event adds the row only if no row already has
                                            // this bean as its ID. For example, a type 210 event
                                            // for a session already shown matches neither branch
                                            // and the loop goes on to the next bean.
                                            if ( -1 == getRowIndexById( bean ) && 
                                                 ( asyncEventType == 210 ||
                                                   asyncEventType == 211 ||
                                                   asyncEventType == 219) )
                                            {
                                                addRow( dataRow, bean, key);  
                                                return;   
                                            }
                                            else if ( asyncEventType == 217 ||
                                                      asyncEventType == 209 )
                                            {                                    
                                                // A modify event replaces the row whose ID equals
                                                // the bean, using the bean as both the old and the
                                                // new ID. The first replaced row ends the method.
                                                modifyRow( dataRow, bean, bean );     
                                                return;
                                            }
                                        }
                                    }
                                }
                            } 
                    }
                }
            }
            catch ( ConsoleException e )
            {
                // Console exceptions from the lookups or row building are logged; the event is not
                // retried.
                LogUtilities.logError(this, "process( NIEvent event )", e);
            }
            catch (Exception e) 
            {
                // Any other exception, including a bad cast or a null ID, is wrapped in a
                // ConsoleException and logged, so the event service never sees it.
                LogUtilities.logError(this, "process( NIEvent event )", new ConsoleException("Exception",e) );
            }
            
            LogUtilities.logExit("AsyncPPRCListener", " process( NIEvent event ) ", "");
        }
    }   
}

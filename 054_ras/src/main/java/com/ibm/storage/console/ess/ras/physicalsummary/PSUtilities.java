/*
 * Static helpers that query the physical configuration service for one storage unit and shape the
 * results for the physical summary. Seven query helpers share one pattern: log entry, call one
 * service query, turn an NIServerException into a ConsoleException, check the result with
 * throwErrorOnFailedQuery, log exit and return the result's resource list. getCRUsFromESSNI chains
 * those seven queries and flattens every returned FRU into a PSCRUBean inside a single Vector. The
 * remaining methods are lookups: an enclosure number by resource ID, a FRU state code mapping, a
 * status icon path and a resource type key. No state is kept between calls; only the constant
 * logging name is shared.
 */
package com.ibm.storage.console.ess.ras.physicalsummary;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIBatteryFRU;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIFCICFRU;
import com.ibm.storage.ess.ni.application.resource.NIFrontOpPanelFRU;
import com.ibm.storage.ess.ni.application.resource.NIIRCCardFRU;
import com.ibm.storage.ess.ni.application.resource.NIPSFFRU;
import com.ibm.storage.ess.ni.application.resource.NIRearOpPanelFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Helper methods for querying the physical components of a storage unit.
 */
public class PSUtilities 
{
    /**
     * Class tag passed as the first argument to every LogUtilities call, including throwError, so
     * all log records and errors from these helpers carry the same source name.
     */
    private final static String className = "PSUtilities.class";

/**
 * Queries the FCIC FRUs of the given storage unit.
 * 
 * @param pcService the pc service
 * @param essId the ess id
 * @return the fCIC
 * @exception ConsoleException if the query fails
 */
    public static List getFCIC(
                NIPhysicalConfigurationService pcService,
                NIESSID essId
                        )
            throws ConsoleException
    {
            // Label for both the entry and exit log records and for any error raised here, so a
            // failure is attributed to this particular query.
            String methodName = "getFCIC( NIESSID )";
            LogUtilities.logEntry(
                    className,
                    methodName,
                    new StringBuffer( "essId=" ).append( essId ).toString()
                    );

            // Stays null if the service call throws; throwErrorOnFailedQuery then reports a null
            // result as return code 1.
            NIConfigQueryResult query = null;

            try
            {
                    // Asks the service for the interface card FRUs of this one storage unit; the
                    // result object supplies the success flag, the return code and the resource
                    // list used below.
                    query = pcService.getInterfaceCardFRUs(
                            essId
                            );
            } catch ( NIServerException ex )
            {
                    // The server exception is converted before it reaches throwError, so callers
                    // only see the declared ConsoleException.
                    LogUtilities.throwError(
                            className,
                            methodName,
                            EssUtilities.createConsoleExceptionfromNIServerException( ex )
                            );
            } //end of the catch block

            // Must run before getResourceList: a null or unsuccessful result becomes a
            // ConsoleException carrying the result's code and the essId text.
            throwErrorOnFailedQuery( query, methodName, essId.toString() );

            LogUtilities.logExit(
                    className,
                    methodName,
                    new StringBuffer( "essId=" ).append( essId ).toString()
                    );
            // Returned as an untyped List whose elements callers cast to NIFCICFRU, as
            // getCRUsFromESSNI does.
            return( query.getResourceList() );
    } //end of the getFCIC method

/**
 * Queries the battery FRUs of the given storage unit.
 * 
 * @param pcService the pc service
 * @param essId the ess id
 * @return the bBU
 * @exception ConsoleException if the query fails
 */
    public static List getBBU(
                NIPhysicalConfigurationService pcService,
                NIESSID essId
                        )
            throws ConsoleException
    {
            // Used for entry, exit and the conversion of a server exception, but not for the
            // result check further down.
            String methodName = "getBBU( NIESSID )";
            LogUtilities.logEntry(
                    className,
                    methodName,
                    new StringBuffer( "essId=" ).append( essId ).toString()
                    );

            NIConfigQueryResult query = null;

            try
            {
                    // Battery FRUs of the storage unit; getCRUsFromESSNI files them under the BBU
                    // type code.
                    query = pcService.getBatteryFRUs(
                            essId
                            );
            } catch ( NIServerException ex )
            {
                    // Same conversion as the other query helpers: the NIServerException is wrapped
                    // as a ConsoleException before being handed to throwError.
                    LogUtilities.throwError(
                            className,
                            methodName,
                            EssUtilities.createConsoleExceptionfromNIServerException( ex )
                            );
            } //end of the catch block

            // Passes the literal "getBBU" instead of methodName, so an error from this check is
            // labelled with the short name while entry and exit use the full label.
            throwErrorOnFailedQuery( query, "getBBU", essId.toString() );

            LogUtilities.logExit(
                    className,
                    methodName,
                    new StringBuffer( "essId=" ).append( essId ).toString()
                    );
            // Elements are cast to NIBatteryFRU by getCRUsFromESSNI.
            return( query.getResourceList() );
    } //end of the getBBU method

/**
 * Queries the storage device FRUs of the given storage unit.
 * 
 * @param pcService the pc service
 * @param essId the ess id
 * @return the dDM
 * @exception ConsoleException if the query fails
 */
    public static List getDDM(
                NIPhysicalConfigurationService pcService,
                NIESSID essId
                        )
            throws ConsoleException
    {
            // Unlike the sibling helpers, this label names both parameter types.
            String methodName = "getDDM(" +
                            "NIPhysicalConfigurationService " +
                            ", NIESSID )"
                            ;
            LogUtilities.logEntry(
                    className,
                    methodName,
                    new StringBuffer( "essId=" ).append( essId ).toString()
                    );

            NIConfigQueryResult query = null;

            try
            {
                    // Storage device FRUs; getCRUsFromESSNI files them under the DDM type code, 7.
                    query = pcService.getStorageDeviceFRUs(
                            essId
                            );
            } catch ( NIServerException ex )
            {
                    LogUtilities.throwError(
                            className,
                            methodName,
                            EssUtilities.createConsoleExceptionfromNIServerException( ex )
                            );
            } //end of the catch block

            // A null or unsuccessful device query is reported with the essId text as the resource.
            throwErrorOnFailedQuery( query, methodName, essId.toString() );

            LogUtilities.logExit(
                    className,
                    methodName,
                    new StringBuffer( "essId=" ).append( essId ).toString()
                    );
            // Elements are cast to NIStorageDeviceFRU by getCRUsFromESSNI.
            return( query.getResourceList() );
    } //end of the getDDM method

    /**
     * Returns the enclosure number associated with the specified ID
     * @param essDomain the ess domain
     * @param unitId the storage unit id
     * @param enclID the enclosure id
     * @return enclosure number
     * @exception ConsoleException if the query fails
     */
    public static String getEnclosureNumberFromID( EssDomain essDomain, NIStorageFacilityID unitId, NIResourceID enclID  ) throws ConsoleException {
        // Logs under "getEnclosureFromID", which is also the label on every error raised below.
        LogUtilities.logEntry(className, "getEnclosureFromID",
				new StringBuffer( "essDomain = " ).append( essDomain ).append( "    unitId = " ).append( unitId ).append( "    enclID = " ).append( enclID ).toString()
				);
   
        NIESS ess                                        = null;
        NIESSID essID                                   = null;
        NIResourceID resID                        = null;
        List          DDMs                                  = null;
        NIStorageEnclosure currentEnclosure       = null;
        
        // Stays null when essDomain is null or no enclosure ID matches, so callers must be ready
        // for a null return.
        String number = null;
        
        try{
            // A null domain skips the whole search, so the method returns null without any service
            // query.
            if(essDomain != null){
                // Every storage facility image in the domain is searched, not only the one named
                // by unitId; unitId appears only in the entry log.
                List essList = EssDomainUtilities.getSFIs(essDomain);
                for(int j=0; j<essList.size(); j++){
                    ess    = (NIESS)essList.get(j);
                    // Going through Object lets the cast compile whatever getID's declared type
                    // is; at run time the ID must really be an NIESSID or a ClassCastException
                    // escapes.
                    essID  = (NIESSID) (Object) ess.getID();

                    String s = null;
                    NIFRUID eID = null;
                
                    // One enclosure query per image; an NIServerException here leaves both loops
                    // at once and is handled by the catch below.
                    NIConfigQueryResult query = essDomain.getNIServices().getPhysicalConfigurationService().getStorageEnclosures(essID);
                    // A failed or null enclosure query aborts the whole search with a
                    // ConsoleException, even if an earlier image already matched.
                    throwErrorOnFailedQuery( query, "getEnclosureFromID", essID.toString() );
                    List list = query.getResourceList();
                
                    // The loop does not stop at a match, so if several enclosures in the domain
                    // have IDs equal to enclID the last one visited decides the result.
                    for(int i=0; i<list.size(); i++){
                        currentEnclosure = (NIStorageEnclosure)list.get(i);
                        int nr =  currentEnclosure.getEnclosureNumber();
                        s = "" + nr;
                        resID =  currentEnclosure.getID();
                
                        // enclID must be non-null whenever an enclosure is visited, because equals
                        // is called on it. Example: an enclosure numbered 3 whose ID equals enclID
                        // yields the string "3".
                        if((enclID).equals(resID)){
                            number = "" + nr;
                        }
                    }
                }
            }
        }catch(NIServerException e){
            // The stack trace goes to standard error before the exception is converted and passed
            // to throwError.
            e.printStackTrace();
            LogUtilities.throwError(className, "getEnclosureFromID", EssUtilities.createConsoleExceptionfromNIServerException( e ));
        }
        LogUtilities.logExit(className, "getEnclosureFromID",
            new StringBuffer( "Found number  = " ).append( number ).toString()
            );
        // A decimal string of the enclosure number, or null as described above.
        return number;
    }


/**
 * Maps an ESSNI FRU state to the state shown in the physical summary.
 * 
 * @param state the state
 * @return the fRU state
 */
    public static int getFRUState(
                int state)
    {
            // Entry and exit are both logged, so every state lookup leaves two records.
            String methodName = "getFRUState( int )";
            LogUtilities.logEntry(
                    className,
                    methodName,
                    new StringBuffer( "state = " ).append( state ).toString()
                    );
            // Overwritten on every path through the switch, because the default branch also
            // assigns.
            int fruState = 2;

            // Raw codes fall into bands: 0 to 8 and 257 give 2, 9 and 10 give 1, 258 to 265 give
            // 0, and any other code gives 1. Example: state 260 returns 0, state 257 returns 2,
            // state 256 returns 1.
            switch ( state )
            {
                    case 0 :
                    case 1 :
                    case 2 :
                    case 3 :
                    case 4 :
                    case 5 :
                    case 6 :
                    case 7 :
                    case 8 :
                    case 257 :
                            fruState = 2;
                            break;

                    case 9 :
                    case 10 :
                            fruState = 1;
                            break;

                    case 258 :
                    case 259 :
                    case 260 :
                    case 261 :
                    case 262 :
                    case 263 :
                    case 264 :
                    case 265 :
                            fruState = 0;
                            break;

                    // Every unlisted code, including negative values and 11 to 256, lands here and
                    // maps to 1.
                    default :
                            fruState = 1;
                            break;
            } //end of the switch block

            LogUtilities.logExit(
                    className,
                    methodName,
                    new StringBuffer( "fruState = " ).append( fruState ).toString()
                    );
            return( fruState );
    } // end of the getFruState method

/**
 * Queries the front operator panel FRUs of the given storage unit.
 * 
 * @param pcService the pc service
 * @param essId the ess id
 * @return the front panel
 * @exception ConsoleException if the query fails
 */
    public static List getFrontPanel(
                NIPhysicalConfigurationService pcService,
                NIESSID essId
                        )
            throws ConsoleException
    {
            // Label shared by the entry and exit logs and by any error raised from this query.
            String methodName = "getFrontPanel( NIESSID )";
            // The entry record uses the key "essid=" in lower case while the exit uses "essId=",
            // so log searches must allow for both spellings.
            LogUtilities.logEntry(
                    className,
                    methodName,
                    new StringBuffer( "essid=" ).append( essId ).toString()
                    );

            NIConfigQueryResult query = null;

            try
            {
                    // Front operator panel FRUs; getCRUsFromESSNI files them under the FDP type
                    // code, 5.
                    query = pcService.getFrontOpPanelFRUs(
                            essId
                            );
            } catch ( NIServerException ex )
            {
                    LogUtilities.throwError(
                            className,
                            methodName,
                            EssUtilities.createConsoleExceptionfromNIServerException( ex )
                            );
            } //end of the catch block

            // A null or unsuccessful panel query becomes a ConsoleException carrying the result's
            // code.
            throwErrorOnFailedQuery( query, methodName, essId.toString() );

            LogUtilities.logExit(
                    className,
                    methodName,
                    new StringBuffer( "essId=" ).append( essId ).toString()
                    );

            // Elements are cast to NIFrontOpPanelFRU by getCRUsFromESSNI.
            return( query.getResourceList() );
    } //end of the getFrontPanel method

/**
 * Queries the power supply and fan FRUs of the given storage unit.
 * 
 * @param pcService the pc service
 * @param essId the ess id
 * @return the pS fan
 * @exception ConsoleException if the query fails
 */
    public static List getPSFan(
                NIPhysicalConfigurationService pcService,
                NIESSID essId
                        )
            throws ConsoleException
    {
            String methodName = "getPSFan( NIESSID )";
            LogUtilities.logEntry(
                    className,
                    methodName,
                    new StringBuffer( "essId=" ).append( essId ).toString()
                    );

            NIConfigQueryResult query = null;

            try
            {
                    // Power supply and fan FRUs; getCRUsFromESSNI files them under the PSF type
                    // code, 4.
                    query = pcService.getPSFFRUs(
                            essId
                            );
            } catch ( NIServerException ex )
            {
                    LogUtilities.throwError(
                            className
                            , methodName
                            , EssUtilities.createConsoleExceptionfromNIServerException( ex )
                            );
            } //end of the catch block

            // Reports a null or unsuccessful result under this method's label with the essId text.
            throwErrorOnFailedQuery( query, methodName, essId.toString() );

            LogUtilities.logExit(
                    className,
                    methodName,
                    new StringBuffer( "essId=" ).append( essId ).toString()
                    );
            // Elements are cast to NIPSFFRU by getCRUsFromESSNI.
            return( query.getResourceList() );
    } // end of the getPSFan method

/**
 * Returns the status icon path for the given status key.
 * 
 * @param status the status
 * @return the path
 */
    public static String getPath(
                String status)
    {
            LogUtilities.logEntry(
                    className,
                    "getPath",
                    new StringBuffer( "status = " ).append( status ).toString()
                    );

            // The attention icon is the fallback, so an unknown or misspelt status key yields the
            // yellow icon.
            String result = "com/ibm/psw/uil/nls/status_yellow2_16.gif";

            // status must be non-null because equals is called on it. The three checks are
            // separate ifs, but the keys all differ, so at most one can match.
            if ( status.equals(
                    "RAS_MONITOR_SYSTEM_STATUS_NORMAL"
                    ) )
            {
                    result = "com/ibm/psw/uil/nls/status_green2_16.gif";
            }

            if ( status.equals( "RAS_MONITOR_SYSTEM_STATUS_ATTENTION" ) )
            {
                    result = "com/ibm/psw/uil/nls/status_yellow2_16.gif";
            }

            if ( status.equals( "RAS_MONITOR_SYSTEM_STATUS_ALERT" ) )
            {
                    // Example: "RAS_MONITOR_SYSTEM_STATUS_ALERT" yields the red icon path.
                    result = "com/ibm/psw/uil/nls/status_red2_16.gif";
            }

            LogUtilities.logExit(
                    className,
                    "getPath",
                    new StringBuffer( "result = " ).append( result ).toString()
                    );
            // A classpath-relative resource path; whether the image exists is not checked here.
            return( result );
    } // end of the getPath method

/**
 * Queries the IRC card FRUs of the given storage unit.
 * 
 * @param pcService the pc service
 * @param essId the ess id
 * @return the proc complex
 * @exception ConsoleException if the query fails
 */
    public static List getProcComplex(
                NIPhysicalConfigurationService pcService,
                NIESSID essId
                        )
            throws ConsoleException
    {
            // The label names NIStorageFacility though the parameter is an NIESSID; it only
            // affects log and error text.
            String methodName = "getProcComplex( NIStorageFacility )";
            LogUtilities.logEntry(
                    className,
                    methodName,
                    new StringBuffer( "essId=" ).append( essId ).toString()
                    );

            NIConfigQueryResult query = null;

            try
            {
                    // IRC card FRUs; getCRUsFromESSNI files them under the PC type code, 2.
                    query = pcService.getIRCCardFRUs(
                            essId
                            );
            } catch ( NIServerException ex )
            {
                    LogUtilities.throwError(
                            className,
                            methodName,
                            EssUtilities.createConsoleExceptionfromNIServerException( ex )
                            );
            } //end of the catch block

            // A null or unsuccessful IRC card query stops here with a ConsoleException.
            throwErrorOnFailedQuery( query, methodName, essId.toString() );

            LogUtilities.logExit(
                    className,
                    methodName,
                    new StringBuffer( "essId=" ).append( essId ).toString()
                    );
            // Elements are cast to NIIRCCardFRU by getCRUsFromESSNI.
            return( query.getResourceList() );
    } //end of the getProcComplex method

/**
 * Queries the rear operator panel FRUs of the given storage unit.
 * 
 * @param pcService the pc service
 * @param essId the ess id
 * @return the rear panel
 * @exception ConsoleException if the query fails
 */
    public static List getRearPanel(
                NIPhysicalConfigurationService pcService,
                NIESSID essId
                        )
            throws ConsoleException
    {
            String methodName = "getRearPanel( NIESSID )";
            LogUtilities.logEntry(
                    className,
                    methodName,
                    new StringBuffer( "essId=" ).append( essId ).toString()
                    );

            NIConfigQueryResult query = null;

            try
            {
                    // Rear operator panel FRUs; getCRUsFromESSNI files them under the RDP type
                    // code, 1.
                    query = pcService.getRearOpPanelFRUs(
                            essId
                            );
            } catch ( NIServerException ex )
            {
                    LogUtilities.throwError(
                            className,
                            methodName,
                            EssUtilities.createConsoleExceptionfromNIServerException( ex )
                            );
            } //end of the catch block

            // A null or unsuccessful rear panel query is reported with the essId text as the
            // resource.
            throwErrorOnFailedQuery( query, methodName, essId.toString() );

            LogUtilities.logExit(
                    className,
                    methodName,
                    new StringBuffer( "essId=" ).append( essId ).toString()
                    );
            // Elements are cast to NIRearOpPanelFRU by getCRUsFromESSNI.
            return( query.getResourceList() );
    } // end of the getRearPanel method

/**
 * Returns the resource type key for the given numeric column name.
 * 
 * @param columnName the column name
 * @return the resource type
 */
    public static String getResourceType(
                String columnName)
    {
            // The column name is not logged on entry; only the chosen key is logged on exit.
            LogUtilities.logEntry( className, "getResourceType", "" );

            String type = null;

            // A null name skips parsing and returns null.
            if ( null != columnName )
            {
                    // A non-numeric name such as "BBU" makes parseInt throw NumberFormatException,
                    // which is not caught here.
                    int columId = Integer.parseInt( columnName );

                    // This numbering is separate from PhysicalSummaryConstants: 1 maps to the BBU
                    // key while PhysicalSummaryConstants.BBU is 8. Example: "4" gives the PSF key;
                    // "0" or "7" match no case and leave type null.
                    switch ( columId )
                    {
                            case 1 :
                                    type = "RAS_PROPERTIES_MAINTENANCE_BBU_NAME";
                                    break;

                            case 2 :
                                    type = "RAS_PROPERTIES_MAINTENANCE_DDM_NAME";
                                    break;

                            case 3 :
                                    type = "RAS_PROPERTIES_MAINTENANCE_FDP_NAME";
                                    break;

                            case 4 :
                                    type = "RAS_PROPERTIES_MAINTENANCE_PSF_NAME";
                                    break;

                            case 5 :
                                    type = "RAS_PROPERTIES_MAINTENANCE_PC_NAME";
                                    break;

                            case 6 :
                                    type = "RAS_PROPERTIES_MAINTENANCE_RDP_NAME";
                                    break;
                    } //end of the switch block
            } //end of the null check block

            LogUtilities.logExit(
                    className,
                    "getResourceType",
                    new StringBuffer( "type = " ).append( type ).toString()
                    );
            // One of six resource-type key strings, or null.
            return( type );
    } //end of the getResourceType method

/**
 * Collects the CRUs of the storage unit selected in the filter bean.
 * 
 * @param manager the manager
 * @param bean the bean
 * @return Object the cRUsFromESSNI
 * @exception ConsoleException if a parameter is null or a query fails
 */
    public static Vector getCRUsFromESSNI(
                EssDomainManager manager,
                PSFilterDataBean bean
                        )
            throws ConsoleException
    {
            // Used for entry and exit logs; the null-parameter error below repeats the name as a
            // literal.
            String currentMethodName = "getCRUsFromESSNI";
            LogUtilities.logEntry(
                    className,
                    currentMethodName,
                    new StringBuffer( "bean = " ).append( bean ).toString()
                    );

            EssDomain domain = null;

            // Both IDs in the bean are needed below: the domain ID selects the domain and the
            // storage unit ID supplies the ESS ID for every query.
            if (
                    ( null == manager ) || ( bean == null ) || ( bean.getEssDomainID() == null ) || ( bean.getStorageUnitID() == null ) )
            {
                    LogUtilities.throwError(
                            className,
                            "getCRUsFromESSNI",
                            new ConsoleException(
                                    ConsoleConstants.FATAL_ERROR,
                                    "Received NULL parameter"
                                    )
                            );
            }

            // The domain is looked up once and its physical configuration service reused for all
            // seven queries.
            domain = manager.getDomain(
                    bean.getEssDomainID()
                    );

            Vector crus = new Vector();
            NIPhysicalConfigurationService physConfigService = domain.getNIServices().getPhysicalConfigurationService();

            // now get the list of cru's 
            List resultList = null;
            PSCRUBean cru = null;

            Iterator sfIterator = null;

            // Every query below uses this one ESS ID, so all CRUs returned belong to the same
            // storage unit.
            NIESSID essId = bean.getStorageUnitID().getESS();

            //FRONT OPERATOR PANEL ****************************************************************
            NIFrontOpPanelFRU fdp = null;

            // Query order fixes the order in the returned Vector: front panel, DDM, power supply
            // and fan, rear panel, IRC cards, FCIC, then batteries. A ConsoleException from any
            // query ends the method with no partial result.
            resultList = getFrontPanel(
                    physConfigService,
                    essId
                    );
            sfIterator = resultList.iterator();

            while ( sfIterator.hasNext() )
            {
                    fdp = ( NIFrontOpPanelFRU ) sfIterator.next();
                    // Each bean gets a PhysicalSummaryConstants type code, the FRU ID, its
                    // location, the serial number of the FRU's enclosure and the raw FRU state;
                    // getFRUState is not applied here.
                    cru = new PSCRUBean(
                            new Integer(
                                    PhysicalSummaryConstants.FDP
                                    ),
                            fdp.getID(),
                            fdp.getLocation(),
                            ( ( NIFRUID ) ( fdp.getID() ) ).getEnclosureID().getSerialNumber(),
                            new Integer( fdp.getFRUState() )
                            );
                    // Appended after any previously collected CRUs, so the Vector keeps the query
                    // order.
                    crus.add( cru );
            }

            //DDM ****************************************************************
            NIStorageDeviceFRU ddm = null;

            // Device FRUs are added after the front panels under type code 7.
            resultList = getDDM(
                    physConfigService,
                    essId
                    );
            sfIterator = resultList.iterator();

            while ( sfIterator.hasNext() )
            {
                    ddm = ( NIStorageDeviceFRU ) sfIterator.next();
                    cru = new PSCRUBean(
                            new Integer(
                                    PhysicalSummaryConstants.DDM
                                    ),
                            ddm.getID(),
                            ddm.getLocation(),
                            ( ( NIFRUID ) ddm.getID() ).getEnclosureID().getSerialNumber(),
                            new Integer( ddm.getFRUState() )
                            );
                    crus.add( cru );
            } //end of the while loop block

            //PSF ****************************************************************
            NIPSFFRU psf = null;

            // Power supply and fan FRUs follow the devices.
            resultList = getPSFan(
                    physConfigService,
                    essId
                    );
            sfIterator = resultList.iterator();

            while ( sfIterator.hasNext() )
            {
                    psf = ( NIPSFFRU ) sfIterator.next();
                    cru = new PSCRUBean(
                            new Integer(
                                    PhysicalSummaryConstants.PSF
                                    ),
                            psf.getID(),
                            psf.getLocation(),
                            ( ( NIFRUID ) psf.getID() ).getEnclosureID().getSerialNumber(),
                            new Integer( psf.getFRUState() )
                            );
                    crus.add( cru );
            } //end of the while loop block

            //RDP ****************************************************************
            NIRearOpPanelFRU rdp = null;

            // Rear panels follow the power supplies and fans.
            resultList = getRearPanel(
                    physConfigService,
                    essId
                    );
            sfIterator = resultList.iterator();

            while ( sfIterator.hasNext() )
            {
                    rdp = ( NIRearOpPanelFRU ) sfIterator.next();
                    cru = new PSCRUBean(
                            new Integer(
                                    PhysicalSummaryConstants.RDP
                                    ),
                            rdp.getID(),
                            rdp.getLocation(),
                            ( ( NIFRUID ) rdp.getID() ).getEnclosureID().getSerialNumber(),
                            new Integer( rdp.getFRUState() )
                            );
                    crus.add( cru );
            } //end of the while loop block

            //PC ****************************************************************
            NIIRCCardFRU pc = null;

            // IRC card FRUs are stored under the PC code, 2.
            resultList = getProcComplex(
                    physConfigService,
                    essId
                    );
            sfIterator = resultList.iterator();

            while ( sfIterator.hasNext() )
            {
                    pc = ( NIIRCCardFRU ) sfIterator.next();
                    cru = new PSCRUBean(
                            new Integer(
                                    PhysicalSummaryConstants.PC
                                    ),
                            pc.getID(),
                            pc.getLocation(),
                            ( ( NIFRUID ) pc.getID() ).getEnclosureID().getSerialNumber(),
                            new Integer( pc.getFRUState() )
                            );
                    crus.add( cru );
            } //end of the while loop block

            //FCIC ****************************************************************
            NIFCICFRU fcic = null;

            // FCIC has an int code, 3, but no string constant in PhysicalSummaryConstants.
            resultList = getFCIC(
                    physConfigService,
                    essId
                    );
            sfIterator = resultList.iterator();

            while ( sfIterator.hasNext() )
            {
                    fcic = ( NIFCICFRU ) sfIterator.next();
                    cru = new PSCRUBean(
                            new Integer(
                                    PhysicalSummaryConstants.FCIC
                                    ),
                            fcic.getID(),
                            fcic.getLocation(),
                            ( ( NIFRUID ) fcic.getID() ).getEnclosureID().getSerialNumber(),
                            new Integer( fcic.getFRUState() )
                            );
                    crus.add( cru );
            } //end of the while loop block

            //BBU ****************************************************************
            resultList = getBBU(
                    physConfigService,
                    essId
                    );

            NIBatteryFRU bbu = null;
            sfIterator = resultList.iterator();

            while ( sfIterator.hasNext() )
            {
                    bbu = ( NIBatteryFRU ) sfIterator.next();
                    // Batteries come last, under type code 8.
                    cru = new PSCRUBean(
                            new Integer( PhysicalSummaryConstants.BBU ),
                            bbu.getID()
                            , bbu.getLocation()
                            , ( ( NIFRUID ) bbu.getID() ).getEnclosureID().getSerialNumber()
                            , new Integer( bbu.getFRUState() )
                            );
                    crus.add( cru );
            } //end of the while loop block

            // Logs the whole Vector, so the exit record grows with the number of CRUs.
            LogUtilities.logExit(
                    className,
                    "getCRUsFromESSNI",
                    new StringBuffer( "crus = " ).append( crus ).toString()
                    );
            // Empty if every query succeeded but returned no FRUs.
            return( crus );
    } //end of the getCRUsFromESSNI method

/**
 * Throws a ConsoleException if the query is missing or unsuccessful.
 * 
 * @param query the query
 * @param methodName the method name
 * @param resource the resource
 * @exception ConsoleException if the query is missing or unsuccessful
 */
    public static void throwErrorOnFailedQuery(
                NIConfigQueryResult query,
                String methodName,
                String resource
                        )
            throws ConsoleException
    {
            // Only this method's own entry and exit are logged with this label; errors carry the
            // caller's methodName.
            String currentMethodName = "throwErrorOnFailedQuery( NIConfigQueryResult, String, String )";
            LogUtilities.logEntry(
                    className,
                    currentMethodName,
                    null
                    );

            //check for the unsuccessful query
            if ( null == query )
            {
                    // A missing result is reported with return code 1 and the resource text,
                    // labelled with the caller's methodName rather than this method's name.
                    LogUtilities.throwError(
                            className,
                            methodName,
                            EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                    1,
                                    resource
                                    )
                            );
            }
            // A result that is present but unsuccessful is reported with its own code, so the
            // caller's error carries the service's return code.
            if ( !query.isSuccessful() )
            {
                    LogUtilities.throwError(
                            className,
                            methodName,
                            EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                    query.getCode(),
                                    resource
                                    )
                            );
            }
            // Exit is logged only when neither check raised an error.
            LogUtilities.logExit(
            		className,
            		currentMethodName,
            		null
            		);
    } // end of the throwErrorOnFailedQuery method
} //end of the PSUtilities class

package com.ibm.storage.console.ess.ras.systemsummary;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.ras.physicalsummary.PSUtilities;
import com.ibm.storage.console.ess.ras.properties.EnclosureBean;
import com.ibm.storage.console.ess.ras.properties.ResourceBean;
import com.ibm.storage.console.ess.ras.utils.RasUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIBatteryFRU;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIFCICFRU;
import com.ibm.storage.ess.ni.application.resource.NIFrontOpPanelFRU;
import com.ibm.storage.ess.ni.application.resource.NIIRCCardFRU;
import com.ibm.storage.ess.ni.application.resource.NIPSFFRU;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIRearOpPanelFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.List;
import java.util.Vector;

/**
 * Contains utility member functions utilized by multiple classes in the system summary package.
 * 
 * State codes: 0 attention, 1 failed, 2 normal, 3 not available, 4 inaccessible.
 * Resource types: 0 rank, 1 FB volume, 2 CKD volume, 3 array, 4 storage facility, 5 BBU, 6 DDM,
 * 7 front op panel, 8 rear op panel, 9 power supply fan, 10 processor complex, 11 storage enclosure,
 * 100 FCIC.
 */
public class SystemSummaryUtilities {

	
	/**
	 * Used as the source name in the log calls of this class.
	 */
	public static final String className = "SystemSummaryUtilities";
	
	/**
	 * Returns the state of a NIArray.
	 * Valid states:	NORMAL		
	 * 					ATTENTION
	 * 					FAILED
	 * 
	 * @param array		NIArray to check the state of
	 * @return int 		The highest severity.
	 */
    
    
	public static int getArrayState(NIArray array) {
		
		final String methodName = "getArrayState( NIArray )";			
		LogUtilities.logEntry(className, methodName, "array=" + array);
		
		int state = 2;
		// Unlike getArrayStatus, data states 4 and 5 count as attention here, and unknown data
		// states count as failed. For example, data state 3 gives 1 (failed) here but 2 (normal)
		// from getArrayStatus. createSystemResources uses this method for arrays.
		switch (array.getDataState()){
			case 0:
				state = 2;
				break;			
			case 1:
			case 2:
			case 4:
			case 5:
				state = 0;
				break;
			case 3:
				state = 1;
				break;
			default:
				state = 1;
				break;
		}
		
		LogUtilities.logExit(className, methodName, "state=" + state);
		return state;
	} 
	
	/**
	 * Retrieves the array data state.
	 *  
	 * @param array		NIArray to get the state of
	 * @return int		state
	 */
	public static int getArrayStatus(NIArray array){
    	    	
    	final String methodName = "getArrayStatus( NIArray )";    	
	    LogUtilities.logEntry(className, methodName, "array=" + array);
    	    	   
    	    	    	
    	int state = 2;

    	// Only data states 0, 1 and 2 are recognised. Everything else, including 3, keeps the
    	// normal default.
    	switch (array.getDataState()){
    		case 0:
    			state = 2;
    			break;
    		case 1:
    		case 2:
    			state = 0;
    			break;
    		default:
				break;
    	}
    	
		LogUtilities.logExit(className, methodName, "state=" + state);
    	return state;
    }   
    
    /**
     * Retrieves the NIArrays for the given NIESSID.
     * 
     * @param logicalConfService	Logical Configuration Service
     * @param id					The NIESSID to get NIArrays for
	 * @throws ConsoleException 
     */
    public static List getArrays(NILogicalConfigurationService logicalConfService, NIESSID id) throws ConsoleException{   	

    	final String methodName = "getArrays( NIESSID )";
    	LogUtilities.logEntry(className, methodName, null);
    	
        NIConfigQueryResult query = null;
        
        // An NIServerException is converted to a ConsoleException. A null or unsuccessful result
        // is then passed to throwErrorOnFailedQuery, and the list is read only after that check.
        // The other query methods in this class follow the same pattern.
        try {
        	// use service to get array
			query = logicalConfService.getArrays(id);
		} catch (NIServerException e) {
			LogUtilities.throwError(className, methodName, 
					EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
				
		throwErrorOnFailedQuery(query, methodName, id.toString());
		LogUtilities.logExit(className, methodName,null);
        return query.getResourceList();
    }
    
    /**
     * Retrieves the NIBatteryFRUs
     * 
	 * @param pcService		PhysicalConfigurationService
     * @param essid
	 * @return
     * @throws ConsoleException 
     */
    public static List getBBU(NIPhysicalConfigurationService pcService, NIESSID essid) throws ConsoleException{
    	
    	final String methodName = "getBBU( NIESSID )";    	
    	LogUtilities.logEntry(className, methodName, "essId=" + essid);

        NIConfigQueryResult query = null;
		try {
			query = pcService.getBatteryFRUs(essid);
		} catch (NIServerException e) {
			LogUtilities.throwError(className, methodName, 
					EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		throwErrorOnFailedQuery(query, "getBBU", essid.toString());

		
		LogUtilities.logExit(className, methodName," BBUs recieved :"+query.getResourceList());
		return query.getResourceList();
    	
	}
    
    /**
     * Retrieves the status of the battery object
     * 
     * @param bbu		The NIBatteryFRU to get the status of
     * @return int		status
     */
    public static int getBBUState(NIBatteryFRU bbu){
    	
    	final String methodName = "getBBUState( NIBatteryFRU )";
    	LogUtilities.logEntry(className, methodName, "battery backup unit=" + bbu);
    	     
    	int state = 0;
    	// Only 0 (normal) and 9 (failed) are recognised. Any other battery FRU state, including 6
    	// or 257, keeps the attention default.
    	switch (bbu.getFRUState()){
    		case 9:
    			state = 1;
    			break;
    		case 0:    			
    			state = 2;
    			break;
    		default:
    			break;
    	}

    	LogUtilities.logExit(className, methodName, "state=" + state);
    	return state;
    }

    /**
     * Gets a list of the DDM FRUs in the device
     * @param pcService		Physical Configuration Service
     * @param essid         NIESSID
	 * @return List			List of NIStorageDeviceFRU
     * @throws ConsoleException 
     */
    public static List getDDM(NIPhysicalConfigurationService pcService, NIESSID essid) throws ConsoleException{
    	final String methodName = "getDDM(NIPhysicalConfigurationService , NIESSID )";
        LogUtilities.logEntry(className, methodName, null);
        
        NIConfigQueryResult query = null;
		try {
			query = pcService.getStorageDeviceFRUs(essid);
		} catch (NIServerException e) {
			LogUtilities.throwError(className, methodName, 
					EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		throwErrorOnFailedQuery(query,methodName, essid.toString());
		
		LogUtilities.logExit(className, methodName," DDMs recieved :"+query.getResourceList() );
		  
		return query.getResourceList();
    }
    
   /**
    * Determines the state of the DDM FRU
    * 
    * @param ddm		NIStorageDeviceFRU object to get the state of
    * @return STATE		the state int
    */
    
    public static int getDDMState(NIStorageDeviceFRU ddm){
    	
    	final String methodName = "getDDMState( NIStorageDeviceFRU )";
        LogUtilities.logEntry(className, methodName, null);
    	
        // default to NORMAL
    	int state = 2;
    	
    	// This table matches getFRUState value for value. Keep the two in step, or DDM states will
    	// differ depending on which method a caller uses.
    	switch (ddm.getFRUState()){
    		case 0:    			
    		case 1:
    		case 2:
    		case 3: 
			case 4:     		    		
    		case 5:
    		case 7:
    		case 8:    	
    			state = 2;
    			break;
    		case 6:
			case 257:
			case 258:
			case 260:
			case 264:
    			state = 0;
    			break;
    		case 9:
    		case 10:
			case 259:
			case 261:
			case 262:
			case 263:
	    		state = 1;
				break;
    		default:
    			break;
    	}

    	LogUtilities.logEntry(className, methodName, "state=" + state);
    	return state;   	

    }
    
    /**
     * Builds an EnclosureBean for one resource of the facility named in essId. The domain is
     * looked up from essId twice, once for its services and once for the enclosure number lookup.
     */
    public static EnclosureBean getEnclosureBean(EssDomainManager domainManager, NIESSID essId, NIResourceID resourceId) throws ConsoleException{
    	
    	final String methodName = "getEnclosureBean( EssDomainManager, NIStorageFacility )";
        LogUtilities.logEntry(className, methodName, null);

        EnclosureBean encBean = null;

		// The enclosure map is rebuilt from the physical configuration service on every call,
		// before the enclosure number lookup.
		RasUtilities.buildEnclosureMap(essId, domainManager.getDomain(essId).getNIServices().getPhysicalConfigurationService());

		String enclosureNumber = PSUtilities.getEnclosureNumberFromID(domainManager.getDomain(essId), essId.getStorageFacility(), resourceId);
        // A null resourceId gives a null bean. The enclosure number lookup above still runs with
        // that null ID.
        if (null != resourceId){ 
            encBean =  new EnclosureBean(resourceId, enclosureNumber, false);
        }        
       
    	LogUtilities.logExit(className, methodName, null);
        return encBean;
    }

    /**
     * Parses the state of a NIFRU object
     * 
     * @param state		The state to parse
     * @return int		The parsed state
     */
    public static int getFRUState(int state){
    	
    	// createSystemResources maps every FRU type through this method, storage enclosures
    	// included, and not through the type-specific state methods of this class. A change here
    	// therefore affects all physical resource types at once.
    	final String methodName = "getFRUState( int )";
    	LogUtilities.logEntry(className, methodName, "state=" + state);
    	            
        // default to NORMAL
    	int fruState = 2;
    	
    	// Raw FRU states fall into three groups. 0 to 5, 7 and 8 are normal; 6, 257, 258, 260 and
    	// 264 are attention; 9, 10, 259, 261, 262 and 263 are failed. Unlisted values, such as 11
    	// or 256, stay normal, so createSystemResources leaves them out of the summary.
    	switch (state){
    		case 0:    			
    		case 1:
    		case 2:
    		case 3: 
			case 4:     		    		
    		case 5:
    		case 7:
    		case 8:    	
    			fruState = 2;
    			break;
    		case 6:
			case 257:
			case 258:
			case 260:
			case 264:
				fruState = 0;
    			break;
    		case 9:
    		case 10:
			case 259:
			case 261:
			case 262:
			case 263:
				fruState = 1;
				break;
    		default:
    			break;
    	}  	

    	LogUtilities.logExit(className, methodName, "state=" + fruState);
    	return fruState;   	
    }
    
    /**
     * Retrieves the Front OP Panels 
     *  
     * @param pcService		physical configuration service
     * @param essid			NIESSID
     * @return List			List of NIFrontOpPanelFRU
     * @throws ConsoleException 
     */
    public static List getFrontPanel(NIPhysicalConfigurationService pcService, NIESSID essid) throws ConsoleException{
    	
    	final String methodName = "getFrontPanel( NIESSID )";
    	LogUtilities.logEntry(className, methodName, "essid=" + essid);
    	
    	NIConfigQueryResult query = null;
		try {
			query = pcService.getFrontOpPanelFRUs(essid);
		} catch (NIServerException e) {
			LogUtilities.throwError(className, methodName, 
					EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		throwErrorOnFailedQuery(query,methodName, essid.toString());
		

		LogUtilities.logEntry(className, methodName, " FDPs recieved :"+query.getResourceList() );
		  
		return query.getResourceList();
    }
  
    /**
     * Retrieves the state of the NIFrontOpPanelFRU
     * 
     * @param frontOp		The NIFrontOpPanelFRU to process
     * @return int			the state of the object
     */
    public static int getFrontPanelState(NIFrontOpPanelFRU frontOp){
    	
    	final String methodName = "getFrontPanelState( NIFrontOpPanelFRU )";
    	LogUtilities.logEntry(className, methodName, "FRU=" + frontOp);
    	
    	int state = 0;    	
    	
    	// 0 is normal, 9 is failed and every other value is attention. So states 1 to 5, which
    	// getFRUState counts as normal, show as attention here.
    	switch (frontOp.getFRUState()){
    		case 0:
    			state = 2;
    			break;
    		case 9:		
    			state = 1;
    			break;
    		default:
    			state = 0;
    			break;
    	}
    	
    	LogUtilities.logExit(className, methodName, "State=" + state);
    	return state;
    }
    
    /**
     * Maps a system summary resource type to its generic resource type.
     * 
     * @param type
     * @return Generic resource type equivalent to the given type
     */
    public static int getGenericResourceTypeByType(int type){
    	
    	final String methodName = "getGenericResourceTypeByType( int )";
    	LogUtilities.logEntry(className, methodName, "Type=" + type);
    	
    	// Resource types 0, 1, 3 and 4 map to 1. The FRU types 5 to 11 and 100 map to 2. Any other
    	// type, for example 2 or 12, keeps 4.
    	int genericType = 4;
    	switch (type){
    		case 0:
    		case 1:
    		case 3:
    		case 4:
    			genericType = 1;
    			break;
    		case 5:
    		case 6:
    		case 7:
    		case 8:
    		case 9:
    		case 10:
    		case 11:
    		case 100:
    			genericType = 2;
    			break;	
    	}
  
    	LogUtilities.logExit(className, methodName, "Type returned =" + genericType);
    	return genericType;
    }
    
     /**
    * Gets the status icon for the given state
    * 
    * @param status     state
    * @return String    icon
    */
    public static String getIcon(int status){

       final String methodName = "getIcon( int )";
       LogUtilities.logEntry(className, methodName, "State=" + status);

       // Status 0 is yellow, 1 red, 2 green and 3 black. Any other value, including 4, keeps this
       // green default.
       String icon = "com/ibm/psw/uil/nls/status_green2_16.gif";
       
          
       switch (status){
          case 0:
             icon = "com/ibm/psw/uil/nls/status_yellow2_16.gif";
             break;
          case 1:
             icon = "com/ibm/psw/uil/nls/status_red2_16.gif";
             break;
          case 2:
             icon = "com/ibm/psw/uil/nls/status_green2_16.gif";
             break;
          case 3:
             icon = "com/ibm/psw/uil/nls/status_black1_16.gif";
             break;
          default:
        	 break;
       }
       LogUtilities.logExit(SystemSummaryUtilities.class, methodName, "icon=" + icon);
       return icon;
   }

   
    
    /**
     * Iterates through the logical configuration for resources and creates SystemSummaryResources for
     * resources that are NOT in the normal state.  This method queries for the different
     * types of resources and creates SystemSummaryResource objects 
     * 
     * @param ess		The NIESS.
     * @param sf		The NIStorageFacility 
     * @param domain	The EssDomain to query logical and physical services
     */
    public static List getLogicalResources(NIESS ess, NIStorageFacility sf, EssDomain domain) throws ConsoleException{
    	
    	final String methodName = "getLogicalResourceState( NIStorageFacility )";
    	LogUtilities.logEntry(className, methodName, null);
    	
    	List resources = new Vector();
    	
		
    	NILogicalConfigurationService logicalConfService = domain.getNIServices().getLogicalConfigurationService();
    	// The cast requires ess.getID() to return an NIESSID.
    	NIESSID essId = (NIESSID)ess.getID();     	
    	    	
    	// The result lists arrays, ranks, FB volumes, CKD volumes and storage facilities in that
    	// order. Each group holds only entries not in the normal state.
    	resources.addAll(createSystemResources(getArrays(logicalConfService, essId), 3, sf, ess, domain));
    	resources.addAll(createSystemResources(getRank(logicalConfService, essId), 0, sf, ess, domain));
    	resources.addAll(createSystemResources(getVolumesFB(logicalConfService, essId), 1, sf, ess, domain));
        resources.addAll(createSystemResources(getVolumesCKD(logicalConfService, essId), 2, sf, ess, domain));
        // Storage facilities come from the whole domain, not from essId. createSystemResources
        // makes each facility the owning facility of its own entry.
        resources.addAll(createSystemResources(EssDomainUtilities.getStorageFacilities(domain, true), 4, sf, ess, domain));
              
        LogUtilities.logExit(className, methodName, null);
    	return resources;
    }
    
 
    /**
     * Retrieves the power supply fan FRUs for essid. Failures are reported the same way as in the
     * other query methods.
     */
    public static List getPSFan(NIPhysicalConfigurationService pcService, NIESSID essid) throws ConsoleException{
    	
    	final String methodName = "getPSFan( NIESSID )";
    	LogUtilities.logEntry(className, methodName, null);
    	
        NIConfigQueryResult query = null;
		try {
			query = pcService.getPSFFRUs(essid);
		} catch (NIServerException e) {
			LogUtilities.throwError(className, methodName, 
					EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		throwErrorOnFailedQuery(query, methodName, essid.toString());

		
		LogUtilities.logExit(className, methodName, " PSFs recieved :"+query.getResourceList());
		return query.getResourceList();
    	    	
    }
    /**
     * Iterates through the physical configuration for resources and creates SystemSummaryResource 
     * objects for resources that are NOT in the normal state.  This method queries for the different
     * types of resources and creates SystemSummaryResource objects 
     * 
     * @param ess		The NIESS
     * @param sf		The NIStorageFacility 
     * @param domain	The EssDomain to query logical and physical services
     */ 
    public static List getPhysicalResources(NIESS ess, NIStorageFacility sf, EssDomain domain) throws ConsoleException{

        final String methodName = "getPhysicalResourceState( NIStorageFacilityID, NIESSID, EssDomain )";
        LogUtilities.logEntry(className, methodName, null);

    	List resources = new Vector();
    	    	
    	// Groups are appended in call order: BBU, DDM, front panels, rear panels, storage
    	// enclosures (11) before processor complexes (10), power supply fans, then FCIC. The list
    	// order follows these calls, not the type numbers.
    	NIPhysicalConfigurationService physConfigService = domain.getNIServices().getPhysicalConfigurationService();
    	NIESSID essId = (NIESSID)ess.getID();     	
    	
    	// get BBU states
    	resources.addAll(createSystemResources(getBBU(physConfigService, essId), 5, sf, ess, domain));
    	
    	// get DDM states
    	resources.addAll(createSystemResources(getDDM(physConfigService, essId), 6, sf, ess, domain));
    	
    	// get Front Op Panel states
    	resources.addAll(createSystemResources(getFrontPanel(physConfigService, essId), 7, sf, ess, domain));
    	
    	// get Rear Op Panel states
    	resources.addAll(createSystemResources(getRearPanel(physConfigService, essId), 8, sf, ess, domain));
    	
    	// get Storage Enclosure states
    	resources.addAll(createSystemResources(getStorageEnclosure(physConfigService, essId), 11, sf, ess, domain));     	
    	
    	// get Processor Complex states
    	resources.addAll(createSystemResources(getProcComplex(physConfigService, essId), 10, sf, ess, domain));
    	
    	// get Power Supply Fan states
    	resources.addAll(createSystemResources(getPSFan(physConfigService, essId), 9, sf, ess, domain));
    	
    	// get FCIC states
    	resources.addAll(createSystemResources(getFCIC(physConfigService, essId), 100, sf, ess, domain));
    	
        LogUtilities.logExit(className, methodName, null);
		return resources;	
    }
    
    /**
     * Gets a list of NIFCICFRU for the given NIESSID.
     * @param pcService The NIPhysicalConfigurationService to get the NIFCICFRUs
     * @param essid The NIESSID to get the NIFCICFRUs from
     * @return List of NIFCICFRU associated with the given NIESSID
     * @throws ConsoleException 
     */
    public static List getFCIC(NIPhysicalConfigurationService pcService, NIESSID essid) throws ConsoleException{

    	final String methodName = "getFCIC( NIPhysicalConfigurationService , NIESSID )";
        LogUtilities.logEntry(className, methodName,"essId=" + essid);
    	
        NIConfigQueryResult query = null;
		try {
			query = pcService.getInterfaceCardFRUs(essid);
		} catch (NIServerException e) {
			LogUtilities.throwError(className, methodName, 
					EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		throwErrorOnFailedQuery(query,methodName, essid.toString());
		
		LogUtilities.logExit(className, methodName,"essId=" + essid + " FCICs recieved :"+query.getResourceList() );
		
		return query.getResourceList();
    }
    
    /**
     * Gets the Power Supply Fan state
     * 
     * @param ppcf The resource to get the state of
     * @return The integer state
     */
    public static int getPowerSupplyFanState(NIPSFFRU ppcf){
    	
    	final String methodName = "getPowerSupplyFanState( NIPSFFRU )";
    	LogUtilities.logEntry(className, methodName, "PPCF=" + ppcf);
    	
    	int state = 0;
    	
    	// FRU state 1 gives not available (3) here, while getFRUState treats 1 as normal. Unlisted
    	// states, for example 6, stay at the attention default.
    	switch(ppcf.getFRUState()){
	    	case 0:
	    		state = 2;
	    		break;
	    	case 1:
	    		state = 3;
	    		break;
	    	case 9:
	    		state = 1;
	    		break;
    		default:
    			break;
    	}
    	
    	LogUtilities.logExit(className, methodName, "State=" + state);
    	return state;
    }
    
    /**
     * Retrieves the Processor Complexes
     * 
     * @param pcService		Physical Configuration Service
     * @param essid
     * @return
     * @throws ConsoleException 
     */
    public static List getProcComplex(NIPhysicalConfigurationService pcService, NIESSID essid) throws ConsoleException{
    	
    	final String methodName = "getProcComplex( NIStorageFacility )";    	
        LogUtilities.logEntry(className, methodName, null);
        
        NIConfigQueryResult query = null;
		try {
			query = pcService.getIRCCardFRUs(essid);
		} catch (NIServerException e) {
			LogUtilities.throwError(className, methodName, 
					EssUtilities.createConsoleExceptionfromNIServerException(e));
		
		}
		throwErrorOnFailedQuery(query, methodName, essid.toString());

		

		LogUtilities.logExit(className, methodName, " PCs recieved :"+query.getResourceList() );			
		
    	return query.getResourceList();
    }
    
    /**
     * Determines the state of the NIIRCCardFRU
     * 
     * @param proc
     * @return int State
     */
     public static int getProcessorComplexState(NIIRCCardFRU proc){
    	
    	final String methodName = "getProcessorComplexState( NIIRCCardFRU )";
        LogUtilities.logEntry(className, methodName, null);
    	
        int status = 0;
        // Same mapping as getPowerSupplyFanState: 0 normal, 1 not available, 9 failed, everything
        // else attention.
        switch (proc.getFRUState()){    		        
    		case 0:
    			status = 2;
    			break;
    		case 1:
    			status = 3;
    			break;    		    		  
    		case 9:
    			status = 1;
    			break;
    		default:
    			break;
    	}
        
        LogUtilities.logExit(className, methodName, "processor state=" + status);
        return status; 
    }
    
    /**
     * Retrieves the ranks
     * 
     * @param lcService		Logical Configuration Service
     * @param essid
     * @return
     * @throws ConsoleException
     */
    public static List getRank(NILogicalConfigurationService lcService, NIESSID essid) throws ConsoleException{
    	
    	final String methodName = "getRank( NIESSID )";
        LogUtilities.logEntry(className, methodName, null);
        
        NIConfigQueryResult query = null;
		try {
			query = lcService.getRanks(essid);
		} catch (NIServerException e) {
			LogUtilities.throwError(className, methodName, 
					EssUtilities.createConsoleExceptionfromNIServerException(e));
		
		}
		throwErrorOnFailedQuery(query, methodName, essid.toString());

        
        LogUtilities.logExit(className, methodName, null);
        return query.getResourceList(); 
    }
    
    /**
     * Determines the state of the Rank Dataset
     * 
     * @param rank
     * @return
     */
    public static int getRankDataState(NIRank rank){
    	
    	final String methodName = "getRankDataState( NIRank )";
        LogUtilities.logEntry(className, methodName, null);
        
        int result = 2;
        
        switch (rank.getConfigurationState()){
	    	case 0:
	    		result = 2;
	    		break;
	    	case 5:
	    		result = 0;
	    		break;
	    	case 6:
	    		result = 1;
	    		break;
    		default:
    			break;
        }
        
        LogUtilities.logExit(className, methodName, "result=" + result);
        return result; 
    }
    
    /**
     * Retrieves the Rank State
     * @param niRank NIRank to determine the state of
     * @return state
     */
    public static int getRankState(NIRank niRank) throws ConsoleException{
    	
    	final String methodName = "getRankState( NIRank )";
    	LogUtilities.logEntry(className, methodName, null);
    	
    	// A null rank is passed to throwError as a fatal ConsoleException before any getter is
    	// called on it.
    	if ( null == niRank ){
    		LogUtilities.throwError(className, methodName, 
    				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
    	}
    	
    	int dataState = niRank.getDataState();
    	int confState = niRank.getConfigurationState();
    	LogUtilities.log(className, methodName, "dataState =" + dataState + "   confState = " + confState);
    	
    	int ret = -1;
    	
    	switch (dataState){ 
	    	case 0: 
	    		
	    		switch (niRank.getConfigurationState()){

	    			// With data state 0, configuration states 0, 1, 2, 3, 5 and 9 give normal and
	    			// 6 gives attention. Any other configuration state leaves ret at -1, which is
	    			// none of the listed state codes.
	    			case 0:
	    			 case 1: 
	    			 case 2: 
	    			 case 3: 
	    			 case 5: 
	    			 case 9: 	 
	    				 ret = 2;
	    				break;
	    				
	    			case 6: 
	    				ret = 0;
	    				break;
	    		}
	    		break;
	    	
	    	case 1: 
	    	case 2: 
	    	case 4: 
	    		ret = 0;
	    		break;
	    		
	    	case 3: 
	    		ret = 1;
	    		break;
	    		
	    	// Data state 5 maps to inaccessible (4). Unknown data states fall to the default and
	    	// are reported as failed.
	    	case 5: 
	    		ret = 4;
	    		break;
	    	default:
	    		ret = 1;
	    		break;
    	}
    	LogUtilities.logExit(className, methodName, "ret =" + ret);
    	return ret;
    }

    /**
     * Retrieves the Rear OP Panels
     * 
     * @param pcService		physical configuration service
     * @param essid			NIESSID
     * @return List			List of NIRearOpPanelFRU
     * @throws ConsoleException
     */
    public static List getRearPanel(NIPhysicalConfigurationService pcService, NIESSID essid) throws ConsoleException{
    	
    	final String methodName = "getRearPanel( NIESSID )";
    	LogUtilities.logEntry(className, methodName, null);
    	
    	NIConfigQueryResult query = null;
		try {
			query = pcService.getRearOpPanelFRUs(essid);
		} catch (NIServerException e) {
			LogUtilities.throwError(className, methodName, 
					EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		throwErrorOnFailedQuery(query, methodName, essid.toString());
		
		LogUtilities.logExit(className, methodName, " RDPs recieved :"+query.getResourceList() );
		
		return query.getResourceList();
    }

    /**
     * Retrieves the state of a NIRearOpPanelFRU
     * 
     * @param frontOp		The NIRearOpPanelFRU to process
     * @return int			the state of the object
     */
    public static int getRearPanelState(NIRearOpPanelFRU frontOp){
    	
    	final String methodName = "getRearPanelState( NIRearOpPanelFRU )";
    	LogUtilities.logEntry(className, methodName, null);
    	
    	// The -1 start value never survives, because the default branch sets attention. The
    	// mapping matches getFrontPanelState.
    	int result = -1;
    	
    	switch (frontOp.getFRUState()){
	    	case 0:
	    		result = 2;
	    		break;
	    	case 9:		
	    		result = 1;
	    		break;
    		default:
    			result = 0;
    			break;
    	}
    	
    	LogUtilities.logExit(className, methodName, "State=" + result);
    	return result;
    }

    /**
     * Builds a ResourceBean holding the resource key for a system summary resource type.
     */
    public static ResourceBean getResourceBean(int resourceType){

        final String methodName = "getResourceBean(int)";
        // Types 4 and 100 have no case, so for them the bean is built with an empty key.
        String 	resourceName = "";

        LogUtilities.logEntry(className, methodName, null);

        switch (resourceType){
        case 3:
            resourceName = "RAS_SYSTEM_SUMMARY_ARRAYS";
            break;
        case 0:
            resourceName = "RAS_SYSTEM_SUMMARY_RANKS";
            break;
        case 1:
            resourceName = "RAS_SYSTEM_SUMMARY_VOLUMES_FB";
            break;
        case 2:
            resourceName = "RAS_SYSTEM_SUMMARY_VOLUMES_CKD";
            break;
        case 5:
            resourceName = "RAS_PROPERTIES_MAINTENANCE_BBU_NAME";
            break;
        case 6:
            resourceName = "RAS_PROPERTIES_MAINTENANCE_DDM_NAME";
            break;
        case 9:
            resourceName = "RAS_PROPERTIES_MAINTENANCE_PSF_NAME";
            break;
        case 10:
            resourceName = "RAS_PROPERTIES_MAINTENANCE_PC_NAME";
            break;
        case 11:
            resourceName = "RAS_SYSTEM_SUMMARY_ENCLOSURE";
            break;
        case 7:
            resourceName = "RAS_PROPERTIES_MAINTENANCE_FDP_NAME";
            break;
        case 8:
             resourceName = "RAS_PROPERTIES_MAINTENANCE_RDP_NAME";
            break;

        default:
            break;
        }
        
        LogUtilities.logExit(className, methodName, "resourceName=" + resourceName);
        // The bean carries the resource key, not translated text. getResourceNameByType does the
        // lookup itself and uses RAS_SYSTEM_SUMMARY_* keys for the FRU types, where this method
        // uses RAS_PROPERTIES_MAINTENANCE_* keys.
        return new ResourceBean(resourceName, false);         
    }

    /**
     * Gets the appropriate resource name for the resource type
     * 
	 * @param resourceType		resource type
	 * @param consoleResource	ConsoleResource to query for strings
	 * @return String			the name of the resource 
	 */
    public static String getResourceNameByType(int resourceType, ConsoleResource consoleResource){
		
    	final String methodName = "getResourceNameByType(int, ConsoleResource )";
		// Types without a case, 4 and 100 among them, return an empty string and no lookup is
		// made.
		String resourceName = "";
		
		LogUtilities.logEntry(className, methodName, null);
		
		switch(resourceType){
			case 3:
				resourceName = consoleResource.getString("RAS_SYSTEM_SUMMARY_ARRAYS");
				break;
			case 0:
				resourceName = consoleResource.getString("RAS_SYSTEM_SUMMARY_RANKS");
				break;
			case 1:
				resourceName = consoleResource.getString("RAS_SYSTEM_SUMMARY_VOLUMES_FB");
				break;
			case 2:
				resourceName = consoleResource.getString("RAS_SYSTEM_SUMMARY_VOLUMES_CKD");
				break;
			case 5:
				resourceName = consoleResource.getString("RAS_SYSTEM_SUMMARY_BBU_NAME");
				break;
			case 6:
				resourceName = consoleResource.getString("RAS_SYSTEM_SUMMARY_DDM_NAME");
				break;
			case 9:
				resourceName = consoleResource.getString("RAS_SYSTEM_SUMMARY_PSF_NAME");
				break;
			case 10:
				resourceName = consoleResource.getString("RAS_SYSTEM_SUMMARY_PC_NAME");
				break;
			case 11:
				resourceName = consoleResource.getString("RAS_SYSTEM_SUMMARY_ENCLOSURE");
				break;
			case 7:
				resourceName = consoleResource.getString("RAS_SYSTEM_SUMMARY_FDP_NAME");
				break;
			case 8:
				 resourceName = consoleResource.getString("RAS_SYSTEM_SUMMARY_RDP_NAME");
				break;
				
			default:
				break;
		}
		LogUtilities.logExit(className, methodName, "resourceName=" + resourceName);
		return resourceName;			
	}
    /**
     * Retrieves a storage facility 
     * 
     * @param domainManager		The EssDomainManager that contains the domain for this app type
     * @param domain			The domain to query 
     * @param sfId				The NIStorageFacilityID to look up
     * @return sf				Storage Facility Info
     */
    public static NIStorageFacility getStorageFacility(EssDomainManager domainManager, EssDomain domain, NIStorageFacilityID sfId) throws ConsoleException{
    	
    	final String methodName = "getStorageFacility(EssDomainManager, EssDomain, NIStorageFacilityID )";
    	LogUtilities.logEntry(className, methodName, null);
    	
    	NIStorageFacility sf = null;
    	
    	NIDomainService domainService = domain.getNIServices().getDomainService();
    	
    	// DS6000 asks for one facility by its ID. Every other application type wraps the ID in a
    	// one-element array and uses the multi-facility query. In both paths only the first
    	// facility of a successful result is used; an empty result leaves sf null.
    	if (domainManager.getAppType().equals(EssDomainManager.DS6000_APP)){
    		try{
	    		NIConfigQueryResult query = domainService.getStorageFacility(sfId);	    		
	    		// An unsuccessful query leaves sf null without going through throwError. Only an
	    		// NIServerException is reported.
	    		if (query.isSuccessful() && !query.getResourceList().isEmpty()){
	    			sf = (NIStorageFacility)query.getResourceList().get(0);
	    		}
    		}
    		catch(NIServerException e){
    			LogUtilities.throwError(className, methodName, 
    					EssUtilities.createConsoleExceptionfromNIServerException(e));

    		}
    	}
    	else{
    		try {
	    		NIStorageFacilityID[] sfids = new NIStorageFacilityID[1];
	    		sfids[0] = sfId;
	    		NIConfigQueryResult query = domainService.getStorageFacilities(sfids);
	    		if (query.isSuccessful() && !query.getResourceList().isEmpty()){
	    			sf = (NIStorageFacility)query.getResourceList().get(0);
	    		}
	    	} catch (NIServerException e) {
	    		LogUtilities.throwError(className, methodName, 
	    				EssUtilities.createConsoleExceptionfromNIServerException(e));
    		}

    	}
    	
    	return sf;
    }
    
    /**
     * Retrieves the storage plex for the given domain
     * 
     * @param domainManager	The EssDomainManager required for application type determination
     * @param essDomain		The EssDomain of the ESS to get the StoragePlex for 
     * @return sp			storage plex information
     * @throws ConsoleException
     */
    public static NIStoragePlex getStoragePlex(EssDomainManager domainManager, EssDomain essDomain) throws ConsoleException{
    	
    	final String methodName = "getStoragePlex(EssDomainManager, EssDomain )";
    	LogUtilities.logEntry(className, methodName, null);    	
    	
    	NIStoragePlex sp = null;
    	
    	// Only DS8000 domains have their storage plex queried. Every other application type, and
    	// any unsuccessful query, returns null.
    	if (domainManager.getAppType().equals(EssDomainManager.DS8000_APP)){
    		try {
	    		NIConfigQueryResult result = essDomain.getNIServices().getDomainService().getStoragePlex();
	    		if (result.isSuccessful()){
	    			sp = (NIStoragePlex)result.getResourceList().get(0);
	    		}	    		
	    	} catch (NIServerException e) {
				LogUtilities.throwError(className, methodName, 
						EssUtilities.createConsoleExceptionfromNIServerException(e));
			}
    	}    	
    	
    	LogUtilities.logExit(className, methodName, null);
    	return sp;
    }
    
    /**
     * Retrieves the state of the storage unit
     * @param sf	NIStorageFacility to get the state of
     * @return int	the state of the storage unit
     * @throws ConsoleException
     */
    public static int getStorageUnitState(NIStorageFacility sf) throws ConsoleException{

    	final String methodName = "getStorageUnitState( NIStorageFacility )";
        LogUtilities.logEntry(className, methodName, null);
        
        // A null facility is passed to throwError as a fatal ConsoleException.
        if (null == sf){
        	LogUtilities.throwError(className, methodName,
        			new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null Parameter"));       		
        }
        
 
       int result = 2;
       
       int status = sf.getPowerState();
       LogUtilities.log(className, methodName, "status =" + status + "    sf = " + sf.toString());
      
       // Power state 0 and unlisted values are normal; -1, 2, 3 and 4 are attention; 1 is not
       // available (3). Power state 0 is also the only value isUnitOnline treats as online.
       switch (status){
	       case -1:
	       case 2:
	       case 3:
	       case 4:
	    		   result = 0;
	    		   break;
	       case 1:
	    	   result = 3;
	    	   break;
    	   default: 
    		  break;
       }
 
       LogUtilities.logExit(className, methodName, "result=" + result);
       return result;    	
    }
    
    /**
     * Utility method that determines if the unit represented by the given NIStorageFacilityID is online.
     * 
     * @param essDomainManager
     * @param sfid
     * @return True - SF identified by given parameters is online.
     * @throws ConsoleException 
     */
    public static boolean isUnitOnline(EssDomainManager essDomainManager, NIStorageFacilityID sfid) throws ConsoleException{
    	
    	final String methodName = "isUnitOnline( EssDomainManager, NIStorageFacilityID )";
        LogUtilities.logEntry(className, methodName, null);
        
        NIStorageFacility sf = EssUnitsUtils.findSFForSFID(essDomainManager, sfid);         
        
        // Any power state other than 0, including -1, counts as not online.
        boolean result = sf.getPowerState() == 0;
        
        LogUtilities.logExit(className, methodName, null);
        return result;        	               
    }
    
    /**
     * Gets the Access State of the Volume
     * 
     * @param vol		NIVolume to process
     * @return int		the state of the volume
     */
    public static int getVolumeAccessState(NIVolume vol){
    	
    	final String methodName = "getVolumeAccessState( NIVolume )";
    	LogUtilities.logEntry(className, methodName, "vol=" + vol);
    	
    	int state = 2;
    	
    	// Only access state 4 is failed. Every other value, including unknown ones, is normal.
    	// getVolumeState combines the access state with the data and configuration states instead
    	// of using this method.
    	switch (vol.getAccessState()){    		
    		case 0:
    			state = 2;    			
    			break;
    		case 4:
    			state = 1;    
    			break;
    		default:
    			break;
    	}
    	
    	LogUtilities.logExit(className, methodName, "state=" + state);
    	return state;    	
    }
    
    /**
     * Retrieves the Configuration state of the Volume
     * 
     * @param vol		NIVolume to process
     * @return int		the state of the volume
     */
    public static int getVolumeCfgState(NIVolume vol){
    	
    	final String methodName = "getVolumeCfgState( NIVolume )";
    	LogUtilities.logEntry(className, methodName, "vol=" + vol);
    	
    	int state = 2;
    	
    	// Configuration states 1, 2, 5 and 6 are attention here. getVolumeState instead accepts 2
    	// and 5 as normal and uses 6 as part of failed.
    	switch (vol.getConfigState()){
    		case 0:    			
    			state = 2;
    			break;
    		case 1:
    		case 2:
    		case 5: 
    		case 6:
    			state = 0;
    			break;
    		default:
    			break;
    	}
    	
    	LogUtilities.logExit(className, methodName, "state=" + state);
    	return state;    	
    }
    
    /**
     * Retrieves the Data State of the Volume
     * 
     * @param vol		NIVolume to process
     * @return int		the state of the volume
     */
    public static int getVolumeDataState(NIVolume vol){
    	
    	final String methodName = "getVolumeDataState( NIVolume )";
    	LogUtilities.logEntry(className, methodName, "vol=" + vol);
    	    	
    	int state = 2;    	
    	
    	// Data state 6 is normal here but attention in getVolumeState. Data states 9 and 10 are
    	// attention here but can be failed there. The two tables are separate.
    	switch (vol.getDataState()){    		
    		case 0:
    			state = 2;
    			break;
    		case 1:
    		case 5:    		
    		case 7: 
    		case 8:   			
    		case 9:
    		case 10: 
    			state = 0;
    			break;
    		default:
			break;
    	}
    	
    	LogUtilities.logExit(className, methodName, "state=" + state);
    	return state;
    }
    
    /**
     * Retrieves the CKD Volumes
     * 
     * @param lcService		Logical Configuration Service
     * @param essid
     * @return list of volumes
     * @throws ConsoleException
     */
    public static List getVolumesCKD(NILogicalConfigurationService lcService, NIESSID essid) throws ConsoleException{
    	
    	final String methodName = "getVolumesCKD( NIESSID )";
        LogUtilities.logEntry(className, methodName, null);
        
        NIConfigQueryResult query = null;
		try {
			// The device type option limits the query to CKD volumes. getVolumesFB passes the FB
			// option to the same call.
			query = lcService.getVolumes(essid, NIDeviceTypeCKD.Option);
		} catch (NIServerException e) {
			LogUtilities.throwError(className, methodName, 
					EssUtilities.createConsoleExceptionfromNIServerException(e));
		
		}
		throwErrorOnFailedQuery(query, methodName, essid.toString());
        
        LogUtilities.logExit(className, methodName, null);
        return query.getResourceList(); 
    }
    
    /**
     * Retrieves the FB volumes 
     * 
     * @param lcService		Logical Configuration Service
     * @param essid
     * @return
     * @throws ConsoleException
     */
    public static List getVolumesFB(NILogicalConfigurationService lcService, NIESSID essid) throws ConsoleException{
    	
    	final String methodName = "getVolumesFB( NIESSID )";
        LogUtilities.logEntry(className, methodName, null);
        
        NIConfigQueryResult query = null;
		try {
			query = lcService.getVolumes(essid, NIDeviceTypeFB.Option);
		} catch (NIServerException e) {
			LogUtilities.throwError(className, methodName, 
					EssUtilities.createConsoleExceptionfromNIServerException(e));
		
		}
		throwErrorOnFailedQuery(query,methodName, essid.toString());
        
        LogUtilities.logExit(className, methodName,null );
        return query.getResourceList(); 
    }
    
    /**
     * Determines if the query was successful and throws an error if not
     * @param query
     * @param methodName
     * @param resource	The resource against the method that was called
     * @throws ConsoleException
     */
    public static void	throwErrorOnFailedQuery(NIConfigQueryResult query, String methodName, String resource) throws ConsoleException{
        final String currentMethodName = "throwErrorOnFailedQuery( NIConfigQueryResult, String, String )";

        LogUtilities.logEntry(className, currentMethodName, null);

    	// A null query is reported with ESSNI return code 1, and an unsuccessful one with the
    	// query's own code. Both are logged under the caller's methodName and include the resource
    	// string, so the error names the original query.
    	if (null == query){    		
    		LogUtilities.throwError(className, methodName, 
    				EssUtilities.createConsoleExceptionFromESSNIReturnCode(1, resource));
		}
    	if (!query.isSuccessful()){    		
    		LogUtilities.throwError(className, methodName, 
    				EssUtilities.createConsoleExceptionFromESSNIReturnCode(query.getCode(), resource));
		} 
    	
        LogUtilities.logEntry(className, currentMethodName,null);
    }

    /**
     * Query Interface for Storage Enclosures
     * @param physConfigService		The NIPhysicalConfigurationService to query
     * @param essId					The NIESSID to get the Storage Enclosures for
     * @return List of storage enclosure objects
     * @throws ConsoleException
     */
    private static List getStorageEnclosure(NIPhysicalConfigurationService physConfigService, NIESSID essId) throws ConsoleException {
        final String methodName = "getStorageEnclosure( NIPhysicalConfigurationService, NIESSID )";
        LogUtilities.logEntry(className, methodName,null);
        
        NIConfigQueryResult query = null;	


        try {
			query = physConfigService.getStorageEnclosures(essId);
		} catch (NIServerException e) {
			LogUtilities.throwError(className, methodName, 
					EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
				
		throwErrorOnFailedQuery(query,methodName, essId.toString());

    		

		LogUtilities.logExit(className, methodName," Storage Enclosures recieved :"+query.getResourceList() );
    	
        return query.getResourceList();

    }
    
    /**
     * Retrieves the NIStorageFacility given NIESSID
     * 
     * @param domain	EssDomain
     * @param essId		NIESSID 
     * @return NIStorageFacility assoc obj for given NIESSID
     * @throws ConsoleException 
     */
    private static NIStorageFacility getStorageUnit(EssDomain domain, NIESSID essId) throws ConsoleException {
    	final String methodName = "getStorageUnit( EssDomain, NIESSID )";
    	LogUtilities.logEntry(className, methodName, null);
    	
        // Returns the first facility found for the facility ID in essId. It returns null when
        // essId is null, when the query is null or unsuccessful, or when the list is empty.
        if (null != essId) {
            NIStorageFacilityID sfId = essId.getStorageFacility();                       
            NIConfigQueryResult result = null;
            try {
                result = domain.getNIServices().getDomainService().getStorageFacility(sfId);
            } catch (NIServerException e) {
                ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
                LogUtilities.throwError(className, methodName, ce);
            }
            if (result != null && result.isSuccessful()) {
                List storageFaciltyList = result.getResourceList();
                if(storageFaciltyList.iterator().hasNext()){
                    return (NIStorageFacility)storageFaciltyList.iterator().next();
                }
            }
        }
        
        LogUtilities.logEntry(className, methodName, null);
        return null;
	}

    /**
     * Determines the state of a volume.
     * 
     * Valid states:	NORMAL
     * 					ATTENTION
     * 					FAILED
     * 					INACCESSIBLE
     * 					
     * @param vol	The NIVolume to determine the state of
     * @return int	The volume state
     */
    private static int getVolumeState(NIVolume vol) throws ConsoleException{
    	
    	final String methodName = "getVolumeState( NIVolume )";
        LogUtilities.logEntry(className, methodName, null);
        
        if ( null == vol ){
    		LogUtilities.throwError(className, methodName, 
    				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
    	}        
        
        // The checks below run in a fixed order and the first match wins: normal, then attention,
        // then failed, then inaccessible, with attention as the fallback. The attention test looks
        // only at the data state. So a volume with access state 4 and data state 5 is reported as
        // attention, not failed or inaccessible. Reordering the blocks changes the result for such
        // overlapping combinations.
        int accessState = vol.getAccessState();
        int dataState = vol.getDataState();
        int configState = vol.getConfigState();
        
        LogUtilities.log(className, methodName, "accessState = " + accessState + "   dataState = " + dataState +
        		"    configState = " + configState);
        
        
        /*
         * normal
         */
        if ( (accessState == 0) &&
        		( (dataState == 0) || 
        		  (dataState == 2)) &&
        		(  (configState == 0) ||
        				(configState == 2) ||
        				(configState == 5) )  ){
        	
        	// Normal needs all three parts at once: access state 0, data state 0 or 2, and
        	// configuration state 0, 2 or 5. For example, access 0, data 0 and configuration 1 is
        	// not normal and goes on to the later checks.
        	LogUtilities.log(className, methodName, "State returned = NORMAL");
        	return 2;        	
        }
        
        /*
         * attention
         */
        if ( (dataState == 1) ||
        		(dataState == 5) ||
        		(dataState == 6) ||
        		(dataState == 7) ||
        		(dataState == 8) ){
        	// Data states 1, 5, 6, 7 and 8 give attention whatever the access and configuration
        	// states are, because this test comes before the failed and inaccessible tests.
        	LogUtilities.log(className, methodName, "State returned = ATTENTION");
        	return 0;
        }   
         
        
        /*
         * failed
         */
        if ( (accessState == 4) &&
        		( (dataState == 9) || 
        		  (dataState == 10)) &&
        		  (configState == 6)){
        	// Failed needs access state 4, data state 9 or 10, and configuration state 6 together.
        	// Access 4, data 9 and configuration 0 falls through to the attention default.
        	LogUtilities.log(className, methodName, "State returned = FAILED");
        	return 1;
        }
        
        /*
         * inaccessible
         */
        if ( (accessState == 4) &&
        		(dataState == 3)){
        	// Inaccessible (4) is returned only for access state 4 with data state 3. A data state
        	// of 3 with any other access state ends as attention.
        	LogUtilities.log(className, methodName, "State returned = INACCESSIBLE");
        	return 4;
        }
         
        /*
         * default to Attention
         */     
        LogUtilities.log(className, methodName, "State returned = ATTENTION");
        // Any combination not matched above ends here as attention rather than normal. For
        // example, access state 1 with data state 0 fails the normal test and matches none of the
        // others.
        return 0;
    }
    
    /**
     * Iterates through the provided list and determines their states.  If the state is not in the NORMAL
     * state, then a SystemSummaryResource object is created with that nickname, state, and resource.
     * 
     * @param resourceList		List of resources of the given type
     * @param resourceType    	System Summary Resource Type
     * @param sf				The NIStorageFacility that is represented by this set of resources
     * @param ess				The NIESS that is represented by this set of resources
     * @param domain			The EssDomain that is represented by this set of resources
     * @return List				List of SystemSummaryResources
     */
    private static List createSystemResources(List resourceList, int resourceType, NIStorageFacility sf, NIESS ess, EssDomain domain) throws ConsoleException{
    	
    	final String methodName = "createSystemResources( List, int, NIStorageFacilityID, NIESSID, EssDomain )";
    	LogUtilities.logEntry(className, methodName, null);
    	
    	// Only resources whose mapped state is not 2 (normal) are added. Each list element must be
    	// of the class matching resourceType, or the cast fails. An unknown type gives an empty
    	// list.
    	List resources = new Vector();
    	
    	// A null list returns null, not an empty list, and the exit log is skipped.
    	if (resourceList == null){
    		return null;
    	}
    	
    	switch (resourceType){
	    	case 3:
	    		for (int i=0; i < resourceList.size(); i++){
	    			NIArray array = (NIArray)resourceList.get(i);
	    			int arrayState = SystemSummaryUtilities.getArrayState(array);
	    			if (SystemSummaryUtilities.getArrayState(array) != 2){
	    					    					
	    				// The nickname is "A " plus the array number, e.g. "A 5" for array 5.
	    				// Ranks use "R " plus the rank number, and volumes use "FB " or "CKD "
	    				// plus the user name.
	    				String nickname = "A " + ((NIArrayID)array.getID()).getArrayNumber();
	    				SystemSummaryResource res = new SystemSummaryResource(nickname, array, arrayState, resourceType, sf, ess, domain);
	    				resources.add(res);
	    			}
    			}
	    		break;
	    	case 0:
	    		for (int i=0; i < resourceList.size(); i++){
	    			NIRank rank = (NIRank)resourceList.get(i);
	    			int rankState = SystemSummaryUtilities.getRankState(rank);
	    			if (rankState != 2){
	    				
	    				String nickname = "R " +((NIRankID)rank.getID()).getRankNumber();
	    				SystemSummaryResource res = new SystemSummaryResource(nickname, rank, rankState, resourceType, sf, ess, domain);	    				
	    				resources.add(res);
	    			}
    			}
	    		break;
	    	case 1:
	    		for (int i=0; i < resourceList.size(); i++){
	    			NIVolume volume = (NIVolume)resourceList.get(i); 
	    			int  volState = SystemSummaryUtilities.getVolumeState(volume);
	    			if ( volState != 2){
	    				SystemSummaryResource res = new SystemSummaryResource("FB " + volume.getUserName(), volume, volState, resourceType, sf, ess, domain);
	    				resources.add(res);
	    			}
    			}
	    		break;
	    	case 2:
	    		for (int i=0; i < resourceList.size(); i++){
	    			NIVolume volume = (NIVolume)resourceList.get(i); 
	    			int  volState = SystemSummaryUtilities.getVolumeState(volume);
	    			if ( volState != 2){
	    				SystemSummaryResource res = new SystemSummaryResource("CKD " + volume.getUserName(), volume, volState, resourceType, sf, ess, domain);
	    				resources.add(res);
	    			}
    			}
	    		break;	    	
	    	case 4:
	    		for (int i=0; i < resourceList.size(); i++){
	    			// The sf parameter is replaced by each facility in turn. Every storage
	    			// facility entry therefore refers to itself and is created with a null NIESS.
	    			sf = (NIStorageFacility)resourceList.get(i);
	    			int sfState = SystemSummaryUtilities.getStorageUnitState(sf);
	    			if (sfState != 2){
	    				String nickname;
	    				if (sf.getUserName()!= null) {
	    				    nickname = sf.getUserName();
	    				} else { // has no nickname -> use serialNumber
	    				    // A facility without a user name is shown by its serial number in
	    				    // angle brackets. Storage enclosures use the same form.
	    				    nickname = "<" + EssUnitsUtils.getSerialNumber(sf) + ">";
	    				}
	    				SystemSummaryResource res = new SystemSummaryResource(nickname, sf, sfState, resourceType, sf, null, domain);
	    				resources.add(res);
	    			}
    			}
	    		break;
	    	case 5:
	    		for (int i=0; i < resourceList.size(); i++){
	    			NIBatteryFRU battery = (NIBatteryFRU)resourceList.get(i);
	    			int batteryState = SystemSummaryUtilities.getFRUState(battery.getFRUState());
	    			if (batteryState != 2){
	    				// BBU, front and rear panel, power supply fan, processor complex and FCIC
	    				// entries get an empty nickname. DDMs use the disk serial number.
	    				SystemSummaryResource res = new SystemSummaryResource("", battery, batteryState, resourceType, sf, ess, domain);
	    				resources.add(res);
	    			}
    			}
	    		break;
	    	case 6:
	    		for (int i=0; i < resourceList.size(); i++){
	    			NIStorageDeviceFRU ddm = (NIStorageDeviceFRU)resourceList.get(i);
	    			int ddmState = SystemSummaryUtilities.getFRUState(ddm.getFRUState());
	    			if (ddmState != 2){
	    				SystemSummaryResource res = new SystemSummaryResource(ddm.getDiskSerialNumber(), ddm, ddmState, resourceType, sf, ess, domain);
	    				resources.add(res);
	    			}
    			}
	    		break;

	    	case 7:
	    		for (int i=0; i < resourceList.size(); i++){
	    			NIFrontOpPanelFRU frontFRU = (NIFrontOpPanelFRU)resourceList.get(i);
	    			int fruState = SystemSummaryUtilities.getFRUState(frontFRU.getFRUState());
	    			if (fruState != 2){
	    				SystemSummaryResource res = new SystemSummaryResource("", frontFRU, fruState, resourceType, sf, ess, domain);
	    				resources.add(res);
	    			}
    			}
	    		break;
	    	case 8:
	    		for (int i=0; i < resourceList.size(); i++){
	    			NIRearOpPanelFRU rearFRU = (NIRearOpPanelFRU)resourceList.get(i);
	    			int fruState = SystemSummaryUtilities.getFRUState(rearFRU.getFRUState());
	    			if (fruState != 2){
	    				SystemSummaryResource res = new SystemSummaryResource("", rearFRU, fruState, resourceType, sf, ess, domain);
	    				resources.add(res);
	    			}
    			}
    			break;
	    	case 9:
	    		for (int i=0; i < resourceList.size(); i++){
	    			NIPSFFRU pwrSupplyFan = (NIPSFFRU)resourceList.get(i);
	    			int fruState = SystemSummaryUtilities.getFRUState(pwrSupplyFan.getFRUState());
	    			if (fruState != 2){
	    				SystemSummaryResource res = new SystemSummaryResource("", pwrSupplyFan, fruState, resourceType, sf, ess, domain);
	    				resources.add(res);
	    			}
    			}
	    		break;
	    	case 10:
	    		for (int i=0; i < resourceList.size(); i++){
	    			NIIRCCardFRU procComplex = (NIIRCCardFRU)resourceList.get(i);
	    			int procComplexState = SystemSummaryUtilities.getFRUState(procComplex.getFRUState());
	    			if (procComplexState != 2){
	    				SystemSummaryResource res = new SystemSummaryResource("", procComplex, procComplexState, resourceType, sf, ess, domain);
	    				resources.add(res);
	    			}
    			}
	    		break;
	    	case 11:
	    		for (int i=0; i < resourceList.size(); i++){
	    			NIStorageEnclosure enclosure = (NIStorageEnclosure)resourceList.get(i);
	    			// Enclosures expose getState instead of getFRUState, but the value goes
	    			// through the same getFRUState table.
	    			int state = SystemSummaryUtilities.getFRUState(enclosure.getState());
	    			if (state != 2){
	    				SystemSummaryResource res = new SystemSummaryResource("<" + enclosure.getSerialNumber() + ">", enclosure, state, resourceType, sf, ess, domain);
	    				resources.add(res);
	    			}
    			}
	    		break;
	    	case 100:
	    		for (int i=0; i < resourceList.size(); i++){
	    			NIFCICFRU fcic = (NIFCICFRU)resourceList.get(i);
	    			int fcicState = SystemSummaryUtilities.getFRUState(fcic.getFRUState());
	    			if (fcicState != 2){
	    				SystemSummaryResource res = new SystemSummaryResource("", fcic, fcicState, resourceType, sf, ess, domain);
	    				resources.add(res);
	    			}
    			}
	    		break;
	    	default:
	    		break;
    	}

    	LogUtilities.logExit(className, methodName, null);
       return resources;
    }
    

}//end SystemSummaryUtilities

/*
 * Backs a page that applies the logical configuration of one source storage image to one or more
 * target images in a target domain. An ApplyStorageImageBean carries the source image ID, the
 * selected storage unit and the target images between steps. The storage plex, storage unit,
 * storage image and verification table models are created lazily and cached until
 * releaseResources. populate reads the source image ID and fills the plex table.
 * populateVerificationTable queries the target domain to build the summary row. transfer records
 * long-running-task details, builds one GuiConfigurationTransferBean per target image and hands
 * the array to a new GuiConfigurationTransfer.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsTableModel;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.cfg.storageplexes.StoragePlexTableModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.ess.util.GuiConfigurationTransfer;
import com.ibm.storage.console.ess.util.GuiConfigurationTransferBean;
import com.ibm.storage.console.ess.util.UnavailableSf;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class ApplyStorageImageModel extends EssPageModel {
	
	public static String AC_PARAM_SECURITY_REPOSITORY = "AC_PARAM_SECURITY_REPOSITORY";
	/**
	 * Created lazily by getBean. It holds the source image ID, the selected storage facility ID
	 * (getEssUnit) and the target images array that populate, the verification table and transfer
	 * read.
	 */
	private ApplyStorageImageBean bean;
	
	/**
	 * Set through setTargetDomain. getTargetDomains wraps it in a one-element list for the table
	 * models, and transfer and checkConnection use it as the destination.
	 */
	private EssDomain tgtDomain;
	/**
	 * Every populate*Table method skips its work while this is null, so it must be set before
	 * those tables can fill.
	 */
	private EssDomainManagerOnline domainManagerOnline;
	
    /**
     * Each table model below is built on the first call to its getter and reused afterwards;
     * releaseResources detaches listeners and nulls them so the next getter call builds a new one.
     */
    private EssPropertiesTableModel verificationTableModel;
    private EssUnitsTableModel essUnitsTableModel;
    private GuiConfigurationTransfer guiConfigTransfer;
    private StorageImageTableModel storageImagesTableModel;
    private StoragePlexTableModel storagePlexTableModel;
    /**
     * Replaced on every transfer and read only when getGuiConfigTransfer builds a new helper.
     */
    private GuiConfigurationTransferBean[] guiTransferBeanArray;

	
	public ApplyStorageImageModel( EssDomainManager domainManager){
		super(domainManager);
	}

	public ApplyStorageImageBean getBean(){
		if(bean==null){
			bean = new ApplyStorageImageBean();
		}
		
		return bean;
	}
	
    /**
     * Asks the domain service for a single ESS and returns the first resource in the result. The
     * method returns null, and logs instead of throwing, when the query is unsuccessful, returns
     * an empty list or throws NIServerException.
     */
    public NIESS getEss(EssDomain domain, NIESSID essID) {

    	LogUtilities.logEntry(this, "getEss", "domain = "+ domain + "essID" + essID);
        // getESSs takes an array, so the single ID is wrapped in a one-element array.
        NIESSID essIDList[] = { essID };
        NIESS ess = null;
        
        try {
			NIConfigQueryResult result = domain.getNIServices()
					.getDomainService().getESSs(essIDList);
			
			if (result.isSuccessful()) {
				List essList = result.getResourceList();
				if(essList.size()>0){
					ess = (NIESS)essList.get(0);
				}
				else{
					LogUtilities.log(this, "getEss(domain, essID)", "essList.size()= "+essList.size());
				}
			}
			else{
				LogUtilities.log(this, "getEss(domain, essID)", "Query esss for essID = "
						+essID +"not successful");
			}
        }
		catch (NIServerException servEx) {
			LogUtilities.logError(this, "getEss(domain, essID)", EssUtilities
				.createConsoleExceptionfromNIServerException(servEx));
		}
        
        LogUtilities.logExit(this, "getEss", "ess = "+ess);
        return ess;
    }
	
	public void setEssDomainManagerOnline( EssDomainManagerOnline domManOnline ){
		this.domainManagerOnline = domManOnline;
	}
	
	public EssDomainManagerOnline getEssDomainManagerOnline( ){
		return this.domainManagerOnline;
	}
	
	
	/**
	 * Only the first call uses domManOnline to build the model; later calls return the cached
	 * instance whatever manager they pass.
	 */
	public EssUnitsTableModel getEssUnitTableModel(EssDomainManagerOnline domManOnline) throws ConsoleException {
	    
		LogUtilities.logEntry(this,"getEssUnitTableModel()", "" + domManOnline);	    
	    if (null == essUnitsTableModel) {
	    	essUnitsTableModel = new EssUnitsTableModel(domManOnline,getConsoleResource(), true);     
	    }	        


	    LogUtilities.logExit(this, "getEssUnitTableModel()", null);
		return essUnitsTableModel;
	}
	
	/**
	 * Returns a display name for the passed object. The user name is used when set;
	 * an empty user name is replaced by the serial number in angle brackets.
	 * @param obj 
	 * @return String display name, empty if obj is null
	 */
	public String getResourceDisplayName( Object obj ) { 

		LogUtilities.logEntry(this, "getResourceDisplayName", "Obj = " + obj);
		

		// Starting from an empty string makes a null argument yield "" instead of null.
		String nickname = new String();
		
		if (obj == null) {
			return nickname;
		}
		
		// UnavailableSf is cast to NIStorageFacility here, so the same object also enters the
		// NIStorageFacility branch below, which assigns the name again from its user name.
		if(obj instanceof UnavailableSf){
			nickname = "<" + EssUnitsUtils.getSerialNumber( (NIStorageFacility) obj)+ ">";
		}
		
		if (obj instanceof NIStorageFacility) {
			nickname = ((NIStorageFacility) obj).getUserName();
			// Only an empty user name is replaced; a null user name stays null and is returned as
			// is. For example, an empty user name with serial number 1300123 yields "<1300123>".
			if (nickname != null && nickname.equals(""))
				nickname = "<"
						+ EssUnitsUtils.getSerialNumber((NIStorageFacility) obj)
						+ ">";
		}

		else
			if (obj instanceof NIESS) {
				// For an ESS the serial number is taken from its NIESSID rather than from a
				// storage facility.
				nickname = ((NIESS) obj).getUserName();
				
				if (nickname != null && nickname.equals(""))
					nickname = "<"
							+ EssUnitsUtils.getSerialNumber((NIESSID) ((NIESS) obj)
									.getID()) + ">";
			}

		LogUtilities.logExit(this, "getResourceDisplayName", "nickname = "
				+ nickname);
		return nickname;
	}
	
	
	/**
	 * Like the other table getters, the manager passed here matters only when the cached model is
	 * still null.
	 */
	public StorageImageTableModel getStorageImagesTableModel(EssDomainManagerOnline domManOnline) throws ConsoleException {
	    
		LogUtilities.logEntry(this,"getStorageImagesTableModel()", "DomManager" + domManOnline);
	    if (null == storageImagesTableModel) {
	    	
	    	storageImagesTableModel = new StorageImageTableModel(domManOnline,
					true, getConsoleResource());
	    }	         

	    LogUtilities.logExit(this,"getStorageImagesTableModel()",null); 	  
		return storageImagesTableModel;
	}	
	
	public StoragePlexTableModel getStoragePlexTableModel(EssDomainManagerOnline domManOnline) throws ConsoleException {

		LogUtilities.logEntry(this, "getStoragePlexTableModel()", "DomManager"
				+ domManOnline);
		if (null == storagePlexTableModel) 
			storagePlexTableModel = new StoragePlexTableModel(domManOnline,
					true, getConsoleResource());
		LogUtilities.logExit(this, "getStoragePlexTableModel()", "");

		return storagePlexTableModel;
	}	

	
	public void setTargetDomain( EssDomain domain ){
		LogUtilities.log( this , "setTargetDomain( EssDomain )",  "Domain is null? "+ (null == domain ));
		tgtDomain = domain;
	}
	
	public EssDomain getTargetDomain(){
		LogUtilities.log( this , "getTargetDomain( EssDomain )",  "Domain is null? " +  ( null == tgtDomain ));
		
		return tgtDomain;
	}
	
	/**
	 * Builds a new list on every call. It always holds exactly one element, the current target
	 * domain, even when that domain is null.
	 */
	public List getTargetDomains(){
		List tgtDomainsList = new ArrayList();
		tgtDomainsList.add( getTargetDomain( ) );
		return tgtDomainsList;
	}
	
	/**
	 * The column headers come from getVerifyColumnAttributes when the model is first built, so the
	 * application type at that moment decides whether the image column exists.
	 */
	public EssPropertiesTableModel getVerificationTableModel() throws ConsoleException{

		LogUtilities.logEntry( this, "getVerificationTableModel()",  null);
		
		
		if (  verificationTableModel == null ) {
			verificationTableModel = new EssPropertiesTableModel(getEssDomainManager(),  getVerifyColumnAttributes(),getConsoleResource());
		}
		LogUtilities.logExit( this, "getVerificationTableModel()", null);
		return  verificationTableModel;
	}	
	
	/**
	 * Resolves the source domain from the bean's source image ID and pairs it with the target
	 * domain. It connects both domains and then opens NIServices connections built from each
	 * domain's authentication and address data. Authentication failures and unavailable servers
	 * are converted to ConsoleException and passed to LogUtilities.throwError. The NIServices
	 * objects are local to this method.
	 */
	public void checkConnection( ) throws ConsoleException {
		
		LogUtilities.logEntry(this, "checkConnection( GuiConfigurationTransferBean )",""); 
			
		EssDomain srcDomain = getEssDomainManager().getDomain(getBean().getSrcImage());
		EssDomain tgtDomain = getTargetDomain();
	
		NIAuthenticationInfo srcAuth= null;
		NIAuthenticationInfo tgtAuth= null;
		NIServicesInfo srcServicesInfo = null;
		NIServicesInfo tgtServicesInfo = null;
		
		
		LogUtilities.log(this,"transferConfiguration( GuiConfigurationTransferBean)", 
		"The source SFI  has logical config and we want to transfer that config");	
		
		// Get src and tgt authentication and addresses from the domains
		if( srcDomain.checkConnection() && srcDomain != null ){
			 srcAuth = srcDomain.getAuthenticationInfo() ; 
			 srcServicesInfo = srcDomain.getIpAddresses();
		}	
		if (tgtDomain.checkConnection() && tgtDomain != null){
			 tgtAuth = tgtDomain.getAuthenticationInfo() ;
			 tgtServicesInfo = tgtDomain.getIpAddresses() ;
		}
		
		
		NIServices  srcServ = null;
		NIServices  tgtServ = null;
		                
		try{
	
			
			// The domains are connected before the NIServices objects are created and connected
			// from their stored details.
			srcDomain.connect();	
			tgtDomain.connect();
			
			srcServ=new NIServices(srcServicesInfo, srcAuth);
			tgtServ= new NIServices(tgtServicesInfo, tgtAuth);
			
			srcServ.connect();  
			tgtServ.connect(); 
			
	
		}catch(NIAuthenticationFailureException e){			        
	 		e.printStackTrace();		
			LogUtilities.throwError(this,"checkConnection", EssUtilities.createConsoleExceptionfromNIServerException(e) );	   
		}catch(NIUnavailableServerException e){
			e.printStackTrace();		
			LogUtilities.throwError(this,"checkConnection", EssUtilities.createConsoleExceptionfromNIServerException(e) );	   
		}
	
		LogUtilities.logExit(this,"transferConfiguration( GuiConfigurationTransferBean)", 
				"The configuration transfer result " );
	
	}
	
	
    /**
     * Scans the domain's 1750 storage facilities for one whose ID equals sfID and stops at the
     * first match. It returns null when none matches or the list is empty.
     */
    public NIStorageFacility get1750StorageFacility(
			NIStorageFacilityID sfID, EssDomain domain)
				throws ConsoleException {


		LogUtilities.logEntry(this, "get1750StorageFacility",
				"sfID = " + sfID + ",domain = " + domain);
		List sfList = EssDomainUtilities.get1750StorageFacilities(domain, true);

		NIStorageFacility foundSf = null;
		for (int i = 0; i < sfList.size(); i++) {
			NIStorageFacility currentSf = (NIStorageFacility) sfList.get(i);
			NIStorageFacilityID currentSfid = (NIStorageFacilityID) currentSf
					.getID();
			if (currentSfid.equals(sfID)) {
				foundSf = currentSf;
				break;

			}
		}
		LogUtilities.logExit(this, "get1750StorageFacility", "returns: "
				+ foundSf);
		return foundSf;
	}
    /**
     * Same linear search as get1750StorageFacility, but over the domain's 2107 facilities. The
     * first equal ID wins, and null means no facility matched.
     */
    public NIStorageFacility get2107StorageFacility(
			NIStorageFacilityID sfID, EssDomain domain)
				throws ConsoleException {
	
	
		LogUtilities.logEntry(this, "get2107StorageFacility", "sfID = " + sfID + ", domain = "+domain);
	
		NIStorageFacility foundSf = null;
	
	
		List sfList = EssDomainUtilities.get2107StorageFacilities(domain, true);
	
	
		for (int i = 0; i < sfList.size(); i++) {
			NIStorageFacility currentSf = (NIStorageFacility) sfList.get(i);
			NIStorageFacilityID currentSfid = (NIStorageFacilityID) currentSf
					.getID();
			if (currentSfid.equals(sfID)) {
				foundSf = currentSf;
				break;
	
			}
		}
	
	
		LogUtilities.logExit(this, "get2107StorageFacility", "foundSf = "
				+ foundSf);
		return foundSf;
	}
	
	
	/**
	 * Expects an NIESSID under "PARAMETER_ESS_ID", the same key getInitParams writes, so the page
	 * can be rebuilt from its own init parameters. Only the plex table is filled here; the other
	 * tables are filled by their own populate methods.
	 */
	public void populate(Hashtable params) throws ConsoleException{

		LogUtilities.logEntry(this, "populate()",  ""+params);
		getBean().setSrcImage( ( NIESSID ) params.get("PARAMETER_ESS_ID") );
		populateStoragePlexTable();
		
		LogUtilities.logExit(this, "populate()", null);
	}
	
	public void populateStorageImagesTable() throws ConsoleException{
		
		LogUtilities.logEntry(this, "populateStorageImagesTable()", null);
		
		
		if(null!=getEssDomainManagerOnline()){
			// Lists the images of the target domain that belong to the storage unit currently
			// selected in the bean.
			getStorageImagesTableModel(getEssDomainManagerOnline()).populate(getTargetDomains(), getBean().getEssUnit());
		}
		
		LogUtilities.logExit(this, "populateStorageImagesTable()", null);
	}
	
	public void populateStoragePlexTable() throws ConsoleException{
		
		LogUtilities.logEntry(this, "populateStoragePlex()", null);
		
		if(null!=getEssDomainManagerOnline()){
			// The plex table is filtered by the domain manager's application type.
			getStoragePlexTableModel(getEssDomainManagerOnline()).populate(getEssDomainManager().getAppType());
		}
		
		LogUtilities.logExit(this, "populateStoragePlex()", null);
	}
	
	/**
	 * A MultipleConsoleExceptions raised while filling the unit table is logged instead of
	 * propagated; other ConsoleExceptions still reach the caller.
	 */
	public void populateStorageUnitsTable() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "populateStorageImagesTable()", null);
		
		try {
			if( null != getEssDomainManagerOnline() ) {
				getEssUnitTableModel( getEssDomainManagerOnline() ).populate( getTargetDomains(), false );
			}
		} catch (MultipleConsoleExceptions e) {
			LogUtilities.logError( this, " populateStorageUnitsTable( )", "", e);
		}
		
		LogUtilities.logExit(this, "populateStorageImagesTable()", null);
	}
	
	
	/**
	 * Builds the verification row in the same column order as getVerifyColumnAttributes: plex
	 * name, unit display name, machine type-model, and for DS8000 the target image names.
	 * NIServerException from any query is converted to ConsoleException.
	 */
	public void populateVerificationTable() throws ConsoleException{
		LogUtilities.logEntry( this, "populateVerificationTable()",null);
		
		try{
			EssDomain tgtDomain = ( EssDomain ) getTargetDomains( ).get( 0 );
			NIConfigQueryResult resultSC = null;
			NIConfigQueryResult resultSU = null;
			NIStoragePlex tgtSC = null;
			NIStorageFacility tgtSU = null;
			
	        NIDomainService domSrv = tgtDomain.getNIServices().getDomainService();
	        
	        // The domain's connection type chooses how the queries are made. Type 1 queries the
	        // plex by the ESS of the selected unit and the facility directly. Type 3 queries the
	        // plex without an argument and the facilities through a one-element ID array.
	        switch( tgtDomain.getConnectionType() ){
	        case 1:
		        resultSC = domSrv.getStoragePlex(getBean().getEssUnit().getESS());
	        	resultSU = domSrv.getStorageFacility(getBean().getEssUnit() );
	            break;
	        case 3:
	            resultSC = domSrv.getStoragePlex();
	        	NIStorageFacilityID[] sfIDs = new NIStorageFacilityID[1];
	        	sfIDs[0]=getBean().getEssUnit();
	        	resultSU = domSrv.getStorageFacilities(sfIDs );
	        	break;
	        default:
	        }
	        
	        // An unsuccessful query is turned into a ConsoleException from its return code and
	        // raised through LogUtilities.throwError before its resource list is read.
	        if( !resultSC.isSuccessful() )
	        {
	        	LogUtilities.throwError(this, "populateVerificationTable - getStoragePlex", 
	        		EssUtilities.createConsoleExceptionFromESSNIReturnCode( resultSC.getCode(), ""));		
		    }
	        
	        // The first resource in the result is taken as the target plex; the same applies to
	        // the facility below.
	        tgtSC = (NIStoragePlex) resultSC.getResourceList().get( 0 );
	        
	        if( !resultSU.isSuccessful() )
			{
	        	LogUtilities.throwError(this, "populateVerificationTable - getStorageFacilities", 
		        		EssUtilities.createConsoleExceptionFromESSNIReturnCode( resultSU.getCode(), ""));		
	        }
	        
	        tgtSU = (NIStorageFacility) resultSU.getResourceList().get( 0 );
	        
			EssTableStringCellInfo stringCell = null;
			Vector values = new Vector();
			
			
			stringCell = new EssTableStringCellInfo(EssDomainUtilities.getStoragePlexName( tgtDomain ));
			values.add( stringCell );
			
			stringCell = new EssTableStringCellInfo( getResourceDisplayName( tgtSU ) );
			values.addElement( stringCell );
			   
			NIStorageFacilityID sfId = getBean().getEssUnit();
			
			
			// Machine type and model are joined with a dash; for example, type "2107" and model
			// "922" give "2107-922".
			stringCell = new EssTableStringCellInfo( sfId.getType() + "-" + tgtSU.getModel());
			values.add( stringCell );
			
			// The image column exists only for DS8000, matching getVerifyColumnAttributes. When no
			// target images are chosen, no fourth value is added.
			if( getEssDomainManager( ).getAppType().equals( EssDomainManager.DS8000_APP ) )
			{
				if( null != getBean().getTgtImages() && 0 < getBean().getTgtImages().length )
				{
					// query all target images and list their display names
					NIESSID esss[] = new NIESSID[ getBean().getTgtImages().length ];
					
					for( int i=0; i< esss.length; i++ )
					{
						// Each selected target image is cast to NIESSID so that all of them can be
						// queried in one getESSs call.
						esss[ i ] = ( NIESSID ) getBean().getTgtImages()[ i ];
					}
					
					NIConfigQueryResult result = domSrv.getESSs( esss );
					
					if( result.isSuccessful() )
					{
						String cellInfo = "";
						// A separator is added before every name except the first. For example,
						// three images named A, B and C produce "A, B, C".
						for( int i = 0; i < result.getResourceList().size(); i++ )
						{
							if( ! cellInfo.equals( "" ) )
							{
								cellInfo += ", ";
							}
							
							NIESS ess = ( NIESS)result.getResourceList().get( i );
							
							cellInfo += getResourceDisplayName( ess );
						}
						
					    stringCell = new EssTableStringCellInfo( cellInfo );
						values.add( stringCell );
					}
					else {
						// error
						LogUtilities.throwError( this, "populateVerificationTable() - getESSs",
							EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), 
								getResourceDisplayName( tgtSU ) ) );
					}
				}				
			}
		
			// The assembled values replace the model's column values in the order they were added.
			getVerificationTableModel().setColumnValues( values );
		}
		catch( NIServerException e ){
			LogUtilities.throwError(this, "populateVerificationTable", 
					EssUtilities.createConsoleExceptionfromNIServerException( e ));	   
		}
		LogUtilities.logExit( this, "populateVerificationTable()", null);
	}
	
	 /**
	  * Detaches event listeners from each table model and drops it. The storage images model is
	  * handled only for DS8000. A ConsoleException from the table steps is logged, and the
	  * transfer helper is still released afterwards.
	  */
	 public void releaseResources( ) {
		LogUtilities.logEntry(this, "releaseResources", "");
		// code to remove event listeners for domain
		// manager
		try {
			
			// The getter builds a model when none is cached, so this step may create a model only
			// to detach its listeners straight away.
			essUnitsTableModel = getEssUnitTableModel(getEssDomainManagerOnline());
			if (null != essUnitsTableModel) {
				essUnitsTableModel.removeEventListeners();
				essUnitsTableModel = null;
			}

			storagePlexTableModel = getStoragePlexTableModel(getEssDomainManagerOnline());
			if (null != storagePlexTableModel) {
				storagePlexTableModel.removeEventListeners();
				storagePlexTableModel = null;
			}

			if ( getEssDomainManager().getAppType().equals(EssDomainManager.DS8000_APP)) {
				storageImagesTableModel =  getStorageImagesTableModel(getEssDomainManagerOnline()); 
				if (null != storageImagesTableModel) {
					storageImagesTableModel. removeListeners();
					storageImagesTableModel = null;
				}
			}
			
		} catch (ConsoleException e) {
			LogUtilities.logError(this, "releaseResources", e);
		}	
		// Released in its own try block so that a failure here is logged separately and the field
		// is still cleared.
		if( null != guiConfigTransfer ){
			try {
				guiConfigTransfer.releaseResources();
			} catch (ConsoleException e1) {
				LogUtilities.logError(this, "releaseResources", e1);
			}
			guiConfigTransfer = null;
		}
		LogUtilities.logExit(this, "releaseResources", "");
	}

	/**
	 * Builds the essInUse list, starting with the source image and followed by each target image,
	 * and pairs the source with every target. For source S with targets T1 and T2, essInUse is [S,
	 * T1, T2] and two transfer beans are created: S to T1 and S to T2.
	 */
	public void transfer(Hashtable params) throws ConsoleException {
		LogUtilities.logEntry(this, "transfer", "params = " + params);
		
		List essInUse = new ArrayList();
		ArrayList transferList = new ArrayList();
		
		// The source domain is looked up from the source image ID; the target domain is whatever
		// setTargetDomain stored.
		EssDomain srcDomain = getEssDomainManager().getDomain(getBean().getSrcImage());
		EssDomain tgtDomain = getTargetDomain();
		
		// The task name, resource name and domain ID are set before the long-running transfer
		// starts.
		setLRTValues();
		
		//
		// One GuiConfigurationTransferBean per target image
		//
		
		NIESSID srcImageId = getBean().getSrcImage();
		essInUse.add(srcImageId);
		
		for(int i=0; i < getBean().getTgtImages().length; i++)
		{
			NIESSID tgtImageId = (NIESSID)getBean().getTgtImages()[i];
			essInUse.add(tgtImageId);
			
			GuiConfigurationTransferBean transferBean = new GuiConfigurationTransferBean(srcDomain, srcImageId, tgtDomain, tgtImageId);
			transferList.add(transferBean);
		}
		
		NIESSID usedEssArray[] = (NIESSID[]) essInUse.toArray(new NIESSID[0]);
		// Every ESS the transfer touches, source and targets alike, is registered with the
		// long-running task.
		setLongRunningTaskEssID(usedEssArray);
		
		// The cached helper is released and cleared so that getGuiConfigTransfer builds a new one
		// from the bean array set on the next line; otherwise the old helper and its old beans
		// would be reused.
		if (null != guiConfigTransfer) {
			guiConfigTransfer.releaseResources();
			guiConfigTransfer = null;
		}
		setGuiTransferBeanArray((GuiConfigurationTransferBean[]) transferList.toArray(new GuiConfigurationTransferBean[0]));
		
		getGuiConfigTransfer().transferConfiguration(1, 4, 1);

		LogUtilities.logExit(this, "transfer", "TransferFinished");
	}
	
	/**
	 * Stores the source image under the same key that populate reads back.
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		Hashtable hashTable = new Hashtable();
		hashTable.put("PARAMETER_ESS_ID", getBean().getSrcImage());
		return hashTable;   
	} 

	/**
	 * Created with the bean array current at that moment. transfer clears the previous helper
	 * first, so each transfer builds one from its own array.
	 */
	private GuiConfigurationTransfer getGuiConfigTransfer() {
		if (guiConfigTransfer == null) {
			guiConfigTransfer = new GuiConfigurationTransfer(getGuiTransferBeanArray(), this);
		}
		LogUtilities.log(this, "getGuiConfigTransfer", "GUIConfTransfer"
				+ guiConfigTransfer);
		return guiConfigTransfer;
	}

	private void setGuiTransferBeanArray(GuiConfigurationTransferBean[] guiTransferBeanArray){
		this.guiTransferBeanArray = guiTransferBeanArray;
	}

	private GuiConfigurationTransferBean[] getGuiTransferBeanArray(){
		return guiTransferBeanArray;
	}
	
	/**
	 * Sets the long-running-task name and resource from the source image. DS6000 uses the
	 * storage-unit label and the display name of the source image's storage facility. Other
	 * application types use the storage-image label and the display name of the source ESS. When
	 * that ESS query fails or returns nothing, the resource is left unset and only a log entry is
	 * written. The domain ID is set after either branch.
	 */
	private void setLRTValues() throws ConsoleException {
		LogUtilities.logEntry(this, "setLRValues", "");
		EssDomain domain = getEssDomainManager().getDomain(getBean().getSrcImage());
		EssDomainID domainID = domain.getId();
		// The facility is found through the storage facility ID embedded in the source image ID.
		NIStorageFacility sf = EssUnitsUtils.findSFForSFID(getEssDomainManager(),
				getBean().getSrcImage().getStorageFacility());
		
		List essList = null;
		
		if (getEssDomainManager().getAppType().equals(EssDomainManager.DS6000_APP)) {
			setLongRunningTaskName(getConsoleResource().getString(
					"LAB_APPLY_STORAGE_UNIT_CONFIG_LRT_NAME"));
			setLongRunningTaskResource(getResourceDisplayName(sf));

		}
		else {
			setLongRunningTaskName(getConsoleResource().getString(
					"LAB_APPLY_STORAGE_IMAGE_CONFIG_LRT_NAME"));
			try {
				NIESSID essIDList[] = { getBean().getSrcImage() };
				NIConfigQueryResult result = domain.getNIServices().getDomainService().getESSs(
						essIDList);
				if (result.isSuccessful()) {
					essList = result.getResourceList();
				}
				if (essList != null && essList.size() > 0) {
					NIESS ess = (NIESS) essList.get(0);
					setLongRunningTaskResource(getResourceDisplayName(ess));
				}
				else {
					LogUtilities.log(this, "setLrtValues", "Query esss for essID = "
							+ getBean().getSrcImage() + " not successful");
				}
			} catch (NIServerException servEx) {
				LogUtilities.logError(this, "setLrtValues", EssUtilities
						.createConsoleExceptionfromNIServerException(servEx));
			}
		}
		setLongRunningTaskEssDomainID(domainID);
		LogUtilities.logExit(this, "setLRValues", null);
	}
	
	/**
	 * Returns three fixed headers, plus an image header for DS8000. This order must match the
	 * values populateVerificationTable adds, or cells would fall under the wrong headers.
	 */
	private Vector getVerifyColumnAttributes() {
		Vector attributes = new Vector();
		EssTableStringCellInfo stringCell = null;

		LogUtilities.logEntry("VerificationTableModel", "getColumnAttributes()", "");
		
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_STORAGE_IMAGE_APPLY_VERIFY_STORAGE_PLEX") );
		attributes.addElement( stringCell );
		
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_STORAGE_IMAGE_APPLY_VERIFY_ESS_UNIT") );
		attributes.addElement( stringCell );
		
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_STORAGE_IMAGE_APPLY_VERIFY_MACHINE_TYPE") );
		attributes.addElement( stringCell );
		
		if( getEssDomainManager( ).getAppType().equals( EssDomainManager.DS8000_APP ) )
		{
			stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_STORAGE_IMAGE_APPLY_VERIFY_IMAGE") );
			attributes.addElement( stringCell );
		}

		LogUtilities.logExit("VerificationTableModel", "getColumnAttributes()", "");
		return attributes;
	}

}

package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.ess.util.GuiConfigurationTransfer;
import com.ibm.storage.console.ess.util.GuiConfigurationTransferBean;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIEnterpriseService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Page model for importing a storage complex from a source domain into the local offline domain.
 * It holds the wizard's nickname, description and transfer scope, and performs the import as a
 * long running task.
 */
public class ImportStorageComplexModel extends EssPageModel {

	private GuiConfigurationTransfer configurationTransfer;
	private EssPropertiesTableModel  propsTableModel;
	private ISecurityRepository      securityRepository;

	private String defaultSCNickname;
	private String lastDescription;
	private String lastNickname;
	private String longRunningTaskName     = "";
	private String longRunningTaskStatus   = "";
	/**
	 * -1 means no scope has been chosen. The import then only creates the offline storage complex.
	 */
	private int    transferScope           = -1;

        EssDomain               sourceDomain;
        NIStoragePlex           sourceStorageComplex;
        Hashtable suMap=null;

	/**
	 *
	 * @param essDomainManager domain manager used when importing the storage complex.
	 */
	public ImportStorageComplexModel(EssDomainManager essDomainManager) {
		super( essDomainManager );
		LogUtilities.log( this, "ImportStorageComplexModel()", "Ctor:" + essDomainManager);
	}
	/**
	 * @return Vector storing column attributes for last page table model
	 */
		public Vector getColumnAttributes() {
		LogUtilities.logEntry(this, "getColumnAttributes", "");
		Vector attributes = new Vector();

		EssTableStringCellInfo stringCell = null;
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_STORAGE_PLEX_IMPORT_VERIFICATION_1_IPADDRESS"));
		attributes.addElement(stringCell);
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_STORAGE_PLEX_IMPORT_VERIFICATION_2_IPADDRESS"));
		attributes.addElement(stringCell);
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_STORAGE_PLEX_IMPORT_VERIFICATION_AMOUNT_OF_DATA"));
		attributes.addElement(stringCell);
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("LAB_STORAGE_PLEX_IMPORT_VERIFICATION_SC_NICKNAME"));
		attributes.addElement(stringCell);
		LogUtilities.logExit(this, "getColumnAttributes", attributes.toString());
		return attributes;
	}
	/**
	 * Sets the default SC nickname field. This default value is calculated at {@link #populate(Hashtable)}
	 * @param nicknameNumber the default nickname, built as <code>{storage complex(default name)} {number}</code>
	 */
	public void setDefaultSCNickname(String nicknameNumber) {
		defaultSCNickname = nicknameNumber;
	}
	/**
	 * Returns the default storage complex nickname
	 * @return String default nickname
	 */
	public String getDefaultSCNickname() {
		return defaultSCNickname;
	}
	/**
	 * Returns an iterator over the storage facilities of the source domain.<br>
	 * @return Iterator for Storage Units, empty if none were found.
	 * @throws ConsoleException
	 */
	public Iterator getESSsListIterator() throws ConsoleException {
		LogUtilities.logEntry( this, "getESSsListIterator(  )", "");
		List srcSFs=EssDomainUtilities.getStorageFacilities(this.getSourceDomain());
		// A null list from the domain utilities becomes an empty iterator, so callers never
		// receive null.
		Iterator srcEssUnitListIter = (srcSFs != null) ? (srcSFs.iterator()):(new ArrayList().iterator());
		LogUtilities.logExit(this, "getESSsListIterator(  )", "" + srcEssUnitListIter);
		return srcEssUnitListIter;
	}
	/**
	 * Sets the user nickname and description on the source storage complex
	 * @throws ConsoleException
	 */
	public void setGeneralSetings() throws ConsoleException{
		// Fetches the source complex from the server again and writes the last nickname and
		// description onto that object.
		NIStoragePlex srcSC = getSourceStorageComplex();

		srcSC.setUserName(getLastNickname());
		srcSC.setUserDescription(getLastDescription());
	}
	/**
	 *  Sets the description to be describes the imported Storage Complex
	 * @param description to be set
	 */
	public void setLastDescription(String description) {
		lastDescription = description;
	}
	/**
      * Returns the description to eventually set to the new Storage Complex
     * @return the description
     */
	public String getLastDescription() {
		return lastDescription;
	}
	/**
	 *  Sets the nickname to be set to the imported Storage Complex
	 * @param nickname to be set
	 */
	public void setLastNickname(String nickname) {
		lastNickname = nickname;
	}
	/**
	 *  Returns the nickname to be set to the imported Storage Complex
      * @return the nickname
      */
	public String getLastNickname() {
		return lastNickname;
	}
	/**
	 *
	 * @return EssPropertiesTableModel model for the storage unit to be imported
	 * @throws ConsoleException
	 */
	public EssPropertiesTableModel getPropsTableModel() throws ConsoleException {
		// Built lazily on first use. Because releaseResources clears the field, the next call
		// after a release builds a new model.
		if (propsTableModel == null) {
			propsTableModel = new EssPropertiesTableModel(getEssDomainManager(), getColumnAttributes(), getConsoleResource());
		}
		return propsTableModel;
	}
	/**
	 * Set security repository to be used when login to the new to be imported storage unit
	 * @param sp the security repository to be used for the login.
	 */
	public void setSecurityRepository(ISecurityRepository sp) {
		securityRepository = sp;
	}
	/**
	 *
	 * @return stored security repository
	 * @see #setSecurityRepository(ISecurityRepository)
	 */
	public ISecurityRepository getSecurityRepository() {
		return securityRepository;
	}
    /**
     * Set the source domain from which we import...
     * @param essDomain
     */
    public void setSourceDomain(EssDomain essDomain)
    {
        sourceDomain=essDomain;
    }
	/**
	 * Fills the verification table with the primary IP, the secondary IP, the amount of data to import
	 * and the nickname.
	 * @throws ConsoleException
	 */
	public void fillVerificationTableModel() throws ConsoleException {
		LogUtilities.logEntry( this, "fillVerificationTableModel()", null );
		EssTableStringCellInfo stringCell = null;
		Vector values = new Vector();
        EssDomain srcDomain=getSourceDomain();
        NIServicesInfo ipAddresses=srcDomain.getIpAddresses();
		stringCell = new EssTableStringCellInfo( ipAddresses.getAddress(0).getHostAddress() );
		values.addElement(stringCell);
        // The second address is optional and shows as an empty string when absent. The first
        // address is read without a null check, so the domain must have at least one.
        String ip2=null==ipAddresses.getAddress(1)?"":ipAddresses.getAddress(1).getHostAddress();
		stringCell = new EssTableStringCellInfo( ip2 );
		values.addElement(stringCell);
		stringCell =  new EssTableStringCellInfo(getAmoutOfDataToImport());
		values.addElement(stringCell);
		stringCell =  new EssTableStringCellInfo(getLastNickname());
		values.addElement(stringCell);
		// Values must follow the column order given by getColumnAttributes: primary IP, secondary
		// IP, amount of data, nickname.
		getPropsTableModel().setColumnValues(values); //set the page's table with proper column's attributes
		LogUtilities.logExit( this, "fillVerificationTableModel()", "" + values );

	}
    /**
     * creates a SC that is copy of the source.<br>
     * @throws ConsoleException
      */
	public void importStoragePlex(ISecurityRepository securityRepository) throws ConsoleException,
            LongRunningTaskException
	{
		LogUtilities.logEntry(this, "importStoragePlex()", "" + securityRepository);
        Vector offlineSusToTrasfer = new Vector();
		setLongRunningTaskStatus(getConsoleResource().getString("LAB_STORAGE_PLEX_IMPORTING_LRT"));
        // The domain manager must be an EssDomainManagerOffline, otherwise this cast throws
        // ClassCastException. cleanIncompleteSC makes the same assumption.
        EssDomainManagerOffline offlineDomManager=(EssDomainManagerOffline)getEssDomainManager();
        EssDomain localDomain=offlineDomManager.getLocalDomain();
        NIEnterpriseID tgtEnterpriseID = offlineDomManager.getEnterpriseId();
        setLongRunningTaskStatus(getConsoleResource().getString("LAB_STORAGE_PLEX_IMPORT_LRT_CREATE_SC_STATUS"));
        NIOfflineStoragePlex tgtSC = NIResourceFactory.newOfflineStoragePlex(tgtEnterpriseID,
				false, getLastNickname(), getLastDescription());
			// code and logic to do remote creation of storage complex;
		                
        NIEnterpriseService localEntService = localDomain.getNIServices().getEnterpriseService();
		NIStoragePlexID tgtSCId =null;
		{
			// Exceptions from this block are rethrown straight away. The cleanup in the catch
			// clauses further down only covers failures after the complex has been created and
			// looked up.
			try {
                    NIConfigCreatedResult querySC= localEntService.createStoragePlex( tgtSC);
				if (!querySC.isSuccessful()) {
					LogUtilities.throwError(this, "importStoragePlex",
							EssUtilities.createConsoleExceptionFromESSNIReturnCode(querySC.getCode(), ""));
				}
				// This ID identifies the newly created complex for the lookup below, for the
				// replicas created under it, and for removal in cleanIncompleteSC if a later step
				// fails.
				tgtSCId=(NIStoragePlexID)querySC.getResourceID();
				NIConfigQueryResult result=localEntService.getStoragePlexes(tgtEnterpriseID);
				if(!result.isSuccessful())
				{
					LogUtilities.throwError(this, "importStoragePlex",
							EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), ""));

				}
				// An empty list means the complex just created cannot be found, so this is treated
				// as fatal.
				if (result.getResourceList().isEmpty())
				{
					LogUtilities.throwError(this, "importStoragePlex",
									  new ConsoleException(ConsoleConstants.FATAL_ERROR,"Error fetching Storage Complexes"));

				}
                    // Swaps the locally built plex for the matching one returned by the server, so
                    // that later calls work on the created resource. If no entry matches, tgtSC
                    // stays the locally built object.
                    ListIterator iter = result.getResourceList().listIterator();
                    {
                        for (; iter.hasNext(); ) {
                                NIStoragePlex sp = (NIStoragePlex) iter.next();
                                if (sp.getID().equals(tgtSCId)) {
                                    tgtSC = (NIOfflineStoragePlex) sp;
                                    break;
                                }
                        }
                    }
            } catch (NIServerException e) {
				LogUtilities.throwError(this, "importStoragePlex", EssUtilities
						.createConsoleExceptionfromNIServerException(e));
			}
			
		}
                
		List transfers = null;
		
		try {

			NIAuthenticationInfo authInfo = offlineDomManager.getLocalDomain().getAuthenticationInfo();
         	NIServicesInfo srcServiceInfo=new NIServicesInfo(InetAddress.getLocalHost());
            localEntService.getServices(tgtSC, authInfo) ;

                EssDomain tgtDomain=offlineDomManager.addDomain(tgtSC, 3, securityRepository);
                int connStatus=tgtDomain.connect();
                // Any connect status other than 1 is reported as an unavailable server. That
                // exception is caught below, so the partly created complex is removed.
                if( connStatus != 1 ){
                    LogUtilities.throwError(this, "importStoragePlex", EssUtilities
                                .createConsoleExceptionfromNIServerException(new NIUnavailableServerException()));

                }
            
            Hashtable sfMapping=new Hashtable();
       	 // with no transfer scope only the offline storage complex is created, nothing is copied
       	 if (transferScope != -1)
         {
             // A replica of each source storage facility is created in the target domain under the
             // new complex ID. This happens before any configuration is transferred.
             Iterator srcEssUnitListIter = getESSsListIterator();
                while (srcEssUnitListIter.hasNext()) {
                     List sfisListId = new ArrayList();
                     List tgtsfisListId = new ArrayList();
                     int srcImageNo = 0;
                     int tgtImageNo = 0;
                     int imageNo = 0;
                     boolean sfIsConfigured = false;
                     NIStorageFacility sourceSF = (NIStorageFacility) srcEssUnitListIter.next();

                     setLongRunningTaskStatus(getConsoleResource().getString(
                			"LAB_STORAGE_PLEX_IMPORT_LRT_CREATE_SU_STATUS") + " " + sourceSF.getUserName());
                    NIStorageFacility tgtSF = EssUtilities.createOfflineStorageFacilityReplica(sourceSF, getSourceDomain(), tgtSCId, tgtDomain);
                    // Keys are source storage facility IDs and values are the IDs of their
                    // replicas under the new complex. Bean building depends on this pairing.
                    sfMapping.put((NIStorageFacilityID)sourceSF.getID(),(NIStorageFacilityID)tgtSF.getID());
                    
                }
             // The map must be stored before getGuiConfTransferObject runs, because
             // getTransferBeans reads it through getSfUnitsMap to find each target unit.
             setSFUnitsMap(sfMapping); // sets the map for this import, so that
                                       // transferBean can be made...
         	 
                // creates the GUI configuration transfer for each source/target mapped SF
             GuiConfigurationTransfer cfgTransfer = getGuiConfTransferObject(getSourceDomain(), tgtDomain);
             cfgTransfer.transferConfiguration(
                                          2,
                                          transferScope,
                                          2);
	            // The success status is only set when the transfer reports success. An
	            // unsuccessful transfer neither changes the status nor throws.
	            if (cfgTransfer.isSuccessful()) {
					setLongRunningTaskStatus(getConsoleResource().getString(
							"LAB_STORAGE_PLEX_IMPORT_LRT_SUCCEEDED"));
				}
				LogUtilities.log(this, "importStorageComplex",
						"done waiting for import to finish");

         }

		} catch (NIServerException e) {
			// Each failure path removes the new complex, marks the task as failed and rethrows.
			// The status is set before the throw so the task shows the failure.
			cleanIncompleteSC(tgtSCId);
			setLongRunningTaskStatus(getConsoleResource().getString(
					"LAB_STORAGE_PLEX_IMPORT_LRT_FAILED"));
			LogUtilities.throwError(this, "importStoragePlex ()", EssUtilities
					.createConsoleExceptionfromNIServerException(e));
		} catch (UnknownHostException e) {
			cleanIncompleteSC(tgtSCId);
			setLongRunningTaskStatus(getConsoleResource().getString(
					"LAB_STORAGE_PLEX_IMPORT_LRT_FAILED"));

			LogUtilities.throwError(this, "importStoragePlex ()", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR,e));
		} catch (ConsoleException e) {
			cleanIncompleteSC(tgtSCId);
			setLongRunningTaskStatus(getConsoleResource().getString(
					"LAB_STORAGE_PLEX_IMPORT_LRT_FAILED"));
			LogUtilities.throwError(this, "importStoragePlex ()", e);
		}
		LogUtilities.logExit(this, "importStoragePlex()", null);
	}

	/**
	 * Runs the import as a long running task, using the stored security repository
	 * @param params not used
	 * @throws ConsoleException
	 * @throws LongRunningTaskException
	 */
    public void importStoragePlexLRT(Hashtable params) throws ConsoleException,MultipleConsoleExceptions,
            LongRunningTaskException {

        LogUtilities.logEntry(this, "importStoragePlexLRT", "");
        setLongRunningTaskValues("LAB_STORAGE_PLEX_IMPORT_LRT");
        // Uses the repository stored by setSecurityRepository. The params argument is not read.
        importStoragePlex(getSecurityRepository());
        LogUtilities.logExit(this, "importStoragePlexLRT", "");
    }

	/**
	 * Computes the default nickname of the storage complex to be imported
	 * @param initParams
	 * @throws ConsoleException
	 */
	public void populate(Hashtable initParams) throws ConsoleException {
        LogUtilities.logEntry( this, "populate()", null );
        final String baseName = getConsoleResource().getString("LAB_STORAGE_COMPLEX_DEFAULT_NICKNAME_BASE");
        // The key must be present, otherwise get returns null and toString throws
        // NullPointerException. Surrounding blanks are trimmed, so a base of "SC" and a value of "
        // 4 " give "SC 4".
        final String nextNumber = initParams.get("ESS_NICKNAME_NUMBER").toString().trim();
        setDefaultSCNickname(baseName + " " + nextNumber);
        LogUtilities.logExit( this, "populate()", null );
    }
	/**
	 * Called whenever user choose to import general setting as well.
	 * Sets the description and name of the storage complex to its default value in its base (i.e. source 
	 * unit in this case)
	 * @param checkBoxChecked
	 * @throws ConsoleException
	 */
	public void refreshGeneralFieldValues(boolean checkBoxChecked) throws ConsoleException {
		LogUtilities.logEntry(this, "refreshGeneralFieldValues()", checkBoxChecked + "" );
		// When checked, the nickname and description are copied from the source complex. When
		// unchecked, they return to the default nickname and an empty description.
		if (checkBoxChecked) {
			NIStoragePlex srcPlex = getSourceStorageComplex();
                	if ( srcPlex == null ) {
				LogUtilities.throwError( this, "refreshGeneralFieldValues()", 
						new ConsoleException(ConsoleConstants.FATAL_ERROR,"The source storage plex is null") );
            }
			setLastNickname(srcPlex.getUserName());
			setLastDescription(srcPlex.getUserDescription());
		}else {//re-set to default
			setLastNickname( getDefaultSCNickname() );
			setLastDescription("");
		}
		LogUtilities.logExit(this, "refreshGeneralFieldValues()", null);
	}
	/**
	 * This method should be called from the outside to dispose all used resources of this layer.
	 */
	public void releaseResources() {
		// Drops every reference held for the import so that this model can be discarded or reused.
		LogUtilities.logEntry( this, "releaseResources", "" );
        sourceDomain=null;
		sourceStorageComplex = null;
		propsTableModel = null;
		securityRepository = null;
		// A failure while releasing the transfer is only logged. The field is cleared anyway, so
		// this method never throws.
		if (null != configurationTransfer) {
			try {
				configurationTransfer.releaseResources();
			} catch (ConsoleException e) {
				LogUtilities.logError(this, "releaseResources", e);
			}
			configurationTransfer = null;
		}
		LogUtilities.logExit( this, "releaseResources", "" );
	}

	/**
	 * Verify that each selected Storage plex/its SUs does not contain LRTs for active ESS's
	 * @throws ConsoleException
	 */
	public void verifySelectedPlexesForActiveEssInLRTs() throws ConsoleException {
		final String methodName = "verifySelectedPlexesForActiveEssInLRTs()";
		LogUtilities.logEntry( this, methodName, "" );
		NIServices srcServices = getSourceDomain().getNIServices();
		if (null == srcServices) {
			LogUtilities.throwError( this, methodName, 
					new ConsoleException(ConsoleConstants.FATAL_ERROR,"SourceServices:null") );
		}
		final NIDomainService srcDomainServices = srcServices.getDomainService();
		if (null == srcDomainServices) {
			LogUtilities.throwError( this, methodName, 
					new ConsoleException(ConsoleConstants.FATAL_ERROR,"SourceDomainServices:null") );
		}
		Iterator suIterator = getESSsListIterator();
		List suActiveInLRTs = new ArrayList(); //to be used for processing exceptions
		while (suIterator.hasNext()) {
			NIStorageFacility srcSu = (NIStorageFacility)suIterator.next();
			NIStorageFacilityID srcSuId = (NIStorageFacilityID) srcSu.getID();
            List srcImageList = EssUtilities.getSortedSfis(srcDomainServices,srcSuId);

            LogUtilities.log( this, methodName, "SFIs for src SU "+srcSu+" are :"+ srcImageList);
			List srcImageListId = new ArrayList();
			Iterator srcImageIter = srcImageList.iterator();
			while(srcImageIter.hasNext()){
				NIESS srcImage = (NIESS)srcImageIter.next();
				NIESSID srcImageId = (NIESSID)srcImage.getID();
				srcImageListId.add(srcImageId);
			}
			// Units with no images are skipped. Offending units are collected first, so one
			// exception can list all of them.
			if(	null != srcImageListId && srcImageListId.size() > 0 && LongRunningTaskUtils.isLongRunningTaskActiveForNIESSID( srcImageListId, 1)){
				suActiveInLRTs.add( srcSuId );
			}
		}
		LogUtilities.log( this, methodName, "SUs for selected SP with active ESSs in LRTs : " + suActiveInLRTs);
		// Thrown once, with the IDs of every unit found active, rather than at the first match.
		if(	null != suActiveInLRTs && suActiveInLRTs.size() > 0){
			LogUtilities.throwError( this, methodName,
					new ConsoleException(CfgMessageConstants.STORAGE_UNIT_ACTIVE_IN_LRT, suActiveInLRTs) );
		}
		LogUtilities.logExit( this, methodName, "" );
	}


	/**
	 * Returns the label describing the amount of data to import for the current transfer scope
	 * @return the label text
	 */
	protected String getAmoutOfDataToImport() {
		LogUtilities.logEntry(this, "getAmoutOfDataToImport", "");
		final int transferScope = getTransferScope();
		// Only scopes 0, 1 and 2 have their own labels. The unset value -1 and any other value
		// fall to the general settings label.
		switch(transferScope){
		case 0:
            LogUtilities.logExit(this, "getAmoutOfDataToImport", ""+getConsoleResource().getString("LAB_STORAGE_PLEX_IMPORT_PHYSICAL_CONFIGURATIONS"));
            return getConsoleResource().getString("LAB_STORAGE_PLEX_IMPORT_PHYSICAL_CONFIGURATIONS");
        case 1:
			LogUtilities.logExit(this, "getAmoutOfDataToImport", ""+getConsoleResource().getString("LAB_STORAGE_PLEX_IMPORT_LOGICAL_CONFIGURATIONS"));
            return getConsoleResource().getString("LAB_STORAGE_PLEX_IMPORT_LOGICAL_CONFIGURATIONS");
        case 2:
			LogUtilities.logExit(this, "getAmoutOfDataToImport", ""+getConsoleResource().getString("LAB_STORAGE_PLEX_IMPORT_HOST_ATTACHEMENTS"));
            return getConsoleResource().getString("LAB_STORAGE_PLEX_IMPORT_HOST_ATTACHEMENTS");
        default:
            return getConsoleResource().getString("LAB_STORAGE_PLEX_IMPORT_GENERAL_SETTINGS");	
		}
	}

	/**
	 * @return a new, empty Hashtable object
	 * @throws ConsoleException
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		return new Hashtable();
	}
    protected EssDomain getSourceDomain()
    {
        return sourceDomain;
    }

	protected void setTransferScope(int scope){
		transferScope = scope;
	}

    /**
     * Every read is logged.
     */
    protected int getTransferScope(){
        LogUtilities.log(this, "getTransferScope()", "transferScope:"+transferScope);
        return transferScope;
    }

	/**
    * Remove the incomplete SC, for instance in case we fail during import 
    * @param scId id of the storage complex to delete
    * @throws ConsoleException
      */
    protected void cleanIncompleteSC(NIStoragePlexID scId) throws ConsoleException {
		LogUtilities.logEntry(this, "cleanIncompleteSC()", "Storage plex to be deleted "+scId);
		((EssDomainManagerOffline)getEssDomainManager()).deleteStoragePlex(scId);
        LogUtilities.logExit( this, "cleanIncompleteSC()", null);
    }
	/**
	 * Fetches the storage complex of the source domain.
	 * @throws ConsoleException
	 */
	NIStoragePlex getSourceStorageComplex() throws ConsoleException {
		LogUtilities.logEntry( this, "getSourceStorageComplex()", null );
		try {
			NIConfigQueryResult result = getSourceDomain().getNIServices().getDomainService().getStoragePlex();
			if (!result.isSuccessful()) {
				LogUtilities.throwError( this, "getSourceStorageComplex"
						, EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), ""));
			}
			// Only the first entry of the result is used. An empty list makes get(0) throw
			// IndexOutOfBoundsException. Each call queries the server again and overwrites the
			// cached field.
			sourceStorageComplex = (NIStoragePlex) result.getResourceList()
					.get(0);
		} catch (NIServerException e) {
			LogUtilities.throwError( this, "getSourceStorageComplex"
					,EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit( this, "getSourceStorageComplex()", ""+sourceStorageComplex );
		return sourceStorageComplex;
	}
	/**
	 * Constructs the new GuiConfigurationTransfer from the beans built by
	 * {@link #getTransferBeans(EssDomain, EssDomain)}
	 * @return the configuration transfer
	 */
    private GuiConfigurationTransfer getGuiConfTransferObject( EssDomain srcDomain, EssDomain tgtDomain ) throws ConsoleException{

        // Kept in a field so that releaseResources can release it later. Each call replaces the
        // previously stored transfer.
        configurationTransfer = new GuiConfigurationTransfer
                 (getTransferBeans(srcDomain,tgtDomain), this);

		return configurationTransfer;
	}

    
    
	/**
	 * Sets the resource, name and domain id of the long running task
	 */
	private void setLongRunningTaskValues(String LRTName) throws ConsoleException {
		LogUtilities.logEntry(this, "setLongRunningTaskValues", LRTName);
		// The task resource is only set when a nickname exists. The task is always tied to the
		// local domain's ID.
		if( null != getLastNickname()) {
			setLongRunningTaskResource( getLastNickname() );
		}
		setLongRunningTaskName( getConsoleResource().getString( LRTName ) );
		setLongRunningTaskEssDomainID( getEssDomainManager().getLocalDomain().getId() );
		LogUtilities.logExit(this, "setLongRunningTaskValues", null);
	}
	private void setSFUnitsMap(Hashtable sfMap){
		suMap = sfMap;
	}
	private Hashtable getSfUnitsMap(){
		// Returns an empty map if none has been set yet. getTransferBeans then produces no beans.
		if (null == suMap) {
			suMap = new Hashtable();
		}
		return suMap;

	}
	 private GuiConfigurationTransferBean[] getTransferBeans(EssDomain srcDomain, EssDomain tgtDomain) throws ConsoleException{
		 final String methodName = "getTransferBeans(srcDomain,tgtDomain)";
		 LogUtilities.logEntry( this, methodName, "SrcDomain:" + srcDomain + " TgtDomain:" + tgtDomain );
		 List configurationTransferBeanList = new ArrayList();
		 int srcImageNo = 0;
		 Hashtable  sfTable = getSfUnitsMap();
			NIServices srcServices = srcDomain.getNIServices();
			if (null == srcServices) {
				LogUtilities.throwError( this, methodName, 
						new ConsoleException(ConsoleConstants.FATAL_ERROR,"SourceServices:null") );
			}
			final NIDomainService srcDomainServices = srcServices.getDomainService();
			if (null == srcDomainServices) {
				LogUtilities.throwError( this, methodName, 
						new ConsoleException(ConsoleConstants.FATAL_ERROR,"SourceDomainServices:null") );
			}
			NIServices tgtServices = tgtDomain.getNIServices();
			if (null == tgtServices) {
				LogUtilities.throwError( this, methodName, 
						new ConsoleException(ConsoleConstants.FATAL_ERROR,"TargetServices:null") );
			}
			final NIDomainService tgtDomainServices = tgtServices.getDomainService();
			if (null == srcDomainServices) {
				LogUtilities.throwError( this, methodName, 
						new ConsoleException(ConsoleConstants.FATAL_ERROR,"TargetDomainServices:null") );
			}
			// for each source SF, look up its mapped target SF and pair the source
			// ESS's with the target ESS's in order.
			List sfList = EssDomainUtilities.getStorageFacilities(srcDomain);
			Iterator sfIterator = sfList.iterator();
            // Collects source and target image IDs across every storage unit in this call. After
            // each list is read, the long running task's ESS IDs are set to the whole set gathered
            // so far, not just the current unit's IDs.
            List essInUse = new ArrayList();
	        while(sfIterator.hasNext()){
	        	 int tgtImageNo = 0;
	        	 int imageNo = 0;
	        	 List srcImageListId = new ArrayList();
	             List tgtImageListId = new ArrayList();
	             NIStorageFacility srcUnit = (NIStorageFacility)sfIterator.next();
	             // A source unit that is missing from the map ends the whole loop. No beans are
	             // built for it or for any unit after it. An empty map therefore yields no beans
	             // at all.
	             if (!sfTable.containsKey((NIStorageFacilityID)srcUnit.getID())) {
	            	 LogUtilities.log( this, methodName, "SrcSU "+srcUnit+" was not mapped with its target ");
	            	 break;
	             }
	             NIStorageFacilityID tgtUnitId = (NIStorageFacilityID)sfTable.get((NIStorageFacilityID)srcUnit.getID());

		         List srcImageList = EssUtilities.getSortedSfis(srcDomainServices,(NIStorageFacilityID) srcUnit.getID());
                 LogUtilities.log( this, methodName, "SFIs for src SU "+srcUnit+" are :"+ srcImageList);
             	Iterator srcImageIter = srcImageList.iterator();
             	while(srcImageIter.hasNext()){
                     NIESS srcImage = (NIESS)srcImageIter.next();
                     NIESSID srcImageId = (NIESSID)srcImage.getID();
			         srcImageListId.add(srcImageId);
                     essInUse.add(srcImageId);
                     srcImageNo++;
                 }
                 NIESSID[] usedEssArray = (NIESSID[])essInUse.toArray(new NIESSID[0]);
                 setLongRunningTaskEssID(usedEssArray);

             	List tgtImageList = EssUtilities.getSortedSfis(tgtDomainServices, tgtUnitId);
				Iterator tgtImageIter = tgtImageList.iterator();
                 LogUtilities.log( this, methodName, "SFIs for target SU "+ tgtUnitId +" are :"+ tgtImageList);
                 while(tgtImageIter.hasNext()){
					NIESS tgtImage  = (NIESS)tgtImageIter.next();
					NIESSID tgtImageId = (NIESSID)tgtImage.getID();
					tgtImageListId.add(tgtImageId);
					essInUse.add(tgtImageId);
                     tgtImageNo++;
				}
                 usedEssArray=(NIESSID[])essInUse.toArray(new NIESSID[0]);
                 setLongRunningTaskEssID(usedEssArray);

                 // Source and target images are paired by position in their sorted lists, and the
                 // count comes from the target list. With 3 source and 3 target images the beans
                 // are (s0,t0), (s1,t1), (s2,t2). Extra source images get no bean, and a target
                 // with more images than the source makes get(i) throw IndexOutOfBoundsException.
                 imageNo= tgtImageNo;
			for (int i = 0; i < imageNo; i++) {
			     GuiConfigurationTransferBean transferBean = new GuiConfigurationTransferBean(srcDomain,
			     	(NIESSID)srcImageListId.get(i), tgtDomain, (NIESSID)tgtImageListId.get(i));
				configurationTransferBeanList.add(transferBean);
			}
	        }
		GuiConfigurationTransferBean[] configurationTransferBeans =
			(GuiConfigurationTransferBean[]) configurationTransferBeanList.toArray(new GuiConfigurationTransferBean[0]);
		LogUtilities.logExit( this, methodName, "The configuration transfers beans "+ configurationTransferBeans );
		 return  configurationTransferBeans;
	 }

}

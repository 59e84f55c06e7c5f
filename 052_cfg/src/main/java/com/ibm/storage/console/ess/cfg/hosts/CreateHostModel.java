package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.arrays.ArraysUtilities;
import com.ibm.storage.console.ess.cfg.ranks.RanksUtilities;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.ca.NIEnterpriseAdvisor;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHost;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIImage;
import com.ibm.storage.ess.ni.ca.NIImageHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIImageIOPort;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostPortCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostPortDeletedEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIAttachLoginPolicy;
import com.ibm.storage.ess.ni.option.config.NIAttachLoginPolicyAnyPort;
import com.ibm.storage.ess.ni.option.config.NIAttachLoginPolicySpecificPorts;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Model of the create / modify host wizard. It holds the step beans of the
 * wizard pages and the host that is being created or modified.
 */
public class CreateHostModel extends EssPageModel {
    //  -----------------------------------------------------
    // MEMBERS
    // -----------------------------------------------------
    private static int DEFAULT_HOST_PORTS_QUANTITY = 1;
    /**
     * Radix used when parsing WWPN parts in parseWWPN.
     */
    private static final int HEX_RADIX = 16;

    /**
     * The list of storage complexes available in the domains that matter to
     * this class.
     */
    protected AvailableESSsListModel availableESSsListModel = null;

    /** the step bean of the general info step */
    protected CrModHostGeneralInfoStepBean genInfoStepBean = null;

    /** the step bean of the host ports & WWPN's step */
    protected CrModHostPortsStepBean hostPortsStepBean = null;

    /** the step bean for the select ESS's step */
    protected CrModHostSelectEssStepBean selectEssStepBean = null;

    /**
     * Step bean of the verification page.
     */
    protected CrModHostVerificationStepBean verificationStepBean = null;

    /**
     * Host ports defined for the current host, built lazily and populated once.
     */
    protected DefinedHostPortsTableModel definedPortsTableModel;
    /**
     * The Hashtable of all the ESSParamsStepBeans associated with this a Page
     * Flow instance. The key is the NIESSID of the NIImage object.
     */
    protected Hashtable essParamsStepBeans = null;

    /**
     * The hashtable of the host port names. The keys are the host port identifiers,
     * and the values are vectors of string (wwpns), indexed by port number
     */
    protected Hashtable hostPortNames = null;

    /**
     * The model for the host port combo box
     */
    protected HostPortTypesComboModel attachTypeComboModel = null;
    /**
     * the host type object
     */
    protected HostTypeBean hostType = null;

    /**
     * The available host types combo box
     */
    protected HostTypeComboModel hostTypeComboModel = null;

    /**
     * The new host that is being created
     */
    protected NIEnterpriseHost currentHost;

    /**
     * The list of storage complexes selected for this host.
     */
    protected SelectedESSsListModel selectedESSsListModel = null;

    /** the list of host port name step beans */
    protected Vector hostPortNameStepBeans = null;
    
    /**
     * the used wwpn's
     */
    protected Vector usedWWPNs = null;
        
    /** the step bean for the verification page*/
    protected VerificationTableModel verificationTableModel = null;
    
    /**
     * Parameters of the first populate call.
     */
    Hashtable initParams;
    
    private HostPortEventListener hostEventListener = null;
    private NIEnterpriseAdvisor enterpriseAdvisor = null;
    private NIStorageFacilityID currentSFID = null;
    
    /**
     * unknown but available wwpns asociated with this host
     */
    private Vector unknownWWPNs = null;
    
    /**
     * the IDS of the domains we are in
     */
    private EssDomainID[] domainIDs = null;
    
    
    /**
     * Set false on construction and changed only through setInitialized. It is not read elsewhere
     * in this class.
     */
    private boolean initialized ;
   
    public CreateHostModel(EssDomainManager essDomainManager) {
        super(essDomainManager);
        setInitialized(false);
    }
    /**
     * @return
     * @throws ConsoleException
     */
    public HostPortTypesComboModel getAttachTypeComboModel()
            throws ConsoleException {
        LogUtilities.logEntry(this, "getAttachTypeComboModel()", null);
        if (attachTypeComboModel == null) {
            attachTypeComboModel = new HostPortTypesComboModel(
                    getEssDomainManager());
            attachTypeComboModel.setConsoleResource(getConsoleResource());
        }
        LogUtilities.logExit(this, "getAttachTypeComboModel()", null);
        return attachTypeComboModel;
    }

    /**
     * Allows to get the list of all the available storage complexes.
     * 
     * @return The list model of the available storage complexes.
     * @exception ConsoleException
     *                The exception thrown.
     */
    public AvailableESSsListModel getAvailableESSsListModel()
            throws ConsoleException {
        LogUtilities.logEntry(this, "getAvailableESSsListModel()", null);
        if (availableESSsListModel == null) {
            availableESSsListModel = new AvailableESSsListModel(
                    getEssDomainManager());
        }
        LogUtilities.logExit(this, "getAvailableESSsListModel()", null);
        return availableESSsListModel;
    }
    /**
     * @param host
     */
    public void setCurrentHost(NIEnterpriseHost host) {
        // This does not clear the cached hostType bean. getHostType() keeps returning the bean
        // built for the first host until createCurrentHost replaces it.
        currentHost = host;

    }
    /**
     * Allows to get the current new host object or the host that the user started the 
     * wizard with in case of modify operation
     * @return
     */
    public NIEnterpriseHost getCurrentHost() {
        return currentHost;

    }
    
    /**
     * @param sfid
     */
    public void setCurrentSFID(NIStorageFacilityID sfid){
        currentSFID = sfid;
    }
    /**
     * Allows to get the current storage facility id
     * @return
     */
    public NIStorageFacilityID getCurrentSFID(){
        return currentSFID;
    }
    
    /**
     * Supplies the dedault host nickname to use
     * @return
     */
    public String getDefaultHostNickname() {
        LogUtilities.log(this, "getDefaultHostNickname()", null);
        return getConsoleResource().getString("LAB_CREATE_HS_GENINFO_HOST_NNAME");
    }

    
    /**
     * @param model
     */
    public void setDefinedPortsTableModel(DefinedHostPortsTableModel model) {
        LogUtilities.logEntry(this, "setDefinedPortsTableModel()", null);
        definedPortsTableModel = model;
    }    
    /**
     * @return
     * @throws ConsoleException
     */
    public DefinedHostPortsTableModel getDefinedPortsTableModel()
            throws ConsoleException {
        LogUtilities.logEntry(this, "getDefinedPortsTableModel()", null);
        // Built once from the host current at that moment. Later host changes are only reflected
        // when a new model is set through the setter.
        if(definedPortsTableModel == null) {
            definedPortsTableModel = new DefinedHostPortsTableModel(getEssDomainManager(), true, null, getConsoleResource());
            definedPortsTableModel.populate(getCurrentHost(),getEnterpriseAdvisor());
        }
        LogUtilities.logExit(this, "getDefinedPortsTableModel()", null);
        return definedPortsTableModel;
    }    
    
    /**
     * @param selectedDomainIds
     */
    public void setDomainIDs(EssDomainID[] selectedDomainIds) {
        domainIDs = selectedDomainIds;
    }
    /**
     * @return
     */
    public NIEnterpriseAdvisor getEnterpriseAdvisor() {
     // Created on first use and kept for the life of the model. populate treats a non-null advisor
     // as "already populated", so calling this before populate changes what populate does.
     if(enterpriseAdvisor == null) {
            enterpriseAdvisor = new NIEnterpriseAdvisor();
        }
        return enterpriseAdvisor;
    }
    
    /**
     * Allows to get the list of essParamsStepBeans.
     * 
     * @return the list of added steps
     */
    public Hashtable getEssParamsStepBeans() throws ConsoleException {
        LogUtilities.logEntry(this, "getEssParamsStepBeans()", null);
        if (essParamsStepBeans == null) {
            essParamsStepBeans = new Hashtable();
        }
        LogUtilities.logExit(this, "getEssParamsStepBeans()", null);
        return essParamsStepBeans;
    }
    /**
     * Allows to get the general information step bean.
     * 
     * @return The step bean.
     */
    public CrModHostGeneralInfoStepBean getGenInfoStepBean()
            throws ConsoleException {
        if (genInfoStepBean == null) {
            genInfoStepBean = new CrModHostGeneralInfoStepBean();
            genInfoStepBean.setHostTypesCombo(getHostTypeComboModel());
            // The host number is read once, when the bean is first built, and appended after a
            // space, so number 3 gives "<label> 3".
            Integer hostNumber = new Integer(getNewHostNumber());
            genInfoStepBean
                    .setHostNickname(getDefaultHostNickname() + " " + hostNumber);
            // Marks the host as new so the first createCurrentHost call creates it instead of
            // modifying one.
            genInfoStepBean.setNewHost(true);
        }
        return genInfoStepBean;
    }
    /**
     * Verifies if this new host name specified in the wizard is unique.
     * @param hostName The name to check
     * @return the result of the unicity check
     */
    public boolean isHostNameUnique(String hostName) {
        LogUtilities.log(this, "isHostNameUnique()", "hostName=" + hostName);
        return HostUtilities.checkHostNameUnicity(hostName);
    }
    /**
     * @param attachmentId
     * @param image
     * @return
     * @throws ConsoleException
     */
    public NIImageHostPortGroup getHostPortGroup(String attachmentId, NIImage image) throws ConsoleException {
        LogUtilities.logEntry(this, "getHostPortGroup()", null);
        return HostUtilities.findImageHostPortGroup(getCurrentHost(), image, attachmentId, getEnterpriseAdvisor());
    }
    
	/**
	 * @return The DEFAULT_HOST_PORTS_QUANTITY
	 */
	public int getHostPortMinValidQuantity() {
		return DEFAULT_HOST_PORTS_QUANTITY;
	}   
    

    
    /**
     * Supplies the host port names Hashtable
     * @return
     */
    public Hashtable getHostPortNames() {
        LogUtilities.log(this, "getHostPortNames()", null);
        if (hostPortNames == null) {
            hostPortNames = new Hashtable();            
        }
        return hostPortNames;
    }
    /**
     * Allows to get the list of host port names step beans.
     * 
     * @return the list of added steps
     */
    public Vector getHostPortNamesStepBeans() throws ConsoleException {
        LogUtilities.log(this, "getHostPortNamesStepBeans()", null);
        // On a failed query the field is set back to null so the next call queries again.
        // Otherwise an empty vector would be cached and the unknown WWPNs would never be loaded.
        if (hostPortNameStepBeans == null) {
            hostPortNameStepBeans = new Vector();   
            // mode 2 is the simulated mode
            if(getMode() != 2) {
                try {
                    // The return value is not used. The call only refreshes the unknownWWPNs
                    // cache, forcing a new query for the current host.
                    getUnknownWWPNs(getCurrentHost(), true);                
                }
                catch(ConsoleException e) {
                    LogUtilities.log(this, "getHostPortNamesStepBeans()", "caught exception when querying for unknownwwnps " + e);
					//release the local one so all can be cleared again
                    hostPortNameStepBeans = null;
                    //rethrow it
                    throw e;                    
                }
            }            
        }
        return hostPortNameStepBeans;
    }
    /**
     * @return
     * @throws ConsoleException
     */
    public CrModHostPortsStepBean getHostPortsStepBean() throws ConsoleException {
        LogUtilities.log(this, "getHostPortsStepBean()", null);
        if (hostPortsStepBean == null) {
            hostPortsStepBean = new CrModHostPortsStepBean();
            hostPortsStepBean.setAttachmentTypeCombo(getAttachTypeComboModel());
            hostPortsStepBean.setPortsTableModel(getDefinedPortsTableModel());
            // Both the default and the minimum port quantity are 1.
            hostPortsStepBean.setQuantity(DEFAULT_HOST_PORTS_QUANTITY);
            hostPortsStepBean.setMinQuantityValue(DEFAULT_HOST_PORTS_QUANTITY);
            
            // Only zSeries hosts get a read-only quantity. Without a current host it stays
            // editable.
            hostPortsStepBean.setQuantityReadOnly(isZSeriesHost());
            
            // mode 1 is the realtime mode, mode 2 the simulated one
            if(getMode() == 1) {
                hostPortsStepBean.setDefineWWPNsVisible(false);                
                hostPortsStepBean.setDefineWWPNsEnabled(false);
                hostPortsStepBean.setDefineWWPNs(true);                
            }
            else if (getMode() == 2)
            {
            	hostPortsStepBean.setDefineWWPNsVisible(true);                
            	hostPortsStepBean.setDefineWWPNsEnabled(true); 
            	hostPortsStepBean.setDefineWWPNs(false);                               
            }
            
            hostPortsStepBean.setGroupPortsEnabled(true);
            hostPortsStepBean.setGroupPorts(false);
                 
        }
        return hostPortsStepBean;
    }
   
    /**
     * Allows to get the host type bean benefit the host.
     * 
     * @return The hostType object associated with this host or <code>null</code> 
     * if there is no host.
     */
    public HostTypeBean getHostType() {
        LogUtilities.log(this, "getHostType", "current host = " + getCurrentHost());

        // Returns null while there is no current host. Once built, the bean is cached even if the
        // current host is later replaced through setCurrentHost.
        if (getCurrentHost() != null) {
            if (hostType == null) {
                hostType = new HostTypeBean(getCurrentHost().getHostType());
            }

            LogUtilities.logExit(this, "getHostType", "host type bean = "
                    + hostType);
            return hostType;
        }
        return null;
    }
    /**
     * Allows to get the combo list of available host types model. This model is
     * built from a list that is already localized.
     * 
     * @return The model of the combo box.
     */
    public HostTypeComboModel getHostTypeComboModel() throws ConsoleException {
        LogUtilities.logEntry(this, "getHostTypeComboModel()", null);
        if (hostTypeComboModel == null) {
            hostTypeComboModel = new HostTypeComboModel(getEssDomainManager());
            hostTypeComboModel.setConsoleResource(getConsoleResource());
        }

        LogUtilities.logExit(this, "getHostTypeComboModel()", null);
        return hostTypeComboModel;
    }
    /**
     * @param b
     */
    public void setInitialized(boolean b) {
        initialized = b;        
    }
    /**
     * @return
     */
    public boolean isInitialized() {        
        return initialized;
    }
    
    /**
     * Get the new host number used for building its nickname.
     * @return the new host number
     */
    public int getNewHostNumber() {
        LogUtilities.log(this, "getNewHostNumber()", null);
        return HostUtilities.getCurrentNewHostNumber();
    }
    
    /**
     * 
     * 
     * @return
     */
    public CrModHostSelectEssStepBean getSelectEssStepBean()
            throws ConsoleException {
        LogUtilities.log(this, "getSelectEssStepBean()", null);
        if (selectEssStepBean == null) {
            selectEssStepBean = new CrModHostSelectEssStepBean();
            selectEssStepBean.setAvailableESSsList(getAvailableESSsListModel());
            selectEssStepBean.setSelectedESSsList(getSelectedESSsListModel());
            selectEssStepBean.setReset(false);
        }
        return selectEssStepBean;
    }
    /**
     * 
     * 
     * @return
     */
    public EssDomainID[] getSelectedDomainIDs() {
        // Null means all domains, as set by populate for empty parameters.
        return domainIDs;
    }
    /**
     * Allows to get the list of the storage complexes selected for the current host.
     * 
     * @return The list model of the selected storage complexes.
     */

    public SelectedESSsListModel getSelectedESSsListModel()
            throws ConsoleException {
        LogUtilities.logEntry(this, "getSelectedESSsListModel()", null);
        // Filled once from the host current on first access.
        if (selectedESSsListModel == null) {
            selectedESSsListModel = new SelectedESSsListModel(
                    getEssDomainManager());
            selectedESSsListModel.populate(getCurrentHost(), getEnterpriseAdvisor());

        }
        LogUtilities.logExit(this, "getSelectedESSsListModel()", null);
        return selectedESSsListModel;
    }
    
    /**
     * Supplies a Vector of unknown wwpns and whether this list has been reset or not
     * @param host The host to adquire the wwpns for
     * @param refreshData Whether to refresh the list of unknown items or if the current vector will be supplied
     * @return all the unknown wwpn's. 
     * @throws ConsoleException If anything at anydomain fails
     */
    public Vector getUnknownWWPNs(NIEnterpriseHost host, boolean refreshData) throws ConsoleException {
        LogUtilities.logEntry(this, "getUnknownWWPNs()", "host=" + host + " refreshData=" + refreshData);
	    // A new query runs when a host is given and a refresh is asked for, or when nothing is
	    // cached yet, even with a null host. Otherwise the cached vector is returned as it is.
	    if( (host != null && refreshData) || (null == unknownWWPNs)) {
	        unknownWWPNs = HostUtilities.getAvailHostPortNames(getEssDomainManager(),host, getEnterpriseAdvisor());
	        LogUtilities.log(this, "getUnknownWWPNs()", "size=" + unknownWWPNs.size());
	    }
	    else {
	        LogUtilities.log(this, "getUnknownWWPNs()", "null host or refreshData= false");
	    }
        LogUtilities.logExit(this, "getUnknownWWPNs()", null);
        return unknownWWPNs;
}
    
    /**
     * Supplies a Vector of all the used wwpn's
     * @return a Vector of Strings
     * @throws ConsoleException in case anything failes at datamodel level
     */
    public Vector getUsedWWPNs() throws ConsoleException {
        LogUtilities.logEntry(this, "getUsedWWPNs()", null);
        if(usedWWPNs == null) {
            // Queried once and then kept in sync by the host port event listener and by
            // removeHostPortGroup.
            usedWWPNs = HostUtilities.queryUsedWWPNs(getEssDomainManager());
            // left-pad every wwpn with zeroes to 16 characters
            if(!usedWWPNs.isEmpty()) {
                for(int i=0; i<usedWWPNs.size();i++) {
                    String crtWWPN = (String)usedWWPNs.get(i);
                    if(crtWWPN.length() < 16) {
                        String zeroes = "";
                        for(int z=0; z<16-crtWWPN.length(); z++) {
                            zeroes = zeroes + "0";
                        }
                        crtWWPN = zeroes + crtWWPN;
                        usedWWPNs.set(i, crtWWPN);
                    }
                }
            }
        }
        LogUtilities.logExit(this, "getUsedWWPNs()", "size=" + usedWWPNs.size()); 
        return usedWWPNs;
    }
    
    /**
     * Supplies all the user selected wwpn's for all the HPG's, excluding the one passed ( in case we are x-evaluating)
     * @param excludedHPGAttachID the HPG ID that we are going to re-populate
     * @return a Vector of Strings, representing all the user selected wwpn's or an empty Vector
     * @throws ConsoleException in case something fails
     */
    public Vector getUserSelectedWWPNs(String excludedHPGAttachID) throws ConsoleException {
        LogUtilities.logEntry(this, "getAllUserSelectedWWPNs()", "exclude " + excludedHPGAttachID);
        Vector userSelectedWWPNs = new Vector();
        // On first use this also queries the unknown WWPNs, outside simulated mode.
        Vector portNamesStepBeans = getHostPortNamesStepBeans();
        CrModHostPortNameStepBean bean = null;
        Vector wwpnVector = null;
        String hostPortIdent ;
        //go throught the whole vector
        for(int idx=0; idx < portNamesStepBeans.size(); idx++) {
            bean = (CrModHostPortNameStepBean)portNamesStepBeans.get(idx);
            //see which key it represents
            hostPortIdent = bean.getAttachmentIdentifier().getHostAttachment();
            // True when no exclusion is given or when this bean's group is not the excluded one.
            if(excludedHPGAttachID == null || (excludedHPGAttachID==null || (excludedHPGAttachID.compareTo(hostPortIdent) != 0))) {
                //if exists the key to identify this these wwpn's, we can expect several bean...
                if(getHostPortNames().containsKey(hostPortIdent)) {
                    wwpnVector = (Vector)getHostPortNames().get(hostPortIdent);
                    LogUtilities.log(this, "getAllUserSelectedWWPNs()", "The wwnps for the port" + hostPortIdent);
                    for(int z=0; z<wwpnVector.size(); z++) {
                        LogUtilities.log(this, "idx=" + z, "wwpn=" + wwpnVector.get(z));
                    }
                    // Values are added as they are, so a WWPN chosen in two groups appears twice
                    // in the result.
                    userSelectedWWPNs.addAll(wwpnVector);
                }
                else {
                    LogUtilities.log(this, "getAllUserSelectedWWPNs():did not find host port group" + hostPortIdent + " in the Hashtable! ", null);
                }
            }
            else {
                LogUtilities.log(this, "jump over wwnps for HPG=" + hostPortIdent, null);
            }
        }
        LogUtilities.logExit(this, "getAllUserSelectedWWPNs()", "size=" + userSelectedWWPNs.size());
        return userSelectedWWPNs;
    }
    

    public CrModHostVerificationStepBean getVerificationStepBean() throws ConsoleException {
        LogUtilities.log(this, "getVerificationStepBean()", null);
        if(verificationStepBean == null) {
            verificationStepBean = new CrModHostVerificationStepBean();
            verificationStepBean.setVerificationTable(getVerificationTableModel());
        }
        return verificationStepBean;
    }
    
    
    
    /**
     * @return
     * @throws ConsoleException
     */
    public VerificationTableModel getVerificationTableModel() throws ConsoleException {
        LogUtilities.logEntry(this, "getVerificationTableModel()", null);
        if(verificationTableModel == null) {
            verificationTableModel = new VerificationTableModel(getEssDomainManager(), getConsoleResource());
        }
        LogUtilities.logExit(this, "getVerificationTableModel()", null);
        return verificationTableModel;
    }
    /**
     * Checks if the current host is of zSeries type.
     * @return whether the current host is a  zSeries-one or not
     * 
     */
    public boolean isZSeriesHost() {
        // False when there is no current host.
        LogUtilities.logEntry(this, "isZSeriesHost()", null);
        if (getCurrentHost() != null) {
            return getHostType().isZSeriesHostType();                                 
        }
        return false;
    }
    /**
     * @param subStepBean The sub-step bean to add
     * @param essID the nisEssID that acts as key foe this new idenrifier
     * @throws ConsoleException
     *  
     */
    public void addESSParamsStepBean(CrModHostEssParamsStepBean subStepBean, NIESSID essID)  throws ConsoleException {
        // Adding a bean for an ESS that is already present replaces the earlier bean.
        LogUtilities.logEntry(this, "addESSParamsStepBean()", null);            
        getEssParamsStepBeans().put(essID, subStepBean);
        LogUtilities.logExit(this, "addESSParamsStepBean()", null);  
    }   
    
    

    
    
    /**
     * @return
     * @throws ConsoleException
     */
    public Vector addHostPortGroup() throws ConsoleException {
        LogUtilities.logEntry(this, "addHostPort()", null);
        //add a new host port, based on the gui parameters
        //   and store the result into the hashtable
        //create temp container for the new enterprise hostport groups
        Vector newEntHPG = new Vector(); 
        CrModHostPortNameStepBean bean = null;        
        LogUtilities.log(this, "addHostPort() attach type = " + ((HostPortTypeBean)(getHostPortsStepBean().getAttachmentTypeCombo().getSelectedIds()[0])).getLocalizedString(getConsoleResource()), " quantity =" + getHostPortsStepBean().getQuantity() + " group ports=" + getHostPortsStepBean().isGroupPorts() + " host name=" + getCurrentHost());
        // Creates the ports on the host from the quantity, the first selected attach type and the
        // grouping flag. An attach type must be selected.
        HostUtilities.addHostPort(getCurrentHost(), getHostPortsStepBean().getQuantity(), (HostPortTypeBean) getHostPortsStepBean().getAttachmentTypeCombo().getSelectedIds()[0], getHostPortsStepBean().isGroupPorts(), getEnterpriseAdvisor());
        
        // Cloned so removing entries does not change the host's own port group list.
        newEntHPG = (Vector)getCurrentHost().getPortGroups().clone();
        Enumeration beanEnum = getHostPortNamesStepBeans().elements();
        while(beanEnum.hasMoreElements()) {
            bean = (CrModHostPortNameStepBean)beanEnum.nextElement();
            // What remains are the host's groups not yet owned by a name step bean, which after
            // the add above are the newly created groups.
            if(newEntHPG.contains(bean.getHostPortGroup())) {
                newEntHPG.remove(bean.getHostPortGroup());
            }
        }
        for(int x=0; x<newEntHPG.size(); x++) {
            LogUtilities.log(this, "addHostPort()", "new host ports: " + ((NIEnterpriseHostPortGroup)newEntHPG.get(x)).getIdentifier());
        }
        LogUtilities.logExit(this, "addHostPort() FINISHED", null);
        return newEntHPG;
    }
    /**
     * @param subStepBean The sub-step bean to add
     * @throws ConsoleException
     *  
     */
    public void addHostPortNamesStepBean(CrModHostPortNameStepBean subStepBean)  throws ConsoleException {
        LogUtilities.logEntry(this, "addHostPortNamesStepBean()", null);            
        getHostPortNamesStepBeans().add(subStepBean);
        String hostPortIdent = subStepBean.getHostPortGroup().getIdentifier();
        // An existing vector is kept, so registering another bean for the same group does not drop
        // WWPNs already entered.
        if(!getHostPortNames().containsKey(hostPortIdent)) {
			getHostPortNames().put(hostPortIdent, new Vector());            
        }
        LogUtilities.logExit(this, "addHostPortNamesStepBean()", null);
    }
    /**
     * @param subStepBean
     * @throws ConsoleException
     */
    public void addHostPortWWPNs(CrModHostPortNameStepBean subStepBean)  throws ConsoleException {
        LogUtilities.logEntry(this, "addHostPortWWPNs()", null);
        HostPortNamesComboModel comboModel = null;
        String hostPortIdent = subStepBean.getHostPortGroup().getIdentifier();
        LogUtilities.log(this, "addHostPortWWPNs()", "Host port identifier=" + hostPortIdent);
        Vector wwpnVector = null;
        String wwpn = null;
        
        // The group must first be registered through addHostPortNamesStepBean, which creates its
        // empty WWPN vector.
        if(!getHostPortNames().containsKey(hostPortIdent)) {
		   LogUtilities.throwError(this, "addHostPortWWPNs():cannot find host port group in the Hashtable! " + hostPortIdent, new ConsoleException("some key..."));
        }
        else {
            wwpnVector = (Vector)getHostPortNames().get(hostPortIdent);
            if(getMode() == 1) {
                LogUtilities.log(this, "addHostPortWWPNs()", "working in the REALTIME mode");
                for(int comboIdx=0; comboIdx<subStepBean.getNumberOfWWPNS(); comboIdx++) {
                    comboModel = subStepBean.getPortNameComboModel(comboIdx);
                    if(comboModel != null) {
                        if(comboModel.getSelectedWWPN() != null) {
                            // A combo without a selection leaves that position unchanged.
                            wwpn = comboModel.getSelectedWWPN().toLowerCase(); //just in case lowerize
                            // Each name is stored at its port number within the group: startPortID
                            // + combo index. For example start 4 and combo 1 gives position 5.
                            int nameIdx = comboIdx + subStepBean.getStartPortID();
                            // Vector.add(index, e) throws when index exceeds the size, so new
                            // names must be appended in port order. With 2 names stored, position
                            // 2 can be appended but position 3 cannot.
                            if(wwpnVector.size() > nameIdx) {
                                wwpnVector.setElementAt(wwpn, nameIdx);        
                            }
                            else {
                                wwpnVector.add(nameIdx, wwpn);                    
                            }
                            LogUtilities.log(this, "addHostPortWWPNs(): attachmentID=" + hostPortIdent + " port group nb=" + subStepBean.getHostPortGroup().getPortGroupNumber() + " portNb=" + comboIdx + subStepBean.getStartPortID() + " port name=" + wwpn, null);
                        }
                    }
                    else {
                        LogUtilities.log(this, "addHostPortWWPNs()", "ERROR! Null combo model for host port group " + hostPortIdent + " combo " + comboIdx + " !");
                    }                    
                }
            }
            else if (getMode() == 2)
            {
                LogUtilities.log(this, "addHostPortWWPNs()", "working in the SIMULATED mode");
            		
                for(int entryIdx=0; entryIdx<subStepBean.getNumberOfWWPNS(); entryIdx++) {
                    String portName = subStepBean.getPortName(entryIdx);
            	    wwpn = (portName != null) ? portName.toLowerCase() : null; //just in case lowerize
                    if(wwpn != null) {
                        int nameIdx = entryIdx + subStepBean.getStartPortID();
                        if(wwpnVector.size() > nameIdx) {
                            wwpnVector.setElementAt(wwpn, nameIdx);        
                        }
                        else {
                            wwpnVector.add(nameIdx, wwpn);                    
                        }
                        LogUtilities.log(this, "addHostPortWWPNs(): attachmentID=" + hostPortIdent + " port group nb=" + subStepBean.getHostPortGroup().getPortGroupNumber() + " portNb=" + entryIdx + subStepBean.getStartPortID() + " port name=" + wwpn, null);
                    }
                    else {
                        LogUtilities.log(this, "addHostPortWWPNs()", "Null host port name for host port group " + hostPortIdent + " entry " + entryIdx + " !");
                    }                    
                
                }
            }            
            // The host port is only modified when the group holds at least one name. The whole
            // vector is passed each time, not just this bean's part.
            if(wwpnVector.size() > 0) {                
                HostUtilities.modifyHostPort(getCurrentHost(), subStepBean.getHostPortGroup(), wwpnVector, getEnterpriseAdvisor());                            
            }                
                 
        }
        LogUtilities.logExit(this, "addHostPortWWPNs()", null);
        
    }
    
    /**
     * @param niessID
     * @throws ConsoleException
     */
    public void attachHostToImage(NIESSID niessID) throws ConsoleException {
        LogUtilities.logEntry(this, "attachHostToImage()", "niessID=" + niessID);
        CrModHostEssParamsStepBean bean = (CrModHostEssParamsStepBean) getEssParamsStepBeans().get(niessID);
        // Only the first selected attachment row is used, so a row must be selected before
        // calling.
        HostAttachmentBean attachmentBean = (HostAttachmentBean) bean.getAttachIdentifiersTableModel().returnSelectedIDs()[0];
        NIVolumeGroupID volGrpID = null;
        VolumeGroupBean volGrpBean = null;
        boolean volumeGrpAttached = false;
        
        // The volume group is optional. With no selection a null group ID is passed on.
        if(!bean.getVolumeGroupsCombo().isSelectionEmpty()) {
            volGrpBean = (VolumeGroupBean) bean.getVolumeGroupsCombo().getSelectedIds()[0];
            volGrpID = volGrpBean.getVolGroupID();                        
        }
        NIImageHostPortGroup portGroup = HostUtilities.findImageHostPortGroup(getCurrentHost(), bean.getNIImage(), attachmentBean.getHostAttachment(), getEnterpriseAdvisor());
        Object o = null;
        NIImageIOPort[] ioPorts = null;
        
        // With any port, no I/O ports are passed. With specific ports, the selected table rows are
        // mapped to image ports. When neither flag is set, both the policy and the port list stay
        // null.
        if(bean.isAttachToAnyPort()) {
            o = NIAttachLoginPolicyAnyPort.Option;                
        }
        else if(bean.isAttachToSpecificPorts()) {
            o = NIAttachLoginPolicySpecificPorts.Option;
            Comparable[] selections = bean.getStorageImagePortsTableModel().returnSelectedIDs();
            NIIOPortID[] selectedIOPorts = new NIIOPortID[selections.length];
            for(int idx=0; idx<selections.length; idx++) {
                selectedIOPorts[idx] = (NIIOPortID)selections[idx];
            }
            ioPorts = HostUtilities.findImageIOPorts(bean.getNIImage(), 
                                                     selectedIOPorts, 
                                                     portGroup, 
                                                     getEnterpriseAdvisor()
                                                     );
        }
        HostUtilities.attachHostPortGroupToImage(bean.getNIImage(), portGroup, (NIAttachLoginPolicy) o, volGrpID, ioPorts, getEnterpriseAdvisor());
        // Reached only when the attach call returned without an exception, so the buttons are
        // enabled only for a completed attachment.
        volumeGrpAttached = true;        
		//enable the continue button
        bean.setInnerOKButtonEnabled(volumeGrpAttached);
        bean.setNextButtonEnabled(volumeGrpAttached);
                
        LogUtilities.logExit(this, "attachHostToImage():", null);
    }
    public void cancelUpdates() {
        LogUtilities.logEntry(this, "cancelUpdates()", null);
        HostUtilities.cancelUpdates(getEnterpriseAdvisor());	
        LogUtilities.logExit(this, "cancelUpdates()", null);
    }
    /**
     * @param niessID
     * @return
     * @throws ConsoleException
     */
    public boolean checkForAvailableIOPorts(NIESSID niessID) throws ConsoleException {
        LogUtilities.logEntry(this, "checkForAvailableIOPorts() ", null);
        // A bean must be registered for the ESS and an attachment row must be selected.
        CrModHostEssParamsStepBean bean = (CrModHostEssParamsStepBean) getEssParamsStepBeans().get(niessID);
        HostAttachmentBean attachmentBean = (HostAttachmentBean) bean.getAttachIdentifiersTableModel().returnSelectedIDs()[0];        
        NIImageHostPortGroup portGroup = HostUtilities.findImageHostPortGroup(getCurrentHost(), bean.getNIImage(), attachmentBean.getHostAttachment(), getEnterpriseAdvisor());
        LogUtilities.logExit(this, "checkForAvailableIOPorts() ", null);
        return HostUtilities.areAnyIOPortsAvailable(bean.getNIImage(), portGroup, getEnterpriseAdvisor());
    }
    /**
     * @param essID
     * @return
     * @throws ConsoleException
     */
    public boolean checkIfImageAreadyAdded(NIESSID essID) throws ConsoleException {
        LogUtilities.logEntry(this, "checkIfImageAreadyAdded() ", "essid=" + essID);
        //if there is already a step bean with this essID, return true
        //else return false
        boolean result = false;
        Hashtable addedBeans = getEssParamsStepBeans();
        CrModHostEssParamsStepBean bean = (CrModHostEssParamsStepBean) addedBeans.get(essID);
        if(null != bean) { //already exists
            result = true;
        }       
        LogUtilities.logExit(this, "checkIfImageAreadyAdded() ", "result=" + result);
        return result;        
    }   
    
    /**
     * @param niessID
     * @return
     * @throws ConsoleException
     */
    public List checkWWPNUniqueness(NIESSID niessID) throws ConsoleException {
        LogUtilities.logEntry(this, "checkWWPNUniqueness() ", null);
        CrModHostEssParamsStepBean bean = (CrModHostEssParamsStepBean) getEssParamsStepBeans().get(niessID);
        HostAttachmentBean attachmentBean = (HostAttachmentBean) bean.getAttachIdentifiersTableModel().returnSelectedIDs()[0];        
        NIImageHostPortGroup portGroup = HostUtilities.findImageHostPortGroup(getCurrentHost(), bean.getNIImage(), attachmentBean.getHostAttachment(), getEnterpriseAdvisor());        
        LogUtilities.logExit(this, "checkWWPNUniqueness() ", null);
        return HostUtilities.checkWWPNUniqueness(bean.getNIImage(), portGroup, getEnterpriseAdvisor());
    }
    
    
    /**
     * @return
     * @throws ConsoleException
     */
    public AttachIdentifiersTableModel createAttachIdentifiersTableModel() throws ConsoleException {        
		LogUtilities.logEntry(this, "getAttachIdentifiersTableModel()", null);          
		AttachIdentifiersTableModel attachIdentifiersTableModel = new AttachIdentifiersTableModel(true, null, getEssDomainManager(), getConsoleResource());            
		LogUtilities.logExit(this, "getAttachmentIdentifiersTableModel()", null);              
		return attachIdentifiersTableModel;
    }
    /**
     * @param essID
     * @return
     * @throws ConsoleException
     */
    public CrModHostEssParamsStepBean createCrModHostEssParamsStepBean(
            NIESSID essID, String nickname) throws ConsoleException {
        LogUtilities.logEntry(this, "createCrModHostEssParamsStepBean()", null);        
        CrModHostEssParamsStepBean subStepBean = new CrModHostEssParamsStepBean();        
        NIImage image = HostUtilities.getNIImage(getCurrentHost(), essID, getEnterpriseAdvisor());
        if(nickname == null) {
            nickname = HostUtilities.getNicknameForEss(getEssDomainManager(), image);
        }
        subStepBean.setNickname(nickname);        
        subStepBean.setNIImage(image);        
        
		//disable the selection of volume groups if there are no arrays and no ranks
        List arrays = ArraysUtilities.getAllArrays(getEssDomainManager(), essID);
        NIRank[] ranks = null;
        try {
            ranks = RanksUtilities.getAllRanks(getEssDomainManager(), essID);
        } catch (MultipleConsoleExceptions e) {
            LogUtilities.logError(this,"createCrModHostEssParamsStepBean()", "could not get all ranks", e);
        }
        // Volume groups are selectable when the image has at least one array or rank, for example
        // 0 arrays and 2 ranks gives 2 and enables the choice. A failed rank query counts as zero
        // ranks, because the exception is only logged.
        int resCount = 0;
        if(null != arrays) {
            resCount += arrays.size();
            LogUtilities.log(this, "createCrModHostEssParamsStepBean()", "number of arrays:" + arrays.size());
        }
        if(null != ranks) {
            resCount += ranks.length;   
            LogUtilities.log(this, "createCrModHostEssParamsStepBean()", "number of ranks:" + ranks.length);
        }
        if(0 == resCount) {
            subStepBean.setAllowVolumeGroupSelection(false);
            LogUtilities.log(this, "createCrModHostEssParamsStepBean()", "selection of volume groups is disabled");
        }
        else {
            subStepBean.setAllowVolumeGroupSelection(true);
            LogUtilities.log(this, "createCrModHostEssParamsStepBean()", "selection of volume groups is enabled");
        }
        
        //apply the defaults for the radio buttons (1 = specific ports, 0 = any port)
        HostTypeBean hostType = getHostType();
        // getHostType() returns null without a current host, so a host must be set before this
        // method runs.
        subStepBean.setSpecificPortsRadionBtnEnabled(true);
        // FICON hosts default to specific ports, radio 1. All other hosts default to any port,
        // radio 0. ESCON hosts also cannot switch to specific ports.
        if(hostType.isFICONHostType()) {
            subStepBean.setSelectedRadioBtn(1);
            subStepBean.setAttachToSpecificPorts(true);
            subStepBean.setAttachToAnyPort(false);            
        }
        else {
            subStepBean.setSelectedRadioBtn(0);
            subStepBean.setAttachToSpecificPorts(false);
            subStepBean.setAttachToAnyPort(true);
            if(hostType.isESCONHostType()) {
                subStepBean.setSpecificPortsRadionBtnEnabled(false);
            }            
        }               
        // Viewing recommended ports only makes sense with specific ports selected, so it follows
        // that default.
        subStepBean.setViewRecommendedEnabled(subStepBean.isAttachToSpecificPorts());
        subStepBean.setRecommended(false);
        
        subStepBean.setAttachTableModel(createAttachIdentifiersTableModel());
        subStepBean.setVolumeGroupsCombo(createVolumeGroupsComboModel());
		subStepBean.setStorageImagePortsTableModel(createStorageImagePortsTableModel());   
        // An image that is not yet attached keeps Next and OK disabled until attachHostToImage
        // succeeds. A null image takes the enabled branch.
        if(null != image && !image.isAttached()) {
            subStepBean.setNextButtonEnabled(false);
            subStepBean.setInnerOKButtonEnabled(false);            
        }
        else {
            subStepBean.setNextButtonEnabled(true);
            subStepBean.setInnerOKButtonEnabled(true);            
        }
        
        // Registering here replaces any earlier bean for the same ESS, so checkIfImageAreadyAdded
        // then returns true for it.
        getEssParamsStepBeans().put(essID, subStepBean);
        
        LogUtilities.logExit(this, "createCrModHostEssParamsStepBean()", "essID="+ essID);
        return subStepBean;
    }
    
    /**
     * Create or modify  the new host based on infos contained in the gen info step bean
     * @return whether to show the reset question or not
     * @throws ConsoleException if anything fails at model-level
     */
    public boolean createCurrentHost() throws ConsoleException {
        boolean resetWizard = false;   
        
        LogUtilities.logEntry(this, "createCurrentHost()", null);
        if(getCurrentHost() == null || getGenInfoStepBean().isNewHost()) {
            LogUtilities.log(this, "createCurrentHost()", "isNewHost=true");
            setCurrentHost(HostUtilities.createNewHostObject(getGenInfoStepBean().getHostNickname(), getGenInfoStepBean().getHostDescription(), getGenInfoStepBean().getSelectedHostType(), getEnterpriseAdvisor()));            
            // From here on the same wizard instance takes the modify path on later calls.
            getGenInfoStepBean().setNewHost(false);
        }
        else {
    	    LogUtilities.log(this, "createCurrentHost()", "isNewHost=false");
            //is it the same host type selected? if so, just modify the host name and description
            if(getGenInfoStepBean().getSelectedHostType().compareTo(getHostType()) == 0) {
                // The host is only modified, and the port data only remapped, when the nickname or
                // the description actually changed.
                if(getCurrentHost().getUserName().compareTo(getGenInfoStepBean().getHostNickname()) != 0 || getCurrentHost().getHostDescription().compareTo(getGenInfoStepBean().getHostDescription()) != 0) {
                    setCurrentHost(HostUtilities.modifyHost( currentHost, getGenInfoStepBean().getHostNickname(), getGenInfoStepBean().getHostDescription(), getEnterpriseAdvisor()));
                    // The host name is part of every port group identifier, so after a rename the
                    // stored WWPN keys and step beans must be remapped to the new identifiers.
                    updateHostPortsStepData();
                }
            }
            else {//host type has changed ==> start allover again, so clear the model...                
                LogUtilities.log(this, "createCurrentHost()", "host type has changed. clearing the model");
                HostUtilities.cancelUpdates(getEnterpriseAdvisor());
                resetWizard = true;
                // resetModel only puts the port quantity back to its default and flags the ESS
                // selection step for reset. Name step beans and stored WWPNs are left as they are.
                resetModel();
                //create a host of that type
                setCurrentHost(HostUtilities.createNewHostObject(getGenInfoStepBean().getHostNickname(), getGenInfoStepBean().getHostDescription(), getGenInfoStepBean().getSelectedHostType(), getEnterpriseAdvisor()));
                // getHostType() caches its bean from the first host it sees and would keep
                // returning the old type, so the bean is rebuilt here from the new host.
                hostType = new HostTypeBean(getCurrentHost().getHostType());
            }            
        }   
        
        return resetWizard;
        
    }
    
    /**
     * This method calls createHostSystem that forces a commit on all domains
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions
     */
    public void createHostSystem() throws ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "createHostSystem():" , null);
        // Commits the current host on all domains.
        HostUtilities.createHostSystem(getEssDomainManager(), currentHost, getEnterpriseAdvisor());          
        LogUtilities.logExit(this, "createHostSystem():", null);
    }
    
    
    /**
     * @param essId The NIESSID to create the params for
     * @return The params object to pass into the configure io ports wizard
     * @throws ConsoleException
     */
    public Hashtable createParamsForConfigureIOPorts(NIESSID essId)  throws ConsoleException {
        LogUtilities.logEntry(this, "createParamsForConfigureIOPorts()", null);        
        Hashtable params = new Hashtable();
        
		// A null ID is reported through throwError and never put into the map.
		if(essId != null) {
		    params.put("PARAMETER_ESS_ID", essId);
		}
		else {
		    LogUtilities.throwError(this, "createParamsForConfigureIOPorts():Null ess id received! ", new ConsoleException(ConsoleConstants.FATAL_ERROR));
		}
        LogUtilities.logExit(this, "createParamsForConfigureIOPorts()", null);
        return params;
    }
    /**
     * @param essId The id of the ess.
     * @return  The params definded for this volume groups thing
     * @throws ConsoleException 
     */
    public Hashtable createParamsForVolumeGroups(NIESSID essId) throws ConsoleException {
        LogUtilities.logEntry(this, "createParamsForVolumeGroups()", null);
        Hashtable params = new Hashtable();
        
        if(essId != null) {
            // A null ID is reported through throwError and never put into the map.
            params.put("CURRENT_SELECTIONS_USR.ESSID", essId);            
        }
        else {
            LogUtilities.throwError(this, "createParamsForVolumeGroups():Null ess id received! ", new ConsoleException(ConsoleConstants.FATAL_ERROR));
        }
        
        LogUtilities.logExit(this, "createParamsForVolumeGroups()", null);
        return params;
    }   
    
    /**
     * @param comboIdx The index of the combo models 
     * @return The HostPortNamesComboModelmodel
     * @throws ConsoleException
     */
    public HostPortNamesComboModel createPortNameComboModel(int comboIdx) throws ConsoleException {
        LogUtilities.logEntry(this, "createPortNameComboModel()", null);
        HostPortNamesComboModel comboModel = new HostPortNamesComboModel(getEssDomainManager(), comboIdx, null);
        LogUtilities.logExit(this, "createPortNameComboModel()", null);
        return comboModel;
        
    }   /**
     * @return
     * @throws ConsoleException
     */
    public StorageImagePortsTableModel createStorageImagePortsTableModel() throws ConsoleException {
        LogUtilities.logEntry(this, "createStorageImagePortsTableModel()", null);                
		StorageImagePortsTableModel storageImagePortsTableModel = new StorageImagePortsTableModel(getEssDomainManager(), true, null, getConsoleResource());        
        LogUtilities.logExit(this, "createStorageImagePortsTableModel()", null);            
        return storageImagePortsTableModel;
    }
    /**
     * Creates a new AvailVolumeGroupsComboModel combo model
     * @return the model
     * @throws ConsoleException
     */
    public AvailVolumeGroupsComboModel createVolumeGroupsComboModel() throws ConsoleException {
        LogUtilities.logEntry(this, "createVolumeGroupsComboModel()", null);
        AvailVolumeGroupsComboModel comboModel = new AvailVolumeGroupsComboModel(getEssDomainManager());
        comboModel.setConsoleResource(getConsoleResource());
        LogUtilities.logExit(this, "createVolumeGroupsComboModel()", null);       
        return comboModel;
    }
    
    /**
     * Filters all the available unknown wwpns and returns a Vector object whith those that can be
     * used - no duplicates or already used or others
     * @return the set of AVAILABLE to use wwpns
     * @throws ConsoleException in case anything failes at model level
     */
    public Vector filterAvailableWWPNS() throws ConsoleException {
        LogUtilities.logEntry(this, "filterAvailableWWPNS()", null);
        Vector unknownWWPNs = getUnknownWWPNs(getCurrentHost(), false);
        Vector filteredWWPNS = new Vector();
        Vector used;
        String wwpn = "";
        int idx;
        if(null != unknownWWPNs) {
            // The cached unknown list is cloned so the filtering below never changes it. It is not
            // re-queried here.
            filteredWWPNS = (Vector)unknownWWPNs.clone();
        }
        if(filteredWWPNS.size() > 0) {
            used = getUsedWWPNs();
            if(used.size() >0) {
                for(int i=0; i<used.size(); i++) {
                    wwpn = (String)used.get(i);
                    if(wwpn != null) {
                        // indexOf and removeElementAt take out only the first match. Any remaining
                        // copies are removed by the duplicate pass below.
                        if(filteredWWPNS.contains(wwpn)) {
                        	idx = filteredWWPNS.indexOf(wwpn);
                            LogUtilities.log(this, "filterAvailableWWPNS()", "unknown contains " + wwpn + "  indx=" + idx);
                            filteredWWPNS.removeElementAt(idx);                        
                        }
                    }
                    else {
                        LogUtilities.log(this, "filterAvailableWWPNS()", "null wwpn on position " + i + "  removing it...");
                        // This removes the null from the cached usedWWPNs vector itself, not from
                        // a copy.
                        used.removeElementAt(i);
                    }
                }
            }
            
            //also drop the wwpns already selected by the user
            Vector userSelected = getUserSelectedWWPNs(null);
            if(userSelected.size() >0) {
                for(int i=0; i<userSelected.size(); i++) {
                    wwpn = (String)userSelected.get(i);
                    if(wwpn != null) {
                        if(filteredWWPNS.contains(wwpn)) {
                        	idx = filteredWWPNS.indexOf(wwpn);
                            LogUtilities.log(this, "filterAvailableWWPNS()", "unknown contains " + wwpn + "  indx=" + idx);
                            filteredWWPNS.removeElementAt(idx);                        
                        }
                    }
                    else {
                        LogUtilities.log(this, "filterAvailableWWPNS()", "null wwpn on user selected position " + i);
                    }
                }
            }
            
            if(filteredWWPNS.size() > 0) {
                //get rid of any duplicates too...
                for(int y=0; y<filteredWWPNS.size(); y++) {
                	for(int z=y+1; z<filteredWWPNS.size(); z++) {
                	    // Matching is by exact string. The used list is zero-padded to 16
                	    // characters and user choices are lower-cased, so entries in another form
                	    // are not filtered.
                	    if((((String)filteredWWPNS.get(y)).compareTo((String)filteredWWPNS.get(z))) == 0) {
                	        LogUtilities.log(this, "filterAvailableWWPNS(): found duplicates for idx " + y + " and " + z, null);
                	        filteredWWPNS.removeElementAt(z);
                	        LogUtilities.log(this, "REmoved duplicate at " + z, ". Size is now=" + filteredWWPNS.size());
                	        //recheck the element that moved into position z
                	        z--;
                	    }
                 	}
                }
            }
            
        }
        
        LogUtilities.logExit(this, "filterAvailableWWPNS()", "size=" + filteredWWPNS.size());
        return filteredWWPNS;
    }
    
    
    /**
     * @param selectedAttachID the id of the hostport group
     * @return the corresponding NIEnterpriseHostPortGroup
     */
    public NIEnterpriseHostPortGroup findEnterpriseHostPort(String  selectedAttachID) throws ConsoleException {
        LogUtilities.log(this, "findEnterpriseHostPort()", null);
        return HostUtilities.findEnterpriseHostPort(getCurrentHost(), selectedAttachID);
    }
    
    
    /**
     * Checks if the parameter is a valid ZSeries or PCISCSI WWPN
     * @param wwpn The string to check
     * @return Whether it is a valid WWPN or not
     */
    public boolean parseWWPN(String wwpn) {
        LogUtilities.logEntry(this, "validateWWPN()", "wwpn=" + wwpn);
        //1.make sure it has the correct length -In the case of SCSI or ZSeries there are no "-"
        if(wwpn == null) {
            LogUtilities.log(this, "validateWWPN()", "NULL wwnp! returning false...");
            return false;
        }
        if(wwpn.indexOf('-') >= 0) {
            LogUtilities.log(this, "validateWWPN", "wwpn contains the - char. returning false..");
            return false;
        }
        if(wwpn.length() != 16) {
            LogUtilities.log(this, "validateWWPN()", "wwpn length is not 16. returning false...");
            return false;
        }
        boolean result = true;
        String firstPart = wwpn.substring(0, (wwpn.length() < 8) ? wwpn.length() : 8 );
        firstPart = firstPart.trim();
        String secondPart = null;
        
        LogUtilities.log(this, "validateWWPN()", "firstPart=" + firstPart);
        if(wwpn.length() > 8) {
            secondPart = wwpn.substring(8, wwpn.length());
            secondPart = secondPart.trim();
            LogUtilities.log(this, "validateWWPN()", "secondPart=" + secondPart);
        }  
        try {
            // Both parts are read as hexadecimal. The parsed values are only used to detect
            // invalid characters.
            long number = Long.parseLong(firstPart, HEX_RADIX);
            if(secondPart != null) {
                number = Long.parseLong(secondPart, HEX_RADIX);
            }
        }
        catch (NumberFormatException exc)
        {
            LogUtilities.log(this, "validate() - hexa", "Caught a NumberFormatException!!" + exc);
            result = false;
        }
        LogUtilities.logExit(this, "validateWWPN()", "result=" + result);
        return result;
        
    }
    
    
    
    /**
     *  Populates the model using the existing input data.
     * @throws ConsoleException
     *  
     */
    public void populate(Hashtable params) throws ConsoleException {
        LogUtilities.logEntry(this, "populate()", null);
                
        // Only the parameters of the first call are kept.
        if(null == getInitParams()) {
            setInitParams(params);
        }
        
        // Any earlier call to getEnterpriseAdvisor() creates the advisor, and with it this early
        // return. Many getters in this class make that call, such as the defined ports table, the
        // selected ESS list and the unknown WWPN query. If one of them runs before the first
        // populate, the domain selection and the host loading below are skipped for good.
        if(enterpriseAdvisor != null) {
            return;
        }
        // Empty parameters select all domains, stored as null domain IDs. Non-empty parameters
        // without domain IDs leave the previous selection in place.
        if (params.isEmpty()) {
            LogUtilities.logEntry(this, "populate()", "All storage plexes");
            setDomainIDs(null);
        } else {
            LogUtilities.logEntry(this, "populate()",
                    "Selected storage plex");
            Vector	domains = (Vector) params.get("ESS_DOMAIN_ID");
            if(domains != null && !domains.isEmpty()) {
                setDomainIDs((EssDomainID[])domains.toArray(new EssDomainID[domains.size()]));
            }
        }
        
        try {
            HostUtilities.getAllHosts(getEssDomainManager(),getSelectedDomainIDs(), getEnterpriseAdvisor(), false, true);
        }
        catch(ConsoleException e) {
            // The advisor already exists at this point, so after this exception a second populate
            // call returns early instead of retrying the host load.
            LogUtilities.logError(this, "CreateHostModel(): Exception in initalizing the Enteprise Advisor! ", e);
            throw e;
        }
        
		//this is safer than to have the resource never released
        HostUtilities.removeEventListener(getEssDomainManager(), getHostPortEventListener());
        	HostUtilities.addEventListener(getEssDomainManager(), getHostPortEventListener());
        
        LogUtilities.logExit(this, "populate()", null);
    }
    
    /**
     * @throws ConsoleException
     */
    public void populateVerificationTable() throws ConsoleException {
        LogUtilities.logEntry(this, "populateVerificationTable()", null);
        // Without a current host the table is left untouched.
        if(getCurrentHost()!= null) {
            LogUtilities.log(this, "populateVerificationTable() host="+getCurrentHost().getUserName() + "  type="+getCurrentHost().getHostType().getHostType(), null);
            String hostName = getCurrentHost().getUserName();            
            String hostType = getHostType().getLocalizedDescription(getConsoleResource());
            String storageImageQty = getCurrentHost().getAttachedImageCount() + "";
            Vector hostPortGroups = getCurrentHost().getPortGroups();
            String identifiers = "";
            for (int idx=0; idx < hostPortGroups.size(); idx++) {
                // Each identifier ends with a newline, so two groups give "id1\nid2\n". With no
                // groups the localized "none" label is shown.
                identifiers = identifiers + ((NIEnterpriseHostPortGroup)hostPortGroups.get(idx)).getIdentifier() + "\n";
            }
            if(identifiers.trim().compareTo("") == 0) {
                identifiers = getConsoleResource().getString("LAB_HOST_ATTACH_TYPE_NONE");
            }
            getVerificationStepBean().getVerificationTable().setTableData(hostName, hostType, identifiers, storageImageQty);
        }          
        LogUtilities.logExit(this, "populateVerificationTable()", null);
    }
    
    /**
     * Releases the resources used by this object:
     * <ul><li>enterprise event listener
     */
    public void releaseResources() {
        LogUtilities.log(this, "releaseResources()", null);
        // A failed removal is only logged, so releasing always completes without throwing.
        try {
            HostUtilities.removeEventListener(getEssDomainManager(), getHostPortEventListener());
        } catch (ConsoleException exc) {
            LogUtilities.log(this, "releaseResources()", "ERROR: Caught Console Exception =" + exc);
        }
    }
    /**
     * @param hostPortGroup - The host port group to remove
     * @throws ConsoleException
     */
    public void removeHostPortGroup(NIEnterpriseHostPortGroup hostPortGroup)  throws ConsoleException{
        LogUtilities.logEntry(this, "removeHostPortGroup()", null);
        List wwpnsToDelete = hostPortGroup.getWWPNs();
        String wwpn = null;
        // The group's WWPNs are freed in the cached used list before the group is removed, so
        // filterAvailableWWPNS offers them again. Only the first occurrence of each is removed.
        if(!wwpnsToDelete.isEmpty()) {
            for(int idx=0 ; idx < wwpnsToDelete.size(); idx++) {
                wwpn = (String)wwpnsToDelete.get(idx);
                if(getUsedWWPNs().contains(wwpn)) {
                    getUsedWWPNs().remove(wwpn);
                }
            }
        }
		HostUtilities.removeHostPortGroup(getCurrentHost(), hostPortGroup, getEnterpriseAdvisor());
        LogUtilities.logExit(this, "removeHostPortGroup()", null);
    }
    
    /**
     * Reset the data from the wwpnumbers page such that new values can be entered
     * @throws ConsoleException If anything fails at model level
     */
    public void resetHostPortsStepData() throws ConsoleException {
        LogUtilities.logEntry(this, "resetHostPortsStepData()", null);
        // Only the port quantity is reset. Stored WWPNs and name step beans are kept.
        getHostPortsStepBean().setQuantity(DEFAULT_HOST_PORTS_QUANTITY);
        LogUtilities.logExit(this, "resetHostPortsStepData()", null);
    }
    
    /**
     * Reset the data from the ESS selection step
     * @throws ConsoleException If anything fails at model level
     */
    public void resetSelectEssStepData() throws ConsoleException {
        LogUtilities.logEntry(this, "resetSelectedESSsList()", null);
        // Only flags the ESS selection step. The selected list itself is not changed here.
        getSelectEssStepBean().setReset(true);
        LogUtilities.logExit(this, "resetSelectEssStepData()", null);
    }
    /**
     * Detaches the current host from the given storage image
     * @param imageID
     * @throws ConsoleException
     */
    public void unattachHostFromImage(NIESSID imageID) throws ConsoleException {
        LogUtilities.logEntry(this, "unattachHostFromImage()", null);
	    HostUtilities.unattachHostFromImage(getCurrentHost(), imageID, getEnterpriseAdvisor());
        LogUtilities.logExit(this, "unattachHostFromImage()", null);
    }
    
    /**
     * Updates the enterprise data for the Ports&WWPNS steps. This step saves 
     * existing data indexed at a certain key. As the host port identifiers change, the key have to be renewed. 
     * This methos get all the stored data for the old HostPortGroups and associates it to the new
     * HPGs obtained from the host. 
     * @throws ConsoleException Id anything fails at model level
     */
    public void updateHostPortsStepData() throws ConsoleException {
        LogUtilities.logEntry(this, "updateHostPortsStepData()", null);        
        Vector entHPGVector = (Vector)getCurrentHost().getPortGroups().clone(); 
        int subStepIdx;
        CrModHostPortNameStepBean stepBean;
        NIEnterpriseHostPortGroup crtHPG;
        String oldKey;
        String oldAttachmentNoHostName;
        Vector wwpnValues = null;
        
        // Name step beans are paired with the host's port groups by position. The loop runs once
        // per port group, so there must be at least as many step beans as port groups.
        for (subStepIdx = 0; subStepIdx < entHPGVector.size(); subStepIdx++) {
			stepBean = (CrModHostPortNameStepBean) getHostPortNamesStepBeans().get(subStepIdx);
            crtHPG = null;
            oldKey = stepBean.getAttachmentIdentifier().getHostAttachment();
            oldAttachmentNoHostName = removeHostNameFromIdentifier(oldKey);
            
            //now find this old one in the new REalTime inventory 
            for(int indx=0; indx<entHPGVector.size(); indx++) {
                crtHPG = (NIEnterpriseHostPortGroup)entHPGVector.get(indx);
                // Renaming a host changes the host name prefix of every port group identifier.
                // Matching on the part after the host name pairs the old group with its renamed
                // one, for example "old|x" with "new|x".
                if(oldAttachmentNoHostName.compareTo(removeHostNameFromIdentifier(crtHPG.getIdentifier())) == 0) {
                    LogUtilities.log(this, "updateHostPortsStepData()", "found " + crtHPG );
                    //found it! exit the loop happily
                    break;
                }
                crtHPG = null;
            }
            if(crtHPG != null) {
                //remap the key
                if(getHostPortNames().containsKey(oldKey)) {
                    // The WWPN vector is moved under the new identifier so the names entered so
                    // far survive the rename. Without this, addHostPortWWPNs and
                    // validateWWPNValues would no longer find the group's key.
                    wwpnValues = (Vector) getHostPortNames().get(oldKey);
                    getHostPortNames().remove(oldKey);
                    getHostPortNames().put(crtHPG.getIdentifier(), wwpnValues);
	        	}
                //set the new HPG object
                stepBean.setHostPortGroup(crtHPG);      
                //remap the identifier
                stepBean.getAttachmentIdentifier().setHostAttachment(crtHPG.getIdentifier());
                String[] inserts = new String[1];
                inserts[0] = stepBean.getAttachmentIdentifier().getHostAttachment();
                // The label text carries the group's new identifier.
                if(subStepIdx == 0 ) {//label for the first wwpn step bean
                    stepBean.setComboLabel(getConsoleResource().getString("LAB_CREATE_HS_WWPN_LABEL", inserts));	        	    
                }
                else {
                    // Every bean except index 0 gets the "continued" label.
                    stepBean.setComboLabel(getConsoleResource().getString("LAB_CREATE_HS_WWPN_CONTIUNED_LABEL", inserts));	        	    	        	    
                }
            }
            else {
                LogUtilities.log(this, "updateHostPortsStepData()", "ERROR: Could not find new HPG corresponding to oldKey=" + oldKey);
            }            
        }        
     		LogUtilities.logExit(this, "updateHostPortsStepData()", null);
    }
    /**
     * After all the ports have been defined, this method validates  the 
     * wwpns for uniqueness
     * @param bean the setp bean for the current host port group
     * @return The result wrapped in a vector. If the vector is empty then we are fine. 
     * Otherwise the vector will contain the numbers of the port groups that hold duplicates
     * @throws ConsoleException
     */
    public Vector validateWWPNValues(CrModHostPortNameStepBean bean) throws ConsoleException {
        LogUtilities.logEntry(this, "validateWWPNValues()", null);
        Vector result = new Vector();
        String[] names = new String[bean.getNumberOfWWPNS()];
        int idx, i, j;
        String hostPortIdent;
        Vector wwpnVector;
        
        // mode 2 is the simulated mode
        if(getMode() != 2)
        {
    	    // Outside simulated mode the names come from the combo selections. The first port
    	    // without a selection ends the validation and is reported alone.
    	    for(idx=0; idx<bean.getNumberOfWWPNS(); idx++) {
    	        names[idx] = bean.getPortNameComboModel(idx).getSelectedWWPN();
    	        if(names[idx] == null) {
    	            LogUtilities.log(this, "validateWWPNValues()", "!! NULL wwpn at idx=" + idx);
    	            // Reported numbers are 1-based port numbers: idx + 1 + startPortID. For
    	            // example start 4 and idx 0 gives "5".
    	            result.add(String.valueOf(idx+1+bean.getStartPortID()));
    	            return result;
    	        }        
    	    }
        }
        else
        {
		    names = bean.getPortNamesStrings();
        }
	    //FIRST criteria: the alg here will go through the bean names and see if dups 
	    //exists in the freshly created vector
	    for(i=0; i< bean.getNumberOfWWPNS(); i++) {
	        for(j=i+1; j< bean.getNumberOfWWPNS(); j++) {
	            if(names[i].compareTo(names[j]) == 0) {
	                if(!result.contains(String.valueOf(i+1+bean.getStartPortID()))) {
	                    result.add(String.valueOf(i+1+bean.getStartPortID()));                
	            	}
	                if(!result.contains(String.valueOf(j+1+bean.getStartPortID()))) {
	                    result.add(String.valueOf(j+1+bean.getStartPortID()));                
	            	}
                    // Stops the inner loop once a duplicate of position i is found. Both ports are
                    // still recorded, each only once.
                    j= bean.getNumberOfWWPNS();    
		        }       
	        }
	    }
     
        hostPortIdent = bean.getHostPortGroup().getIdentifier();
        LogUtilities.log(this, "validateWWPNValues()", "Host port identifier=" + hostPortIdent);
        //SECOND criteria: compare names with the rest of the model...
        if(getHostPortNames().containsKey(hostPortIdent)) {
            wwpnVector = (Vector)getHostPortNames().get(hostPortIdent);
            for(i=0; i<bean.getNumberOfWWPNS(); i++) {
    	        for(j=0; j<wwpnVector.size(); j++) {
                    //if the wwpns of the vector coincide with the ones that will be set off shortly,
                    //it is ok to have some redundancy...same values...go ahead
                    if((j<bean.getStartPortID()) || (j>= bean.getStartPortID() + bean.getNumberOfWWPNS())) {
				        if(names[i].compareTo((String)wwpnVector.get(j)) == 0) {//hey, the value we are trying to set in the port object is set somewhere else
                            LogUtilities.log(this, "validateWWPNSValues(): the value " + names[i] + " is already selected for port nbr " + j, null);                        
				            if(!result.contains(String.valueOf(i+1+bean.getStartPortID()))) {
            			        result.add(String.valueOf(i+1+bean.getStartPortID()));                
            		        }
            		    }
				    }
                }
            }
        }
        else {
		     // The group's key is created by addHostPortNamesStepBean, so the bean must have been
		     // registered first.
		     LogUtilities.throwError(this, "validateWWPNValues():cannot find host port group in the Hashtable! " + hostPortIdent, new ConsoleException(ConsoleConstants.FATAL_ERROR));	    
        }
		//THIRD criteria: compare against that there aren't another device using these names
        
        Vector alreadyUsedWWPNs = (Vector)getUsedWWPNs().clone();
        alreadyUsedWWPNs.addAll(getUserSelectedWWPNs(hostPortIdent));        
        for(int d=0; d<names.length; d++) {
	    if(alreadyUsedWWPNs.contains(names[d])) {
            LogUtilities.log(this, "validateWWPNSValues()", "wwpn " + names[d] + " is already USED!!");
	                if(!result.contains(String.valueOf(d+1+bean.getStartPortID()))) {
            			        result.add(String.valueOf(d+1+bean.getStartPortID()));                
	                }
            }
        }
        LogUtilities.logExit(this, "validateWWPNValues()", "result duplicates=" + result.size());
        return result;
    }    
    
    /**
     * @param initParams
     */
    protected void setInitParams(Hashtable initParams) {
        this.initParams = initParams;
    }    
    /**
     * @return
     * @throws ConsoleException
     */
    protected Hashtable getInitParams() throws ConsoleException{
        return initParams;
    }
    
    /**
     * @return
     */
    private HostPortEventListener getHostPortEventListener() {
        LogUtilities.logEntry(this, "getHostPortEventListener()",null);
        // One listener per model, so the remove and add calls in populate and releaseResources
        // always refer to the same object.
        if(hostEventListener == null) {
            hostEventListener = new HostPortEventListener();
        }
        LogUtilities.logExit(this, "getHostPortEventListener()",null);
        return hostEventListener;
    }
    
    /**
     * Removes the host name from the identifier, leaving only the part starting at the "|"
     * @param oldKey The old hostport identifier with host attached
     * @return the shortened string, without host name
     */
    private String removeHostNameFromIdentifier(String oldKey) {
        String result = oldKey.toString();
        LogUtilities.logEntry(this, "removeHostNameFromIdentifier()","oldKey=" +oldKey);
        //the name is the first string delimited by |, which we want to get rid of
        int idx = result.indexOf("|");        
        // The kept part starts with the bar itself, so "hostA|x" becomes "|x". Two identifiers
        // that differ only in their host name part therefore compare equal. The key is expected to
        // contain a '|'.
        result = result.substring(idx, result.length());
        LogUtilities.logExit(this, "removeHostNameFromIdentifier()","result=" + result);
        return result;
    }
    
    /**
     * This method resets the data of the host ports step and of the ESS selection step
     * @throws ConsoleException
     */

    private void resetModel() throws ConsoleException {
        // Resets the host ports step and the ESS selection step.
        LogUtilities.logEntry(this, "resetModel()", null);
        resetHostPortsStepData();
        resetSelectEssStepData();
        LogUtilities.logExit(this, "resetModel()", null);
    }
    
    
    /**
     * Listens for created and deleted SCSI host ports.
     */    
    private class HostPortEventListener implements NISCSIHostPortCreatedEventListener, NISCSIHostPortDeletedEventListener {
        /**
         * Keeps the list of used wwpns in sync with the created and deleted
         * SCSI host ports.
         * 
         * @param event
         *                The event object.
         */
        public synchronized void process(NIEvent event) {
            // Adds a created SCSI port's WWPN to the used list and removes a deleted one. Both
            // event types are handled in this one synchronized method, so two events are never
            // applied to the list at once.
            LogUtilities.logEntry(this, "process()", "HOST event = " + event);     
            NISCSIHostPort hostPort = null;
            try {
                if(event instanceof NISCSIHostPortCreatedEventImpl) {
                    hostPort = ((NISCSIHostPortCreatedEventImpl)event).getResourceID();   
                    if(hostPort == null) {
                        LogUtilities.log(this, "process()", "NULL scsi host port in event!! Exiting.");
                        return;
                    }
                    // Long.toHexString drops leading zeroes, so the value is padded to 16
                    // characters to match getUsedWWPNs. For example 0x1234 becomes
                    // "0000000000001234". A negative long already gives 16 characters.
                    String crtWWPN = Long.toHexString(hostPort.getWWPN());
		            // left-pad with zeroes to 16 characters
		            if(crtWWPN.length() < 16) {
		                String zeroes = "";
		                for(int z=0; z<16-crtWWPN.length(); z++) {
		                    zeroes += "0";
		                }
		                crtWWPN = zeroes + crtWWPN;
		            }
		            // Added only when absent, so a repeated create event does not duplicate the
		            // entry.
		            if(!getUsedWWPNs().contains(crtWWPN)) {
                        getUsedWWPNs().add(crtWWPN);            
		            }
		            else {
		            	LogUtilities.log(this, "process()", "WEIRD: usedWWPNs already contains wwpn =" + crtWWPN);
                    }       
                }
                else if(event instanceof NISCSIHostPortDeletedEventImpl) {
                    hostPort = ((NISCSIHostPortDeletedEventImpl)event).getResourceID();                   
                    if(hostPort == null) {
                        LogUtilities.log(this, "process()", "NULL scsi host port in event!! Exiting.");
                        return;
                    }
                    String crtWWPN = Long.toHexString(hostPort.getWWPN());
		            // left-pad with zeroes to 16 characters
		            if(crtWWPN.length() < 16) {
		                String zeroes = "";
		                for(int z=0; z<16-crtWWPN.length(); z++) {
		                    zeroes += "0";
		                }
		                crtWWPN = zeroes + crtWWPN;
		            }
		            // Vector.remove(Object) drops only the first matching entry.
		            if(getUsedWWPNs().contains(crtWWPN)) {
                    	getUsedWWPNs().remove(crtWWPN);            
			    	}
			        else {
			            LogUtilities.log(this, "process()", "WEIRD: usedWWPNs did not have wwpn =" + crtWWPN + " ...cannot remove it.");
			        }                    
                }
            } catch (ConsoleException cex) {
                LogUtilities.log(this, "process()", "Caught console exception: " + cex.toString());
            }
            LogUtilities.logExit(this, "process()",null);
        }
    }
}

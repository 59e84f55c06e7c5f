/*
 * Holds the identity, settings and reported status of one NIESS resource as a plain data object
 * behind the NIESS interface. Every constructor except the no-argument one funnels down to the
 * widest constructor, which assigns all fields; the shorter constructors fill the gaps with fixed
 * defaults. Each setter except setID first passes its own method name to the inherited
 * addChangedMethod and then stores the value, while constructors set fields directly and record
 * nothing. Getters and toString only read the fields, and toString relies on a private helper to
 * expand the two-level arrays.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIESSState;

public class NIESSImpl extends NIResourceImpl implements NIESS {

    private static final long serialVersionUID = 0x00000001;

    /**
     * Assigned only by the widest constructor and by setID, and exposed by getID as the more
     * general NIResourceID type.
     */
    protected NIESSID id;
    protected String userName;
    protected String userDescription;
    protected boolean limitEssNetCS;
    protected boolean essNetCSEnabled;
    protected NIVolumeGroupID allowedEssNetCS;
    protected NIESSState requestedState;
    protected NIESSState state;
    protected String model;
    protected String iSeriesSN;
    /**
     * nvsMemory, cacheMemory and processorMemory have no setters here, so they keep their
     * constructor values; the 9-argument constructor leaves all three at 0.
     */
    protected int nvsMemory;
    protected int cacheMemory;
    protected int processorMemory;
    /**
     * The four encryption fields are private, so unlike the protected fields, subclasses reach
     * them only through the getters, and none of them has a setter.
     */
    private int numEncryptionGroupsSupported;
    /**
     * Both arrays and the PKR tables are stored as passed and returned as is, with no copy, so a
     * caller's later changes to an array show through this object.
     */
    private int[] encryptionGroupsStates;
    private String encryptionGroupsLastSuccessfulPKR[][];
    private String encryptionGroupsLastFailedPKR[][];
    protected boolean isHostPrecheckEnabled;
    /**
     * These initializers only matter for the no-argument constructor, because every other
     * constructor overwrites these fields; the 9- and 12-argument paths set
     * ioPriorityManagementMode to 1, not 0.
     */
    protected int smartTierMonitoringMode = 0;
    protected int smartTierMode = 0;
    protected int ioPriorityManagementMode = 0;
    protected int tritonMode = 0;
    protected int etMirrorCoordinationMode = 0;
    protected String bundle;
    protected int ssdRaid10ArraySwitchStatus = 0;
    protected int nearlineRaid10ArraySwitchStatus = 0;
    protected int ssdRaid6ArraySwitchStatus = 0;
    
    
    /**
     * Delegates with zero NVS, cache and processor memory, so it ends with the same defaults as
     * the 12-argument constructor.
     */
    public NIESSImpl(NIESSID id, String userName, String userDescription,
            boolean limitEssNetCS, boolean essNetCSEnabled,
            NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
            NIESSState state, String model) {
        this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled,
             allowedEssNetCS, requestedState, state, model, 0, 0, 0);
    }
    
    /**
     * Fills the remaining arguments in parameter order: no encryption groups (count 0, states
     * null), host precheck off, smartTierMode 0, smartTierMonitoringMode 0,
     * ioPriorityManagementMode 1, tritonMode 0, etMirrorCoordinationMode 0, bundle null and all
     * three array switch statuses 0.
     */
    public NIESSImpl(NIESSID id, String userName, String userDescription, 
    		boolean limitEssNetCS, boolean essNetCSEnabled,
            NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
            NIESSState state, String model, int nvsMemory, int cacheMemory,
            int processorMemory) {
    	this(id, userName, userDescription,  limitEssNetCS, essNetCSEnabled,
        	 allowedEssNetCS, requestedState, state, model, nvsMemory, cacheMemory,
        	 processorMemory, 0, null, false, 0, 0, 1, 0, 0, null, 0, 0, 0);
    }
    
    /**
     * Passes null for both PKR tables, which toString then prints as empty braces; iSeriesSN stays
     * null because only the 27-argument constructor sets it.
     */
    public NIESSImpl(NIESSID id, String userName, String userDescription, boolean limitEssNetCS,
            boolean essNetCSEnabled, NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
            NIESSState state, String model, int nvsMemory, int cacheMemory, int processorMemory, int numEncryptionGroupsSupported, 
            int[] encryptionGroupsStates, boolean isHostPrecheckEnabled, int smartTierMode, int smartTierMonitoringMode, 
            int ioPriorityManagementMode, int tritonMode, int etMirrorCoordinationMode, String bundle, 
            int ssdRaid10ArraySwitchStatus, int nearlineRaid10ArraySwitchStatus, int ssdRaid6ArraySwitchStatus) {
    	this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS, requestedState, 
    			             state, model, nvsMemory, cacheMemory ,processorMemory , numEncryptionGroupsSupported, 
    			             encryptionGroupsStates, isHostPrecheckEnabled, smartTierMode, smartTierMonitoringMode,
    			             ioPriorityManagementMode, tritonMode, etMirrorCoordinationMode, bundle, 
    			             ssdRaid10ArraySwitchStatus, nearlineRaid10ArraySwitchStatus, ssdRaid6ArraySwitchStatus,
    			             (String[][])null, (String[][])null);    	
    }
    
    /**
     * This is the only constructor that takes iSeriesSN, and it assigns it after delegating
     * because the this(...) call must be the first statement.
     */
    public NIESSImpl(NIESSID id, String userName, String userDescription, boolean limitEssNetCS,
            boolean essNetCSEnabled, NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
            NIESSState state, String model, int nvsMemory, int cacheMemory, int processorMemory, int numEncryptionGroupsSupported, 
            int[] encryptionGroupsStates, boolean isHostPrecheckEnabled, int smartTierMode, int smartTierMonitoringMode, 
            int ioPriorityManagementMode, int tritonMode, int etMirrorCoordinationMode, String bundle,
            int ssdRaid10ArraySwitchStatus, int nearlineRaid10ArraySwitchStatus, int ssdRaid6ArraySwitchStatus,
            String[][] encryptionGroupsLastSuccessfulPKR, String[][] encryptionGroupsLastFailedPKR, String iSeriesSN) {
    	this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS, requestedState, 
	             state, model, nvsMemory, cacheMemory ,processorMemory , numEncryptionGroupsSupported, 
	             encryptionGroupsStates, isHostPrecheckEnabled, smartTierMode, smartTierMonitoringMode,
	             ioPriorityManagementMode, tritonMode, etMirrorCoordinationMode, bundle, 
	             ssdRaid10ArraySwitchStatus, nearlineRaid10ArraySwitchStatus, ssdRaid6ArraySwitchStatus,
	             encryptionGroupsLastSuccessfulPKR, encryptionGroupsLastFailedPKR);
    	this.iSeriesSN = iSeriesSN;
    }
    
    /**
     * Widest constructor and the end of every delegation chain. It assigns each field straight
     * from its argument with no checks, so nulls and any int values are kept exactly as given, and
     * it never calls addChangedMethod.
     */
    public NIESSImpl(NIESSID id, String userName, String userDescription, boolean limitEssNetCS,
            boolean essNetCSEnabled, NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
            NIESSState state, String model, int nvsMemory, int cacheMemory, int processorMemory,
            int numEncryptionGroupsSupported, int[] encryptionGroupsStates, boolean isHostPrecheckEnabled, 
            int smartTierMode, int smartTierMonitoringMode, 
            int ioPriorityManagementMode, int tritonMode, int etMirrorCoordinationMode, String bundle, 
            int ssdRaid10ArraySwitchStatus, int nearlineRaid10ArraySwitchStatus, int ssdRaid6ArraySwitchStatus,
            String[][] encryptionGroupsLastSuccessfulPKR, String[][] encryptionGroupsLastFailedPKR) {
        this.id = id;
        this.userName = userName;
        this.userDescription = userDescription;
        this.limitEssNetCS = limitEssNetCS;
        this.essNetCSEnabled = essNetCSEnabled;
        this.allowedEssNetCS = allowedEssNetCS;
        this.requestedState = requestedState;
        this.state = state;
        this.model = model;
        this.nvsMemory = nvsMemory;
        this.cacheMemory = cacheMemory;
        this.processorMemory = processorMemory;
        this.numEncryptionGroupsSupported = numEncryptionGroupsSupported;
        this.encryptionGroupsStates = encryptionGroupsStates;
        this.isHostPrecheckEnabled = isHostPrecheckEnabled;
        this.smartTierMode = smartTierMode;
        this.smartTierMonitoringMode = smartTierMonitoringMode;
        this.ioPriorityManagementMode = ioPriorityManagementMode;
        this.tritonMode = tritonMode;
        this.etMirrorCoordinationMode = etMirrorCoordinationMode;
        this.bundle = bundle;
        this.ssdRaid10ArraySwitchStatus = ssdRaid10ArraySwitchStatus;
        this.nearlineRaid10ArraySwitchStatus = nearlineRaid10ArraySwitchStatus;
        this.ssdRaid6ArraySwitchStatus = ssdRaid6ArraySwitchStatus;
        this.encryptionGroupsLastSuccessfulPKR = encryptionGroupsLastSuccessfulPKR;
        this.encryptionGroupsLastFailedPKR = encryptionGroupsLastFailedPKR;
    }

    /**
     * Leaves reference fields null, booleans false and ints 0, including ioPriorityManagementMode.
     */
    public NIESSImpl() {
        super();
    }

    public NIResourceID getID() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public boolean isEssNetCSEnabled() {
        return essNetCSEnabled;
    }

    public boolean isLimitEssNetCS() {
        return limitEssNetCS;
    }

    public NIVolumeGroupID getAllowedEssNetCS() {
        return allowedEssNetCS;
    }

    public NIESSState getRequestedState() {
        return requestedState;
    }

    public NIESSState getState() {
        return state;
    }

    /**
     * Unlike the other setters, this one records no change. The cast throws ClassCastException for
     * an NIResourceID that is not an NIESSID, while null passes through.
     */
    public void setID(NIResourceID id) {
        this.id = (NIESSID)id;
    }

    public void setUserName(String userName) {
        // The name is recorded before the field is stored, and it is recorded even when the new
        // value equals the old one; the other setters follow the same order.
        addChangedMethod("setUserName");
        this.userName = userName;
    }

    public void setUserDescription(String userDesc) {
        addChangedMethod("setUserDescription");
        this.userDescription = userDesc;
    }

    public void setEssNetCSEnabled(boolean enabled) {
        addChangedMethod("setEssNetCSEnabled");
        this.essNetCSEnabled = enabled;
    }

    public void setLimitEssNetCS(boolean limited) {
        addChangedMethod("setLimitEssNetCS");
        this.limitEssNetCS = limited;
    }

    public void setAllowedEssNetCS(NIVolumeGroupID group) {
        addChangedMethod("setAllowedEssNetCS");
        this.allowedEssNetCS = group;
    }

    public void setRequestedState(NIESSState requestedState) {
        addChangedMethod("setRequestedState");
        this.requestedState = requestedState;
    }

    public void setState(NIESSState state) {
        addChangedMethod("setState");
        this.state = state;
    }

    public void setSmartTierMode(int mode){
        addChangedMethod("setSmartTierMode");
        this.smartTierMode = mode;
    }
    
    public void setSmartTierMonitoringMode(int mode){
        addChangedMethod("setSmartTierMonitoringMode");
        this.smartTierMonitoringMode = mode;
    }
    
    public void setIoPriorityManagementMode(int mode){
        addChangedMethod("setIoPriorityManagementMode");
        this.ioPriorityManagementMode = mode;
    }
    
    public void setTritonMode(int mode){
        addChangedMethod("setTritonMode");
        this.tritonMode = mode;
    }
    
    /**
     * The recorded string is this method's name, not the field name etMirrorCoordinationMode.
     */
    public void setMirrorCoordinationMode(int mode) {
        addChangedMethod("setMirrorCoordinationMode");
        this.etMirrorCoordinationMode = mode;
    }
    
    public String getModel() {
        return model;
    }

    /**
     * Returns null unless the value came from the 27-argument constructor or from
     * setiSeriesSerialNumber.
     */
    public String getiSeriesSerialNumber() {
		return iSeriesSN;
	}
    
    public void setiSeriesSerialNumber(String serialNumber) {
    	addChangedMethod("setiSeriesSerialNumber");
    	this.iSeriesSN = serialNumber;
	}
    
    public int getNVSMemory() {
        return nvsMemory;
    }
    
    public int getCacheMemory() {
        return cacheMemory;
    }
 
    public int getProcessorMemory() {
        return processorMemory;
    }
    
    public int getNumberOfEncryptionGroupsSupported() {
        return numEncryptionGroupsSupported;
    }
    
    /**
     * Returns the stored array itself, or null when the object came from a constructor that
     * supplied none.
     */
    public int[] getEncryptionGroupStates() {
        return encryptionGroupsStates;
    }
    
   public String[][] getEncryptionGroupsLastSuccessfulPKR(){
	   return encryptionGroupsLastSuccessfulPKR;
   }
   
   public String[][] getEncryptionGroupsLastFailedPKR(){
	   return encryptionGroupsLastFailedPKR;
   }
   
    public boolean isHostPrecheckEnabled() {
        return isHostPrecheckEnabled;
    }

    public int getSmartTierMode(){
        return smartTierMode;
    }

    public int getSmartTierMonitoringMode(){
        return smartTierMonitoringMode;
    }
    
    public int getIoPriorityManagementMode(){
        return ioPriorityManagementMode;
    }
    
    public int getTritonMode(){
        return tritonMode;
    }
    
    public int getMirrorCoordinationMode() {
        return etMirrorCoordinationMode;
    }
    
    /**
     * Returns the bundle field, which is null unless a constructor taking 24 or more arguments
     * supplied it.
     */
    public String getBundleVersion() {
        return bundle;
    }
    
    public int getSSDRaid10ArraySwitchStatus() {
        return ssdRaid10ArraySwitchStatus;
    }
    
    public int getNearlineRaid10ArraySwitchStatus() {
        return nearlineRaid10ArraySwitchStatus;
    }
    
    public int getSSDRaid6ArraySwitchStatus() {
        return ssdRaid6ArraySwitchStatus;
    }
    
    /**
     * Builds a single line with each field as name = value, separated by commas. Null references
     * print as null through string concatenation, and the three arrays are expanded element by
     * element rather than printed as array references.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("NIESS: [");
        buffer.append("id = " + id + ", ");
        buffer.append("userName = " + userName + ", ");
        buffer.append("userDescription = " + userDescription + ", ");
        buffer.append("essNetCSEnabled = " + essNetCSEnabled + ", ");
        buffer.append("limitEssNetCS = " + limitEssNetCS + ", ");
        buffer.append("allowedEssNetCS = " + allowedEssNetCS + ", ");
        buffer.append("requestedState = " + requestedState + ", ");
        buffer.append("state = " + state + ", ");
        buffer.append("model = " + model + ", ");
        buffer.append("iSeriesSN = " + iSeriesSN + ", ");
        buffer.append("nvsMemory = " + nvsMemory + ", ");
        buffer.append("cacheMemory = " + cacheMemory + ", ");
        buffer.append("processorMemory = " + processorMemory + ", ");
        buffer.append("isHostPrecheckEnabled = " + isHostPrecheckEnabled + ", ");
        buffer.append("bundleVersion = " + bundle + ", ");
        buffer.append("smartTierMode = " + smartTierMode + ", ");
        buffer.append("smartTierMonitoringMode = " + smartTierMonitoringMode + ", ");
        buffer.append("ioPriorityManagementMode = " + ioPriorityManagementMode + ", ");
        buffer.append("tritonMode = " + tritonMode + ", ");

        buffer.append("etMirrorCoordinationMode = " + etMirrorCoordinationMode + ", ");
        buffer.append("ssdRaid10ArraySwitchStatus = " + ssdRaid10ArraySwitchStatus + ", ");
        buffer.append("nearlineRaid10ArraySwitchStatus = " + nearlineRaid10ArraySwitchStatus + ", ");
        buffer.append("ssdRaid6ArraySwitchStatus = " + ssdRaid6ArraySwitchStatus + ", ");
        buffer.append("numEncryptionGroupsSupported = " + numEncryptionGroupsSupported + ", ");
        // Joins the states with commas and no trailing separator, so {3, 5} gives "3, 5"; a null
        // or empty array gives an empty string, which prints as "{  }".
        StringBuffer egStates = new StringBuffer();
        if (encryptionGroupsStates != null) {
            for (int i=0; i < encryptionGroupsStates.length; i++) {
                egStates.append(encryptionGroupsStates[i]);
                if (i != encryptionGroupsStates.length-1)
                    egStates.append(", ");
            }
        }
        buffer.append("encryptionGroupsStates = { " + egStates.toString() + " }, ");
        buffer.append("encryptionGroupsLastSuccessfulPKR = { " + toString(encryptionGroupsLastSuccessfulPKR) + " }, ");
        // This last append closes the outer bracket, so the result ends with "} ] ", including a
        // trailing space.
        buffer.append("encryptionGroupsLastFailedPKR = { " + toString(encryptionGroupsLastFailedPKR) + " } ] ");
        return buffer.toString();
    }
    
    /**
     * Renders a two-level array as comma-separated groups in braces, so {{"a", null}, null}
     * becomes "{ a, null }, { null }" and a null outer array becomes an empty string. It accepts
     * the String[][] PKR tables because Java arrays are covariant.
     */
    private String toString(Object[][] obj){
        StringBuffer sb = new StringBuffer();
        if(obj != null) {
            for(int i = 0; i < obj.length; i++){
                sb.append("{ ");
                if(obj[i] != null)
                    for(int j = 0; j < obj[i].length; j++){
                        // A null element is cast to String so that append takes the String
                        // overload, which writes the text null instead of calling toString on
                        // null.
                        if(obj[i][j] == null)
                            sb.append((String)obj[i][j]);
                        else
                            sb.append(obj[i][j].toString());
                        if(j != obj[i].length - 1)
                            sb.append(", ");
                    }
                else
                    sb.append("null");
                sb.append(" }");
                if(i != obj.length - 1)
                    sb.append(", ");
            }
        }
        return sb.toString();
    }    
}

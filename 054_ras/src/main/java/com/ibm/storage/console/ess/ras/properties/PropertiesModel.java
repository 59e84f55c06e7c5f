/*
 * Backs a storage resource properties and maintenance page. It holds the filter combo model,
 * lazily built table and combo models, and the maintenance image, animation, info center and
 * instruction strings for the selected resource. populate stores the request parameters, detaches
 * the model's listeners, refreshes the status table (mode 1 only) and the filter combo model, then
 * reattaches listeners to the domain manager and to each connected domain's NI event service.
 * Domain added or removed callbacks and storage facility created or deleted events all go through
 * resetValues. It rebuilds the parameter table from the current filter selections and runs
 * populate again. The per-resource lookups compare a resource name with localized names from the
 * console resource bundle, and most text getters replace a null value with a default on first
 * read.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.SUnitBean;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityEventListener;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Acts as a domain manager listener and as a storage facility event listener, so adding or
 * removing a domain and creating or deleting a storage facility all cause the page data to be
 * rebuilt from the current filter selections.
 */
public class PropertiesModel 
    extends EssPageModel
    implements IEssDomainManagerListener, NIStorageFacilityEventListener 
{
    
    /**
     * Static image paths returned by getImageUrlForResource; the blank image is returned for a
     * null or unmatched resource name and is also the fallback in getImageURL.
     */
    private static String PROPERTIES_MAINTENANCE_IMG_NAME_PROCESSOR_CARD = "images/Processor_cards_static.gif";
    private static String PROPERTIES_MAINTENANCE_IMG_NAME_BBU = "images/Battery_backup_units_static.gif";
    private static String PROPERTIES_MAINTENANCE_IMG_NAME_POWER_SUPPLIES_FANS = "images/Power_supplies_fans_static.gif";
    private static String PROPERTIES_MAINTENANCE_IMG_NAME_DDM = "images/Device_drive_modules_static.gif";
    private static String PROPERTIES_MAINTENANCE_IMG_NAME_FDP = "images/Front_display_panel_static.gif";
    private static String PROPERTIES_MAINTENANCE_IMG_NAME_RDP = "images/Rear_display_panel_static.gif";
    private static String PROPERTIES_MAINTENANCE_IMG_NAME_BLANK = "images/Blank.gif";
    
    /**
     * Animated image paths returned by getExeFileUrlForResource; the blank entry is an empty
     * string, so a null or unmatched resource gets no animation path at all.
     */
    private static String PROPERTIES_MAINTENANCE_EXE_NAME_PROCESSOR_CARD = "images/Processor_cards_animated.gif";
    private static String PROPERTIES_MAINTENANCE_EXE_NAME_BBU = "images/Battery_backup_units_animated.gif";
    private static String PROPERTIES_MAINTENANCE_EXE_NAME_POWER_SUPPLIES_FANS = "images/Power_supplies_fans_animated.gif";
    private static String PROPERTIES_MAINTENANCE_EXE_NAME_DDM = "images/Device_drive_modules_animated.gif";
    private static String PROPERTIES_MAINTENANCE_EXE_NAME_FDP = "images/Front_display_panel_animated.gif";
    private static String PROPERTIES_MAINTENANCE_EXE_NAME_RDP = "images/Rear_display_panel_animated.gif";
    private static String PROPERTIES_MAINTENANCE_EXE_NAME_BLANK = "";
    
    /**
     * Returned unchanged by getInfoCenterUrlForResource when the resource name matches the
     * corresponding localized name; any other name gives an empty string.
     */
    private static String PROPERTIES_MAINTENANCE_INFO_CENTER_PROCESSOR_CARD = "f2d_crusvceffproccntrlcard_1w6ejc";
    private static String PROPERTIES_MAINTENANCE_INFO_CENTER_BBU = "f2d_crusvceffbattbckup_1w6eiq";
    private static String PROPERTIES_MAINTENANCE_INFO_CENTER_POWER_SUPPLIES_FANS = "f2d_crusvceffpwrsuppfan_1w6e6t";
    private static String PROPERTIES_MAINTENANCE_INFO_CENTER_DDM = "f2d_crusvceffddm_1w6e41";
    private static String PROPERTIES_MAINTENANCE_INFO_CENTER_FDP = "f2d_crusvcefffrntdisppnl_1e6e65";
    private static String PROPERTIES_MAINTENANCE_INFO_CENTER_RDP = "f2d_crusvceffreardisppnl_1w6e7a";

    
    /**
     * Captures the name of the thread that builds the model so that process can later prefix event
     * thread names with it.
     */
    public PropertiesModel(EssDomainManager domainManager) {
    	
        super(domainManager);
        // Must happen in the constructor, before any listener is registered, because process reads
        // the stored name on every event it receives.
        setParentThreadName(Thread.currentThread().getName());
        LogUtilities.log( this, "PropertiesModel", 
                "\ndomainManager == null  " + (domainManager == null)
                +"\ngetParentThreadName() "+getParentThreadName());       
        
    }
    
    /**
     * Returns the thread name captured at construction and logs it on each call, including every
     * call made from process.
     */
    private String getParentThreadName() {
        LogUtilities.log( this, "getParentThreadName", 
                "parentThreadName = " + parentThreadName);
        
		return parentThreadName;
	}
    
    /**
     * Set once from the constructor and only read afterwards; it serves as the prefix that process
     * tests for and adds to event thread names.
     */
    private String parentThreadName = null;

	private void setParentThreadName(String _threadName) {
		LogUtilities.log( this, "setParentThreadName", 
                "_threadName = " + _threadName);
        
		this.parentThreadName = _threadName;
	}

    // ------------------------------------------------------------
    // Public methods
    // ------------------------------------------------------------
    public void setCurrentDomain(EssDomain _domain) {
        // Only stored here; no other method in this class reads the domain besides
        // getCurrentDomain.
        this.domain=_domain;
    }
    
    public EssDomain getCurrentDomain() {
        return domain;
    }
    
    public void setCurrentNIFRUID(NIFRUID _nifruID) {
        // Kept for callers of getCurrentNIFRUID; nothing else in this class uses the identifier.
        this.nifruID = _nifruID;
    }
    
    public NIFRUID getCurrentNIFRUID() {
        return nifruID;
    }
    
    public void setExeFileUrl( String exe ){
        LogUtilities.logEntry( this, "setExeFileUrl( String exe )", null );
        
        // Null is accepted; getExeFileUrl then falls back to the empty animation path.
        this.exeFileUrl = exe;
    }
    
    public String getExeFileUrl(){
        LogUtilities.logEntry( this, "getExeFileUrl(  )", null );
        
        // Substitutes the empty animation path for null and stores it, so later calls return the
        // same value without the check taking effect again.
        if ( null == this.exeFileUrl ) {
            this.exeFileUrl = PROPERTIES_MAINTENANCE_EXE_NAME_BLANK;
        }
        
        return this.exeFileUrl;
    }
       
    public GeneralBbuTableModel getGeneralBbuTableModel() throws ConsoleException {
        // Built on the first call with the domain manager and console resource and cached in the
        // field, so every later call returns the same instance; the GeneralXxxTableModel getters
        // below follow the same pattern.
        if (null == this.generalBbuTableModel) {
            this.generalBbuTableModel = new GeneralBbuTableModel(getEssDomainManager(),
                false, null, getConsoleResource());
        }
        return this.generalBbuTableModel;
    }
    
    public GeneralDDMTableModel getGeneralDDMTableModel() throws ConsoleException {
        if (null == this.generalDDMTableModel) {
            this.generalDDMTableModel = new GeneralDDMTableModel(getEssDomainManager(),
                false, null, getConsoleResource());
        }
        return this.generalDDMTableModel;
    }
    
    public GeneralEnclosureTableModel getGeneralEnclosureTableModel() throws ConsoleException {
        if (null == this.generalEnclosureTableModel) {
            this.generalEnclosureTableModel = new GeneralEnclosureTableModel(getEssDomainManager(),
                false, null, getConsoleResource());
        }
        return this.generalEnclosureTableModel;
    }
    
    public GeneralFdpTableModel getGeneralFdpTableModel() throws ConsoleException {
        if (null == this.generalFdpTableModel) {
            this.generalFdpTableModel = new GeneralFdpTableModel(getEssDomainManager(),
                false, null, getConsoleResource());
        }
        return this.generalFdpTableModel;
    }
    
    public GeneralPcTableModel getGeneralPcTableModel() throws ConsoleException {
        if (null == this.generalPcTableModel) {
            this.generalPcTableModel = new GeneralPcTableModel(getEssDomainManager(),
                false, null, getConsoleResource());
        }
        return this.generalPcTableModel;
    }
    
    public GeneralPsfTableModel getGeneralPsfTableModel() throws ConsoleException {
        if (null == this.generalPsfTableModel) {
            this.generalPsfTableModel = new GeneralPsfTableModel(getEssDomainManager(),
                false, null, getConsoleResource());
        }
        return this.generalPsfTableModel;
    }
    
    public GeneralRdpTableModel getGeneralRdpTableModel() throws ConsoleException {
        if (null == this.generalRdpTableModel) {
            this.generalRdpTableModel = new GeneralRdpTableModel(getEssDomainManager(),
                false, null, getConsoleResource());
        }
        return this.generalRdpTableModel;
    }
    
    public GeneralSplexTableModel getGeneralSplexTableModel() throws ConsoleException {
        if (null == this.generalSplexTableModel) {
            this.generalSplexTableModel = new GeneralSplexTableModel(getEssDomainManager(),
                false, null, getConsoleResource());
        }
        return this.generalSplexTableModel;
    }
    
    public GeneralSunitTableModel getGeneralSunitTableModel() throws ConsoleException {
        if (null == this.generalSunitTableModel) {
            // Unlike the other general table models, this one is built with only the domain
            // manager and console resource, without the boolean and null arguments.
            this.generalSunitTableModel = new GeneralSunitTableModel(getEssDomainManager(), getConsoleResource());
        }
        return this.generalSunitTableModel;
    }
    
    public void setImageText( String text ){
        LogUtilities.logEntry( this, "setImageText( String text )", null );
        // Null is accepted; getImageText then substitutes a fixed default caption.
        this.imageText = text;
    }
    
    public String getImageText(){
        LogUtilities.logEntry( this, "getImageText(  )", null );
        
        // A null caption is replaced by the fixed English text "Static image of resource" and
        // stored, so this branch runs at most once until setImageText clears it again.
        if ( null == this.imageText ) {
            this.imageText = "Static image of resource";
        }
        
        return this.imageText;
    }
    
    
    public void setImageURL( String text ){
        LogUtilities.logEntry( this, "getImageText(  )", null );
        // Null is accepted; getImageURL then falls back to the blank image path.
        this.imageURL = text;
    }
    
    public String getImageURL(){
        LogUtilities.logEntry( this, "getImageURL(  )", null );
        
        // A null URL becomes the blank image path and is stored, so the page always receives a
        // usable image location.
        if ( null == this.imageURL ) {
            this.imageURL = PROPERTIES_MAINTENANCE_IMG_NAME_BLANK;
        }
        
        return this.imageURL;
    }
    
    
    public void setInfoCenterURL( String url ){
        LogUtilities.logEntry( this, "setInfoCenterUrl( String url )", null );
        
        // Null is accepted; getInfoCenterURL then returns an empty string.
        this.infoCenterURL = url;
    }
    
    public String getInfoCenterURL(){
        LogUtilities.logEntry( this, "getInfoCenterURL()", null );
        
        // Null is replaced by an empty string and stored, so callers never receive null.
        if ( null == this.infoCenterURL ) {
            this.infoCenterURL = "";
        }
        
        return this.infoCenterURL;
    }
    
    
    public void setInstructionsText( String text ){
        LogUtilities.logEntry( this, "setInstructionsText( String text )", null );
        
        // Null is accepted; getInstructionsText then supplies placeholder text.
        this.instructionsText = text;
    }
    
    public String getInstructionsText(){
        LogUtilities.logEntry( this, "getInstructionsText(  )", null );
        
        // A null value becomes a fixed placeholder string that is stored and returned on this and
        // later calls.
        if ( null == this.instructionsText ) {
            this.instructionsText = "Step by step instructions ..." ;
        }
        
        return this.instructionsText;
    }
    
  
    public void setState( int state ) throws ConsoleException{
        // Stored exactly as given with no range check; the field starts at -100 until the first
        // call.
        this.state = state;
    }
    
    public int getState(){
        return this.state;
    }
    
    public void setWait( boolean w ){
        // Plain flag holder; nothing in this class reads it except getWait.
        this.wait = w;
    }
    
    public boolean getWait(){
        return this.wait;
    }
    
    /**
     * @see com.ibm.storage.console.ess.adaptor.EssPageModel#applyChanges()
     */
    public boolean applyChanges() throws ConsoleException {
        
        LogUtilities.logEntry(this, "applyChanges()", null);

        // no changes to apply
        
        LogUtilities.logExit(this, "applyChanges()", null);
        
        // Returns false without changing any state.
        return false;
    }

    public void onDomainAdded(EssDomain domain) throws ConsoleException {
        LogUtilities.logEntry(this, "onDomainAdded", "");
        // Rebuilds the data first, then subscribes this model to the new domain's NI event
        // service; resetValues also removes and re-adds listeners for every domain the manager
        // returns.
        resetValues();
        addDomainEssniListeners(domain);
        LogUtilities.logExit(this, "onDomainAdded", "");
    }
    
    /**
     * Intentionally empty; only the after-add callback refreshes data.
     */
    public void onDomainAddedBefore(EssDomain domain) throws ConsoleException {        
    }
    
    public void onDomainRemoved(EssDomain domain) throws ConsoleException {
        LogUtilities.logEntry(this, "onDomainRemoved", "");
        // Repopulates before detaching from the removed domain's event service; if that domain is
        // no longer connected, the detach is skipped by removeDomainEssniListeners.
        resetValues();
        removeDomainEssniListeners(domain);
        LogUtilities.logEntry(this, "onDomainRemoved", "");
    }
    
    /**
     * Intentionally empty; all work happens in onDomainRemoved.
     */
    public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException {      
    }
    
    /**
     * populate the model
     */
    public void populate(Hashtable params) throws ConsoleException, MultipleConsoleExceptions {
        // Call order matters: save the parameters, detach every listener, refresh the models, then
        // reattach in the finally block so the model is registered again even when a refresh
        // throws.
        LogUtilities.logEntry(this, "populate", "(Hashtable params)");

        // Saved before any listener or population work, so getParams reflects this request even if
        // population later fails.
        setParams(params);
        // Clears any earlier registration so that the addEventListeners call in the finally block
        // does not add this model a second time to the same services.
        removeEventListeners(); // ensure event listeners have been removed
        
        // set up all the models with the correct param values
        // such as the storage complex, storage facility, enclosure

        try {
        // The status table is refreshed only in mode 1; in any other mode only the filter combo
        // model is populated.
        if( getMode() == 1 ) 
            getStatusTableRASModel().populate(params);
        getPropertiesFilterComboBoxModel().populate(params);
        } finally {
        // Always runs, so a failure during population still leaves this model subscribed to domain
        // and facility events.
        addEventListeners();
        }
    }

    /**
     * @see com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityEventListener#process(NIEvent)
     */
    public void process( NIEvent ev ) {
    	
    	// The first event on a thread renames it to the constructor's thread name, then the
    	// thread's present name, then a listener tag, so log lines written from the event thread
    	// can be traced back to the thread that created this model. Example: parent "main" and
    	// current "Thread-3" give "main ---- > Thread-3   --- > NIStorageFacilityEventListener".
    	if (!Thread.currentThread().getName().startsWith(getParentThreadName()+ " ---- > "))
    		Thread.currentThread().setName(getParentThreadName()+ " ---- > "+Thread.currentThread().getName()+"   --- > NIStorageFacilityEventListener");
    	
        // Runs on the event service's thread, after the thread name has been given its prefix.
        LogUtilities.logEntry( this, "process( ev )", "ev = " +ev );
        
        // Created and deleted facility events are handled the same way, by a full rebuild from the
        // current filter selections; any other event type is only logged.
        if ( ev instanceof NIStorageFacilityCreatedEvent ){
            resetValues();
        }
        else if ( ev instanceof NIStorageFacilityDeletedEvent ) {
            resetValues();
        }
        
        LogUtilities.logExit( this, "process( ev )", "" );
    }
    
    /**
     * @see com.ibm.storage.console.ess.adaptor.EssPageModel#releaseResources()
     */
    public void releaseResources() {
        // Detaches the filter combo model's listeners first and then this model's own; both are in
        // one try block, so if the first throws, the second is skipped and the error is only
        // logged.
        LogUtilities.logEntry(this, "releaseResources(  )", "");
        try {
            getPropertiesFilterComboBoxModel().removeEventListeners();
            removeEventListeners();
        }
        catch( ConsoleException ce ) {
            LogUtilities.logError( this, "releaseResources(  )", ce );
        }
        LogUtilities.logExit(this, "releaseResources(  )", "");
    }
    
    // ------------------------------------------------------------
    // Protected methods and members
    // ------------------------------------------------------------
    protected String getExeFileUrlForResource( String resource ){
        // Compares the name with the localized names for processor card, battery backup unit,
        // power supplies and fans, drive module, front panel and rear panel, in that order, and
        // returns the first match's animation path; null or no match gives an empty string.
        LogUtilities.logEntry( this, "getExeFileUrlForResource( String resource )", null );
        // The resource bundle is fetched before the null check, and each comparison reads the
        // localized name again from it.
        ConsoleResource consoleResource = getConsoleResource();
        if ( null == resource ) {
            return PROPERTIES_MAINTENANCE_EXE_NAME_BLANK;
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_PC_NAME"))) {
                return PROPERTIES_MAINTENANCE_EXE_NAME_PROCESSOR_CARD;
        }        
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_BBU_NAME"))) {
            return PROPERTIES_MAINTENANCE_EXE_NAME_BBU;
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_PSF_NAME"))) {
            return PROPERTIES_MAINTENANCE_EXE_NAME_POWER_SUPPLIES_FANS;
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_DDM_NAME"))) {
            return PROPERTIES_MAINTENANCE_EXE_NAME_DDM;
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_FDP_NAME"))) {
            return PROPERTIES_MAINTENANCE_EXE_NAME_FDP;
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_RDP_NAME"))) {
            return PROPERTIES_MAINTENANCE_EXE_NAME_RDP;
        }

        return PROPERTIES_MAINTENANCE_EXE_NAME_BLANK;
    }
    
    
    protected String getImageTextForResource( String resource ){
        // Builds the caption by plain concatenation, so a null resource yields "Static image for
        // null" rather than an empty caption.
        LogUtilities.logEntry( this, "getImageTextForResource( String resource )", null );
        String text = "Static image for " + resource;
        return text;
    }
    
    protected String getImageUrlForResource( String resource ){
        // Uses the same comparison order as getExeFileUrlForResource but returns static image
        // paths; null or an unmatched name gives the blank image path.
        LogUtilities.logEntry( this, "getImageUrlForResource( String resource )", null );
        ConsoleResource consoleResource = getConsoleResource();
        if ( null == resource ) {
            return PROPERTIES_MAINTENANCE_IMG_NAME_BLANK;
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_PC_NAME"))) {
                return PROPERTIES_MAINTENANCE_IMG_NAME_PROCESSOR_CARD;
        }        
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_BBU_NAME"))) {
            return PROPERTIES_MAINTENANCE_IMG_NAME_BBU;
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_PSF_NAME"))) {
            return PROPERTIES_MAINTENANCE_IMG_NAME_POWER_SUPPLIES_FANS;
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_DDM_NAME"))) {
            return PROPERTIES_MAINTENANCE_IMG_NAME_DDM;
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_FDP_NAME"))) {
            return PROPERTIES_MAINTENANCE_IMG_NAME_FDP;
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_RDP_NAME"))) {
            return PROPERTIES_MAINTENANCE_IMG_NAME_RDP;
        }    

        return PROPERTIES_MAINTENANCE_IMG_NAME_BLANK;
    }
    
    
    protected String getInfoCenterUrlForResource( String resource ){
        // Same name matching as the other lookups; a matched name returns its info center key and
        // null or no match returns an empty string.
        LogUtilities.logEntry( this, "getInfoCenterUrlForResource( String resource )", null );
        ConsoleResource consoleResource = getConsoleResource();

        if ( null == resource ) {
            return "";
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_PC_NAME"))) {
            return PROPERTIES_MAINTENANCE_INFO_CENTER_PROCESSOR_CARD;
         }        
         if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_BBU_NAME"))) {
             return PROPERTIES_MAINTENANCE_INFO_CENTER_BBU;
         }
         if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_PSF_NAME"))) {
             return PROPERTIES_MAINTENANCE_INFO_CENTER_POWER_SUPPLIES_FANS;
         }
         if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_DDM_NAME"))) {
             return PROPERTIES_MAINTENANCE_INFO_CENTER_DDM;
         }
         if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_FDP_NAME"))) {
             return PROPERTIES_MAINTENANCE_INFO_CENTER_FDP;
         }
         if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_RDP_NAME"))) {
             return PROPERTIES_MAINTENANCE_INFO_CENTER_RDP;
         }         

        return "";
    }
    
    
    /**
     * Get parameter used to detect any of the filter combobox selection changes 
     */
    protected Hashtable getInitParams() throws ConsoleException {
        // Builds the same key set as resetValues from the filter combo selections without running
        // populate. For example, with only a storage complex selected, the result holds the single
        // entry STORAGECOMPLEXES mapped to that complex's id.
        LogUtilities.logEntry(this, "getInitParams", null);
        Hashtable params = new Hashtable();
        try {
            // get selected storage complex combo box selection
            // if not null put it in the hash table
            
            Comparable idPlex = null;
            
            idPlex = getPropertiesFilterComboBoxModel().getSelectedStorageComplex();         
            if ( idPlex != null ) {
                // The null checks are required because Hashtable rejects null values; a missing
                // selection simply leaves its key out of the table.
                params.put("STORAGECOMPLEXES", (EssDomainID)idPlex);
            }
            
            // get selected storage unit combo box selection
            // if not null put it in the hash table

            Comparable idUnit = null;
            
            idUnit = getPropertiesFilterComboBoxModel().getSelectedStorageUnit2();         
            if ( idUnit != null ) {
                // The selections come back as Comparable and are cast to their concrete bean
                // types; a selection of any other type would throw ClassCastException here.
                params.put("STORAGEUNIT", (SUnitBean)idUnit);
            }
            
            // get selected storage enclosure combo box selection
            // if not null put it in the hash table
            
            Comparable idEncl = null;
            
            idEncl = getPropertiesFilterComboBoxModel().getSelectedEnclosure2();         
            if ( idEncl != null ) {
                params.put("ENCLOSURE", (EnclosureBean)idEncl);
            }
            
            // get selected storage resource combo box selection
            // if not null put it in the hash table
            
            Comparable idRes = null;
            
            idRes = getPropertiesFilterComboBoxModel().getSelectedResource2();         
            if ( idRes != null ) {
                params.put("RESOURCE", (ResourceBean)idRes);
            }        
          
        } catch (ConsoleException e) {
            // A ConsoleException from the filter model is passed to LogUtilities.throwError
            // instead of being dropped silently.
            LogUtilities.throwError( this, "getInitParams()", e );
        }
        LogUtilities.logExit(this, "getInitParams", "" + params);
        return params;
    }
    
    
    protected String getInstructionsForResource( String resource ){
        // For a matched resource name, returns the localized removal steps followed directly by
        // the replacement steps, with no separator added between the two strings; null or no match
        // gives an empty string.
        LogUtilities.logEntry( this, "getInstructionsForResource( String resource )", null );
        ConsoleResource consoleResource = getConsoleResource();
        if ( null == resource ) {
            return "";
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_PC_NAME"))){
            return consoleResource.getString("RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_PROCESSOR_CARD_REMOVE") +
                consoleResource.getString("RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_PROCESSOR_CARD_REPLACE");
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_BBU_NAME"))){
            return consoleResource.getString("RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_BBU_REMOVE") + 
                consoleResource.getString("RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_BBU_REPLACE");
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_PSF_NAME"))){
            return consoleResource.getString("RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_POWER_SUPPLIES_FANS_REMOVE") + 
            consoleResource.getString("RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_POWER_SUPPLIES_FANS_REPLACE");
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_DDM_NAME"))){
            return consoleResource.getString("RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_DDM_REMOVE") +
             consoleResource.getString("RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_DDM_REPLACE");
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_FDP_NAME"))){
            return consoleResource.getString("RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_FDP_REMOVE") +
            consoleResource.getString("RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_FDP_REPLACE");
        }
        if ( resource.equals(consoleResource.getString("RAS_PROPERTIES_MAINTENANCE_RDP_NAME"))){
            return consoleResource.getString("RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_RDP_REMOVE") +
            consoleResource.getString("RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP_RDP_REPLACE");
        }

        return "";
    }
    
    /**
     * Save the request params
     * @params keyed hash-table of request params
     */
    protected void setParams(Hashtable params) {
        // Stores the table itself rather than a copy, so later changes made by the caller to that
        // Hashtable are visible through getParams.
        this.m_params = params;
    }

    /**
     * Get the request params
     * @params keyed hash-table of request params
     */
    protected Hashtable getParams() {
        return this.m_params;
    }
    
    /**
     * Adds listeners to the domain's NIServices
     */
    protected void addDomainEssniListeners(EssDomain domain) throws ConsoleException
    {
        try {
            
            // Skips a null or disconnected domain, then checks both the NI services and the event
            // service for null before registering, so a partly available domain is ignored without
            // an error.
            if (domain != null && domain.checkConnection()) {
                NIServices nis = domain.getNIServices();
                if (nis != null) {
                    NIEventService nievServ = nis.getEventService();
                    if (nievServ != null) {
                        nievServ.addListener(this);
                    }
                }
            }

        }
        catch(NIServerException e) {
            // An NIServerException is converted into a ConsoleException by EssUtilities before it
            // is handed to throwError.
            LogUtilities.throwError(this, "removeDomainEssniListeners", EssUtilities.createConsoleExceptionfromNIServerException(e));
        }
    }

    /**
     * Adds listeners to all the domain's NIServices
     */
    protected void addEssniListeners() throws ConsoleException {
        // Registers this model on every domain the manager currently reports; each domain goes
        // through the same connection and null checks.
        LogUtilities.logEntry(this, "removeEssniListeners", "");
        
        Iterator iter = getEssDomainManager().getDomains().iterator();
        while(iter.hasNext()) {
            EssDomain domain = (EssDomain)iter.next(); 
            addDomainEssniListeners(domain);
        }
        LogUtilities.logExit(this, "removeEssniListeners", "");
    }

    /**
     * Add all event listeners this model is interested in
     */
    protected void addEventListeners() throws ConsoleException {

        // Subscribes to domain add and remove notifications first, then to each existing domain's
        // facility events.
        getEssDomainManager().addDomainManagerListener(this);
        
        addEssniListeners();
        LogUtilities.log(this, "addEventListeners", "");
    }
    
    /**
     * Removes listeners from the given domain's NIServices.
     * 
     * @param domain EssDomain
     * @throws ConsoleException
     */
    protected void removeDomainEssniListeners(EssDomain domain) throws ConsoleException 
    {
        // Mirrors addDomainEssniListeners: a domain that is disconnected at this moment is
        // skipped, even if this model was registered with it earlier.
        try {

            if (domain != null && domain.checkConnection()) {
                NIServices nis = domain.getNIServices();
                if (nis != null) {
                    NIEventService nievServ = nis.getEventService();
                    if (nievServ != null) {
                        nievServ.removeListener(this);
                    }
                }
            }
        }
        catch(NIServerException e) {
            LogUtilities.throwError(this, "removeDomainEssniListeners", EssUtilities.createConsoleExceptionfromNIServerException(e));
        }
    }

    /**
     * Removes all the listeners from all the domain's NIServices
     * @throws ConsoleException
     */
    protected void removeEssniListeners() throws ConsoleException {
        // Detaches from each domain the manager reports at call time; a domain no longer in that
        // list is not visited.
        LogUtilities.logEntry(this, "removeEssniListeners", "");
        
        Iterator iter = getEssDomainManager().getDomains().iterator();
        while(iter.hasNext()) {
            EssDomain domain = (EssDomain)iter.next();
            removeDomainEssniListeners(domain);
        }
        LogUtilities.logExit(this, "removeEssniListeners", "");
    }

    /**
     * Remove all event listeners this model is interested in
     */
    protected void removeEventListeners() throws ConsoleException {

        // Stops domain manager notifications first, then detaches from every domain's event
        // service.
        getEssDomainManager().removeDomainManagerListener(this);
        
        removeEssniListeners();
        LogUtilities.log(this, "removeEventListeners", "");
    }
    
    /**
     * Gets the enclosure combo box model
     * @return Combo box model for the storage enclosure combo box
     */
    EnclosureComboModel getEnclosureComboModel() throws ConsoleException {
        // Created once from the domain manager and reused on later calls.
        if (null == this.enclosureComboModel) {
            this.enclosureComboModel = new EnclosureComboModel(getEssDomainManager());
        }
        return this.enclosureComboModel;
    }
    
    /**
     * Gets the PropertiesFilterComboBoxModel (combo boxes for table's filter)
     * @return PropertiesFilterComboBoxModel
     */
    PropertiesFilterComboBoxModel getPropertiesFilterComboBoxModel() throws ConsoleException {
        // The mode is read only when this model is first built; later mode changes do not rebuild
        // it, and populate and releaseResources both rely on this single instance.
        if (null == this.propertiesFilterComboBoxModel) {
            this.propertiesFilterComboBoxModel = new PropertiesFilterComboBoxModel(getMode(),
                    getEssDomainManager(), getConsoleResource());
        }
        return this.propertiesFilterComboBoxModel;
    }
    
    /**
     * Gets the resource combo box model
     * @return Combo box model for the resource combo box
     */
    ResourceComboModel getResourceComboModel() throws ConsoleException {
        // Created once from the domain manager and reused on later calls.
        if (null == this.resourceComboModel) {
            this.resourceComboModel = new ResourceComboModel(getEssDomainManager());
        }
        return this.resourceComboModel;
    }
    
    /**
     * Gets the StatusTableRASModel 
     * @return Status Table RAS model
     */
    StatusTableRASModel getStatusTableRASModel() throws ConsoleException {
        // Created once and reused; unlike the general table models it is built with true as its
        // second argument. populate and populateByEvents both go through this instance.
        if (null == this.statusTableRASModel) {
            this.statusTableRASModel = new StatusTableRASModel(getEssDomainManager(), 
            		true, null, getConsoleResource());
        }
        return this.statusTableRASModel;
    }
    
    /**
     * Repopulates the model with the current filter combo box selections
     */ 
    private void resetValues() { 
        // Builds the parameter table from the current filter selections in the same way as
        // getInitParams, then runs populate. Errors are logged and swallowed, so a failure here
        // never escapes process or the domain callbacks.
        Hashtable params = new Hashtable();
        try {
            // get selected storage complex combo box selection
            // if not null put it in the hash table
            
            Comparable idPlex = null;
            
            idPlex = getPropertiesFilterComboBoxModel().getSelectedStorageComplex();         
            if ( idPlex != null ) {
                params.put("STORAGECOMPLEXES", (EssDomainID)idPlex);
            }
            
            // get selected storage unit combo box selection
            // if not null put it in the hash table
            
            Comparable idUnit = null;
            
            idUnit = getPropertiesFilterComboBoxModel().getSelectedStorageUnit2();         
            if ( idUnit != null ) {
                params.put("STORAGEUNIT", (SUnitBean)idUnit);
            }
            
            // get selected storage enclosure combo box selection
            // if not null put it in the hash table
            
            Comparable idEncl = null;
            
            idEncl = getPropertiesFilterComboBoxModel().getSelectedEnclosure2();         
            if ( idEncl != null ) {
                params.put("ENCLOSURE", (EnclosureBean)idEncl);
            }
            
            // get selected storage resource combo box selection
            // if not null put it in the hash table
            
            Comparable idRes = null;
            
            idRes = getPropertiesFilterComboBoxModel().getSelectedResource2();         
            if ( idRes != null ) {
                params.put("RESOURCE", (ResourceBean)idRes);
            }
            
            // populate detaches and reattaches every listener, so calling it from an event
            // callback also renews this model's registrations.
            populate(params);
            setParams(params);
        }
        catch ( ConsoleException e ){
            LogUtilities.logError( this, "PropertiesModel", e );
        }
        catch ( MultipleConsoleExceptions ce ){
            LogUtilities.logError( this, "PropertiesModel", "PropertiesModel", ce );
        }

    }
     
    /**
     * Built and populated on first access through getPropertiesRefreshComboModel.
     */
    private PropertiesRefreshComboModel propertiesRefreshComboModel = null;
    
    /**
     * Gets the PropertiesRefreshComboModel, populating it on first use
     * @return PropertiesRefreshComboModel
     */
    public PropertiesRefreshComboModel getPropertiesRefreshComboModel() throws ConsoleException {
        if (null == this.propertiesRefreshComboModel) {
            this.propertiesRefreshComboModel = new PropertiesRefreshComboModel(
                    getEssDomainManager(), getConsoleResource());
            // Populated only when it is created; later calls return the cached model without
            // refreshing it.
            this.propertiesRefreshComboModel.populate();
        }
        return this.propertiesRefreshComboModel;
    }

    /**
     * check if the event listener updates the tables
     */
    public boolean checkUpdatesByEvents() throws ConsoleException {
        // Always true, so callers can rely on event-driven updates for this page.
        return true;
    }

    /**
     * Repopulates the status table from events
     */
    public void populateByEvents() throws ConsoleException, MultipleConsoleExceptions {
        // ensure the cache has been cleaned
        invalidateCache();
        // Only the status table is refreshed from events here; the filter combo and general table
        // models are left as they are.
        getStatusTableRASModel().populateByEvents();
    }

    /**
     * Page-level selection set through setCurrentDomain; it is separate from the domains that the
     * listener methods iterate.
     */
    private EssDomain domain = null;
    private PropertiesFilterComboBoxModel propertiesFilterComboBoxModel;
    private EnclosureComboModel enclosureComboModel = null;
    private GeneralBbuTableModel generalBbuTableModel = null;
    private GeneralDDMTableModel generalDDMTableModel = null;
    private GeneralEnclosureTableModel generalEnclosureTableModel = null;
    private GeneralFdpTableModel generalFdpTableModel = null;
    private GeneralPcTableModel generalPcTableModel = null;
    private GeneralPsfTableModel generalPsfTableModel = null;
    private GeneralRdpTableModel generalRdpTableModel = null;
    private GeneralSplexTableModel generalSplexTableModel = null;
    private GeneralSunitTableModel generalSunitTableModel = null;
    /**
     * Most recent parameter table given to populate or rebuilt by resetValues; null until the
     * first populate.
     */
    private Hashtable m_params = null;
    private NIFRUID nifruID = null;
    private ResourceComboModel resourceComboModel = null;
    private SUnitComboModel sunitComboModel = null;
    private StatusTableRASModel statusTableRASModel = null;
    
    private String exeFileUrl = null;
    private String imageText = null;
    private String imageURL = null;
    private String infoCenterURL = null;
    private String instructionsText = null;
    private boolean wait = false;
    /**
     * Starts at -100 and stays there until setState is called.
     */
    private int state = -100;
    
    /**
     * Gets the SBOD table model
     * @return Table model for the SBOD resources
     */
    public GeneralSBODTableModel getGeneralSBODTableModel() throws ConsoleException {
        // Built on first call with the same arguments as the other general table models and cached
        // afterwards.
        if (null == this.generalSBODTableModel) {
            this.generalSBODTableModel = new GeneralSBODTableModel(getEssDomainManager(),
                false, null, getConsoleResource());
        }
        return this.generalSBODTableModel;
    }
    /**
     * Starts null and is filled once by getGeneralSBODTableModel.
     */
    private GeneralSBODTableModel generalSBODTableModel = null;
}

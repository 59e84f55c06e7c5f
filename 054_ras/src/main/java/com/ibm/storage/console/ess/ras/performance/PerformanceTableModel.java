package com.ibm.storage.console.ess.ras.performance;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.List;
import java.util.Vector;

/**
 * Table model with one row per rule for each storage facility of each connected domain. Columns
 * are fixed in the constructor; rows are rebuilt by populate.
 */
public class PerformanceTableModel extends EssTableModel{

    private EssDomain currentDomain;  //domain that is being worked with currently
    private NIESSID essID;

    private boolean isRealtime = false; //by default set mode to show historic data


    public PerformanceTableModel(EssDomainManager essDomainManager, ConsoleResource rsc, boolean isRealtime) throws ConsoleException {
        super(essDomainManager, true, null);
        LogUtilities.logEntry(this, "performanceTableModel() constructor", null);
        
        //set the mode
        this.isRealtime = isRealtime;
        
        // The resource must be set before configureTableModel, because every column header is read
        // from it. createRules also uses it later.
        setConsoleResource(rsc);
        
        // Only realtime mode starts as STOPPED. Historic mode keeps the field's initial value
        // RUNNING.
        if(isRealtime()) {
        	setMode(STOPPED);
        }

        
        configureTableModel();  //get this table model ready to roll
        
        LogUtilities.logExit(this, "performanceTableModel() constructor", null);
    }
    
    

    
    /**
     * Returns the current domain's configuration advisor.
     * @return NIConfigurationAdvisor
     */
    public NIConfigurationAdvisor getConfigAdvisor() {
        return getCurrentDomain().getConfigurationAdvisor();
    }
   
   
    /**
     * Sets the current domain
     * @param domain
     * @throws ConsoleException
     */
    public void setCurrentDomain(EssDomain domain) throws ConsoleException {
        currentDomain = domain;
    }
   
    
    /**
     * Returns the current domain.
     * @return EssDomain
     */
    public EssDomain getCurrentDomain() {
        return currentDomain;
    }
  

    /**
     * Return the domain service.
     * @return NIDomainService
     */
    public NIDomainService getDomainService() {
        return getCurrentDomain().getNIServices().getDomainService();
    }

    /**
     * Method setEssID.
     * @param essid - ess id
     */
    public void setEssID(NIESSID essid){
        LogUtilities.logEntry(this, "setEssID()", null);
        essID = essid;
    }

    /**
     * Method getEssID
     * @return NIESSID
     */
    public NIESSID getEssID(){
        return essID;
    }
    
    
    /**
     * Set the mode
     * @param int newMode
     */
    public void setMode(int newMode){
        // Any int is accepted without a check. The values defined here are RUNNING 0 and STOPPED
        // 1.
        mode = newMode;
    }
    
    /**
     * Returns the mode
     * @return int
     */
    public int getMode(){
        return mode;
    }
    

    /**
     * populate - Method to repopulate the data in the table from the
     * storage facilities of the domains in the passed list.
     * @param domainList
     */
    public void populate(List domainList)
    throws ConsoleException {

        LogUtilities.logEntry(this, "populate", "(NIStoragePlex)");

        //remember selected id's because repopulating the table
        //removes the rows.
        Comparable selIds[] = returnSelectedIDs();

        // The selected IDs were captured first because this call drops them along with the rows.
        // They are reapplied once the new rows exist.
        removeAllRows();
        // A fresh set of five rules is built on every populate, so each storage facility
        // contributes five rows.
        createCells(domainList, createRules());

        restoreSelectedIDs(selIds);
    }
    
    
    /**
     * Cell order must match the column order in configureTableModel: nickname, logical volume,
     * RAID rank, host adapter, frequency. Outside realtime mode no cells are added and an empty
     * row vector is returned.
     */
    Vector createModelRow(NIStorageFacility sf, Rule rule, String sfKey)
    throws ConsoleException {
    	LogUtilities.logEntry(this, "createModelRow(NIStorageFacility,String)", null);
        Vector modelDataRow = new Vector();
  
        EssTableStringCellInfo stringCell = null;
        EssTableNumberCellInfo numberCell = null;
        
        //cell that displays the storage facility nickname when in realtime mode
        if (isRealtime()) {
            stringCell =  new EssTableStringCellInfo(getNickname(sf), 1);
            modelDataRow.addElement(stringCell);
            // Only the nickname cell carries link parameters. SF_ID is the per-facility key, and
            // PARAMETER_COLUMN_NAME is the key PerformanceVolumeHistoryModel.populate reads to
            // choose its table model.
            stringCell.addLinkParameter("SF_ID", sfKey);
            stringCell.addLinkParameter("PARAMETER_COLUMN_NAME", "RAS_PERFORMANCE_COLUMN_NAME_NICKNAME" );
            
            stringCell = new EssTableStringCellInfo(rule.getLogicalVolume(), 2);
            modelDataRow.addElement(stringCell);
                        
            stringCell = new EssTableStringCellInfo(rule.getRaid(), 2);
            modelDataRow.addElement(stringCell);
            
            stringCell = new EssTableStringCellInfo(rule.getHBA(), 2);
            modelDataRow.addElement(stringCell);            
            
            // Frequency is boxed so it goes into a number cell rather than a string cell.
            numberCell = new EssTableNumberCellInfo(new Integer(rule.getFrequency()));
            modelDataRow.addElement(numberCell);
        } 
   
        LogUtilities.logExit(this, "createModelRow(NIStorageFacility,String)", null);
        return modelDataRow;
    }
    
    
    /**
     * Method getNickname
     * @param sf
     */
    private String getNickname(NIStorageFacility sf){
    	LogUtilities.logEntry(this, "getNickname(NIStorageFacility)", null);
    	// The nickname shown is the facility's user name. Rule.getNickname is not used for the
    	// row.
    	String nickname = sf.getUserName();
    	LogUtilities.logExit(this, "getNickname(NIStorageFacility)", null);
    	return nickname;
    }
    
    /***
     * Identifies the current mode
     * @return boolean true if in real-time mode
     */
    private boolean isRealtime(){
    	return isRealtime;
    }
    
    /**
     * Method configureTableModel.
     * Configure table model columns.           
     */
    private void configureTableModel()
    throws ConsoleException{
        // The five columns added here must stay in the same order as the cells added in
        // createModelRow.
        LogUtilities.logEntry(this,"configureTableModel ()", "MODE =>>" + getMode());
        Vector columns = new Vector();
        EssTableColumn column = null;
       
        //Top-level column
        column = 
        	new EssTableColumn(getConsoleResource().getString("RAS_PERFORMANCE_COLUMN_NAME_NICKNAME"), 0, true);
        columns.addElement(column);
       
        column = new EssTableColumn(getConsoleResource().getString(
        		"RAS_PERFORMANCE_COLUMN_NAME_LOGICAL_VOLUME"), 0);
        columns.addElement(column);
       
        column = new EssTableColumn(getConsoleResource().getString(
                "RAS_PERFORMANCE_COLUMN_NAME_RAID_RANK"), 0);
        columns.addElement(column);

        column= new EssTableColumn(getConsoleResource().getString(
                "RAS_PERFORMANCE_COLUMN_NAME_HOST_ADAPTER"), 0);
        
        columns.addElement(column);
       
        column = new EssTableColumn(getConsoleResource().getString(
                "RAS_PERFORMANCE_COLUMN_NAME_FREQUENCY"), 1);
        columns.addElement(column);

        super.setColumns(columns);
        
        LogUtilities.logExit(this,  "configureTableModel()", null);
    }
    
    
    /**
     * 
     * Method createCells.
     * Create table cells.
     */
    private void createCells (List domainList, Vector ruleSet)
        throws ConsoleException {
        LogUtilities.logEntry(this, "createCells(List)", null);

      
        // for each connected domain, get its list of storage facilities.
        // For each storage facility, add one row per rule
        for (int i = 0; i < domainList.size(); i++) {
            EssDomain domain = (EssDomain) domainList.get(i);
            // Domains that fail checkConnection are skipped and add no rows.
            if (domain.checkConnection()) {
                // This must come before getDomainService, which reads the current domain. After
                // the loop the current domain is the last connected one.
                setCurrentDomain(domain);

                List sfList = null;
                try{
                    NIConfigQueryResult result = getDomainService().getStorageFacilities();
                    if(result.isSuccessful()){
                        sfList = result.getResourceList();
                    }else{
                        // An unsuccessful query is reported through LogUtilities.throwError as a
                        // ConsoleException.
                        LogUtilities.throwError(this, "createCells()", new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION));
                    }

                    //iterate through list of storage facilities
                    for (int rowIndex = 0; rowIndex < sfList.size(); rowIndex++) {

                        NIStorageFacility currentSF = (NIStorageFacility) sfList.get(rowIndex); 
                        // One key per storage facility, shared by all of its rule rows, so every
                        // row of a facility links to the same detail page.
                        String currentSFKey = super.generateKey(); //key is needed to link detailed from top-level summary page
                        
                        //for each SF iterate through our 'rule set' creating a row for each rule                        
                        for(int j=0; j<ruleSet.size(); j++){
                        	
                        	Rule r = (Rule)ruleSet.get(j);
                        
                        	//add the row
                        	super.addRow(createModelRow(currentSF, r, currentSFKey), currentSF.getID(), currentSFKey);

                        }
                        
                    }

                }catch(NIServerException ex){
                    // Server exceptions are converted so callers only see ConsoleException.
                    LogUtilities.throwError( this, "createCells()", EssUtilities.createConsoleExceptionfromNIServerException(ex));
                }
            }
        }

      
    }
  
    /**
     * 
     * Holds the values shown in one table row.
     *
     */
    public class Rule{
    	
    	public void setFrequency(int newFrequency){
    		frequency= newFrequency;
    	}
    	
    	public int getFrequency(){
    		return frequency;
    	}
    	    	
    	public void setHBA(String newHba){
    		hba= newHba;
    	}
    	
    	public String getHBA(){
    		return hba;
    	}
    	
    	public void setLogicalVolume(String newLogicalVolume){
    		lv= newLogicalVolume;
    	}
    	
    	public String getLogicalVolume(){
    		return lv;
    	}
    	
    	public void setNickname(String newNickname){
    		nickname = newNickname;
    	}
    	
    	public String getNickname(){
    		return nickname;
    	}
    	
    	public void setRaid(String newRaid){
    		raid= newRaid;
    	}
    	
    	public String getRaid(){
    		return raid;
    	}
    	
    	/**
    	 * Defaults are empty strings and 0, so a rule with unset fields gives blank text and zero
    	 * rather than null cells.
    	 */
    	private String hba= "";
    	private String lv= "";
        private String nickname = "";
    	private String raid= "";
        private int frequency = 0;
    }
    
    /**
     * Builds the five rules used for every storage facility. Each text field holds the
     * RAS_PERFORMANCE_RULE_STOPPED resource string.
     */
    private Vector createRules(){
    	
    	LogUtilities.logEntry(this, "createRules()", null);
    	
    	Vector ruleSet = new Vector();
    	
    	//add five rules to the table
    	for(int i=0; i<5; i++){
    		Rule rule = new Rule();
            rule.setLogicalVolume(getConsoleResource().getString("RAS_PERFORMANCE_RULE_STOPPED"));
            rule.setRaid(getConsoleResource().getString("RAS_PERFORMANCE_RULE_STOPPED"));
            rule.setHBA(getConsoleResource().getString("RAS_PERFORMANCE_RULE_STOPPED"));
            // Frequencies run 0, 10, 20, 30, 40 for i = 0..4.
            rule.setFrequency(i*10);
            ruleSet.add(rule);
    	}
    	
    	return ruleSet;
    	
    }
    
    // Private constants
    private int RUNNING = 0;
    private int STOPPED = 1;

    private int mode = RUNNING;                 //current mode

}

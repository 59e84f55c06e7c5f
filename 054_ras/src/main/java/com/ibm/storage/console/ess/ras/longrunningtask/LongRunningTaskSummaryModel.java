/*
 * Backs the long-running-task summary page with three lazily built child models: a storage-complex
 * list, a task table and a refresh-rate list. populate reads the domain ID from the request
 * parameters, fills the complex list, falls back to its first selection when no ID was passed, and
 * then loads the table for the logged-in user. canDeleteSelectedTask and canTerminateSelectedTask
 * read the state column of the selected table rows. They compare its text with the same localized
 * labels that LongRunningTaskRasUtilities produces. getInitParams writes the selected complex
 * under the key that populate reads back. releaseResources drops every child model so that the
 * next getter call rebuilds it.
 */
package com.ibm.storage.console.ess.ras.longrunningtask;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class LongRunningTaskSummaryModel extends EssPageModel {

	public LongRunningTaskSummaryModel(EssDomainManager domainManager) {
		super(domainManager);
	}
	
	/**
	 * populate overwrites this field from its parameters, even with null, so a value set here
	 * lasts only until the next populate.
	 */
	public void setI_currentEssDomainID(EssDomainID domainID) {
		String method_name = "setI_currentEssDomainID( EssDomainID domainID )";
	    LogUtilities.logEntry(this, method_name, fp("domainID",domainID));
	    i_currentEssDomainID = domainID;
	    boolean isDummyDomainUsed=false;
	    if (null!=domainID&&domainID.getId()==0){
	        isDummyDomainUsed=true;
	    }
	    LogUtilities.logExit(this, method_name, null);
	}
	
	public LongRunningTaskTableModel getI_longRunningTableModel() throws ConsoleException {
		String method_name = "getI_longRunningTableModel()";
	    LogUtilities.logEntry(this, method_name, null);
		// The table is created once, with this page's mode and resource, and the same instance is
		// then reused until releaseResources clears the field.
		if ( null == i_longRunningTableModel ) {
	        i_longRunningTableModel = new LongRunningTaskTableModel(
	    										getEssDomainManager(),
	    										true,
	    										getMode(),
	    										null,
	    										this.getConsoleResource());
		}
		LogUtilities.logExit(this, method_name, unExpectNULLValue("i_longRunningTableModel",i_longRunningTableModel));
		return i_longRunningTableModel;
	}
	
	public RefreshRateListModel getI_refreshListModel() throws ConsoleException {
		String method_name = "getI_refreshListModel()";
		LogUtilities.logEntry(this, method_name, null);
		if ( null == i_refreshListModel ) {
			i_refreshListModel = new RefreshRateListModel(this,getEssDomainManager(), this.getConsoleResource());
		}
		LogUtilities.logExit(this, method_name, unExpectNULLValue("i_refreshListModel",i_refreshListModel));
		return i_refreshListModel;
	}
    /**
     * The list model gets the table field as it stands at this moment, which is null if
     * getI_longRunningTableModel has not yet been called. populate calls this getter before the
     * table getter.
     */
    public LongRunnungTaskSPlexListModel getI_sPlexListModel() throws ConsoleException{
    	String method_name = "getI_sPlexListModel()";
        LogUtilities.logEntry(this, method_name, null);
        if (null==i_sPlexListModel){
           i_sPlexListModel = new LongRunnungTaskSPlexListModel (getMode(),
                                                              i_longRunningTableModel,
                                                              getEssDomainManager());
           i_sPlexListModel.setConsoleResource(getConsoleResource());
        }
        LogUtilities.logExit(this, method_name,unExpectNULLValue("i_sPlexListModel",i_sPlexListModel) );
        return i_sPlexListModel;
    }
	
    
    /**
     * Delegates to the table model and so creates the table first if it does not exist yet.
     */
    public Hashtable getParamsForLaunchTaskInContext () throws ConsoleException{
        Hashtable params = getI_longRunningTableModel().getParamsForLaunckTaskInContext();
        LogUtilities.logExit(this, "getParamsForLaunchTaskInContext(  )", new StringBuffer().append("params=").append(params).toString());
        return params;
    }
 
    /**
     * Returns true when no row is selected, or when every selected row's state text equals the
     * finished, terminated or error label. For example, with rows in states finished and in
     * progress, the loop stops at the second row and returns false. A null cell value also yields
     * false.
     */
    public boolean canDeleteSelectedTask(  ) throws ConsoleException{
        String method_name = "canDeleteSelectedTask()";
        LogUtilities.logEntry(this, method_name, null);
        int[] selectedRows=getI_longRunningTableModel().getSelectedModelRows();
        boolean canDelete=true;
        EssTableStringCellInfo stringCellInfo = null;
        // The labels are fetched once, before the loop, under the same keys that
        // getThreadStateLabel uses. The match therefore works only if the table shows those
        // localized strings.
        final String inFinish  = getConsoleResource().getString("RAS_LONG_RUNNING_TASK_FINISHED_STATE");
        final String inTerminated  = getConsoleResource().getString("RAS_LONG_RUNNING_TASK_TERMINATED_STATE");
        final String inError = getConsoleResource().getString("RAS_LONG_RUNNING_TASK_ERROR_STATE");
        String value = null;
        if (selectedRows.length!=0){
            for (int i=0;i<selectedRows.length;i++){
               // The state column is found by its localized header text, so a header resource that
               // differs from the table's column name would break this lookup.
               stringCellInfo=(EssTableStringCellInfo)getI_longRunningTableModel().getValueAt(selectedRows[i],getI_longRunningTableModel().getColumnIndex(getConsoleResource().getString("RAS_COLUMN_LONG_RUNNING_TASK_STATE")));
               value = stringCellInfo.getValue();
               LogUtilities.logEntry(this, method_name, fp("value", value));
               if ( null==value || !(value.equals(inFinish)||value.equals(inError)||value.equals(inTerminated))){
                   canDelete=false;
                   break;
               }
            }
        }
        LogUtilities.logExit(this, method_name, new StringBuffer().append("canDelete=").append(canDelete).toString());
        return canDelete;
        
    }
    
    /**
     * Same scan as canDeleteSelectedTask, except that only the in progress and error labels count
     * as terminable. An empty selection returns true.
     */
    public boolean canTerminateSelectedTask(  ) throws ConsoleException {
        String method_name = "canTerminateSelectedTask()";
        LogUtilities.logEntry(this, method_name, null);
        int[] selectedRows=getI_longRunningTableModel().getSelectedModelRows();
        boolean canTerminate=true;
        EssTableStringCellInfo stringCellInfo = null;
        final String inProgress  = getConsoleResource().getString("RAS_LONG_RUNNING_TASK_INPROGRESS_STATE");
        final String inError  = getConsoleResource().getString("RAS_LONG_RUNNING_TASK_ERROR_STATE");
        String value = null;
        if (selectedRows.length!=0){
            for (int i=0;i<selectedRows.length;i++){
               stringCellInfo=(EssTableStringCellInfo)getI_longRunningTableModel().getValueAt(selectedRows[i],getI_longRunningTableModel().getColumnIndex(getConsoleResource().getString("RAS_COLUMN_LONG_RUNNING_TASK_STATE")));
               value = stringCellInfo.getValue();
               LogUtilities.logEntry(this, method_name, fp("value", value));
               if ( null==value || !(value.equals(inProgress)||value.equals(inError))){
                   canTerminate=false;
                   break;
               }
            }
        }
        LogUtilities.logExit(this, method_name, new StringBuffer().append("canTerminate=").append(canTerminate).toString());
        return canTerminate;
    }
    
	/**
	 * The order matters: the domain ID comes from params first, then the complex list is filled
	 * with it, and only then is the table loaded for that domain and user.
	 */
	public void populate(Hashtable params) throws ConsoleException, MultipleConsoleExceptions {
		String method_name = "populate(Hashtable params)";
	    LogUtilities.logEntry(this, method_name, fp("params",params));
	    getCurrentDomainID(params);
	    final String userName = getEssDomainManager().getLocalDomain().getAuthenticationInfo().getUsername();
	   
	    getI_sPlexListModel().populate(i_currentEssDomainID,"RAS_STORAGE_COMPLEX_LRT_DEFAULT",false, true );
	    //if no domainID was passed in, fall back to the first selection of the storage complex list.
	    if ( null == i_currentEssDomainID ) {
	    	Comparable[] initialSelections=getI_sPlexListModel().getSelectedIds();
	    	if ( null != initialSelections && 0 < initialSelections.length ) {
	    		i_currentEssDomainID=(EssDomainID)initialSelections[0];
	    	}
	    }
	    LogUtilities.log(this, method_name, new StringBuffer().append(fp("i_currentEssDomainID",i_currentEssDomainID)).append(fp("userName",userName)).toString());
	    getI_longRunningTableModel().populate(i_currentEssDomainID,userName);
	   LogUtilities.logExit(this, method_name, null);
	}
	
	/**
	 * Both the list and the table model must exist, as they do after populate, because their
	 * releaseResources methods are called before the fields are nulled.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources()", null);
	    i_sPlexListModel.releaseResources();
	    i_longRunningTableModel.releaseResources();
	    i_currentEssDomainID   = null;
	    i_longRunningTableModel= null;
	    i_refreshListModel     = null;  
	    i_sPlexListModel       = null;
	    LogUtilities.logExit(this, "releaseResources()", null);
	}
	
	/**
	 * The domain ID is added only when exactly one complex is selected. With zero or several
	 * selections the returned table is empty, and a later populate then uses its first-selection
	 * fallback.
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		String method_name = "getInitParams()";
	    LogUtilities.logEntry(this, method_name, null);
		
		Hashtable params = new Hashtable();
		
        Comparable[] domainIDs = getI_sPlexListModel().getSelectedIds();
		EssDomainID domainID = null;
		if ( 1 == domainIDs.length ) {
			domainID=(EssDomainID)domainIDs[0];
		}
		if ( null != domainID ) {
			// This key is the one getCurrentDomainID reads, so these params feed straight back
			// into populate.
			params.put("ESS_DOMAINID_CS",domainID);
		}
		
		LogUtilities.logExit(this, method_name, new StringBuffer().append("params=").append(params).toString() );
		return params;
	}
	
	/**
	 * A missing key leaves the field null. hashTable itself must be non-null.
	 */
	private void getCurrentDomainID(Hashtable hashTable) {
		String method_name = "getCurrentDomainID()";
	    LogUtilities.logEntry(this, method_name, fp("hashTable",hashTable));
	    i_currentEssDomainID = (EssDomainID)hashTable.get("ESS_DOMAINID_CS");
	    LogUtilities.logExit(this, method_name, new StringBuffer().append("i_currentEssDomainID=").append(i_currentEssDomainID).toString());
	}
	
	private String fp(String name, Object param) {
	    return LongRunningTaskRasUtilities.fp(name, param);
	}
	
	private String unExpectNULLReturn(String name, Object param) {
	    return LongRunningTaskRasUtilities.unExpectNULLReturn(name, param);
	}
	
	private String unExpectNULLValue(String name, Object param) {
	    return LongRunningTaskRasUtilities.unExpectNULLValue(name, param);
	}
	
	/**
	 * Each of these fields is null until its getter or populate sets it, and releaseResources sets
	 * all four back to null.
	 */
	private EssDomainID i_currentEssDomainID = null;
	private LongRunningTaskTableModel i_longRunningTableModel = null;
	private LongRunnungTaskSPlexListModel i_sPlexListModel = null;
	private RefreshRateListModel i_refreshListModel = null;
	
   /**
    * The selected ID is a resource key, not a display label. A null or blank rate such as "  "
    * selects the disable entry.
    */
   public void setRefreshRate(String refreshRate) throws ConsoleException {
      if ( refreshRate == null || refreshRate.trim().length() == 0 ) {
         refreshRate = "RAS_LRT_SUMMARY_PAGE_DISABLE_AUTO_REFRESH";
      }
      Comparable[] ids = { refreshRate };
      getI_refreshListModel().setSelectedIds(ids);
   }
   
   /**
    * Fills itself in its constructor with three entries, the 10 and 20 second refresh choices and
    * the disable choice, in that order. Each entry shows the localized label and uses its resource
    * key as the ID that setRefreshRate selects.
    */
   public static class RefreshRateListModel extends EssListModel {
      private final LongRunningTaskSummaryModel summaryModel;
      
      public RefreshRateListModel( LongRunningTaskSummaryModel summaryModel, EssDomainManager domainManager , ConsoleResource cRes ) throws ConsoleException {
         super(domainManager);
         this.summaryModel = summaryModel;
         setConsoleResource(cRes);
         populate();
      }
      
      public void populate() {
         LogUtilities.logEntry(this, "populate()", null);
         
         String label10sec = null;
         label10sec = getConsoleResource().getString("RAS_LRT_SUMMARY_PAGE_10_SEC_AUTO_REFRESH");
         addElement(label10sec, "RAS_LRT_SUMMARY_PAGE_10_SEC_AUTO_REFRESH");
         
         String label20sec = null;
         label20sec = getConsoleResource().getString("RAS_LRT_SUMMARY_PAGE_20_SEC_AUTO_REFRESH");
         addElement(label20sec, "RAS_LRT_SUMMARY_PAGE_20_SEC_AUTO_REFRESH");
         
         String labelDisable = null;
         labelDisable = getConsoleResource().getString("RAS_LRT_SUMMARY_PAGE_DISABLE_AUTO_REFRESH");
         addElement(labelDisable, "RAS_LRT_SUMMARY_PAGE_DISABLE_AUTO_REFRESH");
           
      }
   }
	
}

package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.segmentpools.SegPoolTableModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;
import java.util.Vector;

public class AddRankToSegmentPoolModel extends EssPageModel
{ 
   private NIESSID i_currentEssID = null;
   private NIExtentPoolID i_currentNIExtentPoolID = null;
   private NILogicalConfigurationService i_logicalConfigurationService = null;
   
   private SegPoolTableModel i_tableSelectSegmentPoolModel = null;
   
   private String i_storageType = null;
   private NIRankID[] i_niRankIDs = null;
   
   private Hashtable i_currentParams;
   
   
   /**
    * constructor
    * 
    * @param domainManager  the domain manager for this application
    */
   public AddRankToSegmentPoolModel(EssDomainManager domainManager)
   {
      super(domainManager);
   }
   
   /**
    * Let the table update itself from any changes initiated by events.  
    */
   public boolean checkUpdatesByEvents() throws ConsoleException
   {
      // The getter builds the table model on first use, so this works even before populate.
      return getI_tableSelectSegmentPoolModel().checkUpdatesByEvents();
   }
 
   /**
    * Get the in focus ESSNIID
    * 
    * @return the in focus ESNNIID
    */
   public NIESSID getI_currentEssID()
   {
      LogUtilities.logExit(this, "getI_currentEssID()",
         "i_currentEssID=" + String.valueOf(i_currentEssID));

      return i_currentEssID;
   }

   /**
    * Get the storagetype
    * 
    * @return the in focus storage type passed in
    */
   public String getI_storageType()
   {
      LogUtilities.logExit(this, "getI_storageType()",
         "i_storageType=" + String.valueOf(i_storageType));

      return i_storageType;
   }
   
   
   /**
    * Return the "Available Segment Pool" table model.
    * 
    * @return  SegPoolTableModel table model
    * @exception ConsoleException
    */
   public SegPoolTableModel getI_tableSelectSegmentPoolModel() throws ConsoleException
   {
      String method_name = " getI_tableSelectSegmentPoolModel()";
      LogUtilities.logEntry(this, method_name, null);
      
      if ( null == i_tableSelectSegmentPoolModel )
      {        
         i_tableSelectSegmentPoolModel = 
           new SegPoolTableModel(getEssDomainManager(),true, null, getConsoleResource());
      }
      
      LogUtilities.logExit(this, method_name,
         unExpectNULLReturn("i_tableSelectSegmentPoolModel", i_tableSelectSegmentPoolModel));
      
      return i_tableSelectSegmentPoolModel;
   }
   
   /**
    *  add ranks to the chosen extentpool
    *  
    * @exception MultipleConsoleExceptions
    * @exception ConsoleException
    * @exception LongRunningTaskException 
    */
   public void addRanksToExtentPool()throws MultipleConsoleExceptions, ConsoleException, LongRunningTaskException
   {
      String method_name = "addRanksToExtentPool";
      LogUtilities.logEntry(this, method_name, null);
   
      MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
      
      // only the first selected extent pool is used
      NIExtentPoolID[] niExtentPoolIDs = 
         RanksUtilities.convertComparablesToNIExtentPoolIDs(getI_tableSelectSegmentPoolModel().returnSelectedIDs());
      
      // This is null until a first assignment succeeds. Repeating OK for the same pool then
      // returns without calling the service again.
      if (null != i_currentNIExtentPoolID 
            && i_currentNIExtentPoolID.equals(niExtentPoolIDs[0]))
      {
         LogUtilities.logExit(this, method_name, "Nothing changed! Tryed to assign to the same extent pool!" );
         return;
      }
         
      NIExtentPool niExtentPool =
         RanksUtilities.convertNISegmentPoolIDtoNISegmentPool(
           niExtentPoolIDs[0], i_logicalConfigurationService, true);
      LogUtilities.log(this, method_name, fp("niExtentPool", niExtentPool));
      
      // Instance of rank has changed - cannot reuse rank path of previous instance 
      for (int i=0; i < i_niRankIDs.length; i++)
      {
         try
         {
            // getInitParams later publishes these replaced IDs, not the ones originally passed in.
            i_niRankIDs[i] = 
               RanksUtilities.addRanksToSegmentPool(
                  niExtentPool, i_niRankIDs[i], null, i_logicalConfigurationService);
         }
         catch ( MultipleConsoleExceptions e)
         {
            mce.addConsoleException(e.getConsoleExceptions());
         }
      }
      
      // The pool is remembered only past this point, so a run with errors does not count as
      // already assigned.
      if (mce.getSize() > 0) LogUtilities.throwError(this, "addRanksToExtentPool", "", mce);  

      // Remember current associated extentpoolpath
      i_currentNIExtentPoolID = niExtentPoolIDs[0];
      
      LogUtilities.log (this, method_name, fp("i_currentNIExtentPoolID", i_currentNIExtentPoolID));

      LogUtilities.logExit(this, method_name, null);
   }
     
   /**
    * Populate the model for this page
    * 
    * @param params
    * @exception ConsoleException to be thrown if interaction failed
    */
   public void populate(Hashtable params)throws ConsoleException
   {
      String method_name = " populate( Hashtable params )";
      LogUtilities.logEntry(this, method_name, unExpectNULLValue("params", params) );
      
      // This is kept by reference. getInitParams writes the RANKID entry into this same Hashtable,
      // so the caller's map sees it.
      i_currentParams = params;
      
      //Set current ESS, storagetype, ranks
      getCurrentDataFromParams(params);
      
      // populate the segment pool table for the current ESS
      getI_tableSelectSegmentPoolModel().populate(i_currentEssID);
       
      LogUtilities.logExit(this, method_name, null);
   }
   
   /**
    * Release resources
    */
   public void releaseResources()
   {
      LogUtilities.logEntry(this, "releaseResources()", null);
      
      try {
         // This goes through the getter, so if the table model was never built, one is created
         // just to remove its listeners.
         getI_tableSelectSegmentPoolModel().removeEventListeners();   
      
         // These are cleared inside the try, so an exception from removeEventListeners leaves them
         // all set.
         i_currentEssID = null;
         i_currentNIExtentPoolID = null;   
         i_logicalConfigurationService = null;
 
         i_niRankIDs = null;   
 
         i_storageType = null;    
      
         i_tableSelectSegmentPoolModel = null;
      
         i_currentParams = null;
      }
      catch (ConsoleException e) {
         LogUtilities.logError(this, "releaseResources(  )", e);
      }
         
      LogUtilities.logExit(this, "releaseResources()", null);
   }
   
   /**
    * reloadESNNIServices - reload NIServices based on current ess 
    * @param essDomainManager
    * @param essID   the ESS to load the services for
    */   
   public void reloadESNNIServices(EssDomainManager essDomainManager, NIESSID essID)
   {
      String method_name = 
      "reloadESNNIServices( EssDomainManager essDomainManager,NIESSID essID )";
      LogUtilities.logEntry(this, method_name, 
         unExpectNULLValue("essDomainManager", essDomainManager) + fp("essID", essID));
     
      i_logicalConfigurationService = 
         RanksUtilities.getLogicalConfigurationService(essDomainManager, essID);          
      LogUtilities.log(this, method_name, 
         unExpectNULLValue("i_logicalConfigurationService", i_logicalConfigurationService));
    
      LogUtilities.logExit(this, method_name, null);
   }
   
   /**
    * @return Hashtable   the current params with the selected rank IDs
    *                      stored under CURRENT_SELECTIONS_USR.RANKID.
    * @throws ConsoleException
    */
   protected Hashtable getInitParams() throws ConsoleException
   {
      String method_name = "getInitParams()";
   
      LogUtilities.logEntry (this, method_name, null);
      
      Vector v = new Vector();
      if (null != i_niRankIDs) 
      {
         for(int i=0; i < i_niRankIDs.length; i++)
         {     
            v.add(i_niRankIDs[i]);
         }
      }
      // With no ranks, an empty Vector is stored. i_currentParams must already be set by populate.
      i_currentParams.put("CURRENT_SELECTIONS_USR.RANKID", v);
     
      LogUtilities.logExit (this, method_name,
         "i_currentParams=" + i_currentParams);
      
      return i_currentParams;
   }  
   
   /**
    * get current storagetype, ESS NIID and ranks from params
    * @param hashTable
    * @throws ConsoleException
    */
   private void getCurrentDataFromParams(Hashtable hashTable) throws ConsoleException
   {
      String method_name = "getCurrentEssFromParams(Hashtable hashTable)";  
      LogUtilities.logEntry (this, method_name, fp("hashTable", hashTable));
    
      //if an ESS ID is given, reload the NIservices
      
      i_currentEssID = null;
      if (null != hashTable.get("CURRENT_SELECTIONS_USR.ESSID"))
      {
         NIESSID essID = (NIESSID) hashTable.get("CURRENT_SELECTIONS_USR.ESSID");
         i_currentEssID = essID;
         
         // Services are reloaded only when an ESS ID is given. Otherwise the previous
         // i_logicalConfigurationService stays in use.
         reloadESNNIServices(getEssDomainManager(), i_currentEssID);
      }  
      LogUtilities.log(this, method_name,
         fp("i_currentEssID", i_currentEssID));
      
      //if storagetype 
      i_storageType = null;
      if (null != hashTable.get("CURRENT_SELECTIONS_USR.STORAGETYPE"))
      {
         i_storageType = (String) hashTable.get("CURRENT_SELECTIONS_USR.STORAGETYPE");
      }
      LogUtilities.log(this, method_name,
         fp("i_storageType", i_storageType));
      
      
      i_niRankIDs =  RanksUtilities.getSelectedNIRankIDsFromParams(hashTable);
      
      LogUtilities.log("RanksUtilities", method_name,
         fp("i_niRankIDs", i_niRankIDs));
      
      LogUtilities.logExit(this, method_name, null);
   }
   
   /*
    * Formatted Parameter
    */   
   private String fp(String name, Object param) {
      return RanksUtilities.fp(name, param);
   }
  
   private String unExpectNULLReturn(String name, Object param){
      return RanksUtilities.unExpectNULLReturn(name, param);
   }
   
   private String unExpectNULLValue(String name, Object param){
      return RanksUtilities.unExpectNULLValue(name, param);
   }
 
}

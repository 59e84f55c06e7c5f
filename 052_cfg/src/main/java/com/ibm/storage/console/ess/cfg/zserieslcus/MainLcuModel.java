/*
 * Backs a page that pairs a drop-down of storage images with a table of LCUs for the selected
 * image, creating both models lazily and keeping the table in step with domain manager and NI
 * events. The domain-manager callbacks and process repopulate the table through
 * updateLCUTableModel or refresh. Deleting takes two calls in order: getVolumesInfoForLCU fills
 * the shared hash map with the base and alias volume IDs of each selected LCU and builds an HTML
 * summary, then deleteLCULongRunningTask hands that map to the table model. releaseResources
 * undoes both listener registrations and drops the map.
 */
package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.arrays.ArraysUtilities;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel;
import com.ibm.storage.console.ess.cfg.zseriesvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSEventListener;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Registers itself with the domain manager in the constructor and with the selected image's NI
 * event service in onDomainAdded; releaseResources removes both.
 */
public class MainLcuModel extends EssPageModel 
	implements IEssDomainManagerListener, NIESSEventListener  {

  // drop down box
  protected EssImagesListModel essImageListModel;
  
  // lcu table
  private LcuTableModel lcuTableModel;
  
  /**
   * Registration happens only when the domain manager is non-null, and releaseResources applies
   * the same null check when deregistering.
   */
  public MainLcuModel(EssDomainManager domainManager) {
    super(domainManager);
    // register to listen to refresh events when domains are added or removed
    if (null != getEssDomainManager()) { 
      getEssDomainManager().addDomainManagerListener(this);
    }
    LogUtilities.log(this, "MainLcuModel(EssDomainManager)", "");
  }
  
  
  /**
   * Lazily creates the ESS images list model and returns a reference to it.
   * 
   * @return The EssImagesListModel
   * @throws ConsoleException
   */
  public EssImagesListModel getEssImageListModel() throws ConsoleException
  {
    LogUtilities.logEntry(this, "getEssImageListModel()", "");
    
    // Built once and reused; the field is protected so that a subclass overriding this getter, as
    // MainLcuModelReef does, can build a different list model into it.
    if (null == essImageListModel) {
      essImageListModel = new EssImagesListModel(getEssDomainManager(), getConsoleResource() );
    }
    
    LogUtilities.logExit(this, "getEssImageListModel()", "");
    
    return essImageListModel;
  }

  /**
   * Maps each selected NILSSID to a two-element List array of base volume IDs and alias volume
   * IDs; filled by getVolumesInfoForLCU and read by deleteLCULongRunningTask.
   */
  private HashMap hashMap;
  
  public HashMap getHashMap() {
    // Recreates an empty map whenever it is null, so after releaseResources sets it to null,
    // callers still get a usable map.
    if (hashMap == null) {
      hashMap = new HashMap();
    }
    return hashMap;
  }

  
  public LcuTableModel getLcuTableModel() throws ConsoleException {
    if( null == lcuTableModel ) {
      // The mode is captured at creation; populate pushes later mode values into the table model
      // with setMode.
      lcuTableModel = new LcuTableModel( getEssDomainManager(), getConsoleResource(), getMode() );
    }
    return lcuTableModel;
  }


  
  public NIVolume[] getVolumesConfiguredOnSelectedLcus() throws ConsoleException {
    
    NIVolume[] volumesList = getLcuTableModel().getVolumesConfiguredOnSelectedLcus();
    return volumesList;
    
  }

  
  // fills the hashmap <NILSSID, List[2]>, where [0] is a list of the
  // normal volume IDs and [1] is a list of the alias volume IDs;
  // returns null if none of the selected lcus has volumes
  public String getVolumesInfoForLCU() throws ConsoleException, MultipleConsoleExceptions {

    LogUtilities.logEntry(this, "getVolumesInfoForLCU()", null );
    HashMap hashMAP = getHashMap();
    // Clearing first keeps entries from an earlier selection out of the map that the delete task
    // will use.
    hashMAP.clear();
    
    String volumesString = "";
    
    List[] pairOfVolumes;
    List tempVolList;
    boolean volumesWithStorage = false; // indicates whether there are
                                        // selected lcus with volumes
    
    // convert the selected comparables into NILCUs
    NILSSID[] niLSSIDsArray = convertComparablesToNILCUsIDs(
        getLcuTableModel().returnSelectedIDs());
    
    LogUtilities.log(this,"getVolumesInfoForLCU(  )",
       "number of LCU: " + niLSSIDsArray.length);
    
    // Every selected LCU gets a fresh pair of lists and a map entry, even when it has no volumes.
    for (int counter = 0; counter < niLSSIDsArray.length; counter++) {
      pairOfVolumes = new List[2];
      pairOfVolumes[0] = new ArrayList();
      pairOfVolumes[1] = new ArrayList();

      NILSS lcuObject = getLcuTableModel().getLcuByLcuID(
          niLSSIDsArray[counter]);
      tempVolList = getVolumesList(lcuObject);

      if (tempVolList.size() > 0) {
        volumesWithStorage = true;
        // A ';' goes before every non-empty LCU's segment except the LCU at index 0, so segments
        // are separated by position in the selection array.
        if (counter != 0) {
           volumesString = volumesString.concat(";");
        }
        
        for( int list=0; list < tempVolList.size(); list++ ) {
          NIVolume aVolume = (NIVolume)tempVolList.get(list);
          // Alias volumes go into slot 1 and all other volumes into slot 0, matching the layout
          // described above.
          if( aVolume.isAlias()){
            pairOfVolumes[1].add( aVolume.getID() );
          }
          else {
            pairOfVolumes[0].add( aVolume.getID());
          }
        }  
        volumesString = volumesString.concat(getVolumesInfoToString(tempVolList));
        LogUtilities.log(this, 
            "getVolumesInfoOfSelectedLCUsToString",
            "volumesSTring so far is: "+volumesString);
      }
      
      // The put happens outside the size check, so an LCU without volumes maps to two empty lists.
      hashMAP.put(niLSSIDsArray[counter], pairOfVolumes);

    }
    setHashMap( hashMAP );
    
    // Example: with two selected LCUs and no volumes on either, the map holds two entries of empty
    // lists and null is returned; if either has volumes, the joined HTML string is returned.
    if (volumesWithStorage) {
      return volumesString;
    } else {
      return null;
    }
    
  }


  /**
   * Builds one LCU's HTML segment: a line break, the LSS number of the first volume in bold via
   * PsUtilities.intToHexString with width 2, five non-breaking spaces, then one bracketed entry
   * per volume. The LSS is read from element 0, so callers pass only non-empty lists whose volumes
   * share one LCU.
   */
  public String getVolumesInfoToString(List volumes) throws ConsoleException {

    LogUtilities.logEntry(this, "getVolumesInfoToString()", 
        "TEST: list of volumes is: "+volumes);
    String volumesString = "";
    NIVolume tempVolVariable;

    if (null != volumes) {
      int _lss = ((NIVolumeID) ((NIVolume) volumes.get(0)).getID()).getLSS().getLSSNumber();

      volumesString = volumesString.concat("<br>");
      volumesString = volumesString.concat("<strong>");
      volumesString = volumesString.concat(PsUtilities.intToHexString(_lss , 2));
      volumesString = volumesString.concat("</strong>");
      volumesString = volumesString.concat("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");

      for (int counter = 0; counter < volumes.size(); counter++) {
        tempVolVariable = (NIVolume)volumes.get(counter);
        // The last entry has a different layout and no trailing separator. Example: volumes 1
        // named a and 2 named b give "(V1- a); " from the else branch and then "(V2 -b)".
        if ((volumes.size() - 1) == counter) {

          LogUtilities.logEntry(this, "getVolumesInfoToString()", 
              "Last item, size is "+volumes.size()+"counter is "+counter);
          volumesString = volumesString.concat("(V".concat(
                String.valueOf(((NIVolumeID) tempVolVariable.getID()).getVolNumber()))
              .concat(" -").concat(tempVolVariable.getUserName()));
          volumesString = volumesString.concat(")");

        } else {

          LogUtilities.logEntry(this, "getVolumesInfoToString()", 
              "Not the last item: "+volumes.size()+"counter is "+counter);
          volumesString = volumesString.concat("(V"
              .concat(String.valueOf(((NIVolumeID) tempVolVariable.getID()).getVolNumber()))
              .concat("- ").concat(tempVolVariable.getUserName().concat("); ")));
        }
        LogUtilities.logEntry(this, "getVolumesInfoToString()", "VolumesString is: "+volumesString);
      }
    }
    LogUtilities.log(this, "getVolumesInfoToString()", "volumesString is: "+volumesString);
    return volumesString;
  }

  
  /**
   * Casts each Comparable to NILSSID, so an element of another type raises ClassCastException; an
   * empty input returns null rather than an empty array.
   */
  public static NILSSID[] convertComparablesToNILCUsIDs(Comparable[] IDs) {

    NILSSID[] niLCUDs = null;
    int size;

    size = IDs.length;
    if (size > 0) {
      niLCUDs = new NILSSID[size];
      for( int i=0; i < size; i++ ) {
        niLCUDs[i] = (NILSSID)IDs[i];
      }
      return niLCUDs;
    }
    else
      return niLCUDs;
  }
  
  
  /**
   * Looks up the table model lazily and delegates; the (int) overload below does the same with a
   * row index instead of a key.
   */
  public Hashtable createParamsForLaunchLcuTask( String lcuIDKey ) throws ConsoleException {
    
    LogUtilities.logEntry(this, "createParamsForLaunchTask(String)", lcuIDKey);
    Hashtable params =
      getLcuTableModel().createParamsForLaunchLcuTask(lcuIDKey);
    LogUtilities.logExit(this, "createParamsForLaunchTask(String)", lcuIDKey);     
    return params;
  }
  
  

  public Hashtable createParamsForLaunchLcuTask( int row )
  throws ConsoleException {

    LogUtilities.logEntry(this, "createParamsForLaunchTask(int)",Integer.toString(row));
    Hashtable params =
      getLcuTableModel().createParamsForLaunchLcuTask(row);
    LogUtilities.logExit(this, "createParamsForLaunchTask(int)", Integer.toString(row));
    return params;
  }
    
  
  
  /**
   * Delegates the building of the volumes-task parameters for the given LCU key to the table
   * model.
   */
  public Hashtable createParamsForLaunchVolumesTask(String lcuIDKey) throws ConsoleException {
  
    LogUtilities.logEntry(this, "createParamsForLaunchVolumesTask(String)", lcuIDKey);
    Hashtable params =
      getLcuTableModel().createParamsForLaunchVolumesTask(lcuIDKey);
    LogUtilities.logExit(this, "createParamsForLaunchVolumesTask(String)", lcuIDKey);     
    return params;
    
  }
  
    
  /**
   * Sets the task name, resource, domain and status, then deletes the selected LCUs using the map
   * from getVolumesInfoForLCU. If that method was not called first, getHashMap supplies an empty
   * map.
   */
  public boolean deleteLCULongRunningTask(Hashtable params) throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException {
      
    LogUtilities.logEntry(this, "deleteLCULongRunningTask()", null );
    
    try {
      // Delete LCU LRT
      setLongRunningTaskName(
          getConsoleResource().getString("LAB_LCU_DELETE_LCU_TASK_NAME_LRT"));
      
      String essUserName = "";
      Vector essIds = new Vector();
      essIds.addElement(getLcuTableModel().getEssId());
      // The resource label is the first nickname found for the table's ESS, or an empty string
      // when the lookup returns none.
      Vector essNicks = new Vector( EssUtilities.getEssNicknames( getEssDomainManager(), essIds ) );
      if (essNicks.size() > 0) {
        essUserName = (String) essNicks.elementAt(0);
      }
      setLongRunningTaskResource(essUserName);
      // Finds the domain that holds the table's ESS so the task is tied to that domain.
      EssDomainID domainID = getEssDomainManager().getDomain(getLcuTableModel().getEssId()).getId();
      setLongRunningTaskEssDomainID(domainID);
      setLongRunningTaskStatus(getConsoleResource().getString("LAB_LCU_DELETE_LCU_DELETING_LRT"));    
      // The table model's return value becomes the method's result; the status text changes to the
      // success message only after this call returns.
      boolean finished = getLcuTableModel().deleteSelectedLcus(getHashMap()); 
      isTerminated();
      setLongRunningTaskStatus(getConsoleResource().getString("LAB_LCU_DELETE_VOL_SUCCESS_LRT"));
      
      return finished;
        
    } catch (NIServerException e) {
      
      // The exception returned should be formatted with the friendlyErrorMessage.
      // The following style will do just that.
      ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
      // The NIServerException is converted to a ConsoleException that carries the friendly message
      // and passed to LogUtilities.throwError; false is returned only if that call returns.
      LogUtilities.throwError(this, "deleteLCULongRunningTask( Hashtable hTable )", ce);
      LogUtilities.logExit(this, "deleteLCULongRunningTask( Hashtable hTable )", "");
     
      return false;
    }
  }    
  
  /**
   * Method to handle refreshing the model when domain is added.
   * 
   * @param domain
   *            as EssDomain
   * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainAdded
   */
  public void onDomainAdded(EssDomain domain) throws ConsoleException {
    // When the table has no ESS yet, a full refresh reloads the drop-down; afterwards the table is
    // repopulated for the current selection.
    LogUtilities.logEntry(this, "onDomainAdded(EssDomain domain)", null);
    
    // refresh the array image drop down
    if (null == getLcuTableModel().getEssId()) {
      try {
        refresh();        
      } catch (MultipleConsoleExceptions e) {
       
        e.printStackTrace();
      }        
    }
    
    // refresh the array table if the ESSId selected is the one added
    // or add the event listener, if not already added
    updateLCUTableModel();
        
    // remove the old event listener and add a new one
    getLcuTableModel().removeEventListener();
    // The NI listener is removed and then added again, so it is attached to the event service of
    // the table's current ESS and is not registered twice on the same service.
    removeEssEventListener();
    addEssEventListener();
    LogUtilities.logExit(this, "onDomainAdded( EssDomain domain )",""); 
    LogUtilities.logExit(this, "onDomainAdded(EssDomain domain)", null);
  }
   
   /**
    * Method to handle refreshing the model after a domain is removed, if the
    * domain contains the currently shown ESS.
    * 
    * @param domain
    *            as EssDomain
    * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainRemovedAfter
    */
   public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException {
      LogUtilities.logEntry(this, "onDomainRemovedAfter(EssDomain domain)", null);
      // Refreshes only when the removed domain's 2107 ESS list contains the ESS shown in the
      // table; a null domain or a table with no ESS leaves the page unchanged.
      boolean mustRefresh = false;
      if (null != domain) {
         Vector ess = new Vector(EssDomainUtilities.get2107ESSs(domain));
         NIESSID currentEssId = getLcuTableModel().getEssId();
         if (null != currentEssId) {
            mustRefresh = VolumeUtilities.containsEssId(ess, currentEssId);
         }
      }
      if (mustRefresh) {
         try {
            refresh();
         } catch (MultipleConsoleExceptions e) {

            e.printStackTrace();
         }
      }
      LogUtilities.logExit(this, "onDomainRemovedAfter(EssDomain domain)", null);
   }

   /**
    * Called before a domain is added; nothing to do here.
    * 
    * @param domain
    *            as EssDomain
    * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainAddedBefore
    */
   public void onDomainAddedBefore(EssDomain domain)
            throws ConsoleException {
   }

   /**
    * Method to handle refresh after the domain has been removed.
    * 
    * @param domain
    *            as EssDomain
    * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainRemoved
    */
   public void onDomainRemoved(EssDomain domain) throws ConsoleException {
    try {
      // Unlike onDomainRemovedAfter, this refreshes whatever domain was removed.
      refresh();
    } catch (MultipleConsoleExceptions e) {
     
      e.printStackTrace();
    }
       
   }
   
   /**
    * Method update the model.
    * 
    * @param params
    *            as Hashtable
    */
   public void populate(Hashtable params) throws ConsoleException {
     // Takes the ESS from the first selected drop-down entry, or null when nothing is selected,
     // and populates the list and then the table with that same ID. MultipleConsoleExceptions from
     // the list are caught here, so the table is still populated.
     LogUtilities.logEntry(this, "populate(Hashtable)", "");
      
     NIESSID essId  = null;
     Comparable[] initialSelections = getEssImageListModel().getSelectedIds();
     if( null != initialSelections && initialSelections.length > 0 ) {
       essId = ((EssImagesListBean)initialSelections[0]).getEssId();
     }

     try {
       getEssImageListModel().populate(essId);
     } catch (MultipleConsoleExceptions e) {
     }
     // The mode is set before populate so that the table loads in the page's current mode.
     getLcuTableModel().setMode(getMode());
     getLcuTableModel().populate( essId );

     LogUtilities.logExit(this, "populate(Hashtable)", "");

   }



   /**
    * Deregisters the domain listener, removes the table's event listener, drops the map and then
    * removes this model's NI listener; a ConsoleException from any step is logged and the
    * remaining steps are skipped.
    */
   public void releaseResources() {
    LogUtilities.logEntry(this, "releaseResources", "()");
    try {
      
      // deregister for receiving domain added and removed events
      if (null != getEssDomainManager()) {
        getEssDomainManager().removeDomainManagerListener(this);
      }      
      getLcuTableModel().removeEventListener();
      // release the hashmap as it has no listeners to be removed
      setHashMap( null );
      // The event service is found from the table's ESS, so this works only while the table still
      // holds that ESS.
      removeEssEventListener();
      
    } catch (ConsoleException e) {
      LogUtilities.logError(this, "releaseResources(  )", e);
    }
    LogUtilities.logExit(this, "releaseResources", "()");

  }   
   
   /**
    * Construct the parameters of the result page from the selected ESS.
    * 
    * @return parameters to construct the page result
    */
   protected Hashtable getInitParams() throws ConsoleException {

     // The ESSID entry is added only when exactly one image is selected; with no selection or
     // several, the returned table is empty.
     Hashtable params = new Hashtable();

     // get the selected Ess
     Comparable selectedEss[] = getEssImageListModel().getSelectedIds();
     NIESSID essId = null;
     if (1 == selectedEss.length) {
        essId = ((EssImagesListBean)selectedEss[0]).getEssId();
     }

     // <essID>
     if (null != essId) {
        params.put("CURRENT_SELECTIONS_USR.ESSID",essId);        
     }

     return params;
   }

   /**
    * Method to retrieve and return the Selected ESS to be displayed in the
    * panel.
    * 
    * @param hashTable
    * @return currentEss as NIESSID
    */
   private NIESSID getCurrentEss(Hashtable hashTable) {

     NIESSID currentEss = null;

     // Reads the same key that getInitParams writes and returns null when that key is absent.
     if (null != hashTable.get( "CURRENT_SELECTIONS_USR.ESSID" )) {
        currentEss = (NIESSID)hashTable.get( "CURRENT_SELECTIONS_USR.ESSID" );
     }
     return currentEss;
   }

  
  
  
  private void setHashMap(HashMap hashMap) {
    this.hashMap = hashMap;
  }

  
  /**
   * Returns an empty Vector for a null LCU; otherwise it asks the table model's logical
   * configuration for the volumes of that LCU and device type and returns the result's resource
   * list.
   */
  private List getVolumesList( NILSS lcu) throws ConsoleException {
    
    LogUtilities.logEntry(this, "getConfiguredVolumes(NILSS)", 
        (null != lcu && null != lcu.getID())? 
            Integer.toString(((NILSSID)lcu.getID()).getLSSNumber()) : "null");
    
    NILSSID lcuID = null;
    List volumesList = null;
    
    if( null == lcu ) {
      volumesList = new Vector(0);
    }
    else {
      lcuID = (NILSSID)lcu.getID();
      try {
        LogUtilities.log(this, "getConfiguredVolumes", "calling NILogicalConfigurationService.getVolumes ...");
        NIConfigQueryResult queryResult = getLcuTableModel().getLogicalConfiguration().getVolumes(
            lcuID, lcu.getDeviceType());
        LogUtilities.log(this, "getConfiguredVolumes", "executed NILogicalConfigurationService.getVolumes");
        // A null or unsuccessful query result is reported as a FATAL_ERROR ConsoleException
        // through LogUtilities.throwError.
        if (null == queryResult || !queryResult.isSuccessful()) {
          LogUtilities.throwError(this, "getVolumesList",
              new ConsoleException(ConsoleConstants.FATAL_ERROR,
              "NIConfigQueryResult is either NULL or not successful"));
        }
        volumesList = queryResult.getResourceList();
      } catch (NIServerException serverException) {
        LogUtilities.throwError(this, "getConfiguredVolumes", 
          EssUtilities.createConsoleExceptionfromNIServerException(serverException));
      } 
    }
    
   LogUtilities.logExit(this, "getConfiguredVolumes(NILSS)", 
       (null != lcu  && null != lcu.getID())?
           Integer.toString(((NILSSID)lcu.getID()).getLSSNumber()) : "null");
    return volumesList;    
  }
  



  
  /**
   * Uses the first selected drop-down entry. When an ESS is selected, the table is populated for
   * it, whether it reloads the same ESS or switches to a new one; with no selection, all rows are
   * cleared.
   */
  private void updateLCUTableModel() throws ConsoleException {
    
    LogUtilities.logEntry(this, "updateArrayTableModel(  )", String.valueOf(getLcuTableModel().getEssId()));
    // get the Ids for the selected array
    Comparable[] selEssId = getEssImageListModel().getSelectedIds();
    NIESSID essId = null;
    
    if (0 < selEssId.length) {
      essId = ((EssImagesListBean) selEssId[0]).getEssId();
      if (null != getLcuTableModel().getEssId() ) {
        if(getLcuTableModel().getEssId().equals(essId)) {
          // refresh array table model
          getLcuTableModel().populate(getLcuTableModel().getEssId());
        }
        else {
          // switch the array table model to the new essId
          getLcuTableModel().populate(essId);
        }
      }
      // array table model was not initialized
      else {
        // populate array table model to the new essId
        getLcuTableModel().populate(essId);      	
      }
    }
    else {
      getLcuTableModel().removeAllRows();
    }       
    
    LogUtilities.logExit(this, "updateArrayTableModel(  )", "");
  }

  /**
   * Finds the NI event service for the table's current ESS; if there is none, no listener is
   * added. Server errors become ConsoleExceptions.
   */
  private void addEssEventListener() throws ConsoleException {
    NIEventService eventService = ArraysUtilities.getEventService(
        getEssDomainManager(),
        getLcuTableModel().getEssId());
    if (null != eventService) {
      try {
        eventService.addListener(this);
      } catch (NIServerException ex) {
        LogUtilities.throwError(this, "addEssEventListener(  ) ", 
            EssUtilities.createConsoleExceptionfromNIServerException(ex));
      }
    }  
  }
  
  /**
   * Mirrors addEssEventListener with the same lookup, so it reaches the service of whichever ESS
   * the table holds at the time of the call.
   */
  private void removeEssEventListener() throws ConsoleException {
    NIEventService eventService = ArraysUtilities.getEventService(
        getEssDomainManager(),
        getLcuTableModel().getEssId());
    if (null != eventService) {
      try {
        eventService.removeListener(this);
      } catch (NIServerException ex) {
        LogUtilities.throwError(this, "removeEssEventListener(  ) ", 
          EssUtilities.createConsoleExceptionfromNIServerException(ex));
      }
    }    
  }
  
  /**
   * Any NI event from the registered service repopulates the table; a ConsoleException is logged
   * rather than passed back to the event service.
   */
  public void process(NIEvent evt) {
    LogUtilities.logEntry(this, "process( NIEvent arg0 )", String.valueOf(evt));
    
    try {
      updateLCUTableModel();
    } catch (ConsoleException e) {
      LogUtilities.logError(this, "process", "updateLCUTableModel", e);
    } 

    
    LogUtilities.logExit(this, "process( NIEvent arg0 ))", "");

  }
}

package com.ibm.storage.mdm.dm.dirbase;

import com.ibm.cimom.security.SunNullTrustProvider;
import com.ibm.shiraz.functions.volume.VolumeSessionEJB;
import com.ibm.shiraz.functions.volume.VolumeSessionEJBServiceLocator;
import com.ibm.shiraz.functions.volume.VolumeSessionEJBSoapBindingStub;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.proxy.DMDiscovery;
import com.ibm.storage.mdm.dm.coserver.proxy.StorageController;
import com.ibm.storage.mdm.dm.dirbase.wasctrl.LinuxWASController;
import com.ibm.storage.mdm.dm.dirbase.wasctrl.WASController;
import com.ibm.storage.mdm.dm.dirbase.wasctrl.WinWASController;
import com.ibm.storage.mdm.dm.discovery.DMDirectoryAgent;
import com.ibm.storage.mdm.dm.discovery.DMManagedObject;
import com.ibm.storage.mdm.dm.discovery.MDMDiscoveryProcess;
import com.ibm.storage.mdm.dm.events.DMEventConstants;
import com.ibm.storage.mdm.dm.inventory.CollectionWatchdog;
import com.ibm.storage.mdm.dm.inventory.DMInvCollector;
import com.ibm.storage.mdm.dm.proxy.DMIntegrateProxy;
import com.ibm.storage.mdm.dm.proxy.PMStartupProxy;
import com.syrerio.twg.alertmgr.TWGDetail;
import com.syrerio.twg.alertmgr.TWGPublishCommand;
import com.syrerio.twg.alertmgr.TWGPublishDetail;
import com.syrerio.twg.alertmgr.TWGPublishEventType;
import com.syrerio.twg.alertmgr.TWGPublishException;
import com.syrerio.twg.engine.InvalidObjectIDException;
import com.syrerio.twg.engine.ManagedObjectFactoryActivateException;
import com.syrerio.twg.engine.ManagedObjectFactoryDeactivateException;
import com.syrerio.twg.engine.TWGImageSet;
import com.syrerio.twg.engine.TWGManagedObject;
import com.syrerio.twg.engine.TWGManagedObjectFactory;
import com.syrerio.twg.engine.TWGPersistentObjectDictionary;
import com.syrerio.twg.engine.TWGPersistentObjectRestoreException;
import com.syrerio.twg.engine.TWGPersistentObjectSaveException;
import com.syrerio.twg.engine.TWGTaskActivation;
import com.syrerio.twg.libs.MultiLocaleBundle;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeException;
import com.syrerio.twg.libs.TWGInteger;
import com.syrerio.twg.libs.TWGString;
import com.syrerio.twg.log.TWGRas;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.Security;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.xml.sax.SAXParseException;

/**
 * The DMManagedObjectfactory class is responsible for things like discovery and
 * creation of CIMOM objects. This class is tied into Director.
 * 
 * It is also responsible for creating and managing the DMPersistentInfo object
 * that holds all data that needs to be persisted, such as usernames, passwords,
 * discovery intervals, and ping intervals
 * 
 */
@SuppressWarnings("unchecked")
public class DMManagedObjectFactory extends TWGManagedObjectFactory implements DMCommI
{

  // constant factors for calculating PingInterval.
  public static int MILLIS_MULTIPLIER = 1000;
  public static int MINUTE_MULTIPLIER = 60;
  public static int HOURS_MULTIPLIER = 60;
  // Default stuff
  public static int DEFAULT_PING_INTERVAL = 15;

  // Product code is zero for MDM
  private static final int LICENSE_PROD_ID = 0;

  // filter image set to use
  private int filterImageSetId = -1;

  // MDM Persistent Info object
  private DMPersistentInfo myPersistentInfo = null;

  // class of the managed objects created by this factory
  public static final String MO_CLASS = "com.ibm.storage.mdm.dm.discovery.DMManagedObject";

  public static final String PERSISTENT_INFO = "com.ibm.storage.mdm.dm.dirbase.DMPersistentInfo";

  private Hashtable availBundles, availEvents;

  private String propsFile = "../classes/mdm/dm/config/DMEvents.properties";

  /*
   * if we can't contact one of the other products
   * (coserver,RM,PM,ILVE) we will write an event on the first pass,
   * and then wait until there have been TRIES_UNTIL_EVENT retries
   * and then write another etc.
   */
  public static int TRIES_UNTIL_EVENT = 4000;

  private static final MultiLocaleBundle nls_bundle = MultiLocaleBundle.getSharedBundle("com.ibm.storage.mdm.dm.dirbase.DMLocalization");

  // The factory - a singleton
  public static DMManagedObjectFactory factory = null;
  public static boolean discoveryRunning = false;

  /*
   * For discovery of the WHOLE subnet, this should be set to "".
   */
  public static final String SLP_LOCAL_SUBNET = "";

  /************************************************************************
   * Service Node registration
   ************************************************************************/
  private static ServiceNode sn = null;
  static {
    try {
      sn = new ServiceNode();
    } catch (Exception e) {
      DMRASLogger.errorTrace(e);
    }
  }

  /**
   * Used to count managed objects, for auto-updated MO name.
   */
  private Vector cDiscoveredMangedObjects = null;
  /**
   * The currently persisted Objects
   */
  int[] cPersistedObjectIDs = null;
  String[] cStorageController = null;

  public DMManagedObjectFactory() throws ClassNotFoundException
  {
    this(MO_CLASS);
  }

  /**
   * Creates the factory for the given managed object class.
   * 
   * @param managedObjectClassName
   *          The class name of the managed objects created by this factory
   */
  public DMManagedObjectFactory(String managedObjectClassName) throws ClassNotFoundException {
    super(managedObjectClassName);
    DMRASLogger.entryH("Entering ManagedObjectFactory Constructor");
    // Try to add the Null Provider
    try {
      Security.addProvider(new SunNullTrustProvider());
    } catch (Exception ex) {
      DMRASLogger.errorTrace(ex);
    }

    // Save the factor for later (it's a singleton)
    factory = this;

    DMRASLogger.debug("Set the ManagedObjectFactory name");
    setName("mof.name", "com.ibm.storage.mdm.dm.dirbase.DMLocalization");
    DMRASLogger.debug("ManagedObjectFactory name: " + this.getName());

    // set default values

    // our product code is zero
    setLicenseProductCode(LICENSE_PROD_ID);

    // default for offline notification
    setPingInterval(DEFAULT_PING_INTERVAL * MILLIS_MULTIPLIER * MINUTE_MULTIPLIER);

    // default of ping on connection
    setPingType(1);

    // default for discovery interval
    SetDiscoveryInterval(-1L);

    // discovery needs to be supported
    SetDiscoverySupported(true);

    try {
      TWGImageSet filterImageSet = TWGImageSet.FindImageSet(DMConstants.getDMOFImageSet());
      filterImageSetId = filterImageSet.PersistID();
      setFilterImageSet(filterImageSetId);
    } catch (InvalidObjectIDException ex) {
      DMRASLogger.error("InvalidObjectIDException thrown.");
    } catch (TWGPersistentObjectSaveException ex) {
      DMRASLogger.error("TWGPersistentObjectSaveException thrown.");
    }

    /*
     * Restoring the DMPersistentInfo for checking persistent values
     */
    for (int i = 1; i < 6; i++) {

      DMRASLogger.debug("Attempt #" + i + " to obtain the Persistent Info");
      myPersistentInfo = DMPersistentInfo.getPersistentInfoObject();
      if (myPersistentInfo != null) {
        // deal with presence check
        int pingInt = myPersistentInfo.getPresenceCheck().getValue();
        if (pingInt != -1) {
          setPingInterval(pingInt * MILLIS_MULTIPLIER * MINUTE_MULTIPLIER);
        }
        // deal with auto-discover
        int discInt = myPersistentInfo.getAutoDiscover().getValue();
        if (discInt != -1) {
          SetDiscoveryInterval((long) discInt * MILLIS_MULTIPLIER * MINUTE_MULTIPLIER * HOURS_MULTIPLIER);
        }
        break;
      }

    }
    if (myPersistentInfo == null) {

      // create a new instance to the object
      DMRASLogger.debug("No DM Persistent info found, initializing one");
      myPersistentInfo = new DMPersistentInfo();
      myPersistentInfo.setPresenceCheck(new TWGInteger(-1));
      myPersistentInfo.setAutoDiscover(new TWGInteger(-1));
      setPersistentInfoObject(myPersistentInfo);
      savePersistentInfo();
    }
    DMRASLogger.debug("DM MOF ping interval: " + getPingInterval());
    // Send the Access Information to the appropriate products
    StartInfoSender();
    //register event Catalog with the TWG Event Publishing System
    publishEvents();

    startWSAS(); // start the WSAS server for MDM

    DMRASLogger.exit("DMManagedObjectFactory initialized.");

  } // ManagedObjectFactory

  /**
   * This method overrides the restoreData method in order to start a
   * synchronization with the coserver after a restore of the persistent
   * data that changed it.
   */
  protected void restoreData(TWGPersistentObjectDictionary dict, boolean bChanged) throws
      TWGPersistentObjectRestoreException {
    super.restoreData(dict, bChanged);
    if (bChanged) {
      startSync();
    }
  }

  /**
   * This method will start a sync thread.
   * 
   */
  private void startSync() {
    // startup sync of data
    MDMSync sync = new MDMSync(this, "SYSTEM:INIT");
    sync.start();
  }

  /**
   * This method will return an array of all the DM Managed Objects
   * 
   * @return DMManagedObject[] - an array of all DM Managed Objects
   */
  private DMManagedObject[] getManagdObjects() {
    DMRASLogger.entry("getManagdObjects");
    int[] iElemCount = TWGManagedObject.getAllManagedObjectIDs();
    DMRASLogger.debug("getAllManagedObjects returned " + iElemCount.length + "Objects");
    int indexDMO = 0;
    Vector allObjects = new Vector();
    for (int index = 0; index < iElemCount.length; index++) {
      TWGManagedObject tmpMO = TWGManagedObject.getManagedObjectByID(iElemCount[index]);
      if (!(tmpMO instanceof DMManagedObject)) {
        continue;
      }
      allObjects.addElement((DMManagedObject) tmpMO);
    }
    DMManagedObject[] dmo = new DMManagedObject[allObjects.size()];

    for (Iterator iterDirector = allObjects.iterator(); iterDirector.hasNext();) {
      DMManagedObject element = (DMManagedObject) iterDirector.next();
      dmo[indexDMO] = element;
      indexDMO++;
    }
    DMRASLogger.debug(dmo.length + "DM MOs found in Director");
    DMRASLogger.exit("getManagdObjects");
    return dmo;
  }

  /**
   * This method will compare an array against a DMManagedObject.
   * 
   * @param MO The Managed ovject which contains the ID
   * @param ar The Array to compare against.
   * @return true means object is in array , checkin = checkout.
   */
  private boolean checkinArray(DMManagedObject MO, String[] ar) {
    return checkinArray(MO.getVPDInfo(), ar);
  }

  /**
   * This method will compare an array against a DMManagedObject.
   * 
   * @param key The ID of the key
   * @param ar The Array to compare against.
   * @return true means object is in array , checkin = checkout.
   */
  private boolean checkinArray(String key, String[] ar) {
    if (ar != null && ar.length > 0) {
      for (int i = 0; i < ar.length; i++) {
        if (key.equals(ar[i])) {
          return true;
        }
      }
    } else {
      return false;
    }
    return false;
  }

  /**
   * This Methode will return all Storage Systems that are found on the coserver
   * side.
   * 
   * @param user The Actual User that will invoke a coserver action.
   * @return String[] A String array of all VPD IDs
   */
  private String[] getAllStorageController(String user) {
    StringArrayResult cr = null;
    try {
      StorageController sc = new StorageController(getMdmUname(), getMdmPass(), user);
      Hashtable props = getMdmProperties();
      sc.setEndPoint(new URL((String) props.get("MDM.DM.SOAPAccessPoint")));
      cr = sc.getAllStorageControllers();
      if (!cr.getMsgKey().equals("HWN020001I")) {
        return null;
      }
      return cr.getValue();
    } catch (Exception e) {
      DMRASLogger.error("DMManagedObjectFactory getAllStorageController error: " + e.getMessage());
      DMRASLogger.errorTrace(e);
    }
    return null;
  }

  @Override
  public void Delete() {
    super.Delete();
  }

  /**
   * This method will return this DMManagedObjectFactory.
   * 
   * @return DMManagedObjectFactory The Factory that factors the
   *         ManagedObjects
   */
  public static DMManagedObjectFactory GetFactory() {
    return factory;
  } // GetFactory

  public void Activate() throws ManagedObjectFactoryActivateException {
    super.Activate();
  }

  public void Deactivate() throws ManagedObjectFactoryDeactivateException {
    super.Deactivate();
  }

  /**
   * This method will start the Discovery Thread if there isn't one running
   * already
   */
  public synchronized void StartDiscoveryPass() {
    DMRASLogger.entry("StartDiscoveryPass()");
    if (!discoveryRunning) {
      discoveryRunning = true;
      Thread thread = new Thread(new MDMDiscoveryRunner(null));
      thread.setDaemon(true);
      thread.setName("MDMDiscovery Thread");
      thread.start();
    } else {
      DMRASLogger.debug("MDM Discovery Thread is already running, will not launch new discovery thread");
    }
    DMRASLogger.exit("StopDiscoveryPass()");
  } // StartDiscoveryPass

  /**
   * This method will start a scheduled Discovery Thread for the given task
   * activation
   */
  public void StartDiscoveryPass(TWGTaskActivation act) {
    DMRASLogger.entry("StartDiscoveryPass()");
    Thread thread = new Thread(new MDMDiscoveryRunner(act));
    thread.setDaemon(true);
    thread.setName("MDMDiscovery Scheduled Thread");
    thread.start();
    DMRASLogger.exit("StopDiscoveryPass()");
  } // StartDiscoveryPass

  /**
   * This method will get an explicit list of DAs from the
   * PersistentInformation object
   * 
   * The method will discover through those DAs. If it fails to obtain
   * the list of DAs it will only discover locally. It will also
   * discover locally in addition to discovering through the list of
   * DAs obtained.
   *
   */
  public static void slpDiscover(MDMDiscoveryProcess mdmDiscovery, String user) {
    DMDirectoryAgent[] directoryAgentList = null;

    try {

      // source the DAs from the XML directory agent list
      directoryAgentList = DMPersistentInfo.getPersistentInfoObject().getAllDirectoryAgents();
      DMRASLogger.debug("There are " + directoryAgentList.length + " DAs");

    } catch (Exception e) {
      DMRASLogger.error("Exception finding DAs: " + e.getMessage());
    }

    try {
      DMRASLogger.debug("Discovering in local subnet");
      // an empty address will result in local subnet discovery
      mdmDiscovery.initiateDiscovery(SLP_LOCAL_SUBNET, user);
    } catch (Exception e) {
      DMRASLogger.error("DMManagedObjectFactory initiateDiscovery error: " + e.getMessage());
      DMRASLogger.errorTrace(e);
    }
    if (directoryAgentList != null) {
      for (int index = 0; index < directoryAgentList.length; index++) {

        try {
          DMRASLogger.debug("Discovering using DA " + directoryAgentList[index].getHost());
          // Perform discovery by using our DAs
          mdmDiscovery.initiateDiscovery(InetAddress.getByName(directoryAgentList[index].getHost()).getHostAddress(),
              user);
        } catch (UnknownHostException ex) {
          DMRASLogger.error("Host not able to be resolved: " + directoryAgentList[index]);
        } catch (Exception e) {
          DMRASLogger.error("DMManagedObjectFactory initiateDiscovery error: " + e.getMessage());
          DMRASLogger.errorTrace(e);
        }

      } // endfor - loop through directory agent list
    }
  }

  /**
   * Runs an inventory collection for one storage controller on the coserver
   * in a separate thread.
   */
  private static class MDMCollect extends Thread
  {
    DMDiscovery cDMDiscovery = null;
    String cVPD = null;

    public MDMCollect(DMDiscovery discovery, String vpd)
    {
      cDMDiscovery = discovery;
      cVPD = vpd;
    }

    public void run()
    {
      CollectionWatchdog watchdog = new CollectionWatchdog(cDMDiscovery, cVPD);
      watchdog.start();
      CmdResult result = watchdog.waitForCompletion();
      if (result == null) {
        if (watchdog.getException() == null) {
          CmdResult timeout = new CmdResult();
          timeout.setMsgKey("HWN021527W");
          DMRASLogger.error("Co-server collection timed out for " + cVPD + ": " + timeout.getMsgKey());
        } else {
          DMRASLogger.error("Co-server collection exception thrown");
          DMRASLogger.errorTrace(watchdog.getException());
          TWGString[] inserts = new TWGString[1];
          inserts[0] = new TWGString(watchdog.getException().getMessage());
          DMRASLogger.createEvent("HWN060004W", Locale.getDefault(), inserts,
                  DMEventConstants.SEVERITY_WARNING, DMRASLogger.MDM_COSERVER_COLLECTION_ERROR);
        }
      }
    }
  }

  /**
   * Synchronizes the Director managed objects with the storage controllers
   * known to the coserver in a separate thread.
   */
  private static class MDMSync extends Thread
  {
    String cUser;
    private final DMManagedObjectFactory owner;

    public MDMSync(DMManagedObjectFactory owner, String user)
    {
      this.owner = owner;
      cUser = user;
    }

    /**
     * Deregisters the given storage controllers on the coserver.
     * 
     * @param notReferenced VPDs of the storage controllers to delete
     * @return String - comma separated list of the deleted VPDs
     */
    private String deleteNotReferencedStorageController(Vector notReferenced) {
      StringBuffer deleted = new StringBuffer();
      try {
        DMRASLogger.entry("DMManagedObjectFactory delete not referenced MO entry.");
        DMDiscovery discovery = owner.getDMDiscovery(cUser);
        for (Iterator iterator = notReferenced.iterator(); iterator.hasNext();) {
          String vpd = (String) iterator.next();
          discovery.deregisterMO(vpd);
          DMRASLogger.debug("Deleted MO :" + vpd);
          deleted.append(vpd + ", ");
        }
      } catch (Exception ex) {
        TWGString[] inserts = new TWGString[]{};
        DMRASLogger.createEvent("HWN060000E", Locale.getDefault(), inserts,
                DMEventConstants.SEVERITY_WARNING, new String[]{"MDM", "DMCOSERVER", "NOTREACHABLE"});
        DMRASLogger.errorTrace(ex);
      }
      DMRASLogger.exit("DMManagedObjectFactory delete not referenced storage controller exit.");
      return deleted.toString();
    }

    /**
     * Returns the coserver objects that have no Director managed object.
     * 
     * @param directorMOs the Director managed objects
     * @param coserverObjects the VPDs of the coserver objects
     * @return Vector - VPDs of the coserver objects not found in Director
     */
    private Vector checkNotReferencedStoragecontroller(DMManagedObject[] directorMOs, String[] coserverObjects) {
      Vector notReferenced = new Vector();
      DMRASLogger.debug("Synchronization: " + directorMOs.length + " Director MOs comparing with "
          + coserverObjects.length + " Objects on Coserver side");
      for (int i = 0; i < directorMOs.length; i++) {
        DMRASLogger.debug("Director MO" + i + ": " + directorMOs[i].getVPDInfo());
      }
      for (int i = 0; i < coserverObjects.length; i++) {
        DMRASLogger.debug("Coserver Object" + i + ": " + coserverObjects[i]);
        boolean found = false;
        for (int j = 0; j < directorMOs.length; j++) {
          if (directorMOs[j].getVPDInfo().equals(coserverObjects[i])) {
            found = true;
            break;
          }
        }
        if (!found) {
          notReferenced.add(coserverObjects[i]);
        }
      }
      for (int i = 0; i < notReferenced.size(); i++) {
        DMRASLogger.debug("Coserver Object not found in Director: " + (String) notReferenced.elementAt(i));
      }
      return notReferenced;
    }

    public void run()
    {
      DMRASLogger.entry("DMManagedObjectFactory MDMSync entry.");
      boolean connected = tryCoserverConnection(cUser);
      try {
        DMManagedObject[] directorMOs = owner.getManagdObjects();
        owner.cStorageController = null;
        Vector notReferencedMOs = new Vector();
        boolean discovered = false;
        StringBuffer notReferencedVPDs = new StringBuffer();
        String deletedVPDs = new String("");
        if (directorMOs.length >= 0 && connected) {
          owner.cStorageController = owner.getAllStorageController(cUser);
          for (int i = 0; i < directorMOs.length; i++) {
            if (!owner.checkinArray(directorMOs[i], owner.cStorageController)) {
              // rediscover once before collecting the missing objects
              if (!discovered) {
                MDMDiscoveryProcess mdmDiscovery = new MDMDiscoveryProcess();
                mdmDiscovery.parseXML();
                owner.cDiscoveredMangedObjects = new Vector();
                slpDiscover(mdmDiscovery, cUser);
                discovered = true;
              }
              notReferencedMOs.add(directorMOs[i]);
              notReferencedVPDs.append(directorMOs[i].getVPDInfo() + ", ");
              DMRASLogger.debug("Found not referenced MO on Coserver :" + directorMOs[i].getVPDInfo());
            }
          }
          if (!notReferencedMOs.isEmpty()) {
            new DMInvCollector();
            DMDiscovery discovery = owner.getDMDiscovery(cUser);
            for (Iterator iterator = notReferencedMOs.iterator(); iterator.hasNext();) {
              DMManagedObject mo = (DMManagedObject) iterator.next();
              new MDMCollect(discovery, mo.getVPDInfo()).start();
            }
          }
          deletedVPDs = deleteNotReferencedStorageController(checkNotReferencedStoragecontroller(directorMOs,
              owner.cStorageController));
        }
        if (!connected) {
          DMRASLogger.createEvent("HWN030006I", Locale.getDefault(), new TWGString[]{},
                  DMEventConstants.SEVERITY_INFO, DMRASLogger.MDM_SYNCRONISATION_COMPLETE);
        }
        TWGString[] inserts = { new TWGString(notReferencedVPDs.toString()), new TWGString(deletedVPDs) };
        DMRASLogger.createEvent("HWN030005I", Locale.getDefault(), inserts,
                DMEventConstants.SEVERITY_INFO, DMRASLogger.MDM_SYNCRONISATION_COMPLETE);
      } catch (Exception ex) {
        DMRASLogger.error("Syncronisation with Coserver exception thrown");
        DMRASLogger.errorTrace(ex);
        TWGString[] inserts = { new TWGString(ex.toString()) };
        DMRASLogger.createEvent("HWN030006I", Locale.getDefault(), inserts,
                DMEventConstants.SEVERITY_INFO, DMRASLogger.MDM_SYNCRONISATION_COMPLETE);
      } finally {
        initializeCleanup();
      }
      DMRASLogger.exit("DMManagedObjectFactory MDMSync exit.");
    }

    /**
     * Asks the coserver to clean up and writes an event with the result.
     */
    private void initializeCleanup() {
      try {
        CmdResult cr = owner.getDMDiscovery(cUser).initializeCleanup();
        if (cr.getMsgKey() != null && cr.getMsgKey().compareTo("HWN020001I") == 0) {
          TWGString[] inserts = { new TWGString(cr.getMsgKey()) };
          DMRASLogger.createEvent("HWN030006I", Locale.getDefault(), inserts,
                  DMEventConstants.SEVERITY_INFO, DMRASLogger.MDM_CLEANUP_COMPLETE);
        } else {
          TWGString[] inserts = { new TWGString(cr.getInserts().toString()) };
          DMRASLogger.createEvent("HWN030008E", Locale.getDefault(), inserts,
                  DMEventConstants.SEVERITY_WARNING, DMRASLogger.MDM_CLEANUP_ERROR);
          DMRASLogger.debug("Cleanup reports a error returned: " + cr.getMsgKey());
        }
      } catch (Exception ex) {
        DMRASLogger.error("Cleanup with Coserver exception thrown");
        DMRASLogger.errorTrace(ex);
        DMRASLogger.createEvent("HWN030008E", Locale.getDefault(), new TWGString[]{},
                DMEventConstants.SEVERITY_INFO, DMRASLogger.MDM_CLEANUP_ERROR);
      }
    }

    /**
     * Tries up to 100 times to reach the coserver, waiting 10 seconds between
     * the attempts.
     * 
     * @param user The Actual User that will invoke a coserver action.
     * @return true if the coserver returned its storage controllers
     */
    private boolean tryCoserverConnection(String user) {
      int retries = 100;
      boolean connected = false;
      while (retries > 0) {
        StorageController sc = new StorageController(owner.getMdmUname(), owner.getMdmPass(), user);
        Hashtable props = owner.getMdmProperties();
        try {
          sc.setEndPoint(new URL((String) props.get("MDM.DM.SOAPAccessPoint")));
          StringArrayResult cr = sc.getAllStorageControllers();
          if (cr.getMsgKey().equals("HWN020001I")) {
            owner.cStorageController = cr.getValue();
            connected = true;
            break;
          }
        } catch (Exception ex) {
          // retry below
        }
        try {
          Thread.sleep(10000L);
        } catch (InterruptedException ex1) {
        }
        retries--;
      }
      return connected;
    }
  }

  /**
   * Creates a DMDiscovery proxy for the coserver.
   * 
   * @param user The Actual User that will invoke a coserver action.
   * @return DMDiscovery - the proxy with its end point set
   */
  private DMDiscovery getDMDiscovery(String user) throws MalformedURLException {
    DMDiscovery discovery = new DMDiscovery(getMdmUname(), getMdmPass(), user);
    Hashtable props = getMdmProperties();
    discovery.setEndPoint(new URL((String) props.get("MDM.DM.SOAPAccessPoint")));
    return discovery;
  }

  /**
   * The private class that actually handles the discovery in a separate thread.
   */
  private class MDMDiscoveryRunner implements java.lang.Runnable
  {

    TWGTaskActivation act = null;

    /**
     * Constructor that initializes it
     * 
     * @param act  The Task activation to be run
     */
    MDMDiscoveryRunner(TWGTaskActivation act)
    {
      this.act = act;
    }

    public void run()
    {
      DMRASLogger.entry("Discovery Thread launched");
      DMRASLogger.debug("Looking to see if the persistent info is there");

      discoveryRunning = true;

      if (myPersistentInfo == null) {
        // attempt several times to discover the object
        for (int i = 1; i < 6; i++) {

          DMRASLogger.debugH("Attempt #" + i + " to obtain the Persistent Info");
          myPersistentInfo = DMPersistentInfo.getPersistentInfoObject();
          if (myPersistentInfo != null) {
            break;
          }
        }
      }
      if (myPersistentInfo == null) {
        DMRASLogger.error("Cannot initiate discovery process: Cannot find the Persistent CIMOM information");
      } else {
        // this Vector is passed to createManagedObjects
        Vector updatedObjects = new Vector();
        // MDMDiscoveryProcess performs the SLP discovery
        MDMDiscoveryProcess mdmDiscovery = new MDMDiscoveryProcess();
        try {
          // This vector collects the VPDs of the rediscovered objects
          cDiscoveredMangedObjects = new Vector();
          mdmDiscovery.parseXML();
          // We will need a list of persisted objects
          cPersistedObjectIDs = getManagedObjectSetAsIds(true).GetValues();
          String user = "SYSTEM:N/A";
          if (act != null) {
            user = act.getUser().getName();
          }
          slpDiscover(mdmDiscovery, user);
          // Now mark OFFLINE the objects that were not found
          markNotRediscoveredMOs(cPersistedObjectIDs, cDiscoveredMangedObjects);
        } catch (SAXParseException te) {
          DMRASLogger.error("DMManagedObjectFactory parseXML validation error: " + te.getMessage());
          DMRASLogger.errorTrace(te);
        } catch (Exception e) {
          DMRASLogger.error("DMManagedObjectFactory parseXML error: " + e.getMessage());
          DMRASLogger.errorTrace(e);
        }
        String user = "SYSTEM:N/A";
        if (act != null) {
          user = act.getUser().getFullName();
        }
        createManagedObjects(updatedObjects, user);

      }
      if (act != null) {
        DMRASLogger.error("Sub Task activate complete, setting complete");
        act.getTask().subtaskActivationComplete(act, true);
        act.setStatus(-1);
      }
      discoveryRunning = false;
      DMRASLogger.exit("Discovery Pass Finished");
    }

  }

  /**
   * Initialize the ManagedObjectFactory
   */
  public static void initialize()
  {
    DMRASLogger.entry("DMManagedObjectFactor.initialize()");
    DMRASLogger.exit("DMManagedObjectFactor.initialize()");
  } // initialize

  /**
   * Processes a list of discovered devices to look for new devices and to
   * create new CIMOM MOs for those devices.
   * 
   * @param vSystems
   *          The list of Systems discovered
   */
  public synchronized void createManagedObjects(Vector vSystems, String user) {
    if (vSystems == null)
      return;
    DMRASLogger.entry( "createManagedObjects will look at " + vSystems.size() + " systems");

    int iSize = vSystems.size();
    DMStorageSystem currentSystem = null;
    int i = 0;
    int j = -1;
    DMManagedObject cObject = null;
    // Account for all the current systems
    int[] managedObjectIDs = this.getManagedObjectSetAsIds(true).GetValues();
    Vector discoveredVPD = new Vector();
    DMRASLogger.debug("Found " + managedObjectIDs.length + " Managed Objects already persisted.");
    // these systems will be added if not already added
    Vector addedSystems = new Vector();
    
    // Loop through the list of systems that have been discovered during this pass
    for (i = 0; i < iSize; i++) {
      // Get the current storage system at position i
      currentSystem = (DMStorageSystem) vSystems.elementAt(i);
      if (currentSystem.getVPD() == null) {
        DMRASLogger.error("The discovered system is missing a VPD, Discovery of object failed");
        continue;
      } else {
        // Loop through list of MOs that have already been persisted
        for (j = 0; j < managedObjectIDs.length; j++) {
          cObject = (DMManagedObject) TWGManagedObject.getManagedObjectByID(managedObjectIDs[j]);
          String vpd = cObject.getVPDInfo();
          DMRASLogger.debug("Looking at ManagedObject: " + cObject.getName());
          if (vpd == null) {
            DMRASLogger.error("VPD information not set!");
          } else {
            if (cObject != null) {
              // compare the VPD values to see if the object is already
              // accounted for
              if ((vpd).equalsIgnoreCase(currentSystem.getVPD())) {
                DMRASLogger.debug("Managed Object " + cObject.getName() + " already exists.");
                
                //Set the state to MOSTATE_NORMAL_ONLINE
                cObject.setState(5);
                try {
                  cObject.setSaveRequired();
                  cObject.save();
                  DMRASLogger.debug("State  of " + cObject.getVPDInfo() 
                      + " changed to MOSTATE_NORMAL_ONLINE(" + 5 + ")");
                } catch (TWGPersistentObjectSaveException ex1) {
                  DMRASLogger.error("Could not change state to MOSTATE_NORMAL_ONLINE");
                }
                
                if (cStorageController == null) {
                  cStorageController = getAllStorageController(user);
                }
                if (!checkinArray(vpd, cStorageController)) {
                  // not known on the coserver
                  DMManagedObject dOR = new DMManagedObject();
                  dOR.initializeAttributes(currentSystem, user);
                }
                else{
                  //Update SCs.
                  cObject.updateObject(currentSystem, user);
                }
                discoveredVPD.add(cObject.getVPDInfo());
                break; // break out of the inner loop
              }
            } else {
              DMRASLogger.error("Managed Object is null");
            }
          }
        } // end of the inner for loop

      } // end of the if

      // check to see whether the system was new, and if so, add it to the addedSystems
      if ((j == managedObjectIDs.length) || (managedObjectIDs.length == 0)) {
        DMRASLogger.debug("Managed Object was not found to be already present.");
        
        boolean bExists = false;
        for (Iterator iterator = addedSystems.iterator(); iterator.hasNext();) {
          DMStorageSystem storageSystem = (DMStorageSystem) iterator.next();
          if (storageSystem.getVPD().equalsIgnoreCase(currentSystem.getVPD())) {
            bExists = true;
            break;
          }
        }
        
        // if we are here then the object really is new
        if (!bExists) {
          try {
            DMManagedObject tmpDMO = new DMManagedObject();
            tmpDMO.initializeAttributes(currentSystem, user);
            tmpDMO.setDirectoryAgentInfo(new DMDirectoryAgent("", "", ""));
            tmpDMO.setSaveRequired();
            tmpDMO.setState(5);
            tmpDMO.save();
            addedSystems.add(currentSystem);
          } catch (Exception e) {
            DMRASLogger.error("Could not create DMManagedObject from "
                + currentSystem.getCimomInfo().getServiceName());
            DMRASLogger.errorTrace(e);
          }
        }
      } else {
        // device was already persisted
        String nickName = new StringBuffer().append(currentSystem.getNickname()).append(" ").append(currentSystem.getVPD()).toString();
        String foundObjectCIMServiceName =
                cObject.getAttributeValueString("MDM.CIM_ServiceName", Locale.getDefault());
        String systemCIMServiceName = currentSystem.getCimomInfo().getServiceName();

          if (!(foundObjectCIMServiceName.equalsIgnoreCase(systemCIMServiceName))) {
              DMRASLogger.debug("Device: " + nickName + " managed by CIMOM " + foundObjectCIMServiceName
                      + " rediscovered via CIMOM " + systemCIMServiceName);
              TWGString[] inserts = { new TWGString(systemCIMServiceName), new TWGString(nickName),
                      new TWGString(foundObjectCIMServiceName) };
            DMRASLogger.createEvent("HWN021018I", Locale.getDefault(), inserts,
              DMEventConstants.SEVERITY_INFO, DMRASLogger.MDM_SLP_DEVICE_ALREADYMANAGED);
        } else {
            // update the attributes of the previous object
            cObject.updateObject(currentSystem, user);
            try {
              cObject.setSaveRequired();
              cObject.save();
            } catch (TWGPersistentObjectSaveException ex) {
              DMRASLogger.error("Could not save object after update");
            }
          }

      }
    } // end of the outer for

    // finally, update the list of discovered objects with the VPDs of the
    // already persisted objects found
    cDiscoveredMangedObjects.addAll(discoveredVPD);
  } // end of the createObjects method

  /**
   * Any objects that were persisted but not rediscovered are updated to be in
   * the "error offline" state
   * 
   * @param persistedMangedObjectIDs
   *          Array of the IDs of persisted objects
   * @param discoveredSystemVPDs
   *          List of discovered objects by VPD
   * 
   */
  private void markNotRediscoveredMOs(int[] persistedMangedObjectIDs, Vector discoveredSystemVPDs) {
    DMManagedObject cObject = null;
    // check all persisted objects if they have been found
    for (int index = 0; index < persistedMangedObjectIDs.length; index++) {
      cObject = (DMManagedObject) TWGManagedObject.getManagedObjectByID(persistedMangedObjectIDs[index]);
      boolean found = false;
      for (int discoveredId = 0; discoveredId < discoveredSystemVPDs.size(); discoveredId++) {
        if (cObject.getVPDInfo().equalsIgnoreCase((String) discoveredSystemVPDs.elementAt(discoveredId))) {
          found = true;
          break;
        }
      }
      if (!found) {
        // set the state of cManagedObject to MOSTATE_ERROR_OFFLINE
        cObject.setState(2);
        try {
          cObject.setSaveRequired();
          cObject.save();
          DMRASLogger.debug("State  of " + cObject.getVPDInfo() 
              + " changed to MOSTATE_ERROR_OFFLINE");
        } catch (TWGPersistentObjectSaveException ex1) {
          TWGRas.error(DMConstants.getRasComponent(), "Could not change state to MOSTATE_ERROR_OFFLINE");
        }

      }
    }
  }

  /*************************************************************************
   * These methods get and set data from myPersistentInfo
   *************************************************************************/

  public String getMdmUname() {
    DMRASLogger.debugH("DMMOF: getMdmUname");
    return myPersistentInfo.getMdmSuperName().toString();
  }

  public String getPIEncryption_key() {
    DMRASLogger.debugH("DMMOF: getPIEncryption_key");
    return myPersistentInfo.getEncryption_key().toString();
  }

  public String getMdmPass() {
    DMRASLogger.debugH("DMMOF: getMdmPass");
    DMEncryption encrypt1 = new DMEncryption(this.getPIEncryption_key());
    return encrypt1.decrypt(myPersistentInfo.getMdmSuperPW().toString());
  }

  public int getPresenceCheck() {
    DMRASLogger.debugH("Getting MDM presence check");
    return myPersistentInfo.getPresenceCheck().getValue();
  }

  public int getAutoDiscover() {
    DMRASLogger.debugH("Getting MDM auto discover");
    return myPersistentInfo.getAutoDiscover().getValue();
  }

  public void setMDMUname(String encryption_key, String userName, String pw) {
    DMRASLogger.debugH("Setting MDM user name");

    DMEncryption encrypt1 = new DMEncryption(this.getPIEncryption_key());
    myPersistentInfo.setMdmSuperName(encryption_key, encrypt1.encrypt(userName), pw);
    savePersistentInfo();
  }

  public void setEncryptionKey(String encryption_key, String userName, String pw) {
    DMRASLogger.debugH("Setting MDM encryption key");

    DMEncryption encrypt1 = new DMEncryption(this.getPIEncryption_key());
    myPersistentInfo.setEncryption_key(encryption_key, encrypt1.encrypt(userName), pw);
    savePersistentInfo();

  }

  public void setMDMPass(String encryption_key, String userName, String pw) {
    DMRASLogger.debugH("Setting MDM password");

    DMEncryption encrypt1 = new DMEncryption(this.getPIEncryption_key());
    myPersistentInfo.setMdmSuperPW(encryption_key, encrypt1.encrypt(userName), encrypt1.encrypt(pw));
    savePersistentInfo();

  }

  public void setMDMPresenceCheck(int interval) {
    DMRASLogger.debug("Setting MDM presence check");
    setPingInterval(interval * MILLIS_MULTIPLIER * MINUTE_MULTIPLIER);
    myPersistentInfo.setPresenceCheck(new TWGInteger(interval));
    savePersistentInfo();

    // now update the objects
    DMRASLogger.debug("Setting each MO's presence check to:" + interval + " minutes");
    int[] idsToGet = getManagedObjectSetAsIds(true).GetValues();
    TWGManagedObject cTempMO = null;

    for (int i = 0; i < idsToGet.length; i++) {
      cTempMO = TWGManagedObject.getManagedObjectByID(idsToGet[i]);
      cTempMO.setPingInterval(interval * MILLIS_MULTIPLIER * MINUTE_MULTIPLIER);
      try {
        cTempMO.save();
      } catch (TWGPersistentObjectSaveException ex) {
        DMRASLogger.debug("Error Saving MO");
      }
    }

  }

  public void setMDMAutoDiscover(int interval) {
    DMRASLogger.debug("Setting MDM auto discover to " + interval + " hours");
    myPersistentInfo.setAutoDiscover(new TWGInteger(interval));
    SetDiscoveryInterval((long) interval * MILLIS_MULTIPLIER * MINUTE_MULTIPLIER * HOURS_MULTIPLIER);
    savePersistentInfo();

  }

  public void setPersistentInfoObject(DMPersistentInfo info) {
    DMRASLogger.debugH("Setting the DMPersistentInfo object");
    myPersistentInfo = info;
  }

  public void addDirectoryAgent(String encryptionKey, String name, String interval) throws Exception {
    myPersistentInfo.addDirectoryAgent(encryptionKey, name, interval);
    savePersistentInfo();
  }

  public void deleteDirectoryAgent(String encryptionKey, String name, String interval) throws Exception {
    myPersistentInfo.deleteDirectoryAgent(encryptionKey, name, interval);
  }

  public void setDirectoryAgentList(Vector vector) {
    DMRASLogger.debugH("Setting DA List");
    myPersistentInfo.setDirectoryAgentList(vector);
    savePersistentInfo();
  }

  public void savePersistentInfo() {
    DMRASLogger.entry("savePersistentInfo");
    try {
      myPersistentInfo.setSaveRequired();
      myPersistentInfo.save();
    } catch (TWGPersistentObjectSaveException ex) {
      DMRASLogger.error("DMPersistentInfo threw TWGPersistentObjectSaveException: " + ex.getMessage());
    }
    DMRASLogger.exit("savePersistentInfo");
  }

  public DMDirectoryAgent[] getDirectoryAgentList() {
    return myPersistentInfo.getAllDirectoryAgents();
  }

  /**
   * This method will invoke the method getMdmUname().
   * 
   * @return String - returns the superusers name
   */
  public String getMDMUname() {
    return this.getMdmUname();
  } // getMDMUname

  /**
   * This method will invoke the method getMdmPass().
   * 
   * @return String - the password for the superuser
   */
  public String getMDMPass() {
    return this.getMdmPass();
  } // getMDMPass

  /**
   * This method will return the name of the MO - one will set
   * it to its machine type, model and ID
   * 
   * @param cObject DMManagedObject in question
   */
  private String buildMOName(DMManagedObject cObject) {
    String[] vpd = cObject.getVPDBreakdown();
    // first set nickname
    final String name = 
            new StringBuffer().append(vpd[0]).append(" ").append(vpd[1]).append(DMVpdElement.VPD_SPLIT)
              .append(vpd[2]).append(DMVpdElement.VPD_SPLIT).append(vpd[3]).toString();
    DMRASLogger.debug("Setting nickname to: " + name);
    return name;
  } // buildMOName

  public Hashtable getMdmProperties() {
    DMRASLogger.entryExitH("DMManagedObjectFactory.getMdmProperties");
    return myPersistentInfo.getMdmProperties();
  }

  public boolean setMdmProperties(Hashtable props) {
    DMRASLogger.entryExitH("DMManagedObjectFactory.setMdmProperties");
    boolean retvalb = myPersistentInfo.setMdmProperties(props);
    if (retvalb) {
      // sending access info due to change in props
      StartInfoSender();
    }
    return retvalb;
  }

  public Hashtable getMdmPropertiesRaw() {
    DMRASLogger.entryExitH("DMManagedObjectFactory.getMdmPropertiesRaw");
    return myPersistentInfo.getMdmPropertiesRaw();
  }

  public boolean setMdmPropertiesRaw(Hashtable props) {
    DMRASLogger.entryExitH("DMManagedObjectFactory.setMdmPropertiesRaw");
    boolean retvalb = myPersistentInfo.setMdmPropertiesRaw(props);
    if (retvalb) {
      // sending access info due to change in props
      StartInfoSender();
    }
    return retvalb;
  }

  public String encrypt(String str) {
    DMRASLogger.entryExitH("DMManagedObjectFactory.encrypt");
    return myPersistentInfo.encrypt(str);
  }

  public String decrypt(String str) {
    DMRASLogger.entryExitH("DMManagedObjectFactory.decrypt");
    return myPersistentInfo.decrypt(str);
  }

  /**
   * start the InfoSender Thread.
   */
  public void StartInfoSender() {
    StartInfoSender(null);
  } // StartInfoSender

  public void StartInfoSender(TWGTaskActivation act) {
    DMRASLogger.entry("StartInfoSender()");

    // make sure the last one is dead
    Thread old = getAccessInfoSender();
    // wait for the old one to die
    while (old != null && old.isAlive()) {
      pleaseStop = true;
      try {
        Thread.currentThread().sleep(1000);
      } catch (InterruptedException ex) {
        TWGString[] inserts = new TWGString[]{};
        DMRASLogger.createEvent("HWN060000E", Locale.getDefault(), inserts,
                DMEventConstants.SEVERITY_WARNING, new String[]{"MDM", "StartInfoSender", "CANNOTWAIT"});
        DMRASLogger.errorTrace(ex);

      }
      old = getAccessInfoSender();
    }
    pleaseStop = false; //lets get going

    Thread thread = new Thread(new MDMAccessInfoSenderRunner(act));
    thread.setDaemon(true);
    thread.setName("MDMAccessInfoSenderRunner Scheduled Thread");
    thread.start();
    setAccessInfoSender(thread);
    DMRASLogger.exit("StartInfoSender()");
  } // StartInfoSender

  /********************************************************************************
   * private stuff that pertains to AccessInfoSender
   ********************************************************************************/

  private class MDMAccessInfoSenderRunner implements java.lang.Runnable
  {

    private TWGTaskActivation act = null;

    /**
     * Constructor that initializes it
     * 
     * @param act  The Task activation to be run
     */
    MDMAccessInfoSenderRunner(TWGTaskActivation act)
    {
      this.act = act;
    }

    public void run()
    {
      DMRASLogger.entry("AccessInfoSender launched");
      DMRASLogger.debug("Looking to see if the persistent info is there");

      //initialize global variables
      DMinformed = RMinformed = PMinformed = false;
      ILVEinformed = true;

      int dmFailures = 0;
      int rmFailures = 0;
      int pmFailures = 0;
      int ilveFailures = 0;

      Hashtable props = getMdmProperties();

      String endPointDM = (String) props.get("MDM.DM.SOAPAccessPoint");

      String suName = getMdmUname();
      String suPass = getMdmPass();

      if (pleaseStop) {
        setAccessInfoSender(null);
        DMRASLogger.exit("AccessInfoSender Pass Aborted");
        return;
      }
      String host = "localhost";
      try {
        host = InetAddress.getLocalHost().getHostName();
      } catch (Exception ex) {
        DMRASLogger.error("InetAddress.getLocalHost() failed.  Using localhost");
        DMRASLogger.errorTrace(ex);
      }
      while (!DMinformed || !RMinformed || !PMinformed || !ILVEinformed) {
        if (pleaseStop) {
          setAccessInfoSender(null);
          DMRASLogger.exit("AccessInfoSender Pass Aborted");
          return;
        }
        if (!DMinformed) {
          DMDiscovery dd = new DMDiscovery(suName, suPass, "SYSTEM:INIT");
          try {
            dd.setEndPoint(new URL(endPointDM));
            dd.setServerInfo(host, suName, suPass);

            DMinformed = true;
          } catch (Exception ex) {
            if (dmFailures % TRIES_UNTIL_EVENT == 0) {
              // if we just failed then write and even saying we aren't done w/ init
              TWGString[] inserts = new TWGString[]{};
              DMRASLogger.createEvent("HWN060000E", Locale.getDefault(), inserts,
                      DMEventConstants.SEVERITY_WARNING, new String[]{"MDM", "DMCOSERVER", "NOTREACHABLE"});
              DMRASLogger.errorTrace(ex);
              DMRASLogger.debug("Unsuccessfully tried to call DM's DMDiscovery.setServerInfo "
                  + "for the " + dmFailures + " time!");
            }
          }

          if (DMinformed) {
            TWGString[] inserts = new TWGString[]{};
            DMRASLogger.createEvent("HWN060001I", Locale.getDefault(), inserts,
                    DMEventConstants.SEVERITY_INFO, new String[]{"MDM", "DMCOSERVER", "REACHABLE"});
          }
          dmFailures++;
        } // if (DMinformed)

        if (pleaseStop) {
          setAccessInfoSender(null);
          DMRASLogger.exit("AccessInfoSender Pass Aborted");
          return;
        }
        if (!PMinformed) {
          String endPointPM = (String) props.get("MDM.PM.SOAPAccessPoint");
          PMStartupProxy pmProx = new PMStartupProxy(suName, suPass);
          try {
            pmProx.setEndPoint(new URL(endPointPM));
            CmdResult cr = pmProx.setAccessInfo(host, suName, suPass, endPointDM);

            if (cr.getMsgKey() == null || cr.getMsgKey().compareTo("HWN020001I") != 0) {
              // when the return message key was other than operation complete
              // write an event
              TWGString[] inserts = new TWGString[]{};
              DMRASLogger.createEvent("HWN060000E", Locale.getDefault(), inserts,
                      DMEventConstants.SEVERITY_WARNING, new String[]{"MDM", "PM", "NOTREACHABLE"});
              if (cr.getMsgKey() == null) {
                DMRASLogger.debug("PM's DMStartupProxy.setAccessInfo didn't return a message key!");
              } else {
                DMRASLogger.debug("PM's DMStartupProxy.setAccessInfo returned: " + cr.getMsgKey());
              }
            } else {
              // except if we succeeded, in which case write an event
              PMinformed = true;
              TWGString[] inserts = new TWGString[]{};
              DMRASLogger.createEvent("HWN060001I", Locale.getDefault(), inserts,
                      DMEventConstants.SEVERITY_INFO, new String[]{"MDM", "PM", "REACHABLE"});

            }

          } catch (Exception ex) {
            if (pmFailures % TRIES_UNTIL_EVENT == 0) {
              // if we just failed then write and even saying we aren't done w/ init
              TWGString[] inserts = new TWGString[]{};
              DMRASLogger.createEvent("HWN060000E", Locale.getDefault(), inserts,
                      DMEventConstants.SEVERITY_WARNING, new String[]{"MDM", "PM", "NOTREACHABLE"});
              DMRASLogger.errorTrace(ex);
              DMRASLogger.debug("Unsuccessfully tried to call PM's PMStartupProxy.setAccessInfo "
                  + "for the " + pmFailures + " time!");
            }
          } // catch
          pmFailures++;
        } // if (PMinformed)

        if (pleaseStop) {
          setAccessInfoSender(null);
          DMRASLogger.exit("AccessInfoSender Pass Aborted");
          return;
        }
        if (!RMinformed) {
          CmdResult cr = null;
          DMIntegrateProxy dmProx = null;

          try {
            // get service Host name
            String serviceHostName = (String) props.get("MDM.RM.HostName");

            // get HTTPS port number
            int httpsPortNo = Integer.parseInt((String) props.get("MDM.HTTPSPort"));

            // create inst. of dmProxy
            dmProx = new DMIntegrateProxy(serviceHostName, httpsPortNo, suName, suPass);

            cr = dmProx.setAccessInfo(host, suName, suPass, endPointDM);

            if (cr.getMsgKey() == null || cr.getMsgKey().compareTo("HWN020001I") != 0) {
              // when the return message key was other than operation complete
              // write an event
              TWGString[] inserts = new TWGString[]{};
              DMRASLogger.createEvent("HWN060000E", Locale.getDefault(), inserts,
                      DMEventConstants.SEVERITY_WARNING, new String[]{"MDM", "RM", "NOTREACHABLE"});
              if (cr.getMsgKey() == null) {
                DMRASLogger.debug("DMIntegrateProxy.setAccessInfo didn't return a message key!");
              } else {
                DMRASLogger.debug("DMIntegrateProxy.setAccessInfo returned: " + cr.getMsgKey());
              }
            } else {
              // except if we succeeded, in which case write an event
              RMinformed = true;
              TWGString[] inserts = new TWGString[]{};
              DMRASLogger.createEvent("HWN060001I", Locale.getDefault(), inserts,
                      DMEventConstants.SEVERITY_INFO, new String[]{"MDM", "RM", "REACHABLE"});

            }

          } catch (Exception ex) {
            if (rmFailures % TRIES_UNTIL_EVENT == 0) {
              // if we just failed then write and even saying we aren't done w/ init
              TWGString[] inserts = new TWGString[]{};
              DMRASLogger.createEvent("HWN060000E", Locale.getDefault(), inserts,
                      DMEventConstants.SEVERITY_WARNING, new String[]{"MDM", "RM", "NOTREACHABLE"});
              DMRASLogger.errorTrace(ex);
              DMRASLogger.debug("Unsuccessfully tried to call RM's DMIntegrateProxy.setAccessInfo "
                  + "for the " + rmFailures + " time!");
            }
          } // catch
          rmFailures++;
        } // if (RMinformed)

        if (pleaseStop) {
          setAccessInfoSender(null);
          DMRASLogger.exit("AccessInfoSender Pass Aborted");
          return;
        }
        if (!ILVEinformed) {
          try {
            // prepare soap endpoint for ILVE
            String endPointILVE = (String) props.get("MDM.ILVE.SOAPAccessPoint");
            String tsanmhost = (String) props.get("MDM.TSANMHost");
            String endPointILVEsub = endPointILVE.substring(0, endPointILVE.indexOf("//")
                + 2)
                + tsanmhost;
            endPointILVEsub += endPointILVE.substring(endPointILVE.indexOf(":", endPointILVE
                .indexOf("//")), endPointILVE.length());

            VolumeSessionEJBServiceLocator vsss = new VolumeSessionEJBServiceLocator();
            VolumeSessionEJB iLVE = vsss.getVolumeSessionEJB(new URL(endPointILVEsub));
            ((VolumeSessionEJBSoapBindingStub) iLVE).setUsername(suName);
            ((VolumeSessionEJBSoapBindingStub) iLVE).setPassword(suPass);

            // set access info
            if (iLVE.setAccessInfo(endPointDM, suName, suPass)) {
              ILVEinformed = true;
              TWGString[] inserts = new TWGString[]{};
              DMRASLogger.createEvent("HWN060001I", Locale.getDefault(), inserts,
                      DMEventConstants.SEVERITY_INFO, new String[]{"MDM", "ILVE", "REACHABLE"});

            } else {
              // the access info was not accepted, write an event
              TWGString[] inserts = new TWGString[]{};
              DMRASLogger.createEvent("HWN060000E", Locale.getDefault(), inserts,
                      DMEventConstants.SEVERITY_WARNING, new String[]{"MDM", "ILVE", "NOTREACHABLE"});
              DMRASLogger.debug("VolumeSessionEJB.setAccessInfo didn't complete successfully!");
            }

          } catch (Exception ex) {
            if (ilveFailures % TRIES_UNTIL_EVENT == 0) {
              // if we just failed then write and even saying we aren't done w/ init
              TWGString[] inserts = new TWGString[]{};
              DMRASLogger.createEvent("HWN060000E", Locale.getDefault(), inserts,
                      DMEventConstants.SEVERITY_WARNING, new String[]{"MDM", "ILVE", "NOTREACHABLE"});
              DMRASLogger.errorTrace(ex);
              DMRASLogger.debug("Unsuccessfully tried to call ILVE's PMStartupProxy.setAccessInfo "
                  + "for the " + ilveFailures + " time!");
            }
          } // catch
          ilveFailures++;
        }

        // if we aren't done wait a while then restart
        if (!(DMinformed && RMinformed && PMinformed && ILVEinformed)) {
          try {
            for (int i = 0; i < 12; ++i) {
              if (pleaseStop) {
                setAccessInfoSender(null);
                DMRASLogger.exit("AccessInfoSender Pass Aborted");
                return;
              }
              Thread.currentThread().sleep(800);
            }
          } catch (InterruptedException ex) {
            TWGString[] inserts = new TWGString[]{};
            DMRASLogger.createEvent("HWN060000E", Locale.getDefault(), inserts,
                    DMEventConstants.SEVERITY_WARNING, new String[]{"MDM", "ACCESSINFOSENDERTHREAD", "CANNOTWAIT"});
            DMRASLogger.errorTrace(ex);
          }
        }
      }
      if (act != null) {
        DMRASLogger.error("Sub Task activate complete, setting complete");
        act.getTask().subtaskActivationComplete(act, true);
        act.setStatus(-1);
      }
      DMRASLogger.exit("AccessInfoSender Pass Finished");
    }

  }

  private static boolean DMinformed = false;
  private static boolean RMinformed = false;
  private static boolean PMinformed = false;
  private static boolean ILVEinformed = false;
  private static boolean pleaseStop = false;

  private static Thread accessInfoSender = null;

  public static Thread getAccessInfoSender() {
    return accessInfoSender;
  }

  public static void setAccessInfoSender(Thread accessInfoSender) {
    DMManagedObjectFactory.accessInfoSender = accessInfoSender;
  }

  private void publishEvents() {

    int numBundles = 0;
    int numEvents = 0;
    String bundle_key = null, bundle_val = null, num_bundles = null, event_key = null, event_val = null, num_events =
            null;
    Properties props = new Properties();
    Locale event_locale = null;
    try {
      if (propsFile != null) {
        FileInputStream in = new FileInputStream(propsFile);
        try {
          props.load(in);
        } finally {
          in.close();
        }
      }
    } catch (Exception exc) {
      System.err.println(exc);
      exc.printStackTrace();
    }

    availBundles = new Hashtable();
    if ((num_bundles = props.getProperty("Bundles.num")) != null) {
      try {
        numBundles = Integer.parseInt(num_bundles);
      } catch (NumberFormatException exc) {
        // ignore if can't parse
      }
      for (int i = 0; i < numBundles; i++) {
        bundle_val = null;
        if ((bundle_key = props.getProperty("Bundles." + i + ".key")) != null) {
          bundle_val = props.getProperty("Bundles." + i + ".val");
        }
        if (bundle_val != null) {
          availBundles.put(bundle_key, bundle_val);
        }
      }
    }

    availEvents = new Hashtable();
    if ((num_events = props.getProperty("Events.num")) != null) {
      try {
        numEvents = Integer.parseInt(num_events);
      } catch (NumberFormatException exc) {
        // ignore if can't parse
      }
      for (int i = 0; i < numEvents; i++) {
        event_val = null;
        if ((event_key = props.getProperty("Events." + i + ".key")) != null) {
          event_val = props.getProperty("Events." + i + ".val");
        }
        if (event_val != null) {
          availEvents.put(event_key, new SendableEvent(event_key, event_val));
        }
      }
    }

    // publish each event at the default locale
    event_locale = Locale.getDefault();
    Enumeration e = availBundles.keys();
    Hashtable nlseBundles = new Hashtable();
    while (e.hasMoreElements()) {
      String key = (String) e.nextElement();
      nlseBundles.put(key, ResourceBundle.getBundle((String) availBundles.get(key), event_locale));
    }

    e = availEvents.keys();
    while (e.hasMoreElements()) {
      boolean publish = true;
      String key = (String) e.nextElement();
      SendableEvent sen = (SendableEvent) availEvents.get(key);
      if (publish && sen.getFamily().length() > 0) {
        try {
          TWGRas.debug(DMConstants.getRasComponent(), "EventSender.publish: Publishing event (" + sen.getFamily() + ", "
              + sen.getType() + ", " + sen.getSubtype()
              + ", " + sen.getText_key() + ", " + sen.getDetail_label()
              + ", " + sen.getDetail_ref_key() + ")");
          String[] isc = new String[]{sen.getType(), sen.getSubtype()};
          TWGPublishEventType pet = new TWGPublishEventType(sen.getFamily(), isc, 1,
              isc, (String) availBundles.get(sen.getBundle_key()), 0);
          TWGPublishCommand pb = new TWGPublishCommand(pet);
          sn.SendAsynchCommand(pb);
          ResourceBundle rb = (ResourceBundle) nlseBundles.get(sen.getBundle_key());
          TWGPublishDetail pd = new TWGPublishDetail(sen.getFamily(), isc, event_locale);
          pd.addDetail(new TWGDetail(sen.getFamily() + "." + sen.getType() + "." + sen.getSubtype() + ".Detail",
              sen.getDetail_label(), rb.getString(
              sen.getDetail_ref_key()), 9));
          TWGPublishCommand pbd = new TWGPublishCommand(pd);
          sn.SendAsynchCommand(pbd);
        } catch (ServiceNodeException exc) {
          publish = false;
          System.out.println("Error sending publish command for MDRM events - " + exc);
        } catch (InterruptedException exc) {
          publish = false;
          System.out.println("Error sending publish command for MDRM events - " + exc);
        } catch (TWGPublishException exc) {
          publish = false;
          System.out.println("Error sending publish command for MDRM events - " + exc);
        }
      }
    }
  }

  /**
   * This method will initiate a request to start the Coserver.
   * 
   * @return boolean - a return code
   */
  private boolean startWSAS()
  {

    DMRASLogger.debugH("Trying to start CoServer.");

    try {

      // are we going to be using a linux or windows controller?
      boolean isLinux = false;

      // check the property os.name to see what platform we are running on.
      String osName = System.getProperty("os.name");

      // check the os.name string against Windows.
      if (osName.length() >= 7 && osName.substring(0, 7).equalsIgnoreCase("Windows")) {
        DMRASLogger.debugH("Windows platform");
      } else {
        isLinux = true;
        DMRASLogger.debugH("Linux platform");
      }

      // get the WAS install directory from persistent info
      String wasInstallLoc = (String) myPersistentInfo.getMdmProperties().get("MDM.WASInstallDir");

      WASController wc = null; //this will do the actual starting of the WAS server

      if (isLinux) {
        // create a new Linux controller
        wc = new LinuxWASController(wasInstallLoc);
      } else {

        // create a new Windows controller
        wc = new WinWASController(wasInstallLoc);
      }

      String[] empty = {
        "server1"
      };

      int ret = wc.startWAS(empty);
      DMRASLogger.debugH("WSAS startServer script finished with return code: " + ret);
    } catch (Exception e) {
      DMRASLogger.error("WSAS failed to start");
      DMRASLogger.errorTraceH(e);
      return false;
    }

    DMRASLogger.debugH("CoServer started successfully.");
    return true;
  }
}

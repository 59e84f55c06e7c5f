/*
 * Sets up the DM console extension in the engine's start-up callbacks. InitClassRegistration
 * registers the association and database table classes and links the DM managed object class to
 * the table. InitClassInstances then builds one read-only filter per device type, initializes the
 * base association, registers default tasks from properties files when their ids are absent, sets
 * up the discovery panel, and binds tasks to device types through TaskAssociator. Most errors are
 * only logged through ConsoleLog and start-up goes on; a task creation failure instead ends
 * initialization. The termination callbacks do nothing.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.dm.groups.BaseAssociation;
import com.ibm.storage.mdm.dm.BaseTable;
import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.storage.mdm.dm.discovery.DMManagedObject;
import com.ibm.storage.mdm.dm.inventory.DMInvCollector;
import com.syrerio.twg.engine.InvalidObjectIDException;
import com.syrerio.twg.engine.TWGConfigPanelBeans;
import com.syrerio.twg.engine.TWGDatabaseTable;
import com.syrerio.twg.engine.TWGDbException;
import com.syrerio.twg.engine.TWGDbIntegerColumnFilter;
import com.syrerio.twg.engine.TWGDefaultTask;
import com.syrerio.twg.engine.TWGExtensionInitException;
import com.syrerio.twg.engine.TWGExtensionTermException;
import com.syrerio.twg.engine.TWGFilter;
import com.syrerio.twg.engine.TWGFilterConstraint;
import com.syrerio.twg.engine.TWGFilterException;
import com.syrerio.twg.engine.TWGFilterFactory;
import com.syrerio.twg.engine.TWGFilterInitException;
import com.syrerio.twg.engine.TWGFilterParms;
import com.syrerio.twg.engine.TWGImageSet;
import com.syrerio.twg.engine.TWGManagedObject;
import com.syrerio.twg.engine.TWGManagedObjectFactory;
import com.syrerio.twg.engine.TWGPersistentObjectSaveException;
import com.syrerio.twg.engine.TWGTask;
import com.syrerio.twg.engine.TWGTaskCreationException;
import com.syrerio.twg.inventory.TWGInvCollectorConfig;
import com.syrerio.twg.libs.IntValueSet;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

public class DmConsoleExtension extends DmExtension
{
	/**
	 * Matches the last segment of the DmUi|DmStorageUnits task id that InitClassInstances
	 * registers from PROP_STGUNIT.
	 */
	public static final String TASK_STGUNIT = "DmStorageUnits";

    /**
     * ID of Managed disk Groups Task.
     */
    public static final String TASK_STGUNIT_MDISKGROUPS = "MDiskGroupsTaskId";
    
    /**
     * ID of managed disks Task.
     */
    public static final String TASK_STGUNIT_MDISKS = "ManagedDisks";
    
    /**
     * ID of virtual disks Task.
     */
    public static final String TASK_STGUNIT_VDISKS = "DmVirtualDisks";
    
    public static final String TASK_MNGSAN = "DmManageSAN";

    /**
     * Resource path prefix for task properties files; each file name is appended directly, so the
     * trailing slash must stay.
     */
    private static final String PATH_BASE = "com/ibm/storage/mdm/console/dm/";
    
    private static final String PROP_STGUNIT = 		"DmStorageUnitsTask.properties";
    private static final String PROP_STGUNIT_MDISK = 	"DmManagedDisksTask.properties";
    public static final String PROP_STGUNIT_VDISKS = 	"DmVirtualDisksTask.properties";
          
    /**
     * Id, bundle key for the display name, and icon path of the DS6000 filter; the id is also the
     * m_filters key and the id string given to the saved filter.
     */
    private static String FILTER_ID_DS6000 = "dm.filter.ds6000";
    private static String FILTER_NAME_DS6000 = "dm.group.DS6000.name";
    private static String FILTER_IMAGE_DS6000 = "/com/ibm/storage/mdm/console/dm/images/DS6000_16on.gif";
    
    private static String FILTER_ID_DS8000 = "dm.filter.ds8000";
    private static String FILTER_NAME_DS8000 = "dm.group.DS8000.name";
    private static String FILTER_IMAGE_DS8000 = "/com/ibm/storage/mdm/console/dm/images/DS8000_16on.gif";
           
    /**
     * Registered with the engine in InitClassRegistration.
     */
    private static final String CLASS_ASSOCIATION = BaseAssociation.class.getName();
    
    private static final String CLASS_DB_TABLE = BaseTable.class.getName();
    
    /**
     * Maps each filter id string to its DMFilter. It is filled by createFilters, and the key is
     * also set as the TWGFilter id, so later runs find the stored filter by this key.
     */
    private Hashtable<String, DMFilter> m_filters = new Hashtable<String, DMFilter>();
    
    private String CLASSNAME_INV_COLLECTOR = DMInvCollector.class.getName();
    
    private String FILTER_ESS = "dm.filter.ess";
    
    /**
     * Used as the id string of the filter factory registered for the inventory collector, and also
     * as the factory named in each filter's column constraint.
     */
    private String FILTER_FACTORY_NAME = "dm.filter.factory.id";
    
    private String FILTER_FAStT = "dm.filter.fastt";
    
    private String FILTER_OTHER = "dm.filter.other";
    
    private String FILTER_SVC = "dm.filter.svc";
    
    /**
     * Resource bundle id
     */
    private String RESOURCE_BUNDLE =  (new DmPkg()).getBundleName();
   
    /**
     * Method name used in log calls. Every method that sets it shares this field, so Enter, Exit
     * and D log whichever value was set last.
     */
    private String currentMethod = "";
     
    public DmConsoleExtension()
    {
        // Only logs entry and exit; all setup happens in the engine's init callbacks.
        currentMethod = "DmConsoleExtension";
        Enter(currentMethod);

        Exit(currentMethod);
    }

    /**
     * Works in a fixed order: filters, base association, default tasks, discovery panel, then
     * task-to-device bindings. The bindings look tasks up by id, so they come after the tasks are
     * registered.
     */
    public void InitClassInstances()
        throws TWGExtensionInitException
    {
    	currentMethod = "InitClassInstances";
        Enter(currentMethod);
        
        /**
         * create the filter
         */
        createFilters();
 
        /**
         * Initialize the base association.
         */
        try 
        {
            // A save or console error from the association is logged only, and start-up continues
            // without it.
            BaseAssociation.initialize(this);
            D(currentMethod, "Success: Created association.");
        }
        catch (TWGPersistentObjectSaveException  e )
        {
            D( currentMethod, e );
        }
        catch (ConsoleException ce)
        {
            D(currentMethod, ce);
        }
        
        /**
         * Create all of the tasks we want to add. 
         */
        TaskAssociator associator = TaskAssociator.getTaskAssociator();
        // A task is created only when its id is not yet registered, so repeated starts do not
        // duplicate tasks. DmUi|DmStorageUnits is registered before the ids nested under it, such
        // as DmUi|DmStorageUnits|DmVolumes.
        try
        {
            
            /**
             * Make MDM task 
             */
            if ( !TWGTask.isTaskID("Mdm|Main") )
            {
                D(currentMethod, "registering MdmMainTask");
                new TWGDefaultTask(PATH_BASE + "MdmMainTask.properties"); 
            }
            /**
             * Make our config task 
             */
            if ( !TWGTask.isTaskID("DmUi|DmConfigTaskId") )
            {
                D(currentMethod, "registering DmConfigTask");
                new TWGDefaultTask(PATH_BASE + "DmConfigTask.properties");
            }
            /**
             * Make CIMOMs task 
             */
            if ( !TWGTask.isTaskID("DmUi|ManageCIMOM") )
            {
                D(currentMethod, "registering DmCIMOMTask");
                new TWGDefaultTask(PATH_BASE + "DmCIMOMTask.properties");               
            }      
            /**
             * Make Launch task 
             */
            if ( !TWGTask.isTaskID("DmUi|DmLaunchTaskId") )
            {
                D(currentMethod, "registering DmLaunchTask");
                new TWGDefaultTask(PATH_BASE + "DmLaunchTask.properties");               
            }    
            
            /**
             * Make TSANM launch task 
             */
            if ( !TWGTask.isTaskID("DmUi|DmLaunchTSANMTaskId") )
            {
                D(currentMethod, "registering DmLaunchTSANMTask");
                new TWGDefaultTask(PATH_BASE + "DmLaunchTSANMTask.properties");               
            }     
            
            /**
             * Make manage storage unit task
             */
            if ( !TWGTask.isTaskID("DmUi|DmStorageUnits") )
            {
                D(currentMethod, "registering DmStorageUnits");
                new TWGDefaultTask(PATH_BASE + PROP_STGUNIT);               
            }
            
            /**
             * Make *Volumes* task
             */
            if ( !TWGTask.isTaskID("DmUi|DmStorageUnits|DmVolumes") )
            {
                D(currentMethod, "registering Volumes Task");
                new TWGDefaultTask(PATH_BASE + "DmVolumesTask.properties");               
            }
              
            /**
             * Register virtual disks task.
             */
            if ( !TWGTask.isTaskID("DmUi|DmStorageUnits|DmVirtualDisks") )
            {
                D(currentMethod, "registering Virtual disks Task");
                new TWGDefaultTask(PATH_BASE + PROP_STGUNIT_VDISKS);               
            }
            
            /**
             * Register managed disks task.
             */
            if ( !TWGTask.isTaskID("DmUi|DmStorageUnits|ManagedDisks") )
            {
                D(currentMethod, "registering Managed disks Task");
                new TWGDefaultTask(PATH_BASE + PROP_STGUNIT_MDISK);               
            }   
            
            /**
             * Register IC status task.
             */
            if ( !TWGTask.isTaskID("DmUi|DmStorageUnits|ICStatusTask") )
            {
                D(currentMethod, "registering IC Status Task");
                new TWGDefaultTask(PATH_BASE + "ICStatusTask.properties");
            }
        }
        catch( TWGTaskCreationException e )
        {
            D( currentMethod, e );
            // Unlike the other steps, a failure here stops the extension's initialization.
            throw new TWGExtensionInitException( "Error creating Mdm default task" );
        }
        
        /**
         * Adds a new discovery panel, or marks the existing one as preferred.
         */
        try
        {
            // Looks up the discovery panel set by its id; null means none is stored yet.
            TWGConfigPanelBeans cfg = TWGConfigPanelBeans.getConfigPanelBeans( "mdm.dm.discovery" );
            if ( cfg == null )
            {
                String[] tab_ids = new String[] { "DISCOVERY_TITLE" };
                String[] bean_cls = new String[] { "com.ibm.storage.mdm.console.dm.DmDiscoveryPanel" };
                // Pairs one tab id with one panel bean class, with labels from the DmResources
                // bundle.
                cfg = new TWGConfigPanelBeans( "mdm.dm.discovery", 100, "com.ibm.storage.mdm.console.dm.nls.DmResources", tab_ids, bean_cls, true );
            }
            else
            {
                // An existing panel is only flagged as the preferred discovery panel and saved
                // again.
                cfg.setDiscoveryPanelPreferred( true );
                cfg.save();
            }
        }
        catch ( TWGPersistentObjectSaveException toe )
        {
            D( currentMethod, toe );
        }
        
        /**
         * Associate the tasks with the device types.
         */
        TWGTask task = TWGTask.getTask("DmUi|DmStorageUnits|DmVolumes");
        // The volumes task goes to ESS, DS6000, DS8000 and SSI devices. The launch task goes to
        // ESS, DS6000, DS8000 and SVC. The virtual and managed disk tasks go to SVC only.
        associator.addESSTask(task);
        associator.addDS6000Task(task);
        associator.addDS8000Task(task);
        associator.addSSITask(task);
        task = TWGTask.getTask("DmUi|DmLaunchTaskId");
        associator.addESSTask(task);
        associator.addDS6000Task(task);
        associator.addDS8000Task(task);
        associator.addSVCTask(task);
        task = TWGTask.getTask("DmUi|DmStorageUnits|DmVirtualDisks");
        associator.addSVCTask(task);
        task = TWGTask.getTask("DmUi|DmStorageUnits|ManagedDisks");
        associator.addSVCTask(task);
        
        Exit(currentMethod);
    }

    /**
     * Registers the association and table classes and ties the DM managed object class to the
     * table class; a ClassNotFoundException is logged and the method returns normally.
     */
    public void InitClassRegistration()
        throws TWGExtensionInitException
    {
    	currentMethod = "InitClassRegistration";
        Enter(currentMethod);
        
        try
        {
            RegisterClass( CLASS_ASSOCIATION );
            TWGManagedObjectFactory.associateDatabaseTable( 
            		DMManagedObject.class.getName(), CLASS_DB_TABLE);
            RegisterClass( CLASS_DB_TABLE );
            TWGManagedObjectFactory.associateDatabaseTable( 
            		DMManagedObject.class.getName(), CLASS_DB_TABLE); 
        
        }
        catch( ClassNotFoundException e )
        {
            D( currentMethod, e );
        }
       

        Exit(currentMethod);
    }

    public void InitCompletion()
        throws TWGExtensionInitException
    {
    	currentMethod = "InitCompletion";
        Enter(currentMethod);
        
        Exit(currentMethod);
    }

    /**
     * Neither termination hook does any work; nothing set up during init is released here.
     */
    public void TermBegin()
        throws TWGExtensionTermException
    {
    }

    public void TermComplete()
        throws TWGExtensionTermException
    {
        
    }

    /**
     * These helpers send debug, entry and exit records to ConsoleLog under the DM log id, with
     * this instance as the source.
     */
    private void D(String method, String message)
    {
        ConsoleLog.logDebug(DmPkg.LOG_ID, this, method, message);
    }

    private void D(String method, Exception e)
    {
        ConsoleLog.logDebug(DmPkg.LOG_ID, this, method, e);
    }

    private void Enter(String method)
    {
        ConsoleLog.logEntry(DmPkg.LOG_ID, this, method);
    }

    private void Exit(String method)
    {
        ConsoleLog.logExit(DmPkg.LOG_ID, this, method);
    }

    @SuppressWarnings("unused")
	private String P(String key)
    {
        return getProperty(key);
    }
    
    /**
     * create some filters and put in hash table...the filters that we want to use
     * are in the hash table with their id and filter object.
     * 
     */
    private void createFilters()
    {
        // Registers the filter factory for the DM inventory collector, requests the default query
        // for the BaseTable table, then creates a saved filter for each device type that has none.
        // Any caught engine exception is logged and ends the method, so filters not yet reached
        // stay uncreated.
        try
        {
            TWGInvCollectorConfig.UpdateFilterFactory(CLASSNAME_INV_COLLECTOR,FILTER_FACTORY_NAME,RESOURCE_BUNDLE,"filter.factory");
            TWGFilterFactory factory = TWGFilterFactory.findByIdString(FILTER_FACTORY_NAME);
                       
            // A missing factory is only logged, and the method carries on.
            if(factory == null)
            {
                D("createFilters","factory not found");
            }
            String tableClassName = BaseTable.class.getName();
            // The table may be null; that only matters when a filter has to be built below.
            TWGDatabaseTable table = TWGDatabaseTable.findTableByClassName( tableClassName);
    
            TWGInvCollectorConfig.GetCreateDefaultQuery( table,RESOURCE_BUNDLE); 
                        
            /***
             * put each filter into the hash table of filters
             */
            
            m_filters.put(FILTER_ESS,new DMFilter(FILTER_ESS,DMConstants.DM_ESS_TYPE,"dm.group.ess.name","/com/ibm/storage/mdm/console/dm/images/ess_16on.gif"));
            m_filters.put(FILTER_FAStT,new DMFilter(FILTER_FAStT,DMConstants.DM_LSISSI_TYPE,"dm.group.fastt.name","/com/ibm/storage/mdm/console/dm/images/fastT_16on.gif"));
            // Each DMFilter pairs an id with the DM_DEVICE_TYPE value to match, a bundle key for
            // its name and an icon path. For example, the SVC entry matches rows whose
            // DM_DEVICE_TYPE equals DMConstants.DM_SANVC_TYPE.
            m_filters.put(FILTER_SVC,new DMFilter(FILTER_SVC,DMConstants.DM_SANVC_TYPE,"dm.group.svc.name","/com/ibm/storage/mdm/console/dm/images/lodestone_16on.gif"));
            m_filters.put(FILTER_ID_DS6000,new DMFilter(FILTER_ID_DS6000,DMConstants.DM_DS6000_TYPE,FILTER_NAME_DS6000,FILTER_IMAGE_DS6000));
            m_filters.put(FILTER_ID_DS8000,new DMFilter(FILTER_ID_DS8000,DMConstants.DM_DS8000_TYPE,FILTER_NAME_DS8000,FILTER_IMAGE_DS8000));
            m_filters.put(FILTER_OTHER,new DMFilter(FILTER_OTHER,DMConstants.DM_OTHER_TYPE,"dm.group.other.name","/com/ibm/storage/mdm/console/dm/images/otherStg_16.gif"));
                        
            // Hashtable keys come in no fixed order, so filters are created in no set sequence.
            Enumeration<String> keys = m_filters.keys();
                        
            /**
             * iterate over the keys and create filters for each one that is not currently set up.
             */
            
            while(keys.hasMoreElements())
            {
                String currentKey =  keys.nextElement();
                DMFilter dmFilter = m_filters.get(currentKey);
                
                // Filters already stored under this id are left as they are, so repeated runs
                // create each filter once.
                if( TWGFilter.findByIDString(currentKey) == null ) 
                { 
                    TWGFilterParms parms = new TWGFilterParms(currentKey);
                    parms.setBundleName(RESOURCE_BUNDLE);
                    parms.addConstraint(new TWGFilterConstraint("1",2));
                   
                    if(table == null)
                    {
                        // RuntimeException is not among the caught types, so it leaves
                        // createFilters and InitClassInstances. It is only reached when at least
                        // one filter is missing.
                        throw new RuntimeException("Could not find table");
                    }
                    String tableToken = table.getTokenName();
                    // Builds an equality test on the table's DM_DEVICE_TYPE column; the one value
                    // added next is this filter's device-type constant.
                    TWGDbIntegerColumnFilter filterParams = new TWGDbIntegerColumnFilter(tableToken, "DM_DEVICE_TYPE", "=");
                    filterParams.addColumnValue(dmFilter.getColumnFilter());
                    parms.addConstraint(new TWGFilterConstraint("1.1",FILTER_FACTORY_NAME,filterParams));
                    
                    TWGFilter filter = new TWGFilter(parms);
                    filter.setReadOnly(true);
                    // The id string is set to the map key, which findByIDString checks on the next
                    // run.
                    filter.setIDString(dmFilter.getFilterID());
                    filter.setName(dmFilter.getNameID(),RESOURCE_BUNDLE);
                    // getImageSetID returns a long persistent id, or -1 when the lookup fails; the
                    // value is narrowed to int here.
                    filter.setImageSet((int)dmFilter.getImageSetID());
                    filter.save();   

                    // Only newly created filters are stored back. Entries whose filter already
                    // existed keep a null m_filter.
                    dmFilter.setFilter(filter);
                    
                    D("createFilters","new filter created. Persistent id is " +  filter.PersistID());
                }
            }
        }
        catch ( TWGDbException dbe )
        {
            D( "createFilter", dbe );
        }
        catch ( TWGFilterInitException tfiee )
        {
            D( "createFilter", tfiee );
        }
        catch( TWGFilterException tfe )
        {
            D( "createFilter", tfe );
        }
        catch( TWGPersistentObjectSaveException poe)
        {
            D("createFilter",poe);
        }
        catch( InvalidObjectIDException ioie )
        {
            D("createFilter",ioie);
        }
    }
    
    /**
     * Logs task titles for the managed objects.
     */
    @SuppressWarnings("unused")
	private void lookAtTasks()
    {
    	// For each managed object, loops once per entry in its task id set. It looks up a task
    	// with TWGTask.getTask using the outer object index and logs the task's default-locale
    	// title when one is found.
    	currentMethod = "lookAtTasks";
        Enter(currentMethod);

        TWGManagedObject[] objects = TWGManagedObject.getAllManagedObjects();
        for( int i = 0; i < objects.length; i++)
        {
            IntValueSet set = objects[i].getTaskListAsIds();
            
            for( int j = 0; j < set.Length(); j++)
            {
                
                TWGTask twgtask = TWGTask.getTask( i );
                
                if( twgtask != null )
                {
                    D( currentMethod, "Task: " + twgtask.getTitle( Locale.getDefault() ) );
                }
                
            }
        }
        Exit(currentMethod);
    }
    
    /**
     * Describes one device-type filter: its id, the DM_DEVICE_TYPE value to match, the bundle key
     * of its name, its icon path, and the TWGFilter once one is created.
     */
    private class DMFilter
    {
        private String  m_id;
        private String m_nameID;
        private TWGFilter m_filter;
        private String[] m_imageLocation;
        private int     m_columnFilter;
        
        public DMFilter(String id, int columnFilter, String nameID, String imageLocation)
        {
            m_id = id;
            m_columnFilter = columnFilter;
            m_nameID = nameID;
            // Kept as a one-element array, the form passed to TWGImageSet.FindImageSet.
            m_imageLocation = new String[] { imageLocation };
            
        }
        
        public int getColumnFilter()
        {
            return m_columnFilter;
        }
        
        public void setFilter(TWGFilter filter)
        {
            m_filter = filter;
        }
        
        public TWGFilter getFilter()
        {
            return m_filter;
        }
        
        public String getFilterID()
        {
            return m_id;
        }
        
        /**
         * Looks up the image set for the icon path on each call and returns its persistent id. A
         * save error or an invalid id returns -1 instead of throwing.
         */
        public long getImageSetID()
        {
            TWGImageSet set;
            try {
                set = TWGImageSet.FindImageSet(m_imageLocation);
            }
            catch (TWGPersistentObjectSaveException e) {
                return -1;
            }
            
            try
            {
                return set.PersistID();
            }
            catch( InvalidObjectIDException ioe)
            {
                return -1;
            }
        }
        
        public String getNameID()
        {
            return m_nameID;
        }
    }
}

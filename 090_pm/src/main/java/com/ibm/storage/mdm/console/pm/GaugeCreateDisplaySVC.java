/*
 * Supplies the SVC-specific half of the gauge-creation display: the gauge tree, the rows of
 * components under each tree leaf, and the device data those rows are built from. getDMInfo fills
 * four lookup tables (vdisks, I/O groups, MDisk groups, MDisks) from the storage controller, the
 * SAN volume controller proxy and the storage catalog. The row builders then turn the bare
 * component IDs returned by the PSEJB proxy into ID and name rows, using STR_NA for anything not
 * found. buildComponentColumnDescriptors, buildComponents and buildMetrics each walk m_treeLeaf,
 * so getTreeIdentifiers must run first, and column descriptors must exist before buildComponents
 * sizes its rows. getGaugeTreeChildren builds the two-level tree on demand and caches each level
 * through the base class.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.proxy.DMStorageCatalog;
import com.ibm.storage.mdm.dm.coserver.proxy.StorageController;
import com.ibm.totalstorage.vlm.coserver.proxy.SANVolumeController;
import com.ibm.ui.framework.ActionDescriptor;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.swing.NodeDescriptor;
import com.syrerio.twg.libs.TWGString;

import java.util.Enumeration;
import java.util.Hashtable;

import proxy.soap.PSEJBProxy;

/**
 * Implements those methods that are specific to the SVC
 */
public class GaugeCreateDisplaySVC extends GaugeCreateDisplay
{
    /**
     * Classpath icon paths: MDisk leaves use this one, vdisk leaves the next, and the two root
     * folders the folder icon.
     */
    private static String IMAGE_MDISK = "com/ibm/storage/mdm/console/dm/images/mdisk_16.gif";

    private static String IMAGE_VDISK = "com/ibm/storage/mdm/console/dm/images/vdisk_16.gif";

    private static String IMAGE_FOLDER_OPEN = "com/ibm/storage/mdm/console/cmn/images/folderOpen_16.gif";

    /**
     * Tree node identifiers. The two root folders use the text ids. getComponents parses the
     * number in front of any dash in a leaf id and sends it to the proxy as the component group,
     * so "3-m" and "3-i" both ask for group 3 and differ only in how their rows are built.
     */
    private static String TREE_MDISKGROUP = "mdg";

    private static String TREE_MDISKGROUP_MDISK_ALL = "9";

    private static String TREE_MDISKGROUP_MDISK = "4";

    private static String TREE_MDISKGROUP_VDISK_ALL = "8";

    private static String TREE_MDISKGROUP_VDISK = "3-m";

    private static String TREE_IOGROUP = "io";

    private static String TREE_IOGROUP_VDISK_ALL = "7";

    public static String TREE_IOGROUP_VDISK = "3-i";
    
    // The column headers for the various components

    private Hashtable m_compColumns; 

    // For each group the items for the various components retrieved.

    private Hashtable m_componentItems;

    // IO Groups retrieved.

    private Hashtable m_ioGroups;

    // MDiskGroups retrieved.

    private Hashtable m_mdiskGroups;

    // MDisks retrieved.

    private Hashtable m_mdisks;
    
    // For each group the items for the various metrics retrieved.

    private Hashtable m_metricsItems;

    // VDisks retrieved. A Vdisks belongs to MDisk Group and IOGroup.

    private Hashtable m_vdisks;

    // The identifiers for gauge tree

    private String[] m_treeLeaf;
    
    /**
     * Running counter used as the prefix of item IDs. Each row builder increments it once per
     * counter-based item, and it is never reset, so these IDs keep growing across rows, leaves and
     * repeated builds.
     */
    private int m_nrItems = 0;

    /**
     * All work is passed to GaugeCreateDisplay; the lookup and row tables stay null until
     * getDMInfo and the build methods fill them.
     */
    public GaugeCreateDisplaySVC(Device device, PSEJBProxy proxy, Hashtable metricsResources, Hashtable componentsResources, GaugeCreateBean bean, boolean isException)
    throws PMConsoleException
    {
        super(device, proxy, metricsResources, componentsResources, bean, isException);
    }

    /**
     * Looks up the column headers stored for a leaf id by buildComponentColumnDescriptors; gives
     * null for an id that is not a leaf, and needs that build to have run so the table exists.
     */
    public ColumnDescriptor[]
    getComponentColumnDescriptor(String node)
    {
        return (ColumnDescriptor[]) m_compColumns.get(node);
    }

    /**
     * Row count for a leaf as built by buildComponents. It gives 0 when the leaf has no entry, but
     * m_componentItems itself must already have been created.
     */
    public int
    getComponentRowNumber(String node)
    {
    	Object	items = m_componentItems.get(node);
		
		if (items == null) {
		    return 0;
		} else {
		    return ((ItemDescriptor[][]) items).length;
		}
    }

    /**
     * Perform the various CF operations to get back information
     * about this device
     * 
     * @exception PMConsoleException
     */
    
    public void
    getDMInfo()
    throws PMConsoleException
    {
        String							methodName = "getDMInfo(  )";

        
        E(true, methodName);
        
        // Specific to SVC

        m_vdisks = new Hashtable();
        // All four tables are replaced on every call, so a second call discards the earlier data
        // instead of merging with it.
        m_mdisks = new Hashtable();
        m_mdiskGroups = new Hashtable();
        m_ioGroups = new Hashtable();

        try {
            
            StorageController	stController = PMUtilities.getStorageController();
            Hashtable   		deviceAttributes = m_device.getAttributes();
            
            // Without attributes the device key cannot be read, so the failure is reported as a
            // communication problem.
            if (deviceAttributes == null) {
                D("getDMInfo", "deviceAttributes is NULL");
                throw new PMConsoleException("CANT_COMMUNICATE_WITH_DIRECTOR");
            }
            
            // The VPD attribute, held as a TWGString, is the device key passed to every controller
            // and catalog call below.
            String	deviceKey = ((TWGString) deviceAttributes.get("MDM.VPD")).toString();
            
            PMUtilities.isCollectionComplete(stController, deviceKey);
            
            DMStorageCatalog    proxyDMStorageCatalog = PMUtilities.getDMStorageCatalog();
            
            // Order matters to readers of the tables: the vdisk pass also fills m_ioGroups,
            // because I/O group ids and names are only taken from vdisk attributes, and
            // getVdiskInMDGroupsRows later reads the MDisk group names collected next.
            getVdisksAndIOGroupInfo(proxyDMStorageCatalog, stController, deviceKey);
            getMDiskGroupsInfo(proxyDMStorageCatalog, stController, deviceKey);
            getMDisksInfo(proxyDMStorageCatalog, deviceKey);

            
        } catch (PMConsoleException pmex) {
            // PMConsoleException passes through unchanged; any other ConsoleException is wrapped
            // so that callers only deal with one exception type.
            throw pmex;
        } catch (ConsoleException e) {
            throw new PMConsoleException(e);
        }
    }

    /**
     * Returns the default tree identifier for this device type
     * 
     * @return String
     */

    public String
    getDefaultTreeName()
    {
        // "9", the leaf listing all MDisk groups.
        return TREE_MDISKGROUP_MDISK_ALL;
    }

    /**
     * Method that assembles the gauge hierarchy.
     * 
     * Root level (no parent):
     *      TREE_MDISKGROUP
     *      TREE_IOGROUP
     * 
     * childNodes of TREE_MDISKGROUP:
     *      TREE_MDISKGROUP_MDISK_ALL
     *      TREE_MDISKGROUP_VDISK_ALL
     *      TREE_MDISKGROUP_MDISK
     *      TREE_MDISKGROUP_VDISK     					all vdisks under the MDiskGroup
     * 
     * childNodes of TREE_IOGROUP:
     *      TREE_IOGROUP_VDISK_ALL
     *      TREE_IOGROUP_VDISK        					all vdisks under the IOGroup
     */

    public NodeDescriptor[]
    getGaugeTreeChildren()
    {
        String							methodName = "getGaugeTreeChildren";
        // A null parent is a request for the root level; otherwise it is the id of the node being
        // expanded.
        String							parent = getBean().getGaugeTreeTreeParent();


        D(methodName, "Getting the children for: " + 0);

        m_rb = getBundle();
        
        String	bundlePrefix = getPrefix();
        
        // The root level is cached under TREE_MDISKGROUP, so it is built only on the first request
        // and the same array is returned afterwards.
        if (parent == null) {
            NodeDescriptor[]    descriptors = getLevel(TREE_MDISKGROUP);
            
            if (descriptors != null) {
                return descriptors;
            } else {
                // The root was not created yet. Create it.
                
                D(methodName, "Creating Root");

                NodeDescriptor[]	root = new NodeDescriptor[2];
                
				// Labels come from the bundle under the device prefix plus "tree." plus the node
				// id, so "mdg" is read from the key prefix + "tree.mdg".
				String				value = m_rb.getString(bundlePrefix + "tree." + TREE_MDISKGROUP);

                root[0] = new NodeDescriptor(TREE_MDISKGROUP, value, null, IMAGE_FOLDER_OPEN);
                root[0].setExpandRequested(true);
                
                value = m_rb.getString(bundlePrefix + "tree." + TREE_IOGROUP);
                
                root[1] = new NodeDescriptor(TREE_IOGROUP, value, null, IMAGE_FOLDER_OPEN);
                root[1].setExpandRequested(true);
                
                // addNode registers each node by its id, addLevel caches the whole array under the
                // level's first id, and setRootTreeNode hands the root array to the base class.
                addNode(TREE_MDISKGROUP, root[0]);
                addNode(TREE_IOGROUP, root[1]);
                
                addLevel(TREE_MDISKGROUP, root);
                setRootTreeNode(root);
                
                ActionDescriptor			action = new ActionDescriptor("NON_SELECT", "No Selection");
                action.setSelectionPolicy(0);
                
                return root;
            }
        } else if (parent.compareTo(TREE_IOGROUP) == 0) {
            // The I/O group children are cached under "7", the id of their first node.
            NodeDescriptor[]    descriptors = getLevel(TREE_IOGROUP_VDISK_ALL);         
            
            if (descriptors != null) {
                    return descriptors;
            } else {
                    NodeDescriptor[]	nodes;
    
                    // The children of IOGroups were not created yet. Create them.
                    
                    D(methodName, "Creating I/O Groups");
    
                    nodes = new NodeDescriptor[2];
    
                    String		value = m_rb.getString(bundlePrefix + "tree." + TREE_IOGROUP_VDISK_ALL);               
    
                    nodes[0] = new NodeDescriptor(TREE_IOGROUP_VDISK_ALL, value, IMAGE_VDISK, true);
                    // The all-vdisks leaf does not request expansion, while the per-group vdisk
                    // leaf below and all four MDisk group leaves do.
                    nodes[0].setExpandRequested(false);
    
                    value = m_rb.getString(bundlePrefix + "tree." + TREE_IOGROUP_VDISK);               
    
                    nodes[1] = new NodeDescriptor(TREE_IOGROUP_VDISK, value, IMAGE_VDISK, true);
                    nodes[1].setExpandRequested(true);
                    
                    addNode(TREE_IOGROUP_VDISK_ALL, nodes[0]);          
                    addNode(TREE_IOGROUP_VDISK, nodes[1]);
                    
                    addLevel(TREE_IOGROUP_VDISK_ALL, nodes);
                    
                    return nodes;
            }
        } else if (parent.compareTo(TREE_MDISKGROUP) == 0) {
            // The MDisk group children are cached under "9", the id of their first node.
            NodeDescriptor[]	descriptors = getLevel(TREE_MDISKGROUP_MDISK_ALL);
            
            if (descriptors != null) {
                return descriptors;
            } else {    
                // The children of MDiskGroups were not created yet. Create them.
                NodeDescriptor[]	nodes;

                
                D(methodName, "Creating MDisk Groups");
                
                // Four leaves, in the same order as the hierarchy listed in the method comment.
                nodes = new NodeDescriptor[4];
                
                String		value = m_rb.getString(bundlePrefix + "tree." + TREE_MDISKGROUP_MDISK_ALL);                 

                nodes[0] = new NodeDescriptor(TREE_MDISKGROUP_MDISK_ALL, value, IMAGE_MDISK, true);
                nodes[0].setExpandRequested(true);
                
                value = m_rb.getString(bundlePrefix + "tree." + TREE_MDISKGROUP_VDISK_ALL);               
                
                nodes[1] = new NodeDescriptor(TREE_MDISKGROUP_VDISK_ALL, value, IMAGE_VDISK, true);
                nodes[1].setExpandRequested(true);
                
                value = m_rb.getString(bundlePrefix + "tree." + TREE_MDISKGROUP_MDISK);               

                nodes[2] = new NodeDescriptor(TREE_MDISKGROUP_MDISK, value, IMAGE_MDISK, true);
                nodes[2].setExpandRequested(true);
                
                value = m_rb.getString(bundlePrefix + "tree." + TREE_MDISKGROUP_VDISK);               
                
                nodes[3] = new NodeDescriptor(TREE_MDISKGROUP_VDISK, value, IMAGE_VDISK, true);
                nodes[3].setExpandRequested(true);                  
                
                
                addNode(TREE_MDISKGROUP_MDISK_ALL, nodes[0]);
                addNode(TREE_MDISKGROUP_VDISK_ALL, nodes[1]);
                addNode(TREE_MDISKGROUP_MDISK, nodes[2]);
                addNode(TREE_MDISKGROUP_VDISK, nodes[3]);   
                
                addLevel(TREE_MDISKGROUP_MDISK_ALL, nodes);
                
                return nodes;
            }
        } else {
            // Do nothing in this case
            D(methodName, "Did not know parent: " + parent);
            // Any other parent, including a leaf id, has no children and yields null.
            return null;
        }
              
    }

    /** 
     * Given a set of I/O IOGroupIDs, collect the names and insert the name in the
     * correct position in the item descriptor array.
     *  
     * @param idItems
     * @param comp
     */

    public void
    getIOGroupsRows(ItemDescriptor[][] idItems, String[] comp)
    {
        String		IOGroupId;
        String		IOGroupName;

        // Row k describes comp[k], so idItems must have at least comp.length rows. Each row is
        // replaced by a new array of two items.
        for (int k = 0; k < comp.length; k++) {

            IOGroupId = comp[k];

            // STR_NA covers both a table that has not been built and an id that is not in it.
            IOGroupName = STR_NA;

            if (m_ioGroups != null) {
				IOGroupName = (String) m_ioGroups.get(IOGroupId);
            }

            if (IOGroupName == null) {
				IOGroupName = STR_NA;
            }

            // Example: with m_nrItems at 0 and id "1", the items get the ids "0.1" and "1name.1",
            // and the counter ends at 2.
            idItems[k] = new ItemDescriptor[]{new ItemDescriptor(m_nrItems++ + "." + IOGroupId, IOGroupId),
													   new ItemDescriptor(m_nrItems++ + "name." + IOGroupId, IOGroupName)};
        }
    }

    /**
     * Get the MDisk group information (id and name) for all storage pools
     * of the device.
     * 
     * @param proxyDMStorageCatalog
     * @param stController
     * @param deviceKey
     * @exception PMConsoleException
     */

    public void
    getMDiskGroupsInfo(DMStorageCatalog proxyDMStorageCatalog, StorageController stController, String deviceKey)
    throws PMConsoleException
    {
       
        String				methodName = "getMDisksInfo";

        E(true, methodName);

        try {

            // The pool list is passed to processCmdResult before its value is read, as is every
            // result in these fetchers.
            StringArrayResult				mDiskGroupsStringResult = stController.getAllStoragePools(deviceKey);
            
            PMUtilities.processCmdResult(mDiskGroupsStringResult);

            String[]                        mdiskGroups = mDiskGroupsStringResult.getValue();

            // With no pools, m_mdiskGroups stays empty, and every MDisk group name shown later
            // becomes STR_NA.
            if ((mdiskGroups == null) || (mdiskGroups.length == 0)) {

                D(methodName, "svController.getAllStoragePools(" + deviceKey + " ) returned no mdiskGroups");

                return;
            }

            // One catalog call fetches the pool id and name for all pools at once. The result is
            // keyed by the entries of the requested list.
            HashtableResult 			mdiskGroupsResult = proxyDMStorageCatalog.getAttributesFor(mdiskGroups, 
                    new String[]{ "PoolID",
                                  "ElementName"});

            PMUtilities.processCmdResult(mdiskGroupsResult);

            Hashtable                   mDiskGroupsValues = mdiskGroupsResult.getValue();

            for (int i = 0; i < mdiskGroups.length; i++) {

                // A pool missing from the result gives null here, and the following get throws
                // NullPointerException, which the generic catch reports as DM_ERROR_RESULT.
                Hashtable mDiskGroupAttributes = (Hashtable) mDiskGroupsValues.get(mdiskGroups[i]);

                String		MDGroupId = (String) mDiskGroupAttributes.get("PoolID");
                String		MDGroupName = (String) mDiskGroupAttributes.get("ElementName");

                // When a PoolID repeats, the first name is kept. Hashtable rejects a null key or
                // value with NullPointerException, so a pool without PoolID or ElementName also
                // ends in DM_ERROR_RESULT.
                if (!m_mdiskGroups.containsKey(MDGroupId)) {
                    m_mdiskGroups.put(MDGroupId, MDGroupName);
                }
            }           			

        } catch (PMConsoleException e) {
            // Logs the failure and traces the exit before rethrowing. Other exceptions are
            // rewrapped with their message under DM_ERROR_RESULT.
            D(methodName, "Error retrieving DM attributes:" + e.getMessage());
            D(methodName, e);
            E(false, methodName);
            throw e;
        } catch (Exception e) {
            D(methodName, "Error retrieving DM attributes:" + e.getMessage());
            D(methodName, e);
            E(false, methodName);
            throw new PMConsoleException("DM_ERROR_RESULT", e.getMessage());
        }
    }

    /**
     * For the managed disks of the device, get the MDisk information 
     * (eg name, mdiskgroup) Information is collected
     * 
     * @param proxyDMStorageCatalog
     * @param deviceKey
     * @exception PMConsoleException
     */

    public void
    getMDisksInfo(DMStorageCatalog proxyDMStorageCatalog, String deviceKey)
    throws PMConsoleException
    {
            
        String				methodName = "getMDisksInfo";

        E(true, methodName);

        try {

            // The MDisk list comes from the SAN volume controller proxy, not from the storage
            // controller used for pools and volumes.
            SANVolumeController			svController = PMUtilities.getSANVolumeController();
            StringArrayResult				mdisksListResult = svController.getManagedDisks(deviceKey);
            
            PMUtilities.processCmdResult(mdisksListResult);
            
            String[]                        mdisks = mdisksListResult.getValue();
                
            if ((mdisks == null) || (mdisks.length == 0)) {
                D(methodName, "svController.getManagedDisks(" + deviceKey + " ) returned no mdisks");
                return;
            }

            // The pool id and pool name are requested here so that MDisk rows do not depend on
            // m_mdiskGroups.
            HashtableResult		mdisksResult = proxyDMStorageCatalog.getAttributesFor(mdisks, 
                new String[]{"DeviceID",
                             "ElementName", 
                             "PoolID", 
                             "PoolName"});

            PMUtilities.processCmdResult(mdisksResult);

            Hashtable                   mdisksValues = mdisksResult.getValue();

           					Hashtable               mdiskAttributes;
           					String                  componentId;
           					// This loop walks the values the catalog returned, not the requested
           					// list, so an MDisk the catalog left out is simply absent. Entries are
           					// keyed by DeviceID, so a later entry with the same DeviceID replaces
           					// an earlier one. The whole attribute table is stored for
           					// getMdisksRows to read.
           					Enumeration				mdisksElements = mdisksValues.elements();

            while (mdisksElements.hasMoreElements()) {
                mdiskAttributes = (Hashtable) mdisksElements.nextElement();
                
                componentId = (String) mdiskAttributes.get("DeviceID");

                m_mdisks.put(componentId, mdiskAttributes);
            }           			
           
        } catch (PMConsoleException e) {

            D(methodName, "Error retrieving DM attributes:" + e.getMessage());
            D(methodName, e);
            E(false, methodName);

            throw e;

        } catch (Exception e) {

            D(methodName, "Error retrieving DM attributes:" + e.getMessage());
            D(methodName, e);
            E(false, methodName);

            throw new PMConsoleException("DM_ERROR_RESULT", e.getMessage());
        }
    }

    /** 
     * Given a set of MdiskGroupIDs, collect the names and insert the name in the
     * correct position in the item descriptor array.
     *  
     * @param idItems
     * @param comp
     */

    public void
    getMdiskGroupsRows(ItemDescriptor[][] idItems, String[] comp)
    {
        String		MDGroupId;
        String		MDGroupName;

        // Same shape as getIOGroupsRows, but reads names from m_mdiskGroups. getComponents uses it
        // for both the "9" and "8" leaves.
        for (int k = 0; k < comp.length; k++) {

            MDGroupId = comp[k];

            MDGroupName = STR_NA;

            if (m_mdiskGroups != null) {
				MDGroupName = (String) m_mdiskGroups.get(MDGroupId);
            }

            if (MDGroupName == null) {
				MDGroupName = STR_NA;
            }

            idItems[k] = new ItemDescriptor[]{new ItemDescriptor(m_nrItems++ + "." + MDGroupId, MDGroupId),
													   new ItemDescriptor(m_nrItems++ + "name." + MDGroupId, MDGroupName)};
        }
    }
    
    public void
    getMdisksRows(ItemDescriptor[][] idItems, String[] comp)
    {
        String		MDId;
        String		MDName;
        String		MDGroupId;
        String		MDGroupName;

        // Builds four-item rows: the MDisk id and name, then its pool id and pool name. The pool
        // values are taken from the MDisk's own attributes, and each missing value falls back to
        // STR_NA.
        for (int k = 0; k < comp.length; k++) {

            MDId = comp[k];

            MDName = STR_NA;
            MDGroupId = STR_NA;
            MDGroupName = STR_NA;
            
            if (m_mdisks != null) {
                Hashtable		attributes = (Hashtable) m_mdisks.get(MDId);

                if (attributes != null) {
                    MDName = (String) attributes.get("ElementName");
                    MDGroupId = (String) attributes.get("PoolID");
                    MDGroupName = (String) attributes.get("PoolName");
                }
            }

            if (MDName == null) {
				MDName = STR_NA;
            }
            
            if (MDGroupId == null) {
                MDGroupId = STR_NA;
            }

            if (MDGroupName == null) {
				MDGroupName = STR_NA;
            }

            // Example: with the counter at 4, MDisk "7" and pool "2", the first three items get
            // "4.7", "5name.7" and "6.group.2", and the counter ends at 7.
            idItems[k] = new ItemDescriptor[]{new ItemDescriptor(m_nrItems++ + "." + MDId, MDId),
													   new ItemDescriptor(m_nrItems++ + "name." + MDId, MDName),
                                                       new ItemDescriptor(m_nrItems++ + ".group." + MDGroupId, MDGroupId),
                                                       new ItemDescriptor(k + ".groupname." + MDGroupId, MDGroupName)};
        }
    }
    
    /**
     * @see GaugeCreateDisplay.getMetricRowNumber(String)
     */
    
    public int
    getMetricRowNumber(String node)
    {
    	// Row count for a leaf's metric group. It gives 0 when the leaf has no entry, but
    	// buildMetrics must have created m_metricsItems first.
    	Object	items = m_metricsItems.get(node);
		
		if (items == null) {
		    return 0;
		} else {
		    return ((ItemDescriptor[][]) items).length;
		}
    }

    /**
     * Return a static list of group identifiers 
     * 
     * @return String[]
     */
    
    public String[]
    getTreeIdentifiers()
    {
        // Built once and then reused. Its order fixes the order in which the three build methods
        // visit the leaves.
        if (m_treeLeaf == null) {
			m_treeLeaf = new String[]{TREE_MDISKGROUP_MDISK_ALL, TREE_MDISKGROUP_MDISK, TREE_MDISKGROUP_VDISK_ALL, TREE_MDISKGROUP_VDISK, TREE_IOGROUP_VDISK_ALL, TREE_IOGROUP_VDISK};
        }
        return m_treeLeaf;
    }

    /** 
     * Given a set of vDisksIDs, collect the names and insert the name in the
     * correct position in the item descriptor array 
     * 
     * @param idItems
     * @param comp
     */

    public void
    getVdiskInMDGroupsRows(ItemDescriptor[][] idItems, String[] comp)
    {
        String		VDId;
        String		VDName;
        String		MDGroupId;
        String		MDGroupName;

        // The vdisk name and PoolID come from the vdisk attributes, while the pool name is looked
        // up in m_mdiskGroups. The name therefore shows STR_NA when getMDiskGroupsInfo returned
        // early or did not record that pool.
        for (int k = 0; k < comp.length; k++) {

            VDId = comp[k];

            VDName = STR_NA;
            MDGroupId = STR_NA;
            MDGroupName = STR_NA;

            // Traces every id being looked up.
            ConsoleLog.logDebug(PMPkg.LOG_ID, this, "VIDISKS", "finding VDId:" + VDId);

            if (m_vdisks != null) {
                Hashtable		attributes = (Hashtable) m_vdisks.get(VDId);

                if (attributes != null) {
                    VDName = (String) attributes.get("ElementName");
                    MDGroupId = (String) attributes.get("PoolID");

                    if (m_mdiskGroups != null) {
						MDGroupName = (String) m_mdiskGroups.get(MDGroupId);
                    }
                }
            }

            if (VDName == null) {
				VDName = STR_NA;
            }

            if (MDGroupId == null) {
				MDGroupId = STR_NA;
            }

            if (MDGroupName == null) {
				MDGroupName = STR_NA;
            }

            idItems[k] = new ItemDescriptor[]{new ItemDescriptor(m_nrItems++ + "." + VDId, VDId),
													   new ItemDescriptor(m_nrItems++ + "name." + VDId, VDName),
                                                       new ItemDescriptor(m_nrItems++ + ".group." + MDGroupId, MDGroupId),
                                                       new ItemDescriptor(k + ".groupname." + MDGroupId, MDGroupName)};
        }
    }

    /**
     * For the vdisks of every storage pool, get the volume information 
     * (eg name, I/O group, mdiskgroup) Information is collected
     * 
     * @param proxyDMStorageCatalog
     * @param stController
     * @param deviceKey
     * @exception PMConsoleException
     */

    public void
    getVdisksAndIOGroupInfo(DMStorageCatalog proxyDMStorageCatalog, StorageController stController, String deviceKey)
    throws PMConsoleException
    {
        String										vdisksList[];

        String										methodName = "getVdisksAndIOGroupInfo";

        E(true, methodName);

        try {

            // Pools are listed again here, and the volumes of each pool are fetched in a separate
            // call.
            StringArrayResult							stPoolsResult = stController.getAllStoragePools(deviceKey);
                    
            PMUtilities.processCmdResult(stPoolsResult);
            
            String[] stPoolsList = stPoolsResult.getValue();

            HashtableResult								vDisksResult;
            StringArrayResult							vdisksListResult;

            for (int k = 0; k < stPoolsList.length; k++) {
                vdisksListResult = stController.getAllVolumesByStoragePool(stPoolsList[k]);

                PMUtilities.processCmdResult(vdisksListResult);
              
                vdisksList = vdisksListResult.getValue();

                // A pool without volumes is skipped before the catalog is queried.
                if (vdisksList.length == 0) {
                    continue;
                }

                // The I/O group id and name are requested with each vdisk; they are the only
                // source that m_ioGroups is filled from.
                vDisksResult = proxyDMStorageCatalog.getAttributesFor(vdisksList, 
                        new String[]{"DeviceID",
								     "ElementName", 
                                     "GroupID",
				                     "GroupName",
				                     "PoolID"});

                PMUtilities.processCmdResult(vDisksResult);
				
                Hashtable               vdisksValues = vDisksResult.getValue();
              
               					Hashtable               vdiskAttributes;
               					String                  componentId; 
                   					String ioGroupID;
               					String ioGroupName;

                for (int i = 0; i < vdisksList.length; i++) {
                    
                    // The loop follows the requested list, so a volume missing from the catalog
                    // result gives null and a NullPointerException, which is reported as
                    // DM_ERROR_RESULT.
                    vdiskAttributes = (Hashtable) vdisksValues.get(vdisksList[i]);

                    componentId = (String) vdiskAttributes.get("DeviceID");
                    // The full attribute table is stored under DeviceID, and a later entry with
                    // the same DeviceID replaces an earlier one.
                    m_vdisks.put(componentId, vdiskAttributes);

                    ioGroupID = (String)vdiskAttributes.get("GroupID");
                    ioGroupName = (String)vdiskAttributes.get("GroupName");

                    // The first name seen for each I/O group is kept. An I/O group that holds no
                    // vdisks is never recorded.
                    if (!m_ioGroups.containsKey(ioGroupID)) {
                        m_ioGroups.put(ioGroupID, ioGroupName);
                    }
                }
            }
			
        } catch (PMConsoleException e) {

            D(methodName, "Error retrieving DM attributes:" + e.getMessage());
            D(methodName, e);
            E(false, methodName);

            throw e;

        } catch (Exception e) {

            D(methodName, "Error retrieving DM attributes:" + e.getMessage());
            D(methodName, e);
            E(false, methodName);

            throw new PMConsoleException("DM_ERROR_RESULT", e.getMessage());
        }
    }

    /** 
     * Given a set of vDisksIDs, collect the names and insert the name in the
     * correct position in the item descriptor array 
     * 
     * @param idItems
     * @param comp
     */

    public void
    getVdisksInIOGroupsRows(ItemDescriptor[][] idItems, String[] comp)
    {
        String		VDId;
        String		vdiskName;
        String		ioGroupID;
        String		ioGroupName;

        // Reads every column from the vdisk's own attributes, including the I/O group name. Unlike
        // the MDisk group case, it does not consult m_ioGroups.
        for (int k = 0; k < comp.length; k++) {

            VDId = comp[k];

            vdiskName = STR_NA;
            ioGroupID = STR_NA;
            ioGroupName = STR_NA;

            if (m_vdisks != null) {
                Hashtable		attributes = (Hashtable) m_vdisks.get(VDId);

                if (attributes != null) {
                    vdiskName = (String) attributes.get("ElementName");
                    ioGroupID = (String) attributes.get("GroupID");
                    ioGroupName = (String) attributes.get("GroupName");
                }
            }

            if (vdiskName == null) {
				vdiskName = STR_NA;
            }

            if (ioGroupID == null) {
                ioGroupID = STR_NA;
            }

            if (ioGroupName == null) {
				ioGroupName = STR_NA;
            }

            /*
             *                          Device Name       |  Device ID
             *                          ioGroup Name      |  ioGroup Id    
             */

            idItems[k] = new ItemDescriptor[]{new ItemDescriptor(m_nrItems++ + "." + VDId, VDId),
													   new ItemDescriptor(m_nrItems++ + "name." + VDId, vdiskName),
                                                       new ItemDescriptor(m_nrItems++ + ".group." + ioGroupID, ioGroupID),
                                                       new ItemDescriptor(m_nrItems++ + ".groupname." + ioGroupID, ioGroupName)};

        }
    }

	public void
	buildComponentColumnDescriptors()
	{
	    // The table is recreated on each call with one entry per leaf from getColumns. m_treeLeaf
	    // must already be set, and this must run before buildComponents, because getComponents
	    // sizes its rows from these descriptors.
	    m_compColumns = new Hashtable();
	    
		for (int i = 0; i < m_treeLeaf.length; i++) {
		    m_compColumns.put(m_treeLeaf[i], getColumns(m_treeLeaf[i]));
		}
	}

	/**
     * Build all the components in one shot.
     * 
     * @exception PMConsoleException
     */
    
    public void
    buildComponents()
    throws PMConsoleException
    {
		// getDMInfo runs first so that the row builders read fresh tables. If it throws, the
		// previous m_componentItems is left in place. If a later leaf fails, the new table stays
		// partly filled.
		getDMInfo();
	    
	    m_componentItems = new Hashtable();
	    
		for (int i = 0; i < m_treeLeaf.length; i++) {
		    m_componentItems.put(m_treeLeaf[i], getComponents(m_treeLeaf[i]));
		}
    }
    
    public void
    buildMetrics()
    throws PMConsoleException
    {
	    // The table is recreated with one metric group per leaf. Unlike buildComponents, it does
	    // not refresh device data.
	    m_metricsItems = new Hashtable();
	    
		for (int i = 0; i < m_treeLeaf.length; i++) {
		    m_metricsItems.put(m_treeLeaf[i], getMetricGroup(m_treeLeaf[i]));
		}
    }

    protected Hashtable
    getComponentRows()
    {
        // Null until buildComponents has run.
        return m_componentItems;
    }
    
    /**
     * This method retrieves the information for the components of the given group.
     * 
     * @exception PMConsoleException
     */

    protected ItemDescriptor[][]
    getComponents(String group)
    throws PMConsoleException
    {
		String					methodName = "getComponents on SVC";

        
        E(true, methodName);

        D(methodName, "group is:" + group);

        // The component list is asked for by device id and device type.
        PSEJBProxy	proxy = getProxy();
		String		id = m_device.getDeviceID();
        
        String      type = m_device.getDeviceType();
        ItemDescriptor[][] idItems = null;

        try {
            
            int         groupID;
            
            // Group identifiers like "3-m" carry the numeric group before the dash
       	    try {
       	        // "9" parses directly to 9. "3-m" fails to parse, so the text before the dash,
       	        // "3", is used. An id without a dash would fail both parses.
       	        groupID = Integer.parseInt(group);
       	    } catch (NumberFormatException ex) {
       	        groupID = Integer.parseInt(group.substring(0, group.indexOf("-")));
       	    }

       	    // The group number is sent to the proxy as text.
       	    String[] comp = proxy.getComponentList(id, type, groupID + "");
        
			ColumnDescriptor[]			cols = getComponentColumnDescriptor(group);
			
            // Rows are pre-sized to the column count, but each helper replaces every row with its
            // own array of two or four items. If no columns are stored for the group, cols is null
            // and the call fails as COMPONENT_LIST_ERROR.
            idItems = new ItemDescriptor[comp.length][cols.length];
            
            
            // Both "all" leaves list MDisk groups by id and name. The MDisk leaf lists MDisks, and
            // "3-m" lists vdisks with their MDisk group.
            if ((group.compareTo(TREE_MDISKGROUP_MDISK_ALL) == 0) ||
                (group.compareTo(TREE_MDISKGROUP_VDISK_ALL) == 0)) {
                
                getMdiskGroupsRows(idItems, comp);
                
            } else if (group.compareTo(TREE_MDISKGROUP_MDISK) == 0) {
                
                getMdisksRows(idItems, comp);

            } else if (group.compareTo(TREE_MDISKGROUP_VDISK) == 0) {

                getVdiskInMDGroupsRows(idItems, comp);

            } else if (group.compareTo(TREE_IOGROUP_VDISK_ALL) == 0) {

			    getIOGroupsRows(idItems, comp);            
            } else {
                getVdisksInIOGroupsRows(idItems, comp);
            }
            
            
        } catch (Exception e) {            
            // Any failure, including a parse error, becomes COMPONENT_LIST_ERROR. The exit trace
            // runs only on success.
            D(methodName, e);
            throw new PMConsoleException("COMPONENT_LIST_ERROR", e);
        }       

        E(false, methodName);

        return idItems;
    }

    protected Hashtable
    getMetricsRows()
    {
    	// Null until buildMetrics has run.
    	return m_metricsItems;
    }
}

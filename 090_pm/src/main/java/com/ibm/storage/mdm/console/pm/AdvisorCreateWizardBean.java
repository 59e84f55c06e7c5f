package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.console.pm.advisor.Advisor;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorConfiguration;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorESS;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorRecommendation;
import com.ibm.storage.mdm.console.pm.advisor.UIHostAttachment;
import com.ibm.storage.mdm.console.pm.advisor.WorkloadProfile;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnFilterDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DoubleItemDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.NodeDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * the Volume Create Advisor Wizard bean
 *
 */
public class AdvisorCreateWizardBean extends PMPanelBean 
    implements TaskActionListener, PMConstants
{
	/**
	 * the abstract class holding a node tree for a device
	 *
	 */
	private abstract class DeviceTree {
		public static final String IMAGE_FOLDER = "com/ibm/storage/mdm/console/cmn/images/folder_16.gif";
		public static final String IMAGE_FOLDER_OPEN = "com/ibm/storage/mdm/console/cmn/images/folderOpen_16.gif";
		private Device m_device;
		/**
		 * Maps a parent node key to its child array; adding children for a key a second time keeps
		 * only the last array.
		 */
		private Hashtable m_nodes = new Hashtable();
		private NodeDescriptor m_root;
		
		
		/**
		 * constructor
		 * @param device  the device
		 */
		protected DeviceTree(Device device) {
			m_device = device;
		}
		
		
		/**
		 * gets the children for the node with the specified key
		 * @param key  the key
		 * @return the node children
		 */
		protected NodeDescriptor[] getNodeChildren(String key) {
			// Returns null for a key that has no children entry.
			return (NodeDescriptor[]) m_nodes.get(key);
		}
		
		
		/**
		 * sets the root node
		 * @param node  the node
		 */
		protected void setRootNode(NodeDescriptor node) {
			m_root = node;
		}
		
		
		/**
		 * get the root node
		 * @return the root node
		 */
		protected NodeDescriptor getRootNode() {
			return m_root;
		}
		
		
		/**
		 * adds the children for the node with the specified key
		 * @param key  the key
		 * @param children  the children
		 */
		protected void addNodeChildren(String key, NodeDescriptor[] children) {
			m_nodes.put(key, children);
		}
		
		
		/**
		 * builds the nodes for the specified children
		 * @param children  the children
		 * @return the nodes
		 */
		protected NodeDescriptor[] buildNode(AdvisorRecommendation[] children) {
			ArrayList list = new ArrayList();
			NodeDescriptor node = null;
			AdvisorRecommendation ar;
			
			// A null array yields an empty result rather than null. Each node takes the
			// recommendation key as its name and the display name as its title.
			for (int i = 0; children != null && i < children.length; i++) {
				ar = children[i];
				node = new NodeDescriptor(ar.getKey(), ar.getDisplayName());
				list.add(node);
			}
			
			return (NodeDescriptor[]) list.toArray(new NodeDescriptor[0]);
		}
		
		
		/**
		 * prints the nodes
		 */
		protected void printNodes() {
			// The root must be set first. The remaining lines come out in Hashtable order, which
			// is unspecified.
			System.out.println("Root: " + getRootNode().getName());
			
			Enumeration keys = m_nodes.keys();
			String key = null;
			String line = null;
			NodeDescriptor[] element;
			
			while (keys.hasMoreElements()) {
				key = (String) keys.nextElement();
				
				element = (NodeDescriptor[]) m_nodes.get(key);
				line = key + ": ";
				
				// Every stored child array must be non-null here.
				for (int i = 0; i < element.length; i++) {
					line = line + element[i].getName() + " ";
				}
				
				System.out.println(line);
			}
		}
		
		
	}  // end of private abstract class DeviceTree
	
	
	/**
	 * instance data
	 */
	private Advisor m_advisor;
	private boolean m_bAssignVolumes;
	/**
	 * The wizard starts with volume creation on and advisor continuation off.
	 */
	private boolean m_bContinueAdvisor = false;
	private boolean m_bCreateVolumes = true;
	private boolean m_bReuse;
	private double m_sMaxNumber;
	private double m_sMaxSize;
	private double m_sMinNumber;
	private double m_sMinSize;
	private double m_sTotalSpace;
	/**
	 * Device display name to device, filled by setLocations.
	 */
	private Hashtable m_devicesHash;
	/**
	 * Node type label to node type code, filled by setLocations.
	 */
	private Hashtable m_nodeTypeHash;
	/**
	 * Device ID to a map of port to host attachment.
	 */
	private Map m_deviceWWPNMap;
	private String m_sAssignVolumesLabel;
	private String m_sConstraints;
	private String m_sDevices;
	private String m_sMaxSizeQty;
	private String m_sMinSizeQty;
	private String m_sNodeType;
	private String m_sReuseVolumesLabel;
	private String m_sTotalSpaceVerify;
	private String m_sWorkloadProfile;
	/**
	 * Host key to attachment, filled in loadFromStore with the first attachment for each key.
	 */
	private TreeMap m_hosts;
	/**
	 * Recommendation key to recommendation, rebuilt by setRecommendations.
	 */
	private TreeMap m_recommendations;
	private ColumnDescriptor[] m_cdAvailbleRowStructure;
	private ColumnDescriptor[] m_cdHostAttachmentStructure;
	private ColumnDescriptor[] m_cdInclExclLocationsStructure;
	private ColumnDescriptor[] m_cdRecommandationsStructure;
	private ColumnDescriptor[] m_cdWorkloadProfilesStructure;
	private ColumnFilterDescriptor[] m_cfdHostAttachment;
	private ColumnFilterDescriptor[] m_cfdInclExclLocations;
	private ColumnFilterDescriptor[] m_cfdRecommandations;
	private ColumnFilterDescriptor[] m_cfdWorkloadProfiles;
	private ColumnSortDescriptor[] m_csdHostAttachment;
	private ColumnSortDescriptor[] m_csdInclExclLocations;
	private ColumnSortDescriptor[] m_csdRecommandations;
	private ColumnSortDescriptor[] m_csdWorkloadProfiles;
	private Device[] m_devices;
	private UIHostAttachment[] m_hostAttachments;
	private int[] m_iHostAttachmentSelection;
	private int[] m_iHostsTableSelection;
	private int[] m_iInclExclLocationsSelection;
	private int[] m_iRecommandationsSelection;
	private int[] m_iWorkloadProfilesSelection;
	private ItemDescriptor[][] m_idHostAttachment;
	private ItemDescriptor[][] m_idHostsTable;
	private ItemDescriptor[][] m_idInclExclLocations;
	private ItemDescriptor[][] m_idRecommandations;
	private ItemDescriptor[][] m_idWorkloadProfiles;
	private WorkloadProfile[] m_profiles;
	private String[] m_sCandidatesGroupSelection;
	private String[] m_sSettingsGroupSelection;
	private ValueDescriptor[] m_vdDevices;
	private ValueDescriptor[] m_vdNodeType;
    

    /**
     * constructor 
     */
    public AdvisorCreateWizardBean (Advisor advisor, UIHostAttachment[] hostAttachments) {
        m_advisor = advisor;
        m_hostAttachments = hostAttachments;
        // The map is built once here from the given attachments, and getDeviceWWPNMap returns this
        // same map.
        m_deviceWWPNMap = buildDeviceWWPNMap(m_hostAttachments);
    }
    
    
    /**
     * gets the advisor
     * @return the advisor
     */
    public Advisor getAdvisor() {
        return m_advisor;
    }
    
    
    /**
     * sets assign volumes
     * @param value  the value
     */
    public void setAssignVolumes(boolean value) 
        throws IllegalUserDataException 
    {
        m_bAssignVolumes = value;
    }
    
    
    /**
     * checks assign volumes
     * @return  the assign volume flag
     */
    public boolean isAssignVolumes() {
        return m_bAssignVolumes;
    }
    
    
    /**
     * sets the assign volume label
     */
    public void setAssignVolumesLabel(String value) {
        m_sAssignVolumesLabel = value;
    }
    
    
    /**
     * gets the assign volume label
     */
    public String getAssignVolumesLabel() {
        return m_sAssignVolumesLabel;
    }
    
    
    /**
     * gets the available hosts
     * @return the hosts
     */
    public UIHostAttachment[] getAvailableHosts() {
        return m_hostAttachments;
    }
    
    
    /**
     * sets the candidates group selection
     * @param value  the value
     */
    public void setCandidatesGroupSelection(String[] value) 
        throws IllegalUserDataException 
    {
        m_sCandidatesGroupSelection = value;
    }
    
    
    /**
     * gets the candidates group selection
     * @return the candidates group selection
     */
    public String[] getCandidatesGroupSelection() {
        return m_sCandidatesGroupSelection;
    }
    
    
    /**
     * gets the capabilities
     * @return the capabilities
     */
    public Capabilities getCapabilities() {
        return null;
    }
    
    
    /**
     * sets the constraints
     * @param value  the value
     */
    public void setConstraints(String value) 
        throws IllegalUserDataException 
    {
        m_sConstraints = value;
    }
    
    
    /**
     * gets the constraints
     * @return the constraints
     */
    public String getConstraints() {
        return m_sConstraints;
    }
    
    
    /**
     * sets the continue advisor flag
     * @param value  the flag
     */
    public void setContinueAdvisor(boolean value) 
        throws IllegalUserDataException 
    {
        m_bContinueAdvisor = value;
    }
    
    
    /**
     * checks the continue advisor flag
     * @return  the flag
     */
    public boolean isContinueAdvisor() {
        return m_bContinueAdvisor;
    }
    
    
    /**
     * sets the create volumes flag
     * @param value  the flag value
     */
    public void setCreateVolumes(boolean value) 
        throws IllegalUserDataException 
    {
        m_bCreateVolumes = value;
    }
    
    
    /**
     * checks the create volume flag
     * @return  the create volume flag
     */
    public boolean isCreateVolumes() {
        return m_bCreateVolumes;
    }
    
    
    /**
     * gets the device IDs
     * @return the device IDs
     */
    public Set getDeviceIds() {
        // The constructor always stores a map, so the key set here is at worst empty.
        return getDeviceWWPNMap().keySet();
    }
    
    
    /**
     * gets the device WWPN Map
     * @return the map
     */
    public Map getDeviceWWPNMap() {
        
		if (m_deviceWWPNMap == null)
			return buildDeviceWWPNMap(getAvailableHosts());
        
		return m_deviceWWPNMap;
    }
    
    
    /**
     * sets the devices
     * @param value  the devices
     */
    public void setDevices(String value) 
        throws IllegalUserDataException 
    {
        m_sDevices = value;
    }
    
    
    /**
     * gets the devices
     *  @return the devices
     */
    public String getDevices() {
        return m_sDevices;
    }
    
    
    /**
     * gets the devices list
     * @return the devices
     */
    public ValueDescriptor[] getDevicesList() {
        return m_vdDevices;
    }
    
    
    /**
     * gets the group key
     * @return the key
     */
    public String getGroupKey() {
        String groupName = getDevices();
        String nodeType = getNodeType();
        // The devices value holds a display name, because setLocations seeds it from a
        // ValueDescriptor title and m_devicesHash is keyed by display name. The stored device must
        // be an AdvisorESS or the cast fails, and setLocations must have run first or both hashes
        // are still null.
        String deviceID = ((AdvisorESS) m_devicesHash.get(groupName)).getDeviceID();
        
        String actualNodeType = (String) m_nodeTypeHash.get(nodeType);

        // The node type label is mapped back to its code, so choosing the first node type gives
        // "<deviceID>:1".
        return deviceID + ":" + actualNodeType;
    }
    
    
    /**
     * sets the host attachment filter criteria
     */
    public void setHostAttachmentFilterCriteria(ColumnFilterDescriptor[] value) {
        m_cfdHostAttachment = value;
    }
    
    
    /**
     * gets the host attachment filter criteria
     * @return the descriptor
     */
    public ColumnFilterDescriptor[] getHostAttachmentFilterCriteria() {
        return m_cfdHostAttachment;
    }
    
    
    /**
     * gets the host attachment filtered row count
     * @return 0
     */
    public int getHostAttachmentFilteredRowCount() {
        return 0;
    }
    
    
    /**
     * sets the host attachment row 
     * @param i  the index
     * @param row  the row
     */
    public void setHostAttachmentRowAt(int i, ItemDescriptor[] row) 
        throws IllegalUserDataException 
    {
        // The index must fall inside the table last built by setVerifySelectedHostAttachments.
        m_idHostAttachment[i] = row;
    }
    
    
    /**
     * gets the host attachment row
     * @param i  the index
     * @return the row
     */
    public ItemDescriptor[] getHostAttachmentRowAt(int i) {
        return m_idHostAttachment[i];
    }
    
    
    /**
     * gets the host attachment row count
     * @return the row count
     */
    public int getHostAttachmentRowCount() {
        if (m_idHostAttachment == null)
            return 0;
        else
            return m_idHostAttachment.length;
    }
    
    
    /**
     * gets the host attachment row status
     * @return the row status
     */
    public int getHostAttachmentRowStatus() {
        return 3;
    }
    
    
    /**
     * gets the host attachment row structure
     * @return the descriptor
     */
    public ColumnDescriptor[] getHostAttachmentRowStructure() {
        return m_cdHostAttachmentStructure;
    }
    
    
    /**
     * sets the host attachment 
     * @param value  the host attachment
     */
    public void setHostAttachmentSelection(int[] value) 
        throws IllegalUserDataException 
    {
        m_iHostAttachmentSelection = value;
    }
    
    
    /**
     * gets the host attachment
     * @return the host attachment
     */
    public int[] getHostAttachmentSelection() {
        return m_iHostAttachmentSelection;
    }
    
    
    /**
     * sets the host attachment sort criteria
     * @param value  the value
     */
    public void setHostAttachmentSortCriteria(ColumnSortDescriptor[] value) {
        m_csdHostAttachment = value;
    }
    
    
    /**
     * gets the host attachment sort criteria
     * @return  the criteria
     */
    public ColumnSortDescriptor[] getHostAttachmentSortCriteria() {
        return m_csdHostAttachment;
    }
    
    
    /**
     * gets the host table filtered row count
     */
    public int getHostsTableFilteredRowCount() {
        return 0;
    }
    
    
    /**
     * sets the host table row at the index
     * @param i  the index
     * @param row  the row
     */
    public void setHostsTableRowAt(int i, ItemDescriptor[] row) 
        throws IllegalUserDataException 
    {
        // i indexes the de-duplicated rows built in loadFromStore, and the row replaces that entry
        // in place.
        m_idHostsTable[i] = row;
    }
    
    
    /**
     * gets the host table row at the index
     * @param i  the index
     * @return the row
     */
    public ItemDescriptor[] getHostsTableRowAt(int i) {
        return m_idHostsTable[i];
    }
    
    
    /**
     * gets the hosts table row count
     * @return the count
     */
    public int getHostsTableRowCount() {
        if (m_idHostsTable == null)
            return 0;
        else
            return m_idHostsTable.length;
    }
    
    
    /**
     * gets the hosts table row status
     * @return the row status
     */
    public int getHostsTableRowStatus() {
        return 3;
    }
    
    
    /**
     * gets the hosts table row structure
     * @return the descriptors
     */
    public ColumnDescriptor[] getHostsTableRowStructure() {
        return m_cdAvailbleRowStructure;
    }
    
    
    /**
     * sets the hosts table selection
     * @param value  the selection
     */
    public void setHostsTableSelection(int[] value) 
        throws IllegalUserDataException 
    {
        m_iHostsTableSelection = value;
    }
    
    
    /**
     * gets the hosts table selection
     * @return the selection
     */
    public int[] getHostsTableSelection() {
        return m_iHostsTableSelection;
    }
    
    
    /**
     * sets the incl excl locations filter criteria
     * @param criteria  the filter criteria
     */
    public void setInclExclLocationsFilterCriteria(ColumnFilterDescriptor[] criteria) {
        m_cfdInclExclLocations = criteria;
    }
    
    
    /**
     * gets the incl excl locations filter criteria
     * @return the filter
     */
    public ColumnFilterDescriptor[] getInclExclLocationsFilterCriteria() {
        return m_cfdInclExclLocations;
    }
    
    
    /**
     * gets the incl excl locations filter row count
     * @return 0
     */
    public int getInclExclLocationsFilteredRowCount() {
        return 0;
    }
    
    
    /**
     * sets the incl excl locations row 
     * @param i  the index
     * @param row  the row
     */
    public void setInclExclLocationsRowAt(int i, ItemDescriptor[] row) 
        throws IllegalUserDataException 
    {
        m_idInclExclLocations[i] = row;
    }
    
    
    /**
     * gets the incl excl locations row
     * @param i  the index
     * @return the row
     */
    public ItemDescriptor[] getInclExclLocationsRowAt(int i) {
        return m_idInclExclLocations[i];
    }
    
    
    /**
     * gets the incl excl locations row count
     * @return the count
     */
    public int getInclExclLocationsRowCount() {
        return m_idInclExclLocations != null ? m_idInclExclLocations.length : 0;
    }
    
    
    /**
     * gets the incl excl locations row status
     * @return the row status
     */
    public int getInclExclLocationsRowStatus() {
        return 3;
    }
    
    
    /**
     * gets the incl excl locations row structure
     * @return the descriptor
     */
    public ColumnDescriptor[] getInclExclLocationsRowStructure() {
        return m_cdInclExclLocationsStructure;
    }
    
    
    /**
     * sets the incl excl locations selection
     */
    public void setInclExclLocationsSelection(int[] value) 
        throws IllegalUserDataException 
    {
        m_iInclExclLocationsSelection = value;
    }
    
    
    /**
     * gets the incl excl locations selection
     * @return the selection
     */
    public int[] getInclExclLocationsSelection() {
        return m_iInclExclLocationsSelection;
    }
    
    
    /**
     * sets the incl excl locations sort criteria
     * @param criteria  the sort criteria
     */
    public void setInclExclLocationsSortCriteria(ColumnSortDescriptor[] criteria) {
        m_csdInclExclLocations = criteria;
    }
    
    
    /**
     * gets the incl excl locations sort criteria
     * @return the sort criteria
     */
    public ColumnSortDescriptor[] getInclExclLocationsSortCriteria() {
        return m_csdInclExclLocations;
    }
    
    
    /**
     * sets the table items
     * @param value  the value
     */
    public void setInclExclTable(ItemDescriptor[][] value) {
        m_idInclExclLocations = value;
    }
    
    
    /**
     * sets the locations
     * @param devices  the devices
     */
    public void setLocations(Device[] devices)
        throws PMConsoleException 
    {
        m_devices = devices;
        
        // ***** Node Type *****
        int iCount = 0;
        MdmPkg mdmPkg = getPackage();
        // Each descriptor's name is the node type code that getGroupKey appends, and its title is
        // the label shown to the user. The array order is the display order, and the first entry
        // becomes the default below.
        m_vdNodeType = new ValueDescriptor[5];
        m_vdNodeType[iCount++] = new ValueDescriptor("1", mdmPkg.getString("NODE_SYSTEM"));
        m_vdNodeType[iCount++] = new ValueDescriptor("5", mdmPkg.getString("NODE_CLUSTER"));
        m_vdNodeType[iCount++] = new ValueDescriptor("3", mdmPkg.getString("NODE_DA"));
        m_vdNodeType[iCount++] = new ValueDescriptor("6", mdmPkg.getString("NODE_ARRAY"));
        m_vdNodeType[iCount++] = new ValueDescriptor("4", mdmPkg.getString("NODE_VOLUME"));
        
        m_nodeTypeHash = new Hashtable();
        
        // Maps label to code so getGroupKey can turn the selected label back into its code. If two
        // labels were equal, only the later code would remain.
        for (int i = 0; i < m_vdNodeType.length; i++)
            m_nodeTypeHash.put(m_vdNodeType[i].getTitle(), m_vdNodeType[i].getName());
        
        // ***** Devices *****
        m_vdDevices = new ValueDescriptor[m_devices.length];
        m_devicesHash = new Hashtable();
        
        for (int i = 0; i < m_devices.length; i++) {
            // The name is the device ID and the title the display name; setDevices stores the
            // title.
            m_vdDevices[i] = new ValueDescriptor(m_devices[i].getDeviceID(),
                                                 m_devices[i].getDeviceDisplayName());
            // Keyed by display name to match the value getDevices holds; a repeated display name
            // keeps the last device.
            m_devicesHash.put(m_devices[i].getDeviceDisplayName(), m_devices[i]);
        }
        
        // ***** Set Default Values *****
        setNodeType(m_vdNodeType[0].getTitle());
        setDevices(m_vdDevices[0].getTitle());
    }
    
    
    /**
     * sets the max number
     * @param value  the max number
     */
    public void setMaxNumber(double value) {
        m_sMaxNumber = value;
    }
    
    
    /**
     * gets the max number
     * @return the value
     */
    public double getMaxNumber() {
        return m_sMaxNumber;
    }
    
    
    /**
     * sets the max size
     * @param value  the value
     */
    public void setMaxSize(double value) {
        m_sMaxSize = value;
    }
    
    
    /**
     * gets the max size
     * @return the value
     */
    public double getMaxSize() {
        return m_sMaxSize;
    }
    
    
    /**
     * sets the min number
     * @param value  the min number
     */
    public void setMinNumber(double value) {
        m_sMinNumber = value;
    }
    
    
    /**
     * gets the min number
     * @return the value
     */
    public double getMinNumber() {
        return m_sMinNumber;
    }
    
    
    /**
     * sets the min size
     * @param the min size
     */
    public void setMinSize(double value) {
        m_sMinSize = value;
    }
    
    
    /**
     * gets the min size
     * @return the value
     */
    public double getMinSize() {
        return m_sMinSize;
    }
    
    
    /**
     * sets the node type
     * @param the node type
     */
    public void setNodeType(String value) 
        throws IllegalUserDataException 
    {
        m_sNodeType = value;
    }
    
    
    /**
     * gets the node type
     * @return the value
     */
    public String getNodeType() {
        return m_sNodeType;
    }
    
    
    /**
     * gets the node type list
     * @return the value
     */
    public ValueDescriptor[] getNodeTypeList() {
        return m_vdNodeType;
    }
    
    
    /**
     * sets the recommendations filter criteria
     * @param criteria  the criteria
     */
    public void setRecommandationsFilterCriteria(ColumnFilterDescriptor[] criteria) {
        m_cfdRecommandations = criteria;
    }
    
    
    /**
     * gets the recommendations filter criteria
     * @return the filter criteria
     */
    public ColumnFilterDescriptor[] getRecommandationsFilterCriteria() {
        return m_cfdRecommandations;
    }
    
    
    /**
     * gets the recommendations filtered row count
     * @return 0
     */
    public int getRecommandationsFilteredRowCount() {
        return 0;
    }
    
    
    /**
     * sets the recommendations row
     * @param index  the index
     * @param row  the row
     */
    public void setRecommandationsRowAt(int index, ItemDescriptor[] row) 
        throws IllegalUserDataException 
    {
        m_idRecommandations[index] = row;
    }
    
    
    /**
     * gets the recommendations row
     * @param index  the index
     * @return the row
     */
    public ItemDescriptor[] getRecommandationsRowAt(int index) {
        return m_idRecommandations[index];
    }
    
    
    /**
     * gets the recommendations row count
     * @return the row count
     */
    public int getRecommandationsRowCount() {
        if (m_idRecommandations == null)
            return 0;
        else
            return m_idRecommandations.length;
    }
    
    
    /**
     * gets the recommendations row status
     * @return the row status
     */
    public int getRecommandationsRowStatus() {
        return 3;
    }
    
    
    /**
     *  gets the recommendations row structure
     * @return the descriptor
     */
    public ColumnDescriptor[] getRecommandationsRowStructure() {
        return m_cdRecommandationsStructure;
    }
    
    
    /**
     * sets the recommendations selection
     * @param the selected indexes
     */
    public void setRecommandationsSelection(int[] value) 
        throws IllegalUserDataException 
    {
        m_iRecommandationsSelection = value;
    }
    
    
    /**
     * gets the recommendations selection
     * @return the selected indexes
     */
    public int[] getRecommandationsSelection() {
        return m_iRecommandationsSelection;
    }
    
    
    /**
     * sets the recommendations sort criteria
     * @param the criteria
     */
    public void setRecommandationsSortCriteria(ColumnSortDescriptor[] criteria) {
        m_csdRecommandations = criteria;
    }
    
    
    /**
     * gets the recommendations sort criteria
     * @return the sort criteria
     */
    public ColumnSortDescriptor[] getRecommandationsSortCriteria() {
        return m_csdRecommandations;
    }
    
    
    /**
     * sets the recommendations
     * @param recommendations  the recommendations
     * @param utm  the user task manager
     */
    public void setRecommendations(AdvisorRecommendation[] recommendations, UserTaskManager utm) {
        // Rebuilt on every call, so keys from an earlier set of recommendations never linger.
        m_recommendations = new TreeMap();
        
        // A null array empties both the table and the key map, and the row count then reports 0.
        if (recommendations == null) {
            m_idRecommandations = null;
            return;
        }
        
        if ((m_idRecommandations != null) && (m_idRecommandations.length > 0) && (utm != null))
            m_idRecommandations = null;
        
        m_idRecommandations = new ItemDescriptor[recommendations.length][];
        
        // The five columns are in the same order as the five cells built for each row below.
        ColumnDescriptor[] cd = new ColumnDescriptor[5];
        int index = 0;
        PMPkg pmPkg = AdvisorConfiguration.getPackage();
        String panelName = "recom";
    
        // the column key uses the index after it has been incremented
        cd[index++] = new ColumnDescriptor(panelName + "." + index, pmPkg.getString("TABLE_UTILIZATION"));
        cd[index++] = new ColumnDescriptor(panelName + "." + index, pmPkg.getString("TABLE_COMPID"));
        cd[index++] = new ColumnDescriptor(panelName + "." + index, pmPkg.getString("TABLE_VOLUME"));
        cd[index++] = new ColumnDescriptor(panelName + "." + index, pmPkg.getString("TABLE_CAPACITY"), false, 1);
        cd[index++] = new ColumnDescriptor(panelName + "." + index, pmPkg.getString("TABLE_STORAGE_TYPE"));
        cd[1].setDefaultWidth(26);
        m_cdRecommandationsStructure = cd;
        
        for (int i = 0; i < recommendations.length; i++) {
            AdvisorRecommendation recommendation = recommendations[i];
            
            ItemDescriptor[] idList = new ItemDescriptor[5];
            int j = 0;
            // Keyed by recommendation key, so a repeated key keeps the last recommendation while
            // the table still shows a row for each.
            m_recommendations.put(recommendation.getKey(), recommendation);
            
            // As with the column keys, j has already been incremented when the id is built, so the
            // five ids of row 2 for key K run from "K:2:1" to "K:2:5".
            idList[j++] = new ItemDescriptor(recommendation.getKey() + ":" + i + ":" + j, 
                                             recommendation.getUtilizationString(), 
                                             recommendation.getUtilizationIcon());
            idList[j++] = new ItemDescriptor(recommendation.getKey() + ":" + i + ":" + j,
                                             recommendation.getKey());
            idList[j++] = new ItemDescriptor(recommendation.getKey() + ":" + i + ":" + j,
                                             recommendation.getDisplayName());
            idList[j++] = new DoubleItemDescriptor(recommendation.getKey() + ":" + i + ":" + j,
                                                   recommendation.getSize());
            idList[j++] = new ItemDescriptor(recommendation.getKey() + ":" + i + ":" + j,
                                             recommendation.getStorageType());
            m_idRecommandations[i] = idList;
        }
    }
    
    
    /**
     * sets reuse
     * @param value  the value
     */
    public void setReuse(boolean value) 
        throws IllegalUserDataException 
    {
        m_bReuse = value;
    }
    
    
    /**
     * checks on resuse
     * @return the reuse
     */
    public boolean isReuse() {
        return m_bReuse;
    }
    
    
    /**
     * sets the reuse volume label
     * @param value  the value
     */
    public void setReuseVolumesLabel(String value) {
        m_sReuseVolumesLabel = value;
    }
    
    
    /**
     * gets the reuse volume label
     * @return the label
     */
    public String getReuseVolumesLabel() {
        return m_sReuseVolumesLabel;
    }
    
    
    /**
     * gets the selected host attachments
     * @return the host attachments
     */
    public UIHostAttachment[] getSelectedHostAttachments() {
        
		// Returns null rather than an empty array when nothing is selected.
		if (m_iHostsTableSelection == null || m_iHostsTableSelection.length == 0)
			return null;

		ArrayList temp = new ArrayList();
		String strKey;
        
		for (int i = 0; i < m_iHostsTableSelection.length; i++) {
			// The selected indexes point into m_idHostsTable, which holds one row per distinct
			// host key, not into m_hostAttachments. The lookup key joins the device ID column and
			// the name column with a colon, so a host is found only when its getKey() has that
			// same form; a miss adds null to the result.
			strKey = m_idHostsTable[m_iHostsTableSelection[i]][2].getTitle() + ":" + m_idHostsTable[m_iHostsTableSelection[i]][0].getTitle();
			temp.add(m_hosts.get(strKey));
		}
        
		return (UIHostAttachment[]) temp.toArray(new UIHostAttachment[0]);
    }
    
    
    /**
     * gets the selected workload profile
     * @return the selected profile
     */
    public WorkloadProfile getSelectedProfile() {
    	String profileName;
    	
    	// Returns null when no profile row is selected.
    	if (m_iWorkloadProfilesSelection == null || m_iWorkloadProfilesSelection.length == 0)
    		return null;
    	
    	// Only the first selected row counts. The profile is matched by name against m_profiles,
    	// so both must come from the same profile list; refreshTable reloads them together. The
    	// result is null when no name matches.
    	profileName = m_idWorkloadProfiles[m_iWorkloadProfilesSelection[0]][0].getTitle();
    	WorkloadProfile profile = null;
    	
    	for (int i = 0; i < m_profiles.length; i++) {
    		// A compareTo result of zero means the names match exactly, including case.
    		if (m_profiles[i].getName().compareTo(profileName) == 0) {
    			profile = m_profiles[i];
    			break;
    		}
    	}
    	
    	return profile;
    }
    
    
    /**
     * sets the settings group selection
     * @param value  the value
     */
    public void setSettingsGroupSelection(String[] value) 
            throws IllegalUserDataException 
    {
        m_sSettingsGroupSelection = value;
    }
    
    
    /**
     * gets the settings group selection
     * @return the group selection
     */
    public String[] getSettingsGroupSelection() {
        return m_sSettingsGroupSelection;
    }
    
    
    /**
     * sets total space requirement
     * @param value 
     */
    public void setTotalSpaceReq(double value) {
        m_sTotalSpace = value;
    }
    
    
    /**
     * gets the total spce requirement
     * @return the value
     */
    public double getTotalSpaceReq() {
        return m_sTotalSpace;
    }

    
    /**
     * sets total space verify
     * @param value the value
     */
    public void setTotalSpaceVerify(String value) {
        m_sTotalSpaceVerify = value;
    }
    
    
    /**
     * gets the total space verify
     * @return the value
     */
    public String getTotalSpaceVerify() {
        return m_sTotalSpaceVerify;
    }
    
    
    /**
     * sets verify max
     * @param value the value
     */
    public void setVerifyMax(String value) 
        throws IllegalUserDataException 
    {
        m_sMaxSizeQty = value;
    }
    
    
    /**
     * gets verify max
     * @return the max
     */
    public String getVerifyMax() {
        return m_sMaxSizeQty;
    }
    
    
    /**
     * sets verify min
     * @param value  the value
     */
    public void setVerifyMin(String value) 
        throws IllegalUserDataException 
    {
        m_sMinSizeQty = value;
    }
    
    
    /**
     * gets verify min
     * @return the min
     */
    public String getVerifyMin() {
        return m_sMinSizeQty;
    }
    
    
    /**
     * sets verify selected host attachments
     * @param hostAttachments  the host attachments
     */
    public void setVerifySelectedHostAttachments(UIHostAttachment[] hostAttachments) {
        
		ItemDescriptor[] idList = null;
		// hostAttachments must not be null. The result replaces the host attachment table as a
		// whole, so no earlier rows survive.
		ItemDescriptor[][] idTable = new ItemDescriptor[hostAttachments.length][];
        
		for (int i = 0; i < hostAttachments.length; i++) {
			idList = new ItemDescriptor[3];
			// The prefix is "verify." followed by ".", so row 0 of key K gets the ids
			// "verify..0.0.K", "verify..0.1.K" and "verify..0.2.K". The columns are name, port and
			// device ID, the same order as the hosts table.
			idList[0] = new ItemDescriptor("verify." + "." + i + ".0." + hostAttachments[i].getKey(), hostAttachments[i].getName());
			idList[1] = new ItemDescriptor("verify." + "." + i + ".1." + hostAttachments[i].getKey(), hostAttachments[i].getPort());
			idList[2] = new ItemDescriptor("verify." + "." + i + ".2." + hostAttachments[i].getKey(), hostAttachments[i].getDeviceID());
			idTable[i] = idList;
		}
        
		m_idHostAttachment = idTable;
    }
    
    
    /**
     * sets the workload profile
     * @param value  the value
     */
    public void setWorkloadProfile(String value) 
        throws IllegalUserDataException 
    {
        m_sWorkloadProfile = value;
    }
    
    
    /**
     * gets the workload profile
     * @return 
     */
    public String getWorkloadProfile() {
        return m_sWorkloadProfile;
    }
    
    
    /**
     * sets the workload profiles filter criteria
     * @param criteria  the criteria
     */
    public void setWorkloadProfilesFilterCriteria(ColumnFilterDescriptor[] criteria) {
        m_cfdWorkloadProfiles = criteria;
    }
    
    
    /**
     * gets the workload profiles filter criteria
     * @return the criteria
     */
    public ColumnFilterDescriptor[] getWorkloadProfilesFilterCriteria() {
        return m_cfdWorkloadProfiles;
    }
    
    
    /**
     * gets the workload profiles filter row count
     * @return 0
     */
    public int getWorkloadProfilesFilteredRowCount() {
        return 0;
    }
    
    
    /**
     * sets the row at workload profilies
     * @param index  the index
     * @param row  the row
     */
    public void setWorkloadProfilesRowAt(int index, ItemDescriptor[] row) 
        throws IllegalUserDataException 
    {
        m_idWorkloadProfiles[index] = row;
    }
    
    
    /**
     * gets the row at workload profiles
     * @param index  the index
     * @return the row
     */
    public ItemDescriptor[] getWorkloadProfilesRowAt(int index) {
        return m_idWorkloadProfiles[index];
    }
    
    
    /**
     * gets the workload profiles row count
     * @return the row count
     */
    public int getWorkloadProfilesRowCount() {
        if (m_idWorkloadProfiles == null)
            return 0;
        else
            return m_idWorkloadProfiles.length;
    }
    
    
    /**
     * gets the workload profiles row status
     * @return the row status
     */
    public int getWorkloadProfilesRowStatus() {
        return 3;
    }
    
    
    /**
     * gets the workload profiles row structure
     * @return the descriptor
     */
    public ColumnDescriptor[] getWorkloadProfilesRowStructure() {
        return m_cdWorkloadProfilesStructure;
    }
    
    
    /**
     * sets the workload profiles selection
     * @param value  the value
     */
    public void setWorkloadProfilesSelection(int[] value) 
        throws IllegalUserDataException 
    {
        m_iWorkloadProfilesSelection = value;
    }
    
    
    /**
     * gets the workload profiles selection
     * @return the selection
     */
    public int[] getWorkloadProfilesSelection() {
        return m_iWorkloadProfilesSelection;
    }
    
    
    /**
     * sets the workload profikes sort criteria
     * @param criteria  the criteria
     */
    public void setWorkloadProfilesSortCriteria(ColumnSortDescriptor[] criteria) {
        m_csdWorkloadProfiles = criteria;
    }
    
    
    /**
     * gets the workload profiles sort criteria
     * @return the criteria
     */
    public ColumnSortDescriptor[] getWorkloadProfilesSortCriteria() {
        return m_csdWorkloadProfiles;
    }
    

    /**
     * loads the bean
     */
    public void load() {
    }
    
    
    /**
     * saves the bean
     */
    public void save() {
    }
    
    
    /**
     * loads the bean from the store
     */
    public void loadFromStore() 
        throws ConsoleException 
    {
        // Every load resets the defaults: a total space of 1.0, sizes from 0.1 up to the total,
        // and at least one volume.
        m_sTotalSpace = 1.0;
        m_sMinSize = 0.1;
        m_sMaxSize = m_sTotalSpace;
        m_sMinNumber = 1.0;
        // With the defaults above this is 1.0 / 0.1, so ten volumes of the minimum size fill the
        // total space.
        m_sMaxNumber = m_sTotalSpace/m_sMinSize;
        m_sConstraints = "";
        m_sMinSizeQty = "";
        m_sMaxSizeQty = "";
        m_sWorkloadProfile = "";
        // These are zero-length arrays rather than null, so the include/exclude getters return
        // empty values and the row count is 0.
        m_idInclExclLocations = new ItemDescriptor[0][0];
        m_cdInclExclLocationsStructure = new ColumnDescriptor[0];
        m_iInclExclLocationsSelection = new int[0];
        m_cfdInclExclLocations = new ColumnFilterDescriptor[0];
        m_csdInclExclLocations = new ColumnSortDescriptor[0];
        m_bReuse = false;
        
        ItemDescriptor[] idList = null;
        ArrayList temp = new ArrayList();
        UIHostAttachment[] hostAttachments = m_hostAttachments;
        m_hosts = new TreeMap();
        
        // With no attachments the hosts table is null, and its row count reports 0.
        if (hostAttachments == null || hostAttachments.length == 0) {
            m_idHostsTable = null;
        } else {
            ConsoleLog.logDebug(PMPkg.LOG_ID, this, "loadFromStore", "Hosts");
            for (int i = 0; i < hostAttachments.length; i++) {
                // Only the first attachment with a given key gets a row; later ones are logged and
                // skipped. The item ids keep the original index i, so for keys A, A, B the rows
                // carry ids starting "0." and "2." with no "1." row.
                if (!m_hosts.containsKey(hostAttachments[i].getKey())) {
                    m_hosts.put(hostAttachments[i].getKey(), hostAttachments[i]);
                    idList = new ItemDescriptor[3];
                    idList[0] = new ItemDescriptor(i + ".0." + hostAttachments[i].getKey(), hostAttachments[i].getName());
                    idList[1] = new ItemDescriptor(i + ".1." + hostAttachments[i].getKey(), hostAttachments[i].getPort());
                    idList[2] = new ItemDescriptor(i + ".2." + hostAttachments[i].getKey(), hostAttachments[i].getDeviceID());
                    ConsoleLog.logDebug(PMPkg.LOG_ID, this, "loadFromStore", i + ": " + hostAttachments[i].getKey());
                    temp.add(idList);
                } else {
                    ConsoleLog.logDebug(PMPkg.LOG_ID, this, "loadFromStore", "Host already present: " + hostAttachments[i].getKey());
                }
            }
            m_idHostsTable = new ItemDescriptor[temp.size()][3];
            // The array is sized to temp exactly, so toArray fills it in place and the table holds
            // only the distinct hosts, in input order.
            m_idHostsTable = (ItemDescriptor[][]) (temp.toArray(m_idHostsTable));
        }
        
        // No host starts selected, so getSelectedHostAttachments returns null until a row is
        // picked.
        m_iHostsTableSelection = new int[0];
        // The profile count sizes the table, so m_advisor must return a non-null array.
        WorkloadProfile[] profiles = m_advisor.getAvailableProfiles();
        m_idWorkloadProfiles = new ItemDescriptor[profiles.length][];
        
        for (int i = 0; i < profiles.length; i++) {
            m_idWorkloadProfiles[i] = new ItemDescriptor[2];
            // Row ids join the index, the column and the profile name, for example "0.0.<name>"
            // and "0.1.<name>". The title of column 0 is the name getSelectedProfile matches on.
            m_idWorkloadProfiles[i][0] = new ItemDescriptor(i + ".0." + profiles[i].getName(), profiles[i].getName());
            m_idWorkloadProfiles[i][1] = new ItemDescriptor(i + ".1." + profiles[i].getName(), profiles[i].getDescription());
        }
        
        // The first profile row starts selected.
        m_iWorkloadProfilesSelection = new int[] { 0 };
        m_profiles = profiles;
        // This replaces the empty structure set above with the descriptors for "incl.excl".
        m_cdInclExclLocationsStructure = AdvisorCreateWizard.getDescriptors("incl.excl");
    }
    
    
    /**
     * refreshes the table
     */
    public void refreshTable()
        throws PMConsoleException
    {
        final String funcName = "refreshTable(  )";
        E(true, funcName);
        
        try {
            m_idWorkloadProfiles = WorkloadProfile.updateList();
            // Profiles are reloaded together with the table rows so that getSelectedProfile finds
            // the names shown in the table. If updateList throws, neither field changes.
            m_profiles = m_advisor.getAvailableProfiles();
        } catch (PMConsoleException pmce) {
            D(funcName, pmce);
            // The exception is passed on, and the closing call below is not reached on this path.
            throw pmce;
        }
        
        E(false, funcName);
    }
    
    
    /**
     * saves the bean to the store
     */
    public void saveToStore() 
        throws ConsoleException 
    {}
    
    
    /**
     * handles the verify changes
     */
    public void verifyChanges() 
        throws IllegalUserDataException 
    {}
    
    
    /**
     * called for actionPerformed
     * @param the taskActionEvent
     */
    public void actionPerformed(TaskActionEvent evt) {}
    
    
    /**
     * added the WWPN and Host to the passed in Map
     * @param wwpnHosts  the wwpn hosts
     * @param hostAttachment  the host attachment
     */
    private void addHostToWWPNHostMap(Map wwpnHosts, UIHostAttachment hostAttachment) {
        
		// Keyed by port, so when several attachments on one device share a port, the first one is
		// kept.
		String wwport = hostAttachment.getPort();
        
		if (!wwpnHosts.containsKey(wwport))
			wwpnHosts.put(wwport, hostAttachment);
    }
    
    
    /**
     * builds the device WWPN map
     * @param hostAttachments  the hosts
     * @return the Map
     */
    private Map buildDeviceWWPNMap(UIHostAttachment[] hostAttachments) {
    	
		// Never returns null; a null or empty array gives an empty map, and getDeviceIds then
		// returns an empty set.
		if (hostAttachments == null || hostAttachments.length == 0)
			return new HashMap(0);
        
		Map deviceWWPNMap = new HashMap();
		String strDeviceID;
		Map WWPNHostMap;

		for (int i = 0; i < hostAttachments.length; i++) {
			strDeviceID = hostAttachments[i].getDeviceID();
			WWPNHostMap = null;
            
			// The result maps device ID to a map of port to attachment. Attachments h1 on device D
			// port P1 and h2 on D port P2 give {D: {P1: h1, P2: h2}}.
			if (deviceWWPNMap.containsKey(strDeviceID)) {
				WWPNHostMap = (Map) deviceWWPNMap.get(strDeviceID);
			} else {
				WWPNHostMap = new HashMap();
				deviceWWPNMap.put(strDeviceID, WWPNHostMap);
			}
            
			addHostToWWPNHostMap(WWPNHostMap, hostAttachments[i]);
		}
		return deviceWWPNMap;
    }
    
    
} // end of public class AdvisorCreateWizardBean extends PMPanelBean 
    // implements TaskActionListener, PMConstants

package com.ibm.storage.mdm.console.pm;

import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.swing.NodeDescriptor;

import java.util.Hashtable;

import proxy.soap.PSEJBProxy;

/**
 * This is the view for the DS devices for the gauge add panel. This is
 * used to create all of the tables in the individual fields.
 *
 */
public class GaugeCreateDisplayDS extends GaugeCreateDisplay
{
    private static String IMAGE_RANK = "com/ibm/storage/mdm/console/pm/images/rankgrp_16.gif";
    private static String IMAGE_VOLUME = "com/ibm/storage/mdm/console/dm/images/volumes_16.gif";
    private static String IMAGE_FOLDER = "com/ibm/storage/mdm/console/cmn/images/folder_16.gif";
    private static String IMAGE_FOLDER_OPEN = "com/ibm/storage/mdm/console/cmn/images/folderOpen_16.gif";
    /**
     * These ids are also the group numbers sent to the server and used in resource keys.
     */
    private static String TREE_CLUSTER = "0";
    private static String TREE_RANK = "1";
    private static String TREE_VOL = "2";

    /**
     * These fields must stay without initialisers. The super constructor fills them through the
     * build methods, and an initialiser would run afterwards and wipe them.
     */
    private Hashtable m_compColumns;
    private Hashtable m_componentItems;

    private Hashtable m_metricsItems;

    public GaugeCreateDisplayDS(Device device, PSEJBProxy proxy, Hashtable metricsResources, 
        Hashtable componentsResources, GaugeCreateBean bean, boolean isException) throws PMConsoleException
    {
        // This builds columns, components (unless isException) and metrics, with server calls,
        // before returning.
        super(device, proxy, metricsResources, componentsResources, bean, isException);
    }

    public ColumnDescriptor [] getComponentColumnDescriptor(String node)
    {
        return (ColumnDescriptor [])m_compColumns.get(node);
    }

    /**
     * The number of components for this node, or 0 if there are none.
     */
    public int getComponentRowNumber(String node)
    {
        // Null when buildComponents was skipped or the node is unknown.
        Object o = m_componentItems.get(node);
        if (o == null)
        {
            return 0;
        }
        return ((ItemDescriptor [][])o).length;
    }

    /**
     * Name of the default tree to display.
     */
    public String getDefaultTreeName()
    {
        return TREE_CLUSTER;
    }

    /**
     * Returns the root cluster node when the bean has no parent, and the rank and
     * volume nodes when the parent is the cluster. Nodes are created on first request.
     */
    public NodeDescriptor [] getGaugeTreeChildren()
    {
        String methodName = "getGaugeTreeChildren";
        String parent = getBean().getGaugeTreeTreeParent();
        NodeDescriptor[] descriptors;

        D(methodName, "Getting the children for: " + TREE_CLUSTER);


        m_rb = getBundle();
        String bundlePrefix = getPrefix();
        String value;
        if (parent == null)
        {
            // The root is built once, and later calls return the stored array.
            descriptors = getLevel(TREE_CLUSTER);
            if (descriptors != null)
            {
                // These already exist, so the stored nodes are returned.
                return descriptors;
            }

            
            D(methodName, "Creating Root");
            
            NodeDescriptor [] root = new NodeDescriptor[1];
            
            // For a DS8000 device the key is "gauges.DS8000.tree.0".
            value = m_rb.getString(bundlePrefix + "tree." + TREE_CLUSTER);
         
            root[0] = new NodeDescriptor(TREE_CLUSTER, value, IMAGE_FOLDER, IMAGE_FOLDER_OPEN);
            root[0].setExpandRequested(true);
            addNode(TREE_CLUSTER, root[0]);
            addLevel(TREE_CLUSTER, root);
            setRootTreeNode( root );
            
            return root;
        }

        if (parent.compareTo(TREE_CLUSTER) == 0)
        {
            descriptors = getLevel(TREE_RANK);
            if (descriptors != null)
            {
                return descriptors;
            }
            D(methodName, "Creating Array");            
            // The rank and volume pair is stored only under TREE_RANK, so getLevel(TREE_VOL) stays
            // null.
            NodeDescriptor [] nodes = new NodeDescriptor[2];
            value = m_rb.getString(bundlePrefix + "tree." + TREE_RANK);
            nodes[0] = new NodeDescriptor(TREE_RANK, value, IMAGE_RANK, true);
            nodes[0].setExpandRequested(true);
            
            value = m_rb.getString(bundlePrefix + "tree." + TREE_VOL);
            
            nodes[1] = new NodeDescriptor(TREE_VOL, value, IMAGE_VOLUME, true);
            nodes[1].setExpandRequested(true);
            
            addNode(TREE_RANK, nodes[0]);
            addNode(TREE_VOL, nodes[1]);
            addLevel(TREE_RANK, nodes);
            // The root node slot now holds this pair, not the cluster root.
            setRootTreeNode( nodes );
            return nodes;
        }

        D(methodName, "Did not know parent: " + parent);
        
        // Any other parent, including the rank and volume nodes, gets null.
        return null;
    }

    /**
     * The number of metrics for this node.
     */

    public int getMetricRowNumber(String node)
    {
        // There is no null check, so an unknown node throws NullPointerException.
        return ((ItemDescriptor [][])m_metricsItems.get(node)).length;
    }

    /**
     * This will return the tree identifiers so that the
     * components can be added.
     */
    public String [] getTreeIdentifiers()
    {
        return new String [] {TREE_CLUSTER, TREE_RANK, TREE_VOL};
    }

    /**
     * Builds the column descriptors for each level of the tree.
     */
    public void buildComponentColumnDescriptors()
    {
        // getColumns reads the slots filled by loadResources, which the super constructor runs
        // first.
        m_compColumns = new Hashtable();
        m_compColumns.put(TREE_CLUSTER, getColumns(TREE_CLUSTER));
        m_compColumns.put(TREE_RANK, getColumns(TREE_RANK));
        m_compColumns.put(TREE_VOL, getColumns(TREE_VOL));
        
    }

    /**
     * Forces the rebuilding of all of the component items.  This will throw
     * a PMConsoleException if there is a problem with populating the components.
     */
    public void buildComponents() throws PMConsoleException
    {
        m_componentItems = new Hashtable();
        // One failing group aborts the whole rebuild, and the earlier table is already replaced.
        m_componentItems.put(TREE_CLUSTER, getComponents(TREE_CLUSTER));
        m_componentItems.put(TREE_RANK, getComponents(TREE_RANK));
        m_componentItems.put(TREE_VOL, getComponents(TREE_VOL));
    }

    /**
     * This will force a rebuilding of all of the metric items.  This is allowed
     * to throw a PMConsoleException if there was an issue with populating the metrics.
     */
    public void buildMetrics() throws PMConsoleException
    {
        m_metricsItems = new Hashtable();
        // Each group is a separate server call, and any failure stops the rebuild with a
        // PMConsoleException.
        m_metricsItems.put(TREE_CLUSTER, getMetricGroup(TREE_CLUSTER));
        m_metricsItems.put(TREE_RANK, getMetricGroup(TREE_RANK));
        m_metricsItems.put(TREE_VOL, getMetricGroup(TREE_VOL));
    }

    /**
     * @return the components for each node.     
     */
    protected Hashtable getComponentRows()
    {
        return m_componentItems;
    }

    /**
     * @return the metrics for each node.
     */
    protected Hashtable getMetricsRows()
    {
        return m_metricsItems;
    }



}

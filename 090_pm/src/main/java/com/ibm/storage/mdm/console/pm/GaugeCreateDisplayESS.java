/*
 * Supplies the gauge-creation display for one device type, using a fixed three-level tree whose
 * ids are "0", "1" and "2", with one node at each level. The build methods fill three tables keyed
 * by those ids from the inherited column, component and metric lookups. The row-count and column
 * getters read those tables back, so the builds must run before the getters. getGaugeTreeChildren
 * reads the parent id held by the bean and returns the next level down. It creates each level once
 * and caches it through the inherited level store.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.swing.NodeDescriptor;

import java.util.Hashtable;

import proxy.soap.PSEJBProxy;

public class GaugeCreateDisplayESS extends GaugeCreateDisplay
{
  private static String IMAGE_VOLUME      =
    "com/ibm/storage/mdm/console/dm/images/volumes_16.gif";
  private static String IMAGE_FOLDER      =
    "com/ibm/storage/mdm/console/cmn/images/folder_16.gif";
  private static String IMAGE_FOLDER_OPEN =
    "com/ibm/storage/mdm/console/cmn/images/folderOpen_16.gif";
  /**
   * Tree ids serve as keys into all three tables and as the suffix of each resource bundle label
   * key.
   */
  private static String TREE_CLUSTER = "0";
  private static String TREE_ARRAY   = "1";
  private static String TREE_VOL     = "2";

  /**
   * Filled only by the build methods, so these stay null until those methods run.
   */
  private Hashtable m_compColumns, m_componentItems;
  private Hashtable m_metricsItems;

  public GaugeCreateDisplayESS(Device dev,
                               PSEJBProxy proxy,
                               Hashtable metricsTable,
                               Hashtable compTable,
                               GaugeCreateBean gcb,
                               boolean isException) throws PMConsoleException
  {
    super(dev, proxy, metricsTable, compTable, gcb, isException);
  }

  public ColumnDescriptor[] getComponentColumnDescriptor(String id)
  {
    return (ColumnDescriptor[]) m_compColumns.get(id);
  }

  /**
   * Returns 0 when no rows were stored for id, instead of failing on the cast.
   */
  public int getComponentRowNumber(String id)
  {
    Object rows = m_componentItems.get(id);
    if (rows == null)
      return 0;
    ItemDescriptor[][] stuff = (ItemDescriptor[][]) rows;
    return stuff.length;
  }

  public String getDefaultTreeName()
  {
    return TREE_CLUSTER;
  }

  /**
   * Maps parent to child: a null parent gives the "0" root, "0" gives "1", "1" gives "2", and any
   * other parent gives null. Each level is built at most once, and later calls return the array
   * cached by getLevel.
   */
  public NodeDescriptor[] getGaugeTreeChildren()
  {
    String METHOD = "getGaugeTreeChildren";
    String parent = getBean().getGaugeTreeTreeParent();
    String t = TREE_CLUSTER;

    D(METHOD, "Getting the children for: " + t);
    // The bundle is fetched again on each call because the label lookups below read m_rb.
    m_rb = getBundle();
    String bundlePrefix = getPrefix();

    if (parent == null)
    {
      NodeDescriptor[] root = getLevel(t);
      if (root != null)
        return root;
      D(METHOD, "Creating Root");
      root = new NodeDescriptor[1];

      // The label key is the prefix plus "tree." plus the id, for example prefix + "tree.0" for
      // the root.
      String val = m_rb.getString(bundlePrefix + "tree." + t);
      root[0] = new NodeDescriptor(t, val, IMAGE_FOLDER, IMAGE_FOLDER_OPEN);
      root[0].setExpandRequested(true);

      addNode(t, root[0]);
      addLevel(t, root);
      // Only the root branch registers its node array as the display's root.
      setRootTreeNode(root);
      return root;
    }

    if (parent.compareTo(t) == 0)
    {
      t = TREE_ARRAY;
      NodeDescriptor[] root = getLevel(t);

      if (root != null)
        return root;
      D(METHOD, "Creating Array");
      root = new NodeDescriptor[1];

      String val = m_rb.getString(bundlePrefix + "tree." + t);
      root[0] = new NodeDescriptor(t, val, IMAGE_FOLDER, IMAGE_FOLDER_OPEN);
      root[0].setExpandRequested(true);

      addNode(t, root[0]);
      addLevel(t, root);
      return root;
    }

    if (parent.compareTo(TREE_ARRAY) == 0)
    {
      t = TREE_VOL;
      NodeDescriptor[] root = getLevel(t);

      if (root != null)
        return root;
      D(METHOD, "Creating Volume");
      root = new NodeDescriptor[1];

      String val = m_rb.getString(bundlePrefix + "tree." + t);
      // The volume level uses the constructor that takes a single image and a true flag, unlike
      // the two folder levels above.
      root[0] = new NodeDescriptor(t, val, IMAGE_VOLUME, true);
      root[0].setExpandRequested(true);

      addNode(t, root[0]);
      addLevel(t, root);
      return root;
    }

    D(METHOD, "Did not know parent: " + parent);
    return null;
  }

  /**
   * Needs buildMetrics to have run and stored an entry for id, because there is no fallback to 0
   * here as there is in getComponentRowNumber.
   */
  public int getMetricRowNumber(String id)
  {
    ItemDescriptor[][] stuff = (ItemDescriptor[][]) m_metricsItems.get(id);
    return stuff.length;
  }

  /**
   * Lists the ids in tree order, from root to deepest level.
   */
  public String[] getTreeIdentifiers()
  {
    return (new String[]
    {
      TREE_CLUSTER, TREE_ARRAY, TREE_VOL
    });
  }

  /**
   * Must run before getComponentColumnDescriptor, which reads the table this replaces.
   */
  public void buildComponentColumnDescriptors()
  {
    m_compColumns = new Hashtable();
    m_compColumns.put(TREE_CLUSTER, getColumns(TREE_CLUSTER));
    m_compColumns.put(TREE_ARRAY, getColumns(TREE_ARRAY));
    m_compColumns.put(TREE_VOL, getColumns(TREE_VOL));
  }

  public void buildComponents() throws PMConsoleException
  {
    m_componentItems = new Hashtable();
    m_componentItems.put(TREE_CLUSTER, getComponents(TREE_CLUSTER));
    m_componentItems.put(TREE_ARRAY, getComponents(TREE_ARRAY));
    m_componentItems.put(TREE_VOL, getComponents(TREE_VOL));
  }

  public void buildMetrics() throws PMConsoleException
  {
    m_metricsItems = new Hashtable();
    m_metricsItems.put(TREE_CLUSTER, getMetricGroup(TREE_CLUSTER));
    m_metricsItems.put(TREE_ARRAY, getMetricGroup(TREE_ARRAY));
    m_metricsItems.put(TREE_VOL, getMetricGroup(TREE_VOL));
  }

  protected Hashtable getComponentRows()
  {
    return m_componentItems;
  }

  protected Hashtable getMetricsRows()
  {
    return m_metricsItems;
  }
}

/*
 * Supplies the gauge-creation display for a second device type, using a two-level tree with id
 * "10" at the root and "11" below it, one node at each level. The build methods fill column,
 * component and metric tables keyed by those two ids from the inherited lookups, and the getters
 * read them back afterwards. getGaugeTreeChildren turns the parent id held by the bean into the
 * next level. It builds each level once and then serves it from the inherited level cache.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.swing.NodeDescriptor;

import java.util.Hashtable;

import proxy.soap.PSEJBProxy;

public class GaugeCreateDisplaySFS extends GaugeCreateDisplay
{
  private static String IMAGE_NEWPORT    =
    "com/ibm/storage/mdm/console/dm/images/newport_16on.gif";
  private static String IMAGE_FOLDER      =
    "com/ibm/storage/mdm/console/cmn/images/folder_16.gif";
  private static String IMAGE_FOLDER_OPEN =
    "com/ibm/storage/mdm/console/cmn/images/folderOpen_16.gif";
  /**
   * These ids key all three tables and end the bundle label keys, for example prefix + "tree.11".
   */
  private static String SFS_DEVICE = "10";
  private static String METADATA_SERVER   = "11";

  private Hashtable m_compColumns, m_componentItems;
  private Hashtable m_metricsItems;

  public GaugeCreateDisplaySFS(Device dev,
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
   * Yields 0 when nothing was stored for id.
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
    return SFS_DEVICE;
  }

  /**
   * A null parent gives the "10" root and parent "10" gives the "11" node. Parent "11" and any
   * unknown parent give null, so the tree stops at two levels.
   */
  public NodeDescriptor[] getGaugeTreeChildren()
  {
    String METHOD = "getGaugeTreeChildren";
    String parent = getBean().getGaugeTreeTreeParent();
    String t = SFS_DEVICE;

    D(METHOD, "Getting the children for: 0");
    // m_rb is reset here because the label lookups below read it.
    m_rb = getBundle();
    String bundlePrefix = getPrefix();

    if (parent == null)
    {
      NodeDescriptor[] root = getLevel(t);
      if (root != null)
        return root;
      D(METHOD, "Creating Root");
      root = new NodeDescriptor[1];

      String val = m_rb.getString(bundlePrefix + "tree." + t);
      root[0] = new NodeDescriptor(t, val, IMAGE_FOLDER, IMAGE_FOLDER_OPEN);
      root[0].setExpandRequested(true);

      addNode(t, root[0]);
      addLevel(t, root);
      // Only the root level is registered as the display's root node.
      setRootTreeNode(root);
      return root;
    }

    if (parent.compareTo(t) == 0)
    {
      t = METADATA_SERVER;
      NodeDescriptor[] root = getLevel(t);

      if (root != null)
        return root;
      D(METHOD, "Creating Array");
      root = new NodeDescriptor[1];

      String val = m_rb.getString(bundlePrefix + "tree." + t);
      // The second level uses the single-image constructor with a true flag instead of the folder
      // images.
      root[0] = new NodeDescriptor(t, val, IMAGE_NEWPORT, true);
      root[0].setExpandRequested(true);

      addNode(t, root[0]);
      addLevel(t, root);
      return root;
    }


    D(METHOD, "Did not know parent: " + parent);
    return null;
  }

  /**
   * Needs buildMetrics to have stored an entry for id before this is called.
   */
  public int getMetricRowNumber(String id)
  {
    ItemDescriptor[][] stuff = (ItemDescriptor[][]) m_metricsItems.get(id);
    return stuff.length;
  }

  public String[] getTreeIdentifiers()
  {
    return (new String[]
    {
      SFS_DEVICE, METADATA_SERVER
    });
  }

  /**
   * Replaces the whole table, so any earlier columns for either id are dropped.
   */
  public void buildComponentColumnDescriptors()
  {
    m_compColumns = new Hashtable();
    m_compColumns.put(SFS_DEVICE, getColumns(SFS_DEVICE));
    m_compColumns.put(METADATA_SERVER, getColumns(METADATA_SERVER));
  }

  public void buildComponents() throws PMConsoleException
  {
    m_componentItems = new Hashtable();
    m_componentItems.put(SFS_DEVICE, getComponents(SFS_DEVICE));
    m_componentItems.put(METADATA_SERVER, getComponents(METADATA_SERVER));
  }

  public void buildMetrics() throws PMConsoleException
  {
    m_metricsItems = new Hashtable();
    m_metricsItems.put(SFS_DEVICE, getMetricGroup(SFS_DEVICE));
    m_metricsItems.put(METADATA_SERVER, getMetricGroup(METADATA_SERVER));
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

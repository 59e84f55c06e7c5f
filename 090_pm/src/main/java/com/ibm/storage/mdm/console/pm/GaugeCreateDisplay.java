package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.storage.storwatch.pmgr.PMGaugeMetricBean;
import com.ibm.storage.storwatch.pmgr.PMPerfDeviceBean;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.swing.NodeDescriptor;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.soap.SOAPException;

import proxy.soap.PSEJBProxy;

/**
 * This base class should be used to display the performance metrics
 * information about the various entities that we support. The subclasses
 * that sit on top of this should build up the structures and load up the
 * specific values from a Resources class. This base class will prevent
 * the GaugeAdd class from having to do too many checks on the type of
 * class. All information should either come direct from the servers or indirect,
 * like from a Resources file.
 */
public abstract class GaugeCreateDisplay 
{
    /**
     * The constructor picks up the bundle, the device name and key prefix, and
     * builds the column descriptors, components and metrics.
     */
    public GaugeCreateDisplay(Device device, PSEJBProxy proxy, Hashtable metricsResources, 
        Hashtable componentsResources, GaugeCreateBean bean, boolean isException) throws PMConsoleException
    {
        // The order below matters: the bundle and device name must exist before loadResources,
        // which must fill m_components before the column descriptors are built, and getComponents
        // needs those columns.
        m_device = device;
        m_perfBean = m_device.getPMPerfDeviceBean();
        m_bean = bean;
        m_proxy = proxy;
        m_metrics = metricsResources;
        m_components = componentsResources;
        // STR_NA and every tree, metric and component lookup read from this bundle.
        m_rb = (new PMPkg()).getBundle(Locale.getDefault());
        STR_NA = m_rb.getString("gauges.na");

        // The device type picks the middle part of every resource key. Any other type leaves
        // m_deviceName null.
        if (m_device.getDMDeviceType() == DMConstants.DM_ESS_TYPE.intValue())
        {
            m_deviceName = "ess";
        }
        else if (m_device.getDMDeviceType() == DMConstants.DM_SANVC_TYPE.intValue())
        {
            m_deviceName = "svc";
        }
        else if (m_device.getDMDeviceType() == DMConstants.DM_SFS_TYPE.intValue())
        {
            m_deviceName = "sfs";
        }
        else if (m_device.getDMDeviceType() == DMConstants.DM_DS6000_TYPE.intValue())
        {
            m_deviceName = "DS6000";
        }
        else if (m_device.getDMDeviceType() == DMConstants.DM_DS8000_TYPE.intValue())
        {
            m_deviceName = "DS8000";
        }

        // An ESS device gives the prefix "gauges.ess.", and a DS8000 device gives
        // "gauges.DS8000.".
        m_keyPrefix = "gauges." + m_deviceName +  ".";
        setDates();
        // This calls the subclass getTreeIdentifiers while the subclass constructor has not yet
        // run, so that method must not depend on subclass fields.
        loadResources();
        buildComponentColumnDescriptors();

        // we only need this when the metric is a component metric not a system-wide metric
        if (!isException)
        {
            buildComponents();
        }

        buildMetrics();
        
    }

    /**
     * Component rows from the server are split on this character.
     */
    private static String COMP_DELIM = "#";
    /**
     * Prefix that loadResources puts on ".ip" column names. getColumns strips it from the label,
     * and getComponents keeps it in the name to recognise the column.
     */
    private static String IP_ID = "{IP}.";
    /**
     * getComponents makes no server call for this group number.
     */
    private static int SFS_DEVICE = 10;
    private static String TREE_VOL = "2";

    private GaugeCreateBean m_bean;
    private Hashtable m_components;
    protected Device m_device;
    private Calendar m_endDateCollection;
    private Hashtable m_level = new Hashtable();
    private Hashtable m_metrics;
    private Hashtable m_nodes = new Hashtable();
    private PMPerfDeviceBean m_perfBean;
    private PSEJBProxy m_proxy;

    private Calendar m_startDateCollection;
    public String STR_NA;
    public ResourceBundle m_rb;
    private String m_deviceName;
    private String m_keyPrefix;
    private NodeDescriptor [] m_rootNode = null;
    private Calendar m_endDate;
    private Calendar m_startDate;


    /**
     * This is just a helper so I don't have to call Calendar.getTime everywhere.
     */
    public static Date calendarToDate(Calendar cal)
    {
        Date date = cal.getTime();
        return date;
    }
    /**
     * This is just a helper to get a Calendar from a time.
     */
    public static Calendar dateToCalendar(Date date)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }
    /**
     * Subclasses must build their own column descriptors. A node can have multiple
     * components with different column descriptors. 
     */
    public abstract ColumnDescriptor [] getComponentColumnDescriptor(String node);

    /**
     * This is the number of components that exist for a particular node in the tree.
     */
    public abstract int getComponentRowNumber(String node);

    /**
     * Name of the default tree to display.
     */
    public abstract String getDefaultTreeName();

    /**
     * This will return the tree nodes below the parent currently set in the bean.
     * When that parent is null the root of the tree is returned.
     */
    public abstract NodeDescriptor [] getGaugeTreeChildren();
    
    /**
     * This returns the column desciptors for a specific node in the tree, built from
     * the component names loaded from the resources. Names stop at the first empty slot.
     */
    public ColumnDescriptor[] getColumns(String treeLevel)
    {
        String methodName = "getColumns";
        E(true, methodName);
        
        
        // treeLevel must be one of getTreeIdentifiers, otherwise temp is null. Each entry is the
        // 20-slot array filled by loadResources.
        String [] temp = (String [])m_components.get(treeLevel);
        
        Vector vec = new Vector();
        for(int i = 0; i<temp.length; i++)
        {
            if(temp[i] != null)
               { vec.add(temp[i]);}
           else
           {
               // This ends the loop, so any name after a gap is dropped. Slots 0, 1 and 3 set give
               // two columns.
               i+=temp.length;
           }
        }
        
        String [] components = (String [])vec.toArray(new String[0]);
        

        int numCols = components.length;
        ColumnDescriptor [] colStructure = new ColumnDescriptor[numCols];
        for (int i = 0; i< numCols; i++)
        {
            String value = components[i];
            if (value.startsWith(IP_ID))
            {
                value = value.substring(IP_ID.length());
            }
            // The column name keeps the IP marker, and only the label loses it.
            colStructure[i] = new ColumnDescriptor(components[i], value);
        }
        E(false, methodName);
        return colStructure;
    }

    /** 
     * Returns a 2D array of metrics in terms of item descriptors where the ID is the full
     * key of the name, description and units in the metric resources.
     */
    public ItemDescriptor [][] getMetricGroup(String group) throws PMConsoleException
    {
    	PSEJBProxy proxy  = getProxy();
        String methodName = "getMetricGroup( String )";
        E(true, methodName);
        
        String groupServer = group;
        
        try
        {
            D(methodName, "Getting the metric list for device type: " + m_device.getDeviceType() + 
              " group: " + group);
            int i;
            // "1-x" is sent to the server as "1". A leading "-" (index 0) is not stripped.
            if((i = groupServer.indexOf("-")) > 0)
            {
                groupServer = groupServer.substring(0,i);
            }
            PMGaugeMetricBean [] beans = proxy.getMetricList(m_device.getDeviceType(), groupServer);
            ItemDescriptor [][] metricItems = new ItemDescriptor[beans.length][];
            for (i = 0; i< beans.length; i++)
            {
                ItemDescriptor [] items = new ItemDescriptor[3];

                // There are 3 values for this: name, description and unit
                // Need to fake a name/value pair.
                PMGaugeMetricBean bean = beans[i];

                String id = bean.getMetricId();
                D(methodName, "Metric ID: " + id);
                // For group "1" and metric id "m" the key is "gauges.ess.metrics.1.m.name". The
                // value is null when the bundle has no such key.
                String key = m_keyPrefix + "metrics." +  groupServer + "." + id + ".name";
                String value = (String)m_metrics.get(key);
                items[0] = new ItemDescriptor(key, value);
                key = m_keyPrefix + "metrics." + groupServer + "." + id + ".desc";
                value = (String)m_metrics.get(key);
                items[1] = new ItemDescriptor(key, value);
                key = m_keyPrefix + "metrics." + groupServer + "." + id + ".units";
                value = (String)m_metrics.get(key);
                items[2] = new ItemDescriptor(key, value);
                metricItems[i] = items;
            }
            
            E(false, methodName);
            return metricItems;
        }
        catch (SOAPException e)
        {
            // SOAP faults are wrapped as they are, and every other failure is wrapped under
            // "gauges.metrics.get".
            D(methodName, e);
            throw new PMConsoleException(e);
        }
        catch(Exception e)
        {
            D(methodName, e);
            throw new PMConsoleException("gauges.metrics.get", e);
        }
    }

    /**
     * The number of metrics returned by getMetricGroup for a node.
     */
    public abstract int getMetricRowNumber(String node);

    /**
     * @return TreeDescriptor used to represent the tree node with the name, icons, etc.
     */
    public NodeDescriptor getNode(String id)
    {
        return (NodeDescriptor)m_nodes.get(id);
    }

    /** 
     * Returns the first part of all the opening keywords for the resources in their properties
     * file.
     */
    public String getPrefix()
    {
        return m_keyPrefix;
    }

    /**
     * Stores the nodes at the root of the tree.
     */
    public void setRootTreeNode( NodeDescriptor[] root)
    {
        m_rootNode = root;
    }
    
    public NodeDescriptor [] getRootTreeNode()
    {
        return m_rootNode;
    }
    
    
    /**
     * @return the Collection Start date. This information may not be immediately available from the 
     * device.
     */
    public Calendar getStartCollection()
    {
        return m_startDateCollection;
    }

    /**
     * This will return the various tree identifiers as strings.
     */
    public abstract String [] getTreeIdentifiers();

    /**
     * The subclass instantiations will build out the specific descriptors and the base
     * will have to call them and populate the structures.
     */
    public abstract void buildComponentColumnDescriptors();

    public GaugeCreateBean getBean()
    {
        return m_bean;
    }

    public ResourceBundle getBundle()
    {
        return m_rb;
    }
    
    public PSEJBProxy getProxy()
    {
    	return m_proxy;
    }

    /**
     * When this is called, it will populate the component information. In other
     * words, it can use the method getComponents to populate the component items
     * for each of the tree nodes. The component column descriptors should be built
     * by the time this function is entered.
     */
    public abstract void buildComponents() throws PMConsoleException;

    /**
     * When this method is called, it should iterate over all of the nodes in the tree
     * and populate the metric items hashtable. The component column descriptors should
     * be built by the time this function is entered.
     */
    public abstract void buildMetrics() throws PMConsoleException;

    /** 
     * Will return the component table rows for the specific node.
     * Returns null if the table is not there.
     */
    public ItemDescriptor [][] getComponentsRows(String node)
    {
        // This needs buildComponents to have run (isException false). Otherwise the subclass table
        // may not exist.
        return (ItemDescriptor [][])getComponentRows().get(node);

   }

    /**
     * @return The device that is being analyzed.
     */
    public Device getDevice()
    {
        return m_device;
    }

    /**
     * @return The ID of the device that is being analyzed.
     */
    public String getDeviceID()
    {
        return m_device.getDeviceID();
    }

    public String getDeviceIDLabel()
    {
        return m_device.getDeviceDisplayName();
    }

    public String getDeviceType()
    {
        return m_device.getDeviceType();
    }

    public void setEndDate(Calendar end)
    {
        this.m_endDate = end;
    }

    /**
     * @return the last time for which we might have collected data.
     */
    public Calendar getEndCollection()
    {
        return m_endDateCollection;
    }
    
    


    /**
     * It will return the item descriptors for all of the gauge metrics that apply
     * at a certain level of the tree. Each row holds the name, description and units.
     */
    public ItemDescriptor [][] getMetricRows(String level)
    {
        return (ItemDescriptor [][])getMetricsRows().get(level);
    }

    public void setStartDate(Calendar start)
    {
        m_startDate = start;
    }


    /**
     * @return The start time for which we need to show metrics.
     */
    public Calendar getStartDate()
    {
        return m_startDate;
    }

    /**
     * @return The end time for which we need to show metrics.
     */
    public Calendar getEndDate()
    {
        return m_endDate;
    }


    /**
     * This returns the user ID associated with the device.
     */
    public String getUserID()
    {
        return m_device.getUserName();
    }

    /**
     * This will break apart a String for the component row into something that can
     * be applied as a table row in a JTable. It will just use a string tokenizer
     * to break apart the sections of the component item values.
     */
    public String [] parseComponentRow(String value)
    {
        Vector vec = new Vector();
        // StringTokenizer skips empty fields: "a#b#c" gives {"a","b","c"}, but "a##b" gives
        // {"a","b"}, which shifts later columns left. An empty string gives an empty array.
        StringTokenizer tokenizer = new StringTokenizer(value, COMP_DELIM);
        while (tokenizer.hasMoreTokens())
        {
            vec.add(tokenizer.nextToken());
        }
        String [] items = (String [])vec.toArray(new String[0]);
        return items;
    }

    /**
     * This is the Hashtable of the component items at each level of the tree.
     */
    protected abstract Hashtable getComponentRows();

    /**
     * Will return the nodes stored for the given level id, or null if none
     * have been added yet.
     */
    protected NodeDescriptor [] getLevel(String id)
    {
        return (NodeDescriptor [])m_level.get(id);
    }

    /**
     * This is the hashtable of all of the metrics for every level of the tree.
     */
    protected abstract Hashtable getMetricsRows();

    /**
     * This will round out the component information for a metric.  The component
     * information includes the information to be used in the table at the top.
     * Call this method only after the component columns have been initialized.
     * This will assume that the prefix has already been set.
     * @return A multi-dimensional array of ItemDescriptor, where the key in the
     * ItemDescriptor is the combination of row number and column string.
     */
    protected ItemDescriptor[][] getComponents(String group) throws PMConsoleException
    {
        String methodName = "getComponents";
        E(true, methodName);
        D(methodName, "group is:" + group);
        PSEJBProxy proxy = getProxy();
        
        String [][] items = null;
        
       
        String id = m_device.getDeviceID();
        String type = m_device.getDeviceType();

        

        ItemDescriptor [][] idItems = null;
        String clusterId = "";
        try
        {
            int groupID;
            
            // The group may carry a suffix after a "-"; only the leading number is used.
            try
            {
                // "3-x" fails here and becomes 3 below. A non-numeric group without "-" makes
                // substring fail, and the outer catch wraps that.
                groupID = Integer.parseInt(group);
            }
            catch(NumberFormatException ex)
            {
                D(methodName, ex);
                groupID = Integer.parseInt(group.substring(0,group.indexOf("-")));
            }
            
        
        // For this group the result is one row whose entry is null.
        if(groupID != SFS_DEVICE)
        {
            
            String [] comp = proxy.getComponentList(id, type, groupID + "");
            
            Vector vec = new Vector();
            D(methodName, "Getting components for " + id + " for type " + type + " for group " + groupID + " from server.");
            for (int i = 0; i< comp.length; i++)
            {
                D(methodName, "Component: " + comp[i]);
                String [] item = parseComponentRow(comp[i]);
                vec.add(item);
            }
            
            Object [] rows = vec.toArray();
            
            items = new String[rows.length][];
            idItems = new ItemDescriptor[rows.length][];
            // Columns are looked up by the full group string, not by groupID, so a suffixed group
            // needs its own column entry.
            ColumnDescriptor[] cols = getComponentColumnDescriptor(group);
            // The volume column title always comes from the ESS resource key, whatever the device.
            String volumeColumnTitle = m_rb.getString("gauges.ess.component.2.0");
            
            for (int i = 0; i< rows.length; i++)
            {
                if (rows[i] instanceof String [])
                {
                    items[i] = (String[])rows[i];
                    
                    // Only ESS rows set clusterId. For other types it stays "".
                    if(type.equals("ESS"))
                    {
                        if(group.equals(TREE_VOL))
    
                        {
                            // Volume rows carry the cluster in their second field, and other
                            // groups carry it in the first.
                            clusterId = items[i][1];
                        }
                        else
                        {
                            clusterId = items[i][0];
                        }
                    }
    
                    // The columns have to map directly to the number of things that
                    // we see in the components.
                    int stringsIndex = 0;
                    idItems[i] = new ItemDescriptor[cols.length];
                    
                    for (int j = 0; j< cols.length; j++)
                    {
                        String colName = cols[j].getName();
                        String name;
                        String value;
                        if (colName.startsWith(IP_ID))
                        {
                            // The IP cell name has no raw-row suffix. Row 0 with column "{IP}.x"
                            // gives "0.{IP}.x".
                            name = i + "." + colName;
                            // An IP column requires the device to be an ESSDevice, or the cast
                            // fails and is wrapped below.
                            value = ((ESSDevice)m_device).getClusterIP(clusterId);
                        }
                        else
                        {
                            value = items[i][stringsIndex++];
                            if(group.equals(TREE_VOL) && colName.equals(volumeColumnTitle))
                            {
                                value = value.toUpperCase();
                            }
                            // We need to also add the row number because this value is not inherently
                            // unique for every row.
                            name = i + "." + colName + "." + comp[i];
                            
                        }
                        
                        idItems[i][j] = new ItemDescriptor(name, value);
                    }
                }
            }
            
        }
        
        else
        {
        	idItems = new ItemDescriptor[1][];
        }
        
        }
        
        catch (Exception e)
        {
            D(methodName, e);
            // Every failure, including parse and index errors, reaches callers as
            // COMPONENT_LIST_ERROR.
            throw new PMConsoleException("COMPONENT_LIST_ERROR", e);
        }
        
        

        E(false, methodName);
        return idItems;
    }

    /** 
     * Logging stuff - Spew a raw message. 
     */
    protected void D(String methodName, String message)
    {
        ConsoleLog.logDebug(PMPkg.LOG_ID, this, methodName, message);
    }

    /** 
     * Logging stuff - Spew the stack trace. 
     */
    protected void D(String methodName, Exception e)
    {
        // A failure while logging an exception is printed and never propagates to the caller.
        try
        {
            ConsoleLog.logDebug(PMPkg.LOG_ID, this, methodName, e);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }

    /** 
     * Make it easy to log when you enter or leave a method - if you like 
     */
    protected void E(boolean enter, String methodName)
    {
        if (enter)
            ConsoleLog.logEntry(PMPkg.LOG_ID, this, methodName);
        else
            ConsoleLog.logExit(PMPkg.LOG_ID, this, methodName);
    }

    /**
     * This will add a NodeDescriptor array to the tree under the specific key.
     */
    protected void addLevel(String id, NodeDescriptor [] nodes)
    {
        m_level.put(id, nodes);
    }

    /**
     * This will store a node for a certain id.
     */
    protected void addNode(String id, NodeDescriptor node)
    {
        m_nodes.put(id, node);
    }
    
    

    /**
     * This will parse the column number out of a component resource key.
     * For example: component.1.0 would turn into 0, the number that follows
     * the tree level. The column number must be an integer.
     */
    private int getComponentColumnInt(String value)
    {
        // "gauges.ess.component.1.0" gives 0, and "gauges.ess.component.1.2.ip" gives 2. A
        // non-integer column throws NumberFormatException, which loadResources does not catch.
        String comp = "component.";
        // Skip the tree level after the word component and take the number
        // that follows it.
        int compStart = value.indexOf(comp) + comp.length();
        // compEnd is the dot after the tree level, so start equals compEnd and the column runs to
        // the next dot or the end.
        int compEnd = value.indexOf(".", compStart + 1);
        int start = value.indexOf(".",compEnd);
        int end = value.indexOf(".", compEnd + 1);
        if (end < 0)
        {
            end = value.length();
        }
        String i =  value.substring(start + 1, end);
        return Integer.parseInt(i);
    }

    /**
     * This will take the collection range of the device's performance bean and
     * use it as the start and end dates.
     */
    private void setDates()
    {
        m_startDate = null;
        m_endDate = null;
        // Without a performance bean, both the shown and the collection dates stay null.
        if (m_perfBean == null)
        {
            return;
        }
        Date start = m_perfBean.getFromDate();
        Date end = m_perfBean.getToDate();
        if (m_startDate == null || start.before(m_startDate.getTime()))
        {
            // Collection and shown dates get separate Calendar instances, so changing the shown
            // start in place does not move the collection bound.
            m_startDateCollection = dateToCalendar(start);
            m_startDate = dateToCalendar(start);
        }
        if (m_endDate == null || end.after(m_endDate.getTime()))
        {
            m_endDateCollection = dateToCalendar(end);
            m_endDate = dateToCalendar(end);
        }
    }

    /**
     * This will read in all of the metrics and component names from the resource
     * bundle and initialize the m_metrics and m_components hashtables.
     */
    private void loadResources()
    {
        String methodName = "loadResources";
        E(true, methodName);
        Enumeration keys = m_rb.getKeys();
        
        // This replaces the components table passed to the constructor.
        m_components = new Hashtable();
        String [] ids = this.getTreeIdentifiers();
        
        for(int i = 0; i < ids.length; i++)
        {
        	// 20 column slots per tree level, so a column index must be below 20.
        	m_components.put(ids[i], new String[20]);
        }
        
        while (keys.hasMoreElements())
        {
            String key = (String)keys.nextElement();
            String value = m_rb.getString(key);

            // A device key must contain the name between dots, for example ".ess.", and the match
            // is case-sensitive.
            if (key != null && key.indexOf("." + m_deviceName + ".") > 0)
            {
                if (key.indexOf(".metrics.") > 0)
                {
                    // Metric text goes into the caller's table passed as metricsResources, which
                    // must be non-null and is changed here.
                    m_metrics.put(key, value);
                }
                else if (key.indexOf("component") > 0)
                {
                    // The IP address column is marked so that it can be
                    // filled in per cluster instead of from the component row.
                    
                    if (key.endsWith(".ip"))
                    {
                        value = IP_ID + value;
                    }
                    
                    
                    // comp is null when this index is not one of getTreeIdentifiers, and the store
                    // below then fails.
                    String componentIndex = GaugeCreateBean.getComponentIndex(key);
                    String [] comp = (String [])m_components.get(componentIndex);
                    int index = this.getComponentColumnInt(key);
                    comp[index] = value;
                }
                else
                {
                    // Other device keys, such as tree labels, are read straight from the bundle
                    // when needed.
                    System.out.println("Did not add: " + value);
                }
            }
        }
        E(false, methodName);
    }
}

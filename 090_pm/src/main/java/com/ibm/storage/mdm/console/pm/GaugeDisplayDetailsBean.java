/*
 * Builds the detail table for one day of a performance gauge's exception report. loadFromStore
 * first fetches the report through the parent bean's SOAP proxy, using the gauge name and
 * m_detailDate. It then picks one of four loaders by the parent's device type. Each loader turns
 * every data row whose threshold is enabled into an array of ItemDescriptors, storing them in
 * m_idDetails and counting them in m_rowCount, which getDetailsRowAt and getDetailsRowCount hand
 * to the UI framework. One loader first calls getDMInfo, which asks the storage controller and
 * catalog for group ID-to-name maps. Name, description, date, last collection and thresholds are
 * read from the parent or recomputed, so the setters only store into fields the getters do not
 * read.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.proxy.DMStorageCatalog;
import com.ibm.storage.mdm.dm.coserver.proxy.StorageController;
import com.ibm.storage.storwatch.pmgr.PMDataRowBean;
import com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean;
import com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DoubleItemDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.syrerio.twg.libs.TWGString;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.soap.SOAPException;

import proxy.soap.PSEJBProxy;

/**
 * Panel bean behind the exception-report details table. m_idDetails is assigned only by load or
 * loadFromStore, so one of them must run before getDetailsRowAt is used.
 */
public class GaugeDisplayDetailsBean
    extends PMPanelBean
    implements PMConstants
{
    /**
     * Day whose report loadFromStore requests and getDate formats.
     */
    public Date m_detailDate;
    public GaugeDisplayBean m_parentBean;
    public PSEJBProxy m_proxy;
    /**
     * Rows kept by the last loader; loadFromStore resets it to 0 and each loader adds one per row,
     * so after a successful load it equals m_idDetails.length.
     */
    public int m_rowCount;
    /**
     * Report from the proxy; its getSampDateTime array is indexed in step with m_beans, so
     * dates[i] is the sample time of m_beans[i].
     */
    PMGaugeDisplayBean m_displayBean;
    ResourceBundle m_rb;
    String m_deviceId;
    String m_deviceType;
    /**
     * Localized label shown in the level column for any level code other than "W".
     */
    String m_error;
    /**
     * Localized label shown in the level column when the level code is "W".
     */
    String m_warning;
    /**
     * Raw report rows; null means the server sent no data, and each loader then builds a zero-row
     * table.
     */
    PMDataRowBean[] m_beans;

    /**
     * I/O group ID to display name, rebuilt by getDMInfo; only the first name seen for an ID is
     * kept.
     */
    private Hashtable m_ioGroups;
    /**
     * Storage pool ID to display name, rebuilt by getDMInfo; only the first name seen for an ID is
     * kept.
     */
    private Hashtable m_mdiskGroups;

    private String m_sDateTime;
    private String m_sDescription;
    private String m_sName;
    private String m_sThresholds;

    /**
     * Set to an empty array by load and not filled anywhere here.
     */
    private ColumnDescriptor[] m_cdDetailsStructure;
    private int[] m_iDetailsSelection;
    /**
     * One ItemDescriptor array per table row, replaced as a whole by each loader.
     */
    private ItemDescriptor[][] m_idDetails;

    /**
     * Localized "gauges.na" text shown wherever a value is missing; it stays null until
     * loadFromStore reads the bundle.
     */
    private String STR_NA;

    public GaugeDisplayDetailsBean(Date detailDate,
                                   GaugeDisplayBean parentBean)
    {
        m_parentBean = parentBean;
        m_detailDate = detailDate;
        // The proxy is taken once at construction, so the parent must already hold its proxy when
        // this bean is created.
        m_proxy = m_parentBean.getProxy();
    }

    public Capabilities getCapabilities()
    {
        // Returns no capabilities object; callers receive null.
        return null;
    }

    /**
     * Fills both group maps for the parent's device, which the name column of the group-based
     * loader needs. It throws "CANT_COMMUNICATE_WITH_DIRECTOR" when the device or its attributes
     * are null.
     */
    public void getDMInfo()
        throws PMConsoleException
    {
        String methodName = "getDMInfo(  )";
        E(true, methodName);

        // Both maps are replaced before the try, so entries from an earlier call never carry over,
        // and a failed call leaves them empty rather than null.
        m_mdiskGroups = new Hashtable();
        m_ioGroups = new Hashtable();

        try
        {
            StorageController stController = PMUtilities.getStorageController();

            if (m_parentBean.m_device == null)
            {

                ConsoleLog.logDebug(PMPkg.LOG_ID, this, "getDMInfo",
                                    "this.m_parentBean.m_device is NULL");
                throw new PMConsoleException("CANT_COMMUNICATE_WITH_DIRECTOR");
            }
            Hashtable deviceAttributes =
                m_parentBean.m_device.getAttributes();
            if (deviceAttributes == null)
            {
                D(methodName, "deviceAttributes is NULL");
                throw new PMConsoleException("CANT_COMMUNICATE_WITH_DIRECTOR");
            }
            // The device key passed to every controller query is the string form of the "MDM.VPD"
            // attribute.
            String deviceKey =  ((TWGString)deviceAttributes.get("MDM.VPD")).toString();
            PMUtilities.isCollectionComplete(stController,deviceKey);

            DMStorageCatalog proxyDMStorageCatalog = PMUtilities.getDMStorageCatalog();

            // I/O groups and storage pools go into separate maps, so either lookup can run without
            // affecting the other.
            getIOGroupInfo(stController, proxyDMStorageCatalog, deviceKey);

            getMdiskGroupsInfo(stController, proxyDMStorageCatalog, deviceKey);
        }
        catch (PMConsoleException pmex)
        {
            // A PMConsoleException is rethrown as is, so its message key is kept rather than
            // wrapped by the next clause.
            throw pmex;
        }
        catch (ConsoleException e)
        {
            // Any other ConsoleException is wrapped so callers see only PMConsoleException.
            throw new PMConsoleException(e);
        }
    }

    public void setDate(String s) throws IllegalUserDataException
    {
        m_sDateTime = s;
    }

    public String getDate()
    {
        // Recomputed on every call from m_detailDate in the default locale's short date style, so
        // a value stored by setDate is overwritten.
        m_sDateTime = DateFormat.getDateInstance(DateFormat.SHORT).format(
            m_detailDate);
        D("getDate", m_sDateTime);
        return m_sDateTime;
    }

    public void setDescription(String s) throws IllegalUserDataException
    {
        m_sDescription = s;
    }

    public String getDescription()
    {
        return m_parentBean.getDescription();
    }

    public void setDetailsRowAt(int position, ItemDescriptor[] rowData)
        throws IllegalUserDataException
    {
        m_idDetails[position] = rowData;
    }

    public ItemDescriptor[] getDetailsRowAt(int position)
    {
        // No bounds check; position must lie in 0 to getDetailsRowCount() - 1, or the array access
        // throws.
        return m_idDetails[position];
    }

    public int getDetailsRowCount()
    {
        return m_rowCount;
    }

    public int getDetailsRowStatus()
    {
        return 3;
    }

    public ColumnDescriptor[] getDetailsRowStructure()
    {
        return m_cdDetailsStructure;
    }

    public void setDetailsSelection(int[] selection)
        throws IllegalUserDataException
    {
        m_iDetailsSelection = selection;
    }

    public int[] getDetailsSelection()
    {
        return m_iDetailsSelection;
    }

    public String getDeviceType()
    {
        return m_parentBean.getDeviceType();
    }

    /**
     * Lists every storage pool of the device, then the volumes in each pool, reads their group
     * attributes in one catalog call per pool, and records GroupID to GroupName in m_ioGroups.
     */
    public void getIOGroupInfo(StorageController stController,
                               DMStorageCatalog proxyDMStorageCatalog, String deviceKey)
        throws PMConsoleException
    {
        String[] vdisksList = null;
        Hashtable vdisksValues = null;
        Hashtable vdiskAttributes = null;

        String methodName = "getIOGroupInfo";
        try
        {
            StringArrayResult stPoolsResult = stController.getAllStoragePools(deviceKey);
            // processCmdResult is applied after every remote call before its value is read, so a
            // failed command ends the method through one of the catch clauses.
            PMUtilities.processCmdResult(stPoolsResult);
            String[]  stPoolsList = stPoolsResult.getValue();
            for (int k = 0; k < stPoolsList.length; k++)
            {
                StringArrayResult vdisksListResult = stController.
                    getAllVolumesByStoragePool(stPoolsList[k]);
                PMUtilities.processCmdResult(vdisksListResult);
                vdisksList = vdisksListResult.getValue();
                // Pools with no volumes are skipped, so no catalog call is made with an empty ID
                // list.
                if (vdisksList.length == 0)
                {
                    continue;
                }

                HashtableResult vDisksResultTemp =
                    proxyDMStorageCatalog.getAttributesFor(vdisksList
                    , new String[]
                    {
                    "DeviceID"
                    , "ElementName"
                    , "GroupID"
                    , "GroupName"
                    , "PoolID"
                }
                );
                PMUtilities.processCmdResult(vDisksResultTemp);
                vdisksValues = vDisksResultTemp.getValue();

                for (int i = 0; i < vdisksList.length; i++)
                {
                    // Each volume ID must have an attribute table in the result; a missing table
                    // or a null GroupID makes the code throw NullPointerException, which the
                    // general clause turns into "DM_ERROR_RESULT".
                    vdiskAttributes = (Hashtable)vdisksValues.get(vdisksList[i]);
                    String ioGroupID = (String)vdiskAttributes.get("GroupID");
                    String ioGroupName = (String)vdiskAttributes.get(
                        "GroupName");
                    // Keeps the first name per ID: two volumes in group "0" in different pools
                    // still give one map entry.
                    if (!m_ioGroups.containsKey(ioGroupID))
                    {
                        m_ioGroups.put(ioGroupID, ioGroupName);
                    }
                }
            }
        }
        catch (PMConsoleException e)
        {
            D(methodName, "Error retrieving DM attributes:" + e.getMessage());
            D(methodName, e);
            E(false, methodName);

            // Rethrown unchanged so the key set by processCmdResult reaches the caller.
            throw e;
        }
        catch (Exception e)
        {
            D(methodName, "Error retrieving DM attributes:" + e.getMessage());
            D(methodName, e);
            E(false, methodName);

            // Anything else, such as a failed cast or a null key, is reported under
            // "DM_ERROR_RESULT" with the original message.
            throw new PMConsoleException("DM_ERROR_RESULT", e.getMessage());
        } /* end of try..catch */
    }

    public String getLastDateTime()
    {
        return m_parentBean.getLastDataCollection();
    }

    /**
     * Fetches all pools of the device and reads their PoolID and ElementName in a single catalog
     * call, mapping ID to name in m_mdiskGroups.
     */
    public void getMdiskGroupsInfo(StorageController stController, DMStorageCatalog proxyDMStorageCatalog, String deviceKey)
        throws PMConsoleException
    {
        String methodName = "getMdiskGroupsInfo";
        try
        {
            StringArrayResult mDiskGroupsStringResult = stController.getAllStoragePools(deviceKey);
            PMUtilities.processCmdResult(mDiskGroupsStringResult);
            String[]  mdiskGroups = mDiskGroupsStringResult.getValue();

            HashtableResult mdiskGroupsResult = proxyDMStorageCatalog.getAttributesFor(
                mdiskGroups, new String[]
                {
                "PoolID", "ElementName"
            });
            PMUtilities.processCmdResult(mdiskGroupsResult);
            Hashtable mDiskGroupsValues = mdiskGroupsResult.getValue();
            for (int i = 0; i < mdiskGroups.length; i++)
            {
                // Each pool ID from the list must have an attribute table in the result; otherwise
                // the null dereference is turned into "DM_ERROR_RESULT" below.
                Hashtable mDiskGroupAttributes = (Hashtable)mDiskGroupsValues.
                    get(mdiskGroups[i]);
                String MDGroupId = (String)mDiskGroupAttributes.get(
                    "PoolID");
                String MDGroupName = (String)mDiskGroupAttributes.get(
                    "ElementName");
                // If two pools report the same PoolID, the first name is kept.
                if (!m_mdiskGroups.containsKey(MDGroupId))
                {
                    m_mdiskGroups.put(MDGroupId, MDGroupName);
                }
            }
        }

        catch (PMConsoleException e)
        {
            D(methodName, "Error retrieving DM attributes:" + e.getMessage());
            D(methodName, e);
            E(false, methodName);

            throw e;
        }
        catch (Exception e)
        {
            D(methodName, "Error retrieving DM attributes:" + e.getMessage());
            D(methodName, e);
            E(false, methodName);

            throw new PMConsoleException("DM_ERROR_RESULT", e.getMessage());
        } /* end of catch block */
    }

    public void setName(String n) throws IllegalUserDataException
    {
        m_sName = n;
    }

    public String getName()
    {
        return m_parentBean.getGaugeName();
    }

    /**
     * True only when a threshold with this exact ID exists and its status, after trimming, is "Y".
     * Every call makes a remote getThresholdSummary request, and the loaders call this once per
     * row and getThresholdName once more per kept row: 10 rows with 4 enabled cost 14 requests.
     */
    public boolean isThresholdEnabled(String metricId, String deviceId,
                                      String deviceType)
    {
        PMThresholdInfoBean thBean = getThresholdInfoBean(metricId, deviceId,
            deviceType);
        if (thBean != null)
        {
            if (thBean.getStatus().trim().equals("Y"))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns the first threshold whose ID equals metricId exactly, or null when none matches or
     * the remote call fails.
     */
    public PMThresholdInfoBean getThresholdInfoBean(String metricId,
        String deviceId, String deviceType)
    {
        PMThresholdInfoBean thBeans[] = null;
        PMThresholdInfoBean bean = null;
        boolean notFound = true;
        try
        {
            thBeans = m_proxy.getThresholdSummary(new String[]
                                                  {
                                                  deviceId
                                                  }, deviceType);
            int i = 0;
            // The loop stops at the first match without advancing i, so thBeans[i] below is the
            // matching entry.
            while (notFound && (i < thBeans.length))
                if (thBeans[i].getThresholdID().compareTo(metricId) == 0)
                {
                    notFound = false;
                }
                else
                {
                    i++;
                }
            if (!notFound)
            {
                bean = thBeans[i];
            }
        }
        catch (Exception e)
        {
            // Any failure, including a null result array, is only logged, and null is returned,
            // which callers treat as disabled or unnamed.
            D("getThresholdInfoBean", e);
        }
        return bean;
    }

    public String getThresholdName(String metricId, String deviceId,
                                   String deviceType)
    {
        // Stays empty when no matching threshold is found.
        String thresholdName = "";
        PMThresholdInfoBean thBean = getThresholdInfoBean(metricId, deviceId,
            deviceType);
        if (thBean != null)
        {
            thresholdName = PMUtilities.getThresholdName(thBean);
        }
        return thresholdName;
    }

    public void setThresholds(String n) throws IllegalUserDataException
    {
        m_sThresholds = n;
    }

    public String getThresholds()
    {
        return m_parentBean.getExceptionThresholdInformation();
    }

    /**
     * Resets the text fields and gives the table empty arrays, so the getters return empty data
     * instead of null before loadFromStore runs.
     */
    public void load()
    {
        m_sName = "";
        m_sDescription = "";
        m_sDateTime = "";
        m_sThresholds = "";

        m_idDetails = new ItemDescriptor[0][0];
        m_cdDetailsStructure = new ColumnDescriptor[0];
        m_iDetailsSelection = new int[0];
    }

    public void loadFromStore()
        throws PMConsoleException
    {
        String m = "loadFromStore( )";
        E(true, m);
        try
        {
            // The bundle is loaded first because STR_NA, the level labels and every loader's
            // column labels come from it.
            m_rb = new PMPkg().getBundle(Locale.getDefault());
            STR_NA = m_rb.getString("gauges.na");
            m_displayBean = m_proxy.getExceptionReport(this.getName(),
                m_detailDate);
            m_beans = m_displayBean.getGdata();
            m_warning = m_rb.getString("warning");
            m_error = m_rb.getString("error");

            // Reset before dispatch because the loaders only increment it.
            m_rowCount = 0;
            m_deviceType = this.getDeviceType();
            m_deviceId = m_parentBean.getDeviceID();

            // Three branches compare exact type strings; any other type, including an unknown one,
            // is handled by the loader in the final else.
            if (m_deviceType.equals("SVC"))
            {
                loadSVCFromStore();
            }
            else if (m_deviceType.equals("ESS"))
            {
                loadESSFromStore();
            }
            else if (m_deviceType.equals("DS8000") ||
                     m_deviceType.equals("DS6000"))
            {
                loadDSFromStore();
            }
            else
            {
                loadSFSFromStore();
            }
        }
        catch (SOAPException soapEx)
        {
            D(m, soapEx);
            // Transport failures are wrapped directly; every other failure, including one thrown
            // by a loader, is reported under "gauges.display.error".
            throw new PMConsoleException(soapEx);
        }
        catch (Exception e)
        {
            D(m, e);
            throw new PMConsoleException("gauges.display.error", e);
        }
        E(false, m);
    }

    /**
     * The details panel is read-only, so save, saveToStore and verifyChanges do nothing.
     */
    public void save()
    {
    }

    public void saveToStore()
    {
    }

    public void verifyChanges() throws IllegalUserDataException
    {
    }

    /**
     * Builds a six-column table: time, threshold name, level, value, a type column that always
     * shows the cluster label, and cluster. Each data row supplies the threshold ID in data[0],
     * level code in data[1], numeric value in data[2] and cluster in data[4].
     */
    private void loadDSFromStore()
        throws PMConsoleException
    {
        String m = "loadFromStore( )";
        E(true, m);
        try
        {
            if (m_beans == null)
            {
                D(m,
                  "PMDataRowBean[] object returned by the server is null." +
                  "No data to display!");
                // A zero-row table; the second dimension has no effect on the empty result.
                m_idDetails = new ItemDescriptor[0][6];
                E(false, m);
                return;
            }

            int objCount = 0;
            Date[] dates = m_displayBean.getSampDateTime();
            String clusterLabel =
                m_rb.getString("cluster");

            ItemDescriptor[] row;
            ArrayList rowList = new ArrayList();

            for (int i = 0; i < m_beans.length; i++)
            {
                String[] data = m_beans[i].getGaugeData();
                if (isThresholdEnabled(data[0], m_deviceId, m_deviceType))
                {
                    row = new ItemDescriptor[6];
                    // objCount is incremented only here, after its value is used, so the first
                    // row's time item gets suffix 0 while its other items get suffix 1, and the
                    // next row starts at 1.
                    row[0] = new ItemDescriptor("row.time" + objCount++,
                                                DateFormat.getTimeInstance(
                        DateFormat.SHORT).
                                                format(dates[i]));

                    String thresholdName = getThresholdName(data[0], m_deviceId, m_deviceType);
                    row[1] =
                        new ItemDescriptor("row.threshold" + objCount,
                                           thresholdName);

                    String level = "";
                    // "W" selects the warning label; every other code, including an unexpected
                    // one, is shown as an error.
                    if ( (data[1].compareTo("W")) == 0)
                    {
                        level = m_warning;
                    }
                    else
                    {
                        level = m_error;
                    }
                    row[2] =
                        new ItemDescriptor("row.level" + objCount,
                                           level);
                    String value = data[2];
                    // A value that is not a valid number makes parseDouble throw, and the whole
                    // load fails under "gauges.display.error".
                    row[3] =
                        new DoubleItemDescriptor("row.value" + objCount,
                                                 Double.parseDouble(value));
                    row[4] =
                        new ItemDescriptor("row.type" + objCount,
                                           clusterLabel);
                    // the server marks missing values with the literal token "STR_NA"
                    String cluster = data[4];
                    if (cluster.compareTo("STR_NA") == 0)
                    {
                        row[5] =
                            new ItemDescriptor("row.cluster" + objCount,
                                               STR_NA);
                    }
                    else
                    {
                        row[5] =
                            new ItemDescriptor("row.cluster" + objCount,
                                               cluster);
                    }

                    rowList.add(row);
                    m_rowCount++;
                }
            }

            // The target array already has the list's length, so toArray fills it in place and the
            // rows keep the server's order, minus the filtered ones.
            m_idDetails = new ItemDescriptor[rowList.size()][6];
            m_idDetails = (ItemDescriptor[][])rowList.toArray(m_idDetails);
        }
        catch (Exception e)
        {
            D(m, e);
            throw new PMConsoleException("gauges.display.error", e);
        }

        E(false, m);
    }

    /**
     * Builds a nine-column table: time, threshold name, level, value, component type, then
     * cluster, adapter, loop and group from data[4] to data[7], each replaced by STR_NA when it
     * holds the missing-value token.
     */
    private void loadESSFromStore()
        throws PMConsoleException
    {
        String m = "loadFromStore( )";
        E(true, m);
        try
        {
            if (m_beans == null)
            {
                D(m,
                  "PMDataRowBean[] object returned by the server is null." +
                  "No data to display!");
                // A zero-row table; the second dimension has no effect on the empty result.
                m_idDetails = new ItemDescriptor[0][9];
                E(false, m);
                return;
            }

            int objCount = 0;
            Date[] dates = m_displayBean.getSampDateTime();
            String clusterLabel =
                m_rb.getString("cluster");
            String arrayLabel =
                m_rb.getString("array");

            ItemDescriptor[] row;
            ArrayList rowList = new ArrayList();

            for (int i = 0; i < m_beans.length; i++)
            {
                String[] data = m_beans[i].getGaugeData();
                if (isThresholdEnabled(data[0], m_deviceId, m_deviceType))
                {
                    row = new ItemDescriptor[9];
                    // As in the other loaders, objCount advances only here, so each row's later
                    // items carry the incremented suffix.
                    row[0] = new ItemDescriptor("row.time" + objCount++,
                                                DateFormat.getTimeInstance(
                        DateFormat.SHORT).
                                                format(dates[i]));

                    String thresholdName = getThresholdName(data[0], m_deviceId, m_deviceType);
                    row[1] =
                        new ItemDescriptor("row.threshold" + objCount,
                                           thresholdName);

                    String level = "";
                    if ( (data[1].compareTo("W")) == 0)
                    {
                        level = m_warning;
                    }
                    else
                    {
                        level = m_error;
                    }
                    row[2] =
                        new ItemDescriptor("row.level" + objCount,
                                           level);
                    String value = data[2];
                    row[3] =
                        new DoubleItemDescriptor("row.value" + objCount,
                                                 Double.parseDouble(value));

                    String componentType = data[3];
                    // Type code "0" is shown with the cluster label; any other code is shown with
                    // the array label.
                    if (componentType.compareTo("0") == 0)
                    {
                        row[4] =
                            new ItemDescriptor("row.type" + objCount,
                                               clusterLabel);
                    }
                    else
                    {
                        row[4] =
                            new ItemDescriptor("row.type" + objCount,
                                               arrayLabel);
                    }

                    String cluster = data[4];
                    if (cluster.compareTo("STR_NA") == 0)
                    {
                        row[5] =
                            new ItemDescriptor("row.cluster" + objCount,
                                               STR_NA);
                    }
                    else
                    {
                        row[5] =
                            new ItemDescriptor("row.cluster" + objCount,
                                               cluster);
                    }

                    String adapter = data[5];
                    if (adapter.compareTo("STR_NA") == 0)
                    {
                        row[6] =
                            new ItemDescriptor("row.adapter" + objCount,
                                               STR_NA);
                    }
                    else
                    {
                        row[6] =
                            new ItemDescriptor("row.adapter" + objCount,
                                               adapter);
                    }

                    String loop = data[6];
                    if (loop.compareTo("STR_NA") == 0)
                    {
                        row[7] =
                            new ItemDescriptor("row.loop" + objCount,
                                               STR_NA);
                    }
                    else
                    {
                        row[7] =
                            new ItemDescriptor("row.loop" + objCount,
                                               loop);
                    }

                    String group = data[7];
                    if (group.compareTo("STR_NA") == 0)
                    {
                        row[8] =
                            new ItemDescriptor("row.group" + objCount,
                                               STR_NA);
                    }
                    else
                    {
                        row[8] =
                            new ItemDescriptor("row.group" + objCount,
                                               group);
                    }

                    rowList.add(row);
                    m_rowCount++;
                }
            }

            // Sized to the kept rows so toArray fills this array in place, in server order.
            m_idDetails = new ItemDescriptor[rowList.size()][9];
            m_idDetails = (ItemDescriptor[][])rowList.toArray(m_idDetails);
        }
        catch (Exception e)
        {
            D(m, e);
            throw new PMConsoleException("gauges.display.error", e);
        }

        E(false, m);
    }

    /**
     * Fallback loader for any device type not matched above. It builds six columns: time,
     * threshold name, level, value, a type column that always shows the metadata server label, and
     * a component name.
     */
    private void loadSFSFromStore()
        throws PMConsoleException
    {
        String m = "loadFromStore( )";
        E(true, m);
        try
        {
            if (m_beans == null)
            {
                D(m,
                  "PMDataRowBean[] object returned by the server is null." +
                  "No data to display!");
                // A zero-row table; the second dimension has no effect on the empty result.
                m_idDetails = new ItemDescriptor[0][6];
                E(false, m);
                return;
            }

            int objCount = 0;
            Date[] dates = m_displayBean.getSampDateTime();
            String metadataLabel =
                m_rb.getString("metadata.server");

            ItemDescriptor[] row;
            ArrayList rowList = new ArrayList();

            for (int i = 0; i < m_beans.length; i++)
            {
                String[] data = m_beans[i].getGaugeData();
                if (isThresholdEnabled(data[0], m_deviceId, m_deviceType))
                {
                    row = new ItemDescriptor[6];
                    row[0] = new ItemDescriptor("row.time" + objCount++,
                                                DateFormat.getTimeInstance(
                        DateFormat.SHORT).
                                                format(dates[i]));

                    String thresholdName = getThresholdName(data[0], m_deviceId, m_deviceType);
                    row[1] =
                        new ItemDescriptor("row.threshold" + objCount,
                                           thresholdName);

                    String level = "";
                    if ( (data[1].compareTo("W")) == 0)
                    {
                        level = m_warning;
                    }
                    else
                    {
                        level = m_error;
                    }
                    row[2] =
                        new ItemDescriptor("row.level" + objCount,
                                           level);
                    String value = data[2];
                    row[3] =
                        new DoubleItemDescriptor("row.value" + objCount,
                                                 Double.parseDouble(value));

                    row[4] =
                        new ItemDescriptor("row.type" + objCount,
                                           metadataLabel);

                    String componentName;
                    // The name comes from data[4] when the row has at least five entries,
                    // otherwise from data[3]: a four-entry row uses data[3].
                    if (data.length > 4)
                    {
                        componentName = data[4];
                    }
                    else
                    {
                        componentName = data[3];
                    }

                    row[5] =
                        new ItemDescriptor("row.name" + objCount,
                                           componentName);

                    rowList.add(row);
                    m_rowCount++;
                }
            }

            // Sized to the kept rows so toArray fills this array in place, in server order.
            m_idDetails = new ItemDescriptor[rowList.size()][6];
            m_idDetails = (ItemDescriptor[][])rowList.toArray(m_idDetails);
        }
        catch (Exception e)
        {
            D(m, e);
            throw new PMConsoleException("gauges.display.error", e);
        }

        E(false, m);
    }

    /**
     * Builds seven columns: time, threshold name, level, value, component type, component ID and a
     * component name resolved through the group maps that getDMInfo fills.
     */
    private void loadSVCFromStore()
        throws PMConsoleException
    {
        String m = "loadFromStore( )";
        E(true, m);
        try
        {
            if (m_beans == null)
            {
                D(m,
                  "PMDataRowBean[] object returned by the server is null." +
                  "No data to display!");
                // A zero-row table; returning here also skips the remote group lookups for an
                // empty report.
                m_idDetails = new ItemDescriptor[0][7];
                E(false, m);
                return;
            }

            int objCount = 0;
            // Must run before the row loop because the name column reads m_ioGroups and
            // m_mdiskGroups; if it fails, no rows are built.
            getDMInfo();
            Date[] dates = m_displayBean.getSampDateTime();
            String mdiskGroupLabel =
                m_rb.getString("mdisk.group");
            String ioGroupLabel =
                m_rb.getString("io.group");

            ItemDescriptor[] row;
            ArrayList rowList = new ArrayList();
            for (int i = 0; i < m_beans.length; i++)
            {
                String[] data = m_beans[i].getGaugeData();
                if (isThresholdEnabled(data[0], m_deviceId, m_deviceType))
                {
                    row = new ItemDescriptor[7];
                    row[0] = new ItemDescriptor("row.time" + objCount++,
                                                DateFormat.getTimeInstance(
                        DateFormat.SHORT).
                                                format(dates[i]));

                    String thresholdName = getThresholdName(data[0], m_deviceId, m_deviceType);
                    row[1] =
                        new ItemDescriptor("row.threshold" + objCount,
                                           thresholdName);

                    String level = "";
                    if ( (data[1].compareTo("W")) == 0)
                    {
                        level = m_warning;
                    }
                    else
                    {
                        level = m_error;
                    }
                    row[2] =
                        new ItemDescriptor("row.level" + objCount,
                                           level);
                    String value = data[2];
                    row[3] =
                        new DoubleItemDescriptor("row.value" + objCount,
                                                 Double.parseDouble(value));

                    // component type "6" is an mdisk group, anything else an I/O group
                    String componentType = data[3];
                    if (componentType.compareTo("6") == 0)
                    {
                        row[4] =
                            new ItemDescriptor("row.type" + objCount,
                                               mdiskGroupLabel);
                    }
                    else
                    {
                        row[4] =
                            new ItemDescriptor("row.type" + objCount,
                                               ioGroupLabel);
                    }

                    // The raw ID is shown as is and is also the lookup key into the map chosen by
                    // the type code.
                    String componentId = data[4];
                    row[5] =
                        new ItemDescriptor("row.id" + objCount, componentId);
                    String componentName = STR_NA;
                    if (componentType.compareTo("6") == 0)
                    {
                        if (m_mdiskGroups != null)
                        {
                            componentName = (String) m_mdiskGroups.get(
                                componentId);
                        }
                    }
                    else
                    {
                        if (m_ioGroups != null)
                        {
                            componentName = (String) m_ioGroups.get(componentId);
                        }
                    }
                    // An ID absent from its map yields null from the lookup, so it is shown as
                    // STR_NA instead.
                    if (componentName == null)
                    {
                        componentName = STR_NA;
                    }
                    row[6] =
                        new ItemDescriptor("row.name" + objCount,
                                           componentName);

                    rowList.add(row);
                    m_rowCount++;
                }
            }

            // Sized to the kept rows so toArray fills this array in place, in server order.
            m_idDetails = new ItemDescriptor[rowList.size()][7];
            m_idDetails = (ItemDescriptor[][])rowList.toArray(m_idDetails);
        }
        catch (PMConsoleException pmex)
        {
            D(m, pmex);
            // Caught separately so errors from getDMInfo or the remote calls keep their own key
            // instead of becoming "gauges.display.error".
            throw pmex;
        }
        catch (Exception e)
        {
            D(m, e);
            throw new PMConsoleException("gauges.display.error", e);
        }

        E(false, m);
    }
}

/*
 * Backs a results panel that lists the outcome of create-zone operations, one table row per
 * DmCreateZoneResult. Callers pass the results as a Vector through setZoneCreateOps. They call
 * load() and load(pkg, locale) to reset the table and set the resource package and locale, and
 * then loadFromStore builds the rows. Each row holds a 1-based sequence number, the zone name, the
 * zone set name, the localized status text and the WWPNs joined by semicolons, in the column order
 * given by the COLUMN_IDX constants.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.StringItemDescriptor;

public class DmCreateZoneResultBean extends DmPanelBean
{

    public Capabilities getCapabilities()
    {
        return null;
    }

    /**
     * row must be below the length of the table built by loadFromStore, and the value replaces
     * that whole row.
     */
    public void setResultsTableRowAt(int row, ItemDescriptor[] value)
            throws IllegalUserDataException
    {
        int i_row = row;
        m_idResultsTable[i_row] = value;
    }

    public ItemDescriptor[] getResultsTableRowAt(int row)
    {
        return m_idResultsTable[row];
    }

    /**
     * Counts the Vector, not the built table, so setZoneCreateOps must be followed by
     * loadFromStore for the count to match the rows.
     */
    public int getResultsTableRowCount()
    {
        return ((m_zoneCreateOps != null) ? m_zoneCreateOps.size() : 0);

    }

    public int getResultsTableRowStatus()
    {
        return 3;
    }

    public ColumnDescriptor[] getResultsTableRowStructure()
    {
        return m_cdResultsTableStructure;
    }

    public void setResultsTableSelection(int[] selection)
            throws IllegalUserDataException
    {
        m_iResultsTableSelection = selection;
    }

    public int[] getResultsTableSelection()
    {
        return m_iResultsTableSelection;
    }

    public void setSummaryLabel(java.lang.String summaryLabel)
            throws IllegalUserDataException
    {
        m_sSummaryLabel = summaryLabel;
    }

    public java.lang.String getSummaryLabel()
    {
        return m_sSummaryLabel;
    }

    public void setZoneCreateOps(java.util.Vector zoneCreateOps)
    {
        m_zoneCreateOps = zoneCreateOps;
    }

    /* Initialize and cleanup */
    public void load()
    {
        m_sSummaryLabel = "";
        m_idResultsTable = new ItemDescriptor[0][0];
        m_cdResultsTableStructure = new ColumnDescriptor[0];
        m_iResultsTableSelection = new int[0];
    }

    /**
     * Unlike load(), this does not reset the table or the summary label, so both load methods are
     * needed before loadFromStore; translateStatus reads m_pkg and m_locale.
     */
    public void load(MdmPkg pkg, java.util.Locale locale)
    {
        m_pkg = pkg;
        m_locale = locale;
    }

    public void loadFromStore() throws ConsoleException
    {

        String methdoName = "loadFromStore()";
        DMDefaultLogger.logEntry(this, methdoName);

        // fill up the table with the list of create zone operations
        if (m_zoneCreateOps != null)
        {

            // Builds one row per Vector element, in the same order; a null element yields a null
            // row.
            m_idResultsTable = new ItemDescriptor[m_zoneCreateOps.size()][];
            // fill each row of the table from the corresponding
            // DmCreateZoneResult object
            for (int i = 0; i < m_zoneCreateOps.size(); i++)
            {

                // Positions are passed 1-based, so the first result is shown as 1 and its item
                // names start at 5.
                m_idResultsTable[i] = getResultRow(i + 1,
                        (DmCreateZoneResult) m_zoneCreateOps.elementAt(i));

            }

        }
        else
        {
            // With no Vector the table keeps its earlier contents, while getResultsTableRowCount
            // reports 0.
            DMDefaultLogger.logDebug(this, methdoName,
                    "WARNING Create zone operations Vector is not set");
        }

        DMDefaultLogger.logExit(this, methdoName);
    }

    public void saveToStore() throws ConsoleException
    {
    }

    public void save()
    {
    }

    public void verifyChanges() throws IllegalUserDataException
    {
    }

    /*
     * creates a row for the given result object
     * 
     * @param count the the position of that result
     * 
     * @param result the DmcreateZoneResult object
     * 
     * @return array of item descriptors representing the row corresponding to
     *         that result
     */
    private ItemDescriptor[] getResultRow(int count, DmCreateZoneResult result)
    {

        String methodName = "getResultRow(DmCreateZoneResult)";

        DMDefaultLogger.logEntry(this, methodName);

        // verify the parameters
        if (result == null)
        {
            DMDefaultLogger.logDebug(this, methodName,
                    "invalid result (null) parameter");
            DMDefaultLogger.logExit(this, methodName);
            return null;
        }

        // create the row
        ItemDescriptor[] row = new ItemDescriptor[COLUMN_COUNT];
        // Each row gets a block of five item names starting at 5 * count, so names do not repeat
        // across rows: count 1 uses "5" to "9", and count 2 uses "10" to "14".
        int startName = 5 * count;

        // add the item associated with the result number
        row[COLUMN_IDX_COUNT] = new StringItemDescriptor(String
                .valueOf(startName + COLUMN_IDX_COUNT), String.valueOf(count));

        // add the item associated with the zone name
        row[COLUMN_IDX_ZONE_NAME] = new StringItemDescriptor(String
                .valueOf(startName + COLUMN_IDX_ZONE_NAME), (result
                .getZoneName() != null) ? result.getZoneName() : "");

        // add the item associated with the zone set name
        row[COLUMN_IDX_ZONE_SET_NAME] = new StringItemDescriptor(String
                .valueOf(startName + COLUMN_IDX_ZONE_SET_NAME), (result
                .getZoneSetName() != null) ? result.getZoneSetName() : "");

        // add the item associated with the result status
        row[COLUMN_IDX_STATUS] = new StringItemDescriptor(String
                .valueOf(startName + COLUMN_IDX_STATUS), translateStatus(result
                .getStatus()));

        // add the item associated with the WWPNs
        StringBuffer wwpnsBuf = new StringBuffer("");

        // WWPNs are joined with a semicolon between entries and none after the last, so {"a","b"}
        // gives "a;b"; a null or empty array gives an empty string.
        if (result.getWWPNs() != null)
        {
            String[] wwpns = result.getWWPNs();

            for (int i = 0; i < wwpns.length; i++)
            {
                wwpnsBuf.append(wwpns[i]
                        + ((i == wwpns.length - 1) ? "" : ";"));
            }
        }
        row[COLUMN_IDX_WWPNS] = new StringItemDescriptor(String
                .valueOf(startName + COLUMN_IDX_WWPNS), wwpnsBuf.toString());

        DMDefaultLogger.logExit(this, methodName);

        return row;
    }
    
    /*
     * codes for zone creation status
     *   0 - failed
     *   1 - created
     *   2 - canceled
     *   3 - exists
     */
    private String translateStatus(int status)
    {
        
        String resKey = null;
        // Cases 0 to 3 match DmCreateZoneResult's FAILED, CREATED, CANCELED and EXISTS constants,
        // and each maps to its resource key.
        switch (status)
        {
            case 0 :
                resKey = "ZONE_CREATE_RESULT_FAILED";
                break;
            case 1 :
                resKey = "ZONE_CREATE_RESULT_CREATED";
                break;
            case 2 :
                resKey = "ZONE_CREATE_RESULT_CANCELED";
                break;
            case 3 :
                resKey = "ZONE_CREATE_RESULT_EXISTS";
                break;
        }
        
        return m_pkg.getString(m_locale, resKey);
    }

    /* Members */
    private java.util.Vector     m_zoneCreateOps;

    private java.util.Locale     m_locale;
    private MdmPkg               m_pkg;

    private java.lang.String     m_sSummaryLabel;
    private ColumnDescriptor[]   m_cdResultsTableStructure;
    private int[]                m_iResultsTableSelection;
    private ItemDescriptor[][]   m_idResultsTable;

    /**
     * Column positions within a row; COLUMN_COUNT is both the row length and the step between the
     * item-name blocks of successive rows.
     */
    private static final int     COLUMN_IDX_COUNT        = 0;
    private static final int     COLUMN_IDX_ZONE_NAME    = 1;
    private static final int     COLUMN_IDX_ZONE_SET_NAME= 2;
    private static final int     COLUMN_IDX_STATUS       = 3;
    private static final int     COLUMN_IDX_WWPNS        = 4;
    private static final int     COLUMN_COUNT            = 5;
}

/*
 * Holds the form state for a create-zone panel: the zone name, the target zone set, the active
 * zone set label, a two-entry zone-set status choice and two tables of selected ports, A and B.
 * Callers pass in the UI zone set and port lists through setters and call load(pkg, locale), which
 * sets the resource package and locale and empties the tables. They then call loadFromStore, which
 * turns those objects into localized strings and item-descriptor rows. The UI framework reads the
 * tables back through the RowAt, RowCount and RowStructure accessors.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.ValueDescriptor;

public class DmCreateZonePanelBean extends DmPanelBean
{

    public void setActiveZoneSet(java.lang.String activeZoneSet) {
        m_sActiveZoneSet = activeZoneSet;
    }

    public java.lang.String getActiveZoneSet() {
       return m_sActiveZoneSet;
    }

    public Capabilities getCapabilities() {
        return null;
    }

    public void setMOKey(java.lang.String moKey) {
        m_moKey = moKey;
    }

    public java.lang.String getMOKey() {
        return m_moKey;
    }

    /**
     * The value replaces the whole row, and row must lie within the table built by loadFromStore;
     * after load() alone the table has no rows, so any index throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setSelectedPortsARowAt(int row, ItemDescriptor[] value) throws IllegalUserDataException {
        int i_row = row;
        m_idSelectedPortsA[i_row] = value;
    }

    public ItemDescriptor[] getSelectedPortsARowAt(int row) {
        return m_idSelectedPortsA[row];
    }

    /**
     * Set only when loadFromStore converts a non-null port list. When the list is null the table
     * is reset to empty and this count is reset to 0, which is also its value on a new bean.
     */
    public int getSelectedPortsARowCount() {
        return m_selectedPortsARowCount;
    }

    public int getSelectedPortsARowStatus() {
        return 3;
    }

    /**
     * Only load() assigns this field, and it assigns an empty array, so this structure has no
     * columns.
     */
    public ColumnDescriptor[] getSelectedPortsARowStructure() {
        return m_cdSelectedPortsAStructure;
    }

    public void setSelectedPortsASelection(int[] selection) throws IllegalUserDataException {
        m_iSelectedPortsASelection = selection;
    }

    public int[] getSelectedPortsASelection() {
        return m_iSelectedPortsASelection;
    }

    /**
     * Same bounds rule as the A table: row must be below the length of the B table built by
     * loadFromStore.
     */
    public void setSelectedPortsBRowAt(int row, ItemDescriptor[] value) throws IllegalUserDataException {
        int i_row = row;
        m_idSelectedPortsB[i_row] = value;
    }

    public ItemDescriptor[] getSelectedPortsBRowAt(int row) {
        return m_idSelectedPortsB[row];
    }

    /**
     * Follows the same rules as the A count: it is set from the converted B list, and it is 0 when
     * the list or its conversion is null.
     */
    public int getSelectedPortsBRowCount() {
        return m_selectedPortsBRowCount;
    }

    public int getSelectedPortsBRowStatus() {
        return 3;
    }

    public ColumnDescriptor[] getSelectedPortsBRowStructure() {
        return m_cdSelectedPortsBStructure;
    }

    public void setSelectedPortsBSelection(int[] selection) throws IllegalUserDataException {
        m_iSelectedPortsBSelection = selection;
    }

    public int[] getSelectedPortsBSelection() {
        return m_iSelectedPortsBSelection;
    }

    public void setUISelectedPortsA(java.util.ArrayList uiSelectedPortsA) {
        m_uiSelectedPortsA = uiSelectedPortsA;
    }

    public java.util.ArrayList getUISelectedPortsA() {
        return m_uiSelectedPortsA;
    }

    public void setUISelectedPortsB(java.util.ArrayList uiSelectedPortsB) {
        m_uiSelectedPortsB = uiSelectedPortsB;
    }

    public java.util.ArrayList getUISelectedPortsB() {
        return m_uiSelectedPortsB;
    }

    /**
     * Read by loadFromStore, so it must be set before that call for a zone-set name to appear.
     */
    public void setUIZoneSet(com.ibm.storage.mdm.console.dm.UIZoneSet uiZoneSet) {
        m_uiZoneSet = uiZoneSet;
    }

    public com.ibm.storage.mdm.console.dm.UIZoneSet getUIZoneSet() {
        return m_uiZoneSet;
    }

    public void setZoneName(java.lang.String zoneName) throws IllegalUserDataException {
        m_sZoneName = zoneName;
    }

    public java.lang.String getZoneName() {
        return m_sZoneName;
    }

    public void setZoneSet(java.lang.String zoneSet) throws IllegalUserDataException {
        m_sZoneSet = zoneSet;
    }

    public java.lang.String getZoneSet() {
        return m_sZoneSet;
    }

    public void setZoneSetStatus(java.lang.String zoneSetStatus) throws IllegalUserDataException {
        m_sZoneSetStatus = zoneSetStatus;
    }

    public java.lang.String getZoneSetStatus() {
        return m_sZoneSetStatus;
    }

    /**
     * Filled by loadStatusList during loadFromStore, so it is null before that call.
     */
    public ValueDescriptor[] getZoneSetStatusList() {
        return m_vdZoneSetStatus;
    }

    public void setZoneSetStatusSelection(java.lang.String[] zoneSetStatusSelection) throws IllegalUserDataException {
        m_sZoneSetStatusSelection = zoneSetStatusSelection;
    }

    public java.lang.String[] getZoneSetStatusSelection() {
        return m_sZoneSetStatusSelection;
    }

    /* Initialize and cleanup */
    public void load ()
    {

        // Resets both port tables and selections to empty arrays, so the accessors return empty
        // data rather than null before loadFromStore runs.
        m_idSelectedPortsA = new ItemDescriptor[0][0];
        m_cdSelectedPortsAStructure = new ColumnDescriptor[0];
        m_iSelectedPortsASelection = new int[0];
        m_idSelectedPortsB = new ItemDescriptor[0][0];
        m_cdSelectedPortsBStructure = new ColumnDescriptor[0];
        m_iSelectedPortsBSelection = new int[0];
    }

    public void load(MdmPkg pkg, java.util.Locale locale)
    {
        m_pkg = pkg;
        m_locale = locale;
        
        // load(pkg, locale) must come before loadFromStore, which reads m_pkg and m_locale for
        // every localized string.
        load();
    }

    public void loadFromStore () throws ConsoleException
    {
        String methodName = "loadFromStore";
        DMDefaultLogger.logEntry (this, methodName);

        // The zone name is blanked on every load, and any earlier value is discarded.
        m_sZoneName = "";
        if (m_uiZoneSet != null)
        {
            // The zone set text comes from the UI object in the current locale, or is blank when
            // no zone set was given.
            m_sZoneSet = m_uiZoneSet.getValueForUI(m_pkg, m_locale);
        }
        else
        {
            m_sZoneSet = "";
        }
        
        // An active zone set supplied by a caller is kept; only a null one is replaced by the
        // localized NO_ACTIVE_ZONESET text.
        if (m_sActiveZoneSet == null)
        {
            m_sActiveZoneSet = m_pkg.getString(m_locale, NO_ACTIVE_ZONESET);
        }
        
        DMDefaultLogger.logDebug(this, methodName, "selected zone set=" + m_sZoneSet);
        loadStatusList();
        
        if (m_uiSelectedPortsA != null)
        {
            m_idSelectedPortsA = DMUtilities.convertToStringItemDescriptor (m_uiSelectedPortsA, false, m_pkg, m_locale);
            // If the conversion returns null, the table field is left null while the count reports
            // 0 rows.
            m_selectedPortsARowCount = (m_idSelectedPortsA != null) ? m_idSelectedPortsA.length : 0;
        }
        else 
        {
            // A null list gives an empty table rather than null, so row lookups see zero rows.
            m_idSelectedPortsA = new ItemDescriptor[0][];
            m_selectedPortsARowCount = 0;
        }
        
        if (m_uiSelectedPortsB != null)
        {
            m_idSelectedPortsB = DMUtilities.convertToStringItemDescriptor (m_uiSelectedPortsB, false, m_pkg, m_locale);
            m_selectedPortsBRowCount = (m_idSelectedPortsB != null) ? m_idSelectedPortsB.length : 0;
        }
        else 
        {
            m_idSelectedPortsB = new ItemDescriptor[0][];
            m_selectedPortsBRowCount = 0;
        }

        DMDefaultLogger.logExit (this, methodName);
    }

    public void saveToStore () throws ConsoleException
    {
       
    }

    public void save ()  
    {

    }

    public void verifyChanges () throws IllegalUserDataException
    {

    }
   
    /**
     * The m_ui* fields and m_sActiveZoneSet are inputs set by callers; loadFromStore derives the
     * string, table, status-list and count fields from them.
     */
    protected String     m_moKey = null;
    protected String     m_sZoneName;
    protected String     m_sZoneSet;
    protected UIZoneSet  m_uiZoneSet = null;
    private   String     m_sActiveZoneSet;
    private   String     m_sZoneSetStatus;
    protected java.util.ArrayList m_uiSelectedPortsA;
    protected java.util.ArrayList m_uiSelectedPortsB;
    protected java.util.Locale m_locale;
    protected MdmPkg  m_pkg;

    private ColumnDescriptor[] m_cdSelectedPortsAStructure; 
    private ColumnDescriptor[] m_cdSelectedPortsBStructure; 
    private int[]              m_iSelectedPortsASelection; 
    private int[]              m_iSelectedPortsBSelection; 
    private ItemDescriptor[][] m_idSelectedPortsA;
    private ItemDescriptor[][] m_idSelectedPortsB;
    private String[]           m_sZoneSetStatusSelection;
    private ValueDescriptor[]  m_vdZoneSetStatus;
    /**
     * The row counts are kept apart from the tables so that a null conversion result still reports
     * 0 rows.
     */
    private int                m_selectedPortsARowCount;
    private int                m_selectedPortsBRowCount;
    
    protected void loadStatusList()
    {
        // There are exactly two status choices, active first and inactive second; each pairs a
        // fixed ID with its localized label.
        m_vdZoneSetStatus = new ValueDescriptor[2];
        m_vdZoneSetStatus[0] = new ValueDescriptor(ZONE_SET_ACTIVE_ID, m_pkg.getString(m_locale, ZONE_SET_ACTIVE_RESOURCE));
        m_vdZoneSetStatus[1] = new ValueDescriptor(ZONE_SET_INACTIVE_ID, m_pkg.getString(m_locale, ZONE_SET_INACTIVE_RESOURCE));
    }

    /**
     * These IDs are stored in the status list; the RESOURCE constants are the matching string keys
     * looked up in the package.
     */
    public static final String ZONE_SET_ACTIVE_ID            =
        "ActivateRadioButton";
    public static final String ZONE_SET_INACTIVE_ID          =
        "UpdateRadioButton";
    public static final String ZONE_SET_ACTIVE_RESOURCE      =
        "CREATE_ZONE__ZONE_SET_ACTIVE";
    public static final String ZONE_SET_INACTIVE_RESOURCE    =
        "CREATE_ZONE__ZONE_SET_INACTIVE";
    
    public static final String NO_ACTIVE_ZONESET = "NO_ACTIVE_ZONESET";
}

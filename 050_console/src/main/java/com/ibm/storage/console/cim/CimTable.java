/*
 * Builds a web table of CIM instances for one class, where the class definition and an optional
 * meta provider decide the columns (only vital properties) and each instance becomes a row of
 * cells. Every constructor stores its inputs and then calls refresh. refresh rebuilds the model in
 * resetTableModel and then lets resetTable install per-column filters and renderers, so both walk
 * the same property list in the same order. Rows come from a caller-supplied enumeration, else a
 * query, else a full enumeration of the class. The user-key column carries each row's identity,
 * and getItem, the selection getters and selectItem all read that column.
 */
package com.ibm.storage.console.cim;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.components.table.DefaultTableBooleanFilter;
import com.ibm.psw.wcl.components.table.ITableFilter;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.cell.DefaultCell;
import com.ibm.psw.wcl.core.cell.DefaultHyperlinkCell;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.common.meta.client.CIMMetaProvider;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

public class CimTable extends WTable
{
    /***************************************************************************
     * constants...
     **************************************************************************/
    public static final int CIMTABLE_TYPE_GENERIC          = 0;
    /**
     * Each type value also indexes CIMTABLE_TYPE_FEATURES, so it must be 0, 1 or 2; any other
     * value fails with ArrayIndexOutOfBoundsException in the constructors' super call, before any
     * field is set.
     */
    public static final int CIMTABLE_TYPE_NOPAGING         = 1;
    /**
     * Display-only tables get selection mode -1 and a hidden toolbar in refresh, and no column
     * filters in resetTable. They never render the key column as a hyperlink.
     */
    public static final int CIMTABLE_TYPE_DISPLAYONLY      = 2;

    // table feature flags, indexed by table type
    private static final int[] CIMTABLE_TYPE_FEATURES      = {
        4031,
        11,
        8,
    };

    /***************************************************************************
     * data members...
     **************************************************************************/
    private CIMClient                   m_cimClient = null;
    /**
     * Optional. When null, column meta is built from the CIM class alone. It is also handed to the
     * exception translation when a CIM call fails.
     */
    private CIMMetaProvider             m_metaProvider = null;
    private DefaultExtendedTableModel   m_tableModel = null;
    /**
     * When non-null, resetTableModel takes rows from this enumeration instead of asking the
     * server; refresh(cimClient) sets it back to null.
     */
    private Enumeration                 m_cimInstances = null;
    /**
     * When null, the key column gets a plain cell instead of a hyperlink.
     */
    private ICommandListener            m_keyListener = null;
    private Locale                      m_locale = null;
    /**
     * Maps a foreign class name to the foreign property name. It is filled from properties that
     * are both foreign and user keys, and cleared on every model rebuild and on destroy.
     */
    private Properties                  m_foreignKeys = new Properties();

    private String                      m_cimClassName = null;
    /**
     * Set only by the query constructor; used instead of enumInstances when no enumeration is
     * supplied.
     */
    private String                      m_cimQuery = null;
    /**
     * CIM name of the vital user-key property; while null, rows get no key value and foreign
     * columns are looked up with a null key.
     */
    private String                      m_keyName = null;
    /**
     * All property metas of the class, vital or not, in class order; the header loop, the row loop
     * and resetTable each walk it, so a column's position is its rank among vital properties.
     */
    private Vector                      m_classProperties = null;

    /**
     * Stays -1 until a vital user-key property is found, then holds that column's number counted
     * from 1 among vital properties.
     */
    private int                         m_keyColumn = -1;
    private int                         m_type = CIMTABLE_TYPE_GENERIC;

    /***************************************************************************
     * constructors...
     **************************************************************************/
    public CimTable(CIMClient cimClient,
                    String cimClassName,
                    ICommandListener keyActionListener,
                    int type,
                    CIMMetaProvider metaProvider,
                    Locale locale) throws SsgConsoleException
    {
        // The feature flags come from the type before anything else runs, so an invalid type never
        // reaches the server.
        super((Vector)null, null, CIMTABLE_TYPE_FEATURES[type]);
        SsgLogUtilities.logEntry(this, "CimTable", cimClassName);
        m_cimClient = cimClient;
        m_cimClassName = cimClassName;
        m_keyListener = keyActionListener;
        m_type = type;
        m_metaProvider =  metaProvider;
        m_locale = locale;
        // refresh must come after every field is stored, because resetTableModel reads the class
        // name, meta provider and locale, and refresh reads the type.
        refresh(m_cimClient);
        SsgLogUtilities.logExit(this, "CimTable", null);
    }

    /**
     * Same as the first constructor, but rows come from running cimQuery with execQuery against
     * the class path instead of enumerating every instance.
     */
    public CimTable(CIMClient cimClient,
                    String cimClassName,
                    String cimQuery,
                    ICommandListener keyActionListener,
                    int type,
                    CIMMetaProvider metaProvider,
                    Locale locale)  throws SsgConsoleException
    {
        super((Vector)null, null, CIMTABLE_TYPE_FEATURES[type]);
        SsgLogUtilities.logEntry(this, "CimTable(Query)", cimQuery);
        m_cimClient = cimClient;
        m_cimClassName = cimClassName;
        m_cimQuery = cimQuery;
        m_keyListener = keyActionListener;
        m_type = type;
        m_metaProvider =  metaProvider;
        m_locale = locale;
        refresh(cimClient);
        SsgLogUtilities.logExit(this, "CimTable(Query)", null);
    }

    /**
     * Rows come from the given enumeration instead of a server call, but the class itself is still
     * fetched from the server to build the columns.
     */
    public CimTable(CIMClient cimClient,
                    String cimClassName,
                    Enumeration cimInstances,
                    ICommandListener keyActionListener,
                    int type,
                    CIMMetaProvider metaProvider,
                    Locale locale)  throws SsgConsoleException
    {
        super((Vector) null, (String) null, CIMTABLE_TYPE_FEATURES[type]);
        SsgLogUtilities.logEntry(this, "CimTable(Enumertaion)", null);
        m_cimClient = cimClient;
        m_cimClassName = cimClassName;
        m_cimInstances = cimInstances;
        m_keyListener = keyActionListener;
        m_type = type;
        m_metaProvider =  metaProvider;
        m_locale = locale;
        refresh(cimClient, cimInstances);
        SsgLogUtilities.logExit(this, "CimTable(Enumertaion)", null);
    }


    /***************************************************************************
     * public methods...
     **************************************************************************/
    public CimTableCellInfo getItem(int row)
    {
        // Returns the cell object in the user-key column of the given row. With no vital user-key
        // column, throwUnexpectedError is called first.
        SsgLogUtilities.logEntry(this, "getKey",
                                 m_cimClassName + ":" + row);

        if (m_keyColumn == -1)
        {
            SsgLogUtilities.throwUnexpectedError(
                this, "getKey",
                "No key column is specified for this class: " +
                m_cimClassName, null);
        }

        // The key cell is a CimTableCellInfo only when resetTableModel got a String for the key
        // property. Any other value is stored raw and does not fit this cast.
        CimTableCellInfo keyVal =
            (CimTableCellInfo) getCellInfo(row, m_keyColumn).getValue();

        SsgLogUtilities.logExit(this, "getKey", keyVal.toString());

        return keyVal;
    }

    public Locale getLocale()
    {
        return m_locale;
    }

    public CimTableCellInfo getSelectedItem()
    {
        SsgLogUtilities.logEntry(this, "getSelectedItem", null);

        // Only the first selected row counts; with nothing selected the method returns null.
        int[] selectedRows = getSelectedRows();
        if (selectedRows.length == 0)
            return null;

        SsgLogUtilities.logExit(this, "getSelectedItem", null);
        return getItem(selectedRows[0]);
    }

    public CimTableCellInfo getSelectedItem(TriggerContext tc)
    {
        SsgLogUtilities.logEntry(this, "getSelectedItem(TriggerContext)", null);

        // Rebuilds the item from request parameters, not from the table's selection. Each
        // parameter named CimKey.<name> becomes key <name>: for example, CimKey.Id=7 yields key Id
        // with value 7.
        Properties selItem = new Properties();
        String pname = null;
        Enumeration pnames = tc.getParameterNames();
        while(pnames.hasMoreElements())
        {
            pname = (String)pnames.nextElement();
            if(pname.startsWith("CimKey."))
            {
                selItem.setProperty(pname.substring(
                                                "CimKey.".length()),
                                    tc.getParameter(pname));
            }
        }

        // Class name and user-key name and value also come straight from the request.
        CimTableCellInfo keyobj =
            new CimTableCellInfo(tc.getParameter("CimTable.ClassName"),
                                 tc.getParameter("CimTable.UserKeyName"),
                                 tc.getParameter("CimTable.UserKeyValue"));
        keyobj.addKeys(selItem);

        // get cim property meta values...
        int numrow = getRowCount();
        // Copies the CIM instance and public properties from the first row whose key cell equals
        // the rebuilt item. If no row matches, the item keeps only what the request supplied.
        for(int i=0; i<numrow; i++)
        {
            CimTableCellInfo curitem = getItem(i);
            if(curitem != null && curitem.equals(keyobj))
            {
                keyobj.setCimInstance(curitem.getCimInstance());
                keyobj.addProperties(curitem.getProperties());
                break;
            }
        }

        SsgLogUtilities.logExit(this,
                                "getSelectedItem(TriggerContext)",
                                keyobj.toString());

        return keyobj;
    }

    public Vector getSelectedItems()
    {
        SsgLogUtilities.logEntry(this, "getSelectedItems", null);

        Vector selitems = new Vector();
        // One key cell per selected row, in the order getSelectedRows returns them; an empty
        // Vector when nothing is selected.
        int[] selectedRows = getSelectedRows();

        int row = 0;
        for (int i = 0; i < selectedRows.length; i++)
        {
            row = selectedRows[i];
            selitems.add(getItem(row));
        }

        SsgLogUtilities.logExit(this,
                                "getSelectedItems",
                                String.valueOf(selitems.size()));
        return selitems;
    }

    public String getSelectedKey(TriggerContext tc)
    {
        return tc.getParameter("CimTable.UserKeyValue");
    }

    public Vector getSelectedKeys()
    {
        SsgLogUtilities.logEntry(this, "getSelectedKeys", null);

        Vector selkeys = new Vector();
        int[] selectedRows = getSelectedRows();

        int row = 0;
        for (int i = 0; i < selectedRows.length; i++)
        {
            row = selectedRows[i];
            // Each entry is the key cell's toString, the same text that selectItem(String) matches
            // on.
            selkeys.add(getItem(row).toString());
        }

        SsgLogUtilities.logExit(this,
                                "getSelectedKeys",
                                String.valueOf(selkeys.size()));
        return selkeys;
    }

    public void destroy()
    {
        SsgLogUtilities.logEntry(this, "destroy", null);

        // Releases the property list, model and foreign-key map before the superclass teardown.
        // The list is null-checked because a failed model build can leave it unset.
        if (m_classProperties != null)
            m_classProperties.removeAllElements();
        m_tableModel = null;
        m_foreignKeys.clear();
        super.destroy();

        SsgLogUtilities.logExit(this, "destroy", null);
    }

    public void refresh(CIMClient cimClient, Enumeration cimInstances)
    throws SsgConsoleException
    {
        // The model must be rebuilt before resetTable runs, because resetTable walks
        // m_classProperties, which resetTableModel fills. Paging of 10 rows and the table style
        // are applied after the columns are set up.
        SsgLogUtilities.logEntry(this, "refresh", null);

        // Both are stored before resetTableModel reads them. A null enumeration makes the next
        // build fetch rows from the server.
        m_cimClient = cimClient;
        m_cimInstances = cimInstances;
        resetTableModel();

        if(m_type == CIMTABLE_TYPE_DISPLAYONLY)
        {
            setSelectionMode(-1);
            setToolbarVisible(false);
        }

        resetTable();
        setRowsPerPage(10);
        SsgPsUtilities.setTableStyle(this);

        SsgLogUtilities.logExit(this, "refresh", null);
    }

    /**
     * Drops any caller-supplied enumeration, so rows are fetched again by query or by full
     * enumeration.
     */
    public void refresh(CIMClient cimClient)
    throws SsgConsoleException
    {
        refresh(cimClient, null);
    }

    public void selectItem(CimTableCellInfo item)
    {
        if(item == null)
            return;

        // Adds the first row whose key cell equals the item to the selection, keeping rows already
        // selected; with no match the selection is unchanged.
        int numrow = getRowCount();
        for(int i=0; i<numrow; i++)
        {
            CimTableCellInfo curitem = getItem(i);
            if(curitem != null && curitem.equals(item))
            {
                addRowSelectionInterval(i, i);
                break;
            }
        }
    }

    public void selectItem(String key)
    {
        if(key == null)
            return;

        // Matches on the key cell's toString, the same text getSelectedKeys produces, and adds
        // only the first matching row.
        int numrow = getRowCount();
        for(int i=0; i<numrow; i++)
        {
            CimTableCellInfo curitem = getItem(i);
            if(curitem != null && curitem.toString().equals(key))
            {
                addRowSelectionInterval(i, i);
                break;
            }
        }
    }

    /***************************************************************************
     * protected methods...
     **************************************************************************/
    protected CIMClient getCimClient()
    {
        return m_cimClient;
    }

    protected ITableFilter getColumnFilter(CimPropertyMeta cimPropMeta)
    {
        ITableFilter colfilter = null;

        // The numeric, selection and string filters read the text of CimTableCellInfo values.
        // Those are the cells resetTableModel builds for String values. Switch columns hold raw
        // values such as Boolean, which is why they get the library's boolean filter.
        switch(cimPropMeta.getMetaType())
        {
        case CimPropertyMeta.METATYPE_NUMBER:
            colfilter = new CimTableCellNumericFilter(getLocale());
            break;
        case CimPropertyMeta.METATYPE_SWITCH:
            colfilter = new DefaultTableBooleanFilter();
            break;
        case CimPropertyMeta.METATYPE_SELECTION:
            colfilter = new CimTableCellSelectFilter();
            Vector values = cimPropMeta.getValues();
            ((CimTableCellSelectFilter)colfilter).setSelectionList(values);
                
            break;
        default:
            colfilter = new CimTableCellStringFilter();
            break;
        }

        return colfilter;
    }

    protected Object getDerivedPropertyValue(CimPropertyMeta propMeta,
                                             CIMInstance instance)
    throws CIMException
    {
        // Returns an empty string for every derived property, so derived columns, and a derived
        // user key, read as empty unless this is overridden.
        return "";
    }

    protected Object getForeignPropertyValue(CimPropertyMeta propMeta,
                                             String foreignkey,
                                             String foreignkeyval)
    throws CIMException
    {
        // Finds the instance of the foreign class whose foreign-key property equals this row's
        // user-key value and returns one named property of it. For example, foreign class C with
        // key property Name and row key disk1 runs: select * from C where Name="disk1".
        SsgLogUtilities.logEntry(this, "getForeignPropertyValue",
                                 String.valueOf(propMeta.getMetaType())
                                 + ": key=" + foreignkey
                                 + ", val=" + foreignkeyval);

        // The foreign class path takes its namespace from the console's CIMOM manager.
        CIMObjectPath clsPath =
            new CIMObjectPath(propMeta.getForeignClassName(),
                              Console.getCimomManager().getNameSpace());

        CIMInstance instance = null;
        // The value is escaped so that backslashes or double quotes inside it cannot end the
        // string literal early.
        String query = "select * from " + propMeta.getForeignClassName() +
            " where " + foreignkey + "=\"" + escapeWqlString(foreignkeyval) + "\"";

        CIMValue propValue = null;
        Enumeration instances = m_cimClient.execQuery(clsPath, query, 0);

        // Only the first instance returned is used. With none, propValue stays null and
        // getPropertyValue formats that null, which gives Boolean false for a switch property.
        if(instances != null && instances.hasMoreElements())
        {
            instance = (CIMInstance) instances.nextElement();
            propValue = instance.getProperty(
                propMeta.getForeignPropertyName()).getValue();
        }

        Object retobj = getPropertyValue(propMeta, propValue);

        SsgLogUtilities.logExit(this, "getForeignPropertyValue",
                                retobj.toString());

        return retobj;
    }

    protected String getIconAltText(CimPropertyMeta propMeta,
                                    String propValue)
    {
        // No alt text by default; resetTableModel passes this with the icon path to each cell's
        // setImagePath.
        return null;
    }

    protected String getIconPathName(CimPropertyMeta propMeta,
                                     String propValue)
    {
        // Returns null for every property and value, so cells get no icon unless this is
        // overridden.
        SsgLogUtilities.logEntry(this, "getIconPathName",
                                 propMeta.getCimName() +
                                 ": " + propValue);

        String iconname = null;

        SsgLogUtilities.logExit(this, "getIconPathName", iconname);

        return iconname;
    }

    protected Object getPropertyValue(CimPropertyMeta propMeta,
                                      CIMValue propValue)
    {
        // Non-switch properties are turned into display form by their meta. For switch properties,
        // a null CIMValue becomes Boolean false, and any other value passes through unformatted.
        SsgLogUtilities.logEntry(this, "getPropertyValue",
                                 String.valueOf(propMeta.getMetaType()));

        Object retobj = null;

        if ((propMeta.getMetaType() != CimPropertyMeta.METATYPE_SWITCH))
            // boolean's value must be the real value
        {
            retobj = propMeta.getDisplayableValue(propValue);
        }
        else
        {
            if(propValue != null)
            {
                retobj = propValue.getValue();
            }
            else
            {
                retobj = new Boolean(false);
            }
        }

        SsgLogUtilities.logExit(this, "getPropertyValue", retobj.toString());

        return retobj;
    }

    /***************************************************************************
     * private methods...
     **************************************************************************/
    // escapes a value for use inside a double-quoted WQL string literal
    private static String escapeWqlString(String value)
    {
        // A null value stays null, which the string concatenation in getForeignPropertyValue turns
        // into the text null.
        if (value == null)
            return null;
        // Backslashes must be doubled before quotes are escaped, so the backslashes added for
        // quotes are not doubled again. The input \" becomes \\\"; done in the other order it
        // would become four backslashes and a bare quote, which ends the literal.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private void setColumnRenderer(int column, CimPropertyMeta cimPropMeta)
    {
        try
        {
            // The key column becomes a hyperlink to m_keyListener only in selectable tables that
            // have a listener; other non-switch columns get a plain cell. Switch columns get no
            // renderer or comparator, so they keep the table's defaults.
            if (cimPropMeta.isUserKey() && m_type != CIMTABLE_TYPE_DISPLAYONLY
                && m_keyListener != null)
                // it's the key column...
            {
                setColumnRenderer(column,
                                  CimTableColumnRenderer.class,
                                  new DefaultHyperlinkCell(m_keyListener),
                                  RendererInfo.HTML_ALL);
                // The comparator casts every cell to CimTableCellInfo and sorts by the column's
                // meta type.
                setComparatorForColumn(new CimTableCellComparator(m_locale),
                                       column);
            }
            else if ((cimPropMeta.getMetaType() != CimPropertyMeta.METATYPE_SWITCH))
                // boolean's cell is different than others...
            {
                setColumnRenderer(column,
                                  CimTableColumnRenderer.class,
                                  new DefaultCell(),
                                  RendererInfo.HTML_ALL);
                setComparatorForColumn(new CimTableCellComparator(m_locale),
                                       column);
            }
        }
        catch (RendererException re)
        {
            // A renderer failure is reported as an unexpected error naming the CIM class.
            SsgLogUtilities.throwUnexpectedError(this, "setColumnRenderer",
                                                 "Could not render the cim table: " + m_cimClassName,
                                                 re);
        }
    }

    private void resetTable()
    {
        SsgLogUtilities.logEntry(this, "resetTable", null);

        // Columns are numbered by counting vital properties in m_classProperties order, as
        // resetTableModel does. The first vital property gets 1, or 0 in display-only tables
        // because col starts at -1 there.
        int col = 0;
        if(m_type == CIMTABLE_TYPE_DISPLAYONLY)
            col = -1; // display-only tables start at column 0

        CimPropertyMeta propMeta = null;
        // Needs m_classProperties from a successful resetTableModel; a null list throws
        // NullPointerException here.
        for (int i = 0; i < m_classProperties.size(); i++)
        {
            propMeta = (CimPropertyMeta) m_classProperties.get(i);
            if (propMeta.isVital())
            {
                col++;
                if (m_type != CIMTABLE_TYPE_DISPLAYONLY)
                {
                    // Display-only tables get renderers but no filters.
                    setFilterForColumn( getColumnFilter (propMeta), col);
                }
                setColumnRenderer(col, propMeta);
            }
        }

        SsgLogUtilities.logExit(this, "resetTable", null);
    }

    private void resetTableModel() throws SsgConsoleException
    {
        SsgLogUtilities.logEntry(this, "resetTableModel", null);


        // Drops the previous model, property list and foreign-key map before rebuilding.
        if (m_tableModel != null)
            m_tableModel = null;
        if (m_classProperties != null)
        {
            m_classProperties.removeAllElements();
            m_classProperties = null;
        }
        m_foreignKeys.clear();

        // A missing client is reported before any server call is made.
        if (m_cimClient == null)
        {
            SsgLogUtilities.throwUnexpectedError(this, "resetTableModel",
                                                 "The cimom connection was not setup correctly.", null);
        }

        Vector columnNames = new Vector();
        Vector dataRows = new Vector();
        try
        {
            // The class definition, the path for enumInstances and the path for the query always
            // use the root/cimv2 namespace.
            CIMObjectPath clsPath =
                new CIMObjectPath(m_cimClassName, "root/cimv2");
            CIMClass cls = m_cimClient.getClass(clsPath, false);
            CimClassMeta clsMeta = null;
            // With a meta provider, its description of the class is merged with the CIM class;
            // otherwise meta comes from the CIM class alone.
            if (m_metaProvider != null)
            {
                clsMeta = new CimClassMeta(cls,
                                           m_metaProvider.getClassByName(m_cimClassName));
            }
            else
                clsMeta = new CimClassMeta(cls);
            clsMeta.setLocale(m_locale);
            m_classProperties = clsMeta.getCimProperties();

            int col = 0;
            CimPropertyMeta userKeyMeta = null;

            CimPropertyMeta propMeta = null;
            // for header...
            for (int i = 0; i < m_classProperties.size(); i++)
            {
                propMeta = (CimPropertyMeta) m_classProperties.get(i);

                // When a property is both foreign and the user key, its foreign class is mapped to
                // its foreign property name, and a later entry for the same class replaces the
                // earlier one. Foreign columns use this map to choose which property of their
                // foreign class to match against the row key.
                if (propMeta.isForeign() && propMeta.isUserKey())
                    // have a foreign key...
                {
                    m_foreignKeys.setProperty(propMeta.getForeignClassName(),
                                              propMeta.getForeignPropertyName());
                }

                if (propMeta.isVital())
                // only vital columns will be added...
                {
                    // Columns count from 1 in vital-property order. For example, with A (vital), B
                    // (not vital) and C (vital, user key), the headers are A and C and m_keyColumn
                    // becomes 2.
                    ++col;
                    String header = propMeta.getDisplayName();
                    String unit = "";
                    // A non-blank unit is appended to the header, for example Capacity with unit
                    // GB becomes Capacity (GB).
                    if(propMeta.isUnitDefined())
                    {
                        unit = propMeta.getUnit();
                        if(unit != null && unit.trim().length() > 0)
                            header += " (" + unit + ")";
                    }
                    columnNames.add(header);

                    // If more than one vital property is a user key, the last one sets the key
                    // column, name and meta.
                    if(propMeta.isUserKey())
                    {
                        m_keyColumn = col;
                        m_keyName = propMeta.getCimName();
                        userKeyMeta = propMeta;
                    }
                }
            }

            Enumeration instances = null;
            // Row source priority: caller enumeration first, then the query, then enumInstances on
            // the class path.
            if(m_cimInstances == null)
            {
                if(m_cimQuery == null)
                    instances =  m_cimClient.enumInstances(clsPath, true, false);
                else
                    instances =  m_cimClient.execQuery(clsPath, m_cimQuery, 0);
            }
            else
            {
                instances = m_cimInstances;
            }

            if(instances != null)
            {
                CIMInstance instance = null;
                CIMProperty keyProp = null;
                String keyValue = null;
                while (instances.hasMoreElements() )
                {
                    Vector dataRow = new Vector();

                    instance = (CIMInstance) instances.nextElement();

                    keyValue = null;

                    // The key value is worked out once per row, before the columns, because every
                    // foreign column looks up its value by it. A derived key comes from
                    // getDerivedPropertyValue, any other key from the instance's own property.
                    if(m_keyName != null)
                    {
                        CimPropertyMeta keyPropMeta = userKeyMeta;
                        if (keyPropMeta.isDerived())
                        {
                            keyValue = String.valueOf(
                                getDerivedPropertyValue(keyPropMeta,instance));
                        }
                        else
                        {
                            keyProp = instance.getProperty(m_keyName);
                            keyValue = String.valueOf(keyProp.getValue().getValue());
                        }
                    }

                    for (int i = 0; i < m_classProperties.size(); i++)
                    {
                        propMeta = (CimPropertyMeta) m_classProperties.get(i);
                        if (propMeta.isVital())
                        // only vital columns will be added...
                        {
                            Object realValue = null;

                            // Each vital column takes its value from a foreign lookup, a derived
                            // value or the instance's own property, tried in that order. Columns
                            // are added in the same order as the headers.
                            if (propMeta.isForeign())
                            {
                                realValue = getForeignPropertyValue(
                                    propMeta,
                                    m_foreignKeys.getProperty(
                                        propMeta.getForeignClassName()),
                                    keyValue);
                            }
                            else if (propMeta.isDerived())
                            {
                                realValue = getDerivedPropertyValue(propMeta,
                                                                    instance);
                            }
                            else
                            {
                                CIMValue propValue =
                                    instance.getProperty(
                                        propMeta.getCimName()).getValue();
                                // the real value...
                                realValue = getPropertyValue(propMeta,
                                                             propValue);
                            }

                            // String values are wrapped with the class name, property name and
                            // meta type, which the filters and comparator read. Any other value,
                            // such as a switch Boolean, is stored in the row as is.
                            if (realValue instanceof String)
                            {
                                CimTableCellInfo cellinfo =
                                    new CimTableCellInfo(cls.getName(),
                                                         propMeta.getCimName(),
                                                         (String) realValue,
                                                         propMeta.getMetaType());

                                // Only the user-key cell carries the row's identity. It gets every
                                // CIM key property as a key, every public property with a non-null
                                // value as a property (vital or not, but never foreign or
                                // derived), and the instance itself.
                                if (propMeta.isUserKey())
                                {
                                    CimPropertyMeta thePropMeta = null;
                                    CIMValue thePropValue = null;
                                    for (int j = 0; j < m_classProperties.size(); j++)
                                    {
                                        thePropMeta = (CimPropertyMeta) m_classProperties.get(j);
                                        if (!thePropMeta.isForeign() && ! thePropMeta.isDerived())
                                        {
                                            thePropValue = instance.getProperty(thePropMeta.getCimName()).getValue();
                                            if (thePropMeta.isCimKey())
                                            {
                                                cellinfo.addKey(
                                                    thePropMeta.getCimName(),
                                                    String.valueOf(thePropValue.getValue()));
                                            }
                                            if (thePropMeta.isPublic() && thePropValue != null)
                                            {
                                                cellinfo.addProperty(thePropMeta.getCimName(), thePropValue.getValue());
                                            }
                                        }
                                    }
                                    cellinfo.setCimInstance(instance);
                                }

                                // set the icon path...
                                cellinfo.setImagePath(
                                    getIconPathName(propMeta,
                                                    (String)realValue),
                                    getIconAltText (propMeta,
                                                    (String)realValue));

                                dataRow.add(cellinfo);
                            }
                            else
                            {
                                dataRow.add(realValue);
                            }
                        }
                    }
                    // Each row holds exactly one entry per vital column, matching columnNames.
                    dataRows.add(dataRow);
                }
            }

            // The model is installed only after every row is built. A CIMException skips this step
            // and is passed to throwError as a console exception translated with the meta
            // provider.
            m_tableModel =
                new DefaultExtendedTableModel(dataRows, columnNames);
            setModel( m_tableModel );
        }
        catch (CIMException cimex)
        {
            SsgLogUtilities.throwError(
                this, "resetTableModel",
                SsgConsoleException.getConsoleException(
                    cimex, m_metaProvider));
        }
        SsgLogUtilities.logExit(this, "resetTableModel", null);
    }


}

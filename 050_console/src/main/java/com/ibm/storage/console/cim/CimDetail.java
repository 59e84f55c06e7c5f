/*
 * Builds a read-only, two-column attribute/value table for one CIM instance, picked by class name
 * and key values. Each constructor stores the class name, keys, metadata provider and locale, then
 * calls refresh, so building the table already queries the CIMOM. refresh stores the client,
 * rebuilds the model through resetTableModel and reapplies the table style. resetTableModel reads
 * the class definition, wraps it in CimClassMeta for ordered property metadata, adds the keys to
 * the object path, reads the instance, and makes one row for each property that is public, not
 * foreign and not derived.
 */
package com.ibm.storage.console.cim;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMValue;
import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.storage.common.meta.client.CIMMetaProvider;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * Extends WTable.
 * Displays a property-value table using information from an instance
 */
public class CimDetail extends WTable
{
	/**
  	 * Instantiate a new WTable for the instance with the given key
  	 */

	public CimDetail( CIMClient cimClient, String classname, String userkeyname, String userkeyvalue, CIMMetaProvider metaprovider, Locale locale ) throws SsgConsoleException {
		super(null, null, 8);
		SsgLogUtilities.logEntry(this, "CimDetail", classname + ":" + userkeyvalue);

		m_cimClassName = classname;
		// The single key becomes one entry in m_cimKeys. resetTableModel later turns each entry
		// into a key on the object path.
		m_cimKeys.setProperty(userkeyname, userkeyvalue);
		m_metaProvider = metaprovider;
  	    m_locale = locale;

  	    refresh(cimClient);

  	    SsgLogUtilities.logExit(this, "CimDetail", null);
	}


	public CimDetail( CIMClient cimClient, String classname, Properties keys, CIMMetaProvider metaprovider, Locale locale ) throws SsgConsoleException {
		super(null, null, 8);
		SsgLogUtilities.logEntry(this, "CimDetail", classname);

		m_cimClassName = classname;
		// putAll copies only the map entries of keys, not its defaults, and later changes to the
		// caller's object are not seen here.
		m_cimKeys.putAll(keys);
		m_metaProvider = metaprovider;
  	    m_locale = locale;

  	    refresh(cimClient);

  	    SsgLogUtilities.logExit(this, "CimDetail", null);		
	}



	/**
	 * Gets locale
	 */
	public Locale getLocale() {
		return m_locale;
	}

    /**
     * returns String value of object
     * @param propMeta CIMMEta object for property type.
     * @param propValue Property value to be formated
     * @return String value of object
     */
    public String getPropertyValue(CimPropertyMeta propMeta, CIMValue propValue) {
        SsgLogUtilities.logEntry(this, "getPropertyValue", String.valueOf(propMeta.getMetaType()));

		// Formatting is left to CimPropertyMeta. resetTableModel turns a null or blank result into
		// "-".
		String retstr = propMeta.getDisplayableValue(propValue);
        SsgLogUtilities.logExit(this, "getPropertyValue", retstr);
        return retstr;
	}


	/**
	 * Destroys this object.
	 */
	public void destroy() {
		SsgLogUtilities.logEntry(this, "destroy", null);
		m_tableModel = null;
		super.destroy();

		SsgLogUtilities.logExit(this, "destroy", null);
	}


    /**
     * Refreshes this control
     */
    public void refresh(CIMClient cimClient) throws SsgConsoleException {
        SsgLogUtilities.logEntry(this, "refresh", null);

		// The client is stored before resetTableModel because that method reads m_cimClient, not
		// the parameter. Calling refresh with another client switches the connection.
		m_cimClient = cimClient;
		resetTableModel();

	    //call default style method to set headerbar, footerbar
	    // altenating row style, highlight etc
	    SsgPsUtilities.setTableStyle(this);
		setSelectionMode(-1);
		setFooterVisible(false);
		setToolbarVisible(false);

        SsgLogUtilities.logExit(this, "refresh", null);
	}

    /**
	 * Reset the table model.
	 * Each row holds an attribute and its value.
     */
    private void resetTableModel() throws SsgConsoleException {
		SsgLogUtilities.logEntry(this, "resetTableModel", null);

		if ( m_tableModel != null ) {
			m_tableModel = null;
		}

		// Without a client no query can run, so the failure is reported through SsgLogUtilities.
		if ( m_cimClient == null ) {
            SsgLogUtilities.throwUnexpectedError(this, "resetTableModel", "The cimom connection was not setup correctly.", null);
		}

		Vector columnNames = new Vector();
		// Both column headers come from the ConsoleResources bundle in the stored locale.
		SsgConsoleResource msgUtil = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources", m_locale);
		columnNames.add(msgUtil.getMessage("CIMWIDGET_DETAIL_HEADER_ATTRIBUTE"));
		columnNames.add(msgUtil.getMessage("CIMWIDGET_DETAIL_HEADER_VALUE"));

		Vector dataRows = new Vector();
        try {
        	// The same path is used twice: first without keys to read the class, then with the
        	// keys added to read the instance. The class must be read before the keys are added.
        	CIMObjectPath clsPath = new CIMObjectPath(m_cimClassName, Console.getCimomManager().getNameSpace());
        	CIMClass cls = m_cimClient.getClass(clsPath, false);
        	// The provider may find no metadata for the class. CimClassMeta then lists every
        	// property of the CIM class instead of the metadata properties.
        	CimClassMeta clsMeta = new CimClassMeta(cls, m_metaProvider.getClassByName(m_cimClassName));
        	clsMeta.setLocale(m_locale);
        	Vector classProperties = clsMeta.getCimProperties();

        	Enumeration keys = m_cimKeys.propertyNames();
        	while(keys.hasMoreElements()) {
        		String prop = (String)keys.nextElement();
        		String value = m_cimKeys.getProperty(prop);
        		// Every key is sent as a string CIMValue, whatever the property's CIM type.
        		clsPath.addKey(prop, new CIMValue(value));
        	}

        	CIMInstance instance = m_cimClient.getInstance(clsPath, false);

        	for (int i=0; i<classProperties.size(); i++) {
        		CimPropertyMeta propMeta = (CimPropertyMeta)classProperties.get(i);
        		// Rows are built only for properties that are public, not foreign and not derived;
        		// all others are skipped.
        		if (!(propMeta.isPublic() && !propMeta.isForeign() && !propMeta.isDerived())) {
        			continue;
        		}

        		Vector dataRow = new Vector();

        		// For column "Attribute"
        		String propName = propMeta.getCimName();
        		String propTitle = propMeta.getDisplayName();
        		String unit = "";
        		// For example, title "Capacity" with unit "GB" becomes "Capacity (GB)". A null or
        		// blank unit leaves the title unchanged.
        		if (propMeta.isUnitDefined()) {
        			unit = propMeta.getUnit();
        			if (unit != null && unit.trim().length()>0) {
        				propTitle = propTitle + " (" + unit + ")";
        			}
        		}
        		dataRow.add(propTitle);

        		// The value is looked up on the instance by the CIM name, not by the display name.
        		CIMValue propValue = instance.getProperty(propName).getValue();

        		// For column "Value"
        		String displayValue = getPropertyValue(propMeta, propValue);
        		if (displayValue==null || displayValue.trim().length()==0) {
        			displayValue = "-";
        		}

        		dataRow.add(displayValue);
        		dataRows.add(dataRow);
        	}


        	// The new model replaces the previous one, so each refresh shows a fresh snapshot.
        	m_tableModel = new DefaultExtendedTableModel(dataRows, columnNames);
    		setModel(m_tableModel);

        } catch (CIMException cimex) {
            // CIM failures are converted into console exceptions, using the metadata provider.
            SsgLogUtilities.throwError(this, "resetTableModel", SsgConsoleException.getConsoleException(cimex, m_metaProvider));
        }

        SsgLogUtilities.logExit(this, "resetTableModel", null);
    }


	private CIMClient m_cimClient = null;
	private CIMMetaProvider m_metaProvider = null;
	private DefaultExtendedTableModel m_tableModel = null;
	private Locale m_locale = null;
	private Properties m_cimKeys = new Properties();
	private String m_cimClassName = null;

}

/*
 * Holds a CIM client and a locale and passes both to each CIM widget it creates: detail views,
 * method and modify dialogs, and tables. A table covers either a whole class or a given query. The
 * factory keeps no record of what it has built. After destroy() the client reference is null, so
 * widgets created later are handed a null client.
 */
package com.ibm.storage.console.cim;

import com.ibm.cim.CIMClient;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.common.meta.client.CIMMetaProvider;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.Locale;

public class CimWidgetFactory
{
	/**
	 * Constructs a <code>CimWidgetFactory</code> object.
	 */
	public CimWidgetFactory(CIMClient cimClient, Locale locale)
	{
		SsgLogUtilities.logEntry(this,"CimWidgetFactory",null);
		m_cimClient = cimClient;
		m_locale = locale;
		SsgLogUtilities.logExit(this,"CimWidgetFactory",null);
	}

	public CIMClient getCimClient()
	{
		return m_cimClient;
	}

	/**
	 * Use the destroy method to clean up any resources being held.
	 */
	public void destroy()
	{
		SsgLogUtilities.logEntry(this,"destroy",null);
		// Clearing the reference only drops the factory's hold on the client; nothing here closes
		// it, so other holders keep using it.
		if (m_cimClient != null) {
			m_cimClient = null;
		}
		SsgLogUtilities.logExit(this,"destroy",null);
	}

	public CimDetail newCimDetailInstance(String classname, String userkeyname, String userkeyvalue, CIMMetaProvider metaprovider) throws SsgConsoleException
	{
		// Each factory method reads the client through getCimClient() and passes the factory's
		// locale last, so all widgets from one factory share the same client and locale.
		return new CimDetail(getCimClient(), classname, userkeyname, userkeyvalue, metaprovider, m_locale);
	}	

	public CimMethodDialog newCimMethodDialogInstance(String classname, String methodname, CIMMetaProvider metaprovider) throws SsgConsoleException
	{
		return new CimMethodDialog(getCimClient(), classname, methodname, metaprovider, m_locale);
	}	

	public CimMethodDialog newCimMethodDialogInstance(String classname, String methodname, ICommandListener commandlistener, CIMMetaProvider metaprovider) throws SsgConsoleException
	{
		return new CimMethodDialog(getCimClient(), classname, methodname, commandlistener, metaprovider, m_locale);
	}	

	public CimModifyDialog newCimModifyDialogInstance(String classname, String userkeyname, String userkeyvalue, ICommandListener commandlistener, CIMMetaProvider metaprovider) throws SsgConsoleException
	{
		return new CimModifyDialog(getCimClient(), classname, userkeyname, userkeyvalue, commandlistener, metaprovider, m_locale);
	}	

	public CimTable newCimTableInstance(String classname, ICommandListener keylistener, int type, CIMMetaProvider metaprovider) throws SsgConsoleException
	{
		return new CimTable(getCimClient(), classname, keylistener, type, metaprovider, m_locale);
	}	

	public CimTable newCimTableInstance(String classname, String query, ICommandListener keylistener, int type, CIMMetaProvider metaprovider) throws SsgConsoleException
	{
		return new CimTable(getCimClient(), classname, query, keylistener, type, metaprovider, m_locale);
	}	

	// Attributes
	private CIMClient m_cimClient = null;
	/**
	 * This default applies only until the constructor runs, because the constructor always
	 * overwrites it, even with null.
	 */
	private Locale m_locale = Locale.getDefault();
}

package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ValueDescriptor;

/**
 * This class is the bean for the DMCIMOMPropertyPanel class.
 */
public class DmCIMOMPropertyBean extends DmPanelBean {

	/**
	 * The UICIMOM object on which this bean operates.
	 */
	private UICIMOM m_uiCimom;
	/**
	 * The IP address property.
	 */
	private String m_sIPAddress;
	/**
	 * The port string corresponding to the port
	 * property of the UICIMOM object.
	 */
	private String m_sPort;
	/**
	 * Namespace property.
	 */
	private String m_sNamespace;
	/**
	 * The level property.
	 */
	private String m_sLevel;
	/**
	 * The protocol property.
	 */
	private String m_sProtocol;
	/**
	 * Used to populate the protocol list!
	 */
	private ValueDescriptor[] m_vdProtocol;
	/**
	 * The user property.
	 */
	private String m_sUser;
	/**
	 * The user's password.
	 */
	private String m_sPassword;
	/**
	 * The name of the icon for the status.
	 */
	private String m_sStatusIcon;
	/**
	 * The status text, i.e. the string that matches what is in the icon.
	 */
	private String m_sStatusText;
	/**
	 * To store the initial simple status text coming from the UICIMOM object
	 */
	private String m_initSimpleStatusText;

	/**
	 * The single constructor allowable for 
	 * DMCIMOMPropertyBean.
	 * @param uiCimom The CIMOM object from which to read.
	 */
	public DmCIMOMPropertyBean (UICIMOM uiCimom) {
		// Only the reference is kept. The other fields stay null until loadFromStore() runs, and
		// modifyUICIMOM() and hasSimpleStatusChanged() dereference them, so loadFromStore() must
		// come first.
		m_uiCimom = uiCimom;
	}

	/**
	 * Returns the DMCapabilities.
	 * @return The Capabilities of this Bean. 
	 * This will always be null in aui Beans!
	 */
	public Capabilities getCapabilities () {
		return null;
	}

	/**
	 * Sets the IP address instance variable inside
	 * the bean to a specified value. The actual
	 * UICIMOM is not modified!
	 * @param ip The IP address to be set or modified.
	 * @throws IllegalUserDataException If the IP address is
	 * illegal.
	 */
	public void setIPAddress (String ip)
	throws IllegalUserDataException {
		m_sIPAddress = ip;
	}

	/**
	 * This is a getter method that returns the 
	 * ip address of the bean's UICIMOM object
	 * @return The IP String property of the object.
	 */
	public String getIPAddress () {
		return m_sIPAddress;
	}

	/**
	 * This is a static method for converting a String to its
	 * integer value.Useful when getting the port number from an editable table
	 * @param thisObj The object for tracing purposes.
	 * @param sPort The string representing the integer.
	 * @return The integer value.
	 * @throws DMConsoleException If the String&apos;s value is
	 * an invalid port number.
	 */
	public static int getIntPort (Object thisObj, String sPort)
	throws DMConsoleException {
		DMDefaultLogger.logEntry(thisObj, "getIntPort");
		// The -1 is never returned, because a parse failure throws. Only the format is checked:
		// "8080" gives 8080, while "abc", "" or null throw.
		int port = -1;
		try {
			port = Integer.parseInt(sPort);
		} catch (NumberFormatException nfe) {
			// The NumberFormatException is not kept as the cause; callers get only the message
			// key.
			throw new DMConsoleException("INVALID_PORT_ENTERED");
		}
		DMDefaultLogger.logExit(thisObj, "getIntPort");
		return port;
	}


	/**
	 * Used to find out if this bean is different from the UICIMOM 
	 * that it represents.
	 * @return true If it is different,
	 */
	public boolean isDirty () {
		DMDefaultLogger.logEntry(this, "isDirty");
		// Only the five properties that modifyUICIMOM() copies are compared, so a dirty bean
		// always has something to store. The UICIMOM's values must be non-null, since equals() is
		// called on them.
		boolean isDirty = false;
		//IP address and port are not compared
		if (!m_uiCimom.getLevel().equals(getLevel()) ||
			!m_uiCimom.getNamespace().equals(getNamespace()) ||
			!m_uiCimom.getProtocol().equals(getProtocol()) ||
			!m_uiCimom.getUser().equals(getUser()) ||
			!m_uiCimom.getPassword().equals(getPassword())) {
			isDirty = true;
		}
		DMDefaultLogger.logExit(this, "isDirty");
		return isDirty;
	}

	/**
	 * Sets the level instance variable inside
	 * the bean to a specified value. The actual
	 * UICIMOM is not modified!
	 * @param level The level to be set or modified.
	 * @throws IllegalUserDataException If the level is
	 * illegal.
	 */
	public void setLevel (String level)
	throws IllegalUserDataException {
		m_sLevel = level;
	}

	/**
	 * This is a getter method that returns the 
	 * level of the bean's UICIMOM object
	 * @return The level String property of the object.
	 */
	public String getLevel () {
		return m_sLevel;
	}

	/**
	 * Sets the namespace instance variable inside
	 * the bean to a specified value. The actual
	 * UICIMOM is not modified!
	 * @param ns The namespace to be set or modified.
	 * @throws IllegalUserDataException If the namespace is
	 * illegal.
	 */
	public void setNamespace (String ns)
	throws IllegalUserDataException {
		m_sNamespace = ns;
	}

	/**
	 * This is a getter method that returns the 
	 * namespace of the bean's UICIMOM object
	 * @return The namespace String property of the object.
	 */
	public String getNamespace () {
		return m_sNamespace;
	}

	/**
	 * Sets the password instance variable inside
	 * the bean to a specified value. The actual
	 * UICIMOM is not modified!
	 * @param password The password to be set or modified.
	 * @throws IllegalUserDataException If the password is
	 * illegal.
	 */
	public void setPassword (String password)
	throws IllegalUserDataException {
		m_sPassword = password;
	}

	/**
	 * This is a getter method that returns the 
	 * password of the bean's UICIMOM object
	 * @return The password String property of the object.
	 */
	public String getPassword () {
		return m_sPassword;
	}

	/**
	 * Sets the port instance variable inside
	 * the bean to a specified value. The actual
	 * UICIMOM is not modified!
	 * @param port The port to be set or modified.
	 * @throws IllegalUserDataException If the port is
	 * illegal.
	 */
	public void setPort (String port)
	throws IllegalUserDataException {
		m_sPort = port;
	}

	public String getPort () {
		return m_sPort;
	}

	/**
	 * Sets the protocol instance variable inside
	 * the bean to a specified value. The actual
	 * UICIMOM is not modified!
	 * @param protocol The protocol to be set or modified.
	 * @throws IllegalUserDataException If the protocol is
	 * illegal.
	 */
	public void setProtocol (String protocol)
	throws IllegalUserDataException {
		m_sProtocol = protocol;
	}

	/**
	 * This is a getter method that returns the 
	 * protocol of the bean's UICIMOM object
	 * @return The protocol String property of the object.
	 */
	public String getProtocol () {
		return m_sProtocol;
	}

	/**
	 * Return the protocol list.
	 * @return The protocol list.
	 */
	public ValueDescriptor[] getProtocolList () {
		return m_vdProtocol;
	}

	public String getStatusIcon () {
		return m_sStatusIcon;
	}

	/**
	 * Sets the status text instance variable inside
	 * the bean to a specified value. The actual
	 * UICIMOM is not modified!
	 * @param statusText The text to be set or modified.
	 * @throws IllegalUserDataException If the text is
	 * illegal.
	 */
	public void setStatusText (String statusText)
	throws IllegalUserDataException {
		m_sStatusText = statusText;
	}

	/**
	 * Returns the status text.
	 * @return The text.
	 */
	public String getStatusText () {
		return m_sStatusText;
	}

	/**
	 * This is a getter method that returns the 
	 * UICIMOM object of the bean.
	 * @return The UICIMOM object of the bean.
	 */
	public UICIMOM getUICIMOM () {
		return m_uiCimom;
	}

	
	/**
	 * Sets the user instance variable inside
	 * the bean to a specified value. The actual
	 * UICIMOM is not modified!
	 * @param user The user to be set or modified.
	 * @throws IllegalUserDataException If the user is
	 * illegal.
	 */
	public void setUser (String user)
	throws IllegalUserDataException {
		m_sUser = user;
	}

	/**
	 * This is a getter method that returns the 
	 * user of the bean's UICIMOM object
	 * @return The user String property of the object.
	 */
	public String getUser () {
		return m_sUser;
	}

	/**
	 * Checks to see if the simple status value has changed.
	 * @return true If it has changed.
	 */
	public boolean hasSimpleStatusChanged() {
		// The snapshot from loadFromStore() is compared with the held UICIMOM. This is true after
		// a test on the unchanged original, or after a store replaced the held object. A test on a
		// dirty clone does not change it.
		return !m_initSimpleStatusText.equals(getUICIMOM().getLastStatusSimpleText());
	}

	/**
	 * Does nothing.
	 */
	public void load () {
	}

	/**
	 * This method sets the intantiation variables to their
	 * values in the UICIMOM object so they can be used in the
	 * UI.
	 * @throws ConsoleException If something goes wrong.
	 */
	public void loadFromStore ()
	throws ConsoleException {
		DMDefaultLogger.logEntry(this, "loadFromStore");
		m_sIPAddress = m_uiCimom.getIPAddress();
		// The port is kept as text for the editable field, so 5988 becomes "5988". It is never
		// written back by modifyUICIMOM().
		m_sPort = String.valueOf( m_uiCimom.getPort() );
		m_sNamespace = m_uiCimom.getNamespace();
		m_sLevel = m_uiCimom.getLevel();
		m_sProtocol = m_uiCimom.getProtocol();
		// This is always a new zero-length array, so getProtocolList() never returns null after
		// loading.
		m_vdProtocol = new ValueDescriptor[ 0 ];
		m_sUser = m_uiCimom.getUser();
		m_sPassword = m_uiCimom.getPassword();
		m_sStatusIcon = m_uiCimom.getLastStatusIcon();
		m_sStatusText = m_uiCimom.getLastStatusText();
		// This is the baseline that tells the panel whether the list row must be refreshed on
		// close.
		m_initSimpleStatusText = m_uiCimom.getLastStatusSimpleText();
		DMDefaultLogger.logExit(this, "loadFromStore");
	}

	/**
	 * Accepts a UICIMOM object and sets its values equal to the objects
	 * instance variables.
	 * @param uiCimom The UICIMOM to modify.
	 * @throws DMConsoleException If something goes wrong.
	 */
	public void modifyUICIMOM (UICIMOM uiCimom)
	throws DMConsoleException {
		DMDefaultLogger.logEntry(this, "modifyUICIMOM");
		// A setter is called only when the value differs, so unchanged properties are left alone.
		// Level, namespace and protocol call equals() on the bean's values. User and password call
		// it on the target's values, so those sides must be non-null.
		if (!getLevel().equals(uiCimom.getLevel()))
			uiCimom.setLevel(getLevel());
		if (!getNamespace().equals(uiCimom.getNamespace()))
			uiCimom.setNamespace( getNamespace());
		if (!getProtocol().equals(uiCimom.getProtocol()))
			uiCimom.setProtocol(getProtocol());
		if (!uiCimom.getUser().equals(getUser()))
			uiCimom.setUser(getUser());
		if (!uiCimom.getPassword().equals(getPassword()))
			uiCimom.setPassword(getPassword());
		DMDefaultLogger.logExit(this, "modifyUICIMOM");
	}

	/**
	 * Does nothing.
	 */
	public void save () {
	}

	/**
	 * Only logs; the changes are stored by
	 * storeChangesToModifiableProperties().
	 * @throws DMConsoleException If something goes wrong with instantiation.
	 */
	public void saveToStore ()
	throws DMConsoleException {
		DMDefaultLogger.logEntryExit(this, "saveToStore");
	}

	/**
	 * Stores changes only to the modifiable properties of the 
	 * UICIMOM being used by this bean and returns that UICIMOM being used by
	 * this bean -- not a clone!
     * @return the new or modified UICIMOM object -- not a clone!
     * @throws DMConsoleException If something goes wrong with UICIMOM
     * storage.
     */
	public UICIMOM storeChangesToModifiableProperties ()
	throws DMConsoleException {
		DMDefaultLogger.logEntry(this, "storeChangesToModifiableProperties");

		//work on a clone so the original stays intact in case of an exception
		UICIMOM clone = (UICIMOM) m_uiCimom.clone();
		// Edits go to the clone only. If storeModifications() throws, m_uiCimom keeps the loaded
		// values and isDirty() stays true, so the user can retry.
		modifyUICIMOM( clone);
		try {
			clone.storeModifications();
		} catch (DMConsoleException dmce) {
			//pass the exception along
			throw dmce;
		}

		// The clone replaces the held object only after a successful store. From then on
		// getUICIMOM() returns a different instance from the one given to the constructor.
		m_uiCimom = clone;
		DMDefaultLogger.logExit(this, "storeChangesToModifiableProperties");
		return m_uiCimom;
	}

	/**
	 * Tests the connection to the UICIMOM. If the UI&apos;s
	 * parameters differ from those of the UICIMOM, a clone
	 * of the UICIMOM with the UI&apos;s parameters is tested
	 * instead, so the original is not modified.
	 * @return true If the UICIMOM is reachable or 
	 * false if it is not.
	 * @throws DMConsoleException If the UICIMOM is
	 * uncontactable.
	 */
	public boolean testConnection ()
	throws DMConsoleException {
		DMDefaultLogger.logEntry(this, "testConnection");
		DMConsoleException ce = null;
		// With no pending edits the original itself is tested, so its status text may change and
		// hasSimpleStatusChanged() will see it.
		UICIMOM cimomToUse = m_uiCimom;
		//use a modified clone if changes were made, so that properties
		//which are not yet stored do not end up in the original UICIMOM
		if (isDirty()) {
			cimomToUse = (UICIMOM) m_uiCimom.clone();
			modifyUICIMOM( cimomToUse);
		}
		boolean ret = false;
		// If the test throws, the finally block still copies the status, so the panel can show the
		// failure icon and text.
		try {
			ret = cimomToUse.testConnection();
		} catch (DMConsoleException dmce) {
			//pass the exception along
			throw dmce;
		} finally {
			//set the GUI properties to the status properties of
			//the (clone) of the UICIMOM
			m_sStatusIcon = cimomToUse.getLastStatusIcon();
			m_sStatusText = cimomToUse.getLastStatusText();
		}
		DMDefaultLogger.logExit(this, "testConnection");
		return ret;
	}

	/**
	 * Does nothing.
	 * @throws IllegalUserDataException If parameters
	 * entered are illegal.
	 */
	public void verifyChanges ()
	throws IllegalUserDataException {
	}

}

package com.ibm.storage.csm.system;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class implements the functionality to create, query and dissect a command for
 * the Copy Services Manager.  All of the information required for operation of
 * a command is carried in this object, all of the Command Classes can read/write 
 * information from/to this type of object.
 *
 */
public class CGCmd implements Serializable {
	
	/**
	 * name of this command
	 */
	private String m_CommandName = "";
	
	/**
	 * optional parameters for this command
	 */
	private Properties m_CommandParameters = null;
	
	/**
	 * constructor with required arguments
	 * 
	 * @param name name of the command
	 * @param params optional parameters for the command
	 */
	public CGCmd(String name, Properties params) {
		m_CommandName = name;
		// The map is kept by reference, so later changes by the caller show up here.
		m_CommandParameters = params;
	}
	
	/**
	 * returns the defined name for the command
	 * @return unique name for the command
	 */
	public String getCommandName() {
		return m_CommandName;
	}
	
	/**
	 * returns the parameters for the command
	 * @return parameters for the command
	 */
	public Properties getCommandParameters() {
		return m_CommandParameters;
	}
	
	/**
	 * returns the entry associated with the specified Property
	 * @param propname name of the Property
	 * @return value of the Property or null if it does not exist
	 */
	public String getCommandParameter(String propname) {
		// A null map or null name yields null rather than an exception. Properties is a Hashtable,
		// so looking up a null key would throw. Values from the defaults of the Properties are
		// also found here.
		if ((m_CommandParameters != null) && (propname != null))
			return m_CommandParameters.getProperty(propname);
		else
			return null;
	}
	
	
	/**
	 * returns a string representation of the command and parameters
	 * @return string representing the command
	 */
	public String toString() {
		StringBuffer tmp = new StringBuffer();
		tmp.append("Command: ");
		tmp.append(m_CommandName);
		tmp.append(", ");
		tmp.append("Parameters: ");
		if (m_CommandParameters != null) {
			// keys() lists only entries stored directly, not inherited defaults, in no fixed
			// order. A non-String key put into the map would fail the cast below.
			Enumeration e = m_CommandParameters.keys();
			while(e.hasMoreElements()) {
				String name = (String)e.nextElement();
				tmp.append(name);
				tmp.append(" ");
				tmp.append(m_CommandParameters.getProperty(name));
				tmp.append(", ");
			}
		}
		// A trailing ", " is left after each parameter. For example, "Command: copy, Parameters:
		// src A, ". With no parameters it ends at "Parameters: ".
		return tmp.toString();
	
	}
}

package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ValueDescriptor;

/**
 * Bean for the panel that adds a CIM agent to the device manager: the address, port, namespace,
 * protocol and user the agent is reached with. saveToStore creates the agent in the repository.
 */
public class DmCIMOMCreateBean extends DmPanelBean {

	private String m_sIPAddress = "";
	private String m_sPort = "";
	private String m_sNamespace = "";
	private String m_sProtocol = "";
	private ValueDescriptor[] m_vdProtocol = new ValueDescriptor[0];
	private String m_sUser = "";
	private String m_sPassword = "";

	/**
	 * This will always be null in aui Beans!
	 */
	public Capabilities getCapabilities () {
		return null;
	}

	public void setIPAddress (String ip) throws IllegalUserDataException {
		m_sIPAddress = ip;
	}
	public String getIPAddress () {
		return m_sIPAddress;
	}

	public void setPort (String port) throws IllegalUserDataException {
		m_sPort = port;
	}
	public String getPort () {
		return m_sPort;
	}

	public void setNamespace (String ns) throws IllegalUserDataException {
		m_sNamespace = ns;
	}
	public String getNamespace () {
		return m_sNamespace;
	}

	public void setProtocol (String protocol) throws IllegalUserDataException {
		m_sProtocol = protocol;
	}
	public String getProtocol () {
		return m_sProtocol;
	}
	public ValueDescriptor[] getProtocolList () {
		return m_vdProtocol;
	}

	public void setUser (String user) throws IllegalUserDataException {
		m_sUser = user;
	}
	public String getUser () {
		return m_sUser;
	}

	public void setPassword (String password) throws IllegalUserDataException {
		m_sPassword = password;
	}
	public String getPassword () {
		return m_sPassword;
	}

	public void load () {
	}

	public void loadFromStore () throws ConsoleException {
	}

	public void save () {
	}

	/**
	 * Creates the agent from the entered values.
	 * @throws ConsoleException If the port is not a number or the repository refuses the agent.
	 */
	public void saveToStore () throws ConsoleException {
		DMDefaultLogger.logEntry(this, "saveToStore");
		int port = DmCIMOMPropertyBean.getIntPort(this, m_sPort);
		UICIMOM cimom = new UICIMOM(m_sIPAddress, m_sNamespace, port, m_sUser, m_sPassword, m_sProtocol);
		cimom.create();
		DMDefaultLogger.logExit(this, "saveToStore");
	}

	public void verifyChanges () throws IllegalUserDataException {
	}
}

package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NISyslogServer;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISyslogServerID;

import java.util.Vector;

/**
 * Implementation of {@link NISyslogServer}  
 *
 */
public class NISyslogServerImpl extends NIAbstractResourceImpl implements NISyslogServer {
	
	private static final long serialVersionUID = 1L;
	private NISyslogServerID syslogServerID; 
	private String ip;
	private int port;
	private int state;
	private int type;
	private int hmcId;
	private int accessState;
	private int protocol;
	
	/**
	 * Holds the names of the recorded setter calls in call order, with duplicates kept.
	 */
	private Vector<String> actions = new Vector<String>();

	
	/**
	 * Constructor for creating a NISyslogServerImpl resource object.
	 * 
	 * @param id The resource ID of this resource object. Must be unique among all NorthInterface resources.
	 */
	public NISyslogServerImpl(NISyslogServerID id) {
		this.syslogServerID = id;
		// 514 is the standard syslog port. Going through setType records "setType", so this
		// constructor starts with one action while the others start with none.
		this.port = 514;
		this.setType(0);
		this.accessState = 2;
		this.protocol = 0;
	}
	
	/**
	 * @param id the resource ID
	 * @param ip ip address. IPv6 or IPv4.
	 * @param port port number
	 * @param state enabled or not <br>
	 * can be set by: <br>{@link NISyslogServer#STATE_UNKNOWN}<br>
	 * {@link NISyslogServer#STATE_ON}<br>
	 * {@link NISyslogServer#STATE_OFF}<br>
	 * {@link NISyslogServer#STATE_DELETED}
	 * 
	 */
	public NISyslogServerImpl(NISyslogServerID id, String ip, int port,int state, int hmcId, int type ) {
		// Fields are assigned directly, so nothing is recorded in actions and accessState starts
		// at 2.
		this.syslogServerID = id;
		this.ip = ip;
		this.port = port;
		this.state = state;
		this.hmcId = hmcId;
		this.type = type;
		this.accessState = 2;
		this.protocol = 0;
	}
	
	/**
	 * @param sysLogName Syslog name
	 * @param ip ip address. IPv6 or IPv4.
	 * @param port port number
	 * @param state Syslog state 
	 * can be set by: <br>{@link NISyslogServer#STATE_UNKNOWN}<br>
	 * {@link NISyslogServer#STATE_ON}<br>
	 * {@link NISyslogServer#STATE_OFF}<br>
	 * {@link NISyslogServer#STATE_DELETED}
	 * @param hmcId HMC ID
	 * @param type Syslog type can be set by: <br>{@link NISyslogServer#TYPE_CONSOLE}<br>{@link NISyslogServer#TYPE_CONNECTIONS}<br>{@link NISyslogServer#TYPE_ERRORBUF}
	 */
	public NISyslogServerImpl(String sysLogName, String ip, int port,int state, int hmcId, int type ) {
		this(new NISyslogServerID(sysLogName), ip, port, state, hmcId, type);
	}
	
	/**
	 * @param id the resource ID
	 * @param ip ip address. IPv6 or IPv4.
	 * @param port port number
	 * @param state enabled or not <br>
	 * can be set by: <br>{@link NISyslogServer#STATE_UNKNOWN}<br>
	 * {@link NISyslogServer#STATE_ON}<br>
	 * {@link NISyslogServer#STATE_OFF}<br>
	 * {@link NISyslogServer#STATE_DELETED}
	 * @param hmcId hmc number
	 * @param type can be set by: <br>{@link NISyslogServer#TYPE_CONSOLE}<br>{@link NISyslogServer#TYPE_CONNECTIONS}<br>{@link NISyslogServer#TYPE_ERRORBUF}
	 * @param protocol protocol number
	 * 
	 */
	public NISyslogServerImpl(NISyslogServerID id, String ip, int port,int state, int hmcId, int type, int protocol ) {
		this.syslogServerID = id;
		this.ip = ip;
		this.port = port;
		this.state = state;
		this.hmcId = hmcId;
		this.type = type;
		this.accessState = 2;
		this.protocol = protocol;
	}
	
	/**
	 * @param sysLogName Syslog name
	 * @param ip ip address. IPv6 or IPv4.
	 * @param port port number
	 * @param state Syslog state 
	 * can be set by: <br>{@link NISyslogServer#STATE_UNKNOWN}<br>
	 * {@link NISyslogServer#STATE_ON}<br>
	 * {@link NISyslogServer#STATE_OFF}<br>
	 * {@link NISyslogServer#STATE_DELETED}
	 * @param hmcId HMC ID
	 * @param type can be set by: <br>{@link NISyslogServer#TYPE_CONSOLE}<br>{@link NISyslogServer#TYPE_CONNECTIONS}<br>{@link NISyslogServer#TYPE_ERRORBUF}
	 * @param protocol protocol number
	 */
	public NISyslogServerImpl(String sysLogName, String ip, int port,int state, int hmcId, int type, int protocol) {
		this(new NISyslogServerID(sysLogName), ip, port, state, hmcId, type, protocol);
	}
	
	
	/**
	 * Getter for ip
	 *@return ip address. IPv6 or IPv4. 
	 *
	 */
	public String getIP() {
		return this.ip;
	}
	
	/**
	 * Setter of ip address
	 */
	public void setIp(String ip) {
		this.ip = ip;
		// Records "setIP", not the method's own name, and anything matching on action names has to
		// use this spelling.
		this.actions.add("setIP");

	}
	
	/**
	 * Getter for port number
	 *@return port number
	 */
	public int getPort() {
		return this.port;
	}

	/**
	 * Setter for port number
	 */
	public void setPort(int port) {
		this.port = port;
		this.actions.add("setPort");
	}
	
	/**
	 * Getter for the state of the syslog server
	 * @return	the state of the syslog server is retained as: <br>
	 * {@link NISyslogServer#STATE_UNKNOWN}<br>
	 * {@link NISyslogServer#STATE_ON}<br>
	 * {@link NISyslogServer#STATE_OFF}<br>
	 * {@link NISyslogServer#STATE_DELETED}
	 * 
	 */
	public int getState() {
		return this.state;
	}

	/**
	 * Setter for the state of the syslog server
	 */
	public void setState(int state) {
		this.state = state;
		this.actions.add("setState");
	}
	
	/**
	 * Getter for reach state of the syslog server
	 * @return the state of the syslog is retained as:<br>
	 * {@link NISyslogServer#NAME_SERVER_GOOD}<br>
	 * {@link NISyslogServer#NAME_SERVER_BAD_NAME}<br>
	 * {@link NISyslogServer#NAME_SERVER_NO_RESPONSE}
	 * 
	 */
	public int getAccessState() {
		return this.accessState;
	}

	/**
	 * Setter for the reach state of the syslog server
	 */
	public void setAccessState(int accessState) {
		this.accessState = accessState;
		actions.add("setAccessState");
	}
	
	/**
	 * Getter for hmc id
	 * 
	 */
	public int getHMC() {
		return this.hmcId;
	}

	/**
	 * Setter for hmc id
	 */
	public void setHMC(int hmcId) {
		// Unlike the other setters, this one records no action.
		this.hmcId = hmcId;
	}
	
	/**
	 * 
	 * @return the ID of the resource
	 */
	public NIResourceID getID() {
		return this.syslogServerID;
	}

	/**
	 * Getter for the type of the syslog support
	 * 
	 */
	public int getType() {
		return this.type;
	}

	/**
	 * Setter for the type of the syslog support
	 */
	public void setType(int type) {
		this.type = type;
		this.actions.add("setType");
	}
	
	public void setProtocol(int protocol) {
		// No action is recorded, so a protocol change does not appear in actions.
		this.protocol = protocol;
	}
	public int getProtocol() {
		return protocol;
	}

	/**
	 * @return the actions
	 */
	public Vector<String> getActions() {
		// Returns the live vector, so changes made by the caller affect this object's recorded
		// actions.
		return actions;
	}

	/**
	 * @param actions the actions to set
	 */
	public void setActions(Vector<String> actions) {
		// A null vector is tolerated only by getActionsInString. Any later recording setter,
		// clearActions or copyActions would throw NullPointerException.
		this.actions = actions;
	}
	
	public void clearActions(){
		actions.clear();
	}
	
	public void copyActions(NISyslogServerImpl from){
		// Appends to the existing list without removing duplicates. from must not be null.
		actions.addAll(from.getActions());
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer("NISyslogServerImpl[");
		// Needs a non-null syslogServerID. accessState and protocol are not printed.
		sb.append("name = " + this.syslogServerID.getServerName() + ", ");
		sb.append("address = " + this.ip + ", ");
		sb.append("port = " + this.port + ", ");
		sb.append("state = " + this.state + ", ");
		sb.append("type = " + this.type + ", ");
		sb.append("hmcId = " + this.hmcId + ", ");
		sb.append("actions = " + getActionsInString() + "] ");
		return sb.toString();
	}

	/**
	 * @return the actions in string
	 */
	public String getActionsInString() {
		
		// Example: actions setIP then setPort give "[setIP,setPort,]" with a trailing comma. Both
		// empty and null give "[]".
		if(this.actions != null){
			StringBuffer sb = new StringBuffer("[");
			for(String action : actions){
				sb.append(action);
				sb.append(",");
			}
			sb.append("]");
			return sb.toString();
		}
		
		return "[]";
	}
	
}

package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterEssNodeData;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * Represents an ESS entry in the network. An ESS entry is a single ESS member
 * of the network. An ESS entry will have an ESS ID, Management Node ID, 
 * two ESS node IP addresses, and the security login information. Any of the 
 * IP addresses could be null.
 */
public class NIESSDomainElementImpl extends NIAbstractResourceImpl 
    implements NIESSDomainElement, Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * ESS ID
	 */
	private NIESSID ess;
	
	/**
	 * IP identifying the ESS0 CEC
	 */
	private InetAddress leftNode;
	
	/**
	 * IP identifying the ESS1 CEC
	 */
	private InetAddress rightNode;
	
	/**
	 * Login information
	 */
	private NIAuthenticationInfo login;
	
	/**
	 * Management Node ID
	 */
	private String mn;
	
	/**
	 * Connection status for CEC Process on Left (ESS0) node
	 */
	private int leftConnectionStatus;
	
	/**
	 * Connection status for CEC Process on Right (ESS1) node
	 */
	private int rightConnectionStatus;

	/**
	 * The Ess Node 0 To ESS Management Server connection security
	 */
	private boolean leftSecure;

	/**
	 * The Ess Node 1 To ESS Management Server connection security
	 */
	private boolean rightSecure;

	/**
	 *  constructor for the <code>NIESSDomainElementImpl</code> class
	 * 
	 * @param ess the ESS ID for this entry
	 * @param leftNode the IP address of the ESS0 CEC (might be <code>null</code>)
	 * @param rightNode the IP address of the ESS1 CEC (might be <code>null</code>)
	 * @param login the login credentials for this entry
	 */
	public NIESSDomainElementImpl(NIESSID ess, InetAddress leftNode, InetAddress rightNode, NIAuthenticationInfo login) {
		// The connection statuses start at 0 and both secure flags start false.
		this.ess = ess;
		this.leftNode = leftNode;
		this.rightNode = rightNode;
		this.login = login;
		mn = null;
	}
	
	/**
	 *  constructor for the <code>NIESSDomainElementImpl</code> class
	 * 
	 * @param nodeName MGMTDOMAIN String to decode
	 * @param leftNode the IP address of the ESS0 CEC (might be <code>null</code>)
	 * @param rightNode the IP address of the ESS1 CEC (might be <code>null</code>)
	 * @param leftConnectionStatus the connection status of ESS0 CEC
	 * @param rightConnectionStatus the connection status of ESS1 CEC
	 * @param leftSecure the connection security of ESS0 CEC
	 * @param rightSecure the connection security of ESS1 CEC
	 */
	public NIESSDomainElementImpl(String nodeName, 
								  InetAddress leftNode, 
								  InetAddress rightNode, 
								  int leftConnectionStatus, 
								  int rightConnectionStatus,
								  boolean leftSecure,
								  boolean rightSecure) {
		// The name "HMC" goes to mn and leaves ess null. Any other name is turned into an NIESSID,
		// and a null name throws. login stays null.
		if (nodeName.equals("HMC")) {
			this.mn = nodeName;
		} else {
			this.ess = new NIESSID(nodeName);
		}
		this.leftNode = leftNode;
		this.rightNode = rightNode;
		this.leftSecure = leftSecure;
		this.rightSecure = rightSecure;
		this.leftConnectionStatus = leftConnectionStatus;
		this.rightConnectionStatus = rightConnectionStatus;
		
	}
	
	/**
	 *  constructor for the <code>NIESSDomainElementImpl</code> class
	 * 
	 * @param node NIMessageRouterEssNodeData to pull information from
	 */
	public NIESSDomainElementImpl(NIMessageRouterEssNodeData node) {
		ess = null;
		// For an "HMC" group, mn comes from the server name, not the group ID. Connection statuses
		// and secure flags keep their defaults.
		if (!node.getDomainGroupID().equals("HMC")) {
			this.ess = new NIESSID(node.getDomainGroupID());
		} else {
			mn = node.getEssServerName();
		}
		leftNode = node.getPrimaryIP();
		rightNode = node.getSecondaryIP();
		login = null;
	}

	/**
	 *  constructor for the <code>NIESSDomainElementImpl</code> class
	 * 
	 * @param ess the ESS ID for this entry
	 */
	public NIESSDomainElementImpl(NIESSID ess) {
		// Only the ESS ID is set. Nodes, login and mn are null, statuses are 0, and the flags are
		// false.
		this.ess = ess;
		leftNode = null;
		rightNode = null;
		login = null;
		mn = null;
	}

	/**
	 * getter for ESS ID
	 * 
	 * @return <code>NIESSID</code>
	 */
	@Override
	public NIESSID getESS() {
		return ess;
	}

	/**
	 * getter for ESS0 CEC IP address (might be <code>null</code>)
	 * 
	 * @return <code>InetAddress</code>
	 */
	@Override
	public InetAddress getLeftNode() {
		return leftNode;
	}

	/**
	 * getter for the login information
	 * 
	 * @return <code>NIAuthenticationInfo</code>
	 */
	@Override
	public NIAuthenticationInfo getLogin() {
		return login;
	}

	/**
	 * getter for ESS1 CEC IP address (might be <code>null</code>)
	 * 
	 * @return <code>InetAddress</code>
	 */
	@Override
	public InetAddress getRightNode() {
		return rightNode;
	}
	
	/**
	 * getter for Management Node ID
	 * 
	 * @return String
	 */
	public String getMN() {
		return mn;
	}

	/**
	 * getter for ESS0 CEC connection security
	 * 
	 * @return <code>boolean</code>
	 */
	@Override
	public boolean isLeftSecure() {
		return leftSecure;
	}

	/**
	 * getter for ESS1 CEC connection security
	 * 
	 * @return <code>boolean</code>
	 */
	@Override
	public boolean isRightSecure() {
		return rightSecure;
	}

	/**
	 * getter for ESS1 CEC Connection Status
	 * 
	 * @return <code>int</code>
	 */
	@Override
	public int getRightConnectionStatus() {
		return rightConnectionStatus;
	}

	/**
	 * getter for ESS0 CEC Connection Status
	 * 
	 * @return <code>int</code>
	 */
	@Override
	public int getLeftConnectionStatus() {
		return leftConnectionStatus;
	}

	/**
	 * Query method to get the network ID for this object 
	 * 
	 * @return always <code>null</code>
	 */
	@Override
	public NIResourceID getID() {
		// This always returns null, so elements cannot be told apart by ID. equals compares
		// attributes instead.
		return null;
	}

	/**
    * Update the IP address value for the ESS0 CEC.
    * 
    * @param address the new IP address
	 */
	public void setLeftNode(InetAddress address) {
		leftNode = address;
	}

	/**
    * Update the login information.
    * 
    * @param info the new login information.
	 */
	public void setLogin(NIAuthenticationInfo info) {
		login = info;
	}
	
	/**
	 * Update the ESS1 CEC IP address 
	 * @param address
	 */
	public void setRightNode(InetAddress address) {
		rightNode = address;
	}
	
	/**
	 * Converts the object to a <code>String</code>
	 * @return the <code>String</code> representation of this object
	 */
	@Override
	public String toString() {
		// mn and login are not included in this text.
		String buffer = new String("");
		buffer = buffer + "essID=" + this.ess;
		buffer = buffer + " node0=" + leftNode;
        buffer = buffer + " node1=" + rightNode;
		buffer = buffer + " LSecured:" + this.leftSecure;
		buffer = buffer + " RSecured:" + this.rightSecure;
		buffer = buffer + " LConnectStatus:" + this.leftConnectionStatus;
		buffer = buffer + " RightConnectStatus:" + this.rightConnectionStatus;
		return buffer;
	}
	
	/**
	 * Overide the equals method inherited from <code>Object</code>
	 * 
	 * @param o The object we are compairing with
	 * @return true if the ESS ID, node addresses and Management Node ID of the
	 *         object being compared are equal to those of this object
	 * @see java.lang.Object#equals(Object)
	 */
	@Override
	public boolean equals(Object o) {
		// Only the ESS ID, both node addresses and mn are compared. Login, connection statuses and
		// secure flags do not affect equality.
		boolean rc = true;
		
		if ((o == null) || (!(o instanceof NIESSDomainElementImpl))) {
			rc = false;
		} else {
			NIESSDomainElementImpl de = (NIESSDomainElementImpl) o;
			
			// if a value of an attribute is null it is only 
			// equal if the both attributes are null
			rc = (((this.ess == null && de.getESS() == null) || (this.ess != null && this.ess.equals(de.getESS()))) &&
			      ((this.leftNode == null && de.getLeftNode() == null) || (this.leftNode != null && this.leftNode.equals(de.getLeftNode()))) &&
				  ((this.rightNode == null && de.getRightNode() == null) || (this.rightNode != null && this.rightNode.equals(de.getRightNode()))) &&
				  ((this.mn == null && de.getMN() == null) || (this.mn != null && this.mn.equals(de.getMN()))));
		}
		return rc;
	}
	
	/**
	 * Creates a NIRoutingTableEntry from an NIESSDomainElementImpl.
	 * 
	 * @param left true if require the ESS0 cluster member, false otherwise
	 * @return NIRoutingTableEntry
	 */
	public NIRoutingTableEntry toRoutingEntry(boolean left) {
		// The cluster digit is appended to the ESS ID string to form the entry name. An element
		// with a null ESS ID, such as an HMC entry, throws below.
		String cluster = (left) ? "0" : "1";
		InetAddress ip = (left) ? this.getLeftNode() : this.getRightNode();
		int port = NIMessageRouterMetaData.getEssServerPort(); 
		// With a base port of 1000 and the debug property set, HMC1 gives 2000 for the left node
		// and 2100 for the right. Other servers give 1900 and 2000. Without the property both
		// nodes use 1000.
		int offset = 0;
		// Port offsets are applied only when the debug file property is set.
		if (System.getProperty("essni.debug.file") != null) {
			if (NIMessageRouterMetaData.getEssServerName().equals("HMC1")) {
				offset = (left) ? 1000 : 1100;
			} else {
				offset = (left) ? 900 : 1000;
			}
		}
		// The same address and port are passed for both address and port slots of the entry.
		return new NIRoutingTableEntry(this.getESS().toString() + cluster, 
									   ip,
									   ip,
									   port + offset,
									   port + offset,
									   this.getESS().toString());
	}
	
	
	/**
	 * clone this object
	 */
	public NIESSDomainElementImpl cloneMe() {
		// The copy is built through the String constructor, so login is not carried over and the
		// ESS ID is rebuilt from its string form. In the non-null branch mn is not carried over
		// either.
		if (this.getESS() == null) {
			NIESSDomainElementImpl copy = new NIESSDomainElementImpl("HMC", this.getLeftNode(), this.getRightNode(),
					this.getLeftConnectionStatus(), this.getRightConnectionStatus(),
					this.isLeftSecure(), this.isRightSecure());
			copy.mn = this.getMN();
			return copy;
		} else {
			return new NIESSDomainElementImpl(this.getESS().toString(), this.getLeftNode(), this.getRightNode(),
					this.getLeftConnectionStatus(), this.getRightConnectionStatus(),
					this.isLeftSecure(), this.isRightSecure());
		}
	}
}

/*
 * Result of an ESS domain query, holding member elements, an optional management console element
 * and plex settings. The constructor that takes the console and plex flags marks security as
 * supported. It derives a plex status and builds a two-slot console pair from the console's nodes,
 * which getPeer and getManagementConsoles then use. The other constructors leave security
 * unsupported, so those methods fall back to the member array.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.messageRouter.extensions.NITransactionException;
import com.ibm.storage.ess.ni.resource.NIESSDomainElementImpl;

import java.util.List;
import java.util.Vector;

public class NIESSDomainResultImpl extends NIResultImpl implements NIESSDomainResult {

	private static final long serialVersionUID = 1L;

	private NIESSDomainElement elements[];
	private NIESSDomainElement smc;
	/**
	 * After the full constructor runs, slot 0 holds a copy of the console aimed at its left node
	 * and slot 1 a copy aimed at its right node.
	 */
	private NIESSDomainElementImpl[] smcPair = new NIESSDomainElementImpl[2];
	private boolean isSecured = false;
	private boolean isOnline = true;
	private boolean isPrimaryQueried = true;
	private String plexNickname = " ";
	private int plexStatus = 0;
	private String plexStatusString = "STATE_OLD_LEVEL_OF_CODE";
	private String peeredString = "NULL";
	List essList;
	int peerIndex = -1;
	boolean isSecuritySupported = false;

	/**
	 * default constructor
	 */
	public NIESSDomainResultImpl() {
		// Builds a failed result with code 2 and no members, peer or resource list; the exception
		// constructor below does the same without storing the exception.
		super(false, 2);
		this.elements = null;
		this.peerIndex = -1;
		this.essList = null;
	}

	/**
	 * constructor taking a transaction exception
	 */
	public NIESSDomainResultImpl(NITransactionException e) {
		super(false, 2);
		this.elements = null;
		this.peerIndex = -1;
		this.essList = null;
	}

	public NIESSDomainResultImpl(NIESSDomainElement elements[], boolean success, long errorcode) {
		super(success, errorcode);
		this.elements = elements;
		this.peerIndex = -1;
		this.essList = null;
	}

	public NIESSDomainResultImpl(List essList, boolean success, long errorcode) {
		super(success, errorcode);
		this.essList = essList;
		this.peerIndex = -1;
		this.elements = null;
	}

	public NIESSDomainResultImpl(NIESSDomainElement elements[], int peerIndex, NIESSDomainElement mc,
			List essList, boolean isSecured, boolean isOnline, boolean isPrimaryQueried, String plexNickname,
			boolean success, int errorCode) {
		super(success, errorCode);
		this.elements = elements;
		this.smc = mc;
		this.isOnline = isOnline;
		this.isSecured = isSecured;
		this.isPrimaryQueried = isPrimaryQueried;
		this.essList = essList;
		this.peerIndex = peerIndex;

		boolean resourcesAssigned = false;
		// This reassigns only the parameter, which shadows the field. The field set above stays
		// null, so getResourceList can still return null while the emptiness test below sees an
		// empty list.
		if (essList == null) {
			essList = new Vector(0);
		}

		// if MC is paired it has left and right MCs
		if (this.smc != null) {
			// The cast requires the console element to be an NIESSDomainElementImpl; the copy has
			// both of its nodes set to the console's left node.
			smcPair[0] = ((NIESSDomainElementImpl) this.smc).cloneMe();
			smcPair[0].setLeftNode(this.smc.getLeftNode());
			smcPair[0].setRightNode(this.smc.getLeftNode());

			// Resources count as assigned when the resource list is non-empty or the console has a
			// right node.
			if ((!essList.isEmpty()) || (this.smc.getRightNode() != null)) {
				resourcesAssigned = true;
			}
			// only consider left node for plex status
			if (smcPair[0].isLeftSecure()) {
				// Status combines left-node security with resources: secure with resources gives
				// 1, secure without gives 2, unsecure with gives 3 and unsecure without gives 4. A
				// null console leaves the status at 0.
				if (resourcesAssigned == true) {
					this.plexStatus = 1;
					this.plexStatusString = "STATE_SECURED_WITH_RESOURCES";
				} else {
					this.plexStatus = 2;
					this.plexStatusString = "STATE_SECURED_WITHOUT_RESOURCES";
				}
			} else {
				if (resourcesAssigned == true) {
					this.plexStatus = 3;
					this.plexStatusString = "STATE_UNSECURED_WITH_RESOURCES";
				} else {
					this.plexStatus = 4;
					this.plexStatusString = "STATE_UNSECURED_WITHOUT_RESOURCES";
				}

			}
			// Only a console with a right node fills slot 1 and the peered text, which joins the
			// two nodes' strings; otherwise slot 1 stays null.
			if (this.smc.getRightNode() != null) {
				this.peeredString = this.smc.getLeftNode().toString().concat(this.smc.getRightNode().toString());
				smcPair[1] = ((NIESSDomainElementImpl) this.smc).cloneMe();
				smcPair[1].setLeftNode(this.smc.getRightNode());
				smcPair[1].setRightNode(this.smc.getRightNode());
			}
		}
		this.plexNickname = plexNickname;
		isSecuritySupported = true;

	}

	public NIESSDomainResultImpl(NIESSDomainElement elements[], int index, boolean success, long errorcode) {
		super(success, errorcode);
		this.elements = elements;
		this.peerIndex = index;
		this.essList = null;
	}

	public NIESSDomainElement[] getMembers() {
		return elements;
	}

	public NIESSDomainElement getPeer() {
		// In the security form, a query through the primary returns slot 1 and any other query
		// returns slot 0; elements and peerIndex are not consulted.
		if (isSecuritySupported() == true) {
			// if primary queried the peer is the right node's pair entry
			return isPrimaryQueried ? smcPair[1] : smcPair[0];
		}
		if ((this.elements == null) || (this.peerIndex < 0)) {
			return null;
		}
		return elements[this.peerIndex];
	}

	public NIESSDomainElement[] getManagementConsoles() {
		if (isSecuritySupported() == true) {
			// return MC pair
			return this.smcPair;
		}
		// otherwise derive the MCs from the element names
		return getOldManagementConsoles();
	}

	public int getPlexStatus() {
		return plexStatus;
	}

	/**
	 * Scans every member by name: HMC1 or HMC fills slot 0 and HMC2 fills slot 1. A later match
	 * overwrites an earlier one, and unmatched slots stay null.
	 */
	private NIESSDomainElement[] getOldManagementConsoles() {
		// mn of NIESSDomainElements may be HMC1, HMC2 or HMC
		NIESSDomainElement[] mns = new NIESSDomainElement[2];
		String mcName;
		if (this.elements != null) {
			for (int i = 0; i < elements.length; i++) {
				mcName = ((NIESSDomainElementImpl) elements[i]).getMN();
				if (mcName != null) {
					if (mcName.compareTo("HMC1") == 0) {
						mns[0] = this.elements[i];
					} else if (mcName.compareTo("HMC2") == 0) {
						mns[1] = this.elements[i];
					} else if (mcName.compareTo("HMC") == 0) {
						mns[0] = this.elements[i];
					}
				}
			}
		}

		return mns;
	}

	public NIESSDomainElement getManagementDomain() {
		return smc;
	}

	public boolean isPlexSecure() {
		return isSecured;
	}

	public boolean isPlexOnline() {
		return isOnline;
	}

	public boolean isSecuritySupported() {
		return this.isSecuritySupported;
	}

	public String getPlexNickname() {
		return plexNickname;
	}

	public List getResourceList() {

		return essList;
	}

	public String toString() {
		String buffer = new String(super.toString() + " ");
		int plexStatus = this.plexStatus;
		buffer = buffer + this.plexNickname + ": Plex Status " + plexStatusString + " " + "Plex Secured = " + this.isSecured + " " + "Plex Online = " + this.isOnline + "\n";
		buffer = buffer + "Peered: " + peeredString + " " + "PrimaryAddressed: " + this.isPrimaryQueried;
		if (this.essList != null) {
			buffer = buffer + " essList = [";
			// Null entries are skipped, and a separator follows each entry except the one at the
			// last index, so two entries print as "essList = [a, b] ".
			for (int i = 0; i < this.essList.size(); i++) {
				if (this.essList.get(i) != null) {
					buffer = buffer + this.essList.get(i) + ((i != this.essList.size() - 1) ? ", " : "");
				}
			}
			buffer = buffer + "] ";
		}
		return buffer;
	}
}

package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcAl;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcSf;
import com.ibm.storage.ess.ni.util.NICADeepCloneable;

import java.io.Serializable;
import java.util.Vector;

/**
 * A single ESS attached Enterprise (zSeries or AS/400) host
 *
 * This object is uniquely identifed by its host ID.
 *
 */
public class NIEnterpriseHost
	implements Serializable, NICADeepCloneable {

	/**
	 * Default serial version identifier
	 */
	private static final long serialVersionUID = 0x1L;

	/**
     * Basic host action.
     */
    public static final int NO_ACTION = 1;
    /**
     * Create host action.
     */
    public static final int CREATE = 2;
    /**
     * Modify host action.
     */
    public static final int MODIFY = 3;
    /**
     * Delete host action.
     */
    public static final int DELETE = 4;

	/**
	 * The user assigned host name
	 */
	private String strHostName = new String();

	/**
	 * The user supplied host description
	 */
	private String strHostDescription = new String();

	/**
	 * Indicates whether this is a SCSI host or an FC host
	 */
	private boolean zSCSIHost;

	/**
	 * The host type
	 */
	private NIHostType hostType;

	/**
	 * The number of attached volume groups
	 */
	private int iVolumeGroupCount;

	/**
	 * The total storage GB for all attached volume groups
	 */
	private long lTotalStorageGB;

	/**
	 * The action to perform on this resource
	 */
	private int iAction;

	/**
	 * The vecor of attacned host port groups
	 */
	private Vector vecPortGroups;

	/**
	 * The host ID of this host
	 */
	private NIEnterpriseHostID hostID;


	/**
	 *	The constructor for a basic enterprsie host object
	 *
	 *	@param niEnterpriseHostID	The host id of this host
	 *	@param strHostName	The user-supplied name of the host
	 *	@param strHostDescription	The user-defined description of the host
	 *	@param zSCSIHost	If true, then this is a SCSI host type.
	 *	@param iAction	The originating action to perform on this host
	 */
	protected NIEnterpriseHost (NIEnterpriseHostID niEnterpriseHostID, String strHostName,
		String strHostDescription, boolean zSCSIHost, int iAction) {

		// The port group list starts empty, and hostType stays null until setHostType is called.
		this.hostID = niEnterpriseHostID;
		this.strHostName = strHostName;
		this.strHostDescription = strHostDescription;
		this.iAction = iAction;
		this.zSCSIHost = zSCSIHost;

		this.iVolumeGroupCount = 0;	// Default
		this.lTotalStorageGB = 0;	// Default

		this.vecPortGroups = new Vector();	// Default
	}

	/**
	 * Return the host ID, which uniquely identifes this host
	 *
	 * @return The host ID
	 */
	public NIEnterpriseHostID getID() {

		return hostID;
	}

	/**
	 * Returns the host type
	 *
	 * @return The host type.
	 */
	public NIHostType getHostType() {

		return hostType;
	}

	/**
	 * Sets the host type
	 *
	 * @param aHostType The host type to set
	 */
	public void setHostType( NIHostType aHostType ) {

		hostType = aHostType;
	}

	/**
	 * Returns whether or not this is a SCSI host
	 *
	 * @return True if this is a SCSI host
	 */
	public boolean isSCSIHost() {

		return zSCSIHost;
	}

	/**
	 * Determines if the host contains an FCAL port
	 *
	 * @return True iff this host has an FCAL port attached
	 */
	public boolean isThereFcAl() {
		boolean rval = false;
		// True as soon as one attached port group is FC-AL. A host without port groups gives
		// false.
		for (int i = 0, size = vecPortGroups.size(); i < size; ++i) {
			if (((NIEnterpriseHostPortGroup) vecPortGroups.elementAt(i)).getHostPortType() instanceof NIHostPortTypeSCSIFcAl) {
				rval = true;
				break;
			}
		}
		return rval;
	}

	/**
	 * Determines if the host contains an FCSF port
	 *
	 * @return True iff this host has an FCSF port attached
	 */
	public boolean isThereFcSf() {
		boolean rval = false;
		for (int i = 0, size = vecPortGroups.size(); i < size; ++i) {
			if (((NIEnterpriseHostPortGroup) vecPortGroups.elementAt(i)).getHostPortType() instanceof NIHostPortTypeSCSIFcSf) {
				rval = true;
				break;
			}
		}
		return rval;
	}

	/**
	 * Returns the user-specified name of the host.
	 *
	 * @return String	The user-specified name of the host
	 */
	public String getUserName() {

		// A null name is reported as "". equals relies on this, so a null name and an empty name
		// compare equal.
		String strReturn = new String("");

		if (strHostName != null) {

			strReturn = strHostName;
		}

		return strReturn;
	}

	/**
	 * Sets the user-specified name of the host
	 *
	 * @param strHostName	String	the new user-specified name of the host
	 */
	protected void setUserName(String strHostName) {

		this.strHostName = strHostName;
	}

	/**
	 * Returns the user-specified description of the host.
	 *
	 * @return String	The user-specified description of the host
	 */
	public String getHostDescription() {

		String strReturn = new String("");

		if (strHostDescription != null) {

			strReturn = strHostDescription;
		}

		return strReturn;
	}

	/**
	 * Sets the user-specified description of the host
	 *
	 * @param strHostDescription	String	the new user-specified description of the host
	 */
	protected void setHostDescription(String strHostDescription) {

		this.strHostDescription = strHostDescription;
	}

	/**
	 * Returns the number of defined host ports on this host
	 *
	 * @return int	The number of defined host ports
	 */
	public int getHostPortCount() {

		int iCount = 0;

		for (int i = 0; i < vecPortGroups.size(); i++) {

			// Sums the ports of all port groups, including those marked DELETE. getAttachmentCount
			// counts the groups themselves instead.
			iCount = iCount + ((NIEnterpriseHostPortGroup)vecPortGroups.get(i)).getPortCount();
		}

		return iCount;
	}

	/**
	 * Returns the number of OS adapter-to-port attachments defined on this host
	 *
	 * @return int	The number of OS adapter-port attachments
	 */
	public int getAttachmentCount() {

		return vecPortGroups.size();
	}

	/**
	 * Retrieves the number of volume groups atached to the host.
	 *
	 * @return	the number of volume groups atached to the host
	 */
	public int getAttachedVolumeGroupCount() {
		return iVolumeGroupCount;
	}

	/**
	 * Sets the number of volume groups atached to the host.
	 *
	 * @param aiVolumeGroupCount 	the number of volume groups atached to the host
	 */
	protected void setAttachedVolumeGroupCount(int aiVolumeGroupCount) {
		iVolumeGroupCount = aiVolumeGroupCount;
	}

	/**
	 * Records that a port group of this host was attached to the given volume group: the count of
	 * attached volume groups rises by one, as when the hosts are loaded from the server.
	 *
	 * @param volGroup	the volume group attached
	 */
	protected void addVolumeGroup(NIVolumeGroupID volGroup) {
		iVolumeGroupCount++;
	}

	/**
	 * Retrieves the total storage GB for all attached volume groups
	 *
	 * @return the total storage GB for all attached volume groups
	 */
	public long getTotalStorageGB() {
		return lTotalStorageGB;
	}

	/**
	 * Adds the specified amount of storage to the total for this host.
	 *
	 * @param addGB the amount of storage, in GBytes, to add to the total for this host.
	 */
	protected void addTotalStorageGB(long addGB) {

		// Only ever accumulates. The total starts at 0 in the constructor and is not reset here.
		lTotalStorageGB = lTotalStorageGB + addGB;
	}

	/**
	 * Returns the action to perform on this resource
	 *
	 * @return int	The action for this resource
	 */
	protected int getAction() {

		return iAction;
	}

	/**
	 * Sets the action to perform on this resource.
	 *
	 * @param anAction	the new action for this resource
	 */
	protected void setAction(int anAction) {

		iAction = anAction;
	}

	/**
	 * Returns the vector of host port group objects currently attached to this host
	 *
	 * @return Vector	The vector of host port group objects
	 */
	public Vector getPortGroups() {

		// Returns the live vector. Changes made through it affect this host and skip the duplicate
		// check in addHostPortGroup.
		return vecPortGroups;
	}


	/**
	 * Add a host port group to the vector.
	 *
	 * @param aGroup	The new host port group
	 */
	protected void addHostPortGroup(NIEnterpriseHostPortGroup aGroup) {
		// Duplicates are judged by the port group's equals, so each equal group is held once.
		if (vecPortGroups.contains(aGroup) == false) {
			vecPortGroups.add(aGroup);
		}
	}

	/**
	 * Remove a host port group from the vector.
	 *
	 * @param aGroup	The host port grouop to remove
	 */
	protected void removeHostPortGroup(NIEnterpriseHostPortGroup aGroup) {
		if (vecPortGroups.contains(aGroup) == true) {
		    vecPortGroups.remove(aGroup);
		}
	}

	/**
	 * Returns a vector of plex objects that own the images attached to this host.
	 *
	 * @return Vector	-	the vector of plexes of the images attached to this host.
	 */
	protected Vector getPlexes() {

	/* Impl Note:
	 * Harvest the plex list from the attached image list.
	 */
		Vector vecPlexes = new Vector();
		NIPlex niPlex = null;
		NIImage niImage = null;

		// Plexes come only from attached images, so port groups marked DELETE add no plexes. Each
		// plex is listed once, in order of first appearance.
		Vector vecImages = getAttachedImages();

		for (int i = 0; i < vecImages.size(); i++) {

			niImage = (NIImage)vecImages.get(i);
			niPlex = niImage.getOwner();
			if (vecPlexes.contains(niPlex) == false) {
				vecPlexes.add(niPlex);
			}
		}

		return vecPlexes;
	}

    /**
     * Get the number of images attached to this host.  Duplicates are removed.
     *
     * @return the number of images attached to this host.
     */
    public int getAttachedImageCount() {
        // Counts distinct images from port groups that are not marked DELETE.
        return getAttachedImages().size();
    }

	/**
	 * Retrieves the vector of images attached to this host.
	 *
	 * @return the vector of images attached to this host
	 */
	protected Vector getAttachedImages() {

	/* Impl Note:
	 * Harvest the list from the host port groups that are not being deleted.
	 */
		Vector vecAttachedImages = new Vector();
		NIImage niImage = null;
		NIEnterpriseHostPortGroup niHostPortGrp = null;

		for (int i = 0; i < vecPortGroups.size(); i++) {

			niHostPortGrp = (NIEnterpriseHostPortGroup) vecPortGroups.get(i);

			// Port groups marked DELETE are skipped, so the result reflects the configuration
			// after pending deletes.
			if (niHostPortGrp.getAction() != DELETE) {

				Vector vecTemp = (Vector)niHostPortGrp.getAttachedImages();

				for (int k = 0; k < vecTemp.size(); k++) {

					niImage = (NIImage)vecTemp.get(k);
					// An image reached through several port groups is listed once.
					if (vecAttachedImages.contains(niImage) == false) {
						vecAttachedImages.add(niImage);
					}
				}
			}
		}

		return vecAttachedImages;
	}

	/**
	 * Creates and returns a copy of this object with its own port group vector
	 *
	 * @return a copy of this object
	 */
	public synchronized Object clone ( ) {

		NIEnterpriseHost niEnterpriseHost = null;

		try {
			niEnterpriseHost = (NIEnterpriseHost)super.clone();
			// Vector.clone copies only the vector. The clone can add or remove groups
			// independently, but the port group objects, the ID and the strings stay shared with
			// the original.
			niEnterpriseHost.vecPortGroups = (Vector) this.vecPortGroups.clone();
		} catch (CloneNotSupportedException e) {
			// On failure the trace is printed and null is returned.
			e.printStackTrace(System.err);
		}
		return niEnterpriseHost;
	}

	/**
	 * Compares the user name and the host ID of this host with those of the given host
	 *
	 * @return True if the names and the IDs are the same
	 */
	public boolean equals (Object aObject) {
		boolean zObjEquals = false;

		// Hosts are equal when both user name and host ID match. Description, type and port groups
		// are ignored.
		if ((this.getUserName().equals(((NIEnterpriseHost)aObject).getUserName())) &&
		    (this.getID().equals(((NIEnterpriseHost)aObject).getID())) ) {

		        zObjEquals = true;
		}

		return zObjEquals;
	}

	/**
	 * Retrieves a string representation of this object
	 *
	 * @return String	The string representation of this object.
	 */
	public String toString() {

		StringBuffer buffer = new StringBuffer();

		buffer.append(hostID.toString());

		buffer.append(" HostName: ");
		// Writes the raw field, so a null name shows as "null" here, unlike in getUserName.
		buffer.append(strHostName);

		buffer.append(" HostDecription: ");
		buffer.append(strHostDescription);

		buffer.append(hostType);

		buffer.append(" SCSI: ");
		buffer.append(zSCSIHost);

		buffer.append(" VolumeGroupCount: ");
		buffer.append(iVolumeGroupCount);

		buffer.append(" TotalStorageGB: ");
		buffer.append(lTotalStorageGB);

		buffer.append(" Action: ");
		buffer.append(iAction);

		return buffer.toString();
	}

}

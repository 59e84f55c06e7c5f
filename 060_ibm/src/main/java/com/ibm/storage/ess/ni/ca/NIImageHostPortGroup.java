package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIAttachLoginPolicy;
import com.ibm.storage.ess.ni.option.config.NIAttachLoginPolicyAnyPort;
import com.ibm.storage.ess.ni.option.config.NIHostPortType;
import com.ibm.storage.ess.ni.util.NICADeepCloneable;

import java.io.Serializable;
import java.util.Vector;

/**
 * One host port group as seen from one image. Identifier, counts, types and WWPN state come from
 * the enterprise group. Attachment, volume group, login policy and the port lists are kept per
 * image.
 */
public class NIImageHostPortGroup implements Serializable, NICADeepCloneable {

	private static final long serialVersionUID = 1L;

	//	 Action definitions
	public static final int NO_ACTION = 1;
	public static final int CREATE = 2;
	public static final int MODIFY = 3;
	public static final int DELETE = 4;
	public static final int CANDIDATE = 5;

	// Private data
	private int iAction;
	private NIImage owner;
	private NIEnterpriseHostPortGroup enterpriseGroup;
	private boolean attached;
	private NIVolumeGroupID volumeGroup;
	private NIAttachLoginPolicy loginPolicy;
	private Vector vecIOPorts;
	private Vector vecHostPorts;

	/**
	 * Constructs a <code>NIImageHostPortGroup</code> object with the given NIImage and NIEnterpriseHostPortGroup.
	 *
	 * @param image      the NIImage instance
	 * @param group      the NIEnterpriseHostPortGroup instance
	 * @param iAction    the identifier of the action to be performed on this group.
	 */
	protected NIImageHostPortGroup(NIImage image, NIEnterpriseHostPortGroup group, int iAction) {
		// Starts detached, with no volume group, empty port lists and the any-port login policy.
		owner = image;
		enterpriseGroup = group;
		this.iAction = iAction;

		this.attached = false;
		vecIOPorts = new Vector();
		vecHostPorts = new Vector();
		volumeGroup = null;
		loginPolicy = NIAttachLoginPolicyAnyPort.Option;
	}

	/**
	 * Returns the user-assigned identifier of this Host Port Group.
	 *
	 * @return the user-assigned identifier of this Host Port Group.
	 */
	public String getIdentifier() {
		// This getter and the ones below it delegate to the enterprise group. Image groups that
		// share one enterprise group therefore report the same values.
		return enterpriseGroup.getIdentifier();
	}
	/**
	 * Returns the port count of this HostPortGroup.
	 *
	 * @return the port count of this HostPortGroup.
	 */
	public int getPortCount() {
		return enterpriseGroup.getPortCount();
	}
	/**
	 * Gets the port group number of this HostPortGroup object.
	 *
	 * @return the port group number of this HostPortGroup object.
	 */
	public int getPortGroupNumber() {
		return enterpriseGroup.getPortGroupNumber();
	}
	/**
	 * Returns the host port type which this HostPortGroup supports.
	 *
	 * @return the host port type which this HostPortGroup supports.
	 */
	public NIHostPortType getHostPortType() {
		return enterpriseGroup.getHostPortType();
	}
	/**
	 * Returns the type of host which this HostPortGroup supports.
	 *
	 * @return the host type
	 */
	public NIHostType getHostType() {
		return enterpriseGroup.getHostType();
	}
	/**
	 * Returns the number of images this HostPortGroup is attached to.
	 *
	 * @return the number of images this HostPortGroup is attached to.
	 */
	public int getAttachedImageCount() {
		return enterpriseGroup.getAttachedImageCount();
	}
	/**
	 * Determine if 1 or more WWPN values have been changed for this Host Port Group.
	 *
	 * @return true if this Host Port Group has had 1 or more WWPN values changed
	 * otherwise false if no WWPN value has been changed for this Host Port Group.
	 */
	public boolean areWWPNsChanged() {
		return enterpriseGroup.areWWPNsChanged();
	}
	/**
	 * Returns the specified NIImage instance.
	 *
	 * @return the specified NIImage instance
	 */
	public NIImage getOwner() {
		return owner;
	}

	protected NIEnterpriseHostPortGroup getEnterpriseGroup() {
		return enterpriseGroup;
	}

	/**
	 * Returns the Volume Group set for this HostPortGroup, or null if none is set.
	 *
	 * @return the NIVolumeGroupID instance set for this HostPortGroup.
	 */
	public NIVolumeGroupID getVolumeGroup() {
		return volumeGroup;
	}

	/**
	 * Sets the Volume Group to which this HostPortGroup will be attached.
	 * 
	 * @param vg the volume group to attach to.
	 */
	public void setVolumeGroup(NIVolumeGroupID vg) {
		volumeGroup = vg;
	}

	/**
	 * Determines whether this HostPortGroup is attached to the Image.
	 * 
	 * @return true if this HostPortGroup is attached to the Image, otherwise false.
	 */
	public boolean isAttachedToImage() {
		return attached;
	}

	protected void setAttachedToImage(boolean attached) {
		this.attached = attached;
	}

	protected NIAttachLoginPolicy getLoginPolicy() {
		return loginPolicy;
	}

	protected void setLoginPolicy(NIAttachLoginPolicy policy) {
		loginPolicy = policy;
	}

	/**
	 * Returns the live list, not a copy, so changes made by the caller change this group.
	 */
	protected Vector getIOPorts() {
		return vecIOPorts;
	}

	/**
	 * No duplicate check: adding the same ports twice stores them twice.
	 * NIImageIOPort.addHostPorts skips ports already present.
	 */
	protected void addIOPorts(Vector vec) {
		vecIOPorts.addAll(vec);
	}

	/**
	 * Removes the first element equal to the port by equals. An absent port leaves the list
	 * unchanged.
	 */
	protected void removeIOPort(NIImageIOPort port) {
		if(vecIOPorts.contains(port)) {
			vecIOPorts.remove(port);
		}
	}

	protected void removeAllIOPorts() {
		vecIOPorts.removeAllElements();
	}

	protected Vector getHostPorts() {
		return vecHostPorts;
	}

	/**
	 * Like addIOPorts, this appends every element, duplicates included.
	 */
	protected void addHostPorts(Vector vec) {
		vecHostPorts.addAll(vec);
	}

	protected int getAction() {
		return iAction;
	}

	protected void setAction(int i) {
		this.iAction = i;
	}

	/**
	 * Returns a copy of this NIImageHostPortGroup instance.
	 *
	 * @return the clone of this <code>NIImageHostPortGroup</code> instance
	 */
	public synchronized Object clone() {
		// The two port lists are copied, so the clone can add or remove entries on its own. The
		// entries, the owner image and the enterprise group stay shared. Returns null if
		// super.clone throws.
		NIImageHostPortGroup iHostPortGroup = null;
		try {
			iHostPortGroup = (NIImageHostPortGroup)super.clone();
			iHostPortGroup.vecIOPorts = (Vector)this.vecIOPorts.clone();
			iHostPortGroup.vecHostPorts = (Vector)this.vecHostPorts.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace(System.err);
		}
		return iHostPortGroup;
	}

	/**
	 * Returns true if the specified NIImageHostPortGroup equals to the current NIImageHostPortGroup instance.
	 *
	 * @param iHostPortGroup the NIImageHostPortGroup instance to compare on
	 * @return true if and only if specified NIImageHostPortGroup is the same as this NIImageHostPortGroup
	 */
	public boolean equals(Object iHostPortGroup) {
		// Owner and enterprise group must both match. Volume groups are compared only when both
		// are set. So a group with no volume group equals an otherwise matching group with any
		// volume group. The argument must be an NIImageHostPortGroup.
		if(this.getOwner().equals(((NIImageHostPortGroup)iHostPortGroup).getOwner()) &&
				this.getEnterpriseGroup().equals(((NIImageHostPortGroup)iHostPortGroup).getEnterpriseGroup())) {
			if(this.getVolumeGroup() != null && ((NIImageHostPortGroup)iHostPortGroup).getVolumeGroup() != null) {
				if(this.getVolumeGroup().equals(((NIImageHostPortGroup)iHostPortGroup).getVolumeGroup()))
					return true;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns a String that represents the <code>NIImageHostPortGroup</code> class.
	 *
	 * @return the specified <code>NIImageHostPortGroup</code> in String format.
	 */
	public java.lang.String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append(" Owner: " + owner.toString());
		sb.append(" Group: [" + enterpriseGroup.toString() + "]");
		// The volume group is optional and is printed only when set.
		if(volumeGroup != null) {
			sb.append(" VolumeGroupID: " + volumeGroup.toString());
		}
		sb.append(" LoginPolicy: " + loginPolicy.toString());
		sb.append(" Action: " + iAction);

		return sb.toString();
	}
}

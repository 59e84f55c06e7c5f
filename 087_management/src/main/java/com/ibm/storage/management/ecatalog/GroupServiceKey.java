/*
 * Composite primary key for the GroupService CMP entity, built from the groupID and serviceName
 * that GroupServiceBean.ejbCreate sets. It is the argument of GroupServiceHome.findByPrimaryKey,
 * so its equals and hashCode must agree for lookups to work.
 */
package com.ibm.storage.management.ecatalog;

/**
 * Primary key class for CMP bean: GroupService
 */
public class GroupServiceKey implements java.io.Serializable {
	/**
	 * Changing this value breaks deserialization of keys serialized under the old one.
	 */
	static final long serialVersionUID = 3206093459760846163L;
	/**
	 * GroupServiceKey
	 */
	public GroupServiceKey() {
	}
	/**
	 * GroupServiceKey
	 */
	public GroupServiceKey(String groupID, String serviceName) {
		super();
		this.groupID = groupID;
		this.serviceName = serviceName;
	}
	/**
	 * equals
	 */
	public boolean equals(Object otherKey) {
		if (otherKey instanceof GroupServiceKey) {
			GroupServiceKey o = (GroupServiceKey) otherKey;
			return (groupID.equals(o.groupID)) && (serviceName.equals(o.serviceName));
		} else {
			return false;
		}
	}
	/**
	 * hashCode
	 */
	public int hashCode() {
		// For example, groupID "g" (103) and serviceName "s" (115) hash to 218, and because equals
		// uses instanceof, a subclass instance with equal fields also counts as equal.
		return (groupID.hashCode() + serviceName.hashCode());
	}
	public String getGroupID() {
	             return groupID;
        }
     /**
         * Sets groupID.
         */ 
	public void setGroupID(String newGroupID) {
	             groupID = newGroupID;
        }

	public String getServiceName() {
		return serviceName;
	}
	/**
	 * Sets serviceName.
	 */
	public void setServiceName(String newServiceName) {
		serviceName = newServiceName;
	}
	public String groupID;
	public String serviceName;
}

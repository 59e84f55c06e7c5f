package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * User group resource. equals and hashCode use the name only. Permissions are kept only for custom
 * groups.
 */
public class NIUserGroupImpl extends NIResourceImpl implements NIUserGroup, Comparable {
    /**
     * UID for serialization
     */
    private static final long serialVersionUID = 1L;

    /**
     * The name of this user group
     */
    private String name;

    /**
     * The description of this user group
     */
    private String description;

    /**
     * Names of the methods allowed to be called by members of this user group
     */
    private String[] allowedMethods;

    /**
     * Whether this user group is a custom group.
     */
    private boolean custom = false;

    /**
     * Permission details for this user group for holding custom roles.
     */
    private List<NICustomRolesPermissions> permissions;

    /**
     * Total local users using this user group.
     */
    private int totalLocalUsers;

    /**
     * Total remote mappings that use this user group.
     */
    private int totalRemoteMappings;

    /**
     * A predefined (not custom) user group.
     */
    public NIUserGroupImpl(String name, String description, String[] allowedMethods) {
        this(name, description, allowedMethods, false);
    }

    /**
     * Creates a new instance of NIUserGroupImpl
     * 
     * @param name
     *            The name of this user group
     * @param description
     *            The description of this user group
     * @param allowedMethods
     *            The allowed methods for this user group
     * @param custom
     *            Whether this user group is a custom group
     */
    public NIUserGroupImpl(String name, String description, String[] allowedMethods, boolean custom) {
        this.name = name;
        this.description = description;
        this.custom = custom;
        // The array is copied, and a null array becomes an empty one, so allowedMethods is never
        // null after construction.
        this.setAllowedMethods(allowedMethods);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.application.resource.NIUserGroup#getName()
     */
    @Override
    public String getName() {
        return this.name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.application.resource.NIUserGroup#getDescription()
     */
    @Override
    public String getDescription() {
        return this.description;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.application.resource.NIUserGroup#
     * getAllowedMethods()
     */
    @Override
    public String[] getAllowedMethods() {
        // Returns a copy so callers cannot change the group's allowed methods.
        String[] result = new String[this.allowedMethods.length];

        for (int i = 0; i < this.allowedMethods.length; i++) {
            result[i] = this.allowedMethods[i];
        }

        return result;
    }

    /**
     * Set the allowed functional methods by name
     * 
     * @param allowedMethods
     *            The allowed functional methods by set name.
     */
    public void setAllowedMethods(String[] allowedMethods) {
        if (allowedMethods != null) {
            this.allowedMethods = new String[allowedMethods.length];
            for (int i = 0; i < allowedMethods.length; i++) {
                this.allowedMethods[i] = allowedMethods[i];
            }
        } else {
            this.allowedMethods = new String[0];
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object obj) {
        int result;
        // Orders by name. Non-instances and null sort as less than this group.
        if ((obj != null) && (getClass().isInstance(obj))) {
            NIUserGroup group = (NIUserGroup) obj;
            result = this.name.compareTo(group.getName());
        } else {
            result = -1;
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("NIUserGroup: [");

        buffer.append("name = " + this.name + ", ");
        buffer.append("description = " + this.description + ", ");
        buffer.append("custom = " + this.custom + ", ");
        if (this.custom) {
            buffer.append("permissions = " + (this.permissions != null ? this.permissions.toString() : "") + "]");
        } else {
            buffer.append("permissions = N/A]");
        }
        return buffer.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        String[] newArray = null;
        if (this.allowedMethods != null) {
            newArray = new String[this.allowedMethods.length];
            System.arraycopy(this.allowedMethods, 0, newArray, 0, this.allowedMethods.length);
        }
        // The constructor copies the array again, so the clone shares nothing with this group.
        NIUserGroupImpl clone = new NIUserGroupImpl(this.name, this.description, newArray, this.custom);

        // Permissions are copied only for custom groups with a non-empty list. Otherwise the
        // clone's list stays null, and getPermissions still returns an empty list for it.
        if (this.custom) {
            if ((this.permissions != null) && (!this.permissions.isEmpty())) {
                // Copies the list itself. The permission elements are shared with this group.
                List<NICustomRolesPermissions> perms = new ArrayList<NICustomRolesPermissions>(this.permissions);
                clone.setPermissions(perms);
            }
        }

        return clone;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // equals needs the exact same class, while compareTo accepts any instance. A subclass can
        // therefore compare as 0 without being equal.
        if (getClass() != obj.getClass())
            return false;
        NIUserGroupImpl other = (NIUserGroupImpl) obj;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        return true;
    }

    /******************** Custom Roles ***********************************************************************/
    @Override
    public boolean isCustomGroup() {
        return this.custom;
    }

    /**
     * The user counts are plain setters with no checks.
     */
    @Override
    public void setTotalLocalUsers(int totalLocalUsers) {
        this.totalLocalUsers = totalLocalUsers;
    }

    @Override
    public void setTotalRemoteMappings(int totalRemoteMappings) {
        this.totalRemoteMappings = totalRemoteMappings;
    }

    @Override
    public int getTotalLocalUsers() {
        return this.totalLocalUsers;
    }

    @Override
    public int getTotalRemoteMappings() {
        return this.totalRemoteMappings;
    }

    @Override
    public void setPermissions(List<NICustomRolesPermissions> permissions) {
        // A non-custom group always ends with an empty list, whatever is passed. For custom groups
        // the given list is copied, not kept.
        if ((permissions != null) && (this.custom)) {
            this.permissions = new ArrayList<NICustomRolesPermissions>(permissions);
        } else {
            this.permissions = new ArrayList<NICustomRolesPermissions>();
        }
    }

    @Override
    public List<NICustomRolesPermissions> getPermissions() {
        // Returns a copy. Non-custom groups always return an empty list.
        if ((this.permissions != null) && (this.custom)) {
            return new ArrayList<NICustomRolesPermissions>(this.permissions);
        } else {
            return new ArrayList<NICustomRolesPermissions>();
        }
    }
}

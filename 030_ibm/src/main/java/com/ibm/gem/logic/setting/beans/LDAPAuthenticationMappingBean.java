/*
 * Holds one mapping between an LDAP user group or a single user name and the roles it gets under a
 * named policy, as a JSON-serializable bean. Each value constructor fills either the single dsRole
 * or the roles array, not both. Both derive the id from the group when one is given, else from the
 * user name. The setters change fields without recomputing the id.
 */
package com.ibm.gem.logic.setting.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.cache.resource.UserAccount.Role;

import java.util.Arrays;

public class LDAPAuthenticationMappingBean extends JSONAble
{
    private static final long serialVersionUID = 1L;
    /**
     * The prefixes keep group-based and name-based ids apart, so a group and a user with the same
     * text still get distinct ids.
     */
    private final String PREFIX_USER_GROUP = "USER_GROUP_";
    private final String PREFIX_USER_NAME = "USER_NAME_";
    
    @JSONSerializable
    private String id;
    @JSONSerializable
    private String polName;
    @JSONSerializable
    private Role dsRole;
    @JSONSerializable
    private String[] roles;
    @JSONSerializable
    private String userGroup;
    @JSONSerializable
    private String userName;
    
    public LDAPAuthenticationMappingBean()
    {
    }

    /**
     * userGroup must be non-null, since equals is called on it, and an empty group selects the
     * user-name id. Example: group "ops" gives id USER_GROUP_ops, while group "" with user "u1"
     * gives USER_NAME_u1. roles stays null with this constructor.
     */
    public LDAPAuthenticationMappingBean(String polName, Role dsRole,
            String userGroup, String userName)
    {
        super();
        this.polName = polName;
        this.dsRole = dsRole;
        this.userGroup = userGroup;
        this.userName = userName;
        if (!userGroup.equals(""))
        {
            this.id = PREFIX_USER_GROUP + this.userGroup;
        } else
        {
            this.id = PREFIX_USER_NAME + this.userName;
        }
    }

    /**
     * roles must be non-null because its length is read. A two-entry array is resolved through
     * getGUIRoleForNIUserGroups. If it maps to logical_and_copy_operator, it is replaced by the
     * single entry OperatorLogicalCopyConf. Other lengths and other results keep the array as
     * passed, and dsRole stays null here.
     */
    public LDAPAuthenticationMappingBean(String polName, String[] roles,
            String userGroup, String userName)
    {
        super();
        this.polName = polName;
        this.roles = roles;
        if (roles.length==2)
        {
            Role role = UserAccount.Role.getGUIRoleForNIUserGroups(roles);
            if (role == UserAccount.Role.logical_and_copy_operator)
                this.roles = new String[] { "OperatorLogicalCopyConf" };
        }
        this.userGroup = userGroup;
        this.userName = userName;

        // Same id rule as the other constructor: a non-empty group wins over the user name.
        if (!userGroup.equals(""))
        {
            this.id = PREFIX_USER_GROUP + this.userGroup;
        } else
        {
            this.id = PREFIX_USER_NAME + this.userName;
        }
    }

    public String getPolName()
    {
        return polName;
    }

    public void setPolName(String polName)
    {
        this.polName = polName;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public Role getDsRole()
    {
        return dsRole;
    }

    public void setDsRole(Role dsRole)
    {
        this.dsRole = dsRole;
    }

    public String getUserGroup()
    {
        return userGroup;
    }

    /**
     * Changing the group or the name later leaves id as the constructor computed it.
     */
    public void setUserGroup(String userGroup)
    {
        this.userGroup = userGroup;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String[] getRoles()
    {
        return roles;
    }

    public void setRoles(String[] roles)
    {
        this.roles = roles;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("LDAPAuthenticationMappingBean:{");
        sb.append("id:'").append(id).append("',");
        sb.append("polName:'").append(polName).append("',");
        sb.append("dsRole:'").append(dsRole).append("',");
        // A null or empty roles array prints as '' rather than null or [].
        sb.append("roles:'").append(roles!=null&&roles.length>0?Arrays.toString(roles):"").append("',");
        sb.append("userGroup:'").append(userGroup).append("',");
        sb.append("userName:'").append(userName).append("'");
        sb.append("}");
        return sb.toString();
    }

}

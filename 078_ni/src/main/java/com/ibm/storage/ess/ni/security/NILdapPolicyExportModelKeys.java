/*
 * Names each JSON property of the LDAP policy export and records whether it holds a single value
 * or a list of objects. The export model reads that flag to decide which keys it expands into
 * child objects, and uses toString as the property name. fromString maps a property name back to
 * its constant.
 */
package com.ibm.storage.ess.ni.security;

/**
 * The JSON model for LDAP security policy export-import functionality.
 */
public enum NILdapPolicyExportModelKeys
{
	// root object
	ROOT_SECURITY_POLICIES("securityPolicies", false),
	ROOT_TRUSTSTORE_FILE_NAME("truststoreFileName"),
	ROOT_ROLES("roles", false),
	ROOT_VERSION("version"),
	ROOT_PRODUCT("product"),
	ROOT_MICROCODE("microcode"),
	
	SEC_POLICY_NAME("securityPolicyName"),
	SEC_POLICY_TYPE("securityPolicyType"),
	SEC_POLICY_LOCAL_ADMIN_ENABLED("securityPolicyLocalAdminEnabled"),
	SEC_POLICY_LOCAL_ADMIN_USER("securityPolicyLocalAdminUsername"),
	SEC_POLICY_USER_BASE_DN("userBaseDistinguishedName"),
	SEC_POLICY_GROUP_BASE_DN("groupBaseDistinguishedName"),
	SEC_POLICY_USER_NAME_ATTR("userNameAttribute"),
	SEC_POLICY_GROUP_NAME_ATTR("groupNameAttribute"),
	SEC_POLICY_GROUP_MEMBER_ATTR("groupMembershipAttribute"),
	SEC_POLICY_USER_NAME_FILTER("userNameFilter"),
	SEC_POLICY_GROUP_NAME_FILTER("groupNameFilter"),
	SEC_POLICY_BIND_USERS("bindUsers", false),
	SEC_POLICY_SERVERS("servers", false),
	@Deprecated
	SEC_POLICY_DN_PATTERN("userDNPattern"),
	SEC_POLICY_BIND_DN_PLACEHOLDER("bindDNPlaceholder"),
	SEC_POLICY_GROUP_DN_PLACEHOLDER("groupDNPlaceholder"),
	SEC_POLICY_MAPPINGS("mappings", false),
	
	SEC_POL_BIND_USER_BIND_NAME("bindUser"),

	SEC_POL_SERVER_HOST("host"),
	SEC_POL_SERVER_PORT("port"),
	SEC_POL_SERVER_TLS("tls"),
	SEC_POL_SERVER_URL("url"),

	SEC_POL_MAPPINGS_NAME("mappingName"), 
	SEC_POL_MAPPINGS_TYPE("mappingType"),
	SEC_POL_MAPPINGS_ROLE("mappingRole"),

	ROLE_NAME("roleName"), 
	
	ROLE_CUSTOM("isCustom");
	
	private String keyName;
	/**
	 * Defaults to true, so only constants built with the two-argument constructor and false are
	 * compound.
	 */
	private boolean singleValue = true;
	
	private NILdapPolicyExportModelKeys(String keyName)
	{
		this.keyName = keyName;
	}

	private NILdapPolicyExportModelKeys(String keyName, boolean singleValue)
	{
		this.keyName = keyName;
		this.singleValue = singleValue;

	}

	/**
	 * Returns the JSON property name, such as "securityPolicies", rather than the constant name.
	 */
	public String toString()
	{
		return keyName;
	}
	
	public boolean isSingleValue()
	{
		return singleValue;
	}

	/**
	 * Scans all constants and ignores case, so "SECURITYPOLICIES" gives ROOT_SECURITY_POLICIES. A
	 * null or unknown name matches nothing and throws IllegalArgumentException.
	 */
	public static NILdapPolicyExportModelKeys fromString(String keyName)
	{
	    for (NILdapPolicyExportModelKeys key : NILdapPolicyExportModelKeys.values())
	    {
	        if (key.keyName.equalsIgnoreCase(keyName))
	        {
	            return key;
	        }
	    }
	    throw new IllegalArgumentException("No enum with key name '" + keyName + "' found");
	}
}

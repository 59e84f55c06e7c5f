package com.ibm.storage.ess.ni.security;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.storage.ess.ni.agent.hmc.NIHMCPhysicalConfigurationServiceAgent;
import com.ibm.storage.ess.ni.agent.hmc.NISecurityServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupsResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The JSON schema model for LDAP security policy export-import functionality.
 */
public class NILdapPolicyExportModel
{

	// this is the root of the structure and all the information about it is statically initialized within the class initialization block
    private final static List<NILdapPolicyExportModelElement> ROOT_ELEMENTS;
    
    /**
     * The tree is built once at class load. The order of the adds below is the order printModel
     * lists the root keys and the order fillUpModel evaluates them, including the remote role and
     * storage-server queries.
     */
    static
    {
    	ROOT_ELEMENTS = new ArrayList<>();
    	
    	// @formatter:off
    	/* root object
		   		- securityPolicies (list of objects with following properties:)
					- securityPolicyType
					- securityPolicyName
					- securityPolicyLocalAdminEnabled
					- securityPolicyLocalAdminUsername
					- ...
					- mappings (list)
	     		- truststoreFileName
	     		- roles (list of objects with following properties:)
	     			- roleName
	     			- isCustom
	     		- version
				- product
				- microcode
    	 */
    	// @formatter:on

    	ROOT_ELEMENTS.add(getJSONKeyElements(NILdapPolicyExportModelKeys.ROOT_SECURITY_POLICIES));
    	ROOT_ELEMENTS.add(getJSONKeyElements(NILdapPolicyExportModelKeys.ROOT_TRUSTSTORE_FILE_NAME));
    	ROOT_ELEMENTS.add(getJSONKeyElements(NILdapPolicyExportModelKeys.ROOT_ROLES));
    	ROOT_ELEMENTS.add(getJSONKeyElements(NILdapPolicyExportModelKeys.ROOT_VERSION));
    	ROOT_ELEMENTS.add(getJSONKeyElements(NILdapPolicyExportModelKeys.ROOT_PRODUCT));
    	ROOT_ELEMENTS.add(getJSONKeyElements(NILdapPolicyExportModelKeys.ROOT_MICROCODE));
    }
    
    /** Constants for LDAP type */
    public static final String SEC_POLICY_TYPE = "LDAP";
    
    /** Constants for Mapping "user" type */
    public static final String SEC_MAP_TYPE_USER = "USER";

    /** Constants for Mapping "group" type */
    public static final String SEC_MAP_TYPE_GROUP = "GROUP";

	// the product name for the export model
    private final static String ROOT_PRODUCT = "DS8000";
    
	// the export model version
    private final static int ROOT_VERSION = 1; 
    
	/** no instances allowed */
	private NILdapPolicyExportModel()
    {
    }
	
	/** Creates a JSON element by given key enum
	 * @param key - a JSON key
	 * @return corresponding JSON element that has all the child elements, too 
	 */
	private static NILdapPolicyExportModelElement getJSONKeyElements(NILdapPolicyExportModelKeys key)
	{
		// Children are built first and recursively; the recursion stops because only the compound
		// keys handled in the switch have children, and none of them lists itself.
		List<NILdapPolicyExportModelElement> childElements = getJSONKeyChildrenElements(key);
		NILdapPolicyExportModelElement element = new NILdapPolicyExportModelElement(key, childElements);
		return element;
	}

	/** Returns the child elements for the compound JSON object by exact key enum value
	 * @param parentKey - the key of the compound JSON object to get the child elements of
	 * @return the list of child elements for that object
	 */
	private static List<NILdapPolicyExportModelElement> getJSONKeyChildrenElements(NILdapPolicyExportModelKeys parentKey)
	{
		List<NILdapPolicyExportModelElement> childElements = new ArrayList<>();
		
		// Single-value keys are leaves. A compound key with no case below also gets no children,
		// so it would export as an array holding one empty object.
		if (parentKey.isSingleValue()) return childElements;
		
		// Within each case, the order of the adds is the order printModel shows the properties.
		switch (parentKey)
		{
			case ROOT_SECURITY_POLICIES:
				childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_TYPE));
    			childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_NAME));
    			childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_LOCAL_ADMIN_ENABLED));
    			childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_LOCAL_ADMIN_USER));
    			childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_USER_BASE_DN));
    			childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_GROUP_BASE_DN));
    			childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_USER_NAME_ATTR));
    			childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_GROUP_NAME_ATTR));
    			childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_GROUP_MEMBER_ATTR));
    			childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_USER_NAME_FILTER));
    			childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_GROUP_NAME_FILTER));
    			// bindUsers has no special handling in getSpecialJSON, so it exports as an array
    			// with exactly one object holding the policy's single bind user.
    			childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_BIND_USERS));
    			childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_SERVERS));
    			childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_BIND_DN_PLACEHOLDER));
    			childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_GROUP_DN_PLACEHOLDER));
    			// SEC_POLICY_DN_PATTERN is not added here, so it never appears in an export.
    			childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POLICY_MAPPINGS));
				break;
			case ROOT_ROLES:
				childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.ROLE_NAME));
				childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.ROLE_CUSTOM));
				break;
			case SEC_POLICY_BIND_USERS:
				childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POL_BIND_USER_BIND_NAME));
				break;
			case SEC_POLICY_SERVERS:
				childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POL_SERVER_HOST));
				childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POL_SERVER_PORT));
				childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POL_SERVER_TLS));
				childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POL_SERVER_URL));
				break;
			case SEC_POLICY_MAPPINGS:
				childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POL_MAPPINGS_NAME));
				childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POL_MAPPINGS_TYPE));
				childElements.add(getJSONKeyElements(NILdapPolicyExportModelKeys.SEC_POL_MAPPINGS_ROLE));
				break;
			default: break;
		}
		
		return childElements;
	}

	/** 
	 * Enables to print the JSON structure in a human readable form.
	 * @return the JSON structure user readable string
	 */
	public static String printModel()
	{
		StringBuilder sb = new StringBuilder();
		// Root elements start at depth 0, and each nested level adds one tab.
		for (NILdapPolicyExportModelElement rE : ROOT_ELEMENTS)
		{
			concat(sb, rE, 0);
		}
		return sb.toString();
	}
	
	/**
	 * Advances the table of printModel()
	 * @param sb => the constructed string
	 * @param element => the current element
	 * @param depth => the amount of "\t"
	 */
	private static void concat(StringBuilder sb, NILdapPolicyExportModelElement element, int depth)
	{
		if (depth != 0)
		{
			for (int i = 0; i < depth; i++)
			{
				sb.append("\t");
			}
		}
		sb.append(element + "\n");
		for (NILdapPolicyExportModelElement child : element.getChildElements())
		{
			concat(sb, child, depth + 1);
		}
	}
	
	/**
	 * A public interface methot to fill up the model with the information of given LDAP policy. 
	 * @param nLdapPolicy - the LDAP policy to export.
	 * @return a complete JSON Object corresponding the model and filled up with the information of the {@link NINativeLdapAuthenticationPolicy}. 
	 * @throws URISyntaxException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 */
	public static JSONObject fillUpModel(NINativeLdapAuthenticationPolicy nLdapPolicy) 
			throws URISyntaxException, NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException, NIServerException
	{
		// A null policy yields null, not an empty object.
		if (nLdapPolicy == null) return null;
		
		JSONObject rootJsonObject = new JSONObject();
		
		for (NILdapPolicyExportModelElement rE : ROOT_ELEMENTS)
		{
	        rootJsonObject.put(rE.getKeyName(), getElementValue(rE, nLdapPolicy));
		}
		
		return rootJsonObject;
	}
	
	/** Returns the element value for given JSON object
	 * @param element - a JSON elemen
	 * @param objects - additional parameters are required for the getter
	 * @return the value for that element
	 * @throws URISyntaxException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 */
	@SuppressWarnings("unchecked")
	private static Object getElementValue(NILdapPolicyExportModelElement element, Object ... objects) 
			throws URISyntaxException, NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException, NIServerException
	{
		// A value takes one of three shapes. A leaf is a plain value. Roles, servers and mappings
		// are a list with one object per item. Any other compound key is an array with exactly one
		// object, so securityPolicies always holds a single policy.
		if (element.getKey().isSingleValue())
		{
        	return getJSONValueByKey(element.getKey(), objects);
        }
		
		// For roles, servers and mappings this is never null, even when the list is empty; for
		// every other key it is null.
		Object obj = getSpecialJSON(element, objects);
		if (obj != null) return obj;
		
		JSONArray list = new JSONArray();
		JSONObject json = new JSONObject();
		
		for (NILdapPolicyExportModelElement child : element.getChildElements())
		{
			// The arguments are passed unchanged, so children of a one-object array see only the
			// policy at objs[0].
			json.put(child.getKeyName(), getElementValue(child, objects));
		}
		list.add(json);
		
		return list;
	}

	/** Returns special JSON value like list of child objects etc.
	 * @param element - the JSON element
	 * @param objs - the NINativeLdapAuthenticationPolicy and order number in the list if it is needed
	 * @return the JSON value if it is special, otherwise null
	 * @throws URISyntaxException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 */
	@SuppressWarnings("unchecked")
	private static Object getSpecialJSON(NILdapPolicyExportModelElement element, Object ... objs) 
			throws URISyntaxException, NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException, NIServerException
	{
		// Every call made in this class passes the policy as objs[0]; the cases below dereference
		// it without a check.
		NINativeLdapAuthenticationPolicy nLdapPolicy = objs[0] instanceof NINativeLdapAuthenticationPolicy ? (NINativeLdapAuthenticationPolicy) objs[0] : null;
		JSONArray list = new JSONArray();
		JSONObject json;
		switch (element.getKey())
		{
			case ROOT_ROLES: 
				// If the role query returns null or fails, roles exports as an empty list and the
				// export still completes.
				NIUserGroupsResult groupsResult = NISecurityServiceAgent.getInstance().getRoles();
    			if (groupsResult != null && groupsResult.isSuccessful())
    			{
    				// Collects the distinct role names used by user or group mappings.
    				// SecurityAdministrator is skipped here just as in the mappings list, so every
    				// exported role is referenced by some exported mapping.
    				List<String> essniGroups = new ArrayList<>();
    				for (String key : nLdapPolicy.getUserMappings().keySet())
    				{
    					if (key.equals("SecurityAdministrator")) continue;
    					if (!essniGroups.contains(key)) essniGroups.add(key);
    				}
    				for (String key : nLdapPolicy.getGroupMappings().keySet())
    				{
    					if (key.equals("SecurityAdministrator")) continue;
    					if (!essniGroups.contains(key)) essniGroups.add(key);
    				}
    				// Output order follows getRoles. A mapped name that getRoles does not return
    				// is dropped.
    				NIUserGroup[] niUserGropus = groupsResult.getUserGroups();
    				for (NIUserGroup role : niUserGropus)
    				{
    					if (essniGroups.contains(role.getName()))
    					{
    						json = new JSONObject();
    						for (NILdapPolicyExportModelElement child : element.getChildElements())
	    					{
    							// ROLE_NAME reads the role name from objs[1], and ROLE_CUSTOM
    							// reads the custom flag from objs[2].
    							json.put(child.getKeyName(), getElementValue(child, nLdapPolicy, role.getName(), role.isCustomGroup()));
	    					}
    						list.add(json);
    					}
    				}
    			}
				return list;
			case SEC_POLICY_SERVERS:
				// There is one server object per URL, and the list index is passed as objs[1]. An
				// empty URL list gives an empty array.
				for (int i = 0; i < nLdapPolicy.getLdapServerURLs().size(); i++)
				{
					json = new JSONObject();
					for (NILdapPolicyExportModelElement child : element.getChildElements())
					{
						json.put(child.getKeyName(), getElementValue(child, nLdapPolicy, i));
					}
					list.add(json);
				}
				return list;
			case SEC_POLICY_MAPPINGS:
				// Each external name gets its own entry. For example, role R mapped to users a and
				// b and to group g gives three entries. User entries come before group entries.
				HashMap<String, String[]> userMappings = nLdapPolicy.getUserMappings();
				for (String key : userMappings.keySet())
				{
					if (key.equals("SecurityAdministrator")) continue;
					String[] extUsers = userMappings.get(key);
					// for each extUser in the list
					for (String extUser : extUsers)
					{
						json = new JSONObject();
						for (NILdapPolicyExportModelElement child : element.getChildElements())
						{
							// The role key, external name and type arrive as objs[1], objs[2] and
							// objs[3] for the mapping keys.
							json.put(child.getKeyName(), getElementValue(child, nLdapPolicy, key, extUser, SEC_MAP_TYPE_USER));
						}
						list.add(json);
					}
		        }
				HashMap<String, String[]> groupMappings = nLdapPolicy.getGroupMappings();
				for (String key : groupMappings.keySet())
				{
					if (key.equals("SecurityAdministrator")) continue;
					String[] extGroups = groupMappings.get(key);
					// for each extGroup in the list
					for (String extGroup : extGroups)
					{
						json = new JSONObject();
						for (NILdapPolicyExportModelElement child : element.getChildElements())
						{
							json.put(child.getKeyName(), getElementValue(child, nLdapPolicy, key, extGroup, SEC_MAP_TYPE_GROUP));
						}
						list.add(json);
					}
		        }
				return list;
			default: return null;
		}
	}
	
	/**
	 * Returns the singular element value by given JSON element. The policy must be passed as the first object.
	 * @param key - the JSON element
	 * @param objs - the policy followed by additional values required for the key
	 * @return the value for that element
	 * @throws URISyntaxException
	 * @throws NIUnavailableServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIServerException
	 */
	private static Object getJSONValueByKey(NILdapPolicyExportModelKeys key, Object ... objs) 
			throws URISyntaxException, NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException 
	{
		// As in getSpecialJSON, objs[0] must be the policy; later entries depend on which list the
		// key belongs to.
		NINativeLdapAuthenticationPolicy nLdapPolicy = objs[0] instanceof NINativeLdapAuthenticationPolicy ? (NINativeLdapAuthenticationPolicy) objs[0] : null;
		switch (key)
		{
			case ROOT_VERSION:
				// In the statement the bare name refers to this class's int constant 1; only the
				// case label refers to the enum value. The same applies to ROOT_PRODUCT and
				// SEC_POLICY_TYPE.
				return ROOT_VERSION;
			case ROOT_PRODUCT: 
				return ROOT_PRODUCT;
			case ROOT_MICROCODE: 
				NIHMCPhysicalConfigurationServiceAgent agent = NIHMCPhysicalConfigurationServiceAgent.getInstance();
	        	//Use the physical configuration agent to query the list of current storage servers

	        	NIConfigQueryResult result = agent.getStorageServers();
	        	List niStorageServers = result.getResourceList();
	        	if(niStorageServers!=null && !niStorageServers.isEmpty())
	        	{
	        		NIStorageServer niStorageServer = (NIStorageServer) niStorageServers.get(0);
	        		String bundleVersion = niStorageServer.getBundleVersion();
	        		return bundleVersion;
	        	}
	        	return "0.0.0.0";
			case ROOT_TRUSTSTORE_FILE_NAME: 
				return nLdapPolicy.getTrustStoreLocation();
			case SEC_POLICY_TYPE: 
				return SEC_POLICY_TYPE;
			case SEC_POLICY_NAME: 
				NIAuthenticationPolicyID oid = (NIAuthenticationPolicyID) nLdapPolicy.getID();
				return oid.getPolicyName();
			case SEC_POLICY_LOCAL_ADMIN_ENABLED: 
				return nLdapPolicy.isLocalAdminEnabled();
			case SEC_POLICY_LOCAL_ADMIN_USER: 
				return nLdapPolicy.getLocalAdminUseName();
			case SEC_POLICY_USER_BASE_DN: 
				return nLdapPolicy.getUserBaseDistinguishedName();
			case SEC_POLICY_GROUP_BASE_DN: 
				return nLdapPolicy.getGroupBaseDistinguishedName();
			case SEC_POLICY_USER_NAME_ATTR: 
				return nLdapPolicy.getUsernameAttribute();
			case SEC_POLICY_GROUP_NAME_ATTR: 
				return nLdapPolicy.getGroupnameAttribute();
			case SEC_POLICY_GROUP_MEMBER_ATTR: 
				return nLdapPolicy.getGroupMemberAttribute();
			case SEC_POLICY_USER_NAME_FILTER: 
				return nLdapPolicy.getUsernameFilter();
			case SEC_POLICY_GROUP_NAME_FILTER: 
				return nLdapPolicy.getGroupnameFilter();
			case SEC_POLICY_BIND_DN_PLACEHOLDER: 
				return nLdapPolicy.getBindDNPlaceholder();
			case SEC_POLICY_GROUP_DN_PLACEHOLDER: 
				return nLdapPolicy.getGroupDNPlaceholder();
			case SEC_POL_BIND_USER_BIND_NAME: 
				return nLdapPolicy.getBindUser();
			case SEC_POL_SERVER_URL: 
				// objs[1] is the boxed int index from the servers loop.
				String ldapURL = nLdapPolicy.getLdapServerURLs().get((int) objs[1]);
				return ldapURL;
			case SEC_POL_SERVER_HOST:
				// URI.getHost returns null when the authority cannot be parsed as host and port.
				String host = new URI(nLdapPolicy.getLdapServerURLs().get((int) objs[1])).getHost();
				return host;
			case SEC_POL_SERVER_PORT:
				int port = new URI(nLdapPolicy.getLdapServerURLs().get((int) objs[1])).getPort();
				return port;
			case SEC_POL_SERVER_TLS:
				return (nLdapPolicy.getLdapServerURLs().get((int) objs[1])).startsWith("ldaps");
			case SEC_POL_MAPPINGS_ROLE: 
				return objs[1];
			case SEC_POL_MAPPINGS_NAME:
				return objs[2];
			case SEC_POL_MAPPINGS_TYPE: 
				return objs[3];
			case ROLE_NAME:
				return objs[1];
			case ROLE_CUSTOM:
				return objs[2];
			default: return null;
		}
	}
	
	/**
	 * A node of the static schema tree: a key plus its ordered children, which are empty for
	 * leaves.
	 */
	static class NILdapPolicyExportModelElement
	{
		private NILdapPolicyExportModelKeys key;
		private List<NILdapPolicyExportModelElement> childElements;

		public NILdapPolicyExportModelElement(NILdapPolicyExportModelKeys key, List<NILdapPolicyExportModelElement> childElements)
		{
			this.key = key;
			this.childElements = childElements;
		}

		@Override
		public String toString()
		{
			// Compound keys get a suffix so that printModel output shows which keys hold lists.
			return "\"" + key.toString() + "\"" + (key.isSingleValue() ? "" : " (list of objects with following properties:)");
		}

		public List<NILdapPolicyExportModelElement> getChildElements()
		{
			// Returns a copy, so callers cannot alter the shared static tree.
			return new ArrayList<>(childElements);
		}
		
		public String getKeyName()
		{
			return key.toString();
		}

		public NILdapPolicyExportModelKeys getKey()
		{
			return key;
		}
	}
}

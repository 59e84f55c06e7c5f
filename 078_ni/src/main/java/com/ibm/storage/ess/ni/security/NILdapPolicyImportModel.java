/*
 * Builds an LDAP authentication policy from an imported JSON document and reports how the import
 * went. fillUpModel is the entry point: it walks the JSON tree through parseJSON, which turns each
 * key into an export-model key. Array values for roles, servers and mappings go to
 * isSpecialJSONParsed, and scalar values go to setPolicyValue, which writes them onto the policy.
 * Mappings are held in two staging maps and are only checked against the roles returned by the
 * security service agent, in validateMappings, once parsing has succeeded. The static helpers
 * share one model: the success flag and error code stop the walk, while status, unknownProperties
 * and invalidValues record problems that do not stop it.
 */
package com.ibm.storage.ess.ni.security;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NISecurityServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupsResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NILdapPolicyImportModel {
	/**
	 * Log entries are attributed to NISecurityServiceAgent, not to this class.
	 */
	private static final Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);
	/**
	 * Starts at 1; 2 means invalid values were found, 3 means unknown properties were found, and 4
	 * means both, as set by addInvalidValue and getModelKey.
	 */
	private int status;
	/**
	 * Cleared only for fatal problems: empty input or a policy type other than "LDAP". Parsing
	 * stops as soon as it turns false.
	 */
	private boolean success;
	private int errorCode;
	private NINativeLdapAuthenticationPolicy nLdapPolicy;
	private Map<String, Boolean> policyRoles;
	/**
	 * Staged USER mappings (role name to external names), filled by isSpecialJSONParsed and
	 * resolved by validateMappings. Starting with an empty map lets validation run when the
	 * document has no mappings.
	 */
	private Map<String, String[]> policyUsersMappingToValidate = new HashMap<String, String[]>();
	private Map<String, String[]> policyGroupMappingToValidate = new HashMap<String, String[]>();
	private List<String> unknownProperties = new ArrayList<String>();
	/**
	 * Holds the element name of each invalid value, not the message; the messages only go to the
	 * debug log.
	 */
	private List<String> invalidValues = new ArrayList<String>();
	
	private NILdapPolicyImportModel() {
		this.success = true;
		this.status = 1;
		this.errorCode = 0;
	}
	
	/**
	 * For null or empty input it returns a failed model with no policy object, so getNLdapPolicy
	 * returns null in that case. Otherwise the policy starts with a placeholder name that a
	 * policy-name key replaces. Mapping validation is skipped once the type check has failed.
	 */
	public static NILdapPolicyImportModel fillUpModel(JSONObject jsonPolicy) {
		NILdapPolicyImportModel importModel = new NILdapPolicyImportModel();
		if(jsonPolicy == null || jsonPolicy.isEmpty()){
			importModel.success = false;
			importModel.errorCode = -1099688948;
			return importModel;
		}
		// The policy is marked new-born and imported before any value is parsed into it.
		NINativeLdapAuthenticationPolicy nLdapPolicy = new NINativeLdapAuthenticationPolicyImpl("tmpName");
		((NINativeLdapAuthenticationPolicyImpl) nLdapPolicy).setNewBorn(true);
		((NINativeLdapAuthenticationPolicyImpl) nLdapPolicy).setImported(true);
		importModel.setNLdapPolicy(nLdapPolicy);
		// Each top-level key is parsed in the JSON object's key order, and the loop stops at the
		// first fatal failure.
		for (Object k : jsonPolicy.keySet()) {
		    String key = (String)k;
		    Object obj = jsonPolicy.get(key);
		    parseJSON(key, obj, importModel);
		    if(!importModel.success){
				break;
			}
		}
		
		if (importModel.success)
		{
			validateMappings(importModel);
		}
		
		return importModel;
    }
	
	/**
	 * A mapping role is matched to a role name case-insensitively, and the role's own spelling
	 * becomes the key. For example, "monitor" and "MONITOR" both land under the matching role
	 * name, and their name lists are merged. A role that matches nothing has its names folded into
	 * "Monitor", and the fallback is recorded as an invalid value.
	 */
	private static void validateMappings(NILdapPolicyImportModel importModel) {
		Map<String, String[]> usersMappingToValidate = importModel.getPolicyUsersMappingToValidate();
		Map<String, String[]> groupsMappingToValidate = importModel.getPolicyGroupsMappingToValidate();
		Map<String, String[]> usersMapping = new HashMap<String, String[]>();
		Map<String, String[]> groupMapping = new HashMap<String, String[]>();
		NIUserGroupsResult groupsResult = null;
		try {
			// If the role lookup fails, the method returns quietly: the policy gets no user or
			// group mappings, and no invalid value is recorded.
			groupsResult = NISecurityServiceAgent.getInstance().getRoles();
		} catch (NIServerException e) {
			return;
		}
		NIUserGroup[] essniGroups = groupsResult.getUserGroups();
		String essniRole, mappingRole;
		String[] externalUsers, newExtUsers;
		String[] externalGroups, newExtGroups;
		// Staged keys may differ only by case, so several of them can resolve to the same role
		// name; the merge below keeps each name once.
		for(String extUsr : usersMappingToValidate.keySet()){
			mappingRole = extUsr;
			essniRole = null;
			for(NIUserGroup essniGrp : essniGroups){
				if(mappingRole.toLowerCase().equals(essniGrp.getName().toLowerCase())){
					essniRole = essniGrp.getName();
					break;
				}
			}
			if(essniRole != null){
				if(usersMapping.containsKey(essniRole)){
					usersMapping.put(essniRole, mergeNames(usersMapping.get(essniRole), usersMappingToValidate.get(mappingRole)));
				}else{
					usersMapping.put(essniRole, usersMappingToValidate.get(mappingRole));
				}
			}else{
				// Unmatched roles are merged into any names already under "Monitor", whether those
				// came from a real "Monitor" match or from an earlier fallback, with duplicates
				// dropped.
				if(usersMapping.containsKey("Monitor")){
					externalUsers = usersMapping.get("Monitor");
					newExtUsers = usersMappingToValidate.get(mappingRole);
					List<String> users = new ArrayList<String>();
					for(String eu : externalUsers){
						users.add(eu);
					}
					for(String ne : newExtUsers){
						if(!users.contains(ne)){
							users.add(ne);
						}
					}
					externalUsers = users.toArray(new String[0]);
					usersMapping.put("Monitor", externalUsers);
				}else{
					usersMapping.put("Monitor", usersMappingToValidate.get(extUsr));
				}
				
				addInvalidValue(NILdapPolicyExportModelKeys.SEC_POLICY_MAPPINGS.toString() + "(" + "USER" + " type)", 
						"Didn't find any matching ESSNI group/role for " + mappingRole + ", using " + "Monitor" + " instead.",
						importModel);
			}
		}
		// Same resolution as the USER loop above, applied to GROUP mappings.
		for(String extGrp : groupsMappingToValidate.keySet()){
			mappingRole = extGrp;
			essniRole = null;
			for(NIUserGroup essniGrp : essniGroups){
				if(mappingRole.toLowerCase().equals(essniGrp.getName().toLowerCase())){
					essniRole = essniGrp.getName();
					break;
				}
			}
			if(essniRole != null){
				if(groupMapping.containsKey(essniRole)){
					groupMapping.put(essniRole, mergeNames(groupMapping.get(essniRole), groupsMappingToValidate.get(mappingRole)));
				}else{
					groupMapping.put(essniRole, groupsMappingToValidate.get(mappingRole));
				}
			}else{
				if(groupMapping.containsKey("Monitor")){
					externalGroups = groupMapping.get("Monitor");
					newExtGroups = groupsMappingToValidate.get(mappingRole);
					List<String> groups = new ArrayList<String>();
					for(String eg : externalGroups){
						groups.add(eg);
					}
					for(String ne : newExtGroups){
						if(!groups.contains(ne)){
							groups.add(ne);
						}
					}
					externalGroups = groups.toArray(new String[0]);
					groupMapping.put("Monitor", externalGroups);
				}else{
					groupMapping.put("Monitor", groupsMappingToValidate.get(extGrp));
				}					
				
				addInvalidValue(NILdapPolicyExportModelKeys.SEC_POLICY_MAPPINGS.toString() + "(" + "GROUP" + " type)", 
						"Didn't find any matching ESSNI group/role for " + mappingRole + ", using " + "Monitor" + " instead.",
						importModel);
			}
		}
		
		// Both casts hold because both maps were created as HashMap above. An empty result leaves
		// the policy's existing mappings untouched.
		if(!groupMapping.isEmpty()){
			importModel.getNLdapPolicy().setGroupMappings((HashMap<String, String[]>) groupMapping);
		}
		if(!usersMapping.isEmpty()){
			importModel.getNLdapPolicy().setUserMappings((HashMap<String, String[]>) usersMapping);
		}
		
	}
	
	
	/**
	 * The key is resolved for every entry, container keys included, so an unknown container key is
	 * recorded even though its children are still parsed.
	 */
	private static void parseJSON(String jsonKey, Object jsonElement, NILdapPolicyImportModel importModel) {
		if(!importModel.success){
			return;
		}
		NILdapPolicyExportModelKeys modelKey = getModelKey(jsonKey, importModel);
		
		// A nested object is flattened: each of its keys is parsed as if it were at the top level,
		// so the nesting level does not matter to setPolicyValue.
		if(jsonElement instanceof JSONObject) {
			JSONObject json = (JSONObject) jsonElement;
			for (Object k : json.keySet()) {
			    String key = (String)k;
			    Object obj = json.get(key);
			    parseJSON(key,obj,importModel);
			    if(!importModel.success){
					return;
				}
			}
		}else if(jsonElement instanceof JSONArray) {
			JSONArray list = (JSONArray) jsonElement;
			if(list.isEmpty()){
				return;
			}
			// Roles, servers and mappings consume the whole array. Any other array is read only
			// through its first element, which must be a JSONObject; the remaining elements are
			// ignored.
			if(modelKey != null && isSpecialJSONParsed(modelKey, list, importModel)){
				return;
			}
			JSONObject json = (JSONObject) list.get(0);
			for (Object k : json.keySet()) {
			    String key = (String)k;
			    Object obj = json.get(key);
			    parseJSON(key,obj,importModel);
			    if(!importModel.success){
					return;
				}
			}
		}else if(modelKey != null){
			setPolicyValue(modelKey, jsonElement, importModel);
		}
	}
	
	/**
	 * Returns true when it fully handled the array (roles, servers, mappings), which tells
	 * parseJSON to skip the generic path. Entries in these arrays that are not JSON objects are
	 * skipped.
	 */
	private static boolean isSpecialJSONParsed(NILdapPolicyExportModelKeys modelKey, JSONArray list, NILdapPolicyImportModel importModel) {
		switch(modelKey) {
			case ROOT_ROLES:
				Map<String, Boolean> policyRoles = new HashMap<String, Boolean>();
				for (int i = 0; i < list.size() ; i++) {
					if(list.get(i) instanceof JSONObject){
						JSONObject json = (JSONObject)list.get(i);
						String roleName = null;
						boolean isCustom = false;
						for (Object k : json.keySet()) {
						    String key = (String)k;
						    Object objValue = json.get(key);
						    NILdapPolicyExportModelKeys mKey = getModelKey(key,importModel);
						    if(mKey == null){
						    	continue;
						    }
						    switch (mKey) {
						    	case ROLE_NAME:
						    		roleName = (String)objValue;
									break;
						    	case ROLE_CUSTOM:
						    		isCustom = (Boolean)objValue;
									break;
						    	default:
						    		break;
						    }
						}
						// The first entry for a role name wins. An entry with no name is stored
						// under a null key.
						if(!policyRoles.containsKey(roleName)){
							policyRoles.put(roleName, isCustom);
						}
					}
				}
				importModel.setPolicyRoles(policyRoles);
				return true;
			case SEC_POLICY_SERVERS:
				List<String> ldapServerURLs = new ArrayList<String>();
				for (int i = 0; i < list.size() ; i++) {
					if(list.get(i) instanceof JSONObject){
						String ldapURL = null;
						JSONObject json = (JSONObject)list.get(i);
						int port = -1;
						String host = null;
						boolean tls = false;
						String url = null;
						for (Object k : json.keySet()) {
						    String key = (String)k;
						    Object objValue = json.get(key);
						    NILdapPolicyExportModelKeys mKey = getModelKey(key,importModel);
						    if(mKey == null){
						    	continue;
						    }
						    switch (mKey) {
						    	case SEC_POL_SERVER_PORT:
						    		// A port that is neither Long nor Integer becomes 0. That
						    		// fails the port > 0 check below unless a URL is also given.
						    		port = objValue instanceof Long ? ((Long)objValue).intValue() : objValue instanceof Integer ? ((Integer)objValue).intValue() : 0;
									break;
						    	case SEC_POL_SERVER_HOST:
						    		host = (String) objValue;
									break;
						    	case SEC_POL_SERVER_URL:
						    		url = (String) objValue;
									break;
						    	case SEC_POL_SERVER_TLS:
									tls = (Boolean) objValue;
									break;
						    	default:
						    		break;
						    }
						}
						boolean validURL = true;
						if(host != null && !host.isEmpty() && port > 0 && (url == null || url.isEmpty())){
							ldapURL = (tls ? "ldaps" : "ldap") + 
									"://" + host + ":" + port; 
						}else if(url != null && !url.isEmpty()) {
							try{
								URI uri = new URI(url);
								port = uri.getPort();
								host = uri.getHost();
								// "ldaps" is tested before "ldap" because every "ldaps" URL also
								// starts with "ldap". Without either prefix, the TLS flag picks
								// the scheme.
								if(url.startsWith("ldaps")){
									ldapURL = "ldaps" + "://" +  host + (port != -1 ? ":" + port : "");
								}else if(url.startsWith("ldap")){
									ldapURL = "ldap" + "://" +  host + (port != -1 ? ":" + port : "");
								}else{
									ldapURL = (tls ? "ldaps": "ldap") + "://" + host + (port != -1 ? ":" + port : "");
								}
							}catch(URISyntaxException syN) {
								validURL = false;
								addInvalidValue(NILdapPolicyExportModelKeys.SEC_POLICY_SERVERS.toString(), 
										"Invalid LDAP URL Syntax " + url, importModel);
							}
						}else{
							validURL = false;
							addInvalidValue(NILdapPolicyExportModelKeys.SEC_POLICY_SERVERS.toString(), 
									"Invalid LDAP URL " + host + ":" + port, importModel);
						}
						if(validURL){
							// Only valid LDAP URLs will be added
							ldapServerURLs.add(ldapURL);
						}
					}
				}
				// If every server entry was invalid, the policy's server list is left unset rather
				// than set to an empty list.
				if(!ldapServerURLs.isEmpty()){
					setPolicyValue(modelKey, ldapServerURLs, importModel);
				}
				return true;
			case SEC_POLICY_MAPPINGS:				
				HashMap<String, String[]> userMappings = new HashMap<String, String[]>();
				HashMap<String, String[]> groupMappings = new HashMap<String, String[]>();
				
				for (int i = 0; i < list.size() ; i++) {
					if(list.get(i) instanceof JSONObject){
						JSONObject json = (JSONObject)list.get(i);
						String mappingName = null;
						String mappingType = null;
						String mappingRole = null;
						for (Object k : json.keySet()) {
						    String key = (String)k;
						    Object objValue = json.get(key);
						    NILdapPolicyExportModelKeys mKey = getModelKey(key,importModel);
						    if(mKey == null){
						    	continue;
						    }
						    switch (mKey) {
						    	case SEC_POL_MAPPINGS_NAME:
						    		mappingName = (String) objValue;
									break;
						    	case SEC_POL_MAPPINGS_TYPE:
						    		mappingType = (String) objValue;
									break;
						    	case SEC_POL_MAPPINGS_ROLE:
						    		mappingRole = (String) objValue;
									break;
						    	default:
						    		break;
						    }
						}
						// Checks run in order (role, then role name, then type, then name), and
						// only the first failure is recorded for each entry.
						if ((mappingRole == null) || (mappingRole.isEmpty()))
						{
							addInvalidValue(NILdapPolicyExportModelKeys.SEC_POLICY_MAPPINGS.toString(), 
									"Invalid mapping role " + mappingRole, importModel);				
						}
						else 
						{
							// The role is compared case-insensitively, so any spelling of
							// "SecurityAdministrator" is rejected.
							if (mappingRole.toLowerCase().equals("SecurityAdministrator".toLowerCase()))
							{
								addInvalidValue(NILdapPolicyExportModelKeys.SEC_POLICY_MAPPINGS.toString(), 
										"Unauthorized role found " + mappingRole, importModel);				
							}
							else
							{
								// Unlike the role, the type is matched case-sensitively: "user" is
								// rejected.
								if ((mappingType == null) || (!mappingType.equals("USER") && !mappingType.equals("GROUP")))
								{
									addInvalidValue(NILdapPolicyExportModelKeys.SEC_POLICY_MAPPINGS.toString(), 
											"Invalid mapping type " + mappingType, importModel);				
								}
								else
								{
									if ((mappingName == null) || (mappingName.isEmpty()))
									{
										addInvalidValue(NILdapPolicyExportModelKeys.SEC_POLICY_MAPPINGS.toString(), 
												"Invalid mapping name " + mappingName, importModel);				
									}
									else
									{
										String[] externalUsers;
										String[] externalGroups;
										// Names under one role are kept unique and in first-seen
										// order.
										if(mappingType.equals("USER")){
											if(userMappings.containsKey(mappingRole)){
												externalUsers = userMappings.get(mappingRole);
												List<String> users = new ArrayList<String>();
												for(String eu : externalUsers){
													users.add(eu);
												}
												if(!users.contains(mappingName)){
													users.add(mappingName);
												}
												externalUsers = users.toArray(new String[0]);
												userMappings.put(mappingRole, externalUsers);
											}else{
												userMappings.put(mappingRole, new String[]{mappingName});
											}
										}else if(mappingType.equals("GROUP")){
											if(groupMappings.containsKey(mappingRole)){
												externalGroups = groupMappings.get(mappingRole);
												List<String> groups = new ArrayList<String>();
												for(String eg : externalGroups){
													groups.add(eg);
												}
												if(!groups.contains(mappingName)){
													groups.add(mappingName);
												}
												externalGroups = groups.toArray(new String[0]);
												groupMappings.put(mappingRole, externalGroups);
											}else{
												groupMappings.put(mappingRole, new String[]{mappingName});
											}
										}									
									}
								}
							}
						}
					}
				}
				
				// Each staging map is replaced only when it has at least one valid entry.
				if(!userMappings.isEmpty()){		
					importModel.setPolicyUsersMappingToValidate(userMappings);
				}
				if(!groupMappings.isEmpty()){
					importModel.setPolicyGroupsMappingToValidate(groupMappings);
				}
				
				return true;
			default:
				break;
		}
		return false;
	}
	
	
	/**
	 * Returns existing followed by the names from added that are not already present, keeping
	 * order. For example, {a,b} and {b,c} give {a,b,c}. Duplicates already inside existing are
	 * kept.
	 */
	private static String[] mergeNames(String[] existing, String[] added){
		List<String> names = new ArrayList<String>();
		for(String n : existing){
			names.add(n);
		}
		for(String n : added){
			if(!names.contains(n)){
				names.add(n);
			}
		}
		return names.toArray(new String[0]);
	}
	
	/**
	 * Status 2 marks invalid values. A model that is at 3 (unknown properties only) or 4 ends at 4.
	 * Any other status becomes 2.
	 */
	private static void addInvalidValue(String elementError, String msg, NILdapPolicyImportModel importModel){
		// Only the element name is kept in invalidValues; the message text goes to the debug log.
		String e = "Invalid value(s) found in " + elementError;
		if(importModel.status == 3 || importModel.status == 4){
			importModel.status = 4;
		}else{
			importModel.status = 2;
		}
		importModel.invalidValues.add(elementError);
		logger.debug_general(e + ": " + msg);
	}
	
	/**
	 * Returns null for a key that fromString rejects. That case moves status from 2 to 4, and any
	 * other status to 3, and records the key.
	 */
	private static NILdapPolicyExportModelKeys getModelKey (String jsonKey, NILdapPolicyImportModel importModel){
		NILdapPolicyExportModelKeys key = null;
		try{
			key = NILdapPolicyExportModelKeys.fromString(jsonKey);
		}catch(IllegalArgumentException e) {
			//unknown key: record it and continue with the next one
			if(importModel.status == 2){
				importModel.status = 4;
			}else{
				importModel.status = 3;
			}
			importModel.unknownProperties.add(jsonKey);
			logger.debug_general("Unknown property found: " + jsonKey + ", its value cannot be processed");
		}
		return key;
	}
	
	
	/**
	 * Called only for keys that resolved to a model key. Text values are cast to String, so a
	 * non-string value under these keys raises a ClassCastException.
	 */
	private static void setPolicyValue (NILdapPolicyExportModelKeys key, Object policyValue, NILdapPolicyImportModel importModel) {
		switch(key) {
			case SEC_POLICY_NAME:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				importModel.getNLdapPolicy().setID(new NIAuthenticationPolicyID((String) policyValue));
				break;
			case SEC_POLICY_TYPE:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				// Any policy type other than exactly "LDAP" makes the import fail. The cleared
				// flag stops parseJSON and fillUpModel at the next check.
				if(!policyValue.equals("LDAP")){
					importModel.success = false;
					importModel.errorCode = -1099688947;
				}
				break;
			case SEC_POLICY_SERVERS:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				// This value is the list built by the server handling in isSpecialJSONParsed, not
				// a raw JSON value.
				List<String> ldapURLs = (List<String>)policyValue;
				importModel.getNLdapPolicy().setLdapServerURLs(ldapURLs);
				break;
			case SEC_POLICY_BIND_DN_PLACEHOLDER:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				importModel.getNLdapPolicy().setBindDNPlaceholder((String) policyValue);
				break;
			case SEC_POLICY_USER_BASE_DN:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				importModel.getNLdapPolicy().setUserBaseDistinguishedName((String) policyValue);
				break;
			case SEC_POLICY_GROUP_BASE_DN:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				importModel.getNLdapPolicy().setGroupBaseDistinguishedName((String) policyValue);
				break;
			case SEC_POLICY_USER_NAME_ATTR:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				importModel.getNLdapPolicy().setUsernameAttribute((String) policyValue);
				break;
			case SEC_POLICY_GROUP_NAME_ATTR:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				importModel.getNLdapPolicy().setGroupnameAttribute((String) policyValue);
				break;
			case SEC_POLICY_GROUP_MEMBER_ATTR:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				importModel.getNLdapPolicy().setGroupMemberAttribute((String) policyValue);
				break;
			case SEC_POLICY_USER_NAME_FILTER:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				importModel.getNLdapPolicy().setUsernameFilter((String) policyValue);
				break;
			case SEC_POLICY_GROUP_NAME_FILTER:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				importModel.getNLdapPolicy().setGroupnameFilter((String) policyValue);
				break;
			case SEC_POL_BIND_USER_BIND_NAME:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				importModel.getNLdapPolicy().setBindUser((String) policyValue);
				break;
			case SEC_POLICY_GROUP_DN_PLACEHOLDER:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				importModel.getNLdapPolicy().setGroupDNPlaceholder((String) policyValue);
				break;
			case SEC_POLICY_DN_PATTERN:
				logger.debug_general("Importing policy, (deprecated) key parsed: " + key + ", value:" + policyValue);
				// This deprecated key writes the same setting as SEC_POLICY_BIND_DN_PLACEHOLDER,
				// so whichever of the two is parsed later wins.
				importModel.getNLdapPolicy().setBindDNPlaceholder((String) policyValue);
				break;
			case SEC_POLICY_LOCAL_ADMIN_USER:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				importModel.getNLdapPolicy().setLocalAdminUseName((String) policyValue);
				break;
			case SEC_POLICY_LOCAL_ADMIN_ENABLED:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				// Going through String.valueOf accepts both a JSON boolean and a string: true and
				// "TRUE" give true, and any other value gives false.
				importModel.getNLdapPolicy().setLocalAdminEnable(Boolean.valueOf(String.valueOf(policyValue)));
				break;
			case ROOT_PRODUCT:
				// Product, version and microcode values are only logged; nothing is stored on the
				// policy.
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				break;
			case ROOT_VERSION:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				break;
			case ROOT_MICROCODE:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				break;
			case ROOT_TRUSTSTORE_FILE_NAME:
				logger.debug_general("Importing policy, key parsed: " + key + ", value:" + policyValue);
				((NINativeLdapAuthenticationPolicyImpl)importModel.getNLdapPolicy()).setTrustStoreFileName((String) policyValue);
				break;
			default:
				// Reached by known keys that have no setter here, for example a container key that
				// carries a scalar value.
				logger.warning("Importing policy, key unknown: " + key + ", value:" + policyValue);
				break;
		}
	}
	
	private void setNLdapPolicy(NINativeLdapAuthenticationPolicy nLdapPolicy){
		this.nLdapPolicy = nLdapPolicy;
	}
	public NINativeLdapAuthenticationPolicy getNLdapPolicy(){
		return this.nLdapPolicy;
	}
	
	private void setPolicyRoles(Map<String, Boolean> policyRoles){
		this.policyRoles = policyRoles;		
	}
	
	private void setPolicyUsersMappingToValidate(Map<String, String[]> policyUsersMappingToValidate){
		this.policyUsersMappingToValidate = policyUsersMappingToValidate;		
	}
	private Map<String, String[]> getPolicyUsersMappingToValidate(){
		return this.policyUsersMappingToValidate;		
	}
	
	private void setPolicyGroupsMappingToValidate(Map<String, String[]> policyGroupMappingToValidate){
		this.policyGroupMappingToValidate = policyGroupMappingToValidate;		
	}
	private Map<String, String[]> getPolicyGroupsMappingToValidate(){
		return this.policyGroupMappingToValidate;		
	}
	
	
	/**
	 * False only when the input was empty or the policy type was not "LDAP". Status and the two
	 * lists report problems that did not stop the import.
	 */
	public boolean isSuccessful(){
		return this.success;
	}
	public int getStatus() {
		return status;
	}

	public int getErroCode() {
		return errorCode;
	}
	
	/**
	 * Returns the model's own list, in the order keys were met, so changes by the caller are seen
	 * by the model.
	 */
	public List<String> getUnknownProperties(){
		return this.unknownProperties;
	}
	
	public List<String> getInvalidValues(){
		return this.invalidValues;
	}
	
	private Map<String, Boolean> getPolicyRoles(){
		return this.policyRoles;
	}
}

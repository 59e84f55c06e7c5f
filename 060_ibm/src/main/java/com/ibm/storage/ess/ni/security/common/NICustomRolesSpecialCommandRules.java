/*
 * Works out whether a user's groups grant the custom-role permissions that an interface method
 * requires. checkUserPermissions reads the method's NICustomRolesRequiredPermissions annotation
 * through reflection. It collects the deduplicated permissions of the user's custom groups and
 * packs both lists into an inner map under USER_PERM_KEY and COMMAND_PERM_KEY. That inner map is
 * wrapped in an outer map keyed by whether the user holds any custom permission.
 * hasAllPermisionsRequired then takes the inner map and checks that the user covers every required
 * permission.
 */
package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NICustomRolesSpecialCommandRules
{
    
	/**
	 * Keys of the inner map: USER_PERM_KEY holds the user's permissions and COMMAND_PERM_KEY holds
	 * the method's required permissions.
	 */
	public static final String USER_PERM_KEY = "user_perm";
	public static final String COMMAND_PERM_KEY = "command_perm";
	public static final String MIXED_PERM_KEY = "mixed_perm";
	
    /**
     * Returns an empty map when inter is not an interface, or when the method cannot be found or
     * carries no permissions. Otherwise it returns one entry: true paired with the inner map, or
     * false paired with null when the user has no custom permission.
     */
    public static Map<Boolean, Map<String, List<NICustomRolesPermissions>>> checkUserPermissions(NIUserGroup[] userGroups, String methodName, Class<?> inter, List<Class<?>> params) {
    	Map<Boolean, Map<String, List<NICustomRolesPermissions>>> data = null;
    	
    	if (!inter.isInterface()) {
    		return new LinkedHashMap<Boolean, Map<String, List<NICustomRolesPermissions>>>();
    	}
    	
    	Class<?>[] paramsArray = methodParametersToArrray(params);
    	List<NICustomRolesPermissions> definedPermissions = getMethodDefinedPermissions(methodName, inter, paramsArray);
    	
    	if (definedPermissions == null || definedPermissions.isEmpty()) {
    		return new LinkedHashMap<Boolean, Map<String, List<NICustomRolesPermissions>>>();
    	}
    	
    	data = mapUserProperties(userGroups, definedPermissions);
    	return data;
    }
    
    /**
     * Passes null as the required permissions, so COMMAND_PERM_KEY maps to null and
     * hasAllPermisionsRequired on the result returns false.
     */
    public static Map<Boolean, Map<String, List<NICustomRolesPermissions>>> checkUserPermissions(NIUserGroup[] userGroups) {
    	return mapUserProperties(userGroups, null);
    	 
    }
    
    /**
     * Returns true only when map is non-null, the command list is non-empty and every command
     * permission is in the user list. Example: user [A, B] with command [A] gives true; command
     * [A, C] fails at C.
     */
    public static boolean hasAllPermisionsRequired(Map<String, List<NICustomRolesPermissions>> map) {
    	boolean all = true;
    	if (map == null) {
    		all = false;
    	} else {
    		List<NICustomRolesPermissions> userPerms = map.get(USER_PERM_KEY);
    		List<NICustomRolesPermissions> commandPerms = map.get(COMMAND_PERM_KEY);
    		if (commandPerms == null || commandPerms.isEmpty()) {
    			all = false;
    		} else {
	    		for (NICustomRolesPermissions commandPerm : commandPerms) {
	    			if (!userPerms.contains(commandPerm)) {
	    				all = false;
	    				break;
	    			}
	    		}
    		}
    	}
    	
    	return all;
    }
    
    /**
     * Any reflection failure is printed and yields null, which checkUserPermissions treats like a
     * method without permissions.
     */
    private static List<NICustomRolesPermissions> getMethodDefinedPermissions(String methodName, Class<?> inter, Class<?>... params) {
    	try {
             Method method = inter.getMethod(methodName, params);
             if (method == null) {
            	 return null;
             }
             
             if (!method.isAnnotationPresent(NICustomRolesRequiredPermissions.class)) {
            	 return null;
             } 
             
             // The annotation array is wrapped as a fixed-size list, so later code must not add to
             // it.
             return Arrays.asList(method.getAnnotation(NICustomRolesRequiredPermissions.class).value());
         }
         catch (SecurityException e)
         {
             e.printStackTrace();
         } catch (NoSuchMethodException e) {
             e.printStackTrace();
         }
       return null;
    }
    
    private static Class<?>[] methodParametersToArrray(List<Class<?>> params) {
    	// Pre-sizing lets toArray fill this same array instead of allocating a new one.
    	Class<?>[] paramsArray = new Class<?>[params.size()];
        paramsArray = params.toArray(paramsArray);
        
        return paramsArray;
    }
    
    private static Map<Boolean, Map<String, List<NICustomRolesPermissions>>> mapUserProperties(NIUserGroup[] userGroups, List<NICustomRolesPermissions> definedPermissions) {
    	Map<Boolean, Map<String, List<NICustomRolesPermissions>>> data = new LinkedHashMap<Boolean, Map<String, List<NICustomRolesPermissions>>>();
    	Map<String, List<NICustomRolesPermissions>> map = getUserPermissions(userGroups);
        // getUserPermissions always stores a list under USER_PERM_KEY, so this value is never
        // null.
        List<NICustomRolesPermissions> userPermissions = map.get(USER_PERM_KEY);
        boolean userHasCustomRole = false;
        if (!userPermissions.isEmpty()) {
        	userHasCustomRole = true;
        }
        
        map.put(COMMAND_PERM_KEY, definedPermissions);
        
        // The inner map is only exposed when the user has a custom permission; a false key always
        // carries null.
        data.put(userHasCustomRole, userHasCustomRole ? map : null);
        
        return data;
    }
    
    private static Map<String, List<NICustomRolesPermissions>> getUserPermissions(NIUserGroup[] userGroups) {
    	Map<String, List<NICustomRolesPermissions>> map = new HashMap<String, List<NICustomRolesPermissions>>();
    	
    	List<NICustomRolesPermissions> userPermissions = new ArrayList<NICustomRolesPermissions>();
    	
        // Only custom groups contribute, so a user in standard groups alone ends up with an empty
        // list.
        for (NIUserGroup group : userGroups) {
            if (group.isCustomGroup()) {
                userPermissions.addAll(group.getPermissions());
            }
        }
        
        if (!userPermissions.isEmpty()) {
            // Groups can share permissions, so a set removes repeats. Example: [A, B] and [B, C]
            // become A, B and C, in the set's iteration order rather than group order.
            Set<NICustomRolesPermissions> noDup = new HashSet<NICustomRolesPermissions>();
            noDup.addAll(userPermissions);
            
            userPermissions.clear();
            userPermissions.addAll(noDup);
        }

        map.put(USER_PERM_KEY, userPermissions);
        
        return map;
    }
}

package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIAbstractResourceImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Subclasses return actions that name their own methods, which applySecurityActions calls by
 * reflection.
 */
public abstract class NIAuthenticationPolicyAgent extends NIAbstractResourceImpl implements NIResource {

	/**
	 * Keys are the exact strings such as "int.class"; any other spelling falls through to
	 * Class.forName.
	 */
	private static Map primitiveMap = new HashMap();

	/**
	 * Result of applying security action.
	 */
	protected int result = 0;
	
	/**
	 * Flag indicating whether or not actions were applied successfully.
	 */
	protected boolean securityActionsApplied = false;

	protected NIServerException serverException = null;

	private final Logger logger =
			NILoggerFactory.getLogger(NILocalAuthenticationPolicyAgent.class);

	static {
		primitiveMap.put("int.class", int.class);
		primitiveMap.put("long.class", long.class);
		primitiveMap.put("short.class", short.class);
		primitiveMap.put("double.class", double.class);
		primitiveMap.put("float.class", float.class);
		primitiveMap.put("byte.class", byte.class);
		primitiveMap.put("char.class", char.class);
		primitiveMap.put("boolean.class", boolean.class);
	}
	
	
	/**
	 * Initiate a security agent which is responsible for the security policy
	 * applied and the security actions which have been applied earlier. This
	 * method is called at the beginning of applySecurityActions.
	 * @param policyToModify the policy being modified
	 */
	public abstract void initiate(NIAuthenticationPolicy policyToModify);
	
	
	public abstract NIAuthenticationPolicy getUpdatedPolicy();
	
	
	/**
	 * Verify that provided credentials are correct and return the result either
	 * success or failure.
	 * 
	 * @param adminAccount
	 *            admin user and password.
	 * @throws NIUnauthorizedServerException 
	 * @throws NIAuthenticationFailureException 
	 */
	public abstract void authenticateAdminAccount(NIAuthenticationInfo adminAccount)
			throws NIAuthenticationFailureException, NIUnauthorizedServerException;
	

	/**
	 * Get the security actions to apply.
	 * @param policyToModify the policy being modified
	 * 
	 * @return the security actions.
	 */
	protected abstract Vector getUserSecurityActions(NIAuthenticationPolicy policyToModify);
	
	/**
	 * Apply the security actions returned by getUserSecurityActions, invoking for each
	 * the named method of this object by reflection. Stops at the first failure.
	 * 
	 * @throws NIServerException
	 *             if the security actions cannot be applied
	 * @return the result of applying the actions
	 */
	public final int applySecurityActions(NIAuthenticationPolicy policyToModify) throws NIServerException {
		// Cleared on every call so a failure from an earlier call does not stop this one.
		securityActionsApplied = false;
		serverException = null;
		result = 0;
		// initiate runs before getUserSecurityActions, so subclasses can prepare the state the
		// actions are built from.
		initiate(policyToModify);

		Vector securityActions = this.getUserSecurityActions(policyToModify);

		Iterator actionsIterator = securityActions.iterator();
		// An action reports failure by setting result to nonzero, which stops the remaining
		// actions.
		while ((result == 0) && (serverException == null) && actionsIterator.hasNext()) {
			NIUserSecurityAction action = (NIUserSecurityAction) actionsIterator.next();
			String methodNameCalled = action.getMethodNameCalled();
			Method actionOnThis;
			try {
				// A null type list yields null, which getDeclaredMethod treats as no parameters.
				Class[] paramsType = buildParamType(action.getParamTypeString());
				Object[] parameters = action.getParameters();
				
				logger.debug_detailed("Action called: " + methodNameCalled);
				
				// getDeclaredMethod searches only the runtime class itself, so inherited methods
				// are not found and end in NoSuchMethodException.
				actionOnThis = this.getClass().getDeclaredMethod(methodNameCalled, paramsType);
				actionOnThis.invoke(this, parameters);
			} 
			catch (ClassNotFoundException e) {
				logger.error("failed to build param types");
				logger.throwable(e);
				
				serverException = new NIUnsupportedException();
			} 
			catch (IllegalArgumentException e) {
				logger.error("Security action not supported where it is being applied.");
				logger.throwable(e);
				
				serverException = new NIUnsupportedException();
			} 
			catch (SecurityException e) {
				logger.error("Security action not supported where it is being applied.");
				logger.throwable(e);
				
				serverException = new NIUnsupportedException();
			} 
			catch (IllegalAccessException e) {
				logger.error("Security action not supported where it is being applied.");
				logger.throwable(e);
				
				serverException = new NIUnsupportedException();
			} 
			catch (InvocationTargetException e) {
				logger.error("Security action not supported where it is being applied.");
				logger.throwable(e);
				
				serverException = new NIUnsupportedException();
			} 
			catch (NoSuchMethodException e) {
				logger.error("Security action not supported where it is being applied.");
				logger.throwable(e);
				
				serverException = new NIUnsupportedException();
			}
		}

		// An exception takes precedence over result, and securityActionsApplied becomes true only
		// when no exception occurred and result is 0.
		if (serverException != null) {
			throw serverException;
		} else if (result == 0)
			securityActionsApplied = true;
		
		return result;
	}

	
	/**
	 * @param paramTypeString
	 * <br>populate paramsType using paramTypeString. paramTypeString is the original data types of parameters of an action 
	 * which makes the creation of paramsType possible.
	 * <br>paraTypeString can be <br>java.lang.String<br> handle primitive type as well eg. int.class
	 * <br> note that
	 * <br>Class.forName()
	 * <br> doesn't work on primitive type, so we need to pull the class from a predefined Map eg. primitiveMap.get(primType);
	 * @return the parameter types, or null if paramTypeString is null
	 * @throws ClassNotFoundException
	 */
	private Class[] buildParamType(String[] paramTypeString) throws ClassNotFoundException {

		Class[] paramsType = null;
		if (paramTypeString != null) {
			paramsType = new Class[paramTypeString.length];

			for (int i = 0; i < paramTypeString.length; i++) {
				Class tmpClass = null;
				// Primitive names are looked up first; anything else must be a fully qualified
				// class name.
				tmpClass = (Class) primitiveMap.get(paramTypeString[i]);
				if (tmpClass != null) {
					paramsType[i] = tmpClass;
				}
				else {
					paramsType[i] = Class.forName(paramTypeString[i]);
				}
			}
		}

		return paramsType;
	}

	/**
	 * Keeps only the groups found in the security database, in input order. Returns null rather
	 * than an empty array when none are found, including for empty input.
	 */
	protected String[] verifyUserGroups(String[] groups) {
		String[] groupsThatExist = new String[groups.length];
		int numGroups = 0;
		boolean found = false;
		for (int i = 0; i < groups.length; i++) {
			if (NISecurityDatabaseManager.getDatabaseHelper().getUserGroup(
					groups[i]) != null) {
				groupsThatExist[numGroups++] = groups[i];
				found = true;
			}
		}

		String[] result = null;
		if (found) {
			result = new String[numGroups];
			for (int i = 0; i < numGroups; i++)
				result[i] = groupsThatExist[i];
		}
		return result;

	}

	public Object clone() {
		return null;
	}
}

/*
 * Records one method call as a serializable value: the method name, its arguments and the type
 * names of those arguments. toString renders the call as text, hiding argument values for the
 * password-setting methods it knows by name.
 */
package com.ibm.storage.ess.ni.security.common;

import java.io.Serializable;

public class NIUserSecurityAction implements Serializable
{
	/**serial version ID*/
	private static final long serialVersionUID = 1L;
	
	// method name that was called;
	private String methodNameCalled;

	// parameters of method that was called;
	private Object[] parameters;

	// strings indicating the object type of parameters
	private String[] paramTypeString;

	private static String SET_TRUST_STORE_PASSWORD = "setTrustStorePassword";
	private static String SET_WEBSPHERE_PASSWORD = "setWebsphereApplicationPassword";
	
    private static final String METHOD_MODIFY_USER_ACCOUNT_PASSWORD = "modifyUserAccountPassword";

	public NIUserSecurityAction(String methodName, Object[] params, String[] type){
		this.methodNameCalled = methodName;
		this.paramTypeString = type;
		this.parameters = params;
	}
	
	public String getMethodNameCalled() {
		return(methodNameCalled);
	}
	
	public Object[] getParameters() {
		return(parameters);
	}
	
	public String[] getParamTypeString() {
		return(paramTypeString);
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(methodNameCalled + "(");
		// Only the first argument is printed and the rest become asterisks, so this branch needs
		// parameters to be non-null with at least one element.
		if(METHOD_MODIFY_USER_ACCOUNT_PASSWORD.equals(methodNameCalled)) {
		    buffer.append(parameters[0] + ", ********");
		} else if (SET_TRUST_STORE_PASSWORD.equals(methodNameCalled) || 
					SET_WEBSPHERE_PASSWORD.equals(methodNameCalled)) {
			buffer.append("*******");

		} else {

			// A null parameters array prints as "name()"; for parameters {"a", 3} the result is
			// "name(a, 3)", with no comma after the last element.
			for(int i = 0; (parameters != null) && i < parameters.length; i++) {
				buffer.append(parameters[i]);
				if (i != parameters.length - 1) { 
					buffer.append(", ");
				}
			}
		}
		buffer.append(")");
		return buffer.toString();
	}

}

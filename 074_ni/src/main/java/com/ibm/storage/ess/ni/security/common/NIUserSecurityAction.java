package com.ibm.storage.ess.ni.security.common;

import java.io.Serializable;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is an accessor class holding all of the data needed to process the
 * user repository methods running in this JVM or a JVM instance of the cluster.<br/>
 *
 */
public class NIUserSecurityAction implements Serializable {
	/**
	 * This must match on both JVMs of the cluster for an action to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/** The method called on the user repository */
	private String methodNameCalled;
	/** The method parameters */
	private Object[] parameters;
	/** The method parameter types */
	private String[] paramTypeString;

	/**
	 * Define an internal method - for the case when password changes
	 */
	private static String SET_TRUST_STORE_PASSWORD = "setTrustStorePassword";
	/**
	 * Define an internal method - for any certificate operation
	 */
	private static String SET_CERTIFICATES_CHAIN = "setCertificatesChain";
	/** Define an internal method - for the case when password changes */
	private static String SET_WEBSPHERE_PASSWORD = "setWebsphereApplicationPassword";
	/** Define an internal method - for the case when password changes - LDAP */
	private static final String SET_BIND_PASSWORD = "setBindPassword";
	/** Defining internal method - for the case when the RSA access ID changes */
	private static final String SET_RSA_ACCESS_ID = "setRsaAccessID";
	/** Defining internal method - for the case when the RSA access key changes */
	private static final String SET_RSA_ACCESS_KEY = "setRsaAccessKey";
	/** Defines internal method - for the case when User ID Local account password changes */
	private static final String METHOD_MODIFY_USER_ACCOUNT_PASSWORD = "modifyUserAccountPassword";

	/**
	 * Constructor set the parameter types and values to be used to call the
	 * authentication plug-in method.
	 * @param methodNameNew The method to be called in the authentication plug-in.
	 * @param obj_Parms The parameter objects for the authentication plug-in
	 * method.
	 * @param paramStringDesc The parameter type description needed by Java
	 * reflection support.
	 */
	public NIUserSecurityAction(String methodNameNew, Object[] obj_Parms,
	                            String[] paramStringDesc) {
		// The arrays are stored as given, not copied. parameters and paramTypeString are read as
		// parallel arrays, so paramTypeString needs at least as many entries as parameters.
		methodNameCalled = methodNameNew;
		paramTypeString = paramStringDesc;
		parameters  = obj_Parms;
	}

	/**
	 * Method to establish the implemented user repository method to be executed.
	 * @return The user repository method that will be executed.
	 */
	public String getMethodNameCalled() {
		return methodNameCalled;
	}

	/**
	 * Method to get the parameter list that will be used to call the
	 * user repository method.
	 * @return the parameter list being used in the user repository method call.
	 */

	public Object[] getParameters(){
		return parameters;
	}

	/* Get the parameter type for the user repository's method
	 * @return the parameter type associated with the parameter list.
	 */
	public String[] getParamTypeString(){
		return paramTypeString;
	}

	
	
	/**
	 * @return the method name and its parameters, with passwords and keys masked
	 * and certificates shown by serial number.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(methodNameCalled+"(");
		
		/**
		 * The password may come in clear text, so it is masked.
		 */
		if (METHOD_MODIFY_USER_ACCOUNT_PASSWORD.equals(methodNameCalled)){
			// Only the first parameter is shown, and the rest is masked. This needs parameters to
			// be non-null with at least one element.
			buffer.append(parameters[0] + ", ********");
			
		}else if (SET_TRUST_STORE_PASSWORD.equals(methodNameCalled) || SET_WEBSPHERE_PASSWORD.equals(methodNameCalled) 
				  || SET_BIND_PASSWORD.equals(methodNameCalled) || SET_RSA_ACCESS_ID.equals(methodNameCalled) ||  SET_RSA_ACCESS_KEY.equals(methodNameCalled)){
			// All parameters of these methods are masked, including the RSA access id.
			buffer.append("*******");
			
			
		}else if (SET_CERTIFICATES_CHAIN.equals(methodNameCalled)){
			// The first parameter must be a List of X509Certificate. Only serial numbers are
			// printed, so a chain of two looks like "[5,9], Number of certs: 2".
			if (parameters!=null && parameters.length>0 && parameters[0]!=null){
				List<X509Certificate> certs = (List<X509Certificate>) parameters[0];
				String delim = "";
				buffer.append("[");
				for (X509Certificate cert : certs){
					buffer.append(delim).append(cert.getSerialNumber());
					delim = ",";
				}
				buffer.append("]");
				buffer.append(", Number of certs: "+ certs.size());
			}
			
		}else{
		
			

		for (int i = 0; parameters != null && i < parameters.length; i++) {
			
			
			// Type names are compared as strings. Only exactly HashMap or Map goes through
			// mappingsToString, and other Map types print with their own toString.
			if (paramTypeString[i].equals(HashMap.class.getName()) ||paramTypeString[i].equals(Map.class.getName()) ){
				buffer.append(mappingsToString((Map)parameters[i]));
			
				}else{
				buffer.append(parameters[i]);
			}
			
			
			if (i != parameters.length - 1) {
				buffer.append(", ");
			}
		}
		
		}
		
		
		buffer.append(")");

		return buffer.toString();
	}

	/**
	 * Formats a mapping parameter of this NIUserSecurityAction.
	 * 
	 * @param mappings
	 * @return a human readable list of the entries for easy print out in traces or logs.
	 * 
	 */
	private String mappingsToString(Map mappings){
		StringBuffer buffer = new StringBuffer();
		
		//Note: order is not guaranteed as no sorting is done here
		
	    if (mappings==null){
	    	// A null map prints "null" and an empty map prints nothing.
	    	buffer.append("null");
	    	return buffer.toString();
	    }
		
	    if (mappings.isEmpty()){
	    	buffer.append("");
	    	return buffer.toString();
	    }
	    
		Iterator it = mappings.keySet().iterator();
		Object key;
		Object o;
		Object[] os;
		
		while (it.hasNext()){
			key = it.next();
			o = mappings.get(key);
			
			buffer.append("{").append(key).append("=(");
			
			// Only one level of Object[] is expanded. A nested array prints with its default
			// toString.
			if ( o instanceof Object[]) {
				os = (Object[])o;
				// Trace the array
				for (int i = 0; i < os.length; ++i) {
				if (i > 0)
					buffer.append(", ");
				buffer.append(os[i]);
				}
			}else{
				buffer.append(o);
			}
			buffer.append(")},");
		}
		
		// remove last comma
		String str = buffer.toString();
		if (str!=null && str.length()>0){
	    	// This drops the comma after the last entry, so "{a=(1)},{b=(x, y)}," becomes
	    	// "{a=(1)},{b=(x, y)}".
	    	str = str.substring(0, str.length()-1);
	    }else if (str==null || str.isEmpty()){
	    	str = "";
	    }
		
		return str;
	}
	
	/**
	 * Compares only the field {@link #methodNameCalled} of another NIUserSecurityAction.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof NIUserSecurityAction) {
			// Parameters are ignored, so two calls of the same method with different arguments are
			// equal.
			return (((NIUserSecurityAction) obj).methodNameCalled.equals(methodNameCalled));
		} else {
			return false;
		}
	}

	/**
	 * Uses only the field {@link #methodNameCalled}, consistent with {@link #equals(Object)}.
	 */
	@Override
	public int hashCode() {
		return methodNameCalled == null ? 0 : methodNameCalled.hashCode();
	}

}

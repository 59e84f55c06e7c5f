/*
 * Holds one user's login state on top of UserAuthInfo: the roles, the token and its type, the NI
 * authentication info, the login time, a user count, free-form attributes and a password. The
 * password is stored encrypted and decrypted on each read. setLoginToken also overwrites the ID,
 * so the ID reflects whichever of setID and setLoginToken ran last.
 */
package com.ibm.gem.user;

import com.ibm.evo.util.UserAuthInfo;
import com.ibm.gem.constants.Constants;
import com.ibm.gem.logic.role.beans.RoleBean;
import com.ibm.gem.util.Encryptor;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.URI;
import java.util.Date;
import java.util.HashMap;

public class GemUserAuthInfo extends UserAuthInfo {

    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = GemUserAuthInfo.class.toString();

	private static final long serialVersionUID = 1L;

	public static final String LOGIN_TOKEN_NONE = "none";
	
   	/**
   	 * The setter stores the caller's array itself, so later changes to that array show up here.
   	 */
   	private GemUserRole[] roles;
   	private GemUserRole role;
   	private RoleBean roleBean;
   	private String id;
   	private String scope;
   	private URI tokenType;
   	/**
   	 * This array is also stored as given, not copied.
   	 */
   	private byte[] token;
   	private NIAuthenticationInfo niAuthInfo;
   	private Date loginTime = null;
	private int userCount;
	/**
	 * Starts as LOGIN_TOKEN_NONE rather than null, so reading it before login still gives a
	 * string.
	 */
	private String loginToken = LOGIN_TOKEN_NONE;
  	private boolean cimUser = false;

  public GemUserAuthInfo()
  {
    super();
  }

	public byte[] getToken() {
		return token;
	}

	public void setToken(byte[] token) {
		this.token = token;
	}

	public URI getTokenType() {
		return tokenType;
	}
	
	public void setTokenType(URI tokenType) {
		this.tokenType = tokenType;
	}

	public void setScope(String inScope) {
		scope = inScope;
	}
  
	public String getScope() {
		return scope;
	}
  
	public void setLoginTime( Date date ){	 
		loginTime = date;
	}
 
	public Date getLoginTime(){	 return loginTime; }
	
	 /**
	 * Use to set the user count for this machine
	 */
	public final void setUserCount(int _lUserCount) {
		this.userCount = _lUserCount;
	}
	  /**
	 * Use to get the user count for this machine
	 */
	public final int getUserCount() {
		return userCount;
	}
	
	 public GemUserRole[] getRoles(){
	    return roles;	  
	  }

	  public void setRoles(GemUserRole[] r){
	    roles = r;
	  }

	  public GemUserRole getRole(){	    return role;  }

	  public void setRole(GemUserRole r){    role = r;  }

	  public RoleBean getRoleBean(){	    return roleBean;	  }

	  public void setRoleBean(RoleBean roleBean) {	this.roleBean = roleBean; }
	  
	  public void setID(String identifier){
	    id = identifier;
	  }

	  public String getID(){	    return id;  }
	  
	  public boolean isCimUser(){ return cimUser; }
	  
	  public void setCimUser(boolean cim){ this.cimUser = cim; }
	  
	  /**
	   * Only the username goes into the text, so the password, token and attributes never reach
	   * logs built from toString.
	   */
	  public String toString()
	  {
	    StringBuffer sb = new StringBuffer();
	    sb.append("username=" + getUsername() );
	    return sb.toString();
	  }
	  
	  public void setNIAuthInfo(NIAuthenticationInfo niAI){
		niAuthInfo = niAI;
	  }
	  
	  public NIAuthenticationInfo getNIAuthInfo(){
		return niAuthInfo;
	  }
	  
		/**
		* set the logging token, also set ID to be the same as login token
		*/
	  public void setLoginToken(String token) {
		  log.log(CLASSNAME, "setLoginToken(String)", "User ID has been set from login token");
		  // The ID is overwritten too, so a setID call made before this one is lost.
		  this.loginToken = token;
		  this.id = token;
	  }

	/**
	* @return the loginToken
	*/
	public String getLoginToken() {
		return loginToken;
	}
	  
	/**
	 * Putting a name that is already present replaces its value. get returns null both for an
	 * absent name and for a stored null.
	 */
	private HashMap attributes = new HashMap();
	  
	public void setAttribute(String name, Object attrib){
		attributes.put(name, attrib);
	}
	  
	public Object getAttribute(String name){
		return attributes.get(name);
	}

	/**
	 * Holds only ciphertext. Both accessors use the same key and initialization vector, so
	 * getPassword returns the value that was passed to setPassword.
	 */
	private String password;
		
	public String getPassword() {    
        return Encryptor.decrypt(Constants.ENCRYPTION_KEY, Constants.ENCRYPTION_INITVECTOR, password);
	}
	
	public void setPassword(String password) {
        this.password = Encryptor.encrypt(Constants.ENCRYPTION_KEY, Constants.ENCRYPTION_INITVECTOR, password);
	}
}

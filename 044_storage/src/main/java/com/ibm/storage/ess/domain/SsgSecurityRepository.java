package com.ibm.storage.ess.domain;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.util.TreeMap;

/**
 * Per-host credentials kept in memory and keyed by host name; the entry under "localhost" is the
 * default for any host without its own.
 */
public class SsgSecurityRepository implements ISecurityRepository {
	private static final String LOCALHOST = "localhost";
	/**
	 * A TreeMap with natural ordering, so a null key throws NullPointerException on put and
	 * remove.
	 */
	private TreeMap repository;
	
	/**
	 * Constructor for repository object that initializes successfully logged on user name and password. 
	 * 
	 * @param username the user name of the successfully logged in user
	 * @param password the password of the successfully logged in user
	 */
	public SsgSecurityRepository(String username, String password) {
		// The map must exist before the logged-on user's credentials are saved into it as the
		// default.
		setRepository(new TreeMap());
		try {
			saveAuthenticationInfo(LOCALHOST, username, password);
		} catch (ConsoleException e) {
			e.printStackTrace();
		}
	}


/* (non-Javadoc)
 * @see com.ibm.storage.console.ess.domain.ISecurityRepository#getAuthenticationInfo(java.lang.String)
 */
/**
 * 
 * @param key  the name of the Management Controller or null for the default Management Controller
 * @return  the NIAuthenticationInfo encapsulating the user name and password for the supplied management controller address
 */
public NIAuthenticationInfo getAuthenticationInfo(String key) throws ConsoleException {
	// Null and unknown keys both fall back to the localhost entry; if that entry was removed, null
	// is returned.
	if (key == null) {
		// return the defaults
		return (NIAuthenticationInfo) getRepository().get(LOCALHOST);
	}else {
		// if the repository does not contain the key then return the default
		return (NIAuthenticationInfo) (getRepository().containsKey(key) ? getRepository().get(key) : getRepository().get(LOCALHOST)); 
	}
}

/* (non-Javadoc)
 * @see com.ibm.storage.console.ess.domain.ISecurityRepository#removeAuthenticationInfo(java.lang.String)
 */
public void removeAuthenticationInfo(String key) throws ConsoleException {
	// Removing "localhost" drops the fallback used for null and unknown keys.
	getRepository().remove(key);
}

/* (non-Javadoc)
 * @see com.ibm.storage.console.ess.domain.ISecurityRepository#saveAuthenticationInfo(java.lang.String, java.lang.String, java.lang.String)
 */
/**
 * Save the authentication information 
 * @param key the name of the host
 * @param user the user name
 * @param password the password
 */
public void saveAuthenticationInfo(String key, String user, String password) throws ConsoleException {
	// Saving under an existing key replaces its credentials.
	getRepository().put(key, new NIAuthenticationInfo(user, password));
}

/**
 * Sets the repository.
 * @param repository The repository to set
 */
private void setRepository(TreeMap repository) {
	this.repository = repository;
}

/**
 * Returns the repository.
 * @return TreeMap
 */
private TreeMap getRepository() {
	return repository;
}

}

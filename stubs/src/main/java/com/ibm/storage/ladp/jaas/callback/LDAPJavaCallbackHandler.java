/*
 * Stand-in for the LDAP JAAS client library's callback handler (package name as its callers spell
 * it, com.ibm.storage.ladp.jaas.callback; not in the repository or on Maven Central). It carries
 * the user's credentials and the LDAP server and search settings to the login module named in the
 * JAAS configuration: the user name and password through the standard Name/PasswordCallback, the
 * settings through the getters.
 */
package com.ibm.storage.ladp.jaas.callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class LDAPJavaCallbackHandler implements CallbackHandler {
	private String username;
	private char[] password;
	private String bindUser;
	private char[] bindPassword;
	private String hostname;
	private int port;
	private boolean tls;
	private String userBaseDistinguishedName;
	private String usernameAttribute;
	private String usernameFilter;
	private String groupBaseDistinguishedName;
	private String groupNameAttribute;
	private String groupMemberAttribute;
	private String groupNameFilter;
	private String bindDNPlaceholder;
	private String groupDNPlaceholder;
	private List<String> registeredGroups = new ArrayList<String>();

	public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
		for (Callback callback : callbacks) {
			if (callback instanceof NameCallback) {
				((NameCallback) callback).setName(username);
			} else if (callback instanceof PasswordCallback) {
				((PasswordCallback) callback).setPassword(password);
			} else {
				throw new UnsupportedCallbackException(callback);
			}
		}
	}

	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public char[] getPassword() { return password; }
	public void setPassword(char[] password) { this.password = password; }
	public String getBindUser() { return bindUser; }
	public void setBindUser(String bindUser) { this.bindUser = bindUser; }
	public char[] getBindPassword() { return bindPassword; }
	public void setBindPassword(char[] bindPassword) { this.bindPassword = bindPassword; }
	public String getHostname() { return hostname; }
	public void setHostname(String hostname) { this.hostname = hostname; }
	public int getPort() { return port; }
	public void setPort(int port) { this.port = port; }
	public boolean isTLS() { return tls; }
	public void setTLS(boolean tls) { this.tls = tls; }
	public String getUserBaseDistinguishedName() { return userBaseDistinguishedName; }
	public void setUserBaseDistinguishedName(String dn) { this.userBaseDistinguishedName = dn; }
	public String getUsernameAttribute() { return usernameAttribute; }
	public void setUsernameAttribute(String attribute) { this.usernameAttribute = attribute; }
	public String getUsernameFilter() { return usernameFilter; }
	public void setUsernameFilter(String filter) { this.usernameFilter = filter; }
	public String getGroupBaseDistinguishedName() { return groupBaseDistinguishedName; }
	public void setGroupBaseDistinguishedName(String dn) { this.groupBaseDistinguishedName = dn; }
	public String getGroupNameAttribute() { return groupNameAttribute; }
	public void setGroupNameAttribute(String attribute) { this.groupNameAttribute = attribute; }
	public String getGroupMemberAttribute() { return groupMemberAttribute; }
	public void setGroupMemberAttribute(String attribute) { this.groupMemberAttribute = attribute; }
	public String getGroupNameFilter() { return groupNameFilter; }
	public void setGroupNameFilter(String filter) { this.groupNameFilter = filter; }
	public String getBindDNPlaceholder() { return bindDNPlaceholder; }
	public void setBindDNPlaceholder(String placeholder) { this.bindDNPlaceholder = placeholder; }
	public String getGroupDNPlaceholder() { return groupDNPlaceholder; }
	public void setGroupDNPlaceholder(String placeholder) { this.groupDNPlaceholder = placeholder; }
	public List<String> getRegisteredGroups() { return registeredGroups; }
	public void setRegisteredGroups(List<String> groups) { this.registeredGroups = groups; }
}

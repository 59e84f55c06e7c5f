/*
 * Authenticates console users against users.xml in WEB-INF. The constructor parses the file once
 * if it exists. authenticateUser finds the first itpc:user element whose name attribute matches,
 * compares the password byte for byte with that element's password attribute, and builds a User
 * whose role comes from the role attribute.
 */
package com.ibm.storage.console;

import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.XmlUtilities;

import java.util.Arrays;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LocalUserManager extends UserManager {

	public LocalUserManager() throws SsgConsoleException {
		this.readConfigurationFile();
	}

	public User authenticateUser(String username, String password) throws SsgConsoleException {
		byte[] encodedPassword = password.getBytes();

		// The document is null when users.xml was absent at construction, so every attempt on such
		// an instance is reported this way.
		if (m_configurationDoc == null) 
			SsgLogUtilities.throwUnexpectedError(
					this, "authenticateUser(String,String)", 
					"User authentication attempted but configuration document doesn't exist.", null);

		Hashtable userAttributes = getUserAttributes(username);
		// An unknown name and a wrong password raise different error keys, USER_DOESNT_EXIST and
		// USER_AUTHENTICATION_FAILED.
		if (userAttributes == null) {
			SsgLogUtilities.throwError(this, "authenticateUser(String,String)", 
					new SsgConsoleException("USER_DOESNT_EXIST"));
			return null;
		}
		
		byte[] targetEncodedPassword = ((String)userAttributes.get("password")).getBytes();
		
		// Both strings are encoded with the platform default charset before comparison, so equal
		// strings always produce equal arrays.
		if (Arrays.equals(encodedPassword, targetEncodedPassword))
			return createUserObject(username, password, userAttributes);
		else {
			SsgLogUtilities.throwError(this, "authenticateUser(String,String)", 
					new SsgConsoleException("USER_AUTHENTICATION_FAILED"));
			return null;
		}
			
	}
	
	private Hashtable getUserAttributes(String username) {
		NodeList userNodes = m_configurationDoc.getDocumentElement().getElementsByTagName("itpc:user");
		for (int i = 0; i < userNodes.getLength(); i++) {
			Node userNode = userNodes.item(i);
			NamedNodeMap userAttrs = userNode.getAttributes();
			// Only the first matching element counts; later elements with the same name are never
			// reached.
			if (userAttrs.getNamedItem("name").getNodeValue().equals(username)) {
				Hashtable attributes = new Hashtable();
				for (int j = 0; j < userAttrs.getLength(); j++) 
					attributes.put(userAttrs.item(j).getNodeName(), userAttrs.item(j).getNodeValue());	
				return attributes;
			}
				
		}
		return null;
	}

	private User createUserObject(String username, String password, Hashtable userAttributes) throws SsgConsoleException {
		int role = User.getRoleFromName((String)userAttributes.get("role"));
		User user = new User(this, username, password, role, null);
		return user;
	}

	private void readConfigurationFile() throws SsgConsoleException {
		if (this.m_configurationResource.getFile().exists())
			this.m_configurationDoc = XmlUtilities.parseXml(this.m_configurationResource);
	}
	
	/**
	 * Field initializers run before the constructor body, so this resource already exists when
	 * readConfigurationFile is called.
	 */
	private final FileResource m_configurationResource = new FileResource("users.xml");
	
	private Document m_configurationDoc = null;

}

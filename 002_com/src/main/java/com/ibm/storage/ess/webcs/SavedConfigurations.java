package com.ibm.storage.ess.webcs;

import com.ibm.storage.ess.logging.LogManager;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.logging.LoggerInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.DefaultComboBoxModel;

/**
 * Handles saved configuration issues. For example, last user logged in as,
 * domains entered, and user names entered.
 *
 */
public class SavedConfigurations implements Serializable {
	
	/**Log for storing and retrieving debugging info.*/
	private static final Logger logger =
		LogManager.getLogManager().getLogger("wbCSApp.log");
	
	/**Version Number.*/
	private static final long serialVersionUID = 1L;
	
	/**File that the configuration is saved to.*/
	public static final File savedFile = new File("config.sav");
	
	/**Domains previously entered.*/
	private DefaultComboBoxModel domainsEntered;
	
	/**Last domain name successfully logged in as.*/
	private String currentSelectedDomain;
	
	/**Radio Button selected on server window.*/
	private boolean serverARadioButtonSelected;
	
	/**
	 * User names previously entered. Updated every time a logon is
	 * attempted. Saved user names are not specific to any server.
	 */
	private DefaultComboBoxModel userNamesEntered;
	
	/**Last user successfully logged in as.*/
	private String currentSelectedUser;
	
	/**Description of server A, displayed in server window radio buttons.*/
	private String serverA = "";
	
	/**Description of server B, displayed in server window radio buttons.*/
	private String serverB = "";

	/**Default constructor.*/
	public SavedConfigurations() {
		// Server A is the default choice. Both lists start empty, so hasDomain and hasUser return
		// false until something is added.
		serverARadioButtonSelected = true;
		domainsEntered = new DefaultComboBoxModel();
		userNamesEntered = new DefaultComboBoxModel();
	}

	/** Returns the current saved domain name.*/
	public String getCurrentSelectedDomain() {
		// Null until a domain is set, since the constructor leaves it unset.
		return currentSelectedDomain;
	}
	
	/** Returns currently selected server.*/
	public boolean isServerARadioButtonSelected() {
		return serverARadioButtonSelected;
	}

	/**
	 * Sets current saved domain name.
	 * @param value Current domain name.
	 */
	public void setCurrentSelectedDomain(String value) {
		currentSelectedDomain = value;
	}

	/**
	 * Sets current saved server.
	 * @param selected Is server A the selected server?
	 */
	public void setServerARadioButtonSelected (boolean selected) {
		serverARadioButtonSelected = selected;
	}
	
	/** Returns saved domains. */
	public DefaultComboBoxModel getDomainsEntered() {
		return domainsEntered;
	}
	
	/**
	 * Has the specified domain already been entered?
	 * Returns true if already entered, false if not.
	 * @param domain Domain to check.
	 */
	public boolean hasDomain(String domain) {
		boolean contains = false;
		// Linear scan using equals of each stored element against the argument. An empty model
		// returns false.
		for (int i = 0; i < domainsEntered.getSize(); i++){
			if ((domainsEntered.getElementAt(i)).equals(domain)) {
				contains = true;
				break;
			}
		}
		return contains;
	}
	
	/**
	 * Has the specified user already been entered?
	 * Returns true if already entered, false if not.
	 * @param user User to check.
	 */
	public boolean hasUser(String user) {
		boolean contains = false;
		// Same scan as hasDomain over the user names. Matching is by exact equals, with no
		// trimming or case folding.
		for (int i = 0; i < userNamesEntered.getSize(); i++){
			if ((userNamesEntered.getElementAt(i)).equals(user)) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	/** Returns saved user names. */
	public DefaultComboBoxModel getUserNamesEntered() {
		return userNamesEntered;
	}
	
	/** Returns current saved user name.*/
	public String getCurrentSelectedUser() {
		return currentSelectedUser;
	}
	
	/**
	 * Sets current saved user name.
	 * @param value Current user name.
	 */
	public void setCurrentSelectedUser(String value) {
		currentSelectedUser = value;
	}
	
	/**
	 * Saves configuration to file.
	 * @param config Calling saved configurations object to write out.
	 */
	public static void saveConfig(SavedConfigurations config) {
		((LoggerInterface) logger).debug_general("Saving configuration..");
		try {
			// savedFile is a relative path, so it resolves against the working directory. Each
			// save overwrites the file with the whole object, including both combo box models.
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(savedFile));
			try {
				oos.writeObject(config);
				oos.flush();
			} finally {
				oos.close();
			}
		} catch (FileNotFoundException e) {
			((LoggerInterface) logger).error("SavedConfigurations:saveConfig:Save failed, file cannot be created.");
			logger.throwable(e);
		} catch (IOException e) {
			((LoggerInterface) logger).error("SavedConfigurations:saveConfig:I/O exeption save failed.");
			logger.throwable(e);
		}
		((LoggerInterface) logger).debug_general("Configuration saved.");
	}

	/** Returns server A description. */
	public String getServerA() {
		// Empty string rather than null until set, so it can be appended to button text directly.
		return serverA;
	}

	/** Returns server B description. */
	public String getServerB() {
		return serverB;
	}
	
	/** Sets description for server A.
	 * @param value Value to set.
	 */
	public void setServerA(String value) {
		serverA = value;
	}
	
	/** Sets description for server B.
	 * @param value Value to set.
	 */
	public void setServerB(String value) {
		serverB = value;
	}
}

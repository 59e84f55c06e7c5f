package com.ibm.storage.ess.webcs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class CopyServicesAppSavedConfig implements Serializable {
    
	/**
	 * The combo box containing the server names entered
	 */
	private JComboBox serverNamesEntered;
    
	/**
	 * The combo box containing the user names entered
	 */
	private JComboBox userNamesEntered;
	
	/**
	 * A file object representing the file to be saved or read to 
	 */
	public static final File savedFile  = new File("config.sav2");
	
	/**
	 * Verifies whether the passed in user is contained within the combo box
	 * @param user the user name to verify
	 * @return true if the user is in the combobox, false otherwise
	 */
	public boolean hasUser(String user) {
	    DefaultComboBoxModel model = (DefaultComboBoxModel) 
	        userNamesEntered.getModel(); 
	    boolean contains = false;
	    for (int j = 0; j < model.getSize(); j++) {
	        if (model.getElementAt(j).equals(user)) {
	        	contains = true;
	        	break;
	        }
	    }
	    return contains;
	}
	
	/**
	 * Verifies whether the passed in server is contained within the combo box
	 * @param server the server name to verify
	 * @return true if the server is in the combobox, false otherwise
	 */ 
	 public boolean hasServer(String server) {    		 
	    DefaultComboBoxModel model = (DefaultComboBoxModel)         		 
	        serverNamesEntered.getModel(); 
	    boolean contains = false;
	    
	    for (int j = 0; j < model.getSize(); j++) {
	        if (model.getElementAt(j).equals(server)) {
	        	contains = true;
	        	break;
	        }
	    }
	    return contains;
	}
	
	/**
	 * Accessor method for the server names that were entered
	 * @return JComboBox The server names that were entered
	 */
	public JComboBox getServerNamesEntered() {
		return serverNamesEntered;
	}
	
	/**
	 * Accessor method for the user names that were entered
	 * @return JComboBox The user names that were entered
	 */
	public JComboBox getUserNamesEntered() {
		return userNamesEntered;
	}
	
	/**
	 * Constructs an empty CopyServicesAppSavedConfig
	 */
	public CopyServicesAppSavedConfig() {
		serverNamesEntered = new JComboBox();
		userNamesEntered = new JComboBox();
	}
	
	/**
	 * Saves <B>config</B> to the configured file name
	 * 
	 * @param config The CopyServicesAppSavedConfig to save to disk
	 */
	public static void saveConfig(CopyServicesAppSavedConfig config) {
		ObjectOutputStream oos = null;
		try {       
			oos = new ObjectOutputStream(
				new FileOutputStream(savedFile));
			oos.writeObject(config);
			oos.flush();
			oos.close();
		} catch (FileNotFoundException e) {
			System.out.println("SavedConfigurations:saveConfig:Save failed, " +
				"file cannot be created.");
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("SavedConfigurations:saveConfig:I/O exeption " +
				"save failed.");
			e.printStackTrace();
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}

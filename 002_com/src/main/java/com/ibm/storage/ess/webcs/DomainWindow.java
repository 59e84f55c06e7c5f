package com.ibm.storage.ess.webcs;

import com.ibm.storage.ess.logging.LogManager;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.logging.LoggerInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The Domain Window lets the user enter or select the cluster and domain that
 * the user wishes to connect to.
 */
public class DomainWindow extends JFrame {

	// Retrieve logger instance
	private final static Logger logger = 
		LogManager.getLogManager().getLogger("wbCSApp.log");

	/**
	 * The background color of the Domain window  
	 */
	public static final Color windowBgColor = new Color(204, 204, 204);
	
	/**
	 * The font of the Domain Window 
	 */
	public static final Font dialog14Font = new Font("Dialog", Font.BOLD, 12);
	
	/**
	 * The color of the text on the Domain Window 
	 */
	public static final Color txtColor = new Color(102, 102, 153);
	
	/**
	 * The max number of rows to be displayed for combo boxes 
	 */
	public static final int MAX_NUMBER_OF_ROWS_FOR_COMBOS = 6; 
	
	private static final Dimension COMBO_BOX_DIMENSION = 
		new Dimension(220, 25);
	
	// Bounds of the Frame 
	private static final int HEIGHT = 145;
	private static final int WIDTH = 275;
	private static final int X_LOCATION = 340;
	private static final int Y_LOCATION = 300;
	
	
	// GUI Components	
    private JButton nextButton;
    private JButton deleteButton;
	private JComboBox domainsComboBox;
	private Container contentPanel;
	
	// Internal Process Components
	private SavedConfigurations config;
	private ServerWindow serverWindow;
	private CommunicationHandler communicationHandler;

	/**
	 * Constructs the Domain Window
	 */
	public DomainWindow() {
		super();
		// Set bounds of Frame
		setSize(WIDTH, HEIGHT);
		setTitle("IBM Domain Setup");
		setResizable(false);
		setLocation(X_LOCATION, Y_LOCATION);
		
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBackground(windowBgColor);
		
		// Populate GUI with Configuration
		loadSavedConfiguration();
		
		// Load Windows Content Panels
		loadPanels();
		
		// Initialize Process components
		communicationHandler = new CommunicationHandler(config);
		
		serverWindow = new ServerWindow(this);
	}
	
	/**
	 * Loads the saved user configuration from file
	 */
	private void loadSavedConfiguration() {
		((LoggerInterface) logger).debug_general("Loading GUI configurations..");
		if (SavedConfigurations.savedFile.exists()) {
			((LoggerInterface) logger).debug_general("Configuration file exists, attempting to " +
				"read from file...");
			try {
				FileInputStream fis = new FileInputStream(SavedConfigurations.savedFile);
				try {
					ObjectInputStream ois = new ObjectInputStream(fis);

					config = (SavedConfigurations)ois.readObject();
					ois.close();
				} finally {
					fis.close();
				}
				((LoggerInterface) logger).debug_general("Succesfully read in config file.");
			} catch (StreamCorruptedException e) {
				logger.throwable(e);
			} catch (FileNotFoundException e) {
				logger.throwable(e);
			} catch (IOException e) {
				logger.throwable(e);
			} catch (ClassNotFoundException e) {
				logger.throwable(e);
			}
		} else {
			((LoggerInterface) logger).debug_general("Config file does not exist, creating " +
				"default configuraion.");
			config = new SavedConfigurations();
		}
		// Fall back to a default configuration if the file could not be read
		if (config == null) {
			config = new SavedConfigurations();
		}
	}

	/**
	 * Loads GUI components in window
	 */
	private void loadPanels() {
		((LoggerInterface) logger).debug_general("Loading Domain Window panels...");
		contentPanel = getContentPane();

		domainsComboBox = new JComboBox(config.getDomainsEntered()); 
		domainsComboBox.setEditable(true);
		domainsComboBox.setMaximumRowCount(MAX_NUMBER_OF_ROWS_FOR_COMBOS);
		domainsComboBox.setPreferredSize(COMBO_BOX_DIMENSION);
		    
        nextButton = new JButton("Next");
        deleteButton = new JButton("Delete");
        nextButton.addActionListener(new NextButtonListener());
        deleteButton.addActionListener(new DeleteButtonListener());
		
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(nextButton);
        buttonPanel.add(deleteButton);
                
		JPanel domainPanel = new JPanel();
		domainPanel.add(domainsComboBox);
        
		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add(domainPanel, BorderLayout.NORTH);
		southPanel.add(buttonPanel, BorderLayout.SOUTH);
		
		MessagePanel messagePanel = new MessagePanel(this);
		
        // Load Panels into Frame
        contentPanel.add(messagePanel, BorderLayout.CENTER);
    	contentPanel.add(southPanel, BorderLayout.SOUTH);
    	((LoggerInterface) logger).debug_general("Domain Window panels loaded.");
	}

	/**
	 * Message Panel for Domain Window
	 */
	private static class MessagePanel extends JPanel {
		final DomainWindow domainWindow;
		MessagePanel(DomainWindow domainWindow) {
			this.domainWindow = domainWindow;
		}

    /**
     * Paints the message panel on the screen
     */
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;

		g2.setFont(dialog14Font);
		g2.setColor(txtColor);
		g2.drawString("Select or enter the IP address of one ESS", 20, 20);
		g2.drawString("cluster in the Web CS domain:", 20, 35);
        }
    }
	
	/**
	 * Listener that is informed when the user presses the Next button on the
	 * Domain Window
	 */
	private class NextButtonListener implements ActionListener {
        /**
         * Perform actions when button pressed
         */
        public void actionPerformed(ActionEvent ae) {
        ((LoggerInterface) logger).debug_general("User pressed Next Button.");
		Object selectedItem = domainsComboBox.getSelectedItem();
		if (selectedItem == null) {
			((LoggerInterface) logger).debug_general("selectedItem == null.");
            JOptionPane.showMessageDialog(null, 
            	"Enter a valid cluster in the Web CS domain.", 
            	"IBM Domain Setup", JOptionPane.INFORMATION_MESSAGE);
		} else {
			String selectedString = selectedItem.toString().trim();
			((LoggerInterface) logger).debug_general("selectedString = " + selectedString);
			if (selectedString.equals("")) {
            	JOptionPane.showMessageDialog(null, 
            		"Enter a valid cluster in the Web CS domain.", 
            		"IBM Domain Setup", JOptionPane.INFORMATION_MESSAGE);
			} else {
				config.setCurrentSelectedDomain(selectedString);
				if (communicationHandler.connectAndRetrieveServerAandServerBInfo()) {
					if (!config.hasDomain(selectedString)) {
						((LoggerInterface) logger).debug_general("Domain not in list, adding it to list");
						domainsComboBox.addItem(selectedString);
					}
					DomainWindow.this.dispose();
					serverWindow.show();
				} else {
		            JOptionPane.showMessageDialog(null, "Could not connect to " +
		            		config.getCurrentSelectedDomain() + ".  \n" +
		            		"Verify the cluster is up and running and part \n" +
		            		"of the WebCS domain.  " +
		            		"Also check for typos and make sure any \n" +
		            		"firewalls are turned off or authenticated\n" +
		            		"through.",
					    "IBM Domain Setup", JOptionPane.INFORMATION_MESSAGE);
				}
			} 
		}
        }
    }

	/**
	 * Listener that is informed when the user presses the Delete button on the
	 * Domain Window
	 */
	private class DeleteButtonListener implements ActionListener {
        /**
         * Perform actions when buttion pressed
         */
        public void actionPerformed(ActionEvent ae) {
        ((LoggerInterface) logger).debug_general("User pressed delete button.");
			if (domainsComboBox.getModel().getSize() != 0) {
				String selectedString = domainsComboBox.getSelectedItem()
					.toString().trim();
				((LoggerInterface) logger).debug_general("selectedString = " + selectedString);
				if (config.hasDomain(selectedString)) {
					int answer = JOptionPane.showConfirmDialog(null, 
				        "Are you sure you want to delete domain\n " +
				        selectedString + "?", "Delete Domain", 
				        JOptionPane.YES_NO_OPTION);
					if (answer == JOptionPane.YES_OPTION) {
						((LoggerInterface) logger).debug_general("Removing " + selectedString);
						domainsComboBox.removeItem(selectedString);
				    }
				}
			}
       }		
    }

    /**
     * The getter for the SavedConfigurations object
     * @return The current SavedConfigurations object
     */
    public SavedConfigurations getConfig() {
    	return config;
    }

    /**
     * The getter for the Communication Handler
     * @return The current Communication Handler
     */
    public CommunicationHandler getCommunicationHandler() {
    	return communicationHandler;
    }
}

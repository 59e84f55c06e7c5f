package COM.ibm.storage.widgets;

import java.awt.Button;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionListener;
import java.awt.event.TextListener;
import java.beans.PropertyChangeListener;

/**
 * A panel with a label, a text field and a browse button. It listens to its own property events,
 * so setEntryFieldLabel updates the label and setSelectedFileName updates the text field. Typing
 * in the field updates selectedFileName.
 */
public class FileNameEntryPanel extends Panel implements ActionListener, TextListener, PropertyChangeListener {
	String fieldButtonText = "";
	String fieldEntryfieldLabel = "";
	String fieldEntryFieldLabel = "";
	String fieldFilename = "";
	String fieldLabelText = "";
	String fieldSelectedFilename = "";
	String fieldSelectedFileName = "";
	private Button ivjBrowseButton = null;
	private boolean ivjConn38Aligning = false;
	private boolean ivjConn4Aligning = false;
	private FileDialog ivjFileDialog = null;
	private FileDialog ivjFileDialogFactory = null;
	private FlowLayout ivjFileNameEntryPanelFlowLayout = null;
	private Label ivjFileNameLabel = null;
	private TextField ivjFilenameTextField = null;
	protected transient java.beans.PropertyChangeSupport propertyChange = new java.beans.PropertyChangeSupport(this);
public FileNameEntryPanel() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public FileNameEntryPanel(LayoutManager layout) {
	// This constructor does not call initialize, so no label, field or button is added and no
	// listeners are registered.
	super(layout);
}
/**
 * Creates a file dialog, primes it with the current text and shows it
 * when the browse button is pressed.
 */
public void actionPerformed(java.awt.event.ActionEvent e) {
	// The order matters. A new dialog is created and installed first, then primed from the text
	// field, then shown. Every press builds a fresh FileDialog.
	if (e.getSource() == getBrowseButton()) 
		setFileDialogFactory(conn0(e));
	
	if (e.getSource() == getBrowseButton()) 
		conn5(e);
	
	if (e.getSource() == getBrowseButton()) 
		conn6(e);
}
/**
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
	propertyChange.addPropertyChangeListener(listener);
}
/**
 * Creates a new file dialog owned by the enclosing frame.
 */
private FileDialog conn0(java.awt.event.ActionEvent event) {
	FileDialog fileDialogReturn = null;
	try {
		// getFrameParent returns null when no Frame encloses the panel. Any failure is swallowed
		// and null is returned.
		if (getFileDialog() != null) {
			getFileDialog().dispose();
		}
		fileDialogReturn = new FileDialog(getFrameParent());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	return fileDialogReturn;
}
/**
 * Copies the entryFieldLabel property into the label.
 */
private void conn18SetTarget() {
	try {
		getFileNameLabel().setText(getEntryFieldLabel());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Copies the selectedFileName property into the text field; the aligning
 * flag keeps the update from echoing back into the property.
 */
private void conn38SetSource() {
	try {
		if (ivjConn38Aligning == false){
			ivjConn38Aligning = true;
			getFilenameTextField().setText(getSelectedFileName());
			ivjConn38Aligning = false;
		} 
	} catch (Throwable ivjExc) {
		// The flag is cleared on failure too; otherwise this connection would stay blocked for
		// good.
		ivjConn38Aligning = false;
		handleException(ivjExc);
	}
}
/**
 * Copies the text field into the selectedFileName property.
 */
private void conn38SetTarget() {
	try {
		if (ivjConn38Aligning == false){
			// While the flag is set, setSelectedFileName fires "selectedFileName" and
			// propertyChange calls conn38SetSource. That call is skipped here, so the field is not
			// written back.
			ivjConn38Aligning = true;
			setSelectedFileName(getFilenameTextField().getText());
			ivjConn38Aligning = false;
		} 
	} catch (Throwable ivjExc) {
		ivjConn38Aligning = false;
		handleException(ivjExc);
	}
}
/**
 * Copies the file dialog into the factory; the aligning flag keeps the
 * two setters from calling each other endlessly.
 */
private void conn4SetSource() {
	try {
		if (ivjConn4Aligning == false){
			ivjConn4Aligning = true;
			setFileDialogFactory(getFileDialog());
			ivjConn4Aligning = false;
		} 
	} catch (Throwable ivjExc) {
		ivjConn4Aligning = false;
		handleException(ivjExc);
	}
}
/**
 * Copies the factory into the file dialog.
 */
private void conn4SetTarget() {
	try {
		if (ivjConn4Aligning == false){
			ivjConn4Aligning = true;
			setFileDialog(getFileDialogFactory());
			ivjConn4Aligning = false;
		} 
	} catch (Throwable ivjExc) {
		ivjConn4Aligning = false;
		handleException(ivjExc);
	}
}
private void conn5(java.awt.event.ActionEvent event) {
	try {
		setInitialFilename();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void conn6(java.awt.event.ActionEvent event) {
	try {
		// FileDialog is modal, so show returns only after the dialog closes, and conn7 reads the
		// user's choice.
		getFileDialog().show();
		conn7();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void conn7() {
	try {
		// Setting the text raises textValueChanged, which copies the result into selectedFileName.
		getFilenameTextField().setText(setFieldAfterDialog());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
	propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Return the BrowseButton property value.
 * @return java.awt.Button
 */
private Button getBrowseButton() {
	if (ivjBrowseButton == null) {
		try {
			ivjBrowseButton = new java.awt.Button();
			ivjBrowseButton.setName("BrowseButton");
			ivjBrowseButton.setActionCommand("GetDialog");
			ivjBrowseButton.setLabel("Browse...");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBrowseButton;
}
/**
 * Return the buttonText property value.
 * @return String
 */
public String getButtonText() {
	// The getters turn a null field back into an empty string, so after a setter is given null
	// they return "" without firing an event.
	if (fieldButtonText == null) {
		try {
			fieldButtonText = new String();
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception creating buttonText property.");
		}
	}
	return fieldButtonText;
}
/**
 * Return the entryfieldLabel property value.
 * @return String
 */
public String getEntryfieldLabel() {
	if (fieldEntryfieldLabel == null) {
		try {
			fieldEntryfieldLabel = new String();
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception creating entryfieldLabel property.");
		}
	}
	return fieldEntryfieldLabel;
}
/**
 * Return the EntryFieldLabel property value.
 * @return String
 */
public String getEntryFieldLabel() {
	if (fieldEntryFieldLabel == null) {
		try {
			fieldEntryFieldLabel = new String();
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception creating entryFieldLabel property.");
		}
	}
	return fieldEntryFieldLabel;
}
/**
 * Return the FileDialog property value.
 * @return java.awt.FileDialog
 */
private FileDialog getFileDialog() {
	return ivjFileDialog;
}
/**
 * Return the FileDialogFactory property value.
 * @return java.awt.FileDialog
 */
private FileDialog getFileDialogFactory() {
	return ivjFileDialogFactory;
}
/**
 * Return the Filename property value.
 * @return String
 */
public String getFilename() {
	if (fieldFilename == null) {
		try {
			fieldFilename = new String();
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception creating filename property.");
		}
	}
	return fieldFilename;
}
/**
 * Return the FileNameEntryPanelFlowLayout property value.
 * @return java.awt.FlowLayout
 */
private FlowLayout getFileNameEntryPanelFlowLayout() {
	// This local shadows the field, so each call builds a new layout. Alignment 2 is
	// FlowLayout.RIGHT.
	FlowLayout ivjFileNameEntryPanelFlowLayout = null;
	try {
		ivjFileNameEntryPanelFlowLayout = new java.awt.FlowLayout();
		ivjFileNameEntryPanelFlowLayout.setAlignment(2);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjFileNameEntryPanelFlowLayout;
}
/**
 * Return the FileNameLabel property value.
 * @return java.awt.Label
 */
private Label getFileNameLabel() {
	if (ivjFileNameLabel == null) {
		try {
			ivjFileNameLabel = new java.awt.Label();
			ivjFileNameLabel.setName("FileNameLabel");
			// Style 0 is Font.PLAIN.
			ivjFileNameLabel.setFont(new java.awt.Font("dialog", 0, 12));
			ivjFileNameLabel.setText("");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFileNameLabel;
}
/**
 * Return the FilenameTextField property value.
 * @return java.awt.TextField
 */
private TextField getFilenameTextField() {
	if (ivjFilenameTextField == null) {
		try {
			ivjFilenameTextField = new java.awt.TextField();
			ivjFilenameTextField.setName("FilenameTextField");
			ivjFilenameTextField.setColumns(20);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFilenameTextField;
}
/**
 * Walks up the containers to the first Frame. It returns null if the panel has not been added to
 * one yet.
 */
public Frame getFrameParent() {
	Component tempCont;
	
	// Get the parent of this component that is a Frame
	// and return it. This is intended to be used with a file
	//    dialog on a component.
	
	tempCont = getParent();
	while ((tempCont != null) && (!(tempCont instanceof Frame))) {
		tempCont = tempCont.getParent();
	}
	
	return (Frame) tempCont;
}
/**
 * Return the labelText property value.
 * @return String
 */
public String getLabelText() {
	if (fieldLabelText == null) {
		try {
			fieldLabelText = new String();
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception creating labelText property.");
		}
	}
	return fieldLabelText;
}
/**
 * Return the selectedFilename property value.
 * @return String
 */
public String getSelectedFilename() {
	if (fieldSelectedFilename == null) {
		try {
			fieldSelectedFilename = new String();
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception creating selectedFilename property.");
		}
	}
	return fieldSelectedFilename;
}
/**
 * Return the SelectedFileName property value.
 * @return String
 */
public String getSelectedFileName() {
	if (fieldSelectedFileName == null) {
		try {
			fieldSelectedFileName = new String();
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception creating selectedFileName property.");
		}
	}
	return fieldSelectedFileName;
}
/**
 * Exceptions are silently ignored.
 */
private void handleException(Throwable exception) {
}
private void initConnections() {
	getBrowseButton().addActionListener(this);
	/* Add a listener to this object */
	this.addPropertyChangeListener((java.beans.PropertyChangeListener) this);
	getFilenameTextField().addTextListener(this);
	// Initial sync: both dialog fields start null, the label takes entryFieldLabel, and
	// selectedFileName takes the empty text field.
	conn4SetTarget();
	conn18SetTarget();
	conn38SetTarget();
}
private void initialize() {
	this.setName("FileNameEntryPanel");
	this.setName("FileNameEntryPanel");
	this.setLayout(getFileNameEntryPanelFlowLayout());
	this.setSize(426, 66);
	// FlowLayout ignores the name passed as a constraint; components appear in add order.
	this.add(getFileNameLabel(), getFileNameLabel().getName());
	this.add(getFilenameTextField(), getFilenameTextField().getName());
	this.add(getBrowseButton(), getBrowseButton().getName());
	initConnections();
}
/**
 * Main method for ad hoc testing.
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		Frame testFrame;
		try {
			/* If UVM test frames are available use one */
			Class fClass = Class.forName("uvm.abt.edit.TestFrame");
			testFrame = (Frame) fClass.newInstance();
		} catch (Throwable e) {
			/* Otherwise, create a normal Frame */
			testFrame = new Frame();
		}
		/* Instantiate the bean */
		FileNameEntryPanel aFileNameEntryPanel;
		aFileNameEntryPanel = new FileNameEntryPanel();
		/* Add the bean to the test frame */
		testFrame.add("Center", aFileNameEntryPanel);
		/* Set the frame size to the size of the bean */
		testFrame.setSize(aFileNameEntryPanel.getSize());
		/* Show the test frame */
		testFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
	}
}
public void propertyChange(java.beans.PropertyChangeEvent evt) {
	// Only events from this panel count. The names must match the strings the setters fire.
	if (evt.getSource() == this && (evt.getPropertyName().equals("entryFieldLabel"))) 
		conn18SetTarget();
	if (evt.getSource() == this && (evt.getPropertyName().equals("selectedFileName"))) 
		conn38SetSource();
}
/**
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
	propertyChange.removePropertyChangeListener(listener);
}
/**
 * Set the EntryFieldLabel property value.
 * @param field String
 */
public void setEntryFieldLabel(String field) {
	String FieldEntryFieldLabel = fieldEntryFieldLabel;
	fieldEntryFieldLabel = field;
	firePropertyChange("entryFieldLabel", FieldEntryFieldLabel, field);
}
/**
 * Returns the file chosen in the dialog, or the current text if none was chosen.
 */
public String setFieldAfterDialog() {
	String strFieldName;
	
	strFieldName = getFilenameTextField().getText();
	
	// getFile is null when the dialog is cancelled, and the typed text is then kept. Directory and
	// file are joined as given, with no separator added.
	if (getFileDialog().getFile() != null) {
		strFieldName = getFileDialog().getDirectory() + getFileDialog().getFile();
	}
	
	return strFieldName;
}
/**
 * Set the FileDialog property value.
 * @param newValue java.awt.FileDialog
 * @see getFileDialog
 */
private void setFileDialog(FileDialog newValue) {
	// Together, the identity check and the conn4 aligning flag stop the two setters calling each
	// other. After either setter runs, both fields hold the same dialog.
	if (ivjFileDialog != newValue) {
		try {
			ivjFileDialog = newValue;
			conn4SetSource();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
}
/**
 * Set the FileDialogFactory property value.
 * @param newValue java.awt.FileDialog
 * @see getFileDialogFactory
 */
private void setFileDialogFactory(FileDialog newValue) {
	if (ivjFileDialogFactory != newValue) {
		try {
			ivjFileDialogFactory = newValue;
			conn4SetTarget();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
}
/**
 * Splits the text field contents into directory and file name and
 * passes them to the file dialog.
 */
public void setInitialFilename() {
	// Blank or empty text leaves the dialog untouched. With separator "/", "/home/u/a.txt" gives
	// directory "/home/u/" and file "a.txt", and "/home/u/" gives file "". Text with no separator
	// keeps the dialog's current directory.
	String strFileName = "";
	String strDirName;
	int temp;
	
	strFileName = getFilenameTextField().getText();
	
	if ((strFileName != null) && (strFileName.trim().length() > 0)) {
		strFileName = strFileName.trim();
		temp = strFileName.lastIndexOf (System.getProperty("file.separator"));
		
		strDirName = getFileDialog().getDirectory();
		
		if (temp > -1) {
			strDirName = strFileName.substring(0, temp + 1);
			if ((temp + 1) < strFileName.length()) {
				strFileName = strFileName.substring(temp + 1);
			} else {
				strFileName = "";
			}
		}
		
		getFileDialog().setDirectory(strDirName);
		getFileDialog().setFile(strFileName);
	}
}
/**
 * Set the LabelText property value.
 * @param field String
 */
public void setLabelText(String field) {
	// This fires no event, so the visible label does not change; only setEntryFieldLabel drives
	// it.
	fieldLabelText = field;
}
/**
 * Set the SelectedFileName property value.
 * @param field String
 */
public void setSelectedFileName(String field) {
	String FieldSelectedFileName = fieldSelectedFileName;
	fieldSelectedFileName = field;
	firePropertyChange("selectedFileName", FieldSelectedFileName, field);
}
public void textValueChanged(java.awt.event.TextEvent e) {
	if (e.getSource() == getFilenameTextField()) 
		conn38SetTarget();
}
}

/*
 * Binds six AWT text fields to the matching string properties of one lazily created RDNInfo bean,
 * in both directions: common name, organizational unit, organization, locality, state and country.
 * When a field's text changes, textValueChanged calls that field's connNSetTarget, which writes
 * the text into the bean. When the bean reports a property change, propertyChange calls the
 * matching connNSetSource, which writes the bean value back into the field. Each pair shares one
 * aligning flag that stops a copy in one direction from starting a copy back while it runs. The
 * no-argument constructor builds and places every component and then wires the listeners; the
 * layout constructor does neither.
 */
package COM.ibm.storage.widgets;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Panel;

public class RDNInfoPanel extends Panel implements java.awt.event.TextListener, java.beans.PropertyChangeListener {
	private java.awt.TextField ivjCommonNameTextField = null;
	/**
	 * One flag per connection, shared by its SetSource and SetTarget. While a copy is running, a
	 * nested call on the same connection returns at once, for example when the bean setter reports
	 * the change back on the same call stack.
	 */
	private boolean ivjConn0Aligning = false;
	private boolean ivjConn1Aligning = false;
	private boolean ivjConn2Aligning = false;
	private boolean ivjConn3Aligning = false;
	private boolean ivjConn4Aligning = false;
	private boolean ivjConn5Aligning = false;
	private java.awt.TextField ivjCountryTextField = null;
	private java.awt.Label ivjLabel8 = null;
	private java.awt.Label ivjLabel81 = null;
	private java.awt.Label ivjLabel82 = null;
	private java.awt.Label ivjLabel83 = null;
	private java.awt.Label ivjLabel84 = null;
	private java.awt.Label ivjLabel85 = null;
	private java.awt.TextField ivjLocalityTextField = null;
	private java.awt.TextField ivjOrgTextField = null;
	private java.awt.TextField ivjOrgUnitTextField = null;
	private COM.ibm.storage.widgets.RDNInfo ivjrdnInfo = null;
	private java.awt.TextField ivjStateTextField = null;
	/**
	 * Marked transient, so this support object is left out when the panel is serialized. It
	 * carries only events passed to this panel's own firePropertyChange, not the bean's events.
	 */
	protected transient java.beans.PropertyChangeSupport propertyChange = new java.beans.PropertyChangeSupport(this);

/**
 * Creates the panel and builds its fields.
 */
public RDNInfoPanel() {
	super();
	initialize();
}


/**
 * Creates an empty panel with the given layout; the fields are not built.
 * @param layout java.awt.LayoutManager
 */
public RDNInfoPanel(LayoutManager layout) {
	// Does not call initialize, so the panel has no child components and no listeners until the
	// lazy getters are called.
	super(layout);
}


/**
 * Register a PropertyChangeListener for all properties.
 * @param listener The PropertyChangeListener to be added.
 */
public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
	// Registers the listener on this panel's own support object, not on the RDNInfo bean, so it
	// hears only what firePropertyChange on this panel sends.
	propertyChange.addPropertyChangeListener(listener);
	return;
}


/**
 * conn0SetSource:  (rdnInfo.commonName --> CommonNameTextField.text)
 */
private void conn0SetSource() {

	try {
		// Sets the flag, copies the value, then clears it. If the copy throws, the catch also
		// clears the flag; otherwise this connection would ignore every later call.
		if (ivjConn0Aligning == false) {
			
			ivjConn0Aligning = true;
			getCommonNameTextField().setText(getrdnInfo().getCommonName());
			;
			ivjConn0Aligning = false;
		}
	} catch (java.lang.Throwable e) {
		ivjConn0Aligning = false;
		handleException(e);
	}
}


/**
 * conn0SetTarget:  (CommonNameTextField.text --> rdnInfo.commonName)
 */
private void conn0SetTarget() {

	try {
		// This is the field-to-bean direction of connection 0. The whole current text replaces the
		// bean value, so an empty field sets the bean's common name to the empty string.
		if (ivjConn0Aligning == false) {
			
			ivjConn0Aligning = true;
			getrdnInfo().setCommonName(getCommonNameTextField().getText());
			;
			ivjConn0Aligning = false;
		}
	} catch (java.lang.Throwable e) {
		ivjConn0Aligning = false;
		handleException(e);
	}
}


/**
 * conn1SetSource:  (rdnInfo.orgUnit --> OrgUnitTextField.text)
 */
private void conn1SetSource() {

	try {
		// Uses the same guard pattern as conn0SetSource, but for the organizational unit field and
		// the bean's orgUnit.
		if (ivjConn1Aligning == false) {
			
			ivjConn1Aligning = true;
			getOrgUnitTextField().setText(getrdnInfo().getOrgUnit());
			;
			ivjConn1Aligning = false;
		}
	} catch (java.lang.Throwable e) {
		ivjConn1Aligning = false;
		handleException(e);
	}
}


/**
 * conn1SetTarget:  (OrgUnitTextField.text --> rdnInfo.orgUnit)
 */
private void conn1SetTarget() {

	try {
		// Copies the organizational unit text into the bean, guarded by the same flag as
		// conn1SetSource.
		if (ivjConn1Aligning == false) {
			
			ivjConn1Aligning = true;
			getrdnInfo().setOrgUnit(getOrgUnitTextField().getText());
			;
			ivjConn1Aligning = false;
		}
	} catch (java.lang.Throwable e) {
		ivjConn1Aligning = false;
		handleException(e);
	}
}


/**
 * conn2SetSource:  (rdnInfo.org --> OrgTextField.text)
 */
private void conn2SetSource() {

	try {
		// Copies the bean's org value into the organization field under connection 2's flag.
		if (ivjConn2Aligning == false) {
			
			ivjConn2Aligning = true;
			getOrgTextField().setText(getrdnInfo().getOrg());
			;
			ivjConn2Aligning = false;
		}
	} catch (java.lang.Throwable e) {
		ivjConn2Aligning = false;
		handleException(e);
	}
}


/**
 * conn2SetTarget:  (OrgTextField.text --> rdnInfo.org)
 */
private void conn2SetTarget() {

	try {
		// Copies the organization field text into the bean's org property under connection 2's
		// flag.
		if (ivjConn2Aligning == false) {
			
			ivjConn2Aligning = true;
			getrdnInfo().setOrg(getOrgTextField().getText());
			;
			ivjConn2Aligning = false;
		}
	} catch (java.lang.Throwable e) {
		ivjConn2Aligning = false;
		handleException(e);
	}
}


/**
 * conn3SetSource:  (rdnInfo.locality --> LocalityTextField.text)
 */
private void conn3SetSource() {

	try {
		// Copies the bean's locality value into the locality field under connection 3's flag.
		if (ivjConn3Aligning == false) {
			
			ivjConn3Aligning = true;
			getLocalityTextField().setText(getrdnInfo().getLocality());
			;
			ivjConn3Aligning = false;
		}
	} catch (java.lang.Throwable e) {
		ivjConn3Aligning = false;
		handleException(e);
	}
}


/**
 * conn3SetTarget:  (LocalityTextField.text --> rdnInfo.locality)
 */
private void conn3SetTarget() {

	try {
		// Copies the locality field text into the bean's locality property under connection 3's
		// flag.
		if (ivjConn3Aligning == false) {
			
			ivjConn3Aligning = true;
			getrdnInfo().setLocality(getLocalityTextField().getText());
			;
			ivjConn3Aligning = false;
		}
	} catch (java.lang.Throwable e) {
		ivjConn3Aligning = false;
		handleException(e);
	}
}


/**
 * conn4SetSource:  (rdnInfo.state --> StateTextField.text)
 */
private void conn4SetSource() {

	try {
		// Copies the bean's state value into the state field under connection 4's flag.
		if (ivjConn4Aligning == false) {
			
			ivjConn4Aligning = true;
			getStateTextField().setText(getrdnInfo().getState());
			;
			ivjConn4Aligning = false;
		}
	} catch (java.lang.Throwable e) {
		ivjConn4Aligning = false;
		handleException(e);
	}
}


/**
 * conn4SetTarget:  (StateTextField.text --> rdnInfo.state)
 */
private void conn4SetTarget() {

	try {
		// Copies the state field text into the bean's state property under connection 4's flag.
		if (ivjConn4Aligning == false) {
			
			ivjConn4Aligning = true;
			getrdnInfo().setState(getStateTextField().getText());
			;
			ivjConn4Aligning = false;
		}
	} catch (java.lang.Throwable e) {
		ivjConn4Aligning = false;
		handleException(e);
	}
}


/**
 * conn5SetSource:  (rdnInfo.country --> CountryTextField.text)
 */
private void conn5SetSource() {

	try {
		// Copies the bean's country value into the country field under connection 5's flag.
		if (ivjConn5Aligning == false) {
			
			ivjConn5Aligning = true;
			getCountryTextField().setText(getrdnInfo().getCountry());
			;
			ivjConn5Aligning = false;
		}
	} catch (java.lang.Throwable e) {
		ivjConn5Aligning = false;
		handleException(e);
	}
}


/**
 * conn5SetTarget:  (CountryTextField.text --> rdnInfo.country)
 */
private void conn5SetTarget() {

	try {
		// Copies the country field text into the bean's country property under connection 5's
		// flag.
		if (ivjConn5Aligning == false) {
			
			ivjConn5Aligning = true;
			getrdnInfo().setCountry(getCountryTextField().getText());
			;
			ivjConn5Aligning = false;
		}
	} catch (java.lang.Throwable e) {
		ivjConn5Aligning = false;
		handleException(e);
	}
}


/**
 * Report a bound property update to any registered listeners.
 * No event is fired if old and new are equal and non-null.
 * @param propertyName The name of the property that was changed.
 * @param oldValue The old value of the property.
 * @param newValue The new value of the property.
 */
public void firePropertyChange(java.lang.String propertyName, Object oldValue, Object newValue) {
    propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}


/**
 * Return the CommonNameTextField property value.
 * @return java.awt.TextField
 */
private java.awt.TextField getCommonNameTextField() {
	// Builds the field on first call and returns the same instance after that. handleException
	// discards errors, so if the constructor throws, this returns null and the next call tries
	// again.
	if (ivjCommonNameTextField == null) {
		try {
			ivjCommonNameTextField = new java.awt.TextField();
			ivjCommonNameTextField.setName("CommonNameTextField");
			// Absolute bounds are needed because initialize sets a null layout. Every text field
			// starts at x=166, and rows are spaced about 33 to 34 pixels apart.
			ivjCommonNameTextField.setBounds(166, 11, 213, 27);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return ivjCommonNameTextField;
}


/**
 * Return the CountryTextField property value.
 * @return java.awt.TextField
 */
private java.awt.TextField getCountryTextField() {
	if (ivjCountryTextField == null) {
		try {
			ivjCountryTextField = new java.awt.TextField();
			ivjCountryTextField.setName("CountryTextField");
			// The country field is only 53 pixels wide, against 213 for the other fields.
			ivjCountryTextField.setBounds(166, 181, 53, 28);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return ivjCountryTextField;
}


/**
 * Return the Label8 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel8() {
	if (ivjLabel8 == null) {
		try {
			ivjLabel8 = new java.awt.Label();
			ivjLabel8.setName("Label8");
			// Right alignment plus these bounds makes every label end at x=145: 52+93, 35+110,
			// 68+77, 100+45, 48+97 and 93+52 all equal 145. That leaves a 21-pixel gap before the
			// fields at x=166.
			ivjLabel8.setAlignment(java.awt.Label.RIGHT);
			ivjLabel8.setText("Common Name:");
			ivjLabel8.setBounds(52, 11, 93, 27);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return ivjLabel8;
}


/**
 * Return the Label81 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel81() {
	if (ivjLabel81 == null) {
		try {
			ivjLabel81 = new java.awt.Label();
			ivjLabel81.setName("Label81");
			ivjLabel81.setAlignment(java.awt.Label.RIGHT);
			ivjLabel81.setText("Organizational Unit:");
			ivjLabel81.setBounds(35, 44, 110, 28);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return ivjLabel81;
}


/**
 * Return the Label82 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel82() {
	if (ivjLabel82 == null) {
		try {
			ivjLabel82 = new java.awt.Label();
			ivjLabel82.setName("Label82");
			ivjLabel82.setAlignment(java.awt.Label.RIGHT);
			ivjLabel82.setText("Organization:");
			ivjLabel82.setBounds(68, 77, 77, 30);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return ivjLabel82;
}


/**
 * Return the Label83 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel83() {
	if (ivjLabel83 == null) {
		try {
			ivjLabel83 = new java.awt.Label();
			ivjLabel83.setName("Label83");
			ivjLabel83.setAlignment(java.awt.Label.RIGHT);
			ivjLabel83.setText("Locality:");
			ivjLabel83.setBounds(100, 111, 45, 30);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return ivjLabel83;
}


/**
 * Return the Label84 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel84() {
	if (ivjLabel84 == null) {
		try {
			ivjLabel84 = new java.awt.Label();
			ivjLabel84.setName("Label84");
			ivjLabel84.setAlignment(java.awt.Label.RIGHT);
			ivjLabel84.setText("State or Province:");
			ivjLabel84.setBounds(48, 146, 97, 29);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return ivjLabel84;
}


/**
 * Return the Label85 property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabel85() {
	if (ivjLabel85 == null) {
		try {
			ivjLabel85 = new java.awt.Label();
			ivjLabel85.setName("Label85");
			ivjLabel85.setAlignment(java.awt.Label.RIGHT);
			ivjLabel85.setText("Country:");
			ivjLabel85.setBounds(93, 182, 52, 29);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return ivjLabel85;
}


/**
 * Return the LocalityTextField property value.
 * @return java.awt.TextField
 */
private java.awt.TextField getLocalityTextField() {
	if (ivjLocalityTextField == null) {
		try {
			ivjLocalityTextField = new java.awt.TextField();
			ivjLocalityTextField.setName("LocalityTextField");
			ivjLocalityTextField.setBounds(166, 113, 213, 27);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return ivjLocalityTextField;
}


/**
 * Return the OrgTextField property value.
 * @return java.awt.TextField
 */
private java.awt.TextField getOrgTextField() {
	if (ivjOrgTextField == null) {
		try {
			ivjOrgTextField = new java.awt.TextField();
			ivjOrgTextField.setName("OrgTextField");
			ivjOrgTextField.setBounds(166, 79, 213, 27);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return ivjOrgTextField;
}


/**
 * Return the OrgUnitTextField property value.
 * @return java.awt.TextField
 */
private java.awt.TextField getOrgUnitTextField() {
	if (ivjOrgUnitTextField == null) {
		try {
			ivjOrgUnitTextField = new java.awt.TextField();
			ivjOrgUnitTextField.setName("OrgUnitTextField");
			ivjOrgUnitTextField.setBounds(166, 45, 213, 27);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return ivjOrgUnitTextField;
}


/**
 * Return the rdnInfo property value.
 * @return COM.ibm.storage.widgets.RDNInfo
 */
public RDNInfo getrdnInfo() {
	if (ivjrdnInfo == null) {
		try {
			// Created once on first call. propertyChange compares event sources against this exact
			// instance, so events from any other RDNInfo object are ignored.
			ivjrdnInfo = new COM.ibm.storage.widgets.RDNInfo();
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return ivjrdnInfo;
}

/**
 * This is a differently capitalised accessor that returns the same lazily created instance as
 * getrdnInfo.
 */
public RDNInfo getRdnInfo() {
	return getrdnInfo();
}


/**
 * Return the StateTextField property value.
 * @return java.awt.TextField
 */
private java.awt.TextField getStateTextField() {
	if (ivjStateTextField == null) {
		try {
			ivjStateTextField = new java.awt.TextField();
			ivjStateTextField.setName("StateTextField");
			ivjStateTextField.setBounds(166, 147, 213, 27);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return ivjStateTextField;
}


/**
 * Called whenever the part throws an exception; exceptions are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}


/**
 * Initializes connections
 */
private void initConnections() {
	// Listeners are added before the initial copies below. Each field reports its own changes, and
	// the bean's changes come back through propertyChange.
	getCommonNameTextField().addTextListener(this);
	getrdnInfo().addPropertyChangeListener(this);
	getOrgUnitTextField().addTextListener(this);
	getOrgTextField().addTextListener(this);
	getLocalityTextField().addTextListener(this);
	getStateTextField().addTextListener(this);
	getCountryTextField().addTextListener(this);
	// Pushes each field's current text into the bean. The fields were just created and are empty,
	// so the bean's six properties start as empty strings. If the bean then reports a change, the
	// matching SetSource runs on the same stack and finds the flag set, so nothing is written
	// back.
	conn0SetTarget();
	conn1SetTarget();
	conn2SetTarget();
	conn3SetTarget();
	conn4SetTarget();
	conn5SetTarget();
}


/**
 * Initialize the class.
 */
private void initialize() {
	setName("RDNInfoPanel");
	setName("RDNInfoPanel");
	// With no layout manager, each component keeps the bounds its getter set. The 426x240 size
	// covers the widest field, whose right edge is at 166+213=379, and the lowest, whose bottom is
	// at 181+28=209.
	setLayout(null);
	setSize(426, 240);
	// The component's name goes in as the layout constraint. With a null layout it does not change
	// where the component is placed.
	add(getLabel85(), getLabel85().getName());
	add(getCountryTextField(), getCountryTextField().getName());
	add(getLabel84(), getLabel84().getName());
	add(getStateTextField(), getStateTextField().getName());
	add(getLabel83(), getLabel83().getName());
	add(getLocalityTextField(), getLocalityTextField().getName());
	add(getLabel82(), getLabel82().getName());
	add(getOrgTextField(), getOrgTextField().getName());
	add(getOrgUnitTextField(), getOrgUnitTextField().getName());
	add(getLabel81(), getLabel81().getName());
	add(getLabel8(), getLabel8().getName());
	add(getCommonNameTextField(), getCommonNameTextField().getName());
	// Wiring runs last, after every component has been created and added to the panel.
	initConnections();
}


/**
 * Shows the panel in a test frame.
 */
public static void main(java.lang.String[] args) {
	try {
		Frame aFrame;
		try {
			// Tries to load a frame class by name. Any failure, including a missing class or a
			// failed cast to Frame, falls through to a plain Frame.
			aFrame = (Frame) Class.forName("uvm.abt.edit.TestFrame").newInstance();
		} catch (Throwable exc) {
			aFrame = new Frame();
		}
		RDNInfoPanel aPanel = new RDNInfoPanel();
		aFrame.add("Center", aPanel);
		// The frame takes the panel's preset 426x240 size, and the panel fills its centre.
		aFrame.setSize(aPanel.getSize());
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		// Only a fixed message is printed; the exception itself is not shown.
		System.err.println("Exception occurred in main() of java.awt.Panel");
	}
}


/**
 * Method to handle events for the PropertyChangeListener interface.
 * @param evt java.beans.PropertyChangeEvent
 */
public void propertyChange(java.beans.PropertyChangeEvent evt) {
	// The property names must match exactly what RDNInfo fires. The names differ, so at most one
	// branch runs per event.
	if (evt.getSource() == getrdnInfo() && (evt.getPropertyName().equals("commonName"))) {
		conn0SetSource();
	}
	if (evt.getSource() == getrdnInfo() && (evt.getPropertyName().equals("orgUnit"))) {
		conn1SetSource();
	}
	if (evt.getSource() == getrdnInfo() && (evt.getPropertyName().equals("org"))) {
		conn2SetSource();
	}
	if (evt.getSource() == getrdnInfo() && (evt.getPropertyName().equals("locality"))) {
		conn3SetSource();
	}
	if (evt.getSource() == getrdnInfo() && (evt.getPropertyName().equals("state"))) {
		conn4SetSource();
	}
	if (evt.getSource() == getrdnInfo() && (evt.getPropertyName().equals("country"))) {
		conn5SetSource();
	}
}


/**
 * Remove a PropertyChangeListener registered for all properties.
 * @param listener The PropertyChangeListener to be removed.
 */
public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
	// Removes a listener from this panel's own support object only; bean listeners are not
	// affected.
	propertyChange.removePropertyChangeListener(listener);
	return;
}


/**
 * Method to handle events for the TextListener interface.
 * @param e java.awt.event.TextEvent
 */
public void textValueChanged(java.awt.event.TextEvent e) {
	// Dispatches by identity of the source field. Each text change writes the field's whole text
	// into the bean, so typing "US" into the country field sets the bean to "U" and then "US".
	if (e.getSource() == getCommonNameTextField()) {
		conn0SetTarget();
	}
	if (e.getSource() == getOrgUnitTextField()) {
		conn1SetTarget();
	}
	if (e.getSource() == getOrgTextField()) {
		conn2SetTarget();
	}
	if (e.getSource() == getLocalityTextField()) {
		conn3SetTarget();
	}
	if (e.getSource() == getStateTextField()) {
		conn4SetTarget();
	}
	if (e.getSource() == getCountryTextField()) {
		conn5SetTarget();
	}
}
}

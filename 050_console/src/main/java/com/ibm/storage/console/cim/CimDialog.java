/*
 * Abstract base for WCL forms that edit CIM elements. The constructor only stores the client,
 * listener, provider and locale. createForm builds the vertical layout, the hidden error box and
 * the validator, calls the createFields hook and then adds OK and Cancel buttons. Subclasses build
 * each input with createFieldComponent and register it with cacheField, which keeps the component
 * in m_fields and its metadata in m_metaElements under the bare CIM name. Component names carry
 * the prefix from getPrefixName, and getFieldByName and DialogValidator both depend on that prefix
 * plus "_" scheme. On submit the validator checks number and string fields and shows the first
 * error at the top of the form. getFieldValue converts each input back according to its metadata
 * type.
 */
package com.ibm.storage.console.cim;

import com.ibm.cim.CIMClient;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseTextComponentStyleInfo;
import com.ibm.storage.common.meta.client.CIMMetaProvider;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Abstract form dialog
 */
public abstract class CimDialog extends WForm {

	/**
	 * The form is not built here. createForm must run before fields, buttons or the error box
	 * exist.
	 */
	protected CimDialog(CIMClient cimClient, ICommandListener commandlistener, CIMMetaProvider metaprovider, Locale locale) throws SsgConsoleException {
		SsgLogUtilities.logEntry(this, "CimDialog", null);

		m_cimClient = cimClient;
		m_commandListener = commandlistener;
		m_metaProvider = metaprovider;
		m_locale = locale;

		SsgLogUtilities.logExit(this, "CimDialog", null);
	}

	public String getCancelButtonName() {
		// With the default prefix this gives "cimdialog_cancel". The validator checks for this
		// request parameter to detect Cancel.
		return getPrefixName() + "_cancel";
	}

	public String getFieldName(String fieldname) {
		// For example, CIM name "Size" gives "cimdialog_Size". The validator cuts off the prefix
		// and the underscore to get "Size" back.
		return getPrefixName() + "_" + fieldname;
	}

	public Object getFieldValue(String fieldname) {
		SsgLogUtilities.logEntry(this, "getFieldValue", fieldname);
		// fieldname is the bare CIM name. The component is found by its prefixed name, and the
		// metadata by the bare name under which cacheField stored it.
		AWInputComponent field = (AWInputComponent)getFieldByName(fieldname);
		CimElementMeta elemMeta = (CimElementMeta)m_metaElements.get(fieldname);
		int metaType = elemMeta.getMetaType();

		switch (metaType) {
		case CimElementMeta.METATYPE_SWITCH: // boolean
			SsgLogUtilities.logExit(this, "getFieldValue", String.valueOf(((WCheckBox)field).isChecked()));
			// A checkbox field gives a Boolean from its checked state.
			return new Boolean(((WCheckBox)field).isChecked());

		case CimElementMeta.METATYPE_SELECTION: // enumeration
			String value = (String)((WComboBox)field).getSelectedObject();
			SsgLogUtilities.logExit(this, "getFieldValue", value);
			// Map the displayed value back to its CIM value
			return(elemMeta.getMapByValue(value));

		case CimElementMeta.METATYPE_NUMBER: // number
		case CimElementMeta.METATYPE_LABEL: // string
		default:
			// Number fields are returned as raw text. They are checked but not converted to a
			// number.
			SsgLogUtilities.logExit(this, "getFieldValue", ((WTextEntry)field).getText());
			return ((WTextEntry)field).getText();
		}
	}


	public String getFormName() {
		return getPrefixName();
	}

	public String getOKButtonName() {
		return getPrefixName() + "_ok";
	}

	/**
	 * Destroys this object.
	 */
	public void destroy() {
		SsgLogUtilities.logEntry(this, "destroy", null);

		// Both caches are emptied before the WCL teardown.
		m_fields.removeAllElements();
		m_metaElements.clear();

		super.destroy();
		SsgLogUtilities.logExit(this, "destroy", null);
	}


	/**
	 * Hides error box.
	 */
	public void hideErrorBox () {
		SsgLogUtilities.logEntry(this, "hideErrorBox", null);
		m_errorBox.setText("");
		// showErrorBox only ever puts the box at index 0, so checking that one child is enough.
		// The check keeps the first real field from being removed when no error is shown.
		WComponent topcomp = m_formLayout.getChildComponent (0);
		if (topcomp == m_errorBox) {
			m_formLayout.remove(0);
		}
		SsgLogUtilities.logExit(this, "hideErrorBox", null);
	}

	/**
	 * Refreshes this control.
	 */
	public void refresh() throws SsgConsoleException {
		SsgLogUtilities.logEntry(this, "refresh", null);

		// Hide previous error
		hideErrorBox();

		// Refresh every field
		for ( int i=0; i< m_fields.size(); i++ ) {
			// resetFieldValue does nothing here, so refresh only clears the error unless a
			// subclass overrides it.
			WComponent field = (WComponent)m_fields.elementAt(i);
			resetFieldValue(field);
		}

		SsgLogUtilities.logExit(this, "refresh", null);
	}



    /**
     * Retrives field by name
     */
	protected WComponent getFieldByName(String fieldname) {
		SsgLogUtilities.logEntry(this, "getFieldByName", fieldname);

		// The search is a linear scan by prefixed name. When nothing matches, the loop ends with i
		// equal to the size and null is returned.
		fieldname = getFieldName(fieldname);
		int i=0;
		for (; i < m_fields.size(); i++) {
			AWInputComponent field = (AWInputComponent)m_fields.elementAt(i);
			if (fieldname.equals(field.getName())) {
				break;
			}
		}

		if (i >= m_fields.size()) {
			SsgLogUtilities.logExit(this, "getFieldByName", null);
			return null;
		}

		AWInputComponent field = (AWInputComponent)m_fields.elementAt(i);
		SsgLogUtilities.logExit(this, "getFieldByName", field.getName());
		return field;
	}


	protected String getPrefixName() {
		// Form, field and button names all derive from this value, so an override renames all of
		// them together.
		return "cimdialog";
	}

	/**
	 * Caches each field
	 */
	protected void cacheField(WComponent field, CimElementMeta elem) {
		SsgLogUtilities.logEntry(this, "cacheField", elem.getCimName());

		// Fields appear in the layout in the order they are cached. A repeated CIM name adds a
		// second component but replaces the earlier metadata entry.
		m_formLayout.add(field);
		m_formLayout.setAlignment(field, "left");

		m_fields.add(field);
		m_metaElements.put(elem.getCimName(), elem);

		SsgLogUtilities.logExit(this, "cacheField", null);

	}

    /**
     * Creates input control component for element
     */
	protected WComponent createFieldComponent(CimElementMeta elemMeta) {
		SsgLogUtilities.logEntry(this, "createFieldComponent", elemMeta.getDisplayName());

		// Switch types become an unchecked checkbox and selection types a combo box of the
		// metadata values. Every other type becomes a text entry of width 16, limited to the
		// maximum length when one is defined.
		int metatype = elemMeta.getMetaType();
		AWInputComponent elemField = null;

		String fieldname = getFieldName(elemMeta.getCimName());
		switch (metatype) {

		case CimElementMeta.METATYPE_SWITCH: // boolean
			elemField = new WCheckBox(fieldname, "");
			((WCheckBox)elemField).setChecked(false);
			break;

		case CimElementMeta.METATYPE_SELECTION: // enumeration
			Vector values = elemMeta.getValues();
			elemField = new WComboBox(fieldname, values);
			break;

		case CimElementMeta.METATYPE_LABEL: // string
			elemField = new WTextEntry(fieldname, "");
			if (elemMeta.isMaxLenDefined()) {
				((WTextEntry)elemField).setMaxLength(elemMeta.getMaxLen());
			}
			((WTextEntry)elemField).setSize(16);
			break;

		case CimElementMeta.METATYPE_NUMBER: // number
			elemField = new WTextEntry(fieldname, "");
			if (elemMeta.isMaxLenDefined()) {
				((WTextEntry)elemField).setMaxLength(elemMeta.getMaxLen());
			}
			((WTextEntry)elemField).setSize(16);
			break;

		default:
			elemField = new WTextEntry(fieldname, "");
			if (elemMeta.isMaxLenDefined()) {
				((WTextEntry)elemField).setMaxLength(elemMeta.getMaxLen());
			}
			((WTextEntry)elemField).setSize(16);
			break;
		}


		// The unit is appended in brackets, for example "Size (MB)".
		String label = elemMeta.getDisplayName();
		if (elemMeta.isUnitDefined()) {
			label = label + " (" + elemMeta.getUnit() + ")";
		}

		elemField.setLabel(label);
		SsgLogUtilities.logExit(this, "createFieldComponent", elemField.getName());
        return elemField;
	}

	/**
	 * Hook for subclasses. createForm calls it after the layout and error box exist and before the
	 * buttons, so fields appear above the buttons.
	 */
	protected void createFields() throws SsgConsoleException {

	}

    /**
     * Create form and its components.
     * Calls createFields method
     */
	protected void createForm() throws SsgConsoleException {
		SsgLogUtilities.logEntry(this, "createForm", null);

		if ( m_cimClient == null ) {
            SsgLogUtilities.throwUnexpectedError(this, "resetTableModel", "The cimom connection was not setup correctly.", null);
		}

		// New containers replace the ones made when the object was created, so running createForm
		// again drops all earlier cached fields.
		m_fields = new Vector();
		m_metaElements = new Hashtable();

	    setName(getFormName());
	    setMethod("post");

	    // The validator runs on submit, before the command listener sees the request.
	    addValidator(new DialogValidator());

		m_formLayout = new WBoxLayout("vertical");
	    //set the empty space between two adjacent fields
		m_formLayout.setGap(20);
		add(m_formLayout);

		//For error box
		m_errorBox = new WTextComponent("");
		//Set style
		AStyleInfo errorStyle = new BaseTextComponentStyleInfo();
		if (errorStyle != null) {
			errorStyle.setStyleValue ("txt", "font-weight", "bold");
			errorStyle.setStyleValue ("txt", "color", "#FF0000");
		}
		m_errorBox.setStyleInfo(errorStyle);


		createFields();

        // Without a listener no buttons are made and m_cancelButton stays null, so the validator
        // never takes the Cancel shortcut.
        if ( m_commandListener != null ) {

            this.addCommandListener(m_commandListener);

            SsgConsoleResource msgUtil = new SsgConsoleResource( "com.ibm.storage.console.message.ConsoleResources", m_locale );
			String okstr = msgUtil.getMessage("COMMON_BUTTON_OK");
			String cancelstr=msgUtil.getMessage("COMMON_BUTTON_CANCEL");
            // Create the submit-form button
    		WBoxLayout btnLayout = new WBoxLayout("horizontal");
    		btnLayout.setWidth(null);
    		btnLayout.setGap(10);
    			
    		m_formLayout.add(btnLayout);

            // Both buttons submit the form and share one listener. They are told apart only by
            // their names, which the validator also uses.
            WButton okButton = new WButton(getOKButtonName(), okstr);
            okButton.addCommandListener(m_commandListener);
            okButton.setSubmit(true);
    		btnLayout.add(okButton);
    		btnLayout.setAlignment(okButton, "left");

			m_cancelButton = new WButton(getCancelButtonName(), cancelstr);
            m_cancelButton.addCommandListener(m_commandListener);
            m_cancelButton.setSubmit(true);
    		btnLayout.add(m_cancelButton);
    		btnLayout.setAlignment(m_cancelButton, "left");
        }

        SsgLogUtilities.logExit(this, "createForm", null);
	}

	/**
     * Resets the value of a field; subclasses may override.
	 */
	protected void resetFieldValue(WComponent field) throws SsgConsoleException {

	}


    /**
     * Display error box on top of the form.
     */
    protected void showErrorBox(String errormsg) {
		SsgLogUtilities.logEntry(this, "showErrorBox", errormsg);

		// The box is inserted only if it is not already first, so repeated errors just replace its
		// text.
		m_errorBox.setText(errormsg);
		WComponent topcomp = m_formLayout.getChildComponent (0);
		if (topcomp != m_errorBox) {
			m_formLayout.add(m_errorBox, 0);
	    }

		SsgLogUtilities.logExit(this, "showErrorBox", null);
    }



    /**
     * Validates field
     * @param fieldVal Form field value
     * @param elemMeta CIMMEta object for property type.
     */
    protected void validateField(String fieldVal, CimElementMeta elemMeta) throws SsgConsoleException {
    	SsgLogUtilities.logEntry(this, "validateField", elemMeta.getDisplayName() + ":" + fieldVal);

    	//Validate value
		int metaType = elemMeta.getMetaType();

		// number
		if (fieldVal!=null && metaType==CimElementMeta.METATYPE_NUMBER) {

			int numValue = 0;
			// For example, "12a" fails with NOTANUMBER. The limits are inclusive: with min 1 and
			// max 100, "0" fails and "100" passes.
			try { 	numValue = Integer.parseInt(fieldVal);
			} catch(NumberFormatException nfex) {
				SsgLogUtilities.throwError(this, "validateField", new SsgConsoleException("CIMWIDGET_DIALOG_NOTANUMBER", elemMeta.getDisplayName()));
			}

			if (elemMeta.isMinValueDefined()) {
				int minValue = elemMeta.getMinValue();
				if (numValue < minValue) {
					SsgLogUtilities.throwError(this, "validateField", new SsgConsoleException("CIMWIDGET_DIALOG_LESSTHANMIN", elemMeta.getDisplayName(), String.valueOf(minValue)));
				}
			}

			if (elemMeta.isMaxValueDefined()) {
				int maxValue = elemMeta.getMaxValue();
				if (numValue > maxValue) {
					SsgLogUtilities.throwError(this, "validateField", new SsgConsoleException("CIMWIDGET_DIALOG_BIGGERTHANMAX", elemMeta.getDisplayName(), String.valueOf(maxValue)));
				}
			}
		} else if (fieldVal!=null && metaType==CimElementMeta.METATYPE_LABEL) { // string
			if (elemMeta.isMaxLenDefined()) {
				int maxLen = elemMeta.getMaxLen();
				// Length counts Java chars. With a limit of 8, a 9-character value fails with
				// STRINGTOOLONG.
				int len = fieldVal.length();
				if (len>maxLen) {
					SsgLogUtilities.throwError(this, "validateField", new SsgConsoleException("CIMWIDGET_DIALOG_STRINGTOOLONG", elemMeta.getDisplayName(), String.valueOf(maxLen)));
				}
			}
		}

    	SsgLogUtilities.logExit(this, "validateField", "succeeded");
    }


    /**
     * Dialog form validator that validates form fields at the form submit before
     * form submission.
     */
    public class DialogValidator implements IValidator {
        public boolean validate(TriggerContext tc, WComponent comp, Object object) {
        	SsgLogUtilities.logExit(this, "validate", comp.getID());

            try {
	        // Only a WForm is checked; for any other component the method falls through to return
	        // false.
	        if (comp instanceof WForm) {

	        	// Call by Cancel button commandlistener.
	        	String cancelVal = tc.getParameter(getCancelButtonName());
	        	// When the Cancel button's parameter is in the request, no field is checked, so
	        	// Cancel always goes through.
	        	if(m_cancelButton != null && cancelVal != null){
	        		return true;
	        	}

				//Get all field values
				for (int i=0; i<m_fields.size(); i++) {
					AWInputComponent field = (AWInputComponent)m_fields.elementAt(i);
					// The prefix and "_" are removed to recover the bare CIM name that
					// m_metaElements is keyed by.
					String fieldname = field.getName().substring(getPrefixName().length()+1);
					CimElementMeta elemMeta = (CimElementMeta)m_metaElements.get(fieldname);
					int metatype = elemMeta.getMetaType();
					String fieldVal = null;

					// Boolean and enumeration fields need no validation
					if ((metatype==CimElementMeta.METATYPE_SWITCH) || (metatype==CimElementMeta.METATYPE_SELECTION)) {
						continue;
					}

					// The raw request parameter is checked, not the component's current value.
					fieldVal = tc.getParameter(getPrefixName() + "_" + fieldname);
					//Reset error status
					field.setStatus(2, false);

					//Read the status back before setting the error flag.
					field.getStatus();
					// Status flag 2 is set before validateField and cleared after it. When
					// validation fails, the exception leaves the loop with the flag still set on
					// that field.
					field.setStatus(2, true);

					//Validate field value
					validateField(fieldVal, elemMeta);

					//Remove error status as the validation is passed
					field.setStatus(2, false);
			    }

	            SsgLogUtilities.logExit(this, "validate", "true");

	            return true;
	        }
	    } catch (SsgConsoleException ce) {
                    // Return the message to the error box.
                    showErrorBox(ce.getMessage());
            }

            // Reached after the first failure has been shown in the error box. Fields after it are
            // not checked.
            SsgLogUtilities.logExit(this, "validate", "false");

            return false;
        }
    }


	protected CIMClient m_cimClient = null;
	protected CIMMetaProvider m_metaProvider = null;
	/**
	 * Keyed by bare CIM name, without the prefix.
	 */
	protected Hashtable m_metaElements = new Hashtable();
	protected ICommandListener m_commandListener = null;
	protected Locale m_locale = null;
	/**
	 * Input components in the order they were cached.
	 */
	protected Vector m_fields = new Vector();
	protected WBoxLayout m_formLayout = null;
	/**
	 * Null unless createForm made buttons. The validator uses it to detect Cancel.
	 */
	protected WButton m_cancelButton = null;

	/**
	 * Created by createForm and shown only while an error message is displayed.
	 */
	protected WTextComponent m_errorBox = null;

}

/*
 * Holds the value and state of one parameter occurrence, built around its ParameterDescriptor. The
 * value is a list of strings with a valid flag. Reading an invalid value first resets it to a
 * single empty string. getValueAsSingleString turns the list into one blank-separated line, and
 * toJSON writes the value and flags.
 */
package com.ibm.storage.configuration.profile;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProfileParameterDetails {
	
	/**
	 * Type, value and instance ID start unset, and the value counts as invalid until set.
	 */
	public ProfileParameterDetails(ParameterDescriptor descriptor) {
		mDescriptor = descriptor;
	}

	public enum ParameterType {
		mandatory, optional, undocumented, preset
	};
	
	private ParameterDescriptor mDescriptor;
	private ParameterType mType; 
	private List<String> mValue;
	private boolean mValueIsValid;
	private boolean mValueIsUserDefined;
	private String mInstanceID;

	@Override
	public String toString() {
		String str = mDescriptor.toString()+", instanceID="+mInstanceID+", Type="+mType+", value="+mValue+", valid="+mValueIsValid+", userDefined="+mValueIsUserDefined;
		return str;
	}

	public ParameterDescriptor getDescriptor() {
		return mDescriptor;
	}

	/**
	 * Reading an unset value stores [""] and marks it valid, so even a first read changes the
	 * object.
	 */
	public List<String> getValue() throws IllegalStateException {
		if (!isValueValid()) setValue("");
		return mValue;
	}

	// Joins the values with blanks, quoting values that contain a blank.
	public String getValueAsSingleString() {
		// For ["a", "b c"] the result is a "b c"; an empty list gives an empty string.
		List<String> value = getValue();
		String str = "";
		Iterator<String> it = value.iterator();
		// The first value is handled apart from the rest so that no leading blank is added.
		if (it.hasNext()) {
			String key = it.next();
			if (key.contains(" ")) {
				str="\""+key+"\"";
			} else {
				str=key;
			}
		}
		while (it.hasNext()) {
			String key = it.next();
			if (key.contains(" ")) {
				str=str+" \""+key+"\"";
			} else {
				str=str+" "+key;
			}
		}
		return str;
	}

	/**
	 * The list is stored as given, not copied, and marked valid even when it is null.
	 */
	public void setValue(List<String> newValue) {
		mValue = newValue;
		mValueIsValid = true;
	}

	/**
	 * A null string is ignored and the value and valid flag stay unchanged; any other string
	 * becomes a one-entry list.
	 */
	public void setValue(String mValueAsSingleString) {
	    if (mValueAsSingleString != null) {
            List<String> properties = new ArrayList<String>();
            properties.add(mValueAsSingleString);
            setValue(properties);
        }
	}

	public String getInstanceID() {
		return mInstanceID;
	}

	public void setInstanceID(String instanceID) {
		mInstanceID = instanceID;
	}
	
	public ParameterType getType() {
		return mType;
	}

	public void setType(ParameterType type) {
		this.mType = type;
	}
	
	public boolean isValueUserDefined() {
		return mValueIsUserDefined;
	}

	public void setValueIsUserDefined(boolean valueIsUserDefined) {
		this.mValueIsUserDefined = valueIsUserDefined;
	}


	public boolean isValueValid() {
		return mValueIsValid;
	}

	@SuppressWarnings("unchecked")
	public JSONObject toJSON() {
		JSONObject json = new JSONObject();
		json.put("mInstanceID",mInstanceID);
		json.put("mValueIsValid",mValueIsValid);
		json.put("mValueIsUserDefined",mValueIsUserDefined);
		if (mType != null) {
		    json.put("mType",mType.toString());
		}

		// A null value is written as an empty array, and the descriptor is not written.
		JSONArray jArray = new JSONArray();		
		if (mValue != null) {
			for (String val : mValue ) {
				jArray.add(val);
			}
		}
		json.put ("mValue",jArray);
		return json;
	}

}

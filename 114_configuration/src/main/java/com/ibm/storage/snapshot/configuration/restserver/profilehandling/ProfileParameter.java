/*
 * Represents one profile parameter's value and metadata for the wizard's REST layer. An instance
 * is either a plain data holder filled by setters or the simple constructors, or it is bound to a
 * UnixProfileAccess through a ProfileElement locator. When bound, collectData pulls the name,
 * values, options, types, multiplicity, instance ID, advanced-mode flag, help text and prompt from
 * the profile. setNewValue writes a value back and then re-reads it. Equality uses section,
 * section ID, name and instance ID, and ordering uses the numeric instance ID.
 */
package com.ibm.storage.snapshot.configuration.restserver.profilehandling;

import com.ibm.storage.configuration.UnixProfileAccess;
import com.ibm.storage.configuration.exceptions.ProfileException;
import com.ibm.storage.configuration.exceptions.ProfileValidationException;
import com.ibm.storage.configuration.profile.ProfileElement;
import com.ibm.storage.configuration.profile.ProfileParameterDetails;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * representation of the value of a profile parameter
 */
public class ProfileParameter implements ProfileParameterInterface, Serializable, Comparable<ProfileParameter> {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by checkForAdvancedMode during collectData; a ProfileException from that lookup yields
	 * false.
	 */
	private boolean isAdvancedModeOnly;

	private String section;

	private String parameterName;

	private String parameterID;

	private String prompt;

	private String helpText;

	/**
	 * Inverse of the details' isValueUserDefined flag, assigned in collectData.
	 */
	private boolean isDefaultValue;

	/**
	 * Stored by reference, not copied, whether it comes from setValue, a constructor or
	 * collectData.
	 */
	private List<String> value;

	private List<String> options;
	
	private String parameterType;
	
	private String parameterStyle;
	
	/**
	 * The ID-based constructor sets 1 for an empty instance ID and -1 for any other; collectData
	 * takes the descriptor's value instead.
	 */
	private int multiplicity;
	
	/**
	 * Null unless a UnixProfileAccess constructor ran; collectData, setNewValue and the help,
	 * prompt and advanced-mode lookups all call through it.
	 */
	private UnixProfileAccess uxProfileAccess;
	
	private String sectionID; 
	
	/**
	 * Overwritten from parameterName on each getWizardMenuPrompt call, so the value set in
	 * constructors is only a starting point.
	 */
	private String wizardMenuPrompt = "";
	
	/**
	 * Locator of this parameter, built from its section element plus name and instance ID, and
	 * passed to every UnixProfileAccess call.
	 */
	ProfileElement profileParameter;	

	/**
	 * Set only by the details-based constructor; the no-argument collectData fetches fresh details
	 * into a local variable and does not read this field.
	 */
	ProfileParameterDetails details;
	
	public void setValue(List<String> value) {
		this.value = value;
	}

	public void setSection(String section) {
		this.section = section;
	}

	@Override
	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public void setMessage(String message) {
		this.prompt = message;
	}

	public void setHelpText(String helpText) {
		this.helpText = helpText;
	}

	public void setDefaultValue(boolean isDefaultValue) {
		this.isDefaultValue = isDefaultValue;
	}

	public void setOptions(List<String> options) {
		this.options = options;
	}

	public void setParameterType(String parameterType) {
		this.parameterType = parameterType;
	}

	public void setParameterStyle(String parameterStyle) {
		this.parameterStyle = parameterStyle;
	}

	public void setMultiplicity(int multiplicity) {
		this.multiplicity = multiplicity;
	}

	public void setSectionID(String iD) {
		this.sectionID = iD;
	}

	public void setProfileParameter(ProfileElement profileParameter) {
		this.profileParameter = profileParameter;
	}

	public void setAdvancedModeOnly(boolean isAdvancedModeOnly) {
		this.isAdvancedModeOnly = isAdvancedModeOnly;
	}

	public ProfileParameter() {
		wizardMenuPrompt = ""; 

	}

	/**
	 * Fills fields directly without any profile lookup, so parameterID, isDefaultValue,
	 * uxProfileAccess and profileParameter keep their Java defaults.
	 */
	public ProfileParameter(boolean isAdvancedModeOnly, String section, String parameterName, String prompt, String helpText, List<String> value, List<String> options, String parameterType, String parameterStyle, int multiplicity, String sectionID) {
		 this.isAdvancedModeOnly = isAdvancedModeOnly;
		 this.section = section;
		 this.parameterName = parameterName;
		 this.prompt = prompt;
		 this.helpText = helpText;
		 this.value = value;
		 this.options = options;
		 this.parameterType = parameterType;
		 this.parameterStyle = parameterStyle;
		 this.multiplicity = multiplicity;
		 this.sectionID = sectionID;
		 wizardMenuPrompt = "";

	}
	
	/**
	 * reset profile parameter with arrays
	 * @param param
	 */
	public ProfileParameter(ProfileParameter param) {
		// Copies only a parameter whose multiplicity is -1; for any other input every field keeps
		// its Java default. The copy gets ID "-1", which compareTo sorts last, and a single
		// empty-string value.
		if ( param.getMultiplicity() == -1 ) {
			this.isAdvancedModeOnly = param.isAdvancedModeOnly;
			this.section = param.getSection();
			this.parameterName = param.getParameterName();
			this.parameterID = "-1";
			this.prompt = param.getPrompt();
			this.helpText = param.getHelpText();
			// Arrays.asList returns a fixed-size list: its element can be replaced, but adding or
			// removing entries throws UnsupportedOperationException.
			this.value = Arrays.asList("");
			this.options = param.getOptions();
			this.parameterType = param.getParameterType();
			this.parameterStyle = param.getParameterStyle();
			this.multiplicity = param.getMultiplicity();
			this.sectionID = param.getSectionID();
			this.wizardMenuPrompt = param.getWizardMenuPrompt();	
		}

	 }
	
	/**
	 * Simplified Constructor for use with API Calls. 
	 * @param section
	 * @param sectionID
	 * @param parameterName
	 * @param value
	 */
	public ProfileParameter(String section, String sectionID, String parameterName, List<String> value) {
		this.section = section;
		this.parameterName = parameterName;
		this.value = value;
		this.sectionID = sectionID;
		// parameterID stays null here, which compareTo ranks the same as "-1".
		this.multiplicity = 1;

	}
	
	/**
	 * with id
	 * @param section
	 * @param parameterName
	 * @param parameterID
	 * @param value
	 */
	public ProfileParameter(String section, String sectionID, String parameterName, String parameterID, List<String> value) {
		this.section = section;
		this.parameterName = parameterName;
				this.value = value;
		this.sectionID = sectionID;
		this.parameterID = parameterID;
		// An empty ID means the parameter is addressed without an instance (multiplicity 1); any
		// other ID, such as "3", marks an instance (multiplicity -1).
		if (this.parameterID.isEmpty()) {
			multiplicity = 1;
		} else {
			multiplicity = -1;
		}
	}
	
	public ProfileParameter(UnixProfileAccess uxProfileAccess, String section, String sectionID, String parameter) throws ProfileValidationException {
		this(uxProfileAccess, section, sectionID, parameter, "");
	}
	
	/*
	 * add the parameterInstance to get the datas for the wizard from the instanses.
	 */
	
	public ProfileParameter(UnixProfileAccess uxProfileAccess, String section, String sectionID, String parameter, String paramInstanceId) throws ProfileValidationException {
		this.uxProfileAccess = uxProfileAccess;
		this.section = section;
		parameterID = paramInstanceId;
		this.sectionID = sectionID;
		// The section element is built first because the parameter element is located inside it;
		// collectData needs both uxProfileAccess and profileParameter, so it must run last.
		ProfileElement profileSection = new ProfileElement(section, this.sectionID, true);
		profileParameter = new ProfileElement(profileSection, parameter, paramInstanceId, false);
		
		collectData();
		
	}
	
	public ProfileParameter(UnixProfileAccess uxProfileAccess, String section, ProfileParameterDetails details) throws ProfileValidationException {
		this.uxProfileAccess = uxProfileAccess;
		this.section = section;
		this.details = details;
		// The section element gets an empty section ID and the sectionID field is never assigned,
		// so getSectionID returns null for instances built this way.
		ProfileElement profileSection = new ProfileElement(section, "", true);
		profileParameter = new ProfileElement(profileSection, details.getDescriptor().getName(), details.getInstanceID(), false);
		// Uses the supplied details directly rather than fetching them again through getParameter.
		collectData(details);
	}
	
	/**
	 * This method collects the data into needed fields like parameterName, parameterType, value, and so on.
	 * Can be used after an action to update those fields again.
	 * 
	 * @throws ProfileValidationException
	 */
	@Override
	public void collectData() throws ProfileValidationException {	

		// Requires an instance built with a UnixProfileAccess, because both uxProfileAccess and
		// profileParameter are dereferenced here.
		ProfileParameterDetails details = uxProfileAccess.getParameter(profileParameter);
		collectData(details);

	}
	
	@Override
	public void collectData(ProfileParameterDetails details) throws ProfileValidationException {
		// parameterName and options are assigned before help text and prompt because
		// setNameAndOptions substitutes both into those texts.
		this.parameterName = details.getDescriptor().getName();

		this.value = details.getValue();
		this.options = details.getDescriptor().getOptions();
		this.isDefaultValue = !details.isValueUserDefined();
		this.parameterType = details.getType().toString();
		this.parameterStyle = details.getDescriptor().getType().toString();
		this.multiplicity = details.getDescriptor().getMultiplicity();
		// The instance ID comes from the profile element, not from the details.
		this.parameterID = profileParameter.getInstanceID();
		this.isAdvancedModeOnly = checkForAdvancedMode();
		
		// Any exception while fetching or substituting the help text, for example a null template,
		// gives a fixed fallback message instead of aborting collection.
		try {
			helpText = collectAndAdjustHelptext();
		} catch (Exception e) {
			helpText = "no help available";
		}

		try {
			prompt = collectAndAdjustPrompt();
		} catch (Exception e) {
			prompt = "no prompt available";
		}
		
	}
	
	@Override
	public String toString() {
		return "ProfileParameter [parameterName=" + parameterName + "], isAdvancedModeOnly="
				+ isAdvancedModeOnly + ", section=" + section + ", parameterID="
				+ parameterID + ", isDefaultValue=" + isDefaultValue
				+ ", value=" + value + ", options=" + options
				+ ", parameterType=" + parameterType + ", parameterStyle="
				+ parameterStyle + ", multiplicity=" + multiplicity
				+ ", sectionID=" + sectionID + ", profileParameter="
				+ profileParameter + "]";
	}
	
	private String collectAndAdjustHelptext() {
		String tempString = uxProfileAccess.getHelp(profileParameter);
		return setNameAndOptions(tempString);
	}
	
	private String collectAndAdjustPrompt() {
		String tempString = uxProfileAccess.getPrompt(profileParameter);
		return setNameAndOptions(tempString);
	}
	

	/**
	 * Replaces every "#name" with parameterName and every "#options" with the options list's
	 * toString form. For example, "Set #name to #options" with USE_FOR_OFFLOAD and [YES, NO] gives
	 * "Set USE_FOR_OFFLOAD to [YES, NO]".
	 */
	private String setNameAndOptions(String tempString) {
		String namePlaceholder = "#name";
		String optionsPlaceholder =  "#options";
		tempString = tempString.replace(namePlaceholder, parameterName);
		return tempString.replace(optionsPlaceholder, options.toString());
	}

	private boolean checkForAdvancedMode() {
		try {
			return uxProfileAccess.isAdvancedModeOnly(profileParameter);
		} catch (ProfileException e) {
			return false;		
		}
	}

	@Override
	public void setNewValue(List<String> newValue) throws ProfileValidationException {
		// Writes through the profile access, then re-reads so that value, isDefaultValue and the
		// other fields reflect what the profile actually stored.
		uxProfileAccess.updateParameter(profileParameter, newValue, false);
		collectData();
	}
	
	@Override
	public List<String> getValue() {
		return value;
	}
	
	@Override
	public String getSection() {
		return section;
	}
	
	@Override
	public String getParameterName() {
		return parameterName;
	}
	
	@Override
	public String getWizardMenuPrompt() {
		// Splits on underscores and capitalises each part, so "MAX_SNAPSHOT_VERSIONS" becomes "Max
		// Snapshot Versions"; trim drops the trailing space the loop leaves behind.
		String[] parts = parameterName.split("_");
		wizardMenuPrompt = "";
		for(String part: parts) {
			//replace first Character with UpperCase.
			String propperCase = part.substring(0, 1).toUpperCase() + part.substring(1).toLowerCase();
			wizardMenuPrompt += propperCase + " ";
		}
		return wizardMenuPrompt.trim();
	}
	
	@Override
	public String getHelpText() {
		return helpText;
	}
	
	@Override
	public boolean isDefaultValue() {
		return isDefaultValue;
	}
	
	@Override
	public List<String> getOptions() {
		return options;
	}
	
	@Override
	public String getParameterType() {
		return parameterType;
	}
	
	@Override
	public String getParameterStyle() {
		return parameterStyle;
	}
	
	@Override
	public int getMultiplicity() {
		return multiplicity;
	}
	
	@Override
	public String getPrompt() {
		return prompt;
	}

	@Override
	public boolean isAdvancedModeOnly() {
		return isAdvancedModeOnly;
	}

	@Override
	public String getSectionID() {
		return sectionID;
	}

	@Override
	public String getParameterID() {
		return parameterID;
	}
	
	@Override
	public void setParameterID(String parameterID) {
		this.parameterID = parameterID;
	}

	@Override
	public boolean equals(Object o) {
		// Only the four identifying fields are compared; values, options and other metadata do not
		// affect equality.
		ProfileParameter profObj = (ProfileParameter)o;
		return this.section.equals(profObj.getSection()) 
				&& this.sectionID.equals(profObj.getSectionID())
				&& this.parameterName.equals(profObj.getParameterName())
				&& this.parameterID.equals(profObj.getParameterID());
	}

	@Override
	public int compareTo(ProfileParameter o) {

		// Orders by numeric instance ID: IDs "", "2" and "-1" map to 0, 2 and 9999, so they sort
		// as "", "2", "-1".
		int myParamID = getParameterIDAsInt(this);
		int otherParamID = getParameterIDAsInt(o);
		
		return myParamID - otherParamID;
	}

	private int getParameterIDAsInt(ProfileParameter param) {
		int paramID = 0;
		// Null and "-1" both map to 9999 so they sort after numbered instances; any other
		// non-empty ID must parse as an int, or NumberFormatException is thrown.
		if ( param.getParameterID() == null || param.getParameterID().equals("-1") ) {
			paramID = 9999;
		} else if ( param.getParameterID().equals("") ) {
			paramID = 0;
		} else {
			paramID = Integer.parseInt(param.getParameterID());
		}
		return paramID;
	}





}

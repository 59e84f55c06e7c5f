/*
 * Defines the contract the wizard's REST layer uses for one profile parameter: accessors for its
 * value and metadata, collectData overloads that refresh those from the profile, and setNewValue,
 * which writes a new value. ProfileParameter implements it.
 */
package com.ibm.storage.snapshot.configuration.restserver.profilehandling;

import com.ibm.storage.configuration.exceptions.ProfileValidationException;
import com.ibm.storage.configuration.profile.ProfileParameterDetails;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public interface ProfileParameterInterface {
	/**
	 * method to collect needed data from uxprofileaccess.
	 */
	public void collectData() throws ProfileValidationException;
	
	public List<String> getValue();
	
	public String getSection();
	
	public String getParameterName();
	
	public String getPrompt();
	
	public String getHelpText();
	
	public List<String> getOptions();
	
	public boolean isDefaultValue();
	
	public boolean isAdvancedModeOnly();

	/**
	 * Sets the value
	 * @param newValue
	 */
	public void setNewValue(List<String> newValue) throws ProfileValidationException;

	public String getParameterType();

	public String getParameterStyle();

	public int getMultiplicity();

	public String getSectionID();
	
	public String getParameterID();
	
	public void setParameterID(String parameterID);
	
	public String getWizardMenuPrompt();
	
	/**
	 * In ProfileParameter this fills fields from the given details without a new lookup; the
	 * no-argument overload fetches the details first.
	 */
	public void collectData(ProfileParameterDetails details) throws ProfileValidationException;
	
	public void setParameterName(String parameterName);

}

package com.ibm.storage.configuration;

import com.ibm.storage.configuration.exceptions.ProfileException;
import com.ibm.storage.configuration.exceptions.ProfileValidationException;
import com.ibm.storage.configuration.profile.ProfileElement;
import com.ibm.storage.configuration.profile.ProfileParameterDetails;

import java.util.List;
import java.util.Map;

/**
 * Profile access interface.
 */
public interface IGenericProfileAccess
{
	/**
	 * Load a new profile into memory.
	 * 
	 * @param filename new profile filename.
	 * @param asIs
	 * @throws ProfileException 
	 */
	public void loadProfile(String filename, boolean asIs) throws ProfileException;

	/**
	 * Save the in memory image of the profile.
	 * 
	 * @param filename new profile filename.
	 * @throws ProfileException
	 */
	public void saveProfile(String filename) throws ProfileException;

	/**
	 * Merge profiles.
	 * 
	 * @param fromProfile
	 * @param userName
	 * @param newClientName
	 */
	public Map<String, String> mergeProfiles(String fromProfile, String userName, String newClientName) throws ProfileException;

	/**
	 * Init base set.
	 * 
	 * @param baseSet
	 * @throws ProfileException
	 */
	public void initBaseSet(String baseSet) throws ProfileException;

	/**
	 * Retrieve the subsections of a given section.
	 * 
	 * @param parentElement instance of the section to be queried. Use <code>null</code> to query all top-level sections.
	 * @return Returns the list of subsections.
	 */
	public List<ProfileElement> getElements(ProfileElement parentElement);

	/**
	 * Retrieve the details of a parameter.
	 * 
	 * @param parameterSpecifier an element representing the parameter name including the surrounding section name.
	 * @return parameter details
	 * @throws ProfileException 
	 */
	public ProfileParameterDetails getParameter(ProfileElement parameterSpecifier) throws ProfileException;

	/**
	 * @param parameterSpecifier
	 * @param newValue
	 * @param bForce
	 * @throws ProfileException 
	 */
	public void updateParameter(ProfileElement parameterSpecifier, List<String> newValue, boolean bForce) throws ProfileException;

	/**
	 * @param parameterSpecifier
	 * @param newValue
	 * @param bForce
	 * @throws ProfileException 
	 */
	public void updateParameter(ProfileElement parameterSpecifier, String newValue, boolean bForce) throws ProfileException;

	/**
	 * Validate the parameter including the dependencies.
	 * 
	 * @param parameterSpecifier an element representing the parameter name including the surrounding section name.
	 * @throws ProfileValidationException
	 */
	public void validateParameter(ProfileElement parameterSpecifier) throws ProfileValidationException;

	/**
	 * Validate the parameter including the dependencies.
	 * 
	 * @param parameterSpecifier an element representing the parameter name including the surrounding section name.
	 * @return true if valid
	 */
	public boolean isParameterValid(ProfileElement parameterSpecifier);

	/**
	 * Add an instance of this parameter allowing for one or more instances.
	 * 
	 * @param parameterSpecifier
	 * @param value
	 * @return The new instance ID for it.
	 * @throws ProfileException 
	 */
	public String addParameterInstance(ProfileElement parameterSpecifier, List<String> value) throws ProfileException;

	/**
	 * Add an instance of this parameter allowing for one or more instances.
	 * 
	 * @param parameterSpecifier
	 * @param value
	 * @return The new instance ID for it.
	 * @throws ProfileException 
	 */
	public String addParameterInstance(ProfileElement parameterSpecifier, String value) throws ProfileException;

	/**
	 * Remove an instance of this parameter allowing for one or more instances.
	 * 
	 * @param parameterSpecifier
	 */
	public void removeParameterInstance(ProfileElement parameterSpecifier);

	/**
	 * @param parameterSpecifier
	 * @param keepDefault When set to <code>true</code> the current value is set
	 * to the default value. In case the default is missing the value is deleted.
	 * 
	 * @throws ProfileException 
	 */
	public void clearParameter(ProfileElement parameterSpecifier, boolean keepDefault) throws ProfileException;

	/**
	 * Retrieve the application type.
	 * 
	 * @return The application type or <code>null</code> for unknown application types.
	 */
	public String getApplicationType();

	/**
	 * Checks the client profile for consistency.
	 * 
	 * @return <code>true</code> if okay or <code>false</code> on any 
	 * no-matching definitions in the profile.
	 */
	public boolean isProfileValid();

	/**
	 * Save the client profile as a backup.
	 */
	public void backupProfile();

	/**
	 * Restore the backed up client profile.
	 */
	public void restoreProfile();

	/**
	 * Set the instance ID of a section.
	 * 
	 * @param sectionSpecifier the name of the section as given by the enumeration.
	 * @param newInstanceID the new instance ID of the section.
	 * @throws ProfileException 
	 */
	public void updateSectionInstanceID(ProfileElement sectionSpecifier, String newInstanceID) throws ProfileException;


	/**
	 * Create a new section using the specified section type and instance id.
	 * 
	 * @param sectionSpecifier an element representing the section name including the surrounding section name.
	 * @throws ProfileException 
	 */
	public void addSection(ProfileElement sectionSpecifier) throws ProfileException;


	/**
	 * Create a new section by cloning the section specified with sectionSpecifier.
	 * 
	 * @param sectionSpecifier an element representing the section name including the surrounding section name.
	 * @param nameOfClonedSection the name of the cloned section to be created.
	 * @throws ProfileException 
	 */
	public void cloneSection(ProfileElement sectionSpecifier, String nameOfClonedSection) throws ProfileException;


	/**
	 * Remove the section specified by the given element.
	 * 
	 * @param sectionSpecifier an element representing the section name including the surrounding section name.
	 * @throws ProfileException 
	 */
	public void removeSection(ProfileElement sectionSpecifier) throws ProfileException;


	/**
	 * Validate the section including the dependencies.
	 * 
	 * @param sectionSpecifier an element representing the section.
	 * @throws ProfileValidationException
	 */
	public void validateSection(ProfileElement sectionSpecifier) throws ProfileValidationException;	
	
	/**
	 * Validate the section including the dependencies.
	 * 
	 * @param sectionSpecifier an element representing the section.
	 * @return true if valid
	 */
	public boolean isSectionValid(ProfileElement sectionSpecifier);

	/**
	 * Defines a password within the password file, for the section specified by sectionSpecifier. 
	 * 
	 * @param sectionSpecifier the name of the section as given by the enumeration.
	 * @param password the password.
	 * @param remote <code>true</code> for the remote password.
	 * @throws ProfileException 
	 */
	public void setPassword(ProfileElement sectionSpecifier, String password, boolean remote) throws ProfileException;

	/**
	 * Defines a password within the password file, for the section
	 * specified with sectionSpecifier.
	 * 
	 * @param sectionSpecifier the name of the section as given by the enumeration.
	 * @param password the password.
	 * @throws ProfileException 
	 */
	public void setPassword(ProfileElement sectionSpecifier, String password) throws ProfileException;

	/**
	 * Validate the password with the storage system. 
	 * 
	 * @param sectionSpecifier the name of the section as given by the enumeration.
	 * @param password the password.
	 * @throws ProfileValidationException 
	 */
	public void validatePassword(ProfileElement sectionSpecifier, String password) throws ProfileValidationException, ProfileException;

	/**
	 * Validate the password for the given section.
	 * 
	 * @param sectionSpecifier the section.
	 * @param password the password.
	 * @param remote <code>true</code> for the remote password.
	 * @throws ProfileValidationException 
	 */
	public void validatePassword(ProfileElement sectionSpecifier, String password, boolean remote) throws ProfileValidationException, ProfileException;

	/**
	 * Are the credentials for given section specified with sectionSpecifier
	 * already defined?
	 * 
	 * @return <code>false</code> if the credentials are not known.
	 * @throws ProfileException 
	 */
	public boolean isPasswordDefined(ProfileElement sectionSpecifier) throws ProfileException;

	/**
	 * Are the credentials for given section specified with sectionSpecifier
	 * already defined?
	 * 
	 * @return <code>false</code> if the credentials are not known.
	 * @throws ProfileException 
	 */
	public boolean isPasswordDefined(ProfileElement sectionSpecifier, boolean remote) throws ProfileException;

	/**
	 * Return the password from the password file, for the section specified with sectionSpecifier.
	 * 
	 * @return Returns the password if known, otherwise <code>null</code>.
	 * @throws ProfileException 
	 */
	public String getPassword(ProfileElement sectionSpecifier, boolean remote) throws ProfileException;

	/**
	 * This method must be overridden for each platform to restart the required daemons.
	 * 
	 * @throws ProfileException
	 */
	public void restartDaemons() throws ProfileException;
	
	/**
	 * This method must be overridden for each platform to restart the given daemons.
	 * 
	 * @param daemon string will call the respective executable; i.e. baclientd,
	 *        mounted, etc...
	 * 
	 * @throws ProfileException
	 */
	public void restartDaemons(String daemon) throws ProfileException;

	/**
	 * Get help string for section/parameter.
	 * 
	 * @param sectionSpecifier The section or parameter.
	 * @return The Help text of a section or a parameter.
	 */
	public String getHelp(ProfileElement sectionSpecifier);

	/**
	 * Get prompt string for specified section.
	 * 
	 * @param sectionSpecifier The section or parameter.
	 * @return The Prompt of a section or a parameter.
	 */
	public String getPrompt(ProfileElement sectionSpecifier);

	/** 
	 * Get the message specified in the message file.
	 * 
	 * @param messageID The message identifier.
	 * @return The message text.
	 */
	public String getMessage(String messageID);

	/**
	 * This does the parameter descriptor validation of specified section for it's advancedModeOnly flag.
	 * 
	 * @param sectionSpecifier the name of the section.
	 * @return <code>true</code> if this is an advanced mode only section.
	 * @throws ProfileException 
	 */
	public Boolean isAdvancedModeOnly(ProfileElement sectionSpecifier) throws ProfileException;

	/**
	 * Get parameter details for the section from external Config file.
	 * 
	 * @param filename The name of the file.
	 * @param profileType Profile type (BS/PS/PSBS/PH).
	 * @param section The name of the section.
	 * @return a parameter detail list for a section.
	 * @throws ProfileException
	 */
	public List<ProfileParameterDetails> getParameterFromExternalConfigFile(String filename, GenericProfileAccess.ProfileType profileType,
			String section) throws ProfileException;

	/**
	 * @return a parameter list for GLOBAL and CLIENT sections. 
	 * @throws ProfileException
	 */
	public List<String> getGlobalAndClientSectionParameterList() throws ProfileException;
}

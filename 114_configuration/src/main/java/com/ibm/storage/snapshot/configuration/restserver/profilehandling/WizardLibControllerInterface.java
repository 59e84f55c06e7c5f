package com.ibm.storage.snapshot.configuration.restserver.profilehandling;

import com.ibm.storage.configuration.GenericProfileAccess;
import com.ibm.storage.configuration.exceptions.ProfileException;
import com.ibm.storage.configuration.exceptions.ProfileValidationException;
import com.ibm.storage.configuration.profile.ProfileElement;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIconfigWizardInterface;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.NotAllUtlFilesUpdatedException;
import com.ibm.storage.snapshot.configuration.serialization.UtlFile;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * Interface for accessing the profile
 */
public interface WizardLibControllerInterface {

	/**
	 * This is the four-character string "null", not a null reference, so compare it with equals().
	 */
	public static final String UNNAMED_SECTION_NAME = "null";
/**
 * Creation of new uxProfileAccessInstance based on lib
 * @throws ProfileException
 */
	public void createProfile(String profileName) throws ProfileException;
	
	/**
	 * Creates the user configuration profile
	 * 
	 * @param configFile The existing user configuration file
	 * @throws ProfileException If the profile can not be loaded or is corrupted
	 */
	public void loadProfile(Path configFile) throws ProfileException;
	
	public Map<String, String> mergeProfiles(String staticProfile, String addProfile, String outFile) throws ProfileException;
	
	public void initGlobalandACSDSection() throws ProfileException;
	/**
	 * Saves the profile 
	 * @throws ProfileException
	 */
	public void saveProfile(Path newFile) throws ProfileException;


	/**
	 * Takes no path, so the target file is chosen by the implementation rather than the caller.
	 */
	public void saveProfile() throws ProfileException;
	
	/**
	 * @return true if the profile itself is valid
	 */
	public boolean isProfileValid() throws ProfileException;

	/**
	 * @param section the sectionName
	 * @param sectionID the section ID (can be empty)
	 * @return true if the section is valid
	 */
	public boolean isSectionValid(String section, String sectionID) throws ProfileException;
	
	/**
	 * Add a section (mainly used for Offload Section)
	 * only needed for addOffloadSection
	 * 
	 * @param section (Offload section name)
	 * @param sectionID the sectionID 
	 * @throws ProfileException
	 */
	public void addSection(String section, String sectionID) throws ProfileException;
	
	public void addOracleSection(String oracleHome, boolean userForCloning) throws ProfileException;
	
	/**
	 * ProfileValues defines "LVM" and "ASM" as volume manager values.
	 */
	public void addClientSection(String volumneManager, boolean useForOffload, boolean lvmMirroring) throws ProfileException;
	
	public void addCloningSection(String storageAdapter, boolean lvmMirroring) throws ProfileException;
	
	/**
	 * addSection is documented as needed only for this method.
	 */
	public void addOffloadSection(String offloadSection) throws ProfileException;

	
	public void removeSection(String section, String sectionID) throws ProfileException;

	
	public void clearParameter(String section, String sectionID, String parameterName) throws ProfileException;
	/**
	 * Get profile parameter
	 * 
	 * @param section
	 * @param sectionID
	 * @param parameterName
	 * @return ProfileParamValueInterface could be SimpleProfileParamValue (ONE to ONE value)
	 * or ArrayProfileParamValue (ONE to MULTIPLE values)
	 */
	public ProfileParameterInterface getProfileParam(String section, String sectionID, String parameterName) throws ProfileValidationException;
	/**
	 * Get array profile parameter
	 * 
	 * @param section
	 * @param sectionID
	 * @param parameterName
	 * @param parameterID
	 * @return
	 * @throws ProfileValidationException
	 */
	public ProfileParameterInterface getProfileParam(String section, String sectionID, String parameterName, String parameterID) throws ProfileValidationException;
	
	
	/**
	 * Set profile parameter
	 * 
	 * @param section
	 * @param sectionID
	 * @param parameterName
	 * @param values
	 */
	public void setProfileParam(String section, String sectionID, String parameterName, List<String> values)  throws ProfileValidationException;
	
	/**
	 * Set profile parameter
	 * 
	 * @param section
	 * @param sectionID
	 * @param parameterName
	 * @param parameterID
	 * @param values
	 */
	public void setProfileParam(String section, String sectionID, String parameterName, String parameterID, List<String> values)  throws ProfileValidationException;
	
	
	/**
	 * adds one instance of this param to profile.
	 * 
	 * @param section
	 * @param sectionID
	 * @param parameterName
	 * @param values
	 */
	public ProfileParameterInterface addProfileParamInstance(String section, String sectionID, String parameterName, List<String> values) throws ProfileValidationException;
	
	/**
	 * The instance is passed as the parameter object itself, so its section, section ID, name and
	 * parameter ID identify it.
	 */
	public void removeProfileParamInstance(ProfileParameterInterface parameter) throws ProfileValidationException;

	
	/**
	 * Get all the sections that are specified in the profile
	 * 
	 * @return a String List containing the names of the sections
	 */
	public List<String> getProfileSections() throws ProfileValidationException;
	
	/**
	 * Get all Sections of Type sectionType (f.e. CLIENT)
	 * 
	 * @param sectionType
	 * @return a String List containing the names of the sections
	 */
	public List<String> getProfileSectionsOfType(String sectionType) throws ProfileValidationException;
	
	/**
	 * Get ALL profile parameters from one section
	 * 
	 * @param sectionType
	 * @param sectionID
	 * @return a List with ProfileParameterInterface-Elements. Could be SimpleProfileParamValue or ArrayProfileParamValue Elements!
	 */
	public List<ProfileParameterInterface> getProfileSection(String sectionType, String sectionID) throws ProfileValidationException;

	/**
	 * Get ALL profile parameters from all sections of one type
	 * 
	 * @param sectionType
	 * @return a Map with a List of ProfileParameterInterface-Elements per section
	 */
	public Map<String, List<ProfileParameterInterface>> getAllSectionsOfSameType(String sectionType) throws ProfileValidationException;
	
	
	/**
	 * Get ALL profile parameters from the all sections
	 * 
	 * @return a List with a List with ProfileParameterInterface-Elements. Could be SimpleProfileParamValue or ArrayProfileParamValue Elements!
	 */
	public List<List<ProfileParameterInterface>> getCompleteProfile() throws ProfileValidationException;
		
	/**
	 * All parameters of this section will be overwritten with the parameters of this list!
	 * @param argumentSet
	 * @param section
	 * @param sectionID
	 * @throws ProfileValidationException
	 */
	public void setProfileSection (List<ProfileParameter> argumentSet, String section, String sectionID) throws ProfileValidationException;

	/**
	 * Set Password
	 * @param pwType password type
	 * @param password
	 * @param sectionID
	 * @throws ProfileException
	 */
	public void setPassword(RestAPIconfigWizardInterface.PasswordType pwType, String password, String sectionID) throws ProfileException;
	
	/**
	 * Checks if password is defined
	 * @param pwType
	 * @param sectionID
	 * @return TRUE if password exist, FALSE if not
	 * @throws ProfileException
	 */
	public boolean isPasswordDefined(RestAPIconfigWizardInterface.PasswordType pwType, String sectionID) throws ProfileException;
	
	/**
	 * Reads the password
	 * @param pwType
	 * @param sectionID
	 * @return the password
	 * @throws ProfileException
	 */
	public String getPassword(RestAPIconfigWizardInterface.PasswordType pwType, String sectionID) throws ProfileException;

	/**
	 * Throws error if password is not valid. Needs a parameter that has a password in profile which is read.
	 * (e.g. CLIENT-Section = SomeSection, or ORACLE-Section = SomeOracleSid).
	 * @param pwType password type
	 * @throws ProfileException
	 */
	public void validatePassword(RestAPIconfigWizardInterface.PasswordType pwType, String password, String readParamValue) throws ProfileException;
	
	/**
	 * Translate a code to messageText.
	 * @param code - code to translate
	 * @param params - replace dynamic text with params (len sepcified in message)
	 * @return the readable message from param
	 * @throws ProfileException
	 */
	public String getMessage(String code, List<String> params ) throws ProfileException; 

	/**
	 * Unlike most methods here, this declares no checked exception.
	 */
	public ProfileElement getSection(String section, String sectionID);

	/**
	 * Declares ProfileException rather than the ProfileValidationException used by the in-profile
	 * parameter getters.
	 */
	public List <ProfileParameterInterface> getExternalConfigParameter(String section, String sectionID, GenericProfileAccess.ProfileType type) throws ProfileException;
	
	public List <ProfileParameterInterface> getExternalACSConfigParameter(String section, String sectionID) throws ProfileException;

	/**
	 * Can fail with IOException as well as ProfileException, so callers must handle file errors
	 * too.
	 */
	public void changeExternalACSConfigFile(Path propertiesFile, List<ProfileParameter> newParamValues) throws ProfileException, IOException;

	public void addGlobalSectionToUtlFile(UtlFile utlFile) throws ProfileException, IOException;
	/**
	 * Unlike the single-file form, this can also throw NotAllUtlFilesUpdatedException and
	 * ClassNotFoundException, on top of profile and I/O errors.
	 */
	public void addGlobalSectionToAllUtlFile() throws ProfileException, IOException, NotAllUtlFilesUpdatedException, ClassNotFoundException;
}

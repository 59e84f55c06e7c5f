package com.ibm.storage.configuration;

import com.ibm.storage.configuration.exceptions.ProfileException;
import com.ibm.storage.configuration.exceptions.ProfileValidationException;
import com.ibm.storage.configuration.profile.ProfileElement;
import com.ibm.storage.configuration.profile.ProfileParameterDetails;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Provide JAVA access to the common profile implementation.
 */
public class ProfileAccess
{
	/**
	 * Public constructor.
	 * 
	 * @param dshLibPath The path to the dsh library (ACS_UTIL_DIR).
	 * @param enableTracing <code>true</code> to enable the tracing.
	 * @param locale The locale for language and country.
	 * @param profileType
	 * @throws UnsatisfiedLinkError
	 */
	public ProfileAccess(String dshLibPath, boolean enableTracing, Locale locale, String profileType)
	{
		// Delegates with offload and cloning both false, so this form always uses the init variant
		// taking those flags, never the one taking an application type and package file.
		this(dshLibPath, enableTracing, locale, profileType, false, false);
	}

	/**
	 * Public constructor.
	 * 
	 * @param dshLibPath The path to the dsh library.
	 * @param enableTracing <code>true</code> to enable the tracing.
	 * @param locale The locale for language and country.
	 * @param profileType
	 * @param applicationType
	 * @param packageFileName
	 * @throws UnsatisfiedLinkError
	 */
	public ProfileAccess(String dshLibPath, boolean enableTracing, Locale locale, String profileType, String applicationType, String packageFileName)
	{
		// lang stays null when no locale is given; init documents that a null language string is
		// accepted. Otherwise it becomes LANGUAGE_COUNTRY in upper case.
		String lang = null;
		if (locale != null)
		{
			lang = locale.getLanguage().toUpperCase();
			// For the listed languages the locale's country is ignored and a fixed one is
			// appended, e.g. en_GB gives "EN_US" and pt_PT gives "PT_BR". The same mapping appears
			// in the other constructor; both must yield the same string for a given locale.
			switch (lang) 
			{
			case "DE":  lang +=  "_DE";
						break;
			case "EN":  lang +=  "_US"; //USUAL UNIX CONVENTION IS EN_US
						break;
			case "ES":  lang +=  "_ES"; 
						break;
			case "FR":  lang +=  "_FR"; 
						break; 
			case "IT":  lang +=  "_IT"; 
	 					break;
			case "JA":  lang +=  "_JP"; //USUAL UNIX CONVENTION IS JA_JP
						break;
			case "KO":  lang +=  "_KR"; //USUAL UNIX CONVENTION IS KO_KR
						break;
			case "PT":  lang +=  "_BR"; //USUAL UNIX CONVENTION IS PT_BR
	 					break;
			// Only Chinese looks at the country. zh_TW (in any case) gives "ZH_TW"; any other zh
			// locale, e.g. zh_HK or plain zh, gives "ZH_CN".
			case "ZH":  if(locale.getCountry().toUpperCase().equals("TW"))
			            {
				             lang += "_TW"; //TAIWAN
				             break;
			            }
						lang +=  "_CN"; //USUAL UNIX CONVENTION IS ZH_CN
						break;
			// Other languages keep their own country, e.g. nl_BE gives "NL_BE". A locale without a
			// country yields a trailing underscore, e.g. plain nl gives "NL_".
			default:    lang += "_" + locale.getCountry().toUpperCase();
			}
		}
			
		// The native library must be loaded before the native init can be called. System.load
		// needs an absolute path to the library file itself and throws UnsatisfiedLinkError when
		// loading fails.
		System.load(dshLibPath);
			
		// Initialize the base set instance
		init(dshLibPath, enableTracing, lang, profileType, applicationType, packageFileName);
	}

	/**
	 * Public constructor.
	 * 
	 * @param dshLibPath The path to the dsh library (ACS_UTIL_DIR).
	 * @param enableTracing <code>true</code> to enable the tracing.
	 * @param locale The locale for language and country.
	 * @param profileType
	 * @param offload
	 * @param cloning
	 * @throws UnsatisfiedLinkError
	 */
	public ProfileAccess(String dshLibPath, boolean enableTracing, Locale locale, String profileType, boolean offload, boolean cloning)
	{
		// Same locale mapping as the constructor taking an application type; keep the two switches
		// identical.
		String lang = null;
		if (locale != null)
		{
			lang = locale.getLanguage().toUpperCase();
			switch (lang) 
			{
			case "DE":  lang +=  "_DE";
						break;
			case "EN":  lang +=  "_US"; //USUAL UNIX CONVENTION IS EN_US
						break;
			case "ES":  lang +=  "_ES"; 
						break;
			case "FR":  lang +=  "_FR"; 
						break; 
			case "IT":  lang +=  "_IT"; 
	 					break;
			case "JA":  lang +=  "_JP"; //USUAL UNIX CONVENTION IS JA_JP
						break;
			case "KO":  lang +=  "_KR"; //USUAL UNIX CONVENTION IS KO_KR
						break;
			case "PT":  lang +=  "_BR"; //USUAL UNIX CONVENTION IS PT_BR
	 					break;
			// zh_TW gives "ZH_TW"; every other zh locale gives "ZH_CN".
			case "ZH":  if(locale.getCountry().toUpperCase().equals("TW"))
			            {
				             lang += "_TW"; //TAIWAN
				             break;
			            }
						lang +=  "_CN"; //USUAL UNIX CONVENTION IS ZH_CN
						break;
			// A locale without a country gives a trailing underscore here as well, e.g. "NL_".
			default:    lang += "_" + locale.getCountry().toUpperCase();
			}
		}
			
		// Loading must precede init, which is native; an absolute library path is required.
		System.load(dshLibPath);
			
		// Initialize the base set instance
		init(dshLibPath, enableTracing, lang, profileType, offload, cloning);
	}
	
	
	/**
	 * This method allows the creation of an base set instance.
	 * 
	 * @param libraryPath The path to the dsh library.
	 * @param enableTracing A flag to enable tracing. The values can either be <code>true</code> or <code>false</code>.
	 * @param lang The language string may be <code>null</code>.
	 * @param profileType The profile type string, which has the values PS,BS,PH or PSBS.
	 * @param applicationType The application type.
	 * @param packageFileName The package file name.
	 */
	private native void init(String libraryPath, boolean enableTracing, String lang, String profileType, String applicationType, String packageFileName);

	/**
	 * This method allows the creation of an base set instance.
	 * 
	 * @param libraryPath The path to the dsh library.
	 * @param enableTracing A flag to enable tracing. The values can either be <code>true</code>
	 * or <code>false</code>.
	 * @param lang The language string value may be <code>null</code>.
	 * @param profileType The profile type string, which has the values PS,BS,PH or PSBS.
	 * @param offload
	 * @param cloning
	 */
	private native void init(String libraryPath, boolean enableTracing, String lang, String profileType, boolean offload, boolean cloning);
	
	/**
	 * This method loads the given profile into memory.
	 *  
	 * @param filename The profile file name.
	 * @param profileType The profile type.
	 * @param asIs
	 */
	native public void loadProfile(String filename, String profileType, boolean asIs);
	
	/**
	 * This method allows the user to create a new client profile in memory and optionally persist to disk
	 * with the file name specified by the user.
	 * 
	 * @param filename Full Path and filename of the new client profile. All directory components of this variable 
	 * must already exist before the profile is saved. <code>null</code> means only the in memory clone is saved.
	 */
	native public void saveProfile(String filename);
	
	/**
	 * This method allows the users to merge the source client profile into target client profile 
	 * @param fromProfile  string value pointing to source client profile
	 * @param userName Optional User Name, which user want to change
	 * @param newClientName Optional new Client Name, which user want to change
	 * @return The map of updated parameter and old value
	 */
	native public Map<String, String> mergeProfiles(String fromProfile, String userName, String newClientName);
	
	/**
	 * This method allows the saving of the current profile at the in use client profile location.
	 */
	native public void saveProfile();
	
	/**
	 * This method allows the re-init of an base set instance.
	 * 
	 * @param profileName Full Path and filename of the client profile.
	 * @param packageFileName The package file name.
	 */
	native public void initBaseSet(String profileName, String packageFileName);

	/**
	 * Fetches the section under the given parent section element. 
	 * 
	 * @param parentElement Parent section element. If
	 * this parameter is NULL, the top level section is returned.
	 * 
	 * @return Returns the list of profile elements which contain the name of the sections.
	 */
	native public List<ProfileElement> getElements(ProfileElement parentElement);
		
	/**
	 * This returns the parameter details for a specific parameter.
	 * 
	 * @param parameterSpecifier The parameter for which we need the parameter details.
	 * 
	 * @return The parameter details.
	 * @throws ProfileValidationException 
	 */
	native public ProfileParameterDetails getParameter(ProfileElement parameterSpecifier) throws ProfileValidationException;
	
	/**
	 * This allows manual updating of a specific parameter.
	 * 
	 * @param parameterSpecifier The parameter which needs to be updated.
	 * @param newValue The new values for the parameter.
	 * @param bForce
	 * @throws ProfileValidationException 
	 */
	native public void updateParameter(ProfileElement parameterSpecifier, List<String> newValue, boolean bForce) throws ProfileValidationException;
	
	/**
	 * Validate a single parameter.
	 * 
	 * @param parameterSpecifier The parameter which needs to be validated.
	 * 
	 * @throws ProfileValidationException
	 */
	native public void validateParameter(ProfileElement parameterSpecifier) throws ProfileValidationException;
	
	/**
	 * Add an instance of this parameter allowing for one or more instances.
	 * 
	 * @param parameterSpecifier The parameter.
	 * @param value value for the instance to be created, e.g cluster, node.
	 * @return The new instance ID for it.
	 */
	native public String addParameterInstance(ProfileElement parameterSpecifier, List<String> value);
	
	/**
	 * This method allows the removal of an instance of this parameter allowing for one or more instances.
	 * 
	 * @param parameterSpecifier The parameter whose instance needs to be removed.
	**/
	native public void removeParameterInstance(ProfileElement parameterSpecifier);
	
	/**
	 * This method returns the application type of the client profile.
	 * 
	 * @return The application type as string.
	 */
	native public String getApplicationType();

	/**
	 * Are the credentials for given section already defined?
	 * 
	 * @param sectionName the password key of the section.
	 * @param passwordFile the full path of the password file.
	 * @return true if the password is defined.
	 * @throws ProfileException
	 */
	native public boolean isPasswordDefined(String sectionName, String passwordFile) throws ProfileException;

	/**
	 * Return the password from the password file, for the given section.
	 * 
	 * @param sectionName the password key of the section.
	 * @param passwordFile the full path of the password file.
	 * @return Returns the password if known, otherwise <code>null</code>.
	 * @throws ProfileException
	 */
	native public String getPassword(String sectionName, String passwordFile) throws ProfileException;

	/**
	 * Set the instance ID of a section.
	 * 
	 * @param sectionSpecifier the section element.
	 * @param newInstanceID the new instance ID of the section.
	 * @throws ProfileException
	 */
	native public void updateSectionInstanceID(ProfileElement sectionSpecifier, String newInstanceID) throws ProfileException;
	
	/**
	 * Create a new section using the specified section type and instance id.
	 * 
	 * @param sectionSpecifier the section element.
	 * @throws ProfileException
	 */
	native public void addSection(ProfileElement sectionSpecifier) throws ProfileException;
	
	/**
	 * Create a new section by cloning the section specified with sectionSpecifier.
	 * 
	 * @param sectionSpecifier the section element.
	 * @param nameOfClonedSection name of the cloned section.
	 * @throws ProfileException
	 */
	native public void cloneSection(ProfileElement sectionSpecifier, String nameOfClonedSection) throws ProfileException;	
	
	/**
	 * This allows the removal of a section identified by the sectionSpecifier parameter.
	 * 
	 * @param sectionSpecifier The section element.
	 * @throws ProfileException
	 */
	native public void removeSection(ProfileElement sectionSpecifier) throws ProfileException;
	
	/**
	 * Validate a section from the client profile.
	 * 
	 * @param sectionSpecifier the section element.
	 * @throws ProfileValidationException
	 */
	native public void validateSection(ProfileElement sectionSpecifier) throws ProfileValidationException;
	
	/** 
	 * This checks the in memory profile for proper structuring and definitions.
	 * 
	 * @return <code>true</code> if the profile is valid.
	 */
	native public boolean isProfileValid();
	
	/**
	 * This performs a validation of the password against the specified device.
	 * 
	 * @param sectionSpecifier the section specifier
	 * @param profileFileName The path to the profile file.
	 * @param passwordFile Full Path and filename of the password file.
	 * @param password The password.
	 * @param remote Should be set to true in case of remote passwords.
	 * @throws ProfileValidationException 
	 * @throws ProfileException 
	 */
	native public void validatePassword(ProfileElement sectionSpecifier, String profileFileName, String passwordFile, String password, boolean remote) throws ProfileValidationException, ProfileException;
	
	/**
	 * @param parameterSpecifier
	 * @param keepDefault When set to <code>true</code> the current value is set
	 * to the default value. In case the default is missing the value is deleted.
	 * @throws ProfileException 
	 */
	native public void clearParameter(ProfileElement parameterSpecifier, boolean keepDefault) throws ProfileException;
	
	/**
	 * Defines a password within the password file of the given section. 
	 * 
	 * @param sectionSpecifier the section specifier
	 * @param password The password.
	 * @param remote Should be set to true in case of remote passwords.
	 * @throws ProfileException
	 */
	native public void setPassword(ProfileElement sectionSpecifier, String password, boolean remote) throws ProfileException;

	/**
	 * Save the client profile as a backup.
	 */
	native public void backupProfile();
	
	/**
	 * Restore the backed up client profile.
	 */
	native public void restoreProfile();

	/**
	 * Get help string for section/parameter.
	 * 
	 * @param sectionSpecifier The section element.
	 * @return The Help text of a section or a parameter.
	 */
	native public String getHelp(ProfileElement sectionSpecifier);

	/**
	 * Get prompt string for specified section.
	 * 
	 * @param sectionSpecifier The section element.
	 * @return The Prompt of a section.
	 */
	native public String getPrompt(ProfileElement sectionSpecifier);
	
	/**
	 * This returns the message value for a particular message identifier.
	 * 
	 * @param messageID The message identifier.
	 * @return The message.
	 */
	native public String getMessage(String messageID);
	
	/**
	 * This does the parameter descriptor validation of specified section for it's advancedModeOnly flag. 
	 * 
	 * @param sectionSpecifier The section element.
	 * @return <code>true</code> if this is an advanced mode only section.
	 */
	native public boolean isAdvancedModeOnly(ProfileElement sectionSpecifier);

	/**
	 * Get parameter details for the section from external UTL file.
	 * 
	 * @param filename The name of the file.
	 * @param profileType Profile type (BS/PS/PSBS/PH).
	 * @param section The name of the section.
	 * @return a parameter detail list for a section.
	 * @throws ProfileException
	 */
	native public List<ProfileParameterDetails> getParameterFromUTLFile(String filename, String profileType, String section) throws ProfileException;

	/**
	 * @return the parameter list for GLOBAL and CLIENT sections.
	 * @throws ProfileException
	 */
	native public String getParameterList() throws ProfileException;
}

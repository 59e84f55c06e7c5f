package com.ibm.storage.configuration;

import com.ibm.storage.configuration.exceptions.ProfileException;
import com.ibm.storage.configuration.exceptions.ProfileValidationException;
import com.ibm.storage.configuration.process.ResultSet;
import com.ibm.storage.configuration.profile.ProfileElement;
import com.ibm.storage.configuration.profile.ProfileParameterDetails;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * This class serves as a parent class for the platform specific definitions during the interfaces implementation.
 */
public abstract class GenericProfileAccess implements IGenericProfileAccess
{
	/** Supported copy services hardware types. */
	public static enum COPYSERVICES_HARDWARE_TYPE
	{
		SVC,
		DS8000,
		NAS_NSERIES,
		SAN_NSERIES,
		XIV,
	};


	/**
	 * The ORACLE constant is compared by name against section names in calculatePasswordKey, so
	 * renaming it changes which sections get a "user@connect-string" password key.
	 */
	public static enum PASSWORD_SECTIONS
	{
		/** Acsd section */
		ACSD, 
		/** Vmware section */
		VMWARE,
		/** DeviceClass section */
		DEVICE_CLASS,
		/** Oracle section */
		ORACLE
	}
	
	/** Full path profile name. */
	protected String mProfile;


	/**
	 * The profile type.
	 */
	public static enum ProfileType
	{
		PS,
		BS,
		PSBS,
		PH
	}
	
	/**
	 * Application type enumeration.
	 */
	public static enum ApplicationType
	{
		/**
		 * Each constant carries the name of its setup script; GENERIC and GENERIC_GPFS share the
		 * same script.
		 */
		GENERIC("setup_gen.sh"), 
		DB2("setup_db2.sh"), 
		ORACLE("setup_ora.sh"), 
		SAP_ORACLE("setup_orasap.sh"),
		GENERIC_GPFS("setup_gen.sh"),
		VMWARE("setup.sh");
		
		/** Type of the script. */
		String scriptType;

		/**
		 * @param type the script type.
		 */
		ApplicationType(String type)
		{
			scriptType = type;
		}
	}
		
	/** The JNI access to the profile. */
	protected ProfileAccess mProfileAccess;
	
	/**
	 * Only records the path; the profile is not read here. calculatePasswordKey refuses to build
	 * password keys until this has been called.
	 */
	public void loadProfile(String filename, boolean asIs) throws ProfileException
	{
		mProfile = filename;
	}

	/**
	 * Save the in memory image of the profile.
	 * 
	 * @param filename new profile filename.
	 * @throws ProfileException
	 */
	public void saveProfile(String filename) throws ProfileException 
	{
		// filename can be the same or another.
		
		mProfileAccess.saveProfile(filename);
	}

	/**
	 * Merge profiles.
	 * 
	 * @param fromProfile
	 * @param userName
	 * @param newClientName
	 */
	public Map<String, String> mergeProfiles(String fromProfile, String userName, String newClientName) throws ProfileException
	{
		return new HashMap<String, String>();
	}

	/**
	 * @param parameterSpecifier
	 * @param newValue
	 * @param bForce
	 * @throws ProfileException 
	 */
	public void updateParameter(ProfileElement parameterSpecifier, String newValue, boolean bForce) throws ProfileException
	{
		// A null value becomes an empty list, not a list holding null, so the list-based overload
		// never sees a null element.
		ArrayList<String> valueList = new ArrayList<String>();
		if(newValue != null)
			valueList.add(newValue);
		updateParameter(parameterSpecifier, valueList, bForce);
	}

	/**
	 * @param parameterSpecifier
	 * @param value
	 * @throws ProfileException 
	 */
	public String addParameterInstance(
			ProfileElement parameterSpecifier,
			String value
			) throws ProfileException 
	{
		// Same null handling as updateParameter: null gives an empty value list.
		ArrayList<String> valueList = new ArrayList<String>();
		if(value != null)
			valueList.add(value);
		return addParameterInstance(parameterSpecifier, valueList);
	}

	/**
	 * Encapsulates the access to external programs.
	 * 
	 * @param command Command to be executed on the command line.
	 * @return the result code and the output of the command.
	 * @throws ProfileException 
	 */
	protected ResultSet runSystemCall(String command) throws ProfileException
	{
        ResultSet rs = new ResultSet();
		try
		{
	        // Runtime.exec(String) splits the command on whitespace, so an argument containing
	        // spaces cannot be passed as one token through this method.
	        Process process = Runtime.getRuntime().exec(command);
	        // The exit code is stored before any output is read; a zero code decides whether
	        // standard output counts as normal output or error output.
	        rs.setResultCode(process.waitFor());
	        if(rs.getResultCode() == 0)
	        {
				String outputStream = IOUtils.toString(process.getInputStream(), "UTF-8");
				rs.setCmdLineOutput(outputStream);
	        }
	        else
	        {
				// On failure it is still standard output, not the error stream, that is captured
				// as error text.
				String outputStream = IOUtils.toString(process.getInputStream(), "UTF-8");
				// strip terminal color escape sequences
				outputStream = outputStream.replace("\u001B[22;31m", "").replace("\u001B[0m", "");
				rs.setErrorOutput(outputStream);
	        }
	        return rs;
		}
		catch (IOException ioe)
		{
			throw new ProfileException(ioe);
		}
		catch (InterruptedException ie)
		{
			throw new ProfileException(ie);
		}
	}

	/**
	 * Retrieve the profile element for the given section name and parameter name.
	 * 
	 * @param sectionName the name of the section.
	 * @param sectionInstanceId the instance ID of the section. Is not checked if null.
	 * @param paramName the name of the parameter.
	 * @return null, if the element cannot be found.
	 */
	private ProfileElement getElement(String sectionName, String sectionInstanceId, String paramName)
	{
		// Searches every top-level section and returns the first parameter whose name matches,
		// ignoring case in all names and IDs. A null instance ID matches any instance.
		List<ProfileElement> sections = getElements(null);
		Iterator<ProfileElement> sectionIter = sections.iterator();
		
		while(sectionIter.hasNext())
		{
			ProfileElement section = sectionIter.next();
			if(section.getName().equalsIgnoreCase(sectionName) &&
					(sectionInstanceId == null || section.getInstanceID().equalsIgnoreCase(sectionInstanceId) ))
			{
				List<ProfileElement> parameters = getElements(section);
				Iterator<ProfileElement> paraIter = parameters.iterator();
				
				while(paraIter.hasNext())
				{
					ProfileElement parameter = paraIter.next();
					if(parameter.getName().equalsIgnoreCase(paramName))
						return parameter;
				}
			}
		}
		return null;
	}

	public List<ProfileElement> getElements(ProfileElement parentElement)
	{
		return mProfileAccess.getElements(parentElement);
	}
	
	/**
	 * Returns the ACS directory as defined in the client profile.  
	 * 
	 * @return the directory.
	 * @throws ProfileException 
	 */
	protected String getACSDirPath() throws ProfileException
	{
		// Takes ACS_DIR from the first GLOBAL section found, whatever its instance ID.
		ProfileElement acsDirParam = getElement("GLOBAL", null, "ACS_DIR");
		ProfileParameterDetails paramDetail = getParameter(acsDirParam);
		return paramDetail.getValueAsSingleString();
	}
	
	protected String getPasswordFilePath() throws ProfileException
	{
		// With ACS_DIR "/opt/acs" this gives "/opt/acs/shared/pwd.acsd".
		String passwordFile = getACSDirPath() + "/shared/pwd.acsd";
		return passwordFile;
	}
	
	public ProfileParameterDetails getParameter(ProfileElement parameterSpecifier) throws ProfileValidationException
	{
		return mProfileAccess.getParameter(parameterSpecifier);
	}

	public void updateParameter(ProfileElement parameterSpecifier, List<String> newValue, boolean bForce) throws ProfileValidationException
	{
		mProfileAccess.updateParameter(parameterSpecifier, newValue, bForce);
	}

	public String addParameterInstance(ProfileElement parameterSpecifier, List<String> value)
	{
		return mProfileAccess.addParameterInstance(parameterSpecifier, value);
	}

	public void removeParameterInstance(ProfileElement parameterSpecifier)
	{
		mProfileAccess.removeParameterInstance(parameterSpecifier);
	}

	public String getApplicationType()
	{
		return mProfileAccess.getApplicationType();
	}

	public void updateSectionInstanceID(ProfileElement sectionSpecifier, String newInstanceID) throws ProfileException
	{
		mProfileAccess.updateSectionInstanceID(sectionSpecifier, newInstanceID);
	}

	public void addSection(ProfileElement sectionSpecifier) throws ProfileException 
	{
		 mProfileAccess.addSection(sectionSpecifier);
	}

	public void cloneSection(ProfileElement sectionSpecifier, String nameOfClonedSection) throws ProfileException
	{
		mProfileAccess.cloneSection(sectionSpecifier, nameOfClonedSection);
	}

	public void removeSection(ProfileElement sectionSpecifier) throws ProfileException 
	{
		mProfileAccess.removeSection(sectionSpecifier);
	}

	public boolean isProfileValid()
	{
		return mProfileAccess.isProfileValid();
	}

	/**
	 * This checks the existence of a password within the password file.
	 * 
	 * @param sectionSpecifier
	 * @param remote
	 * @return
	 * @throws ProfileException 
	 */
	public boolean isPasswordDefined(ProfileElement sectionSpecifier, boolean remote) throws ProfileException
	{
		// The key is built first, so an unloaded profile fails here before ACS_DIR is looked up.
		String sectionName = calculatePasswordKey(sectionSpecifier, remote);
				
		String passwordFile = getPasswordFilePath();
		
		return mProfileAccess.isPasswordDefined(sectionName, passwordFile);
	}

	/**
	 * Builds the key under which the password of the given section is stored.
	 */
	private String calculatePasswordKey(ProfileElement sectionSpecifier, boolean remote) throws ProfileException,
			ProfileValidationException
	{
		// mProfile is set only by loadProfile.
		if(mProfile == null)
			throw new ProfileException("Profile not initialized");
				
		String sectionName = null;
		if(!remote)
		{
			// Local keys depend on the section. An ORACLE section uses "username@connectstring",
			// e.g. "rman@catdb". Other sections use "NAME" or "NAME:INSTANCE", e.g.
			// "DEVICE_CLASS:STANDARD". The name comparison is case-sensitive.
			if(sectionSpecifier.getName().equals(PASSWORD_SECTIONS.ORACLE.toString()))
			{
				ProfileElement connectString = new ProfileElement(sectionSpecifier, "CATALOG_DATABASE_CONNECT_STRING", "", false);
				ProfileElement connectName = new ProfileElement(sectionSpecifier, "CATALOG_DATABASE_USERNAME", "", false);
				sectionName = mProfileAccess.getParameter(connectName).getValueAsSingleString() + "@" + mProfileAccess.getParameter(connectString).getValueAsSingleString();
			}
			else
			{
				sectionName =  sectionSpecifier.getInstanceID().isEmpty() ? sectionSpecifier.getName(): sectionSpecifier.getName() + ":" + sectionSpecifier.getInstanceID();
				// Only an ACSD section with an empty instance ID maps to the empty key; "ACSD:X"
				// keeps its instance suffix.
				if(sectionName.equals("ACSD")) // ACSD is a special case
					sectionName = "";
			}
		}
		else
		{
			// Remote keys exist only for sections named exactly "DEVICE_CLASS" and take the form
			// "user@server" from the COPYSERVICES_REMOTE_* parameters.
			if(!sectionSpecifier.getName().equals("DEVICE_CLASS"))
			{
				throw new ProfileException("Remote passwords only apply to DEVICE_CLASS sections!");
			}
			ProfileElement servernameRemote = new ProfileElement(sectionSpecifier, "COPYSERVICES_REMOTE_SERVERNAME", "", false);
			ProfileElement usernameRemote = new ProfileElement(sectionSpecifier, "COPYSERVICES_REMOTE_USERNAME", "", false);
			sectionName = mProfileAccess.getParameter(usernameRemote).getValueAsSingleString() + "@" + mProfileAccess.getParameter(servernameRemote).getValueAsSingleString();
		}
		return sectionName;
	}

	public void validateSection(ProfileElement sectionSpecifier) throws ProfileValidationException
	{
		mProfileAccess.validateSection(sectionSpecifier);
	}

	public void validateParameter(ProfileElement parameterSpecifier) throws ProfileValidationException
	{
		mProfileAccess.validateParameter(parameterSpecifier);
	}
	
	/**
	 * Only ProfileValidationException maps to false; any other exception still propagates.
	 */
	public boolean isParameterValid(ProfileElement parameterSpecifier)
	{
		boolean isValid = true;
		try
		{
			validateParameter(parameterSpecifier);
		} catch (ProfileValidationException pe)
		{
		    isValid = false;
		}	
		return isValid;
	}
	
	public boolean isSectionValid(ProfileElement sectionSpecifier)
	{
		boolean isValid = true;
		try
		{
			validateSection(sectionSpecifier);
		} catch (ProfileValidationException pe)
		{
		    isValid = false;
		}	
		return isValid;
	}
	
	public void validatePassword(ProfileElement sectionSpecifier, String password) throws ProfileValidationException, ProfileException
	{
		validatePassword(sectionSpecifier, password, false);
	}
	
	public void validatePassword(ProfileElement sectionSpecifier, String password, boolean remote) throws ProfileValidationException, ProfileException
	{
		// The File call yields just "profile", so with ACS_DIR "/opt/acs" the temporary file is
		// "/opt/acs/profile.validate".
		String tempProfile = getACSDirPath() + "/" + new File("profile").getName() + ".validate";
		// For VMWARE, an invalid AUXILIARY_ESX_HOST is forced to "undefined" before the temporary
		// profile is written. The change stays in the in-memory profile after this method returns.
		if (sectionSpecifier.getName().equalsIgnoreCase("VMWARE"))
		{
			ProfileElement auxiliaryEsxHostParam = new ProfileElement(sectionSpecifier, "AUXILIARY_ESX_HOST", "", false);
			ProfileParameterDetails auxiliaryEsxHostParamDetails = getParameter(auxiliaryEsxHostParam);
			if(!(auxiliaryEsxHostParamDetails.isValueValid()))
			{
				updateParameter(auxiliaryEsxHostParam, "undefined", true);
			}
		}

		try
		{
			// A save failure is swallowed, so validation then runs against whatever file exists at
			// that path, if any.
			saveProfile(tempProfile);
		}
		catch (ProfileException e)
		{
			// errors while saving the temporary profile are ignored
		}
		try
		{
			mProfileAccess.validatePassword(sectionSpecifier, tempProfile, getPasswordFilePath(), password, remote);
		}
		finally
		{
			// The temporary profile is removed even when validation throws; the result of delete
			// is not checked.
			File tempFile = new File(tempProfile);
			if (tempFile.exists())
			{
				tempFile.delete();
			}
		}
	}

	/**
	 * @param parameterSpecifier
	 * @param keepDefault
	 * @throws ProfileException 
	 */
	public void clearParameter(ProfileElement parameterSpecifier, boolean keepDefault) throws ProfileException
	{
		mProfileAccess.clearParameter(parameterSpecifier, keepDefault);
	}

	/**
	 * Defines a password within the password file, for the section
	 * specified with sectionSpecifier.
	 * 
	 * @throws ProfileException 
	 */
	public void setPassword(ProfileElement sectionSpecifier, String password, boolean remote)
			throws ProfileException
	{
		mProfileAccess.setPassword(sectionSpecifier, password, remote);
	}
	
	public void setPassword(ProfileElement sectionSpecifier, String password)
			throws ProfileException
	{
		setPassword(sectionSpecifier, password, false);
	}

	public void backupProfile()
	{
		mProfileAccess.backupProfile();
	}
	
	public void restoreProfile()
	{
		mProfileAccess.restoreProfile();
	}
	
	/**
	 * This method returns the password stored for the associated storage
	 * device as defined via sectionSpecifier.
	 * 
	 * @param sectionSpecifier
	 *            the client profile section.
	 * @param remote
	 *            <code>true</code> for the remote password.
	 * @return the credentials or null if the credentials are not yet defined.
	 * @throws ProfileException 
	 */
	public String getPassword(ProfileElement sectionSpecifier, boolean remote)
			throws ProfileException
	{
		String sectionName = calculatePasswordKey(sectionSpecifier, remote);
		String passwordFile = getPasswordFilePath();
		return mProfileAccess.getPassword(sectionName, passwordFile);
	}

	public boolean isPasswordDefined(ProfileElement sectionSpecifier) throws ProfileException
	{
		return isPasswordDefined(sectionSpecifier, false);
	}
	
	/**
	 * Determine the storage types supported by the device class.
	 * 
	 * @param includeBuiltInTypes <code>true</code> if hardware types built into the product are included.
	 * 
	 * <p>
	 * Built-in types:
	 * <ul>
	 * <li>NAS_NSERIES
	 * <li>SAN_NSERIES
	 * <li>DS8000
	 * <li>DS6000
	 * <li>ESS800
	 * <li>SVC
	 * <li>XIV
	 * <li>MOUNT
	 * <li>TSM4ACS
	 * <li>GPFS
	 * <li>SVCDTA
	 * </ul>
	 * @return the list of parameter details for each hardware type.
	 * 
	 * @throws ProfileException
	 */
	public Map<String, List<ProfileParameterDetails>> getStorageTypeInfo(boolean includeBuiltInTypes) throws ProfileException
	{
		// These names are skipped when includeBuiltInTypes is false; the list is independent of
		// COPYSERVICES_HARDWARE_TYPE.
		List<String> buildInTypes = Arrays.asList(new String[]{"NAS_NSERIES", "SAN_NSERIES", "DS8000", "DS6000", "ESS800", "SVC", "XIV", "MOUNT", "TSM4ACS", "GPFS", "SVCDTA"});
		ProfileElement dummyDevClass = new ProfileElement("DEVICE_CLASS", "dummy_6273748749234423876", true);
		ProfileElement hardwareTypeParam = new ProfileElement(dummyDevClass, "COPYSERVICES_HARDWARE_TYPE", "", false);
		
		Map<String, List<ProfileParameterDetails>> types = new HashMap<String, List<ProfileParameterDetails>>();
		
		// The backup is taken before the dummy section is added. The finally block restores it, so
		// the dummy section and the forced hardware types never remain in the profile, even on an
		// exception. A failing backup happens outside the try, so no restore follows.
		backupProfile();
		
		try
		{
			// Create dummy section with a reasonably unique instance ID:
	        addSection(dummyDevClass);
		    
	        ProfileParameterDetails details = getParameter(hardwareTypeParam);
	        
	        // The option list is fetched once by the for-each, so reassigning details inside the
	        // loop does not affect which types are visited.
	        for(String type : details.getDescriptor().getOptions())
	        {
	        	if(!includeBuiltInTypes && buildInTypes.contains(type))
	        		continue;
	        	
	        	List<ProfileParameterDetails> paramDetails = new ArrayList<ProfileParameterDetails>();
	    	
	        	// Forced, so each option is applied regardless of validation.
	        	updateParameter(hardwareTypeParam, type, true);
	            
	        	// The parameter list is re-read after each update so it reflects the section with
	        	// the current hardware type set. Preset parameters are left out of each result
	        	// list.
	        	List<ProfileElement> parameters = getElements(dummyDevClass);
                Iterator<ProfileElement> paramIter = parameters.iterator();
                
                while(paramIter.hasNext())
                {
                	ProfileElement parameter = paramIter.next();
                	details = getParameter(parameter);
                	if(details.getType() != ProfileParameterDetails.ParameterType.preset)
                		paramDetails.add(details);
                }
                
                types.put(type, paramDetails);
	        }
		}
		finally
		{
			restoreProfile();
		}

		return types;
	}

	public String getHelp(ProfileElement sectionSpecifier)
	{
		return mProfileAccess.getHelp(sectionSpecifier);
	}
	
	public String getPrompt(ProfileElement sectionSpecifier)
	{
		return mProfileAccess.getPrompt(sectionSpecifier);
	}

	public String getMessage(String messageID)
	{
		return mProfileAccess.getMessage(messageID);
	}

	public Boolean isAdvancedModeOnly(ProfileElement sectionSpecifier)
			throws ProfileException
	{
		return mProfileAccess.isAdvancedModeOnly(sectionSpecifier);
	}

	/**
	 * Get parameter details for the section from external Config file.
	 * 
	 * @param filename The name of the file.
	 * @param profileType Profile type (BS/PS/PSBS/PH).
	 * @param section The name of the section.
	 * @return a parameter detail list for a section.
	 * @throws ProfileException
	 */
	public List<ProfileParameterDetails> getParameterFromExternalConfigFile(String filename, ProfileType profileType,
			String section) throws ProfileException
	{
		return new ArrayList<ProfileParameterDetails>();
	}

	/**
	 * @return a parameter list for GLOBAL and CLIENT sections.
	 * @throws ProfileException
	 */
	public List<String> getGlobalAndClientSectionParameterList() throws ProfileException
	{
		return new ArrayList<String>();
	}
}

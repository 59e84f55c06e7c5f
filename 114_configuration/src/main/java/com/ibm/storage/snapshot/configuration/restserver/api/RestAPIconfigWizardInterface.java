/*
 * Declares the operations of the configuration wizard REST API: loading, creating, editing,
 * merging and saving profiles and their sections and parameters, setting and checking passwords,
 * fetching messages, and managing UTL files. Every operation returns a JAX-RS Response, so results
 * and failures both reach the caller as response content and status rather than as return values
 * or checked exceptions.
 */
package com.ibm.storage.snapshot.configuration.restserver.api;

import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.serialization.UtlFile;

import java.util.List;
import java.util.Map;

import javax.ws.rs.core.Response;

public interface RestAPIconfigWizardInterface {
	
	/** load Profile
	 * 
	 * @param profileName
	 */
	public Response loadProfile(String profileName);
	public Response getProfileParam(String profileName, String section, String param);
	/**
	 * Values are passed as a list of strings, so one parameter can carry several values at once.
	 */
	public Response setProfileParam(String profileName, String section, String param, List<String> value);	
	public Response addProfileParamInstance(String profileName, String section, String param, List<String> value);
	/**
	 * Unlike the add call, removal takes a whole ProfileParameter object instead of profile,
	 * section and parameter names.
	 */
	public Response removeProfileParamInstance(ProfileParameter profileParam);
	public Response saveProfile(String profileName);
	/**
	 * Takes a map of name strings instead of a single profile name, so several profiles are
	 * handled in one call.
	 */
	public Response mergeProfiles(Map<String, String> profileNameMap);
	public Response createProfile(String profileName);
	public Response getProfileSection(String profileName, String sectionName);

	/** get Profile Sections
	 * 
	 * @return profile sections separated by newline
	 */
	public Response getProfileSections();
	
	public Response getProfileSectionsOfType(String sectionType);
	
	public Response setProfileSection(String profileName, String section, List<ProfileParameter> parameterList);
	public Response getAllParams(); 
		// password handling
	public enum PasswordType {
		NOPASSWORD, // no password
		ACSD, // ACSD password
		ORACALERMAN, // ORACLE RMAN password
		STORAGE // Storage system password
	};
	/**
	 * The PasswordType tells which kind of password the username and password pair belongs to.
	 */
	public Response setPassword(PasswordType passwordType, String username, String password);
	/**
	 * Storage passwords also have this separate entry keyed by storage name, alongside the STORAGE
	 * value of PasswordType.
	 */
	public Response setStoragePassword(String storageName, String storagePassword);
	
	public Response validatePassword(PasswordType passwordType, String username, String password);
	public Response isPasswordSet(PasswordType passwordType, String argument);
	public Response getPassword(PasswordType passwordType, String secretFile);
	// get message
	public Response getMessage(String messageKey, List<String> inserts);
	
	public Response addProfileSection(String profileName, String sectionName, String sectionType);
	/**
	 * Overload that passes attachedProps along with the section name and type.
	 */
	public Response addProfileSection(String profileName, String sectionName, String sectionType, String attachedProps);
	public Response deleteProfileSection(String profileName, String sectionName);
	/** update the acsd and global section of the profile
	 */
	public Response updateGlobalandAcsdSection();

	// ######################
	// Begin: utl file handling
	// ######################
	public Response getExternalConfigParameterList(String applicationType, String profileType);
	
	/** get the UTL files
	 */
	public Response getUtlFiles();
	/** add one UTL file
	 * @param inContainer
	 */
	public Response addUtlFile(UtlFile inContainer);
	public Response removeUtlFile(String utlFile);
	/**
	 * Takes a WizardAPIUTLContainer, which pairs a UTL file path with a parameter list.
	 */
	public Response changeUtlFile(WizardAPIUTLContainer inContainer);
	public Response addGlobalSectionToUtlFile(UtlFile entry);
	public Response addGlobalSectionToAllUtlFile();
	// ######################
	// End: utl file handling
	// ######################

}

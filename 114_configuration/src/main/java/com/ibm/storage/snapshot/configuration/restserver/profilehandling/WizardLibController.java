package com.ibm.storage.snapshot.configuration.restserver.profilehandling;

import com.ibm.storage.configuration.GenericProfileAccess.ApplicationType;
import com.ibm.storage.configuration.GenericProfileAccess.ProfileType;
import com.ibm.storage.configuration.UnixProfileAccess;
import com.ibm.storage.configuration.exceptions.ProfileException;
import com.ibm.storage.configuration.exceptions.ProfileValidationException;
import com.ibm.storage.configuration.profile.ProfileElement;
import com.ibm.storage.configuration.profile.ProfileParameterDetails;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIconfigWizardInterface.PasswordType;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.ConfigurationAPIException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.NotAllUtlFilesUpdatedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.PortsInUseException;
import com.ibm.storage.snapshot.configuration.restserver.host.Host;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.OraFlavor;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.serialization.UtlFile;
import com.ibm.storage.snapshot.configuration.serialization.UtlFileSerializer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * This class wraps UnixProfileAccess and adds profile section editing, password handling and
 * updates of external UTL files. The static instance always refers to the most recently
 * constructed object.
 */
public class WizardLibController implements WizardLibControllerInterface {

    private UnixProfileAccess unixProfileAccess;
    private Path instancePath;
    private Path profilePath;

    private static final ExtLogger LOGGER = ExtLogger.create(WizardLibController.class);
    private ApplicationType appType;

    private static WizardLibController instance = null;

    /**
     * The trailing space means only the keyword SERVER followed by a value starts the section, not
     * longer names that begin with SERVER.
     */
    private final String StartOfServerSection = "SERVER ";
    /**
     * These markers bracket the parameters written by changeExternalACSConfigFile. They begin with
     * "#", so the parsing loops treat them as comments, and they are found only by an exact
     * whole-line match.
     */
    public static final String START_SPS_PARAM_INDICATOR = "# START OF SPECTRUM PROTECT SNAPSHOT PARAMETERS #####";
    public static final String END_SPS_PARAM_INDICATOR = "# END OF SPECTRUM PROTECT SNAPSHOT PARAMETERS #####";

    /**
     * Create an Instance of the wrapper around the technical library
     * 
     * @param libraryPath
     * @param instancePath
     * @param appType
     * @param profType
     * @throws FileNotFoundException
     * @throws ConfigurationAPIException
     */
    @SuppressWarnings("unused")
    public WizardLibController(Path libraryPath, Path instancePath, ApplicationType appType, ProfileType profType, boolean offload, boolean cloning) throws FileNotFoundException, ConfigurationAPIException {
        LOGGER.entry();
        Locale locale = Locale.getDefault();

        if (Files.notExists(libraryPath)) {
            throw new FileNotFoundException("File: " + libraryPath.toString() + " not availabe.");
        }
        if (Files.notExists(instancePath)) {
            throw new FileNotFoundException("Directory: " + instancePath.toString() + " not availabe.");
        }
        // VMWARE applications and PH profiles are rejected before the library is loaded, and both
        // report "Wrong Application type.".
        if (appType == ApplicationType.VMWARE) {
            throw new ConfigurationAPIException("Wrong Application type.");
        } else if (profType == ProfileType.PH) {
            throw new ConfigurationAPIException("Wrong Application type.");
        }
        this.appType = appType;
        this.instancePath = instancePath;
        this.unixProfileAccess = new UnixProfileAccess(libraryPath, locale, appType, instancePath, profType, offload, cloning);
        // Every construction replaces the static instance, including direct calls that bypass
        // getInstance.
        instance = this;
        LOGGER.exit();
    }

    /**
     * Create an Instance of the wrapper around the technical library
     * for an existing profile.
     * 
     * @param libraryPath
     * @param instancePath
     * @param appType
     * @param profType
     * @param profilePath
     * @throws FileNotFoundException
     * @throws ConfigurationAPIException
     */
    @SuppressWarnings("unused")
    public WizardLibController(Path libraryPath, Path instancePath, ApplicationType appType, ProfileType profType, Path profilePath) throws FileNotFoundException,
            ConfigurationAPIException {
        LOGGER.entry();
        Locale locale = Locale.getDefault();

        if (Files.notExists(libraryPath)) {
            throw new FileNotFoundException("File: " + libraryPath.toString() + " not availabe.");
        }
        if (Files.notExists(instancePath)) {
            throw new FileNotFoundException("Directory: " + instancePath.toString() + " not availabe.");
        }
        if (appType == ApplicationType.VMWARE) {
            throw new ConfigurationAPIException("Wrong Application type.");
        } else if (profType == ProfileType.PH) {
            throw new ConfigurationAPIException("Wrong Application type.");
        }
        this.appType = appType;
        this.instancePath = instancePath;
        this.profilePath = profilePath;
        try {
            this.unixProfileAccess = new UnixProfileAccess(libraryPath, locale, appType, instancePath, profType, profilePath);
        } catch (ProfileException profEx) {
            throw new ConfigurationAPIException(profEx.getMessage());
        }
        // Every construction replaces the static instance, including direct calls that bypass
        // getInstance.
        instance = this;
        LOGGER.exit();
    }

    /**
     * Get the wrapped Wizard Lib. For internal use with other objects from the design only
     * 
     * @return the profile access
     */
    public UnixProfileAccess getProfileAccess() {
        return unixProfileAccess;
    }

    /**
     * Loads the profile prior to creating parameter details and elements.
     * 
     * @param profilePath profile being loaded
     * 
     * @throws ProfileException in case of exception from underlying wizard library
     */
    @Override
    public void loadProfile(Path profilePath) throws ProfileException {
        unixProfileAccess.loadProfile(profilePath.toString(), true);
    }

    @Override
    public Map<String, String> mergeProfiles(String fromProfile, String userName, String clientName) throws ProfileException {
        LOGGER.entry();
        if (unixProfileAccess == null) {
            LOGGER.trace("WizardLibController has not been initialized! Aborting execution.");
            throw new ProfileException("WizardLibController has not been properly initialized!");
        }
        LOGGER.trace("WizardLibController has been initialized. Merging profiles...");
        LOGGER.exit();
        return unixProfileAccess.mergeProfiles(fromProfile, userName, clientName);
    }

    /**
     * Save the current configured profile.
     * 
     * @param profilePath profile to save.
     * 
     * @throws ProfileException in case of exception from wizard lib.
     */
    @Override
    public void saveProfile(Path profilePath) throws ProfileException {
        LOGGER.entry();

        LOGGER.trace("profilename = " + profilePath.toString());
        // The library writes the file first, and the node list and ownership changes follow. An
        // IOException after this point leaves the saved file in place but is reported as a
        // ProfileException.
        unixProfileAccess.saveProfile(profilePath.toString());
        try {
            postSaveSteps(profilePath);
            // the profile gets the owner and group of its parent directory
            String owner = Host.getHost().getOwner(profilePath.getParent());
            String group = Host.getHost().getGroup(profilePath.getParent());
            Host.getHost().changeOwnerRecursively(owner, group, profilePath);
            // For DB2, the acs directory sits two levels above instancePath and is named after the
            // profile file. Example: instancePath /a/b/c and profile /p/prof give /a/acs/prof.
            if (appType == ApplicationType.DB2) {
                // also change the owner of the acs directory for db2
                Path profileAcsDir = Paths.get(new StringBuilder().append(instancePath.getParent().getParent().toString()).append("/").append("acs").append("/")
                        .append(profilePath.getFileName().toString()).toString());
                LOGGER.trace("profileAcsDir = " + profileAcsDir.toString());
                Host.getHost().changeOwnerRecursively(owner, group, profileAcsDir);
            }
        } catch (IOException ioEx) {
            LOGGER.error(ioEx.getMessage());
            throw new ProfileException(ioEx.getMessage());
        } finally {
            LOGGER.exit();
        }
    }

    /**
     * Save the current configured profile.
     * 
     * @throws ProfileException in case of exception from wizard lib.
     */
    @Override
    public void saveProfile() throws ProfileException {
        LOGGER.entry();
        // The profilePath field is set only by the constructor that takes a profile path. After
        // the other constructor it is null here.
        unixProfileAccess.saveProfile();
        try {
            String owner = Host.getHost().getOwner(profilePath.getParent());
            String group = Host.getHost().getGroup(profilePath.getParent());
            Host.getHost().changeOwnerRecursively(owner, group, profilePath);
        } catch (IOException ioEx) {
            LOGGER.error(ioEx.getMessage());
            throw new ProfileException(ioEx.getMessage());
        } finally {
            LOGGER.exit();
        }
    }

    private void postSaveSteps(Path profilePath) throws ProfileValidationException, IOException {
        LOGGER.entry();

        // Only Oracle profiles get a node list after saving.
        if (appType == ApplicationType.ORACLE) {
            List<String> sections = getProfileSections();
            String clientID = "";
            // GLOBAL must contain ACS_DIR with at least one value, because get(0) throws
            // otherwise.
            String acsDir = getProfileParam(ProfileValues.SECTION.GLOBAL.toString(), "", "ACS_DIR").getValue().get(0).toString();
            // sections holds "NAME" for sections without an ID and "NAME:ID" otherwise, so
            // contains() matches only the ID-less CLIENT or CLONING section. When ORACLE is
            // missing, or neither of those exists, every CLIENT… or CLONING… entry is tried in
            // profile order until generateACSDNodeList returns true. A CommandFailedException
            // moves on to the next entry. An IOException ends the save with a ProfileException.
            if (!sections.contains(ProfileValues.SECTION.ORACLE.toString())
                    || (!sections.contains(ProfileValues.SECTION.CLIENT.toString()) && !sections.contains(ProfileValues.SECTION.CLONING.toString()))) {
                // try the CLIENT and CLONING sections until the node list could be generated
                for (String section : sections) {
                    if (section.startsWith(ProfileValues.SECTION.CLIENT.toString()) || section.startsWith(ProfileValues.SECTION.CLONING.toString())) {
                        clientID = section;
                        try {
                            if (OraFlavor.generateACSDNodeList(acsDir, clientID, profilePath)) {
                                break;
                            }
                        } catch (CommandFailedException e) {
                        }
                    }
                }
            } else {
                // clientID is still empty here. Both failure types are ignored, so the save
                // completes without a node list.
                try {
                    OraFlavor.generateACSDNodeList(acsDir, clientID, profilePath);
                } catch (CommandFailedException e) {
                } catch (IOException e) {
                }
            }
        }
        LOGGER.exit();
    }

    /**
     * Get the value of a single valued parammeter
     * 
     * @param section name of section containing parameter
     * @param ID Section ID (blank for global, dss etc)
     * @param parameter
     */
    @Override
    public ProfileParameterInterface getProfileParam(String section, String ID, String parameter) throws ProfileValidationException {
        return new ProfileParameter(getProfileAccess(), section, ID, parameter);
    }

    /**
     * Get the value of a multi valued parammeter
     * 
     * @param section name of section containing parameter
     * @param ID Section ID (blank for global, dss etc)
     * @param parameter
     * @param parameterInstanceId
     */
    @Override
    public ProfileParameterInterface getProfileParam(String section, String ID, String parameter, String parameterInstanceId) throws ProfileValidationException {
        return new ProfileParameter(getProfileAccess(), section, ID, parameter, parameterInstanceId);
    }

    /**
     * sets the current value of a single valued parameter
     * 
     * @param section name of section containing parameter
     * @param sectionID Section ID (blank for global, dss etc)
     * @param parameter
     */
    @Override
    public void setProfileParam(String section, String sectionID, String parameter, List<String> value) throws ProfileValidationException {
        // The parameter may not be in the profile yet, so it is written without being read first.
        ProfileElement profileSection = new ProfileElement(section, sectionID, true);
        getProfileAccess().updateParameter(new ProfileElement(profileSection, parameter, "", false), value, false);
    }

    /**
     * sets the current value of a multivalued parameter
     * 
     * @param section full key name of section containing parameter
     * @param sectionID Section ID (blank for global, dss etc)
     * @param parameter the parameter name
     * @param parameterInstanceID the ID of the particular instance of the parameter of which the value should be set (for single parameters the instance ID is empty) *
     */
    @Override
    public void setProfileParam(String section, String sectionID, String parameter, String parameterInstanceID, List<String> value) throws ProfileValidationException {
        ProfileParameterInterface prof = new ProfileParameter(getProfileAccess(), section, sectionID, parameter, parameterInstanceID);
        prof.setNewValue(value);
    }

    /**
     * Get parameters from a section
     * 
     * @param sectionName Section to retrieve
     * @param ID Section ID (blank for global, dss etc)
     * 
     * @return an ArrayList of ProfileParameterInterface
     */
    @Override
    public List<ProfileParameterInterface> getProfileSection(String sectionName, String ID) throws ProfileValidationException {
        LOGGER.entry();
        LOGGER.trace("sectionName:" + sectionName);
        LOGGER.trace("ID:" + ID);
        List<ProfileParameterInterface> parameterOfSection = new ArrayList<ProfileParameterInterface>();
        List<ProfileElement> parameters = null;
        List<ProfileElement> sections = unixProfileAccess.getElements(null);
        Iterator<ProfileElement> sectionIter = sections.iterator();
        while (sectionIter.hasNext()) {
            ProfileElement section = sectionIter.next();
            if (section.getName().equals(sectionName)) {
                // ID must not be null. Only the first section with this exact name and ID is used,
                // and an unknown section yields an empty list.
                if (ID.equals(section.getInstanceID())) {
                    // we got the requested section
                    parameters = unixProfileAccess.getElements(section);
                    Iterator<ProfileElement> paraIter = parameters.iterator();
                    while (paraIter.hasNext()) {
                        ProfileElement parameter = paraIter.next();
                        parameterOfSection.add(new ProfileParameter(getProfileAccess(), sectionName, ID, parameter.getName(), parameter.getInstanceID()));
                    }
                    break; // we have the section
                }
            }
        }
        LOGGER.info("parameterOfSection.size()=" + parameterOfSection.size());
        LOGGER.exit();
        return parameterOfSection;
    }

    /**
     * Get parameters of all section of one sectiontype
     * 
     * @param section Section to retrieve
     * 
     * @return an Hashtable with the sectionID as the key and an ArrayList of ProfileParameterInterface as value, empty if section is not available
     * 
     * @throws ProfileValidationException
     */
    @Override
    public Map<String, List<ProfileParameterInterface>> getAllSectionsOfSameType(String section) throws ProfileValidationException {
        LOGGER.entry();
        Hashtable<String, List<ProfileParameterInterface>> sectionID2parameterOfSection = new Hashtable<String, List<ProfileParameterInterface>>();
        List<ProfileElement> parameters = null;
        List<ProfileElement> profileSections = unixProfileAccess.getElements(null);
        Iterator<ProfileElement> profileSectionIter = profileSections.iterator();
        while (profileSectionIter.hasNext()) {
            ProfileElement profileSection = profileSectionIter.next();
            if (profileSection.getName().equals(section)) {
                List<ProfileParameterInterface> parameterOfSection = new ArrayList<ProfileParameterInterface>();
                String sectionID = profileSection.getInstanceID();
                parameters = unixProfileAccess.getElements(profileSection);
                for (ProfileElement parameter : parameters) {
                    parameterOfSection.add(new ProfileParameter(getProfileAccess(), section, sectionID, parameter.getName(), parameter.getInstanceID()));
                }
                // Hashtable rejects null keys, so every matching section needs a non-null instance
                // ID. A repeated ID replaces the earlier entry.
                sectionID2parameterOfSection.put(sectionID, parameterOfSection);
            }
        }
        LOGGER.trace(sectionID2parameterOfSection);
        LOGGER.exit();
        return sectionID2parameterOfSection;
    }

    /**
     * Get all parameters of a profile
     * 
     * @return one list of parameter objects per section of the profile
     */
    @Override
    public List<List<ProfileParameterInterface>> getCompleteProfile() throws ProfileValidationException {
        LOGGER.entry();
        List<List<ProfileParameterInterface>> allParameter = new ArrayList<List<ProfileParameterInterface>>();
        List<ProfileElement> parameters = null;
        List<ProfileElement> sections = unixProfileAccess.getElements(null);
        Iterator<ProfileElement> sectionIter = sections.iterator();
        while (sectionIter.hasNext()) {
            ProfileElement section = sectionIter.next();
            parameters = unixProfileAccess.getElements(section);
            Iterator<ProfileElement> paraIter = parameters.iterator();
            List<ProfileParameterInterface> parameterOfSection = new ArrayList<ProfileParameterInterface>();
            while (paraIter.hasNext()) {
                ProfileElement parameter = paraIter.next();
                parameterOfSection.add(new ProfileParameter(getProfileAccess(), section.getName(), section.getInstanceID(), parameter.getName(), parameter.getInstanceID()));
            }
            allParameter.add(parameterOfSection);
        }
        LOGGER.exit();
        return allParameter;
    }

    /**
     * Update section with new values. New value comparison is based on parameter values and name.
     * Sectionname, sectionID must be present, non existent values are ignored
     * 
     * @param sectionParameters list of values which need to be updated. If length = 0 the parameter value will not be updated
     * @param sectionName Section to retrieve
     * @param ID Section ID (blank for global, dss etc)
     * 
     */
    @Override
    public void setProfileSection(List<ProfileParameter> sectionParameters, String sectionName, String ID) throws ProfileValidationException {
        // The section is edited in these steps: existing parameters are matched and rewritten, new
        // multi-valued instances are added, storage-specific extras are handled, instances no
        // longer listed are removed, and then the whole section is validated. The caller's list is
        // sorted, and its objects are changed along the way.
        LOGGER.entry();

        // Get section (if available)
        List<ProfileParameterInterface> parameterOfSection = getProfileSection(sectionName, ID);

        // Sort sectionParameters
        Collections.sort(sectionParameters);

        LOGGER.trace(sectionName);
        LOGGER.trace(ID);
        LOGGER.trace(sectionParameters);

        // Execute comparison of the sections and assignment

        boolean svcCase = false;
        boolean ds8900CSMCase = false;

        // The first COPYSERVICES_HARDWARE_TYPE entry decides the storage case. Its value list must
        // not be empty, because get(0) throws otherwise. Only a DEVICE_CLASS section (in any
        // letter case) is checked.
        if (sectionName.equalsIgnoreCase("DEVICE_CLASS")) {
            for (ProfileParameter profileParam : sectionParameters) {
                if (profileParam.getParameterName().equals("COPYSERVICES_HARDWARE_TYPE")) {
                    if (profileParam.getValue().get(0).equals(ProfileValues.STORAGE_TYPES.SVC.toString())) {
                        svcCase = true;
                    } else if (profileParam.getValue().get(0).equals(ProfileValues.STORAGE_TYPES.DS8900CSM.toString())) {
                        ds8900CSMCase = true;
                    }
                    break;
                }
            }
        }

        LOGGER.trace("SVC case:" + svcCase + " DS8900CSM case: " + ds8900CSMCase);

        Iterator<ProfileParameter> paramValueIter = sectionParameters.iterator();
        while (paramValueIter.hasNext()) {
            ProfileParameterInterface profileParameter = paramValueIter.next();
            boolean parameterUpdated = false;
            Iterator<ProfileParameterInterface> paramIterator = parameterOfSection.iterator();
            while (paramIterator.hasNext()) {
                ProfileParameterInterface parameter = paramIterator.next();

                // Single-valued parameters (empty instance ID and multiplicity 1) are matched by
                // name only, and a different name skips the ID matching below. TARGET_SETS is
                // always written, even when its value is unchanged.
                if (parameter.getParameterID().isEmpty() && parameter.getMultiplicity() == 1) {
                    if (parameter.getParameterName().equals(profileParameter.getParameterName())) {
                        if (!parameter.getValue().equals(profileParameter.getValue()) || parameter.getParameterName().equals("TARGET_SETS")) {
                            LOGGER.trace("parameter.getValue():" + parameter.getValue() + " parameter.getParameterName(): " + parameter.getParameterName());
                            parameter.setNewValue(profileParameter.getValue());
                        }
                        parameterUpdated = true;
                        break;
                    } else {
                        continue;
                    }
                }

                if (parameter.getParameterName().equals(profileParameter.getParameterName())) {
                    // An incoming parameter without an instance ID is treated as instance "0".
                    // This changes the caller's object.
                    if (profileParameter.getParameterID() == null || profileParameter.getParameterID().isEmpty()) {
                        profileParameter.setParameterID("0");
                    }
                    if (parameter.getParameterID().equals(profileParameter.getParameterID())) {
                        LOGGER.trace(profileParameter.getParameterName());
                        LOGGER.trace(profileParameter.getValue());
                        LOGGER.trace(profileParameter.getValue().size());
                        if (!parameter.getValue().equals(profileParameter.getValue())) {
                            parameter.setNewValue(profileParameter.getValue());
                        }
                        parameterUpdated = true;
                        break;
                    }
                }
            }
            if (!parameterUpdated) {
                // add new parameter instance for multivalued parameter
                if (profileParameter.getMultiplicity() == -1) {
                    LOGGER.trace("add new parameter instance for parameter " + profileParameter.getParameterName() + " with value " + profileParameter.getValue());
                    ProfileParameterInterface createdParam = addProfileParamInstance(profileParameter.getSection(), profileParameter.getSectionID(), profileParameter.getParameterName(),
                            profileParameter.getValue());
                    profileParameter.setParameterID(createdParam.getParameterID());
                }
            }
        }

        if (svcCase) {
            LOGGER.trace("SVC case");
            // This is a copy of sectionParameters, so removeAll and reverse do not act on the
            // caller's list. Afterwards it holds only entries not found in parameterOfSection.
            List<ProfileParameter> svcSectionParameters = new ArrayList<ProfileParameter>(sectionParameters);
            List<ProfileParameterInterface> svcParameterOfSection = parameterOfSection;

            svcSectionParameters.removeAll(svcParameterOfSection);

            if (!svcSectionParameters.isEmpty()) {
                LOGGER.trace("Found parameter(s) which should be added");
                Collections.reverse(svcSectionParameters);
                Iterator<ProfileParameter> paramIterator = svcSectionParameters.iterator();
                while (paramIterator.hasNext()) {
                    ProfileParameterInterface parameter = paramIterator.next();

                    LOGGER.trace("The parameter is: " + parameter);

                    // Of the leftover entries, only VOLUMES_FILE and TARGET_NAMING are written. A
                    // validation failure is only traced and does not stop the remaining entries.
                    if (parameter.getParameterName().equals("VOLUMES_FILE") || parameter.getParameterName().equals("TARGET_NAMING")) {
                        try {
                            LOGGER.trace("Trying to set the parameter");
                            setProfileParam(parameter.getSection(), parameter.getSectionID(), parameter.getParameterName(), parameter.getValue());
                            LOGGER.trace("The parameter " + parameter.getParameterName() + " has been updated successfully");
                        } catch (ProfileValidationException e) {
                            LOGGER.trace(e.getMessage());
                        }
                    }
                }

                // if there are any changes get a new section
                parameterOfSection = getProfileSection(sectionName, ID);
                // sort sectionParameters again
                Collections.sort(sectionParameters);
            }
        }

        // The same steps as in the SVC case run here, but the leftover entries are only logged,
        // not written.
        if (ds8900CSMCase) {
            LOGGER.trace("DS8900CSM case");
            List<ProfileParameter> svcSectionParameters = new ArrayList<ProfileParameter>(sectionParameters);
            List<ProfileParameterInterface> svcParameterOfSection = parameterOfSection;

            svcSectionParameters.removeAll(svcParameterOfSection);

            if (!svcSectionParameters.isEmpty()) {
                LOGGER.trace("Found parameter(s) which should be added");
                Collections.reverse(svcSectionParameters);
                Iterator<ProfileParameter> paramIterator = svcSectionParameters.iterator();
                while (paramIterator.hasNext()) {
                    ProfileParameterInterface parameter = paramIterator.next();

                    LOGGER.trace("The parameter is: " + parameter);
                }

                // if there are any changes get a new section
                parameterOfSection = getProfileSection(sectionName, ID);
                // sort sectionParameters again
                Collections.sort(sectionParameters);
            }
        }

        // Remove parameter which must be removed
        parameterOfSection.removeAll(sectionParameters);

        if (!parameterOfSection.isEmpty()) {
            LOGGER.trace("Found parameter(s) which should be removed");
            Collections.reverse(parameterOfSection);
            Iterator<ProfileParameterInterface> paramIterator = parameterOfSection.iterator();
            while (paramIterator.hasNext()) {
                ProfileParameterInterface parameter = paramIterator.next();
                // Single-valued parameters and instance "0" are never removed here, so instance
                // "0" of a multi-valued parameter always stays.
                if (parameter.getMultiplicity() != 1 && !parameter.getParameterID().equalsIgnoreCase("0")) {
                    LOGGER.trace("remove parameter instance for parameter " + parameter.getParameterName() + " parameterID " + parameter.getParameterID() + " with value "
                            + parameter.getValue());
                    removeProfileParamInstance(parameter);
                }
            }
        }

        // on this place the section is updated. Now we can do the final validation.
        LOGGER.trace("validate section for section " + sectionName + " with ID " + ID);
        // getSection returns null when no section matches both the name and the ID.
        ProfileElement sectionElement = getSection(sectionName, ID);
        unixProfileAccess.validateSection(sectionElement);
        LOGGER.exit();
    }

    /**
     * Checks if a corresponding password is available for the given ID of section type
     * 
     * @param type
     * 
     * @return true = password is available
     * 
     * @throws ProfileException in case of wizard lib Failure
     */
    public boolean isPasswordDefined(PasswordType type) throws ProfileException {
        LOGGER.entry();
        LOGGER.exit();
        // The section without an ID is checked.
        return isPasswordDefined(type, "");
    }

    /**
     * Checks if a corresponding password is available for the given ID of section type
     * 
     * @param type
     * @param ID
     * 
     * @return true = password is available
     * 
     * @throws ProfileException in case of wizard lib Failure
     */
    @Override
    public boolean isPasswordDefined(PasswordType type, String ID) throws ProfileException {
        LOGGER.entry();
        LOGGER.trace(type);
        LOGGER.trace(ID);
        boolean isPasswordDefined = false;
        switch (type) {
            case ACSD:
                isPasswordDefined = unixProfileAccess.isPasswordDefined(new ProfileElement(ProfileValues.SECTION.ACSD.toString(), ID, true));
                break;
            case ORACALERMAN:
                isPasswordDefined = unixProfileAccess.isPasswordDefined(new ProfileElement(ProfileValues.SECTION.ORACLE.toString(), ID, true));
                break;
            case STORAGE:
                isPasswordDefined = unixProfileAccess.isPasswordDefined(new ProfileElement(ProfileValues.SECTION.DEVICE_CLASS.toString(), ID, true));
                break;
            default:
                LOGGER.error("Password Type not known");
                LOGGER.exit();
                throw new ProfileException("Password Type not known");
        }
        LOGGER.trace(isPasswordDefined);
        LOGGER.exit();
        return isPasswordDefined;
    }

    /**
     * Returns a corresponding password for the given ID of section type
     * 
     * @param type
     * @param ID
     * 
     * @return the password
     * 
     * @throws ProfileException in case of wizard lib Failure
     */
    @Override
    public String getPassword(PasswordType type, String ID) throws ProfileException {
        LOGGER.entry();
        LOGGER.trace(type);
        LOGGER.trace(ID);
        String returnPassword = "";
        switch (type) {
            case ACSD:
                returnPassword = unixProfileAccess.getPassword(new ProfileElement(ProfileValues.SECTION.ACSD.toString(), ID, true), false);
                break;
            case ORACALERMAN:
                returnPassword = unixProfileAccess.getPassword(new ProfileElement(ProfileValues.SECTION.ORACLE.toString(), ID, true), false);
                break;
            case STORAGE:
                returnPassword = unixProfileAccess.getPassword(new ProfileElement(ProfileValues.SECTION.DEVICE_CLASS.toString(), ID, true), false);
                break;
            default:
                LOGGER.error("Password Type not known");
                LOGGER.exit();
                throw new ProfileException("Password Type not known");
        }
        LOGGER.exit();
        return returnPassword;
    }

    /**
     * Sets/change a corresponding password for the given ID of section type
     * 
     * @param type
     * @param ID
     * @param password
     * 
     * @throws ProfileException in case of wizard lib Failure
     */
    @Override
    public void setPassword(PasswordType type, String password, String ID) throws ProfileException {
        LOGGER.entry();
        // The literal "null" (in any case), as returned by getProfileSectionsOfType for ID-less
        // sections, selects the section without an ID. ID itself must not be null.
        if (ID.equalsIgnoreCase("null")) {
            ID = "";
        }
        if (type == PasswordType.ACSD) {
            if (password == null || password.equals("auto") || password.isEmpty()) {
                LOGGER.trace("create an auto generated password for ACSD");
                unixProfileAccess.setPassword(new ProfileElement(ProfileValues.SECTION.ACSD.toString(), ID, true), "auto");
            } else {
                LOGGER.trace("create a password for ACSD");
                unixProfileAccess.setPassword(new ProfileElement(ProfileValues.SECTION.ACSD.toString(), ID, true), password);
            }
        } else if (type == PasswordType.ORACALERMAN) {
            LOGGER.trace("create a password for RMAN Oracle");
            unixProfileAccess.setPassword(new ProfileElement(ProfileValues.SECTION.ORACLE.toString(), ID, true), password);
        } else if (type == PasswordType.STORAGE) {
            LOGGER.trace(" create a password for the storage / device class");
            LOGGER.trace("ID = " + ID);
            unixProfileAccess.setPassword(new ProfileElement(ProfileValues.SECTION.DEVICE_CLASS.toString(), ID, true), password);
        }
        LOGGER.exit();
    }

    /**
     * validates a corresponding password for the given ID of section type
     * 
     * @param type
     * @param ID
     * @param password
     * 
     * @throws ProfileException in case of validation failure
     */
    @Override
    public void validatePassword(PasswordType type, String ID, String password) throws ProfileException {
        LOGGER.entry();
        // The literal "null" (in any case) selects the section without an ID, the same as in
        // setPassword.
        if (ID.equalsIgnoreCase("null")) {
            ID = "";
        }
        if (type == PasswordType.ACSD) {
            if (password == null || password.equals("auto") || password.isEmpty()) {
                LOGGER.trace("validate an auto generated password for ACSD");
                unixProfileAccess.validatePassword(new ProfileElement(ProfileValues.SECTION.ACSD.toString(), ID, true), "auto");
            } else {
                LOGGER.trace("validate a password for ACSD");
                unixProfileAccess.validatePassword(new ProfileElement(ProfileValues.SECTION.ACSD.toString(), ID, true), password);
            }
        } else if (type == PasswordType.ORACALERMAN) {
            LOGGER.trace("validate a password for RMAN Oracle");
            try {
                unixProfileAccess.validatePassword(new ProfileElement(ProfileValues.SECTION.ORACLE.toString(), ID, true), password);
            } catch (ProfileException e) {
                String message = e.getMessage();
                message += "The recovery catalog database as well as the listener for that database must run to validate the password.\n"
                        + "The password validation command is: rman target / catalog <username>/<password>@<connect string>";
                throw new ProfileException(message);
            }
        } else if (type == PasswordType.STORAGE) {
            LOGGER.trace("validate a password for the storage / device class");
            unixProfileAccess.validatePassword(new ProfileElement(ProfileValues.SECTION.DEVICE_CLASS.toString(), ID, true), password);
        }
        LOGGER.exit();
    }

    /**
     * Gets the list of section IDs in a profile
     * The names can be used for getProfileSection() calls.
     */
    @Override
    public List<String> getProfileSections() {
        LOGGER.entry();
        List<String> sectionsList = new ArrayList<String>();
        List<ProfileElement> sections = unixProfileAccess.getElements(null);
        LOGGER.trace("sections.size = " + sections.size());

        Iterator<ProfileElement> sectionIter = sections.iterator();
        while (sectionIter.hasNext()) {
            ProfileElement section = sectionIter.next();
            // getInstanceID must not be null here. Instanced sections are listed as NAME:ID, for
            // example "CLIENT:x".
            if (!(section.getInstanceID().isEmpty())) {
                sectionsList.add(section.getName() + ":" + section.getInstanceID());
            } else {
                sectionsList.add(section.getName());
            }
        }
        LOGGER.exit();
        return sectionsList;
    }

    /**
     * Gets the list of section IDs of a given sectionName/type in a profile
     * The names can be used for further getProfileSection() calls.
     * 
     * @throws ProfileValidationException in case of wizard lib Failure
     */
    @Override
    public List<String> getProfileSectionsOfType(String sectionType) throws ProfileValidationException {
        LOGGER.entry();
        LOGGER.trace("sectionType=" + sectionType);
        List<String> sectionsList = new ArrayList<String>();
        List<ProfileElement> sections = unixProfileAccess.getElements(null);
        LOGGER.trace("sections.size = " + sections.size());

        for (ProfileElement section : sections) {
            LOGGER.trace("found section of type " + section.getName() + " with ID " + section.getInstanceID());
            if (section.getName().equals(sectionType)) {
                // Sections without an ID are reported as the string "null", which setPassword and
                // validatePassword map back to "".
                if (section.getInstanceID() == null || section.getInstanceID().isEmpty()) {
                    sectionsList.add("null");
                } else {
                    sectionsList.add(section.getInstanceID());
                }
            }
        }
        LOGGER.exit();
        return sectionsList;
    }

    /**
     * Resolves a message ID to a message string
     * 
     * @param messageID the message ID (should be numeric)
     * @param parameterList - can be null for no parameter substitution.
     * 
     * @return the found message string or "" for message IDs below 15000
     */
    @Override
    public String getMessage(String messageID, List<String> parameterList) throws ProfileException {
        // The message is looked up before the range check, so a lookup failure is thrown even for
        // IDs below 15000. messageID must be a decimal integer, or parseInt throws
        // NumberFormatException.
        String message = unixProfileAccess.getMessage(messageID);
        if (Integer.parseInt(messageID) < 15000) {
            return "";
        }
        if (parameterList == null) { // Did not want to substitute parameters, just a "get message"
            return message;
        }
        // size is captured first because remove(0) shrinks the list on every pass.
        int size = parameterList.size();
        String regex = "\\$\\{(.*?)\\}";

        // Each pass fills the leftmost remaining ${...} placeholder, whatever its name, with the
        // next list entry, and quoteReplacement keeps "$" and "\" literal. Example: "Copy ${a} to
        // ${b}" with ["x", "y"] gives "Copy x to y". Entries beyond the number of placeholders
        // change nothing. The caller's list ends up empty, so it must be mutable.
        for (int i = 0; i < size; i++) {
            // Replace the first occurrence of the pattern
            message = message.replaceFirst(regex, Matcher.quoteReplacement(parameterList.remove(0)));
        }

        return message;
    }

    /**
     * Create a new profile, inserting a blank set of sections.
     * 
     * @param profilename profile to create
     * @throws ProfileException
     */
    @Override
    public void createProfile(String profilename) throws ProfileException {
        LOGGER.entry();
        unixProfileAccess.initBaseSet(profilename);
        LOGGER.exit();
    }

    /**
     * Indicates whether the current profile is valid across all sections.
     * 
     * @return valid flag
     */
    @Override
    public boolean isProfileValid() throws ProfileException {
        return unixProfileAccess.isProfileValid();
    }

    /**
     * Indicates whether the parameters of the given section are valid
     * 
     * @param section Section to check
     * 
     * @return valid flag
     * @throws ProfileException if the section is not found
     */
    @Override
    public boolean isSectionValid(String section, String ID) throws ProfileException {
        LOGGER.entry();
        List<ProfileElement> sections = unixProfileAccess.getElements(null);
        Iterator<ProfileElement> sectionIter = sections.iterator();
        while (sectionIter.hasNext()) {
            ProfileElement sectionSpecifier = sectionIter.next();
            if (sectionSpecifier.getName().equals(section) && sectionSpecifier.getInstanceID().equals(ID)) {
                return unixProfileAccess.isSectionValid(sectionSpecifier);
            }
        }
        LOGGER.exit();
        // When no section matches this exact name and ID, the exception is thrown without a
        // message.
        throw new ProfileException();
    }

    /**
     * Adds an ORACLE stanza to the local copy of the profile
     * 
     * @throws ProfileException if applicationType does not support such sections
     */
    @Override
    public void addOracleSection(String ID, boolean isForCloningOnly) throws ProfileException {
        LOGGER.entry();
        LOGGER.trace("ID = " + ID);
        ProfileElement sectionElement = new ProfileElement(ProfileValues.SECTION.ORACLE.name(), ID, true);
        sectionElement.setIsForCloningOnly(isForCloningOnly);
        LOGGER.trace(sectionElement.toJSON());
        unixProfileAccess.addSection(sectionElement);
        LOGGER.exit();
    }

    /**
     * Adds an CLIENT stanza to the local copy of the profile
     * 
     * @throws ProfileException if applicationType does not support such sections
     */
    @Override
    public void addClientSection(String ID, boolean isForOffload, boolean isForASM) throws ProfileException {
        LOGGER.entry();
        LOGGER.trace("ID = " + ID);
        ProfileElement sectionElement = new ProfileElement(ProfileValues.SECTION.CLIENT.name(), ID, true);
        sectionElement.setIsForOffload(isForOffload);
        sectionElement.setIsForAsm(isForASM);
        LOGGER.trace(sectionElement.toJSON());
        unixProfileAccess.addSection(sectionElement);
        LOGGER.exit();
    }

    /**
     * Adds an CLONING stanza to the local copy of the profile
     * 
     * @throws ProfileException if applicationType does not support such sections
     */
    @Override
    public void addCloningSection(String ID, boolean isForASM) throws ProfileException {
        LOGGER.entry();
        LOGGER.trace("ID = " + ID);
        ProfileElement sectionElement = new ProfileElement(ProfileValues.SECTION.CLONING.name(), ID, true);
        sectionElement.setIsForAsm(isForASM);
        LOGGER.trace(sectionElement.toJSON());
        unixProfileAccess.addSection(sectionElement);
        LOGGER.exit();
    }

    /**
     * Adds an Offload stanza to the local copy of the profile
     * 
     * @throws ProfileException if applicationType does not support such sections
     */
    @Override
    public void addOffloadSection(String ID) throws ProfileException {
        LOGGER.entry();
        LOGGER.trace("ID = " + ID);
        ProfileElement sectionElement = new ProfileElement(ProfileValues.SECTION.OFFLOAD.name(), ID, true);
        LOGGER.trace(sectionElement.toJSON());
        unixProfileAccess.addSection(sectionElement);
        LOGGER.exit();
    }

    /**
     * Adds a stanza to the local copy of the profile
     * 
     * @throws ProfileException if sectionType is not valid
     */
    @Override
    public void addSection(String section, String ID) throws ProfileException {
        LOGGER.entry();
        LOGGER.trace("Section = " + section + ", ID = " + ID);
        ProfileElement sectionElement = new ProfileElement(section, ID, true);
        LOGGER.trace(sectionElement.toJSON());
        unixProfileAccess.addSection(sectionElement);
        LOGGER.exit();
    }

    /**
     * Remove a section from the local copy of the profile. Can remove Client, Offload, Oracle, Cloning and Device class sections, Not global.
     * 
     * @param section section to remove
     * @param sectionID section ID to remove
     * 
     * @throws ProfileException in case of UFU failure.
     */
    @Override
    public void removeSection(String section, String sectionID) throws ProfileException {
        LOGGER.entry();
        // Names are compared case-sensitively. GLOBAL, ACSD and every other section type are
        // refused.
        if (!section.equals(ProfileValues.SECTION.CLIENT.toString()) && !section.equals(ProfileValues.SECTION.CLONING.toString()) && !section.equals(ProfileValues.SECTION.OFFLOAD.toString())
                && !section.equals(ProfileValues.SECTION.ORACLE.toString()) && !section.equals(ProfileValues.SECTION.DEVICE_CLASS.toString())) {
            LOGGER.error("Section delete for section >" + section + "< not allowed.");
            LOGGER.exit();
            throw new ProfileException("Section delete for section >" + section + "< not allowed.");
        }
        ProfileElement sectionElement = new ProfileElement(section, sectionID, true);
        unixProfileAccess.removeSection(sectionElement);
        LOGGER.exit();
    }

    /**
     * Clear a parameter from the local copy of the profile.
     * 
     * @param section section to remove from
     * @param ID section ID to remove from
     * @param parameter parameter to remove
     * 
     * @throws ProfileException in case of UFU failure.
     */
    @Override
    public void clearParameter(String section, String ID, String parameter) throws ProfileException {
        LOGGER.entry();
        ProfileElement profileSection = new ProfileElement(section, ID, true);
        ProfileElement profileParameter = new ProfileElement(profileSection, parameter, "", false);
        unixProfileAccess.clearParameter(profileParameter, true);
        LOGGER.exit();
    }

    @Override
    public void initGlobalandACSDSection() throws ProfileException {
        LOGGER.entry();
        LOGGER.trace(instancePath.toAbsolutePath().toString() + "/acsrepository");
        // The repository and directory are set first, so their validation errors propagate
        // unchanged; only the ACSD step translates errors. Example: instancePath /i gives
        // ACS_REPOSITORY /i/acsrepository and ACS_DIR /i.
        setProfileParam(ProfileValues.SECTION.ACSD.toString(), "", "ACS_REPOSITORY", Arrays.asList(new String[] { instancePath.toAbsolutePath().toString() + "/acsrepository" }));
        setProfileParam(ProfileValues.SECTION.GLOBAL.toString(), "", "ACS_DIR", Arrays.asList(new String[] { instancePath.toAbsolutePath().toString() }));
        try {
            LOGGER.trace("try to set ACSD param with default prot");
            // The ACSD value is the host name followed by the default port, as two list entries.
            setProfileParam(ProfileValues.SECTION.GLOBAL.toString(), "", "ACSD", Arrays.asList(new String[] { Host.getHostName(), Integer.toString(57328) }));
        } catch (ProfileValidationException pvEx) {
            LOGGER.trace(pvEx.getMessage());
            // A port conflict is recognized only by the library's message text, which must contain
            // both the FMM9337W prefix and "in use". A changed message surfaces as the plain
            // ProfileValidationException.
            if (pvEx.getMessage().contains("FMM9337W The given port number") && pvEx.getMessage().contains("in use")) {
                LOGGER.error("default port is in use");
                LOGGER.exit();
                throw new PortsInUseException("default port is in use");
            } else {
                LOGGER.error("something went wrong during set update GLOBAL section");
                LOGGER.exit();
                throw pvEx;
            }
        }
        LOGGER.exit();
    }

    /**
     * Adds a multivalued parameter Instance
     * 
     * @param section name of section containing parameter
     * @param sectionID Section ID (blank for global, dss etc)
     * @param parameterName
     * @param value parameter value
     * @return the new parameter Instance
     */
    @Override
    public ProfileParameterInterface addProfileParamInstance(String section, String sectionID, String parameterName, List<String> value) throws ProfileValidationException {
        LOGGER.entry();
        LOGGER.trace("section = " + section);
        LOGGER.trace("sectionID = " + sectionID);
        LOGGER.trace("parameterName = " + parameterName);
        try {
            List<ProfileElement> sections = unixProfileAccess.getElements(null);
            Iterator<ProfileElement> sectionIter = sections.iterator();
            while (sectionIter.hasNext()) {
                ProfileElement sectionElement = sectionIter.next();
                // The section name is compared ignoring case and the ID exactly. Null is returned
                // when no section matches.
                if (sectionElement.getName().equalsIgnoreCase(section)) {
                    if (sectionElement.getInstanceID().equals(sectionID)) {
                        // we got the requested section
                        ProfileElement paramElement = new ProfileElement(sectionElement, parameterName, sectionID, false);
                        // The library assigns the new instance ID, and the returned parameter is
                        // built from it.
                        String newParameterID = unixProfileAccess.addParameterInstance(paramElement, value);
                        return getProfileParam(sectionElement.getName(), sectionElement.getInstanceID(), parameterName, newParameterID);
                    }
                }

            }
        } finally {
            LOGGER.exit();
        }
        return null;
    }

    /**
     * Removes a multivalued parameter instance
     * 
     * @param param - the parameter including its instance ID
     */
    @Override
    public void removeProfileParamInstance(ProfileParameterInterface param) throws ProfileValidationException {
        LOGGER.entry();
        LOGGER.trace("section = " + param.getSection());
        LOGGER.trace("sectionID = " + param.getSectionID());
        LOGGER.trace("parameterName = " + param.getParameterName());
        LOGGER.trace("parameter id = " + param.getParameterID());
        try {
            List<ProfileElement> parameters = unixProfileAccess.getElements(getSection(param.getSection(), param.getSectionID()));
            Iterator<ProfileElement> paraIter = parameters.iterator();
            // The loop does not stop at the first match. Every element with this name and instance
            // ID is passed to the library.
            while (paraIter.hasNext()) {
                ProfileElement parameter = paraIter.next();
                if (parameter.getName().equals(param.getParameterName())) {
                    if (parameter.getInstanceID().equals(param.getParameterID())) {
                        unixProfileAccess.removeParameterInstance(parameter);
                    }
                }
            }
        } finally {
            LOGGER.exit();
        }

    }

    /**
     * Gets the profile element for the given section and ID
     * 
     * @param section the section name
     * @param ID the section id (empty for global)
     * @return the profile element or null
     */
    @Override
    public ProfileElement getSection(String section, String ID) {
        LOGGER.entry();
        LOGGER.trace("ID = " + ID);
        try {
            List<ProfileElement> sections = unixProfileAccess.getElements(null);
            Iterator<ProfileElement> sectionIter = sections.iterator();
            while (sectionIter.hasNext()) {
                ProfileElement sectionElement = sectionIter.next();
                // Unlike getProfileSection, the name is compared ignoring case, while the ID must
                // match exactly.
                if (sectionElement.getName().equalsIgnoreCase(section)) {
                    if (sectionElement.getInstanceID().equals(ID)) {
                        return sectionElement;
                    }
                }

            }
        } finally {
            LOGGER.exit();
        }
        return null;
    }

    /**
     * Get the Instance of the wrapper around the technical library.
     * The preexisting instance doesn't get overwritten, even if called with different settings
     * 
     * @param libraryPath
     * @param instancePath
     * @param appType
     * @param profType
     * @return the instance
     * @throws FileNotFoundException
     * @throws ConfigurationAPIException
     */
    public static WizardLibController getInstance(Path libraryPath, Path instancePath, ApplicationType appType, ProfileType profType, boolean offload, boolean cloning)
            throws FileNotFoundException, ConfigurationAPIException {
        LOGGER.entry();
        // Once any instance exists, the arguments are ignored and the existing instance is
        // returned.
        if (instance == null) {
            instance = new WizardLibController(libraryPath, instancePath, appType, profType, offload, cloning);
        }
        LOGGER.exit();
        return instance;
    }

    /**
     * Fetching parameters from an external configuration file.
     * 
     * @param filename - filename of the external configuration file
     * @param section - type of section to be fetched
     * @return List<ProfileParameterInterface> - list of possible parameters for the section fetched from the given external configuration file
     * @throws ProfileException - exception in case of any errors happened in the UFU library
     */
    @Override
    public List<ProfileParameterInterface> getExternalACSConfigParameter(String filename, String section) throws ProfileException {
        return getExternalConfigParameter(filename, section, ProfileType.PS);
    }

    /**
     * Fetching parameters from an external configuration file.
     * 
     * @param filename - filename of the external configuration file
     * @param section - type of section to be fetched
     * @param profileType - type of external configuration file
     * @return List<ProfileParameterInterface> - list of possible parameters for the section fetched from the given external configuration file
     * @throws ProfileException - exception in case of any errors happened in the UFU library
     */
    @Override
    public List<ProfileParameterInterface> getExternalConfigParameter(String filename, String section, ProfileType profileType) throws ProfileException {
        LOGGER.entry();
        List<ProfileParameterDetails> detailListin = unixProfileAccess.getParameterFromExternalConfigFile(filename, profileType, section);
        List<ProfileParameterDetails> detailsListout = new ArrayList<ProfileParameterDetails>();

        for (int i = 0; i < detailListin.size(); i++) {
            try {
                detailsListout.add(detailListin.get(i));
            } catch (Exception e) {
            }
        }

        List<ProfileParameterInterface> paramList = new ArrayList<ProfileParameterInterface>();
        for (ProfileParameterDetails details : detailsListout) {
            // Null instance IDs become "" so that later isEmpty and equals calls on the ID do not
            // fail.
            if (details.getInstanceID() == null) {
                details.setInstanceID("");
            }

            ProfileParameter para = new ProfileParameter(getProfileAccess(), section, details);
            paramList.add(para);
        }

        // TSM_BACKUP becomes TSM_BACKUP_FROM_SNAPSHOT and MAX_VERSIONS becomes
        // MAX_SNAPSHOT_VERSIONS. The rename changes the objects in place.
        paramList = changeUTLParametertoSPSParameter(paramList);

        LOGGER.exit();
        return paramList;
    }

    private List<ProfileParameterInterface> changeUTLParametertoSPSParameter(List<ProfileParameterInterface> paramList) {
        LOGGER.entry();
        LOGGER.trace(paramList);
        // rename some parameters
        for (ProfileParameterInterface profileParameter : paramList) {
            // A switch on a String throws NullPointerException when the name is null. Names other
            // than the two cases are left as they are.
            switch (profileParameter.getParameterName()) {
                case "TSM_BACKUP":
                    profileParameter.setParameterName("TSM_BACKUP_FROM_SNAPSHOT");
                    break;
                case "MAX_VERSIONS":
                    profileParameter.setParameterName("MAX_SNAPSHOT_VERSIONS");
                    break;
            }
        }
        LOGGER.trace(paramList);
        LOGGER.exit();
        return paramList;
    }

    /**
     * Adds, if not existent, and changes the SERVER section of an external acs config file according to the given list of parameter
     * 
     * @param filename - name of the utl file
     * @param parameterList - list of SPS parameters which should be added/changed in the utl file
     * @throws ProfileException - thrown if there is a problem during removing sps parameter from the utl file
     * @throws IOException - thrown if there is a problem during save, read, backup utl file
     */
    @Override
    public void changeExternalACSConfigFile(Path filename, List<ProfileParameter> parameterList) throws ProfileException, IOException {
        LOGGER.entry();
        // A missing file is reported before anything is read or any parameter is renamed.
        if (!Files.exists(filename)) {
            throw new FileNotFoundException();
        }
        // The renames happen in place on the caller's ProfileParameter objects, so the caller sees
        // the UTL names afterwards.
        parameterList = changeSPSParameterToUTLParameter(parameterList);

        // The lines are copied into an ArrayList because lines are inserted and removed by index
        // below, and Files.readAllLines does not promise a mutable list. Bytes that are not valid
        // UTF-8 make the read fail with an IOException.
        List<String> configContent = new ArrayList<String>(Files.readAllLines(filename, StandardCharsets.UTF_8));

        String contentLine = "";
        // Old lines for the same parameter names must go before the new ones are written.
        // Otherwise every call would add another line for the same parameter.
        configContent = removeSpsParametersFromList(parameterList, configContent);

        // Only the first exact occurrence of the end marker is removed. It is added again after
        // the inserted parameters.
        int endIndicatorPosition = configContent.indexOf(END_SPS_PARAM_INDICATOR);

        if (endIndicatorPosition != -1) {
            configContent.remove(endIndicatorPosition);
        }

        for (int i = 0; i < configContent.size(); i++) {
            contentLine = configContent.get(i).trim();

            // Lines are trimmed here, so an indented SERVER line counts.
            // removeSpsParametersFromList does not trim.
            if (contentLine.startsWith("#") || contentLine.isEmpty()) {
                continue;
            }

            // Only the first SERVER line gets the parameter block, because the loop breaks
            // afterwards. If no line starts with "SERVER ", the old parameter lines and the end
            // marker are still removed and the file is rewritten without a new block.
            if (contentLine.startsWith(StartOfServerSection)) {
                LOGGER.trace("Found StartOfServerSection at pos: " + i);

                // Without a start marker, the marker is inserted at the SERVER line's index and
                // pushes SERVER down by one. Example: with SERVER at index 5 and two parameters,
                // the start marker goes to 5, the parameters to 6 and 7, the end marker to 8, and
                // SERVER moves to 9. contains() needs an exact whole-line match, so an indented or
                // edited marker counts as absent.
                if (!configContent.contains(START_SPS_PARAM_INDICATOR)) {
                    LOGGER.trace("Inserting start tag at pos: " + i);
                    configContent.add(i, START_SPS_PARAM_INDICATOR);
                } else {
                    // The start marker already exists, so nothing is inserted at this index.
                    // Stepping back one lets the first parameter land at the current index,
                    // directly above the SERVER line. Example: with SERVER at index 5 and two
                    // parameters, the parameters go to 5 and 6, the end marker to 7, and SERVER
                    // moves to 8.
                    i -= 1;
                }

                for (ProfileParameterInterface profileParameterToWrite : parameterList) {
                    i += 1;
                    configContent.add(i, profileParameterToWrite.getParameterName() + " " + String.join(" ", profileParameterToWrite.getValue()));
                    LOGGER.trace("Inserting at pos: " + i + " - '" + profileParameterToWrite.getParameterName() + " " + String.join(" ", profileParameterToWrite.getValue()) + "'");
                }

                i += 1;
                configContent.add(i, END_SPS_PARAM_INDICATOR);
                break;
            }
        }

        backupAndSaveUTLFile(filename, configContent);

        LOGGER.exit();
    }

    /**
     * Fetching the global sections parameter from SPS profile, and adding them to the given utl file.
     * 
     * @param utlFile - object represent the utl file where global parameters should be added.
     * @throws IOException - thrown if there is a problem during save, read, backup utl file
     * @throws ProfileException - thrown if there is a problem during removing sps parameter from the utl file
     */
    @Override
    public void addGlobalSectionToUtlFile(UtlFile utlFile) throws ProfileException, IOException {
        LOGGER.entry();
        List<ProfileParameterInterface> golbalSectionInterface = getProfileSection(ProfileValues.SECTION.GLOBAL.toString(), "");
        LOGGER.trace(golbalSectionInterface.toString());
        LOGGER.trace(golbalSectionInterface.toString());
        List<ProfileParameter> golbalSection = castProfileParamInterface2ProfileParamList(golbalSectionInterface);
        changeExternalACSConfigFile(Paths.get(utlFile.toString()), golbalSection);
        LOGGER.exit();
    }

    /**
     * Fetching the global sections parameter from SPS profile, and adding them to all utl files.
     * 
     * @throws ProfileException - thrown if there is a problem during removing sps parameter from the utl file
     * @throws IOException - thrown if there is a problem during save, read, backup utl file
     * @throws NotAllUtlFilesUpdatedException - thrown if not all utl files were able to be updated
     * @throws ClassNotFoundException - thrown by the utl file serializer
     */
    @Override
    public void addGlobalSectionToAllUtlFile() throws ProfileException, IOException, NotAllUtlFilesUpdatedException, ClassNotFoundException {
        LOGGER.entry();
        try {
            String listOfFailedUTLFiles = "";
            // The UTL files are listed by the serializer rooted at the process working directory.
            List<UtlFile> utlFiles = UtlFileSerializer.getInstance(Paths.get(System.getProperty("user.dir"))).getUtlFiles();

            for (UtlFile utlFile : utlFiles) {
                // The section is fetched again for each file, because changeExternalACSConfigFile
                // renames the parameter objects in place.
                List<ProfileParameterInterface> golbalSectionInterface = getProfileSection(ProfileValues.SECTION.GLOBAL.toString(), "");
                List<ProfileParameter> golbalSection = castProfileParamInterface2ProfileParamList(golbalSectionInterface);
                try {
                    LOGGER.trace("add/change global params for utl file: " + utlFile.toString());
                    changeExternalACSConfigFile(Paths.get(utlFile.toString()), golbalSection);
                } catch (Exception e) {
                    LOGGER.error("cannot update file:" + utlFile.toString());
                    if (listOfFailedUTLFiles.isEmpty()) {
                        listOfFailedUTLFiles += utlFile.toString();
                    } else {
                        listOfFailedUTLFiles += "\n" + utlFile.toString();
                    }
                    continue;
                }
            }

            if (!listOfFailedUTLFiles.isEmpty()) {
                LOGGER.error("not all utl files are updeated");
                LOGGER.error("List of not updated files:");
                LOGGER.error(listOfFailedUTLFiles);
                throw new NotAllUtlFilesUpdatedException(listOfFailedUTLFiles);
            }
        } finally {
            LOGGER.exit();
        }
    }

    private List<ProfileParameter> castProfileParamInterface2ProfileParamList(List<ProfileParameterInterface> profileParamInterfaceList) {
        LOGGER.entry();
        List<ProfileParameter> profileParamList = new ArrayList<ProfileParameter>();
        for (ProfileParameterInterface profileParameterInterface : profileParamInterfaceList) {
            // An element that is not a ProfileParameter throws ClassCastException.
            // getProfileSection only creates ProfileParameter objects.
            profileParamList.add((ProfileParameter) profileParameterInterface);
        }
        LOGGER.exit();
        return profileParamList;
    }

    private List<ProfileParameter> changeSPSParameterToUTLParameter(List<ProfileParameter> parameterList) {
        LOGGER.entry();

        // rename some parameters

        ListIterator<ProfileParameter> iter = parameterList.listIterator();
        while (iter.hasNext()) {
            ProfileParameter profileParameter = iter.next();
            // The rename is the same as in changeUTLParametertoSPSParameter, and it changes the
            // caller's objects in place.
            if (profileParameter.getParameterName().equals("TSM_BACKUP")) {
                profileParameter.setParameterName("TSM_BACKUP_FROM_SNAPSHOT");
            }
            if (profileParameter.getParameterName().equals("MAX_VERSIONS")) {
                profileParameter.setParameterName("MAX_SNAPSHOT_VERSIONS");
            }
        }
        LOGGER.exit();
        return parameterList;
    }

    /**
     * Only the lines before the first SERVER line are searched, so same-named parameters inside or
     * after the SERVER section are kept. Lines are compared untrimmed and must start with the name
     * followed by a space. So "MAX_SNAPSHOT_VERSIONS 3" matches MAX_SNAPSHOT_VERSIONS but not
     * MAX_SNAPSHOT_VERSIONS_X. Marker lines start with "#" and are skipped. The given list is
     * changed in place and returned.
     */
    private List<String> removeSpsParametersFromList(List<ProfileParameter> parameterList, List<String> configContent) {
        LOGGER.entry();
        for (ProfileParameter parameter : parameterList) {
            ListIterator<String> iter = configContent.listIterator();
            while (iter.hasNext()) {
                String contentLine = iter.next();
                if (contentLine.startsWith("#") || contentLine.isEmpty()) {
                    continue;
                }

                if (contentLine.startsWith(StartOfServerSection)) {
                    break;
                }

                if (contentLine.startsWith(parameter.getParameterName() + " ")) {
                    LOGGER.trace("Removing line from content: " + contentLine);
                    iter.remove();
                }
            }
        }
        return configContent;
    }

    private void backupAndSaveUTLFile(Path filename, List<String> configContent) throws IOException {
        LOGGER.entry();
        // Two backup generations are kept. The older .bck is copied to .bck2 before the current
        // file overwrites .bck; doing these copies the other way round would lose the older
        // backup. Example: a.utl is copied to a.utl.bck, and the previous a.utl.bck becomes
        // a.utl.bck2.
        if (Files.exists(Paths.get(filename.toString() + ".bck"))) {
            Files.copy(Paths.get(filename + ".bck"), Paths.get(Paths.get(filename.toString() + ".bck").toString() + "2"), StandardCopyOption.REPLACE_EXISTING);
        }
        Files.copy(filename, Paths.get(filename.toString() + ".bck"), StandardCopyOption.REPLACE_EXISTING);
        // Without CREATE the target must already exist. Each line is followed by the platform line
        // separator.
        Files.write(filename, configContent, StandardCharsets.UTF_8, StandardOpenOption.TRUNCATE_EXISTING);
        LOGGER.exit();
    }

    private List<String> getParameterNameList() throws ProfileException {
        LOGGER.entry();
        List<String> parameterNameList = unixProfileAccess.getGlobalAndClientSectionParameterList();
        // Both names must be in the list, because indexOf returns -1 otherwise and set then throws
        // IndexOutOfBoundsException. The returned list is changed in place.
        parameterNameList.set(parameterNameList.indexOf("MAX_VERSIONS"), "MAX_SNAPSHOT_VERSIONS");
        parameterNameList.set(parameterNameList.indexOf("TSM_BACKUP"), "TSM_BACKUP_FROM_SNAPSHOT");
        LOGGER.exit();
        return parameterNameList;
    }
}

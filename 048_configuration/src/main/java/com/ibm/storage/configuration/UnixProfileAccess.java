/*
 * Wraps a native profile-access object to load, save, merge and link configuration profiles for
 * one application instance directory on Unix. It can also restart that instance's agents through a
 * shell script. Each constructor records the application type and instance path, turns on tracing
 * when a ".trace" file exists in the instance directory, and creates the ProfileAccess that most
 * other methods delegate to. Loading and restarting first place a "profile" symbolic link in the
 * instance directory. Several operations check the application type first: ORACLE may only use the
 * no-argument saveProfile, and cannot use loadProfile or initBaseSet.
 */
package com.ibm.storage.configuration;

import com.ibm.storage.configuration.exceptions.ProfileException;
import com.ibm.storage.configuration.process.ResultSet;
import com.ibm.storage.configuration.profile.ProfileParameterDetails;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UnixProfileAccess extends GenericProfileAccess {
    /**
     * Decides which operations are allowed and supplies the type name passed to the native layer
     * and the script used by restartDaemons.
     */
    ApplicationType mApplicationType = null;
    /**
     * Directory that receives the "profile" link, is searched for ".trace", and is passed to the
     * agent script with "-d".
     */
    Path mInstancePath = null;

    /**
     * Creates the native access without loading any profile; a later loadProfile or initBaseSet
     * must supply one.
     */
    public UnixProfileAccess (Path libraryPath,
                              Locale locale,
                              ApplicationType appType,
                              Path instancePath,
                              ProfileType profType,
                              boolean offload,
                              boolean cloning) {
        mApplicationType = appType;
        mInstancePath = instancePath;
        boolean enableTracing = false;
        // The path is built by string concatenation, so an instance path of "/inst" gives
        // "/inst/.trace"; only the file's existence matters, not its content.
        File traceFlag = new File(instancePath+"/.trace");
        if (traceFlag.exists()) {
            enableTracing = true;
        }
        mProfileAccess = new ProfileAccess (libraryPath.toString(),enableTracing,locale,profType.toString(),offload,cloning);
    }

    /**
     * Used only for ORACLE and SAP_ORACLE, and loads the given profile at once. The loading step
     * goes straight to the inherited method, so it skips the type check and link creation in this
     * class's loadProfile override.
     */
    public UnixProfileAccess (Path libraryPath,
                              Locale locale,
                              ApplicationType appType,
                              Path instancePath,
                              ProfileType profType,
                              Path profilePath) throws ProfileException {
        mApplicationType = appType;
        // The check runs before any field besides the type is set, so a rejected call never
        // creates a native access object.
        if (mApplicationType != ApplicationType.ORACLE && mApplicationType != ApplicationType.SAP_ORACLE) {
            throw new ProfileException ("Invalid application type, only ORACLE and SAP_ORACLE allowed for this constructor");
        }
        mInstancePath = instancePath;
        boolean enableTracing = false;
        File traceFlag = new File(instancePath+"/.trace");
        if (traceFlag.exists()) {
            enableTracing = true;
        }
        mProfileAccess = new ProfileAccess (libraryPath.toString(),enableTracing,locale,profType.toString(), mApplicationType.name(), profilePath.toString());
        // The path is made absolute before loading, so a relative profile path is resolved against
        // the process working directory.
        super.loadProfile(profilePath.toAbsolutePath().toString(), true);
    }

    /**
     * Refused for ORACLE. Otherwise it runs the inherited load step, then links the profile, then
     * hands the same file name and flag to the native layer.
     */
    @Override
    public void loadProfile(String filename, boolean asIs) throws ProfileException {
        if (mApplicationType == ApplicationType.ORACLE) {
            throw new ProfileException ("loadProfile is not allowed for Application Type ORACLE.");
        }
        super.loadProfile(filename, asIs);
        // Relies on the inherited mProfile field, which is why it follows the inherited load; if
        // linking fails, the native load never runs.
        createProfileLink();
        mProfileAccess.loadProfile(mApplicationType.toString(), filename, asIs);
    }

    // Links the loaded profile into the instance directory unless a link already exists.
    private void createProfileLink() throws ProfileException {
        createProfileLink(mProfile);
    }

    // Links the given profile into the instance directory unless a link already exists.
    private void createProfileLink(String profile) throws ProfileException {
        // A null profile is ignored quietly, so nothing is linked.
        if (profile != null) {
            File profileFile = new File(profile);
            String profilePath;
            // A relative name such as "p.cfg" becomes an absolute path against the working
            // directory, so the link works whichever directory it is read from.
            if (profileFile.isAbsolute()) {
                profilePath = profile;
            } else {
                profilePath = profileFile.getAbsolutePath();
            }
            String fcmProfile = mInstancePath+"/profile";
            File profileLink = new File(fcmProfile);
            // exists() follows links and returns false for a dangling one, so isSymbolicLink is
            // also checked. Without it, a broken link would make createSymbolicLink fail. An
            // existing link is kept even if it points at another profile.
            if (!profileLink.exists() && !Files.isSymbolicLink(profileLink.toPath())) {
                try {
                    Files.createSymbolicLink(Paths.get(fcmProfile), Paths.get(profilePath));
                } catch (IOException | InvalidPathException e) {
                    // Only the message is kept; the original exception type and stack are lost.
                    throw new ProfileException(e.getMessage());
                }
            }
        }
    }


    @Override
    public Map<String,String> mergeProfiles(String fromProfile, String userName, String newClientName) throws ProfileException {
        return mProfileAccess.mergeProfiles(fromProfile, userName, newClientName);
    }

    /**
     * Refused for ORACLE; the error text mentions loadProfile even though this is initBaseSet.
     */
    @Override
    public void initBaseSet(String profileFilename) throws ProfileException {
        if (mApplicationType == ApplicationType.ORACLE) {
            throw new ProfileException ("loadProfile is not allowed for Application Type ORACLE.");
        }
        mProfileAccess.initBaseSet(mApplicationType.toString(), profileFilename);
    }

    @Override
    public void restartDaemons() throws ProfileException {
        restartDaemons(mProfile);
    }

    /**
     * Links the given profile, then runs three script steps in order and stops at the first
     * nonzero result code. With scriptType "s" and instance "/inst" the first command is "s -a
     * install_gskit -d /inst".
     */
    @Override
    public void restartDaemons(String profile) throws ProfileException {
        String scriptName = mApplicationType.scriptType;
        createProfileLink(profile);
        ResultSet rs = new ResultSet();
        String enableGskitCmd = scriptName+" -a install_gskit"+" -d "+mInstancePath;
        rs = runSystemCall(enableGskitCmd);
        if (rs.getResultCode() == 0) {
            String stopAgentsCmd = scriptName+" -a stop"+" -d "+mInstancePath;
            rs = runSystemCall(stopAgentsCmd);
            if (rs.getResultCode() == 0) {
                String startAgentsCmd = scriptName+" -a start"+" -d "+mInstancePath;
                rs = runSystemCall(startAgentsCmd);
                if (rs.getResultCode() == 0) {
                    return;
                }
            }
        }
        // Reached only after a failed step; rs then holds that step's result, so the message is
        // the error output of the command that failed.
        throw new ProfileException(rs.getErrorOutput());
    }

    @Override
    public void saveProfile(String filename) throws ProfileException{
        mProfileAccess.saveProfile(filename);
    }

    /**
     * The only save allowed for ORACLE, and it is rejected for every other type; other types use
     * saveProfile(String).
     */
    public void saveProfile() throws  ProfileException {
        if (mApplicationType != ApplicationType.ORACLE) {
            throw new ProfileException("Wrong application type " + mApplicationType.name() + " for saveProfile, only ORACLE is allowed.");
        }
        mProfileAccess.saveProfile();
    }

    @Override
    public List<ProfileParameterDetails> getParameterFromExternalConfigFile(String filename, ProfileType profileType, String section) throws ProfileException{
        // section must not be null, because toString() is called on it.
        return mProfileAccess.getParameterFromUTLFile(filename, profileType.toString(), section.toString());
    }

    @Override
    public List<String> getGlobalAndClientSectionParameterList() throws ProfileException{
        // The native list is space separated and trimmed first. An empty string yields a list with
        // one empty entry, and double spaces yield empty entries. The result is a mutable
        // ArrayList.
        return new ArrayList<String>(Arrays.asList(mProfileAccess.getParameterList().trim().split(" ")));
    }
}

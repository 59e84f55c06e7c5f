/*
 * Gives profile access for a fixed install directory that holds the profile link, a ".trace" flag
 * and a setup script, with no separate instance directory. The constructor creates the native
 * ProfileAccess in PH mode. loadProfile and restartDaemons both link the profile into the install
 * directory before calling the native layer or the script. The application type passed to the
 * native layer is a fixed "VMWARE" string.
 */
package com.ibm.storage.configuration;

import com.ibm.storage.configuration.exceptions.ProfileException;
import com.ibm.storage.configuration.process.ResultSet;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.util.Locale;

public class VmwareProfileAccess extends GenericProfileAccess {
	/**
	 * Static and non-final, so any change here affects every instance.
	 */
	protected static String mApplicationType = "VMWARE";
	
	/**
	 * Base for the link target, the trace flag and the setup script; the wizard and acsgen paths
	 * are derived from it but never used in this class.
	 */
	protected final String smInstallPath = "/opt/tivoli/tsm/tdpvmware/fcm";
    protected final String smWizardBinaryPath = smInstallPath+"/wizard";
    protected final String smAcsgenBinaryPath = smInstallPath+"/acsgen";
    private final String smSetupScriptPath = smInstallPath+"/setup.sh";
    

    public VmwareProfileAccess(String libraryPath, Locale locale) {
        boolean enableTracing = false;
        File traceFlag = new File(smInstallPath+"/.trace");
        if (traceFlag.exists()) {
            enableTracing = true;
        }
        // The mode is always PH here, unlike the Unix class, which takes the profile type as an
        // argument.
        mProfileAccess = new ProfileAccess (libraryPath,enableTracing,locale,ProfileType.PH.toString());
    }



    @Override
    public void loadProfile(String filename, boolean asIs) throws ProfileException {
        super.loadProfile(filename, asIs);
        // Links only after the inherited load step, and before the native load receives the same
        // file name.
        createProfileLink(mProfile);
        System.out.println("AppType: "+mApplicationType.toString());
        mProfileAccess.loadProfile(mApplicationType, filename, asIs);
    }

    @Override
    public void restartDaemons() throws ProfileException {
        restartDaemons(mProfile);
    }

    /**
     * Runs enable_gskit_PS, uninstall_agents and install_agents in that order, stopping at the
     * first nonzero result code; the agents are reinstalled, not just restarted.
     */
    @Override
    public void restartDaemons(String profile) throws ProfileException {
        String scriptName = smSetupScriptPath;
        createProfileLink(profile);
        ResultSet rs = new ResultSet();
        String enableGskitCmd = scriptName+" -a enable_gskit_PS";
        rs = runSystemCall(enableGskitCmd);
        if (rs.getResultCode() == 0) {
            String uninstallAgentsCmd = scriptName+" -a uninstall_agents";
            rs = runSystemCall(uninstallAgentsCmd);
            if (rs.getResultCode() == 0) {
                String installAgentsCmd = scriptName+" -a install_agents";
                rs = runSystemCall(installAgentsCmd);
                if (rs.getResultCode() == 0) {
                    return;
                }
            }
        }
        // rs holds the failed step's result, so its error output becomes the exception message.
        throw new ProfileException(rs.getErrorOutput());
    }

    // Links the given profile into the install directory unless a link already exists.
    private void createProfileLink(String profile) throws ProfileException {
        if (profile != null) {
            File profileFile = new File(profile);
            String profilePath;
            if (profileFile.isAbsolute()) {
                profilePath = profile;
            } else {
                profilePath = profileFile.getAbsolutePath();
            }
            String fcmProfile = smInstallPath+"/profile";
            File profileLink = new File(fcmProfile);
            // Also checks for a symbolic link, because exists() reports a dangling link as
            // missing; an existing link is left unchanged.
            if (!profileLink.exists() && !Files.isSymbolicLink(profileLink.toPath())) {
                try {
                    Files.createSymbolicLink(Paths.get(fcmProfile), Paths.get(profilePath));
                } catch (IOException | InvalidPathException e) {
                    throw new ProfileException(e.getMessage());
                }
            }
        }
    }

	/**
	 * Unlike the Unix version, there is no type check and no declared ProfileException.
	 */
	@Override
	public void initBaseSet(String profileFilename) {
		mProfileAccess.initBaseSet(mApplicationType, profileFilename);
	}
}

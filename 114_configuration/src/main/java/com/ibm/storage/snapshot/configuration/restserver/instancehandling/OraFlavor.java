/*
 * Discovers, deploys, deletes and migrates Oracle snapshot instances on top of the generic
 * behaviour inherited from InstanceType. getInstanceList finds candidate instances from the
 * running acsd processes and their profiles. migrateInstance works in a fixed order: it copies
 * each repository ori file into the central repository (or a dry-run folder) under a free backup
 * handle, rewrites the DEVICE_CLASS names inside them, then moves passwords and sets the migration
 * flag. mCopyList is shared state: populateCopyList builds it, while populateCopyListRemote and
 * deleteInstance append to it, so it must be populated before those appends run.
 */
package com.ibm.storage.snapshot.configuration.restserver.instancehandling;

import com.ibm.storage.configuration.GenericProfileAccess;
import com.ibm.storage.configuration.exceptions.ProfileException;
import com.ibm.storage.configuration.profile.ProfileElement;
import com.ibm.storage.snapshot.configuration.restserver.api.InstanceMigrationContainer;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIconfigWizardInterface;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.BadPathException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.ConfigurationAPIException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.DaemonHandlingException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.FileFromListNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.host.Host;
import com.ibm.storage.snapshot.configuration.restserver.host.LocalHost;
import com.ibm.storage.snapshot.configuration.restserver.host.RemoteHost;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.PasswordInfo;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.WizardLibController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * Worker module for the Oracle specific portions of SPS instance handling.
 */
public class OraFlavor extends InstanceType {
    /**
     * One static logger serves all instances; it traces entry and exit of most methods.
     */
    private static final ExtLogger logger = ExtLogger.create(OraFlavor.class);

    /**
     * Stays null until populateCopyList, populateCopyListRemote or setCopyList runs;
     * deleteInstance appends to it directly and therefore needs it set first.
     */
    public List<String> mCopyList;


    /**
     * {@inheritDoc}
     */
    @Override
    public void deployFilesToInstance(RestAPIInstanceHandlingInterface.SPSFlavor flavor, Path instancePath, Path sourcePath) throws FileFromListNotFoundException, IOException {
        // A null remote host makes the four-argument overload create the link through the
        // inherited local host field.
        deployFilesToInstance(flavor, instancePath, null, sourcePath);
    }



	/**
	 * After the base deployment, creates a link between tsm4acs and fcmcli inside <instance>/acs.
	 * The same link is made on the remote host when one is given and on the inherited host
	 * otherwise.
	 */
	@Override
	public void deployFilesToInstance(RestAPIInstanceHandlingInterface.SPSFlavor flavor, Path instancePath, RemoteHost rHost, Path sourcePath)
			throws IOException, FileFromListNotFoundException {
		logger.trace("Enter OraFlavor::deployFilesToInstance");
		super.deployFilesToInstance(flavor, instancePath, rHost, sourcePath);

		// The acs directory is made absolute so that both link paths are absolute whichever host
		// creates them.
		String acsDirectory = Paths.get(instancePath.toAbsolutePath().toString(), "acs").toAbsolutePath().toString();
		
		if (rHost != null) {
			rHost.createlink(Paths.get(acsDirectory,"tsm4acs"), Paths.get(acsDirectory,"fcmcli"));
		}
		else {
			host.createlink(Paths.get(acsDirectory,"tsm4acs"), Paths.get(acsDirectory,"fcmcli"));
		}
		
		logger.trace("Exit OraFlavor::deployFilesToInstance");
	}


    /**
     * tries to get a list of ORACLE instance(s) which should be migrated to a central configuration (one profile)
     */
    @Override
	public List<SPSInstance> getInstanceList() throws ConfigurationAPIException {
		// Builds one SPSInstance per acsd process line whose owner's profile declares
		// APPLICATION_TYPE ORACLE, leaving out the user who owns the central migration target.
		logger.entry();

		List<SPSInstance> acsDatabaseList = new LinkedList<SPSInstance>();
		Host currentHost = new LocalHost();
		// Stays null only when fetching the target throws, and that case leaves the method through
		// the catch below.
		InstanceMigrationContainer targetInstace = null;
		
		// Lists pid, real user and arguments of every process. grep -w matches acsd only as a
		// whole word, and grep -v grep drops the grep process itself from the output.
		String psCommand = "ps -e -o pid,ruser,args | grep -w acsd | grep -v grep";
		String strResult = "";

		// An exception from either the target lookup or the ps call is rethrown as
		// ConfigurationAPIException, so no partial list is returned.
		try {
			targetInstace = SPSInstance.getMigrationTargetInstance();
			strResult = currentHost.callCommand(psCommand);
		} catch (Exception e) {
			logger.trace("No central instance or no source instances with running acsd daemons to migrate found: " + e.getMessage());
			throw new ConfigurationAPIException(e.getMessage());
		}

		// Each output line is handled on its own and duplicates are not merged, so two acsd
		// processes of one user produce two entries.
		for (String oneLine : strResult.split("\n")) {

			// ps right-aligns the pid. For a line like "  812 oracle1 acsd", trimming makes
			// fields[1] the user "oracle1"; without it the leading blank would yield an empty
			// first field and shift the columns.
			oneLine = oneLine.trim();

			String[] fields = oneLine.split("\\s+");
			String username = fields[1];

			try {
				// A CommandFailedException from any per-user command skips only this user; the
				// loop moves on to the next line.
				String userhome = getUserHome(currentHost, username);
				String oraclesid = getOracleSID(currentHost, username);

				String profilePath = userhome + File.separator + getAcsdirectoryname() + File.separator + getProfileFileName() ;
				// awk prints the second field of every line whose first field is APPLICATION_TYPE,
				// and shellQuote keeps spaces or quotes in the path intact.
				String awkCommand = "awk '{if ($1==\"APPLICATION_TYPE\") print $2}' " + shellQuote(profilePath);

				String[] resultArray = currentHost.callCommand(awkCommand).split("\n");
				// Only the first match counts. Empty awk output yields "", which is not ORACLE, so
				// that user is just logged.
				String applType = resultArray[0].trim();

				if (applType.equalsIgnoreCase("ORACLE")) {
					SPSInstance oneInstance = new SPSInstance(this);
					oneInstance.setUsername(username);
					oneInstance.setUserhome(userhome);
					oneInstance.setOracleSID(oraclesid);
					oneInstance.setProfilePath(Paths.get(profilePath).toAbsolutePath());
					
					// The central target's own user is never offered as a migration source.
					if (! targetInstace.getUser().equals(oneInstance.getUsername())){
						acsDatabaseList.add(oneInstance);					
					}
				}
				else
				{
					logger.trace("SPS application type of " + applType + " are not included in this migration, only ORACLE.");
				}		
			} catch (CommandFailedException e) {
				logger.trace("Error executing a shell command for user " + username + "\nMessage: " + e.getMessage());
			}
		} // for each instance
		// An empty list is returned rather than an exception, so callers must handle empty
		// results.
		if(acsDatabaseList.isEmpty()){
		    logger.trace("No instance to migrate found!");

		}

		logger.exit();
		return acsDatabaseList;
	}




	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<String> getCopyList() {
		// Returns the live list, so changes made by callers are visible here and the reverse.
		return mCopyList;
	}

	/**
	 * sets copy list
	 *
	 * @param copyList
	 */
	public void setCopyList(List<String> copyList) {
		// Keeps the given reference without copying it.
		mCopyList = copyList;
	}



	/**
	 * fill copy list with ORACLE specific entries
	 */
	@Override
	public void populateCopyList() {
	      // Replaces the whole list on every call, so entries appended earlier by
	      // populateCopyListRemote or deleteInstance are dropped.
	      this.mCopyList = new ArrayList<String>() {
	            // The anonymous ArrayList subclass is serializable, so it declares its own
	            // serialVersionUID.
	            private static final long serialVersionUID = 1L;

	            {
	                add("acsd");
	                add("acsgen");
	                add("annotations.txt");
	                add("DE_DE");
	                add("EN_US");
	                add("ES_ES");
	                add("FR_FR");
	                add("IT_IT");
	                add("JA_JP");
	                add("KO_KR");
	                add("PT_BR");
	                add("ZH_CN");
	                add("ZH_TW");
	                add("fmcima");
	                add("fmquery");
	                add("fcmutil");
	                add("SVCDeviceErrors.txt");
	                add("DSDeviceErrors.txt");

	                add("setup_ora.sh");
	                add("tsm4acs");
	                add("wizard");
	                add("storageadapters");
	                add("tsmacs.lic");
	                add("setuputil");
	                add("jre");
	                add("gskit_install");
	                add("acsora");
	                add("pegasus");
	                // xpyv is listed only on Linux; every other entry is added on all systems.
	                if (com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System.isLinux()) {
	                    add("xpyv");
	                }
	                add("EN_GB");
	                // The OS-specific wizard library name; migratePasswords loads a library of
	                // this name from the central acs directory.
	                add(com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System.getLibwizardName());

	            }
	        };
	    }



	@Override
	public void deleteInstance(Path instancePath, Path profilePath) throws BadPathException, IOException, DaemonHandlingException {
		// Adds fcmcli, the link made by deployFilesToInstance, so that the base delete treats it
		// like the other copied entries. Each call appends it again.
		mCopyList.add("fcmcli");
		super.deleteInstance(instancePath, profilePath);
	}



	/**
	 * fill copy list with files and directory names to be copied
	 */
	@Override
	public void populateCopyListRemote() {
		// Rebuilds the list first, then adds the shared folder and the .acsdNodeList file that
		// generateACSDNodeList writes.
		populateCopyList();
		mCopyList.add("shared");
		mCopyList.add(".acsdNodeList");
    }


    /**
     * Generate the .acsdNodeList file which contains the RAC nodes of a clustered source instance
     *
     * @param acsDir
     *            The ACS directory
     * @param clientID
     *            A clientID present in the profile to migrate
     * @param profilePath
     *            Path to the profile
     * @return false if the instance is not clustered, true otherwise
     * @throws CommandFailedException
     */
    public static boolean generateACSDNodeList(String acsDir, String clientID, Path profilePath)
            throws CommandFailedException, IOException {
        // Always runs the query on the local machine.
        Host host = new LocalHost();
        String queryRAC = "QUERY_RAC_NODES";
        clientID = clientID.trim();
        acsDir = acsDir.trim();

        // Runs '<acsDir>/fcmutil' -f QUERY_RAC_NODES -U '<clientID>' -p '<profile>', with each
        // variable part single-quoted.
        String commandOutput = host.callCommand(
                shellQuote(acsDir + "/" +
                "fcmutil") +
                " -f " + queryRAC +
                " -U " + shellQuote(clientID) +
                " -p " + shellQuote(profilePath.toString()));

        // Only completely empty output counts as unclustered, and in that case no .acsdNodeList
        // file is written.
        if (commandOutput.isEmpty()) {
            return false; // This instance is not clustered
        }

        // Get array of clustered nodes
        String[] acsdNodesArray = commandOutput.split("\\s");

        // Write nodes into .acsdNodeList file
        for (int i = 0; i < acsdNodesArray.length; i++) {
            // Each node gets the platform line separator, so the file holds one node per line.
            acsdNodesArray[i] = acsdNodesArray[i].trim() + System.lineSeparator();

            // The first write uses the default options, creating or truncating the file so it
            // reflects only this query; later writes append to it.
            if (i == 0) {
                // getBytes uses the platform default charset.
                Files.write(Paths.get(acsDir + "/" + ".acsdNodeList"), acsdNodesArray[i].getBytes());
            } else {
                Files.write(Paths.get(acsDir + "/" + ".acsdNodeList"),
                        acsdNodesArray[i].getBytes(),
                        StandardOpenOption.APPEND);
            }
        }

        return true;
    }



    /**
     * migrate ORACLE related parts of an instance
     * @param spsInst the SPS instance to migrate
     * @param centralSPSInst the central instance
     * @param targetDir target directory of a dry migration, empty for a real migration
     * @throws ConfigurationAPIException
     */
    @Override
    public void migrateInstance(SPSInstance spsInst, SPSInstance centralSPSInst, Path targetDir) throws ConfigurationAPIException{
        logger.entry();
        // Becomes true only when a non-empty targetDir selects a dry run; it decides whether
        // passwords are migrated and is passed to setMigrationFlag.
        boolean dryMigration = false;
        try {

            // skip the profile of the central instance itself
            if (Objects.equals(spsInst.getProfilePath(), centralSPSInst.getProfilePath())) {
                logger.exit();
                return;
            }

            Host currentHost = new LocalHost();
            
            String singleProfilePath = spsInst.getUserhome() + File.separator + getAcsdirectoryname() + File.separator + getProfileFileName();
            // The source repository location is read from the source instance's own profile.
            Path acsRepoPath = readACSRepositoryFromProfile(new File(singleProfilePath));

            // get all repository files
            AcsRepoFilesFilter oriFilter = new AcsRepoFilesFilter("ori.");

            File acsRepoFile = acsRepoPath.toFile();
            // listFiles returns null when the repository is not a readable directory; the loop
            // then throws, and the outer catch turns that into ConfigurationAPIException.
            File[] oriFiles = acsRepoFile.listFiles(oriFilter);
            for (File oneFile : oriFiles) {
                logger.trace("found ori. file: " + oneFile.toString());
                // These File entries are later replaced by copyOriFiles with their copied target
                // paths.
                spsInst.addOriFile(oneFile);
            }

            // get all *.dir for the repository files
            AcsRepoDirsFilter acsDirFilter = new AcsRepoDirsFilter("ori.");
            File[] oriDirs = acsRepoFile.listFiles(acsDirFilter);
            for (File oneDir : oriDirs) {
                    logger.trace("found ori dir: " + oneDir.toString());
                    spsInst.addOriDir(oneDir.toPath());
            }

            // The central instance's user owns the migrated files. If that user is empty, the
            // owner of the central acs directory is used instead.
            String owner = centralSPSInst.getUsername();
            String acsDirPath = centralSPSInst.getUserhome() + File.separator + getAcsdirectoryname() + File.separator;
            if(owner.isEmpty()) {
            	try {
					owner = host.getOwner(Paths.get(acsDirPath).toAbsolutePath());
				} catch (IOException e) {
					logger.error(e.getMessage());
				}
            }
            
            // `id` checks that the owner exists. On failure the owner is cleared, which skips both
            // ownership changes further down.
            try {
                if (!owner.isEmpty()) {
                    host.callCommand("id " + shellQuote(owner));
                }
            } catch (CommandFailedException e) {
                logger.error(e.getMessage());
                owner = "";
            }

            
            // The group is always taken from the central acs directory, even when the owner lookup
            // failed.
            String ownerGroup = host.getGroup(
                    Paths.get(acsDirPath).toAbsolutePath());


            String centralProfilePath = centralSPSInst.getUserhome() + File.separator + getAcsdirectoryname() + File.separator + getProfileFileName();
            Path targetRepo = readACSRepositoryFromProfile(new File(centralProfilePath));

            // An empty targetDir means a real migration into the central repository; otherwise
            // everything is copied into targetDir for inspection.
            if(targetDir.toString().isEmpty()) {
            	// migrate
            	copyOriFiles(spsInst, targetRepo);
            	dryMigration = false;
            } else {
            	// dry migration
            	copyOriFiles(spsInst, targetDir);
            	dryMigration = true;
            }
            
            // (2) copy the "root" file
            String copyTo = targetDir.toString();
            // The root file goes to the same place as the ori files. It is copied only if none
            // exists there, with its file date kept, and a failed copy aborts the migration.
            if (copyTo.isEmpty()) {
                copyTo = targetRepo.toString();
            }
            
            File targetRootFile = new File(copyTo + "/root");
            File sourceRootFile = new File(acsRepoPath.toString() + "/root");
            if (! targetRootFile.exists()){
                try {
                    FileUtils.copyFile(sourceRootFile, targetRootFile, true);
                } catch (IOException ex) {
                    logger.trace("Cannot copy root file");
                    logger.trace(ex.getMessage());
                    throw new ConfigurationAPIException(ex.getMessage());
                }
            }


            // With no ori files the loops below do nothing, but the root file, ownership,
            // passwords and flag steps still run.
            if (spsInst.getOriFiles().isEmpty()){
                logger.trace("The repository " + acsRepoPath + " does not have ori.# files to migrate");
                logger.trace("Processing continues...");
            }

            // (4) replace DEVICE_CLASS names in control files
            for (File oneOriFile : spsInst.getOriFiles()){

                logger.trace("processing SPS repository file: " + oneOriFile);
                // for all SPS section names
                for(  Map.Entry<String, String> dcEntry : spsInst.getSectionNamesMap().entrySet()){
                    // The ORACLE mapping names a password section, not a device class, so it gets
                    // no rewrite.
                    if (! dcEntry.getKey().equalsIgnoreCase(GenericProfileAccess.PASSWORD_SECTIONS.ORACLE.toString())){

                        logger.trace("replacing dev class name old '" + dcEntry.getKey() + "' by new '" + dcEntry.getValue()+"'");


                        // split(): splits the matching line at ","
                        // sub(): replaces the old name by the new name but only in oriLine[2]
                        // printf(): prints oriLine[2] with the correct line length.
                        String awkCommand = "awk -v oldName=" + shellQuote("DEVICE_CLASS:" + dcEntry.getKey()) + " -v newName=" + shellQuote("DEVICE_CLASS:" + dcEntry.getValue()) + " '$0 ~ oldName {split($0, oriLine, \",\"); sub(oldName, newName, oriLine[2]); printf(\"string=%d,%s\\n\", length(oriLine[2]),oriLine[2]);next};{print $0}' " + shellQuote(oneOriFile.toString()) + " >" + shellQuote(oneOriFile + ".mig");
                        currentHost.callCommand(awkCommand);
                        
                        Path targetOriFile;
                        // In both branches this resolves to the path of the copied file, so the
                        // .mig output overwrites the file it came from.
                        if(targetDir.toString().isEmpty()) {
                        	targetOriFile = oneOriFile.toPath();
                        } else {
                        	targetOriFile = Paths.get(targetDir.toString() + File.separator + oneOriFile.getName());
                        }

                        // move
                        logger.trace("moving " + oneOriFile.toString() + ".mig " + "to " + targetOriFile.toString());

                        // Each section mapping runs a full awk and move pass, so n mappings
                        // rewrite the file n times, each pass reading the previous result.
                        currentHost.moveFile(Paths.get(oneOriFile + ".mig"), targetOriFile);

                    }
                }
            }

            // recursively update the ownership of the new repository
            if (!owner.isEmpty()) {
                // Sets the owner and group on the central repository tree, ownerGroup having come
                // from the central acs directory.
                host.changeOwnerRecursively(owner, ownerGroup, targetRepo);
            }

            // (6) migrate passwords (DEVICE_CLASS and ORACLE) from SPS instance to its new section names in the central
            //     instance profile pwd.acsd file
            logger.trace("start migration of passwords....");
            // A dry run never writes passwords into the central profile.
            if (!dryMigration) {
                migratePasswords(spsInst,centralSPSInst);
            }

            // update permissions of the target pwd.acsd
            String passwordFilePath = centralSPSInst.getUserhome() + File.separator + getAcsdirectoryname() + File.separator + "shared/pwd.acsd";
            try {
                if (!owner.isEmpty()) {
                    host.changeOwnerRecursively(owner, ownerGroup, Paths.get(passwordFilePath));
                }
            } catch (IOException ignored) {}

            logger.trace("add MIGRATION_FLAG_DONE parameter to the GLOBAL section.");
            setMigrationFlag(spsInst, centralProfilePath, dryMigration);

        } catch (Exception e) {
            logger.trace(e.getMessage());
            throw new ConfigurationAPIException(e.getMessage());
        }


        logger.exit();
    }



    /**
     * Copies each ori file into targetRepo under the first free backup handle. The handle is
     * renumbered inside the file with sed, any matching .dir folder is copied alongside, and the
     * instance's list entry is replaced with the new path.
     */
    private void copyOriFiles(SPSInstance spsInst, Path targetRepo)
            throws IOException, ConfigurationAPIException {
        logger.entry();

        Host currentHost = new LocalHost();
        long counterBackupHandle;
        try {
            for (int i = 0; i < spsInst.getOriFiles().size(); i++){
                File sourceFullPathFile = spsInst.getOriFiles().get(i);
                String sourceFileName = sourceFullPathFile.getName();
                File targetFullPathFile = new File(targetRepo.toString() + "/" + sourceFileName);
                logger.trace("extracting the backup handle string from: " + sourceFileName);
                // The extension is the backup handle, so "ori.5" gives 5. A non-numeric extension
                // throws NumberFormatException, which becomes ConfigurationAPIException below.
                counterBackupHandle = Long.valueOf(FilenameUtils.getExtension(sourceFileName));

                String baseFileName = FilenameUtils.getBaseName(sourceFileName);

                // find a backup handle not yet used in the target repository
                while (targetFullPathFile.exists()){
                    logger.trace("File " + sourceFileName + " already exists in the target repository");
                    counterBackupHandle = counterBackupHandle +1;

                    targetFullPathFile = new File(targetRepo.toString() + File.separator + baseFileName
                            + "." + String.valueOf(counterBackupHandle));
                    logger.trace("new file name: " + targetFullPathFile);
                }

                // if the target directory of the repository does not exists - creates it
                if(Files.notExists(targetRepo)) {
                    logger.trace("creating the target central repository under " + targetRepo.toString());
                    Files.createDirectory(targetRepo);
                }

                logger.trace("copying file " + sourceFullPathFile.toString() + " to " + targetFullPathFile.toString() + " and replacing the backup handle.");
                // For example, s/5/7/ replaces the first "5" on each line, read as a regex, with
                // "7" while the file is copied to its new name.
                String sedCommand = "sed -e " + shellQuote("s/" +  FilenameUtils.getExtension(sourceFileName) + "/" + String.valueOf(counterBackupHandle) + "/") + " " + shellQuote(sourceFullPathFile.toString()) + " >" + shellQuote(targetFullPathFile.toString());
                currentHost.callCommand(sedCommand);

                AcsRepoDirsFilter acsDirFilter = new AcsRepoDirsFilter(sourceFullPathFile.getName() + ".dir");
                // listFiles returns null if the parent cannot be listed, which the generic catch
                // turns into ConfigurationAPIException. Only the first matching folder is copied,
                // renamed after the new file.
                File[] sourceSubDir = sourceFullPathFile.getParentFile().listFiles(acsDirFilter);
                if (sourceSubDir.length >0){
                    Path targetFullPathDir = Paths.get(targetRepo.toString(), targetFullPathFile.getName() + ".dir");
                    logger.trace("copying dir " + sourceSubDir[0].toString() + " to " + targetFullPathDir.toString());
                    FileUtils.copyDirectory(sourceSubDir[0], targetFullPathDir.toFile());
                }

                // set new file name into the SPS instance object
                spsInst.getOriFiles().set(i, targetFullPathFile);
            }

        } catch (IOException ioe) {
            logger.exit();
            throw new ConfigurationAPIException("IOException: failed or interrupted I/O operations: " + ioe.getMessage());
        } catch (NumberFormatException nfe) {
            logger.exit();
            throw new ConfigurationAPIException("NumberFormatException: Unable to convert the backup handle string to integer: " + nfe.getMessage());
        } catch (Exception e) {
            logger.exit();
            throw new ConfigurationAPIException(e.getMessage());
        }

        logger.exit();
    }


    /**
     * Function to check for an ORACLE instance and get the correct Oracle SID
     * @param currentHost the current host used to execute comands
     * @param username the user name of the ORACLE user to use
     * @return the oracle sid
     * @throws CommandFailedException upon problems executing a shell command
     */
    public static String getOracleSID(Host currentHost, String username) throws CommandFailedException {
        // The escaped dollar sign is expanded by the user's login shell, not the caller's.
        // Newlines are stripped, so an unset ORACLE_SID gives an empty string.
        String oraclesid = currentHost.callCommand("su - " + shellQuote(username) + " -c \"echo \\$ORACLE_SID\"").replace("\n", "");

        return oraclesid;
    }

    private static String shellQuote(String value) {
        // Wraps the value in single quotes and closes, escapes and reopens around each embedded
        // quote; for example, O'Brien becomes 'O'\''Brien'.
        return "'" + value.replace("'", "'\\''") + "'";
    }




    /**
     * migrate passwords for storage systems and ORACLE user
     * @param spsInst source instance
     * @param centralSPSInst target (central) instance
     * @throws ConfigurationAPIException
     * @throws FileNotFoundException
     */
    private void migratePasswords(SPSInstance spsInst, SPSInstance centralSPSInst)
            throws ConfigurationAPIException, FileNotFoundException, ProfileException {

        // Reads each mapped password from the source profile first, then writes all of them into
        // the central profile under their new section IDs.
        logger.entry();

        // open profile library wizard access to each SPS to migrate
        Path LIBRARYPATH = Paths.get(centralSPSInst.getUserhome() + File.separator + getAcsdirectoryname() + File.separator + com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System.getLibwizardName()).toAbsolutePath();
        Path INSTANCEPATH = Paths.get(spsInst.getUserhome());
        String singleProfilePath = spsInst.getUserhome() + File.separator + getAcsdirectoryname() + File.separator + getProfileFileName();
        WizardLibController wizLibContSingleInst = new WizardLibController(LIBRARYPATH, INSTANCEPATH, GenericProfileAccess.ApplicationType.ORACLE, GenericProfileAccess.ProfileType.PS, Paths.get(singleProfilePath));

        logger.trace("instantiated profile access to single instance profile...");

        Map<String, String> sectionNames = spsInst.getSectionNamesMap();
        List<PasswordInfo> passwordsList = new ArrayList<PasswordInfo>();
        Iterator<String> mapIter = sectionNames.keySet().iterator();

        while(mapIter.hasNext()) {
            String origSectionName = mapIter.next();
            ProfileElement section = null;

            // The ORACLE key maps to the unnamed ORACLE section and produces an ORACALERMAN
            // password. Every other key names a DEVICE_CLASS section and produces a STORAGE
            // password.
            if (origSectionName.equals(GenericProfileAccess.PASSWORD_SECTIONS.ORACLE.toString())) {
                logger.trace("try to get unnamed ORACLE section");
                section = wizLibContSingleInst.getSection(origSectionName, "");
                // Sections that are missing or have no password defined are skipped without error.
                if (section != null && wizLibContSingleInst.getProfileAccess().isPasswordDefined(section)){
                    logger.trace("get the ORACLE password");
                    String password = wizLibContSingleInst.getProfileAccess().getPassword(section, false);
                    logger.trace("add passwordInfo object for ORACLE password with new section ID: " + sectionNames.get(origSectionName));
                    passwordsList.add(new PasswordInfo(RestAPIconfigWizardInterface.PasswordType.ORACALERMAN, password, sectionNames.get(origSectionName)));
                }
            } else {
                logger.trace("try to get device class section for source section " + origSectionName);
                section  = wizLibContSingleInst.getSection(GenericProfileAccess.PASSWORD_SECTIONS.DEVICE_CLASS.toString(), origSectionName);
                if (section != null && wizLibContSingleInst.getProfileAccess().isPasswordDefined(section)){
                     logger.trace("Get password for device class section " + origSectionName);
                    String password = wizLibContSingleInst.getProfileAccess().getPassword(section, false);
                    logger.trace("add passwordInfo object for DEVICE_CLASS password with new section ID: " + sectionNames.get(origSectionName));
                    passwordsList.add(new PasswordInfo(RestAPIconfigWizardInterface.PasswordType.STORAGE, password, sectionNames.get(origSectionName)));
                }

            }
        }

        // open profile library wizard access to the central SPS to migrate
        Path CENTRALLIBRARYPATH = Paths.get(centralSPSInst.getUserhome() + File.separator + getAcsdirectoryname() + File.separator + com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System.getLibwizardName()).toAbsolutePath();
        Path CENTRALINSTANCEPATH = Paths.get(centralSPSInst.getUserhome());
        String centralProfilePath = centralSPSInst.getUserhome() + File.separator + getAcsdirectoryname() + File.separator + getProfileFileName();
        // The central profile is opened only after every source password has been read.
        WizardLibController wizLibContCentralInst = new WizardLibController(CENTRALLIBRARYPATH, CENTRALINSTANCEPATH, GenericProfileAccess.ApplicationType.ORACLE, GenericProfileAccess.ProfileType.PS, Paths.get(centralProfilePath));

        logger.trace("instantiated profile access to central instance profile...");

        // now set these extracted and prepared passwords into the central instance profile
        Iterator<PasswordInfo> passwordIter = passwordsList.iterator();

        // Passwords are written in the iteration order of the section-name map.
        while (passwordIter.hasNext()) {
            PasswordInfo passwordInfo = passwordIter.next();

            logger.trace("set password for " + passwordInfo.getPwType().toString() + " and section ID " + passwordInfo.getSectionID());
            wizLibContCentralInst.setPassword(passwordInfo.getPwType(), passwordInfo.getPassword(), passwordInfo.getSectionID());
        }

        logger.exit();
    }

}

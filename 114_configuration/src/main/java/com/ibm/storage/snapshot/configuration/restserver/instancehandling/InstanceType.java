/*
 * Abstract base for per-database-flavor instance handling that deploys the product's installed
 * files into an instance's acs directory, builds the daemon definitions for that instance, and
 * drives those daemons through a DaemonHandling chosen for the host. Files are collected and
 * tarred on `host` and unpacked either there or on a passed remote host. The owner of the instance
 * directory is read on each call and used for file ownership and in every daemon name. It also
 * writes a reduced remote profile, marks a profile for migration with a sed command, and reads the
 * repository path from a profile. Subclasses supply the copy list, the instance discovery and the
 * migration.
 */
package com.ibm.storage.snapshot.configuration.restserver.instancehandling;

import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface;
import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.Daemon;
import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.DaemonHandling;
import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.DaemonHandlingInittab;
import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.DaemonHandlingSystemd;
import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.DaemonHandlingUpstart;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.BadPathException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.ConfigurationAPIException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.DaemonHandlingException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.FileFromListNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.GSKitCommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.ProfileNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.SystemNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.WrongGSKitVersionException;
import com.ibm.storage.snapshot.configuration.restserver.host.Host;
import com.ibm.storage.snapshot.configuration.restserver.host.LocalHost;
import com.ibm.storage.snapshot.configuration.restserver.host.RemoteHost;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;
import com.ibm.storage.snapshot.configuration.serialization.BackupSystem;
import com.ibm.storage.snapshot.configuration.serialization.CloneSystem;
import com.ibm.storage.snapshot.configuration.serialization.RemoteSystem;
import com.ibm.storage.snapshot.configuration.serialization.RemoteSystemHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;
import java.util.Vector;
import java.util.regex.Matcher;

public abstract class InstanceType 
{
	/**
	 * One static logger is shared by all flavor instances and by the two inner filter classes.
	 */
	private static final ExtLogger logger = ExtLogger.create(InstanceType.class);
	
    /**
     * Cache for the installation root; null means getGlobalInstallationPath loads it from the
     * properties file on its next call.
     */
    protected String globalInstallationPath;
    public final static String acsDirectoryName = "acs";
    protected final static String pegasusDirectoryName = "pegasus";
    protected final static String fcmCliBinaryName = "fcmcli";
    protected final static String fcmUtilBinaryName = "fcmutil";
    protected final static String acsgenBinaryName = "acsgen";
    protected final static String tsm4acsBinaryName = "tsm4acs";
    protected final static String acsdBinaryName = "acsd";
    public static final String rootUserName = "root";
    /**
     * Key looked up in config/version_information.properties by getGlobalInstallationPath.
     */
    protected static final String GLOBAL_INSTALL_PATH = "GLOBAL_INSTALL_PATH";
    protected final static String sqllibFolderName = "sqllib";
    protected final static String profileFileName = "profile";
    protected final static String remoteProfileFileName = "profile_remote";
    protected final static String sharedFolderName = "shared";
    /**
     * Optional entry of the copy list: deployFilesToInstance skips it when it is absent instead of
     * failing.
     */
    protected final static String acsdNodeList = ".acsdNodeList";

    /**
     * populateCopyList is called here, before any subclass field initializers have run, so an
     * implementation can rely only on state that is already set when this constructor runs.
     */
    public InstanceType(){
        host = Host.getHost();
        populateCopyList();
    }

    /**
     * Unlike the no-argument constructor, this one does not fill copyList, so a caller must
     * populate it before any method that uses getCopyList.
     */
    public InstanceType(String hostname){
        host = Host.getHost(hostname);
    }

    /**
     * Defaults to "localhost" and is not changed by either constructor.
     */
    protected String hostName = "localhost";
    /**
     * Name of the parameter that setMigrationFlag inserts into the GLOBAL section. The extension
     * on the next line is added to the profile name for the sed output file.
     */
    protected final static String MIGRATION_PARAM_NAME = "INSTANCE_IS_MIGRATED_TO";
    protected final static String MIGRATION_FILE_EXT = ".mig";

    /**
     * Filled by populateCopyList or populateCopyListRemote, and read through getCopyList when
     * deploying and deleting files.
     */
    public List<String> copyList;


    public Host host;

    /**
     * Only a list set through setDaemonList is ever returned by getDaemonList. While this field is
     * null, getDaemonList builds a new list on each call.
     */
    protected List<Daemon> daemonList = null;
    /**
     * Replaced with a new list on every call to getDaemonListBackupSystem.
     */
    protected List<Daemon> daemonListBS = null;

    /**
     * Deploys or upgrades the installed files in the acs directory of the instance.
     * @param flavor
     * @param instancePath
     * @param rHost
     * @param sourcePath
     * @throws IOException
     */
    public void deployFilesToInstance(RestAPIInstanceHandlingInterface.SPSFlavor flavor, final Path instancePath,
                                      RemoteHost rHost, final Path sourcePath)
            throws IOException, FileFromListNotFoundException {

        logger.entry();

        // All target-side work goes to the remote host when one is given, and to this object's
        // host otherwise. Source files are still checked and tarred on `host`.
        Host actOnHost;
        if (rHost != null) {
            actOnHost = rHost;
        } else {
            actOnHost = host;
        }

        String instanceOwner = "";
        // Any IOException while reading the owner is reported as a missing path, with the remote
        // hostname added when the target is remote.
        try {
            instanceOwner = actOnHost.getOwner(instancePath);
        }
        catch(IOException e) {
            throw new IOException("Path " + instancePath + " does not exist"
                                  + (actOnHost instanceof RemoteHost ? " on host " + ((RemoteHost)actOnHost).getHostname() : "") + ".");
        }

        try {
            // `id` exits nonzero for an unknown user, so a directory owned by a UID with no
            // account on the target host stops the deployment here, before anything is copied.
            actOnHost.callCommand("id " + shellQuote(instanceOwner));
        } catch(CommandFailedException e) {
            throw new IOException("User " + instanceOwner + " does not exist"
                                  + (actOnHost instanceof RemoteHost ? " on host " + ((RemoteHost)actOnHost).getHostname() : "") + ".");
        }


        // Creates acs and then acs/pegasus under the instance directory. The order matters because
        // pegasus is nested inside acs.
        final Path targetPath = Paths.get(instancePath.toAbsolutePath().toString(), acsDirectoryName);
        if (!actOnHost.isExistingDirectory(targetPath)){
            actOnHost.createFolder(targetPath);
        }
        
        final Path pegasusPath = Paths.get(targetPath.toAbsolutePath().toString(), pegasusDirectoryName);
        if (!actOnHost.isExistingDirectory(pegasusPath)) {
        	actOnHost.createFolder(pegasusPath);
        }

        final List<String> filesList =  getCopyList();
        List<Path> files2Tar = new ArrayList<Path>();

        // Every copy-list file must exist under the global installation path on `host`. Of the two
        // optional files only .acsdNodeList and backint_file are skipped. Any other missing file
        // throws before the tar is built. For example, the list ["acsd", ".acsdNodeList"] with
        // only acsd installed produces a tar holding one file.
        for(String fileName : filesList){
            logger.trace("fileName = " +fileName);
            Path copyPath = Paths.get(getGlobalInstallationPath(),fileName);
            if(!host.isExistingPath(copyPath)){
                if (fileName.equals(acsdNodeList)) {
                    logger.trace("File \"" + acsdNodeList + "\" not found. Only needed for RAC environments.");
                    continue;
                }
                if (fileName.equals("backint_file")) {
                    logger.trace("File \"backint_file\" not found. File only needed when SP for ERP is istalled");
                	continue;
                }
                throw new FileFromListNotFoundException("File not found: " + copyPath.toString());
            }

            files2Tar.add(copyPath);
        }

        try {
            // The tar is staged as sourcePath/acs/spsTarForBs.tar on `host` and copied into the
            // target acs directory. The local copy is deleted only after that copy, and the file
            // is unpacked in place on the target. Command and path failures are rethrown as
            // IOException.
            final Path tarFilePathOnPs = Paths.get(sourcePath.toAbsolutePath().toString(), acsDirectoryName);
            File tarFile = new File(tarFilePathOnPs + "/spsTarForBs.tar");
            host.createTarFileForBs(files2Tar, tarFile);
            actOnHost.copy(tarFile.toPath(), targetPath);
            host.delete(tarFile.toPath());
            actOnHost.untarFile(new File(targetPath.toString() + "/" + tarFile.getName()));
        }
        catch(CommandFailedException|BadPathException e) {
            logger.error(e.getMessage());
            throw new IOException(e.getMessage());
        }

        // Resolves to the same directory as targetPath, kept as a string for the calls that
        // follow.
        final String acsDirectory = Paths.get(instancePath.toAbsolutePath().toString(), acsDirectoryName).toAbsolutePath().toString();

        // The whole acs tree first gets the owner and group of the instance directory. fcmutil and
        // acsgen are then switched to root and given the SUID bit. Running the recursive chown
        // afterwards would hand those two binaries back to the instance owner.
        final String group = actOnHost.getGroup(instancePath);
        actOnHost.changeOwnerRecursively(instanceOwner, group, Paths.get(acsDirectory));

        final Path fcmUtilPath = Paths.get(acsDirectory, fcmUtilBinaryName);
        final Path acsgenPath = Paths.get(acsDirectory, acsgenBinaryName);

        actOnHost.changeOwner(rootUserName, fcmUtilPath);
        actOnHost.changeOwner(rootUserName, acsgenPath);
        actOnHost.setSUIDBit(fcmUtilPath);
        actOnHost.setSUIDBit(acsgenPath);

        logger.exit();
    }

    /**
     * Deploys on this object's own host by passing null as the remote host.
     */
    public void deployFilesToInstance(RestAPIInstanceHandlingInterface.SPSFlavor flavor, final Path instancePath, final Path sourcePath)
    throws IOException, FileFromListNotFoundException{
        deployFilesToInstance(flavor, instancePath, null, sourcePath);
    }

    public void deleteInstance(Path instancePath, final Path profilePath) throws BadPathException, IOException, DaemonHandlingException {

        logger.entry();

        // Daemons are stopped before their binaries are removed, and the offload daemon is always
        // included in the stop.
        stopDaemons(instancePath);

        final List<String> filesList =  getCopyList();
        final Path instanceACSDir = instancePath.resolve(acsDirectoryName);

        // Deletes only the files named in the copy list, so other content in acs is left in place.
        // The first failed delete propagates and leaves the remaining files and the profile in
        // place.
        for(String fileName : filesList){
            final Path deletePath = instanceACSDir.resolve(fileName);
            host.delete(deletePath);
        }

        host.delete(profilePath);
        
        logger.exit();
    }

    /**
     * Builds the daemon set from the owner of instancePath. For owner "u1" it holds "u1-acsgend"
     * running acs/acsgen -D and "u1-acsd" running acs/acsd. When includeOffloadDaemon is true it
     * also holds "u1-fcmclid" running acs/fcmcli -D. The owner is read even when a preset
     * daemonList is returned.
     */
    public List<Daemon> getDaemonList(Path instancePath,boolean includeOffloadDaemon) throws IOException {

    	logger.entry();
    	logger.trace("instancePath = " + instancePath);
    	logger.trace("includeOffloadDaemon = " + includeOffloadDaemon);
    	
    	String daemonName;
    	String userName = host.getOwner(instancePath);
    	
        // The newly built Vector is returned without being stored in daemonList, so each call
        // builds its list again.
        if (daemonList==null){
        	Vector<Daemon> daemonListToReturn = new Vector<Daemon>();
        	
        	daemonName = userName+"-"+getAcsgenbinaryname()+"d";
        	logger.trace("adding daemon "  + daemonName);
        	Daemon backgroundMonitor = new Daemon(daemonName, instancePath+"/"+getAcsdirectoryname()+"/"+getAcsgenbinaryname(), "-D");
            daemonListToReturn.add(backgroundMonitor);
        	
        	daemonName = userName+"-"+getAcsdbinaryname();
        	logger.trace("adding daemon "  + daemonName);
            Daemon acsd = new Daemon(daemonName, instancePath+"/"+getAcsdirectoryname()+"/"+getAcsdbinaryname());
            daemonListToReturn.add(acsd);
            
            if (includeOffloadDaemon)
            {
	        	daemonName = userName+"-"+getFcmclibinaryname()+"d";
	        	logger.trace("adding daemon "  + daemonName);
                Daemon offloadDaemon = new Daemon(daemonName, instancePath+"/"+getAcsdirectoryname()+"/"+getFcmclibinaryname(), "-D");
                daemonListToReturn.add(offloadDaemon);
            }
            logger.exit();
            return daemonListToReturn;
        }
        logger.exit();
        return daemonList;
    }

    /**
     * Backup systems run one mount daemon, "<owner>-acsgenmntd", running acsgen with "-D -M". A
     * non-empty device class is appended in single quotes, so "DISK" gives "-D -M -s 'DISK'". A
     * null or empty device class adds nothing.
     */
    public List<Daemon> getDaemonListBackupSystem(Path instancePath, String deviceClassString) throws IOException{

    	logger.entry();
    	String userName = host.getOwner(instancePath);
        daemonListBS = new Vector<Daemon>();
        String daemonName = userName+"-"+getAcsgenbinaryname()+"mntd";
        String daemonParams = "-D -M";
        if (deviceClassString != null && !deviceClassString.isEmpty()) {
        	daemonParams = daemonParams + " -s " + shellQuote(deviceClassString);
        }
        Daemon backgroundMonitor = new Daemon(daemonName, instancePath+"/"+getAcsdirectoryname()+"/"+getAcsgenbinaryname(), daemonParams);
        daemonListBS.add(backgroundMonitor);

        logger.exit();
        return daemonListBS;
    }

    /**
     * Installs only when the host reports GSKit as not installed or too old. Any other state
     * leaves the current installation untouched.
     */
    public void installOrUpgradeGSKit(Path pathToGSKit) throws CommandFailedException {
    	logger.entry();
    	
    	Host.GSKitInstalled  currentGSKit = host.checkGSKitInstallation();
    	if (currentGSKit == Host.GSKitInstalled.NOT_INSTALLED || currentGSKit == Host.GSKitInstalled.INSTALLED_VERSION_TOO_LOW) {
    		host.installGSKit(pathToGSKit);
    	}
    	logger.exit();
    }

    public void uninstallGSKit() throws CommandFailedException {
        host.uninstallGSKit();
    }
    
	public void setupGsKit(Path instancePath) throws CommandFailedException, WrongGSKitVersionException, BadPathException,
                                                     GSKitCommandFailedException, IOException {
        host.setupGsKit(instancePath);
    }

    public void setupGsKitBS(Path instancePath, String remoteHostname, String userName, String password, Path certPath)
    	throws CommandFailedException, WrongGSKitVersionException, BadPathException,
           GSKitCommandFailedException, IOException {

    	host.setupGsKitBS(instancePath, remoteHostname, userName, password, certPath);
    }

    public void getFlavor(RestAPIInstanceHandlingInterface.SPSFlavor flavor, String user){

    }

    /**
     * Maps each known flavor to a new subclass instance, built with the no-argument constructor so
     * the copy list is already filled. Any other value, null included, is logged as an error and
     * falls back to OraFlavor.
     */
    public static InstanceType getInstanceType(RestAPIInstanceHandlingInterface.SPSFlavor flavor){
    	
    	logger.entry();
    	logger.trace("flavor:" + flavor);
    	
        if( flavor == RestAPIInstanceHandlingInterface.SPSFlavor.CAAFLAVOR ){
        	logger.trace( RestAPIInstanceHandlingInterface.SPSFlavor.CAAFLAVOR );
        	logger.exit();
            return new CAAFlavor();
        } 
        if( flavor == RestAPIInstanceHandlingInterface.SPSFlavor.DB2FLAVOR ){
        	logger.trace( RestAPIInstanceHandlingInterface.SPSFlavor.DB2FLAVOR );
        	logger.exit();
            return new DB2Flavor();
        } 
        if( flavor == RestAPIInstanceHandlingInterface.SPSFlavor.ORAFLAVOR ){
        	logger.trace( RestAPIInstanceHandlingInterface.SPSFlavor.ORAFLAVOR );
        	logger.exit();
            return new OraFlavor();        	
        }
        if( flavor == RestAPIInstanceHandlingInterface.SPSFlavor.ORASAPFLAVOR ){
        	logger.trace( RestAPIInstanceHandlingInterface.SPSFlavor.ORASAPFLAVOR );
        	logger.exit();
            return new OraSAPFlavor();        	
        }
    	logger.error( "No flavor found:" + flavor );
    	logger.exit();
        return new OraFlavor();
    }
    
    public abstract List<SPSInstance> getInstanceList() throws ConfigurationAPIException;

    public abstract List<String> getCopyList();

    public abstract void populateCopyList();
    
    public abstract void populateCopyListRemote();

    /**
     * Loaded once and then cached. The relative path is resolved against the process working
     * directory, and a missing or unreadable file becomes an IllegalStateException. On AIX every
     * "/opt/" in the value becomes "/usr/", so "/opt/x/acs" turns into "/usr/x/acs".
     */
    public String getGlobalInstallationPath(){
    	if( globalInstallationPath == null ){
            Properties props = new Properties();
            try {
                final FileInputStream in = new FileInputStream("config/version_information.properties");
                props.load(in);
                in.close();
            } catch (FileNotFoundException e) {
                throw new IllegalStateException("Could not find config/version_information.properties", e);
            } catch (IOException e) {
                throw new IllegalStateException("Could not read config/version_information.properties", e);
            }
            
            globalInstallationPath = props.getProperty(GLOBAL_INSTALL_PATH);

        	if( com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System.isAIX() ){
        		globalInstallationPath = globalInstallationPath.replaceAll("/opt/", "/usr/");
        	}
    	}
        
        return globalInstallationPath;
    }

    /**
     * Bypasses the file lookup. Setting null makes the next getter call read the properties file
     * again.
     */
    public void setGlobalInstallationPath(String globalInstallationPath){
        this.globalInstallationPath =  globalInstallationPath;
    }

    public static String getAcsdirectoryname()
    {
        return acsDirectoryName;
    }
    
    public static String getPegasusdirectoryname()
    {
        return pegasusDirectoryName;
    }

    public static String getFcmclibinaryname()
    {
        return fcmCliBinaryName;
    }

    public static String getFcmutilbinaryname()
    {
        return fcmUtilBinaryName;
    }

    public static String getAcsgenbinaryname()
    {
        return acsgenBinaryName;
    }

    public static String getTsm4acsbinaryname()
    {
        return tsm4acsBinaryName;
    }

    public Host getHost(){
        return host;
    }

    public void setHost(Host host){
        this.host =  host;
    }

    public void setDaemonList(List<Daemon> daemonList) {
        this.daemonList = daemonList;
    }

    public static String getSqllibfoldername() {
        return sqllibFolderName;
    }

    public static String getAcsdbinaryname() {
        return acsdBinaryName;
    }

    public static String getProfileFileName() { return profileFileName; }

    /**
     * Daemons are installed before they are started. getDaemonList runs once for each step, so the
     * owner is read twice.
     */
    public void startDaemons(Path path, boolean startOffloadDaemon) throws DaemonHandlingException, IOException {
    	logger.entry();
    	logger.trace("startDaemons for path:" + path);
        DaemonHandling daemonHandling = DaemonHandling.createDaemonhandling(host);
        daemonHandling.setSpsBinDir(path.resolve(getAcsdirectoryname()).toAbsolutePath().toString());
        daemonHandling.installDaemons(getDaemonList(path,startOffloadDaemon));
        daemonHandling.startDaemons(getDaemonList(path,startOffloadDaemon));
        logger.exit();
    }

    public void stopDaemons(Path path) throws DaemonHandlingException, IOException {
        DaemonHandling daemonHandling = DaemonHandling.createDaemonhandling(host);
        daemonHandling.setSpsBinDir(path.resolve(getAcsdirectoryname()).toAbsolutePath().toString());
        // Always stops the full set including the offload daemon, so an offload daemon that is
        // running gets stopped even when its status is unknown to the caller.
        daemonHandling.stopDaemons(getDaemonList(path,true));
    }
    
    /**
     * Combines the state of each daemon into one value. If every daemon reports the same state,
     * that state is returned, so A, A, A gives A. Any mismatch gives UNDEF, so A, A, B gives
     * UNDEF. An empty list returns null.
     */
    public Daemon.DaemonState getStateOfDaemons(Path path,boolean includeOffloadDaemon) throws DaemonHandlingException, IOException 
    {
        DaemonHandling daemonHandling = DaemonHandling.createDaemonhandling(host);
        daemonHandling.setSpsBinDir(path.resolve(getAcsdirectoryname()).toAbsolutePath().toString());

        Daemon.DaemonState overallState = null;
        for (Daemon daemon: getDaemonList(path,includeOffloadDaemon)) 
        {
        	Daemon.DaemonState state = daemonHandling.getStateOfDaemon(daemon);
        	logger.trace(state);
        	if (overallState == null)
        	{
        		overallState = state;
        	}
        	else
        	{
        		if (state != overallState)
        		{
        			overallState = Daemon.DaemonState.UNDEF;
        		}
        	}
        }
        logger.trace(overallState);
        return overallState;
    }

    /**
     * Reports which of the three handler kinds the host uses, and returns null when the handler is
     * of some other class.
     */
    public Daemon.DaemonType getTypeOfDaemons() throws DaemonHandlingException 
    {
        DaemonHandling daemonHandling = DaemonHandling.createDaemonhandling(host);
        Daemon.DaemonType type = null;
        if( daemonHandling instanceof DaemonHandlingInittab) 
        {
           type = Daemon.DaemonType.INITTAB;
        }
        else if( daemonHandling instanceof DaemonHandlingUpstart) 
        {
           type = Daemon.DaemonType.UPSTART;
        }
        else if( daemonHandling instanceof DaemonHandlingSystemd) 
        {
           type = Daemon.DaemonType.SYSTEMD;
        }
        logger.trace(type);
        return type;
    }

    /**
     * Installs and then starts the single backup-system mount daemon, building its list once for
     * each step.
     */
    public void startDaemonsBS(Path path, String deviceClassString) throws DaemonHandlingException, IOException {
        DaemonHandling daemonHandling = DaemonHandling.createDaemonhandling(host);
        daemonHandling.setSpsBinDir(path.resolve(getAcsdirectoryname()).toAbsolutePath().toString());
        daemonHandling.installDaemons(getDaemonListBackupSystem(path, deviceClassString));
        daemonHandling.startDaemons(getDaemonListBackupSystem(path, deviceClassString));
    }

    public void stopDaemonsBS(Path path) throws DaemonHandlingException, IOException {
        DaemonHandling daemonHandling = DaemonHandling.createDaemonhandling(host);
        daemonHandling.setSpsBinDir(path.resolve(getAcsdirectoryname()).toAbsolutePath().toString());
        // The list for stopping is built with a null device class, so its parameters carry no -s
        // option.
        daemonHandling.stopDaemons(getDaemonListBackupSystem(path, null));
    }

    /**
     * Builds profile_remote next to the local profile by copying the GLOBAL section. That covers
     * the section-start line, the lines after it, and the first later line containing "<<<". Every
     * "ACS_DIR ..." in that range is rewritten to the remote acs path, so "ACS_DIR /a/acs" becomes
     * "ACS_DIR /r/acs". A profile without a GLOBAL section yields an empty file.
     */
    public void createAndCopyRemoteSystemProfile(Path sourcePath, Host rHost, Path targetPath) throws ProfileNotFoundException, IOException {
    	logger.entry();
    	
    	Path acsTargetPath = targetPath.resolve(acsDirectoryName);
    	Path profilePath = sourcePath.resolve(acsDirectoryName).resolve(profileFileName);
    	Path profilePathRemoteTarget = acsTargetPath.resolve(profileFileName);
    	// The existence check uses the local filesystem, because the profile is read from
    	// sourcePath on the machine running this code.
    	if (!Files.exists(profilePath))
    	{
    		throw new ProfileNotFoundException("Could not find a profile at path " + sourcePath.resolve(getAcsdirectoryname()).resolve(getProfileFileName()) );
    	}
    	Path remoteProfilePath = sourcePath.resolve(acsDirectoryName).resolve(remoteProfileFileName);
    	FileInputStream fInStream = new FileInputStream(profilePath.toFile());
    	BufferedReader buffReader = new BufferedReader(new InputStreamReader(fInStream));
    	List<String> remoteProfileLines = new ArrayList<String>(); 
    	boolean globalSection = false;
    	String line;
    	while ((line = buffReader.readLine()) != null) 
    	{
    		// This branch runs before the section-start check, so the start line itself is added
    		// only once, by the next branch. The end line is added here before the loop breaks.
    		if (globalSection)
    		{
    			// quoteReplacement keeps a "$" or "\" in the target path from being read as a
    			// group reference or escape. The pattern swallows everything from ACS_DIR to the
    			// end of the line.
    			line = line.replaceAll("ACS_DIR .*", Matcher.quoteReplacement("ACS_DIR "+acsTargetPath.toAbsolutePath()));
    			remoteProfileLines.add(line);
    		}
    		if (line.indexOf(ProfileValues.getSectionStart(ProfileValues.SECTION.GLOBAL)) != -1)
    		{
    			remoteProfileLines.add(line);
    			globalSection = true;
    		}
    		if ((globalSection == true) && (line.indexOf("<<<") != -1))
    		{
    			break;
    		}
    	}
    	buffReader.close();
    	Files.write(remoteProfilePath, remoteProfileLines);
    	
    	// The copy is installed as "profile" in the remote acs directory and takes the owner and
    	// group of that directory.
    	rHost.copy(remoteProfilePath, profilePathRemoteTarget);
        final String instanceOwner = rHost.getOwner(acsTargetPath);
        final String group = rHost.getGroup(acsTargetPath);
        rHost.changeOwnerRecursively(instanceOwner, group, profilePathRemoteTarget);
        // Warning, all users from group can read the profile.
        try {
        	// A chmod failure is only traced, so the profile keeps whatever mode the copy gave it.
        	rHost.callCommand("chmod 640 " + shellQuote(profilePathRemoteTarget.toAbsolutePath().toString()));
        } catch(CommandFailedException e) {
        	logger.trace("Setting permissions 640 on file " + profilePathRemoteTarget.toAbsolutePath() + " failed.");
        }
    	logger.exit();
    }
    
    public static String getRemoteprofilefilename() { return remoteProfileFileName; }

    /**
     * Stops the mount daemon and removes the system entry from the repository. It then deletes the
     * copied files and the profile. `host` must be a RemoteHost, because its hostname identifies
     * the repository entry.
     */
    public void deleteInstanceBS(Path instancePath, final Path profilePath, String type, String userID, Path remoteRepository) 
    	throws IOException, BadPathException, DaemonHandlingException, ClassNotFoundException, SystemNotFoundException {

        logger.entry();

        stopDaemonsBS(instancePath);

        final List<String> filesList =  getCopyList();
        final Path instanceACSDir = instancePath.resolve(acsDirectoryName);

        logger.trace("Load RemoteSystemHandler from path " + remoteRepository);
        RemoteSystemHandler rem = new RemoteSystemHandler(remoteRepository);
        RemoteSystem system;
        // Only the exact string "backupSystem" selects BackupSystem, and any other value is
        // treated as a clone system. type must not be null.
        if(type.equals("backupSystem"))
        {
            system = new BackupSystem();
        }
        else
        {
            system = new CloneSystem();
        }
        system.setHostName(((RemoteHost)host).getHostname());
        system.setUserID(userID);
        
        logger.trace("deleting: " + system.getHostName() + " " + system.getUserID() + " " + system.getType() + " "+ system.getIdentifier());
        rem.deleteSystem(system);

        // Unlike deleteInstance, a failed file delete is only traced so cleanup continues. The
        // profile delete afterwards still propagates its failure.
        for(String fileName : filesList){
            final Path deletePath = instanceACSDir.resolve(fileName);
            try
            {
            	host.delete(deletePath);
            }
            catch(IOException e)
            {
            	logger.trace("Could not delete file " + deletePath + ": " + e.getMessage());
            }
        }

        logger.trace("deleting profilePath: " + profilePath);
        host.delete(profilePath);

        logger.exit();
    }
    
    public abstract void migrateInstance(SPSInstance sourceInstance, SPSInstance targetInstance, Path profilePath) throws ConfigurationAPIException;

    /**
     * Always runs on the local machine, whatever `host` is. sed appends "INSTANCE_IS_MIGRATED_TO
     * <target>" after each line matching ">>>...GLOBAL" of the user's acs/profile and writes the
     * result to profile.mig. A dry migration leaves that file beside the original. Otherwise it
     * replaces the original profile.
     */
    protected void setMigrationFlag(SPSInstance spsInst, String targetProfileFullName, boolean dryMigration) throws ConfigurationAPIException
    {
    	logger.entry();
        try 
        {
            Host currentHost = new LocalHost();
            String singleProfileFullName = spsInst.getUserhome() + File.separator + InstanceType.getAcsdirectoryname() + File.separator + InstanceType.getProfileFileName();
            String disabledProfileFullName = singleProfileFullName + MIGRATION_FILE_EXT;

            // Generate the temporary profile: profileName + ".mig"
            logger.trace("Generating temporary profile " + disabledProfileFullName + " containing the " + MIGRATION_PARAM_NAME + " parameter in the GLOBAL section");
            // - Add param
            String appendedText = targetProfileFullName.replace("\\", "\\\\").replace("\n", "\\\n");
            // In sed's a\ text a backslash escapes the next character. Doubling backslashes and
            // escaping newlines therefore keeps the target name literal and multi-line, so
            // "/h/acs/profile" is appended unchanged.
            String sedScript = "/>>>.*GLOBAL/a\\\n" + MIGRATION_PARAM_NAME + " " + appendedText;
            // Script and both file names are single-quoted for the shell. The redirection is what
            // creates the .mig file.
            String sedCommand = "sed -e " + shellQuote(sedScript) + " " + shellQuote(singleProfileFullName) + " >" + shellQuote(disabledProfileFullName);

            currentHost.callCommand(sedCommand);

			// Replace the original profile with the temporary profile + ".mig"
	        if (!dryMigration)
	        {
	        	logger.trace("Moving " + disabledProfileFullName + " to " + singleProfileFullName);
	            currentHost.moveFile(Paths.get(disabledProfileFullName), Paths.get(singleProfileFullName));
	        }
        }
        catch (CommandFailedException cfe) 
        {
        	logger.exit();
            // Both failure kinds are rethrown as ConfigurationAPIException with the cause's
            // message, after the logger exit call.
            throw new ConfigurationAPIException("CommandFailedException: failed or interrupted I/O operations: " + cfe.getMessage());
        } 
        catch (IOException ioe) 
        {
        	logger.exit();
            throw new ConfigurationAPIException("IOException: failed or interrupted I/O operations: " + ioe.getMessage());
        }
        logger.exit();
    }
    
    
    /**
     * filename filter used to list the files from a directory that starts with the prefix String passed in the constructor
     */
	public class AcsRepoFilesFilter implements FilenameFilter {
		private String mPrefix;
		AcsRepoFilesFilter(String prefix)
		{
			mPrefix = prefix;
		}
        /**
         * Accepts only regular files whose name starts with the prefix, checked by rebuilding the
         * full path from dir and filename. An empty prefix accepts every regular file.
         */
        public boolean accept(File dir, String filename)
        {
            File item = new File(dir.toString() + File.separator + filename);
            logger.trace("File to check: " + item.toString());
            if (item.isFile() && filename.startsWith(mPrefix))
            {
                    return true;
            }
            return false;
        }
	}
	
    /**
     * folder filter used to list the repository folders that starts with the prefix String passed in the constructor
     */
    public class AcsRepoDirsFilter implements FileFilter {
    	private String mPrefix;
    	AcsRepoDirsFilter(String prefix)
    	{
    		mPrefix = prefix;
    	}
        /**
         * Accepts only directories whose last name element starts with the prefix, so plain files
         * with a matching name are rejected.
         */
        public boolean accept(File pathname)
        {
            if (pathname.isDirectory() && pathname.getName().startsWith(mPrefix))
            {
                return true;
            }
            return false;
        }
    }   
    
    /**
     * Takes the first line containing ACS_REPOSITORY anywhere in it, and uses its last
     * whitespace-separated token as the path. For example "ACS_REPOSITORY /d/repo" gives /d/repo.
     * Lines after the match are not read.
     */
    protected Path readACSRepositoryFromProfile(File profile) throws FileNotFoundException
    {
    	logger.entry();
    	Scanner scan = new Scanner(profile);
    	String line;
    	String[] elements;
    	String targetRepo = null;
    	while (scan.hasNext()) 
    	{
    		line = scan.nextLine();
    		if (line.contains("ACS_REPOSITORY"))
    		{
    			line = line.trim();
    			elements = line.split("\\s+");
    			targetRepo = elements[elements.length-1];
    			break;
    		}
    	}
    	scan.close();
    	logger.exit();
    	return Paths.get(targetRepo);
    }
    
	/**
	 * The home directory comes from shell tilde expansion. Names made only of letters, digits,
	 * dot, underscore and hyphen are passed bare, because quoting would stop the shell from
	 * expanding ~name. Other names are quoted. Newlines are stripped from the output, so "echo
	 * ~u1" yields its home path on one line.
	 */
	public static String getUserHome(Host currentHost, String username) throws CommandFailedException {
		String userHome;
		String userArg = username.matches("[A-Za-z0-9._-]*") ? username : shellQuote(username);
		userHome = currentHost.callCommand("echo ~"+userArg).replace("\n", "");
		return userHome;
	}

	/**
	 * Wraps the value in single quotes and turns each embedded quote into '\'' (close, escaped
	 * quote, reopen). For example a'b becomes 'a'\''b', which the shell reads back as one literal
	 * argument.
	 */
	private static String shellQuote(String value) {
		return "'" + value.replace("'", "'\\''") + "'";
	}

}

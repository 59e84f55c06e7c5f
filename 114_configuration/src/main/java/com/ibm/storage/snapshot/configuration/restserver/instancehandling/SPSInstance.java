/*
 * Holds what is known about one instance for migration: its flavor, original files and
 * directories, section-name renames, user, home directory, Oracle SID and profile path.
 * createMigrationData turns this state into an InstanceMigrationContainer. The static
 * getMigrationTargetInstance builds a container for the directory that MainMigration's code is
 * loaded from, using the owner of that directory as the user.
 */
package com.ibm.storage.snapshot.configuration.restserver.instancehandling;

import com.ibm.storage.snapshot.configuration.gui2.migration.MainMigration;
import com.ibm.storage.snapshot.configuration.restserver.api.InstanceMigrationContainer;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.host.Host;
import com.ibm.storage.snapshot.configuration.restserver.host.LocalHost;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SPSInstance
{
	private static final ExtLogger logger = ExtLogger.create(SPSInstance.class);
	
	private InstanceType mSPSFlavor;

	/**
	 * The default lists are mutable. The full constructor stores the caller's lists instead, so
	 * addOriFile and addOriDir then write into those lists.
	 */
	private List<File> mOriFiles = new LinkedList<File>();
	private List<Path> mOriDirs = new LinkedList<Path>();
	/**
	 * Maps an old section name to its new one. Adding the same old name twice keeps only the last
	 * new name.
	 */
	private Map<String, String> mSectionNamesMap = new HashMap<>();
	private String mUsername;
	private String mUserhome;
	private String mOracleSID;
	private Path mProfilePath;

	public SPSInstance(InstanceType spsFlavor)
	{
		mSPSFlavor = spsFlavor;
	}

	public SPSInstance(InstanceType mSPSFlavor, List<File> mOriFiles, List<Path> mOriDirs,
			Map<String, String> mSectionNamesMap, String mUsername, String mUserhome, String mOracleSID,
			Path mProfilePath)
	{
		super();
		this.mSPSFlavor = mSPSFlavor;
		this.mOriFiles = mOriFiles;
		this.mOriDirs = mOriDirs;
		this.mSectionNamesMap = mSectionNamesMap;
		this.mUsername = mUsername;
		this.mUserhome = mUserhome;
		this.mOracleSID = mOracleSID;
		this.mProfilePath = mProfilePath;
	}


	public InstanceType getInstanceType()
	{
		return mSPSFlavor;
	}

	public String getUsername()
	{
		return mUsername;
	}
	public void setUsername(String username)
	{
		mUsername = username;
	}
	
	public String getUserhome()
	{
		return mUserhome;
	}
	public void setUserhome(String userhome)
	{
		mUserhome = userhome;
	}

	public String getOracleSID()
	{
		return mOracleSID;
	}
	public void setOracleSID(String oraclesid)
	{
		mOracleSID = oraclesid;
	}

	public List<File> getOriFiles()
	{
		return mOriFiles;
	}
	public void addOriFile(File oriFile)
	{
		mOriFiles.add(oriFile);
	}

	public List<Path> getOriDirs()
	{
		return mOriDirs;
	}
	public void addOriDir(Path oriDir)
	{
		mOriDirs.add(oriDir);
	}
	
	public Map<String, String> getSectionNamesMap()
	{
		return mSectionNamesMap;
	}

	public void addSectionName(String oldName, String newName)
	{
		mSectionNamesMap.put(oldName, newName);
	}


	public Path getProfilePath()
	{
		return mProfilePath;
	}

	public void setProfilePath(Path path)
	{
		mProfilePath = path;
	}

	@Override
	public String toString()
	{
		return "SPSInstance [mSPSFlavor=" + mSPSFlavor + ", mOriFiles=" + mOriFiles + ", mOriDirs=" + mOriDirs
				+ ", mDevClassMap=" + mSectionNamesMap + ", mUsername=" + mUsername + ", mUserhome=" + mUserhome + ", mOracleSID=" + mOracleSID
				+ ", mProfilePath=" + mProfilePath + "]";
	}
	
	
	public InstanceMigrationContainer createMigrationData()
	{
		// The container gets the directory that holds the profile, not the profile itself.
		// Example: /db/inst1/acs/profile gives "/db/inst1/acs". The profile path must be set and
		// have a parent, or a NullPointerException follows.
		return new InstanceMigrationContainer(mUsername, mOracleSID, mProfilePath.getParent().toString(), mSPSFlavor.toString());
	}

	public static InstanceMigrationContainer getMigrationTargetInstance() throws URISyntaxException, IOException, CommandFailedException 
	{
		logger.entry();
		
		// This resolves to the jar file or class directory that MainMigration was loaded from.
		Path targetPath = Paths.get(MainMigration.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		
		logger.trace(targetPath.toString());

		// When the code source is a jar file, its containing directory is used instead.
		if (!Files.isDirectory(targetPath))
		{
			targetPath = targetPath.getParent();
		}
		logger.trace(targetPath.toString());

		Host currentHost = new LocalHost();
		// The owner of that directory is taken as the instance user.
		String user = Files.getOwner(targetPath).toString();
		String sid  = "";

		// Any failure while looking up the SID is swallowed, leaving sid as "".
		try { sid  = OraFlavor.getOracleSID(currentHost, user); } catch (Exception e) {}
		String profilePath = targetPath.toAbsolutePath().toString();

		// The flavor is always ORAFLAVOR, whatever lies in the target directory.
		InstanceMigrationContainer instance = new InstanceMigrationContainer(user, sid, profilePath, RestAPIInstanceHandlingInterface.SPSFlavor.ORAFLAVOR.toString());
		
		logger.trace(instance.toString());
		
		logger.exit();
		
		return instance;		

	}
	
	
	
}

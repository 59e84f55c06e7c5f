/*
 * Sets up an instance of this flavor on disk and supplies the names of the files that belong to
 * it. Deployment runs the inherited deployment first and then creates links. On the local host it
 * links entries of the instance's acs directory into the run directory under /usr/sap/<SID>. For a
 * remote host it creates only the backint_file entry in acs. The copy list is built by
 * populateCopyList, and deleteInstance and populateCopyListRemote extend it, so populateCopyList
 * has to run before any of them.
 */
package com.ibm.storage.snapshot.configuration.restserver.instancehandling;

import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.BadPathException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.ConfigurationAPIException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.DaemonHandlingException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.FileFromListNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.host.Host;
import com.ibm.storage.snapshot.configuration.restserver.host.RemoteHost;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class OraSAPFlavor extends InstanceType
{
	private static final ExtLogger logger = ExtLogger.create(OraSAPFlavor.class);

	/**
	 * Filled in lazily from the instance directory name by a local deployment unless setSID has
	 * set it first; once set it is kept for later calls.
	 */
	private String SID = null;

	private static final String backintVolumeName    = "backint_volume";
	private static final String backintName    = "backint";
	private static final String tsmacsLicName  = "tsmacs.lic";
	private static final String storageAdaptersName = "storageadapters";
	private static final String acsutilName    = "acsutil";
	private static final String EN_USName      = "EN_US";
	private static final String DE_DEName      = "DE_DE";
	private static final String ES_ESName      = "ES_ES";
	private static final String FR_FRName      = "FR_FR";
	private static final String IT_ITName      = "IT_IT";
	private static final String KO_KRName      = "KO_KR";
	private static final String PT_BRName      = "PT_BR";
	private static final String JA_JPName      = "JA_JP";
	private static final String ZH_CNName      = "ZH_CN";
	private static final String ZH_TWName      = "ZH_TW";
	private static final String fmcimaName     = "fmcima";
	private static final String jreName        = "jre";
	private static final String xivAdapterName = "XivAdapter.jar";
	
	protected static final String backintFileLink    = "backint_file";

	@Override
	public void deployFilesToInstance(RestAPIInstanceHandlingInterface.SPSFlavor spsFlavor, Path instancePath, Path sourcePath) throws IOException, FileFromListNotFoundException
	{
		// Passing a null remote host makes the four-argument overload take the local branch.
		deployFilesToInstance(spsFlavor, instancePath, null, sourcePath);
	}	

	@Override
	public void deployFilesToInstance(RestAPIInstanceHandlingInterface.SPSFlavor spsFlavor, Path instancePath, RemoteHost rHost, Path sourcePath) throws IOException, FileFromListNotFoundException
	{
		logger.entry();

		// The inherited deployment runs first, so the acs entries linked below are already in
		// place when the links are made.
		super.deployFilesToInstance(spsFlavor, instancePath, rHost, sourcePath);
		
		boolean isRemote = false;
		Host actOnHost;
		// A non-null remote host selects the remote branch; otherwise the inherited host field is
		// used.
		if (rHost != null)
		{
			actOnHost = rHost;
			isRemote = true;
		}
		else
		{
			actOnHost = host;
		}
		
		// Example: instance path /db/inst1 gives the absolute acs directory /db/inst1/acs.
		String acsDirectory =  Paths.get(instancePath.toAbsolutePath().toString(), "acs").toAbsolutePath().toString();

		// This pairs tsm4acs with fcmcli inside acs, on both local and remote hosts.
		actOnHost.createlink(Paths.get(acsDirectory,  "tsm4acs"),
							Paths.get(acsDirectory,  "fcmcli"));
		
		if (!isRemote)
		{
			// Set SID if it is not set
			if (SID == null)
			{
				// Example: instance path /db/inst1 with no SID set yields SID "inst1".
				SID = instancePath.getFileName().toString();
			}
		
			// Paths.get joins the parts and collapses the doubled separators, so SID "inst1" gives
			// /usr/sap/inst1/SYS/exe/run.
			Path runDirectory = Paths.get("/usr/sap/",SID,"/SYS/exe/run");
			
				// backint_volume is (re)linked when nothing exists there or when the existing
				// entry is a link. A plain file already at that path is left untouched. It is
				// paired with acs/backint, the same source as the backint entry.
				if (!actOnHost.isExistingPath(runDirectory.resolve("backint_volume")) || actOnHost.isExistingLink(runDirectory.resolve("backint_volume")))
				{
					actOnHost.createlink(Paths.get(acsDirectory,  backintName),
								runDirectory.resolve(backintVolumeName));
				}
				// backint is only linked when the path is absent, so any existing file or link
				// there is kept.
				if (!actOnHost.isExistingPath(runDirectory.resolve("backint")))
				{
					actOnHost.createlink(Paths.get(acsDirectory,  backintName),
								runDirectory.resolve(backintName));
				}
				// An existing XivAdapter.jar link is deleted before it is linked again further
				// down. A BadPathException from delete is rethrown as IOException and stops all
				// remaining links.
				if (actOnHost.isExistingLink((runDirectory.resolve(xivAdapterName))))
				{
					try {
						actOnHost.delete(runDirectory.resolve(xivAdapterName));
					} catch (BadPathException e) {
						e.printStackTrace();
						throw new IOException(e.getMessage());
					}
				}
				// From here on every entry is linked unconditionally on each call, each pairing
				// acs/<name> with run/<name>.
				actOnHost.createlink( Paths.get(acsDirectory,  tsmacsLicName),
							runDirectory.resolve(tsmacsLicName));
				actOnHost.createlink( Paths.get(acsDirectory,  "acsgen"),
							runDirectory.resolve("acsgen"));
				actOnHost.createlink( Paths.get(acsDirectory,  storageAdaptersName),
							runDirectory.resolve(storageAdaptersName));
				actOnHost.createlink( Paths.get(acsDirectory,  acsutilName),
							runDirectory.resolve(acsutilName));
				actOnHost.createlink( Paths.get(acsDirectory,  EN_USName),
							runDirectory.resolve(EN_USName));
				actOnHost.createlink( Paths.get(acsDirectory,  DE_DEName),
							runDirectory.resolve(DE_DEName));
				actOnHost.createlink( Paths.get(acsDirectory,  ES_ESName),
							runDirectory.resolve(ES_ESName));
				actOnHost.createlink( Paths.get(acsDirectory,  FR_FRName),
							runDirectory.resolve(FR_FRName));
				actOnHost.createlink( Paths.get(acsDirectory,  IT_ITName),
							runDirectory.resolve(IT_ITName));
				actOnHost.createlink( Paths.get(acsDirectory,  KO_KRName),
							runDirectory.resolve(KO_KRName));
				actOnHost.createlink( Paths.get(acsDirectory,  PT_BRName),
							runDirectory.resolve(PT_BRName));
				actOnHost.createlink( Paths.get(acsDirectory,  JA_JPName),
							runDirectory.resolve(JA_JPName));
				actOnHost.createlink( Paths.get(acsDirectory,  ZH_CNName),
							runDirectory.resolve(ZH_CNName));
				actOnHost.createlink( Paths.get(acsDirectory,  ZH_TWName),
							runDirectory.resolve(ZH_TWName));
				actOnHost.createlink( Paths.get(acsDirectory,  fmcimaName),
							runDirectory.resolve(fmcimaName));
				actOnHost.createlink( Paths.get(acsDirectory,  "pegasus"),
							runDirectory.resolve("pegasus"));
				actOnHost.createlink( Paths.get(acsDirectory,  jreName),
							runDirectory.resolve(jreName));
				actOnHost.createlink( Paths.get(acsDirectory,  xivAdapterName),
							runDirectory.resolve(xivAdapterName));

				// Four keyring files share this base name and differ only in the .kdb, .rdb, .crl
				// and .sth extensions.
				String baseName = host.getSystem().getGSKitKeyringKDBBaseFilename();
				// Replace KDB/RDB/CRL/STH files
				actOnHost.createlink( Paths.get(acsDirectory,  baseName + ".kdb"),
							runDirectory.resolve(baseName + ".kdb"));      
				actOnHost.createlink( Paths.get(acsDirectory,  baseName + ".rdb"),
							runDirectory.resolve(baseName + ".rdb"));      
				actOnHost.createlink( Paths.get(acsDirectory,  baseName + ".crl"),
							runDirectory.resolve(baseName + ".crl"));      
				actOnHost.createlink( Paths.get(acsDirectory,  baseName + ".sth"),
							runDirectory.resolve(baseName + ".sth"));      			
		}
		else
		{
			if (!actOnHost.isExistingLink(Paths.get(acsDirectory, backintFileLink)))
			{
			}

			// The Tivoli location is concatenated as a plain string, so it has to end with a
			// separator. Otherwise "tsm" merges into its last path element.
			actOnHost.createlink(Paths.get(actOnHost.getSystem().getTivoliLocation() + "tsm/tdp_r3/ora64/" + backintName),
								Paths.get(acsDirectory,  backintFileLink));   
		}
		
		logger.exit();
	}

	@Override
	public List<SPSInstance> getInstanceList() throws ConfigurationAPIException {
		String sMethod = "getInstanceList()";
		throw new ConfigurationAPIException("Method " + getClass().getName() + "::" + sMethod + "is not implemented.");
	}

	

	/**
	 * Supplies the copyList.
	 * @return copyList
	 */
	@Override
	public List<String> getCopyList() {
		// Stays null until populateCopyList or populateCopyListRemote has run.
		return copyList;
	}

	public List<String> copyList;

	/**
	 * This method populates the copyList.
	 */
	@Override
	public void populateCopyList()
	{	
		// An anonymous ArrayList subclass is filled by an instance initializer; serialVersionUID
		// is declared because ArrayList is Serializable. Each call builds a new list, which drops
		// entries added earlier by deleteInstance or populateCopyListRemote.
		copyList = new ArrayList<String>() {
			private static final long serialVersionUID = 1L;
			{
				add("acsd");
				add("acsgen");
				add("annotations.txt");
				add(DE_DEName);
				add(EN_USName);
				add(ES_ESName);
				add(FR_FRName);
				add(IT_ITName);
				add(JA_JPName);
				add(KO_KRName);
				add(PT_BRName);
				add(ZH_CNName);
				add(ZH_TWName);
				add(fmcimaName);
				add("fmquery");
				add("fcmutil");
				add("SVCDeviceErrors.txt");
				add("DSDeviceErrors.txt");
				add("setup_orasap.sh");
				add("tsm4acs");
				add("wizard");
				add(storageAdaptersName);
				add(tsmacsLicName);
				add("setuputil");
				add(jreName);
				add("gskit_install");
				add("pegasus");				
				// xpyv is only listed when the operating system check reports Linux.
				if (com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System.isLinux())
				{
					add("xpyv");
				}
				add("EN_GB");
				add(backintName);
				// The library name is chosen per operating system by System.getLibwizardName.
				add(com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System.getLibwizardName());
				add(backintFileLink);
			}
		};
	}
	
	public String getSID()
	{
		return SID;
	}

	public void setSID(String sID)
	{
		SID = sID;
	}
	@Override
	public void deleteInstance(Path instancePath,Path profilePath) throws BadPathException, IOException, DaemonHandlingException
	{
		// fcmcli is added before the inherited delete uses the list. This throws
		// NullPointerException if the list was never populated, and repeated calls add duplicate
		// entries.
		copyList.add("fcmcli");
		super.deleteInstance(instancePath, profilePath);
	}
	@Override
	public void populateCopyListRemote()
	{
		// The remote list is the full local list plus "shared".
		populateCopyList();
		copyList.add("shared");
	}

	@Override
	public void migrateInstance(SPSInstance spsInst, SPSInstance centralSPSInst, Path targetDir) throws ConfigurationAPIException {
		throw new ConfigurationAPIException("Method " + this.getClass().getName() + "::" + "migrateInstace()" + " is not yet implemented.");
	}
	
}

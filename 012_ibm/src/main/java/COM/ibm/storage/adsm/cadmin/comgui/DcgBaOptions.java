package COM.ibm.storage.adsm.cadmin.comgui;

/**
 * Holder for backup options. All fields are public and unchecked; only the disaster-recovery path
 * and type have setters.
 */
public class DcgBaOptions {

public int  flags; 	// flag word

public boolean enableCompression; // t, if user requests compression
public boolean alwaysCompress;    // t, if compression is configured to be LOADABLE and alwaysCompress

public boolean memEfficientIncremental;

/**
 * The byte holds one of the listed choice constants; no range check is made here.
 */
public byte backupChoiceNum;   // current backup choice number; one of:
				// ARCHCHOICE, INCRCHOICE, FULLCHOICE, DIFFCHOICE

// backup dialog fields:

public int backupChoicesCount;    	// # of backup choices that user has
public int nasBackupChoicesCount;    	// # of nas backup choices that user has
public int wasBackupChoicesCount;       // # of wasBackup choices that user has
public int domBackupChoicesCount;       // # of domainBackup choices that user has

public BackupTypeChoices_t []backupChoices;

public boolean skipNTPermissions;  // if need to skip setting NT Security
public boolean skipNTSecurityCRC;  // if need to skip CRC security - GUI

public boolean backupImageTOC; //image TOC backup specified?

// Forced flags come from option file
// these flags may have a value from the option file OR from
// the command line parameters, command line take precedence i.e.
// command line parm forces = YES  - OPTION FILE is overridden
public boolean compressionForced; // compression forced
public boolean compressAlwaysForced; //  ""
public boolean skipNTPermsForced;  // skip nt permissions
public boolean skipNTSecForced;  // skip nt security
public boolean incrSpeedForced;  // incremental by date
public boolean tapePromptForced; // off/wait
public boolean backupRegForced;  // backup registry
public boolean domainForced; // backup Domain (NT)

public byte dRecover;  // disaster recovery mode

public String DRImageDestination; // disaster recovery destination path

public DcgBaOptions() {
}

public void setDRDestinationPath(String s) {
	// Stores a copy of s. A null argument throws NullPointerException here instead of storing
	// null.
	DRImageDestination = new String(s);
	return;
}

public void setDRType(byte b) {
	dRecover = b;
	return;
}
}

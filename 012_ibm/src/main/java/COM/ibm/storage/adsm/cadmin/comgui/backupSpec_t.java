package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrSTable_t;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
*** backupSpec_t
***
*** Specification of a Backup/Archive operation
***/

class backupSpec_t implements GlobalConst, dstypes {

public fileSpec_t fileSpec;
public byte       operationType;
public boolean    isFullyWildcarded;// Whether fileSpec.vols and
										// fileSpec.paths are fully wildcards
public boolean    isWildcarded;     // Whether fileSpec.paths is wildcarded
public boolean    isSubdirsIncluded;
public boolean    backupVolInfo;    // Whether volume information for the
							// filespace is backed up
public boolean    dirsOnly;
public boolean    filesOnly;
public boolean    solveSparseTree;
public String archDescription;
public boolean    deleteAfterArchive; // For Archive
public boolean    filesFound;
public boolean    isEntireFilespace;
public boolean    isRootDir;
public byte incrSpeed;
public int  objectType;

    // Correlation table information of the tree
    public corrSTable_t        serverCorrTable;
    public corrCEntry_t clientCorrEntry;

    public byte dRecover;

    public byte txnFilesOnly;

    public String DRImageDestination;

  /**
   * fs is stored as given, not copied. solveSparseTree starts true, incrSpeed 2 and objectType 1.
   * The correlation fields start null until the caller fills them from the tree and node.
   */
  public backupSpec_t(fileSpec_t fs, byte op) {
	fileSpec = fs;
	isFullyWildcarded = false;
	isWildcarded = false;
	dirsOnly = false;
	filesOnly = false;
	operationType = op;
	// archDescription and DRImageDestination start as empty strings rather than null.
	archDescription = new String();
	deleteAfterArchive = false;
	solveSparseTree = true;
	filesFound = false;
	isSubdirsIncluded = false;
	backupVolInfo = false;
	isEntireFilespace = false;
	isRootDir = false;
	incrSpeed = 2;
	objectType = 1;
	serverCorrTable = null; // fill tree's correlation table obj pt.
	clientCorrEntry = null;  // fill node's correlation table obj pt.
    dRecover = 0;
    txnFilesOnly = 0;
    DRImageDestination = new String();
  }

    // Fields that the later releases read and set.
    public boolean journaled;
    // end of added fields
}

/*
 * Holds the settings for one backup request on a file spec, including archive options such as a
 * description and delete-after-archive. The caller fills the option fields, and the method that
 * takes the spec reports back through filesFound. The constructor needs only the file spec and
 * operation type and gives every other field a default, so a caller changes just the options it
 * wants.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrSTable_t;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
 * backupSpec_t
 */


class backupSpec_t
implements GlobalConst, dstypes {

    // The following fields will be filled out by the caller
    public fileSpec_t   fileSpec;
    public boolean      isFullyWildcarded;
    public boolean      isWildcarded;
    public boolean      isSubdirsIncluded;
    public boolean      backupVolInfo;
    public boolean      dirsOnly;
    public boolean      filesOnly;
    public boolean      journaled;
    public boolean      solveSparseTree;
    public String       archDescription;




    public boolean   deleteAfterArchive;
    public boolean   isEntireFilespace;             // TRUE if archive operation covers an entire fs
    public boolean   isRootDir;
    public byte      incrSpeed;
    public int       objectType;
    public corrSTable_t serverCorrTable;
    public corrCEntry_t clientCorrEntry;
    public byte      dRecover;
    public byte      txnFilesOnly;
    public String    DRImageDestination;

    public byte      operationType;

    // The following field will be filled out by the called method
    public boolean   filesFound;

    /**
     * Apart from the two arguments, every field gets a fixed default: solveSparseTree is the only
     * flag that starts true. The two string fields start as new String objects rather than null.
     */
    public backupSpec_t(fileSpec_t t_fileSpec, byte opType) {
        this.fileSpec = t_fileSpec;
        this.isFullyWildcarded = false;
        this.isWildcarded = false;
        this.dirsOnly = false;
        this.filesOnly = false;
        this.journaled = false;
        this.operationType = opType;
        this.archDescription = new String();
        this.deleteAfterArchive = false;
        this.solveSparseTree = true;
        this.filesFound = false;
        this.isSubdirsIncluded = false;
        this.backupVolInfo = false;
        this.isEntireFilespace = false;
        this.isRootDir = false;
        this.incrSpeed = 2;
        this.objectType = 1;
        // The correlation table and entry stay null until a caller supplies them.
        this.serverCorrTable = null;
        this.clientCorrEntry = null;
        this.dRecover = 0;
        this.txnFilesOnly = 0;
        this.DRImageDestination = new String();
    }
} /* end of backupSpec_t */

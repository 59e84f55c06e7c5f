package COM.ibm.storage.adsm.cadmin.comgui;

/**
 * This is a plain holder of backup option values. The fields are public and filled by callers, and
 * nothing here checks them.
 */
public class DcgBaOptions {
    
    public int flags; /* (void) TSMD_ */
    public boolean enableCompression;
    public boolean alwaysCompress;
    public boolean memEfficientIncremental; 
    public byte backupChoiceNum;            /* choice if more than 1 choice */
    /**
     * Nothing here keeps the count fields in step with backupChoices.length. Whoever fills them
     * must keep them matched.
     */
    public int backupChoicesCount;          /* number of elements in TABLE */
    public int nasBackupChoicesCount;
    public int wasBackupChoicesCount;
    public int domBackupChoicesCount;
    public int domDB2BackupChoicesCount;
    public BackupTypeChoices_t[] backupChoices;
    public boolean skipNTPermissions;          /* sets SKIP_NT_PERMPOS *
                                             * flag           */
    public boolean skipNTSecurityCRC;          /* sets SKIP_NT_SECCRC  *
                                             * flag           */
    public boolean backupImageTOC;             /* sets BR_BACKUP_TOC   *
                                             * flag           */
    public boolean compressionForced;          /* if TRUE, backup obj  *
                                             * just has enable Comp *
                                             * flag to check  */
    public boolean compressAlwaysForced;       /* if TRUE, backup obj  *
                                             * just has always    *
                                             * Compress flag to   *
                                             * check          */
    public boolean skipNTPermsForced;
    public boolean skipNTSecForced;
    public boolean incrSpeedForced;
    public boolean tapePromptForced;
    public boolean backupRegForced;
    public boolean domainForced;

    /* Disaster Recovery Parameters */
    public byte				dRecover;		  /* 0 - Don't Include, 1 - Include */
    public String			DRImageDestination;

    // disaster recovery section

    public void setDRDestinationPath(String imageDest) {
	    // A null imageDest throws NullPointerException here.
	    DRImageDestination = new String(imageDest);
    }

    public void setDRType(byte choice) {
	    // Any byte is stored without a check against the 0 and 1 values listed above.
	    dRecover = choice;
    }

} // class

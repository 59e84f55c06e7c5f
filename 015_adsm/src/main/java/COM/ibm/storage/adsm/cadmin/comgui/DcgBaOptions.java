package COM.ibm.storage.adsm.cadmin.comgui;

/**    
 * DcgBaOptions.java 
 * 
 * BackupOptions structure used to carry override options
 * from the option dialog.
 */
public class DcgBaOptions {
	/**
	 * Public fields with Java defaults (0, false, null) until the option dialog fills them.
	 */
	public int flags;
	public boolean enableCompression;
	public boolean alwaysCompress;
	public boolean memEfficientIncremental;
	public byte backupChoiceNum;  // the selected menuitem
	public int backupChoicesCount;
	/**
	 * Counts the backup types offered only on NAS nodes, separate from backupChoicesCount.
	 */
	public int nasBackupChoicesCount;  // count for backup types supported only on NAS nodes
	public BackupTypeChoices_t [] backupChoices;	
            							
    public boolean skipNTPermissions;				
	public boolean skipNTSecurityCRC;
    public boolean backupImageTOC;
 
	/**
     * Booleans indicating if an option was locked by the administrator.
     **/
	public boolean compressionForced;					//FORCE REQUEST	
	public boolean compressAlwaysForced;				//FORCE REQUEST
	public boolean skipNTPermsForced;					//FORCE REQUEST
	public boolean skipNTSecForced;						//FORCE REQUEST
	public boolean incrSpeedForced;						//FORCE REQUEST
    public boolean tapePromptForced;					//FORCE REQUEST
	public boolean backupRegForced;						//FORCE REQUEST
	public boolean domainForced;						//FORCE REQUEST
	public byte   dRecover;
	public String DRImageDestination;

	/**
	 * Stores a new copy of the path; a null argument throws NullPointerException.
	 */
	public void setDRDestinationPath(String dst){
		DRImageDestination = new String(dst);
	}
	
	public void setDRType(byte t){
		dRecover = t;
	}

}

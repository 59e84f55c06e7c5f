package COM.ibm.storage.adsm.cadmin.comgui;

/** imBeginBackup return structure
 * 
 */

public class imBeginBackupRet
{
  /**
   * Most settings come paired with a Forced flag, e.g. compression with compressionForced.
   * archDescription, archSymLink and backupImageTOC have no such flag, and domainList pairs with
   * domainForced.
   */
  public boolean compression;         /**< The ON/OFF return of compression setting. */
  public boolean compressAlways;      /**< The ON/OFF return of compressAlways setting. */
  public boolean skipNTPermissions;   /**< skip NT EAs, DACL, and Attrs setting. */
  public boolean skipNTSecurity;      /**< skip NT security setting. */
  public byte    incrSpeed ;          /**< Estimate rate(fast or slow) of Incremental backup */
  public boolean  tapePrompt;         /**< Prompt the owner of the tape. */
  public boolean  backupRegistry;     /**< Backup the Registry. */
  public String   domainList;         /**< domain list for Incremental command. */
  public boolean  compressionForced;  /**< Is compression setting forced by server? */
  public boolean  compressAlwaysForced;/**< Is compressAlways setting forced by server? */
  public boolean  skipNTPermsForced;  /**< Is skipntpermissions forced by server? */
  public boolean  skipNTSecForced;    /**< Is skipntsecurity forced by server? */
  public boolean  incrSpeedForced;    /**< Is incrSpeed forced by server? */
  public boolean  tapePromptForced;   /**< Is tapeprompt forced by server? */
  public boolean  backupRegForced;    /**< Is backup of registry forced by server? */
  public boolean  domainForced;       /**< Is DOMAIN forced by server? */
  public String   archDescription;    /**< The Matching Description. */
  public boolean  archSymLink;        /**< Allow the archive of symbolic links? */
  public boolean  backupImageTOC;     /**< Was backup image TOC specified? */

} /* end of imBeginBackupRet */

package COM.ibm.storage.adsm.cadmin.comgui;

/******************************************************************************
 *
 * Structure for the imBeginBackup method.  The main purpose of this class is 
 * to group up the return values of imBeginBackup.
 *
 ******************************************************************************
 */
public class imBeginBackupRet
{
  public boolean compression;       
  public boolean compressAlways;       
  public boolean skipNTPermissions;
  public boolean skipNTSecurity;
  public byte   incrSpeed;
  public boolean tapePrompt;
  public boolean backupRegistry;
  public String  domainList;

  //forced coming from server
  public boolean compressionForced;
  /**
   * Each flag in this group pairs with the setting of matching meaning above, for example
   * skipNTPermsForced with skipNTPermissions.
   */
  public boolean compressAlwaysForced;
  public boolean skipNTPermsForced;
  public boolean skipNTSecForced;
  public boolean incrSpeedForced;
  public boolean tapePromptForced;
  public boolean backupRegForced;
  public boolean domainForced;

  public String archDescription;
  public boolean archSymLink;

  public boolean backupImageTOC ;

  
  public byte snapProviderFs;
}

/*
 * Holds backup option values as public fields; each of the eight settings in the first group has a
 * matching Forced flag below, and archDescription stands alone.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class imBeginBackupRet
{
	public boolean	compression;
	public boolean	compressAlways;
	public boolean	skipNTPermissions;
	public boolean	skipNTSecurity;
	/**
	 * Stored as a byte, with no range check here.
	 */
	public byte		incrSpeed;
	public boolean	tapePrompt;
	public boolean 		backupRegistry;
	public String 		domainList;

	//  Options set by the server.
	public boolean	compressionForced;
	public boolean	compressAlwaysForced;
	public boolean	skipNTPermsForced;
	public boolean	skipNTSecForced;
	public boolean	incrSpeedForced;
	public boolean	tapePromptForced;
	public boolean 		backupRegForced;
	public boolean 		domainForced;
	public String		archDescription;
}

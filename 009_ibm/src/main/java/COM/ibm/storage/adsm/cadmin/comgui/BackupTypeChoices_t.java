/*
 * Pairs a message identifier string with a one-byte backup type code; it has public fields and no
 * behavior.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class BackupTypeChoices_t
{

	public String msgID;
	public byte backupType;

}

/*
 * Runs cgBackupFileSystemTree in its own thread with the backup type, override options and
 * corrCTable_t table stored at construction. run needs parentController set, and only the
 * four-argument constructor sets it.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.comgui.corrCTable_t;

public class DcgExpressBackupThread extends Thread
{
	private byte backupType;
	private DcgBaOptions overrideOptions;
	private corrCTable_t corrTable;
	private DcgExpressBackupController parentController;
	
	public DcgExpressBackupThread()
	{
		
	}
	
	public DcgExpressBackupThread(byte bt, DcgBaOptions override, corrCTable_t ct, DcgExpressBackupController parent)
	{
		backupType = bt;
		overrideOptions = override;
		parentController = parent;
		corrTable = ct;
	}
	
	public void run()
	{
		parentController.cgBackupFileSystemTree(backupType,
												overrideOptions,
												corrTable);
	}
}

/*
 * Runs cgBackupDRImage in its own thread, with the backup type, override options and corrCTable_t
 * table saved by the constructor. A null parent controller makes run do nothing.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.comgui.corrCTable_t;

public class DcgExpressBackupDRThread extends Thread
{
	private byte backupType;
	private DcgBaOptions overrideOptions;
	private corrCTable_t corrTable;
	private DcgExpressBackupController parentController;
	
	public DcgExpressBackupDRThread(byte bt, DcgBaOptions override, corrCTable_t ct, DcgExpressBackupController parent)
	{
		backupType = bt;
		overrideOptions = override;
		parentController = parent;
		corrTable = ct;
	}
	
	public void run()
	{
		if(parentController != null)
		{
			parentController.cgBackupDRImage(backupType,overrideOptions,corrTable);
		}
		
	}
}

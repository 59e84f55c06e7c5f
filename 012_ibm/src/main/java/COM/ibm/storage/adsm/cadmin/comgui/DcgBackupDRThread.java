/*
 * Runs the parent controller's cgBackupDRImage call on its own thread, passing the backup type,
 * override options and correlation table stored by the constructor.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.comgui.corrCTable_t;

public class DcgBackupDRThread extends Thread
{
	private byte backupType;
    private DcgBaOptions overrideOptions;
    private DcgBackupController parentController;
    private corrCTable_t corrTable;

	public DcgBackupDRThread(byte backupType,
                              DcgBaOptions overrideOptions,
                              corrCTable_t corrTable,
                              DcgBackupController parentController)
	{
		this.backupType = backupType;
		this.overrideOptions = overrideOptions;
		this.parentController = parentController;
		this.corrTable = corrTable;
 	} // end of Constructor

	public void run()	
	{
        // This runs on a new thread only if the caller uses start(); calling run() directly blocks
        // the caller until the backup returns.
        parentController.cgBackupDRImage(backupType, overrideOptions, corrTable);
	} // end of run
}

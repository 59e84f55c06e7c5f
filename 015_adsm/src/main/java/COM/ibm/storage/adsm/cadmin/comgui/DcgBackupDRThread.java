/*
 * Runs the parent backup controller's cgBackupDRImage on its own thread. It passes along the
 * backup type, the DcgBaOptions overrides and the corrCTable_t table captured when the thread was
 * built. run does nothing if the controller given was null.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.comgui.corrCTable_t;

/**
 * DcgBackupDRThread.java
 * 
 * Thread running the DR image backup of DcgBackupController.
 */
public class DcgBackupDRThread extends Thread {
    private byte backupType;
    private DcgBaOptions overrideOptions;
    private corrCTable_t corrTable;
    private DcgBackupController parentController;

	public DcgBackupDRThread(byte tp, DcgBaOptions over_opt, corrCTable_t ct,
			DcgBackupController cont) {
        this.backupType = tp;
        this.overrideOptions = over_opt;
        this.parentController = cont;
        this.corrTable = ct;
    }

    public void run() {
        if (parentController != null) {
            parentController.cgBackupDRImage(backupType, overrideOptions, corrTable);
        }
    }
}

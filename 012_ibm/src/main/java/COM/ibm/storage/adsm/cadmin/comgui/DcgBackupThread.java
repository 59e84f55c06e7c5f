package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.comgui.corrCTable_t;

/**
 * Runs a backup of the selected tree off the GUI thread by calling back into the controller
 * that created it, like DcgArchiveThread does for archives.
 */
public class DcgBackupThread extends Thread {

private byte         IbackupType;
private DcgBaOptions IoverrideOptions;
private corrCTable_t IbackupCorrTab;
private DcgBackupController parentController;

public DcgBackupThread(byte AbackupType, DcgBaOptions AoverrideOptions,
                       corrCTable_t AbackupCorrTab, DcgBackupController AparentController){
     IbackupType = AbackupType;
     IoverrideOptions = AoverrideOptions;
     IbackupCorrTab = AbackupCorrTab;
     parentController = AparentController;
}

public void run(){
    parentController.cgBackupFileSystemTree(IbackupType, IoverrideOptions, IbackupCorrTab);
}

} //end of DcgBackupThread

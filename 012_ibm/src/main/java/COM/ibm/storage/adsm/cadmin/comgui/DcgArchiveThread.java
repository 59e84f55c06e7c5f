/*
 * Runs the archive controller's file-system-tree archive on its own thread so the caller is not
 * blocked; run only delegates to the controller passed to the constructor.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.comgui.corrCTable_t;

public class DcgArchiveThread extends Thread {

private corrCTable_t IarchiveCorrTab;
private byte         IbackupType;
private DcgBaOptions IoverrideOptions;
private DcgArchiveController parentController;      
      
/**
 * Leaves parentController null, so run needs the other constructor.
 */
public DcgArchiveThread() {
  return;    
}

public DcgArchiveThread(DcgArchiveController AparentController){
     parentController = AparentController;    
     return;
}

public void run(){
    parentController.cgArchiveFileSystemTree(); 
    
    return;  
}

} //end of DcgArchiveThread

package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgMessage;

/**
 * Pairs the message shown for one backup-type choice with the byte value that choice stands for.
 */
public class BackupTypeChoices_t {

  public DFcgMessage msgID;    // message to display for this choice
  public byte backupType;    // value representing choice

    // Fields that the later releases read and set.
    public int actionType;
}

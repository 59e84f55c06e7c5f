package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.comgui.fileSpaceInfo_t;

/**
 *  Callback used to hand file space information to a correlation table.
 * 
 */

public interface CorrTableSCallback
{
  /**
   * It is used to add a corrItem into current listView.
   * 
   * @return return code
   * @param fsinfo file space information of the item to add.
   */
  public short AddCorrItem(fileSpaceInfo_t fsinfo);
}

package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
 *  This class is used to tell each task detailed status
 *  in every item of task list view.It is used as item.
 * 
 */
public class DccMiniStat implements GlobalConst
{
  /**
   *  identify mini status record
   * 
   */  
  public int idNum;

  /**
   *  path name
   * 
   */
  public String pathName;

  /**
   *  file name
   * 
   */
  public String fileName;

  /**
   *  the source fs name
   * 
   */
  public String fileSpace;

  /**
   *  status message string
   * 
   */
  public String statusMsg;

  /**
   * percentage complete for data transfer presentation.
   */
  public int progPercent;

  /**
   * true: use indeterminate progress bar, use false otherwise
   * 
   */  
  public boolean indeterminateProgress;

  //file info

  /**
   *  how many pieces that the file been sliced into
   *
   */
  public int validFlag; //how many pieces that the file been sliced into

  /**
   * file size
   * 
   */  
  public long fileSize;
}

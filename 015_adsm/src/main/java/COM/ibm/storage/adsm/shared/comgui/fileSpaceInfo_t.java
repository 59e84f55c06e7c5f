/*
 * Data holder for one filespace: its name, drive letter, ID, type, server info, delimiter, code
 * page, dates and sizes, with no behavior of its own.
 */
package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;

public class fileSpaceInfo_t {

  public String fsName;
  public char driveLetter;
  public int fsID;
  public String fsType;
  public FSInfo serverFsInfo;
  public Date backStartDate;
  public Date backCompleteDate;
  public char dirDelim;
  public short codePage;
  public boolean wasAdded;
  public long occupancy;
  public long capacity;
  public Date incrImageDate;
  public Date deleteDate;

}

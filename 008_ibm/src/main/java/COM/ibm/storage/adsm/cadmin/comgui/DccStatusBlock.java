package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.ut.DFcgLinkedList;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.util.Date;

/**
 *  This class contains status information for a data
 *  transfer operation.
 * 
 */

//*************************************************************************************
//  Purpose   : This class contains status information for a data transfer operation.
//*************************************************************************************
public class DccStatusBlock implements GlobalConst
{
  //Common members between Backup and Restore
  /**
   * The function of the task (backup/restore)
   * 
   */
  public short funcType;

  /**
   * Number of objects that have been examined.
   * 
   */
  public int objectsExamined;

  /**
   * Number of objects that have been compleated.
   * 
   */
  public int objectsCompleted;

  /**
   *  Number of objects that have failed.
   *
   */
  public int objectsFailed;

  /**
   *  Objects deleted or marked inactive
   * 
   */
  public int objectsDeleted;

  /**
   * elapTime Time
   * 
   */
  public Date elapTime; //elapsed time

  /** 
   * Bytes/second between processor and disk
   * 
   */
  public double transferRate; 

/**
   *  Bytes/second between client and server
   * 
   */
  public double aggrTransferRate; //bytes/second between client and server 

  /**
   * Percentage diff between transferRate and networkRate
   * 
   */
  public int aggrRateProgress;

  /**
   * Percentage diff used in bandwidth indicator
   * 
   */
  public int networkRateProgress;

  /**
   *  Accumulated totalBytes of data
   * 
   */
  public long totalBytes;

  /**
   *  Last error message
   * 
   */
  public String lastErrMsg;

  /**
   *  Current job status message
   * 
   */
  public String statusMsg;

  /**
   *  Flag to control population of struct 
   * 
   */
  public int validFlag;

  /**
   *  Is the action complete
   * 
   */
  public boolean completedFlag; //if action is complete

  //Members specific for Backup
  /**
   * Numbers of files expired
   * 
   */
  public int objectsExpired;
  /**
   * Backup-only counters like objectsExpired. They are plain ints with no range check, so they
   * wrap past Integer.MAX_VALUE.
   */
  public int objectsRebound;
  public int objectsUpdated;

  /**
   * Number of bytes before and after compression
   * 
   */
  public long postCompressBytes; //after 
  /**
   * Byte count before compression; postCompressBytes above is the count after. compressRatio is
   * stored separately and is not derived from these two in this class.
   */
  public long preCompressBytes; //before 

  /**
   * Compression rate as percentage
   * 
   */
  public int compressRatio;

  //Minititanic Status List

  /**
   * Last X line status
   * 
   */
  public DFcgLinkedList miniStatList;

}//end of DccStatusBlock.

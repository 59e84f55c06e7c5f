/*
 * Holds the options for one operation on a file spec in public mutable fields, and the constructor
 * gives every field a default.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

class backupSpec_t
  implements GlobalConst, dstypes
{
  public fileSpec_t fileSpec;
  public byte operationType;
  public boolean isFullyWildcarded;
  public boolean isWildcarded;
  public boolean isSubdirsIncluded;
  public boolean backupVolInfo;
  public boolean dirsOnly;
  public boolean filesOnly;
  public boolean solveSparseTree;
  public String archDescription;
  public boolean deleteAfterArchive;
  public boolean filesFound;
  public boolean isEntireFilespace;
  public boolean isRootDir;
  public byte incrSpeed;
  public int objectType;
  public corrSTable_t serverCorrTable;
  public corrCEntry_t clientCorrEntry;
  public byte dRecover;
  public byte txnFilesOnly;
  public String DRImageDestination;

  /**
   * All flags start false except solveSparseTree, both strings start empty rather than null,
   * incrSpeed starts at 2, objectType at 1, dRecover and txnFilesOnly at 0, and both correlation
   * references at null.
   */
  public backupSpec_t(fileSpec_t fSpec, byte opType)
  {
    this.fileSpec = fSpec;
    this.isFullyWildcarded = false;
    this.isWildcarded = false;
    this.dirsOnly = false;
    this.filesOnly = false;
    this.operationType = opType;
    this.archDescription = new String();
    this.deleteAfterArchive = false;
    this.solveSparseTree = true;
    this.filesFound = false;
    this.isSubdirsIncluded = false;
    this.backupVolInfo = false;
    this.isEntireFilespace = false;
    this.isRootDir = false;
    this.incrSpeed = 2;
    this.objectType = 1;
    this.serverCorrTable = null;
    this.clientCorrEntry = null;
    this.dRecover = 0;
    this.txnFilesOnly = 0;
    this.DRImageDestination = new String();
  }
}

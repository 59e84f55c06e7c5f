package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

/** Info returned from imObjInfoQry() call.
 * 
 */
public class imObjInfoQryRet
{
  public short   attribVersion;      /**< Memory-object attribute version number. */
  /**
   * Read a field only when its bit is set here. eaSize and aclSize use 0 for none, so 0 does not
   * mean an unread value.
   */
  public int     attributes;         /**< Attribute bit flags specifying which fields are valid.*/
  public int     eaSize;             /**< Size of EAs, 0 for none.*/
  public int     aclSize;            /**< Size of ACLs, 0 for none.*/
  public int     allocSize;
  public String  userName;           /**< Long user name.*/
  public String  groupName;          /**< Long group name.*/
  public Date    changeDate;         /**< Attribute change date.*/
  public String  shortName;
  public short   nameSpace;
  public boolean bVolMountPoint;

} /* end of imObjInfoQryRet */

package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

/**  Info returned from imObjSetQry() call.
 *
 */

public class imObjSetQryRet
{
  /**
   * Same fields as ObjectSetInfo_t, except that insDate here is generationDate there, and this
   * class has no node, platform, domain or owner fields.
   */
  public String   objectSetName;        /**< name of object of this objectset */
  public short    objectSetType;        /**< type of the object set */
  public short    tocExists;            /**< flag to indicate if there is a TOC associated. */
  public String   fsNameList;           /**< the list of filespace names related to this objectset */
  public String   description;          /**< description associated with objectset */
  public String   command;              /**< the command that generated the object set */
  public String   langAttr;             /**< the language attribute of the objectset name. */
  public Date     insDate;              /**< the insertion date of objectset. */
  public int      retention;            /**< retention period defined to the objectset */

} /* end of imObjSetQryRet */

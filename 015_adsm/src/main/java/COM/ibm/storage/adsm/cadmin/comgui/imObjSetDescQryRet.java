package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

/**  Info returned from imObjSetDescQry() call.
 *
 */

public class imObjSetDescQryRet
{
  /**
   * One returned entry. fsName and fsID both point to the filespace the description came from.
   */
  public String      descr;              /**< objectset description.*/
  public String      fsName;             /**< The filespace name where the desc came from. */
  public int         fsID;               /**< The logical volume number. */
  public String      owner;              /**< The owner of the object set. */
  public Date        insDate;            /**< The insertion date/time. */
  public byte        descrVer;           /**< The version of the descr. */

} /* end of imObjSetDescQryRet */

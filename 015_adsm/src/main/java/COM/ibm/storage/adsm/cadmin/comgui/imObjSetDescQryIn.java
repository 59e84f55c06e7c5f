package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

/** Input parms for query objectset description from the TSM server.
 * 
 */

public class imObjSetDescQryIn
{
  /**
   * The empty string matches all entries for descr and bsLocation. descNodeType and queryType each
   * take one of the constants listed beside them.
   */
  public String  descr;                 /**< pattern to match on descr;
                                      "" for all entries. */
  public String  bsLocation;            /**< the backup-set location; "" for all entries. */
  public short   descNodeType;          /**< Which side's descField to return.
                                      DM_OPC_DESCNODE_LOCAL
                                      DM_OPC_DESCNODE_TARGET
                                      DM_OPC_DESCNODE_SOURCE */
  public short   deviceType;            /**< file device class of the desc. */
  public short   queryType;             /**< Which query table to use.
                                      DM_OPC_QRYTYPE_ALL
                                      DM_OPC_QRYTYPE_ONLYCLEAN
                                      DM_OPC_QRYTYPE_ONLYSHRED */
  public Date    insDateLowerBound;
  public Date    insDateUpperBound;

} /* end of imObjSetDescQryIn */

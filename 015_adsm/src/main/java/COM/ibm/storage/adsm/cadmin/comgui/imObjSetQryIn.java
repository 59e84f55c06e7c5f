package COM.ibm.storage.adsm.cadmin.comgui;

/** Input parms for query objectset description and name  from the TSM server.
 * 
 */

public class imObjSetQryIn
{
  public String  descr;              /**< pattern to match on descr(objectset description); "" for all entries. */
  public String  bsLocation;         /**< the backup-set location; "" for all entries. */
  public short   deviceType;         /**< file device class of the desc. */
  public String  objectSetName;      /**< name of the object of the object set; "" for all entries. */
  /**
   * A short holding DTE_TRUE or DTE_FALSE, not a Java boolean, unlike the descNodeType constants
   * in imObjSetDescQryIn.
   */
  public short   nodeTypeIsLocal;    /**< Which side's descField to return.
                                   DTE_FALSE for OPC_DESCNODE_SOURCE
                                   DTE_TRUE for OPC_DESCNODE_LOCAL */

} /* end of imObjSetQryIn */

package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

/** Input parameters for imArchDescQry().
 * 
 */
public class imArchDescQryIn
{
  /**
   * hlQryUniqueArchDescr sets both bounds to DDateUtils minus and plus infinity, so no insertion
   * date is excluded.
   */
  public Date      insDateLowerBound;  /**< Lower bound for query range.*/
  public Date      insDateUpperBound;  /**< Upper bound for query range.*/
  public String    descr;          /**< Pattern to match on descr.*/
  public short     codePage;       /**< Code page for transferred data. */

} /* end of imArchDescQryIn */

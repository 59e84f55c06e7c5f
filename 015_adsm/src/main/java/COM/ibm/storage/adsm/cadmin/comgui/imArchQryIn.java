package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

/** Input parameters for imArchQry function.
 * 
 */
public class imArchQryIn
{
  /**
   * Plain input holder with no constructor. Each criterion is left open only by the match-all
   * value named beside it, not by the Java default.
   */
  public int     fsID;                // Search criteria — fsID value, or DM_FSID_WILDCARD.
  public short   objType;             // Search criteria — objType value, or DM_OBJTYPE_WILDCARD.
  public String  hl;                  // Search criteria — fs-relative high-level path, or empty-string for all.
                               // Does NOT need a trailing delimiter to match contents of dir but will match.
                               // Also a LIKE pattern.
  public String  ll;                  // Search criteria — low-level name or ll LIKE pattern or empty-string for all.
  public int     copyGroup;           // Search criteria — copygroup value, or DM_GROUPID_UNDEFINED for all.
  public int     mgmtClass;           // Search criteria — mgmtclass value, or DM_CLASSID_UNDEFINED for all.
  public String  owner;               // Search criteria - Owner name or LIKE pattern
  public short   ordering;            // Ordering of the responses
                               // DM_SORT_BY_INSDATE_DESC, descending insertion-date order.
                               // DM_SORT_BY_NAME_ASC, ascending object-name order.
  public Date    insDateLowerBound;   // Search criteria — insert date range.
  public Date    insDateUpperBound;
  public Date    expDateLowerBound;   // Search criteria — expire date range.
  public Date    expDateUpperBound;   

  public String  descr;               // Search criteria — description or pattern to match on descr.
                               // If descr is empty-string, all descr values match.
  public short   defunct;             // Search criteria — life cycle state.
                               // Only one of the following values can be specified:
                               //   DM_OBJSTATE_INVALID, to exclude invalid objs.
                               //   DM_OBJSTATE_VALIDONLY, to exclude defunct objs.
                               //   DM_OBJSTATE_DEFUNCTONLY, to exclude valid objs and obj pairs.
                               //   DM_OBJSTATE_ALL, to include all objs regardless of state.
  public short   codePage;            // Code page for transferred data.

} /* end of imArchQryIn */

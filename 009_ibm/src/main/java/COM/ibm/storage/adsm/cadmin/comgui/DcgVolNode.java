package COM.ibm.storage.adsm.cadmin.comgui;

/**
 * -----------------------------------------------------------------------------
 *	Volume node for tree
 * -----------------------------------------------------------------------------
 */

public class DcgVolNode extends DcgCommonFSNode
{
  /**
   * The server tree stores a corrEntry_t here and casts it back when building queries.
   */
  public Object               fsIdent; // either 
  //     Pet or correspondence table ident 
  public String               fs;
  public int                  fsID;
}

package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.comgui.DcgCommonFSNode;

/*
** Tree node for a directory entry, carrying its filespace identifier.
*/

public class DcgImageDirNode extends	DcgCommonFSNode
{
	  /**
	   * Untyped, so any identifier fits, and users must cast it back.
	   */
	  public Object  fsIdent;

} /* end class DcgImageDirNode */

package COM.ibm.storage.adsm.shared.comgui;

/**
 * DcgVolNode class.
 * 
 * 
 */
public class DcgVolNode extends DcgCommonFSNode {
    public Object fsIdent; // file system identifier
    public String fs; // name of fs
    public int fsID; // id of the fs

/**
 * Constructor for DcgVolNode.
 */
public DcgVolNode()
{
	super();
}

} // class DcgVolNode

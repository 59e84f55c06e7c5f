package COM.ibm.storage.adsm.shared.comgui;

/**
 * DcgNASVolNode class.
 * 
 * 
 */
public class DcgNASVolNode extends DcgVolNode {
    public String nodeName;

    public Object fsIdent;

/**
 * Constructor for DcgNASVolNode.
 */
public DcgNASVolNode()
{
	super();
}

} // class DcgNasVolNode

package COM.ibm.storage.adsm.shared.comgui;


/** This class represents a filespace in the GUI */
public class DcgRawFsNode extends DcgCommonFSNode
{
    /**
     * Untyped identity; whoever reads it must cast it to its concrete entry type.
     */
    public Object fsIdent;
    public String fs;

    // Filespace ID
    public int fsID;

}

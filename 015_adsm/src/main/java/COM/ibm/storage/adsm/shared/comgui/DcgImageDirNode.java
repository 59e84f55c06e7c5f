package COM.ibm.storage.adsm.shared.comgui;

/**
 * DcgImageDirNode class.
 * 
 * 
 */

public class DcgImageDirNode extends DcgCommonFSNode {
    /**
     * These public fields start at Java defaults: null, false and 0.
     */
    public Object fsIdent;
    public boolean isGroupLeader;
    public int fsType;

/**
 * Constructor for DcgImageDirNode.
 */
public DcgImageDirNode() {
    super();
}

    // Fields that the later releases read and set.
    public long sizeEstimate;
}

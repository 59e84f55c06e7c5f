package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

public class DcgServerFileSystemTree extends DcgFileSystemTree 
                                       implements ctConstants,
                                                  RCConst, GlobalConst, SessConst, DFcgNLSMsgs, dstypes {
    
    protected IMBase IM;
    
    private Session sess;
    private serverTreeQueryAttr_t qryAttr;
    private corrSTable_t corrTable;
    private DFcgTreeLink treeNode;
  
    private int numLoaded;
    private String topLevelDB;
    private String topLevelClass;
    
    
    public boolean isFSDelete;
    public boolean isImageRestore;
    
    public LinkedList_t descrList;
    public LinkedList_t objSetList;
    public String chaAnyString;

    protected boolean isAltUser;
    protected String altHl;

    
    public static final short REPOS_BACKUP = 0xB;

    
    public static int token = 0;
    public static boolean isImageBkset = false;
    
    private static int BSET_DESC = 0x01;
    private static int BSET_NAME = 0x02;

    
    public DcgServerFileSystemTree(short fiType, IMBase IM, Session sess, 
                                    boolean skipLoad) {

        super(sess, fiType);
        
        String nodeName = DcgAppState.cgGetFromNode();
        this.IM = IM;
        this.sess = sess;
        qryAttr = new serverTreeQueryAttr_t();

        // default active state for the server queries
        qryAttr.activeState = 0x1;

        corrTable = new corrSTable_t (sess, nodeName, IM);

        numLoaded = 0;
        isFSDelete = false;
        isImageRestore = false;
        descrList = new LinkedList_t();
        objSetList = new LinkedList_t();
        chaAnyString = new String();

        char chAny = sess.sessGetChar((short) 1);
        chaAnyString = new Character(chAny).toString();
        
        Object u = null;

        // The from-node name goes into the session before the optional query below runs.
        sess.sessSetString((short) 38, nodeName);
        
        // These statics are shared by all instances and are reset each time a tree is built.
        token = 0;
        isImageBkset = false;
        
        // With skipLoad set, the tree is built without querying, so the caller decides when to
        // load.
        if (!skipLoad) {
            IM.imMCQry(this);
        }
    }
    
    
    /****************************************************************************
     * Name: cgLoadNasImages
     *
     * Description: Loads/Sets-up the filesystem image table for the NAS 
     *              object selected
     *
     * Input Parameters: 
     *   treeNode -- treeLink of the selected node 
     *
     * Returns:
     *   NasFileLevelParams - NAS parameters of the correlation table entry
     *                        for the selected node, or null if none is found
     *****************************************************************************
     */
    
    
    public NasFileLevelParams cgLoadNasImages(DFcgTreeLink treeNode) {

        corrEntry_t ct;
        int fsId = 0;
                                                        
        fsId = cgGetFsId(treeNode);
        // The lookup key is the filesystem id together with the machine node name of the selected
        // node.
        ct = cgGetCorrTable().ctFindItem(fsId,null,
                cgGetMachineNodeName(treeNode));
        
        // load filesystem images if any     
        if (ct != null) {
            cgLoadNasImages(ct);
        }
        
        // The load return code is not passed back; callers get the entry's parameters, or null
        // when no correlation entry matches.
        return ct != null ? ct.nasFlParams : null;
        
    
    }
    
    /****************************************************************************
     * Name: cgLoadNasImages
     *
     * Description: Loads/Sets-up the filesystem image table for the correlation 
     *              table entry passed
     *
     * Input Parameters: 
     *   ct       - correlation table entry for the selected NAS node
     *
     * Returns:
     *   rc - 0 if successful, else an error return code
     ****************************************************************************
     */
    
    
    public short cgLoadNasImages(corrEntry_t ct) {
        
        short rc = 0;
        
        // Parameters are created on first use from the entry's node name and filespace.
        if (ct.nasFlParams == null) {
            ct.nasFlParams = new NasFileLevelParams(ct.nodeName, ct.fileSpace);
        }
        
        if (ct.nasFlParams != null) { 
                       
            // Loading is skipped once the entry's parameters report their images as loaded, so
            // repeated calls for the same entry query only until then.
            if (ct.nasFlParams.bImagesLoaded == false) {

                if (ct.nasFlParams.imageTableVector != null) {
                    // First, see if there are Images for this filesystem
                    
                    short actState = qryAttr.activeState; // save existing state
                    // Widens the query to active and inactive objects so that every image of the
                    // filesystem is found, not only the active ones.
                    qryAttr.activeState = 0xFF; // look for images active and inactive
                    
                    rc = cgGetFileEntries(treeNode, (short) 48,null);
                    
                    if (rc == 0) {
                        
                        // load the NAS image table
                        rc = ct.nasFlParams.setupImageTable();
                        
                        // now find the latest image toc
                        if (rc == 0 && ct.nasFlParams.bLatestHasToc) {
                            // The latest image set is selected only when the table setup succeeded
                            // and the latest image has a table of contents.
                            rc = ct.nasFlParams.selectLatestImageSet();
                        }
                    }
                    
                    // Puts back the saved state so later queries from this tree keep their
                    // previous filter, which defaults to active only.
                    qryAttr.activeState = actState;  // restore as was before
                    
                }
                else {
                    // image table not initialized
                    rc = 102;
                }

            }
        }
        else {
            // no NAS parameters for this entry
            rc = 102;
        }
        
        return rc;
    }
    
    
    /********************************************************************************
     * Name: cgAppendVol - append new volume
     *
     * Description: Fills in the file space access and fsIdent of the volume
     *              node at the given tree link.
     *
     * Input Parameters: 
     *   treeNode - tree link of the volume node
     *   path     - path of the volume
     * 	 p        - either a fs or db dialog
     *
     * Returns: cgAppendVolRet holding fileSpace, fsIdent and rc (0 when the
     *          node is a volume node)
     ***************************************************************************
     */
    
    
    public cgAppendVolRet cgAppendVol(DFcgTreeLink treeNode, 
                                      String path,
                                      Object p) {
    Object fsIdent = null;
    DcgVolNode volNode;
    
    cgAppendVolRet appendRet = new cgAppendVolRet();
    
    // Only volume nodes fill in the result; any other node returns it as constructed.
    if (cgGetDataItem(treeNode) instanceof DcgVolNode) {
        volNode = (DcgVolNode)cgGetDataItem(treeNode);
        // The volume node's fsIdent must be a correlation entry for this cast.
        appendRet.fileSpace = corrSTable_t.ctGetFsAccess(
                (corrEntry_t)volNode.fsIdent);
        appendRet.fsIdent = volNode.fsIdent;
        appendRet.rc = 0;
    }

    return appendRet;

    
    }
    
}

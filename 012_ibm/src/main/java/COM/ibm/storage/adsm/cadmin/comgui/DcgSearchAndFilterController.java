/*
 * Ties a search-and-filter dialog to a directory tree view and its file system tree model through
 * one filter engine. The constructor reuses the tree's engine or creates one, binds it to this
 * controller, picks a start node, stores the engine on the tree, and cross-links the dialog's
 * results table with the tree's partner file view. addItemToSearchResults and setStatusBar forward
 * results and status text to the dialog, while isStartPathValid moves the engine's start node to a
 * given path.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DSearchAndFilterDialog;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.clientgui.DHierArrayView;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgFilterEngine;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;

public class DcgSearchAndFilterController 
{
    protected DFrame p_ParentFrame       = null;
    protected DcgFileSystemTree       p_FileSystemTree   = null;
    protected DcgFilterEngine         p_FilterEngine     = null;
    protected DSearchAndFilterDialog  p_searchAndFilterDialog = null;
    protected DHierArrayView      p_BaseTree         = null;

    /**
     * Simple class name: the text after the last dot, or the whole name when there is no dot,
     * since lastIndexOf gives -1; for a subclass it is the subclass's name.
     */
    protected String p_sClassName = getClass().getName().substring(
        getClass().getName().lastIndexOf(".")+1);
    /**
     * Trace prefix, e.g. "Entering DcgSearchAndFilterController." followed by the method
     * signature.
     */
    protected String ENTERING = "Entering " + p_sClassName + ".";
    protected String INSIDE = "" + p_sClassName + ".";

    public DcgSearchAndFilterController(DFrame parent, DcgFileSystemTree fileSystemTree, DHierArrayView baseTree)  
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            DFcgTrace.trPrintf(ENTERING + 
                "DcgSearchAndFilterController(DFrame, DcgFileSystemTree, DHierArrayView)");
        
        p_ParentFrame = parent;
        p_FileSystemTree = fileSystemTree;
        p_BaseTree = baseTree;
        
        // see if an old filter engine exists
        if(fileSystemTree.cgGetFilterEngine() == null)
            p_FilterEngine = new DcgFilterEngine(this);
        else
        {
            // An engine already stored on the tree is reused and rebound to this controller
            // instead of its previous one.
            p_FilterEngine = fileSystemTree.cgGetFilterEngine();
            p_FilterEngine.cgSetController(this);
        }
        
        // try to find the highlighted node -- use it as the start, 
        // otherwise use the last node
        DFcgTreeLink startNode = baseTree.ciGetHighlightedItem();
        // With no highlighted item, the search starts at the tree's last node.
        if(startNode == null)
            startNode = baseTree.ciGetLastNode();
        p_FilterEngine.cgSetStartNode(startNode);
        
        // Stored on the tree so the next controller built for this tree finds and reuses this
        // engine.
        fileSystemTree.cgSetFilterEngine(p_FilterEngine);
        
        // allow for two-way connection between this & basetree
        p_searchAndFilterDialog = new DSearchAndFilterDialog(parent, this);
        // The links run both ways: the results table knows the tree and its file view, and the
        // file view knows the results table.
        p_searchAndFilterDialog.getSearchResultsTable().ciSetPartnerViews(baseTree);
        p_searchAndFilterDialog.getSearchResultsTable().setConnectedListView(
            baseTree.ciGetPartnerFileView());
        baseTree.ciGetPartnerFileView().setConnectedListView(
            p_searchAndFilterDialog.getSearchResultsTable());
    }
    
    // get the search filter engine
    public DcgFilterEngine getFilterEngine()
    {
        return p_FilterEngine;
    }

    // get the search and filter dialog
    public DSearchAndFilterDialog getSearchAndFilterDialog() 
    {
        return p_searchAndFilterDialog;
    }

    // get the dir list box
    public DHierArrayView getDirListBox()
    {
        return p_BaseTree;
    }

    // get the file system tree model
    public DcgFileSystemTree getFileSystemTree()
    {
        return p_FileSystemTree;
    }

    // add an item to the search results list
    public void addItemToSearchResults(DFcgTreeLink item)
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            DFcgTrace.trPrintf(
                ENTERING + "addItemToSearchResults(" + item + ")" );

        getSearchAndFilterDialog().getSearchResultsTable().OnGetDispInfo(item);

        // Each call adds one to the match count, whatever the item.
        getSearchAndFilterDialog().incrementMatchesFound();   
    }

    // set status bar msg in search dialog
    public void setStatusBar(String msg)
    {
        getSearchAndFilterDialog().setStatusBar(msg);
    }

    // get the parent frame
    public DFrame getParentFrame()
    {
        return p_ParentFrame;
    }

    // test to see if start path is a valid base tree path
    public boolean isStartPathValid(String startPath)
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            DFcgTrace.trPrintf(
                ENTERING + "isStartPathValid(" + startPath + ")");

        // look up the path in the tree, starting at the root
        DFcgTreeLink startNode = p_FilterEngine.cgGetBaseTree().cgGetRoot();

        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf(INSIDE +
                "isStartPathValid() -> startNode: " + startNode);

        DFcgTreeLink nodeFound = 
            p_FilterEngine.cgGetBaseTree().cgGetNodeFromDir(
                startPath, startNode);

        if(nodeFound != null)
        {
            if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf(INSIDE +
                    "isStartPathValid() -> nodeFound: " + nodeFound.getName());

            // A valid path also becomes the engine's start node; an invalid one leaves the
            // previous start node in place.
            p_FilterEngine.cgSetStartNode(nodeFound);
            return true;
        }
        else
        {
            if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                DFcgTrace.trPrintf(INSIDE +
                    "isStartPathValid() -> nodeFound: " + nodeFound);

            return false;
        }
    }
    
    public boolean isAgentRunningOnUnixMachine()
    {
        // The check looks only at the platform-name prefix: names starting with Win, Net or Mac
        // give false and anything else gives true, so "Linux" gives true and "WinNT" false.
        if( DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Win") ||
            DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Net") || 
            DcgSharedBaseController.agentInfo.agentPlatformName.startsWith("Mac"))
        {
            return false;
        }
        return true;
    }
}

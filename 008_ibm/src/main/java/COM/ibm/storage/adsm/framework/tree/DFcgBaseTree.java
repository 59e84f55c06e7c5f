/*
 * Holds a hierarchy of DFcgBaseNode records in a DFcgHierTreeLinks store, addressed by
 * DFcgTreeLink handles, and exposes per-node flags for visibility, loading, expansion, search
 * matches and selection. Navigation and insertion delegate to the store, while the flag methods
 * read or write fields of the record the store returns for a link. Drawing engines are kept in an
 * array indexed by node type. A boolean flag serves as a tree lock, taken with cgObtainMutex and
 * cleared with cgReleaseMutex. Subclasses supply cgLoadNode and may override the
 * selection-propagation hooks, cgCanSelect and cgGetNodeRelevantPath.
 */
package COM.ibm.storage.adsm.framework.tree;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

public abstract class DFcgBaseTree  {

  // constants
  public static final short MAX_DRAWING_ENGINES = 10;
  /**
   * Style bits are distinct powers of two so they can be combined in styleFlags; setting both
   * gives 0x0003.
   */
  public static final short BASETREE_MIX_DIRSANDFILES = 0x0001;
  public static final short BASETREE_KEEP_COLLAPSIBLE = 0x0002;

  // data members which are private to BaseTree
  private DFcgHierTreeLinks mTreeData;


  // data members which are "protected" (for use by subclasses)
  protected short           styleFlags;           // holds settings of the style flags

  // data members which are private to the tree class
  private short     opType;
  /**
   * Lock flag: cgObtainMutex sets it only when it is clear, and cgReleaseMutex clears it
   * unconditionally, whichever caller obtained it.
   */
  private boolean   treeMutex;
  /**
   * Indexed by node type, so a type value must lie in 0 to MAX_DRAWING_ENGINES - 1; a slot with no
   * registered engine holds null.
   */
  private DFcgListDrawingEngineBase[] drawEngine;
  private final short RC_OK = 0;
  
  
    // constructors
    public DFcgBaseTree( ) {
      // This constructor does not allocate drawEngine, so the drawing-engine methods need a tree
      // built with the short argument.
      mTreeData = new DFcgHierTreeLinks();
    }
    public DFcgBaseTree( short optype )
    {
      styleFlags = 0;
      opType = optype;
      // Every slot starts null, so cgGetDrawingEngine returns null for a node type until
      // cgAddDrawingEngine registers one.
      drawEngine = new DFcgListDrawingEngineBase[MAX_DRAWING_ENGINES];
      mTreeData = new DFcgHierTreeLinks();
      for( int i=0;i<MAX_DRAWING_ENGINES;i++)
         drawEngine[i] = null;
    }

    /**
     * Registering a second engine for the same type replaces the first; a type of 10 or more
     * throws ArrayIndexOutOfBoundsException.
     */
    public void cgAddDrawingEngine( short recNodeType, DFcgListDrawingEngineBase engine){
      drawEngine[recNodeType] = engine;
    }
    
    // can be overlayed when nodeType limitation desired
    public boolean cgCanSelect( DFcgTreeLink link )
    {
      return true;
    }
    
    public DFcgTreeLink cgGetChild(DFcgTreeLink nodeLink){
      return mTreeData.cgGetChild(nodeLink);
    }  
    
    public DFcgBaseNode cgGetDataItem( DFcgTreeLink link ){
      return mTreeData.cgGetDataItem( link );
    }
    
    /**
     * Looks up the engine by the record's nodeType field, so it gives the same result as
     * cgGetDrawingEngineForType(nodeRec.nodeType).
     */
    public DFcgListDrawingEngineBase cgGetDrawingEngine( DFcgBaseNode nodeRec ){
        return drawEngine[nodeRec.nodeType];
    }
    
    public DFcgListDrawingEngineBase cgGetDrawingEngineForType( short recNodeType ){
        return drawEngine[recNodeType];
    }

    public DFcgHierTreeLinks cgGetmTreeData(){
      return mTreeData;
    }
    
    public int cgGetNestingLevel( DFcgTreeLink link ){
      return mTreeData.cgGetNestingLevel(link);
    }
    
    public String cgGetNodeName( DFcgTreeLink link ){
      return ((DFcgBaseNode)mTreeData.cgGetDataItem(link)).name;
    }
    
    // Method to define nodes only relevant path in terms of its name
    // e.g. make D - only treat A/B/D and not A/B/C - of node path A/B/C/D
    // has to be overlayed
    public String cgGetNodeRelevantPath(DFcgTreeLink link, String context) {
       return "";
    }
    public short cgGetNodeType( DFcgTreeLink link ){
      return ((DFcgBaseNode)cgGetDataItem(link)).nodeType;
    }
    
    public short cgGetOperationType(){
      return opType;
    }

    public DFcgTreeLink cgGetParent(DFcgTreeLink nodeLink){
      return mTreeData.cgGetParent(nodeLink);
    }

    public DFcgTreeLink cgGetPet(DFcgTreeLink link){
      return mTreeData.cgGetPet(link);
    }

    public DFcgTreeLink cgGetRoot() {
      return  mTreeData.cgGetRoot();
    }
    
    public int cgGetSelectionState( DFcgTreeLink link ){
      DFcgBaseNode nodeRec = mTreeData.cgGetDataItem(link);
      // Reads the record's field directly; cgSetSelectionState writes this field only when
      // propagate is false.
      return nodeRec.selectionState;
    }
    
    public DFcgTreeLink cgGetSibling(DFcgTreeLink link){
        return mTreeData.cgGetSibling(link);
    }
    
    public short cgGetStyleFlags(){
      return styleFlags;
    }

    public DFcgTreeLink cgInsChild(DFcgTreeLink nodeLink,DFcgBaseNode newData){
      DFcgTreeLink newNodeLink = new DFcgTreeLink();

      // The link returned by the store replaces the freshly allocated one, so callers must use the
      // returned handle to address the new node.
      newNodeLink = mTreeData.cgInsChild(nodeLink, newData);
      return newNodeLink;
    }

    public DFcgTreeLink cgInsPet(DFcgTreeLink link, DFcgBaseNode newNodeData){
      DFcgTreeLink newLink = new DFcgTreeLink();

      // As in cgInsChild, the caller receives the store's link for the new pet node.
      newLink = mTreeData.cgInsPet(link, newNodeData);
      return newLink;
    }

    public DFcgTreeLink cgInsSibling(DFcgTreeLink nodeLink, DFcgBaseNode newNodeData){
      DFcgTreeLink newLink = new DFcgTreeLink();

      newLink = mTreeData.cgInsSibling(nodeLink, newNodeData);
      return newLink;
    }
    
    public boolean cgIsCollapsable(DFcgTreeLink link){
      DFcgBaseNode nodeRec = new DFcgBaseNode();

      nodeRec = mTreeData.cgGetDataItem(link);
      if ( nodeRec.isCollapsable)
        return true;
      else
        return false;
    }

    public boolean cgIsExpanded(DFcgTreeLink link){
      DFcgBaseNode nodeRec = new DFcgBaseNode();

      nodeRec = mTreeData.cgGetDataItem(link);
      if (nodeRec.isExpanded)
      {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
           DFcgTrace.trPrintf("DFcgBaseTree (cgIsExpanded): node " + this.cgGetNodeName(link) + " is expanded");
        return true;
      }
      else
      {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
           DFcgTrace.trPrintf("DFcgBaseTree (cgIsExpanded): node " + this.cgGetNodeName(link) + " is not expanded");
        return false;
      }
    }
    
    public boolean cgIsMatch(DFcgTreeLink link){
      DFcgBaseNode nodeRec = new DFcgBaseNode();

      nodeRec = mTreeData.cgGetDataItem(link);
      if (nodeRec.isMatch)
        return true;
      else
        return false;
    }
    
    public boolean cgIsMutexLocked(){
      return treeMutex;
    }
    
    public boolean cgIsNodeLoaded(DFcgTreeLink link){
      DFcgBaseNode nodeRec = new DFcgBaseNode();

      nodeRec = mTreeData.cgGetDataItem(link);
      if (nodeRec.isLoaded)
        return true;
      else
        return false;
    }

    public boolean cgIsNodeVisible(DFcgTreeLink link){
      DFcgBaseNode nodeRec = new DFcgBaseNode();

      nodeRec = mTreeData.cgGetDataItem(link);
      if (nodeRec.isVisible)
        return true;
      else
        return false;
    }

    /**
     * cgLoadNodesRecursiv never calls this, so loading happens only where a subclass or caller
     * invokes it.
     */
    public abstract short cgLoadNode(DFcgTreeLink link, boolean flagSubNodesToo, boolean flagForce);

    // Walks recursively down the branch below nodeLink; nodes are not loaded here.
    public short cgLoadNodesRecursiv(DFcgTreeLink nodeLink){
      // Visits the node, then its children, by following the first-child link and then each
      // sibling link, depth first. No loading happens and rc stays 0 on every path, so the method
      // returns 0 for any input, including a null link.
      int rc =0;
      DFcgTreeLink link;

      if (nodeLink == null)
        return (short)rc;
      else
        if (!cgIsNodeLoaded(nodeLink))
        {
          if (rc != 0)
              return (short)rc;
        }
        link = cgGetChild(nodeLink);
        while (link != null)
        {
          rc = cgLoadNodesRecursiv(link);  // navigate through childs
          if (rc != 0)
             return (short)rc;
          link = cgGetSibling(link);
        }

        return 0;
      }    
    

    public boolean cgObtainMutex(){
      // Test-and-set: returns false without change when the flag is already held, so a caller
      // should release only after a true result.
      if (treeMutex)
        return false;
      else
      {
        treeMutex = true;
        return true;
      }
    }
    
    // following method might be overloaded to propagate selection down - recursively
    public void cgPropagateSelectionChangeDown(DFcgTreeLink link, int selectState) { }

    // following method might be overloaded to propagate selection up - recursively
    public void cgPropagateSelectionChangeUp(DFcgTreeLink link, int selectState) { }    
    
    public void cgReleaseMutex(){
      treeMutex = false;
    }
    
    public void cgSetCollapsable(DFcgTreeLink link, boolean flag){
      mTreeData.cgGetDataItem(link).isCollapsable = flag;
    }
    
    public short cgSetCollapseRecursiv(DFcgTreeLink nodeLink){
     // Walks the branch depth first like cgLoadNodesRecursiv, but a node that is not loaded ends
     // the walk there, so its descendants keep their expansion state. For example, if A is loaded
     // and has an unloaded child B whose child C is expanded, collapsing from A leaves C expanded.
     int rc =0;
      DFcgTreeLink link;

     if (nodeLink == null)
       return (short)rc;
     else
       if (!cgIsNodeLoaded(nodeLink))
       {
         return 0; // don't do anything if node isn't loaded anyway
       }
         if (rc != 0)
             return (short)rc;
         // Collapsing clears only isExpanded; previouslyExpanded stays true, so
         // cgWasExpandedPreviously still reports the earlier expansion.
         if (cgIsExpanded(nodeLink))
             cgSetExpand(nodeLink, false);
         link = cgGetChild(nodeLink);
         while (link != null)
         {
           rc = cgSetCollapseRecursiv(link);  // navigate through childs
           if (rc != 0)
              return (short)rc;
           link = cgGetSibling(link);
         }

         return 0;
       }        

    public void cgSetDataItem(DFcgTreeLink link, DFcgBaseNode nodeRec){
      mTreeData.cgSetDataItem(link, nodeRec);
    }
    
    public void cgSetExpand(DFcgTreeLink link, boolean flag){
      DFcgBaseNode nodeRec = new DFcgBaseNode();
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
         DFcgTrace.trPrintf("DFcgBaseTree (cgSetExpand): Entering");
      nodeRec = mTreeData.cgGetDataItem(link);
      // Only a true flag touches previouslyExpanded, so expanding and then collapsing leaves
      // isExpanded false and previouslyExpanded true.
      nodeRec.isExpanded = flag;
      if (flag)
      {
         // once expanded, always expanded
         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            DFcgTrace.trPrintf("DFcgBaseTree (cgSetExpand): setting previously " +
                               "expanded to true for node named " + this.cgGetNodeName(link));
         nodeRec.previouslyExpanded = true;
      }

    }
    
    public short cgSetExpandRecursiv(DFcgTreeLink nodeLink){
     // Unlike the collapse walk, this one does not stop at unloaded nodes: every node reachable
     // from nodeLink through child and sibling links is expanded, and the result is always 0.
     int rc =0;
      DFcgTreeLink link;

     if (nodeLink == null)
       return (short)rc;
     else
       if (!cgIsNodeLoaded(nodeLink))
       {
         if (rc != 0)
           return (short)rc;
       }
         // Nodes that are already expanded are skipped, so cgSetExpand and its trace output run
         // only for collapsed ones.
         if (!cgIsExpanded(nodeLink))
           cgSetExpand(nodeLink, true);  // expand parent if necessary, then do all the children
         link = cgGetChild(nodeLink);
         while (link != null)
         {
           rc = cgSetExpandRecursiv(link);  // navigate through childs
           if (rc != 0)
              return (short)rc;
           link = cgGetSibling(link);
         }

         return 0;
       }        

    public void cgSetMatch(DFcgTreeLink nodeLink, boolean flag){
      DFcgBaseNode nodeRec = new DFcgBaseNode();

      nodeRec = mTreeData.cgGetDataItem(nodeLink);
      nodeRec.isMatch = flag;
    }
    
    public void cgSetOperationType(short optype){
      opType = optype;
    }
    
    /** Sets selection state of a node.
     */
    public void cgSetSelectionState( DFcgTreeLink link, int state, boolean propagate){
      DFcgBaseNode nodeRec = new DFcgBaseNode();

      // With propagate set, this method writes no selectionState itself; the change depends
      // entirely on the two hooks, which are empty in this class, so a subclass must override them
      // for the call to have any effect.
      if (propagate)
      {
        cgPropagateSelectionChangeDown( link, state);
        // Upward propagation starts at the parent, so the node itself is left to the downward
        // hook; for the root, the argument is whatever cgGetParent returns for it.
        cgPropagateSelectionChangeUp( mTreeData.cgGetParent(link), state);
      }
      else
      {
        nodeRec = mTreeData.cgGetDataItem(link);
        // Without propagate, only this node's record changes; its parent and children keep their
        // states.
        nodeRec.selectionState = state;
      }

    }
    
    public void cgSetStyleFlags(short flags){
      styleFlags = flags;
    }    
    
    public void cgSetVisibility( DFcgTreeLink link, boolean flag){
      DFcgBaseNode nodeRec = new DFcgBaseNode();

      nodeRec = mTreeData.cgGetDataItem(link);
      nodeRec.isVisible = flag;
    } 
    
    // Sorts a flat list of nodes; the sorting is done by the tree link structure.
    public void cgSortItemsFromList( DFcgTreeLink[] linkList, boolean sortAscending) {
      mTreeData.cgSortItemsFromList( linkList, sortAscending);
    }
  
    public boolean cgWasExpandedPreviously(DFcgTreeLink link){
      DFcgBaseNode nodeRec = new DFcgBaseNode();

      nodeRec = mTreeData.cgGetDataItem(link);
      // Within this class, only cgSetExpand writes previouslyExpanded, and only to true, so once
      // true it stays true unless the record is replaced through cgSetDataItem.
      if (nodeRec.previouslyExpanded)
      {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
          DFcgTrace.trPrintf("DFcgBaseTree (cgWasExpandedPreviously): node " +
                             this.cgGetNodeName(link) + " was previously expanded");
        return true;
      }
      else
      {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
          DFcgTrace.trPrintf("DFcgBaseTree (cgWasExpandedPreviously): node " +
                             this.cgGetNodeName(link) + " was not previously expanded");
        return false;
      }
    }  
}

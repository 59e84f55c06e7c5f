package COM.ibm.storage.adsm.shared.comgui;
import COM.ibm.storage.adsm.cadmin.comgui.DcgSysvolNode;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

// Abstract file system tree. Holds factory methods that build and initialise
// the various tree node types from a name, attributes and a selection state.
public abstract class   DcgFileSystemTree
            extends     DFcgBaseTree
            implements  GlobalConst, RCConst,SessConst,mcQryInterface,dstypes,DFcgNLSMsgs
 {
 /**
  * The session is read only to tag trace lines with its session ID and to fetch the character that
  * filters group leader names.
  */
 private         Session sess;                                          // my sessObj
 

  /**
   * Builds a node of type 50 from a name, optional client and server attributes, a collapsable
   * flag and a selection state. Callers must allow for a null result.
   */
  public DcgSysServiceCompNode cgCreateSysServiceCompNode(
      String        _name,
      Attrib        _attrib,
      ServerAttrib  _serverAttrib,
          boolean         _IsCollapsable,
          int             _stateSelection
              )
  {
      DcgSysServiceCompNode     _node =  null;
      
      _node =  new DcgSysServiceCompNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
     if (_attrib == null)
                _node.cAttrib = null;
     else {
                // The node holds the caller's Attrib object itself, not a copy, so later changes
                // made through either reference show in both.
                _node.cAttrib= _attrib; 
                _node.cAttrib.d= _attrib.d;
           }
           
      // The server attributes are stored by reference as given, and may be null.
      _node.sAttrib = _serverAttrib;
      // Each factory in this class sets its own nodeType code, and no two share one. A new node
      // type needs an unused code.
      _node.nodeType            = 50;
      _node.isCollapsable       = _IsCollapsable;
      // Every new node starts unexpanded, unloaded, visible, unmatched and not marked for refresh.
      // Only isCollapsable and isSelectable differ between the factories.
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = true;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      // selection states 1 and 2 are not taken over, only traced
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            // sess is read only on this trace path. It must be set whenever the debug flag is on
            // and state 1 or 2 is passed, or this line throws NullPointerException.
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateSysServiceCompNode):ERROR last if is FALSE!" ,sess.getSessID());
          }
 
      return _node;
 }

   /**
    * Builds a system state node from a name and a selection state only. It carries no attributes
    * and is always collapsable and selectable.
    */
   public DcgSysStateNode  cgCreateSysStateNode(
      String        _name,
          int             _stateSelection
            )
  {
      DcgSysStateNode     _node =  null;
            
      _node =  new DcgSysStateNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
     /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }

      _node.nodeType            = 49;
      _node.isCollapsable       = true;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = true;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      // Selection states 1 and 2 are never stored. The node keeps the selectionState it had on
      // construction, and the value is only traced.
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateSysStateNode):ERROR last if is FALSE!" ,sess.getSessID());
          }
 
      return _node;
 }

   /**
    * Builds a node of type 51. The attributes are shared with the caller, and the caller decides
    * whether it is collapsable.
    */
   public DcgSysStateCompNode      cgCreateSysStateCompNode(
        String        _name,
        Attrib        _attrib,
        ServerAttrib  _serverAttrib,
            boolean         _IsCollapsable,
            int             _stateSelection
              )
  {
      DcgSysStateCompNode     _node =  null;
            
      _node =  new DcgSysStateCompNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
     if (_attrib == null)
                _node.cAttrib = null;
     else {
                // The node shares the caller's Attrib rather than a copy.
                _node.cAttrib= _attrib; 
                _node.cAttrib.d= _attrib.d;
           }
           
      _node.sAttrib = _serverAttrib;
      _node.nodeType            = 51;
      _node.isCollapsable       = _IsCollapsable;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = true;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateSysStateCompNode):ERROR last if is FALSE!",sess.getSessID());
          }
      return _node;
 }


 /**
  * Builds a sysvol node of type 28 from a name, shared attributes, a collapsable flag and a
  * selection state.
  */
 public DcgSysvolNode  cgCreateSysvolNode(
      String        _name,
      Attrib        _attrib,
      ServerAttrib  _serverAttrib,
          boolean         _IsCollapsable,
          int             _stateSelection
              )
  {
      DcgSysvolNode     _node =  null;
            
      _node =  new DcgSysvolNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
     if (_attrib == null)
                _node.cAttrib = null;
     else {
                // The node shares the caller's Attrib rather than a copy.
                _node.cAttrib= _attrib; 
                _node.cAttrib.d= _attrib.d;
           }
           
      _node.sAttrib = _serverAttrib;
      _node.nodeType            = 28;
      _node.isCollapsable       = _IsCollapsable;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = true;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateSysvolNode):ERROR last if is FALSE!" ,sess.getSessID());
          }
 
      return _node;
 }

 /**
  * Builds a volume node of type 1. Unlike the other factories it takes no attributes from the
  * caller and is always collapsable.
  */
 public DcgVolNode  cgCreateVolNode(
      String        _name,                 // name
          int             _stateSelection
      )
  {
      DcgVolNode         _node;                           /* the new node*/
            
      _node =  new DcgVolNode();            
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
                  
      // Volume nodes get fresh, empty fsIdent, Attrib and ServerAttrib objects rather than
      // caller-supplied ones, so cAttrib and sAttrib are never null on a node from this factory.
      _node.fsIdent = new Object();
      _node.cAttrib = new Attrib();
      _node.sAttrib = new ServerAttrib();
      _node.nodeType            = 1;
      _node.isCollapsable       = true;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = true;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateVolNode):ERROR last if is FALSE!" ,sess.getSessID());
          }
 
      return _node;
 }

 /**
  * Builds a WAS machine node. The caller chooses only selectability, and the node is always
  * collapsable.
  */
 public DcgWASMachineNode  cgCreateWASMachineNode(
      String        _name,
          int             _stateSelection,
          boolean         _IsSelectable
              )
  {
      DcgWASMachineNode   _node =  null;
           
      _node =  new DcgWASMachineNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
      _node.nodeType            = 43;
      _node.isCollapsable       = true;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = _IsSelectable;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWASMachineNode):ERROR last if is FALSE!", sess.getSessID());
          }
 
      return _node;
 }

 /**
  * Builds a group leader node. A name equal to session character 58 yields null, so callers must
  * treat a null result as a normal outcome.
  */
 public DcgWASGroupLeaderNode  cgCreateWASGroupLeaderNode(
       String name,
       Attrib      _attrib,
       ServerAttrib _serverAttrib,
       boolean isCollapsable,
       int stateSelection
   )
   {    
       
     DcgWASGroupLeaderNode _node =  null;
           
     _node =  new DcgWASGroupLeaderNode();
     
     if (_node == null) 
       {
         return  null; 
       }
     
     // no node for a name equal to the session character 58
     if (name.equals(new Character(sess.sessGetChar((short) 58)).toString()))
     {
        return null;
     }
     
     /* Assign memory to _node's Data Attribs */
     _node.name        = name;
     
     if (_node.name == null) 
       { 
           _node = null;                        /* ensure its GC*/ 
           return  null;
       }
           
     if (_attrib == null)
                _node.cAttrib = null;
     else {
                // The node shares the caller's Attrib rather than a copy.
                _node.cAttrib= _attrib; 
                _node.cAttrib.d= _attrib.d;
           }
                        
     _node.sAttrib = _serverAttrib;
     _node.nodeType            = 46;
     // Always collapsable, whatever is passed for isCollapsable.
     _node.isCollapsable       = true;
     _node.isExpanded          = false;
     _node.isLoaded            = false;
     _node.areChildrenLoaded   = false;
     _node.arePetsLoaded       = false;
     _node.isVisible           = true;
     _node.isSelectable        = true;
     _node.isMatch             = false;
     _node.needRefresh         = false;
     _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
     if (stateSelection != 1 && stateSelection != 2)
       _node.selectionState    = stateSelection;
     else 
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWASGroupLeaderNode):ERROR last if is FALSE!", sess.getSessID());
         }

     return _node;
   }

  /**
   * Builds a WAS volume node of type 47. It is always collapsable and selectable, and its
   * attributes are shared with the caller.
   */
  public DcgWASVolNode  cgCreateWASVolNode(
       String name,
       Attrib      _attrib,
       ServerAttrib _serverAttrib,
       boolean isCollapsable,
       int stateSelection
   )
   {    
       
     DcgWASVolNode _node =  null;
           
     _node =  new DcgWASVolNode();
     
     if (_node == null) 
       {
         return  null; 
       }
     
     /* Assign memory to _node's Data Attribs */
     _node.name        = name;
     
     if (_node.name == null) 
       { 
           _node = null;                        /* ensure its GC*/ 
           return  null;
       }
           
     if (_attrib == null)
                _node.cAttrib = null;
     else {
                // The node shares the caller's Attrib rather than a copy.
                _node.cAttrib= _attrib; 
                _node.cAttrib.d= _attrib.d;
           }
                        
     _node.sAttrib = _serverAttrib;
     _node.nodeType            = 47;
     _node.isCollapsable       = true;
     _node.isExpanded          = false;
     _node.isLoaded            = false;
     _node.areChildrenLoaded   = false;
     _node.arePetsLoaded       = false;
     _node.isVisible           = true;
     _node.isSelectable        = true;
     _node.isMatch             = false;
     _node.needRefresh         = false;
     _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
     if (stateSelection != 1 && stateSelection != 2)
       _node.selectionState    = stateSelection;
     else 
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
           DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWASGroupLeaderNode):ERROR last if is FALSE!", sess.getSessID());
         }

     return _node;
   }

 /**
  * Builds a node of type 52 from a name, a selection state and a selectable flag. It is always
  * collapsable.
  */
 public DcgWASNDNode  cgCreateWASNDNode(
      String        _name,
          int             _stateSelection,
          boolean         _IsSelectable
              )
  {
      DcgWASNDNode   _node =  null;
            
       _node =  new DcgWASNDNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
      _node.nodeType            = 52;
      _node.isCollapsable       = true;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = _IsSelectable;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWASNDNode):ERROR last if is FALSE!", sess.getSessID());
          }
 
       return _node;
 
 }

  /**
   * Builds an instance node of type 54. It is always collapsable, and the caller decides
   * selectability.
   */
  public DcgWASNDInstNode  cgCreateWasNDInstanceNode(
      String        _name,
          int             _stateSelection,
          boolean         _IsSelectable
              )
  {
      DcgWASNDInstNode   _node =  null;
            
      _node =  new DcgWASNDInstNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
      _node.nodeType            = 54;
      _node.isCollapsable       = true;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = _IsSelectable;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWASNDInstanceNode):ERROR last if is FALSE!", sess.getSessID());
          }
 
       return _node;
 
 }

  /**
   * Builds a WAS application node of type 53. It is always collapsable, and the caller decides
   * selectability.
   */
  public DcgWASAppNode  cgCreateWASAppNode(
      String        _name,
          int             _stateSelection,
          boolean         _IsSelectable
              )
  {
      DcgWASAppNode   _node =  null;
            
      _node =  new DcgWASAppNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
      _node.nodeType            = 53;
      _node.isCollapsable       = true;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = _IsSelectable;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWASAppNode):ERROR last if is FALSE!", sess.getSessID());
          }
 
       return _node;
 
 }

  /**
   * Builds an application instance node of type 55. It is always collapsable, and the caller
   * decides selectability.
   */
  public DcgWASAppInstNode  cgCreateWasAppInstanceNode(
      String        _name,
          int             _stateSelection,
          boolean         _IsSelectable
              )
  {
      DcgWASAppInstNode   _node =  null;
            
      _node =  new DcgWASAppInstNode();
      
      if (_node == null) 
        {
          return  null; 
        }
       
      /* Assign memory to _node's Data Attribs */
      _node.name        = new String(_name);
      
      if (_node.name == null) 
        { 
            _node = null;                        /* ensure its GC*/ 
            return  null;
        }
        
      _node.nodeType            = 55;
      _node.isCollapsable       = true;
      _node.isExpanded          = false;
      _node.isLoaded            = false;
      _node.areChildrenLoaded   = false;
      _node.arePetsLoaded       = false;
      _node.isVisible           = true;
      _node.isSelectable        = _IsSelectable;
      _node.isMatch             = false;
      _node.needRefresh         = false;
      _node.previouslyExpanded  = false;               /* for memory of expansion state (traversal)*/ 
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState    = _stateSelection;
      else 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateWASAppInstanceNode):ERROR last if is FALSE!", sess.getSessID());
          }
 
       return _node;
 
 }

  /**
   * Builds a machine node of type 56 with no attributes. It is always collapsable, and the caller
   * decides selectability.
   */
  public DcgDomMachineNode  cgCreateDomMachineNode(
      String        _name,
          int             _stateSelection,
          boolean         _IsSelectable
              )
  {
      DcgDomMachineNode   _node =  null;
       
      _node = new DcgDomMachineNode();

      if (_node == null) {
        return null;
      }

      /** Assign memory to _node's Data Attribs */
      _node.name = new String(_name);

      if (_node.name == null) {
        _node = null;                        /* ensure its GC*/
        return null;
      }

      _node.nodeType = 56;
      _node.isCollapsable = true;
      _node.isExpanded = false;
      _node.isLoaded = false;
      _node.areChildrenLoaded = false;
      _node.arePetsLoaded = false;
      _node.isVisible = true;
      _node.isSelectable = _IsSelectable;
      _node.isMatch = false;
      _node.needRefresh = false;
      _node.previouslyExpanded = false;               /* for memory of expansion state (traversal)*/
      if (_stateSelection != 1 && _stateSelection != 2)
        _node.selectionState = _stateSelection;
      else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomMachineNode):ERROR last if is FALSE!", sess.getSessID());
      }

      return _node;

  }

  /**
   * Builds a node of type 63 that carries a DomNodeAttrib. It is always collapsable.
   */
  public DcgDomNode  cgCreateDomNode(
        String        _name,
        DomNodeAttrib      _domNodeAttrib,
            int             _stateSelection,
            boolean         _IsSelectable
        )
    {
        DcgDomNode   _node =  null;
        
        _node = new DcgDomNode();

        if (_node == null) {
          return null;
        }

        /** Assign memory to _node's Data Attribs */
        _node.name = new String(_name);

        if (_node.name == null) {
          _node = null;                        /* ensure its GC*/
          return null;
        }
        
        // domNodeAttrib is stored by reference. A null one is kept as null, so code reading it
        // must allow for that.
        if (_domNodeAttrib == null)
          _node.domNodeAttrib = null;
        else
          _node.domNodeAttrib = _domNodeAttrib;
          
        _node.nodeType = 63;
        _node.isCollapsable = true;
        _node.isExpanded = false;
        _node.isLoaded = false;
        _node.areChildrenLoaded = false;
        _node.arePetsLoaded = false;
        _node.isVisible = true;
        _node.isSelectable = _IsSelectable;
        _node.isMatch = false;
        _node.needRefresh = false;
        _node.previouslyExpanded = false;               /* for memory of expansion state (traversal)*/
        if (_stateSelection != 1 && _stateSelection != 2)
          _node.selectionState = _stateSelection;
        else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomNode):ERROR last if is FALSE!", sess.getSessID());
        }

        return _node;

    }

  /**
   * Builds a server node of type 57 that carries a DomNodeAttrib. It is always collapsable.
   */
  public DcgDomServerNode  cgCreateDomServerNode(
        String        _name,
        DomNodeAttrib      _domNodeAttrib,
            int             _stateSelection,
            boolean         _IsSelectable
        )
    {
        DcgDomServerNode   _node =  null;
        
        _node = new DcgDomServerNode();

        if (_node == null) {
          return null;
        }

        /** Assign memory to _node's Data Attribs */
        _node.name = new String(_name);

        if (_node.name == null) {
          _node = null;                        /* ensure its GC*/
          return null;
        }

        // domNodeAttrib is stored by reference and may be null.
        if (_domNodeAttrib == null)
          _node.domNodeAttrib = null;
        else
        _node.domNodeAttrib = _domNodeAttrib;
        
        _node.nodeType = 57;
        _node.isCollapsable = true;
        _node.isExpanded = false;
        _node.isLoaded = false;
        _node.areChildrenLoaded = false;
        _node.arePetsLoaded = false;
        _node.isVisible = true;
        _node.isSelectable = _IsSelectable;
        _node.isMatch = false;
        _node.needRefresh = false;
        _node.previouslyExpanded = false;               /* for memory of expansion state (traversal)*/
        if (_stateSelection != 1 && _stateSelection != 2)
          _node.selectionState = _stateSelection;
        else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomServerNode):ERROR last if is FALSE!", sess.getSessID());
        }

        return _node;

    }

    /**
     * Builds a leaf file node of type 59. It is never collapsable and always selectable, and it
     * shares both attribute objects passed in.
     */
    public DcgDomFileNode  cgCreateDomFileNode(
          String        _name,
            int             _stateSelection,
           Attrib           _attrib,
           ServerAttrib     _servattrib

          )
      {
          DcgDomFileNode   _node =  null;

          _node = new DcgDomFileNode();
          
          // The name is stored without a copy, so a null name returns null here rather than
          // throwing as new String(null) would.
          _node.name=_name;
          if (_node.name == null) {
              return null;
          }

          // Both attribute objects may be null. When present they are shared with the caller, not
          // copied.
          if (_attrib == null)
            _node.cAttrib = null;
          else
          {
            _node.cAttrib = _attrib;
            _node.cAttrib.d = _attrib.d;
          }
            
          if (_servattrib == null)
            _node.sAttrib = null;
          else
            _node.sAttrib = _servattrib;
          
          _node.nodeType = 59;
          _node.isCollapsable = false;                   /* is not collapsable*/
          _node.isExpanded = false;
          _node.isLoaded = false;
          _node.areChildrenLoaded = false;
          _node.arePetsLoaded = false;
          _node.isVisible = true;
          _node.isSelectable = true;
          _node.isMatch = false;
          _node.needRefresh = false;
          _node.previouslyExpanded = false;               /* for memory of expansion state (traversal)*/
          if (_stateSelection != 1 && _stateSelection != 2)
            _node.selectionState = _stateSelection;
          else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomFileNode):ERROR last if is FALSE!", sess.getSessID());
          }

          return _node;

      }

    /**
     * Builds a directory node of type 58. It is always collapsable, the caller decides
     * selectability, and it shares the caller's Attrib.
     */
    public DcgDomDirNode  cgCreateDomDirNode(   
          String        _name,
          int             _stateSelection,
          boolean         _IsSelectable,
          Attrib _attrib
          )
    {
        DcgDomDirNode   _node =  null;
        
        _node = new DcgDomDirNode();

        if (_node == null) {
          return null;
        }

        /** Assign memory to _node's Data Attribs */
        _node.name = new String(_name);

        if (_node.name == null) {
          _node = null;                        /* ensure its GC*/
          return null;
        }
        
        if(_attrib== null)
            _node.cAttrib=null;
       else
          {
            // The node shares the caller's Attrib rather than a copy.
            _node.cAttrib=_attrib;
            _node.cAttrib.d= _attrib.d;
          }

        _node.nodeType = 58;
        _node.isCollapsable = true;
        _node.isExpanded = false;
        _node.isLoaded = false;
        _node.areChildrenLoaded = false;
        _node.arePetsLoaded = false;
        _node.isVisible = true;
        _node.isSelectable = _IsSelectable;
        _node.isMatch = false;
        _node.needRefresh = false;
        _node.previouslyExpanded = false;               /* for memory of expansion state (traversal)*/
        if (_stateSelection != 1 && _stateSelection != 2)
          _node.selectionState = _stateSelection;
        else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
          DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomDirNode):ERROR last if is FALSE!", sess.getSessID());
        }

        return _node;

    }

    /**
     * Builds a data node of type 64 with no attributes. It is always collapsable, and the caller
     * decides selectability.
     */
    public DcgDomDataNode  cgCreateDomDataNode(    
          String        _name,
             int             _stateSelection,
             boolean         _IsSelectable      
              )
      {
          DcgDomDataNode   _node =  null;
          
          _node = new DcgDomDataNode();

          if (_node == null) {
            return null;
          }

          /** Assign memory to _node's Data Attribs */
          _node.name = new String(_name);

          if (_node.name == null) {
            _node = null;                        /* ensure its GC*/
            return null;
          }
          _node.nodeType = 64;
          _node.isCollapsable = true;
          _node.isExpanded = false;
          _node.isLoaded = false;
          _node.areChildrenLoaded = false;
          _node.arePetsLoaded = false;
          _node.isVisible = true;
          _node.isSelectable = _IsSelectable;
          _node.isMatch = false;
          _node.needRefresh = false;
          _node.previouslyExpanded = false;               /* for memory of expansion state (traversal)*/
          if (_stateSelection != 1 && _stateSelection != 2)
            _node.selectionState = _stateSelection;
          else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgCreateDomDataNode):ERROR last if is FALSE!", sess.getSessID());
          }

          return _node;

      }
  
 }

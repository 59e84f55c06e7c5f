/*
 * Backs a tree of LSS and volume nodes with a per-LSS record of which volumes are selected, using
 * the async PPRC service. The constructor seeds an initial selection: for wizard type 2 it reads
 * every volume in the given session through the storage image's async PPRC service, and otherwise
 * it starts empty. The first read of the selection map groups that initial list by LSS. After
 * that, nodeSelected and nodeUnselected edit the map, and the getters derive LSSs, images, storage
 * facilities and domains from it. The tree only mirrors the map: expansion, refreshModel and
 * restoreSelections tick the volume boxes whose ids are found in it.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.psw.wcl.components.tree.ExtendedTreeExpansionEvent;
import com.ibm.psw.wcl.components.tree.IExtendedTreeExpansionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cs.asyncpprc.gui.AsyncPprcLssIdNode;
import com.ibm.storage.console.ess.cs.asyncpprc.gui.AsyncPprcVolumeIdNode;
import com.ibm.storage.console.ess.cs.gui.esscstree.EssCSTreeModel;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBase;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBox;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class VolumesTreeModel extends EssCSTreeModel {

	/**
	 * Selected volumes keyed by NILSSID, each value a list of NIVolumeID. It stays null until
	 * getSelectedVolsLss first builds it from initialSelVols, so initialSelVols must be set before
	 * any selection query.
	 */
	private Hashtable selectedVolumesByLss;
	/**
	 * Volumes treated as selected before the user changes anything; this list is empty unless the
	 * wizard type is 2.
	 */
	private List initialSelVols;
	private NISessionID sessionId;
	/**
	 * Only the values 1 and 2 change behaviour here: 2 loads the session's volumes in the
	 * constructor, and 1 makes an LSS with no map entry start with no selected volumes.
	 */
	private int wizardType;


	/**
	 * selectionType - (String) TreeSelectionModel.SINGLE_TREE_SELECTION or TreeSelectionModel.SINGLE_TREE_SELECTION
	 * params -  Hashtable of depth keys(Integer) and List of what ever the top level requires
	 * parentClass - Class to use for parent level nodes 
	 * leafClass - Class to use to leaf level nodes
	 * @throws ConsoleException 
	 */
	public VolumesTreeModel( EssDomainManager essDomainManager, String selectionType, Hashtable params, Class parentClass, Class leafClass, NISessionID sessionId, NIESSID essId, NIAsyncPPRCMasterInfo masterInfo, int wizardType ) throws ConsoleException {

		super( essDomainManager, selectionType, params, parentClass, leafClass );
		LogUtilities.logEntry( this, "VolumesTreeModel constructor", "" + selectionType +"'"+ params +"'"+ this.sessionId +"'"+ essId +"'"+ masterInfo +"'"+ wizardType );
		// The wizard type must be stored before the test below reads it back through
		// getWizardType.
		setWizardType( wizardType );
		setSessionId( sessionId );
		// The listener ticks the boxes of already selected volumes whenever an LSS node is
		// expanded.
		VolTreeListener treeListener = new VolTreeListener();
		addTreeExpansionListener( treeListener );
		
		List initialSelectedVolumes = null;
		
		if( getWizardType() == 2 ){
			NIServices services = getEssDomainManager().getNIServices( essId );
			if( services != null ){
				NIAsyncPPRCService asyncService = services.getAsyncPPRCService();
				if( asyncService != null ){
					// The whole session's volume list becomes the starting selection, which
					// getSelectedVolsLss later splits by LSS.
					initialSelectedVolumes = AsyncPprcUtilities.getAllVolumesInSession( essDomainManager, asyncService, sessionId, essId, masterInfo );
				} else {
					// The error is logged and thrown, so no model is built without an initial
					// selection.
					ConsoleException ce = new ConsoleException( ConsoleConstants.FATAL_ERROR );
					LogUtilities.logError( this, "VolumesTreeModel constructor", "Cannot get a non-null value of NIAsyncPPRCService for the SI:" + essId, ce );
					throw ce;
				}
			} else {
				// A missing NIServices for the image is handled the same way as a missing async
				// service: logged as fatal and thrown.
				ConsoleException ce = new ConsoleException( ConsoleConstants.FATAL_ERROR );
				LogUtilities.logError( this, "VolumesTreeModel constructor", "Cannot get a non-null value of NIServices for SI:" + essId, ce );
				throw ce;
			}
		} else {
			// Other wizard types start with an empty selection, so the lazily built map also
			// begins empty.
			initialSelectedVolumes = new Vector();
		}
		setInitialSelVols( initialSelectedVolumes );
		LogUtilities.logExit( this, "VolumesTreeModel constructor", null );

	}

	public void setInitialSelVols( List initialSelVols ){
		this.initialSelVols = initialSelVols;
	}

	public List getInitialSelVols(){
		return this.initialSelVols;
	}


	/**
	 * @return  Return the selected images domain ids (NIESSIDs).
	 * 
	 */
	public Set getSelectedImages(){
		// Images are collected into a set, so two selected LSSs on the same image yield one entry;
		// only LSSs that still hold at least one volume count.
		Set selImages = new HashSet();
		//collect the images of the selected NILSSIDs
		Iterator selLssIter = this.getSelectedLSSs().iterator();
		while( selLssIter.hasNext() ){
			NILSSID lssid = (NILSSID)selLssIter.next();
			selImages.add( lssid.getESS() );
		}
		return selImages;
	}

  /**
   * @return Return the selected  LSS domain ids (NILSSIDs).
   */
  public List getSelectedLSSs(){
  	// An LSS stays a key after its last volume is unselected, so only LSSs with volumes are listed.
  	Vector selLss = new Vector();
  	Enumeration lssKeys = this.getSelectedVolsLss().keys();
  	while( lssKeys.hasMoreElements() ){
  		Object lssKey = lssKeys.nextElement();
  		if( !((List)this.getSelectedVolsLss().get( lssKey )).isEmpty() ) selLss.add( lssKey );
  	}
  	return selLss;
  }

	/**
	 * @return Return the selected plexes domain ids (EssDomainIDs).
	 */
	public Set getSelectedPlexes(){
		Set selSP = new HashSet();
		Set selUnits = this.getSelectedUnits();
		Iterator selUnitsIter = selUnits.iterator();
		while( selUnitsIter.hasNext() ){
			NIStorageFacilityID sfid = (NIStorageFacilityID)selUnitsIter.next();
			// Each storage facility is resolved to its domain through the domain manager; the set
			// drops repeats when several facilities share a domain.
			EssDomainID domainId = getEssDomainManager().getDomain( sfid ).getId();
			selSP.add( domainId );
		}
		return selSP;
	}	
	
	/**
	 * @return Return the selected storage facility IDs (NIStorageFacilityIDs).
	 */
	public Set getSelectedUnits(){
		Set selUnits = new HashSet();
		//collect the storage facilities of the selected NILSSIDs
		Iterator selLssIter = this.getSelectedLSSs().iterator();
		while( selLssIter.hasNext() ){
			NILSSID lssid = (NILSSID)selLssIter.next();
			// Same walk as getSelectedImages but one level further up, from LSS to image to
			// storage facility.
			selUnits.add( lssid.getESS().getStorageFacility() );
		}
		return selUnits;
	}
	

	/**
	 * @return Return the selected volume ids.
	 */
	public List getSelectedVolumes(){
		// Concatenates every LSS's list; the order follows Hashtable key enumeration, which is
		// unspecified, and empty lists add nothing.
		Vector allVolumes = new Vector();
		Enumeration enumeration = this.getSelectedVolsLss().keys();
		while( enumeration.hasMoreElements() ){
			Object key = enumeration.nextElement();
			Vector values = (Vector)this.getSelectedVolsLss().get( key );
			allVolumes.addAll( values );
		}
		return allVolumes;
	}
	
	/**
	 * When the LSS is already a key, this returns the live list stored in the map, so callers that
	 * add or remove on it change the selection directly. For an LSS with no entry it returns a
	 * list that is not yet in the map, and callers must put it back to keep their changes.
	 */
	public List getSelectedVolumes( NILSSID lssid ) throws ConsoleException{
		List selectedVols = null;
		Object volsObj = this.getSelectedVolsLss().get( lssid );
		if( null == volsObj ){
			// For wizard type 1 an LSS with no entry has no selected volumes; any other type falls
			// back to the initial selection filtered to this LSS.
			if( 1 == this.getWizardType() ){
				selectedVols = new Vector();
			} else {
				//take the vols of this LSS from the initial selection
				this.getEssDomainManager().getDomain( lssid.getESS() ).getNIServices().getAsyncPPRCService();
				
				selectedVols = AsyncPprcUtilities.getVolumesInLss( this.getInitialSelVols(), lssid );
			} 
		} else{
			selectedVols = (List)volsObj;
		}
		return selectedVols;
	}

	public void setSessionId( NISessionID sessionId ){
		this.sessionId = sessionId;
	}

	public NISessionID getSessionId(){
		return this.sessionId;
	}
	
	public void setWizardType( int wizardType ){
		this.wizardType = wizardType;
	}

	public int getWizardType(){
		return this.wizardType;
	}
	
	
	/**
	 * Rebuilds the children of node from its TreeNodeBase on each call, and clearing them first
	 * keeps repeated expansion from duplicating children. With expandALLnode true it recurses
	 * depth-first over the whole subtree, and each level fires its own nodeStructureChanged.
	 */
	public void expandNode( DefaultMutableTreeNode node, boolean expandALLnode ) throws ConsoleException {
    LogUtilities.logEntry( this, "expandNode(DefaultMutableTreeNode, boolean)", null );

    Object userObj = node.getUserObject();
    node.removeAllChildren();
    final TreeNodeBase treeNodeBase = (TreeNodeBase) userObj;
    List children = treeNodeBase.getChildren();
    // A node without children sends nodeStructureChanged and returns.
    if ( children == null || children.size() == 0 ) {
      nodeStructureChanged( node );
      return;
    }
    final Iterator childrenIter = children.iterator();
    while ( childrenIter.hasNext() ) {
      NodeBase resource = (NodeBase) childrenIter.next();
      // Each child returned by getChildren must be a NodeBase for this cast to hold.
      DefaultMutableTreeNode childNode = createTreeNode( resource );
      node.add( childNode );
      if ( expandALLnode ) {
        expandNode( childNode, expandALLnode );
      }
    }
    nodeStructureChanged( node );
  }

  /**
   * Example: selecting v7 on LSS A while A has no entry stores the new list [v7] under A;
   * selecting v7 again finds it already present and changes nothing.
   */
  public void nodeSelected( NIVolumeID volId ) throws ConsoleException { 
  	LogUtilities.logEntry( this, "nodeSelected(NIVolumeID volId)", "" + volId );
    final NILSSID lssId = volId.getLSS();
    List volumes = getSelectedVolumes( lssId );
    if ( !volumes.contains( volId ) ) {
      volumes.add( volId );
      // The put matters when the list came fresh from getSelectedVolumes; for an existing key it
      // stores the same list again.
      getSelectedVolsLss().put( lssId, volumes );
    }
    LogUtilities.logExit( this, "nodeSelected(NIVolumeID volId)", "Volumes for lss " + lssId + " = " + volumes );
  }

  public void nodeUnselected( NIVolumeID volId ) throws ConsoleException {
    LogUtilities.logEntry( this, "nodeSelected(NIVolumeID volId)", "" + volId );
    final NILSSID lssId = volId.getLSS();
    final List volumes = getSelectedVolumes( lssId );
    // Removing a volume that is not in the list leaves the list unchanged.
    volumes.remove( volId );
    // Storing even an emptied list keeps the LSS as a key, so later reads for that LSS return the
    // empty list instead of falling back to the initial selection.
    getSelectedVolsLss().put( lssId, volumes );
    LogUtilities.logExit( this, "nodeSelected(NIVolumeID volId)", "Volumes for lss " + lssId + " = " + volumes );
  }

  /**
   * Refresh expanded nodes.
   * 
   * @throws ConsoleException
   */
  public void refreshModel( TriggerContext tc, boolean refreshAllNodes ) throws ConsoleException {
  	
 	//preserve the current visibility and selection
 	List visibleResources = getVisibleResources(); 	
 	// The selection is read from the map, not from the tree, so it survives the tree being cleared
 	// below.
 	List selectedResources = getSelectedVolumes();
    final DefaultMutableTreeNode root = (DefaultMutableTreeNode) getRoot();
    // Collapsing and clearing come after the visible resources were captured, because afterwards
    // nothing below the root is shown.
    collapseAllPaths();
    root.removeAllChildren();
    // The root holds one empty placeholder child through reload and nodeStructureChanged;
    // expandNode then removes it and adds the real children.
    root.add( new DefaultMutableTreeNode() );
    reload( root );
    nodeStructureChanged( root );
    // refreshAllNodes chooses between rebuilding every level and rebuilding only the root's
    // children.
    expandNode( root, refreshAllNodes );
    //restore visibility
    restoreVisibleResources( visibleResources, tc );
    
    // Selection marks are restored last, after visibility, because restoreSelections only walks
    // paths that are visible.
    restoreSelections( selectedResources );
    
  }


	/**
	 * Rebuilds the children of each visible LSS node, one level only; other visible nodes are left
	 * as they are.
	 */
	public void refreshVisibleNodes()throws ConsoleException{
		LogUtilities.logEntry( this, "refreshVisibleNodes(  )", null );
		Iterator visiblePathsIterator = this.getVisiblePaths().iterator();
		while( visiblePathsIterator.hasNext() ){
			TreePath visPath = (TreePath)visiblePathsIterator.next();
			DefaultMutableTreeNode pathComp = (DefaultMutableTreeNode)visPath.getLastPathComponent();
			TreeNodeBase treeNodeBase = (TreeNodeBase)pathComp.getUserObject();
			Object nodeBase = treeNodeBase.getNodeObject();
			if( nodeBase instanceof AsyncPprcLssIdNode ){
				expandNode( pathComp, false );
			}
		}
		LogUtilities.logExit( this, "refreshVisibleNodes(  )", null );
	}

  	public void restoreSelections( List selectedVolumes ) throws ConsoleException{
		LogUtilities.logEntry( this, "restoreSelections(List, TriggerContext)", null );
		// An empty list returns at once, leaving every box as the rebuild left it.
		if( selectedVolumes.size() == 0 ) return;
		Vector visPaths = getVisiblePaths();
		if( visPaths != null ){
			Iterator visiblePathsIterator = visPaths.iterator();
			while( visiblePathsIterator.hasNext() ){
				TreePath visPath = (TreePath)visiblePathsIterator.next();
				DefaultMutableTreeNode pathComp = (DefaultMutableTreeNode)visPath.getLastPathComponent();
				TreeNodeBase treeNodeBase = (TreeNodeBase)pathComp.getUserObject();
				Object nodeBase = treeNodeBase.getNodeObject();
				if( nodeBase instanceof AsyncPprcLssIdNode ){
					AsyncPprcLssIdNode lssNode = (AsyncPprcLssIdNode)nodeBase;
					// The boxes ticked come from the per-LSS map, not from the argument, which
					// only decides whether the walk happens.
					List selVolumes = this.getSelectedVolumes( lssNode.getLssIdNodeResource() );
					//walk the volumes on this node and update selections
					//get children
					Enumeration lssChildren = pathComp.children();
					FIND_VOLUME:
					while( lssChildren.hasMoreElements() ){
						DefaultMutableTreeNode currentChild = (DefaultMutableTreeNode)lssChildren.nextElement();
						TreeNodeBase currentTreeNodeBase = (TreeNodeBase)currentChild.getUserObject();
						Object currentNodeBase = currentTreeNodeBase.getNodeObject();
						// Every child of an LSS node is cast to a volume node, so an LSS node must
						// hold only volume children.
						AsyncPprcVolumeIdNode currentVolumeNode = (AsyncPprcVolumeIdNode)currentNodeBase;
						//check to see if this volume is in the selected list.
						Iterator selVolumesIter = selVolumes.iterator();
						while( selVolumesIter.hasNext() ){
							NIVolumeID selVolId = (NIVolumeID)selVolumesIter.next();
							if( currentVolumeNode.getVolumeIdNodeResource().equals( selVolId ) ){
								((TreeNodeBox)currentTreeNodeBase).setSelected( true );
								// On a match, the labelled continue moves to the next child; boxes
								// whose volume is not found are left as they are and are never
								// cleared.
								continue FIND_VOLUME;
							}
						}
					}
				}
			}
		}
	}
	


  /**
   * Example: an initial list [v1 on A, v2 on A, v3 on B] becomes {A:[v1,v2], B:[v3]}. The table is
   * built only once, and later calls return it even if setInitialSelVols is called again.
   */
  private Hashtable getSelectedVolsLss(){
  	if( null == selectedVolumesByLss ){
  		selectedVolumesByLss = new Hashtable();
      Iterator initialSelVolsIter = this.getInitialSelVols().iterator();
      while (initialSelVolsIter.hasNext()) {
        NIVolumeID volId     = (NIVolumeID)initialSelVolsIter.next();
        NILSSID lssId        = volId.getLSS();
        Object volsByLssObj  = selectedVolumesByLss.get(lssId);
        Vector volsByLss     = null;
        if(volsByLssObj!=null){
          volsByLss = (Vector)volsByLssObj;
        }else{
          volsByLss = new Vector();
        }
        volsByLss.add(volId);
        selectedVolumesByLss.put(lssId, volsByLss);
      }
  	}
  	return selectedVolumesByLss;
  }
  
  /**
   * Keeps boxes in step with the selection map when a node opens in the tree.
   */
  class VolTreeListener implements IExtendedTreeExpansionListener {

    public void treeCollapsed( ExtendedTreeExpansionEvent arg0 ) {
      // NO Op
    }

    public void treeExpanded( ExtendedTreeExpansionEvent event ) {
      LogUtilities.logEntry( this, "treeExpanded( ExtendedTreeExpansionEvent event )", null );

      DefaultMutableTreeNode node = (DefaultMutableTreeNode) event.getPath().getLastPathComponent();
      TreeNodeBase userObj = (TreeNodeBase) node.getUserObject();
      Object nodeObject = userObj.getNodeObject();
      // Only the expansion of an LSS node does anything; its already built volume children are
      // checked against that LSS's selected list.
      if ( nodeObject instanceof AsyncPprcLssIdNode ) {
        
        AsyncPprcLssIdNode lssNode = (AsyncPprcLssIdNode)nodeObject;
				NILSSID lssId = lssNode.getLssIdNodeResource();
        List selVolumes;
				try {
					selVolumes = VolumesTreeModel.this.getSelectedVolumes( lssId );
	        final Enumeration enumeration = node.children();
	        while ( enumeration.hasMoreElements() ) {
	          DefaultMutableTreeNode currentChildNode      = (DefaultMutableTreeNode) enumeration.nextElement();
	          TreeNodeBase currentChildTreeNodeBase        = (TreeNodeBase) currentChildNode.getUserObject();
	          // Children that are not TreeNodeBox cannot be ticked and are skipped.
	          if( currentChildTreeNodeBase instanceof TreeNodeBox ) {
	            final Object currentNodeObject             = currentChildTreeNodeBase.getNodeObject();
	            AsyncPprcVolumeIdNode currentVolumeNode    = (AsyncPprcVolumeIdNode)currentNodeObject;
	            Iterator selVolsIterator = selVolumes.iterator();
	            while( selVolsIterator.hasNext() ){
	            	NIVolumeID currentSelVol        = (NIVolumeID)selVolsIterator.next();
	              if( currentVolumeNode.getVolumeIdNodeResource().equals( currentSelVol ) ){
	                ( (TreeNodeBox) currentChildTreeNodeBase ).setSelected( true );
	              }
	            }            
	          }
	        }
				} catch (ConsoleException ce) {
					// A ConsoleException from reading the selection is logged and not rethrown, so
					// the expansion completes with no boxes ticked by this listener.
					LogUtilities.logError( this, "treeExpanded( ExtendedTreeExpansionEvent event )", ce );
				}
      }
      LogUtilities.logExit( this, "treeExpanded( ExtendedTreeExpansionEvent event )", null );
    }
  }
	
}

package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.components.tree.ExtendedTreeExpansionEvent;
import com.ibm.psw.wcl.components.tree.IExtendedTreeExpansionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cs.gui.esscstree.EssCSTreeModel;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBase;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBox;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree that marks the volumes in the current target list as selected when their parent node is
 * expanded.
 */
public class PprcTreeModel extends EssCSTreeModel {

	// the current list of selected targets
	private Vector targets;

	public PprcTreeModel(EssDomainManager essDomainManager, String serverBrowserType, Hashtable initParms, Class nodeResourceMap,
								Class pooledVolumeClass)
	 throws ConsoleException {
		 
		super(essDomainManager, serverBrowserType,  initParms, nodeResourceMap,  pooledVolumeClass);
		LogUtilities.logEntry(this, "PprcTreeModel constructor", null);

		// Handles automatic targets checking for LSS, VG and HA nodes
		VolTreeListener myListener = new VolTreeListener();
		addTreeExpansionListener(myListener);
		LogUtilities.logExit(this, "PprcTreeModel constructor", null);	
	}
	
	public void setTargets( Vector targetsToSet ) {
		targets = targetsToSet;
	}
	
	public Vector getTargets() {
		return targets;
	}

	class VolTreeListener implements IExtendedTreeExpansionListener {
	   	/**
	   	 * Collapsing leaves the selections as they are.
	   	 */
	   	public void treeCollapsed(ExtendedTreeExpansionEvent tee) {
   
		}
   		public void treeExpanded(ExtendedTreeExpansionEvent tee) { 
   			LogUtilities.logEntry(this, "treeExpanded( ExtendedTreeExpansionEvent event )", null);
   			
   			// gets the selected node
   			DefaultMutableTreeNode node = (DefaultMutableTreeNode)tee.getPath().getLastPathComponent();
   			// gets the user object
   			TreeNodeBase userObj = (TreeNodeBase)node.getUserObject();
   			// gets the node object
   			Object nodeObject = userObj.getNodeObject();
   			// Only these three parent kinds are handled; expanding any other node changes nothing.
   			if( nodeObject instanceof NILSSIDPprcNode ||
   				nodeObject instanceof NIVolumeGroupIDPprcNode ||
   				nodeObject instanceof NIHostAttachmentPprcNode ) {
   				// gets the list of selected targets
   				List selVolumes = getTargets();
   				// for each immediate child node
					for( Enumeration enumeration = node.children() ; enumeration.hasMoreElements() ; ) {
						// gets the current child node
						DefaultMutableTreeNode currentChildNode = (DefaultMutableTreeNode) enumeration.nextElement();
						// gets the child user object
						TreeNodeBase currentChildTreeNodeBase = (TreeNodeBase)currentChildNode.getUserObject();
						// Every box child is taken to wrap an NIVolumeIDPprcNode whose resource is
						// a VolumeIDBean.
						if( currentChildTreeNodeBase instanceof TreeNodeBox ) {
							// gets the node object
							Object currentNodeObject = currentChildTreeNodeBase.getNodeObject();
							// gets the volume node
							NIVolumeIDPprcNode currentVolumeNode = (NIVolumeIDPprcNode)currentNodeObject;
							
							// Volumes match by NIVolumeID equals. Boxes are only ever set selected
							// here, never cleared, so a box already ticked stays ticked after its
							// volume leaves the targets.
							for( Iterator selVolsIterator = selVolumes.iterator() ; selVolsIterator.hasNext() ; ) {
								// gets the volume ID bean
								NIVolumeID currentSelVol = ((VolumeIDBean)selVolsIterator.next()).getVolumeID();
								// if the current displayed volume is the current selected volume
								// set the node selected
								if( ((VolumeIDBean)currentVolumeNode.getResource()).
										getVolumeID().equals( currentSelVol )) {
									((TreeNodeBox)currentChildTreeNodeBase).setSelected(true);
								}
							}
						}
					}
   			}
   						
   			LogUtilities.logExit(this, "treeExpanded( ExtendedTreeExpansionEvent event )", null);		
      	} 	
	}
}

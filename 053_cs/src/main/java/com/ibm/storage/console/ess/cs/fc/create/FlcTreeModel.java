/*
 * Marks already chosen FlashCopy target volumes as selected whenever the user expands a grouping
 * node in the target selection tree. The constructor registers an inner expansion listener on the
 * model. When an LSS, volume group or host attachment node is expanded, the listener compares each
 * box-type child's volume ID with the VolumeIDBean entries in the vector passed to setTargets, and
 * ticks every match. setTargets must be given a non-null list before any such node is expanded,
 * because the listener iterates it without a null check.
 */
package com.ibm.storage.console.ess.cs.fc.create;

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
 * Tree model for FlashCopy target selection which marks the already
 * selected target volumes as selected when a parent node is expanded.
 */
public class FlcTreeModel extends EssCSTreeModel {

    /**
     * Holds VolumeIDBean entries read by the expansion listener; null until setTargets is called.
     */
    private Vector targets;

    public FlcTreeModel(EssDomainManager essDomainManager, String selectionType, Hashtable params, 
            Class parentClass, Class leafClass) throws ConsoleException {

        super(essDomainManager, selectionType, params, parentClass, leafClass);
        LogUtilities.logEntry(this, "FlcTreeModel constructor", null);
        VolTreeListener treeListener = new VolTreeListener();
        // One listener per model; collapse events are ignored, so selection state is only ever
        // added on expansion, never cleared.
        this.addTreeExpansionListener(treeListener);
        LogUtilities.logExit(this, "FlcTreeModel constructor", null);
    }

    /**
     * Stores the caller's vector by reference, so later changes the caller makes are seen on the
     * next expansion.
     */
    public void setTargets(Vector targetsToSet) {
        targets = targetsToSet;
    }

    public Vector getTargets() {
        return targets;
    }
    
    class VolTreeListener implements IExtendedTreeExpansionListener {

        // IExtendedTreeExpansionListener Methods 

        public void treeCollapsed(ExtendedTreeExpansionEvent event) {}

        /**
         * Selection is applied on expansion because the child nodes under the expanded node are
         * available from the event's tree node at this point.
         */
        public void treeExpanded (ExtendedTreeExpansionEvent event) {
            LogUtilities.logEntry(this,"treeExpanded ( ExtendedTreeExpansionEvent )", null);
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                event.getPath().getLastPathComponent();
            TreeNodeBase userObj = (TreeNodeBase)node.getUserObject();
            Object nodeObject = userObj.getNodeObject();

            //  If this is an LSSID, volume group or host attachment node
            //  then go through the child volume boxes and set them selected if in the
            //  selected volume list

            if (nodeObject instanceof NILSSIDFlcNode ||
                nodeObject instanceof NIVolumeGroupIDFlcNode ||
                nodeObject instanceof NIHostAttachmentFlcNode ) {

                // The Vector is used through the List interface; it is scanned once per child box,
                // so the work grows as children times targets.
                List selVolumes = 
                    (List)FlcTreeModel.this.getTargets();

                NIVolumeID currentSelVol;

                Enumeration enumeration = node.children();

                LogUtilities.log(this,"treeExpanded",
                    "selVolumes = " + selVolumes);

                for ( ; enumeration.hasMoreElements(); ) {

                    DefaultMutableTreeNode currentChildNode = (DefaultMutableTreeNode)enumeration.nextElement();

                    TreeNodeBase currentChildTreeNodeBase = (TreeNodeBase)currentChildNode.getUserObject ();

                    // Only TreeNodeBox children can be selected; other child node types are passed
                    // over. A box's node object is expected to be an NIVolumeIDFlcNode whose
                    // resource is a VolumeIDBean.
                    if ( currentChildTreeNodeBase instanceof TreeNodeBox ) {

                        Object currentNodeObject = 
                            currentChildTreeNodeBase.getNodeObject();

                        NIVolumeIDFlcNode currentVolumeNode = 
                            (NIVolumeIDFlcNode) currentNodeObject;

                        // The scan does not stop at the first match; a duplicate entry in the
                        // target list just sets the same box selected again.
                        for ( Iterator selVolsIterator = 
                            selVolumes.iterator (); selVolsIterator.hasNext (); ) {

                            currentSelVol = ((VolumeIDBean)selVolsIterator.next ()).getVolumeID ();

                            if ( 
                                ((VolumeIDBean)currentVolumeNode.getResource ()).getVolumeID ().equals ( 
                                currentSelVol ) ) {

                                ((TreeNodeBox)currentChildTreeNodeBase).setSelected ( true );

                                //  improve to check that a selected volume is a child

                                LogUtilities.log(this,"treeExpanded",
                                    "SELECTED : " + currentSelVol);
                            }
                        }
                    }
                }
            }
            LogUtilities.logExit(this,"treeExpanded ( ExtendedTreeExpansionEvent )", null);
        }
    }
}

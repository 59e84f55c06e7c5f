package com.ibm.storage.console.ess.cs.gui.esscstree;

import com.ibm.psw.wcl.components.tree.DefaultExtendedTreeModel;
import com.ibm.psw.wcl.components.tree.WTree;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.PsPage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBase;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.util.LogUtilities;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 *This class is a container for all the static methods being used by the cs tree.
 */
public class EssCSTreeUtils {

	/**
	Use this method to verify type of the specified object 
		@obj - Object
		@classType - Class
	*/
	public static boolean isKindOf( Object obj, Class classType ) throws ConsoleException{
		
		// A null object or class gives false rather than an exception.
		if ( obj == null )
			return false;
			
		if ( classType == null )
			return false;
		
		
		String type = classType.getName();
		LogUtilities.logEntry( "EssCSTreeUtils", "isKindOf ( Object, Class ) ", type);
		Class c = obj.getClass();
		Class tClass = null;
		
		try {
			// The class is resolved again by name and matched below by identity. A missing class
			// is reported through LogUtilities.throwError.
			tClass = Class.forName( type );
		} catch ( ClassNotFoundException ex ){
			ConsoleException cex = new ConsoleException( ConsoleConstants.FATAL_ERROR, "ClassNotFoundException", ex );
			LogUtilities.throwError( "EssCSTreeUtils", "isKindOf ( Object, Class ) ", cex );
		}

		// Walks superclasses only, so implemented interfaces never match.
		while (c != null){
			if ( c == tClass ) 
				return true;
		c = c.getSuperclass();
		}
		
		return false;
	}


	/**
	 	This staticmethod will verify type of the specified tree node. 
	@obj - TreeNode
	@classType - Class
	*/
	public static boolean isTreeNodeKindOf( TreeNode treeNode, Class classType ) throws ConsoleException{
		LogUtilities.logEntry( "EssCSTreeUtils", "isTreeNodeKindOf ( TreeNode, Class )", null );
		// The node must be a DefaultMutableTreeNode. This tests the NodeBase wrapped by the
		// TreeNodeBase, not the wrapper itself; dummy nodes have a null user object and give
		// false.
		Object obj = ((DefaultMutableTreeNode)treeNode).getUserObject();
		if ( obj == null )
			return false;
		if ( classType == null )
			return false;

		LogUtilities.log( "EssCSTreeUtils", "isTreeNodeKindOf ( TreeNode, Class )", classType.getName() );

		TreeNodeBase treeNodebase = (TreeNodeBase)obj;
		NodeBase nodeBase = treeNodebase.getNodeObject();	
		return isKindOf( nodeBase, classType );
	}

	/**
	 	Will create and return a tree object based on the specified tree model  
	 */
	public static WTree createCSTree(DefaultExtendedTreeModel model, PsPage page)throws ConsoleException{

		EssCSTreeWrapper CStreeWrapper = new EssCSTreeWrapper (model, page);

		return CStreeWrapper.getTree();
		
	}

}

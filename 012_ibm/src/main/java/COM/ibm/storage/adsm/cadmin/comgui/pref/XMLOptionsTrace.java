/*
 * Debug output for the XML option handling: one method prints an OptionData's fields through
 * DFcgTrace, and the other opens a Swing window showing a JDOM document as a tree.
 * OptionDataController calls both only when the DEBUG_XML_OPT trace flag is enabled. Both methods
 * are static and synchronized, so concurrent calls wait on the class.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jdom.Document;
import org.jdom.contrib.output.JTreeOutputter;

public class XMLOptionsTrace 
{
    /*
     * PRINTING STUFF
     * 
     */    
    public static synchronized void txPrintOptionData(OptionData aData, String anElementName, String aPanelName)
    {
    	// Prints the element and panel names as given, then each attribute and the value's
    	// toString(). The default value and the restart flag are not printed.
    	DFcgTrace.trPrintf("*************************");
    	DFcgTrace.trPrintf("**     Option Data     **");
    	DFcgTrace.trPrintf("*************************");
    	DFcgTrace.trPrintf("elementName : " + anElementName);
    	DFcgTrace.trPrintf("panelName   : " + aPanelName);
    	DFcgTrace.trPrintf("");
    	DFcgTrace.trPrintf("available : " + aData.isAvailable());
    	DFcgTrace.trPrintf("type      : " + aData.getType());
    	DFcgTrace.trPrintf("maxlength : " + aData.getMaxLength());
    	DFcgTrace.trPrintf("max       : " + aData.getMaxValue());
    	DFcgTrace.trPrintf("min       : " + aData.getMinValue());
    	DFcgTrace.trPrintf("");
    	DFcgTrace.trPrintf("value     : " + aData.getValue().toString());
    }
 
    /**
     * Each call opens a new window. The tree model is filled from the document only after the
     * frame is set up, just before it is shown.
     */
    public static synchronized void txShowJDOMTree(Document jdomTree)
    {
    	JFrame f = new JFrame();
    	JScrollPane scrollpane = new JScrollPane();
    	// create the root of the tree.
    	DefaultMutableTreeNode treeroot = new DefaultMutableTreeNode();
    	// the JDOM to JTree adapter
    	JTreeOutputter outputter = new JTreeOutputter(true);
    	// create tree from root.
    	JTree tree = new JTree(treeroot);
    	// and display it in a scrollpane/viewport
    	scrollpane.getViewport().add(tree,null);
    	// set title etc.
    	f.setTitle("XML Options Viewer");
    	// Disposing rather than exiting means closing the debug window leaves the application
    	// running.
    	f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    	f.getContentPane().add(scrollpane);
    	f.setSize(300,400);
    	// fill the tree with the document
    	outputter.output(jdomTree,treeroot);
    	// and display frame
    	f.show();
    }
    
 
}

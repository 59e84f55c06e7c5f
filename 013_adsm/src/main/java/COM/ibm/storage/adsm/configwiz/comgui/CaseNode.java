package COM.ibm.storage.adsm.configwiz.comgui;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 *		<b>Class CaseNode</b><br>
 *
 *		CaseNode extends ConfigNode and is used to define and hold an
 *		intermidate state in a Data Display Page. This state determines the 
 *		appearance of that page.Specifically, it serves as a means of determining 
 *		the next page depending on certain current options.  Thus,it may 
 *		contain zero DisplayUnitNode children.
 */
public class CaseNode extends ConfigNode
{
	/**	NodeIterator to iterate through OPTION elements */
    private NodeIterator iterator;
    	

	/**
	 *	Constructs a CaseNode object which represents a CASE  
	 *	element of a page node. The super class ConfigNode requires
	 *	both a reference to the associated document and a reference
	 *	to an object in the document from which the new ConfigNode 
	 *	will be constructed.
	 *
	 *	@param    configNode    a Node in the document from which the 
	 *                          newly constructed node will be given 
	 *                          meaning
	 *
	 *	@param    documnet      a Node which represents the document 
	 *                          that this node belongs to
	 */
	public CaseNode(Node configNode, Document document)
	{
		super(configNode, document);
	}
	
	/**
	 *	Safe method for retrieving the value of the
	 *	NEXT_PAGE_ID= attribute in a CASE element
	 */
	 	 
	public String getNextPageID()
	{
		try
		{
			// getNamedItem returns null when the CASE has no NEXT_PAGE_ID attribute. The
			// NullPointerException that follows is caught and turned into a null return, so
			// callers must handle null.
			return (String)configNode.getAttributes().getNamedItem("NEXT_PAGE_ID").getNodeValue();
		}
		catch( NullPointerException e )
		{
			return null;
		}
	}
	
	/**
	 * Counts every OPTION element anywhere in doc, not only those under configNode.
	 */
	public int getNumOptionsForCase()
	{
		int num = 0;
		NodeList options = doc.getElementsByTagName( "OPTION" );
		return options.getLength();
	}
	
   /**
    *	Start iteration through OPTION elements. Sets an
    *	internal reference to a NodeIterator. This method MUST be
    *	called before calling getNextOption. After this call,
    *	getNextOption will get the first OPTION element in this CASE element
    */
	public void startGetOptions()
	{
    	// The cast requires doc's DOM implementation to support traversal; otherwise a
    	// ClassCastException is thrown here.
    	DocumentTraversal dt = (DocumentTraversal)doc;
     	ConfigNodeFilter filter = new ConfigNodeFilter();
    
    	/*
    	 *	Set filter string to only return 
    	 *	OPTIONS nodes. This will EXCLUDE all others
    	 */
      	filter.setFilter( "OPTION" );
      
       /*
    	*	Use the the created filter to initialize the
    	*	NodeIterator. Iterate from the current node 
    	*	down
    	*/
     	iterator = dt.createNodeIterator(doc,
            					NodeFilter.SHOW_ELEMENT | NodeFilter.SHOW_ATTRIBUTE,
            						filter, true);	 
	}
	
	/**
	 *	Returns NULL when done iterating
	 */
	public DisplayUnitNode getNextOption()
	{
		// iterator stays null until startGetOptions runs, so calling this first throws
		// NullPointerException.
		Node configNode = iterator.nextNode();
		
		if( configNode == null ) return null;
		
		// The DisplayUnitNode is built on the first child of the Document returned by
		// getNewDocument, not on doc.
		Document docForOption = getNewDocument( configNode );
		
		return new DisplayUnitNode( docForOption.getFirstChild(), docForOption );
	}
	
	public String toString()
	{
		StringBuffer dataUnitString = new StringBuffer();
		
		dataUnitString.append("\nPageTransitionNode START DATA UNIT INFO BLOCK... \n");
		dataUnitString.append("Node Name: " + getNodeName() + "\n");
      	dataUnitString.append("Node ID: " + getID() + "\n");
      	dataUnitString.append("Node Label: " + getLabel() + "\n");
       	dataUnitString.append("Node HELP: " + getHelp() + "\n");
		dataUnitString.append("PageTransitionNode END DATA INFO BLOCK... ");
		
		return dataUnitString.toString();
	}
}

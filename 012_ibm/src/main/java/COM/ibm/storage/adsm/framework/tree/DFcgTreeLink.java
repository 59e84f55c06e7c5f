package COM.ibm.storage.adsm.framework.tree;

/**
 * Hierarchical tree node. Represents a node within the hierarchical tree model. 
 * Implements two-way symmetrical links through the two pointers: for <b>parent</b> 
 * and pet relations, and two pointers for <b>child</b>/sibling relations.
 *
 *
 * @see     DFcgHierTreeLinks
 *
 */



public class DFcgTreeLink
{
	/**
	 * These fields are package-private, so only classes in this package can relink nodes.
	 */
	DFcgTreeLink parent = null;
	DFcgTreeLink sibling = null;
	DFcgTreeLink child = null;
	DFcgTreeLink pet = null;
	int      nestingLevel = 0;
	DFcgBaseNode    	      data = null;

//-----------------------------------------
//  CONSTRUCTORS
//-----------------------------------------

	/**
	 * Create a new tree item model object.
	 */
	public DFcgTreeLink()
	{
		// A new link has no data item; toString and getName throw until one is set.
		data = null;
	}

	public String toString()
	{
		return data.name;
	}
	

	public DFcgTreeLink(String argname)
	{
		data = new DFcgBaseNode();
		data.name=argname;
	}

	public String getName()
	{
		// A null name returns a single space instead of null.
		if (data.name == null)
		{
			System.out.println("data.name is NULL"); 
			return new String(" ");
		}
		
		return data.name;
	}

   	public int getNodeType()
   	{
		// A nodeType of 0 is reported as invalid but is still returned.
		if (data.nodeType == 0)
		{
		   System.out.println("Invalid node type");
   		   return 0;
		}
		
		return data.nodeType;
   	}
}

package COM.ibm.storage.adsm.configwiz.comgui;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 *<dl>
 *<p><b>Title:</b></p> <dd> PageNode.java</dd>
 *<p><b>Description:</b></p> <dd> This module includes the implementation for the following class : <br>
 *                             <dd> PageNode:  Implement methods which operate on a
 *                             Page node contained within a Page XML document.</dd>
 */
//a node containing XML for a PAGE
public class PageNode extends ConfigNode {

   /**
    * Shared by startGetDUS and startGetCases, so starting one cursor discards the other. The next
    * methods throw NullPointerException if neither was called.
    */
   private NodeIterator iterator;
   public Node caseNode;
    
	//constructor
	//creates a new PageNode
    	public PageNode(Node n, Document d){
    	super(n,d);
    }

   public String getNext(){
	String ret=null;
	try{
	   // A missing attributes map or a missing NEXT attribute surfaces as NullPointerException and
	   // is reported as null.
	   ret = configNode.getAttributes().getNamedItem("NEXT").getNodeValue();
	}catch(NullPointerException npe){
	    //an error has occured 
	    return null;
	}
	return ret;
   }//getNext

   public String getBack(){
	String ret=null;
	try{
	   ret = configNode.getAttributes().getNamedItem("BACK").getNodeValue();
	}catch(NullPointerException npe){
	    //an error has occured 
	    return null;
	}
	return ret;
   }//getBack


   public String getFinish(){
	String ret=null;
	try{
	   ret = configNode.getAttributes().getNamedItem("FINISH").getNodeValue();
	}catch(NullPointerException npe){
	    //an error has occured 
	    return null;
	}
	return ret;
   }//getFinish

   //return the number of DU under page
   public int getNumDU(){
	int ret=0;
	// getElementsByTagName searches all depths, so units nested inside DISPLAY_GROUP elements are
	// counted too.
	ret = doc.getElementsByTagName("DISPLAY_UNIT").getLength();
	return ret;
 
   }//getNumDU  

  public int getNumDU(String type){
	int ret=0;
	NodeList nl;
	nl = doc.getElementsByTagName("DISPLAY_UNIT");
	for(int i=0;i<nl.getLength();i++){
		// Every DISPLAY_UNIT needs a TYPE attribute, or this throws NullPointerException.
		if(nl.item(i).getAttributes().getNamedItem("TYPE").getNodeValue().equalsIgnoreCase(type))
			ret++;
	}
	return ret;
   }//getNumDU 

   //returns the DU whose ID matches the parameter, or null if there is none
   public DisplayUnitNode getDU(String num){
    	
	//j is the index of the "DISPLAY_UNIT"
	int j=0;
	boolean found=false;
	NodeList nl;
	nl = doc.getElementsByTagName("DISPLAY_UNIT");
	for(int i=0;i<nl.getLength();i++){
		// Every DISPLAY_UNIT checked before the match needs an ID. Matching ignores case, and the
		// first match wins.
		if(nl.item(i).getAttributes().getNamedItem("ID").getNodeValue().equalsIgnoreCase(num)){
			found = true;
			j = i;
			break;
		}
	}
	DisplayUnitNode m=null;
	//if it exists,returns it
	if(found){
		Node b = (Node)nl.item(j);
		Document d = getNewDocument(b);
		m = new DisplayUnitNode(d.getFirstChild(),d);
	}
	return m;
}//getDU			

   /**
    *  Method to begin the retrieval of all display units that are embedded in dialogs and/or pages.
    *  Only use this method for resetting or initializing the cursor that identifies the
    *  "current" DU.  To retrieve these DU's use getNextDU();
    */
   public void startGetDUS () 
   {
     ConfigNode.ConfigNodeFilter mf = new ConfigNode.ConfigNodeFilter();
		 DocumentTraversal dt = (DocumentTraversal) (this.doc);
     mf.setFilter ("DISPLAY_UNIT");
		 NodeIterator i = dt.createNodeIterator(this.doc, 
							NodeFilter.SHOW_ELEMENT | NodeFilter.SHOW_ATTRIBUTE, 
							mf, 
							true);
		 
		 this.iterator = i;

   } // startGetDUS
   
   /** 
    * Method will return the next DU that has been identified by
    * the iterator created during the call to startGetDUS();
    */
   
   public DisplayUnitNode getNextDU ()
   {
     Node n = null;
     Document d = null;
     
     // Call startGetDUS first. Which elements come back is decided by the filter set up there.
     n = this.iterator.nextNode();     
   
     if (n != null) {
       d = getNewDocument(n);
       return new DisplayUnitNode(d.getFirstChild(), d);
     }
     else
      return null;

   } // getNextDU
 
   public Object[] getAllDisplayUnits_Groups() {
	// Create the filter
	Vector v = new Vector();
	DocumentTraversal dt = (DocumentTraversal) (this.doc);
	PageNodeFilter mf = this.new PageNodeFilter();
	String indicator[] = {"DISPLAY_UNIT","DISPLAY_GROUP"};
	// Only units and groups whose direct parent is PAGE are returned, in document order. Units
	// inside a group are not, and each group comes back as a PageNode.
	mf.setFilterInformation("PAGE",indicator);
	// Create the iterator using the native document traversal api:
	NodeIterator ni = dt.createNodeIterator(this.doc, 
						NodeFilter.SHOW_ELEMENT | NodeFilter.SHOW_ATTRIBUTE, 
						mf, 
						true);
	// Using the iterator to retrieve the result.
	Node next;
	Document d;
	while ((next = ni.nextNode()) != null) {
		d = getNewDocument(next);
		if (next.getNodeName().equalsIgnoreCase("DISPLAY_UNIT")) {
			DisplayUnitNode New = new DisplayUnitNode(d.getFirstChild(),d);
			v.add(New);
		} else if (next.getNodeName().equalsIgnoreCase("DISPLAY_GROUP")) {
			PageNode New = new PageNode(d.getFirstChild(),d);
			v.add(New);
		}
	}
	return (v.toArray()); 
   }  // getAllDisplayUnits_Groups

   public CaseNode getPageTransitionNode(){
	NodeList nl = doc.getElementsByTagName("NEXT_PAGE");
	// Zero or several NEXT_PAGE elements both give null.
	if(nl.getLength()==1){
		Node n = nl.item(0);
        	Document d = getNewDocument(n);
        	CaseNode m = new CaseNode(d.getFirstChild(),d);
			return m;
	}
	else
		return null;
   }//getPageTransitionNode

		/** return the default page ID of the NEXT_PAGE element,
			or null if there is no single NEXT_PAGE element
		*/
   public String getNextPageDefault(){
		String def = null;

		NodeList nl = doc.getElementsByTagName("NEXT_PAGE");
		if(nl.getLength()==1){
			Node n = nl.item(0);
			// The single NEXT_PAGE must carry DEFAULT, or this throws NullPointerException.
			def = n.getAttributes().getNamedItem("DEFAULT").getNodeValue();
    	}

		return def;
   }

   public int getNumNextPageCases(){
	int ret=0;
	// Counts every CASE in the page document, not only those under NEXT_PAGE.
	ret = doc.getElementsByTagName("CASE").getLength();
	return ret;
 
   }//getNumNextPageCases  
   
   
   public void startGetCases () 
   {
     ConfigNode.ConfigNodeFilter cf= new ConfigNode.ConfigNodeFilter();
		 DocumentTraversal dt = (DocumentTraversal) (this.doc);
     cf.setFilter ("CASE");
		 NodeIterator i = dt.createNodeIterator(this.doc, 
							NodeFilter.SHOW_ELEMENT | NodeFilter.SHOW_ATTRIBUTE, 
							cf, 
							true);
		 this.iterator = i;

   } // startGetCases
   
   /** 
    * Method will return the next CASE node within the NEXT_PAGE element that 
	* has been identified by
    * the iterator created during the call to startGetCases();
    */
   
   public CaseNode getNextCASE ()
   {
     Node n = null;
     Document d = null;
     
     n = this.iterator.nextNode();     
   
     if (n != null) {
       d = getNewDocument(n);
       return new CaseNode(d.getFirstChild(), d);
     }
     else
      return null;

   } // getNextCASE      
   
   
   /** This method stores the given data values as the CURRENT_VALUE of the
    *  OPTION within the identified DISPLAY_UNIT.  Data objects without a DATA
    *  element are added as new DATA elements.
    */
   public void setOptionData (String duName, Data_t dataNode[])
   {
     Node inPageSrc = null;
     Node subUserNode = null, sub = null;  

		// duName must match a DISPLAY_UNIT ID that has an OPTION child. Otherwise a null node
		// reaches getInternalChildNode or appendChild and throws NullPointerException.
		sub = this.getInternalDUNode(duName);
    subUserNode = this.getInternalChildNode (sub, "OPTION");
		Element elem = this.doc.createElement ("CURRENT_VALUE");
		// An empty array still replaces any old CURRENT_VALUE with an empty one, clearing it.
		// Every entry must be non-null.
		for (int i = 0; i < dataNode.length; i++) {
			if (dataNode[i].getDataElement() != null) {
				Node n = dataNode[i].getDataElement();
				// The DATA element may belong to another document, and DOM refuses to insert
				// foreign nodes, so it is imported deeply first.
				elem.appendChild(this.doc.importNode(n,true));
			} else if (!"".equals(dataNode[i].getDataValue())) {
				Node n = this.doc.createElement("DATA");
				((Element)n).setAttribute("ORDER","0");
				((Element)n).setAttribute("MSG_ID","0");
				((Element)n).setAttribute("ENCODING","base64");
				n.appendChild(this.doc.createTextNode(dataNode[i].getDataValue()));
				elem.appendChild(n);
			}
		}

        // Only the first CURRENT_VALUE child of the OPTION, matched ignoring case, is replaced.
        inPageSrc  = this.getInternalChildNode (subUserNode, "CURRENT_VALUE");
        if (inPageSrc ==  null) {
	    subUserNode.appendChild (elem.cloneNode (true));
        }
        else  {
	    subUserNode.replaceChild (elem.cloneNode(true), inPageSrc);
        }

   } // setOptionData
  
   /** This method stores a single simple data value as the CURRENT_VALUE of the
    *  OPTION within the identified DISPLAY_UNIT. */
   public void setOptionData (String duName, String dataValue)
   {
     Node inPageSrc = null;
     Node subUserNode = null, sub = null;  
     
		sub = this.getInternalDUNode(duName);
    subUserNode = this.getInternalChildNode (sub, "OPTION");
		Element elem = this.doc.createElement ("CURRENT_VALUE");
		// A null value still writes an empty CURRENT_VALUE, clearing the old one. An empty string
		// writes a DATA element with empty text.
		if (dataValue != null) {
			Node n = this.doc.createElement("DATA");
			n.appendChild(this.doc.createTextNode(dataValue));
			elem.appendChild(n);
		}

		inPageSrc  = this.getInternalChildNode (subUserNode, "CURRENT_VALUE");
		if (inPageSrc ==  null) {
              subUserNode.appendChild (elem.cloneNode (true));
		}
		else  {
	    subUserNode.replaceChild (elem.cloneNode(true), inPageSrc);
		}
   } // setOptionData

   /** This method sets the ERROR message associated to a specific OPTION
		in a specific DISPLAY_UNIT.  Each time it uses the hard code number "nnnn".
		A null message leaves the ERROR element empty.
   */
   public void setOptionError (String duName, String errValue)
   {
     Node inPageSrc = null;
     Node subUserNode = null, sub = null;  
     
		sub = this.getInternalDUNode(duName);
    subUserNode = this.getInternalChildNode (sub, "OPTION");
		Element elem = (Element) this.doc.createElement ("ERROR");
		elem.setAttribute("NUMBER", "nnnn");
		elem.setAttribute("MSG_ID", "nnnn");
		elem.setAttribute("ENCODING", "");
		elem.setAttribute("ENCRYPT", "");
		Node n = (Node) elem;
		if (errValue != null) {
			n.appendChild(this.doc.createTextNode(errValue));
		}

		// Replacing rather than appending keeps a single ERROR per OPTION.
		inPageSrc  = this.getInternalChildNode (subUserNode, "ERROR");
		if (inPageSrc ==  null) {
              subUserNode.appendChild (n.cloneNode (true));
		}
		else  {
	      subUserNode.replaceChild (n.cloneNode(true), inPageSrc);
		}
   } // setOptionError
  /** This method returns a XML document that contains the OPTION of each
   *   DISPLAY_UNIT together with its CURRENT_VALUE.  The document is built from the current
   *   page source doc.  Returns null if an OPTION does not have exactly one CURRENT_VALUE.
   */
   public Document getXMLForOptionsDoc ()
   {
      Node nn = null, nnnn = null;
      Node nc = null;
      Document d1 = null;
      NodeList nl = null, nl2=null;
      
	  d1 = this.getNewDocument (this.doc.createElement("XML_FOR_OPTIONS"));
		
      nl = this.doc.getElementsByTagName("OPTION");
      
      for (int i = 0; i < nl.getLength(); i++) {
	      nn  = (Node) nl.item(i);
		  // Only OPTIONs directly inside a DISPLAY_UNIT are copied.
		  if (nn.getParentNode().getNodeName().equalsIgnoreCase("DISPLAY_UNIT")) {
	          // Shallow import keeps the OPTION's attributes but none of its children, so only the
	          // CURRENT_VALUE added below is carried over.
	          nc = d1.importNode (nn, false);
	          nnnn = d1.getFirstChild().appendChild(nc);
	          // This searches all descendants of the OPTION. One missing or duplicated
	          // CURRENT_VALUE discards the whole result.
	          nl2 = ((Element)nn).getElementsByTagName("CURRENT_VALUE");
	          if (nl2.getLength() == 1) 
	              nnnn.appendChild (d1.importNode (nl2.item (0), true));
            else
              return null;  // error state
        }
      } // for
      return d1;
   } // getXMLForOptionsDoc
	
	/** This method returns a XML document that contains an empty OPTION, named
   *   after the ID, for each DISPLAY_UNIT of the current page source doc
   *   whose type is not None.
   */
   public Document getNewXMLForOptionsDoc ()
   {
		Node nc = null;
		Document d1;
		NodeList nl;
		String id;
		String tmp;

		d1 = this.getNewDocument (this.doc.createElement("XML_FOR_OPTIONS"));

		nl = this.doc.getElementsByTagName("DISPLAY_UNIT");

		for (int i = 0; i < nl.getLength(); i++) {
			nc  = (Node) nl.item(i);
			// ID and TYPE are read from every DISPLAY_UNIT, including type None, so each must have
			// both.
			id = nc.getAttributes().getNamedItem("ID").getNodeValue();
			// Skip Display units whose type is none
			tmp = nc.getAttributes().getNamedItem("TYPE").getNodeValue();
			if (!tmp.equalsIgnoreCase("None")) {
				Element elem = d1.createElement("OPTION");
				elem.setAttribute("NAME",id);
				d1.getFirstChild().appendChild((Node) elem);
			}
		} // for
	  return d1;
   } // getNewXMLForOptionsDoc	
	
 
  /** This method takes a document whose OPTION elements carry the ID of a
   *   DISPLAY_UNIT and puts a copy of each OPTION into that DISPLAY_UNIT of this
   *   page, replacing the existing OPTION if there is one.
   */
   public void replaceGetOptionsInPage (Document d1)
   {
     Node nn = null, nl  = null;
     Node nc = null;
     NodeList nl2 = null;
     int i;

     nl2 = d1.getElementsByTagName("OPTION");
     
	     for (i = 0; i < nl2.getLength(); i++) {
				nn = nl2.item(i);
		
			// Each OPTION in d1 needs an ID naming a DISPLAY_UNIT of this page. A missing ID or an
			// unknown one ends in NullPointerException.
			String duName = nn.getAttributes().getNamedItem("ID").getNodeValue();
        
		    nc  = getInternalDUNode(duName);
		
        	nl  = this.getInternalChildNode (nc, "OPTION");
        
	        if (nl != null) {
         		// The imported copy replaces the first OPTION child of that unit, matched ignoring
         		// case.
         		nc.replaceChild (this.doc.importNode(nn,true), nl);
        	} else
         		nc.appendChild(this.doc.importNode(nn, true));
     	} // for    
   
   } // replaceGetOptionsInPage


  /** This method is used to clear all of the previous error
   *  messages found on this PAGE.
   */
   public void clearAllErrors ()
   {
    NodeList nl = null;
	String tmp = null;

      nl = this.doc.getElementsByTagName("OPTION");

      if (nl == null)
        return;
		
      for (int i = 0; i < nl.getLength(); i++) {
		try {
		    // The ID is read from the OPTION itself and then looked up as a DISPLAY_UNIT ID in
		    // setOptionError. A missing ID is caught below and skipped.
		    if  ((nl.item(i).getParentNode()).getNodeName().equalsIgnoreCase("DISPLAY_UNIT")) 
				tmp = ( nl.item(i)).getAttributes().getNamedItem("ID").getNodeValue();
		} catch (NullPointerException npe) {
			tmp = null;
		}
        // Clearing writes an empty ERROR with placeholder attributes; it does not remove the
        // element.
        if (tmp != null)
            this.setOptionError(tmp, null);
      } // for

  } // clearAllErrors
  
   /** This method is used to identify all of the ERRORs found on this PAGE and 
	   insert their content on this PAGE.
   */
   public void replaceSetOptionsInPage (Document d1)
   {
        NodeList nl2   = null;
        int     i     = 0;
		String tmp = null;

        nl2 = d1.getElementsByTagName("ERROR");

        for (i = 0; i < nl2.getLength(); i++) {
		
			tmp = null;
				
			// Test to see if the Parent, which might be null,
			//					has an attribute named "ID"
			try {
				// The ID comes from the ERROR's parent in d1. A missing parent or ID leaves tmp
				// null, and that ERROR is skipped.
				tmp = ((Node)nl2.item(i).getParentNode()).getAttributes().getNamedItem("ID").getNodeValue();
			} catch (NullPointerException npe) {
				tmp = null;
			}
			
			String errText = null;
			// Only text in the first child is used. An ERROR with no text is ignored, so it never
			// clears an existing message.
			if ((nl2.item(i)).getFirstChild() != null) {
				if (((nl2.item(i)).getFirstChild()).getNodeType() == Node.TEXT_NODE)
					errText = (nl2.item(i)).getFirstChild().getNodeValue();
			} 

            if ((errText != null) && (tmp != null))
                this.setOptionError(tmp, errText);
        } // for
    
   } // replaceSetOptionsInPage   
   
   /**
    *  Method returns the internal DISPLAY_UNIT node whose ID
    *  matches the given name, or null if there is none.
    */
   private Node getInternalDUNode (String name)
   {
     Node temp = null;
     NodeList dus = null;
     boolean FOUND = false;
     int     i = 0;
     
     dus = this.doc.getElementsByTagName("DISPLAY_UNIT");
     
     for (i = 0; i < dus.getLength(); i++ ) {
       temp = (Node) dus.item(i);
       if (temp.getAttributes().getNamedItem("ID").getNodeValue().equalsIgnoreCase(name)) {
		 FOUND = true;
         break;
       }
	 } // for
	 
	 // After the break, i still holds the index of the match.
	 if (FOUND == true)
       return  dus.item(i);
     else
       return null;
    
   } // getInternalDUNode

   private Node getInternalChildNode (Node n, String name)
   {
     Node temp = null;
     int     i = 0;
     NodeList children = null;
     boolean FOUND = false;
      
     // Only direct children are searched, matching the name ignoring case, and the first match is
     // returned. n must not be null.
     children = n.getChildNodes();
     
     for (i = 0; i < children.getLength(); i++ ) {
      temp = (Node) children.item(i);
      if (temp.getNodeName().equalsIgnoreCase(name)) {
		 FOUND = true;
         break;
       }
     } // for
	 
	 if (FOUND == true)
	    return  children.item(i);
     else
       return null;
   } // getInternalChildNode
	
	   /** Returns a summary of the name, ID, label and help of this page node.
  */
   public String toString () {
	 StringBuffer sb = new StringBuffer();
	
	  sb.append("\nPageNode START DATA UNIT INFO BLOCK... \n");
	  sb.append("Node Name: " + this.getNodeName() + "\n");
	  sb.append("Node ID: " + this.getID() + "\n");
      sb.append("Node Label: " + this.getLabel() + "\n");
      sb.append("Node HELP: " + this.getHelp() + "\n");
	  sb.append("PageNode END DATA INFO BLOCK... ");
	
	  return sb.toString();			 
   } // toString
	
    // Simple filter routine that accepts the elements with one of the
    // given names whose parent has the given name.
    private class PageNodeFilter implements NodeFilter
    {
    	private String [] SHOW_MY_ELEMENT;
		private String ELEMENT_PARENT_NAME;

		
		public void setFilterInformation (String parentName,String[] indicator) {
			SHOW_MY_ELEMENT = indicator;
			ELEMENT_PARENT_NAME = parentName;
		}
		
      /** This method will return the value  FILTER_ACCEPT 
       *  when it finds an element with one of the given names
       *  whose parent has the given parent name, and
       *  FILTER_SKIP otherwise.
       */
      public short acceptNode (Node n)
      {
			// SHOW_MY_ELEMENT is null until setFilterInformation runs, so it must be called before
			// the iterator is used.
			if  (n.getNodeType() == Node.ELEMENT_NODE) {
				Element e = (Element)n;
				for (int i=0;i<SHOW_MY_ELEMENT.length;i++) {
					if (e.getNodeName().equalsIgnoreCase(SHOW_MY_ELEMENT[i]) && 
						e.getParentNode().getNodeName().equalsIgnoreCase(ELEMENT_PARENT_NAME)) 
						return FILTER_ACCEPT;
				}
			}
			// Skipped nodes still have their descendants visited. A NodeIterator treats REJECT the
			// same way, which is why the parent-name test is what limits matches to direct
			// children.
			return FILTER_SKIP;
		} // acceptNode
    
   } // PageNodeFilter

} // PageNode

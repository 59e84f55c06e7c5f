package COM.ibm.storage.adsm.configwiz.comgui;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *		<b>Class ConfigWizardNode</b><br>
 *
 *		ConfigWizardNode extends ConfigNode and is used to define
 *		and hold the root of the configuration document
 */
public class ConfigWizardNode extends ConfigNode
{   
   /**
    *   Constructs a ConfigWizardNode object which
    *   represents the CONFIG_WIZARD root of the down tree
    *   structure of the configuration document.  The super 
    *   class ConfigNode requires both a reference to the 
    *   associated document and a reference to an object in the 
    *   document from which the new ConfigNode will be constructed
    *
    *   @param   node     a Node in the document from which the 
    *                     newly constructed node will be given 
    *                     meaning
    *
    *   @param   document a Node which represents the document 
    *                     that this node belongs to
    */
   public ConfigWizardNode( Node node, Document document )
   {
      super( node, document );
      
      // Replace the node passed in with the first CONFIG_WIZARD element; item(0) is null when
      // there is none.
      configNode = document.getElementsByTagName( "CONFIG_WIZARD" ).item(0);
   }
   
   /**
    *   Safe method for retrieving the value of START_PAGE_ID= attribute in a CONFIG_WIZARD element
    */
   public String getStartingPage()
   {
     try
   	 {
            NodeList configWizLists = doc.getElementsByTagName( "CONFIG_WIZARD" );
         
            // Zero or several CONFIG_WIZARD elements give null rather than picking one.
            if ( configWizLists.getLength() != 1 )
            {
       	        return null;
            }

             NamedNodeMap toGetStartingPage = configWizLists.item( 0 ).getAttributes();
             // A missing START_PAGE_ID makes getNamedItem return null. The resulting
             // NullPointerException becomes a null return.
             return (String)toGetStartingPage.getNamedItem( "START_PAGE_ID" ).getNodeValue();
		 }
         catch( NullPointerException e )
         {
              return null;
         }
   }
   
   /**
    *   Return the number of PageNode prent in the document. Can be zero
    */
   public int getNumPages()
   {
     int numPages = 0;
      // Counts PAGE elements anywhere in doc, nested ones included.
      NodeList pages = doc.getElementsByTagName( "PAGE" );   
    
      return pages.getLength();
    
   }
   
   /**
    *    Locate and return the PageNode whose ID= attribute
    *    is as passed in. It searches the parsed document 
    *    linearly for a PageNode whose ID= matches what was
    *    passed in
    */
   public PageNode getPage( String id )
   {
      // IDs are compared ignoring case, and the first matching PAGE wins. A PAGE without an ID
      // attribute throws an uncaught NullPointerException. A null id matches nothing and gives
      // null.
      int counter = 0;
            
      boolean found = false;
    
      NodeList pages = doc.getElementsByTagName( "PAGE" );   
    
        //Go through the list of page elements searching for the page with input id.
        for ( counter = 0; counter < pages.getLength(); counter++ )
        {
            NamedNodeMap attrs = pages.item(counter).getAttributes();

        	if ( ((String)attrs.getNamedItem( "ID" ).getNodeValue()).equalsIgnoreCase( id ) )
        	{
               found = true;
               break;
        	}
        }//end for
    
        if ( found ) { //make a copy of the searched page doc
            // The PageNode is built on the Document from getNewDocument, not on doc, so changes to
            // it reach doc only through replacePage.
            Document pageDoc = getNewDocument( pages.item(counter) );
            
            return new PageNode( pageDoc.getFirstChild(), pageDoc );
        }//end if( found )
    	else {
            return null;
        }
	}//end getPage()
	
   
   /**
    *   Replaces the page with the same ID= as newPageNode by newPageNode
    */
   public void replacePage( PageNode newPageNode )
   {
		// importNode is needed because newPageNode's node belongs to another Document.
		// replaceChild requires the old page to be a direct child of configNode; otherwise DOM
		// throws NOT_FOUND_ERR.
		Node internalPageNode = getInternalPageNode( newPageNode.getID() );	
		this.configNode.replaceChild( doc.importNode( newPageNode.configNode, true ), internalPageNode );
   }

   /**
    *   Locate and return the page node whose ID= attribute
    *   is as passed in. It searches the parsed document 
    *   linearly for a PageNode whose ID= matches what was
    *   passed in
    */
   private Node getInternalPageNode( String id )
   {
      // Same lookup as getPage, but it returns the node inside doc itself so replacePage can swap
      // it in place.
      int counter = 0;
      boolean found = false;
      
      NodeList pages = doc.getElementsByTagName( "PAGE" );   
    
        //Go through the list of page elements searching for the page with input id.
        for ( counter = 0; counter < pages.getLength(); counter++ )
        {
            NamedNodeMap attrs = pages.item(counter).getAttributes();

        	if ( ((String)attrs.getNamedItem( "ID" ).getNodeValue()).equalsIgnoreCase( id ) )
        	{
               found = true;
               break;
        	}
        }//end for
    
        if ( found ) {
            return pages.item(counter);
        }//end if( found )
    	else {
            return null;
        }
	}//end getInternalPageNode()
	
	public String toString()
	{
		StringBuffer dataUnitString = new StringBuffer();
		
		dataUnitString.append( "\nConfigWizardNode START DATA INFO BLOCK... \n" );
		dataUnitString.append( "Node Name: " + getNodeName() + "\n");
      	dataUnitString.append( "Node ID: " + getID() + "\n");
      	dataUnitString.append( "Node TYPE: " + getType() + "\n");
      	dataUnitString.append( "Node START_PAGE_ID" + getStartingPage() + "\n");
      	dataUnitString.append( "Node Label: " + getLabel() + "\n");
       	dataUnitString.append( "Node HELP: " + getHelp() + "\n");
		dataUnitString.append( "ConfigWizardNode END DATA INFO BLOCK... ");
		
		return dataUnitString.toString();
	}
}

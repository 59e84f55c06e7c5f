package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
 * DcgFileTreeLink
 *
 */
public class DcgFileTreeLink implements GlobalConst
{

    /** Tree Link this object refers to */
    public DFcgTreeLink treeLink;

    private DFcgBaseTree dsDataStorage;

    /**
     * Constructor
     *
     * @param  an_added   		DFcgTreeLink in the tree 
     * @param a_dsDataStorage  	The data storage to use
     */
    public DcgFileTreeLink (DFcgTreeLink an_added, DFcgBaseTree a_dsDataStorage) 
    {

        // Copy the properties
        treeLink = an_added;
        dsDataStorage = a_dsDataStorage;
    }
    
    /** 
     * Returns the display name of the linked node
     * @return String the string to use in the tree, e.g. a filename or f/s name
     */
    public String toString()
    {
        String return_value= null;
        // The data item must be a DcgCommonFSNode or the cast throws ClassCastException. The name
        // is looked up on each call, so it follows the current item.
        DcgCommonFSNode a_dataItem=(DcgCommonFSNode) this.dsDataStorage.cgGetDataItem(this.treeLink);
        // Listed node types show their name as is. Every other type drops the first character, so
        // "/docs" shows as "docs", and such names must not be empty.
        if (    (a_dataItem.nodeType==35)    ||
                 (a_dataItem.nodeType==14)   ||           
                 (a_dataItem.nodeType==15)   || 
                 (a_dataItem.nodeType==28)   ||         
                 (a_dataItem.nodeType==29)   ||
                 (a_dataItem.nodeType==30)   ||
                 (a_dataItem.nodeType==31)   ||           
                 (a_dataItem.nodeType==33)   ||    
                 (a_dataItem.nodeType==34)   ||        
                 (a_dataItem.nodeType==36)   ||          
                 (a_dataItem.nodeType==11)   ||            
                 (a_dataItem.nodeType==59)   ||         
                 (a_dataItem.nodeType==71)   ||
                 (a_dataItem.nodeType==80)        )
        {
           return_value=a_dataItem.name ;
        }
        else
        { 
        	// remove the leading directory separator
           return_value=a_dataItem.name.substring(1) ;
        }

        return return_value;
    }
}

/*
 * Callbacks used by Item: processItem gets each item traverse visits and returns false to stop,
 * and compareItems orders two items for sort.
 */
package COM.ibm.extend.util;

public interface ItemProcessor 
{
    static String Copyright = 
        "\r\n\r\nLicensed Materials - Property of Contoso.\r\n" +
 	"(C) Copyright Contoso Ltd 1997.\r\n" +
	"All Rights Reserved US Government Users Restricted Rights -\r\n" +
	"Use, duplication or disclosure\r\n" +
	"restricted by GSA ADP Schedule Contract\r\n" +
	"with Contoso Ltd.\r\n\r\n";
    

    /**
     * quickSort tests only for the two unequal values, so any other result counts as a match.
     */
    final static int First_Less_Than_Second = -1,
                     Items_Match = 0,
                     First_Greater_Than_Second = 1;
    
    
    boolean processItem(Item itm, Object data);

    int compareItems(Item a, Item b);
}

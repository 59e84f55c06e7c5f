package COM.ibm.extend.util;

/**
 * This interface defines the methods which need to be implemented by those
 * classes responsible for doing a selective compare of data from two Items.
 */
public interface ItemProcessor {
    String Copyright = "\r\n\r\nLicensed Materials - Property of Acme Systems."+
        "\r\n(C) Copyright Acme Systems 1997."+
        "\r\nAll Rights Reserved US Government Users Restricted Rights -"+
        "\r\nUse, duplication or disclosure"+
        "\r\nrestricted by GSA ADP Schedule Contract"+
        "\r\nwith Acme Systems.\r\n\r\n";
    /**
     * Callers compare results with ==, so compareItems must return exactly one of these three
     * values; any other value counts as a match when sorting. processItem returning false ends the
     * whole traversal.
     */
    int First_Less_Than_Second = -1;
    int Items_Match = 0;
    int First_Greater_Than_Second = 1;
    /**
     * Compares two items.
     * @param first The first item in the comparison.
     * @param second The second item in the comparison.
     * @return An integer representing the relation of the first item to the
     * second item.
     */
    int compareItems(Item first, Item second);
    /**
     * Allows the user of this class to carry out specialized operations on items
     * visited during the depth-first traversal.
     * @param target The Item being visited during the traversal.
     * @param state An object representing the current state of the tree traversal.
     * @return <b>true</b> if the Item is to be processed.
     */
    boolean processItem(Item target, Object state);
}

package COM.ibm.storage.adsm.framework.ut;

/**
 * An entry of DFcgLinkedList: the data object and the link to the next entry.
 */
public class DFcgLinkItem extends DFcgAbstractListItem
{
    public DFcgLinkItem nextP;
}

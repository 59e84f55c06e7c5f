package COM.ibm.storage.adsm.shared.comgui;

/**
 * A node of LinkedList_t: the data object and the next node.
 */
public class llNode_t
{
    public Object dataItem;
    public llNode_t next;
}

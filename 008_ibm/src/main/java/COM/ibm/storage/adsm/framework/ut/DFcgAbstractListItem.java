package COM.ibm.storage.adsm.framework.ut;

/**
 * One entry of a DFcgAbstractList: it carries the data object the list holds.
 */
public class DFcgAbstractListItem
{
    public Object dataItem;
}

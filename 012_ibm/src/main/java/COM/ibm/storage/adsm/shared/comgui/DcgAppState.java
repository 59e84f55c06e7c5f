package COM.ibm.storage.adsm.shared.comgui;

/**
 * Application-wide state: the node and owner whose data the GUI shows (the "from" node, set
 * by the access-another-node dialog) and the node and owner of the signed-on session.
 */
public class DcgAppState
{
    private static String fromNode = "";
    private static String fromOwner = "";
    private static String sessNode = "";
    private static String sessOwner = "";

    public static synchronized String cgGetFromNode() { return fromNode; }
    public static synchronized String cgGetFromOwner() { return fromOwner; }
    public static synchronized void cgSetFromNode(String node) { fromNode = (node == null) ? "" : node; }
    public static synchronized void cgSetFromOwner(String owner) { fromOwner = (owner == null) ? "" : owner; }

    public static synchronized void cgSetSessNodeOwner(String node, String owner)
    {
        sessNode = (node == null) ? "" : node;
        sessOwner = (owner == null) ? "" : owner;
    }

    public static synchronized String cgGetSessNode() { return sessNode; }
    public static synchronized String cgGetSessOwner() { return sessOwner; }
}

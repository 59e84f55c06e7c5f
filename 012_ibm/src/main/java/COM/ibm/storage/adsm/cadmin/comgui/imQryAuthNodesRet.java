/*
 * Holds a single node name and has no behaviour.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class imQryAuthNodesRet
{
    public String node;
}

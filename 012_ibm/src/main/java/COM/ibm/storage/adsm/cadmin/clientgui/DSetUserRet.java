/*
 * Plain holder of a current node and user name with a short retCode.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

public class DSetUserRet
{
    public String currentNode;
    public String currentUser;
    public short retCode;
}

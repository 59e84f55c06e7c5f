/*
 * Plain holder of one node-access rule's names and paths, plus a short return code.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

public class DNodeAccessRuleRet
{
    public String node;
    public String user;
    public String type;
    public String fileSpace;
    public String dirName;
    public String fileName;
    public short retCode;
}

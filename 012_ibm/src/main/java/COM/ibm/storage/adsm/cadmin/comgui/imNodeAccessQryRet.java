package COM.ibm.storage.adsm.cadmin.comgui;

/**
 * One node-access rule as the agent reports it: who may reach which objects of this node.
 */
public class imNodeAccessQryRet
{
    public String node;
    public String user;
    public String fileSpace;
    public String dirName;
    public String fileName;
    public String type;
    public int ruleNum;
    public short function;
    public boolean subdirs;
    public boolean onServer;
    public int retcode;
    public String delimiter;

    /**
     * Copies every rule field of from into to. Strings are shared, not duplicated.
     */
    public void copy(imNodeAccessQryRet to, imNodeAccessQryRet from)
    {
        to.node = from.node;
        to.user = from.user;
        to.fileSpace = from.fileSpace;
        to.dirName = from.dirName;
        to.fileName = from.fileName;
        to.type = from.type;
        to.ruleNum = from.ruleNum;
        to.function = from.function;
        to.subdirs = from.subdirs;
        to.onServer = from.onServer;
        to.retcode = from.retcode;
        to.delimiter = from.delimiter;
    }
}

/*
 * VerbDiVSSQryResp.getElements fills this with the writer name and its message id.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class imVSSQryRet
{
    public String name;
    public int nlsMsgId;
}

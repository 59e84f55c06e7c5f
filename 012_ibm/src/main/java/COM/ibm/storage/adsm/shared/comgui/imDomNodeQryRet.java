/*
 * VerbDiDomNodeQryResp.getElements fills these fields from elements one to four of the response.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class imDomNodeQryRet
{
    public String tsmServerName;
    public String domNodeName;
    public String domCfgPath;
    public String optFilePath;
}

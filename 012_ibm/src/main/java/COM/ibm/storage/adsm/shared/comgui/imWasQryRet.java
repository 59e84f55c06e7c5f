/*
 * VerbDiWasQryResp.getElements fills this with the object type and the instance name.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class imWasQryRet
{
    public int wasType;
    public String wasInstanceName;
}

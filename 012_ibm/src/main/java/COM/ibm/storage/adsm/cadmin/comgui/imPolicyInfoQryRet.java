/*
 * VerbDiPolicyInfoQryResp.getElements fills these four fields from its decoded elements.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class imPolicyInfoQryRet
{
    public String domainName;
    public String activePolicy;
    public java.util.Date activationDate;
    public String defaultMgmtClass;
}

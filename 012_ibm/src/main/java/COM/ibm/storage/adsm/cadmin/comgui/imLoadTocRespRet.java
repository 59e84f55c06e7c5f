/*
 * VerbDiLoadTocResp.getElements fills these fields from its decoded elements, one per field.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class imLoadTocRespRet
{
    public int tocSetToken;
    public int status;
    public int percentComplete;
    public int waitTime;
    public byte abortReasonCode;
}

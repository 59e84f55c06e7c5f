/*
 * Holds a vote, an abort reason code and a total byte count.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class imCancelRemoteRespRet
{
    public int vote;
    public int abortReasonCode;
    public long totalBytes;
}

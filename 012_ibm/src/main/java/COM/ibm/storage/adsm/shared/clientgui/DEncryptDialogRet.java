/*
 * Pairs a short retCode with a newKey string, both public.
 */
package COM.ibm.storage.adsm.shared.clientgui;

public class DEncryptDialogRet
{
    public short retCode;
    public String newKey;
}

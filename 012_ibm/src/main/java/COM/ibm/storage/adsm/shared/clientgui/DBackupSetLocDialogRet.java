/*
 * Carries only a short retCode and has no behaviour.
 */
package COM.ibm.storage.adsm.shared.clientgui;

public class DBackupSetLocDialogRet
{
    public short retCode;
}

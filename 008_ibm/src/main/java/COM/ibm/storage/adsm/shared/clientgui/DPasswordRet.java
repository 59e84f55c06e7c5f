/*
 * Carries the result of the password dialog: the entered password and a retCode that stays -1
 * until the dialog sets it.
 */
package COM.ibm.storage.adsm.shared.clientgui;

public class DPasswordRet
{
	public String nodeName      = "";
	public String passWord      = "";
	public int    retCode       = -1;
}

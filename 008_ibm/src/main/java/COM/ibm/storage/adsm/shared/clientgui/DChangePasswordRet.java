/*
 * Carries the dialog's result: blank strings by default, and retCode -1 until set to 0 for change
 * or 101 for cancel.
 */
package COM.ibm.storage.adsm.shared.clientgui;

public class DChangePasswordRet {

  public String loginID;
  public String currentPassword;
  public String newPassword;
  public String verifyPassword;

  public int retCode;

  public DChangePasswordRet() {
    loginID = "";
    currentPassword = "";
    newPassword = "";
    verifyPassword = "";
    retCode = -1;
  }

}

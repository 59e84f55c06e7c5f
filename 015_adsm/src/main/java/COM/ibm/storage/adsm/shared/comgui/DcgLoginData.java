/*
 * Holds the credentials and connection settings for one login, and fills in the user ID and
 * passwords by showing dialogs when gsLoginCallback is called with a reason code. The constructor
 * sets the ID, security token, port, version, host address and the isHsm flag. The callback keeps
 * a dialog's values only when its return code is 0, so earlier values survive a cancel or an
 * error. A successful password change also empties the security token. All instances share one
 * session counter through incrSessCount.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DChangePassword;
import COM.ibm.storage.adsm.shared.clientgui.DChangePasswordRet;
import COM.ibm.storage.adsm.shared.clientgui.DLoginWindow;
import COM.ibm.storage.adsm.shared.clientgui.DLoginWindowRet;
import COM.ibm.storage.adsm.shared.clientgui.DPassword;
import COM.ibm.storage.adsm.shared.clientgui.DPasswordRet;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

import javax.swing.JFrame;

/**
 * DcgLoginData class.
 * 
 */
public class DcgLoginData implements GlobalConst, RCConst, SessConst,
		gsgLogin, dstypes {

	private String loginID;

	private String password;

	/**
	 * Only a successful password change in gsLoginCallback sets this; it is null until then.
	 */
	private String newPassword;

	private String sec_token;

	private int tcpp;

	private String version;

	private String hostIPAddr;

	private DLoginWindowRet loginRet;

	private DPasswordRet passwdRet;

	private DChangePasswordRet chgpasswdRet;

	/*
	 * Holder for session count.
	 */
	private static long sessCount = 0;

	private boolean isHsm = false;

	/**
	 * Constructor for DcgLoginData
	 */
	public DcgLoginData(int tcpp, String loginID, String sec_token,
			String hostIPAddr, String version, boolean isHsm) {
		this.loginID = loginID;
		this.sec_token = sec_token;
		this.tcpp = tcpp;
		this.version = version;
		this.hostIPAddr = hostIPAddr;
		this.isHsm = isHsm;
	}

	public void clearSecurityToken() {
		// The token becomes an empty string rather than null, so later getSecurityToken calls
		// return "".
		sec_token = new String("");
	}

	public final String getHostIPAddress() {
		return hostIPAddr;
	}

	public final boolean getIsHsm() {
		return isHsm;
	}

	public final String getLoginID() {
		return loginID;
	}

	public final String getNewPassword() {
		return newPassword;
	}

	/**
	 * Function : getPassword Input : None
	 * 
	 * @returns returns password
	 * @description Returns the attribute of this class - password.
	 * 
	 */

	public final String getPassword() {
		return password;
	}

	public final String getSecurityToken() {
		return sec_token;
	}

	public final int getTcpPort() {
		return tcpp;
	}

	public final String getVersion() {
		return version;
	}

	public short gsLoginCallback(int reason, String node)
			throws NullPointerException {

		short ret = 0;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("applicationController (gsLoginCallback): Entering");

		// Reason 1 shows the login dialog, 2 and 4 the change-password dialog with a last argument
		// of true or false, and 3 the password dialog; any other reason shows nothing and returns
		// 0.
		switch (reason) {
		case 1:

			DLoginWindow dlw = new DLoginWindow(new JFrame());

			// A known login ID pre-fills the dialog; a null or empty one opens it blank.
			if (loginID != null && loginID.length() != 0) {
				loginRet = dlw.doLoginDialog(loginID, 64, "", 64,
						true);
			} else {
				loginRet = dlw.doLoginDialog("", 64, "", 64, true);
			}
			ret = loginRet.retCode;

			if (ret == 0) {
				loginID = loginRet.loginID;
				password = loginRet.password;
			}

			dlw = null;
			break;

		case 2:

			DChangePassword dcp = new DChangePassword(new JFrame());

			chgpasswdRet = dcp.DoChangePassword(loginID, password, (short) 64,
					true);
			ret = chgpasswdRet.retCode;

			if (ret == 0) {
				newPassword = chgpasswdRet.newPassword;
				// Both the new and the current password are taken from the dialog result and
				// replace the password held before.
				password = chgpasswdRet.currentPassword;
				clearSecurityToken();
			}
			dcp = null;
			break;

		case 3:

			DPassword dp = new DPassword(new JFrame());
			passwdRet = dp.doPassWdDialog(loginID, 64);
			ret = passwdRet.retCode;

			if (ret == 0) {
				password = passwdRet.passWord;
			}

			dp = null;
			break;
		case 4:
			DChangePassword dcp2 = new DChangePassword(new JFrame());

			chgpasswdRet = dcp2.DoChangePassword(loginID, password, (short) 64,
					false);
			ret = chgpasswdRet.retCode;

			if (ret == 0) {
				newPassword = chgpasswdRet.newPassword;
				password = chgpasswdRet.currentPassword;
				clearSecurityToken();
			}
			dcp2 = null;
			break;

		default:
			break;
		}

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			DFcgTrace.trPrintf("applicationController (gsLoginCallback): Exiting");

		return ret;

	}

	// end gsLoginCallback

	/**
	 * Function : incrSessCount Input : none; Output : long (the session count)
	 * 
	 * @description Method to return the incrementing count.
	 * 
	 */
	public synchronized long incrSessCount() {
		// The counter is static, so locking only the instance would not stop two instances from
		// incrementing it at once; the class lock serializes them all. Starting from 0, two calls
		// return 1 and 2.
		synchronized (DcgLoginData.class) {
			sessCount += 1;

			return sessCount;
		}

	} //end incrSessCount

	public final void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	/**
	 * Sets password.
	 * 
	 * @param password
	 *            The password to set
	 */
	public final void setPassword(String password) {
		this.password = password;
	}

} //end class DcgLoginData

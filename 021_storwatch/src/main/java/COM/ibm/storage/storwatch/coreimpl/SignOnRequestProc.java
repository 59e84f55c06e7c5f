package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.EncryptionAPI;
import com.ibm.storage.storwatch.core.EncryptionException;

import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * CORESignOn: signs the user "userid" on when "password" matches the stored one, the password has not expired and the account has access. The user id is kept in the session as "userid"; a failed sign-on shows the sign-on page again with the reason.
 */
public class SignOnRequestProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		String userid = param(props, "userid");
		String password = props.getProperty("password");
		if (userid.length() == 0 || password == null) {
			return jsp("SignOn.jsp");
		}
		try {
			Vector rows = query("SELECT " + CUSRS_PW + ", " + CUSRS_PW_EXPIRATION_DATE + ", " + CUSRS_ACCESS + " FROM " + CUSRS
				+ " WHERE " + CUSRS_ID + " = ?", new Object[] { userid });
			if (rows.isEmpty()) {
				ctx.setAttr(ERROR, "SignOn.invalid");
				return jsp("SignOn.jsp");
			}
			Vector row = (Vector)rows.elementAt(0);
			EncryptionAPI enc = (EncryptionAPI)APIFactory.getAPI("EncryptionAPI");
			String stored = row.elementAt(0) == null ? "" : enc.decrypt(enc.base64Decode(row.elementAt(0).toString().trim()));
			if (!password.equals(stored)) {
				ctx.setAttr(ERROR, "SignOn.invalid");
				return jsp("SignOn.jsp");
			}
			if (IS_NOT_ACCESS.equals(UserAuthRequestProc.text(row.elementAt(2)))) {
				ctx.setAttr(ERROR, "SignOn.noAccess");
				return jsp("SignOn.jsp");
			}
			Date expires = (Date)row.elementAt(1);
			if (expires != null && expires.getTime() < System.currentTimeMillis()) {
				ctx.setAttr(ERROR, "SignOn.expired");
				return jsp("SignOn.jsp");
			}
		} catch (DBException e) {
			return failed(ctx, "SignOn.jsp", e);
		} catch (EncryptionException e) {
			return failed(ctx, "SignOn.jsp", e);
		}
		ctx.setSessionValue("userid", userid);
		return jsp("SignedOn.jsp");
	}
}

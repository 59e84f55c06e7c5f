/*
 * Applies the table and column comments of a named resource bundle to the database and shows the
 * statements' output on the table comments page, with the success flag the database returns.
 */
package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Properties;
import java.util.Vector;

/**
 * CORETableComments: puts the table and column comments of the resource bundle "bundle" on the database; the statements run and their errors are shown.
 */
public class DatabaseCommentsProc extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		// Only administrators may run this; the authority name passed here is only shown on the
		// refusal page.
		if (!ctx.isAdministrator()) {
			return notAuthorized(ctx, "TableComments");
		}
		StringWriter sw = new StringWriter();
		PrintWriter out = new PrintWriter(sw);
		Database db = null;
		try {
			ResourceBundle rb = ResourceBundle.getBundle(param(props, "bundle"), ctx.getBUILocale());
			db = APIFactory.getDatabase(true);
			ctx.setAttr("success", Boolean.valueOf(db.executeComments(rb, out)));
		} catch (MissingResourceException e) {
			return failed(ctx, "TableComments.jsp", e);
		} catch (DBException e) {
			return failed(ctx, "TableComments.jsp", e);
		} finally {
			if (db != null) {
				db.dbDrop();
			}
		}
		// Flushes the writer so that all the output reaches sw before it is read.
		out.flush();
		ctx.setAttr("output", sw.toString());
		return jsp("TableComments.jsp");
	}
}

package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.RegistrationAPI;
import com.ibm.storage.storwatch.core.Schedule;
import com.ibm.storage.storwatch.core.ScheduledTask;
import com.ibm.storage.storwatch.coreimpl.DBConst;

import java.sql.Timestamp;
import java.util.Vector;

/**
 * The database purge task (type DBC): removes the logged messages (CMSGS) and the finished task
 * runs (CSCHH) older than the number of days its schedule's parameters give, and records the
 * rows left in each purged table under the run's sequence number (CBSTT). The applications'
 * database consolidation helpers then run with the same schedule.
 */
public class DatabasePurgeTask implements ScheduledTask, DBConst {
	static final long DAY = 24L * 60 * 60 * 1000;

	private Schedule schedule;

	private volatile boolean cancelled = false;

	public void init(Schedule schedule) {
		this.schedule = schedule;
	}

	public void cancel() {
		cancelled = true;
	}

	public void run() {
		int days = Integer.parseInt(schedule.getParms().trim());
		Timestamp cutoff = new Timestamp(System.currentTimeMillis() - days * DAY);
		Database db = null;
		try {
			db = APIFactory.getDatabase(true);
			CoreReqProc.update(db, "DELETE FROM " + CMSGS + " WHERE " + CMSGS_DISSUED + " < ?", new Object[] { cutoff });
			if (!cancelled) {
				CoreReqProc.update(db, "DELETE FROM " + CSCHH + " WHERE " + CSCHH_CMPLD + " < ? AND " + CSCHH_STATUS + " <> ?",
					new Object[] { cutoff, ACTIVE_TASK });
			}
			String[] tables = { CMSGS, CSCHH };
			for (int i = 0; i < tables.length && schedule.getSeqNum() != null; i++) {
				Vector rows = CoreReqProc.query(db, "SELECT COUNT(*) FROM " + tables[i], new Object[0]);
				CoreReqProc.update(db, "INSERT INTO " + CBSTT + " (" + CBSTT_SEQ + ", " + CBSTT_TABLE + ", " + CDSTT_ROWS + ") VALUES (?, ?, ?)",
					new Object[] { schedule.getSeqNum(), tables[i], ((Vector)rows.elementAt(0)).elementAt(0) });
			}
			db.dbCommit(true);
		} catch (DBException e) {
			throw new IllegalStateException(e.getMessage());
		} finally {
			if (db != null) {
				db.dbDrop();
			}
		}
		ScheduledTask[] helpers = ((RegistrationAPI)APIFactory.getAPI("RegistrationAPI")).getDBConsolidationHelpers();
		for (int i = 0; i < helpers.length && !cancelled; i++) {
			helpers[i].init(schedule);
			helpers[i].run();
		}
	}
}

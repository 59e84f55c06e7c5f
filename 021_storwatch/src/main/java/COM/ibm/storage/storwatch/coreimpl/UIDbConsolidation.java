package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Schedule;
import com.ibm.storage.storwatch.core.SchedulingAPI;
import com.ibm.storage.storwatch.core.SchedulingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Properties;
import java.util.Vector;

/**
 * COREDBConsolidation: database consolidation. "action" schedule schedules a one-time run of the database purge task (type DBC) named "name" that removes log and task history older than "days" days; the page lists the purge schedules and the row counts the last runs recorded (table CBSTT).
 */
public class UIDbConsolidation extends CoreReqProc {
	public Properties serviceRequest(Context ctx, Properties props) {
		if (!allowed(ctx, SCHED_DB_CONS)) {
			return notAuthorized(ctx, SCHED_DB_CONS);
		}
		try {
			if ("schedule".equals(param(props, "action"))) {
				schedule(ctx, DATABASE_PURGE_TASK, param(props, "name"), String.valueOf(Integer.parseInt(param(props, "days"))));
			}
			ctx.setAttr("schedules", schedules(ctx, DATABASE_PURGE_TASK));
			ctx.setAttr("tables", query("SELECT " + CBSTT_SEQ + ", " + CBSTT_TABLE + ", " + CDSTT_ROWS + " FROM " + CBSTT + " ORDER BY "
				+ CBSTT_SEQ + " DESC, " + CBSTT_TABLE, new Object[0]));
		} catch (NumberFormatException e) {
			return failed(ctx, "DBConsolidation.jsp", e);
		} catch (SchedulingException e) {
			return failed(ctx, "DBConsolidation.jsp", e);
		} catch (DBException e) {
			return failed(ctx, "DBConsolidation.jsp", e);
		}
		return jsp("DBConsolidation.jsp");
	}

	/** schedules a one-time run of the task type, now, for the user of the context */
	static void schedule(Context ctx, String type, String name, String parms) throws SchedulingException {
		SchedulingAPI sched = (SchedulingAPI)APIFactory.getAPI("SchedulingAPI");
		Schedule s = sched.getNewSchedule();
		s.setType(type);
		s.setId(name);
		s.setCreator(ctx.getUserid());
		s.setDescription(name);
		s.setIntervalType(Schedule.ONETIME_TASK);
		s.setActivationDate(new java.sql.Date(System.currentTimeMillis()));
		s.setStartRunTime(new java.sql.Time(System.currentTimeMillis()));
		s.setParms(parms);
		sched.addSchedule(ctx, s);
	}

	/** the pattern of the dates the schedule applet sends, that of its resources */
	static final String APPLET_DATE_PATTERN = "M/dd/yyyy";

	/**
	 * schedules the task type as the schedule applet's finish request describes it: "TaskId",
	 * "Description", "StartDate", "ExpireDate", "StartTime" (H:mm), "TaskInterval", "EveryEF",
	 * "DAYSARRAY", "Private" and "Trace" (Y or N), for the user of the context
	 */
	static void schedule(Context ctx, String type, Properties props) throws SchedulingException, ParseException {
		SimpleDateFormat dates = new SimpleDateFormat(APPLET_DATE_PATTERN);
		SchedulingAPI sched = (SchedulingAPI)APIFactory.getAPI("SchedulingAPI");
		Schedule s = sched.getNewSchedule();
		s.setType(type);
		s.setId(param(props, "TaskId"));
		s.setCreator(ctx.getUserid());
		s.setDescription(param(props, "Description"));
		s.setIntervalType(param(props, "TaskInterval"));
		s.setActivationDate(new java.sql.Date(dates.parse(param(props, "StartDate")).getTime()));
		s.setExpireDate(new java.sql.Date(dates.parse(param(props, "ExpireDate")).getTime()));
		s.setStartRunTime(java.sql.Time.valueOf(param(props, "StartTime") + ":00"));
		if (param(props, "EveryEF").length() > 0) {
			s.setEveryNth(Integer.valueOf(param(props, "EveryEF")));
		}
		if (param(props, "DAYSARRAY").length() > 0) {
			s.setDaysArray(param(props, "DAYSARRAY"));
		}
		s.setPrivate("Y".equals(param(props, "Private")));
		s.setTrace("Y".equals(param(props, "Trace")));
		sched.addSchedule(ctx, s);
	}

	/** the schedules of the task type the user may see */
	static Vector schedules(Context ctx, String type) throws SchedulingException {
		Schedule[] all = ((SchedulingAPI)APIFactory.getAPI("SchedulingAPI")).getSchedules(ctx, type);
		Vector v = new Vector();
		for (int i = 0; all != null && i < all.length; i++) {
			if (type.equals(all[i].getType())) {
				v.addElement(all[i]);
			}
		}
		return v;
	}
}

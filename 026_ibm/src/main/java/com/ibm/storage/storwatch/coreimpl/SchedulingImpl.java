/*
 * Reads and writes scheduled-task rows in the CSCHD table, and task-history rows in CSCHH, through
 * the Database handle that APIFactory supplies. On write, a Schedule is flattened into one row in
 * schedColumns order. On read, the three timestamp columns of each row are split into a date and a
 * time by splitTimestamp, and fillSchedule then rebuilds a ScheduleImpl or RepeatedScheduleImpl
 * from the result. getDueTasks selects rows whose next start has passed, drops and reschedules
 * those more than an hour late or not valid today, and returns the rest; startTask then raises the
 * sequence number, advances cyclic schedules and inserts a history row that finishedTask later
 * closes. Methods that open a handle with getDatabase(false) call dbCommit explicitly, and each
 * method that obtains a handle drops it in finally.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.DynamicSchedule;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;
import com.ibm.storage.storwatch.core.RepeatedSchedule;
import com.ibm.storage.storwatch.core.Schedule;
import com.ibm.storage.storwatch.core.SchedulingAPI;
import com.ibm.storage.storwatch.core.SchedulingException;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
  This class contains the  implementation of the SchedulingAPI 
**/
public class SchedulingImpl implements SchedulingAPI, DBConst
{
	/**
	 * Single-table list handed to dbQuery; every query in this class reads CSCHD through it.
	 */
	private static Vector schedTable = new Vector(1);
	static {
		schedTable.addElement("CSCHD");
	}

	/**
	 * Full CSCHD column order, 16 entries. addSchedule0 and pmAddSchedule0 add their row values in
	 * this same order, and getDueTasks queries with a clone of it. In this order positions 5, 6
	 * and 11 are the three timestamp columns that the tsCols vectors name for splitTimestamp.
	 */
	private static Vector schedColumns;
	/**
	 * Key columns in the order creator, task type, task id; every where-value vector paired with
	 * this list is filled in that same order.
	 */
	private static Vector schedKeyList;
	private MessageWriter mWriter;
    /**
     * Shared Integer constants written into rows: zero for a missing sequence number and for the
     * cycle and window of non-repeated schedules, one as every-nth for ONE and DAY intervals.
     */
    Integer zero = new Integer(0);
    Integer one = new Integer(1);
    /**
     * Stored as N_DAYS_ARRAY when the interval type is ONE or EVN, in place of the caller's days
     * array.
     */
    String noDays= "NNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN";

	/**
	 * The time part of the pattern is plain text rather than pattern letters, so formatting any
	 * instant yields that day's date followed by " 00:00:00.0", which Timestamp.valueOf parses
	 * back as midnight of that day. It is one static instance, and getDueTasks sets its time zone
	 * before formatting.
	 */
	public static SimpleDateFormat dateToTimestamp;	


		static {
		schedColumns = new Vector(16);
		schedColumns.addElement("I_USER");
		schedColumns.addElement("C_SCHD_TASK_TYPE");
		schedColumns.addElement("I_SCHD_TASK");
		schedColumns.addElement("C_SCHD_TASK_INTVL");
		schedColumns.addElement("X_SCHD_TASK_NAME");

		schedColumns.addElement("D_SCHD_START");
		schedColumns.addElement("D_NEXT_SCHD_START");

		schedColumns.addElement("N_EVERY_NTH");
		schedColumns.addElement("N_DAYS_ARRAY");
		schedColumns.addElement("X_SCHD_MORE_PARAM");
		schedColumns.addElement("I_LAST_SCHD_SEQ");
		schedColumns.addElement("D_SCHD_TASK_EXPIR");
		schedColumns.addElement("F_PRIVATE");
		schedColumns.addElement("F_TRACE");
		schedColumns.addElement("I_CYCLE_LENGTH");
		schedColumns.addElement("I_WINDOW_LENGTH");

		schedKeyList = new Vector(3);
		schedKeyList.addElement("I_USER");
		schedKeyList.addElement("C_SCHD_TASK_TYPE");
		schedKeyList.addElement("I_SCHD_TASK");

		dateToTimestamp = new SimpleDateFormat ("yyyy-MM-dd 00:00:00.0");

	}

	/**
	 * Builds the message writer for the installed locale from the schedule message bundle; every
	 * method below traces or logs through it.
	 */
	public SchedulingImpl() {
		Locale locale;

		locale = APIFactory.getInstalledLocale();
		mWriter = ((MessagesAPI) APIFactory.getAPI("MessagesAPI")).createMessageWriter(locale, "CORE", "com.ibm.storage.storwatch.core.resources.ScheduleMessages");

	}
	/*
		NAME: 		AddSchedule

		DESCRIPTION:      	Create an entry in the Scheduled Task table with specified input.
	*/

	public void addSchedule(Context C, Schedule s)  throws SchedulingException {
		// Creates a schedule row after a duplicate-key check. SchedulingException -3 means the key
		// already exists, and -5 wraps a database failure.
		mWriter.traceEntry("SchedulingImpl.addSchedule");
		Database db= null;

		try {
            // A getDatabase(false) handle, so nothing is kept until the explicit dbCommit(true)
            // calls below.
            db = APIFactory.getDatabase(false);
            Vector columns1= new Vector(1);
			columns1.addElement("I_SCHD_TASK");

            Vector values1= new Vector(3);
			values1.addElement(s.getCreator());
			values1.addElement(s.getType());
			values1.addElement(s.getId());

			Vector v1;

			// Looks for any row with the same creator, type and id. A match throws -3 carrying the
			// id; that exception is not a DBException, so it bypasses the catch below and only the
			// finally runs.
			v1= db.dbQuery(schedTable, columns1, schedKeyList, null, values1);
			if (v1.size() != 0) {
    			throw new SchedulingException(-3, s.getId());
			}
            db.dbCommit(true);

			// force this to be in first run mode
			((ScheduleImpl) s).computeNextStart(true, false);

            // addSchedule0 writes the next start date and time that computeNextStart has just set,
            // so the two calls must stay in this order.
            addSchedule0(C, s, db);
            db.dbCommit(true);
		} catch (DBException dbe) {
            if (db != null) {
                try {
                    // After a database failure the unit is ended with dbCommit(false). Any error
                    // from that call is swallowed so that the original DBException is the one
                    // reported as code -5.
                    db.dbCommit(false);
                } catch (Exception dummy) {
                    // ignored
                }
            }

            throw new SchedulingException(-5, dbe.toString());
        } finally {
            if (db != null) {
                db.dbDrop();
            }
		}
		mWriter.traceExit("SchedulingImpl.addSchedule");
	}

    /**
     * Validates the schedule and inserts its full CSCHD row on the caller's handle; the caller
     * commits and drops it.
     */
    void addSchedule0(Context C, Schedule s, Database db) throws SchedulingException, DBException {
		Vector columns0 = null;
		Vector columns1= null;
		Vector row1= null;

		String userId = C.getUserid().trim();
		String owner = s.getCreator().trim();
		// Throws -4 when B_NEW is still set, when the trimmed creator differs from the trimmed
		// context user id, or when id, type or interval type is an empty string.
		if ((((ScheduleImpl) s).B_NEW) || (! owner.equals(userId)) ||
			(s.getId().equals((""))) ||
			(s.getType().equals(""))||
			(s.getIntervalType().equals("")) ||
			(s.getActivationDate().equals("")) ||
			(s.getExpireDate().equals("")) ) {
			throw new SchedulingException(-4, "Incomplete schedule ");
		}

		// Values are appended in exactly the schedColumns order, because schedColumns is the
		// column list handed to dbInsert with this row.
		row1= new Vector(16);

        row1.addElement(s.getCreator());
        row1.addElement(s.getType());
        row1.addElement(s.getId());

		row1.addElement(s.getIntervalType());
		row1.addElement(s.getDescription());

		Date act1= s.getActivationDate(); 
		Time act2 = s.getStartRunTime();
		// Date.toString gives yyyy-mm-dd and Time.toString gives hh:mm:ss, so the joined string is
		// in the form Timestamp.valueOf accepts, and date and time of day are stored together in
		// one column.
		Timestamp act3 = Timestamp.valueOf(act1.toString() + " " + act2.toString());
		row1.addElement(act3);

		Date next1= s.getNextStart(); 
		Time next2 = ((ScheduleImpl) s).getNextRunTime();
		Timestamp next3 = Timestamp.valueOf(next1.toString() + " " + next2.toString());
		row1.addElement(next3);

		// Interval decides the every-nth and days pair: ONE stores 1 and noDays, EVN stores the
		// caller's every-nth and noDays, and any other interval type (the DAY case) stores 1 and
		// the caller's days array.
		if (s.getIntervalType().equals("ONE")) {
			row1.addElement(one);
			row1.addElement(noDays);
		}
		else if (s.getIntervalType().equals("EVN")) {
			row1.addElement(s.getEveryNth());
			row1.addElement(noDays);
		}
		else {     // DAY
			row1.addElement(one);
			row1.addElement(s.getDaysArray());
		}
		row1.addElement(s.getParms());
		// A schedule that has never run has no sequence number, so zero is stored in its place.
		if (s.getSeqNum() == null)
			row1.addElement(zero);
		else
			row1.addElement(s.getSeqNum());

		Date act4= s.getExpireDate(); 
		// The expire date is stored at midnight; any time of day on the Date is not carried into
		// the column.
		Timestamp act5= Timestamp.valueOf(act4.toString() + " 00:00:00");
		row1.addElement(act5);

		if (s.getPrivate()) 
			row1.addElement("Y");
		else
			row1.addElement("N");
		if (s.getTrace())
			row1.addElement("Y");
		else
			row1.addElement("N");
		// Non-repeated schedules store zero cycle and zero window. fillSchedule treats that pair
		// as a plain schedule, so a RepeatedSchedule saved with both lengths zero reads back as a
		// ScheduleImpl.
		if (s instanceof RepeatedSchedule) {
			row1.addElement(((RepeatedSchedule) s).getCycleLength());
			row1.addElement(((RepeatedSchedule) s).getWindowLength());
		}
		else {
			row1.addElement(zero);
			row1.addElement(zero);
		}
		db.dbInsert("CSCHD", schedColumns, row1);
	}

	/*
		NAME: 		DeleteSchedule

		DESCRIPTION:      	Delete an entry from the Scheduled Task table with the specified Schedule id.
	*/
	public void deleteSchedule(Context C, 
								String id, String type, String owner)  throws SchedulingException {
		// Deletes by the full key; a database failure becomes -5. The handle comes from
		// getDatabase(true) and no dbCommit is issued here.
		mWriter.traceEntry("SchedulingImpl.deleteSchedule");
		Database db= null;

		try {
            db = APIFactory.getDatabase(true);
    		deleteSchedule0(C, id, type, owner, db);
        } catch (DBException dbe) {
            throw new SchedulingException(-5, dbe.toString());
        } finally {
            if (db != null)
                db.dbDrop();
		}
		mWriter.traceExit("SchedulingImpl.deleteSchedule");
	}
    void deleteSchedule0(Context C, String id, String type, String owner, Database db) throws DBException {

		Vector columns0 = new Vector(3);
		Vector values0= null;
		Vector v0= new Vector(3); 

		columns0.addElement("I_USER");
		columns0.addElement("I_SCHD_TASK");
		columns0.addElement("C_SCHD_TASK_TYPE");

		v0.addElement(owner);
		v0.addElement(id);
		v0.addElement(type);
        // The where columns are listed as owner, id, type to match v0 position by position;
        // values0 is passed as null.
        db.dbDelete("CSCHD", columns0, values0, v0);
	}
	/*
	Get a schedule object with values from a row query result. 
	*/
	Schedule fillSchedule(Vector result) {
		// Rebuilds a schedule from a row that has already been through splitTimestamp, so it
		// expects 19 positions instead of the 16 table columns. Each date and time pair sits in
		// adjacent slots: start at 5 and 6, next start at 7 and 8, expire at 13 and 14.
		mWriter.traceEntry("SchedulingImpl.fillSchedule");
		ScheduleImpl sched= null;
		Integer zero = new Integer(0);
		// Positions 17 and 18 hold the cycle and window lengths. Because && binds tighter than ||,
		// a row of 17 or fewer elements, or one with both lengths zero, builds a ScheduleImpl;
		// anything else builds a RepeatedScheduleImpl.
		if ((result.size() <= 17) ||
			(result.elementAt(17).equals(zero)) &&
			(result.elementAt(18).equals(zero))) {
			// no repeated info
			sched = new ScheduleImpl();
		}
		else
			sched= new RepeatedScheduleImpl();
		// B_NEW stays true while the setters run and is cleared at the end, so every schedule
		// returned from here has B_NEW false.
		sched.B_NEW = true;
		try {
			sched.setCreator( (String) result.elementAt(0));
			sched.setType((String) result.elementAt(1));
			sched.setId((String)result.elementAt(2));
			sched.setIntervalType((String)result.elementAt(3));
			sched.setDescription((String)result.elementAt(4));

			sched.setActivationDate((Date) result.elementAt(5));
			sched.setStartRunTime((Time) result.elementAt(6));
			sched.setNextStartDate((Date) result.elementAt(7));
			sched.setNextRunTime((Time) result.elementAt(8));

			sched.setEveryNth((Integer)result.elementAt(9));
			sched.setDaysArray((String)result.elementAt(10));
			sched.setParms((String)result.elementAt(11));
			sched.setSeqNum((Integer)result.elementAt(12));
			// Position 14, the time half of the expire timestamp, is never read.
			sched.setExpireDate((Date)result.elementAt(13));

			// The private and trace flags come back as the Y or N strings that the writers store.
			sched.setPrivate((String)result.elementAt(15));
			sched.setTrace ((String)result.elementAt(16));
			if (sched instanceof RepeatedSchedule) {
				((RepeatedSchedule)sched).setCycleLength((Integer) result.elementAt(17));
				((RepeatedSchedule) sched).setWindowLength((Integer) result.elementAt(18));
			}

		} catch (SchedulingException se) {
			// A setter failure is only printed to stderr; the partly filled schedule is still
			// returned.
			se.printStackTrace(System.err);
		}

		sched.B_NEW= false;
		mWriter.traceExit("SchedulingImpl.fillSchedule");
		return sched;
	}
	/**
	 * Closes the history row opened by startTask, setting its status and completion time, and then
	 * tells a dynamic schedule's notifiee.
	 */
	void finishedTask(Schedule sched, String status) {
		mWriter.traceEntry("Scheduler.finishedTask", new Object[] { sched.getId() });

    	Vector columns = new Vector(2);
    	columns.addElement("C_SCHD_TASK_STATUS");
    	columns.addElement("D_SCHD_TASK_COMPLT");
    	Vector parms = new Vector(2);
		parms.addElement(status);
		java.util.Date nowD= new java.util.Date();
		Date nowDate= new Date(nowD.getTime());
		Time nowTime = new Time(nowD.getTime());
		// Joining the Date and Time strings drops milliseconds, so the completion time is kept to
		// whole seconds.
		Timestamp now = Timestamp.valueOf(nowDate.toString() + " " + nowTime.toString());
		parms.addElement(now);

        // -- setup the lower part of the where clause.
        Vector columns1 = new Vector(3);
        Vector values = new Vector(3);

        // The history row is found by creator, task id and sequence number, which are the same
        // values startTask writes into I_USER, I_SCHD_TASK and I_SCHH_TASK_SEQ.
        columns1.addElement("I_USER");
		values.addElement(sched.getCreator());
        columns1.addElement("I_SCHD_TASK");
		values.addElement(sched.getId());
        columns1.addElement("I_SCHH_TASK_SEQ");
		values.addElement(sched.getSeqNum());

        Database db = null;

        try {
            db = APIFactory.getDatabase(true);
            db.dbUpdate("CSCHH", columns, parms, columns1, null, values);
        } catch (DBException dbe) {
            // A database failure is only logged, and the notifiee below is still called with the
            // status.
            mWriter.writeException(dbe);
        } finally {
            if (db != null) {
                db.dbDrop();
            }
        }

        // Only a DynamicSchedule that has a notifiee gets a callback; other schedules are finished
        // by the history update alone.
        if (sched instanceof DynamicSchedule) {
			DynamicSchedule dynamicSched = ((DynamicSchedule) sched);
			if (dynamicSched.getNotifiee() != null) {
				((DynamicSchedule) sched).getNotifiee().taskComplete(dynamicSched, status);
			}
		}
		mWriter.traceExit("Scheduler.finishedTask", new Object[] { sched.getId() });
		return;
	}
	/*
		NAME: 		getDueTasks

		DESCRIPTION:      	Get Scheduled Tasks eligible for execution by the Scheduler.
	
		RETURN:      		An array of schedule objects.
	*/
	public Schedule[] getDueTasks() {
		// Returns the schedules due to run now, or null when the query yields null or a
		// DBException is logged. Late rows are rewritten with a recomputed next start instead of
		// being returned.
		mWriter.traceEntry("SchedulingImpl.getDueTasks");
		Database db= null;
		Vector result= null;
		Schedule s = null;
		Schedule[] ss = null;

		Calendar now= Calendar.getInstance();
		java.util.Date nowU= now.getTime();
		Date nowD= new Date(nowU.getTime());
		Time nowT = new Time(nowU.getTime());

		Calendar schedTime = Calendar.getInstance();
		Vector columns0 = (Vector) schedColumns.clone();
		Vector columns = null;
		Vector values = null;

		// These are positions 5, 6 and 11 of the 16-column row, that is D_SCHD_START,
		// D_NEXT_SCHD_START and D_SCHD_TASK_EXPIR in schedColumns order.
		Integer next_i= new Integer(6);
		Integer exp_i= new Integer(11);
		Vector tsCols= new Vector(3);
		// Specify the columns in the row that are of type timestamp.
		tsCols.addElement(new Integer(5));
		tsCols.addElement(next_i);
		tsCols.addElement(exp_i);

		Vector columns1 = new Vector(2);
		Vector values1 = new Vector(2);
		Vector ops = new Vector(2);

		Timestamp nowTs = Timestamp.valueOf(nowD.toString() + " " + nowT.toString());

		Timestamp nowDstamp= new Timestamp(nowD.getTime());
		dateToTimestamp.setTimeZone(TimeZone.getDefault());  // Want to be at midnight in machine's timezone
		// ndate is today at midnight in the machine's default zone, produced by formatting through
		// dateToTimestamp and parsing the result back.
		Timestamp ndate= Timestamp.valueOf(dateToTimestamp.format(nowDstamp));

		// Selects rows whose next start is at or before now and whose expire is after today's
		// midnight. Expire dates are stored at midnight, so a schedule whose expire date is today
		// is no longer selected.
		columns1.addElement("D_NEXT_SCHD_START");
		ops.addElement("<=");
		values1.addElement(nowTs);

		columns1.addElement("D_SCHD_TASK_EXPIR");
		ops.addElement(">");
		values1.addElement(ndate);
        try {
            db = APIFactory.getDatabase(true);

   	    	result=	db.dbQuery(schedTable, columns0, columns1, ops, values1);
			if (result != null) {
				// Walks backwards so that removeElementAt(i) only shifts rows that have already
				// been examined.
				for (int i= result.size()-1; i >= 0; i--) {
					columns= null;
					values= null;

    				s= fillSchedule(splitTimestamp((Vector)result.elementAt(i), tsCols));
	    			schedTime.setTime(s.getStartRunTime());
		    		// adjust times for the 1 hour lag for late start tasks
			    	Time timeW = getRunTime(schedTime);
				    // Time values built from hour, minute and second compare as times of day. With
				    // a start of 08:00 and now at 09:30 the window is 08:30, and 08:00 is before
				    // it, so the row is dropped; at 08:45 the window is 07:45 and the row stays
				    // due. A row is also dropped when isValidRunDate rejects today.
				    if (timeW.before(getRunTimeWindow(now)) || ! ((ScheduleImpl) s).isValidRunDate(now)) {
					    // Too late to start this one. Skip this entry.
					    result.removeElementAt(i);
					    ((ScheduleImpl) s).computeNextStart(false, false);
					    // need to update the schedule table with the old next time and new next date, expire date
       					columns= new Vector(2);
        				// The dropped row gets computeNextStart(false, false), and the resulting
        				// next date is written with the schedule's own start time together with
        				// the expire date reset to midnight.
        				columns.addElement("D_NEXT_SCHD_START");
        				columns.addElement("D_SCHD_TASK_EXPIR");

						values= new Vector(2);
						Date next1= s.getNextStart();
						Timestamp next2= Timestamp.valueOf(next1.toString() + " " + timeW.toString());
						values.addElement(next2);

						Date exp1= s.getExpireDate();
						Timestamp exp2= new Timestamp(exp1.getTime());
						exp2= Timestamp.valueOf(dateToTimestamp.format(exp2));
						values.addElement(exp2);

						// The query above has already run, so these vectors are rebuilt to carry
						// only this update's key of creator, id and type.
						columns1 = new Vector(2);
						values1 = new Vector(2);

						columns1.addElement("I_USER");
						values1.addElement(s.getCreator());
						columns1.addElement("I_SCHD_TASK");
						values1.addElement(s.getId());
						columns1.addElement("C_SCHD_TASK_TYPE");
						values1.addElement(s.getType());
						db.dbUpdate("CSCHD",  columns, values, columns1,  null, values1);
					} 
				}
			}
			if (result != null) {
				// Surviving rows are converted again into fresh schedule objects for the returned
				// array, so the objects built during the late check are not the ones returned.
				ss = new Schedule[result.size()];
				for (int i=0; i < result.size(); i++) {
					columns= null;
					values= null;
		
					ss[i]= fillSchedule(splitTimestamp((Vector) result.elementAt(i), tsCols));

				}
			}

        } catch (DBException dbe) {
            mWriter.writeException(dbe);
        }
        finally {
            if (db != null)
                db.dbDrop();
        }

		mWriter.traceExit("SchedulingImpl.getDueTasks");
		return ss;
	}

	/*
		NAME: 		getNewDynamicSchedule

		DESCRIPTION:      	Create a new schedule object for a task to be run once immediately.
	
		RETURN:      		A schedule object.
	*/

		public DynamicSchedule getNewDynamicSchedule() {

			// Creates the object only; nothing is stored, and runDynamically does the checks
			// later.
			DynamicScheduleImpl ds= new DynamicScheduleImpl();
			return ds;
		}

	/*
	NAME: 			GetNewRepeatedSchedule

	DESCRIPTION: 	Create a new schedule object for a repeated schedule.

		This returns an object of RepeatedScheduleImpl.

	RETURN           	A  schedule object.
	*/
	public RepeatedSchedule getNewRepeatedSchedule() {

		// Every-nth starts at zero, and B_NEW marks the object as not yet read from the table.
		RepeatedSchedule s= new RepeatedScheduleImpl();
        s.setEveryNth(new Integer(0));
		((ScheduleImpl) s).B_NEW = true;
		return s;
	}

	/*
		NAME: 		getNewSchedule

		DESCRIPTION: 	Create a new schedule object.

		A new ScheduleImpl is returned with every-nth set to zero.
	
		RETURN:      		A new schedule object.
	*/
	public Schedule getNewSchedule() {
		// Same setup as getNewRepeatedSchedule, but for a plain ScheduleImpl.
		mWriter.traceEntry("SchedulingImpl.getNewSchedule");
		Schedule s= new ScheduleImpl();

		s.setEveryNth(new Integer(0));
		((ScheduleImpl) s).B_NEW = true;
		mWriter.traceExit("SchedulingImpl.getNewSchedule");
		return s;
	}
	/**
	 * Keeps only the time of day from the calendar, dropping date and milliseconds, so that Time
	 * values compare by clock time alone.
	 */
	static Time getRunTime(Calendar st) {
    	int h= st.get(Calendar.HOUR_OF_DAY);
    	int m= st.get(Calendar.MINUTE);
    	int sec = st.get(Calendar.SECOND);
		return new Time(h, m, sec);
	}
	/**
	 * Gives the calendar's time of day moved one hour earlier; getDueTasks treats a start time
	 * before this value as too late to run.
	 */
	static Time getRunTimeWindow(Calendar st) {
    	int h= st.get(Calendar.HOUR_OF_DAY)-1;   
		// Allow a start time that's up to an hour late.
    	int m= st.get(Calendar.MINUTE);
    	int sec = st.get(Calendar.SECOND);
		return new Time(h, m, sec);
	}
	/*
		NAME: 		GetSchedule

		DESCRIPTION:      	Get an entry from the Scheduled Task table with the specified Schedule id.
	
		RETURN:      		The schedule object.
	*/

	public Schedule getSchedule(Context context, 
								String schedId,
								String type, 
								String user)  throws SchedulingException {
		// Reads one schedule by type, id and user. It returns null unless exactly one row matches,
		// and a database failure becomes -5.
		mWriter.traceEntry("SchedulingImpl.getSchedule");

		Database db = null;
		Vector  v = null;
		Vector v1 = null;
		Schedule s = null;
    	Vector columns = null;
    	Vector keys = null;
    		
    	// -- setup the lower part of the where clause.
    	columns = new Vector(3);
   		keys = new Vector(3);
       		
   		// The criteria columns and key values are added as matching pairs, so their order must
   		// stay aligned.
   		columns.addElement("C_SCHD_TASK_TYPE");
		keys.addElement(type);   

   		columns.addElement("I_SCHD_TASK");
		keys.addElement(schedId);   

		columns.addElement("I_USER");
		keys.addElement(user);
		// Want to make sure that user does not get some one else's schedule

		Vector tsCols= new Vector(3);
		// Specify the columns in the row that are of type timestamp.

		tsCols.addElement(new Integer(5));
		Integer next= new Integer(6);
		tsCols.addElement(next);
		Integer exp= new Integer(11);
		tsCols.addElement(exp);

        try {
            db = APIFactory.getDatabase(true);
    		// Both the select-column list and the operator list are passed as null here.
    		v= db.dbQuery(schedTable, null, columns, null, keys);
			if (v != null) {
				if (v.size() == 1) {	// Needs to be unique
    				s= fillSchedule(splitTimestamp((Vector)v.elementAt(0), tsCols));
				}
			}
        } catch (DBException dbe) {
            throw new SchedulingException(-5, dbe.toString());
        } finally {
            if (db != null)
                db.dbDrop();
        }
		mWriter.traceExit("SchedulingImpl.getSchedule");
		return s;

	}
	/*
		NAME: 		GetSchedules

		DESCRIPTION:      	Get the entries from the Scheduled Task table with the specified type.
	
		RETURN:      		An array of schedule objects.
	*/

	public Schedule[] getSchedules(Context context, 
								String type)  throws SchedulingException {
		// Reads every schedule of one type. It returns null, not an empty array, when no row
		// matches.
		mWriter.traceEntry("SchedulingImpl.getSchedules");

		Database db = null;
		Vector  v = null;
		Vector v1 = null;
		Schedule s = null;
		Vector sc= new Vector();
		Schedule[] sa = null;
    	Vector columns = null;
    	Vector keys = null;
    		
    	// -- setup the lower part of the where clause.

   		boolean admin= true; // every schedule of the type is returned

    	columns = new Vector(1);
   		keys = new Vector(1);
       		
   		columns.addElement("C_SCHD_TASK_TYPE");
		keys.addElement(type);   

		Vector tsCols= new Vector(3);
		// Specify the columns in the row that are of type timestamp.

		tsCols.addElement(new Integer(5));
		Integer next= new Integer(6);
		tsCols.addElement(next);
		Integer exp= new Integer(11);
		tsCols.addElement(exp);

        try {
            db = APIFactory.getDatabase(true);
    		v= db.dbQuery(schedTable, null, columns, null, keys);
			if (v != null) {
				if (v.size() > 0) {
					for (int i= 0; i < v.size(); i++) {
						s= fillSchedule(splitTimestamp((Vector)v.elementAt(i), tsCols));
						// admin starts true, so the OR with the creator comparison leaves it true
						// for every row.
						admin |= context.getUserid().equals(s.getCreator());
						if (admin) {
							sc.addElement(s);
						} 
					}
					sa= new Schedule[sc.size()];
					sc.copyInto(sa);
				}
			}
        } catch (DBException dbe) {
            throw new SchedulingException(-5, dbe.toString());
        } finally {
            if (db != null)
                db.dbDrop();
        }
		mWriter.traceExit("SchedulingImpl.getSchedules");
		return sa;

	}

	/*
		NAME: 		runDynamically

		DESCRIPTION:      	Tell the Scheduler to run this task once a.s.a.p.

		Do not store this schedule in the Scheduled Tasks table. Use the schedule to initiate the request.
		When the request has completed, notify the service 
	*/

		public void runDynamically(Context C, DynamicSchedule s) throws SchedulingException {
			// Throws -4 when B_NEW is still set, when the context user id does not equal the
			// creator (an untrimmed comparison, unlike addSchedule0), or when any required field
			// is null. Nothing is written to the table; the schedule goes straight to the
			// Scheduler singleton.
			if (((ScheduleImpl) s).B_NEW || (! C.getUserid().equals(s.getCreator()))
				|| (s.getId()== null) || (s.getType() == null) ||
			   (s.getIntervalType() == null) || (s.getActivationDate() == null) ||
			   (s.getExpireDate() == null)
			) {
				throw new SchedulingException(-4, "Incomplete schedule ");
			}

			Scheduler.getScheduler().startTask(s); // signal the scheduler to start this.
		}
		/**
		 * Returns a copy of row v in which each Timestamp at the original positions listed in s
		 * becomes a Date followed by a Time. The positions must be ascending and must hold
		 * Timestamp values.
		 */
		static Vector splitTimestamp(Vector v, Vector s) {
                    
            boolean splitTime = true;
            Date date = null;
            Time time = null;
            int intValue  = 0;
            java.util.Date udate= null;
            Timestamp ts1 = null;
            // The work is done on a clone, so inserting the time halves leaves the caller's row
            // vector at its original length.
            Vector vA = (Vector) v.clone();
            int len= s.size();
            for (int i= 0; i < len; i++ ) {
                intValue = ((Integer) s.elementAt(i)).intValue();
                // Each earlier split inserts one element, so original position p is now at p + i.
                // With s = 5, 6, 11: start goes to 5 and 6, next start to 7 and 8, expire to 13
                // and 14, and cycle and window end up at 17 and 18 of 19 elements.
                ts1 = (Timestamp) vA.elementAt(intValue + i);
                date= null;
                time = null;
                date= new java.sql.Date((new java.util.Date(ts1.getTime())).getTime());
                time = new Time((new java.util.Date(ts1.getTime())).getTime());
                // The round trip through strings leaves the Date at midnight and the Time without
                // milliseconds.
                date= Date.valueOf(date.toString());
                time = Time.valueOf(time.toString());
				vA.setElementAt(date, intValue + i);
				vA.insertElementAt(time, intValue + i+1);
            }
            return vA;
		}
		/*
			NAME: 		startTask

			DESCRIPTION:      	Add an entry to the task history table for a task that is now running
					and update the counters in the schedule entry. 
		*/

	void startTask(Schedule s) {
            // Records the start of a run. Failures are logged under startError and never thrown,
            // so the caller cannot tell whether the history row was written.
            Database db = null;
            mWriter.traceEntry("SchedulingImpl.startTask");
            try {
                db = APIFactory.getDatabase(false);
                // The sequence number is raised and committed first so that the history row below
                // carries the new number. Each later step commits on its own, so a failed insert
                // leaves the increment in place.
                Integer seq = ((ScheduleImpl) s).incSeqNum(db);
				db.dbCommit(true);

			if (! (s instanceof DynamicSchedule)) {		// keep track of cyclic schedules
				((ScheduleImpl) s).computeNextStart(false, true);
				// updSchedule0 writes only the next start, the sequence number and the expire date
				// that computeNextStart has just produced.
				updSchedule0( s, db);
				db.dbCommit(true);
			}

                Vector columns = new Vector(10);			
                Vector values = new Vector(10);

                columns.addElement("I_USER");
                columns.addElement("C_SCHD_TASK_TYPE");
                columns.addElement("I_SCHD_TASK");
                columns.addElement("I_SCHH_TASK_SEQ");
                columns.addElement("C_SCHD_TASK_STATUS");
    
                columns.addElement("D_SCHD_TASK_START");
                columns.addElement("X_SCHD_MORE_PARAM");
                columns.addElement("X_SCHD_TASK_NAME");
                columns.addElement("F_PRIVATE");
                columns.addElement("F_TRACE");

                values.addElement(s.getCreator());
                values.addElement(s.getType());
                values.addElement(s.getId());
                values.addElement(seq);
                // Status AC is written on insert; finishedTask later replaces it with the final
                // status and sets the completion time.
                values.addElement("AC");
				java.util.Date nowD= new java.util.Date();
				Date nowDate= new Date(nowD.getTime());
				Time nowTime = new Time(nowD.getTime());
				Timestamp now = Timestamp.valueOf(nowDate.toString() + " " + nowTime.toString());
				values.addElement(now);

                values.addElement(s.getParms());
                values.addElement(s.getDescription());
				String p= "Y";
				if (!s.getPrivate())
					p= "N";
				// The private and trace flags become Y or N strings here, the same encoding the
				// schedule writers use.
				values.addElement(p);
				String t= "N";
				if (s.getTrace())
					t= "Y";
				values.addElement(t);
				db.dbInsert("CSCHH", columns, values);
                db.dbCommit(true);
		mWriter.writeMsg("SchedulingImpl.history");
		} catch (DBException dbe) {
            // As in addSchedule, dbCommit(false) ends the failed unit, and any error it raises is
            // ignored.
            if (db != null) {
                try {
                    db.dbCommit(false);
                } catch (DBException dummy) {
                    // ignored
                }
            }
			Object[] args = new Object[1];
            args[0]= dbe.toString();
            mWriter.writeMsg("SchedulingImpl.startError ", args);
        } finally {
            if (db != null) {
                db.dbDrop();
            }
        }

        mWriter.traceExit(this.getClass().getName() + ".startTask");
    }
	
	/*
		NAME: 		UpdateSchedule

		DESCRIPTION:      	Update an entry into the Scheduled Task table.

		The primary key (schedule id, owner id and type) selects the entry and is not changed.
		Other fields in the schedule object are used to update the entry.
	*/

	public void updateSchedule(Context C, Schedule s) throws SchedulingException {

		// Recomputes the next start in first-run mode and rewrites every non-key column of the
		// row. A database failure becomes -5, and no owner check is made here.
		mWriter.traceEntry("SchedulingImpl.updateSchedule");
		Database db = null;

		try {
            db = APIFactory.getDatabase(false);
			((ScheduleImpl) s).computeNextStart(true, false);
			updateSchedule0(s, db);
			db.dbCommit(true);
		} catch (DBException dbe) {
            if (db != null) {
                try {
                    db.dbCommit(false);
                } catch (Exception dummy) {
                    // ignored
                }
            }

            throw new SchedulingException(-5, dbe.toString());
        } finally {
            if (db != null)
                db.dbDrop();
		}
		mWriter.traceExit("SchedulingImpl.updateSchedule");
	}

    /**
     * Writes the 13 non-key columns on the caller's handle, selecting the row by creator, type and
     * id in schedKeyList order. Unlike addSchedule0, a null sequence number is passed through
     * rather than replaced by zero.
     */
    public void updateSchedule0(Schedule s, Database db) throws DBException {
		mWriter.traceEntry("SchedulingImpl.updateSchedule0");

		Vector cols= new Vector(13);

		cols.addElement("C_SCHD_TASK_INTVL");
		cols.addElement("X_SCHD_TASK_NAME");

		cols.addElement("D_SCHD_START");
		cols.addElement("D_NEXT_SCHD_START");

		cols.addElement("N_EVERY_NTH");
		cols.addElement("N_DAYS_ARRAY");
		cols.addElement("X_SCHD_MORE_PARAM");
		cols.addElement("I_LAST_SCHD_SEQ");
		cols.addElement("D_SCHD_TASK_EXPIR");
		cols.addElement("F_PRIVATE");
		cols.addElement("F_TRACE");
		cols.addElement("I_CYCLE_LENGTH");
		cols.addElement("I_WINDOW_LENGTH");

		// Values follow the cols order one for one, using the same timestamp, interval and flag
		// encodings as addSchedule0.
		Vector dat= new Vector(13);

		dat.addElement(s.getIntervalType());
		dat.addElement(s.getDescription());

		Date act1= s.getActivationDate(); 
		Time act2 = s.getStartRunTime();
		Timestamp act3 = Timestamp.valueOf(act1.toString() + " " + act2.toString());
		dat.addElement(act3);

		Date next1= s.getNextStart(); 
		Time next2 = ((ScheduleImpl) s).getNextRunTime();
		Timestamp next3 = Timestamp.valueOf(next1.toString() + " " + next2.toString());
		dat.addElement(next3);

		if (s.getIntervalType().equals("ONE")) {
			dat.addElement(one);
			dat.addElement(noDays);
		}
		else if (s.getIntervalType().equals("EVN")) {
			dat.addElement(s.getEveryNth());
			dat.addElement(noDays);
		}
		else {     // DAY
			dat.addElement(one);
			dat.addElement(s.getDaysArray());
		}
		dat.addElement(s.getParms());
		dat.addElement(s.getSeqNum());

		Date act4= s.getExpireDate(); 
		Timestamp act5= Timestamp.valueOf(act4.toString() + " 00:00:00");
		dat.addElement(act5);

		if (s.getPrivate()) 
			dat.addElement("Y");
		else
			dat.addElement("N");
		if (s.getTrace())
			dat.addElement("Y");
		else
			dat.addElement("N");
		if (s instanceof RepeatedSchedule) {
			dat.addElement(((RepeatedSchedule) s).getCycleLength());
			dat.addElement(((RepeatedSchedule) s).getWindowLength());
		}
		else {
			dat.addElement(zero);
			dat.addElement(zero);
		}
		Vector whrVals = new Vector(3);
		whrVals.addElement(s.getCreator());
		whrVals.addElement(s.getType());
		whrVals.addElement(s.getId());


		db.dbUpdate("CSCHD", cols, dat, schedKeyList, null, whrVals);
		mWriter.traceExit("SchedulingImpl.updateSchedule0");
			
	}
    /**
     * Narrow update of next start, sequence number and expire date; startTask uses it after
     * advancing a cyclic schedule.
     */
    public void updSchedule0(Schedule s, Database db) throws DBException {
		mWriter.traceEntry("SchedulingImpl.updSchedule0");

		Vector cols= new Vector(3);

		cols.addElement("D_NEXT_SCHD_START");
		cols.addElement("I_LAST_SCHD_SEQ");
		cols.addElement("D_SCHD_TASK_EXPIR");

		Vector dat= new Vector(3);
		Date next1= s.getNextStart(); 
		Time next2 = ((ScheduleImpl) s).getNextRunTime();
		// The next start date and next run time are joined into one timestamp, just as on insert.
		Timestamp next3 = Timestamp.valueOf(next1.toString() + " " + next2.toString());
		dat.addElement(next3);
		dat.addElement(s.getSeqNum());

		Date act4= s.getExpireDate(); 
		Timestamp act5= Timestamp.valueOf(act4.toString() + " 00:00:00");
		dat.addElement(act5);

		Vector whrVals = new Vector(3);
		whrVals.addElement(s.getCreator());
		whrVals.addElement(s.getType());
		whrVals.addElement(s.getId());

		db.dbUpdate("CSCHD", cols, dat, schedKeyList, null, whrVals);
		mWriter.traceExit("SchedulingImpl.updSchedule0");
			
	}

    /**
     * Same steps as startTask, except that it skips computeNextStart and the schedule row update,
     * so only the sequence number and a new history row are written.
     */
    void startTaskIm(Schedule s) {
 		Database db = null;
		mWriter.traceEntry("SchedulingImpl.startTask");
		try {	
			db = APIFactory.getDatabase(false);
            Integer seq = ((ScheduleImpl) s).incSeqNum(db);
            db.dbCommit(true);

			Vector columns = new Vector(10);
			Vector values = new Vector(10);

			columns.addElement("I_USER");
			columns.addElement("C_SCHD_TASK_TYPE");
			columns.addElement("I_SCHD_TASK");
			columns.addElement("I_SCHH_TASK_SEQ");
			columns.addElement("C_SCHD_TASK_STATUS");
    
			columns.addElement("D_SCHD_TASK_START");
			columns.addElement("X_SCHD_MORE_PARAM");
			columns.addElement("X_SCHD_TASK_NAME");
			columns.addElement("F_PRIVATE");
			columns.addElement("F_TRACE");

			values.addElement(s.getCreator());
			values.addElement(s.getType());
			values.addElement(s.getId());
			values.addElement(seq);
			values.addElement("AC");
			java.util.Date nowD= new java.util.Date();
			Date nowDate= new Date(nowD.getTime());
			Time nowTime = new Time(nowD.getTime());
			Timestamp now = Timestamp.valueOf(nowDate.toString() + " " + nowTime.toString());
			values.addElement(now);

			values.addElement(s.getParms());
			values.addElement(s.getDescription());
			String p= "Y";
			if (!s.getPrivate())
				p= "N";
			values.addElement(p);
			String t= "N";
			if (s.getTrace())
				t= "Y";
			values.addElement(t);
			db.dbInsert("CSCHH", columns, values);
            db.dbCommit(true);
		mWriter.writeMsg("SchedulingImpl.history");
		} catch (DBException dbe) {
            if (db != null) {
                try {
                    db.dbCommit(false);
                } catch (DBException dummy) {
                    // ignored
                }
            }
			Object[] args = new Object[1];
            args[0]= dbe.toString();
            mWriter.writeMsg("SchedulingImpl.startError ", args);
        } finally {
            if (db != null) {
                db.dbDrop();
            }
        }

        mWriter.traceExit(this.getClass().getName() + ".startTask");
    }

	/*
		NAME: 		pmAddSchedule
		DESCRIPTION:      	Create an entry in the Scheduled Task table with specified input.
	*/

	public void pmAddSchedule(Schedule s)  throws SchedulingException {
                // Follows the addSchedule path, including the -3 duplicate check, but has no
                // Context and inserts through pmAddSchedule0.
                System.out.println("****hai add schedule with no context param******** ");  

		mWriter.traceEntry("SchedulingImpl.pmAddSchedule");
		Database db= null;

                try {
                    db = APIFactory.getDatabase(false);
                    Vector columns1= new Vector(1);
                    columns1.addElement("I_SCHD_TASK");

                    Vector values1= new Vector(3);
                    values1.addElement(s.getCreator());
                    values1.addElement(s.getType());
                    values1.addElement(s.getId());

                    Vector v1;

                    v1= db.dbQuery(schedTable, columns1, schedKeyList, null, values1);
                    if (v1.size() != 0) {
                        throw new SchedulingException(-3, s.getId());
                    }
                    db.dbCommit(true);

                    // force this to be in first run mode
                    ((ScheduleImpl) s).computeNextStart(true, false);

                    pmAddSchedule0(s, db);
                    db.dbCommit(true);
		} catch (DBException dbe) {
                    if (db != null) {
                    try {
                        db.dbCommit(false);
                    } catch (Exception dummy) {
                        // ignored
                    }
                    
                    }

                    throw new SchedulingException(-5, dbe.toString());
                } finally {
                    if (db != null)
                        db.dbDrop();
		}
		mWriter.traceExit("SchedulingImpl.pmAddSchedule");
	}

    /**
     * Builds the same 16-value row as addSchedule0 but makes none of its B_NEW, ownership or
     * empty-field checks before inserting.
     */
    void pmAddSchedule0(Schedule s, Database db) throws SchedulingException, DBException {
		Vector columns0 = null;
		Vector columns1= null;
		Vector row1= null;

		row1= new Vector(16);

        row1.addElement(s.getCreator());
        row1.addElement(s.getType());
        row1.addElement(s.getId());

		row1.addElement(s.getIntervalType());
		row1.addElement(s.getDescription());

		Date act1= s.getActivationDate(); 
		Time act2 = s.getStartRunTime();
		Timestamp act3 = Timestamp.valueOf(act1.toString() + " " + act2.toString());
		row1.addElement(act3);

		Date next1= s.getNextStart(); 
		Time next2 = ((ScheduleImpl) s).getNextRunTime();
		Timestamp next3 = Timestamp.valueOf(next1.toString() + " " + next2.toString());
		row1.addElement(next3);

		if (s.getIntervalType().equals("ONE")) {
			row1.addElement(one);
			row1.addElement(noDays);
		}
		else if (s.getIntervalType().equals("EVN")) {
			row1.addElement(s.getEveryNth());
			row1.addElement(noDays);
		}
		else {     // DAY
			row1.addElement(one);
			row1.addElement(s.getDaysArray());
		}
		row1.addElement(s.getParms());
		if (s.getSeqNum() == null)
			row1.addElement(zero);
		else
			row1.addElement(s.getSeqNum());

		Date act4= s.getExpireDate(); 
		Timestamp act5= Timestamp.valueOf(act4.toString() + " 00:00:00");
		row1.addElement(act5);

		if (s.getPrivate()) 
			row1.addElement("Y");
		else
			row1.addElement("N");
		if (s.getTrace())
			row1.addElement("Y");
		else
			row1.addElement("N");
		if (s instanceof RepeatedSchedule) {
			row1.addElement(((RepeatedSchedule) s).getCycleLength());
			row1.addElement(((RepeatedSchedule) s).getWindowLength());
		}
		else {
			row1.addElement(zero);
			row1.addElement(zero);
		}
		db.dbInsert("CSCHD", schedColumns, row1);
	}

	/*
		NAME: 		pmGetSchedule

		DESCRIPTION:      	Get an entry from the Scheduled Task table with the specified Schedule id.
	
		RETURN:      		The schedule object.
	*/

	public Schedule pmGetSchedule( String schedId,	String type, 
								String user)  throws SchedulingException {
		// Same lookup as getSchedule without a Context: it returns null unless exactly one row
		// matches type, id and user.
		mWriter.traceEntry("SchedulingImpl.getSchedule");

		Database db = null;
		Vector  v = null;
		Vector v1 = null;
		Schedule s = null;
    	Vector columns = null;
    	Vector keys = null;
    		
    	// -- setup the lower part of the where clause.
    	columns = new Vector(3);
   		keys = new Vector(3);
       		
   		columns.addElement("C_SCHD_TASK_TYPE");
		keys.addElement(type);   

   		columns.addElement("I_SCHD_TASK");
		keys.addElement(schedId);   

		columns.addElement("I_USER");
		keys.addElement(user);
		// Want to make sure that user does not get some one else's schedule

		Vector tsCols= new Vector(3);
		// Specify the columns in the row that are of type timestamp.

		tsCols.addElement(new Integer(5));
		Integer next= new Integer(6);
		tsCols.addElement(next);
		Integer exp= new Integer(11);
		tsCols.addElement(exp);

        try {
            db = APIFactory.getDatabase(true);
    		v= db.dbQuery(schedTable, null, columns, null, keys);
			if (v != null) {
				if (v.size() == 1) {	// Needs to be unique
    				s= fillSchedule(splitTimestamp((Vector)v.elementAt(0), tsCols));
				}
			}
        } catch (DBException dbe) {
            throw new SchedulingException(-5, dbe.toString());
        } finally {
            if (db != null)
                db.dbDrop();
        }
		mWriter.traceExit("SchedulingImpl.getSchedule");
		return s;

	}
		/*
		NAME: 		pmDeleteSchedule

		DESCRIPTION:      	Delete an entry from the Scheduled Task table with the specified Schedule id.
		*/
	public void pmDeleteSchedule( String id, String type, String owner)  throws SchedulingException {
                // Deletes by owner, id and type through pmDeleteSchedule0; a database failure
                // becomes -5, and no dbCommit is issued on this getDatabase(true) handle.
                System.out.println("@pm hai1 pmDeleteSchedule :");
		mWriter.traceEntry("SchedulingImpl.deleteSchedule");
		Database db= null;
                System.out.println("@pm hai2 pmDeleteSchedule :");
		try {
                    db = APIFactory.getDatabase(true);
                    System.out.println("@pm hai3 pmDeleteSchedule :");
                    pmDeleteSchedule0(id, type, owner, db);
                    System.out.println("@pm hai4 pmDeleteSchedule :");
                } catch (DBException dbe) {
                    System.out.println("@pm hai5 pmDeleteSchedule :");
                    throw new SchedulingException(-5, dbe.toString());
                } finally {
                    if (db != null)
                        db.dbDrop();
		}
               
                mWriter.traceExit("SchedulingImpl.deleteSchedule");
	}
    /**
     * Same where clause as deleteSchedule0, with the columns and values kept in matching order.
     */
    void pmDeleteSchedule0(String id, String type, String owner, Database db) throws DBException {
                System.out.println("@pm hai1 pmDeleteSchedule0 :");
		Vector columns0 = new Vector(3);
		Vector values0= null;
		Vector v0= new Vector(3); 

		columns0.addElement("I_USER");
		columns0.addElement("I_SCHD_TASK");
		columns0.addElement("C_SCHD_TASK_TYPE");

		v0.addElement(owner);
		v0.addElement(id);
		v0.addElement(type);
                db.dbDelete("CSCHD", columns0, values0, v0);
                 System.out.println("@pm hai2 pmDeleteSchedule0 :");
	}
	
	  /*
		NAME: 		pmUpdateSchedule
		DESCRIPTION:      	Update an entry into the Scheduled Task table.
		The primary key (schedule id, owner id and type) selects the entry and is not changed.
		Other fields in the schedule object are used to update the entry.
	*/

	public void pmUpdateSchedule(Schedule s) throws SchedulingException {

		// Same flow as updateSchedule: recompute the next start in first-run mode, rewrite the
		// row, commit, and report a database failure as -5.
		mWriter.traceEntry("SchedulingImpl.updateSchedule");
		Database db = null;

		try {
                    db = APIFactory.getDatabase(false);
                    ((ScheduleImpl) s).computeNextStart(true, false);
                    pmUpdateSchedule0(s, db);
                    db.dbCommit(true);
		} catch (DBException dbe) {
                    if (db != null) {
                    try {
                        db.dbCommit(false);
                    } catch (Exception dummy) {
                    // ignored
                    }
                    }

                    throw new SchedulingException(-5, dbe.toString());
                } finally {
                    if (db != null)
                        db.dbDrop();
		}
                
		mWriter.traceExit("SchedulingImpl.updateSchedule");
	}
      /**
       * Writes the same 13 columns, with the same value order and encodings, as updateSchedule0.
       */
      public void pmUpdateSchedule0(Schedule s, Database db) throws DBException {
		mWriter.traceEntry("SchedulingImpl.updateSchedule0");

		Vector cols= new Vector(13);

		cols.addElement("C_SCHD_TASK_INTVL");
		cols.addElement("X_SCHD_TASK_NAME");

		cols.addElement("D_SCHD_START");
		cols.addElement("D_NEXT_SCHD_START");

		cols.addElement("N_EVERY_NTH");
		cols.addElement("N_DAYS_ARRAY");
		cols.addElement("X_SCHD_MORE_PARAM");
		cols.addElement("I_LAST_SCHD_SEQ");
		cols.addElement("D_SCHD_TASK_EXPIR");
		cols.addElement("F_PRIVATE");
		cols.addElement("F_TRACE");
		cols.addElement("I_CYCLE_LENGTH");
		cols.addElement("I_WINDOW_LENGTH");

		Vector dat= new Vector(13);

		dat.addElement(s.getIntervalType());
		dat.addElement(s.getDescription());

		Date act1= s.getActivationDate(); 
		Time act2 = s.getStartRunTime();
		Timestamp act3 = Timestamp.valueOf(act1.toString() + " " + act2.toString());
		dat.addElement(act3);

		Date next1= s.getNextStart(); 
		Time next2 = ((ScheduleImpl) s).getNextRunTime();
		Timestamp next3 = Timestamp.valueOf(next1.toString() + " " + next2.toString());
		dat.addElement(next3);

		if (s.getIntervalType().equals("ONE")) {
			dat.addElement(one);
			dat.addElement(noDays);
		}
		else if (s.getIntervalType().equals("EVN")) {
			dat.addElement(s.getEveryNth());
			dat.addElement(noDays);
		}
		else {     // DAY
			dat.addElement(one);
			dat.addElement(s.getDaysArray());
		}
		dat.addElement(s.getParms());
		dat.addElement(s.getSeqNum());

		Date act4= s.getExpireDate(); 
		Timestamp act5= Timestamp.valueOf(act4.toString() + " 00:00:00");
		dat.addElement(act5);

		if (s.getPrivate()) 
			dat.addElement("Y");
		else
			dat.addElement("N");
		if (s.getTrace())
			dat.addElement("Y");
		else
			dat.addElement("N");
		if (s instanceof RepeatedSchedule) {
			dat.addElement(((RepeatedSchedule) s).getCycleLength());
			dat.addElement(((RepeatedSchedule) s).getWindowLength());
		}
		else {
			dat.addElement(zero);
			dat.addElement(zero);
		}
		Vector whrVals = new Vector(3);
		whrVals.addElement(s.getCreator());
		whrVals.addElement(s.getType());
		whrVals.addElement(s.getId());


		db.dbUpdate("CSCHD", cols, dat, schedKeyList, null, whrVals);
		mWriter.traceExit("SchedulingImpl.updateSchedule0");
			
	}
        /*
		NAME: 		pmgetSchedules
               
		DESCRIPTION:      	Get the entries from the Scheduled Task table with the specified Type .
	
		RETURN:      		An array of schedule objects.
	*/

	public Schedule[] pmGetSchedules(String type)  throws SchedulingException {
		// Returns every schedule of the type with no creator filter, or null when no row matches.
		mWriter.traceEntry("SchedulingImpl.getSchedules");

		Database db = null;
		Vector  v = null;
		Vector v1 = null;
		Schedule s = null;
		Vector sc= new Vector();
		Schedule[] sa = null;
    	Vector columns = null;
    	Vector keys = null;
    		
    	// -- setup the lower part of the where clause.

    	columns = new Vector(1);
   		keys = new Vector(1);
       		
   		columns.addElement("C_SCHD_TASK_TYPE");
		keys.addElement(type);   

		Vector tsCols= new Vector(3);
		// Specify the columns in the row that are of type timestamp.

		tsCols.addElement(new Integer(5));
		Integer next= new Integer(6);
		tsCols.addElement(next);
		Integer exp= new Integer(11);
		tsCols.addElement(exp);

        try {
            db = APIFactory.getDatabase(true);
    		v= db.dbQuery(schedTable, null, columns, null, keys);
			if (v != null) {
				if (v.size() > 0) {
					for (int i= 0; i < v.size(); i++) {
						s= fillSchedule(splitTimestamp((Vector)v.elementAt(i), tsCols));
						sc.addElement(s);
					}
					sa= new Schedule[sc.size()];
					sc.copyInto(sa);
				}
			}
        } catch (DBException dbe) {
            throw new SchedulingException(-5, dbe.toString());
        } finally {
            if (db != null)
                db.dbDrop();
        }
		mWriter.traceExit("SchedulingImpl.getSchedules");
		return sa;

	}
         /*
		NAME: 		pmgetSchedules
               
		DESCRIPTION:      	Get the entries from the Scheduled Task table with the specified Schedule id and/or Type .
	
		RETURN:      		An array of schedule objects.
	*/

	public Schedule[] pmGetSchedules(String schedId, String type)  throws SchedulingException {
		mWriter.traceEntry("SchedulingImpl.getSchedules");

		Database db = null;
		Vector  v = null;
		Vector v1 = null;
		Schedule s = null;
		Vector sc= new Vector();
		Schedule[] sa = null;
    	Vector columns = null;
    	// Criteria depend on which arguments are non-null: both gives id and type, only type or
    	// only id gives that single column, and neither passes empty criteria vectors to dbQuery.
    	Vector keys = null;
    		
    	// -- setup the lower part of the where clause.
                if (schedId != null && type != null) {
                    columns = new Vector(2);
                    keys = new Vector(2);
                    columns.addElement("I_SCHD_TASK");
                    columns.addElement("C_SCHD_TASK_TYPE");
                    keys.addElement(schedId);
                    keys.addElement(type);
                }else if (schedId == null && type != null){
                    columns = new Vector(1);
                    keys = new Vector(1);
                    columns.addElement("C_SCHD_TASK_TYPE");
                    keys.addElement(type);
                }else if (schedId != null && type == null) {
                    columns = new Vector(1);
                    keys = new Vector(1);
                    columns.addElement("I_SCHD_TASK");
                    keys.addElement(schedId);
                }
                else{
                    columns = new Vector(0);
                    keys = new Vector(0);
                }	
		Vector tsCols= new Vector(3);
		// Specify the columns in the row that are of type timestamp.

		tsCols.addElement(new Integer(5));
		Integer next= new Integer(6);
		tsCols.addElement(next);
		Integer exp= new Integer(11);
		tsCols.addElement(exp);

        try {
            db = APIFactory.getDatabase(true);
    		v= db.dbQuery(schedTable, null, columns, null, keys);
			if (v != null) {
				if (v.size() > 0) {
					for (int i= 0; i < v.size(); i++) {
						s= fillSchedule(splitTimestamp((Vector)v.elementAt(i), tsCols));
						sc.addElement(s);
					}
					// The array is built only when at least one row came back; otherwise sa stays
					// null.
					sa= new Schedule[sc.size()];
					sc.copyInto(sa);
				}
			}
        } catch (DBException dbe) {
            throw new SchedulingException(-5, dbe.toString());
        } finally {
            if (db != null)
                db.dbDrop();
        }
		mWriter.traceExit("SchedulingImpl.getSchedules");
		return sa;

	}
    
    
}

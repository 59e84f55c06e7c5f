/*
 * Holds the editable peak-activity window of a workload profile for a console panel and turns it
 * back into the profile's activity time. The constructor copies the profile's duration and cloned
 * calendars into fields and picks the perpetual or static time group from the sign of the
 * duration. loadFromStore must run before getTimeModeShort, since it builds the time-mode
 * descriptors and the table keyed by their display titles. The static setTime reads a bean back,
 * validates it through getPerformanceActivityInstance and writes the result into the profile only
 * when no exception is thrown.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.console.pm.advisor.WorkloadProfile;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

public class PeakActivityBean extends PMPanelBean implements PMConstants
{
    /**
     * TYPE_PERPETUAL/TYPE_STATIC pick the kind of window, while TYPE_CREATE/TYPE_MODIFY, reusing
     * the values 0 and 1, decide whether the end-of-window date check applies; the two pairs
     * travel in separate parameters.
     */
    public static final int TYPE_PERPETUAL = 0;
    public static final int TYPE_STATIC = 1;
    public static final int TYPE_CREATE = 0;
    public static final int TYPE_MODIFY = 1;


    public PeakActivityBean(WorkloadProfile profile, String perpetualSelectionElement, String staticStringElement,
            int type)

    {
        super();
        m_profile = profile;
        // A negative stored duration marks a perpetual profile; setTime writes -1 in that case, so
        // a profile saved as perpetual reopens with the perpetual group selected.
        m_dDuration = profile.getDateDuration();
        m_type = type;

        // if duration is less than 0, this is a perpetual profile,
        // otherwise select the static time group
        if (m_dDuration < 0.0)
        {
            setTimeGroupSelection(new String[]
            { perpetualSelectionElement });
            m_dDuration = 30; // default for input
        }
        else
        {
            setTimeGroupSelection(new String[]
            { staticStringElement });
        }

        // Cloning lets the panel edit these calendars without touching the profile, which only
        // receives new values through setTime.
        m_cStartDate = (Calendar) profile.getStartDate().clone();
        m_cStartTime = (Calendar) profile.getStartTime().clone();
        m_cEndTime = (Calendar) profile.getEndTime().clone();
    }

    public Capabilities getCapabilities()
    {
        return null;
    }

    public void setDuration(double d) throws IllegalUserDataException
    {
        m_dDuration = d;
    }

    public double getDuration()
    {
        return m_dDuration;
    }

    public void setEndTime(Calendar c)
    {
        m_cEndTime = c;
    }

    public Calendar getEndTime()
    {
        return m_cEndTime;
    }

    public static PerfActivityTime getPerformanceActivityInstance(int type, int createType, Calendar startDate,
            short duration, Calendar startTime, Calendar endTime) throws PMConsoleException
    {

    	PerfActivityTime time = new PerfActivityTime();
        // Perpetual windows ignore every date and time argument: they repeat without limit (-1)
        // for 1440 minutes, a full day, from a fixed instant 16 hours after the epoch.
        if (type == TYPE_PERPETUAL)
        {
            short rep = -1;
            short dur = 1440;

            Date sDate = new Date(16l * 60 * 60 * 1000); // 16 o'clock GMT
            Calendar c = Calendar.getInstance();

            c.setTime(sDate);
            time.setActivityDuration(dur);
            time.setMaxRepetitions(rep);
            time.setRepetitionStart(c);
            time.setActivityTime(c);

        }
        else
        {
            // The count includes the first day, so one day less is added: a 7-day window from the
            // 1st ends on the 7th and stores 6 repetitions. The caller's value is unchanged
            // because the short is passed by value.
            duration--; // since first day should be included first day
            // plus duration makes that

            // start date cannot be in the future
            if (startDate.after(Calendar.getInstance()))
            {
                throw new PMConsoleException("PROFILE_FUTURE_DATE");
            }

            Calendar nDate = (Calendar) startDate.clone();
            nDate.add(Calendar.DAY_OF_MONTH, duration);
            // on creation the end of the duration must not be after the current date

            if (createType == TYPE_CREATE)
            {

                // actual date must be in past
                if (nDate.after(Calendar.getInstance()))
                {
                    throw new PMConsoleException("PROFILE_FUTURE_DURATION");
                }
            }

            // end time must be after start time
            if (!startTime.before(endTime))
            {
                throw new PMConsoleException("PROFILE_AFTER_TIME");
            }

            // cannot have second time
            int sSeconds = startTime.get(Calendar.SECOND);
            int eSeconds = endTime.get(Calendar.SECOND);

            if ((sSeconds != 0) || (eSeconds != 0))
            {
                throw new PMConsoleException("WORKLOAD_PROFILESECONDS");
            }

            long start = startTime.getTime().getTime();
            long end = endTime.getTime().getTime();

            // Elapsed whole minutes, e.g. 09:00 to 17:30 gives 510, stored as the daily activity
            // length.
            long elapse = (end - start) / (1000 * 60);

            short actDuration = (new Long(elapse)).shortValue();

            time.setActivityDuration(actDuration);
            long l = duration;
            duration = (new Long(l)).shortValue();

            time.setMaxRepetitions(duration);
            time.setRepetitionStart(startDate);
            time.setActivityTime(startTime);
        }

        return time;
    }

    public static int setTime(UserTaskManager utm, WorkloadProfile profile, PeakActivityBean actBean,
            String perpetualTimeGroup) throws PMConsoleException
    {
        String[] s = actBean.getTimeGroupSelection();
        int type;
        Calendar startDate, startTime, endTime;
        short duration, mode;

        // A null or empty selection, or any first element other than the perpetual group, is
        // treated as static.
        if ((s == null) || (s.length <= 0) || (s[0].equals(perpetualTimeGroup) == false))
        {
            startDate = actBean.getStartDate();
            startTime = actBean.getStartTime();
            endTime = actBean.getEndTime();

            // The double is truncated toward zero, so 7.9 days becomes 7.
            Double d = new Double(actBean.getDuration());
            duration = d.shortValue();
            mode = actBean.getTimeModeShort();
            type = TYPE_STATIC;
        }
        else
        {
            // disable duration for peak hour activity
            Date d = new Date(16l * 60 * 60 * 1000); // 16 o'clock GMT
            // The perpetual branch still fills all three calendars with the same fixed instant, so
            // the profile never receives null calendars.
            startDate = Calendar.getInstance();
            startDate.setTime(d);
            startTime = Calendar.getInstance();
            startTime.setTime(d);
            endTime = Calendar.getInstance();
            endTime.setTime(d);

            duration = -1;
            short reps = -1;
            mode = 0;
            type = TYPE_PERPETUAL;
        }

        // If validation throws, none of the profile setters below run and the profile keeps its
        // old values.
        PerfActivityTime time = getPerformanceActivityInstance(type, actBean.getType(), startDate, duration, startTime,
                endTime);
        time.setTimeOption(mode);

        profile.setPerfActivityTime(time);

        // The profile keeps the day count as entered (7 in the earlier example), not the
        // decremented repetition count.
        profile.setDateDuration(duration);
        profile.setTimeOption(mode);

        profile.setStartDate(startDate);
        profile.setStartTime(startTime);
        profile.setEndTime(endTime);
        return type;
    }

    // ----------------- start date
    public void setStartDate(Calendar c) throws IllegalUserDataException
    {
        m_cStartDate = c;
    }

    public Calendar getStartDate()
    {
        return m_cStartDate;
    }

    // -------------- start time

    public void setStartTime(Calendar c) throws IllegalUserDataException
    {
        m_cStartTime = c;
    }

    public Calendar getStartTime()
    {
        return m_cStartTime;
    }

    // -------------- time Group (selection and selectionlist)

    public void setTimeGroupSelection(String[] selected) throws IllegalUserDataException
    {
        m_sTimeGroupSelection = selected;
    }

    public String[] getTimeGroupSelection()
    {
        return m_sTimeGroupSelection;
    }

    // -------------- time mode

    public void setTimeMode(String s) throws IllegalUserDataException
    {
        m_sTimeMode = s;
    }

    public String getTimeMode()
    {
        return m_sTimeMode;
    }

    public ValueDescriptor[] getTimeModeList()
    {
        return m_vdTimeMode;
    }

    // a special one to facilitate the short, we add a hashtable to the vd array
    // since the numbers 0-3 are never changed
    public short getTimeModeShort()
    {
        // The mode is held as a display title; the table maps it back to its descriptor, whose
        // name is the numeric code parsed here. This fails with an exception if loadFromStore has
        // not run or the title is unknown.
        return Short.parseShort(((ValueDescriptor) m_timeHash.get(getTimeMode())).getName());
    }
    
    @Override
	public void load()
    {
    }

    @Override
	public void loadFromStore() throws ConsoleException
    {
        MdmPkg pkg = getPackage();
        m_vdTimeMode = new ValueDescriptor[4];
        m_timeHash = new Hashtable();

        // Names are the numeric time options and titles are localized; the array order device,
        // client, server, GMT sets the list order and differs from the numeric order 3, 0, 1, 2.
        m_vdTimeMode[0] = new ValueDescriptor("3", pkg.getString("TIME_DEVICE"));
        m_timeHash.put(m_vdTimeMode[0].getTitle(), m_vdTimeMode[0]);

        m_vdTimeMode[1] = new ValueDescriptor("0", pkg.getString("TIME_CLIENT"));
        m_timeHash.put(m_vdTimeMode[1].getTitle(), m_vdTimeMode[1]);

        m_vdTimeMode[2] = new ValueDescriptor("1", pkg.getString("TIME_Server"));
        m_timeHash.put(m_vdTimeMode[2].getTitle(), m_vdTimeMode[2]);

        m_vdTimeMode[3] = new ValueDescriptor("2", pkg.getString("TIME_GMT"));
        m_timeHash.put(m_vdTimeMode[3].getTitle(), m_vdTimeMode[3]);

        // find option
        String option = "" + m_profile.getTimeOption();
        for (int i = 0; i < m_vdTimeMode.length; i++)
        {
            String name = m_vdTimeMode[i].getName();
            if (name.compareTo(option) == 0)
            {
                m_sTimeMode = m_vdTimeMode[i].getTitle();
            }
        }
    }

    @Override
	public void save()
    {
    }
    
    @Override
	public void saveToStore() throws ConsoleException
    {
    }

    @Override
	public void verifyChanges() throws IllegalUserDataException
    {
    }

    /**
     * setTime passes this create/modify flag on to enable or skip the future-end check.
     */
    private int getType()
    {
        return m_type;
    }

    private Calendar m_cEndTime;
    private Calendar m_cStartDate, m_cStartTime;
    private Hashtable m_timeHash;
    private PerfActivityTime m_time;
    private String m_sTimeMode;
    private WorkloadProfile m_profile;
    private int[] m_iTimeGroupSelection;
    private String[] m_sTimeGroupSelection;
    private ValueDescriptor[] m_vdTimeMode;
    /**
     * Day count of a static window; 30 is shown as the input default for perpetual profiles.
     */
    private double m_dDuration;
    private int m_type;

}

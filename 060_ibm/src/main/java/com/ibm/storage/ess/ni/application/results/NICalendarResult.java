package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import java.util.Calendar;

/**
 * Implements the return object from the epoch.
 */
public interface NICalendarResult extends NIResult
{
    public Calendar getCalendar();

    public NIESSID getESS();
}

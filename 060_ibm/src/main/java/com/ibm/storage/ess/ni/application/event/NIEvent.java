package com.ibm.storage.ess.ni.application.event;

import java.util.Calendar;
import java.util.Date;

public interface NIEvent
{
    /**
     * @return the date the event was created
     */
    public Date getDate();

    /**
     * @return the date of the event, in the time zone recorded for it
     */
    public Calendar getTime();
}

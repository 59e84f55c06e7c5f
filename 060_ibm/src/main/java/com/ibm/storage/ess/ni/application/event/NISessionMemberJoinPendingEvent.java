/*
 * A session event whose convertTo2107 gives an NIEvent with the 2107/1750 event data.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NISessionMemberJoinPendingEvent extends NISessionEvent
{
    public NIEvent convertTo2107();
}

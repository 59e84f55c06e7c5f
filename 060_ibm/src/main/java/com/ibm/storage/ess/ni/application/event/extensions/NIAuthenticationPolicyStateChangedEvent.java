package com.ibm.storage.ess.ni.application.event.extensions;

public interface NIAuthenticationPolicyStateChangedEvent extends NIAuthenticationPolicyEvent
{
    /**
     * <font size="1" face="Arial, Helvetica, sans-serif">
     * This method will obtain the old policy state.
     * </font>
     *
     * @return The old policy state.
     */
    public int getOldState();

    /**
     * <font size="1" face="Arial, Helvetica, sans-serif">
     * This method will obtain the new policy state.
     * </font>
     *
     * @return The new policy state.
     */
    public int getNewState();

    /**
     * <font size="1" face="Arial, Helvetica, sans-serif">
     * This method will obtain the new policy severity.
     * </font>
     *
     * @return The new policy severity.
     */
    public int getSeverity();
}

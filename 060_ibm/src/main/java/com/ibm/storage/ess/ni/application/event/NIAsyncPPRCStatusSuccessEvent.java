package com.ibm.storage.ess.ni.application.event;

public interface NIAsyncPPRCStatusSuccessEvent extends NIAsyncPPRCStatusEvent
{
    /**
     * ************************************************************************
     * compute the 2107/1750 and other event specific data
     * @return NIEvent
     */
    public NIEvent convertTo2107();
}

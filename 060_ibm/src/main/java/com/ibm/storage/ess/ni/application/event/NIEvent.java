package com.ibm.storage.ess.ni.application.event;

public interface NIEvent
{
}

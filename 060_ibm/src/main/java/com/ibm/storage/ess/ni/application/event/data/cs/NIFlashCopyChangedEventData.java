package com.ibm.storage.ess.ni.application.event.data.cs;

public interface NIFlashCopyChangedEventData
{
}

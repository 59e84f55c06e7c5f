package com.ibm.storage.ess.ni.event.extensions;

public interface NICopyServicesBulkEvent
{
}

package com.ibm.storage.ess.ni.event.extensions;

public interface NICopyServicesBulkEvent
{
    /**
     * Adds the record that starts at offset in the notification data.
     *
     * @param offset start offset of the record in data
     * @param data   the whole notification data
     */
    public void setData(int offset, byte[] data);
}

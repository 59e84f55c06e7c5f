package com.ibm.storage.ess.ni.application.resource;

public interface NIVolumeGroupSCSI
{
    public int[] getLunIDsOfVolsInGroup();
}

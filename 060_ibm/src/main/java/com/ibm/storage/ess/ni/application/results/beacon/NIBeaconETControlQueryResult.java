package com.ibm.storage.ess.ni.application.results.beacon;

public interface NIBeaconETControlQueryResult
{
}

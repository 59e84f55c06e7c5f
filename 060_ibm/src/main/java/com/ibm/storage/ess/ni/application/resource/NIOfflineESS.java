package com.ibm.storage.ess.ni.application.resource;

public interface NIOfflineESS extends NIESS
{
}

package com.ibm.storage.ess.ni.application.results;

public interface NICLResult extends NIResult
{
}

/*
 * FRU contract adding a feature code string with getter and setter.
 */
package com.ibm.storage.ess.ni.application.resource;

public interface NIPRPCFRU extends NIFRU
{
    public String getFeatureCode();

    public void setFeatureCode(String featureCode);
}

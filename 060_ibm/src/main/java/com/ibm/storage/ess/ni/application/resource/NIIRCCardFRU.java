/*
 * FRU contract exposing read-only EC level and firmware level strings.
 */
package com.ibm.storage.ess.ni.application.resource;

/**
 * NIIRCCardFRU Implementation.
 */
public interface NIIRCCardFRU extends NIFRU
{
    public String getEcLevel();

    public String getFirmwareLevel();
}

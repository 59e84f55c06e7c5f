/*
 * Marker subtype of NIFRU that adds no members.
 */
package com.ibm.storage.ess.ni.application.resource;

public interface NIFanSenseFRU extends NIFRU
{
}

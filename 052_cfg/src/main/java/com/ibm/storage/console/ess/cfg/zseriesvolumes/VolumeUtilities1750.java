/*
 * Adds nothing to VolumeUtilities and inherits all its static helpers unchanged.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

public class VolumeUtilities1750 extends VolumeUtilities
{
}

/*
 * Field-replaceable DVD-RAM unit that adds its server ID and enclosure number.
 */
package com.ibm.storage.ess.ni.application.resource;

public interface NIDVDRAMFRU extends NIFRU
{
    public int getServerID();

    public int getFRUEnclosureNumber();
}

package com.ibm.storage.ess.ni.ca;

import java.io.Serializable;

/**
 * One host I/O adapter of a storage image: where it sits (rack, I/O enclosure and adapter
 * location) and the port type of its ports (NIIOPort.PORT_TYPE_FC_LONGWAVE,
 * PORT_TYPE_FC_SHORTWAVE or PORT_TYPE_ESCON_LED).
 */
public class NIIOAdapter implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int image;
    private int rack;
    private int enclosure;
    private int location;
    private int adapterType;

    public NIIOAdapter(int image, int rack, int enclosure, int location, int adapterType)
    {
        this.image = image;
        this.rack = rack;
        this.enclosure = enclosure;
        this.location = location;
        this.adapterType = adapterType;
    }

    public int getImage()       { return image; }
    public int getRack()        { return rack; }
    public int getEnclosure()   { return enclosure; }
    public int getLocation()    { return location; }
    public int getAdapterType() { return adapterType; }

    public String toString()
    {
        return "NIIOAdapter image " + image + " rack " + rack + " enclosure " + enclosure
               + " location " + location + " type " + adapterType;
    }
}

/*
 * Links a replaceable part to a problem. It holds the FRU ID, the enclosure number, the part
 * number, an index and whether the part was replaced.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIProblemID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public interface NIProblemFRU extends NIResource
{
    public String getEnclosureNumber();

    /**
     * Returns the FRU as its identifier, not as the FRU resource.
     */
    public NIFRUID getFRU();

    /**
     * The meaning of the index is not defined by this interface.
     */
    public int getIndex();

    public String getPartNumber();

    public NIProblemID getProblemId();

    public boolean getReplaced();

    /**
     * @return The identifier of the problem this FRU belongs to.
     */
    public NIResourceID getID();
}

/*
 * Pairs the router address a command is sent to with the address its reply should return to, and
 * is serializable so it can travel with the command. reverseAddress swaps the two so the same
 * object can route the answer back. equals, hashCode and clone are all built on the two fields and
 * handle null.
 */
package com.ibm.storage.ess.ni.command.extensions;

import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.io.Serializable;

public class NICommandAddress implements Serializable
{
    private static final long serialVersionUID = 1L;
    private NIMessageRouterAddress destinationAddress = null;
    private NIMessageRouterAddress returnAddress = null;

    public NICommandAddress()
    {
    }

    public NIMessageRouterAddress getDestinationAddress()
    {
        return destinationAddress;
    }

    public NIMessageRouterAddress getReturnAddress()
    {
        return returnAddress;
    }

    public void setDestinationAddress(NIMessageRouterAddress address)
    {
        destinationAddress = address;
    }

    public void setReturnAddress(NIMessageRouterAddress address)
    {
        returnAddress = address;
    }

    /**
     * Swaps in place: destination A and return B become destination B and return A, and calling it
     * again restores the original.
     */
    public void reverseAddress()
    {
        NIMessageRouterAddress tmpAddress = destinationAddress;
        destinationAddress = returnAddress;
        returnAddress = tmpAddress;
    }

    @Override
    public boolean equals(Object o)
    {
        // Equal when both fields match, with null matching only null; this agrees with hashCode
        // below.
        return this == o
                || ((o instanceof NICommandAddress)
                  && (destinationAddress == null ?
                   destinationAddress == ((NICommandAddress)o).destinationAddress :
                    destinationAddress.equals(((NICommandAddress)o).destinationAddress))
                  && (returnAddress == null ?
                   returnAddress == ((NICommandAddress)o).returnAddress :
                    returnAddress.equals(((NICommandAddress)o).returnAddress)));
    }

    @Override
    public int hashCode()
    {
        // Null fields count as 0, so an address with neither field set hashes to 0.
        int result = (destinationAddress == null) ? 0 : destinationAddress.hashCode();
        result = 31 * result + ((returnAddress == null) ? 0 : returnAddress.hashCode());
        return result;
    }

    @Override
    public String toString()
    {
        // Prints "null:null" when neither address is set.
        return new StringBuffer().append(destinationAddress).append(":").append(returnAddress).toString();
    }

    @Override
    public Object clone()
    {
        // The new object refers to the same two address instances, so the addresses themselves are
        // shared, not duplicated.
        NICommandAddress clone = new NICommandAddress();
        clone.setDestinationAddress(destinationAddress);
        clone.setReturnAddress(returnAddress);
        return clone;
    }
}

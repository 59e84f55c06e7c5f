/*
 * Starts PPRC copy relationships for volume pairs. Before that, it adds to the caller's options
 * the establish option that matches the requested PPRC type: synchronous for MMIR and extended
 * distance for GCP.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishExtendedDistance;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous;

public class EstablishPPRCCommand
{
    public NICopyResult[] establishPPRCCommand(EssniService essniService, PPRCType pprcType, NIResourceIDPair[] pairs, NIPPRCEstablish[] pprcEstablishOptions) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException 
    {
        NIPPRCEstablish[] optionsWithPPRCType = addPPRCTypeOption(pprcEstablishOptions, pprcType);
        // Exceptions from the PPRC service propagate unchanged to the caller.
        return essniService.getESSNIServices().getPPRCService().establish(pairs, optionsWithPPRCType);
    }

    /**
     * Returns a new array one slot longer, with the type option appended after copies of the
     * originals; for example, options [A] with MMIR become [A, Synchronous]. The scan stops at the
     * first synchronous or extended-distance option. If it matches pprcType, the original array is
     * returned unchanged; otherwise an IllegalArgumentException is thrown.
     */
    private NIPPRCEstablish[] addPPRCTypeOption(NIPPRCEstablish[] originalArray, PPRCType pprcType)
    {
        NIPPRCEstablish[] optionsWithPPRCType = new NIPPRCEstablish[originalArray.length + 1];
        for(int i = 0; i < originalArray.length; i++)
        {
            if (originalArray[i] instanceof NIPPRCEstablishSynchronous)
            {
                if (PPRCType.MMIR == pprcType)
                {
                    return originalArray;
                }
                throw new IllegalArgumentException("Option " + originalArray[i] + " already specified");
            }
            else if (originalArray[i] instanceof NIPPRCEstablishExtendedDistance)
            {
                if (PPRCType.GCP == pprcType)
                {
                    return originalArray;
                }
                throw new IllegalArgumentException("Option " + originalArray[i] + " already specified");
            }
            optionsWithPPRCType[i] = originalArray[i];
        }
        if (PPRCType.MMIR == pprcType)
        {
            optionsWithPPRCType[originalArray.length] = NIPPRCEstablishSynchronous.Option;
        }
        if (PPRCType.GCP == pprcType)
        {
            optionsWithPPRCType[originalArray.length] = NIPPRCEstablishExtendedDistance.Option;
        }
        return optionsWithPPRCType;
    }
}

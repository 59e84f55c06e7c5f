package com.ibm.storage.ess.ni.command.extensions;

/**
 * Asks an HMC for its number (1 or 2) and the raw name of its storage plex; the command router
 * of the HMC fills both in and sends the command back.
 */
public class NIGetStoragePlexIDCommand extends NIConnectionCommand
{
    private static final long serialVersionUID = 1L;

    private int hmcNumber;

    private String storagePlex;

    public NIGetStoragePlexIDCommand()
    {
        super();
    }

    public int getHMCNumber()
    {
        return hmcNumber;
    }

    public void setHMCNumber(int hmcNumber)
    {
        this.hmcNumber = hmcNumber;
    }

    public String getStoragePlex()
    {
        return storagePlex;
    }

    public void setStoragePlex(String storagePlex)
    {
        this.storagePlex = storagePlex;
    }

    public String toString()
    {
        return "NIGetStoragePlexIDCommand: hmc = " + hmcNumber + ", storagePlex = " + storagePlex;
    }
}

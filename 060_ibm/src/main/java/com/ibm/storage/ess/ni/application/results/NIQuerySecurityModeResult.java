/*
 * Security modes of management components, read through four fixed getters or through
 * getSecurityMode with a component number, plus an HMC int and a 1750 flag, which, unlike the
 * other getters, carry no inherited documentation.
 */
package com.ibm.storage.ess.ni.application.results;

/**
 * Implementation of the API interface
 * {@link com.ibm.storage.ess.ni.application.results.NIQuerySecurityModeResult}.
 */
public interface NIQuerySecurityModeResult extends NIResult
{
    /**
     * {@inheritDoc}.
     */
    public int getDscimMode();

    /**
     * {@inheritDoc}.
     */
    public int getDsguiMode();

    /**
     * {@inheritDoc}.
     */
    public int getDswuiMode();

    /**
     * {@inheritDoc}.
     */
    public int getEssniMode();

    /**
     * {@inheritDoc}.
     */
    public int getSecurityMode(int component);

    public int getHMC();

    public boolean is1750Enabled();
}

package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: base of a custom console step; setup decides whether it runs, executeConsoleAction asks
 * its questions.
 */
public abstract class CustomCodeConsoleAction {

    protected CustomCodeConsoleProxy cccp;

    public void setConsoleProxy(CustomCodeConsoleProxy p) { cccp = p; }

    public abstract boolean setup();
    public abstract void executeConsoleAction() throws PreviousRequestException;
    public String getTitle() { return getClass().getSimpleName(); }
}

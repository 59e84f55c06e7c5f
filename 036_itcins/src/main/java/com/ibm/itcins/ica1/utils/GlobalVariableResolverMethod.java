package com.ibm.itcins.ica1.utils;

import com.installshield.util.StringResolverMethod;
import com.installshield.wizard.Wizard;

/**
 * Resolves $GLOBAL(name) to the installer global of that name (ICAInstGlobals); an unset one gives the empty text.
 */
public class GlobalVariableResolverMethod implements StringResolverMethod {

    private final Wizard wizard;

    public GlobalVariableResolverMethod(Wizard wizard) {
        this.wizard = wizard;
    }

    public String getName() {
        return "GLOBAL";
    }

    public String resolve(String argument) {
        return ICAInstGlobals.getString(argument.trim(), "");
    }



}

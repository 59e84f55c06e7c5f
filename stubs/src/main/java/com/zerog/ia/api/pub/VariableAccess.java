package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: installer variables ($NAME$; the dollar signs are optional when naming one).
 */
public interface VariableAccess {
    Object getVariable(String name);
    void setVariable(String name, Object value);
    String substitute(String s);
}

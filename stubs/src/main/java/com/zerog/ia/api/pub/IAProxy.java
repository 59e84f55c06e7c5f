package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: what every proxy handed to custom code offers.
 */
public interface IAProxy extends ServiceAccess, VariableAccess, I18NAccess {
}

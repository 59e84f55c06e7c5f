package com.installshield.util;

/**
 * Stand-in for the wizard installer runtime: resolves one kind of reference in a string, written
 * as $NAME(argument), e.g. $GLOBAL(Product_DisplayName). getName gives NAME.
 */
public interface StringResolverMethod {
    String getName();
    String resolve(String argument);
}

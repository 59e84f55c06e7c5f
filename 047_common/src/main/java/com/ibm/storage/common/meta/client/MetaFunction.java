package com.ibm.storage.common.meta.client;

/**
 * A method that computes the value of a property; the provider client carries it out through
 * executePropertyFunction.
 */
public class MetaFunction extends MetaMethod {

    public MetaFunction(String name, MetaClass parent) {
        super(name, parent);
    }
}

package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIAttribute;

import java.io.Serializable;

/**
 * Base class of the copy relationship attribute results; each subclass keeps its own values
 * and its own validity.
 */
public abstract class NIAttributeImpl implements NIAttribute, Serializable {

    private static final long serialVersionUID = 1L;
}

/*
 * Builds a listing's MetaInstance from its class and observer, leaving the second constructor
 * argument null; holds no state and has no instances.
 */
package com.ibm.storage.mdm.cli.common;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;

import java.util.Observer;

/**
 * Creates the meta instances a listing returns.
 */
public class MetaInstanceFactory {

    private MetaInstanceFactory() {
    }

    public static MetaInstance createMetaInstance(MetaClass metaClass, Observer observer) {
        return new MetaInstance(metaClass, null, observer);
    }
}

package com.ibm.storage.mdm.cli.common;

import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaProperty;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders meta instances by the value of one property, as the locale orders text; instances
 * without the property come first.
 */
public class MetaInstanceComparator implements Comparator {

    private final String propertyName;
    private final Collator collator = Collator.getInstance();

    public MetaInstanceComparator(String propertyName) {
        this.propertyName = propertyName;
    }

    @Override
    public int compare(Object o1, Object o2) {
        MetaProperty p1 = ((MetaInstance) o1).getProperty(propertyName);
        MetaProperty p2 = ((MetaInstance) o2).getProperty(propertyName);
        String v1 = p1 == null ? null : p1.getValue();
        String v2 = p2 == null ? null : p2.getValue();
        if (v1 == null || v2 == null) {
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
        return collator.compare(v1, v2);
    }
}

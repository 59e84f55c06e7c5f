package com.ibm.storage.hw.common.svc;

import com.ibm.storage.hw.common.ConsistencyGroup;

/**
 * A consistency group of FlashCopy mappings on an SVC cluster.
 */
public class SVCFCConsistencyGroup extends ConsistencyGroup {

    private static final long serialVersionUID = 1L;

    public SVCFCConsistencyGroup() {
    }

    public SVCFCConsistencyGroup(String systemName, String cGroupName) {
        super(systemName, cGroupName);
    }
}

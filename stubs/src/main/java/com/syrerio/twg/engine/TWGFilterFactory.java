// Stand-in for the director framework's filter factory (com.syrerio.twg.engine.TWGFilterFactory):
// the evaluator of the filter tests of one collector, registered under its id through
// TWGInvCollectorConfig.UpdateFilterFactory.
package com.syrerio.twg.engine;

import com.syrerio.twg.inventory.TWGInvCollectorConfig;

public class TWGFilterFactory {

    private final String id;
    private final String bundle;
    private final String bundleKey;

    private TWGFilterFactory(String id, String bundle, String bundleKey) {
        this.id = id;
        this.bundle = bundle;
        this.bundleKey = bundleKey;
    }

    /** The factory registered under the id, or null when no collector registered one. */
    public static TWGFilterFactory findByIdString(String id) {
        String[] entry = TWGInvCollectorConfig.findFilterFactory(id);
        return entry == null ? null : new TWGFilterFactory(id, entry[1], entry[2]);
    }
}

// Stand-in for the director console's interface com.syrerio.twg.guilibs.TWGDynamicHelp: a panel
// that names its own help topic and the help map that holds it.
package com.syrerio.twg.guilibs;

public interface TWGDynamicHelp {
    String getHelpTopicID();

    String getHelpTopicsMapping();
}

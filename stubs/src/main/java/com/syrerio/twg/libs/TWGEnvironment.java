// Stand-in for the director framework's environment (com.syrerio.twg.libs.TWGEnvironment): the
// director finds its extensions' resources on its class path.
package com.syrerio.twg.libs;

import java.io.InputStream;

public class TWGEnvironment {

    /** The resource of the given path on the class path, or null. */
    public static InputStream getResourceAsStream(String path) {
        return TWGEnvironment.class.getClassLoader().getResourceAsStream(path);
    }
}

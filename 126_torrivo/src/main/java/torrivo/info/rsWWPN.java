/*
 * Holds a port's WWPN string and a growable vector of logged port names, which callers read by
 * count and by index. Both accessors first replace a null vector with an empty one. Clone gives
 * the copy its own vector, so changing either list leaves the other alone.
 */
package torrivo.info;

import java.io.Serializable;

public class rsWWPN  implements rsDeepCloneable, Serializable {
    rsWWPN() {}

    String strWWPN = "";

    rsInfoVector ivLoggedPortNames = new rsInfoVector(8, 8);

    static final long serialVersionUID = -7818651923866029996L;

    /**
     * The WWPN for this Port
     */
    public final String wwpn() {
        return strWWPN;
    }

    /**
     * The number of logged port names.
     */
    public final int numberOfLoggedPorts() {
        if (ivLoggedPortNames == null) {
            ivLoggedPortNames = new rsInfoVector(8, 8);
        }
        // After a null vector has been replaced, the count is 0 rather than an exception.
        return ivLoggedPortNames.size();
    }

    /**
     * Returns the port name for the index.
     */
    public final String loggedPort(int idx)
        throws ArrayIndexOutOfBoundsException {

        if (ivLoggedPortNames == null) {
            ivLoggedPortNames = new rsInfoVector(8, 8);
        }
        // The cast needs every stored element to be a String.
        return (String)ivLoggedPortNames.elementAt(idx);
    }

    /**
     * Clone me
     */
    public synchronized Object clone() {
        rsWWPN cloned = null;
        try {
            cloned = (rsWWPN)super.clone();

            // Deep copy needed.
            cloned.ivLoggedPortNames = new rsInfoVector(ivLoggedPortNames.size());
            int lim = ivLoggedPortNames.size();
            for (int i=0; i<lim; i++) {
                // The same element references are added in the same order, so the names are shared
                // and only the list is new.
                cloned.ivLoggedPortNames.addElement(ivLoggedPortNames.elementAt(i));
            }

        } catch( CloneNotSupportedException e ) {
            // If cloning fails, the trace is printed and null is returned.
            e.printStackTrace(System.err);
        }

        return cloned;
    }
}

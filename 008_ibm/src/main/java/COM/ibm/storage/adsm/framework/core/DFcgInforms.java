/*
 * Carries an inform between controllers: an int message code plus a payload of any type. The
 * payload stays null unless the two-argument constructor or cgSetData supplies it.
 */
package COM.ibm.storage.adsm.framework.core;

public class  DFcgInforms {

    private int message;
    private Object dataP;

    // definition of constants
    static final short informMin = (short) 0000;
    /**
     * The constructors and cgSetMessage store the message as given; nothing here holds it to the 0
     * to 2999 range these constants span.
     */
    static final short informMax = (short) 2999;

    public DFcgInforms() {
        this.message = 0;
        this.dataP = null;
    }

    public DFcgInforms(int inMessage) {
        this.message = inMessage;
        this.dataP = null;
    }

    public DFcgInforms(int inMessage, Object inDataP) {
        this.message = inMessage;
        this.dataP = inDataP;
    }

    public Object cgGetData() {
        return (this.dataP);
    }

    public int cgGetMessage() {
        return (this.message);
    }

    public void cgSetData(Object inDataP) {
        this.dataP = inDataP;
    }

    public void cgSetMessage(int inMessage) {
        this.message = inMessage;
    }

}

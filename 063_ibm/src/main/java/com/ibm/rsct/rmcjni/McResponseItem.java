/*
 * Package-private holder of three values: a long response value, a long token and an int callback
 * type. The constructor sets them once, and getters read them.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

  class McResponseItem
    {

   static final String sccs_id = 
"sccs @(#)73        1.2  src/rsct/java/com/ibm/rsct/rmcjni/McResponseItem.java, rsct.java.rmcjni, rsct_rveg 2/9/01 15:08:28";

   static final String copyright = 
"(C) Copyright Example Corp. 2000";

//------------------------------------------------------------

    public McResponseItem( long respptr, long token, int type )
    {
        _respPtr=respptr;
        _token=token;
        _type=type;
    }
    public long getRespCPtr()
    {
        return _respPtr;
    }


    public long getToken()
    {
        return _token;
    }



    public int getCallbackType()
    {
        return _type;
    }

    /**
     * These fields are protected, not final, so code in this package or a subclass can still
     * change them after construction.
     */
    protected long _respPtr;
    protected long _token;
    protected int _type;

} //end of class McResponseItem

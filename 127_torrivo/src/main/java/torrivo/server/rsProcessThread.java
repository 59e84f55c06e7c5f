package torrivo.server;

/**
 *  Thread that has the information provider of an rsServerLink
 *  process one request, and keeps the response for the
 *  rsServerThread that started it.  The server thread waits on
 *  this thread, which wakes it when it ends.
 *
 */
class rsProcessThread extends Thread
{
    private rsServerLink slParent;
    private Object objRequest;
    private volatile Object objResponse;

    /*******************************************************************
     *  Constructor for setting up the thread.
     *
     *  @param slParent   Server Link whose information provider
     *                    processes the request
     *  @param objRequest Request read from the client
     *  @param tgGroup    Thread group
     *  @param iThrdNm    Thread sequential number (within group)
     *******************************************************************/
    rsProcessThread(rsServerLink slParent, Object objRequest,
		    ThreadGroup tgGroup, int iThrdNm)
    {
	super(tgGroup, "rsProcessThread-"+iThrdNm);
	this.slParent = slParent;
	this.objRequest = objRequest;
	this.objResponse = null;
    }

    /*******************************************************************
     *  Return the response of the information provider.
     *
     *  @return Response; null until the request has been processed
     *******************************************************************/
    public Object getResponse()
    {
	return(objResponse);
    }

    /*******************************************************************
     *  Process the request.
     *******************************************************************/
    public void run()
    {
	objResponse = slParent.infoProvider().processRequest(objRequest);
    }
}
/* end class rsProcessThread */

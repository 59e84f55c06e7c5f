/*
 * Carries one unit of work between the code that issues it and the worker that processes it: the
 * request given at construction, then a response, a status code, and an optional exception and
 * message. Status 0 means no outcome has been recorded yet. setResponse records OK only while the
 * status is still 0, so an outcome set earlier, such as TIMEOUT or ABORTED, is kept. Each
 * setStatus overload replaces the status, exception and message together.
 */
package com.ibm.storage.pmutil.tickettaker;

/**********************************************************************

  File Name:  Ticket.java


  Description:The Ticket class models the passing of a work Request and 
              Response object.

**********************************************************************/

public class Ticket {

        /**
         * 0 until an outcome is recorded; after that it is OK, TIMEOUT, ABORTED or whatever int a
         * caller passed to setStatus.
         */
        protected int    status; 
        protected Throwable excep;
        protected String emsg;
        protected Object request;
        protected Object response;

        public static final int OK = 1;
		public static final int TIMEOUT = 2;
		public static final int ABORTED = 3;
        
		public Ticket(Object r)
        {
                status = 0;
                excep = null;
                emsg = null;
                request = null;
                response = null;
                request = r;
        }

        public Throwable getException()
        {
                return  excep;
        }
        public String getMessage()
        {
                return emsg;
        }
        public Object getRequest()
        {
                return request;
        }

        public Object getResponse()
        {
                return response;
        }

        public int getStatus()
        {
                return status;
        }
        public void setResponse(Object r)
        {
                response = r;
                // Only the first outcome wins here; a ticket already marked ABORTED keeps that
                // status when a response is stored.
                if (status == 0)
                {
                        setStatus(OK);
                }
        }

        public void setStatus(int n)
        {
                setStatus(n, null, null);
        }

        public void setStatus(int n, Throwable e)
        {
                setStatus(n, e, null);
        }

        /**
         * Every call overwrites all three fields, so setStatus(OK) after setStatus(ABORTED, e)
         * leaves the exception and message null.
         */
        public void setStatus(int n, Throwable e, String s)
        {
                status = n;
                excep = e;
                emsg = s;
        }
}

package com.ibm.storage.ess.ni.jni.ci;

//  NICIBuffer is used for passing a request and response pair.
 		
public class NICIBuffer
{
	//  Id given to a request.
	private int requestID;

	//  Status of request.
	private NICIStatus status;
	
	//  Reply data for request, if any.                      
	private byte[] response;
	
	//  Request data for request.	
	private byte[] request;

	//  Constructor.
	public NICIBuffer()
	{
		// The ID and status are -1 until set. The request and response stay null until first read.
		requestID = -1;
		status = new NICIStatus(-1);
		response = null;
		request = null;
	}

	//  Constructor used to set initial values.
	//  @param requestID
	//  @param status
	//  @param response
	//  @param request	
	public NICIBuffer(int requestID, int status, byte[] response, byte[] request)
	{
		// The arrays are kept by reference, so later changes made by the caller show through.
		this.requestID = requestID;
		this.status = new NICIStatus(status);
		this.response = response;
		this.request = request;
	}

	//  Get the request status.
	//  @return request status
	public NICIStatus getRequestStatus() 
	{       
		return status;
	}

	//  return request size.
	public int getRequestSize() 
	{
		return getRequest().length;
	}
	
	//  Retrieves request data.
	//  @return request data
	public byte[] getRequest()
	{
		// A null request becomes an empty array on first read, so the size and print methods never
		// see null. The stored array itself is returned.
		if(request == null)
			request = new byte[0];
		return request;
	}

	//  return response size.
	public int getResponseSize()
	{
		return getResponse().length;
	}
	
	//  Retrieves response data.
	//  @return response data
	public byte[] getResponse()
	{
		if(response == null)
			response = new byte[0];
		return response;
	}

	//  get request ID.
	public int getRequestID()
	{
		return requestID;
	}

	//  Print out buffer data.
	public void print()
	{
		System.out.println ("NICIBuffer (rId=" + getRequestID() + ", rSts=" + status.getCode() + ", resS=" + getResponseSize() + ", reqS=" + getRequestSize() + ")");

		System.out.print ("response = [");
		for (int i=0; i<getResponse().length; i++)
			System.out.print (" " + (new Byte(getResponse()[i])).intValue());
		System.out.println ("]");

		System.out.print ("request = [");
		for (int i=0; i<getRequest().length; i++)
			System.out.print (" " + (new Byte(getRequest()[i])).intValue());
		System.out.println ("]");
	}

	
	//  set the request value.
	private void setRequest(byte[] request)
	{
		this.request = request;
	}

	//  set the request ID.
	private void setRequestID(int requestID)
	{
		this.requestID = requestID;
	}
	
	//  set the response value.
	private void setResponse(byte[] response)
	{
		this.response = response;
	}

	//  set the status value.
	private void setStatus(int status)
	{
		this.status = new NICIStatus(status);
	}

}

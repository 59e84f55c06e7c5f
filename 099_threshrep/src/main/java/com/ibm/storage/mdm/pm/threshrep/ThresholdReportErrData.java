package com.ibm.storage.mdm.pm.threshrep;

/**
 * Encapsulates reporting of ThresholdReport wizard errors.
 */
public class ThresholdReportErrData {
  // Instance data
  /** [REQ] Error message ID
   *  [REQ] for General Error Page */
  private String    strErrMsgId;
  /** [REQ] Description message ID
   *  [REQ] for General Error Page */
  private String    strDescMsgId;
  /** [OPT] Additional information for strErrMsgId
   *  [OPT] for General Error Page */
  private Object[]  aobjErrFlds;
  /** [OPT] Additional information for strDescMsgId
   *  [OPT] for General Error Page */
  private Object[]  aobjDescFlds;
  /** [OPT] Continue key
   *  [OPT] for General Error Page - Route for "Continue" button. */
  private String    strContUrl;
  /** [OPT] Exception that triggered the error
   *  [OPT] for General Error Page */
  private Exception excErr;
  /** [OPT] Show exception details
   *  [OPT] for General Error Page */
  private boolean   bDetails;

  /**
   * Constructor of data values
   * @param     strErrMsgId String- Ref to the error message
   * @param     strDescMsgId String- Ref to description message
   * @param     aobjErrFlds Object[]- Params for strErrMsgId
   * @param     aobjDescFlds Object[]- Params for strDescMsgId
   * @param     strContUrl String- Destination for "Continue" on the error page.
   * @param     excErr Exception- Exception that triggered this error
   * @param     bDetails boolean- Render detailed error information?
   */
  public ThresholdReportErrData(String strErrMsgId, String strDescMsgId,
    Object[] aobjErrFlds,   Object[] aobjDescFlds, String strContUrl,
      Exception excErr,   boolean bDetails)
  {
    this.strErrMsgId    = strErrMsgId;
    this.strDescMsgId   = strDescMsgId;
    this.aobjErrFlds    = aobjErrFlds;
    this.aobjDescFlds   = aobjDescFlds;
    this.strContUrl     = strContUrl;
    this.excErr         = excErr;
    this.bDetails       = bDetails;
  }

  /** Get method for strErrMsgId */
  public String     getErrMsgId()   {return  strErrMsgId;}
  /** Get method for strDescMsgId */
  public String     getDescMsgId()  {return  strDescMsgId;}
  /** Get method for aobjErrFlds */
  public Object[]   getErrFlds()    {return  aobjErrFlds;}
  /** Get method for aobjDescFlds */
  public Object[]   getDescFlds()   {return  aobjDescFlds;}
  /** Get method for strContUrl */
  public String     getContUrl()    {return  strContUrl;}
  /** Get method for excErr */
  public Exception  getException()  {return  excErr;}
  /** Get method for bDetails */
  public boolean    isDetailsOn()   {return  bDetails;}

  /** Set method for strErrMsgId */
  public void   setErrMsgId(String strErrMsgId)     {this.strErrMsgId = strErrMsgId;}
  /** Set method for strDescMsgId */
  public void   setDescMsgId(String strDescMsgId)   {this.strDescMsgId = strDescMsgId;}
  /** Set method for aobjErrFlds */
  public void   setErrFlds(Object[] aobjErrFlds)    {this.aobjErrFlds = aobjErrFlds;}
  /** Set method for aobjDescFlds */
  public void   setDescFlds(Object[] aobjDescFlds)  {this.aobjDescFlds = aobjDescFlds;}
  /** Set method for strContUrl */
  public void   setContUrl(String strContUrl)       {this.strContUrl = strContUrl;}
  /** Set method for excErr */
  public void   setException(Exception excErr)      {this.excErr = excErr;}
  /** Set method for bDetails */
  public void   setDetailsOn(boolean bDetails)      {this.bDetails = bDetails;}
}

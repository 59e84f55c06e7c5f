package com.ibm.storage.hw.pathmgt.ess;

/**
* Throws this exception when a path could not be updated in the
* persistence tier.
**/
public class ESSPathUpdateException extends java.lang.Exception {
  
  /** Constructs the ESSPathUpdateException */
  public ESSPathUpdateException() {
    super();
  }
  
  
  /** Constructs the ESSPathUpdateException with message */
  public ESSPathUpdateException( String message )
  {
    // This is checked; updatePath throws it with a message for null input and failed creates.
    super( message );
  }
}

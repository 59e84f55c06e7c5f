package com.ibm.storage.hw.pathmgt.ess;

/**
* Throws this exception when a path is not found in the
* persistence tier for cases where the path is expected
* to be found.
**/
public class ESSPathNotFoundException extends java.lang.Exception {

  /** Constructs the ESSPathNotFoundException */
  public ESSPathNotFoundException()
  {
    // This is checked, so callers of getPath, removePath and the location methods must handle it.
    super();
  }


  /** Constructs the ESSPathNotFoundException with message */
  public ESSPathNotFoundException( String message )
  {
    super( message );
  }
}

/*
 * Holds one volume's identity and display data: its NIVolumeID, nickname, number string, a long
 * capacity and two double capacities, plus two flags telling whether the binary and decimal
 * figures are shown. Instances are ordered and matched only by volume ID through compareTo, which
 * is how NIVolumeGroupIDFlcNode finds volumes already used as targets. The getters and setters log
 * their entry and exit through LogUtilities; the two flag getters and toString do not.
 */
package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class VolumeIDBean 
implements Comparable 
{
  
  /**
   * Sole basis of compareTo; if it is null, comparing this bean throws NullPointerException.
   */
  private NIVolumeID volumeID = null;
  private String nickname = null;
  private String number = null;
  /**
   * The two display flags are set only in the constructor; no setter changes them.
   */
  private  boolean displayBinary = false;
  private boolean displayDecimal = false;
  /**
   * Raw capacity is kept apart from the binary and decimal values; the three are set independently
   * and nothing here keeps them consistent.
   */
  private long capacity = 0;
  private double binCapacity = 0, decCapacity = 0;
  
  /**
   * Copies every argument as given with no checks; displayBin and displayDec become the two
   * display flags.
   */
  public VolumeIDBean( 
                       NIVolumeID volumeID, 
                       long capacity, 
                       double binCapacity,    
                       double decCapacity, 
                       String number, 
                       String nickname,
                       boolean displayBin,
                       boolean displayDec ) {
    
    
    LogUtilities.logEntry(
      this,
      "VolumeIDBean constructor",
      null );
    
    this.volumeID = volumeID;
    this.capacity = capacity;
    this.number = number;
    this.nickname = nickname;                       
    this.binCapacity = binCapacity;    
    this.decCapacity = decCapacity;
    this.displayBinary = displayBin;
    this.displayDecimal = displayDec;
    
    LogUtilities.logExit(
      this,
      "VolumeIDBean constructor",
      null );
  }
  
  public void setBinCapacity( double value ) {
    
    LogUtilities.logEntry(
      this,
      "setBinCapacity ( double )",
      null );
    
    this.binCapacity = value;
    
    LogUtilities.logExit(
      this,
      "setBinCapacity ( double )",
      null );
  }
  
  public double getBinCapacity() {
    
    LogUtilities.logEntry(
      this,
      "getBinCapacity ()",
      null );
    
    LogUtilities.logExit(
      this,
      "getBinCapacity ()",
      null );
    
    return this.binCapacity;
  }
  
  public boolean isBinaryDisplayed() {

    return this.displayBinary;
  }
  
  public void setCapacity( long value ) {
    
    LogUtilities.logEntry(
      this,
      "setCapacity ( long )",
      null );
    
    this.capacity = value;
    
    LogUtilities.logExit(
      this,
      "setCapacity ( long )",
      null );
  }
  
  public long getCapacity() {
    
    LogUtilities.logEntry(
      this,
      "getCapacity ()",
      null );
    
    LogUtilities.logExit(
      this,
      "getCapacity ()",
      null );
    
    return this.capacity;
  }
  
  public void setDecCapacity( double value ) {
    
    LogUtilities.logEntry(
      this,
      "setDecCapacity ( double )",
      null );
    
    this.decCapacity = value;
    
    LogUtilities.logExit(
      this,
      "setDecCapacity ( double )",
      null );
  }
  
  public double getDecCapacity() {
    
    LogUtilities.logEntry(
      this,
      "getDecCapacity ()",
      null );
    
    LogUtilities.logExit(
      this,
      "getDecCapacity ()",
      null );
    
    return this.decCapacity;
  }
  
  public boolean isDecimalDisplayed() {

    return this.displayDecimal;
  }
  
  public void setNickname( String value ) {
    
    LogUtilities.logEntry(
      this,
      "setNickname ( String )",
      null );
    
    this.nickname = value;
    
    LogUtilities.logExit(
      this,
      "setNickname ( String )",
      null );
  }
  
  public String getNickname() {
    
    LogUtilities.logEntry(
      this,
      "getNickname ()",
      null );
    
    LogUtilities.logExit(
      this,
      "getNickname ()",
      null );
    
    return this.nickname;
  }
  
  public void setNumber( String value ) {
    
    LogUtilities.logEntry(
      this,
      "setNumber( String )",
      null );
    
    this.number = value;
    
    LogUtilities.logExit(
      this,
      "setNumber( String )",
      null );
  }
  
  public String getNumber() {
    
    LogUtilities.logEntry(
      this,
      "getNumber ()",
      null );
    
    LogUtilities.logExit(
      this,
      "getNumber ()",
      null );
    
    return this.number;
  }
  
  public void setVolumeID( NIVolumeID volumeID ) {
    
    LogUtilities.logEntry(
      this,
      "setVolumeID ( NIVolumeID )",
      null );
    
    this.volumeID = volumeID;
    
    LogUtilities.logExit(
      this,
      "setVolumeID ( NIVolumeID )",
      null );
  }
  
  public NIVolumeID getVolumeID() {
    
    LogUtilities.logEntry(
      this,
      "getVolumeID ()",
      null );
    
    LogUtilities.logExit(
      this,
      "getVolumeID ()",
      null );
    
    return this.volumeID;
  }
  
  /**
   * Compares by volume ID alone, so two beans with the same ID but different nicknames or
   * capacities return 0. Passing anything that is not a VolumeIDBean throws ClassCastException.
   */
  public int compareTo( Object other ) {
    
    LogUtilities.logEntry(
      this,
      "compareTo ( Object )",
      null );
    
    // The cast comes before logExit, so a failed cast leaves the entry log without a matching
    // exit.
    VolumeIDBean vBean = 
      (VolumeIDBean)other;
    
    LogUtilities.logExit(
      this,
      "compareTo ( Object )",
      null );    
    
    // Delegates to NIVolumeID ordering; getVolumeID is called on both beans, which logs two more
    // entry and exit pairs.
    return getVolumeID().compareTo( vBean.getVolumeID() );
  }
  
  /**
   * Returns a multi-line block framed by lines of equals signs with CRLF breaks; it lists ID,
   * nickname, number, capacity and decimal capacity, but not binary capacity or the display flags.
   */
  public String toString() {
    return 
      new StringBuffer()
        .append( "\r\n===========\r\n" )
        .append( "getVolumeID(  ) = " ).append( getVolumeID() )
        .append( "\r\ngetNickname(  ) = " ).append( getNickname() )
        .append( "\r\ngetNumber(  )  = " ).append( getNumber()  )
        .append( "\r\ngetCapacity(  ) = " ).append( getCapacity() )
        .append( "\r\ngetDecCapacity(  ) = " ).append( getDecCapacity() )
        .append( "\r\n===========\r\n" ).toString();
    
  }
}

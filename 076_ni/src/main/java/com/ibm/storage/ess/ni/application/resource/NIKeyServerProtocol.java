package com.ibm.storage.ess.ni.application.resource;

/**
 * Indication of the key-server protocol in an encryption group
 */
public enum NIKeyServerProtocol {
  /**
   * toString() returns the label, so INTERNAL prints as lowercase "internal".
   */
  IPP("IPP"),
  KMIP("KMIP"),
  INTERNAL("internal");

  public String label;

  private NIKeyServerProtocol(String label) {
    this.label = label;
  }

  @Override
  public String toString() {
    return this.label;
  }
}

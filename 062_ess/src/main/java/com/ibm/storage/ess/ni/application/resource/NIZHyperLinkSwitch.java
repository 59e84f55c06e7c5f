/*
 * Resource exposing a zHyperLink switch's read and write status codes and isNeedQR.
 */
package com.ibm.storage.ess.ni.application.resource;

public interface NIZHyperLinkSwitch extends NIResource {
     int getReadStatus();
     int getWriteStatus();
     boolean isNeedQR();
}

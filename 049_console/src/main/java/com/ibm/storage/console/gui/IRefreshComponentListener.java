package com.ibm.storage.console.gui;

import com.ibm.storage.console.ConsoleException;

/**
 * This is the event listener for the refresh component.
 * Implementers can listen for the event before and after the refresh event.
 */
public interface IRefreshComponentListener
{

  /**
   * Called before refresh request is issued.
   *
   * @exception ConsoleException
   */
  public void preRefresh () throws ConsoleException;


  /**
   * Called after refresh request has been issued.
   *
   * @exception ConsoleException
   */
  public void postRefresh () throws ConsoleException;

}

package com.ibm.storage.console.ess.cs.asyncpprc.transaction;

import com.ibm.storage.console.ConsoleException;

/**
 * Represents the interface for a transaction. To commit the transaction calls must be made in a
 * transactional manner.
 *
 */
public interface ITransaction {

  /**
   * commit.
   *
   * @throws ConsoleException may be thrown  if a problem occurs
   */
  public abstract void commit() throws ConsoleException;

  /**
   * rollback.
   *
   * @throws ConsoleException may be thrown  if a problem occurs
   */
  public abstract void rollback() throws ConsoleException;
}

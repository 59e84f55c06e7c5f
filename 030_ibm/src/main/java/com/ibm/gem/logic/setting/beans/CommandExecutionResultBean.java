/*
 * Carries an exit value and two text fields, stdInput and stdError, from a command execution as a
 * JSON-serializable bean.
 */
package com.ibm.gem.logic.setting.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;

public class CommandExecutionResultBean extends JSONAble
{
  private static final long serialVersionUID = 1L;
  
  @JSONSerializable
  private int exitValue;
  @JSONSerializable
  private String stdInput;
  @JSONSerializable
  private String stdError;
  
  
  /**
   * Stores the given values as they are, including null strings.
   */
  public CommandExecutionResultBean(int exitValue, String stdInput, String stdError)
  {
    this.exitValue = exitValue;
    this.stdInput = stdInput;
    this.stdError = stdError;
  }
  
  /**
   * The no-argument form starts with exit value 999 and empty strings, so a bean that is never
   * filled in still serializes with no null text fields.
   */
  public CommandExecutionResultBean()
  {
    this.exitValue = 999;
    this.stdInput = "";
    this.stdError = "";
  }

  public int getExitValue()
  {
    return exitValue;
  }

  public void setExitValue(int exitValue)
  {
    this.exitValue = exitValue;
  }

  public String getStdInput()
  {
    return stdInput;
  }

  public void setStdInput(String stdInput)
  {
    this.stdInput = stdInput;
  }

  public String getStdError()
  {
    return stdError;
  }

  public void setStdError(String stdError)
  {
    this.stdError = stdError;
  }
  
}

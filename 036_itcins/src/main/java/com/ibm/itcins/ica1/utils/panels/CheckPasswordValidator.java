package com.ibm.itcins.ica1.utils.panels;

import com.installshield.wizard.WizardBuilderSupport;

import java.io.IOException;

/**
* Validates that a password confirmation field matches the expected password.
* The validator data has the form "expectedValue,errorMessage"; both parts are
* resolved, and the error message is shown when the values differ.
*/
public class CheckPasswordValidator extends com.installshield.wizardx.panels.UserInputFieldValidator
{
  private String confirmation="";
  private String errorDescription="";
  
  public CheckPasswordValidator() {}
  public CheckPasswordValidator(String confirmation, String errorDescription)
  {
    this();
    this.confirmation = confirmation;
    this.errorDescription = errorDescription;
  }
  
  /**
   * With no user interface it always returns true and compares nothing. Otherwise the comparison
   * is exact and case-sensitive.
   */
  public boolean validate()
	{
	  boolean retcode = true;
	  String value="";
	  String fieldvalue = "";
	  String fielderr = "";
	  boolean silent = (getUserInterface()==null) ? true : false;

	  if( !silent )
	  {
	    // get a copy of the value to be validated
	    this.confirmation=getField().getValue();
	    String fieldToCompare = getField().getValidatorData();
	    // The validator data needs a comma. The text before the first comma is the expected value
	    // and the rest is the message, so "a,b,c" gives "a" and "b,c". With no comma,
	    // substring(0,-1) throws.
	    fieldvalue = resolveString(fieldToCompare.substring(0,fieldToCompare.indexOf(',')));
	    fielderr = resolveString(fieldToCompare.substring(fieldToCompare.indexOf(',')+1));
	    if( fieldvalue!=null &&	this.confirmation!=null && fieldvalue.equals(this.confirmation) ) 
      {
	      return(retcode);
      }
      else
      {
		    if( !silent )
		    {
		      getUserInterface().displayUserMessage(getUserInterface().getWizard().getTitle(),
								  												    fielderr, 
														    					    1);
		      // Moves focus back to the field after the message.
		      this.selectField();
		    }
	      retcode = false;
      }
      // ret the last value
	    return(retcode);
    }
    else
	    return(retcode);
	}

  public void build(WizardBuilderSupport builder)
	{
	  try
	  {
 		  super.build(builder);
  		builder.putClass(getClass() .getName());
	  }
  	catch(IOException e)
	  {
	  	builder.logEvent(this, "err", e.toString());
	  }
	}
 
} // end class

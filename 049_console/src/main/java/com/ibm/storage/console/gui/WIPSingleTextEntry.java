package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.ClassValidator;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.adaptor.IConsoleMessageProducer;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.util.StringTokenizer;

/**
 * Text entry for entering a single IP address.
 * Optional content - if content is entered, it must contain exactly three dots
 * and four numeric fields in the range 0..255.
 * Required content - if the field is blank, a required field message is issued
 * to the current message consumer and the text entry is set to an error status.
 */
    public class WIPSingleTextEntry extends WTextEntry implements IConsoleMessageProducer
    {
    		public WIPSingleTextEntry(String name)
    		{
    			// Calls the overridable setValidators, so a subclass override runs before its own
    			// fields are initialised.
    			super(name, "");
    			this.setValidators();
    		}
    		
    		public IConsoleMessageConsumer getCurrentConsumer()
    		{
			return this.currentConsumer;    
    		}

    		public void setErrorsLabel(String label)
    		{
			this.errorsLabel=label;		
    		}

    		public String getErrorsLabel()
    		{
			return this.errorsLabel;    			
    		}
    		
    		public void setRequired(boolean bRequired)
    		{
			LogUtilities.logExit(this, "setRequired",getLabelForMessages());
			// Only a true value changes the status. Setting false just clears the flag and leaves
			// the status as it is.
			if(bRequired)
			{
				this.setStatus(1);
			}
			this.isRequired = bRequired;
    		}
    		
    		public boolean isRequired()
    		{
	    		return this.isRequired;
    		}

    		public int getValidationResultCode ()
    		{
	    		return this.validationResultCode;
    		}
			
		public void addConsumer(IConsoleMessageConsumer consumer)
		{
			// Only one consumer is held. A new one replaces the old, and messages already added
			// stay with the old consumer.
			this.currentConsumer=consumer;
		}

		public void removeConsumer(IConsoleMessageConsumer consumer)
		{
			// Clears the current consumer whatever argument is given.
			this.currentConsumer=null;
		}		
		
		protected void setFormatValidator(IPSingleTextEntryFormatValidator validator)
		{
			this.formatValidator=validator;
		}

		protected IPSingleTextEntryFormatValidator getFormatValidator()
		{
			if (null==this.formatValidator)
			{
				this.formatValidator=new IPSingleTextEntryFormatValidator(this);
			}
			return this.formatValidator;	
		}
		
		protected String getLabelForMessages()
		{
			String messagesLabel = "";
			String label=this.getLabel();
			// Falls back to errorsLabel when the component label is null or blank, so messages
			// still name the field.
			if ((label==null)||(label.trim().equals("")))
			{
				messagesLabel = this.errorsLabel;				
			}
			else
			{
				messagesLabel = label;
			}
			return messagesLabel;
 		} 				
 		
		protected void setMessageIPFieldID(String messageIPFieldID )
		{
			LogUtilities.log(this, "setMessageIPFieldID(  )", String.valueOf(messageIPFieldID));
			this.messageIPFieldID = messageIPFieldID;
		}
		
		protected String getMessageIPFieldID()
		{
			LogUtilities.log(this, "getMessageNumberID(  )", String.valueOf(this.messageIPFieldID));
			return this.messageIPFieldID;
		}
		
		
		/**
		 * set the ID used when setting messages about ip address to the consumer
		 */
		protected void setMessageIPID(String messageIPID)
		{
			this.messageIPID=messageIPID;
			LogUtilities.logExit(this, "setMessageIPID","(String messageIPID)");
		}
		/**
		 * get the ID used when removing or adding messages about ip address to the consumer
		 */
		protected String getMessageIPID()
		{
			LogUtilities.logExit(this, "getMessageIPID",null);
			return this.messageIPID;
		}
		/**
		 * set the message inserts will be used in messages issued to the consumer
		 */
		protected void setMessageInserts(String messageInsert)
		{
			// messageInserts has a single slot. Each call replaces that one insert before the next
			// message is built.
			this.messageInserts[0]=messageInsert;
			LogUtilities.logExit(this, "setMessageInserts","(String messageInsert)");
		}
		/**
		 * get the message inserts will be used in messages issued to the consumer
		 */
		protected String[] getMessageInserts()
		{
			LogUtilities.logExit(this, "getMessageInserts","()");
			return this.messageInserts;
		}
		
		/**
		 * set the ID used when setting messages about empty field to the consumer
		 */
		protected void setMessageRequiredID(String messageRequiredID)
		{
			this.messageRequiredID=messageRequiredID;
		}
		/**
		 * get the ID used when removing or adding messages about empty field to the consumer
		 */
		protected String getMessageRequiredID()
		{
			return this.messageRequiredID;
		}		

		protected void setRequiredValidator(IPSingleTextEntryRequiredValidator validator)
		{
			this.requiredValidator=validator;
		}

		protected IPSingleTextEntryRequiredValidator getRequiredValidator()
		{
			if (null==this.requiredValidator)
			{
				this.requiredValidator=new IPSingleTextEntryRequiredValidator(this);
			}
			return this.requiredValidator;	
		}				

		protected void setValidationResultCode (int code)
		{
			this.validationResultCode = code;
		}
		
		protected void setValidators()
		{
			// The getters create validators on demand, so this may build a pair only to remove it.
			// They are then nulled so the add calls below get a fresh pair.
			this.resetValidators();
			// The required check is added before the format check.
			this.addValidator(this.getRequiredValidator());
			this.addValidator(this.getFormatValidator());
		}				
		
		/**
		 *	Used to notify validation error about format of an ip field entered
		*/	
		protected void addIPFieldFormatMessage()
		{
			LogUtilities.logEntry(this,"addIPFieldFormatMessage",this.getLabelForMessages());
				
			if (this.getCurrentConsumer()!=null)
			{				
				// Removes the earlier message first, so one entry never has two of these messages
				// with the consumer at once.
				this.removeIPFieldFormatMessage();
				ConsoleMessage mess = new ConsoleMessage(ConsoleConstants.BAD_IP_NUMBER_FORMAT,this.getMessageInserts());
				this.setMessageIPFieldID(this.getCurrentConsumer().addMessage(mess,this.getMessageIPFieldID()));
				this.setStatus(2);
			}
			LogUtilities.logExit(this,"addIPFieldFormatMessage",this.getLabelForMessages());
		}			
		
		/**
		*	Used to notify validation error about format of a ip entered
		*/	
		protected void addIPFormatMessage()
		{
			LogUtilities.logEntry(this,"addIPFormatMessage",this.getLabelForMessages());
			
			if (this.getCurrentConsumer() != null)
			{
				this.removeIPFormatMessage();
				ConsoleMessage msg =new ConsoleMessage(ConsoleConstants.BAD_IP_FORMAT, this.getMessageInserts());
				this.setMessageIPID(this.currentConsumer.addMessage(msg,this.getMessageIPID()));
				this.setStatus(2);
			}
			LogUtilities.logExit(this,"addIPFormatMessage",this.getLabelForMessages());			
		}

		/**
		*	Used to notify that nothing was entered in required field.
		*/	
		protected void addRequiredMessage()
		{
			if (this.getCurrentConsumer() != null)
			{
				this.removeRequiredMessage();
				ConsoleMessage msg =new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, this.getMessageInserts());
				this.setMessageRequiredID(this.getCurrentConsumer().addMessage(msg,this.getMessageRequiredID()));
				this.setStatus(2);
			}				
		}
 
 		/**
		*	Used to remove notification of validation error about format of an ip field entered
		*/	
		protected void removeIPFieldFormatMessage()
		{
			LogUtilities.logEntry(this,"removeIPFieldFormatMessage",this.getLabelForMessages());
			if ( null != this.getMessageIPFieldID())
			{
				if (null != this.getCurrentConsumer())
				{
					this.getCurrentConsumer().removeMessage(this.getMessageIPFieldID());
				}
				// The ID is cleared even with no consumer, so a later add does not pass a stale
				// ID.
				this.setMessageIPFieldID(null);
			}
			LogUtilities.logExit(this,"removeIPFieldFormatMessage",this.getLabelForMessages());
		}		
		
		/**
		*	Used to remove notification of validation error about format of a ip entered
		*/	
		protected void removeIPFormatMessage()
		{
			LogUtilities.logEntry(this,"removeIPFormatMessage",this.getLabelForMessages());
			if ( null != this.getMessageIPID())
			{
				if (null != this.getCurrentConsumer())
				{
					this.getCurrentConsumer().removeMessage(this.getMessageIPID());
				}
				this.setMessageIPID(null);
			}
			LogUtilities.logExit(this,"removeIPFormatMessage",this.getLabelForMessages());
		}

		/**
		*	Used to remove notification that nothing was entered in required field.
		*/		
		protected void removeRequiredMessage()
		{
			LogUtilities.logEntry(this,"removeRequiredMessage",this.getLabelForMessages());
			if ( null != this.getMessageRequiredID())
			{
				if (null != this.getCurrentConsumer())
				{
					this.getCurrentConsumer().removeMessage(this.getMessageRequiredID());
				}
				this.setMessageRequiredID(null);
			}
			LogUtilities.logExit(this,"removeRequiredMessage",this.getLabelForMessages());
		}
		
		protected void resetValidators()
		{
    			this.removeValidator(this.getFormatValidator());
    			this.removeValidator(this.getRequiredValidator());    			
			this.setRequiredValidator(null);
			this.setFormatValidator(null);
		}
		
		
		IConsoleMessageConsumer currentConsumer=null;
		IPSingleTextEntryFormatValidator formatValidator=null;
		IPSingleTextEntryRequiredValidator requiredValidator = null;
		String errorsLabel="";
		String messageIPFieldID=null;
		String messageIPID=null;
		String messageRequiredID=null;
		String[] messageInserts = {"Unknown"};		
		int validationResultCode=WComponentValidatorConstants.VALIDATE_OK;
		private boolean isRequired=false;
		
		/** 
		 * Responsible for checking that all fields in the ip address are numbers in the range 0..255
		 */
		private static class IPSingleTextEntryFormatValidator extends ClassValidator
		{
			private final WIPSingleTextEntry textEntry;
			private IPSingleTextEntryFormatValidator(WIPSingleTextEntry textEntry)
			{
				this.textEntry=textEntry;
			}
			public boolean validate(TriggerContext tc, WComponent comp, Object object)
			{
				LogUtilities.logEntry(this,"validate","(tc, comp, '"+(String)object+"')");
	
				String sIP = (String)object;
				sIP = sIP.trim();
				LogUtilities.logEntry(this,"validate","Value to validate: "+sIP);
	
				/* Assume true until proven false*/
				boolean bRetVal = true;
				// Earlier format messages are removed and the result reset before checking, so a
				// corrected value clears old errors.
				textEntry.setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);
				textEntry.removeIPFormatMessage();
				textEntry.removeIPFieldFormatMessage();
				// Disabled or empty fields skip the format check, so an optional blank field
				// passes.
				if ( ( textEntry.isEnabled() ) && ( null!=sIP ) && (!sIP.equals("") ) )
				{		
					// an ip containing dots must contain exactly three of them
					int noOfDots = 0;
					int index;
					String ip = sIP;
					while (ip.indexOf(".")>=0)
					{							
						index = ip.indexOf(".");
						noOfDots ++;
						ip = ip.substring(index+1);
					}					
					LogUtilities.log(this,"validate","number of dots = "+noOfDots);		
					
					// Zero dots passes here and is caught below, because only one field is found.
					// For example "10" gives sIPFields[1] null. More than three dots is rejected
					// here, which keeps the four-slot array below from overflowing.
					if ((noOfDots>0)&&(noOfDots!=3))
					{						
						textEntry.setMessageInserts(textEntry.getLabelForMessages());
						textEntry.addIPFormatMessage();					
						textEntry.setValidationResultCode (WComponentValidatorConstants.VALIDATE_FORMAT);
						return false;
					}	
										
					// check if all fields are sizeof byte
					String[] sIPFields=new String[4];
					// StringTokenizer skips empty tokens. "1..2.3" has three dots but gives only
					// "1", "2", "3", so the fourth slot stays null and the format message is
					// issued.
					StringTokenizer st = new StringTokenizer(sIP,".");
					int i=0;
					while (st.hasMoreElements())
					{						
						sIPFields[i++]=st.nextToken();
					}
					i=0;
					while (i<4)
					{						
						if (null==sIPFields[i])
						{
							// A missing field reports the whole address, using the label as
							// insert.
							textEntry.setMessageInserts(textEntry.getLabelForMessages());
							textEntry.addIPFormatMessage();
							bRetVal = false;		
							textEntry.setValidationResultCode (WComponentValidatorConstants.VALIDATE_FORMAT);					
							break;
						}
						int field = -1;
						try
						{
							// Only the outer value was trimmed. A field with inner spaces, such as
							// "1 .2.3.4", fails to parse here.
							field = Integer.parseInt(sIPFields[i]);
						}
						catch(NumberFormatException nfe)
						{
							// A field that is not a number reports the field text itself as
							// insert. For "a.1.2.3" the insert is "a".
							textEntry.setMessageInserts(sIPFields[i]);
							textEntry.addIPFieldFormatMessage();							
							bRetVal = false;	
							textEntry.setValidationResultCode (WComponentValidatorConstants.VALIDATE_FORMAT);						
							break;
						}				
						if (field<0 || field >255)
						{
							textEntry.setMessageInserts(sIPFields[i]);
							textEntry.addIPFieldFormatMessage();
							bRetVal = false;		
							textEntry.setValidationResultCode (WComponentValidatorConstants.VALIDATE_FORMAT);						
							break;
						}
						i++;
					}									
				}
				if  ( textEntry.isRequired() && bRetVal )
				{
					textEntry.setRequired(true);
				}	
				LogUtilities.logExit(this,"validate",""+bRetVal);
				return bRetVal;
			}
		}
		
		/**
		 * Responsible for checking if ip address contain data
		 */
		private static class IPSingleTextEntryRequiredValidator extends ClassValidator
		{
			private final WIPSingleTextEntry textEntry;
			private IPSingleTextEntryRequiredValidator(WIPSingleTextEntry textEntry)
			{
				this.textEntry=textEntry;
			}
			public boolean validate(TriggerContext tc, WComponent comp, Object object)
			{
				LogUtilities.logEntry(this,"validate","(tc, comp, '"+(String)object+"')");
	
				/* Assume true until proven false*/
				boolean bRetVal = true;
				// The result code is reset on every run, so it reflects only the most recent
				// check.
				textEntry.setValidationResultCode (WComponentValidatorConstants.VALIDATE_OK);						
				if  ( textEntry.isRequired() )
				{				
					// The earlier required message is removed first, so filling the field clears
					// it on the next validation.
					textEntry.removeRequiredMessage();				
					String sIP = (String)object;
					sIP = sIP.trim();
					LogUtilities.logEntry(this,"validate","Value to validate: "+sIP);
		
					
					// A value of only spaces counts as empty after trimming.
					if ( ( null==sIP ) || (sIP.equals("") ) )
					{							
						LogUtilities.log(this,"validate", "Label:"+textEntry.getLabelForMessages());				
									
						textEntry.setMessageInserts(textEntry.getLabelForMessages());
						textEntry.addRequiredMessage();
						bRetVal = false;
						textEntry.setValidationResultCode (WComponentValidatorConstants.VALIDATE_REQUIRED);						
					}
				}				
				
				if  ( textEntry.isRequired() && bRetVal )				
				{
					textEntry.setRequired(true);
				}								
				LogUtilities.logExit(this,"validate",""+bRetVal);
				return bRetVal;
			}
    		}
    }

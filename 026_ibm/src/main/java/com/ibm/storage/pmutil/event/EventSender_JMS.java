/*
 * Publishes event notifications as JMS object messages on one topic. initialize creates the topic
 * publisher through the assigned EventSession_JMS, first initializing that session if it is not
 * yet initialized. send fills the event's template with the substitution values and publishes the
 * text with type and device properties. setEventSession must come before initialize, and send
 * relies on the publisher that a successful initialize creates.
 */
package com.ibm.storage.pmutil.event;

import java.util.Date;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

/**
 * Wrapping of Java Messaging Service event sending for use by EventSender.
 */
public class EventSender_JMS extends InternalEventSender {
	private EventSession_JMS eventSession;	
	private Topic topicObj;
	private TopicPublisher pub;

	public EventSession getEventSession() {
		return eventSession;
	}

	/**
	 * Set the event session to be used by this sender.
	 */
	public void setEventSession(EventSession eventSession) {
		// Any session that is not an EventSession_JMS makes this cast throw ClassCastException.
		this.eventSession = (EventSession_JMS)eventSession;
	}

	/**
	 * Initialize this sender for sending to its topic, using the
	 * EventSession assigned to the sender.  If this sender has been previously
	 * initialized, the initialization performed will not be duplicated.
	 * @return True when successful, otherwise false.
	 */
	public boolean initialize() {
		boolean ret = false;
		
		final boolean _TRACE = false;	
	
		if (!initialized) {
			if (eventSession != null) {
				if (!eventSession.isInitialized())
					if (!eventSession.initialize())
						System.out.println("Error: Failure to initialize EventSession_JMS");
		
				// Checked again because the session's own initialize may have failed, in which
				// case this method returns false.
				if (eventSession.isInitialized()) {
					try {
						// The topic is found by the name "jms/" plus this sender's topic, through
						// the session's context.
						topicObj = (Topic) eventSession.getContext().lookup("jms/" + getTopic());
						if (_TRACE)
							System.out.println("Creating a TopicPublisher");
						pub = eventSession.getSession().createPublisher(topicObj);
						ret = true;
					}
					catch (JMSException je) {
						System.out.println("EventSender_JMS.initialize:  JMS failed with " + je);
						
						Exception ex = je.getLinkedException();
						if (ex != null) 
							System.out.println("linked exception " + ex);
					}  
					catch (Exception e) {
						System.out.println("EventSender_JMS.initialize:  Unexpected error " + e);
					}
					finally {
						if (!ret && pub != null) {
							if (_TRACE)
								System.out.println("EventSender_JMS.initialize:  Closing Publisher");
							try { pub.close(); pub = null; }
							catch (JMSException je) {
								System.out.println("EventSender_JMS.initialize:  Unexpected error, " +
									"failed with " + je);
							}
						}
					}
	    		}
			}
		}
		else
			ret = true;

		return ret;
	}
	
	public boolean send(SendableEvent ee, Object[] substVars) {
		boolean sent = false;    
		
		StringBuffer sbuff = new StringBuffer();
		
		Object fmt = ee.getTemplate();	
		String space = " ";
		
		// At least two values are required because substVars[0] is read as the device type and
		// substVars[1] as the device ID.
		if (substVars.length >= 2 && fmt != null && fmt instanceof String) {     
			
			try {
				int i = 0;
				int j = 0;
				
				// Text outside braces is copied and each {n} is replaced by substVars[n], with a
				// Date giving its millisecond value. For example, "Dev {1} {5}" with three values
				// "SVC", "x1", "y" becomes "Dev x1 " followed by a space, because 5 is out of
				// range.
				for (; j < ((String) fmt).length(); j++) {
					if (((String) fmt).charAt(j) == '{') {
						sbuff.append(((String) fmt).substring(i, j));
						j++;
						i = j;
						
						// Look for the closing '}'.
						for (; j < ((String) fmt).length(); j++)
							if (((String) fmt).charAt(j) == '}')
								break;
						
						// An unclosed brace ends the scan; the text after the brace is still
						// appended below, so "a{b" yields "ab".
						if (j >= ((String) fmt).length()) {
							System.out.println("EventSender_JMS: Invalid template string");
							break;
						}
						else {
							// Starts out of range so that empty braces "{}" or non-numeric
							// contents produce a single space.
							int varNum = substVars.length;
							if (i < j) {
								try {
									varNum = Integer.parseInt(((String) fmt).substring(i, j));
								} catch (NumberFormatException nfe) {
									System.out.println("EventSender_JMS: Template string " +
										"contains non-numerics within braces");
								}
							}
							
							if (varNum < substVars.length)
								if (substVars[varNum] instanceof Date)
									sbuff.append(((Date) substVars[varNum]).getTime());
								else		                  			
									sbuff.append(substVars[varNum]);
							else
								sbuff.append(space);
							i = j + 1;
						}
					}
				}
				// Appends any text that follows the last closing brace.
				if (i < j)
					sbuff.append(((String) fmt).substring(i, j));

				// A non-String first value throws ClassCastException, which the generic catch
				// reports and the method returns false. "SAN.VC" and "Lodestone" become "SVC", and
				// "SAN.FS" and "Newport" become "SFS".
				String deviceType = (String) substVars[0];
				if (deviceType.equals("SAN.VC") || deviceType.equals("Lodestone"))
					deviceType = "SVC";
				else if (deviceType.equals("SAN.FS") || deviceType.equals("Newport"))
					deviceType = "SFS";
	
				// The filled template is the message body, and the string properties carry the
				// event type, subtype and device.
				ObjectMessage jmsMessage =
					eventSession.getSession().createObjectMessage(sbuff.toString());
				
				jmsMessage.setJMSType("MDMEvent");
				jmsMessage.setStringProperty("MDMType", ee.getType());
				jmsMessage.setStringProperty("MDMSubtype", ee.getSubtype());
				jmsMessage.setStringProperty("DeviceType", deviceType);
				jmsMessage.setStringProperty("DeviceID", (String) substVars[1]);
				pub.publish(jmsMessage);
				sent = true;
			}
			catch (JMSException je) {
				System.out.println("EventSender_JMS.send:  JMS failed with " + je);
			
				Exception ex = je.getLinkedException();
				if (ex != null) 
					System.out.println("linked exception " + ex);
			}
			catch (Exception e) {
				System.out.println("EventSender_JMS.send:  Unexpected error " + e);
			}
		} else if (fmt == null) {
			System.out.println("EventSender_JMS.send: Template is null; substVars.length=" + substVars.length);
		} else {
			System.out.println("EventSender_JMS.send: Template.length=" + ((String) fmt).length() +
					", substVars.length=" + substVars.length + ", template=" + (String) fmt);
		}
		// False on any JMS failure, missing template or too few values; errors are only printed.
		return sent;
	}
	
	
}

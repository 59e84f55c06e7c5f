/*
 * An embedded form that takes one or two IP addresses, connects to the storage complex there, and
 * keeps the resulting domain. The constructor stores the message consumer, resource bundle,
 * authentication info and expected connection type. It then lays out the label, the first address
 * field, the checkbox and the second address field. validateConnection checks the fields and
 * resolves them through getServicesInfo, then tries to connect. It keeps the domain only when the
 * connection succeeds and the type matches; each failure posts a message to the consumer under one
 * reused message id. getConnectedEssDomain later returns that domain only while its connection
 * still checks out.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.ni.application.NIServices;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.gui.WIPSingleTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * This class provides the user interface to accept IP addresses for connecting to
 * an existing storage complex.
 *
 * <br><br><i>This class is an internal implementation class and is not part of
 * the public API.  Use of this class outside this library is strongly discouraged
 * as it is subject to change without notice.</i>
 */

public class ConnectToStorageComplexForm extends WEmbeddedForm
{
	/**
	 * Constructor
	 *
	 * @param msgConsumer consumes the messages
	 * @param bundleMessages resource used to look up the labels
	 * @param authInfo authentication information for connecting to servers.
	 * @param connType type of connection
	 */

	public ConnectToStorageComplexForm ( IConsoleMessageConsumer msgConsumer, ConsoleResource bundleMessages, NIAuthenticationInfo authInfo, int connType )
	{
		// These four setters must run before any control is built, because getIP1, getIP2 and the
		// checkbox read labels from the resource bundle and getIP1 registers the message consumer.
		setMessageConsumer( msgConsumer );
		setConsoleResource( bundleMessages );
		setAuthenticationInfo( authInfo );
		setConnectionType( connType );

		WGridLayout pgLayoutIpAddress = new WGridLayout();
		pgLayoutIpAddress.setColumnCount(2);
		pgLayoutIpAddress.setRowCount(2);
		pgLayoutIpAddress.setGap(20);

		pgLayoutIpAddress.add( PsUtilities.createLabel( CTRLID_LABEL, getConsoleResource().getString("LAB_STORAGE_PLEX_LABEL") ), new GridLayoutCell(0, 0, 1, 1, "left"));
		pgLayoutIpAddress.add( getIP1(), new GridLayoutCell(1, 0, 1, 1, "left"));

		// The checkbox sits in its own inner form with validation turned off, while the outer form
		// turns validation on at the end of the constructor.
		WEmbeddedForm ipEmbeddedForm = new WEmbeddedForm();
		ipEmbeddedForm.setFormValidation( false );
		ipEmbeddedForm.add( getIp2CheckBox() );

		pgLayoutIpAddress.add( ipEmbeddedForm, new GridLayoutCell(0, 1, 1, 1, "left"));
		pgLayoutIpAddress.add( getIP2(), new GridLayoutCell(1, 1, 1, 1, "left"));

		add(pgLayoutIpAddress);

		setFormValidation( true );
	}

	public EssDomain getConnectedEssDomain()
	{
		LogUtilities.logEntry(this, "getConnectedEssDomain", "");

		EssDomain dom = null;
		// Null is returned when no validation has succeeded yet, when the last attempt failed, or
		// when checkConnection now reports false.
		if( null != domain )
		{
			if( true == domain.checkConnection() )
			{
				dom = domain;
			}
		}

		LogUtilities.logExit(this, "getConnectedEssDomain", "returned null? " + (null == dom));
		return dom;
	}

	/**
	 * Validates the two IP addresses entered.
	 */
	public boolean validateConnection()
	{
		/* Flow the error messages upstream to the wizard page */
		boolean valid = false;

		// If messages were added previously, remove them to maintain the status.
		String msgId = getMessageId();
		// Removing the earlier message first keeps at most one message from this form showing
		// after each validation run.
		if( null != msgId ) {
			getMessageConsumer().removeMessage(msgId);
		}

		// Proceed only if the first IP address is entered and, when the
		// checkbox for the second address is checked, the second one as well.
		if( !getIP1().getText().equals("") &&
			((!getIP2().getText().equals("") &&	getIp2CheckBox().isChecked()) ||
			!getIp2CheckBox().isChecked()) )
		{
			// Check for different IP addresses on the console server
			if (getIP1().getText().equals(getIP2().getText()) )
			{
				ConsoleMessage msg = new ConsoleMessage(CfgMessageConstants.THE_IP_ADDRESSES_SHOULD_BE_DIFFERENT);
				setMessageId( getMessageConsumer().addMessage(msg, getMessageId()) );
			}
			else
			{
				NIServices niServices = null;
				// A null result means an address could not be resolved; the method then returns
				// false without posting a message or touching the stored domain.
				NIServicesInfo srvInfo = getServicesInfo();
				if( null != srvInfo )
				{
					niServices = new NIServices(srvInfo, getAuthenticationInfo());
					try {
						EssDomain domain = new EssDomain( new EssDomainID( 1 ), srvInfo.getAddress(0), niServices, srvInfo, getAuthenticationInfo(), 1);
						// A return value of 1 from connect counts as success; any other value
						// posts the unavailable-server message and clears the stored domain.
						if( domain.connect() == 1 ) {
							// The complex must be of the connection type given to the constructor,
							// or it is rejected even though it connected.
							if( domain.getConnectionType() != this.getConnectionType() ) {
								ConsoleMessage msg = new ConsoleMessage(CfgMessageConstants.NOT_SUITABLE_STORAGE_COMPLEX_TYPE);
								setMessageId(getMessageConsumer().addMessage(msg, getMessageId()));
								setDomain(null);
							} else {
								valid = true;
								setDomain(domain);
							}
						} else {
							ConsoleMessage msg = new ConsoleMessage(CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION);
							setMessageId( getMessageConsumer().addMessage(msg, getMessageId()) );
							setDomain(null);
						}
					} catch ( NIServerException nis ) {
						// The server exception is turned into a console exception so that it can
						// go through the same message consumer as the other failures.
						ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( nis );
						setMessageId( getMessageConsumer().addMessage(ce, getMessageId()) );
						setDomain(null);
					} catch ( ConsoleException ce ) {
						setMessageId(getMessageConsumer().addMessage(ce, getMessageId()));
						setDomain(null);
					}
				}
			}
		}
		return valid;
	}

	private void setAuthenticationInfo( NIAuthenticationInfo authInfo)
	{
		this.authInfo = authInfo;
	}

	private NIAuthenticationInfo getAuthenticationInfo()
	{
		return authInfo;
	}

	private void setConnectionType( int connType )
	{
		this.connectionType = connType;
	}

	private int getConnectionType()
	{
		return this.connectionType;
	}

	private void setConsoleResource( ConsoleResource rsrc )
	{
		resourceRepository = rsrc;
	}

	private ConsoleResource getConsoleResource()
	{
		return resourceRepository;
	}

	private void setDomain( EssDomain domain )
	{
		this.domain = domain;
	}

	private WIPSingleTextEntry getIP1()
	{
		// The field is created once and reused, and it reports its own input errors to the message
		// consumer from the start.
		if (null == ip1)
		{
			ip1 = PsUtilities.createIpTextEntry( CTRLID_IP1, getConsoleResource().getString("LAB_STORAGE_PLEX_ADD_HMC1"), false, true);
			ip1.addConsumer( getMessageConsumer() );
		}
		return ip1;
	}

	private WIPSingleTextEntry getIP2()
	{
		if (null == ip2)
		{
			// The second field starts disabled and with no consumer; only the checkbox listener
			// enables it and hooks it to the consumer.
			ip2 = PsUtilities.createIpTextEntry( CTRLID_IP2, getConsoleResource().getString("LAB_STORAGE_PLEX_ADD_HMC2"), false, false);
			ip2.setEnabled( false );
		}
		return ip2;
	}

	private WCheckBox getIp2CheckBox()
	{
		if (null == ip2CheckBox)
		{
			ip2CheckBox = PsUtilities.createCheckBox(CTRLID_IP2_CK_BOX, null, getConsoleResource().getString("LAB_STORAGE_PLEX_CHECKBOX"), false );

			ip2CheckBox.addCommandListener( new ICommandListener()
			{
				public void commandPerformed(CommandEvent event)
				{
					LogUtilities.logEntry( this, "commandPerformed()", null );

					if( getIp2CheckBox().isChecked() )
					{
						getIP2().setStatus(1);
						// The ip2 field is used directly here, which works because getIP2 on the
						// previous line has already created it.
						ip2.addConsumer( getMessageConsumer() );
					}
					else
					{
						getIP2().setStatus(0);
						// Clearing the text matters: getServicesInfo uses the second address
						// whenever its text is non-empty, and validateConnection compares the two
						// texts.
						getIP2().setText("");
						getIP2().removeConsumer( getMessageConsumer() );
					}

					// The second field is enabled and required exactly while the box is checked.
					getIP2().setEnabled( getIp2CheckBox().isChecked() );
					getIP2().setRequired( getIp2CheckBox().isChecked() );

					LogUtilities.logExit( this, "commandPerformed()", null );
				}
			} );
		}
		return ip2CheckBox;
	}

	private void setMessageConsumer(IConsoleMessageConsumer msgConsumer)
	{
		this.msgConsumer = msgConsumer;
	}

	private IConsoleMessageConsumer getMessageConsumer()
	{
		return msgConsumer;
	}

	private void setMessageId(String msgId)
	{
		this.msgId = msgId;
	}

	private String getMessageId()
	{
		return msgId;
	}

	private NIServicesInfo getServicesInfo()
	{
	    String ip1 = getIP1().getText();
	    String ip2 = getIP2().getText();
	    NIServicesInfo retVal = null;
	    try {
	    	retVal = (ip2 != null && !ip2.equals(""))?
	    			new NIServicesInfo(InetAddress.getByName(ip1), InetAddress.getByName(ip2)):
	    			new NIServicesInfo(InetAddress.getByName(ip1));
	    }
	    catch (UnknownHostException uhe) {
	    	// A name that cannot be resolved yields null rather than an exception, and
	    	// validateConnection treats null as a failed validation.
	    	retVal = null;
	    }
	    return retVal;
	 }

	IConsoleMessageConsumer msgConsumer = null;
	NIAuthenticationInfo authInfo;
	/**
	 * Holds the id returned by the consumer for the message this form last posted; it is null
	 * until the first message is posted.
	 */
	String msgId;
	/**
	 * This is the type the connected domain must report for validateConnection to accept it.
	 */
	int connectionType;

	// These are constants to hold the names of the ID attributes of the controls
	private final String CTRLID_IP1 = "CTRLID_IP1";
	private final String CTRLID_IP2 = "CTRLID_IP2";
	private final String CTRLID_IP2_CK_BOX = "CTRLID_IP2_CK_BOX";
	private final String CTRLID_LABEL = "CTRLID_LABEL";

	/**
	 * Set only by validateConnection: it holds the domain after a successful attempt and is
	 * cleared after a connection, type or server failure.
	 */
	private EssDomain domain = null;
	private WCheckBox ip2CheckBox;
	private WIPSingleTextEntry ip1;
	private WIPSingleTextEntry ip2;
	ConsoleResource resourceRepository;
}

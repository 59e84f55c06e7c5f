/*
 * Builds an IP address input from four WIPNumberTextEntry octet fields, separated by "." labels,
 * with a caption placed above or beside them. Every constructor goes through CreateComponent,
 * which applies the name, label and octets and then lays the pieces into a 1x7 grid inside a box
 * layout. Most setters pass the same value to all four octet fields, which their getters create
 * lazily and link back to this container. handleValidate starts from the superclass result; for
 * optional fields it also rejects partly filled entries. It reports through one message consumer
 * and keeps message IDs so a later validation can remove the message.
 */
package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.adaptor.IConsoleMessageProducer;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Define an input field by grouping all 4 octets together. Includes support
 * for labels and errors.
 */
public class WIPTextEntry extends WContainer implements
		IConsoleMessageProducer
{

	public WIPTextEntry()
	{

		LogUtilities.logEntry(this, "WIPTextEntry()", null);

		// Passing nulls makes CreateComponent skip the name, label and text steps, so only empty
		// fields and dot separators are laid out.
		add(CreateComponent(null, null, null));

		LogUtilities.logExit(this, "WIPTextEntry()", null);

	}

	public WIPTextEntry(String name, int[] octets)
	{

		LogUtilities.logEntry(this, "WIPTextEntry",
				"( String name,String text )");

		// The octets go to setText, so an array shorter than four fills the remaining fields with
		// "0".
		add(CreateComponent(name, octets, null));

		LogUtilities.logExit(this, "WIPTextEntry",
				"( String name,String text )");

	}

	public WIPTextEntry(String name, int[] octets, String label)
	{

		LogUtilities.logEntry(this, "WIPTextEntry",
				"(String name,String text,String label)");

		add(CreateComponent(name, octets, label));

		LogUtilities.logExit(this, "WIPTextEntry",
				"(String name,String text,String label)");

	}

	/**
	 * This class can be attached only to one IConsoleMessageConsumer at a given
	 * moment. This is its warning mechanism. Only one class shall manage the
	 * display of all the errors. For this, we'll send it a message whenever we
	 * want to display or remove an error.
	 * 
	 * @param crtconsumer
	 *            IConsoleMessageConsumer
	 */
	public void setCurrentConsumer(IConsoleMessageConsumer crtconsumer)
	{

		LogUtilities.logEntry(this, "setCurrentConsumer",
				"(IConsoleMessageConsumer crtconsumer)");

		// Only the reference is stored; unlike addConsumer, this does not hand the consumer to the
		// octet fields.
		currentConsumer = crtconsumer;

	}

	public IConsoleMessageConsumer getCurrentConsumer()
	{

		LogUtilities.logEntry(this, "getCurrentConsumer", null);

		return currentConsumer;

	}

	@Override
	public void setEnabled(boolean enabled)
	{

		LogUtilities.logEntry(this, "setEnabled", "(boolean enabled)");

		// Only the octet fields and the dot separators change; the caption in label1 keeps its
		// state.
		getIp1().setEnabled(enabled);
		getIp2().setEnabled(enabled);
		getIp3().setEnabled(enabled);
		getIp4().setEnabled(enabled);

		getLabel2().setEnabled(enabled);
		getLabel3().setEnabled(enabled);
		getLabel4().setEnabled(enabled);

		LogUtilities.logExit(this, "setEnabled", "(boolean enabled)");
	}

	public void setIsRequired(boolean isRequired)
	{

		LogUtilities.logEntry(this, "setIsRequired", "(boolean isRequired)");

		// The stored flag decides in handleValidate whether the partial-fill check runs; each
		// octet field also gets the flag for its own checks.
		this.isRequired = isRequired;

		getIp1().setIsRequired(isRequired);
		getIp2().setIsRequired(isRequired);
		getIp3().setIsRequired(isRequired);
		getIp4().setIsRequired(isRequired);

	}

	public void setLabel(String label)
	{

		LogUtilities.logEntry(this, "setLabel", "(String label)");

		getLabel1().setText(label);

		// The caption text also becomes the message insert of each octet field and the first
		// insert of the BAD_IP_FORMAT message, so every error names this field.
		getIp1().setMessageInsert(label);
		getIp2().setMessageInsert(label);
		getIp3().setMessageInsert(label);
		getIp4().setMessageInsert(label);

		setMessageInserts(label);

		LogUtilities.logExit(this, "setLabel", "(String label)");

	}

	public WTextComponent getLabel1()
	{

		LogUtilities.logEntry(this, "getLabel1()", null);

		// The caption starts empty and gets its text only through setLabel.
		if (null == label1)
		{
			label1 = new WTextComponent();
		}

		LogUtilities.logExit(this, "getLabel1()", null);

		return label1;
	}

	public WTextComponent getLabel2()
	{

		LogUtilities.logEntry(this, "getLabel2()", null);

		if (null == label2)
		{
			label2 = new WTextComponent();
			// Separators label2 to label4 each hold a fixed "." and sit between octet fields 1-2,
			// 2-3 and 3-4 in the grid.
			label2.setText(".");
		}

		LogUtilities.logExit(this, "getLabel2()", null);

		return label2;
	}

	public WTextComponent getLabel3()
	{

		LogUtilities.logEntry(this, "getLabel3()", null);

		if (null == label3)
		{
			label3 = new WTextComponent();
			label3.setText(".");
		}

		LogUtilities.logExit(this, "getLabel3()", null);

		return label3;

	}

	public WTextComponent getLabel4()
	{

		LogUtilities.logEntry(this, "getLabel4()", null);

		if (null == label4)
		{
			label4 = new WTextComponent();
			label4.setText(".");
		}

		LogUtilities.logExit(this, "getLabel4()", null);

		return label4;
	}

	public void setLabelPosition(int labelPosition)
	{

		// Only 1 stacks the caption above the octet grid; any other value, 0 included, puts them
		// side by side.
		if (labelPosition == 1)
			getMainLayout().setOrientation("vertical");

		else
			getMainLayout().setOrientation("horizontal");

	}

	public WBoxLayout getMainLayout()
	{

		if (null == mainLayout)
		{

			mainLayout = new WBoxLayout();
			// mainLayout is already assigned at this point, so this nested getter call returns at
			// once instead of recursing; vertical is the default orientation.
			getMainLayout().setOrientation("vertical");
			mainLayout.setWidth(null);

		}

		return mainLayout;
	}

	public void setMessageIPID(String messageIPID)
	{

		LogUtilities.logEntry(this, "setMessageIPID", "(String messageIPID)");

		this.messageIPID = messageIPID;

	}

	public String getMessageIPID()
	{

		LogUtilities.logEntry(this, "getMessageIPID", null);

		return messageIPID;

	}

	public void setMessageInserts(String messageInsert)
	{

		// Only slot 0 is replaced, so the inserts array always keeps length one and its default
		// "Unknown" is overwritten.
		messageInserts[0] = messageInsert;

	}

	public String[] getMessageInserts()
	{

		return messageInserts;

	}

	public void setMessageNumberID(String messageNumberID)
	{

		LogUtilities.log(this, "setMessageNumberID(  )", String
				.valueOf(messageNumberID));
		this.messageNumberID = messageNumberID;

	}

	public String getMessageNumberID()
	{

		LogUtilities.log(this, "getMessageNumberID(  )", String
				.valueOf(messageNumberID));
		return messageNumberID;

	}

	public void setMessageRequiredID(String messageRequiredID)
	{

		LogUtilities.log(this, "setMessageRequiredID", String
				.valueOf(messageNumberID));

		this.messageRequiredID = messageRequiredID;
	}

	public String getMessageRequiredID()
	{

		LogUtilities.logEntry(this, "getMessageRequiredID", null);

		return messageRequiredID;
	}

	/**
	 * The name of this component. Used to generate the id of the form element &
	 * label.
	 */
	public void setName(String name)
	{

		LogUtilities.logEntry(this, "setName", "(String name)");

		// Only the first octet field receives the name; fields 2 to 4 keep their defaults.
		getIp1().setName(name);

	}

	public boolean isRequired()
	{

		LogUtilities.logEntry(this, "isRequired()", null);

		return isRequired;

	}

	public void setStatus(int status)
	{

		LogUtilities.logEntry(this, "setStatus", "(int status)");

		getIp1().setStatus(status);
		getIp2().setStatus(status);
		getIp3().setStatus(status);
		getIp4().setStatus(status);

		LogUtilities.logExit(this, "setStatus", "(int status)");

	}

	public void setStyleInfo(AStyleInfo style)
	{

		LogUtilities.logEntry(this, "setStyleInfo", "(AStyleInfo style)");

		getIp1().setStyleInfo(style);
		getIp2().setStyleInfo(style);
		getIp3().setStyleInfo(style);
		getIp4().setStyleInfo(style);

		LogUtilities.logExit(this, "setStyleInfo", "(AStyleInfo style)");
	}

	/**
	 * The text (value) to display in this text input widget
	 */
	public void setText(int[] octets)
	{

		LogUtilities.logEntry(this, "setText", "(int[] octets)");

		// A null array leaves all four fields unchanged.
		if (null == octets)
			return;

		// len is the last valid index. For {192, 168}, len is 1, so fields 3 and 4 get "0". For an
		// empty array, len is -1 and all four get "0". Values are written as given, with no range
		// check.
		int len = octets.length - 1;

		for (int i = 0; i < 4; i++)
		{

			switch (i)
			{

				case 0:
					if (i > len)
						getIp1().setText("0");
					else
						getIp1().setText(String.valueOf(octets[i]));
					break;
				case 1:
					if (i > len)
						getIp2().setText("0");
					else
						getIp2().setText(String.valueOf(octets[i]));
					break;
				case 2:
					if (i > len)
						getIp3().setText("0");
					else
						getIp3().setText(String.valueOf(octets[i]));
					break;
				case 3:
					if (i > len)
						getIp4().setText("0");
					else
						getIp4().setText(String.valueOf(octets[i]));
					break;
				default:
					break;
			}
		}

		LogUtilities.logExit(this, "setText", "(int[] octets)");

	}

	/**
	 * The text (value) to display in this text input widget
	 */
	public String getText()
	{

		LogUtilities.logEntry(this, "getText()", null);

		String text = "";

		String octetText = null;

		octetText = getIp1().getText();
		// If empty, set to zero
		if ((null == octetText) || (octetText.trim().equals("")))
		{
			octetText = "0";
		}

		text = text.concat(octetText).concat(".");

		octetText = getIp2().getText();
		// If empty, set to zero
		if ((null == octetText) || (octetText.trim().equals("")))
		{
			octetText = "0";
		}

		text = text.concat(octetText).concat(".");

		octetText = getIp3().getText();
		// If empty, set to zero
		if ((null == octetText) || (octetText.trim().equals("")))
		{
			octetText = "0";
		}

		text = text.concat(octetText).concat(".");

		octetText = getIp4().getText();
		// If empty, set to zero
		if ((null == octetText) || (octetText.trim().equals("")))
		{
			octetText = "0";
		}

		text = text.concat(octetText);

		LogUtilities.logExit(this, "getText()", null);

		return text;

	}

	public void setVisible(boolean visible)
	{

		LogUtilities.logEntry(this, "setVisible", "(boolean visible)");

		getIp1().setVisible(visible);
		getIp2().setVisible(visible);
		getIp3().setVisible(visible);
		getIp4().setVisible(visible);

		LogUtilities.logExit(this, "setVisible", "(boolean visible)");

	}

	@Override
	public void addConsumer(IConsoleMessageConsumer consumer)
	{

		LogUtilities.logEntry(this, "addConsumer",
				"(IConsoleMessageConsumer consumer)");

		// Only the first consumer is accepted and passed to all four octet fields. Later calls are
		// ignored until removeConsumer clears currentConsumer.
		if (currentConsumer == null)
		{

			currentConsumer = consumer;

			getIp1().addConsumer(consumer);
			getIp2().addConsumer(consumer);
			getIp3().addConsumer(consumer);
			getIp4().addConsumer(consumer);

		}

		LogUtilities.logExit(this, "addConsumer",
				"(IConsoleMessageConsumer consumer)");

	}

	@Override
	public boolean handleValidate(TriggerContext tc)
	{

		LogUtilities.logEntry(this, "handleValidate", "(TriggerContext tc)");

		boolean valid=false;
		
		// If the superclass reports failure, the method returns false at once, without touching
		// any stored message.
		valid = super.handleValidate(tc);

		if (valid)
		{

			// Clears the required message to allow the format validator
			// to complete
			if ((getCurrentConsumer() != null)
					&& (getMessageRequiredID() != null))
			{

				// Clearing the required-field message when the base validation passes lets the
				// format message below be the only one shown.
				currentConsumer.removeMessage(getMessageRequiredID());
				setMessageRequiredID(null);

			}

		}

		// If any of the ips is not null, then all cannot be null...
		// If is required - is force to fail on super.
		if (valid)
		{

			if (!isRequired())
			{

				// If not required, check to make sure it is not partially
				// filled
				// Either all fields are empty, or all are filled.
				String textIp1 = getIp1().getText();
				// Each indicator is 1 when its octet field holds non-blank text, so the total
				// counts the filled fields.
				int indIp1 = (null != textIp1 && !textIp1.trim().equals("")) ? 1
						: 0;

				String textIp2 = getIp2().getText();
				int indIp2 = (null != textIp2 && !textIp2.trim().equals("")) ? 1
						: 0;
				String textIp3 = getIp3().getText();
				int indIp3 = (null != textIp3 && !textIp3.trim().equals("")) ? 1
						: 0;

				String textIp4 = getIp4().getText();
				int indIp4 = (null != textIp4 && !textIp4.trim().equals("")) ? 1
						: 0;

				int indTot = indIp1 + indIp2 + indIp3 + indIp4;

				// A total of 0 (all empty) or 4 (all filled) passes. For example, three filled
				// fields give 3, which marks the entry invalid.
				if (0 < indTot && indTot < 4)
				{
					valid=false;
				}

				if (!valid)
				{

					if (getCurrentConsumer() != null)
					{

						ConsoleMessage mess = new ConsoleMessage(
								ConsoleConstants.BAD_IP_FORMAT,
								getMessageInserts());

						// The stored ID is passed back to addMessage on each call, and the
						// returned ID is kept. This lets the consumer link repeated failures to
						// one message, which the valid branch below can then remove.
						setMessageIPID(currentConsumer.addMessage(mess,
								getMessageIPID()));

					}

				}

				// Clears the old IP format message
				if (valid)
				{

					if ((getCurrentConsumer() != null)
							&& (getMessageIPID() != null))
					{

						// Once the fields are consistent again, the earlier format message is
						// removed and its ID reset, so a later failure creates a new one.
						currentConsumer.removeMessage(getMessageIPID());
						setMessageIPID(null);

					}

				}

			}

		}

		return valid;

	}

	@Override
	public void removeConsumer(IConsoleMessageConsumer consumer)
	{

		// Nothing is detached unless the given consumer equals the current one, so another
		// producer's consumer cannot be removed by mistake.
		if ((currentConsumer != null) && (currentConsumer.equals(consumer)))
		{

			currentConsumer = null;

			getIp1().removeConsumer(null);
			getIp2().removeConsumer(null);
			getIp3().removeConsumer(null);
			getIp4().removeConsumer(null);

		}

	}

	private WIPNumberTextEntry getIp1()
	{

		LogUtilities.logEntry(this, "getIp1()", null);

		if (null == ip1)
		{

			// Each octet field gets input size 2, a back-reference to this container and its
			// position 1 to 4. Fields 2 to 4 also get label position 0.
			ip1 = new WIPNumberTextEntry();
			ip1.setSize(2);
			ip1.setIPContainer(this);
			ip1.setOctetNumber(1);

		}

		return ip1;

	}

	private WIPNumberTextEntry getIp2()
	{

		LogUtilities.logEntry(this, "getIp2()", null);

		if (null == ip2)
		{

			ip2 = new WIPNumberTextEntry();
			ip2.setSize(2);
			ip2.setLabelPosition(0);
			ip2.setIPContainer(this);
			ip2.setOctetNumber(2);

		}

		return ip2;

	}

	private WIPNumberTextEntry getIp3()
	{

		LogUtilities.logEntry(this, "getIp3()", null);

		if (null == ip3)
		{

			ip3 = new WIPNumberTextEntry();
			ip3.setSize(2);
			ip3.setLabelPosition(0);
			ip3.setIPContainer(this);
			ip3.setOctetNumber(3);

		}

		return ip3;

	}

	private WIPNumberTextEntry getIp4()
	{

		LogUtilities.logEntry(this, "getIp4()", null);

		if (null == ip4)
		{

			ip4 = new WIPNumberTextEntry();

			ip4.setSize(2);
			ip4.setLabelPosition(0);
			ip4.setIPContainer(this);
			ip4.setOctetNumber(4);

		}

		return ip4;

	}

	private WBoxLayout CreateComponent(String name, int[] octets, String label)
	{

		LogUtilities.logEntry(this, "CreateComponent",
				"(String name,int[]  octets,String label)");

		// One row of seven cells: octet, dot, octet, dot, octet, dot, octet.
		WGridLayout layout = new WGridLayout(1, 7);

		// Name, label and text are applied before the layout is filled. Their calls create the
		// octet fields through the lazy getters, and the add calls below then reuse those same
		// instances.
		if (null != name)
			setName(name);

		if (null != label)
			setLabel(label);

		if (null != octets)
			setText(octets);

		layout.add(getIp1());
		layout.add(getLabel2());
		layout.add(getIp2());
		layout.add(getLabel3());
		layout.add(getIp3());
		layout.add(getLabel4());
		layout.add(getIp4());

		layout.setWidth(null);

		// The caption goes in first and the grid second, so the main layout's orientation decides
		// whether the caption sits above or beside the fields.
		getMainLayout().add(getLabel1());

		getMainLayout().add(layout);

		LogUtilities.logExit(this, "CreateComponent",
				"(String name,int[]  octets,String label)");

		// The same lazily created mainLayout is returned each time, and the constructors add it to
		// this container.
		return getMainLayout();

	}

	/**
	 * These fields are package-private. Only currentConsumer is shared with the octet fields,
	 * which receive it through addConsumer.
	 */
	IConsoleMessageConsumer currentConsumer = null;

	/**
	 * Holds the ID of the BAD_IP_FORMAT message now shown, or null when none is shown.
	 */
	String messageIPID = null;

	String messageNumberID = null;

	/**
	 * Holds the ID of the required-field message, which handleValidate removes and resets to null
	 * once validation succeeds.
	 */
	String messageRequiredID = null;

	/**
	 * "Unknown" is the message insert until setLabel replaces it with the caption text.
	 */
	String[] messageInserts =
	{ "Unknown" };

	boolean isRequired = false;

	private WBoxLayout  mainLayout = null;

	private WIPNumberTextEntry ip1 = null;

	private WIPNumberTextEntry ip2 = null;

	private WIPNumberTextEntry ip3 = null;

	private WIPNumberTextEntry ip4 = null;

	private WTextComponent label1 = null;

	private WTextComponent label2 = null;

	private WTextComponent label3 = null;

	private WTextComponent label4 = null;

}

package torrivo.tools;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Non-modal dialog in a GridBagLayout: operation text in row 0, an optional progress bar in row 1,
 * secondary text in row 2 and one button in row 3. A button press is passed on to this dialog's
 * own action listeners.
 */
public class rsProgressDialog extends Dialog implements ActionListener
{
	// Button values.
	private static final String CANCEL = "Cancel";

	// Components & instances
	private rsProgressBar rpbBar;
	private String strTit;
	private Label lblOp;
	private Label lblInf;
	private Button but;
	private Vector vecActs;
	private boolean bBar = false;
	private int iTot;
	private int iCurr;

	/**
	 * Creates a non-modal progress dialog with a new owner frame.
	 */
	public rsProgressDialog()
	{
		// Each dialog built this way gets its own new, hidden Frame as owner.
		this(new Frame());
	}

	/**
	 * Creates a non-modal progress dialog.
	 * @param owner java.awt.Frame
	 */
	public rsProgressDialog(Frame owner)
	{
		super(owner);
		setModal(false);
		initialize();
	}

	/**
	 * Releases the dialog's resources.
	 */
	public void finalize()
	{ 
		dispose();
	}

	/**
	 * Manages ProgressDialog events.  Only processed events are those
	 * from getButton().
	 */
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == getButton())
		{
			// Listeners see this dialog as the source, not the button, with the command
			// "ProgressButton".
			fireAction(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ProgressButton"));
			// This runs after every listener has returned, so a listener that re-enables the
			// button is overridden. One press fires once, and the caller must call
			// setButtonEnabled(true) to allow another.
			getButton().setEnabled(false);
		}
	}

	/**
	 * Forwards action events to listeners
	 * @param event Forwarded event.
	 */
	protected void fireAction(ActionEvent event) {
		Vector vec = null;

		// Clone vector safely.
		if (vecActs == null)
			return;
		// Listeners are called from a snapshot, so one that adds or removes listeners during
		// dispatch does not change this pass.
		synchronized (vecActs) {
			vec = (Vector)vecActs.clone();
		}

		// Forward the action event.
		for (int i = vec.size(); --i >= 0;) {
			ActionListener listener = (ActionListener)vec.elementAt(i);
			if (listener == null)
				continue;
			listener.actionPerformed(event);
		}

	}

	/**
	 * Returns the text from the main label.
	 */
	public String getOpText()
	{
		return getOpLabel().getText();
	}

	/**
	 * Returns the text from the secondary label.
	 */
	public String getInfoText()
	{
		return getInfoLabel().getText();
	}

	/**
	 * Get the background color of the bar.
	 */
	public Color getBarBackground()
	{
		return getBar().getBarBackground();
	}

	/**
	 * Get the foreground color of the bar.
	 */
	public Color getBarForeground()
	{
		return getBar().getBarForeground();
	}

	/**
	 * Returns whether the button is enabled
	 */
	public boolean getButtonEnabled()
	{
		return getButton().isEnabled();
	}

	/**
	 * Get the button text.
	 */
	public String getButtonText()
	{
		return getButton().getLabel();
	}

	/**
	 * Get the number of operations completed.
	 */
	public int getCurrentOpCount()
	{
		return getBar().getCurrentOpCount();
	}

	/**
	 * Get the total number of operations.
	 */
	public int getTotalOpCount()
	{
		return getBar().getTotalOpCount();
	}

	/**
	 * Adds an action listener to this dialog.  This listener will
	 * then receive the action performed event when the button is pressed.
	 * @param listener Receives action events.
	 */
	public synchronized void addActionListener(ActionListener listener) {
		// The vector is created on first add. Until then fireAction returns at once. Duplicates
		// are kept, so a listener added twice is called twice, and one remove drops only one copy.
		if (vecActs == null)
			vecActs = new Vector();
		vecActs.addElement(listener);
	}

	/**
	 * Removes an action listener from this dialog.  This listener will no
	 * longer receive the action performed event.
	 * @param listener Receives action events.
	 */
	public synchronized void removeActionListener(ActionListener listener) {
		if (vecActs != null)
			vecActs.removeElement(listener);
	}

	/**
	 * Request a single increment in the number of ops completed.
	 */
	public void incrementCurrentOpCount()
	{
		getBar().incrementCurrentOpCount();
	}

	/**
	 * Set the number of ops completed.
	 * @exception  IllegalArgumentException
	 *            When the progress bar rejects the count.
	 */
	public void setCurrentOpCount(int opt_completed) throws IllegalArgumentException
	{
		getBar().setCurrentOpCount(opt_completed);
	}

	/**
	 * Set the total number of ops.
	 * @exception  IllegalArgumentException
	 *            When the progress bar rejects the total.
	 */
	public void setTotalOpCount(int opt_total) throws IllegalArgumentException
	{
		getBar().setTotalOpCount(opt_total);
	}

	/**
	 * Set the text for the operation label.
	 */
	public void setOpText(String text)
	{
		getOpLabel().setText(text);
	}

	/**
	 * Set the text for the secondary label.
	 */
	public void setInfoText(String text)
	{
		getInfoLabel().setText(text);
	}

	/**
	 * Set the background color of the bar.
	 */
	public void setBarBackground(Color c)
	{
		getBar().setBarBackground(c);
	}

	/**
	 * Set the foreground color of the bar
	 */
	public void setBarForeground(Color c)
	{
		getBar().setBarForeground(c);
	}

	/**
	 * Set whether the button is enabled.
	 */
	public void setButtonEnabled(boolean enabled)
	{
		getButton().setEnabled(enabled);
	}

	/**
	 * Set the button text.
	 */
	public void setButtonText(String text)
	{
		getButton().setLabel(text);
	}

	/**
	 * Set whether the bar is visible.
	 */
	public void setBarVisible(boolean vis)
	{
		// Returning when nothing changes keeps the bar from being added to the container twice.
		if (bBar == vis)
			return;

		if (vis)
		{
			GridBagConstraints cons = new GridBagConstraints();
			// Row 1 puts the bar between the two labels. Unlike the other rows, it spans only one
			// column.
			cons.gridx = 0; cons.gridy = 1;
			cons.gridwidth = 1; cons.gridheight = 1;
			cons.fill = GridBagConstraints.HORIZONTAL;
			cons.anchor = GridBagConstraints.CENTER;
			cons.weightx = 0.25;
			cons.weighty = 0.25;
			cons.ipadx = 4;
			cons.insets = new Insets(2, 10, 2, 10);
			((GridBagLayout) getLayout()).setConstraints(getBar(), cons);
			add(getBar());

			// Lays out again so the other rows take up or give back the bar's space.
			doLayout();
		}
		else
		{
			remove(getBar());

			doLayout();
		}

		bBar = vis;
	}

	/**
	 * Returns the progress bar, creating it if needed.
	 */
	private rsProgressBar getBar()
	{
		// The same bar is kept while hidden, so its counts and colours survive hiding. The count
		// and colour methods work even when the bar is not shown.
		if (rpbBar == null)
		{
			rpbBar = new rsProgressBar();
			rpbBar.setName("Bar");
		}

		return rpbBar;
	}

	/**
	 * Returns the button, creating it if needed.
	 */
	private Button getButton()
	{
		if (but == null)
		{
			but = new Button();
			but.setName("ProgressButton");
			but.setEnabled(true);
			but.setLabel(CANCEL);
			// The button is created once, so this dialog is registered as its listener only once.
			but.addActionListener(this);
		}

		return but;
	}

	/**
	 * Returns the operation label, creating it if needed.
	 */
	private Label getOpLabel()
	{
		if (lblOp == null)
		{
			lblOp = new Label();
			lblOp.setName("OpLabel");
		}

		return lblOp;
	}

	/**
	 * Returns the secondary label, creating it if needed.
	 */
	private Label getInfoLabel()
	{
		if (lblInf == null)
		{
			lblInf = new Label();
			lblInf.setName("InfoLabel");
		}

		return lblInf;
	}

	/**
	 * Initialize the dialog window.
	 */
	private void initialize()
	{
		GridBagConstraints consOp = new GridBagConstraints();
		GridBagConstraints consLbl = new GridBagConstraints();
		GridBagConstraints consBut = new GridBagConstraints();
		setName("ProgressDialog");
		setResizable(true);
		setLayout(new GridBagLayout());
		setSize(420, 180);

		// Add the ctls for the dialog.
		consOp.gridx = 0; consOp.gridy = 0;
		consOp.gridwidth = 2; consOp.gridheight = 1;
		consOp.fill = GridBagConstraints.HORIZONTAL;
		consOp.anchor = GridBagConstraints.WEST;
		consOp.weightx = 0.25;
		consOp.weighty = 0.25;
		consOp.ipadx = 4;
		consOp.insets = new Insets(15, 10, 0, 10);
		((GridBagLayout) getLayout()).setConstraints(getOpLabel(), consOp);
		add(getOpLabel());

		// Add the ctls for the dialog.
		consLbl.gridx = 0; consLbl.gridy = 2;
		consLbl.gridwidth = 2; consLbl.gridheight = 1;
		consLbl.fill = GridBagConstraints.HORIZONTAL;
		consLbl.anchor = GridBagConstraints.WEST;
		consLbl.weightx = 0.25;
		consLbl.weighty = 0.25;
		consLbl.ipadx = 4;
		consLbl.insets = new Insets(0, 10, 0, 10);
		((GridBagLayout) getLayout()).setConstraints(getInfoLabel(), consLbl);
		add(getInfoLabel());

		// Add the ctls for the dialog.
		consBut.gridx = 0; consBut.gridy = 3;
		consBut.gridwidth = 2; consBut.gridheight = 1;
		consBut.anchor = GridBagConstraints.CENTER;
		consBut.weightx = 0.25;
		consBut.weighty = 0.25;
		consBut.ipadx = 4; consBut.ipady = 2;
		consBut.insets = new Insets(10, 2, 10, 2);
		((GridBagLayout) getLayout()).setConstraints(getButton(), consBut);
		add(getButton());

		// Must run after setLayout, because setBarVisible casts getLayout() to GridBagLayout.
		setBarVisible(true);
	}
}

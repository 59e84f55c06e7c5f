/*
 * Builds a form page around content supplied by a subclass: create places createContainer's result
 * in the center of a border layout, an optional refresh component on the north, and a row of
 * buttons on the south chosen by buttonsType, then wraps it all in a WForm. Layouts, buttons, the
 * form and the listener are made on first request and cached, so every getter returns the same
 * instance. All buttons share one listener that dispatches by command name to onOk, onApply or
 * onCancel; OK and Cancel close the task only when their handler returns true.
 */
package com.ibm.storage.console.ess.adaptor;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.layout.WBorderLayout;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public abstract class EssFormPage extends EssPage {

	public static final int BTNS_OK = 1;

	public static final int BTNS_OK_CANCEL = 2;

	public static final int BTNS_OK_APPLY_CANCEL = 3;

	protected static final String BTN_OK_NAME = "EssFormPageOKButton";

	protected static final String BTN_CANCEL_NAME = "EssFormPageCancelButton";

	protected static final String BTN_APPLY_NAME = "EssFormPageApplyButton";

	public WTextComponent getUaTextComponent() {

		if (null == uaTextComponent)
			uaTextComponent = PsUtilities.createDescriptionComponent(getUserAssistanceText());

		return uaTextComponent;
	}

	public WButton getApplyButton() {
		if (null == applyButton) {
			applyButton = new WButton(BTN_APPLY_NAME, getString("CML_TEXT_APPLY"));
			applyButton.addCommandListener(getBtnsListener());
		}
		return applyButton;
	}

	public WBorderLayout getBorderLayout() {
		if (null == borderLayout) {
			borderLayout = new WBorderLayout();
			borderLayout.setGap(20);
			borderLayout.setWidth("");
		}
		return borderLayout;
	}

	public EssFormCommandListener getBtnsListener() {
		if (null == btnsListener)
			btnsListener = new EssFormCommandListener();

		return btnsListener;
	}

	public WBoxLayout getButtonsLayout() {
		if (null == buttonsLayout) {
			buttonsLayout = new WBoxLayout("horizontal");
			buttonsLayout.setGap(5);
			buttonsLayout.setWidth("");
		}
		return buttonsLayout;
	}

	/**
	 * Any value other than the two multi-button constants, including the default 0 and BTNS_OK,
	 * yields only the OK button.
	 */
	public void setButtonsType(int btns) {
		buttonsType = btns;
	}

	public int getButtonsType() {
		return buttonsType;
	}

	public WButton getCancelButton() {
		if (null == cancelButton) {
			cancelButton = new WButton(BTN_CANCEL_NAME, getString("CML_TEXT_CANCEL"));
			cancelButton.addCommandListener(getBtnsListener());
			cancelButton.setValidationTarget(cancelButton);
		}
		return cancelButton;
	}

	public void setForm(WForm wform) {
		form = wform;
	}

	public WForm getForm() {
		if (null == form)
			form = new WForm();

		return form;
	}

	public WButton getOkButton() {
		if (null == okButton) {
			okButton = new WButton(BTN_OK_NAME, getString("CML_TEXT_OK"));
			okButton.addCommandListener(getBtnsListener());
		}
		return okButton;
	}

	public final WContainer create() throws ConsoleException {
		try {
			WContainer userContainer = createContainer();
			getBorderLayout().add(userContainer, "center");

		} catch (ConsoleException cExc) {
			LogUtilities.throwError(this, "commandPerformed(CommandEvent)", cExc);
		}

		//add the refresh component to the page
		if (getRefreshComponent() != null) {
			WBoxLayout topLayout = new WBoxLayout("vertical");
			topLayout.setGap(10);
			topLayout.add(getRefreshComponent());
			getBorderLayout().add(topLayout, "north");
		}
		// Buttons are added in a fixed order, so BTNS_OK_APPLY_CANCEL shows OK, Apply, Cancel from
		// left to right in the horizontal box, and BTNS_OK_CANCEL shows OK, Cancel.
		getButtonsLayout().add(getOkButton(), "south");

		if (BTNS_OK_APPLY_CANCEL == getButtonsType()) {
			getButtonsLayout().add(getApplyButton(), "south");
		}

		// Cancel appears for both BTNS_OK_CANCEL and BTNS_OK_APPLY_CANCEL, while Apply appears
		// only for the latter.
		if ((BTNS_OK_APPLY_CANCEL == getButtonsType()) || (BTNS_OK_CANCEL == getButtonsType())) {
			getButtonsLayout().add(getCancelButton(), "south");
		}

		getBorderLayout().add(getButtonsLayout(), "south");
		// The form receives the border layout, not the reverse, so the returned WForm is the
		// outermost container of the page.
		getForm().add(getBorderLayout());

		return getForm();
	}

	public abstract WContainer createContainer() throws ConsoleException;

	public abstract boolean onCancel(CommandEvent cEvent) throws ConsoleException;

	public abstract boolean onOk(CommandEvent cEvent) throws ConsoleException, MultipleConsoleExceptions;

	public abstract boolean onApply(CommandEvent cEvent) throws ConsoleException, MultipleConsoleExceptions;

	private EssFormCommandListener btnsListener;

	private WBorderLayout borderLayout;

	private WBoxLayout buttonsLayout;

	private WButton applyButton;

	private WButton cancelButton;

	private WButton okButton;

	private WForm form;

	private WTextComponent uaTextComponent;

	private int buttonsType;

	class EssFormCommandListener implements ICommandListener {
		/**
		 * Events from anything other than a WButton are ignored. For each button a
		 * ConsoleException is logged and shown on a message page, while MultipleConsoleExceptions
		 * are added to this page as messages and the page stays open.
		 */
		public void commandPerformed(CommandEvent cEvent) {
			Object source = cEvent.getSource();
			Object command = cEvent.getCommandName();

			if (source instanceof WButton) {
				if (BTN_OK_NAME == command) {
					try {
						boolean result = onOk(cEvent);
						if (result)
							closeTask(cEvent);
					} catch (ConsoleException cExc) {
						LogUtilities.logError(this, "commandPerformed(CommandEvent)", cExc);
						showMessagePage(cEvent, cExc);
					} catch (MultipleConsoleExceptions mce) {
						addMessage(mce);
					}
				}

				if (BTN_APPLY_NAME == command) {
					try {
						// Apply never closes the task; the boolean its handler returns is
						// discarded.
						onApply(cEvent);
					} catch (ConsoleException cExc) {
						LogUtilities.logError(this, "commandPerformed(CommandEvent)", cExc);
						showMessagePage(cEvent, cExc);
					} catch (MultipleConsoleExceptions mce) {
						addMessage(mce);
					}
				}

				if (BTN_CANCEL_NAME == command) {
					try {
						// onCancel declares no MultipleConsoleExceptions, so only ConsoleException
						// needs handling here.
						boolean result = onCancel(cEvent);
						if (result)
							closeTask(cEvent);
					} catch (ConsoleException cExc) {
						LogUtilities.logError(this, "commandPerformed(CommandEvent)", cExc);
						showMessagePage(cEvent, cExc);
					}
				}

			}
		}
	}
}

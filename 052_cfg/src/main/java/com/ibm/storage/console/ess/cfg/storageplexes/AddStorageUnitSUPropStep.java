package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.gui.WIPSingleTextEntry;
import com.ibm.storage.console.gui.WTextAreaWithCharsLimit;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.util.List;
import java.util.ListIterator;

/**
 * Wizard step that collects the storage unit nickname, description, IP
 * addresses and serial number, and stores them in the step bean.
 */
public class AddStorageUnitSUPropStep extends EssWizardStep
{

    /* HTML Page IDs */
    private static final String ASU_NICKNAME_ENTRY = "NICKNAME_ENTRY_NAME";

    /**
     * Each ASU_* id names one field's component, and each component is built once and reused.
     */
    private static final String ASU_DESCRIPTION_AREA = "DESCRIPTION_AREA";

    private static final String ASU_SN_ENTRY = "ASU_SN_ENTRY";

    private static final String ASU_IP1_ENTRY = "ASU_IP1_ENTRY";

    private static final String ASU_IP2_ENTRY = "ASU_IP2_ENTRY";

    public final static int MAX_NICKNAME_LEN = 16;

    public final static int MAX_DESCRIPTION_LEN = 256;

    public final static int DESCRIPTION_ROWS = 4;

    /**
     * A serial number must be exactly 7 characters: two digits, then five letters or digits.
     */
    public final static int SERIAL_NUMBER_LENGTH = 7;

    private AddStorageUnitSUPropStepBean stepBean;

    /**
     * Each message id field holds the id that addMessage returned for the message now shown, so
     * validate can later remove exactly that message. Null means no such message is on the page.
     */
    private String connFailedMessageId;

    private String ip1AlreadyExistsMessageId;

    private String ip2AlreadyExistsMessageId;

    private String mtsAlreadyExistsMessageId;

    private String nicknameRequiredMessageId;

    private String sameIpAddrsMessageId;

    private String serialNumberRequiredMessageId;

    private String snInvalidFormatOrValueMessageId;

    /* GUI components */
    private WBoxLayout mainLayout;

    private WIPSingleTextEntry ip1TextEntry;

    private WIPSingleTextEntry ip2TextEntry;

    private WTextAreaWithCharsLimit descriptionTextArea;

    private WTextComponent machineTypeTextComponent;

    private WTextEntry nicknameTextEntry;

    private WTextEntry snTextEntry; // to be assembled with Machine Type

    /**
     * Constructor for class AddStorageUnitSUPropStep
     */
    public AddStorageUnitSUPropStep()
    {

        super();

    };

    public void setConnFailedMessageId(String messageId)
    {

        connFailedMessageId = messageId;
    }

    public String getConnFailedMessageId()
    {

        return connFailedMessageId;
    }

    public WTextAreaWithCharsLimit getDescriptionTextArea()
    {

        LogUtilities.logEntry(this, "getDescriptionText()", null);

        // Built once, then reused. The description area is 4 rows by 64 columns and is capped at
        // 256 characters, the same value as MAX_DESCRIPTION_LEN.
        if (null == descriptionTextArea)
        {
            descriptionTextArea =
                    PsUtilities.createTextAreaWithLimit(
                            ASU_DESCRIPTION_AREA, getPage().getString(
                                    "RLB_ADD_STORAGE_UNIT_SU_PROP_DESC_TEXT"),
                            DESCRIPTION_ROWS, 64);

            // set maximum characters allowed in the description
            descriptionTextArea.setNrOfChars(256);
            descriptionTextArea.addConsumer(this);
        }
        LogUtilities.logExit(this, "getDescriptionText()", null);
        return descriptionTextArea;
    }

    public void setIp1AlreadyExistsMessageId(String messageId)
    {

        ip1AlreadyExistsMessageId = messageId;
    }

    public String getIp1AlreadyExistsMessageId()
    {

        return ip1AlreadyExistsMessageId;
    }

    public WIPSingleTextEntry getIp1TextEntry()
    {

        LogUtilities.logEntry(this, "getIp1TextEntry()", null);

        // Both IP entries are built once and kept, so their status (1 normal, 2 error) carries
        // over between validate calls.
        if (null == ip1TextEntry)
        {
            ip1TextEntry =
                    PsUtilities.createIpTextEntry(ASU_IP1_ENTRY,
                            getPage().getString(
                                    "RLB_ADD_STORAGE_UNIT_SU_PROP_DEFAULT_IP_TEXT")
                                    + " 1", false, true);
            ip1TextEntry.addConsumer(this); // Add consumer to deal
            // with update notification
            // of this component.

        }

        LogUtilities.logExit(this, "getIp1TextEntry()", null);

        return ip1TextEntry;
    }

    public void setIp2AlreadyExistsMessageId(String messageId)
    {

        ip2AlreadyExistsMessageId = messageId;
    }

    public String getIp2AlreadyExistsMessageId()
    {

        return ip2AlreadyExistsMessageId;
    }

    public WIPSingleTextEntry getIp2TextEntry()
    {

        LogUtilities.logEntry(this, "getIp2TextEntry()", null);

        if (null == ip2TextEntry)
        {
            ip2TextEntry =
                    PsUtilities.createIpTextEntry(ASU_IP2_ENTRY,
                            getPage().getString(
                                    "RLB_ADD_STORAGE_UNIT_SU_PROP_DEFAULT_IP_TEXT")
                                    + " 2", false, true);
            ip2TextEntry.addConsumer(this); // Add consumer to deal
            // with update notification
            // of this component.

        }

        LogUtilities.logExit(this, "getIp2TextEntry()", null);

        return ip2TextEntry;
    }

    public WTextComponent getMachineTypeTextComponent()
    {

        LogUtilities.logEntry(this, "getMachineTypeTextComponent()", null);

        // Takes the bean's machine type on the first call only, so later bean changes are not
        // shown. The step bean must already be set, or this throws NullPointerException.
        if (machineTypeTextComponent == null)
        {
            machineTypeTextComponent =
                    PsUtilities.createTextComponent(getStepBean()
                            .getMachineType());
        }

        LogUtilities.logExit(this, "getMachineTypeTextComponent()", null);

        return machineTypeTextComponent;
    }

    public WBoxLayout getMainLayout()
    {

        LogUtilities.logEntry(this, "getMainLayout()", null);

        if (mainLayout == null)
        {

            mainLayout = new WBoxLayout();
            mainLayout.setGap(10);
        }

        LogUtilities.logExit(this, "getMainLayout()", null);

        return mainLayout;
    }

    public void setMtsAlreadyExistsMessageId(String messageId)
    {

        mtsAlreadyExistsMessageId = messageId;
    }

    public String getMtsAlreadyExistsMessageId()
    {

        return mtsAlreadyExistsMessageId;
    }

    public void setNicknameRequiredMessageId(String messageId)
    {

        nicknameRequiredMessageId = messageId;
    }

    public String getNicknameRequiredMessageId()
    {

        return nicknameRequiredMessageId;
    }

    public WTextEntry getNicknameTextEntry()
    {

        LogUtilities.logEntry(this, "getNicknameTextEntry()", null);

        if (null == nicknameTextEntry)
        {
            nicknameTextEntry =
                    PsUtilities
                            .createTextEntry(
                                    ASU_NICKNAME_ENTRY,
                                    getPage()
                                            .getString(
                                                    "RLB_ADD_STORAGE_UNIT_SU_PROP_NICK"),
                                    MAX_NICKNAME_LEN, true);
        }

        LogUtilities.logExit(this, "getNicknameTextEntry()", null);

        return nicknameTextEntry;
    }

    public void setSameIpAddrsMessageId(String messageId)
    {

        sameIpAddrsMessageId = messageId;
    }

    public String getSameIpAddrsMessageId()
    {

        return sameIpAddrsMessageId;
    }

    public void setSerialNumberRequiredMessageId(String messageId)
    {

        serialNumberRequiredMessageId = messageId;
    }

    public String getSerialNumberRequiredMessageId()
    {

        return serialNumberRequiredMessageId;
    }

    public void setSnInvalidFormatOrValueMessageId(String messageId)
    {

        snInvalidFormatOrValueMessageId = messageId;
    }

    public String getSnInvalidFormatOrValueMessageId()
    {

        return snInvalidFormatOrValueMessageId;
    }

    public WTextEntry getSnTextEntry()
    {

        LogUtilities.logEntry(this, "getSnTextEntry()", null);

        if (null == snTextEntry)
        {

            snTextEntry =
                    PsUtilities.createTextEntry(ASU_SN_ENTRY, getPage()
                            .getString("RLB_ADD_STORAGE_UNIT_SU_PROP_SN"),
                            SERIAL_NUMBER_LENGTH, true);

            // The display width matches the seven-character serial number length.
            snTextEntry.setSize(SERIAL_NUMBER_LENGTH);
        }

        LogUtilities.logExit(this, "getSnTextEntry()", null);

        return snTextEntry;
    }

    public void setStepBean(AddStorageUnitSUPropStepBean stepBean)
    {

        this.stepBean = stepBean;
    }

    public AddStorageUnitSUPropStepBean getStepBean()
    {

        return stepBean;
    }

    public AddStorageUnitRasModel getWizardModel()
    {

        // Works only when the page is an AddStorageUnitRasWizard; any other page makes this cast
        // throw ClassCastException.
        return ((AddStorageUnitRasWizard) getPage()).getModel();
    }

    /**
     * Joins the machine type from the page resources (not the bean's machine type) to the
     * normalised serial number. For "12abc3d" the result is the resource value, a hyphen, then
     * "12ABC3D". A serial that is not seven characters is joined unchanged.
     */
    public String buildMts(String serialNumber)
    {

        LogUtilities.logEntry(this, "buildMts()", "" + serialNumber);

        String mts = null;

        serialNumber = processSerialNumber(serialNumber);

        // get machine type from the page resources
        String machineType =
                getPage().getString("RLB_ADD_STORAGE_UNIT_SU_PROP_MT");

        // Concatenate machine type with serial number
        mts = machineType + "-" + serialNumber;

        LogUtilities.logExit(this, "buildMts()", "" + mts);

        return mts;

    }

    /**
     * Sets only the step title, description and tab text, then returns the shared layout. The
     * fields are added by initComp, so the layout stays empty until initComp runs.
     */
    public WContainer create() throws ConsoleException
    {

        LogUtilities.logEntry(this, "create", null);

        // set the title, description and tab title
        this.setTitle(getPage().getString(
                "RLB_ADD_STORAGE_UNIT_SU_PROP_STEP_TITLE"));
        this.setDescription(getPage().getString(
                "RFU_ADD_STORAGE_UNIT_SU_PROP_STEP_DESCRIPTION"));
        this.setTabText(getPage().getString(
                "RLB_ADD_STORAGE_UNIT_SU_PROP_STEP_TAB_TITLE"));

        LogUtilities.logExit(this, "create", null);

        return getMainLayout();
    }

    /**
     * The garbage collector calls this; it only logs and releases nothing.
     */
    public void finalize()
    {

        LogUtilities.logEntry(this, "finalize()", null);

        LogUtilities.logExit(this, "finalize()", null);

    }

    /**
     * Adds the rows in display order: nickname, description, both IP entries, the machine type and
     * model label, then the machine type beside the serial number. The layout is kept between
     * calls and is not cleared here, so every call adds the rows again.
     */
    public void initComp() throws ConsoleException
    {

        LogUtilities.logEntry(this, "initComp()", null);

        mainLayout = getMainLayout();
        // add the nickname field
        mainLayout.add(getNicknameTextEntry());

        // add the description field
        mainLayout.add(getDescriptionTextArea());

        // add the ip fields
        WGridLayout ipGridLayout = new WGridLayout(1, 2);
        ipGridLayout.add(getIp1TextEntry());
        ipGridLayout.add(getIp2TextEntry());
        mainLayout.add(ipGridLayout);

        // add the machine type field
        WBoxLayout machineTypeLayout = new WBoxLayout();
        machineTypeLayout.add(PsUtilities.createTextComponent(getPage()
                .getString("RLB_ADD_STORAGE_UNIT_SU_PROP_MACHINE_TYPE")));

        machineTypeLayout.add(getMachineTypeTextComponent());

        // add machine type and model label
        mainLayout.add(PsUtilities.createTextComponent(getPage().getString(
                "RLB_ADD_STORAGE_UNIT_SU_PROP_MTMS_LABEL")));

        WBoxLayout mtmsLayout = new WBoxLayout("horizontal");

        mtmsLayout.setGap(20);
        mtmsLayout.add(machineTypeLayout);
        mtmsLayout.add(getSnTextEntry());
        mainLayout.add(mtmsLayout);

        LogUtilities.logExit(this, "initComp()", null);

    }

    /**
     * Clears every page message and reloads only the nickname from the bean. The other fields keep
     * what the user last entered.
     */
    public void refresh()
    {

        LogUtilities.logEntry(this, "refresh()", null);

        removeAllMessages();

        getNicknameTextEntry().setText(getStepBean().getStorageUnitNickname());

        LogUtilities.logExit(this, "refresh()", null);

    }

    /**
     * Returns true only when all of these hold: the local checks pass, the authentication lookup
     * succeeds, neither model check throws, and the model's validated flag is still set. Every
     * other outcome returns false, and nearly all of them leave a message or an error status on
     * the page.
     */
    public boolean validate(TriggerContext tc, final WComponent comp,
            final Object newValue)
    {

        LogUtilities.logEntry(this, "validate", null);

        // remove any previously stored error messages
        // Remove nickname required message if it has been stored
        if (getNicknameRequiredMessageId() != null)
        {

            removeMessage(getNicknameRequiredMessageId());
            setNicknameRequiredMessageId(null);
        }
        // Remove serial number required message if it has been stored
        if (getSerialNumberRequiredMessageId() != null)
        {

            removeMessage(getSerialNumberRequiredMessageId());
            setSerialNumberRequiredMessageId(null);
        }

        if (getConnFailedMessageId() != null)
        {

            removeMessage(getConnFailedMessageId());
            setConnFailedMessageId(null);
        }

        if (getSameIpAddrsMessageId() != null)
        {

            removeMessage(getSameIpAddrsMessageId());
            setSameIpAddrsMessageId(null);
        }

        if (getSnInvalidFormatOrValueMessageId() != null)
        {

            removeMessage(getSnInvalidFormatOrValueMessageId());
            setSnInvalidFormatOrValueMessageId(null);
        }

        if (getIp1AlreadyExistsMessageId() != null)
        {

            removeMessage(getIp1AlreadyExistsMessageId());
            setIp1AlreadyExistsMessageId(null);
        }

        if (getIp2AlreadyExistsMessageId() != null)
        {

            removeMessage(getIp2AlreadyExistsMessageId());
            setIp2AlreadyExistsMessageId(null);
        }

        if (getMtsAlreadyExistsMessageId() != null)
        {

            removeMessage(getMtsAlreadyExistsMessageId());
            setMtsAlreadyExistsMessageId(null);
        }

        // Trim the data
        String nickname = ((String) getNicknameTextEntry().getCurrentValue()).trim();
        String sn = ((String) getSnTextEntry().getCurrentValue()).trim();

        String ip1 = ((String) getIp1TextEntry().getCurrentValue()).trim();
        String ip2 = ((String) getIp2TextEntry().getCurrentValue()).trim();

        // status 2 marks an entry in error, status 1 a normal entry
        if (((nickname.length() >= 1) && (sn.length() >= 1))
                && (getIp1TextEntry().getStatus() != 2)
                && (getIp2TextEntry().getStatus() != 2))
        {

            // set the data to step bean
            getStepBean().setStorageUnitNickname(
                    (String) getNicknameTextEntry().getCurrentValue());
            // Nickname and description go into the bean untrimmed; only the emptiness check above
            // uses the trimmed nickname.
            getStepBean().setStorageUnitDescription(
                    (String) getDescriptionTextArea().getCurrentValue());

            try
            {
                // The last five characters are upper-cased before checking. So "12abc3d" passes as
                // "12ABC3D", while "12abe3d" fails on E. All four exceptions below produce the
                // same message and mark the serial entry as in error.
                validateSerialNumber(processSerialNumber(sn));
            }
            catch (StringIndexOutOfBoundsException siobe)
            {

                // Display error message if the length of serial number is not
                // 7
                setSnInvalidFormatOrValueMessageId(addMessage(new ConsoleMessage(
                        ReefMessageConstants.SC_ASU_INVALID_SERIAL_NUMBER_VALUE)));

                // Set text entry status to error
                getSnTextEntry().setStatus(2);

                // Return false to stop
                return false;
            }
            catch (ArrayIndexOutOfBoundsException aiobe)
            {

                // Display error message if the serial number is blank
                setSnInvalidFormatOrValueMessageId(addMessage(new ConsoleMessage(
                        ReefMessageConstants.SC_ASU_INVALID_SERIAL_NUMBER_VALUE)));

                // Set text entry status to error
                getSnTextEntry().setStatus(2);

                // Return false to stop
                return false;
            }
            catch (NumberFormatException nfe)
            {

                // Display error message if the first two characters of serial
                // number aren't numerical values
                setSnInvalidFormatOrValueMessageId(addMessage(new ConsoleMessage(
                        ReefMessageConstants.SC_ASU_INVALID_SERIAL_NUMBER_VALUE)));

                // Set text entry status to error
                getSnTextEntry().setStatus(2);

                // Return false to stop
                return false;
            }
            catch (AddStorageUnitSUPropStep.SequenceNumberFormatException snfe)
            {

                // Display error message if one of the last five characters of
                // the serial number is not alpha-numeric or is a disallowed
                // letter
                setSnInvalidFormatOrValueMessageId(addMessage(new ConsoleMessage(
                        ReefMessageConstants.SC_ASU_INVALID_SERIAL_NUMBER_VALUE)));

                // Set text entry status to error
                getSnTextEntry().setStatus(2);

                // Return false to stop
                return false;
            }

            // The serial passed, so clear any error status left from an earlier attempt.
            if (getSnTextEntry().getStatus() == 2)
            {
                getSnTextEntry().setStatus(1);
            }

            // Compare the two IP addresses
            if (ip1.equals(ip2))
            {

                // The comparison uses the trimmed text, so two empty entries also count as the
                // same address. Both entries are flagged.
                setSameIpAddrsMessageId(addMessage(new ConsoleMessage(
                        ReefMessageConstants.SC_ASU_SAME_IP_ADDRS)));

                getIp1TextEntry().setStatus(2);

                getIp2TextEntry().setStatus(2);

                return false;
            }

            // Distinct addresses clear any earlier error status on both IP entries.
            getIp1TextEntry().setStatus(1);
            getIp2TextEntry().setStatus(1);

            // Check MTMS, IP address fields. If we get new MTMS, IP address
            // fields, need to perform some cleanup
            if ((getStepBean().getProcessorCard1IP() != null)
                    && (getStepBean().getProcessorCard2IP() != null)
                    && (getStepBean().getMts() != null))
            {

                // if the new MTMS is different from old one
                if (!getStepBean().getMts().equals(buildMts(sn)))
                {

                    // A changed machine type-serial drops the image id and domain element, so
                    // values tied to the previous unit are not reused. These checks run only when
                    // an earlier pass stored all three values.
                    getWizardModel().setEssImageId(null);

                    // Reset domain element to null
                    getWizardModel().setDomainElement(null);
                }

                // if the new IP addresses is different from the old one
                if (!getStepBean().getProcessorCard1IP().equals(ip1)
                        || !getStepBean().getProcessorCard2IP().equals(ip2))
                {

                    // Reset domain element to null because the IP
                    // addresses have changed since the last validation
                    getWizardModel().setDomainElement(null);
                }
            }

            // Set the new MTMS and new IP address to step bean
            getStepBean().setMts(buildMts(sn));
            // Overwrite the stored values only after the comparisons above, because those
            // comparisons read the previous values.
            getStepBean().setProcessorCard1IP(ip1);
            getStepBean().setProcessorCard2IP(ip2);

            // cleanup any existing validation messages since they may no
            // longer be valid
            removeAllMessages();

            AddStorageUnitSUPropStepBean stepBean = getStepBean();

            // Get EssConsole in which this page is located for getting
            // security repository reference
            IEssConsole console = (IEssConsole) getPage().getConsole();

            ISecurityRepository repository =
                    console.getSecurityRepository(tc);

            NIAuthenticationInfo authInfo = null;
            try
            {

                // Get the authentication info of the logged-in user
                authInfo =
                        repository
                                .getAuthenticationInfo(null);
            }
            catch (ConsoleException ce)
            {
                getPage().addMessage(ce);

                return false;
            }

            // The authentication info may be null. It is logged only when present but is stored in
            // the bean either way.
            if (authInfo != null)
            {
                LogUtilities
                        .log(this, "", "username = "
                                + authInfo.getUsername());
            }

            // Store the authentication info in the step bean
            stepBean.setAuthInfo(authInfo);

            // The flag is set before the model checks, and the method returns the model's flag
            // rather than a literal true. So the model's state after both checks decides the
            // result.
            getWizardModel().setStorageUnitPropStepValidated(true);

            try
            {
                // go ahead doing the simple checking
                getWizardModel().checkInputStorageUnitParams();
            }
            catch (MultipleConsoleExceptions mce)
            {

                // Determine which duplication error occurred

                // Get list of messages
                List mceList = mce.getConsoleExceptions();

                // Check if there are any messages to process
                if ((mceList != null) && (mceList.size() > 0))
                {

                    // A null or empty exception list adds no message and does not return here;
                    // validation continues on to checkStorageUnitIdentifiers.
                    ListIterator li = mceList.listIterator();

                    // for each message in the list
                    while (li.hasNext())
                    {

                        ConsoleException ce = (ConsoleException) li.next();
                        String[] inserts = new String[1];

                        if (ce.getErrorKey().equals(
                                ReefMessageConstants.SC_ASU_IP1_ALREADY_EXISTS))
                        {

                            // The IP1 duplicate error names whichever entry the model reports as
                            // its source: identifier 1 means the first entry, any other value
                            // means the second. The IP2 branch below mirrors this with identifier
                            // 2.
                            if (getWizardModel().getIp1UserInputIdentifier() == 1)
                            {

                                inserts[0] = "\"" + ip1 + "\"";

                                // Set IP1 text entry's status to error
                                getIp1TextEntry().setStatus(2);
                            }
                            else
                            {

                                inserts[0] = "\"" + ip2 + "\"";

                                // Set IP2 text entry's status to error
                                getIp2TextEntry().setStatus(2);
                            }

                            // Report that a storage unit with this address
                            // already exists
                            setIp1AlreadyExistsMessageId(addMessage(new ConsoleMessage(
                                    ReefMessageConstants.SC_ASU_IP1_ALREADY_EXISTS,
                                    inserts)));
                        }

                        if (ce.getErrorKey().equals(
                                ReefMessageConstants.SC_ASU_IP2_ALREADY_EXISTS))
                        {

                            if (getWizardModel().getIp2UserInputIdentifier() == 2)
                            {

                                inserts[0] = "\"" + ip2 + "\"";

                                // Set IP2 text entry's status to error
                                getIp2TextEntry().setStatus(2);
                            }
                            else
                            {

                                inserts[0] = "\"" + ip1 + "\"";

                                // Set IP1 text entry's status to error
                                getIp1TextEntry().setStatus(2);
                            }

                            // Report that a storage unit with this address
                            // already exists
                            setIp2AlreadyExistsMessageId(addMessage(new ConsoleMessage(
                                    ReefMessageConstants.SC_ASU_IP2_ALREADY_EXISTS,
                                    inserts)));
                        }

                        if (ce.getErrorKey().equals(
                                ReefMessageConstants.SC_ASU_MTS_ALREADY_EXISTS))
                        {

                            // Inserts the trimmed serial as typed, not the upper-cased machine
                            // type-serial stored in the bean.
                            inserts[0] = "\"" + sn + "\"";

                            // Report that this storage unit is already
                            // managed elsewhere
                            setMtsAlreadyExistsMessageId(addMessage(new ConsoleMessage(
                                    ReefMessageConstants.SC_ASU_MTS_ALREADY_EXISTS,
                                    inserts)));

                            // Set serial number text entry's status to error
                            getSnTextEntry().setStatus(2);
                        }
                    }

                    // Returns false once every exception is reported, even when no error key
                    // matched and no message was added.
                    return false;
                }
            }
            catch (ConsoleException ce)
            {
                addMessage(ce);

                return false;
            }

            try
            {
                getWizardModel().checkStorageUnitIdentifiers(
                        getStepBean().getMts(), ip1, ip2);
            }
            catch (ConsoleException ce)
            {
                addMessage(ce);
                return false;
            }
            catch (MultipleConsoleExceptions ce)
            {
                addMessage(ce);
                return false;
            }
            LogUtilities.log(this, "validate", ""
                    + getWizardModel().isStorageUnitPropStepValidated());
            return getWizardModel().isStorageUnitPropStepValidated();
        }
        // Reached when the nickname or serial is empty, or when an IP entry is already in error.
        // Both missing fields can be reported at once. If only an IP entry is in error, no message
        // is added here and both fields are set back to normal.
        String[] messageInserts = null;
        ConsoleMessage msg = null;

        if (nickname.length() < 1)
        {
            // The nickname is a required entry.
            messageInserts = new String[] { getNicknameTextEntry().getLabel() };
            msg =
                    new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD,
                            messageInserts);
            setNicknameRequiredMessageId(addMessage(msg));
            getNicknameTextEntry().setStatus(2);

        }
        else
        {
            // Set the status to normal
            getNicknameTextEntry().setStatus(1);
        }

        if (sn.length() < 1)
        {
            // The serial number is a required entry.
            messageInserts = new String[] { getSnTextEntry().getLabel() };
            msg =
                    new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD,
                            messageInserts);
            setSerialNumberRequiredMessageId(addMessage(msg));
            getSnTextEntry().setStatus(2);

        }
        else
        {
            // Set the status to normal
            getSnTextEntry().setStatus(1);
        }

        return false;
    }

    /**
     * Normalises a seven-character serial: the first two characters stay as typed and the last
     * five are upper-cased, so "12abc3d" becomes "12ABC3D". Any other length is returned unchanged
     * and left for validateSerialNumber to reject. A null serial throws NullPointerException.
     */
    private String processSerialNumber(String serialNumber)
    {

        LogUtilities.logEntry(this, "processSerialNumber()", "" + serialNumber);

        String plantOfManufacturer = null;
        String sequenceNumber = null;

        if (serialNumber.length() == 7)
        {
            // Get Plant of manufacture
            plantOfManufacturer = serialNumber.substring(0, 2);

            // Get Sequence number
            sequenceNumber = serialNumber.substring(2, 7);
            // Convert sequence number to upper case
            sequenceNumber = sequenceNumber.toUpperCase();

            // Join POM and SN
            serialNumber = plantOfManufacturer + sequenceNumber;
        }

        LogUtilities.logExit(this, "processSerialNumber()", "" + serialNumber);

        return serialNumber;
    }

    /**
     * Each failure throws a different exception type, and validate maps all of them to one
     * message. Null or blank gives ArrayIndexOutOfBoundsException; a length other than 7 gives
     * StringIndexOutOfBoundsException. A non-digit in the first two characters gives
     * NumberFormatException, and a bad character in the last five gives
     * SequenceNumberFormatException. The method never returns false.
     */
    private boolean validateSerialNumber(String sn)
            throws AddStorageUnitSUPropStep.SequenceNumberFormatException
    {

        LogUtilities.logEntry(this, "validateSerialNumber", "" + sn);

        // Check if the serial number is null or empty
        if ((sn == null) || (sn.trim().compareTo("") == 0))
        {
            throw new ArrayIndexOutOfBoundsException();
        }

        // Check if the length of serial number is equal to 7
        if (sn.length() != 7)
        {
            throw new StringIndexOutOfBoundsException();
        }

        for (int i = 0; i < sn.length(); i++)
        {
            char ch = sn.charAt(i);

            // Check if the first and second character of serial number are
            // digits
            if ((i == 0) || (i == 1))
            {
                if (!Character.isDigit(ch))
                {
                    throw new NumberFormatException();
                }
            }
            else
            {

                // Check if the rest five characters are alpha-numeric values
                if (!Character.isLetterOrDigit(ch))
                {
                    throw new AddStorageUnitSUPropStep.SequenceNumberFormatException();
                }

                // Check if the character belongs to I, J, O, Q, S, E or U
                if ((ch == 'E') || (ch == 'I') || (ch == 'J') || (ch == 'O')
                        || (ch == 'Q') || (ch == 'S') || (ch == 'U'))
                {
                    // The letter check is case-sensitive. Because validate upper-cases the last
                    // five characters first, the lowercase forms of these letters are rejected as
                    // well.
                    throw new AddStorageUnitSUPropStep.SequenceNumberFormatException();
                }
            }
        }

        LogUtilities.logExit(this, "validateSerialNumber", "true");
        return true;
    }

    /**
     * Exception class for errors in sequence number processing
     */
    class SequenceNumberFormatException extends Exception
    {

        /**
         * Constructor for class SequenceNumberFormatException
         */
        public SequenceNumberFormatException()
        {

            super();

        }

        /**
         * Constructor for class SequenceNumberFormatException
         */
        public SequenceNumberFormatException(String msg)
        {

            super(msg);

        }
    }
}

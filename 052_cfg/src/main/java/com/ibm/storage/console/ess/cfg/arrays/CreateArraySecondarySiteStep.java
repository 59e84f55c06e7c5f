package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * <code>CreateArraySecondarySiteStep</code>
 * 
 * Create array wizard secondary site step.
 * 
 */
public class CreateArraySecondarySiteStep
        extends EssWizardStep {

    // This tab is the Secondary Site tab of the create array wizard.
    // It holds one combobox per selected array site
    // and a HashTable mapping each site shown in a combo to its NIArraySiteID.

    /**
     * The resource ID Hash.
     */
    private Hashtable resourceIDHash;

    /**
     * This method creates the box layout that holds the content of screen.
     * 
     * @return WBoxLayout - the box layout that has been built for the tab.
     */
    public WBoxLayout getBoxLayout() {
        // Built once and then reused; refresh() empties it with removeAll() rather than making a
        // new one.
        LogUtilities.logEntry( this, "getBoxLayout()", null );
        if ( boxLayout == null ) {
            boxLayout = new WBoxLayout("vertical");
            boxLayout.setGap(20);
        }
        LogUtilities.logExit( this, "getBoxLayout()", null );
        return boxLayout;
    }

    /**
     * This method sets the vector of array WComboBoxes which will be used to
     * collect the secondary site or sites for the new array.
     * 
     * @param vector
     *            - the vector containing the array combo boxes.
     */
    public void setComboArrayVector(final Vector vector) {
        LogUtilities.logEntry(this, "setComboArrayVector()", null);
        comboArrayVector = vector;
    }

    /**
     * This method returns the vector containing the array comboboxes of this
     * tab. The vector will be created as needed and is the vector
     * which will be iterated to get the user's selected secondary site or
     * sites.
     * 
     * @return Vector - the array combo box vector.
     */
    public Vector getComboArrayVector() {
        LogUtilities.logEntry(this, "getComboArrayVector()", null);
        if (null == comboArrayVector) {
            setComboArrayVector(new Vector());
        }
        LogUtilities.logExit(this, "getComboArrayVector()", null);
        return comboArrayVector;
    }

    /**
     * This method sets the message id to id.
     * 
     * @param id
     *            - the message id.
     */
    public void setMessID(final String id) {
        LogUtilities.logEntry(this, "setMessID()", null);
        messID = id;
    }

    /**
     * This method returns the message id of the createArraySecondarySiteStep
     * object.
     * 
     * @return String - the message id.
     */
    public String getMessID() {
        LogUtilities.logEntry(this, "getMessID()", null);
        if (null == messID) {
            messID = "";
        }
        return messID;
    }

    /**
     * This method returns the hash map created for user selections.
     * 
     * @return Hashtable - the resource ID hash containing the hashMap.
     */
    public Hashtable getResourceIDHash() {
        LogUtilities.logEntry(this, "getResourceIDHash()", null);
        if (null == resourceIDHash) {
            resourceIDHash = new Hashtable();
        }
        LogUtilities.logExit(this, "getResourceIDHash()", null);
        return resourceIDHash;
    }

    /**
     * This method returns current selection of this wizard tab.
     * 
     * @return NIArraySiteID[] - an array containing the user's selected
     *         secondary site or sites for the future new array or arrays.
     */
    public NIArraySiteID[] getSelection() {
        LogUtilities.logEntry(this, "getSelection()", null);

        // No combos gives null, the same result as an unchosen combo, so callers cannot tell the
        // two cases apart.
        if ((null != comboArrayVector) && (0 < comboArrayVector.size())) {

            WComboBox cbx;
            NIArraySiteID resID;
            Vector result = new Vector(); // Vector of NIArraySiteIDs selected
            // by user
            for (int idx = 0;
                    idx < comboArrayVector.size(); // we have combos defined
                    idx++) {

                // User forgot to choose secondary site
                cbx = (WComboBox) comboArrayVector.elementAt(idx);
                // Index 0 is the "-Select one-" entry that createCombos() puts first, and a
                // negative index means nothing is selected; both are rejected. The method returns
                // at the first such combo, so later combos are not checked and their status is
                // left unchanged.
                if (0 >= cbx.getSelectedIndex()) {
                    // status 2 marks the combo as in error
                    cbx.setStatus(2);
                    LogUtilities.log( null, "getSelection()", "default selection is not acceptable - for combo "
                            + idx );
                    return null;
                } // end if
                // The selected object is the site label string; createCombos() keyed
                // resourceIDHash by that same toString() text.
                resID =
                        (NIArraySiteID) getResourceIDHash().get( cbx
                                .getSelectedObject() );
                // Clears any error mark (status 2) left by an earlier failed pass.
                cbx.setStatus(1);
                result.add(resID);

            }
            LogUtilities.log( this, "getSelection()", "Selected sites:" + result );
            // Passing an array of the right size lets toArray() fill it in place. The order
            // follows the combos, which follows the order of the selected sites.
            NIArraySiteID[] resultArray = new NIArraySiteID[ result.size() ];
            resultArray = (NIArraySiteID[]) result.toArray(resultArray);
            LogUtilities.logExit( this, "getSelection()", null );
            return resultArray;
        }
        return null;
    }

    /**
     * This method returns an instruction text that prompts the user to choose
     * the secondary array sites.
     * 
     * @return WTextComponent - the text component which prompts user to enter
     *         choice.
     */
    public WTextComponent getUserInstructionTextComp() {
        LogUtilities.logEntry(this, "getUserInstructionTextComp()", null);
        if (userInstructionTextComp == null) {
            userInstructionTextComp =
                    PsUtilities.createTextComponent( getPage().getString(
                            "RFU_ARRAYS_SECONDARY_SITE_STEP_UA" ) );
        }
        LogUtilities.logExit(this, "getUserInstructionTextComp()", null);
        return userInstructionTextComp;
    }

    /**
     * This method returns the user content for the wizard secondary site
     * tab.
     * 
     * @return WContainer - a component container containing the tab
     *         content.
     * @exception ConsoleException
     *                if an unexpected error occurs.
     */
    public WContainer create()
            throws ConsoleException {
        LogUtilities.logEntry(this, "create()", null);

        // Set the tab name.
        this.setTabText(((CreateArrayWizard) getPage())
                .getString("RLB_SECONDARY_SITE_TABTEXT"));

        // Set the description.
        this.setDescription(((CreateArrayWizard) getPage())
                .getString("RLB_SECONDARY_SITE_UA"));

        WContainer container = getBoxLayout();
        LogUtilities.logExit(this, "create()", null);
        return container;
    }

    /**
     * This method creates the Combos according to user selection in "Array
     * Sites" tab - it creates one combos for each NIArraySite selected by user
     * and each combo contains list of all compatible array sites
     * (unless the same array site was selected on "Array site" tab).
     * 
     * @throws ConsoleException
     *             if some unexpected situation occurs.
     */
    public void createCombos()
            throws ConsoleException {
        LogUtilities.logEntry(this, "createCombos()", null);

        // A new vector is built on each call, so the old combos and the choices made in them are
        // dropped.
        Vector comboVector = new Vector();
        WComboBox combo;

        // Need to get user selection from previous steps
        Comparable[] selIds =
                getParentPage().getModel().getArraySitesTableModel()
                        .returnSelectedIDs();

        // The model must be a CreateArrayModel1750; any other model type fails this cast with a
        // ClassCastException.
        List arraySiteList =
                ((CreateArrayModel1750) (getParentPage().getModel()))
                        .getArraySiteList();
        // This method is called only after getting selection, so selIds is
        // already array of NIArraySiteIds
        for (int idx = 0; idx < selIds.length; idx++) { // For each selected
            // array site (create one
            // combo)
            // Create ID
            String comboId = "comboSite" + idx;
            // Create label
            String comboLabel = selIds[idx].toString();

            // Find all array sites compatible with the chosen one - get
            // candidates from the Model
            // This method will return vector of NIArraySiteIDs
            NIArraySiteID siteID = (NIArraySiteID) selIds[idx];
            Vector compatibleSiteIds = (( CreateArrayModel1750 ) getParentPage().getModel() ).getCompatibleArraySites( siteID, arraySiteList );
            LogUtilities.log( this, "createCombos()", "compatible sites for " + siteID + ":" + compatibleSiteIds );

            // Remove every array site selected by user from the compatible
            // sites (an array site can not be selected twice)
            for (int idx2 = 0; idx2 < selIds.length; idx2++) {
                // Sites are matched by their toString() text, not by equals().
                String selId = selIds[idx2].toString();

                // Walking backwards keeps remove(idx3) from shifting elements that have not been
                // visited yet.
                for (int idx3 = compatibleSiteIds.size() - 1; 
                        idx3 >= 0; idx3--) {
                    // resourceIDHash is never cleared here, so entries build up across combos and
                    // across calls; a label that is put twice keeps the last ID.
                    String compatId =
                            compatibleSiteIds.get(idx3).toString();
                    if (compatId.equals(selId)) {
                        compatibleSiteIds.remove(idx3);
                    } else {
                        // Map the label to its compatible NIArraySiteID
                        getResourceIDHash()
                                .put( compatId, compatibleSiteIds.get( idx3 ) );
                    }
                }
            } // Done filtering included sites

            // Add -Select one- at the first index
            compatibleSiteIds.add( 0, getPage().getString(
                                                "RLB_SECONDARY_SITE_SELECT_ONE" ) );

            // values[0] is the prompt string, so the site entries start at index 1.
            Object[] values = compatibleSiteIds.toArray();
            // Create the combo
            combo =
                    PsUtilities.createComboBox( comboId, comboLabel,
                            values );
            // 1 is the normal status and 2 marks an error.
            combo.setStatus(1);

            comboVector.add(combo);
        } // Done creating combos
        // Replaces the vector wholesale; getSelection() and refresh() read from this one.
        setComboArrayVector(comboVector);
        LogUtilities.logExit(this, "createCombos()", null);
    }

    /**
     * This method handles any processing that must be done when a step is left.
     */
    public void finalize() {
        LogUtilities.logEntry(this, "finalize () ", null);
        // Put array sites selected by user by combos in CA model
        // These are returned in an array of NIArraySiteID
        NIArraySiteID[] selection = getSelection();
        // The model is only updated when every combo has a real choice; otherwise it keeps the
        // secondary sites it already had.
        if (null != selection) {
            LogUtilities.log( getSelection(), "finalize () ",
                    "Selected secondary sites" );
            ((CreateArrayModel1750) (getParentPage().getModel()))
                    .setSecondarySiteIDs(getSelection());
        }
        LogUtilities.logExit(this, "finalize () ", null);
    }

    /**
     * This method refreshes the tab -- populates tables etc.
     * 
     * @exception ConsoleException
     *                if an unexpected error occurs.
     */
    public void refresh()
            throws ConsoleException {
        // Emptied first so the text and the grid are not added twice when the tab is shown again.
        getBoxLayout().removeAll();
        LogUtilities.logEntry(this, "refresh", null);
        removeAllMessages();
        // Remove current message
        removeMessage(getMessID());
        setMessID(null);

        Comparable[] selIds = getParentPage().getModel().getArraySitesTableModel().returnSelectedIDs();
        // Combos are rebuilt only when the Array Sites selection has changed, so going back and
        // forth with the same sites keeps the user's combo choices. Arrays.equals compares element
        // by element and treats two nulls as equal.
        if (!Arrays.equals(((CreateArrayModel1750) (getParentPage().getModel())).getOldSelIds(), selIds)) {
            createCombos();
        }

        ((CreateArrayModel1750) (getParentPage().getModel())).setOldSelIds(selIds);

        getBoxLayout().add(getUserInstructionTextComp());

        // Add combos
        WGridLayout gridLayout = new WGridLayout(4, 2);
        gridLayout.setGap(20);
        if (null != getComboArrayVector()) {
            for (int idx = 0;
                    idx < getComboArrayVector().size();
                    idx++) {
                WComboBox cbx = (WComboBox) (comboArrayVector.get( idx ));
                // Clears error marks from the last validate() so the tab shows fresh on re-entry.
                cbx.setStatus(1);
                gridLayout.add(cbx);
            }
        }
        getBoxLayout().add(gridLayout);

        LogUtilities.logExit(this, "refresh", null);
    }

    /**
     * This method provides both field-level and context level validation for
     * user tasks or values that must be checked before navigating to another
     * step.
     * 
     * @param tc
     *            - the trigger context.
     * @param nextButton
     *            - the component which triggered the type of the button which
     *            the user pressed.
     * @param flag
     *            - a boolean to indicate if the user is navigating forward or
     *            backward. If navigating forward (toward the finish of the
     *            wizard) the parameter is true. If navigating in another
     *            direction, the parameter is false.
     * 
     * @return boolean - true if validation is ok and false if any field has
     *         incorrect value.
     */
    public boolean validate(final TriggerContext tc,
                               final WComponent nextButton, final Object flag) {

        LogUtilities.logEntry(this, "validate()", null);
        boolean result = true;

        // Only eight-disk arrays need secondary sites; for other arrays validation passes and any
        // current message is removed below.
        boolean isEightDiskArrays =
                (( CreateArrayModel1750 ) ( getParentPage().getModel() ) ).isEightDiskArrays();
        // Don't validate if arrays are not 8disks
        if (isEightDiskArrays) {

            // getSelection() also marks the first unset combo with status 2.
            NIArraySiteID[] selection = getSelection();
            if (null == selection) {
                // The returned id is kept so the message can be removed later by
                // removeMessage(getMessID()).
                setMessID(addMessage(
                                new ConsoleMessage(
                                            ReefMessageConstants.ARRAY_CONFIG_STEP_ARRAYSITE_REQUIRED ),
                                            getMessID() ) );
                result = false;
            }
            if (result) {
                try {
                    Comparable[] selIds = getParentPage().getModel().getArraySitesTableModel().returnSelectedIDs();
                    // Fails with no message when the array-site selection has changed since the
                    // combos were built.
                    if (!Arrays.equals(((CreateArrayModel1750) (getParentPage().getModel())).getOldSelIds(), selIds)) {
                        result = false;
                    }
                    // OK, we have something - check if there are any duplicates
                    // and mark all duplicated combos
                    for (int idx = 0; idx < selection.length - 1; idx++) {
                        for (int idx2 = idx + 1; idx2 < selection.length; idx2++) {

                            if (selection[idx].equals(selection[idx2])) {
                                setMessID(addMessage( 
                                        new ConsoleMessage( ReefMessageConstants.ARRAY_CONFIG_STEP_ARRAYSITE_ONLY_ONCE), 
                                        getMessID()));
                                ((WComboBox) getComboArrayVector().get( idx ))
                                        .setStatus(2);
                                ((WComboBox) getComboArrayVector().get( idx2 ))
                                        .setStatus(2);
                                result = false;
                            }
                        }
                    }
                } catch (ConsoleException e) {
                    // An exception here is shown on the parent page and fails validation.
                    e.printStackTrace();
                    getParentPage().addMessage( e );
                    LogUtilities.logError( null, "validate()", e );
                    result = false;
                }
            }
        }

        // After a successful check, the message from an earlier failed attempt is cleared.
        if (result) {
            removeMessage(getMessID());
            setMessID(null);
        }
        LogUtilities.logExit(this, "validate()", null);
        return result;
    }

    /**
     * This method returns the create array wizard.
     * 
     * @return CreateArrayWizard - this wizard.
     */
    private CreateArrayWizard getParentPage() {
        LogUtilities.logEntry(this, "getParentPage()", null);
        // The page must be a CreateArrayWizard1750, even though the declared return type is
        // CreateArrayWizard.
        return (CreateArrayWizard1750) getPage();
    }

    private String messID = null;
    private Vector comboArrayVector;
    private WBoxLayout boxLayout;
    private WTextComponent userInstructionTextComp;

}

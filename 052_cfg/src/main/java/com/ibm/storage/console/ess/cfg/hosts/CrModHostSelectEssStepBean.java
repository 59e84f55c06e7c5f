package com.ibm.storage.console.ess.cfg.hosts;

/**
 * This bean contains the history information to
 * redisplay the 'Select ESS' step in the Add
 * Host wizard
 * 
 */
public class CrModHostSelectEssStepBean {

    /**
     * the available ESS list
     */
    private AvailableESSsListModel availableESSsList;

    /**
     * the list selected ESS
     */
    private SelectedESSsListModel selectedESSsList;

    /**
     * False until setReset(true) is called, so a new bean does not ask for a wizard reset.
     */
    private boolean reset;

    /**
     * Set the list of available ESS. It can be either empty
     * or contain elements
     * 
     * @param availableESSsList a AvailableESSsListModel
     */
    public void setAvailableESSsList(AvailableESSsListModel availableESSsList) {
        // The model is kept by reference, so changes made to it after this call are seen through
        // getAvailableESSsList.
        this.availableESSsList = availableESSsList;
    }

    /**
     * Get the list of available ESSs
     *
     * @return a AvailableESSsListModel
     */
    public AvailableESSsListModel getAvailableESSsList() {
        return availableESSsList;
    }

    /**
     * Set whether the wizard needs to be reset
     * 
     * @param reset a boolean
     */
    public void setReset(boolean reset) {
        this.reset = reset;
    }

    /**
     * Returns whether the wizard needs to be reset
     *
     * @return a boolean
     */
    public boolean isReset() {
        return reset;
    }

    /**
     * Set the list of selected ESS. It can be either empty
     * or contain elements
     * 
     * @param selectedESSsList a SelectedESSsListModel
     */
    public void setSelectedESSsList(SelectedESSsListModel selectedESSsList) {
        // Kept by reference as well, and null is stored as given.
        this.selectedESSsList = selectedESSsList;
    }

    /**
     * Get the list of selected ESSs
     *
     * @return a SelectedESSsListModel
     */
    public SelectedESSsListModel getSelectedESSsList() {
        return selectedESSsList;
    }

}

/*
 * Summarizes one session for display. It holds the name, description, state, a numeric status with
 * a name lookup, the production role, copy rules, the copy-set count, and flags such as
 * recoverable and add-copyset-allowed. Role-to-location pairs live in a map that setLocationOfRole
 * fills and getLocationOfRole reads. CopyRules is a nested holder of a rule set's name, type,
 * roles and supported hardware, stored as given.
 */
package com.ibm.csm.common.results.query;

public class SessionOverview extends com.ibm.csm.common.results.CmdResult {

    private static final long serialVersionUID = 1L;

    /** Status names by status number: 0 inactive, 1 normal, 2 warning, 3 severe. */
    private static final String[] STATUS_STRINGS = {"Inactive", "Normal", "Warning", "Severe"};

    /**
     * Raw HashMap keyed by role name. A second setLocationOfRole for the same role replaces the
     * first, and HashMap also accepts a null role.
     */
    private java.util.Map roleLocations = new java.util.HashMap();
    private CopyRules copyRules;
    private String description;
    /**
     * No method here assigns it, so it is null on an object built here.
     */
    private com.ibm.csm.common.results.CmdResult disconnectedBoxesMessage;
    private int numCopysets;
    private String productionRole;
    private String sessionName;
    private String state;
    /**
     * Status number. getStatusStr maps 0 to 3 onto names and any other value to Unknown.
     */
    private int status;
    private boolean addCopysetAllowed;
    /**
     * Like exceptionFound, this has a getter but no setter in this class, so it reads false on an
     * object built here.
     */
    private boolean anyDisconnectedBoxes;
    private boolean exceptionFound;
    private boolean recoverable;

    /** @return the site location of the session's role (such as "H1"), or null when it has none. */
    public String getLocationOfRole(String role) {
        // The cast holds because setLocationOfRole puts only Strings. A role that was never set
        // gives null.
        return (String) roleLocations.get(role);
    }

    public CopyRules getCopyRules() {
        return copyRules;
    }

    /**
     * Static, so it needs no SessionOverview instance. It is Serializable so the copyRules field
     * does not block serializing its holder.
     */
    public static class CopyRules implements java.io.Serializable {

        private static final long serialVersionUID = 1L;

        private String[] roles;
        private String name;
        private String[] supportedHW;
        private String type;

        /**
         * Stores the arrays as given, without copying, so later changes by the caller show through
         * getRoles and getSupportedHW.
         */
        public CopyRules(String name, String type, String[] roles, String[] supportedHW) {
            this.name = name;
            this.type = type;
            this.roles = roles;
            this.supportedHW = supportedHW;
        }

        public String[] getRoles() {
            return roles;
        }

        public String getName() {
            return name;
        }

        public String[] getSupportedHW() {
            return supportedHW;
        }

        public String getType() {
            return type;
        }
    }

    public String getDescription() {
        return description;
    }

    public com.ibm.csm.common.results.CmdResult getDisconnectedBoxesMessage() {
        return disconnectedBoxesMessage;
    }

    public int getNumCopysets() {
        return numCopysets;
    }

    public String getProductionRole() {
        return productionRole;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    /** @return the name of a session status number, "Unknown" for one outside the known range. */
    public String getStatusStr(int status) {
        // The bounds check covers negative values and values past the table: -1 and 4 both give
        // Unknown, while 2 gives Warning.
        return status >= 0 && status < STATUS_STRINGS.length ? STATUS_STRINGS[status] : "Unknown";
    }

    public boolean isAddCopysetAllowed() {
        return addCopysetAllowed;
    }

    public boolean isAnyDisconnectedBoxes() {
        return anyDisconnectedBoxes;
    }

    public boolean isExceptionFound() {
        return exceptionFound;
    }

    public boolean isRecoverable() {
        return recoverable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNumCopysets(int numCopysets) {
        this.numCopysets = numCopysets;
    }

    public void setProductionRole(String productionRole) {
        this.productionRole = productionRole;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCopyRules(CopyRules copyRules) {
        this.copyRules = copyRules;
    }

    public void setAddCopysetAllowed(boolean addCopysetAllowed) {
        this.addCopysetAllowed = addCopysetAllowed;
    }

    public void setRecoverable(boolean recoverable) {
        this.recoverable = recoverable;
    }

    /**
     * Adds or replaces the location for that role. No method here removes entries, so the map only
     * grows.
     */
    public void setLocationOfRole(String role, String location) {
        roleLocations.put(role, location);
    }
}

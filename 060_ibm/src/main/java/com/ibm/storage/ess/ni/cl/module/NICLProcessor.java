/*
 * Tracks transfer jobs per user through three states, each held in a Hashtable that maps a target
 * username to an ArrayList of NICLTransferThread objects. Starting a transfer wraps it in a
 * NICLTransferThread, files it under active and runs it on a new Java thread. Pausing moves it to
 * the paused table, resuming moves it back and starts a fresh Java thread, and the worker itself
 * calls completed() to move into the completed table. Clearing removes paused or completed
 * entries, and the getters flatten one user's lists, or every user's for administrator accounts,
 * into arrays of transfers. All public and protected methods except getProgress are synchronized
 * on this processor, so moves between tables happen under one lock.
 */
package com.ibm.storage.ess.ni.cl.module;

import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.NICLResult;
import com.ibm.storage.ess.ni.cl.api.NICLTransfer;
import com.ibm.storage.ess.ni.results.NICLResultImpl;
import com.ibm.storage.ess.ni.services.NICLService;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/*
 * Threading Model
 * 
 * Each transfer in the ACTIVE state runs in its own thread. The CLProcessor keeps the active,
 * paused and completed transfers per user in hashtables in order to pause, resume and clear them.
 * Upon completion, a transfer thread is moved from the active to the completed transfers.
 * 
 */

public class NICLProcessor implements NICLService {
    /**
     * Group name that unlocks the all-users view in the getters; isAdmin compares it
     * case-sensitively.
     */
    private static final String ADMIN = "administrator";
    // values returned when a transfer cannot be located
    private static final int UNDEFINED_LOCATION = -1;
    private static final int UNDEFINED_PROGRESS = -1;
    /**
     * Number of bits getLocation shifts the index left, leaving the low three bits free for the
     * state.
     */
    public static final int INDEX_SHIFT_VALUE = 3;
    /**
     * Mask used by getState; it keeps only the low two bits of a packed location.
     */
    public static final int STATE_MASK_VALUE = 3;

    // member data
    private Hashtable activeTransfers = null;
    /**
     * Each table maps a target username to an ArrayList of NICLTransferThread; the methods below
     * move a thread by removing it from one table's list and then appending it to another's.
     */
    private Hashtable completedTransfers = null;
    private Hashtable pausedTransfers = null;

    /**
     * Tables start empty; per-user lists are created on first use by addTransferThread.
     */
    public NICLProcessor() {
        activeTransfers = new Hashtable();
        completedTransfers = new Hashtable();
        pausedTransfers = new Hashtable();
    }

    /**
     * Drops the user's whole completed list in one step and returns it in the result; a user with
     * no entry still gets a success result, carrying a null list. A null account or account name
     * yields the failure code the other methods use for a null argument.
     */
    public synchronized NICLResult clearAllCompletedTransfers(NIUserAccount account) {
        NICLResult result = null;
        if (account != null && account.getName() != null) {
            ArrayList userCompletedTransfers = (ArrayList) completedTransfers.remove(account.getName());
            result = new NICLResultImpl(userCompletedTransfers, true, 0);
        } else {
            result = new NICLResultImpl((ArrayList) null, false, -1099694077);
        }
        return result;
    }

    /**
     * Builds one result per input transfer, in input order. A transfer found in no table gets the
     * same not-found code pauseTransfer uses, a running one is refused with its own code, and a
     * paused or completed one is removed from its user's list. A null array returns a one-element
     * array holding the null-argument failure.
     */
    public synchronized NICLResult[] clearTransfers(NICLTransfer[] transfers) {
        NICLResult[] results = null;
        if (transfers != null) {
            results = new NICLResult[transfers.length];
            for (int i = 0; i < transfers.length; i++) {
                String username = null;
                NICLTransfer transfer = transfers[i];
                // The caller's transfer only supplies the ID and target username used in the
                // search.
                NICLTransferThread thread = getTransferThread(transfer);
                if (thread == null) {
                    // cannot clear a transfer that does not exist
                    results[i] = new NICLResultImpl(transfer, false,
                            -1099689471);
                } else {
                    // a running transfer cannot be cleared
                    username = transfer.getTargetAuthenticationInfo().getUsername();
                    // The state is read from the transfer held by the located thread, not from the
                    // caller's copy.
                    int state = thread.getTransfer().getState();
                    if (state == NICLTransfer.RUNNING_STATE) {
                        NICLTransfer completedTransfer = thread.getTransfer();
                        results[i] = new NICLResultImpl(completedTransfer, false,
                                -1099689470);
                    } else if (state == NICLTransfer.PAUSED_STATE) {
                        // The list is looked up by the username from the caller's transfer, and
                        // indexOf locates the same thread by equals before it is removed.
                        ArrayList usersPausedTransfers = (ArrayList) pausedTransfers
                                .get(username);
                        NICLTransfer completedTransfer = ((NICLTransferThread) usersPausedTransfers
                                .remove(usersPausedTransfers.indexOf(thread))).getTransfer();
                        results[i] = new NICLResultImpl(completedTransfer, true,
                                0);
                    } else if (state == NICLTransfer.COMPLETED_STATE) {
                        ArrayList usersCompletedTransfers = (ArrayList) completedTransfers
                                .get(username);
                        NICLTransfer completedTransfer = ((NICLTransferThread) usersCompletedTransfers
                                .remove(usersCompletedTransfers.indexOf(thread))).getTransfer();
                        results[i] = new NICLResultImpl(completedTransfer, true,
                                0);
                    }
                }
            }
        } else {
            results = new NICLResultImpl[1];
            results[0] = new NICLResultImpl((NICLTransfer) null, false,
                    -1099694077);
        }
        return results;
    }

    /**
     * Moves a transfer from active to paused: the thread is taken out of the active list, told to
     * pause, then appended to the user's paused list. A missing user list and a missing ID both
     * give the same not-found code.
     */
    public synchronized NICLResult pauseTransfer(NICLTransfer transfer) {
        NICLResult result = null;
        if (transfer != null) {
            // The key is the target username carried by the transfer, the same key
            // addTransferThread stores under.
            ArrayList transfers = (ArrayList) activeTransfers.get(transfer.getTargetAuthenticationInfo().getUsername());
            if (transfers != null) {
                int transferIndex = getIndex(transfer, transfers);
                if (transferIndex >= 0) {
                    NICLTransferThread thread = (NICLTransferThread) transfers
                            .remove(transferIndex);
                    thread.pause();
                    addTransferThread(thread, pausedTransfers);
                    // The result carries the stored transfer, not the caller's argument.
                    NICLTransfer pausedTransfer = thread.getTransfer();
                    result = new NICLResultImpl(pausedTransfer, true, 0);
                } else {
                    result = new NICLResultImpl(transfer, false,
                            -1099689471);
                }
            } else {
                result = new NICLResultImpl(transfer, false, -1099689471);
            }
        } else {
            result = new NICLResultImpl(transfer, false, -1099694077);
        }
        return result;
    }

    /**
     * Reverse of pauseTransfer, except that the paused thread first receives the caller's transfer
     * through updateTarget and is then run on a newly created Java thread wrapping the same
     * NICLTransferThread object, named by transfer ID as in startTransfer.
     */
    public synchronized NICLResult resumeTransfer(NICLTransfer transfer) {
        NICLResult result = null;
        if (transfer != null) {
            ArrayList transfers = (ArrayList) pausedTransfers.get(transfer.getTargetAuthenticationInfo().getUsername());
            if (transfers != null) {
                int transferIndex = getIndex(transfer, transfers);
                if (transferIndex != -1) {
                    NICLTransferThread thread = (NICLTransferThread) transfers
                            .remove(transferIndex);
                    // send the user's most recent updates to the Target manager
                    thread.updateTarget(transfer);
                    addTransferThread(thread, activeTransfers);
                    Thread resumedThread = new Thread(thread);
                    // the transfer ID is used as the thread name for
                    // identification purposes
                    resumedThread.setName(thread.getTransfer().getTransferID());
                    resumedThread.start();
                    NICLTransfer startedResume = thread.getTransfer();
                    result = new NICLResultImpl(startedResume, true, 0);
                } else {
                    result = new NICLResultImpl(transfer, false,
                            -1099689471);
                }
            } else {
                result = new NICLResultImpl(transfer, false, -1099689471);
            }
        } else {
            result = new NICLResultImpl(transfer, false, -1099694077);
        }
        return result;
    }

    /**
     * Wraps the transfer in a NICLTransferThread that keeps this processor for its completion
     * callback, files it under the target username in the active table and starts it on its own
     * named Java thread. No check is made for an existing transfer with the same ID, so starting
     * the same ID twice adds a second entry.
     */
    public synchronized NICLResult startTransfer(NICLTransfer transfer) {
        NICLResult result = null;
        if (transfer != null) {
            NICLTransferThread thread = new NICLTransferThread(transfer, this);
            addTransferThread(thread, activeTransfers);
            Thread workerThread = new Thread(thread);
            workerThread.setName(thread.getTransfer().getTransferID());
            workerThread.start();
            NICLTransfer startedTransfer = thread.getTransfer();
            result = new NICLResultImpl(startedTransfer, true, 0);
        } else {
            result = new NICLResultImpl(transfer, false, -1099694077);

        }
        return result;
    }

    /**
     * Admins get every user's active transfers merged, which is an empty array when none exist;
     * other users get only the list stored under their account name, or null when that name has no
     * entry. The account must be non-null, since isAdmin reads its groups.
     */
    public synchronized NICLTransfer[] getActiveTransfers(NIUserAccount account) {
        ArrayList returnTransfers = null;
        if (isAdmin(account)) {
            returnTransfers = new ArrayList();
            Enumeration users = activeTransfers.elements();
            while (users.hasMoreElements()) {
                ArrayList usersTransfers = (ArrayList) users.nextElement();
                returnTransfers.addAll(usersTransfers);
            }
        } else {
            // Non-admin lookups are keyed by account name, so transfers appear here only when that
            // name equals the target username they were stored under.
            returnTransfers = (ArrayList) activeTransfers.get(account.getName());
        }
        NICLTransfer[] transfers = null;
        if (returnTransfers == null) {
            transfers = null;
        } else {
            transfers = new NICLTransfer[returnTransfers.size()];
            for (int i = 0; i < returnTransfers.size(); i++) {
                // Stored elements are threads, so each transfer is unwrapped for the caller.
                transfers[i] = ((NICLTransferThread) returnTransfers.get(i)).getTransfer();
            }
        }
        return transfers;
    }

    /**
     * Combines the active, completed and paused lists in that order. Unlike the single-state
     * getters, an empty combined list yields null for admins as well as other users.
     */
    public synchronized NICLTransfer[] getAllTransfers(NIUserAccount account) {
        ArrayList returnTransfers = new ArrayList();
        if (isAdmin(account)) {
            // active transfers
            Enumeration activeUsers = activeTransfers.elements();
            while (activeUsers.hasMoreElements()) {
                returnTransfers.addAll((ArrayList) activeUsers.nextElement());
            }
            // completed transfers
            Enumeration completedUsers = completedTransfers.elements();
            while (completedUsers.hasMoreElements()) {
                returnTransfers.addAll((ArrayList) completedUsers.nextElement());
            }
            // paused transfers
            Enumeration pausedUsers = pausedTransfers.elements();
            while (pausedUsers.hasMoreElements()) {
                returnTransfers.addAll((ArrayList) pausedUsers.nextElement());
            }
        } else {
            // active transfers
            ArrayList usersActiveTransfers = (ArrayList) activeTransfers.get(account.getName());
            if (usersActiveTransfers != null) {
                returnTransfers.addAll(usersActiveTransfers);
            }
            // completed transfers
            ArrayList usersCompletedTransfers = (ArrayList) completedTransfers.get(account
                    .getName());
            if (usersCompletedTransfers != null) {
                returnTransfers.addAll(usersCompletedTransfers);
            }
            // paused transfers
            ArrayList usersPausedTransfers = (ArrayList) pausedTransfers.get(account.getName());
            if (usersPausedTransfers != null) {
                returnTransfers.addAll(usersPausedTransfers);
            }
        }
        NICLTransfer[] transfers = null;
        if (returnTransfers.isEmpty()) {
            transfers = null;
        } else {
            transfers = new NICLTransfer[returnTransfers.size()];
            for (int i = 0; i < returnTransfers.size(); i++) {
                transfers[i] = ((NICLTransferThread) returnTransfers.get(i)).getTransfer();
            }
        }
        return transfers;
    }

    /**
     * Same shape as getActiveTransfers, applied to the completed table.
     */
    public synchronized NICLTransfer[] getCompletedTransfers(NIUserAccount account) {
        ArrayList returnTransfers = null;
        if (isAdmin(account)) {
            returnTransfers = new ArrayList();
            Enumeration users = completedTransfers.elements();
            while (users.hasMoreElements()) {
                returnTransfers.addAll((ArrayList) users.nextElement());
            }
        } else {
            returnTransfers = (ArrayList) completedTransfers.get(account.getName());
        }
        NICLTransfer[] transfers = null;
        if (returnTransfers == null) {
            transfers = null;
        } else {
            transfers = new NICLTransfer[returnTransfers.size()];
            for (int i = 0; i < returnTransfers.size(); i++) {
                transfers[i] = ((NICLTransferThread) returnTransfers.get(i)).getTransfer();
            }
        }
        return transfers;
    }

    /**
     * Same shape as getActiveTransfers, applied to the paused table.
     */
    public synchronized NICLTransfer[] getPausedTransfers(NIUserAccount account) {
        ArrayList returnTransfers = null;
        if (isAdmin(account)) {
            returnTransfers = new ArrayList();
            Enumeration users = pausedTransfers.elements();
            while (users.hasMoreElements()) {
                returnTransfers.addAll((ArrayList) users.nextElement());
            }
        } else {
            returnTransfers = (ArrayList) pausedTransfers.get(account.getName());
        }
        NICLTransfer[] transfers = null;
        if (returnTransfers == null) {
            transfers = null;
        } else {
            transfers = new NICLTransfer[returnTransfers.size()];
            for (int i = 0; i < returnTransfers.size(); i++) {
                transfers[i] = ((NICLTransferThread) returnTransfers.get(i)).getTransfer();
            }
        }
        return transfers;
    }

    // utility methods
    public int getProgress(NICLTransfer transfer) {
        // Gives -1 for a null transfer or one found in no table; otherwise the value reported by
        // its thread. Unlike the other public methods, this one is not synchronized.
        int progress = UNDEFINED_PROGRESS;
        NICLTransferThread thread = getTransferThread(transfer);
        if (thread == null) {
            progress = -1;
        } else {
            progress = thread.getProgress();
        }
        return progress;
    }

    // Called by the transfer threads upon completion
    protected synchronized void completed(NICLTransferThread thread) {
        // Runs on the worker's thread under this processor's lock, so it cannot interleave with
        // pause, resume or clear; the thread is located in the active list under its target
        // username and moved to the completed table.
        ArrayList users = (ArrayList) activeTransfers.get(thread.getTransfer()
                .getTargetAuthenticationInfo()
                .getUsername());
        users.remove(users.indexOf(thread));
        addTransferThread(thread, completedTransfers);
    }

    // support methods
    // locates a transfer by transferID
    private int getTransferLoc(NICLTransfer transfer) {
        // Searches the user's active, then paused, then completed lists, packing that list's state
        // and the found index into one int with getLocation; each later list is consulted only
        // while the value is still -1.
        int transferLoc = UNDEFINED_LOCATION;
        if (transfer == null) {
            transferLoc = UNDEFINED_LOCATION;
        } else {
            transferLoc = -1;
            String username = transfer.getTargetAuthenticationInfo().getUsername();
            ArrayList transfers = (ArrayList) activeTransfers.get(username);
            if (transfers != null) {
                transferLoc = getLocation(NICLTransfer.RUNNING_STATE, getIndex(transfer,
                        transfers));
            }
            if (transferLoc == -1) {
                transfers = (ArrayList) pausedTransfers.get(username);
                if (transfers != null) {
                    transferLoc = getLocation(NICLTransfer.PAUSED_STATE, getIndex(transfer,
                            transfers));
                }
            }
            if (transferLoc == -1) {
                transfers = (ArrayList) completedTransfers.get(username);
                if (transfers != null) {
                    transferLoc = getLocation(NICLTransfer.COMPLETED_STATE,
                            getIndex(transfer, transfers));
                }
            }
        }
        return transferLoc;
    }

    /**
     * Same search order as getTransferLoc, but returns the thread itself from the first table
     * whose list holds a matching ID; null when the transfer is null or found nowhere.
     */
    private NICLTransferThread getTransferThread(NICLTransfer transfer) {
        NICLTransferThread thread = null;
        if (transfer == null) {
            thread = null;
        } else {
            thread = null;
            String username = transfer.getTargetAuthenticationInfo().getUsername();
            ArrayList transfers = (ArrayList) activeTransfers.get(username);
            if (transfers != null) {
                int index = getIndex(transfer, transfers);
                if (index >= 0) {
                    thread = (NICLTransferThread) transfers.get(index);
                }
            }
            if (thread == null) { // didn't find the transfer yet
                transfers = (ArrayList) pausedTransfers.get(username);
                if (transfers != null) {
                    int index = getIndex(transfer, transfers);
                    if (index >= 0) {
                        thread = (NICLTransferThread) transfers.get(index);
                    }
                }
            }
            if (thread == null) { // didn't find the transfer yet
                transfers = (ArrayList) completedTransfers.get(username);
                if (transfers != null) {
                    int index = getIndex(transfer, transfers);
                    if (index >= 0) {
                        thread = (NICLTransferThread) transfers.get(index);
                    }
                }
            }
        }
        return thread;
    }

    // moves a state into the lower order bits and moves the index over to the left to make
    // room for it
    private int getLocation(int state, int index) {
        // For index 2 this gives 2 << 3 = 16 plus the state, so a state of 1 packs to 17.
        return (index << INDEX_SHIFT_VALUE) + state;
    }

    private int getState(int location) {
        // Keeps the low two bits: 17 & 3 = 1, so the state comes back as long as it lies between 0
        // and 3.
        return location & STATE_MASK_VALUE;
    }

    // returns -1 if not found
    private int getIndex(NICLTransfer transfer, ArrayList transfers) {
        // Linear scan comparing transfer IDs without regard to case, stopping at the first match;
        // the list must be non-null, and a null transfer returns -1 without scanning.
        boolean found = false;
        int index = -1;
        if (transfer != null) {
            int size = transfers.size();
            String tid = transfer.getTransferID();
            for (int i = 0; i < size && !found; i++) {
                if (tid.equalsIgnoreCase(((NICLTransferThread) transfers.get(i))
                        .getTransfer()
                        .getTransferID())) {
                    found = true;
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Appends to the user's list, creating and storing a new list the first time that username
     * appears; there is no duplicate check.
     */
    private void addTransferThread(NICLTransferThread thread, Hashtable addList) {
        String username = thread.getTransfer().getTargetAuthenticationInfo().getUsername();
        ArrayList users = (ArrayList) addList.get(username);
        if (users != null) {
            users.add(thread);
        } else {
            users = new ArrayList();
            users.add(thread);
            addList.put(username, users);

        }
    }

    /**
     * True only if some group name equals the constant exactly; an empty group array gives false,
     * and a null account or null group array throws.
     */
    private boolean isAdmin(NIUserAccount account) {
        boolean isAdmin = false;
        String[] groups = account.getUserGroups();
        for (int i = 0; i < groups.length; i++) {
            if (groups[i].equals(ADMIN)) {
                isAdmin = true;
                break;
            }
        }
        return isAdmin;
    }
}

package com.ibm.storage.console.ess.ras.systemsummary;

import com.ibm.storage.console.ess.domain.EssDomain;

/**
 * Storage complex combo entry built from a domain and a nickname.
 */
class SpId implements Comparable {

    private EssDomain domain;

    private String storagePlexNickname;

    public SpId(EssDomain domain, String nickname) {
        this.domain = domain;
        storagePlexNickname = nickname;
    }

    /**
     * @return Returns the domain.
     */
    public EssDomain getDomain() {
        return domain;
    }

    public String getStoragePlexNickname() {
        return storagePlexNickname;
    }

    /**
     * An id with a null domain sorts first; two such ids are equal. A null or non-SpId argument, or one with a null
     * domain, sorts after this one. Otherwise only nicknames decide.
     */
    public int compareTo(Object other) {

        if (getDomain() == null) {
            return (other instanceof SpId && ((SpId) other).getDomain() == null) ? 0 : -1;
        }

        if (other == null || !(other instanceof SpId)) {
            return 1;
        }

        SpId spid = (SpId) other;

        if (spid.getDomain() == null) {
            return 1;
        }

        return getStoragePlexNickname().compareTo(spid.getStoragePlexNickname());
    }
}

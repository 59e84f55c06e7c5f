/*
 * Root of the protection kinds, carrying only the Chronological contract.
 */
package com.ibm.storage.protectplus.service.protection.domain.protection;

import com.ibm.storage.protectplus.service.protection.domain.time.Chronological;

public interface Protection extends Chronological {

}

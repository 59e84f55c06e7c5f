/*
 * Marks a copy as an archive; adds nothing beyond Copy.
 */
package com.ibm.storage.protectplus.service.protection.domain.protection;

public interface Archive extends Copy {

}

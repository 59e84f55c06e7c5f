package com.ibm.itcins.ica2;

import com.installshield.product.actions.ExternalFiles;

/**
 * Base of the installers' external-file actions (the product files that ship in the kit next to
 * the installer); the product-specific subclasses add status texts, upgrades and backups.
 */
public class ICA2ExternalFiles extends ExternalFiles {
}

package com.ibm.itcins.ica2;

import com.ibm.itcins.ica1.utils.ConstResourceBundle;

/**
 * The installers' constant table. Each product registers its own table in its place
 * (BldUtil.setReplForInstantiate), so BldUtil.instantiate of this class gives the product's
 * table; this base holds no constants, and callers give defaults for keys a table may lack.
 */
public class ICAInstConst extends ConstResourceBundle {
}

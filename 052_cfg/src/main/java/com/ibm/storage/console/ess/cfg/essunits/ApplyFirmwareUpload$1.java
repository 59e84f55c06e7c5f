package com.ibm.storage.console.ess.cfg.essunits;

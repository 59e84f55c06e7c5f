package com.ibm.storage.console.ess.cs.paths;

#!/bin/sh
# Stand-in for the management console's code level query (/opt/esshmc/bin/rsCdaGetHmcVrmf.sh), as the
# console's NI server runs it (NIDomainServiceAgent.getManagementLevel): writes the code bundle level
# the console installed on its storage unit, the committed bundle of the unit's data file
# ($STANDIN_RMC_UNIT, else the sample unit of the repository the server runs in). Exit code 0.
# Install: install -D -m 755 stubs/src/main/sh/esshmc/rsCdaGetHmcVrmf.sh /opt/esshmc/bin/rsCdaGetHmcVrmf.sh
unit=${STANDIN_RMC_UNIT:-src/main/resources/standin/rmc/storageUnit.data}
sed -n 's/^ *cdaCommittedBundleVrmf *string *"\(.*\)"/\1/p' "$unit" | head -n 1

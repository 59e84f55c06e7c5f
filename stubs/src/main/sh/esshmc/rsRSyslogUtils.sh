#!/bin/sh
# Stand-in for the management console's rsyslog utility (/opt/esshmc/bin/rsRSyslogUtils.sh), as the
# console's NI server runs it (NISyslogManager.querySyslogServer): "--queryServer" writes the syslog
# servers the console forwards its logs to, one KEY=VALUE a line (NAME first, then IP, PORT, STATE,
# ONLINE, PROTOCOL, TYPE), from the console's state file ($STANDIN_SYSLOG_SERVERS, else
# /opt/esshmc/data/syslogServers); without the file the console has none. Exit code 0 on success;
# the other operations are not served (exit code 1, which the NI server reports as an internal error).
# Install: install -D -m 755 stubs/src/main/sh/esshmc/rsRSyslogUtils.sh /opt/esshmc/bin/rsRSyslogUtils.sh
servers=${STANDIN_SYSLOG_SERVERS:-/opt/esshmc/data/syslogServers}
case "$1" in
--queryServer)
	if [ -f "$servers" ]; then
		cat "$servers" || exit 1
	fi
	exit 0 ;;
*)
	echo "not served: $1" >&2
	exit 1 ;;
esac

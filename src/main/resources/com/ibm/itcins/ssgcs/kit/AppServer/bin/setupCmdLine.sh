#!/bin/sh
# Environment of the embedded application server (sample kit of the installer stand-in).
WAS_HOME="$(cd "$(dirname "$0")/.." && pwd)"
export WAS_HOME

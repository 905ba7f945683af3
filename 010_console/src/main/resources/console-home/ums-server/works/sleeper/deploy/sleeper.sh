#!/bin/sh
# Run file of the example process. The host agent runs a copy of this script in which the line
# after the command marker below is echoed, and starts the command that the copy prints.
@C_CMD@
sleep 100000

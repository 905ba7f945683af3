#!/bin/sh
# Run file of the server process. The host agent runs a copy of this script with the line after
# the command marker echoed; the lines echoed before it give the Java and the working folder, the
# server home (a copy of 011_impl/server-home) in the installation home, four levels up.
UMS_HOME=`cd \`dirname $0\`/../../../.. && pwd`
LIB=$UMS_HOME/ums-server/utils/console/lib
echo @JAVA@ $UMS_HOME/jdk/jdk/linux/bin/java
echo @WORK_DIR@ $UMS_HOME/server-home
@JAVA_CMD@
$UMS_HOME/jdk/jdk/linux/bin/java -Dprogram.inst.log.dir=log/ -cp $LIB/classes:`cat $LIB/classpath.txt` com.talletia.ums.emb.uep.impl.ServerLauncher

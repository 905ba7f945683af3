/*
 * Synchronizes data to the slave consoles of a distributed deployment and, on request, starts the
 * console on each agent that received its files. synAndStart acts only when the data tool reports
 * a distributed setup and this console hosts at least one main-node process. Sync failures are
 * taken per agent from the exception, and the agent list is saved for this console. Each agent
 * without failed files is then started or skipped, depending on startSlave.
 */
package com.talletia.ums.console.mainconsole.syn;

import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.mainconsole.ConsoleInstance;
import com.talletia.ums.console.service.ConsoleService;
import com.talletia.ums.syn.SynAgent;
import com.talletia.ums.syn.SynDataException;
import com.talletia.ums.syn.SynDataTool;
import com.talletia.ums.syn.impl.LoadConfigUtil;
import com.talletia.ums.syn.impl.SynUtil;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class SynSystem {

    private static DebugPrn logger            = new DebugPrn(SynSystem.class.getName());

    private ConsoleInstance currentInstance;

    private ConsoleService  consoleService;

    public SynSystem(ConsoleInstance instance, ConsoleService consoleService) {
        this.currentInstance = instance;
        this.consoleService = consoleService;
    }

    public void synAndStart(boolean startSlave) {
        try {
            // The tool is obtained for this console's UMS home, and any Throwable raised anywhere
            // below is only logged at info level.
            SynDataTool tool = SynDataTool.getInstance(consoleService.getUmsHome());
            if (tool.isDistributed()) {
                ProcessInfo[] mainNodes = currentInstance.getProcessInfos(consoleService
                        .getMainNodeName());
                if (mainNodes != null && mainNodes.length > 0) {
                    Map<SynAgent, List<File>> failedMap = null;
                    try {
                        tool.synData(null);
                    } catch (SynDataException e) {
                        // A sync failure does not stop the method; its failed map, keyed by agent,
                        // decides which agents are skipped below.
                        failedMap = e.getFailedMap();
                    }
                    List<SynAgent> agentList = LoadConfigUtil.loadSynAgent(consoleService);
                    // The agent list is saved before any start attempt, so it is recorded even for
                    // agents skipped for failed files.
                    LoadConfigUtil.saveSynAgent2Console(consoleService.getUmsHome(),
                            currentInstance.getConsoleInfo().getConsoleId(), agentList);
                    for (SynAgent agent : agentList) {
                        if (failedMap != null) {
                            List<File> fileList = failedMap.get(agent);
                            if (fileList != null) {
                                logger.warn("failed to syn " + agent + " with files " + fileList
                                        + ", and will not start console on it");
                                continue;
                            }
                        }
                        try {
                            if (startSlave) {
                                logger.keyInfo("try to start console on " + agent);
                                // Retries at once, with no pause or limit, until the start command
                                // reports success; an IOException ends attempts for this agent
                                // only.
                                while (!SynUtil.startConsole(agent)) {
                                    logger.info("start console command send failed, retry");
                                }
                            } else {
                                logger.keyInfo("need not start console on " + agent);
                            }
                        } catch (IOException e) {
                            logger.warn("failed to start console on " + agent);
                        }
                    }
                }

            }
        } catch (Throwable e) {
            logger.info("", e);
        }
    }
}

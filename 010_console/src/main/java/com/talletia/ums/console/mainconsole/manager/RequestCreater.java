package com.talletia.ums.console.mainconsole.manager;

import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessRequest;
import com.talletia.ums.console.api.entity.ProcessResult;
import com.talletia.ums.console.mainconsole.common.JVMLabel;

import org.apache.log4j.Logger;

/**
 * request creater
 */
public class RequestCreater {
    private static Logger log = Logger.getLogger(RequestCreater.class.getName());

    /**
     * Resolved once when the class loads, so the console instance and its main controller must
     * exist before any method here is first called.
     */
    private static MainController mainController = (MainController) ConsoleManager.getConsoleInstance()
            .getMainController();

    /**
     * create and send a restart request to MainController
     * 
     * @param hostName
     *            hostName
     * @param srcInfo
     *            source process info
     * @param destInfo
     *            destination process info
     * @param reason
     *            reason that restart
     * @return process result
     */
    public static ProcessResult createRestartRequest(String hostName, ProcessInfo srcInfo, ProcessInfo destInfo,
            String reason) {
        String src = null;
        // A null source means the main controller itself asks, and the request carries
        // "mainControl" as its source.
        if (srcInfo == null) {
            src = "mainControl";
        } else {
            src = srcInfo.getProcessID();
        }
        // A null host name falls back to the console IP of the target's host agent. destInfo is
        // dereferenced on every path, so it must not be null.
        if (hostName == null) {
            hostName = destInfo.getHostAgent().getConsoleInfo().getValidateIpaddress();
        }
        // Only the first argument differs between the three methods: 2 for restart, 1 for start
        // and 0 for stop.
        ProcessRequest request = new ProcessRequest(2, src, destInfo.getProcessID(), reason);
        request.setHostName(hostName);
        log.info("create restart request:" + request);
        return mainController.request(request, JVMLabel.getJvmLabel());
    }

    /**
     * create and send a start request to MainController
     * 
     * @param hostName
     *            hostName
     * @param srcInfo
     *            source process info
     * @param destInfo
     *            destination process info
     * @param reason
     *            reason of the request
     * @return process result
     */
    public static ProcessResult createStartRequest(String hostName, ProcessInfo srcInfo, ProcessInfo destInfo,
            String reason) {
        String src = null;
        if (srcInfo == null) {
            src = "mainControl";
        } else {
            src = srcInfo.getProcessID();
        }
        if (hostName == null) {
            hostName = destInfo.getHostAgent().getConsoleInfo().getValidateIpaddress();
        }
        // 1 is the start code, matching 2 for restart and 0 for stop.
        ProcessRequest request = new ProcessRequest(1, src, destInfo.getProcessID(), reason);
        request.setHostName(hostName);
        log.info("create start request:" + request);
        return mainController.request(request, JVMLabel.getJvmLabel());
    }

    /**
     * create and send a stop request to MainController
     * 
     * @param hostName
     *            hostName
     * @param srcInfo
     *            source process info
     * @param destInfo
     *            destination process info
     * @param reason
     *            reason of the request
     * @return process result
     */
    public static ProcessResult createStopRequest(String hostName, ProcessInfo srcInfo, ProcessInfo destInfo,
            String reason) {
        String src = null;
        if (srcInfo == null) {
            src = "mainControl";
        } else {
            src = srcInfo.getProcessID();
        }
        if (hostName == null) {
            hostName = destInfo.getHostAgent().getConsoleInfo().getValidateIpaddress();
        }
        // 0 is the stop code, matching 1 for start and 2 for restart.
        ProcessRequest request = new ProcessRequest(0, src, destInfo.getProcessID(), reason);
        request.setHostName(hostName);
        log.info("create stop request:" + request);
        return mainController.request(request, JVMLabel.getJvmLabel());
    }
}

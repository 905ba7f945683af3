/*
 * Logs throughput for three kinds of traffic, notifications, commands and responses, each timed
 * from its own static start time. Each prn method turns elapsed milliseconds into whole seconds
 * and stops if that is zero. Otherwise it resets its start time and logs the dispatch rate, the
 * thread count, and the send and receive rates taken from DefaultIoHandler.getSpeedCount. The
 * get...DispatchSpeed methods read the same start times without resetting them.
 */
package com.talletia.ums.uep.pfl.emb.util;

import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.pfl.emb.service.CmdBuffer;
import com.talletia.ums.uep.pfl.emb.service.EmbInit;
import com.talletia.ums.uep.pfl.emb.service.NotifyRegInfoImpl;
import com.talletia.ums.uep.pfl.emb.transport.socket.handler.DefaultIoHandler;

public class EMBCounter
{
    private static MPPrn prn = new MPPrn(EMBCounter.class.getName());

    private static long beginTimeNotify = System.currentTimeMillis();

    private static long beginTimeCmd = System.currentTimeMillis();

    private static long beginTimeResp = System.currentTimeMillis();


    /**
     * The message has the form label:info data/time; for a label L and 500 events over 2 seconds
     * it reads "L:250.0 500/2.0".
     */
    public static void prnInfo(String name, String info, int data, float time)
    {
        prn.mpInfoWithoutLimit(name, "0", 4, new StringBuffer().append(EMBCounterConst.getLabelValue(name)).append(":")
                .append(info).append(" ").append(data).append("/").append(time).toString());
    }


    public static boolean prnNotify(NotifyRegInfoImpl info, int poolSpeedCount, int threadCount)
    {
        // Nothing is logged or reset unless the registration's prnBufferSize returns true.
        if(!info.prnBufferSize())
        {
            return false;
        }
        // The long division truncates to whole seconds before the float conversion, so 1999 ms
        // gives 1.0 and anything under 1000 ms gives 0.
        float time = (System.currentTimeMillis() - beginTimeNotify) / 1000;
        if(time == 0)
        {
            return false;
        }
        // The reset happens only after both checks pass, so a skipped call lets the interval keep
        // growing until the next print.
        beginTimeNotify = System.currentTimeMillis();

        prnInfo("uep.usf.emb.dispatch.notify.speed", String.valueOf(((float) poolSpeedCount) / time), poolSpeedCount,
                time);
        prnInfo("uep.usf.emb.thread.notify.size", String.valueOf(threadCount), threadCount, time);
        // The indexes follow one pattern: send rates sit at 0, 1 and 2 and receive rates at 3, 4
        // and 5, for commands, notifications and responses, fetched with arguments 1, 3 and 2
        // respectively.
        int[] data = DefaultIoHandler.getSpeedCount(3);
        prnInfo("uep.usf.emb.send.notify.speed", String.valueOf(data[1] / time), data[1], time);
        prnInfo("uep.usf.emb.receive.notify.speed", String.valueOf(data[4] / time), data[4], time);
        return true;
    }


    public static String getNotifyDispatchSpeed(int poolSpeedCount)
    {
        float time = (System.currentTimeMillis() - beginTimeNotify) / 1000;
        // Spins until a whole second has passed since beginTimeNotify, so a call made right after
        // a reset busy-waits for up to one second.
        while(time == 0)
        {
            time = (System.currentTimeMillis() - beginTimeNotify) / 1000;
        }
        return String.valueOf(((float) poolSpeedCount) / time);
    }


    public static String getCmdDispatchSpeed(int poolSpeedCount)
    {
        float time = (System.currentTimeMillis() - beginTimeCmd) / 1000;
        while(time == 0)
        {
            time = (System.currentTimeMillis() - beginTimeCmd) / 1000;
        }
        return String.valueOf(((float) poolSpeedCount) / time);
    }


    public static boolean prnCmd(CmdBuffer.CmdHandlerInfo info, int poolspeedCount)
    {
        if(!info.prnBufferSize())
        {
            return false;
        }
        float time = (System.currentTimeMillis() - beginTimeCmd) / 1000;
        if(time == 0)
        {
            return false;
        }
        beginTimeCmd = System.currentTimeMillis();
        prnInfo("uep.usf.emb.dispatch.cmd.speed", String.valueOf(((float) poolspeedCount) / time), poolspeedCount,
                time);
        // Logs the command dispatcher's thread count as the info text and 0 as the data value.
        prnInfo("uep.usf.emb.thread.cmd.size", String.valueOf(EmbInit.getCmdDispatcher().getCmdThreadCount()), 0,
                time);
        int[] data = DefaultIoHandler.getSpeedCount(1);
        prnInfo("uep.usf.emb.send.cmd.speed", String.valueOf(data[0] / time), data[0], time);
        prnInfo("uep.usf.emb.receive.cmd.speed", String.valueOf(data[3] / time), data[3], time);
        return true;
    }


    /**
     * Unlike prnNotify and prnCmd, this method has no buffer-size check and returns nothing; only
     * the zero-second check can skip it.
     */
    public static void prnResp(int speedCount, int threadCount)
    {
        float time = (System.currentTimeMillis() - beginTimeResp) / 1000;
        if(time == 0)
        {
            return;
        }
        beginTimeResp = System.currentTimeMillis();
        // 输出指标：分发的事件速率 分发的事件数 线程数 时间
        prnInfo("uep.usf.emb.dispatch.response.speed", String.valueOf(((float) speedCount) / time), speedCount, time);
        prnInfo("uep.usf.emb.thread.response.size", String.valueOf(threadCount), threadCount, time);
        int[] data = DefaultIoHandler.getSpeedCount(2);
        prnInfo("uep.usf.emb.send.response.speed", String.valueOf(data[2] / time), data[2], time);
        prnInfo("uep.usf.emb.receive.response.speed", String.valueOf(data[5] / time), data[5], time);
    }
}

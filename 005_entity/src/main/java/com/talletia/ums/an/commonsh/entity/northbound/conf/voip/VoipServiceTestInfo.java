/*
 * Describes one VoIP service test. Constants name the test kinds, actions, line types, caller and
 * callee progress states and failure reasons, while a few public fields carry the action, dialled
 * number, conclusion, status and fail reason of a single test. Two tables pair a MIB status with
 * the value the remote module reports: for the caller each value pairs with itself, while for the
 * callee MIB 2 pairs with RINGING (3), MIB 3 with OFFHOOK (2), both 5 and 6 with ONHOOK (5), and 7
 * with TESTEND (6). Codes overlap across groups, for example 3 is both TESTSTATUS_OTHER and
 * TESTSTATUS_SUCCESS_MIB, so a number has meaning only within its group.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.voip;

import com.talletia.ums.n3common.api.CPN;

/**
 * Implements Cloneable so that the clone override can call Object.clone without it throwing
 * CloneNotSupportedException.
 */
public class VoipServiceTestInfo implements Cloneable
{

    /**
     * 测试结果： 宽带测试,电话测试成功; 
     */
    public static final int TESTSTATUS_SUCCESS = 1;
    /**
     * 测试结果： 宽带测试,电话测试失败;
     */
    public static final int TESTSTATUS_FAILED = 2;
    /**
     * 测试结果： 其他
     */
    public static final int TESTSTATUS_OTHER = 3;
    
    /**
     * 测试结果： 成功
     */
    public static final int TESTSTATUS_SUCCESS_MIB = 3;
    /**
     * 测试结果：失败
     */
    public static final int TESTSTATUS_FAILED_MIB = 4;

    // voip 电话主叫方业务测试状态    
    /**
     * 测试结果：idle
     */
    public static final int CALLER_TESTSTATUS_IDLE = 1; 
    /**
     * 测试结果：offhook
     */
    public static final int CALLER_TESTSTATUS_OFFHOOK = 2;
    /**
     * 测试结果：dialTone
     */
    public static final int CALLER_TESTSTATUS_DIALTONE = 3;
    /**
     * 测试结果：receiveNumber
     */
    public static final int CALLER_TESTSTATUS_RECEIVENUMBER = 4;
    /**
     * 测试结果：receiveEnd
     */
    public static final int CALLER_TESTSTATUS_RECEIVEEND = 5;
    /**
     * 测试结果：ringBackTone;
     */
    public static final int CALLER_TESTSTATUS_RINGBACKTONE = 6;
    /**
     * 测试结果：connected;
     */
    public static final int CALLER_TESTSTATUS_CONNECTED = 7;
    /**
     * 测试结果：busyTone
     */
    public static final int CALLER_TESTSTATUS_BUSYTONE = 8;
    /**
     * 测试结果：onhook
     */
    public static final int CALLER_TESTSTATUS_ONHOOK = 9;
    /**
     * 测试结果：testEnd
     */
    public static final int CALLER_TESTSTATUS_TESTEND = 10;
    
    /**
     * MIB和远程模块上报信息的对应表
     *  zxAnTestPortTestStatus(见nmsAnCommonSh模块的NmsAnCommonShDbSqls类)	 远程模块上报值
     */
    public static final int[][] CALLER_TESTSTATUS = {{1, CALLER_TESTSTATUS_IDLE},
                                                    {2, CALLER_TESTSTATUS_OFFHOOK},
                                                    {3, CALLER_TESTSTATUS_DIALTONE},
                                                    {4, CALLER_TESTSTATUS_RECEIVENUMBER},
                                                    {5, CALLER_TESTSTATUS_RECEIVEEND},
                                                    {6, CALLER_TESTSTATUS_RINGBACKTONE},
                                                    {7, CALLER_TESTSTATUS_CONNECTED},
                                                    {8, CALLER_TESTSTATUS_BUSYTONE},
                                                    {9, CALLER_TESTSTATUS_ONHOOK},
                                                    {10, CALLER_TESTSTATUS_TESTEND}};

    
        /**
         * 测试结果：idle
         */
        public static final int CALLEE_TESTSTATUS_IDLE = 1; 
        /**
         * 测试结果：offhook
         */
        public static final int CALLEE_TESTSTATUS_OFFHOOK = 2;
        /**
         * 测试结果：ringing
         */
        public static final int CALLEE_TESTSTATUS_RINGING = 3;
        /**
         * 测试结果：connected
         */
        public static final int CALLEE_TESTSTATUS_CONNECTED = 4;
        /**
         * 测试结果：onhook
         */
        public static final int CALLEE_TESTSTATUS_ONHOOK = 5;
        
        /**
         * 测试结果：testEnd
         */
        public static final int CALLEE_TESTSTATUS_TESTEND = 6;
        
        /**
         * MIB和远程模块上报信息的对应表
         *  zxAnTestPortTestStatus(见nmsAnCommonSh模块的NmsAnCommonShDbSqls类)	 远程模块上报值
         */
        public static final int[][] CALLEE_TESTSTATUS = {{1, CALLEE_TESTSTATUS_IDLE},
                                                        {2, CALLEE_TESTSTATUS_RINGING},
                                                        {3, CALLEE_TESTSTATUS_OFFHOOK},
                                                        {4, CALLEE_TESTSTATUS_CONNECTED},
                                                        {5, CALLEE_TESTSTATUS_ONHOOK},
                                                        {6, CALLEE_TESTSTATUS_ONHOOK},
                                                        {7, CALLEE_TESTSTATUS_TESTEND}};

    
   
    /**
     * start 开始
     */
    public static final int TESTACTION_START = 1;
    
    /**
     * stop 停止
     */
    public static final int TESTACTION_STOP = 2;
    
    /**
     * query 
     */
    public static final int TESTACTION_QUERY = 3;
    
    /**
     * 测试项目 ： 宽带测试
     */
    public static final int BROADBAND_TEST = 1;
    
    /**
     * 测试项目 ： voip电话测试(主叫方)
     */
    public static final int CALLER_TEST = 2;
    
    /**
     * 测试项目 ： voip电话测试(被叫方)
     */
    public static final int CALLEE_TEST = 3;
    
    /**
     * 线路方式为physicalport
     */
    public static final int CIRCUITYPE_PHYSICALPORT = 1;
    
    /**
     * 线路方式为泪桥port
     */
    public static final int CIRCLETYPE_BRIDGEPORT = 2;
    
    /**
     * 线路方式为ONUUNI port
     */
    public static final int CIRCLETYPE_ONUUNI = 5;
    
    /**
     * pvc0
     */
    public static final String LOGICALID_PVC0 = "0";


    /**
     * 测试ONU 及 端口 :0 不需要测试
     */
    public static final int NOT_TESTONU = 0;
    
    
    //--------------被叫方失败原因---------//
    /**
     * 被叫方失败原因：NoSignal
     */
    public static final int  CALLEE_FAILREASON_NOSIGNAL      = 1;
    /**
     * 被叫方失败原因：SSNotReceive
     */
    public static final int  CALLEE_FAILREASON_SSNOTRECEIVE  = 2;
    /**
     * 被叫方失败原因：MgReason
     */
    public static final int  CALLEE_FAILREASON_MGREASON      = 3;
    /**
     * 其它
     */
    public static final int  CALLEE_FAILREASON_OTHER         = 4;
    
    /**
     * 网元的测试铃流失败原因
     * 被叫方上报的port_result_value = 2：没有电话振铃 
     * NoSignal=1;  SSNotReceive=2;  MgReason=3; Other＝4;
     */
    public static final int CALLEE_FAILREASON_NORING_MIB = 2;  
    
    //---------主叫方失败原因---------//
    /**
     * 主叫方失败原因：NoReceiveOffhook
     */
    public static final int CALLER_FAILREASON_NORECEIVEOFFHOOK = 1;
    
    /**
     * 主叫方失败原因：NotReceiveDialTone
     */
    public static final int CALLER_FAILREASON_NOTRECEIVEDIALTONE = 2;
    
    /**
     * 主叫方失败原因：DialNumberNotEqual
     */
    public static final int CALLER_FAILREASON_DIALNUMBERNOTEQUAL = 3;
    
    /**
     * 主叫方失败原因：NotReceiveRingBack
     */
    public static final int CALLER_FAILREASON_NOTRECEIVERINGBACK = 4;
    
    /**
     * 主叫方失败原因：PeerNotOffhook
     */
    public static final int CALLER_FAILREASON_PEERNOTOFFHOOK = 5;
    
    /**
     * 主叫方失败原因：PathBuildFail
     */
    public static final int CALLER_FAILREASON_PATHBUILDFAIL = 6;
    
    /**
     * 主叫方失败原因：NotResponseOnhook
     */
    public static final int CALLER_FAILREASON_NOTRESPONSEONHOOK = 7;
    
    /**
     * 主叫方失败原因：Other
     */
    public static final int CALLER_FAILREASON_OTHER = 8;
    
    /**
     * 网元的测试拨号音失败原因
     */
    public static final int  CALLER_FAILREASON_NODIALTONE_MIB   = 2;
    
    /**
     * 网元的测试回铃音失败原因
     */
    public static final int  CALLER_FAILREASON_NORINGBACKMIB    = 3;
    
    /**
     * Both fields are object references, so clone copies the references and a copy and its
     * original point at the same two CPN objects.
     */
    public CPN  guiCPN                            = null;
    public CPN  subCPN                            = null;
    // Voip测试
    public int zxAnVoipTestAction                 = -1;
    /**
     * Stays null unless a caller sets it, and toString then prints null for it.
     */
    public String zxAnVoipCallerTestDialedNumber  = null;
    /**
     * The int fields start at -1, a value that none of the constants in this class uses, so -1
     * reads as not yet set.
     */
    public int zxAnTestConclusion                 = -1;
    public int zxAnPortTestStatus                 = -1;
    public int zxAnPortTestFailReason             = -1;
    
    /**
     * failedSig has no line in toString, so its value does not appear in a dump.
     */
    public int failedSig                          = -1;

    /**
     * Clone操作
     * 
     * @return Object
     */
    public Object clone()
    {
        // oc stays null if the try block does not complete, which makes null the fallback result
        // of this method.
        VoipServiceTestInfo oc = null;

        try
        {
            // Object.clone copies every field value as it is: the ints and the dialled-number
            // String carry over, and the two CPN references are shared rather than duplicated.
            oc = (VoipServiceTestInfo) super.clone();

        }
        catch (CloneNotSupportedException ex)
        {
            // Because the class implements Cloneable, Object.clone does not throw here; the catch
            // only satisfies the checked exception and prints the trace instead of rethrowing.
            ex.printStackTrace();
        }

        // The copy is returned typed as Object, so callers cast it back to VoipServiceTestInfo.
        return oc;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        // The CPN lines use CPN's own toString, or print null when a reference is unset.
        sb.append("  guiCPN                         = ").append(guiCPN).append("\n");
        sb.append("  subCPN                         = ").append(subCPN).append("\n");
        sb.append("  zxAnVoipTestAction             = ").append(zxAnVoipTestAction).append("\n");
        sb.append("  zxAnVoipCallerTestDialedNumber = ").append(zxAnVoipCallerTestDialedNumber).append("\n");
        sb.append("  zxAnTestConclusion             = ").append(zxAnTestConclusion).append("\n");
        sb.append("  zxAnPortTestStatus             = ").append(zxAnPortTestStatus).append("\n");
        sb.append("  zxAnPortTestFailReason         = ").append(zxAnPortTestFailReason).append("\n");

        // The dump has seven lines, ending with zxAnPortTestFailReason and a trailing newline.
        return sb.toString();
    }
}

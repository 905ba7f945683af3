/*
 * Holds one voice port's phone number, its configured and actual send and receive gains, and four
 * terminal status codes, and renders them as labelled lines for logging.
 */
package com.talletia.ums.an.commonsh.entity.northbound.cmcc;

public class TpVoiceInfo
{
    /**
     * All int fields start at -1 and userPhone at null, marking values not yet filled in.
     */
    public TpVoiceInfo()
    {
        userPhone         = null;
        configSendGain    = -1;
        configReceiveGain = -1;
        actualSendGain    = -1;
        actualReceiveGain = -1;
        blockStatus       = -1;
        faultStatus       = -1;
        powerStatus       = -1;
        idleStatus        = -1;
    }

    public String userPhone;         /*用户电话号码*/
    public int    configSendGain;    /*上行增益配置值*/
    public int    configReceiveGain; /*下行增益配置值*/
    public int    actualSendGain;    /*上行增益实际值*/
    public int    actualReceiveGain; /*下行增益实际值*/
    public int    blockStatus;       /*终端阻塞*/
    public int    faultStatus;       /*终端故障*/
    public int    powerStatus;       /*通电状态*/
    public int    idleStatus;        /*终端闲置*/
    
    public String toString()
    {
        StringBuffer temp = new StringBuffer();

        // Fields print in declaration order, with each gain's configured value before its actual
        // value. A null phone number prints as the text null.
        temp.append("  userPhone          = ").append(userPhone).append("\n");
        temp.append("  configSendGain     = ").append(configSendGain).append("\n");
        temp.append("  configReceiveGain  = ").append(configReceiveGain).append("\n");
        temp.append("  actualSendGain     = ").append(actualSendGain).append("\n");
        temp.append("  actualReceiveGain  = ").append(actualReceiveGain).append("\n");
        temp.append("  blockStatus        = ").append(blockStatus).append("\n");
        temp.append("  faultStatus        = ").append(faultStatus).append("\n");
        temp.append("  powerStatus        = ").append(powerStatus).append("\n");
        temp.append("  idleStatus         = ").append(idleStatus).append("\n");

        return temp.toString();
    }
}

/*
 * Renders a command response synchronously into one operation-log line of the form "Ack <command
 * name>:NAME=v1&v2,...;". Unlike the MML format, it shows type 2 values through getShowUserValue
 * and expands complex parameters into their virtual parameters. The command's output definitions
 * are written first. Any non-fixed system output parameters follow as a second segment with its
 * own ';'. Broadcast conversion throws UnsupportedOperationException.
 */
package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.impl.AbstractCmdDataOperate;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;

import java.rmi.RemoteException;

/**
 * @ClassName ：OperLogFormat.java
 * @Description :操作日志格式
 */

public class OperLogFormat implements IMMLDataFormat {

    /*
     * Comments : 转换为被管对象内部识别的MML格式，原样返回
     * @see
     * com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataFormat#convertInputMML
     * (java.lang.String)
     */
    public String convertInputMML(String sMMLCmd) throws CLISException {
        return sMMLCmd;
    }

    /*
     * Comments :转换响应消息为MML风格消息
     * @see  com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataFormat#convertOutputMML
     * (com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse)
     */
    public String convertOutputMML(ICmdResponse response) throws CLISException {
        StringBuffer sbLog = new StringBuffer();

        CmdInfo cmdInfo = null;
        IParaDef[] paraDefs = null;
        
        sbLog.append("Ack");
        MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
        if (service == null) {
            throw new CLISException(8732L);
        }
        try {
            cmdInfo = service.getCmdInfo(response.getOmmMoi(), response.getCmdno());
        } catch (RemoteException e) {
            throw new CLISException(19531L);
        }
        if (cmdInfo != null) {
            sbLog.append(String.valueOf(' '));
            sbLog.append(cmdInfo.getCmdGeneralInfo().getCommandName());
        }
        sbLog.append(String.valueOf(':'));

        // Without a command definition the response is printed against the outputs of command 100,
        // and the header stays "Ack:".
        if (cmdInfo == null) {
            try {
                paraDefs = service.getCmdInfo(response.getOmmMoi(), (short) 100).getAllCmdOutputParaInfo();
            } catch (RemoteException e) {
                throw new CLISException(19531L);
            }
        } else {
            paraDefs = cmdInfo.getAllCmdOutputParaInfo();
        }
        apendCmdOutStr(response, paraDefs, sbLog);

        // 追加命令的非固定系统输出参数
        if (cmdInfo != null && cmdInfo.getCmdGeneralInfo().getCmdno() != 100) {
            // Non-fixed system outputs are looked up by number in the system command info. If one
            // lookup throws, the loop stops and the remaining slots stay null, which
            // apendCmdOutStr skips. Each apendCmdOutStr call ends with ';' and restarts its own
            // comma logic, so a result looks like "Ack X:A=1;B=2;".
            int[] noFixedSysPara = cmdInfo.getAllNoFixedSysOutParasNo();
            IParaDef[] cmdOutnoFixedSysparas = new IParaDef[noFixedSysPara.length];
            CmdInfo sysCmd = CmdInfo.getSysCmdInfo();
            try {
                for (int i = 0; i < noFixedSysPara.length; i++) {
                    cmdOutnoFixedSysparas[i] = sysCmd.getCmdOutputParaInfo(noFixedSysPara[i]);
                }
            } catch (CLISException ce) {
            }
            // With no non-fixed system parameters no second segment is written, so the line ends
            // with a single ';'.
            if (noFixedSysPara.length > 0) {
                apendCmdOutStr(response, cmdOutnoFixedSysparas, sbLog);
            }
        }
        return sbLog.toString();
    }

    /*
     * Comments : 不支持广播消息
     * @see com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataFormat#convertOutputMML
     * (com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast)
     */
    public String convertOutputMML(ICmdBroadCast response) throws CLISException {
        throw new java.lang.UnsupportedOperationException();
    }

    /**
     * Renders one complex value as comma-separated "name=value" pairs, one per virtual parameter
     * of its definition. A virtual parameter with no value still prints its name and '=', giving
     * for example "A=1,B=,C=x".
     */
    private String convertComplexPara(IComplexParaDef def, IComplexParaValue val, ICmdResponse response)
            throws CLISException {
        StringBuffer sbParam = new StringBuffer();
        short[] virtualNos = def.getVirtualParams();
        IParaValue paraVal = null;
        IParaDef virtualPara = null;
        for (int i = 0; i < virtualNos.length; i++) {
            if (i > 0) {
                sbParam.append(',');
            }
            sbParam.append(def.getVirtualParam(virtualNos[i]).getName()).append('=');

            paraVal = val.getIParaValue(virtualNos[i]);
            if (paraVal == null) {
                continue;
            }

            virtualPara = def.getVirtualParam(virtualNos[i]);
            // Type 5 values go through repStr, and type 2 values use the display value, with a
            // NumberFormatException there leaving the value empty. Other types print toString().
            if (virtualPara.getType() == 5) {
                sbParam.append(AbstractCmdDataOperate.repStr(paraVal.toString()));
            } else if (virtualPara.getType() == 2) {
                // 内部枚举类型值转换(含布尔等类型）
                MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                // A missing PPU info service ends the whole conversion with CLISException.
                if (service == null) {
                    throw new CLISException(8732L);
                }
                try {
                    sbParam.append(val.getIParaValue(virtualNos[i]).getShowUserValue());
                } catch (java.lang.NumberFormatException e) {
                }
            } else {
                sbParam.append(val.getIParaValue(virtualNos[i]).toString());
            }
        }
        return sbParam.toString();
    }

    /**
     * Appends one ';'-terminated segment for the given definitions, skipping null and void
     * entries, with values taken from response.getIParaValueByNo. Simple and type 2 parameters
     * print NAME=v1&v2. Type 8 parameters print each value through convertComplexPara with ':'
     * between values and no name prefix, for example "A=1,B=2:A=3,B=4".
     */
    private void apendCmdOutStr(ICmdResponse response, IParaDef[] paraDefs, StringBuffer sbLog) throws CLISException {
        int i = 0;
        int j = 0;
        String val = null;
        boolean isFirst = true;

        IParaValue[] paraVals = null;

        for (i = 0; i < paraDefs.length; i++) {
            if (paraDefs[i] == null || paraDefs[i].isVoid()) {
                continue;
            }
            paraVals = response.getIParaValueByNo(paraDefs[i].getNo());
            // add for complex parameter
            if (paraDefs[i].getType() == 8) {
                for (j = 0; j < paraVals.length; j++) {
                    if (j == 0) {
                        if (!isFirst) {
                            sbLog.append(',');
                        } else {
                            isFirst = false;
                        }
                    } else {
                        sbLog.append(':');
                    }
                    sbLog.append(convertComplexPara((IComplexParaDef) paraDefs[i], (IComplexParaValue) paraVals[j],
                            response));
                }
            } else if (paraDefs[i].getType() == 2) {
                // 内部枚举类型值转换(含布尔等类型)
                MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                // Type 2 values are printed through getShowUserValue. The PPU info service must be
                // present, and a remote failure in the enum lookup becomes CLISException.
                EnumInfo info = null;
                if (service == null) {
                    throw new CLISException(8732L);
                }
                try {
                    info = service.getEnumInfo(response.getOmmMoi(), Integer.parseInt(paraDefs[i].getExtType()));
                } catch (java.lang.NumberFormatException e) {
                } catch (RemoteException e) {
                    throw new CLISException(19531L);
                }
                for (j = 0; j < paraVals.length; j++) {

                    if (j == 0) {
                        if (!isFirst) {
                            sbLog.append(',');
                        } else {
                            isFirst = false;
                        }
                        sbLog.append(paraDefs[i].getName());
                        sbLog.append('=');

                    } else {
                        sbLog.append('&');
                    }
                    sbLog.append(paraVals[j].getShowUserValue());
                }

            } else {
                // Values of one parameter share a single name and are joined by '&'; only the
                // first printed parameter of the segment has no leading comma.
                for (j = 0; j < paraVals.length; j++) {

                    if (j == 0) {
                        if (!isFirst) {
                            sbLog.append(',');
                        } else {
                            isFirst = false;
                        }
                        sbLog.append(paraDefs[i].getName());
                        sbLog.append('=');

                    } else {
                        sbLog.append('&');
                    }
                    val = paraVals[j].toString();
                    if (paraDefs[i].getType() == 5) {
                        val = AbstractCmdDataOperate.repStr(val);
                    }
                    sbLog.append(val);
                }
            }
        }
        // Every segment ends with ';', even when no parameter was printed.
        sbLog.append(';');
    }

}

/*
 * Maps a parameter definition's numeric type code to the matching input-parameter editor.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;

public class InParamFactory {

    /**
     * Every branch constructs an editor, so the result is never null. Types 2 and 8 also receive
     * cmdInfo; the others get only the element infos, definition and data.
     */
    public static InputParamInterface create(ManagedElementInfo[] neInfos, IParaDef inCmdObj, ICmdDataOperate data,
            CmdInfo cmdInfo) {

        InputParamInterface rtnParam = null;

        // parameter type: 1 bool, 2 enum, 3 int, 4 float, 5 string, 6 date, 7 ip address, 8 oid
        switch (inCmdObj.getType()) {

        case 1:
            rtnParam = new InputParamBool(neInfos, inCmdObj, data);
            break;
        case 2:
            rtnParam = new InputParamEnu(neInfos, inCmdObj, data, cmdInfo);
            break;
        case 3:
            rtnParam = new InputParamZXInt(neInfos, inCmdObj, data);
            break;
        case 4:
            rtnParam = new InputParamFloat(neInfos, inCmdObj, data);
            break;
        case 5:
            rtnParam = new InputParamStr(neInfos, inCmdObj, data);
            break;
        case 6:
            rtnParam = new InputParamDate(neInfos, inCmdObj, data);
            break;
        case 7:
            rtnParam = new InputParamIP(neInfos, inCmdObj, data);
            break;
        case 8:
            rtnParam = new InputParamOid(neInfos, inCmdObj, data, cmdInfo);
            break;
        // Unknown type codes fall back to the string editor, the same one type 5 uses.
        default:
            rtnParam = new InputParamStr(neInfos, inCmdObj, data);
        }
        return rtnParam;

    }

}

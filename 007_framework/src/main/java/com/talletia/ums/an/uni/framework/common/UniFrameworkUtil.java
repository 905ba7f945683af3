/*
 * Maps numeric card type codes to card families and display names. It also filters a device's card
 * list by service type, finds cards and shelves by position, and supplies per-network-element GUI
 * bounds for rack, shelf, slot, port and PVC numbers. Everything is static, and the only state is
 * the logger. Name-based lookups read row tables in UniFrameworkConst, while most family checks
 * are hard-coded switch sets. filterCardsByServiceType relies on isCardBelongToServiceType, which
 * fans out to the family predicates, and getCardNmsMainType walks those predicates in a fixed
 * priority order, so a code found in several sets takes the category of the first check that
 * matches.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.an.commonsh.cpn.CpnScope;
import com.talletia.ums.an.commonsh.util.CommonShCpnUtil;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.rack.cnst.ControlStatus;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;

import java.lang.reflect.Field;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Holds only static helpers and no instance state, so callers use the class name directly.
 */
public class UniFrameworkUtil {
    /**
     * Written to only when cloning fails in filterCardsByServiceType and when
     * isCardBelongToServiceType gets an unknown service type.
     */
    private static Logger logger = ZXLogger.getLogger(UniFrameworkUtil.class.getName());

    /**
     * Fallback for getMinGuiPortNo when the network element type has no CpnScope entry or its
     * minimum port is the -1 marker.
     */
    private static final int DEFAULT_MIN_PORT_NO = 1;

    /**
     * Fallback for getMinGuiPvcNo, used under the same conditions as the port minimum.
     */
    private static final int DEFAULT_MIN_PVC_NO = 1;

    /**
     * Fallback for getMaxGuiPvcNo, so an unlisted type gets the PVC range 1 to 8.
     */
    private static final int DEFAULT_MAX_PVC_NO = 8;

    /**
     * 获取UNI框架插件的安装路径
     * 
     * @return 安装路径
     */
    public static String getUniFrameworkParPath() {
        // In debug mode the deployed plugin registry is skipped and a fixed relative path is
        // returned, so the result is not a deployment base directory in that case.
        if (TestDebug.isDebug()) {
            return "zxnm01/uni/zxnm01-uni-framework.par";
        }
        // Looks up the deployed plugin by its registered name and returns that deployment's base
        // directory.
        return ServiceAccess.getSystemSupportService().getDeployedPar("an-uni-framework").getBaseDir();
    }

    /**
     * 按框架的统一风格格式化类的属性的名称和对应的值
     */
    public static String getFieldNameValuePair(Object obj) {
        // A null argument returns a marker string instead of throwing, so logging calls need no
        // null check of their own.
        if (obj == null) {
            return "obj == null";
        }

        // Class.getFields returns only public fields, including inherited public ones, so private
        // and protected state never appears in the output.
        Field[] fields = obj.getClass().getFields();
        StringBuffer sb = new StringBuffer();
        sb.append(obj.getClass().getName()).append("\n");
        for (int i = 0; i < fields.length; i++) {
            try {
                // The output is a class-name line followed by one indented "name = value" line per
                // field. A field whose read throws is skipped after its stack trace is printed, so
                // the result can list fewer fields than getFields returned.
                sb.append("  " + fields[i].getName() + " = " + fields[i].get(obj)).append("\n");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * 获取单板类型的字符串
     * 
     * @return 单板类型的字符串，如：ADSL,PSTN
     */
    public static String getCardTypeStr(int cardType) {
        // Scans the CARDINFO rows, where column 1 holds the numeric type code and column 0 its
        // name, and returns the empty string when no row matches. Each code is parsed as it is
        // reached, so a non-numeric code in any row before the match throws NumberFormatException.
        String strCardType = "";
        for (int i = 0; i < UniFrameworkConst.CARDINFO.length; i++) {
            if (cardType == Integer.parseInt(UniFrameworkConst.CARDINFO[i][1].trim())) {
                strCardType = UniFrameworkConst.CARDINFO[i][0].trim();
                break;
            }
        }
        return strCardType;
    }

    /**
     * 根据单板类型的字符串获取单板类型
     * 
     * @return 单板类型的整数值
     */
    public static int getCardType(String strCardType) {
        // Reverse of getCardTypeStr. Both sides are trimmed before comparing, the first matching
        // row wins, and -1 means no match. A null name throws NullPointerException at trim.
        int cardType = -1;
        for (int i = 0; i < UniFrameworkConst.CARDINFO.length; i++) {
            if (strCardType.trim().equals(UniFrameworkConst.CARDINFO[i][0].trim())) {
                cardType = Integer.parseInt(UniFrameworkConst.CARDINFO[i][1].trim());
                break;
            }
        }
        return cardType;
    }

    /**
     * 获取PON单板类型
     * 
     * @return 单板类型的整数值
     */
    public static int getCardTypeForPon(String strCardType) {
        // Same lookup as getCardType, but over PON_CARD_INFO, which uses the same name-then-code
        // column layout; returns -1 when the name is absent.
        int cardType = -1;
        for (int i = 0; i < UniFrameworkConst.PON_CARD_INFO.length; i++) {
            if (strCardType.trim().equals(UniFrameworkConst.PON_CARD_INFO[i][0].trim())) {
                cardType = Integer.parseInt(UniFrameworkConst.PON_CARD_INFO[i][1].trim());
                break;
            }
        }
        return cardType;
    }

    /**
     * 获取单板的端口数
     */
    public static int getPortNum(int cardType) {
        // Column 2 of the matching CARDINFO row is the port count. An unlisted type returns 0, so
        // a caller looping up to the result does nothing for an unknown card.
        int portNum = 0;
        for (int i = 0; i < UniFrameworkConst.CARDINFO.length; i++) {
            if (cardType == Integer.parseInt(UniFrameworkConst.CARDINFO[i][1].trim())) {
                portNum = Integer.parseInt(UniFrameworkConst.CARDINFO[i][2].trim());
                break;
            }
        }
        return portNum;
    }

    /**
     * 过滤出某些特定业务板
     */
    public static DeviceInfo_I filterCardsByServiceType(final DeviceInfo_I deviceInfo, int serviceType) {
        // The default keeps only control cards whose control state is MASTER or SINGLE.
        return filterCardsByServiceType(deviceInfo, serviceType, true);
    }

    /**
     * 过滤出某些特定业务板
     */
    public static DeviceInfo_I filterCardsByServiceType(final DeviceInfo_I deviceInfo, int serviceType,
            boolean onlyMasterControlCard) {
        // 复制一份设备信息
        DeviceInfo_I filteredDeviceInfo = null;
        try {
            // Works on a clone so that setAllCardsInfo below changes the copy's card list and not
            // the argument's.
            filteredDeviceInfo = (DeviceInfo_I) deviceInfo.clone();
        } catch (CloneNotSupportedException ex) {
            // When cloning is refused, a newly constructed DeviceInfo is returned without any
            // filtering, so it holds nothing copied from the argument.
            logger.error("Clone DeviceInfo CloneNotSupportedException : ", ex);
            filteredDeviceInfo = new DeviceInfo();
            return filteredDeviceInfo;
        }

        EntityInfo_I[] arrayCardInfo = filteredDeviceInfo.getNeCardsInfo();
        Vector vecFilteredCardInfo = new Vector();

        for (int i = 0; i < arrayCardInfo.length; i++) {
            // With onlyMasterControlCard set, a control card is kept only when its state is MASTER
            // or SINGLE and it also matches the service type. Every other card, and every card
            // when the flag is false, is kept on service type alone. Example: for serviceType 28
            // with the flag true, control cards in any other control state are dropped and the
            // master one stays.
            if (onlyMasterControlCard && isControlCard(arrayCardInfo[i].getType())) {
                if ((arrayCardInfo[i].getControlState() == ControlStatus.MASTER || arrayCardInfo[i].getControlState() == ControlStatus.SINGLE)
                        && isCardBelongToServiceType(arrayCardInfo[i].getType(), serviceType)) {
                    vecFilteredCardInfo.add(arrayCardInfo[i]);
                }
            } else {
                if (isCardBelongToServiceType(arrayCardInfo[i].getType(), serviceType)) {
                    vecFilteredCardInfo.add(arrayCardInfo[i]);
                }
            }
        }

        // The Vector keeps the original card order. An empty match still yields a device with a
        // zero-length card array rather than null.
        EntityInfo_I[] arrayFilteredCardInfo = new EntityInfo_I[vecFilteredCardInfo.size()];
        vecFilteredCardInfo.toArray(arrayFilteredCardInfo);
        filteredDeviceInfo.setAllCardsInfo(arrayFilteredCardInfo);

        return filteredDeviceInfo;
    }

    /**
     * 从DeviceInfo_I中获取实体对象
     */
    public static EntityInfo_I getCardFromDeviceInfo(DeviceInfo_I deviceInfo, int selectedRackNo, int selectedShelfNo,
            int selectedSlotNo) {
        // Returns the first card whose rack, shelf and card numbers all equal the requested
        // position. It returns null both when the device has no cards and when nothing matches, so
        // callers need only one null check.
        EntityInfo_I[] cards = deviceInfo.getNeCardsInfo();
        EntityInfo_I selectedCard = null;

        if (cards.length == 0) {
            return null;
        }

        for (int i = 0; i < cards.length; i++) {
            if (selectedRackNo == cards[i].getRackNo() && selectedShelfNo == cards[i].getShelfNo()
                    && selectedSlotNo == cards[i].getCardNo()) {
                selectedCard = cards[i];
                break;
            }
        }

        return selectedCard;
    }

    /**
     * 从DeviceInfo_I中获取实体对象
     */
    public static EntityInfo_I getShelfFromDeviceInfo(DeviceInfo_I deviceInfo, int selectedRackNo, int selectedShelfNo) {
        // Same positional search over the shelf list, matching only rack and shelf numbers; the
        // first match wins and null means none.
        EntityInfo_I[] shelfs = deviceInfo.getNeShelfsInfo();
        EntityInfo_I selectedShelf = null;

        if (shelfs.length == 0) {
            return null;
        }

        for (int i = 0; i < shelfs.length; i++) {
            if (selectedRackNo == shelfs[i].getRackNo() && selectedShelfNo == shelfs[i].getShelfNo()) {
                selectedShelf = shelfs[i];
                break;
            }
        }

        return selectedShelf;
    }

    /**
     * 判断某一单板是否属于某种特定功能的单板
     * 
     * @param cardType
     * @param serviceType 业务类型编号
     * @return true -- 属于<br>
     *         false -- 不属于
     */
    public static boolean isCardBelongToServiceType(int cardType, int serviceType) {
        // Maps a service type code to one or more family predicates. Codes not listed here, such
        // as 8 or 11 to 18, log an error and return false, so an unsupported code filters out
        // every card instead of failing. Some codes overlap: 3 and 20 both test PSTN cards, and 28
        // keeps only control cards.
        switch (serviceType) {
            case 1:
                return isAdslCard(cardType);
            case 2:
                return isAdsl2Card(cardType);
            case 3:
                return isPstnCard(cardType);
            case 4:
                return isIsdnCard(cardType);
            case 5:
                return isVdslCard(cardType);
            case 6:
                return isShdslCard(cardType);
            case 7:
                return isControlCard(cardType) || isEthernetCard(cardType);
            case 9:
                return isTestCard(cardType);
            case 10:
                // The broadest set, joining the DSL, voice, ISDN, trunk and port-management
                // Ethernet families. Example: type 57345 is accepted here through
                // isUserEthernetCard4PortMng, even though isUserEthernetCard alone rejects it.
                return isAdslCard(cardType) || isAdsl2Card(cardType) || isShdslCard(cardType) || isVdslCard(cardType)
                        || isVdsl2Card(cardType) || isPstnCard(cardType) || isIsdnCard(cardType)
                        || isV5IsdnCard(cardType) || isTrkCard(cardType) || isUserEthernetCard4PortMng(cardType);
            case 19:
                return isAdslCard(cardType) || isAdsl2Card(cardType);
            case 20:
                return isPstnCard(cardType);
            case 21:
                return isV5IsdnCard(cardType);
            case 22:
                return isControlCard(cardType) || isMprCard(cardType);
            case 24:
                return isEPonCard(cardType);
            case 25:
                return isDLinkCard(cardType);
            case 28:
                return isControlCard(cardType);
            case 30:
                return isVdsl2Card(cardType);
            case 31:
                return isGPonCard(cardType);
            case 32:
                return isEPonCard(cardType) || isGPonCard(cardType);
            case 33:
                return isTrkCard(cardType);
            case 35:
                return isUplinkCard(cardType);
            default:
                logger.error("Invalid serviceType = " + serviceType);
                return false;
        }
    }

    /**
     * 判断某板是否是控制板
     */
    public static boolean isControlCard(int cardType) {
        // This set is checked first in getCardNmsMainType. So 57345 and 57346, which
        // isEthernetCard also accepts, are classed there as CONTROL_CARD.
        switch (cardType) {
            case 19712:
            case 19713:
            case 19714:
            case 21504:
            case 49408:
            case 49409:
            case 49410:
            case 49411:
            case 49412:
            case 53249:
            case 53250:
            case 53262:
            case 57345:
            case 57346:
            case 131329:
            case 131330:
            case 131331:
            case 131332:
            case 131336:
            case 131338:
            case 262401:
            case 262402:
            case 262403:
            case 262404:
            case 262405:
            case 262406:
            case 262407:
            case 262408:
            case 262409:
            case 262410:
            case 262411:
            case 590081:
            case 590082:
            case 590086:
                return true;
            case 590085:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断某板是否是TPS板
     */
    public static boolean isEtherControlCard(int cardType) {
        // Every code here is also accepted by isControlCard, so this is a narrower test inside the
        // control set.
        switch (cardType) {
            case 262401:
            case 262402:
            case 262403:
            case 262404:
            case 262405:
            case 262406:
            case 262407:
            case 262408:
            case 262409:
            case 262410:
            case 262411:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断某板是否是PON单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isPonCard(int cardType) {
        // True for a code in either the EPON or the GPON set; the two switch sets share no code.
        return isEPonCard(cardType) || isGPonCard(cardType);
    }

    /**
     * 判断某板是否是EPON单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isEPonCard(int cardType) {
        // getCardNmsMainType checks this set after the control, hybrid and user Ethernet sets, so
        // a code here is classed USR_EPON only when none of those match first.
        switch (cardType) {
            case 18176:
            case 18177:
            case 18178:
            case 18179:
            case 18180:
            case 20224:
            case 20225:
            case 20226:
            case 20227:
            case 20736:
            case 20737:
            case 53265:
            case 53268:
            case 53270:
            case 53272:
            case 53276:
            case 140033:
            case 271106:
            case 598790:
                return true;
            default:
                return false;
        }
    }

    public static boolean is10GEponCard(int cardType) {
        // Each code here is also in the isEPonCard set, so this picks out a subset of EPON cards.
        return ((cardType == 18178)
                || (cardType == 18179)
                || (cardType == 18180)
                || (cardType == 53268)
                || (cardType == 53270)
                || (cardType == 53272)
                || (cardType == 598790));
    }

    /**
     * 判断某板是否是GPON单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isGPonCard(int cardType) {
        // Reached through service types 31 and 32 of isCardBelongToServiceType and through
        // isPonCard.
        switch (cardType) {
            case 49152:
            case 49153:
            case 49154:
            case 50176:
            case 50432:
            case 50688:
            case 53256:
            case 53258:
            case 74758:
            case 140289:
            case 271108:
            case 271109:
            case 271110:
            case 599042:
            case 599044:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断某板是否是ADSL单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isAdslCard(int cardType) {
        // A single code, tested by service types 1, 10 and 19.
        switch (cardType) {
            case 270337:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断某板是否是ADSL2+单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isAdsl2Card(int cardType) {
        // 282628, 282629, 282630 and 601345 are also in isPstnCard and isCardIlc, so these cards
        // answer true to several families. getCardNmsMainType reports them as USR_HYBRID_SERVICE
        // because the hybrid check runs before the ADSL2+ and PSTN checks.
        switch (cardType) {
            case 139265:
            case 139266:
            case 139267:
            case 139268:
            case 139269:
            case 139270:
            case 271617:
            case 271618:
            case 271619:
            case 271620:
            case 271621:
            case 271623:
            case 282628:
            case 282629:
            case 282630:
            case 598017:
            case 598018:
            case 601345:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断某板是否是SHDSL单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isShdslCard(int cardType) {
        switch (cardType) {
            case 139521:
            case 139522:
            case 270593:
            case 270594:
            case 271622:
            case 598273:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断某板是否是VDSL单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isVdslCard(int cardType) {
        switch (cardType) {
            case 139777:
            case 270849:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断某板是否是VDSL2单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isVdsl2Card(int cardType) {
        // getCardNmsMainType puts VDSL and VDSL2 codes in the same USR_VDSL category, while
        // isCardBelongToServiceType keeps them apart under codes 5 and 30.
        switch (cardType) {
            case 139778:
            case 139779:
            case 139780:
            case 270850:
            case 270851:
            case 270852:
            case 598529:
            case 598530:
            case 598531:
            case 598532:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断某板是否是用户以太网单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isUserEthernetCard(int cardType) {
        // 57361 and 57362 are also in isEthernetCard. This check runs earlier in
        // getCardNmsMainType, so those codes are classed USR_ETHERNET and not UPLINK.
        switch (cardType) {
            case 57361:
            case 57362:
            case 57428:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * 用于判断一个板卡类型是否为用户以太网单板，同时兼容两种额外的单板类型
     * @param cardType 单板类型
     */
    public static boolean isUserEthernetCard4PortMng(int cardType){
    	// Widens isUserEthernetCard with 57345 and 57346, which isControlCard also accepts; this
    	// is how service type 10 comes to include them.
    	if (isUserEthernetCard(cardType) 
    			|| cardType == 57345
    			|| cardType == 57346){
    		return true;
    	}
    	return false;
    }
    
    /**
     * 用户语音单板
     */
    public static boolean isUserVoiceCard(int cardType){
    	// Both codes are also in isEthernetCard and isPstnCard. Example: 57409 fails every check
    	// in getCardNmsMainType before isEthernetCard, so it is classed UPLINK even though
    	// isPstnCard also accepts it.
    	switch (cardType) {
		case 57409:
		case 57410:
			return true;
		default:
			return false;
		}
    }

    /**
     * 判断某板是否是以太网单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isEthernetCard(int cardType) {
        // Service type 7 uses this set together with control cards. In getCardNmsMainType it
        // shares the UPLINK category with ATM cards and applies only to codes that no earlier
        // family claimed.
        switch (cardType) {
            case 19968:
            case 19969:
            case 19970:
            case 19971:
            case 19972:
            case 19973:
            case 19974:
            case 19975:
            case 19976:
            case 19984:
            case 19988:
            case 19989:
            case 53251:
            case 53261:
            case 53266:
            case 53271:
            case 53275:
            case 53278:
            case 53279:
            case 53280:
            case 53281:
            case 53282:
            case 57345:
            case 57346:
            case 57361:
            case 57362:
            case 57377:
            case 57393:
            case 57409:
            case 57410:
            case 57429:
            case 135169:
            case 136193:
            case 136194:
            case 136195:
            case 266242:
            case 266243:
            case 266244:
            case 266245:
            case 271107:
            case 272385:
            case 533250:
            case 595201:
            case 595202:
            case 595203:
            case 595204:
            case 595205:
            case 595206:
            case 595207:
            case 595211:
            case 595212:
            case 595213:
            case 595214:
            case 595457:
            case 595460:
            case 595461:
            case 595462:
            case 595463:
            case 597762:
            case 597763:
            case 599046:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * 判断某板是否是PTP单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isPtpCard(int cardType){
        // All three codes are also in isEthernetCard. getCardNmsMainType tests this set before the
        // Ethernet check, so they are classed PTP_CARD.
        switch (cardType)
        {
            case 595457:
            case 595460:
            case 595463:
                 return true;                
            default:
                    return false;
            }
        }
    /**
     * 判断某板是否是PSTN单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isPstnCard(int cardType) {
        // 57409 and 57410 never reach the USR_PSTN category, because the Ethernet check claims
        // them first. The ILC codes 282628 to 282630 and 601345 are claimed earlier still by the
        // hybrid check.
        switch (cardType) {
            case 57409:
            case 57410:
            case 272641:
            case 282628:
            case 282629:
            case 282630:
            case 282880:
            case 282881:
            case 282882:
            case 282883:
            case 282884:
            case 282885:
            case 282886:
            case 282887:
            case 282888:
            case 282889:
            case 283136:
            case 283137:
            case 283138:
            case 283139:
            case 283140:
            case 283141:
            case 283142:
            case 283143:
            case 283144:
            case 283392:
            case 283393:
            case 283394:
            case 283649:
            case 283905:
            case 284160:
            case 284161:
            case 599809:
            case 599810:
            case 599811:
            case 601345:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断某板是否是ISDN单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isIsdnCard(int cardType) {
        // 290819 is also in isV5IsdnCard, and 290825, 290827 and 600065 are also in isDLinkCard.
        // The DDN check runs first in getCardNmsMainType, so those three come out as USR_DDN,
        // while 290819 comes out as USR_ISDN.
        switch (cardType) {
            case 290819:
            case 290825:
            case 290827:
            case 600065:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断某板是否是V5.2 ISDN单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isV5IsdnCard(int cardType) {
        // Service type 21 tests only this set and service type 4 tests only isIsdnCard, so 290819
        // is accepted by both.
        switch (cardType) {
            case 290819:
            case 290826:
            case 290828:
            case 600066:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断某板是否是MPR单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isMprCard(int cardType) {
        // Within this class, this set is tested only by service type 22, combined with control
        // cards.
        switch (cardType) {
            case 299009:
            case 299010:
            case 599553:
            case 599554:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断某板是否是DDN单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isDLinkCard(int cardType) {
        // 600066 is also in isV5IsdnCard. The DDN check runs before the ISDN check in
        // getCardNmsMainType, so that code is classed USR_DDN.
        switch (cardType) {
            case 483:
            case 995:
            case 1507:
            case 266497:
            case 266499:
            case 267523:
            case 290825:
            case 290827:
            case 600065:
            case 600066:
            case 600067:
            case 600068:
            case 601089:
                return true;          
            default:
                return false;
        }
    }

    /**
     * 判断某板是否是Test的单板, 对应英文为test
     * 
     * @param cardType 单板类型
     */
    public static boolean isTestCard(int cardType) {
        // Holds the same code set as isDiagnosisCard. Service type 9 uses this method while
        // getCardNmsMainType uses the other, so editing only one makes the two disagree.
        switch (cardType) {
            case 272129:
            case 274433: 
            case 274434:
                return true;
            default:
                return false;
        }
    }

    /**
     * 某板是否是ilc
     */
    public static boolean isCardIlc(int cardType){
    	// All four codes are also ADSL2+ and PSTN codes. This check comes second in
    	// getCardNmsMainType, so it decides their category.
    	switch (cardType)
        {
            case 282628:
            case 282629:
            case 282630:
            case 601345:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * 判断是否是子框(子盒)
     * @param cardType 单板类型
     */
    public static boolean isSubcard(int cardType) {
        // Unlike the other predicates, this accepts the small values 1 to 12. It is the last check
        // in getCardNmsMainType, so it applies only to codes that no other family claims.
        switch (cardType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 623105:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断某板是否是ATM单板
     * 
     * @param cardType 单板类型
     */
    public static boolean isAtmCard(int cardType) {
        // Within this class, reached only through getCardNmsMainType, where ATM cards share the
        // UPLINK category with Ethernet cards.
        switch (cardType) {
            case 135681:
            case 135682:
            case 266753:
            case 266754:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * 根据单板运行状态判断单板是否在位
     * @param cardOperStatus 单板运行状态
     */
    public static boolean isCardPluggin(int cardOperStatus){
    	// Status 4, and any value outside 1 to 9, counts as not plugged in. The order of the case
    	// labels has no effect, since they all fall through to true.
    	switch (cardOperStatus) {
		case 1:
		case 2:
		case 5:
		case 6:
		case 7:
		case 3:
		case 8:
		case 9:
			return true;
		default:
			return false;
		}
    }
    
    /**
     * 判断是否是TRK单板
     */
    public static boolean isTrkCard(int cardType) {
        // Tested by service types 10 and 33.
        switch (cardType) {
            case 283145:
                return true;
            case 284417:
                return true;
           default:
                return false;
        }
    }

    /**
     * 判断是否是CES单板
     */
    public static boolean isCesCard(int cardType) {
    	// Joins two code sets that share no value. In getCardNmsMainType this check comes before
    	// the power, DDN and DSL checks.
    	return isMsagV3CesCard(cardType) || isC300CesCard(cardType);
    }
    
    public static boolean isMsagV3CesCard(int cardType)
    {
        switch (cardType)
        {
            // Both codes are also in isPwe3Card, and 282631 is also the only code of isCEEACard.
            case 266755:
            case 282631:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * 判断是否是C300 CES单板
     */
    public static boolean isC300CesCard(int cardType)
    {
        switch (cardType)
        {
            // 600324 and 600325 also appear in isPwe3Card.
            case 53252:
            case 53253:
            case 53254:
            case 600324:
            case 600325:
            case 600326:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * 是否是诊断相关的单板
     */
    public static boolean isDiagnosisCard(int cardType){
    	// Same code set as isTestCard; this one feeds the DIAGNOSIS_CARD category.
    	switch (cardType)
        {
            case 272129:
            case 274433:
            case 274434:
                 return true;                
             default:
                 return false;
            }
    }
    
    /**
     * 根据单板类型，获取Nm资源树上的主节点类型(和具体的单板类型的映射关系)
     */
	public static String getCardNmsMainType(int cardType)
    {
    	// The order of the branches below sets the priority when a code is in several sets, so
    	// moving a branch changes the category of shared codes. Example: 282628 matches isCardIlc
    	// before isAdsl2Card and isPstnCard, so it returns USR_HYBRID_SERVICE. The final else
    	// repeats the initial default, so any unlisted code, negative ones included, yields
    	// "OTHER".
    	String cardNmsMainType = "OTHER";
    	
        if (isControlCard(cardType))
        {
            cardNmsMainType = "CONTROL_CARD";
        }
        else if(isCardIlc(cardType))
        {
            cardNmsMainType = "USR_HYBRID_SERVICE";
        }
        else if(isUserEthernetCard(cardType))
        {
        	cardNmsMainType = "USR_ETHERNET";
        }
        else if(isEPonCard(cardType))
        {
        	cardNmsMainType = "USR_EPON";
        }
        else if(isGPonCard(cardType) )
        {
        	cardNmsMainType = "USR_GPON";
        }
        else if(isCesCard(cardType))
        {
        	cardNmsMainType = "CES_CARD";
        }
        else if(isPowerCard(cardType))
        {
        	cardNmsMainType = "POWER_CARD";
        }        
        else if(isDLinkCard(cardType))
        {
        	cardNmsMainType = "USR_DDN";
        }        
        else if(isDiagnosisCard(cardType))
        {
        	cardNmsMainType = "DIAGNOSIS_CARD";
        }
        else if(isPtpCard(cardType))
        {
        	cardNmsMainType = "PTP_CARD";
        }
        else if(isAdslCard(cardType))
        {
        	cardNmsMainType = "USR_ADSL";
        }
        else if(isAdsl2Card(cardType))
        {
        	cardNmsMainType = "USR_ADSL2PLUS";
        }
        else if(isVdslCard(cardType))
        {
        	cardNmsMainType = "USR_VDSL";
        }  
        else if(isVdsl2Card(cardType))
        {
        	cardNmsMainType = "USR_VDSL";
        }        
        else if(isShdslCard(cardType))
        {
        	cardNmsMainType = "USR_SHDSL";
        }        
        else if(isEthernetCard(cardType) || isAtmCard(cardType))
        {
        	cardNmsMainType = "UPLINK";
        }
        else if(isPstnCard(cardType))
        {
        	cardNmsMainType = "USR_PSTN";
        }        
        else if(isIsdnCard(cardType)||isV5IsdnCard(cardType))
        {
        	cardNmsMainType = "USR_ISDN";
        }
 
        else if(isSubcard(cardType))
        { 
        	cardNmsMainType = "SUB_CARD";
        }
        else
        {
        	cardNmsMainType = "OTHER"; //其他类型的单板
        }
        return cardNmsMainType;    
    }
    
    /**
     * 判断是否为Pwe3 Card Type.
     */
    public static boolean isPwe3Card(int cardType) 
    {
    	// Shares the CES codes 266755, 282631, 600324 and 600325 and the MPLS code 600577;
    	// getCardNmsMainType does not test this set.
    	switch (cardType)
    	{
    	case 135937:
    	case 266755:
    	case 282631:
    	case 600324:
    	case 600325:
    	case 600577:
    		return true;
    		default:
    			return false;
    	}
    }

    /**
     *  是否是CEEA单板
     **/
    public static boolean isCEEACard(int cardType)
    {
        switch (cardType)
        {
            case 282631:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * 判断某板是否是电源单板
     * @param cardType 单板类型
     */
    public static boolean isPowerCard(int cardType) {
        // Checked after CES and before DDN in getCardNmsMainType; none of these codes appear in
        // any earlier set there.
        switch (cardType) {
            case 53263:
            case 53264:
            case 147457:
            case 278529:
            case 606209:
                return true;
            default:
                return false;
        }
    }
    
    /**
     * 判断某板是否是PON端口以外的以太网单板
     */
    public static boolean isEthernetPortCardForPON(int cardType) {
        // Joins the control codes 19712 to 19714 and 21504, the Ethernet codes from 19968 to
        // 19989, the codes 57345, 57346, 57361 and 57362, and the user Ethernet code 57428. No
        // code from the EPON or GPON sets is included.
        switch (cardType) {
            case 19712:
            case 19713:
            case 19714:
            case 19968:
            case 19969:
            case 19970:
            case 19971:
            case 19972:
            case 19973:
            case 19974:
            case 19975:
            case 19976:
            case 19984:
            case 19988:
            case 19989:
            case 21504:
            case 57345:
            case 57346:
            case 57361:
            case 57362:
            case 57428:
                return true;
            default:
                return false;
        }
    }

    /**
     * 通过网元类型获取该类型设备支持的 最小 机架号
     * 
     * @param neType 网元类型
     * @return 最小机架号
     */
	public static int getMinGuiRackNo(String neType) {
		// Every path returns 1, since the named-type branch assigns the default value. A null type
		// throws NullPointerException at equals.
		int minGuiRackNo = 1;

        if (neType.equals("MSAG5200V3"))
        {
        	minGuiRackNo = 1;
        }
        return minGuiRackNo;
	}

    /**
     * 通过网元类型获取该类型设备支持的 最大 机架号
     * 
     * @param neType 网元类型
     * @return 最大机架号
     */
	public static int getMaxGuiRackNo(String neType) {
		// Only the one named type allows up to 3 racks; every other type, unknown ones included,
		// is limited to rack 1.
		int maxGuiRackNo = 1;

        if (neType.equals("MSAG5200V3"))
        {
        	maxGuiRackNo = 3;
        }        
        return maxGuiRackNo;
	}
	
    /**
     * 通过网元类型获取该类型设备支持的 最小 机框号
     * 
     * @param neType 网元类型
     * @return 最小机框号
     */
	public static int getMinGuiShelfNo(String neType) {
		// Returns 1 for every type.
		int minGuiShelfNo = 1;

        if (neType.equals("MSAG5200V3"))
        {
        	minGuiShelfNo = 1;
        }
        return minGuiShelfNo;
	}

    /**
     * 通过网元类型获取该类型设备支持的 最大 机框号
     * 
     * @param neType 网元类型
     * @return 最大机框号
     */
	public static int getMaxGuiShelfNo(String neType) {
		// Example: the first named type yields 5 shelves, the next pair of names yields 3, and any
		// unlisted type falls back to 1, which limits the GUI to a single shelf.
		int maxGuiShelfNo = 1;

        if (neType.equals("MSAG5200V3"))
        {
        	maxGuiShelfNo = 5;
        }
        else if (neType.equals("MSG6000") || neType.equals("C300M"))
        {
        	maxGuiShelfNo = 3;
        }  
        
        return maxGuiShelfNo;
	}
	
    /**
     * 通过网元类型获取该类型设备支持的 最小 槽位号
     * 
     * @param neType 网元类型
     * @return 最小槽位号
     */
	public static int getMinGuiSlotNo(String neType) {
		// Returns 1 for every type, the same as the rack and shelf minimums.
		int minGuiSlotNo = 1;

        if (neType.equals("MSAG5200V3"))
        {
        	minGuiSlotNo = 1;
        }
        
        return minGuiSlotNo;
	}

    /**
     * 通过网元类型获取该类型设备支持的 最大 槽位号
     * 
     * @param neType 网元类型
     * @return 最大槽位号
     */
	public static int getMaxGuiSlotNo(String neType) {
		// Gives three tiers of 24, 22 and 9 slots, matched by exact, case-sensitive name; an
		// unknown type gets 1.
		int maxGuiSlotNo = 1;

        if (neType.equals("MSAG5200V3"))
        {
        	maxGuiSlotNo = 24;
        }
        else if (neType.equals("MSG6000") || neType.equals("C300M"))
        {
        	maxGuiSlotNo = 22;
        }   
        else if(neType.equals("MSG6020") || neType.equals("C350M")){
        	maxGuiSlotNo = 9; 
        }
        
        return maxGuiSlotNo;
	}
	
    /**
     * 通过网元类型获取该类型设备支持的 最小 端口号
     * 
     * @param neType 网元类型
     * @return 最小端口号
     */
	public static int getMinGuiPortNo(String neType) {
		// Reads the shared CpnScope table. A type with an entry whose minimum is not the -1 marker
		// uses that value; otherwise DEFAULT_MIN_PORT_NO (1) applies. The containsKey test comes
		// first, so getGuiCpnScope is never called for a type without an entry.
		if(CommonShCpnUtil.getGuiCpnScopeOfAllNeTypes().containsKey(neType)) {
			CpnScope cpnScope = CommonShCpnUtil.getGuiCpnScope(neType);
			if(cpnScope.getMinPortNo() != -1) return cpnScope.getMinPortNo() ;
		}
		return DEFAULT_MIN_PORT_NO;
	}

    /**
     * 通过网元类型获取该类型设备支持的 最大 端口号
     * 
     * @param neType 网元类型
     * @return 最大端口号
     */
	public static int getMaxGuiPortNo(String neType) {
		// Unlike the minimum, this does not consult CpnScope. The three ifs are independent rather
		// than chained, but they test different names and set the same value, so the result is 64
		// for the six listed types and 1 otherwise.
		int maxGuiPortNo = 1;

        if (neType.equals("MSAG5200V3"))
        {
        	maxGuiPortNo = 64;
        }
        if (neType.equals("MSG6000") || neType.equals("C300M"))
        {
        	maxGuiPortNo = 64;
        }  
        if (neType.equals("MSG6020") || neType.equals("C350M"))
        {	
        	maxGuiPortNo = 64;
        }  

        return maxGuiPortNo;
	}
	
    /**
     * 通过网元类型获取该类型设备支持的 最小 PVC号
     * 
     * @param neType 网元类型
     * @return 最小PVC号
     */
	public static int getMinGuiPvcNo(String neType) {
		// Same scope lookup as getMinGuiPortNo, reading the minimum PVC field, with -1 as the
		// unset marker and 1 as the fallback.
		if(CommonShCpnUtil.getGuiCpnScopeOfAllNeTypes().containsKey(neType)) {
			CpnScope cpnScope = CommonShCpnUtil.getGuiCpnScope(neType);
			if(cpnScope.getMinPvcNo() != -1) return cpnScope.getMinPvcNo() ;
		}
		return DEFAULT_MIN_PVC_NO;
	}

    /**
     * 通过网元类型获取该类型设备支持的 最大 PVC号
     * 
     * @param neType 网元类型
     * @return 最大PVC号
     */
	public static int getMaxGuiPvcNo(String neType) {
		// Same pattern for the maximum PVC. With no entry, or with -1, the result is 8, so an
		// unknown type gets PVCs 1 to 8.
		if(CommonShCpnUtil.getGuiCpnScopeOfAllNeTypes().containsKey(neType)) {
			CpnScope cpnScope = CommonShCpnUtil.getGuiCpnScope(neType);
			if(cpnScope.getMaxPvcNo() != -1) return cpnScope.getMaxPvcNo() ;
		}
		return DEFAULT_MAX_PVC_NO;
	}
	
	/**
	 * 取控制框(接入管理)
	 */
	public static EntityInfo_I getControlShelf(DeviceInfo_I deviceInfo) {
		// A device with exactly one shelf returns that shelf whatever its type. Otherwise the
		// first shelf whose type is in the list below wins, and null comes back when none matches
		// or the device has no shelves.
		EntityInfo_I[] allShelfInfo = deviceInfo.getAllShelfsInfo();
        int size = allShelfInfo.length;
        if (size == 1) {
        	return allShelfInfo[0];
        }else {
        	int i = 0;
        	while (i < size) {
        		int shelfType = allShelfInfo[i].getType();
        		switch (shelfType) {
        		// This shelf-type list shares 262401, 262402, 262405 to 262411, 590081 and 590082
        		// with the card codes of isControlCard, but adds 262412 to 262415 and 590084. The
        		// two lists are separate, so changing one leaves the other as it is.
        		case 262401:
				case 262402:
				case 262405:
				case 262406:
				case 262407:
				case 262408:
				case 262409:
				case 262410:
				case 262411:
				case 262412:
				case 262413:
				case 262414:
				case 262415:
				case 590081:
				case 590082:
				case 590084:
					return allShelfInfo[i];
				default:
					break;
				}
				// The break above leaves only the switch and not the loop, so the scan goes on to
				// the next shelf.
				i++;
			}
        }
        return null;
	}
	
	/**
	 * 判断该单板是否能够配置端口，因为还有些单板的子盒里面有以太网端口但是这些端口也不能够配置
	 */
	public static boolean isInEthPort4SubCardInfo(String cardType)
	{
		// Only column 0 of ETHPORT4SUBCARDINFO is compared. Table entries are trimmed but the
		// argument is not, so spaces around cardType prevent a match.
		for(int i = 0; i < UniFrameworkConst.ETHPORT4SUBCARDINFO.length; i++)
		{
			if(cardType.equals(UniFrameworkConst.ETHPORT4SUBCARDINFO[i][0].trim()))	return true;
		}
		return false;	
	}
	
	/**
	 * 通过type获取端口类型，这个是为了有些单板的子盒里面含有以太网端口情况才添加的方法
	 */
	public static String getEthPortType(String cardType, int port)
	{
		// Looks for a row matching both the type name in column 0 and the port number in column 1,
		// and returns column 2. The sub-card table is searched first.
		String str = "";
		for(int i = 0; i < UniFrameworkConst.ETHPORT4SUBCARDINFO.length; i++)
		{
			if(cardType.equals(UniFrameworkConst.ETHPORT4SUBCARDINFO[i][0].trim()) && port == Integer.parseInt(UniFrameworkConst.ETHPORT4SUBCARDINFO[i][1].trim()))
			{
				 str = UniFrameworkConst.ETHPORT4SUBCARDINFO[i][2].trim();
				 break;
			}
		}
		//如果子盒端口表中没有找到该类型则查找单板端口表
		if(str.equals(""))
		{
			// The card table is consulted only when the sub-card table gave an empty string, so a
			// sub-card row with a blank column 2 also falls through to it. Returns "" when neither
			// table has the pair.
			for(int i = 0; i< UniFrameworkConst.ETHPORT4CARDINFO.length; i++)
			{
				if(cardType.equals(UniFrameworkConst.ETHPORT4CARDINFO[i][0].trim()) && port == Integer.parseInt(UniFrameworkConst.ETHPORT4CARDINFO[i][1].trim()))
				{
					str = UniFrameworkConst.ETHPORT4CARDINFO[i][2].trim();
					break;
				}
			}
		}
		return str;	
	}

	
	/**
	 * 判断是否是上联单板.
	 */
	public static boolean isUplinkCard(int cardType){
        // Linear scan of an integer array in UniFrameworkConst rather than a switch; service type
        // 35 of isCardBelongToServiceType uses it.
        for(int i=0;i<UniFrameworkConst.UPLINKCARDTYPE.length;i++){
            if(UniFrameworkConst.UPLINKCARDTYPE[i] == cardType)
                return true;
        }
        return false;
	}

    /**
     * 判断是否为Mpls Card Type.
     */
    public static boolean isMplsCard(int cardType) 
    {
    	switch (cardType)
    	{
    	// 600577 is also in isPwe3Card.
    	case 600577:
    		return true;
    		default:
    			return false;
    	}
    }

}

package com.talletia.ums.an.uni.framework.rackmap.common.entity;

import com.talletia.ums.n3common.api.rack.cnst.AdminStatus;
import com.talletia.ums.n3common.api.rack.cnst.ControlStatus;
import com.talletia.ums.n3common.api.rack.cnst.OperStatus;
import com.talletia.ums.n3common.api.rack.cnst.RackEntityCategory;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo;

/**
 * 单板实体：位于机框的一个槽位，子节点为端口
 */
public class UniCardInfo extends EntityInfo {

    /**
     * @param neType 网元类型
     * @param rackNo 机架号
     * @param shelfNo 机框号
     * @param slotNo 槽位号
     * @param type 单板类型
     * @param adminState 管理状态，按MIB取值：1 up, 2 down, 3 testing
     * @param operState 运行状态，按MIB取值：1 up, 2 down, 3 testing
     * @param portCount 端口数量（子节点数）
     * @param controlState 主备状态：1 主用, 2 备用, 其它为单板
     */
    public UniCardInfo(String neType, int rackNo, int shelfNo, int slotNo, int type, int adminState,
            int operState, int portCount, int controlState) {
        setRackEntityCategory(RackEntityCategory.CARD);
        setTitle(TITLE_CARD);
        setNeType(neType);
        setRackNo(rackNo);
        setShelfNo(shelfNo);
        setCardNo(slotNo);
        // The slot number also serves as the card's place within its shelf.
        setPlace(slotNo);
        setType(type);
        setMaxChild(portCount);
        // Codes outside 1 to 3, such as 0 or 4, become UNKNOWN instead of failing; the operational
        // state does the same.
        setAdminState(adminState == 1 ? AdminStatus.UP : adminState == 2 ? AdminStatus.DOWN
                : adminState == 3 ? AdminStatus.TESTING : AdminStatus.UNKNOWN);
        setOperState(operState == 1 ? OperStatus.UP : operState == 2 ? OperStatus.DOWN
                : operState == 3 ? OperStatus.TESTING : OperStatus.UNKNOWN);
        // Only 1 and 2 mark a card of a pair; 0 or any other code gives a single card.
        setControlState(controlState == 1 ? ControlStatus.MASTER : controlState == 2 ? ControlStatus.SLAVE
                : ControlStatus.SINGLE);
    }
}

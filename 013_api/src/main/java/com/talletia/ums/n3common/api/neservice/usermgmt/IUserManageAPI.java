package com.talletia.ums.n3common.api.neservice.usermgmt;

import com.talletia.ums.n3common.api.CPN;

import java.awt.Frame;

/**
 * NE窝耀ELМ坛厍?H新. <br>
 * 要求网元应用服务提供作为U厍?K所有网元资料均以U厍匚镜希并具备无N查询服戏从?K获
 * Gzし中物理设教信息，便于M行R查找或执行其他操作，同r被雇ㄟ^AuthorizeAPI接口C各用
 * 户其Jl中物理设洹<br>
 * 实现此接口的类向U厍诩录拓扑中物理设浣Y构及其相关Y源信息，外部操作iM{用此接口中
 * l出的方法M行用户理.<br>
 */
public interface IUserManageAPI
{
    
	/**
	 * M入用户理
	 * 
	 * @param owner
	 *            实现接口的网元主J面板示函数
	 * @param cpn
	 *            ~存槲锢碛CPNObject
	 * @param userLabel
	 *            ~存槲锢淼挠胩
	 * @param type
	 *            ~存槲锢淼念型
	 */
    public void getDetailInfoPanel(Frame owner, CPN cpn, String userLabel, String type);
}

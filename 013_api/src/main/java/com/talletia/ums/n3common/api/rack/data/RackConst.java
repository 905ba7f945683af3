/*
 * Collects the fixed values that rack messaging and display code share: the port number, byte
 * lengths of packet parts and record layouts, command IDs, PIDs and location codes, rack and board
 * type codes with Chinese labels, unit and card state codes with labels, and status flags. Lengths
 * are declared as char, so they stay unsigned 16-bit values, while byte codes above 127 are
 * written as negative numbers or (byte) casts. Each static final field with a constant initializer
 * is a compile-time constant that Java copies into the classes that use it, so changing a value
 * means recompiling those classes as well. A code and its label pair up only by a matching name
 * suffix (BT_ with CBT_, UNIT_ with CUNIT_, CARD_ with CCARD_), and nothing in the class links
 * them. The two static methods turn a rack type code into shelf and slot counts and keep no state.
 */
package com.talletia.ums.n3common.api.rack.data;

/**
 * The length values fit together: HEAD_LEN 0x23 = 35 = MSGHEAD_LEN 12 + DATAHEAD_LEN 8 +
 * PACKETHEAD_LEN 15, and SENDMSG_TOTAL_LEN 0x4d6 = 1238 = SENDMSG_LEN 0x4ca (1226) + MSGHEAD_LEN
 * 12. PACKET_LEN 0x578 is 1400. The slot limits fit the same way: SLOT_MAX_NUM 189 = SHELF_MAX_NUM
 * 7 × SLOTNUM 27.
 */
public class RackConst
{
	
	/**
	 * NMC端口
	 */
	public static final int NMCPORT = 26606;
	
	/**
	 * 包长
	 */
	public static final char PACKET_LEN = 0x578;
	
	/**
	 * 头的长度
	 */
	public static final char HEAD_LEN = 0x23;
	
	/**
	 * MSGHEAD长度
	 */
	public static final char MSGHEAD_LEN = 0x0c;
	
	/**
	 * DATAHEAD长度
	 */
	public static final char DATAHEAD_LEN = 0x08;
	
	/**
	 * PacketHead长度
	 */
	public static final char PACKETHEAD_LEN = 0x0f;
	
	/**
	 * SendMsg长度
	 */
	public static final char SENDMSG_LEN = 0x04ca;
	
	/**
	 * sendmsg整包发送
	 */
	public static final char SENDMSG_TOTAL_LEN = 0x4d6;
	
	/**
	 * sendmsg中特殊包长(mantrapaddr)
	 */
	public static final char SENDMSG_MANTRAPADDR_LEN = 0x1d;
	
	/**
	 * sendmsg中特殊包长(queryracksum)
	 */
	public static final char SENDMSG_QUERYRACKSUM_LEN = 0x18;
	
	/**
	 * sendmsg中特殊包长(queryip)
	 */
	public static final char SENDMSG_QUERYIP_LEN = 0x19;
	
	/**
	 * sendmsg中特殊包长(querymodulechk)
	 */
	public static final char SENDMSG_QUERYMODULECHK_LEN = 0x19d;
	
	/**
	 * sendmsg中特殊包长(queryuserdes)
	 */
	public static final char SENDMSG_QUERYUSERDES_LEN = 0x57;
	
	/**
	 * ReceiveStrucSum包长
	 */
	public static final char RACKSUM_LEN = 0x82;
	
	/**
	 * RackStruc包长
	 */
	public static final char RACKSTRUC_LEN = 0xc4;
	
	/**
	 * rackslotip包长
	 */
	public static final char RACKSLOTIP_LEN = 0x2f6;
	
	/**
	 * alarmrecheadstruc包长
	 */
	public static final char ALARMRECHEADSTRUC_LEN = 0x1a;
	
	/**
	 * versionstruc包长
	 */
	public static final char VERSIONSTRUC_LEN = 0x04;
	
	/**
	 * rackitem包长
	 */
	public static final char RACKITEM_LEN = 0x02;
	
	/**
	 * rackparastruc包长
	 */
	public static final char RACKPARASTRUC_LEN = 0x07;
	
	/**
	 * locrack包长
	 */
	public static final char LOCRACK_LEN = 0x02;
	
	/**
	 * spn包长
	 */
	public static final char SPN_LEN = 0x03;
	
	/**
	 * clockstruc包长
	 */
	public static final char CLOCKSTRUC_LEN = 0x09;
	
	// receivestrucheadstruc中haxCmdId
	// 查询机框总数
	public static final byte QueryRackSum = 0x02;
	
	// 查询IP
	public static final byte QueryIP = 0x03;
	
	// 查询模块
	public static final byte QueryModuleChk = 0x04;
	
	// 查询机框类型
	public static final byte QueryRackType = 0x05;
	
	// rack上传userlog
	public static final byte ManUesrLog = 0x67;
	
	// 命令ID（manalarmhead包）
	public static final byte ManAlarmHead = (byte) 0xc8;
	
	// 命令ID（mantrapaddr包）
	public static final byte ManTrapAddr = (byte) 0xfd;
	
	// 命令ID（alarmsyn包）同步报警
	public static final byte AlarmSyn = (byte) 0xc9;
	
	// 命令ID（alarmrestore包）告警恢复
	public static final byte AlarmRestore = (byte) 0xca;
	
	// 命令ID（alarmbatch包）批量上报告警
	public static final byte AlarmBatch = (byte) 0xcb;
	
	// 命令ID（manonlinelog包）
	public static final byte ManOnlineLog = (byte) 0x62;
	
	// 命令ID（manOfflinelog包）
	public static final byte ManOfflineLog = (byte) 0x63;
	
	// 命令ID（queryuserdes包）
	public static final byte QueryUserDes = 0x06;
	
	// Sendmsg中的PID
	public static final char SOURCEPID = 0x64; // 客户端发送
	
	/**
	 * Like SOURCEPID this is a char, so it widens to int without sign extension and compares as 10
	 * against a received 16-bit field.
	 */
	public static final char DESPID = 0x0a; // nrmanager目的PID
	
	/**
	 * Stored as char, 0x61aa widens to the int 25002. A byte field could not hold it.
	 */
	public static final char MANAGERTONMC = 0x61aa; // 从rack到nmc
	
	// 默认收发消息定位码
	public static final byte InNMC = (byte) 0xfe;
	
	// 收发消息定位码
	public static final byte InTerminor = (byte) 0xfb;
	
	/**
	 * RACKTYPEDES (1) and RACKSTATEDES (2) are plain distinct tags. Only their inequality matters
	 * to code that tests against them.
	 */
	public static final byte RACKTYPEDES = 1;
	
	public static final byte RACKSTATEDES = 2;
	
	// 模块在位标志,0表示不在位,1表示旧模块类型,2表示新模块类型
	public static final byte CURMODULE = 0x02;
	
	/**
	 * NOMODULE is the 0 (not in position) case of the module flag described above CURMODULE.
	 */
	public static final byte NOMODULE = 0x00;
	
	// NRM最大机框数
	public static final byte RACK_MAX_NUM = 2;
	
	// 机框最多7层
	public static final byte SHELF_MAX_NUM = 7;
	
	// 机框最多27槽
	public static final byte SLOTNUM = 27;
	
	// N3机框最大槽位189
	public static final int SLOT_MAX_NUM = 189;
	
	// N3机框最大槽位102
	public static final int SLOT_MAX_NUM3 = 102;
	
	// 接收报警最大允许量
	public static final short MAX_ALARM_NUM = 300;
	
	// 接收批量报警最大允许量
	public static final short MAX_BATCH_ALARM_NUM = 40;
	
	/**
	 * The RT_ values 1–5 are the kind of racktype code that getShelfNum and getSlotNum accept. For
	 * example, 2 gives 2 shelves of 14 slots, and 1 gives 6 shelves (the default) of 23 slots.
	 */
	public static final byte RT_ZXJ10_STD6 = 1;
	
	public static final byte RT_ZXJ10_RSU2 = 2;
	
	public static final byte RT_ZXJ10B_STD6 = 3;
	
	public static final byte RT_ZXJ10B_RSU6 = 4;
	
	// ZXJ10B_STD7
	public static final byte RT_ZXJ10B_STD7 = 5;
	
	/**
	 * Board code 0 marks a slot with no board. Its display text is CNO_BOARD.
	 */
	public static final byte NO_BOARD = 0;
	
	/**
	 * As a signed byte this is -56, which is the bit pattern 0xc8, or 200 when masked with 0xff.
	 * Every positive board code is above -56 in a signed comparison, so a range check against this
	 * bound must compare masked values: (code & 0xff) <= (BOARDTYPE_MAX & 0xff).
	 */
	public static final byte BOARDTYPE_MAX = -56;
	
	/**
	 * Board type codes start at 1 and rise by one per name, with gaps and shared values noted
	 * below. The label for each code is the CBT_ String whose name ends with the same suffix, for
	 * example 1 goes to CBT_ZXJ10B_ASLC1.
	 */
	public static final byte BT_ZXJ10B_ASLC1 = 1; // 模拟用户板
	
	public static final byte BT_ZXJ10B_DSLC1 = 2; // 数字用户板
	
	public static final byte BT_ZXJ10B_FSLC1 = 3; // 远距离用户接口板
	
	public static final byte BT_ZXJ10B_DTI1 = 4; // 数字中继板
	
	public static final byte BT_ZXJ10B_MFC = 5; // 多频互控板
	
	public static final byte BT_ZXJ10B_DTMF = 6; // 双音多频板(信令板)
	
	public static final byte BT_ZXJ10B_TSLC = 7; // 用户测试板
	
	public static final byte BT_ZXJ10B_MP1 = 8; // 主处理器板
	
	public static final byte BT_ZXJ10B_PP = 9; // 单元处理板
	
	public static final byte BT_ZXJ10B_TONE = 10; // 音板
	
	public static final byte BT_ZXJ10B_NET2 = 11; // 2K网板
	
	public static final byte BT_ZXJ10B_NET4 = 12; // 4K网板
	
	public static final byte BT_ZXJ10B_SYC = 13; // 同步控制板
	
	public static final byte BT_ZXJ10B_MPPP1 = 14; // MPPP
	
	public static final byte BT_ZXJ10B_CKG = 15; // 时钟板
	
	public static final byte BT_ZXJ10B_SYZ = 16; // SYZ时钟板
	
	public static final byte BT_ZXJ10B_AODR = 17; // ODR-V
	
	public static final byte BT_ZXJ10B_STB1 = 18; // STB
	
	public static final byte BT_ZXJ10B_OPT = 19; // 光接口
	
	public static final byte BT_ZXJ10B_MPMP1 = 20; // MPMP
	
	public static final byte BT_ZXJ10B_ABTO = 21; // ABTO中继板
	
	public static final byte BT_ZXJ10B_ABTI = 22; // ABTI中继板
	
	public static final byte BT_ZXJ10B_AB12 = 23;
	
	public static final byte BT_ZXJ10B_AB15 = 24; // AB15中继板
	
	public static final byte BT_ZXJ10B_SFT2 = 25; // SFT2400中继板
	
	public static final byte BT_ZXJ10B_SFT21 = 26; // SFT2600中继板
	
	public static final byte BT_ZXJ10B_EMT = 27; // EMT中继板
	
	public static final byte BT_ZXJ10B_MT = 28; // MT中继板
	
	public static final byte BT_ZXJ10B_TT = 29;
	
	public static final byte BT_ZXJ10B_TRK = 30;
	
	public static final byte BT_ZXJ10B_AB04 = 31;
	
	public static final byte BT_ZXJ10B_3IN1 = 32;
	
	public static final byte BT_ZXJ10B_PWRA1 = 33;
	
	public static final byte BT_ZXJ10B_PWRB1 = 34;
	
	public static final byte BT_ZXJ10B_V51 = 35;
	
	public static final byte BT_ZXJ10B_N3IN = 36;
	
	public static final byte BT_ZXJ10B_SPAT = 37; // 模拟中继板
	
	public static final byte BT_ZXJ10B_SP24 = 38; // 用户处理器24
	
	public static final byte BT_ZXJ10B_PEPD = 39; // 环境检测板
	
	public static final byte BT_ZXJ10B_DTI = 40; // 数字中继板
	
	public static final byte BT_ZXJ10B_MPMP = 41;
	
	public static final byte BT_ZXJ10B_MPPP = 42;
	
	public static final byte BT_ZXJ10B_N7 = 43; // 七号信令板
	
	public static final byte BT_ZXJ10B_DSN = 44;
	
	public static final byte BT_ZXJ10B_V5 = 45;
	
	public static final byte BT_ZXJ10B_MONI = 46;
	
	public static final byte BT_ZXJ10B_FBI = 47;
	
	public static final byte BT_ZXJ10B_CKI = 48;
	
	public static final byte BT_ZXJ10B_DSNI = 49;
	
	public static final byte BT_ZXJ10B_SPI = 50;
	
	public static final byte BT_ZXJ10B_ASLC = 51;
	
	public static final byte BT_ZXJ10B_ASIG = 52;
	
	public static final byte BT_ZXJ10B_SYCK = 53;
	
	public static final byte BT_ZXJ10B_PWRA = 54;
	
	public static final byte BT_ZXJ10B_PWRB = 55;
	
	public static final byte BT_ZXJ10B_MP = 56;
	
	public static final byte BT_ZXJ10B_SMEM = 57;
	
	public static final byte BT_ZXJ10B_SP = 58;
	
	public static final byte BT_ZXJ10B_SP16 = 59; // 单元处理板
	
	/**
	 * This has the same value, 59, as BT_ZXJ10B_SP16, so a received 59 matches both names. A
	 * single switch cannot list both constants as case labels, because duplicate case labels do
	 * not compile.
	 */
	public static final byte BT_ZXJ10B_MTT = 59; // 多任务测试板
	
	public static final byte BT_ZXJ10B_CKDR = 60;
	
	public static final byte BT_ZXJ10B_DSLC = 61;
	
	public static final byte BT_ZXJ10B_SPI2 = 62; // SPI24接口板
	
	public static final byte BT_ZXJ10B_ODT = 63; // 光中继板
	
	public static final byte BT_ZXJ10B_RDTI = 64; // 远端数字中继板
	
	public static final byte BT_ZXJ10B_REPD = 65; // 远端环境检测板
	
	public static final byte BT_ZXJ10B_RODT = 66; // 远端光板
	
	public static final byte BT_ZXJ10B_ISDN = 67;
	
	public static final byte BT_ZXJ10B_EMR2 = 68; // EMR2中继
	
	public static final byte BT_ZXJ10B_TDSL = 70; // 数字测试板
	
	public static final byte BT_ZXJ10B_MCP = 71; // 主控板
	
	public static final byte BT_ZXJ10B_SCLK = 72; // 时钟板
	
	public static final byte BT_ZXJ10B_S1OL = 73; // 群路板
	
	public static final byte BT_ZXJ10B_CC1S = 74; // 交叉板
	
	public static final byte BT_ZXJ10B_UN75 = 75; // 支路板
	
	public static final byte BT_ZXJ10B_UN76 = 76; // 网络接口板
	
	public static final byte BT_ZXJ10B_SFBI = 77; // 光接口板
	
	public static final byte BT_ZXJ10B_ENT4 = 78; // 支路接口板
	
	public static final byte BT_ZXJ10B_OHP = 79; // 开销处理板
	
	public static final byte BT_ZXJ10B_EDT4 = 80; // 支路DT板

	public static final byte BT_ZXJ10B_MCOW = 81; // 勤务板
	
	public static final byte BT_ZXJ10B_CC1F = 82; // 全交叉板
	
	public static final byte BT_ZXJ10B_UN83 = 83;
	
	public static final byte BT_ZXJ10B_FSLC = 84; // 远距离用户板
	
	public static final byte BT_ZXJ10B_DSN1 = 85; // 紧凑型交换网
	
	public static final byte BT_ZXJ10B_UN86 = 86; // 远端DT
	
	public static final byte BT_ZXJ10B_CFBI = 87; // 中心F B I 板
	
	public static final byte BT_ZXJ10B_DSN32 = 88; // 32K数字交换网
	
	public static final byte BT_ZXJ10B_CKCD = 89; // ClockChannelDriver
	
	public static final byte BT_ZXJ10B_DNS64 = 90; // 64K数字交换网
	
	public static final byte BT_ZXJ10B_CFM = 91; // 中心网风扇
	
	public static final byte BT_ZXJ10B_UN92 = 92;
	
	public static final byte BT_ZXJ10B_UN93 = 93;
	
	public static final byte BT_ZXJ10B_UN94 = 94;
	
	public static final byte BT_ZXJ10B_STB = 95; // 16路STB中继板
	
	public static final byte BT_ZXJ10B_TRK1 = 96; // MTRK
	
	public static final byte BT_ZXJ10B_MT1 = 97; // MMT
	
	public static final byte BT_ZXJ10B_EMT1 = 98; // MEMT
	
	public static final byte BT_ZXJ10B_SFT = 99; // MSFT
	
	public static final byte BT_ZXJ10B_UN100 = 100; // 单体电源
	
	public static final byte BT_ZXJ10B_UN101 = 101; // 集中监控插箱
	
	public static final byte BT_ZXJ10B_UN102 = 102;
	
	public static final byte BT_ZXJ10B_CSCB = 103; // CSCB
	
	public static final byte BT_ZXJ10B_PW15A = 104; // 15A 单体电源
	
	public static final byte BT_ZXJ10B_HDD = 105; // 紧凑型S D H
	
	public static final byte BT_ZXJ10B_UN106 = 106;
	
	public static final byte BT_ZXJ10B_UN107 = 107;
	
	public static final byte BT_ZXJ10B_UN108 = 108;
	
	public static final byte BT_ZXJ10B_UN109 = 109;
	
	public static final byte BT_ZXJ10B_STB2 = 110; // 新STB
	
	public static final byte BT_ZXJ10B_UN111 = 111;
	
	public static final byte BT_ZXJ10B_SFT22 = 112; // MSFT2600
	
	public static final byte BT_ZXJ10B_UN113 = 113; // MSFT2400,同SFT2400
	
	public static final byte BT_ZXJ10B_ABTO1 = 114; // MABTO
	
	public static final byte BT_ZXJ10B_ABTI1 = 115; // MABTI
	
	public static final byte BT_ZXJ10B_SDT = 116; // SDT
	
	public static final byte BT_ZXJ10B_SSM = 117; // 子速率板
	
	public static final byte BT_ZXJ10B_DAI = 118; // DDN接口板
	
	public static final byte BT_ZXJ10B_DSN16 = 119; // 16K 交换网板
	
	public static final byte BT_ZXJ10B_UN120 = 120;
	
	public static final byte BT_ZXJ10B_SP32 = 121; // STB 32
	
	public static final byte BT_ZXJ10B_UN122 = 122; // 32路用户单元
	
	public static final byte BT_ZXJ10B_ASLC32 = 123; // 32路用户板
	
	public static final byte BT_ZXJ10B_UN124 = 124;
	
	public static final byte BT_ZXJ10B_UN125 = 125;
	
	public static final byte BT_ZXJ10B_UN126 = 126;
	
	public static final byte BT_ZXJ10B_UN127 = 127;
	
	/**
	 * From here on, codes 128 and up are written as negative bytes. -128 is the bit pattern 0x80,
	 * and (code & 0xff) turns it back into 128. Each following name's number is the masked value,
	 * so UN129 is -127, which gives 129.
	 */
	public static final byte BT_ZXJ10B_UN128 = -128;
	
	public static final byte BT_ZXJ10B_UN129 = -127;
	
	public static final byte BT_ZXJ10B_UN130 = -126;
	
	public static final byte BT_ZXJ10B_UN131 = -125;
	
	public static final byte BT_ZXJ10B_UN132 = -124;
	
	public static final byte BT_ZXJ10B_UN133 = -123;
	
	public static final byte BT_ZXJ10B_UN134 = -122;
	
	public static final byte BT_ZXJ10B_UN135 = -121;
	
	public static final byte BT_ZXJ10B_UN136 = -120;
	
	public static final byte BT_ZXJ10B_UN137 = -119;
	
	public static final byte BT_ZXJ10B_UN138 = -118;
	
	public static final byte BT_ZXJ10B_UN139 = -117;
	
	public static final byte BT_ZXJ10B_UN140 = -116;
	
	public static final byte BT_ZXJ10B_UN141 = -115;
	
	public static final byte BT_ZXJ10B_UN142 = -114;
	
	public static final byte BT_ZXJ10B_UN143 = -113;
	
	public static final byte BT_ZXJ10B_UN144 = -112;
	
	public static final byte BT_ZXJ10B_UN145 = -111;
	
	public static final byte BT_ZXJ10B_UN146 = -110;
	
	public static final byte BT_ZXJ10B_UN147 = -109;
	
	public static final byte BT_ZXJ10B_UN148 = -108;
	
	public static final byte BT_ZXJ10B_UN149 = -107;
	
	public static final byte BT_ZXJ10B_UN150 = -106;
	
	/**
	 * -105 is 0x97, or 151 unsigned.
	 */
	public static final byte BT_ZXJ10B_IPBASE = -105; // IP基础板
	
	/**
	 * This shares -105 with BT_ZXJ10B_IPBASE, so a lookup by code cannot tell the two names apart.
	 */
	public static final byte BT_ZXJ10B_AUC = -105; // AU单元控制板
	
	public static final byte BT_ZXJ10B_DM_30 = -104; // 数字Modem板
	
	public static final byte BT_ZXJ10B_ISDN_30 = -103; // ISDN数字业务板
	
	public static final byte BT_ZXJ10B_ISDN_90 = -102; // ISDN集成数字业务板
	
	public static final byte BT_ZXJ10B_FR_30 = -101; // FR数字业务板
	
	public static final byte BT_ZXJ10B_FR_240 = -100; // FR集成数字业务板
	
	public static final byte BT_ZXJ10B_IPP_30 = -99; // IP PHONE功能板
	
	public static final byte BT_ZXJ10B_MSP = -98; // 多串口业务板
	
	/**
	 * (byte) 0x9f is -97, or 159 unsigned. It sits between MSP (-98) and TMS (-96), so the cast
	 * form and the negative-literal form count along one sequence.
	 */
	public static final byte BT_ZXJ10B_NMC = (byte) 0x9f;
	
	public static final byte BT_ZXJ10B_TMS = -96; // 10M以太网交换板
	
	public static final byte BT_ZXJ10B_HMS = -95; // 100M以太网交换板
	
	/**
	 * (byte) 0xa2 is -94, or 162 unsigned. The cast forms from here to the end of the list follow
	 * the same unsigned counting.
	 */
	public static final byte BT_ZXJ10B_PWRC = (byte) 0xa2;
	
	public static final byte BT_ZXJ10B_ROUTE = (byte) 0xa3; // 路由板
	
	public static final byte BT_ZXJ10B_HAS = (byte) 0xa4; // HAS
	
	public static final byte BT_ZXJ10B_UN166 = (byte) 0xa6;
	
	public static final byte BT_ZXJ10B_DM60 = (byte) 0xa7; // 数字Modem60
	
	public static final byte BT_ZXJ10B_UN168 = (byte) 0xa8;
	
	public static final byte BT_ZXJ10B_IPP60 = (byte) 0xa9; // IP电话板60
	
	public static final byte BT_ZXJ10B_HAS60 = (byte) 0xaa; // HAS 60
	
	public static final byte BT_ZXJ10B_UN171 = (byte) 0xab;
	
	public static final byte BT_ZXJ10B_DM120 = (byte) 0xac; // 数字Modem120
	
	public static final byte BT_ZXJ10B_UN173 = (byte) 0xad;
	
	/**
	 * This shares (byte) 0xad, which is 173, with BT_ZXJ10B_UN173.
	 */
	public static final byte BT_ZXJ10B_ISDN120 = (byte) 0xad; // ISDN业务板120
	
	public static final byte BT_ZXJ10B_IPP120 = (byte) 0xae; // IP电话120
	
	public static final byte BT_ZXJ10B_HAS120 = (byte) 0xaf; // HAS 120
	
	public static final byte BT_ZXJ10B_IS60 = (byte) 0xb0;
	
	/**
	 * This shares (byte) 0xb0, which is 176, with BT_ZXJ10B_IS60. Only the IS60 name has a label
	 * string below.
	 */
	public static final byte BT_ZXJ10B_ISDN60 = (byte) 0xb0; // ISDN业务板60
	
	public static final byte BT_ZXJ10B_UN177 = (byte) 0xb1;
	
	public static final byte BT_ZXJ10B_HDCA = (byte) 0xb2; // 高密度E 1接口板
	
	/*
	 * 单板汉字表示
	 * 
	 */
	public static final String CBT_ZXJ10B_ASLC1 = "模拟用户板";
	
	/**
	 * These Strings are display text only. Code that turns a board code into text must pick the
	 * CBT_ field whose suffix matches the BT_ field for that code.
	 */
	public static final String CBT_ZXJ10B_DSLC1 = "数字用户板";
	
	public static final String CBT_ZXJ10B_FSLC1 = "远距离用户";
	
	public static final String CBT_ZXJ10B_DTI1 = "数字中继板";
	
	public static final String CBT_ZXJ10B_MFC = "多频互控板";
	
	public static final String CBT_ZXJ10B_DTMF = "双音多频板";
	
	public static final String CBT_ZXJ10B_TSLC = "测试板";
	
	public static final String CBT_ZXJ10B_MP1 = "主处理器";
	
	public static final String CBT_ZXJ10B_PP = "单元处理器";
	
	public static final String CBT_ZXJ10B_TONE = "音  板";
	
	public static final String CBT_ZXJ10B_NET2 = "2K网板";
	
	public static final String CBT_ZXJ10B_NET4 = "4K网板";
	
	public static final String CBT_ZXJ10B_SYC = "同步控制板";
	
	public static final String CBT_ZXJ10B_MPPP1 = "M P P P";
	
	public static final String CBT_ZXJ10B_CKG = "时钟板";
	
	public static final String CBT_ZXJ10B_SYZ = "同步钟板";
	
	public static final String CBT_ZXJ10B_AODR = "O D R V";
	
	public static final String CBT_ZXJ10B_STB1 = "S T B";
	
	public static final String CBT_ZXJ10B_OPT = "光接口板";
	
	public static final String CBT_ZXJ10B_MPMP1 = "M P M P";
	
	public static final String CBT_ZXJ10B_ABTO = "ABTO  中继";
	
	public static final String CBT_ZXJ10B_ABTI = "ABTI  中继";
	
	public static final String CBT_ZXJ10B_AB12 = "AB12  中继";
	
	public static final String CBT_ZXJ10B_AB15 = "AB15  中继";
	
	public static final String CBT_ZXJ10B_SFT2 = "SFT2400中继";
	
	public static final String CBT_ZXJ10B_SFT21 = "SFT2600中继";
	
	public static final String CBT_ZXJ10B_EMT = "E M T 中继";
	
	public static final String CBT_ZXJ10B_MT = "M T   中继";
	
	public static final String CBT_ZXJ10B_TT = "T T   中继";
	
	public static final String CBT_ZXJ10B_TRK = "T R K 中继";
	
	public static final String CBT_ZXJ10B_AB04 = "AB04  中继";
	
	public static final String CBT_ZXJ10B_3IN1 = "三合一板";
	
	public static final String CBT_ZXJ10B_PWRA1 = "电源A";
	
	public static final String CBT_ZXJ10B_PWRB1 = "电源B";
	
	public static final String CBT_ZXJ10B_V51 = "V 5";
	
	public static final String CBT_ZXJ10B_N3IN = "新三合一板";
	
	/**
	 * CARD_TYPE, CUNKNOWN_CARD and CNO_BOARD are general labels. Of these three, only CNO_BOARD
	 * has a code of its own, NO_BOARD (0).
	 */
	public static final String CARD_TYPE = "单板类型";
	
	public static final String CUNKNOWN_CARD = "未知类型";
	
	public static final String CNO_BOARD = "空槽";
	
	public static final String CBT_ZXJ10B_SPAT = "模拟中继板";
	
	public static final String CBT_ZXJ10B_SP24 = "用户处理器24";
	
	public static final String CBT_ZXJ10B_PEPD = "环境检测板";
	
	public static final String CBT_ZXJ10B_DTI = "数字中继板";
	
	public static final String CBT_ZXJ10B_MPMP = "MPMP通信板";
	
	public static final String CBT_ZXJ10B_MPPP = "MPPP通信板";
	
	public static final String CBT_ZXJ10B_N7 = "七号信令板";
	
	public static final String CBT_ZXJ10B_DSN = "数字交换网板";
	
	public static final String CBT_ZXJ10B_V5 = "V5接口板";
	
	public static final String CBT_ZXJ10B_MONI = "监控板";
	
	public static final String CBT_ZXJ10B_FBI = "光纤接口板";
	
	public static final String CBT_ZXJ10B_CKI = "时钟接口板";
	
	public static final String CBT_ZXJ10B_DSNI = "网板接口板";
	
	public static final String CBT_ZXJ10B_SPI = "SPI16接口板";
	
	/**
	 * This has the same text as CBT_ZXJ10B_SPI, and no BT_ constant in this class ends with the
	 * SPI16 suffix.
	 */
	public static final String CBT_ZXJ10B_SPI16 = "SPI16接口板";
	
	public static final String CBT_ZXJ10B_ASLC = "模拟用户接入板";
	
	public static final String CBT_ZXJ10B_ASIG = "模拟信令板";
	
	public static final String CBT_ZXJ10B_SYCK = "同步时钟板";
	
	public static final String CBT_ZXJ10B_PWRA = "A电源板";
	
	public static final String CBT_ZXJ10B_PWRB = "B电源板";
	
	/**
	 * This belongs with BT_ZXJ10B_PWRC, code (byte) 0xa2 (162), even though it is listed beside
	 * the A and B power labels.
	 */
	public static final String CBT_ZXJ10B_PWRC = "C电源板";
	
	public static final String CBT_ZXJ10B_MP = "主处理机系统板";
	
	public static final String CBT_ZXJ10B_SMEM = "共享内存板";
	
	public static final String CBT_ZXJ10B_SP = "单元处理板";
	
	/**
	 * SP16 and MTT share code 59, but their labels differ. A lookup by code alone has to settle on
	 * one of the two texts.
	 */
	public static final String CBT_ZXJ10B_SP16 = "单元处理板";
	
	public static final String CBT_ZXJ10B_MTT = "多任务测试板";
	
	public static final String CBT_ZXJ10B_CKDR = "时钟驱动板";
	
	public static final String CBT_ZXJ10B_DSLC = "数字用户接入板";
	
	public static final String CBT_ZXJ10B_SPI2 = "SPI24接口板";
	
	public static final String CBT_ZXJ10B_ODT = "光中继板";
	
	public static final String CBT_ZXJ10B_RDTI = "远端数字中继板";
	
	public static final String CBT_ZXJ10B_REPD = "远端环境监控板";
	
	public static final String CBT_ZXJ10B_RODT = "远端光中继板";
	
	public static final String CBT_ZXJ10B_ISDN = "IDSN通信板";
	
	public static final String CBT_ZXJ10B_EMR2 = "E M R 2 中继";
	
	public static final String CBT_ZXJ10B_TDSL = "数字测试板";
	
	public static final String CBT_ZXJ10B_MCP = "主控, 勤务板";
	
	public static final String CBT_ZXJ10B_SCLK = "时钟板";
	
	public static final String CBT_ZXJ10B_S1OL = "群路板";
	
	public static final String CBT_ZXJ10B_CC1S = "交叉板";
	
	public static final String CBT_ZXJ10B_UN75 = "支路板";
	
	public static final String CBT_ZXJ10B_UN76 = "网络接口板";
	
	public static final String CBT_ZXJ10B_SFBI = "光纤接口板";
	
	public static final String CBT_ZXJ10B_ENT4 = "支路接口板";
	
	public static final String CBT_ZXJ10B_OHP = "开销处理板";
	
	public static final String CBT_ZXJ10B_EDT4 = "支路DT板";
	
	public static final String CBT_ZXJ10B_MCOW = "勤务板";
	
	public static final String CBT_ZXJ10B_CC1F = "全交叉板";
	
	public static final String CBT_ZXJ10B_UN83 = "";
	
	public static final String CBT_ZXJ10B_FSLC = "远距离用户板";
	
	public static final String CBT_ZXJ10B_DSN1 = "紧凑型交换网";
	
	public static final String CBT_ZXJ10B_UN86 = "远端DT";
	
	public static final String CBT_ZXJ10B_CFBI = "中心F B I";
	
	public static final String CBT_ZXJ10B_DSN32 = "32K 数字交换网";
	
	public static final String CBT_ZXJ10B_CKCD = "时钟通信驱动";
	
	public static final String CBT_ZXJ10B_DNS64 = "64K 数字交换网";
	
	public static final String CBT_ZXJ10B_CFM = "中心网风扇";
	
	public static final String CBT_ZXJ10B_UN92 = "";
	
	public static final String CBT_ZXJ10B_UN93 = "";
	
	public static final String CBT_ZXJ10B_UN94 = "";
	
	public static final String CBT_ZXJ10B_STB = "16路S T B 板";
	
	public static final String CBT_ZXJ10B_TRK1 = "M T R K";
	
	public static final String CBT_ZXJ10B_MT1 = "M M T";
	
	public static final String CBT_ZXJ10B_EMT1 = "M E M T";
	
	public static final String CBT_ZXJ10B_SFT = "M S F T";
	
	public static final String CBT_ZXJ10B_UN100 = "单体电源";
	
	public static final String CBT_ZXJ10B_UN101 = "集中监控插箱";
	
	public static final String CBT_ZXJ10B_UN102 = "";
	
	public static final String CBT_ZXJ10B_CSCB = "C S C B";
	
	public static final String CBT_ZXJ10B_PW15A = "15A 单体电源";
	
	public static final String CBT_ZXJ10B_HDD = "紧凑S D H";
	
	public static final String CBT_ZXJ10B_UN106 = "";
	
	public static final String CBT_ZXJ10B_UN107 = "";
	
	public static final String CBT_ZXJ10B_UN108 = "";
	
	public static final String CBT_ZXJ10B_UN109 = "";
	
	public static final String CBT_ZXJ10B_STB2 = "新S T B";
	
	public static final String CBT_ZXJ10B_UN111 = "";
	
	public static final String CBT_ZXJ10B_SFT22 = "MSFT2600";
	
	public static final String CBT_ZXJ10B_UN113 = "MSFT2400";
	
	public static final String CBT_ZXJ10B_ABTO1 = "M A B T O";
	
	public static final String CBT_ZXJ10B_ABTI1 = "M A B T I";
	
	public static final String CBT_ZXJ10B_SDT = "S D T";
	
	public static final String CBT_ZXJ10B_SSM = "子速率板";
	
	public static final String CBT_ZXJ10B_DAI = "D D N 接口板";
	
	public static final String CBT_ZXJ10B_DSN16 = "16K 交换网板";
	
	public static final String CBT_ZXJ10B_UN120 = "";
	
	public static final String CBT_ZXJ10B_SP32 = "S T B 3 2";
	
	public static final String CBT_ZXJ10B_UN122 = "32路用户单元";
	
	public static final String CBT_ZXJ10B_ASLC32 = "32路用户板";
	
	public static final String CBT_ZXJ10B_UN124 = "";
	
	public static final String CBT_ZXJ10B_UN125 = "";
	
	public static final String CBT_ZXJ10B_UN126 = "";
	
	public static final String CBT_ZXJ10B_UN127 = "";
	
	public static final String CBT_ZXJ10B_UN128 = "";
	
	public static final String CBT_ZXJ10B_UN129 = "";
	
	public static final String CBT_ZXJ10B_UN130 = "";
	
	public static final String CBT_ZXJ10B_UN131 = "";
	
	public static final String CBT_ZXJ10B_UN132 = "";
	
	public static final String CBT_ZXJ10B_UN133 = "";
	
	public static final String CBT_ZXJ10B_UN134 = "";
	
	public static final String CBT_ZXJ10B_UN135 = "";
	
	public static final String CBT_ZXJ10B_UN136 = "";
	
	public static final String CBT_ZXJ10B_UN137 = "";
	
	public static final String CBT_ZXJ10B_UN138 = "";
	
	public static final String CBT_ZXJ10B_UN139 = "";
	
	public static final String CBT_ZXJ10B_UN140 = "";
	
	public static final String CBT_ZXJ10B_UN141 = "";
	
	public static final String CBT_ZXJ10B_UN142 = "";
	
	public static final String CBT_ZXJ10B_UN143 = "";
	
	public static final String CBT_ZXJ10B_UN144 = "";
	
	public static final String CBT_ZXJ10B_UN145 = "";
	
	public static final String CBT_ZXJ10B_UN146 = "";
	
	public static final String CBT_ZXJ10B_UN147 = "";
	
	public static final String CBT_ZXJ10B_UN148 = "";
	
	public static final String CBT_ZXJ10B_UN149 = "";
	
	public static final String CBT_ZXJ10B_UN150 = "";
	
	/**
	 * Code -105 belongs to both IPBASE and AUC, and this AUC label is the only text given for it.
	 */
	public static final String CBT_ZXJ10B_AUC = "AU单元控制板";
	
	public static final String CBT_ZXJ10B_DM_30 = "数字Modem板";
	
	public static final String CBT_ZXJ10B_ISDN_30 = "ISDN数字业务板";
	
	public static final String CBT_ZXJ10B_ISDN_90 = "ISDN集成数字业务板";
	
	public static final String CBT_ZXJ10B_FR_30 = "FR数字业务板";
	
	public static final String CBT_ZXJ10B_FR_240 = "FR集成数字业务板";
	
	public static final String CBT_ZXJ10B_IPP_30 = "IP PHONE功能板";
	
	public static final String CBT_ZXJ10B_MSP = "多串口业务板";
	
	/**
	 * This pairs with BT_ZXJ10B_NMC, code (byte) 0x9f (159).
	 */
	public static final String CBT_ZXJ10B_NMC = "网管板";
	
	public static final String CBT_ZXJ10B_TMS = "10M以太网交换板";
	
	public static final String CBT_ZXJ10B_HMS = "100M以太网交换板";
	
	public static final String CBT_ZXJ10B_ROUTE = "路由板";
	
	public static final String CBT_ZXJ10B_HAS = "HAS";
	
	public static final String CBT_ZXJ10B_UN166 = "";
	
	public static final String CBT_ZXJ10B_DM60 = "M O D E M60";
	
	public static final String CBT_ZXJ10B_UN168 = "";
	
	public static final String CBT_ZXJ10B_IPP60 = "60路IP电话";
	
	public static final String CBT_ZXJ10B_HAS60 = "H A S 60";
	
	public static final String CBT_ZXJ10B_UN171 = "";
	
	public static final String CBT_ZXJ10B_DM120 = "M O D E M120";
	
	public static final String CBT_ZXJ10B_UN173 = "";
	
	public static final String CBT_ZXJ10B_IPP120 = "12 0路IP电话";
	
	public static final String CBT_ZXJ10B_HAS120 = "H A S 120";
	
	/**
	 * Code (byte) 0xb0 is shared with ISDN60, and this is its only label.
	 */
	public static final String CBT_ZXJ10B_IS60 = "I S 60";
	
	public static final String CBT_ZXJ10B_UN177 = "";
	
	public static final String CBT_ZXJ10B_HDCA = "H D C A";
	
	
	/**
	 * As a byte, 0xff is -1. A received status byte that is compared with the int literal 0xff is
	 * promoted to -1 and never equals 255, so comparisons should use this constant or mask with
	 * 0xff first.
	 */
	public static final byte UNIT_NORMAL = (byte) 0xff; // 与CORBA返回值比较

	public static final byte UNIT_ALARM1 = (byte) 0x01; // 与CORBA返回值比较

	public static final byte UNIT_ALARM2 = (byte) 0x02; // 与CORBA返回值比较

	public static final byte UNIT_ALARM3 = (byte) 0x03; // 与CORBA返回值比较

	public static final byte UNIT_ALARM4 = (byte) 0x04; // 与CORBA返回值比较

	public static final byte UNIT_ALARM5 = (byte) 0x05; // 与CORBA返回值比较

	/**
	 * This has the same value, 5, as UNIT_ALARM5. The set a caller compares against decides
	 * whether 5 reads as a fifth-level alarm (CUNIT_ALARM5) or as CCARD_DISABLE.
	 */
	public static final byte CARD_DISABLE = (byte) 0x05; // 与N3返回值比较

	public static final byte CARD_MAIN_USE = (byte) 0x06; // 与N3返回值比较

	public static final byte CARD_STB_USE = (byte) 0x07; // 与N3返回值比较

	/**
	 * Each label pairs with the code of the same suffix: CUNIT_NORMAL goes with UNIT_NORMAL
	 * (0xff), CUNIT_ALARM1 to 5 go with UNIT_ALARM1 to 5, and CCARD_ labels go with CARD_ codes 5
	 * to 7.
	 */
	public static final String CUNIT_NORMAL = "正常";

	public static final String CUNIT_ALARM1 = "一级告警";

	public static final String CUNIT_ALARM2 = "二级告警";

	public static final String CUNIT_ALARM3 = "三级告警";

	public static final String CUNIT_ALARM4 = "四级告警";

	public static final String CUNIT_ALARM5 = "五级告警";

	public static final String CCARD_DISABLE = "失控";

	public static final String CCARD_MAIN_USE = "主用";

	public static final String CCARD_STB_USE = "备用";

	/**
	 * No byte constant ends with this suffix, so it serves as the text when a card state matches
	 * none of CARD_DISABLE, CARD_MAIN_USE or CARD_STB_USE.
	 */
	public static final String CCARD_STATE_UKNOWN = "未知状态";

	/**
	 * TASK_ and DATA_ reuse the values 0 and 1, so a status byte means something only in relation
	 * to the set it is tested against.
	 */
	public static final byte TASK_WAITING = 0x00;

	public static final byte TASK_SUCCESS = 0x01;

	public static final byte DATA_WAITING = 0x00;

	public static final byte DATA_SUCCESS = 0x01;

	/**
	 * Only the DATA_ set has a third value, 2. TASK_ has only 0 and 1.
	 */
	public static final byte DATA_REFRESH = 0x02;

	// 从机框中取得用户日志
	public static final byte USER_LOG = 0x01;

	/**
	 * VERSION_151 is 1 and VERSION_132 is 2, so sorting by these values does not follow the digits
	 * in their names.
	 */
	public static final byte VERSION_151 = 0x01;

	public static final byte VERSION_132 = 0x02;
	
	/**
	 * Returns the shelf count for a rack type code. Its result combines with getSlotNum to give
	 * the total number of slots in a rack.
	 */
	public static byte getShelfNum(byte racktype) {
		// Every branch of the switch below assigns ret, so this starting 6 is only the same
		// fallback that the default branch also sets.
		byte ret = 6;
		
		// A switch on the signed byte sends negative codes and every unlisted value to default.
		switch (racktype) {
		// Type 2 has 2 shelves, which with getSlotNum's 14 gives 28 slots.
		case 2:
			ret = 2;
			break;
		// Types 5 and 7 both give 7 shelves, which equals SHELF_MAX_NUM.
		case 5:
		case 7:
			ret = 7;
			break;
		// Type 6 gives 4 shelves, which with getSlotNum's 27 gives 108 slots.
		case 6:
			ret = 4;
			break;
		// Type 9 is listed explicitly, but its 6 is the same as the default.
		case 9:
			ret = 6;
			break;
		// Types 1, 3 and 4 land here and get 6 shelves.
		default:
			ret = 6;
			break;
		}
		
		return ret;
	}
	
	/**
	 * Returns the slot count per shelf for a rack type code. Multiplied by getShelfNum it gives
	 * the limits above: type 9 gives 6 × 17 = 102 = SLOT_MAX_NUM3, and types 5 and 7 give 7 × 27 =
	 * 189 = SLOT_MAX_NUM.
	 */
	public static byte getSlotNum(byte racktype) {
		// Every branch below overwrites this, so 27 acts only as the fallback, the same value
		// SLOTNUM holds.
		byte ret = 27;
		
		switch (racktype) {
		// Type 1 gets 23 slots per shelf, and getShelfNum's default of 6 shelves gives 138 slots.
		case 1:
			ret = 23;
			break;
		case 2:
			ret = 14;
			break;
		// Types 6 and 7 are listed, but their 27 is the same as the default.
		case 6:
		case 7:
			ret = 27;
			break;
		// Type 9 gets 17 slots per shelf, the factor behind SLOT_MAX_NUM3.
		case 9:
			ret = 17;
			break;
		// Types 3, 4 and 5, and any unknown or negative code, get 27 slots.
		default:
			ret = 27;
			break;
		}
		
		return ret;
	}
	
}

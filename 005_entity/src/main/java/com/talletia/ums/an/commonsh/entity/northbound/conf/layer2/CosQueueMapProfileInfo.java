/*
 * Describes a QoS profile, identified by name, that maps each of the eight CoS priorities 0
 * through 7 to a queue number. The queue fields start at -1 and the name at null.
 * DEFAULT_PROFILENAMES holds the default profile's name in a static array.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

/**
 * 网管数据管理模块-Qos队列调度策略配置 对应数据表
 *
 */
public class CosQueueMapProfileInfo {

	/**
	 * 默认的队列映射配置文件名
	 */
    public static String[] DEFAULT_PROFILENAMES = new String[]{
        "_DFT_COS_QUEUE_MAP_PRF"
    };
	
	/**队列映射配置文件名称*/
	public String cosQueueMapPrf =  null ;

	/**CoS优先级为0的包映射到队列号*/
	public int cos0Queue = -1 ;

	/**CoS优先级为1的包映射到队列号*/
	public int cos1Queue = -1 ;

	/**CoS优先级为2的包映射到队列号*/
	public int cos2Queue = -1 ;

	/**CoS优先级为3的包映射到队列号*/
	public int cos3Queue = -1 ;

	/**CoS优先级为4的包映射到队列号*/
	public int cos4Queue = -1 ;

	/**CoS优先级为5的包映射到队列号*/
	public int cos5Queue = -1 ;

	/**CoS优先级为6的包映射到队列号*/
	public int cos6Queue = -1 ;

	/**CoS优先级为7的包映射到队列号*/
	public int cos7Queue = -1 ;


	/**
	 * Labels differ from the field names: the name prints as qosCosQueuePrf and each cosNQueue as
	 * cosNMapQueue. Searches of dump text must use these labels.
	 */
	public String toString() {
		StringBuffer sbText = new StringBuffer();
		sbText.append("  qosCosQueuePrf    = ").append(cosQueueMapPrf).append("\n");
		sbText.append("  cos0MapQueue      = ").append(cos0Queue).append("\n");
		sbText.append("  cos1MapQueue      = ").append(cos1Queue).append("\n");
		sbText.append("  cos2MapQueue      = ").append(cos2Queue).append("\n");
		sbText.append("  cos3MapQueue      = ").append(cos3Queue).append("\n");
		sbText.append("  cos4MapQueue      = ").append(cos4Queue).append("\n");
		sbText.append("  cos5MapQueue      = ").append(cos5Queue).append("\n");
		sbText.append("  cos6MapQueue      = ").append(cos6Queue).append("\n");
		sbText.append("  cos7MapQueue      = ").append(cos7Queue).append("\n");

		return sbText.toString();
	}
}

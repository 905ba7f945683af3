/*
 * Holds one port's QoS settings as public mutable fields, each starting at a sentinel: -1 for the
 * ids, buckets and interface type, -2 for the rate limits, null for the profile names, and 2 for
 * direction. toString dumps every field one per line for debugging. toQosString builds a compact
 * space-separated row, printing "--" wherever a field still holds its sentinel or is empty. clone
 * makes a field-by-field copy through Object.clone, and since every field is an int or a String,
 * the copy and the original share no mutable state.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

/**
 * PON口QOS信息
 * 
 */
public class PortQosInfo implements  Cloneable 
{
    /**
     * c 协议接口类型 0-默认PVC ，1-常用PVC ，2— VLAN ，3 — GE业务接口, 0xFFFFFFFF-非法PVC
     */
    public int vInterfaceType = -1;
    
    /**
     * Ptn网络侧S-VLAN标签 
     */
    public int sVlanId= -1;
    
    /**
     * Ptn网络侧C-VLAN标签 
     */
    public int cVlanId= -1;
    
    /**
     * c 虚接口id（仅对VLAN有效，其余类型填0）,对应为S-VLAN,  创建vlan时产生
     */
    public int vInterfaceId=-1;
    
    /**
     * 流量轮廓描述信息
     */
    public String trafficProfile=null;
    
    /**
     * QOS预置方向：0-下行（Egress），1-上行（Ingress），2-双向
     */
    public int direction=2;
    
    /**
     * 优先级映射简表名称,当vInterfaceType不为0时有效its-to-queue map profile name:
     */
    public String cosQueueMapPrf=null;
    
    /**
     * 队列调度表名，直接查找详细队列优先级配置信息,当vInterfaceType不为0时有效      its-queue set profile name: 
     */
    public String queueBlockPrf =null;
    
    /**
     * Egress绑定PCB-traffic-profile的burst-size-CBS
     */
    public int egressBucket=-1;
    
    /**
     * Ingress绑定PCB-traffic-profile的burst-size-CBS
     */
    public int ingressBucket=-1;
    
    /**
     * PCB上用的下行traffic-profile,表示端口下行方向qos
     */
    public String egressPolicy=null;
    
    /**
     * PCB上用的上行traffic-profile
     */
    public String ingressPolicy=null;
    
    /**
     * Iuput queue egress rate-limit,单位为kbit/s,
     */
    public int egressRateLimit=-2;
    
    /**
     * 上行端口限速值，senum 值输出为其名称:
     */
    public int ingressRateLimit=-2;
    
    /**
     * Matches the vInterfaceType code 0 (default PVC) listed in that field's comment.
     */
    public static final int    PVC_VALUE = 0;
    
    
    /**
     * PortQosInfo对象的toString方法
     * 
     * @return String PortQosInfo对象的字符串表示
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append( "  vInterfaceType  = ").append( vInterfaceType ).append( "\n" );
        sb.append("  sVlanId         = ").append( sVlanId ).append( "\n" );
        sb.append("  cVlanId         = ").append( cVlanId ).append( "\n" );
        sb.append("  vInterfaceId      = ").append( vInterfaceId ).append( "\n" );
        sb.append("  trafficProfile  = ").append( trafficProfile ).append( "\n" );
        sb.append("  direction         = ").append( direction ).append( "\n" );
        // These two labels read qosCosQueuePrf and qosQueueBlockPrf rather than the field names
        // cosQueueMapPrf and queueBlockPrf, so searching the output by field name will not find
        // them.
        sb.append("  qosCosQueuePrf    = ").append( cosQueueMapPrf ).append( "\n" );
        sb.append("  qosQueueBlockPrf  = ").append( queueBlockPrf ).append( "\n" );
        sb.append("  egressBucket      = ").append( egressBucket ).append( "\n" );
        sb.append("  ingressBucket     = ").append( ingressBucket).append("\n");
        sb.append("  egressPolicy      = ").append( egressPolicy ).append( "\n" );
        sb.append("  ingressPolicy     = ").append( ingressPolicy ).append("\n");
         sb.append("  egressRateLimit   = ").append( egressRateLimit).append("\n");
        sb.append("  ingressRateLimit  = ").append( ingressRateLimit).append( "\n" );
        
        return  sb.toString();
    }
    
    /**
     * 转化为精简的输出格式
     * 
     * @return String
     */
    public String toQosString()
    {
        StringBuffer sb = new StringBuffer();
        // The column order is fixed: ingress policy, egress policy, egress rate, ingress rate,
        // egress bucket, ingress bucket, separated by two spaces. For example, ingressPolicy null,
        // egressPolicy "p1", egressRateLimit 1000 and the rest left at their defaults yields "--
        // p1  1000  --  --  --". Null and empty policy names both print as "--".
        if (   null == ingressPolicy  || ingressPolicy.length()==0)  {
			sb.append("--").append("  ");
		} else {
			sb.append(ingressPolicy).append("  ");
		}
        
        if (   null == egressPolicy  || egressPolicy.length()==0)  {
			sb.append("--").append("  ");
		} else {
			sb.append(egressPolicy).append("  ");
		}
        
        
        
        
        // Only the exact -2 default is shown as "--"; any other value, including -1, is printed as
        // a number.
        if (egressRateLimit == -2) {
			sb.append("--").append("  ");
		} else {
			sb.append(egressRateLimit).append("  ");
		}
        
        
        if (ingressRateLimit == -2) {
			sb.append("--").append("  ");
		} else {
			sb.append(ingressRateLimit).append("  ");
		}
        
        
        // Buckets use -1 as their unset marker, not the -2 used by the rate limits above.
        if (egressBucket == -1){
        	sb.append("--").append("  ");
        }else{
        	sb.append(egressBucket).append("  ");
        }
        
        // The last column gets no trailing separator, so the row ends on a value.
        if (ingressBucket == -1){
        	sb.append("--");
        }else{
        	sb.append(ingressBucket);
        }
        
        return  sb.toString();
    }
    
    /**
     * PortQosInfo对象的clone方法
     * 
     * @return Object 本对象的一个副本，此副本与本对象相互独立
     */
    public Object clone()
    {
        PortQosInfo oc = null;
        
        try
        {
            // Succeeds because the class implements Cloneable. If that interface were dropped, the
            // catch would print the trace and clone would return null.
            oc = (PortQosInfo) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        
        return oc;
    }
}

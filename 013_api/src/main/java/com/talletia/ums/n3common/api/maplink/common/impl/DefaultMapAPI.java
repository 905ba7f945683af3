/*
 * Forwards add, delete and update of map links to another CommonMapAPI given to the constructor,
 * and builds the text of filter expressions over the link table's FROMMOI, FROMPORT, TOMOI and
 * TOPORT columns. updateLinkName splits a link name at "__" into a source half and a destination
 * half. It rebuilds the half at the given node's end from the node's name and saves the result
 * through updateLink, the same wrapped call that updataStatus uses after a status change.
 * getMapLinkMoi and getRelMapLinkVec build on getRelMapLinkNoNull, which subclasses can override.
 * In the filters, a null port means the column must be NULL, and "*" drops the port condition.
 */
package com.talletia.ums.n3common.api.maplink.common.impl;

import com.talletia.ums.api.common.resource.ppu.entity.LinkData;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.maplink.common.CommonMapAPI;
import com.talletia.ums.n3common.api.maplink.msg.data.MapLink;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class DefaultMapAPI implements CommonMapAPI
{
	private static final DebugPrn DMSG = new DebugPrn(DefaultMapAPI.class.getName());
    /**
     * Node names longer than this are cut by updateLinkName to their first NODENAME / 2 = 10
     * characters plus an ellipsis.
     */
    private static final int NODENAME = 20;

    /** 链路名称的最大允许长度 */
    private static final int NAMELEN = 50;
    /**
     * Loaded once, at class initialisation, for the JVM default locale; if the bundle cannot be
     * found, getBundle throws and the class fails to initialise.
     */
    private static final ResourceBundle RES = ResourceBundle.getBundle(
            "com.talletia.ums.n3common.api.maplink.common.impl.i18n.RES_MAPLINK_SVR", 
            Locale.getDefault());

    /**
     * Matches links that have moi at either end on the given port: for moi "A" and a null port it
     * appends ( FROMMOI ='A' AND FROMPORT IS NULL ) OR (TOMOI='A' AND TOPORT IS NULL ). The two
     * clauses are joined by OR with no outer parentheses, so a caller must wrap them before adding
     * further AND conditions.
     */
    private static void makeExpFilter(String moi, String portName, 
            StringBuffer expFilterSb)
    {
        expFilterSb.append("( FROMMOI =");
        expFilterSb.append("'");
        expFilterSb.append(moi);
        expFilterSb.append("'");

        if (portName == null)
        {
            expFilterSb.append(" AND FROMPORT IS NULL ) OR (TOMOI=");
            expFilterSb.append("'");
            expFilterSb.append(moi);
            expFilterSb.append("'");
            expFilterSb.append(" AND TOPORT IS NULL ) ");
        }
        else
        {
            expFilterSb.append(" AND FROMPORT =");
            expFilterSb.append("'");
            expFilterSb.append(portName);
            expFilterSb.append("'");
            expFilterSb.append(")");
            expFilterSb.append(" OR (TOMOI=");
            expFilterSb.append("'");
            expFilterSb.append(moi);
            expFilterSb.append("'");
            expFilterSb.append(" AND TOPORT =");
            expFilterSb.append("'");
            expFilterSb.append(portName);
            expFilterSb.append("'");
            expFilterSb.append(")");
        }
    }

    // 链路表的列名
    private final String MOI = "MOI";
    private final String LINKTYPE = "LINKTYPE";
    private final String LINKID = "LINKID";
    private final String FROMMOI = "FROMMOI";
    private final String TOMOI = "TOMOI";
    private final String FROMPORT = "FROMPORT";
    private final String TOPORT = "TOPORT";
    private final String STATUS = "STATUS";
    private final String NAME = "NAME";
    
    /**
     * 拓扑地址
     */
    private final String TOPMOI = "ManagedElementID=0";    
    // 实例名称前缀
    private final String mocName = "IPLink";
    
	/**
	 * Target of the forwarded addLink, deleteLink(String) and updateLink calls, so it must be
	 * non-null before any of those run.
	 */
	private CommonMapAPI cmis;

	private static final String TOPOSVRSTR = "Server=100001,";
	private static final String LINKIDSTR = "ManagedElementID=0,LINKID=";

	public DefaultMapAPI(CommonMapAPI cmis) {
		this.cmis = cmis;
	}
	
	public MapLink getMaplink(LinkData data) {
		MapLink link = null;
		return link;
	}

	@Override
	public boolean hasLink(MapLink link) {
		boolean isRet = true;
		MapLink rs = null;
		if (rs == null) {
			return false;
		}
		return isRet;
	}

	@Override
	public boolean addLink(MapLink link) {
		// A null link is logged and rejected here, so the wrapped API never sees it.
		if (link == null) {
			DMSG.error("DefaultMapAPI  addLink ::link is null");
			return false;
		}
		// The result of the wrapped call is returned to the caller.
		return cmis.addLink(link);
	}

	@Override
	public boolean deleteLink(String moi) {
		return cmis.deleteLink(moi);
	}

	@Override
	public boolean deleteLink(MapLink link) {
		// Deletes by the link's ID through the String overload; a null link throws
		// NullPointerException here.
		return deleteLink(link.getLinkID());
    }

	@Override
	public StringBuffer imptLinks(Vector links) {
		return null;
	}

	@Override
	public MapLink[] exptLinks(StringBuffer expFilterSb) {
		 MapLink[] NullMapLink = new MapLink[0];
		return NullMapLink;
	}

	/**
	 * Replaces the half of the link name at node's end with the node's name, keeps the other half,
	 * and saves through updateLink. Returns false for null arguments, for a name without "__", or
	 * when the node is at neither end of the link.
	 */
	public boolean updateLinkName(MapLink link, SnmpNode node) {
		if (link == null || node == null) {
			DMSG.info("DefaultMapAPI  updateLinkName::link==null||node==null");
			return false;
		}
		String name = link.getName();

		// The name must contain "__" to be split into source and destination parts.
		if (name.indexOf("__") < 0) {
			DMSG.info("DefaultMapAPI  updateLinkName::name.indexOf(__) < 0" + name);
			return false;
		}
		String fromMoi = link.getSource();
		String toMoi = link.getDest();

		String moi = node.getOid();

		// toName keeps the separator: for "R1__R2", fromName is "R1" and toName is "__R2". That is
		// why the source branch appends toName directly while the destination branch adds "__"
		// itself.
		String toName = name.substring(name.indexOf("__"), name.length());
		String fromName = name.substring(0, name.indexOf("__"));

		// 端口名暂不拼入链路名
		String fromPort = new String();
		if (link.getSourcePortName() != null) {
			if (!link.getSourcePortName().equals("")) {
				
			}
		}

		String toPort = new String();
		if (link.getDestPortName() != null) {
			if (!link.getDestPortName().equals("")) {
				
			}
		}

		String nodeName = node.getName();
		// Example: a 25-character node name exceeds 20 and becomes its first 10 characters plus
		// "…", 11 characters in all.
		if (nodeName != null && nodeName.length() > NODENAME) {
			nodeName = nodeName.substring(0, NODENAME / 2) + "\u2026";
		}
		// The node's OID is compared with the link's source and destination MOIs; a link from the
		// node to itself gets both halves rewritten.
		if (moi.equals(fromMoi) && moi.equals(toMoi)) {
			name = nodeName + fromPort + "__" + nodeName + toPort;
			// If the rebuilt name still exceeds NAMELEN (50), it is rebuilt from the first 10
			// characters of the node's full name.
			if (name.length() > NAMELEN) {
				name = node.getName().substring(0, NODENAME / 2) + "\u2026" + fromPort + "__" + node.getName().substring(0, NODENAME / 2) + "\u2026" + toPort;
			}
		} else if (moi.equals(fromMoi)) {
			name = nodeName + fromPort + toName;
			if (name.length() > NAMELEN) {
				name = node.getName().substring(0, Math.min(NODENAME / 2, node.getName().length())) + "\u2026" + fromPort + toName;
			}
		} else if (moi.equals(toMoi)) {
			name = fromName + "__" + nodeName + toPort;
			if (name.length() > NAMELEN) {
				name = fromName + "__" + node.getName().substring(0, Math.min(NODENAME / 2, node.getName().length())) + "\u2026" + toPort;
			}

		} else {
			// A node on neither end leaves the name unchanged and nothing is saved.
			return false;
		}
		link.setName(name);
		return updateLink(link);
	}

	@Override
	public boolean updateLink(MapLink link) {
		return cmis.updateLink(link);
	}

	public boolean deleteLink(SnmpNode node) {
		return true;
	}


	@Override
	public MapLink getMapLink(String moi) {
		MapLink rs = null;
		return rs;
	}

	@Override
	public String[] getMapLinkMoi(String objkey, String portName) {
		// A null key gives an empty array rather than null.
		if (objkey == null) {
            DMSG.error(
                    "DefaultMapAPI  getMapLinkMoi(String objkey, String portName)::objkey==null");
			return new String[0];
		}
		// getRelMapLink turns an empty result into null, so both cases are checked.
		MapLink[] link = getRelMapLink(objkey, portName); 
		if (link == null || link.length == 0) {
            DMSG.error(
                    "DefaultMapAPI  getMapLinkMoi(String objkey, String portName)::link == null) || (link.length == 0");
			return new String[0];
		}
		// The result has the same length as link; a null entry leaves a null at its index rather
		// than being compacted out.
		String[] ret = new String[link.length];
		int size = ret.length;
		for (int i = 0; i < size; i++) {
			if (link[i] != null) {
				ret[i] = link[i].getLinkID();
			}
		}

		return ret;
    }

	@Override
	public MapLink[] getRelMapLink(String ne, String portName) {
		if (ne == null) {
			DMSG.error("DefaultMapAPI  getRelMapLink::ne==null");
			return null;
		}
		// An empty result becomes null, so callers get null both for a null ne and for no matches.
		MapLink[] link = getRelMapLinkNoNull(ne, portName); 
		if (link == null || link.length == 0) {
			DMSG.error("DefaultMapAPI  getRelMapLink::(link == null) || (link.length == 0)");
			link = null;
		}
		return link;
	}

	@Override
	public Vector getRelMapLinkVec(String ne, String portName) {
		if (ne == null) {
			DMSG.error("DefaultMapAPI  getRelMapLinkVec::ne==null");
			return null;
		}
		// Unlike getRelMapLink, this returns an empty Vector (initial capacity 5, growing by 5)
		// when nothing matches, and skips null entries.
		Vector mapLinkVec = new Vector(5,5);
		MapLink[] link = getRelMapLinkNoNull(ne,portName);
		if (link == null || link.length == 0) {
			DMSG.error("DefaultMapAPI  getRelMapLinkVec::(link == null) || (link.length == 0)");
			link = null;
		}
		for (int i = 0;link != null && i < link.length;i++) {
			if (link[i] != null) {
				mapLinkVec.add(link[i]);
			}
		}
		return mapLinkVec;
	}

	@Override
	public ArrayList getAllMapLink() {
		ArrayList retLink = null;
		return retLink;
	}

	protected MapLink[] getRelMapLinkNoNull(String ne, String portName) {
		MapLink[] NullMapLink = new MapLink[0];
		return NullMapLink;
	}

	@Override
	public MapLink[] getRelMapLinks(String[] moi, boolean between) {
		MapLink[] NullMapLink = new MapLink[0];
		return NullMapLink;
	}

	@Override
	public MapLink[] getLink(MapLink link) {
		MapLink[] NullMapLink = new MapLink[0];
		// Without a wrapped API or a link there is nothing to search, so an empty array is
		// returned.
		if (cmis != null && link != null) {
			String moi = link.getSource();
			String port = link.getDestPortName();

			String destMoi = link.getDest();
			String destPort = link.getDestPortName();
			return findLinkByMoi(moi, port, destMoi, destPort);
		}
		return NullMapLink;
	}

	@Override
	public MapLink createLink(MapLink link) {
		if (link == null) {
			return link;
		}
		// Only the ID is assigned; the link is not stored here.
		String linkID = getLinkID(); 
		link.setLinkID(linkID);
		
		return link;
	}

	@Override
	public MapLink[] findLink(String objkey, String port, String dest,
			String destPort) {
		MapLink[] NullMapLink = new MapLink[0];
		// Both endpoint keys must be concrete: null or "*" for either one gives an empty array,
		// while the ports may still be null or "*".
		if (objkey == null || objkey.equals("*") || dest == null
				|| dest.equals("*")) {
			return NullMapLink;
		}
		if (cmis == null) {
			return NullMapLink;
		}
		// Keys are turned into MOIs of the form ManagedElementID=0,OBJKEY=<key>.
		String moi = objkeyToMoi(objkey);
		String destMoi = objkeyToMoi(dest);
		return findLinkByMoi(moi, port, destMoi, destPort);
	}
	/**
	 * "Time" followed by the current milliseconds, so two calls in the same millisecond give the
	 * same ID; it is protected so a subclass can supply another scheme.
	 */
	protected String getLinkID() {
		return "Time" + System.currentTimeMillis();
	}

	private MapLink[] findLinkByMoi(String moi, String port, String destMoi,
			String destPort) {
		MapLink[] NullMapLink = new MapLink[0];
		return NullMapLink;
	}
	
	/**
	 * 根据查询条件进行过滤表达式的生成
	 * @param moi
	 * @param port
	 * @param destMoi
	 * @param destPort
	 * @param expFilterSb
	 */
	private static void makeExp(String moi, String port, String destMoi,
			String destPort, StringBuffer expFilterSb) {
		// This opening parenthesis and the one closed at the end wrap the whole expression so it
		// can be combined with other conditions. Example: makeExp("moi", "*", "2", "1.2", sb)
		// yields (( FROMMOI ='moi'  ) AND (TOMOI='2' AND TOPORT ='1.2')).
		expFilterSb.append("(");
		// For each port, null requires the column to be NULL, "*" leaves the port out, and any
		// other value must match exactly.
		if (port == null && destPort == null) {
			expFilterSb.append("( FROMMOI =");
			expFilterSb.append("'");
			expFilterSb.append(moi);
			expFilterSb.append("'");
			expFilterSb.append(" AND FROMPORT IS NULL )");
			expFilterSb.append(" AND (TOMOI=");
			expFilterSb.append("'");
			expFilterSb.append(destMoi);
			expFilterSb.append("'");
			expFilterSb.append(" AND TOPORT IS NULL ) ");
		} else {
			// If port is null here, destPort cannot be null, because both-null was handled above,
			// so destPort.equals cannot throw.
			if (port == null && destPort.equals("*")) {
				 expFilterSb.append("( FROMMOI =");
				 expFilterSb.append("'");
				 expFilterSb.append(moi);
				 expFilterSb.append("'");
				 expFilterSb.append(" AND FROMPORT IS NULL )");
				 expFilterSb.append(" AND (TOMOI=");
				 expFilterSb.append("'");
				 expFilterSb.append(destMoi);
				 expFilterSb.append("'");
				 expFilterSb.append("  ) ");
			} else if (port == null) {
				 expFilterSb.append("( FROMMOI =");
				 expFilterSb.append("'");
				 expFilterSb.append(moi);
				 expFilterSb.append("'");
				 expFilterSb.append(" AND FROMPORT IS NULL )");
				 expFilterSb.append(" AND (TOMOI=");
				 expFilterSb.append("'");
				 expFilterSb.append(destMoi);
				 expFilterSb.append("'");
				 expFilterSb.append(" AND TOPORT =");
				 expFilterSb.append("'");
				 expFilterSb.append(destPort);
				 expFilterSb.append("'");
				 expFilterSb.append(")");
			} else if (port.equals("*") && destPort == null) {
				 expFilterSb.append("( FROMMOI =");
				 expFilterSb.append("'");
				 expFilterSb.append(moi);
				 expFilterSb.append("'");
				 expFilterSb.append(" )");
				 expFilterSb.append(" AND (TOMOI=");
				 expFilterSb.append("'");
				 expFilterSb.append(destMoi);
				 expFilterSb.append("'");
				 expFilterSb.append(" AND TOPORT IS NULL ) ");
			} else if (port.equals("*") && destPort.equals("*")) {
				 expFilterSb.append("( FROMMOI =");
				 expFilterSb.append("'");
				 expFilterSb.append(moi);
				 expFilterSb.append("'");
				 expFilterSb.append(" )");
				 expFilterSb.append(" AND (TOMOI=");
				 expFilterSb.append("'");
				 expFilterSb.append(destMoi);
				 expFilterSb.append("'");
				 expFilterSb.append(" ) ");
			} else if (port.equals("*")) {
				 expFilterSb.append("( FROMMOI =");
				 expFilterSb.append("'");
				 expFilterSb.append(moi);
				 expFilterSb.append("'");
				 expFilterSb.append("  )");
				 expFilterSb.append(" AND (TOMOI=");
				 expFilterSb.append("'");
				 expFilterSb.append(destMoi);
				 expFilterSb.append("'");
				 expFilterSb.append(" AND TOPORT =");
				 expFilterSb.append("'");
				 expFilterSb.append(destPort);
				 expFilterSb.append("'");
				 expFilterSb.append(")");
			} else if (destPort == null) {
				
				 expFilterSb.append("( FROMMOI =");
				 expFilterSb.append("'");
				 expFilterSb.append(moi);
				 expFilterSb.append("'");
				 expFilterSb.append(" AND FROMPORT =");
				 expFilterSb.append("'");
				 expFilterSb.append(port);
				 expFilterSb.append("'");
				 expFilterSb.append(") AND (TOMOI=");
				 expFilterSb.append("'");
				 expFilterSb.append(destMoi);
				 expFilterSb.append("'");
				 expFilterSb.append(" AND TOPORT is NULL");
				 expFilterSb.append(")");
			} else if (destPort.equals("*")) {
				 expFilterSb.append("( FROMMOI =");
				 expFilterSb.append("'");
				 expFilterSb.append(moi);
				 expFilterSb.append("'");
				 expFilterSb.append(" AND FROMPORT =");
				 expFilterSb.append("'");
				 expFilterSb.append(port);
				 expFilterSb.append("'");
				 expFilterSb.append(") AND (TOMOI=");
				 expFilterSb.append("'");
				 expFilterSb.append(destMoi);
				 expFilterSb.append("'");
				 expFilterSb.append(" ");
				 expFilterSb.append(")");
			} else {
				 expFilterSb.append("( FROMMOI =");
				 expFilterSb.append("'");
				 expFilterSb.append(moi);
				 expFilterSb.append("'");
				 expFilterSb.append(" AND FROMPORT =");
				 expFilterSb.append("'");
				 expFilterSb.append(port);
				 expFilterSb.append("'");
				 expFilterSb.append(") AND (TOMOI=");
				 expFilterSb.append("'");
				 expFilterSb.append(destMoi);
				 expFilterSb.append("'");
				 expFilterSb.append(" AND TOPORT =");
				 expFilterSb.append("'");
				 expFilterSb.append(destPort);
				 expFilterSb.append("'");
				 expFilterSb.append(")");
			}
		}
		expFilterSb.append(")");
	}

	/**
	 * 通过网元的OBJKEY组成moi
	 * @param objkey
	 * @return
	 */
	private static String objkeyToMoi(String objkey) {
		// Every network element is addressed under the same ManagedElementID=0 prefix.
		return "ManagedElementID=0,OBJKEY=" + objkey;
	}

    /**
     * 单元测试
     * 
     * @param args
     */
    public static void main(String[] args)
    {
        // No wrapped API is given, so only calls that do not use cmis are made; the three filters
        // printed show a concrete port, a "*" source port and a null source port.
        DefaultMapAPI api = new DefaultMapAPI(null);
        // test getRelMapLinks
        String moi[] = new String[]
        { "ManagedElementID=0,OBJKEY=TIME1138089456885",
                "ManagedElementID=0,OBJKEY=TIME1138090889084",
                "ManagedElementID=0,OBJKEY=TIME1138090889081",
                "ManagedElementID=0,OBJKEY=TIME1138089456887" };
        
        api.getRelMapLinks(moi, true);

        StringBuffer expFilterSb = new StringBuffer();

        makeExp("moi", "port1,1", "destmoi", "1.2", expFilterSb);
        System.out.println(expFilterSb);

        expFilterSb = new StringBuffer();        
        makeExp("moi", "*", "2", "1.2", expFilterSb);
        System.out.println(expFilterSb);

        expFilterSb = new StringBuffer();
        makeExp("moi", null, "2", "1.2", expFilterSb);
        System.out.println(expFilterSb);
    }


	@Override
	public boolean updataStatus(MapLink link ,int status) {
		// Only 0, 1 and 2 are accepted. The new value is compared as a string with the link's
		// current status, so an unchanged status returns true without calling updateLink. Example:
		// status 2 against status "2" returns true at once.
		if (status != 1 && status != 0 && status != 2) {			
			return false;
		} else if (!String.valueOf(status).equals(link.getStatus())) {
            link.setStatus(String.valueOf(status));
            return  updateLink(link); 
        }
        return true;
	}
}

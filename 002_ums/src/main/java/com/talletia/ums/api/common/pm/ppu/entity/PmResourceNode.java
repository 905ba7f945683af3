/*
 * Models a resource node sent between client and server as a topology element: an object ID, an
 * RDN path, the parent RDNs, a display name, a product and attribute name/value pairs. Identity
 * rests on the rdn array alone. equals and hashCode both join its entries with "@", trim the
 * result and compare or hash it without regard to case. Nodes with the same path but different
 * IDs, names or attributes are therefore equal.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * 描述：.
 *	客户端和服务端之间传输的资源节点
 *   拓扑树可以由这些节点组成。
 */
public class PmResourceNode implements EMessageObject
{

    private static final long serialVersionUID = 7418083541521990920L;

    public String[] getAttributeNames()
    {
        return attributeNames;
    }

    public void setAttributeNames(String[] attributeNames)
    {
        this.attributeNames = attributeNames;
    }

    public String[] getAttributeValues()
    {
        return attributeValues;
    }

    public void setAttributeValues(String[] attributeValues)
    {
        this.attributeValues = attributeValues;
    }

    public String getOId()
    {
        return oId;
    }

    public void setOId(String id)
    {
        // The object ID is kept apart from the RDN path and plays no part in equals or hashCode.
        oId = id;
    }

    public String[] getParentRdn()
    {
        return parentRdn;
    }

    public void setParentRdn(String[] parentRdn)
    {
        this.parentRdn = parentRdn;
    }

    public String[] getRdn()
    {
        return rdn;
    }

    public void setRdn(String[] rdn)
    {
        // rdn alone drives equality and hashing, so changing it while the node sits in a hash set
        // or map key leaves the node in the wrong bucket.
        this.rdn = rdn;
    }

    public String getRdnName()
    {
        return rdnName;
    }

    public void setRdnName(String rdnName)
    {
        this.rdnName = rdnName;
    }

    @Override
    public int hashCode()
    {
        // Joins the path with "@" between entries: {"NE=1","Board=2"} becomes "NE=1@Board=2",
        // because the trailing "@" is cut off; a null rdn becomes the empty string.
        String fdn = null;
        if (rdn != null)
        {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < rdn.length; i++)
            {
                sb.append(rdn[i]).append("@");
            }
            fdn = sb.toString().substring(0, sb.length() - 1);
        }
        else
        {
            fdn = "";
        }
        // Trimming here matches the trim in equals, so paths that differ only in leading or
        // trailing spaces hash alike.
        return caseInsensitiveHash(fdn.trim());
    }

    private static int caseInsensitiveHash(String s)
    {
        int h = 0;
        for (int i = 0; i < s.length(); )
        {
            int cp = s.codePointAt(i);
            // Folding each code point to upper case and then lower case makes 'A' and 'a' both
            // count as 'a' (97): "Ab" and "aB" both give 31 × 97 + 98 = 3105, consistent with
            // equalsIgnoreCase in equals.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        return h;
    }

    @Override
    public boolean equals(Object obj)
    {
        // instanceof is false for null, so null and non-node objects are rejected here.
        if (!(obj instanceof PmResourceNode))
        {
            return false;
        }
        if (obj == null)
        {
            return false;
        }
        if (this == obj)
        {
            return true;
        }
        // This node's path is built exactly as in hashCode so that equal nodes hash alike.
        String fdnOrg = null;
        if (rdn != null)
        {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < rdn.length; i++)
            {
                sb.append(rdn[i]).append("@");
            }
            fdnOrg = sb.toString().substring(0, sb.length() - 1);
        }
        else
        {
            fdnOrg = "";
        }
        // The other node's path is built the same way from its own rdn.
        String[] tempRdn = ((PmResourceNode)obj).getRdn();
        String fdnDes = null;
        if (tempRdn != null)
        {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < tempRdn.length; i++)
            {
                sb.append(tempRdn[i]).append("@");
            }
            fdnDes = sb.toString().substring(0, sb.length() - 1);
        }
        else
        {
            fdnDes = "";
        }
        // 比较fdn来判断node对象是否相等
        if (fdnDes.trim().equalsIgnoreCase(fdnOrg.trim()))
        {
            // Paths that match after trimming and ignoring case make the nodes equal; every other
            // field is ignored.
            return true;
        }

        return false;
    }

    /** 对象ID */
    private String   oId            = null;

    /** 属性名称 */
    private String[] attributeNames = null;

    /** 属性值 */
    private String[] attributeValues = null;

    /** 所有父对象的RDN名称 */
    private String[] parentRdn      = null;

    /** 对象对应的RDN名称 */
    private String[] rdn            = null;

    /** 对象名称 */
    private String   rdnName        = null;
    
    /** 产品名称 */
    private String product          = null;

    /**
     * The product is stored only and plays no part in equals or hashCode.
     */
    public String getProduct()
    {
        return product;
    }

    public void setProduct(String product)
    {
        this.product = product;
    }


}

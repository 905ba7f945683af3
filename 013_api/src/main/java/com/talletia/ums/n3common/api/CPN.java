package com.talletia.ums.n3common.api;

import java.io.Serializable;

/**
 * <p>
 * CPN
 * </p>
 * 
 * <p>
 * A network object that has a specific address. CPN is identified by rack,
 * shelf, slot and port.
 * </p>
 * 
 * <p>
 * 
 * The "rack" attribute has default value 1, the other levels default to
 * LACK_OF_LEVEL, which means that the level's value is unknown.
 * </p>
 * 
 * <p>
 * The CPN here defines five fields: Rack, Shelf, Slot, Port and Type to
 * represent the CPN definition.
 * </p>
 */
public class CPN implements Serializable,Cloneable
{
    /**
     * All the variables are initialized. It means that each of the levels do
     * not know its real value.
     */
    public final static int LACK_OF_LEVEL = -1;
    /**
     * Level identifiers 1 to 4, from the outermost level (rack) to the innermost (port).
     */
    public final static int CPN_LEVEL_RACK = 1;
    public final static int CPN_LEVEL_SHELF = 2;
    public final static int CPN_LEVEL_SLOT = 3;
    public final static int CPN_LEVEL_PORT = 4;

    // the default type of the cpn is the general cpn.
    // please refer to the field of the type.
    public final static int TYPE_GENERIC = 0;

    /**
     * This type of the cpn matches the bridge model. Here gives a sample.
     * srcCPN.type = TYPE_BRIDGE, destCPN.type = TYPE_BRIDGE =>bridge-bridge.
     */
    public final static int TYPE_BRIDGE = 209;

    /**
     * This type of the cpn matches the ima model. Here gives a sample.
     * srcCPN.type = TYPE_IMA, destCPN.type =TYPE_IMA.
     */
    public final static int TYPE_IMA = 107;

    /**
     * This type of the cpn matches the epon model. Here gives a sample.
     * srcCPN.type = TYPE_EPON, destCPN.type =TYPE_EPON.
     */
    public final static int TYPE_EPON = 501;

    /**
     * The RACK attribute for the CPN
     * default 1
     */
    private int rack = 1;

    /**
     * The shelf attribute for the CPN
     * default LACK_OF_LEVEL
     */
    private int shelf = LACK_OF_LEVEL;

    /**
     * The slot attribute for the CPN
     * default LACK_OF_LEVEL
     */
    private int slot = LACK_OF_LEVEL;

    /**
     * The port attribute for the CPN
     * default LACK_OF_LEVEL
     */
    private int port = LACK_OF_LEVEL;

    /**
     * The type attribute for the CPN
     * default -1
     */
    private int type = -1;

    /**
     * Constructor of CPN . The type is given the TYPE_GENERIC.
     */
    public CPN()
    {
        // The no-argument constructor keeps rack as 1 and the other levels as LACK_OF_LEVEL.
        this.type = TYPE_GENERIC;
    }

    /**
     * Constructor of CPN. The type is given the TYPE_GENERIC.
     * 
     * @param shelf attribute
     * @param slot attribute
     * @param port attribute
     */
    public CPN(int shelf, int slot, int port)
    {
        // Rack keeps its default of 1.
        this.shelf = shelf;
        this.slot = slot;
        this.port = port;
        this.type = TYPE_GENERIC;
    }

    /**
     * Constructor of CPN. The type is given the TYPE_GENERIC.
     * 
     * @param rack attribute
     * @param shelf attribute
     * @param slot attribute
     * @param port attribute
     */
    public CPN(int rack, int shelf, int slot, int port)
    {
        this.rack = rack;
        this.shelf = shelf;
        this.slot = slot;
        this.port = port;
        this.type = TYPE_GENERIC;
    }

    /**
     * Return the rack attribute. For example: rack =1, shelf = 1, slot = 1,
     * port=1, then there will be returned 1;
     * 
     * @return a int value to return.
     */
    public int getRack()
    {
        return rack;
    }

    /**
     * Set the rack attribute. For example: if rack =1, shelf = 1, slot = 1,
     * port=1, then there will be set 1;
     * 
     * @param rack if rack =1, shelf = 1, slot = 1,
     * port=1, then there will be set 1;
     */
    public void setRack(int rack)
    {
        this.rack = rack;
    }

    /**
     * Return the shelf attribute. For example:rack =1, shelf = 1, slot = 1,
     * port=1, then there will be returned 1;
     * 
     * @return a int value to return.
     */
    public int getShelf()
    {
        return shelf;
    }

    /**
     * Set the shelf attribute. For example: if rack =1, shelf = 1, slot = 1,
     * port=1, then there will be set 1;
     * 
     * @param shelf if rack =1, shelf = 1, slot = 1,
     * port=1, then there will be set 1;
     */
    public void setShelf(int shelf)
    {
        this.shelf = shelf;
    }

    /**
     * Return the slot attribute. For example: rack =1, shelf = 1, slot = 1,
     * port=1, then there will be returned 1;
     * 
     * @return the slot attribute
     */
    public int getSlot()
    {
        return slot;
    }

    /**
     * Set the slot attribute. For example: rack =1, shelf = 1, slot = 1,
     * port=1, then there will be set 1;
     * 
     * @param slot The slot attribute is set.
     */
    public void setSlot(int slot)
    {
        this.slot = slot;
    }

    /**
     * Return the port attribute. For example: rack =1, shelf = 1, slot = 1,
     * port=1, then there will be returned 1;
     * 
     * @return the port attribute.
     */
    public int getPort()
    {
        return port;
    }

    /**
     * Set the port attribute. For example: rack =1, shelf = 1, slot = 1,
     * port=1, then there will be set 1;
     * 
     * @param port The port attribute is set.
     */
    public void setPort(int port)
    {
        this.port = port;
    }

    /**
     * Return the port type.
     * 
     * @return type attribute.
     */
    public int getType()
    {
        return type;
    }

    /**
     * Set the port type.
     * 
     * @param type The type attribute is set.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * Judge whether the specified object is a CPN with the same rack, shelf,
     * slot, port and type. If yes,return true, or return false.
     * 
     * @param object The object to compare.
     * @return <code>true</code> if the specified object is an equal cpn
     * 
     * <code>false</code> otherwise
     */
    @Override
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }

        // instanceof lets a subclass compare equal to a CPN when all five fields match.
        if (!(object instanceof CPN))
        {
            return false;
        }

        CPN cpn = (CPN) object;

        boolean isEquals = true;
        isEquals &= (this.rack == cpn.rack);
        isEquals &= (this.shelf == cpn.shelf);
        isEquals &= (this.slot == cpn.slot);
        isEquals &= (this.port == cpn.port);
        isEquals &= (this.type == cpn.type);

        return isEquals;
    }

    /**
     * Return hashCode which fit for a cpn object, the XOR of rack, shelf,
     * slot, port and type.
     * 
     * @return hashcode attribute
     */
    @Override
    public int hashCode()
    {
        // XOR of the same five fields used by equals, so equal CPNs always have equal hash codes.
        // Permuted values collide; for example, 1/2/3/4 and 1/3/2/4 hash the same.
        return getRack() ^ getShelf() ^ getSlot() ^ getPort() ^ getType();
    }

    /**
     * Return the string representation of cpn. For example, rack =1, shelf = 1,
     * slot = 1, port=1, type = TYPE_GENERIC, then there will be returned [
     * rack = 1, shelf = 1, slot = 1, port = 1, type = 0 ];
     * 
     * @return String representation of cpn
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        sb.append(" rack = " + getRack() + ",");
        sb.append(" shelf = " + getShelf() + ",");
        sb.append(" slot = " + getSlot() + ",");
        sb.append(" port = " + getPort() + ",");
        sb.append(" type = " + getType() + " ");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Return string format of rack/shelf/slot/port. For example,
     * 10/1/3/4;
     * 
     * @return String representation of cpn
     */
    public String toFormatString()
    {
        // Type is left out, so two CPNs that differ only by type format the same way.
        StringBuffer sb = new StringBuffer();
        sb.append(getRack() + "/");
        sb.append(getShelf() + "/");
        sb.append(getSlot() + "/");
        sb.append(getPort());
        return sb.toString();
    }
    
    @Override
    public Object clone()
    {
    	CPN oc=null;
    	try 
        {
    		// All fields are ints, so the shallow copy from super.clone() is fully independent.
    		// Because Cloneable is implemented, the catch branch is not reached.
    		oc = (CPN)super.clone();	
        } 
        catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return oc;
    	
    }

}

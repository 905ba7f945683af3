/*
 * Holds one layer-3 link between an A-end and a Z-end network element as a managed object. It
 * records the port index, the A/Z port IDs and classes, state, management state, per-link work
 * states, direction and a description. Free-form extension values live in an optional Properties
 * bag. That bag can be read or written key by key, turned into a string with
 * getExtPropertiesString, and rebuilt from that string with setExtPropertiesString.
 */
package com.talletia.ums.api.uca.emfmoc.ppu.entity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;

public class Layer3LinkObject extends EmfMocObject {

    private static final long serialVersionUID = -5801495762481904612L;
    
    private String      aNEId         = null;
    private String      zNEId         = null;
    private String      portIndex     = null;
    private String aPortId; // A端端口 ID
    private String aPortMoc; // A端端口 Moc
    private String zPortId; // Z端端口 ID
    private String zPortMoc; // Z端端口 Moc
    private int         state         = 0;
    private int         managementState = 0 ;

    private int []      workState ;
    private int         direction     = 0;
    
    private String        description;

    /**
     * Created on the first setExtendProperties call; null means no extension value has been set.
     */
    private Properties  extendProperties = null ;

    public Layer3LinkObject(String ip, String mask)
    {
        super(ip,mask);
        
    }
    
    /**
     * The port address goes into the ipAddress field inherited from EmfMocObject; only these four
     * fields are set here.
     */
    public Layer3LinkObject(String fromNEId, String toNEId, String portID,
            String portAddr)
    {
        aNEId = fromNEId;
        zNEId    = toNEId;
        portIndex = portID;
        ipAddress = portAddr;
    }

    /**
     * Same as the four-argument form, plus status stored as state.
     */
    public Layer3LinkObject(String fromNEId, String toNEId, String portID,
            String portAddr,int status)
    {
        aNEId = fromNEId;
        zNEId    = toNEId;
        portIndex = portID;
        ipAddress = portAddr;
        state = status;
    }
    
    
    public String getANEId()
    {
        return aNEId;
    }

    public void setANEId(String frommoi)
    {
        aNEId = frommoi;
    }

    public String getZNEId()
    {
        return zNEId;
    }

    public void setZNEId(String tomoi)
    {
        zNEId = tomoi;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show through; it is null
     * until setWorkState is called.
     */
    public int[] getWorkState()
    {
        return workState;
    }

    public String getPortIndex()
    {
        return portIndex;
    }

    public void setPortIndex(String portindex)
    {
        portIndex = portindex;
    }

	public void setWorkState(int[] workState)
    {
        this.workState = workState;
    }

    public int getState() {
		return state;
	}
    
	public void setState(int status) {
		this.state = status;
	}

	public int getDirection()
    {
        return direction;
    }

    public void setDirection(int direction)
    {
        this.direction = direction;
    }
	
    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }


	public int getManagementState() {
		return managementState;
	}
	
	public void setManagementState(int managementState) {
		this.managementState = managementState;
	}

	/**
     * 从properties中取key对应的值.当属性不存在时返回null.
     */
    public String getExtendProperties(String key) {
        if (extendProperties == null)
            return null;
        return extendProperties.getProperty(key);
    }
    
    /**
     * 向properties中添加字段，字段名和字段值都是String格式.
     */
    public void setExtendProperties(String key, String value) {
        if (extendProperties == null) {
            extendProperties = new Properties();
        }
        extendProperties.setProperty(key, value);
    }
    
    /**
     * 获取用String类型表示的properties.
     */
    public String getExtPropertiesString() {
        String propStr = null ;
        // Returns null, not an empty string, when no bag exists or the bag is empty.
        if ((extendProperties != null) && (!extendProperties.isEmpty())) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream() ;
            
            try {
                // Properties.store writes a timestamp comment line before the key=value lines and
                // escapes characters outside Latin-1, so the text changes from call to call even
                // when the entries do not.
                extendProperties.store(baos, null) ;
            }
            catch(IOException ioe) {
                propStr = "" ;
            }
            
            propStr = baos.toString() ;
        }
        
        return propStr ;
    }
    
    /**
     * 从String类型表示的properties中加载.
     * 
     * @param propStr
     */
    public void setExtPropertiesString(String propStr) {
        // Always replaces the current bag, so a null or blank string clears all extension
        // properties; getExtPropertiesString then returns null.
        extendProperties = new Properties() ;
        if (propStr != null && propStr.trim().length() > 0) {
            // Properties.load skips the comment line written by store, so text from
            // getExtPropertiesString loads back to the same entries.
            ByteArrayInputStream bais = new ByteArrayInputStream(propStr.getBytes()) ;
            
            try {
                extendProperties.load(bais) ;
            }
            catch(IOException ioe) {
            } 
        }
    }
    
}

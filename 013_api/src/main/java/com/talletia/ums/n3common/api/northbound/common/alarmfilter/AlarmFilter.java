/*
 * Base class for alarm forwarding filters. Each doFilter overload takes one kind of alarm or trap
 * and returns true by default, so a subclass overrides only the kinds it inspects.
 * AlarmFilterExecutor sets the properties first and then calls initialize, before any doFilter
 * call.
 */
package com.talletia.ums.n3common.api.northbound.common.alarmfilter;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.n3common.northbound.common.AlarmInfo;
import com.talletia.ums.n3common.northbound.snmptrap.common.NgnTrap;

import java.util.ArrayList;
import java.util.Properties;

import org.omg.CosNotification.StructuredEvent;

public abstract class AlarmFilter {

	private Properties properties;
	/**
	 * Only stored and exposed through the getter and setter; no doFilter here reads it.
	 */
	private boolean reverse = false;
	
    /**
     * @return Returns the properties.
     */
    public Properties getProperties() {
        return properties;
    }
    /**
     * @param anProperties The properties to set.
     */
    public void setProperties(Properties anProperties) {
        this.properties = anProperties;
    }
    
    public abstract void initialize();

    public boolean doFilter(AlarmInfo alarminfo) {
		return true;
	}
	
	public boolean doFilter(AlarmData alarmData){
		return true;
	}
    
    public boolean doFilter(ArrayList  alarmlist) {
        return true;
    }
    
    public boolean doFilter(StructuredEvent  trapEvent){
    	return true;
    }
    
    public boolean doFilter(NgnTrap  ngnTrap){
    	return true;
    }
    /**
     * @return Returns the reverse.
     */
    public boolean isReverse() {
        return reverse;
    }
    /**
     * @param reverse The reverse to set.
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }
}

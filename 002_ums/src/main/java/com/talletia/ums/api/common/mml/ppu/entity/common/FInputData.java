/*
 * Describes one reflective call as a method name, a list of parameter types and the argument
 * values, in the Class[] and Object[] shapes that calls such as Class.getMethod and Method.invoke
 * take.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;
import java.util.List;

public class FInputData implements Serializable{

	private static final long serialVersionUID = 8050691185809127882L;

    private String methodName;
    private List partypeList;   
    private Object[] parvalues;
    
    public FInputData(String methodName, List partypes, Object[] parvalues) {
        this.methodName = methodName;
        this.partypeList = partypes;
        this.parvalues = parvalues;
    }

    public String getMethodName() {
    
        return methodName;
    }

    /**
     * Each list entry equal to a primitive's name, such as "int" or "boolean", becomes that
     * primitive class. Any other entry is cast to Class, so entries must be those names or Class
     * objects; a string such as "java.lang.String" throws ClassCastException. Example: ["long",
     * String.class] yields {long.class, String.class}. A null list throws NullPointerException.
     */
    public Class[] getPartypes() {
    	int size = this.partypeList.size();
    	Class[] cls = new Class[size];
    	for(int i = 0; i < size;i++){
    		if(int.class.getName().equals(partypeList.get(i))){
    			cls[i] = int.class;
    		}
    		else if(long.class.getName().equals(partypeList.get(i))){
                cls[i] = long.class;
    		}
            else if(short.class.getName().equals(partypeList.get(i))){
                cls[i] = short.class;
            }
            else if(byte.class.getName().equals(partypeList.get(i))){
                cls[i] = byte.class;
            }
            else if(float.class.getName().equals(partypeList.get(i))){
                cls[i] = float.class;
            }
            else if(double.class.getName().equals(partypeList.get(i))){
                cls[i] = double.class;
            }
            else if(boolean.class.getName().equals(partypeList.get(i))){
                cls[i] = boolean.class;
            }
            else if(char.class.getName().equals(partypeList.get(i))){
                cls[i] = char.class;
            }
            else{
                cls[i] = (Class)partypeList.get(i);
            }
    	}
    	
        return cls;
    }

    public Object[] getParvalues() {
    
        return parvalues;
    }
    
    
    
    
}

/*
 * Creates a CpnServiceApi by loading the named class and calling its no-argument constructor.
 */
package com.talletia.ums.an.uni.framework.common;

public class CpnServiceFactory {
	public static CpnServiceApi factory(String headclass) {
		try {

		    String className = headclass;		    
			// A null or empty name, an unknown class, a failing constructor or a wrong type all
			// end in the catch block, which prints the trace and returns null.
			if (className == null || className.equals(""))
				throw new Exception("Unknown dbtype");
            Class cc = Class.forName(className);

            CpnServiceApi headpanel = (CpnServiceApi) cc.newInstance();

			return headpanel;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void main(String[] args) throws Exception {
	    
	    
	}

}

/*
 * Forwards each call made on a dynamic proxy to the public method of the concrete handler subclass
 * that has the same name and identical parameter types. A subclass can therefore serve an
 * interface just by declaring matching methods. Matches are cached per interface method in one
 * map, guarded by synchronizing on it.
 */
package com.talletia.ums.emb.uep.impl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BaseProxy implements InvocationHandler{

    /**
     * Holds only successful matches, so a method with no counterpart is searched for again on each
     * call.
     */
    private HashMap<Method, Method> cache = new HashMap<Method, Method>();

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Method myMethod = getMethod(method);
        // A call with no matching handler method yields null instead of failing.
        if (myMethod == null) {
            return null;
        }
        return myMethod.invoke(this, args);
    }

    private Method getMethod(Method method) {
        Method retMethod = getCache(method);
        if (retMethod != null) {
            return retMethod;
        }
        // getMethods lists public methods only, including those inherited from Object.
        for (Method m : this.getClass().getMethods()) {
            boolean isRight = true;
            // Types must be equal position by position; for example, int does not match Integer.
            if (m.getName().equals(method.getName()) && m.getParameterTypes().length == method.getParameterTypes().length) {
                Class[] para1 = m.getParameterTypes();
                Class[] para2 = method.getParameterTypes();
                for (int i = 0; i < para1.length; i++) {
                    if (!para1[i].equals(para2[i])) {
                        isRight = false;
                        break;
                    }
                }
                if (isRight) {
                    putCache(method, m);
                    return m;
                }
            }
        }
        return null;
    }

    private void putCache(Method key, Method value) {
        synchronized (cache) {
            cache.put(key, value);
        }
    }

    private Method getCache(Method key) {
        synchronized (cache) {
            return cache.get(key);
        }
    }

}

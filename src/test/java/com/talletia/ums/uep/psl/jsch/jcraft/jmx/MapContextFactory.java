package com.talletia.ums.uep.psl.jsch.jcraft.jmx;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

/**
 * A JNDI context in memory for tests: bind, rebind, lookup and unbind by string name, shared by
 * every InitialContext of the JVM.
 */
public class MapContextFactory implements InitialContextFactory
{
    static final Map<String, Object> BINDINGS = new ConcurrentHashMap<String, Object>();

    public Context getInitialContext(Hashtable<?, ?> environment)
    {
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] { Context.class },
                new InvocationHandler()
                {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Exception
                    {
                        String name = method.getName();
                        if (name.equals("bind") || name.equals("rebind"))
                        {
                            BINDINGS.put(args[0].toString(), args[1]);
                            return null;
                        }
                        if (name.equals("unbind"))
                        {
                            BINDINGS.remove(args[0].toString());
                            return null;
                        }
                        if (name.equals("lookup"))
                        {
                            Object o = BINDINGS.get(args[0].toString());
                            if (o == null)
                            {
                                throw new NameNotFoundException(args[0].toString());
                            }
                            return o;
                        }
                        if (name.equals("close"))
                        {
                            return null;
                        }
                        throw new UnsupportedOperationException(name);
                    }
                });
    }
}

/*
 * Keeps a bounded pool of reusable MMLParser instances so callers can borrow a parser, feed it
 * their own input with ReInit, and give it back. init must run before getInstance or release,
 * because the pool is only created there. Up to 10 parsers are lent at once and further callers
 * block until one is returned. Parsers left idle for 20 seconds are evicted by a check that runs
 * every 20 seconds.
 */
package com.talletia.ums.uep.pfl.embmml.service;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.pfl.embmml.parser.MMLParser;

import java.io.StringReader;

import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.commons.pool.impl.GenericObjectPoolFactory;

public class EMBMmlParserFactory
{
    private static GenericObjectPool pool = null;
    
    private static final int MAX_INSTANCE = 10; //最大实例数
    
    public static void init()
        throws EMBException
    {
        // The arguments after the factory allow at most MAX_INSTANCE active parsers, block when
        // the pool is exhausted, and wait with no time limit because the wait is negative. At most
        // 5 idle parsers are kept.
        GenericObjectPoolFactory factory = new GenericObjectPoolFactory(new PoolableObjectFactory()
        {
            public void activateObject(Object obj)
                throws Exception
            {
            }
            
            public void destroyObject(Object obj)
                throws Exception
            {
                MMLParser p = (MMLParser) obj;
                p.ReInit(new StringReader(""));
                p = null;
            }
            
            public Object makeObject()
                throws Exception
            {
              return new MMLParser(new StringReader(""));
            }
            
            public void passivateObject(Object obj)
                throws Exception
            {
                MMLParser p = (MMLParser) obj;
                // On return the parser is reset to an empty reader, so the next borrower never
                // sees the previous caller's input.
                p.ReInit(new StringReader(""));
            }
            
            public boolean validateObject(Object obj)
            {
                return true;
            }
            
        }, MAX_INSTANCE, GenericObjectPool.WHEN_EXHAUSTED_BLOCK, -1L, 5);
        
        pool = (GenericObjectPool) factory.createPool();
        
        pool.setTimeBetweenEvictionRunsMillis(20000);
        
        pool.setMinEvictableIdleTimeMillis(20000);
    }
    
    public static MMLParser getInstance()
        throws EMBException
    {
        try
        {
            return (MMLParser)pool.borrowObject();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any borrow failure becomes EMBException code 1000, while a failure in release is
            // only printed.
            throw new EMBException(e, 1000, "can't get parser!");
        }
    }
    
    public static void release(MMLParser p)
    {
        try
        {
            pool.returnObject(p);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

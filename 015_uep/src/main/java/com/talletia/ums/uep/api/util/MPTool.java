/*
 * Collects timestamped progress notes for one identifier. On request, it logs them as one block to
 * the log4j logger named MPPrn when their total time span reaches a threshold. At initialization
 * it reads the same registry filter entries and mp-log4j.properties fallback as MPPrn, plus a
 * print-mode entry that removes the threshold. Each instance decides once, in its constructor,
 * whether its identifier passes the filters, and addInfo records only when it does. Every print
 * call empties the record list, so the notes between two print calls form one report.
 */
package com.talletia.ums.uep.api.util;

import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.jboss.system.ui.RegistryService;
import org.jboss.system.ui.SystemException;
import org.jboss.system.ui.sui.ServerAccess;

public class MPTool
{

    /**
     * Threshold values for print, in the milliseconds unit of the record time spans.
     */
    public static final long THRESHOLD_LITTLE = 50;

    public static final long THRESHOLD_MIDDLE = 500;

    private transient Logger logger = null;

    private static final String FQCN = MPTool.class.getName();

    private static final String REGKEY_MPPRN_FILTER = "/ems/mpprn/filter/";
    private static final String FILTER_KEY_PREFIX = "ems.mp.filter";
    private static final String PRINT_MODE = "usf.components.debugprn.mpfile.mode";
    private static final String CONF_FILE = "mp-log4j.properties";
    private static final int FILTER_COUNT = 5;

    private static final String[] filters = new String[6];
    /**
     * A value of true, in any case, makes print(long) ignore its threshold; it stays false when
     * the registry is absent or the lookup fails.
     */
    private static String printmode = "false";

    private String id;

    private String[] params = new String[] {};

    /**
     * A synchronized list, still locked explicitly wherever several calls such as size, get and
     * clear must see one consistent list.
     */
    private List<MPTool.Record> records = Collections.synchronizedList(new ArrayList<MPTool.Record>());

    /**
     * Used only inside synchronized (records) blocks, so calls on this instance never use it at
     * the same time.
     */
    private SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss.SSS" );

    private boolean isValid = true;

    static
    {
        initFilters(); 
    }
    
    private static void initFilters()
    {
        RegistryService registry = ServerAccess.getRegistryService();
        if( registry != null )
        {
            try
            {
            	printmode = registry.getItem( PRINT_MODE );
            }
            catch( SystemException e1 )
            {
                printmode = "false";
            } 
            		
            String filterName = REGKEY_MPPRN_FILTER + FILTER_KEY_PREFIX;
            try
            {
                filters[0] = registry.getItem( filterName );
            }
            catch( SystemException e )
            {
                // A failed lookup falls back to logging every identifier.
                filters[0] = "all";
            }
            if( filters[0] == null || filters[0].length() == 0 )
            {
                // A null or empty value leaves only the numbered prefixes able to match.
                filters[0] = "";
            }

            String val = null;
            for( int i = 1; i <= FILTER_COUNT; i++ )
            {
                val = null;
                try
                {
                    val = ServerAccess.getRegistryService().getItem( filterName + i );
                }
                catch( SystemException ignore )
                {
                }
                if( val != null )
                {
                    filters[i] = val.trim();
                }
            }
        }
        else
        {
            URL url = Thread.currentThread().getContextClassLoader().getResource( CONF_FILE );
            if( url != null )
            {
                PropertyConfigurator.configure( url );
            }
            else
            {
                // 在MPPrn类所在位置的上级目录中查找配置文件
            	String path = MPPrn.class.getProtectionDomain().getCodeSource().getLocation().getFile();
				File f = new File(path);
				f = new File(f.getParentFile(), CONF_FILE); 
                if( f.exists() )
                    PropertyConfigurator.configure( f.getAbsolutePath() );
            }

            // Without a registry every identifier passes and print mode stays false.
            filters[0] = "all";
        }
    }

    /*
     * 构造函数
     * @param id MPTool记录信息的唯一标识
     * @param params 操作类型 附加参数
     */
    public MPTool(String id, String... params)
    {
        logger = Logger.getLogger( "MPPrn" );
        this.id = id;
        // A null params array keeps the empty default, so print lists no parameters.
        if( params != null )
            this.params = params;

        // The filter check runs once here; later calls use this stored result.
        this.isValid = mpIdExists( id );

        // Without additivity, records go only to this logger's own appenders and not to the
        // root's.
        logger.setAdditivity( false );

    }

    /**
     * 记录一条数据
     * @param info 记录过程信息        
     * @return
     */
    public long addInfo(String info)
    {
        if( isValid )
        {
            // Returns the stored timestamp, or 0 when the identifier failed the filters and
            // nothing is recorded.
            long ts = System.currentTimeMillis();
            synchronized (records)
            {
                records.add( new Record( ts, info ) );
            }

            return ts;
        }

        return 0;
    }

    /**
     * 打印
     * @param threshold 此时间以上的进行打印
     */
    public void print(long threshold)
    {
        synchronized (records)
        {
            if( records.size() == 0 )
                return;

            // Span from the first record to the last: notes at 1000, 1030 and 1600 ms give 600,
            // which reaches THRESHOLD_MIDDLE.
            long timeSpent = records.get( records.size() - 1 ).getTimeStamp()
                    - records.get( 0 ).getTimeStamp();
            if( printmode.equalsIgnoreCase("true") )
            {
            	// Threshold 0 lets any span through.
            	print( timeSpent, 0 );
            }
            else
            {
            	print( timeSpent, threshold );
            }    
        }
              
    }

    public void print(long value, long threshold)
    {
        synchronized (records)
        {
            if( isValid && value >= threshold )
            {
                StringBuffer sb = new StringBuffer();
                sb.append( "[ID: " ).append( id ).append( "]\t" );
                sb.append( "[Params: " );
                for( String s : params )
                {
                    sb.append( s ).append( " " );
                }
                sb.append( "]" ).append( "\n" );

                for( int i = 0; i < records.size(); i++ )
                {
                    sb.append( "\t[" ).append( format.format( records.get( i ).getDate() ) ).append(
                                    "] - [" );
                    // Each line shows the time since the previous note, with 0 for the first; the
                    // example above gives 0, 30 and 570.
                    long elapsed = i == 0
                            ? 0
                            : records.get( i ).getTimeStamp() - records.get( i - 1 ).getTimeStamp();
                    sb.append( elapsed ).append( "] - [" );
                    sb.append( records.get( i ).getInfo() ).append( "]\n" );

                }
                int size = records.size();
                if( size > 0 )
                {
                	sb.append("\t" );
                	sb.append("{{<stats time=\"");
                	sb.append( System.currentTimeMillis());
                	sb.append("\" mpid=\"");
                	sb.append( id );
                	sb.append("\" value=\"");
                	// The stats value is the same first-to-last span, 600 in the example, in the
                	// form printStats of MPPrn also writes.
                	sb.append((records.get( size - 1).getTimeStamp()
                           - records.get( 0).getTimeStamp()));
                	sb.append("\"/>}}");
                	sb.append("\n");
               }
               logger.log( FQCN, Level.ERROR, sb.toString(), null );
            }
            // Records are cleared even when nothing was logged, so the next print covers only
            // notes added after this call.
            records.clear();
        }

    }

    /*
     * MPTool是否有效
     * 匹配了过滤器 为有效。
     */
    public boolean isValid()
    {
        return isValid;
    }

    /**
     * 此id是否存在
     * @param id
     * @return
     */
    private boolean mpIdExists(String id)
    {
        if( filters[0] != null )
        {
            // A value of null or all, in any case, disables or enables every identifier; any other
            // value goes to the prefix match.
            if( filters[0].equalsIgnoreCase( "null" ) )
                return false;
            else if( filters[0].equalsIgnoreCase( "all" ) )
                return true;
            else
                return contains( id );
        }
        return true;
    }

    /**
     * id是否存在于filter中
     * @param id
     * @return
     */
    private boolean contains(String id)
    {
        for( int i = 0; i < filters.length; i++ )
        {
            if( filters[i] != null && !filters[i].isEmpty() )
            {
                // Prefix match against every nonempty slot, slot 0 included.
                if( id.startsWith( filters[i] ) )
                    return true;
            }
        }
        return false;
    }

    /**
     * Non-static inner class holding one note and the millisecond time it was added.
     */
    class Record
    {
        private long timeStamp;

        private String info;

        Record(long timeStamp, String info)
        {
            this.timeStamp = timeStamp;
            this.info = info;
        }

        public long getTimeStamp()
        {
            return timeStamp;
        }

        public String getInfo()
        {
            return info;
        }

        public Date getDate()
        {
            // Builds a new Date on each call, for formatting.
            return new Date( timeStamp );
        }
    }
}

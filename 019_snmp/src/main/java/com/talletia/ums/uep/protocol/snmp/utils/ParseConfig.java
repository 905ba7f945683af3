/*
 * Reads a tag-structured configuration file into per-keyword lists of parameter tables. A
 * StreamTokenizer feeds nextToken, which merges "<word" and "</word" into single tokens and
 * lowercases bare words. load scans for the listed keywords and hands each block to fillUpVector,
 * which stores every param as a ParseHolder in a Hashtable keyed by its name. The constructors
 * call initParse, which must set the keywords and path before load runs, because load sizes its
 * vectors from keyWords and opens the file from the path field. The static version field is shared
 * by all instances and decides how param values are decoded.
 */
package com.talletia.ums.uep.protocol.snmp.utils;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

public class ParseConfig
{

    private String fileNameAbsPath = null;
    private Applet applet = null;
    /**
     * Set only when load finishes without throwing; any failure leaves it false, so callers should
     * check isInited before using the vectors.
     */
    private boolean inited = false;

    /**
     * One Vector per keyword, in keyWords order; each holds one Hashtable per block of that
     * keyword found in the file, in file order.
     */
    public Vector[] keyWordVectors;
    private String[] keyWords;
    public static String multiLine = "__MULTILINE__";
    /**
     * Static, so the value from the most recent load applies to every instance; a single space
     * means the file had no version header.
     */
    public static String version = " ";



    public ParseConfig(Applet applet, String fileNameAbsPath,
                       String[] keyWord)
    {

        this.initParse(applet, fileNameAbsPath, keyWord);


    }

    public ParseConfig(String fileNameAbsPath, String[] keyWord)
    {

        this.initParse(null, fileNameAbsPath, keyWord);


    }

    /**
     * Only reports the problem; the caller decides whether to stop.
     */
    void eofError(StreamTokenizer st)
    {
        System.err.println(SnmpUtils.getString("Unexpected end of file while reading File:") + " \t" +
                           fileNameAbsPath + " " +
                           SnmpUtils.getString("Line:") + st.lineno());
    }

    /**
     * Never returns normally: it always throws, so a call ends the caller's path.
     */
    String error(String msg, StreamTokenizer st) throws IOException
    {
        throw new IOException(SnmpUtils.getString("Error reading map: ") + " " + msg + "\n" +
                              SnmpUtils.getString("File:") + " " + fileNameAbsPath + " " + SnmpUtils.getString("Line:") +
                              " " + st.lineno());
    }

    /**
     * The table is added before any reading, so a block cut off by end of file still leaves an
     * entry, possibly empty.
     */
    private void fillUpVector(int keyWordIndex, StreamTokenizer st) throws
        IOException
    {
        Hashtable hashtable = new Hashtable();
        keyWordVectors[keyWordIndex].addElement(hashtable);
        String separator = "";
        String joinedLines = "";

        String token;
        // The first token after the keyword is taken to be the '>' closing its opening tag and is
        // discarded.
        token = nextToken(st);
        if(token == null)
        {
            return;
        }
        token = nextToken(st);
        if(token == null)
        {
            eofError(st);
            return;
        }

        do
        {
            // nextToken turns "</snmp" into "/snmp", so for keyword snmp this matches the closing
            // tag.
            if(token.equals("/" + keyWords[keyWordIndex]))
            {
                return;
            }
            if(token.equals("param"))
            {
                String paramName = null;
                String paramValue = null;
                do
                {
                    token = nextToken(st);
                    if(token == null)
                    {
                        break;
                    }
                    if(token.equals("name"))
                    {
                        paramName = param(st);
                        continue;
                    }
                    if(token.equals("value"))
                    {
                        paramValue = param(st);
                        // Without a version header every '$' in a value stands for a line break:
                        // "a$b" becomes "a", newline, "b". The inner loop then ends at once, so
                        // name has to come before value in this format.
                        if (version.equals(" ")) {
                            //处理字符串中含有换行符
                            String newStr = "";
                            String subStr = "";
                            for (int i = 0; i < paramValue.length(); i++) {
                                subStr = paramValue.substring(i , i + 1);
                                if (subStr.equals("$")) {
                                    newStr = newStr + "\n";
                                } else {
                                    newStr = newStr + subStr;
                                }
                            }
                            paramValue = newStr;
                            break;
                        }
                        // With a version header the marker form written by ParseHolder.dump is
                        // read. The first two reads skip the '>' ending the param tag and the
                        // quoted marker line, and the third yields the first content line. Lines
                        // are joined with "\n" until the quoted end marker, so lines "a" and "b"
                        // give "a\nb".
                        if (paramValue.equalsIgnoreCase(multiLine)) {
                              joinedLines = "";
                              separator = "";
                              token = nextToken(st);
                              token = nextToken(st);
                              token = nextToken(st);
                              String endMarker = "/" + multiLine;
                              while (!token.equalsIgnoreCase(endMarker)) {
                                    joinedLines = joinedLines + separator + token;
                                    separator = "\n";
                                    token = nextToken(st);
                              }
                              paramValue = joinedLines;
                              break;
                        }
                        // Any other value keeps the loop going, so a later name in the same tag is
                        // still read.
                        continue;
                    }
                    // Any token other than name or value, such as the closing '>', ends the tag.
                    break;
                }
                while(true);
                ParseHolder parseholder = new ParseHolder(paramName, paramValue);
                // Hashtable rejects null keys, so each param needs a name; a repeated name in one
                // block replaces the earlier holder.
                hashtable.put(parseholder.propertyName, parseholder);
            }
            token = nextToken(st);
        }
        while(token != null);
        eofError(st);
    }

    /**
     * Exact, case-sensitive match; since nextToken lowercases bare words, only lowercase keywords
     * can ever match. Returns -1 when absent.
     */
    private int getKeyWordIndex(String keyword)
    {

        for(int i = 0; i < keyWords.length; i++)
        {
            if(keyword.equals(keyWords[i]))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the block tables for the keyword, or null for a keyword not given at construction.
     */
    public Vector getKeyWordVector(String s)
    {

        for(int i = 0; i < keyWords.length; i++)
        {
            if(s.equals(keyWords[i]))
            {
                return keyWordVectors[i];
            }
        }

        return null;
    }



    public String[] getKeyWords()
    {
        return keyWords;
    }

    public void initParse(Applet applet, String fileNameAbsPath, String[] keyWord)
    {
            this.applet = applet;
            setKeyWords(keyWord);
            this.fileNameAbsPath = fileNameAbsPath;

            // Exceptions stop here; the only sign of failure is that inited stays false, and the
            // vectors may be partly filled.
            try
            {
                load(fileNameAbsPath);
                inited = true;
            }catch(Exception e){}


    }

    public boolean isInited()
    {
        return inited;
    }

    void load(StreamTokenizer st) throws IOException
    {

        // Printable ASCII from '!' to '}' forms words, so tokens such as "/param" and
        // "__MULTILINE__" stay whole. '"' delimits quoted strings, and '=', '<' and '>' are then
        // taken back out so they arrive as single-character tokens.
        st.wordChars(0x21, 0x7d);
        st.quoteChar(34);
        st.ordinaryChar(61);
        st.ordinaryChar(60);
        st.ordinaryChar(62);
        // Reset before each file so a header from an earlier load does not carry over.
        version = " ";
        String s = "";
        do
        {

            s = nextToken(st);
            if(s != null)
            {
                // A header "version = x" stores x, skipping the '='. The token after it is then
                // read so the keyword check below still runs on it.
                if (s.equals("version")) {
                    s = nextToken(st);
                    s = nextToken(st);
                    version = s;
                    s = nextToken(st);
                }
                // Tokens outside a known keyword's block are skipped one at a time.
                int k = getKeyWordIndex(s);
                if(k != -1)
                {
                    fillUpVector(k, st);
                }
                continue;
            }
            break;
        }
        while(true);
    }

    void load(String s) throws Exception
    {
        // Every vector is recreated, so a reload starts empty; the file itself is located through
        // the fileNameAbsPath field.
        keyWordVectors = new Vector[keyWords.length];
        for(int i = 0; i < keyWords.length; i++)
        {
            keyWordVectors[i] = new Vector();
        }

        StreamTokenizer st = null;
        if(applet != null)
        {
            try
            {
                // Tries the path relative to the applet's code base first, then falls back to the
                // same path under the root of the document base's host.
                URL url = new URL(applet.getCodeBase() + fileNameAbsPath);
                InputStream inputstream = url.openStream();
                InputStreamReader inputstreamreader = new InputStreamReader(inputstream);

                st = new StreamTokenizer(new BufferedReader(inputstreamreader));
            } catch(Exception e1)
            {
                try
                {
                    URL url = new URL(applet.getDocumentBase().getProtocol(),
                                      applet.getDocumentBase().getHost(),
                                      applet.getDocumentBase().getPort(), "/" +
                                      fileNameAbsPath);

                    InputStream inputstream = url.openStream();

                    InputStreamReader inputstreamreader = new InputStreamReader(inputstream);

                    st = new StreamTokenizer(new BufferedReader(inputstreamreader));
                }
                catch(Exception e)
                {
                    System.err.println(SnmpUtils.getString("Cannot open file:") + " " +
                                       fileNameAbsPath + ": " + e);
                    throw e;
                }
            }

        } else {
            try
            {
                // Without an applet, the path is opened as a local file URL.
                URL url = new URL("file", "", "//" + fileNameAbsPath);
                InputStream inputstream = url.openStream();
                InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
                BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
                st = new StreamTokenizer(bufferedreader);
            }
            catch(Exception _ex)
            {
                System.err.println(SnmpUtils.getString("Cannot open file:") + " " +
                                   fileNameAbsPath + ": " + _ex);
                throw _ex;
            }
        }
        try
        {
            // Read errors are logged and rethrown so initParse sees the failure.
            load(st);
        }
        catch(IOException ioexception)
        {
            System.err.println(SnmpUtils.getString("Reading map file: ") + " " +
                               fileNameAbsPath + ": " + ioexception);
            throw ioexception;
        }
    }

    String nextToken(StreamTokenizer st) throws IOException
    {

        // Returns null only at end of file; every other token becomes a string.
        if(st.nextToken() == -1)
        {
            return null;
        }

        // '<' is merged with the word after it: "<param" gives "param" and "< / param" gives
        // "/param". '<' followed by anything else throws through error.
        if(st.ttype == 60)
        {
            st.nextToken();
            if(st.ttype == -3)
            {
                if(!st.sval.equals("/"))
                {
                    return st.sval.toLowerCase();
                }
                st.nextToken();
                if(st.ttype == -3)
                {
                    return "/" + st.sval.toLowerCase();
                }
                error("< / ? in map", st);
            }
            error("< ? in map", st);
        }

        if(st.ttype == -3)
        {
            return st.sval.toLowerCase();
        }

        if(st.ttype == -2)
        {
            // Numbers are cast to int, so 3.7 becomes "3".
            return Integer.toString((int) st.nval);
        }

        if(st.ttype == 34)
        {
            // Quoted strings keep their case, unlike bare words.
            return st.sval;
        } else {
            // Other single characters, such as '=' or '>', come back as one-character strings.
            return (new Character((char) st.ttype)).toString();
        }

    }

    /**
     * Reads the "= value" that follows name or value; a missing '=' or end of file throws.
     */
    String param(StreamTokenizer st) throws IOException
    {

        String s = nextToken(st);
        if(s == null || !s.equals("="))
        {
            error("Invalid parameter", st);
        }
        s = nextToken(st);

        if(s == null)
        {
            error("Premature EOF?", st);
        }

        return s;
    }

    private void setKeyWords(String[] keyWords)
    {
            this.keyWords = keyWords;
    }

}

package com.talletia.ums.n3common.api.util;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * Telnet client session to a network element: connect, log in, send a command and wait for the
 * prompt. Telnet option requests from the peer are answered in negotiate: terminal type and
 * window size are offered, echo and suppress-go-ahead accepted, everything else refused. Data
 * goes through inputfeed as it arrives; waitfor reads until one of the given strings has
 * arrived, and on a timeout returns null and keeps what came in getPartialData.
 */
public class TelnetSession
{
    /**
     * These are telnet command bytes. As bytes, values above 127 are negative, so incoming bytes
     * must be compared with these constants, not with int literals such as 255.
     */
    static final byte IAC = (byte) 255;
    static final byte DONT = (byte) 254;
    static final byte DO = (byte) 253;
    static final byte WONT = (byte) 252;
    static final byte WILL = (byte) 251;
    static final byte SB = (byte) 250;
    static final byte SE = (byte) 240;
    static final byte EOR = (byte) 239;
    static final byte OPT_ECHO = 1;
    static final byte OPT_SGA = 3;
    static final byte OPT_TTYPE = 24;
    static final byte OPT_NAWS = 31;

    private Socket socket;
    private InputStream in;
    private OutputStream out;

    /**
     * prompt is used only while promptList is null.
     */
    private String prompt = "#";
    private String[] promptList;
    private String loginPrompt = "login:";
    private String passwdPrompt = "Password:";
    private String commandSuffix = "\r\n";
    private String cr = "\r";
    private String crlf = "\r\n";
    private String terminalType = "vt100";
    /**
     * Width and height go out one byte each, so only 0 to 255 is sent as is.
     */
    private Dimension windowSize = new Dimension(80, 24);
    private int readBufferLength = 4096;
    /**
     * Milliseconds. The same value bounds the connect and then each read. A read that waits longer
     * makes waitfor return null.
     */
    private int socketTimeout = 10000;
    private boolean promptEcho = false;
    private boolean commandEcho = false;
    private boolean debug = false;
    private boolean localEcho = false;
    private String loginMessage = "";

    /** Data that has arrived and not yet been handed out by waitfor. */
    private final StringBuffer received = new StringBuffer();
    /**
     * Filled by waitfor when it gives up. Emptied by a match and by reset.
     */
    private String partialData = "";

    public TelnetSession()
    {
    }

    public void connect(String host) throws IOException
    {
        connect(host, 23);
    }

    public void connect(String host, int port) throws IOException
    {
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), socketTimeout);
        // The connect timeout covers only the connect itself. From here on, each read is bounded
        // by the same value.
        socket.setSoTimeout(socketTimeout);
        in = socket.getInputStream();
        out = socket.getOutputStream();
        startup();
    }

    /** Starts a new conversation on the open connection: empties what was received so far. */
    public void startup() throws IOException
    {
        reset();
    }

    public void disconnect() throws IOException
    {
        if (socket != null)
        {
            socket.close();
        }
    }

    public void reset()
    {
        received.setLength(0);
        partialData = "";
    }

    /**
     * Reads what the peer sends into b, with the telnet commands taken out and answered. Returns
     * the number of data bytes, -1 at the end of the stream; data is also handed to inputfeed.
     */
    public int read(byte[] b) throws IOException
    {
        // Same size as b: data bytes never outnumber the raw bytes read, so b cannot overflow.
        byte[] raw = new byte[b.length];
        int n = in.read(raw);
        if (n < 0)
        {
            return -1;
        }
        int len = 0;
        for (int i = 0; i < n; i++)
        {
            if (raw[i] != IAC)
            {
                b[len++] = raw[i];
                continue;
            }
            ByteArrayOutputStream cmd = new ByteArrayOutputStream();
            cmd.write(IAC);
            // A command split across two reads is completed from the socket directly. i then runs
            // past n and the loop ends.
            byte c = nextByte(raw, n, ++i);
            cmd.write(c);
            // IAC IAC is an escaped data byte 255. It is kept as data and not negotiated.
            if (c == IAC)
            {
                b[len++] = IAC;
                continue;
            }
            if (c == DO || c == DONT || c == WILL || c == WONT)
            {
                cmd.write(nextByte(raw, n, ++i));
            }
            else if (c == SB)
            {
                // Subnegotiation bytes are collected until IAC followed by SE.
                byte prev = 0;
                while (true)
                {
                    byte s = nextByte(raw, n, ++i);
                    cmd.write(s);
                    if (prev == IAC && s == SE)
                    {
                        break;
                    }
                    prev = s;
                }
            }
            // Any other verb reaches negotiate with just IAC and the verb.
            negotiate(cmd.toByteArray());
        }
        // Only data goes to inputfeed. A read that held nothing but commands returns 0, not -1, so
        // waitfor keeps reading.
        if (len > 0)
        {
            inputfeed(b, len);
        }
        return len;
    }

    /** The byte at index i of the buffer, or else the next byte from the connection. */
    private byte nextByte(byte[] raw, int n, int i) throws IOException
    {
        if (i < n)
        {
            return raw[i];
        }
        // This read is bounded by the socket timeout too. It can throw SocketTimeoutException in
        // the middle of a command.
        int c = in.read();
        if (c < 0)
        {
            throw new IOException("connection closed in a telnet command");
        }
        return (byte) c;
    }

    /**
     * Answers one telnet command (IAC and what follows). Returns the number of bytes written in
     * answer.
     */
    public int negotiate(byte[] cmdBuffer) throws IOException
    {
        // Fewer than two bytes carry no verb, so nothing is answered.
        if (cmdBuffer.length < 2)
        {
            return 0;
        }
        byte verb = cmdBuffer[1];
        if (verb == EOR)
        {
            notifyEndOfRecord();
            return 0;
        }
        // Option byte 1 is the peer asking for the terminal type. The answer carries 0 followed by
        // the type name.
        if (verb == SB && cmdBuffer.length > 3 && cmdBuffer[2] == OPT_TTYPE && cmdBuffer[3] == 1)
        {
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            sb.write(new byte[] { IAC, SB, OPT_TTYPE, 0 });
            sb.write(terminalType.getBytes("US-ASCII"));
            sb.write(new byte[] { IAC, SE });
            write(sb.toByteArray());
            return sb.size();
        }
        // Every verb handled below needs an option byte.
        if (cmdBuffer.length < 3)
        {
            return 0;
        }
        byte option = cmdBuffer[2];
        byte[] answer = null;
        if (verb == DO)
        {
            // DO is accepted only for terminal type and window size. Every other option gets WONT.
            boolean offer = option == OPT_TTYPE || option == OPT_NAWS;
            answer = new byte[] { IAC, offer ? WILL : WONT, option };
            if (option == OPT_NAWS)
            {
                // WILL must go out before the size. The size itself then goes out as the answer.
                write(answer);
                // With 80 x 24 this sends IAC SB 31 0 80 0 24 IAC SE.
                answer = new byte[] { IAC, SB, OPT_NAWS, 0, (byte) windowSize.width, 0, (byte) windowSize.height, IAC, SE };
            }
        }
        else if (verb == WILL)
        {
            // Echo and suppress-go-ahead from the peer are accepted. Every other option is refused
            // with DONT.
            answer = new byte[] { IAC, (option == OPT_ECHO || option == OPT_SGA) ? DO : DONT, option };
        }
        else if (verb == DONT)
        {
            // DONT and WONT are always confirmed in kind.
            answer = new byte[] { IAC, WONT, option };
        }
        else if (verb == WONT)
        {
            answer = new byte[] { IAC, DONT, option };
        }
        // Any other verb gets no answer.
        if (answer == null)
        {
            return 0;
        }
        write(answer);
        return answer.length;
    }

    /** Receives each piece of data as it arrives. */
    public void inputfeed(byte[] buffer, int len)
    {
        // Decoded with the platform default charset, one read at a time.
        String text = new String(buffer, 0, len);
        received.append(text);
        if (debug)
        {
            System.out.print(text);
        }
    }

    /** Called when the peer marks the end of a record. */
    public void notifyEndOfRecord()
    {
    }

    public void sendTelnetControl(byte operation) throws IOException
    {
        write(new byte[] { IAC, operation });
    }

    /** Writes data to the peer, doubling any byte 255 so that it is not read as a command. */
    public void transpose(byte[] buffer) throws IOException
    {
        // Bytes 41 FF 42 go out as 41 FF FF 42.
        ByteArrayOutputStream escaped = new ByteArrayOutputStream();
        for (int i = 0; i < buffer.length; i++)
        {
            escaped.write(buffer[i]);
            if (buffer[i] == IAC)
            {
                escaped.write(IAC);
            }
        }
        write(escaped.toByteArray());
        if (localEcho)
        {
            // Local echo prints the bytes as given, before escaping.
            System.out.print(new String(buffer));
        }
    }

    public void write(byte[] buffer) throws IOException
    {
        out.write(buffer);
        // Flushed on every write, so negotiation answers reach the peer without waiting for more
        // output.
        out.flush();
    }

    public String waitfor(String pattern) throws IOException
    {
        return waitfor(new String[] { pattern });
    }

    /**
     * Reads until one of the patterns has arrived and returns everything up to and including it.
     * Returns null when the socket times out first; what had arrived is then in getPartialData.
     */
    public String waitfor(String[] patterns) throws IOException
    {
        byte[] buffer = new byte[readBufferLength];
        while (true)
        {
            // Of all the patterns found, the one ending earliest wins. With "ab>cd#" and patterns
            // "#" and ">", the cut is after ">" at 3.
            int end = -1;
            for (int i = 0; i < patterns.length; i++)
            {
                // Null entries are skipped. If every entry is null, nothing ever matches, and the
                // call ends only by timeout or end of stream.
                if (patterns[i] == null)
                {
                    continue;
                }
                int at = received.indexOf(patterns[i]);
                if (at >= 0 && (end < 0 || at + patterns[i].length() < end))
                {
                    end = at + patterns[i].length();
                }
            }
            if (end >= 0)
            {
                String result = received.substring(0, end);
                // Whatever follows the match stays in received for the next waitfor.
                received.delete(0, end);
                partialData = "";
                return result;
            }
            int n;
            try
            {
                n = read(buffer);
            }
            catch (SocketTimeoutException e)
            {
                // On a timeout everything received moves to partialData, so the next waitfor
                // starts empty.
                partialData = received.toString();
                received.setLength(0);
                return null;
            }
            if (n < 0)
            {
                // End of stream keeps what arrived the same way, but throws instead of returning
                // null.
                partialData = received.toString();
                received.setLength(0);
                throw new IOException("connection closed while waiting for the prompt");
            }
        }
    }

    /**
     * Sends a command and returns the reply up to the prompt, without the echoed command unless
     * command echo is on and without the prompt unless prompt echo is on. Returns null on a
     * timeout.
     */
    public String send(String command) throws IOException
    {
        // Encoded with the platform default charset, then escaped by transpose.
        transpose((command + commandSuffix).getBytes());
        String reply = waitfor(promptList != null ? promptList : new String[] { prompt });
        if (reply == null)
        {
            return null;
        }
        // The echo is removed only when the reply starts with exactly the command. Any CR and LF
        // that follow it are removed too.
        if (!commandEcho && reply.startsWith(command))
        {
            reply = reply.substring(command.length());
            while (reply.startsWith("\r") || reply.startsWith("\n"))
            {
                reply = reply.substring(1);
            }
        }
        if (!promptEcho)
        {
            // Only the first prompt in list order that ends the reply is removed.
            String[] prompts = promptList != null ? promptList : new String[] { prompt };
            for (int i = 0; i < prompts.length; i++)
            {
                if (prompts[i] != null && reply.endsWith(prompts[i]))
                {
                    reply = reply.substring(0, reply.length() - prompts[i].length());
                    break;
                }
            }
        }
        return reply;
    }

    /**
     * Answers the login and password prompts and waits for the command prompt; what came before
     * it is kept as the login message. Throws an IOException when a prompt does not come.
     */
    public void login(String username, String password) throws IOException
    {
        // Each step waits for at most one socket timeout per read, and each missing prompt throws
        // with what had arrived.
        if (waitfor(loginPrompt) == null)
        {
            throw new IOException("no login prompt: " + partialData);
        }
        // Username and password end with crlf, not with the command suffix.
        transpose((username + crlf).getBytes());
        if (waitfor(passwdPrompt) == null)
        {
            throw new IOException("no password prompt: " + partialData);
        }
        transpose((password + crlf).getBytes());
        String message = waitfor(promptList != null ? promptList : new String[] { prompt });
        if (message == null)
        {
            throw new IOException("login failed: " + partialData);
        }
        // The login message includes the prompt that ended it.
        loginMessage = message;
    }

    public String getLoginMessage()
    {
        return loginMessage;
    }

    public String getPartialData()
    {
        return partialData;
    }

    public String getPrompt()
    {
        return prompt;
    }

    public void setPrompt(String prompt)
    {
        this.prompt = prompt;
    }

    public String[] getPromptList()
    {
        return promptList;
    }

    public void setPromptList(String[] promptList)
    {
        this.promptList = promptList;
    }

    public String getLoginPrompt()
    {
        return loginPrompt;
    }

    public void setLoginPrompt(String loginPrompt)
    {
        this.loginPrompt = loginPrompt;
    }

    public String getPasswdPrompt()
    {
        return passwdPrompt;
    }

    public void setPasswdPrompt(String passwdPrompt)
    {
        this.passwdPrompt = passwdPrompt;
    }

    /**
     * getCmdSuffix and getCommandSuffix read the same field, and both setters write it.
     */
    public String getCmdSuffix()
    {
        return commandSuffix;
    }

    public void setCmdSuffix(String suffix)
    {
        commandSuffix = suffix;
    }

    public String getCommandSuffix()
    {
        return commandSuffix;
    }

    public void setCommandSuffix(String suffix)
    {
        commandSuffix = suffix;
    }

    public void setCR(String cr)
    {
        this.cr = cr;
    }

    public void setCRLF(String crlf)
    {
        this.crlf = crlf;
    }

    public String getTerminalType()
    {
        return terminalType;
    }

    public void setTerminalType(String terminalType)
    {
        this.terminalType = terminalType;
    }

    public Dimension getWindowSize()
    {
        // Returns the field itself. Changing it changes the size that later window size answers
        // send.
        return windowSize;
    }

    public int getReadBufferLength()
    {
        return readBufferLength;
    }

    public void setReadBufferLength(int readBufferLength)
    {
        this.readBufferLength = readBufferLength;
    }

    public int getSocketTimeout() throws SocketException
    {
        return socketTimeout;
    }

    public void setSocketTimeout(int socketTimeout) throws SocketException
    {
        // Takes effect at once on an open socket. If set before connect, it also bounds the
        // connect.
        this.socketTimeout = socketTimeout;
        if (socket != null)
        {
            socket.setSoTimeout(socketTimeout);
        }
    }

    public boolean isSetPromptEcho()
    {
        return promptEcho;
    }

    public void setPromptEcho(boolean promptEcho)
    {
        this.promptEcho = promptEcho;
    }

    public boolean isSetCommandEcho()
    {
        return commandEcho;
    }

    public void setCommandEcho(boolean commandEcho)
    {
        this.commandEcho = commandEcho;
    }

    public boolean isSetDebug()
    {
        return debug;
    }

    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }

    public void setLocalEcho(boolean localEcho)
    {
        this.localEcho = localEcho;
    }
}

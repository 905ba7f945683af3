/*
 * Holds one message under an ID, the message's sequence ID, and moves it to a database table and
 * back. storeToDb serialises the message with Java object serialisation and writes it in the way
 * chosen by the database type read at class load: an Oracle BLOB filled after inserting an empty
 * row, or otherwise a binary parameter of a prepared statement. After a successful write it drops
 * the in-memory copy. getEMessageFromStore returns the in-memory message if it is still held;
 * otherwise it reads and deserialises the stored row, then deletes it. Both paths lock on the
 * instance and share isDone, so once the message has been fetched, later store calls do nothing.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.pfl.emb.MessageReference;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.util.ConnectionWrapper;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import oracle.sql.BLOB;

/**
 * 此类提供了EMessage的数据库存储
 */
public class MessageReferenceImpl implements MessageReference {


    /**
     * 
     *消息唯一标识
     */
    private String id;
    
    /**
     * 消息体
     */
    private InnerEMessage msg;
    
    /**
     * 消息是否存储
     */
    private boolean isStored = false;

    /**
     * 消息是否已经处理
     */
    private boolean isDone = false;

    
    public static final String ORACLE_TYPE = "oracle";

    /**
     * Any value other than "oracle" selects the prepared-statement write in storeToDb and the
     * plain binary-stream read in getEMessageFromStore.
     */
    private static String dbType = ORACLE_TYPE;

    private static final DebugPrn dMsg = new DebugPrn("MessageReferenceImpl");

    static{
        // Queried only if EmbInit.isServer is true at class load. A failure is logged and leaves
        // the Oracle default, and a null or empty result also falls back to Oracle.
        try{
            if(EmbInit.isServer){
                dbType = ConnectionWrapper.getDataBaseType();
            }
        }catch (Exception e) {
            dMsg.warn(e);
        }
        if(dbType == null || "".equals(dbType)){
            dbType = ORACLE_TYPE;
        } 

    }

    /**
     * 根据EMessage构造，用于存储
     */
    public MessageReferenceImpl(InnerEMessage msg) {
        super();
        this.msg = msg;
        // The sequence ID becomes the row key; msg must be non-null.
        this.id = msg.getSequenceID();
    }

    /**
     * 根据id标识构造
     */
    public MessageReferenceImpl(String id) {
        super();
        // No message is held in memory, so getEMessageFromStore reads it from the table by this
        // id.
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public InnerEMessage getMsg() {
        return msg;
    }

    public void setMsg(InnerEMessage msg) {
        this.msg = msg;
    }

    public synchronized boolean isStored() {
        return isStored;
    }

    public synchronized void setStored(boolean isStored) {
        this.isStored = isStored;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean isDone) {
        this.isDone = isDone;
    }
    
    /**
     * 把消息存储到数据库中(ORACLE)
     */
    private void storeToDbOracle() {
        synchronized(this){
            // Skips storing once getEMessageFromStore has set isDone, so a message already handed
            // out is never written back.
            if(isDone ){
                return;
            }

            Connection con = null;
            Statement state = null;
            ResultSet rs = null;

            OutputStream os = null;
            ObjectOutputStream out = null;
            try{
                con = ConnectionWrapper.getDBConnection();
                state = (con.createStatement());
                // The insert, the BLOB write and the commit form one transaction.
                con.setAutoCommit(false); 
                
                // Inserts a row for id first, then selects it again to get a writable MSG_DATA
                // BLOB for the serialised message; if the select returns no row, nothing is
                // written, but the insert is still committed.
                state.execute(EMBConst.getStoreInsertEmptySql(id));
                rs = state.executeQuery(EMBConst.getStoreUpdateEmptySql(id));
                if(rs.next()){
                    BLOB blob = (BLOB) rs.getBlob("MSG_DATA");
                
                    os = blob.getBinaryOutputStream();
                    out = new ObjectOutputStream(os);
                    out.writeObject(msg);
                    out.close();
                }
                
                ConnectionWrapper.close(rs);
                ConnectionWrapper.close(state);
                con.commit();
                ConnectionWrapper.close(con);
                // The in-memory copy is dropped only after the commit. On an exception it stays,
                // and the exception is only logged, so a later getEMessageFromStore returns it
                // straight from memory.
                msg = null;
            }catch(Exception e){
                dMsg.warn(e);
            }finally{
                if(out != null){
                    try{
                        out.close();
                    }catch(Exception e1){
                        
                    }
                    
                }
                // Runs on both paths, so resources are released even when an exception skips the
                // closes above.
                ConnectionWrapper.close(rs);
                ConnectionWrapper.close(state);
                ConnectionWrapper.close(con);
            }
        }
    }
    
    /**
     * 把消息存储到数据库中
     */  
    public void storeToDb()  {
        if(ORACLE_TYPE.equals(dbType)){
            storeToDbOracle();
        }else {
            storeToDbMSSql();
        }
    }
    
    /**
     * 把消息存储到数据库中(MSSQLSERVER)
     */
    private synchronized void storeToDbMSSql()  {
        // Same rule as the Oracle path: nothing is written once the message has been fetched.
        if(isDone ){
            return;
        }
        
        Connection con = null;

        ObjectOutputStream out = null;
        PreparedStatement ps = null;
        
        ByteArrayOutputStream bytes = null;
        ByteArrayInputStream in = null;

        try{
            con = ConnectionWrapper.getDBConnection();
            ps = con.prepareStatement(EMBConst.getStoreSqlMSSQL());

            ps.setString(1, id);
            
            bytes = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bytes);
            out.writeObject(msg);
            
            in = new ByteArrayInputStream(bytes.toByteArray());
            // available() on a ByteArrayInputStream is the full serialised length, which
            // setBinaryStream takes as the stream length.
            ps.setBinaryStream(2, in, in.available());
            
            ps.executeUpdate();
            // Cleared only after executeUpdate succeeds; a failure leaves the message in memory.
            msg = null;
            
            in.close();
            out.close();
            bytes.close();
        }catch(Exception e){
            dMsg.warn(e);
        }finally{
            ConnectionWrapper.close(ps);
            ConnectionWrapper.close(con);
        }
    }

    
    /**
     * 从数据库里获得EMessage
     * @return EMessage,无则返回空
     */
    
    public InnerEMessage getEMessageFromStore() {

        synchronized(this){
            // Set before anything else, so any later storeToDb call returns without writing, even
            // if this lookup fails.
            isDone  = true;
            // Not yet stored: the in-memory copy is returned without touching the database.
            if(msg != null){
                return msg;
            }
            
            Connection con = null;
            Statement state = null;
            ResultSet rs = null;

            InputStream in = null;
            Object obj = null;
            ObjectInputStream ins = null;

            try{
                con = ConnectionWrapper.getDBConnection();
                state = (con.createStatement());
                rs = state.executeQuery(EMBConst.getStoreSelectSql(id));

                if(rs.next()){
                	// The column is read the same way storeToDb wrote it for the current dbType.
                	if(ORACLE_TYPE.equals(dbType)){
                        BLOB blob = (BLOB) rs.getBlob("MSG_DATA");
                        in = blob.getBinaryStream();                    	
                    }else{
                        in = rs.getBinaryStream("MSG_DATA");
                    }

                	
                    ins = new ObjectInputStream(in);
                    obj = ins.readObject();
                    ins.close();
                }

                ConnectionWrapper.close(rs);
                // The row is deleted whether or not it was found, so the table yields a message
                // only once; later calls return the cached msg.
                state.execute(EMBConst.getStoreDeleteSql(id));
                ConnectionWrapper.close(state);
                ConnectionWrapper.close(con);
                if(obj != null){
                	msg = ((InnerEMessage)obj);
                	return msg;
                } else{
                	return null;
                }
            }catch(Exception e){
                dMsg.warn(e);
            }finally{
                
                if(ins != null){
                    try{
                        ins.close();
                    }catch(Exception e1){
                        
                    }
                }
                
                ConnectionWrapper.close(rs);
                ConnectionWrapper.close(state);
                ConnectionWrapper.close(con);
            }
            
            // Reached only after an exception has been caught and logged.
            return null; 
        }
    
    }
    
    /**
     * Prints the delete SQL built for a sample id that contains special characters.
     */
    public static void main(String[] args) {
    	String id = "ADK%$QE";
    	System.out.println(EMBConst.getStoreDeleteSql(id));
	}
}

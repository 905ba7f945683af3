package com.talletia.ums.uep.pfl.finterface.common;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.finterface.wsf.ClientSessionManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * <p>Title: MsgUtil</p>
 * <p>Description: For FIInterface Framework, transform the raw message to a wrapped message.</p>
 */
public class MsgUtil
{
	private static DebugPrn dMsg = new DebugPrn(MsgUtil.class.getName());
	private static final int SIZE_OF_KBYTE = 1024;
	/**
	 * The classes a message from a peer may be made of: the JDK's, the proxy classes of remote
	 * stubs, this program's and the TL1 library's. Any other class in the stream is refused
	 * before it is made.
	 */
	public static final ObjectInputFilter PEER_MESSAGE_FILTER = ObjectInputFilter.Config
			.createFilter("java.**;javax.**;jdk.proxy*;com.talletia.**;com.adventnet.**;!*");
	/**
	 * Transforms the raw message to a wrapped message.
	 * By default, the serialized message is compressed when it is bigger than 1K.
	 * 
	 * @param msg
	 *            FIMessage the raw message
	 * @return FIMessage the wrapped message
	 * @throws FIException
	 */
	public static FIMessage getWrappedMessage(FIMessage msg) throws FIException
	{
		return getWrappedMessage(msg, 1);
	}

	/**
	 * Transforms the raw message to a wrapped message.
	 * 
	 * @param msg
	 *            FIMessage the raw message
	 * @param zipthreshold the threshold in KB of the serialized length to enable compression.
	 * 							<=0 will not use compression,
	 * 							>0 using the value as threshold to enable compression.
	 * @return FIMessage the wrapped message
	 * @throws FIException
	 */
	public static FIMessage getWrappedMessage(FIMessage msg,int zipthreshold) 
	throws FIException
	{
		try
		{
			if (msg == null)
			{
				return null;
			}
			boolean login = "true".equals(System.getProperty("usf.finterface.login.message"));
			if (login)
			{
				msg.setValue("usf.finterface.login.message", "true");
			}
			String dontZipFalg =System.getProperty("usf.finterface.do.not.zip");
			if("true".equals(dontZipFalg))
				zipthreshold=0;
			FIMessage wrappedMsg = new FIMessage();
			wrappedMsg.copyHead(msg);
			wrappedMsg.setCmdStartTime(msg.getCmdStartTime());
			FIObjectSection section = new FIObjectSection();
			byte[] bArray = writeObjectToBuffer(msg);
			boolean zip=false;
			if(zipthreshold>0&&bArray.length>4194304)
			{
				dMsg.warn("The size of the FI message with command code"+msg.getCommandCode()+" is "+bArray.length+"Bytes, which is bigger than 4MB.");
			}
			if(zipthreshold>0&&bArray.length>zipthreshold*SIZE_OF_KBYTE)
			{
				bArray=compressBuffer(bArray);
				zip=true;
			}
			wrappedMsg.setValue("zip", String.valueOf(zip));
			FIMessageStream stream = new FIMessageStream(bArray);
			section.setObject(stream);
			wrappedMsg.addFISection(section);
			return wrappedMsg;
		} catch (FIException ex)
		{
			dMsg.warn("Wrap fi message failed, command code = " + msg.getCommandCode(), ex);
			throw ex;
		}
	}

	/**
	 * Transforms the wrapped message to a raw message.
	 * 
	 * @param fmsg
	 *            FIMessage the wrapped message
	 * @return FIMessage the raw message
	 * @throws FIException
	 */
	public static FIMessage getUnwrappedMessage(FIMessage fmsg) throws FIException
	{
		try
		{
			if (fmsg == null)
			{
				return null;
			}
			FIObjectSection sec = (FIObjectSection) fmsg.getFISectionAt(0);
			FIMessageStream stream = (FIMessageStream) sec.getObject();
			byte[] zipArray = stream.getBytes();
			boolean zip = "true".equals(fmsg.getValue("zip"));
			FIMessage unwrappedMsg = (FIMessage) readObjectFromBuffer(zipArray, zip);
			unwrappedMsg.setValue("checked", fmsg.getValue("checked"));
			unwrappedMsg.setValue("checkfailreason", fmsg.getValue("checkfailreason"));
			unwrappedMsg.setValue("checkedoperation", fmsg.getValue("checkedoperation"));
			return unwrappedMsg;
		} catch (FIException ex)
		{
			dMsg.warn("Unwrap fi message failed, command code = " + fmsg.getCommandCode(), ex);
			throw ex;
		}
	}

	/**
	 * Serializes the object into byte buffer.
	 * 
	 * @param rtnMsg
	 *            Object the object to be serialized.
	 * @return byte[] the byte buffer.
	 * @throws FIException
	 */
	public static byte[] writeObjectToBuffer(Object rtnMsg) throws FIException
	{
		ObjectOutputStream outObjectStream = null;
		try
		{

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			outObjectStream = new ObjectOutputStream(bos);
			outObjectStream.writeObject(rtnMsg);
			outObjectStream.flush();
			outObjectStream.reset();

			return bos.toByteArray();
		} catch (IOException ex)
		{
			dMsg.error("Serialize Error", ex);
			throw new FIException(ex, 3076,
					new String[] { ex.getMessage()});
		} finally
		{
			if (outObjectStream != null)
			{
				try
				{
					outObjectStream.close();
				} catch (Exception ignore)
				{
				}
			}
		}
	}

	/**
	 * Reads the object from byte buffer.
	 * 
	 * @param byteArray
	 *            byte[] byte buffer
	 * @return Object the deserialized object
	 * @throws FIException
	 */
	public static Object readObjectFromBuffer(byte[] byteArray) throws FIException
	{
		return readObjectFromBuffer(byteArray, false);
	}

	private static Object readObjectFromBuffer(byte[] byteArray, boolean zip) throws FIException
	{
		try
		{
			InputStream is = new ByteArrayInputStream(byteArray);
			if (zip)
			{
				is = new GZIPInputStream(is);
			}
			ObjectInputStream ois = new ObjectInputStream(is);
			ois.setObjectInputFilter(PEER_MESSAGE_FILTER);
			Object obj = ois.readObject();
			return obj;
		} catch (IOException ex)
		{
			dMsg.error("Serialize Error", ex);
			throw new FIException(ex, 3076, "Read File IO Error");
		} catch (ClassNotFoundException ex)
		{
			dMsg.error("Unserialize FIMessage Error, ClassNotFoundException:", ex);
			throw new FIException(ex, 3076, "Unserialize FIMessage Error");
		}
	}

	private static byte[] compressBuffer(byte[] bArray) throws FIException
	{

		GZIPOutputStream gzout = null;
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			gzout = new GZIPOutputStream(bos);
			gzout.write(bArray, 0, bArray.length);
			gzout.finish();

			return bos.toByteArray();
		} catch (IOException ex)
		{
			dMsg.error("Serialize Error", ex);
			throw new FIException(ex, 3076,
					new String[] { ex.getMessage()});
		} finally
		{
			if (gzout != null)
			{
				try
				{
					gzout.close();
				} catch (IOException ignore)
				{
				}
			}
		}
	}

	private static byte[] uncompressBuffer(byte[] zipArray) throws FIException
	{
		GZIPInputStream gzis = null;
		ByteArrayOutputStream bout = null;
		try
		{
			gzis = new GZIPInputStream(new ByteArrayInputStream(zipArray));
			bout = new ByteArrayOutputStream();
			byte b[] = new byte[1024];
			int len;
			while ((len = gzis.read(b)) >= 0)
			{
				bout.write(b, 0, len);
			}
			return bout.toByteArray();

		} catch (IOException ex)
		{
			dMsg.error("Read File IO Error:", ex);
			throw new FIException(ex, 3076, ClientSessionManager
					.getErrorCodeLabel(3076, null));
		} finally
		{
			if (gzis != null)
			{
				try
				{
					gzis.close();
				} catch (IOException ignore)
				{
				}
			}
			if (bout != null)
			{
				try
				{
					bout.close();
				} catch (IOException ignore)
				{
				}
			}
		}
	}

}

/*
 * Builds a binary snapshot of the command catalogue and publishes it as a maintenance cache item.
 * doWork reloads the command definitions, then writes three sections into one DataPutter: hidden
 * operations, hidden command codes, and full command records. It then joins the chunks into one
 * byte array stored under PATH_FCACHE. Whoever reads that item must decode the sections in this
 * same order and with the same field layout.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.pfl.finterface.CommandInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.util.mml.parser.CmdCenter;
import com.talletia.ums.uep.util.mml.parser.CommandElement;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.LinkedList;

import org.jboss.system.ui.MaintContext;
import org.jboss.system.ui.MaintWorker;
import org.jboss.system.ui.SystemException;
import org.jdom.JDOMException;

public class FInterfaceMaintWorker implements MaintWorker {
	private static DebugPrn dMsg = new DebugPrn(FInterfaceMaintWorker.class.getName());
    
	private final CmdCenter cmdCenter = new CmdCenter();

	/**
	 * fcache的缓存项名称
	 */
	public static final String PATH_FCACHE = "/bsf/services/fcache";

	/**
	 * 将需要到缓存工作进程查询的数据全部取出来放到缓存中
	 */
	public void doWork(MaintContext context) throws SystemException{		
		try {
			// A failed reload, whether from I/O or XML, is logged and raised as a SystemException,
			// so nothing is published.
			cmdCenter.reload();
		} catch (IOException e) {
			dMsg.error(e);
			throw new SystemException("init failed", e);
		} catch (JDOMException e) {
			dMsg.error(e);
			throw new SystemException("init failed", e);
		}

		LinkedList allCommand = CmdCenter.getAllCommand(true);
		LinkedList oplist = CmdCenter.getAllHiddenOperation();
		String[] opArray = new String[oplist.size()];
		oplist.toArray(opArray);
		CommandInfo[] hiddenCommands = CmdCenter.getAllHiddenCommand();
		String[] hiddenCommandCodes = new String[hiddenCommands.length];
		for(int i=0;i<hiddenCommands.length;++i){
			// Command codes are written as decimal strings so that both hidden lists share the
			// string-array format.
			hiddenCommandCodes[i] = String.valueOf(hiddenCommands[i].getCommondCode());
		}
		
		DataPutter dataPutter = new DataPutter();
		// Section order here defines the cache layout. Each string array is a two-byte count
		// followed by length-prefixed UTF-16 strings.
		saveHiddenOperation(opArray, dataPutter);
		saveHiddenCommands(hiddenCommandCodes, dataPutter);
		saveCommand(allCommand, dataPutter);
		
		// The byte total is taken from the putter, not from the buffer capacities, so unused tail
		// space in each 2048-byte chunk is skipped.
		final int datalen = dataPutter.getDataLength();
		final ByteBuffer[] buffers = dataPutter.getAndRemoveAllData();
		final byte[] datas = new byte[datalen];
		int datasBegin = 0;
		// Copies only the valid part of each chunk, up to its position. For example, chunks with
		// positions 2046 and 100 fill bytes 0-2045 and then 2046-2145 of datas.
		for (int i=0; i<buffers.length; ++i) {
			final int validLen = buffers[i].position();
			final byte[] temp = buffers[i].array();
			System.arraycopy(temp, 0, datas, datasBegin, validLen);
			datasBegin += validLen;
		}
		context.createCacheItem(PATH_FCACHE, datas);
        
        dMsg.info("FInterfaceMaintWorker ok");
	}
	
	private void saveCommand(LinkedList allCommand, DataPutter dataPutter){
		Iterator cmdIt = allCommand.iterator();
		// Layout: a four-byte record count, then one record per command with fields in a fixed
		// order. The fields are ints, length-prefixed strings and one-byte booleans.
		dataPutter.putInt(allCommand.size());
        cmdIt = allCommand.iterator();
        while (cmdIt.hasNext()) {
        	CommandElement ce = (CommandElement) cmdIt.next();
        	dataPutter.putInt(ce.getCommondCode());
        	dataPutter.putString(ce.getOperation());
        	dataPutter.putString(ce.getPseudoCode());
        	dataPutter.putString(ce.getDescWithoutPrefix());
        	dataPutter.putString(ce.serviceName);
        	dataPutter.putString(ce.getVersion());
        	dataPutter.putInt(ce.getLogType());
        	dataPutter.putString(ce.getModule());
        	dataPutter.putString(ce.getModuleKey());
        	// Booleans take one byte each, 1 for true and 0 for false.
        	dataPutter.putBoolean(ce.isDisplayMML);
        	dataPutter.putString(ce.getMMLType());
        	dataPutter.putBoolean(ce.isLogDisplayable);
        	// The type is written as its string form from typeToString, not as a number.
        	dataPutter.putString(CommandElement.typeToString(ce.getType()));
        	dataPutter.putString(ce.getDispType());
        	dataPutter.putInt(ce.getOperationType());
        	dataPutter.putString(ce.getPrefix());
        }
	}
	
	private void saveHiddenOperation(String[] hiddenOperations, DataPutter dataPutter){
		dataPutter.putStringArray(hiddenOperations);
	}
	
	private void saveHiddenCommands(String[] hiddenCommandCodes, DataPutter dataPutter){
		dataPutter.putStringArray(hiddenCommandCodes);
	}
	
}

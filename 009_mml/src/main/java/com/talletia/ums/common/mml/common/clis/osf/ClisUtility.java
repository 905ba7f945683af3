/*
 * Static helpers for MML command handling: reading the requested language from a command request
 * into the package's own Locale class, and copying a file into a directory under a new name.
 */
package com.talletia.ums.common.mml.common.clis.osf;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * CLIS的工具类，包括复制文件和访问语言等
 */
public class ClisUtility {
	/** 定义调试输出服务 */
	private static DebugPrn dMsg = new DebugPrn(ClisUtility.class.getName());
	
	/** Windows操作系统名字 */
	public static final String STR_OS_WINDOWS = "Windows";

	/**
	 * 获取语言
	 * 
	 * @param request ICmdRequest
	 * 			  执行MML命令的对象
	 * @return locale
	 * 			语言标记
	 */
	public static Locale getLocale(ICmdRequest request) {
		// 默认是中文
		Locale locale = Locale.CHINESE;
		
		try {
			IParaValue[] value = request.getIParaValueByName("language");
			// Exactly one language value is required; zero or several keep the Chinese default, as
			// does a CLISException, which is only logged.
			if (value.length == 1) {
				// 设置为此版本所支持的语言
				locale = new Locale(value[0].toString());
			}
		} catch (CLISException e) {
			// 跳过没有语言类型的参数
			dMsg.warn(e.getMessage(), e);
		}
		
		return locale;		
	}
	
	/**
	 * 复制文件
	 * 
	 * @param source String
	 * 				源文件
	 * @param destination String
	 * 				目的文件
	 * @param fileName
	 * 				新的文件名称
	 *
	 * @return 复制成功，返回TRUE；否则，返回FALSE
	 */
	public static boolean copyFile(String source, String destination, String fileName) {
		File sourceFile = new File(source);
		File destinationFile = new File(destination);		
		
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			if (!destinationFile.exists()) {
				// 如果目录不存在，创建目录
				destinationFile.mkdirs();
			}
			
			// The target path is destination and fileName joined with no separator, so
			// "/data/out/" plus "a.txt" gives "/data/out/a.txt".
			destinationFile = new File(new String(destination + fileName));
			bis = new BufferedInputStream(new FileInputStream(sourceFile));
			bos = new BufferedOutputStream(new FileOutputStream(destinationFile));
			
			byte[] buf = new byte[1024];
			int size = bis.read(buf);
			// read returns -1 at end of stream, which ends the loop; each pass writes only the
			// bytes actually read.
			while (size > 0) {
				bos.write(buf, 0, size);
				size = bis.read(buf);
			}
		} catch (IOException ignore) {
			dMsg.warn("Copy file error. Source file: " + sourceFile + ". Destination file: " + destinationFile, ignore);
			
			// Any IOException while opening or copying returns false, and the finally block still
			// closes both streams.
			return false;		
		}
		finally {
			// Close the streams
			try {
				// Each stream is closed in its own try, so a failure closing the input doesn't
				// skip closing the output, which also flushes its buffer.
				if (bis != null) {
					bis.close();
				}
			} catch (IOException ignore) {
				// Ignore the exception here
			}
			
			try {
				if (bos != null) {
					bos.close();
				}
			} catch (IOException ignore) {
				// Ignore the exception here
			}
		}
		
		return true;
	}
}

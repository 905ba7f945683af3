/*
 * Receives JMS messages carrying asynchronous command results and writes them to the telnet shell.
 * Object payloads are dispatched by type: CmdOutputData goes to result2Parse, while Outputmml is
 * printed as an error line taken from its acknowledgement text. When a payload marks the end of
 * the asynchronous run, the path prompt is written, output is flushed, shell.wait.end() releases
 * the thread waiting on the shell, and the receiver wrapper deregisters this listener.
 * setDelAndRegistAsyncReceive must be called before an end-marked payload arrives, since receiver
 * starts as null.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.mml.common.impl.ImplSysParaRequest;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.uep.api.util.I18n;

import java.util.ArrayList;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

/**
 *  生成异步命令监听器，
 */
public class AsyncmdListener implements MessageListener
{
	/**
	 * Source of the output stream m_IO, the paging state pageResult and the wait object that
	 * end-marked results release.
	 */
	private AbstractShell shell = null;					//telnet shell的引用
	private boolean isshowpath = false;					//是否显示路径

	private ArrayList<String> mmlList = new ArrayList<String>();		//异步返回消息集合

	/**
	 * Null until setDelAndRegistAsyncReceive is called; used only when a payload marks the end of
	 * the run.
	 */
	private DelAndRegistAsyncReceive receiver = null;				//异步接收器包装类的引用


	/**
	 * 多语言加载类
	 */
	private static I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");

	/**
	 * 构造函数，初始化异步命令监听器
	 * @param shell 用于等待和唤醒异步结果显示线程
	 * @param isshowpath 是否显示路径
	 */
	public AsyncmdListener(AbstractShell shell, boolean isshowpath)
	{
		 this.shell = shell;
		 this.isshowpath = isshowpath;
	}

	/*(non-Javadoc)
	 * @see javax.jms.MessageListener#onMessage(javax.jms.Message)
	 */
	public void onMessage(Message message)
	{

		// Null messages are ignored, and so are messages that are not ObjectMessage and object
		// payloads of any other type.
		if (message == null)
		{
			return;
		}

		if ((message instanceof ObjectMessage))
		{
			Object obj = null;
			try
			{
				obj = ((ObjectMessage) message).getObject();
			}
			catch (JMSException e)
			{
				//向telnet客户端输出异常
				shell.m_IO.write(e.getErrorCode());
				// The message is dropped after its error code is written; neither the wait nor the
				// registration is touched.
				return;
			}

			if (obj instanceof CmdOutputData)
			{

				CmdOutputData cmdOutputData = (CmdOutputData)obj;
				this.result2Parse(cmdOutputData, isshowpath);

			}
			else if (obj instanceof Outputmml)
			{
			    Outputmml out = (Outputmml)obj;
				Outputmml outPutmml = (Outputmml) obj;
				String ackMml = outPutmml.getAckmml();
				// Only the text after the last 'Unsuccessful:' marker is shown: for an ack of 'X
				// Unsuccessful: bad value' the printed text is ' bad value'. With no marker, the
				// whole ack is printed.
				String[] result = ackMml.split("Unsuccessful:");

				shell.m_IO.write(i18n.getLabelValue("ClisShell:ERROR_HEAD"));
				shell.m_IO.write(result[result.length-1]);
				shell.m_IO.write('\n');
				// Intermediate error payloads print their line and keep the listener registered;
				// only the end marker restores the prompt and releases the waiting thread.
				if(out.getIsAsyncEnd()) {
                    shell.m_IO.write(shell.showPath());

                    shell.m_IO.flush();
                    shell.wait.end();

                    receiver.delAsyncReceive();
                }
			}

		}

	}

	/**
	 * 解析命令异步执行结果，并输出到telnet终端
	 *
	 * @param outputData 命令执行结果对象
	 * @param isshowpath 是否显示路径
	 */
	public void result2Parse(CmdOutputData outputData, boolean isshowpath)
	{
        try
        {
            ICmdResponse response = outputData.getCmdResponse();

            // Non-final responses are printed. The final one only releases the waiting thread,
            // restores the prompt and deregisters.
            if(!response.getIsAsyncEnd())
            {

                ICmdSession session = ImplCmdSessionManager.getInstance().getCmdSession(outputData.getSessionid(), outputData.getUserid());

                ImplSysParaRequest sysParaRequest = (ImplSysParaRequest)session.getSessionICmdRequest();


                // The session's telnetbypage system parameter decides paging for this output; when
                // it is absent, the shell's paging flag is left as it was.
                IParaValue[] paraValues = sysParaRequest.getIParaValueByName("telnetbypage");

                if(paraValues.length>0)
                    shell.pageResult.setByPage(paraValues[0].getBoolean());

                if (response.getResultCode() != 0)	//执行失败
                {

                    shell.m_IO.write(shell.showPath());
                    // 输出失败参数个数
                    shell.m_IO.write(i18n.getLabelValue("ClisShell:ERROR_HEAD")); //$NON-NLS-1$
                    if (response instanceof ImplWsfCmdResponse)
                    {
                        shell.m_IO.write(((ImplWsfCmdResponse) response).getErrorHeadInfo());
                    }
                    shell.m_IO.write(response.getErrorDetailInfo());
                    shell.m_IO.write('\n');

                }
                else
                {
                    shell.m_IO.write('\n');

                    shell.m_IO.write(response.getAckMML());

                }

                /**
                 *  将完成百分比打印出来。
                 */
                if (response.getProgress() > -1 && response.getProgress() < 101) {
                    // Progress is printed only for values 0 to 100, so -1 or anything above 100
                    // suppresses the line.
                    shell.m_IO.write(i18n.getLabelValue("Asycmd progress") + response.getProgress() + "%\n");
                }

                shell.m_IO.write('\n');

                shell.m_IO.flush();
            }
            else
            {
                shell.wait.end();
                shell.m_IO.write(shell.showPath());

                shell.m_IO.flush();

                receiver.delAsyncReceive();
            }
        }
        catch (CLISException e)
        {
            // A failure while handling the response, such as the session lookup, is stored as the
            // shell's page result text instead of being written here.
            shell.pageResult.setResult(e.getDetailInfo());
        }
	}

	/**
	 * 获取结果列表
	 *
	 * @return 结果列表
	 */
	public ArrayList<String> getResult()
	{
		return mmlList;
	}
	/**
	 * 设置异步返回Message的包装类
	 * @param receiver
	 */
	public void setDelAndRegistAsyncReceive(DelAndRegistAsyncReceive receiver)
	{
		this.receiver = receiver;
	}
}

/*
 * Handles a request message carrying a serialized ImsSubEmbRequestInfo and answers with a
 * serialized ImsSubEmbReposeInfo routed back to the sender. The request is decoded through an
 * object input filter, and an ImsUserService implementation is picked by class name, created by
 * reflection and cached in a static map that each new handler instance resets. The port check runs
 * only for one specific service class and comes before any operation. The create, update, delete
 * or query operation is then run for each subscription. For a query, the results are written back
 * into the request's entity graph, matched by port, IMPU and IMPI, and returned.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.emb;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ImpiArrtiEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ImpuArrtiEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.UserIdentityEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ViuiEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.message.ImsSubInfoEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.message.SubscriptionInfo;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.operation.ImsSubEmbReposeInfo;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.operation.ImsSubEmbRequestInfo;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.operation.ImsSubException;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.operation.ImsUserService;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.util.ConvertUtil;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;
import com.talletia.ums.uep.api.pfl.embmml.DirectBinaryUtil;
import com.talletia.ums.uep.pfl.finterface.common.MsgUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.log4j.Logger;

public class ImsSubEmbHandler implements EMessageHandler {

	private Logger logger = ZXLogger.getLogger(this.getClass().getName());

	private static Map<String, ImsUserService> IMSSUB_SERVICE_IMPL_MAP;

	public ImsSubEmbHandler() {
		// The map is static, so creating a handler throws away the cache built by every earlier
		// instance.
		IMSSUB_SERVICE_IMPL_MAP = new HashMap<String, ImsUserService>();
	}

	public EMessage request(EMessage requestMessage) throws EMBException {
		ImsSubEmbReposeInfo responseInfo = new ImsSubEmbReposeInfo();
		// Null when the payload cannot be read or deserialized; an object of another type raises
		// ClassCastException during parsing.
		ImsSubEmbRequestInfo requestInfo = getResponseInfoParse(requestMessage);
		try {
			ImsUserService service = getImsSubServiceImpl(requestInfo.getServiceImplClass());
			String ip = requestInfo.getNeIp();
			ImsSubInfoEntity imsSubInfoEntity = requestInfo.getImsSubInfoEntity();
			// 对5200 V3.x的网元，需要先校验端口与操作是否匹配
			if (isImsUserServiceOfMsag5200V3(service)) {
				validatePorts(requestInfo.getOperationFlag(), service, ip, imsSubInfoEntity);
			}
			dispose(responseInfo, requestInfo, service, ip, imsSubInfoEntity);
		} catch (ImsSubException e) {
			responseInfo.setErrorCode(e.getErrorCode());
			responseInfo.setErrorDetail(e.getErrorDetail());
		}
		return responseMessagePack(requestMessage, responseInfo);
	}

	/**
	 * Operation flags are 1001 create, 1002 update, 1003 delete and 1004 query; any other flag
	 * runs no operation and the reply carries no error.
	 */
	private void dispose(ImsSubEmbReposeInfo responseInfo, ImsSubEmbRequestInfo requestInfo, ImsUserService service,
			String ip, ImsSubInfoEntity imsSubInfoEntity) throws ImsSubException {
		List<SubscriptionInfo> list = ConvertUtil.getSubscriptionInfoList(imsSubInfoEntity);

		for (SubscriptionInfo subscriptionInfo : list) {
			if (requestInfo.getOperationFlag() == 1001) {
				// 创建IMS用户
				service.createImsUser(ip, subscriptionInfo);
			} else if (requestInfo.getOperationFlag() == 1002) {
				// 修改IMS用户
				service.updateImsUser(ip, subscriptionInfo);
			} else if (requestInfo.getOperationFlag() == 1003) {
				// 删除IMS用户
				service.deleteImsUser(ip, subscriptionInfo);
			} else if (requestInfo.getOperationFlag() == 1004) {
				// 从网元获取IMS用户信息
				subscriptionInfo = service.getImsUserInfoFromNe(ip, subscriptionInfo);
			}

		}
		// 把从网元获取到的参数值更新到imsSubInfoEntity
		if (requestInfo.getOperationFlag() == 1004) {
			renewImsSubInfoEntity(imsSubInfoEntity, list);
			responseInfo.setImsSubInfo(imsSubInfoEntity);
		}
	}

	/**
	 * 过滤下端口，如果端口和动作不匹配，如创建的时候端口已经存在或修改删除的时候端口不存在，抛异常
	 */
	private void validatePorts(int operationFlag, ImsUserService service, String ip, ImsSubInfoEntity imsSubInfoEntity)
			throws ImsSubException {
		// The ports checked come from ConvertUtil; an empty list passes without any call to the
		// service.
		List<Integer> portList = ConvertUtil.getOpeartionPortList(imsSubInfoEntity);
		for (Integer port : portList) {
			if (operationFlag == 1001) {
				if (service.whetherThePortIsInUsed(ip, port)) {
					throw new ImsSubException(28, "The port: " + port
							+ ", has been exist already.");
				}
			} else {
				if (!service.whetherThePortIsInUsed(ip, port)) {
					throw new ImsSubException(28, "The port: " + port
							+ ", does not exist.");
				}
			}
		}
	}

	private boolean isImsUserServiceOfMsag5200V3(ImsUserService service) {
		// Compares the exact runtime class name, so a subclass of that class does not get the port
		// check.
		return "com.talletia.ums.an.uni.voice.northbound.cmims.ImsSubServiceImpl".equals(service.getClass().getName());
	}

	public EMessage responseMessagePack(EMessage requestMessage, ImsSubEmbReposeInfo responseInfo) {
		EMessage rtnEmbMsg = null;
		try {
			// The reply reuses the request's message code and source path so it goes back to the
			// requester; if message creation fails the method returns null.
			byte[] buffer = writeObjectToBuffer(responseInfo);
			rtnEmbMsg = DirectBinaryUtil.createDirectBinayMessage(requestMessage.getMessageCode(),
					requestMessage.getSourcePath(), buffer);
		} catch (EMBException e) {
			logger.error("CreateDirectBinayMessage EMBException： ", e);
		}
		return rtnEmbMsg;
	}

	private ImsUserService getImsSubServiceImpl(String serviceImplName) throws ImsSubException {
		// Cache miss leads to one reflective creation per class name, then later calls reuse the
		// same instance.
		ImsUserService service = IMSSUB_SERVICE_IMPL_MAP.get(serviceImplName);
		if (service == null) {
			service = getImsSubServiceImplNewInstance(serviceImplName);
			if (service != null) {
				IMSSUB_SERVICE_IMPL_MAP.put(serviceImplName, service);
			}
		}
		if (service == null) {
			logger.error("Can not instantiantion the class: " + serviceImplName);
			throw new ImsSubException(28,
					"Can not instantiantion the class: " + serviceImplName);
		}
		return service;
	}

	private ImsUserService getImsSubServiceImplNewInstance(String serviceImplName) throws ImsSubException {
		ImsUserService service = null;
		try {
			Class<?> c = Class.forName(serviceImplName);
			// Needs a public no-argument constructor; a class that does not implement
			// ImsUserService raises ClassCastException, which is not caught here.
			service = (ImsUserService) c.newInstance();
			return service;
		} catch (ClassNotFoundException e) {
			logger.error("Can not found the class: " + serviceImplName, e);
			throw new ImsSubException(28, "Can not found the class: "
					+ serviceImplName);
		} catch (InstantiationException e) {
			logger.error("Can not instantiantion the class: " + serviceImplName, e);
			throw new ImsSubException(28, "Can not instantiantion the class: "
					+ serviceImplName);
		} catch (IllegalAccessException e) {
			logger.error("Can not access the class: " + serviceImplName, e);
			throw new ImsSubException(28, "Can not access the class: "
					+ serviceImplName);
		}
	}

	private byte[] writeObjectToBuffer(Object obj) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		ObjectOutputStream outStream = null;
		try {
			outStream = new ObjectOutputStream(buffer);
			outStream.writeObject(obj);
			// Flush before toByteArray so bytes buffered inside the object stream reach the byte
			// array. On IOException the method still returns whatever bytes were written, possibly
			// none.
			outStream.flush();
			outStream.reset();
		} catch (IOException e) {
			logger.error("Can not get the Object Output Stream.", e);
		} finally {
			close(outStream);
		}
		return buffer.toByteArray();
	}

	private ImsSubEmbRequestInfo getResponseInfoParse(EMessage embMsg) {

		ImsSubEmbRequestInfo msg = null;
		byte[] buffer = null;
		try {
			buffer = DirectBinaryUtil.getByteArrayFromEMessage(embMsg);
			Object obj = writeBufferToObject(buffer);
			if (obj != null) {
				msg = (ImsSubEmbRequestInfo) obj;
			}
		} catch (EMBException ex) {
			logger.error("getByteArray EMBException： ", ex);
		}
		return msg;
	}

	private Object writeBufferToObject(byte[] arg) {
		ObjectInputStream inStream = null;

		ByteArrayInputStream buffer = new ByteArrayInputStream(arg);
		Object obj = null;
		try {
			inStream = new ObjectInputStream(buffer);
			// The filter has to be set before readObject, since it checks classes as they are
			// read.
			inStream.setObjectInputFilter(MsgUtil.PEER_MESSAGE_FILTER);
			obj = inStream.readObject();
		} catch (IOException e) {
			logger.error("Some error.", e);
		} catch (ClassNotFoundException e) {
			logger.error("Some error.", e);
		} finally {
			close(inStream);
		}
		// Null on any IOException or ClassNotFoundException, which the caller treats as no
		// request.
		return obj;
	}

	private void close(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				logger.error("Can not close the Object Output Stream.", e);
			}
		}
	}

	private void renewImsSubInfoEntity(ImsSubInfoEntity imsSubInfoEntity, List<SubscriptionInfo> list)
			throws ImsSubException {
		// Each subscription is merged separately into the same entity, so later ones see the
		// changes made by earlier ones.
		for (SubscriptionInfo subscriptionInfo : list) {
			renewImsSubInfoEntity(imsSubInfoEntity, subscriptionInfo);
		}
	}

	private void renewImsSubInfoEntity(ImsSubInfoEntity imsSubInfoEntity, SubscriptionInfo subscriptionInfo)
			throws ImsSubException {
		UserIdentityEntity userIdentityEntity = imsSubInfoEntity.getUserIdentity();
		ImpuArrtiEntity[] impuArrtis = imsSubInfoEntity.getIMPUArrtiList().getIMPUArrti();

		for (int index = 0; index < impuArrtis.length; index++) {
			ImpuArrtiEntity impuArrtiEntity = impuArrtis[index];
			// Only the first port of each IMPU attribute entry is compared, and only the first
			// matching entry is updated, because of the break.
			int port = impuArrtiEntity.getPort()[0];
			if (port != subscriptionInfo.getPort()) {
				continue;
			}
			String impu = impuArrtiEntity.getIMPU();
			// Throws error 28 when no VIUI has this IMPU as its first IMPU, ending the merge for
			// the whole request.
			ViuiEntity viuiEntity = getRelatedViuiEntity(imsSubInfoEntity, impu);
			// The old IMPI is read before renewUserIdentityEntity changes it on the VIUI, so the
			// IMPI attribute lookup below still finds the old value.
			String impi = viuiEntity.getIMPI();
			renewUserIdentityEntity(userIdentityEntity, impi, subscriptionInfo);
			renewImpiArrtiEntity(imsSubInfoEntity.getIMPIArrtiList().getIMPIArrti(), impi,
					subscriptionInfo.getImpiArrtiEntity());
			// The IMPU attribute entry is replaced in place in the entity's array with the one
			// from the subscription.
			impuArrtis[index] = subscriptionInfo.getImpuArrtiEntity();
			break;
		}

	}

	private void renewUserIdentityEntity(UserIdentityEntity userIdentityEntity, String impi,
			SubscriptionInfo subscriptionInfo) throws ImsSubException {
		renewViuiEntity(userIdentityEntity, impi, subscriptionInfo);
		// Example: old IMPI x and subscription IMPI y make the first x in the IMPI list become y.
		renewImpi(userIdentityEntity.getIMPIList().getIMPI(), impi, subscriptionInfo.getImpi());
	}

	private void renewViuiEntity(UserIdentityEntity userIdentityEntity, String impi, SubscriptionInfo subscriptionInfo) {
		ViuiEntity[] viuis = userIdentityEntity.getVIUIList().getVIUI();
		for (ViuiEntity viuiEntity : viuis) {
			// Every VIUI with the old IMPI is updated, not only the first.
			if (impi.equals(viuiEntity.getIMPI())) {
				String beforeImpu = viuiEntity.getIMPU()[0];

				// Which IMPU is used depends on the old value's case-sensitive prefix. A value
				// starting with neither tel nor sip keeps its IMPU, and only its IMPI changes.
				if (beforeImpu.startsWith("tel")) {
					renewArrayValue(userIdentityEntity.getIMPUList().getIMPU(), beforeImpu, subscriptionInfo
							.getTelImpu());
					viuiEntity.getIMPU()[0] = subscriptionInfo.getTelImpu();
				} else if (beforeImpu.startsWith("sip")) {
					renewArrayValue(userIdentityEntity.getIMPUList().getIMPU(), beforeImpu, subscriptionInfo
							.getSipImpu());
					viuiEntity.getIMPU()[0] = subscriptionInfo.getSipImpu();
				}
				viuiEntity.setIMPI(subscriptionInfo.getImpi());
			}
		}
	}

	private void renewArrayValue(String[] array, String beforeValue, String newValue) {
		for (int i = 0; i < array.length; i++) {
			// Objects.equals allows null entries; only the first equal element is replaced, and
			// with no match the array is left unchanged.
			if (Objects.equals(array[i], beforeValue)) {
				array[i] = newValue;
				break;
			}
		}
	}

	private ViuiEntity getRelatedViuiEntity(ImsSubInfoEntity imsSubInfoEntity, String impu) throws ImsSubException {
		ViuiEntity[] viuiEntities = imsSubInfoEntity.getUserIdentity().getVIUIList().getVIUI();
		for (ViuiEntity viuiEntity : viuiEntities) {
			// Matches only against the first IMPU of each VIUI.
			if (impu.equals(viuiEntity.getIMPU()[0])) {
				return viuiEntity;
			}
		}
		throw new ImsSubException(28, "Can not get the IMPI of IMPU: " + impu);
	}

	private void renewImpi(String[] impis, String beforeImpi, String newImpi) {
		for (int i = 0; i < impis.length; i++) {
			// Same first-match replacement as renewArrayValue, applied to the IMPI list.
			if (Objects.equals(impis[i], beforeImpi)) {
				impis[i] = newImpi;
				break;
			}
		}
	}

	private void renewImpiArrtiEntity(ImpiArrtiEntity[] impiArrtis, String impi, ImpiArrtiEntity impiArrtiEntity) {
		for (int i = 0; i < impiArrtis.length; i++) {
			// The whole attribute entry for the old IMPI is swapped for the subscription's entry;
			// with no match nothing changes.
			if (Objects.equals(impiArrtis[i].getIMPI(), impi)) {
				impiArrtis[i] = impiArrtiEntity;
				break;
			}
		}
	}
}

/*
 * Converts and edits IMS subscription data held in an ImsSubInfoEntity, whose user identity
 * carries IMPI, IMPU and VIUI lists alongside per-IMPI and per-IMPU attribute lists. Lookups hang
 * off the VIUI list: an IMPI's IMPUs are found by scanning VIUI entries with that IMPI, and those
 * IMPUs then select the matching IMPU attribute entry and its port. getSubscriptionInfoList chains
 * these lookups to build one SubscriptionInfo per IMPI. removeImsSubInfoEntityNode and
 * appendImsSubInfoEntity change the entity in place, rebuilding its String arrays through list
 * conversion, filtered copies and concatenation.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.util;

import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ArrayOfImpiEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ArrayOfImpuEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ArrayOfIrsEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ArrayOfViuiEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ImpiArrtiEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ImpiArrtiListEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ImpuArrtiEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ImpuArrtiListEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.IrsEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.UserIdentityEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ViuiEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.message.ImsSubInfoEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.message.SubscriptionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * IMS用户业务号码关系的转换类
 * 
 */
public class ConvertUtil {
	
	/**
	 * 根据ImsSubInfoEntity获取SubscriptionInfo列表
	 * @param accountInfo 
	 * @return  SubscriptionInfo的列表
	 */
	public static List<SubscriptionInfo> getSubscriptionInfoList(
			ImsSubInfoEntity accountInfo) {
		
		List<SubscriptionInfo> infoList = new ArrayList<SubscriptionInfo>();
		// 获取以impi为主键
		List<String> impiIdList = getImpiList(accountInfo);
		// One SubscriptionInfo is built per IMPI, in the order of the IMPI array; an IMPI listed
		// twice yields two entries.
		for(String impi:impiIdList){
			SubscriptionInfo subscrptInfo = new SubscriptionInfo(impi);
			List<String> impuList = getImpuListFromViuiByImpi(accountInfo, impi);
			// 注:impuList的大小被设置为2个telImpu和sipImpu
			setImpusOfImsSubInfoEntity(subscrptInfo, impuList.get(0));
			// Precondition: the IMPI must have at least two VIUI entries, or get(1) throws
			// IndexOutOfBoundsException, and any further IMPUs are not used here. Calling the
			// setter on both lets tel and sip IMPUs land in their own fields whatever order the
			// VIUI list gives them.
			setImpusOfImsSubInfoEntity(subscrptInfo, impuList.get(1));
			// Either attribute lookup may return null when no entry matches, and that null is
			// passed straight to the setter.
			subscrptInfo.setImpuArrtiEntity(getImpuArrtiEntity(accountInfo,impi));
			subscrptInfo.setImpiArrtiEntity(getImpiArrtiEntity(accountInfo,impi));
			infoList.add(subscrptInfo);
		}
		return infoList;
	}
	
	/**
	 * 设置SubscriptionInfo的telImpu或sipImpu
	 * @param imsSubscrptInfo
	 * @param impu
	 */
	private static void setImpusOfImsSubInfoEntity(
			SubscriptionInfo imsSubscrptInfo, String impu) {
		
		// An IMPU starting with neither prefix sets nothing, and if both IMPUs share a prefix the
		// second call overwrites the first. startsWith is case-sensitive, so an IMPU beginning
		// "TEL" is skipped.
		if(impu.startsWith("tel")){
			imsSubscrptInfo.setTelImpu(impu);
		}else if(impu.startsWith("sip")){
			imsSubscrptInfo.setSipImpu(impu);
		}
	}
	
	/**
	 * 获取IMPI的列表
	 * @param accountInfo
	 * @return 返回IMPI的列表
	 */
	public static List<String> getImpiList(ImsSubInfoEntity accountInfo){
		
		// Returns a new ArrayList filled from the array, so changing the list leaves the entity's
		// IMPI array untouched.
		return arrayToList(accountInfo.getUserIdentity().getIMPIList().getIMPI());
	}
	
	/**
	 * 获取IMPU的列表
	 * @param accountInfo
	 * @return 返回IMPU的列表
	 */
	public static List<String> getImpuList(ImsSubInfoEntity accountInfo){
		
		return arrayToList(accountInfo.getUserIdentity().getIMPUList().getIMPU());
	}
	
	/**
	 * 根据Impi获取该IMPI对应的Port
	 * @param accountInfo
	 * @param impi
	 */
	public static int getOpeartionPort(ImsSubInfoEntity accountInfo,String impi){
		// If none of the IMPI's IMPUs has an attribute entry, impuArrti is null and the next line
		// throws NullPointerException; only the first port of the entry is used.
		ImpuArrtiEntity impuArrti = getImpuArrtiEntity(accountInfo,impi);
		return impuArrti.getPort()[0];
	}
	
	/**
	 * 获取操作Port的列表
	 * @param accountInfo
	 * @return 返回Port的列表
	 */
	public static List<Integer> getOpeartionPortList(ImsSubInfoEntity accountInfo){
		
		List<Integer> portList = new ArrayList<Integer>();
		ImpuArrtiEntity[] impuArrtiEntities = accountInfo.getIMPUArrtiList().getIMPUArrti();
		// One port per IMPU attribute entry, in array order, taking index 0 of each; an entry with
		// an empty port array throws ArrayIndexOutOfBoundsException.
		for(ImpuArrtiEntity impuArtti:impuArrtiEntities){
			portList.add(impuArtti.getPort()[0]);
		}
		return portList;
	}
	
	/**
	 * 根据IMPI获取ImpuArrti
	 * @param accountInfo
	 * @param impi
	 */
	public static ImpuArrtiEntity getImpuArrtiEntity(ImsSubInfoEntity accountInfo, String impi){
		
		// Resolves the IMPI to its IMPUs through the VIUI list, then picks the first IMPU
		// attribute entry whose IMPU is among them.
		List<String> impusList = getImpuListFromViuiByImpi(accountInfo,impi);
		return getImpuArrtiEntity(accountInfo,impusList);
	}
	
	/**
	 * 根据IMPU集合获取IMPUArrti
	 * @param accountInfo
	 * @param impusList
	 */
	public static ImpuArrtiEntity getImpuArrtiEntity(ImsSubInfoEntity accountInfo, List<String> impusList){
		
		String impu;
		ImpuArrtiEntity[] impuArrtis = accountInfo.getIMPUArrtiList().getIMPUArrti();
		// Array order decides the winner when several of the given IMPUs have attribute entries:
		// with both tel and sip present, whichever comes first in the attribute array is returned.
		for(ImpuArrtiEntity impuArrti:impuArrtis){
			impu = impuArrti.getIMPU();
			if(impusList.contains(impu)){
				return impuArrti;
			}
		}
		// null means no entry matched, which is also the result for an empty IMPU list.
		return null;
	}
	
	/**
	 * 获取IMPIArrti，由于目前每个IMPI都有一个IMPIArrti对象，所以直接返回单个实体
	 * @param accountInfo
	 * @param impi
	 */
	public static ImpiArrtiEntity getImpiArrtiEntity(ImsSubInfoEntity accountInfo, String impi){
		
		ImpiArrtiEntity[] impiArrtis = accountInfo.getIMPIArrtiList().getIMPIArrti();
		for(ImpiArrtiEntity impiArrti:impiArrtis){
			// Calling equals on impi means a null impi throws NullPointerException, while
			// attribute entries with a null IMPI are simply skipped.
			if(impi.equals(impiArrti.getIMPI())){
				return impiArrti;
			}
		}
		return null;
	}
	
	/**
	 * 从viui中获取和IMPI对应的USER
	 * @param accountInfo
	 * @param impi
	 * @return 返回该IMPI对应的所有IMPU集合
	 */
	public static List<String> getImpuListFromViuiByImpi(ImsSubInfoEntity accountInfo,String impi){
		
		List<String> impus = new ArrayList<String>();
		ViuiEntity[] viuiEntities = accountInfo.getUserIdentity().getVIUIList().getVIUI();
		for(ViuiEntity viuiEntity:viuiEntities){
			// Every VIUI entry with this IMPI adds one IMPU, so an IMPI found in two VIUI entries
			// yields a two-element list in VIUI order, and no match yields an empty list.
			if(viuiEntity.getIMPI().equals(impi)){
				// 一个IMPU对应ims域所以只有一个telImpu和sipImpu，所以只需获取viui的第1个impu
				impus.add(viuiEntity.getIMPU()[0]);
			}
		}
		return impus;
	}
	
	/**
	 * 从viui中获取和IMPI对应的USER
	 * @param userIdentityEntity
	 * @param impi
	 * @return 返回该IMPI对应的所有IMPU集合
	 */
	public static String[] getImpusFromViuiByImpi(UserIdentityEntity userIdentityEntity,String impi){
		
		List<String> list = new ArrayList<String>();
		ViuiEntity[] viuiEntities = userIdentityEntity.getVIUIList().getVIUI();
		// Same scan as getImpuListFromViuiByImpi, but over a bare UserIdentityEntity and returning
		// an array.
		for(ViuiEntity viuiEntity:viuiEntities){
			if(viuiEntity.getIMPI().equals(impi)){
				// 一个IMPU对应ims域所以只有一个telImpu和sipImpu，所以只需获取viui的第1个impu
				list.add(viuiEntity.getIMPU()[0]);
			}
		}
		return listToArray(list);
	}
	
	/**
	 * 删除ImsSubInfoEntity的某个节点
	 * @param subInfoEntity
	 * @param impi
	 * @return 返回删除有某些节点的ImsSubInfoEntity
	 */
	public static ImsSubInfoEntity removeImsSubInfoEntityNode(
			ImsSubInfoEntity subInfoEntity, String impi) {
		
		// 删除userIdentityEntity
		UserIdentityEntity userIdentityEntity = subInfoEntity.getUserIdentity();
		String[] impis = userIdentityEntity.getIMPIList().getIMPI();
		// Removing the only IMPI empties the whole subscription, so null is returned instead of an
		// edited entity, and callers must handle that.
		if(impis.length == 1 && impis[0].equals(impi)){
			subInfoEntity = null;
		}else{
			userIdentityEntity.getIMPIList().setIMPI(ConvertUtil.getElementAfterRemove(impis,impi));
			// The IMPUs must be collected from VIUI before the VIUI entries for this IMPI are
			// removed below; done afterwards, the lookup would find nothing and no IMPU or IMPU
			// attribute would be removed.
			List<String> impuOfImpiList = getImpuListFromViuiByImpi(
					subInfoEntity, impi);
			// Each of the IMPI's IMPUs is removed from the IMPU array, first occurrence only.
			userIdentityEntity.getIMPUList().setIMPU(ConvertUtil.getElementAfterRemove(
					userIdentityEntity.getIMPUList().getIMPU(),impuOfImpiList));
			userIdentityEntity.getVIUIList().setVIUI(
					removeElement(userIdentityEntity.getVIUIList().getVIUI(), impi));

			// 删除ImpiArrtiList
			subInfoEntity.getIMPIArrtiList().setIMPIArrti(
					removeElement(subInfoEntity.getIMPIArrtiList().getIMPIArrti(), impi));
			
			// 删除ImpuArrtiList
			subInfoEntity.getIMPUArrtiList().setIMPUArrti(
					removeElement(subInfoEntity.getIMPUArrtiList().getIMPUArrti(), impuOfImpiList));
		}
		
		// In the non-null case this is the same object passed in, edited in place.
		return subInfoEntity;
	}
	
	/**
	 * 数组元素删除
	 * @param data
	 * @param element
	 * @return 删除后的数据
	 */
	public static String[] getElementAfterRemove(String[] data, String element){
		
		List<String> list = arrayToList(data);
		// Only the first match is removed: ["a","b","a"] without "a" becomes ["b","a"], and no
		// match returns an equal copy. element must be non-null.
		for(int i=0;i<list.size();i++){
			if(element.equals(list.get(i))){
				list.remove(i);
				break;
			}
		}
		return listToArray(list);
	}
	
	/**
	 * 数组元素删除
	 * @param data
	 * @param elements
	 * @return 删除后的数据
	 */
	public static String[] getElementAfterRemove(String[] data, List<String> elements){
		
		// One single removal per entry, so a value listed twice in elements removes two
		// occurrences from data.
		for(String flag:elements){
			data = getElementAfterRemove(data,flag);
		}
		return data;
	}
	
	/**
	 * 从entity数组删除具体元素
	 * @param entities
	 * @param flagData
	 * @return 删除后的数组
	 */
	private static ViuiEntity[] removeElement(ViuiEntity[] entities, String flagData) {
		
		// Allocates the full length, fills only the kept entries, then truncates to the count i:
		// three entries with one match give i=2 and a two-element array, while all matching give
		// an empty array.
		ViuiEntity[] entityNew = new ViuiEntity[entities.length];
		int i=0;
		for(ViuiEntity entity:entities){
			if(!entity.getIMPI().equals(flagData)){
				entityNew[i++] = entity;
			}
		}
		return Arrays.copyOf(entityNew, i);
	}
	
	/**
	 * 从entity数组删除具体元素
	 * @param entities
	 * @param flagData
	 * @return 删除后的数组
	 */
	private static ImpiArrtiEntity[] removeElement(ImpiArrtiEntity[] entities, String flagData) {
		
		ImpiArrtiEntity[] entityNew = new ImpiArrtiEntity[entities.length];
		int i=0;
		for(ImpiArrtiEntity entity:entities){
			// Same filtering as the VIUI overload, keyed on each attribute entry's IMPI.
			if(!entity.getIMPI().equals(flagData)){
				entityNew[i++] = entity;
			}
		}
		return Arrays.copyOf(entityNew, i);
	}
	
	/**
	 * 从entity数组删除具体元素
	 * @param entities
	 * @param flagData
	 * @return 删除后的数组
	 */
	private static ImpuArrtiEntity[] removeElement(ImpuArrtiEntity[] entities, List<String> flagData) {
		
		ImpuArrtiEntity[] entityNew = new ImpuArrtiEntity[entities.length];
		int i=0;
		for(ImpuArrtiEntity entity:entities){
			// Keyed on membership in the IMPU list rather than equality with a single IMPI.
			if(!flagData.contains(entity.getIMPU())){
				entityNew[i++] = entity;
			}
		}
		// an empty list is null, as setIMPUArrti refuses an empty array
		return i == 0 ? null : Arrays.copyOf(entityNew, i);
	}
	
	/**
	 * 将数组转化为列表
	 * @param arr
	 * @return 转成的列表
	 */
	private static List<String> arrayToList(String[] arr){
		
		List<String> list = new ArrayList<String>();
		// Builds a growable ArrayList so getElementAfterRemove can call remove on it; a null array
		// throws NullPointerException.
		for(String data:arr){
			list.add(data);
		}
		return list;
	}
	
	/**
	 * 将列表转换成数组
	 * @param list
	 */
	private static String[] listToArray(List<String> list){
		
		String[] arr = new String[list.size()];
		for(int i=0;i<list.size();i++){
			arr[i] = list.get(i);
		}
		return arr;
	}
	
	/**
	 * 将ImsSubInfoEntity对象添加到另一个ImsSubInfoEntity中
	 * @param targetSubInfoEntity
	 * @param subInfoEntity
	 */
	public static void appendImsSubInfoEntity(
			ImsSubInfoEntity targetSubInfoEntity, ImsSubInfoEntity subInfoEntity) {
		
	    // Merges the source into the target in place, part by part; nothing checks for duplicates,
	    // so appending the same entity twice repeats its entries. Every target and source part
	    // must be non-null.
	    appendUserIdentityEntity(targetSubInfoEntity.getUserIdentity(),subInfoEntity.getUserIdentity());
	    appendImpiArrtiListEntity(targetSubInfoEntity.getIMPIArrtiList(),subInfoEntity.getIMPIArrtiList());
	    appendImpuArrtiListEntity(targetSubInfoEntity.getIMPUArrtiList(),subInfoEntity.getIMPUArrtiList());
	}
	
	/**
	 * 将userIdentityEntity对象添加到另一个它所在的userIdentityEntity中
	 * @param userIdentityEntity
	 * @param subUserIdentityEntity
	 */
	private static void appendUserIdentityEntity(UserIdentityEntity userIdentityEntity,
			UserIdentityEntity subUserIdentityEntity) {
		
		// The IMPI and IMPU arrays are replaced by concatenated copies, while VIUI and IRS entries
		// are handed one by one to the target's add methods.
		appendElement(userIdentityEntity.getIMPIList(),subUserIdentityEntity.getIMPIList());
		appendElement(userIdentityEntity.getIMPUList(),subUserIdentityEntity.getIMPUList());
		appendElement(userIdentityEntity.getVIUIList(),subUserIdentityEntity.getVIUIList());
		appendElement(userIdentityEntity.getIRSList(),subUserIdentityEntity.getIRSList());
	}
	
	/**
	 * 将ImpiArrtiListEntity对象添加到另一个它所在的ImpiArrtiListEntity中
	 * @param targetImpiArrtiListEntity
	 * @param subImpiArrtiListEntity
	 */
	private static void appendImpiArrtiListEntity(ImpiArrtiListEntity targetImpiArrtiListEntity,
			ImpiArrtiListEntity subImpiArrtiListEntity) {
		
		// Source entries go to addIMPIArrti in source order.
		for(ImpiArrtiEntity impiArrti:subImpiArrtiListEntity.getIMPIArrti()){
			targetImpiArrtiListEntity.addIMPIArrti(impiArrti);
		}
	}
	
	/**
	 * 将ImpuArrtiListEntity对象添加到另一个它所在的ImpuArrtiListEntity中
	 * @param targetImpuArrtiListEntity
	 * @param subImpuArrtiListEntity
	 */
	private static void appendImpuArrtiListEntity(ImpuArrtiListEntity targetImpuArrtiListEntity,
			ImpuArrtiListEntity subImpuArrtiListEntity) {
		
		// Source entries go to addIMPUArrti in source order.
		for(ImpuArrtiEntity impuArrti:subImpuArrtiListEntity.getIMPUArrti()){
			targetImpuArrtiListEntity.addIMPUArrti(impuArrti);
		}
	}
	
	/**
	 * 将源ViuiEntity数组添加到目标数组中
	 * @param viuiList
	 * @param subViuiList
	 */
	private static void appendElement(ArrayOfViuiEntity viuiList, ArrayOfViuiEntity subViuiList) {
		
		for(ViuiEntity entity:subViuiList.getVIUI()){
			viuiList.addVIUI(entity);
		}
	}
	
	/**
	 * 将源IrsEntity数组添加到目标数组中
	 * @param irsList
	 * @param subIrsList
	 */
	private static void appendElement(ArrayOfIrsEntity irsList, ArrayOfIrsEntity subIrsList) {
		
		for(IrsEntity entity:subIrsList.getIRS()){
			irsList.addIRS(entity);
		}
	}
	
	/**
	 * 将源impuEntity数组添加到目标数组中
	 * @param impuList
	 * @param subImpuList
	 */
	private static void appendElement(ArrayOfImpuEntity impuList, ArrayOfImpuEntity subImpuList) {
		
		impuList.setIMPU(getAppendArray(impuList.getIMPU(),subImpuList.getIMPU()));
	}
	
	/**
	 * 将源impiEntity数组添加到目标数组中
	 * @param impiList
	 * @param subImpiList
	 */
	private static void appendElement(ArrayOfImpiEntity impiList, ArrayOfImpiEntity subImpiList) {
		
		impiList.setIMPI(getAppendArray(impiList.getIMPI(),subImpiList.getIMPI()));
	}
	
	/**
	 * 向数组里面加元素
	 * @param targetData
	 * @param sourceData
	 * @return 添加元素后的数据
	 */
	public static String[] getAppendArray(String[] targetData, String[] sourceData){
		
		// The result length is the sum of both lengths with the target first: ["a","b"] plus ["c"]
		// gives ["a","b","c"]. Either argument being null throws NullPointerException.
		String[] arr = new String[targetData.length+sourceData.length];
		int i=0;
		for(String data:targetData){
			arr[i++] = data;
		}
		for(String data:sourceData){
			arr[i++] = data;
		}
		return arr;
	}
}

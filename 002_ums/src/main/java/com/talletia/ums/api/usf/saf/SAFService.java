package com.talletia.ums.api.usf.saf;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EMessage;

/**
 * SAF相关服务
 */
public interface SAFService {

    /**
     * Lookup name; SAFAdaptorAgent uses it to find this service.
     */
    public static final String ROLE = SAFService.class.getName();

    /**
     * 取得FEMF相关服务
     * 
     * @return
     */
    public FEmfService getFEmfService();

    /**
     * Adaptor注册，只提供给Manager调用
     * 
     * @param adaptor
     */
    void registerAdaptor(ISAFAdaptor adaptor) throws SAFException;

    /**
     * Adaptor解注册，只提供给Manager调用
     * 
     * @param id
     */
    void unRegisterAdaptor(SAFAdaptorID id);

    /**
     * Adaptor注册，只提供给Manager调用
     * 
     * @param id
     */
    void createAdaptor(SAFAdaptorID id) throws SAFException;

    /**
     * Adaptor注册，只提供给Manager调用
     * 
     * @param id
     */
    void startAdaptor(SAFAdaptorID id) throws SAFException;

    /**
     * Adaptor注册，只提供给Manager调用
     * 
     * @param id
     */
    void stopAdaptor(SAFAdaptorID id) throws SAFException;

    /**
     * Adaptor注册，只提供给Manager调用
     * 
     * @param id
     */
    void destroyAdaptor(SAFAdaptorID id) throws SAFException;

    /**
     * 取本地的Adaptor
     * 
     * @param id
     * @return
     */
    public ISAFAdaptor getLocalAdaptor(SAFAdaptorID id);

    /**
     * 取本地的Adaptor
     * 
     * @param resource
     * @param sf
     * @return
     */
    public ISAFAdaptor getLocalAdaptor(String resource, String sf);

    /**
     * 取本地的AdaptorID
     * 
     * @param resource
     * @param sf
     * @return
     */
    public SAFAdaptorID getAdaptorId(String resource, String sf);

    /**
     * 取Adaptor的属性
     * 
     * @param adpId
     * @return
     */
    public SAFAdaptorAttribute getAdaptorAttribute(SAFAdaptorID adpId);

    /**
     * 取网元支持本地的Adaptor，如果destPath的参数只有NeId，则返回扩展点对应的Adptaor，如果有多个扩展点返回有异常
     * 
     * @param neId
     * @param scope
     * @param extension
     * @return
     */
    public AdaptorGroup queryLocalNEAdaptors(String neId, String scope, String extension);

    /**
     * 如果扩展点是唯一的，取唯一的Adaptor，支持单扩展点，单Adaptor如单点登录
     * 
     * @param neId
     * @param scope
     * @param extension
     * @param resourceId
     * @return
     */
    public SAFAdaptorID queryLocalNEAdaptor(String neId, String scope, String extension, String resourceId);

    /**
     * 取网元支持的Adaptor，如果destPath的参数只有NeId，则返回扩展点对应的Adptaor，如果有多个扩展点返回有异常
     * 
     * @param neId
     * @param scope
     * @param extension
     * @return
     */
    public AdaptorGroup[] queryNEAdaptors(String neId, String scope, String extension);

    /**
     * 取网元支持的Adaptor，如果destPath的参数只有NeId，则返回扩展点对应的Adptaor，如果有多个扩展点返回有异常
     * 
     * @param neId
     * @param scope
     * @param extension
     * @param resourceId
     * @return
     */
    public SAFAdaptorID[] queryNEAdaptors(String neId, String scope, String extension, String resourceId);

    /**
     * 取OMM上支持的Adaptor，如果有多个扩展点返回有异常
     * 
     * @param moId
     * @param scope
     * @param extension
     * @return
     */
    public SAFAdaptorID[] queryOMMAdaptors(String moId, String scope, String extension);

    /**
     * 取OMM上支持本地的Adaptor，如果有多个扩展点返回有异常
     * 
     * @param moId
     * @param scope
     * @param extension
     * @return
     */
    public SAFAdaptorID[] queryLocalOMMAdaptors(String moId, String scope, String extension);

    /**
     * 根据adaptorId取得所有的资源关键信息
     * 
     * @param adaptorId
     * @return
     */
    public String[] queryAllResourcesByAdaptorId(SAFAdaptorID adaptorId);

    /**
     * 绑定Adaptor与资源
     * 
     * @param id
     * @param resource
     * @throws SAFException
     */
    public void bindAdaptorResource(SAFAdaptorID id, String resource) throws SAFException;

    /**
     * 将资源重新绑定到Adaptor
     * 
     * @param id
     * @param resource
     */

    public void rebindAdaptorResource(SAFAdaptorID id, String resource);

    /**
     * 取消绑定SAFAdaptor与资源
     * 
     * @param resource
     */
    public void unBindAdaptorResource(String resource);

    /**
     * 根据资源被绑定的节点，取消绑定SAFAdaptor与资源 绑定的是GSF资源时，nodeId是有效的 如果绑定的是NM资源时，nodeId参数用空字符串传入
     * 
     * @param resource
     * @param nodeId
     */
    public void unBindAdaptorResource(String resource, String nodeId);

    /**
     * 一次性绑定多个资源
     * 
     * @param id
     * @param resources
     * @throws SAFException
     */
    public void bindBatchAdaptorResources(SAFAdaptorID id, String[] resources) throws SAFException;

    /**
     * 一次性重新绑定多个资源
     * 
     * @param id
     * @param resources
     */
    public void rebindBatchAdaptorResources(SAFAdaptorID id, String[] resources);

    /**
     * 一次性取消绑定多个资源
     * 
     * @param resourcs
     */
    public void unBindBatchAdaptorResources(String[] resourcs);

    /**
     * 根据资源被绑定的节点，一次性取消绑定多个资源 绑定的是GSF资源时，nodeId是有效的 如果绑定的是NM资源时，nodeId参数用空字符串传入
     * 
     * @param resources
     * @param nodeId
     */
    public void unBindBatchAdaptorResources(String[] resources, String nodeId);

    /**
     * 生成SAF消息
     * 
     * @param mesType
     * @param destemsId
     * @param scope
     * @param srcPath
     * @return
     * @throws SAFException
     */
    public EMessage newSAFEMessage(String mesType, String destemsId, String scope, Path srcPath) throws SAFException;

    /**
     * 生成SAF消息
     * 
     * @param mesType
     * @param destemsId
     * @param scope
     * @param srcPath
     * @return
     * @throws SAFException
     */
    public EMessage newSAFEMessage(int mesType, String destemsId, String scope, Path srcPath) throws SAFException;

    /**
     * 生成SAF消息
     * 
     * @param mesType
     * @param adaptorID
     * @param scope
     * @param srcPath
     * @return
     * @throws SAFException
     */
    public EMessage newSAFEMessage(String mesType, SAFAdaptorID adaptorID, String scope, Path srcPath)
            throws SAFException;

    /**
     * 生成SAF消息
     * 
     * @param mesType
     * @param adaptorID
     * @param scope
     * @param srcPath
     * @return
     * @throws SAFException
     */
    public EMessage newSAFEMessage(int mesType, SAFAdaptorID adaptorID, String scope, Path srcPath) throws SAFException;

    /**
     * 根据EMBMessage生成SAFeMessage
     * 
     * @param emsg
     * @param destemsId
     * @param scope
     * @param srcPath
     * @return
     * @throws SAFException
     */
    public EMessage newSAFEMessage(EMessage emsg, String destemsId, String scope, Path srcPath) throws SAFException;

    /**
     * 根据EMBMessage生成SAFeMessage
     * 
     * @param emsg
     * @param adaptorID
     * @param scope
     * @param srcPath
     * @return
     * @throws SAFException
     */
    public EMessage newSAFEMessage(EMessage emsg, SAFAdaptorID adaptorID, String scope, Path srcPath)
            throws SAFException;

    /**
     * 根据Path生成resouceId和resouceScope
     * 
     * @param path
     * @return
     */
    public SAFPathHelper getSAFPathHelper(Path path);
    /**
     * 取Adaptor
     * @param destPath
     * @return
     */
    public ISAFAdaptor getLocalAdaptor(Path destPath);
}

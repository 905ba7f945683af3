package com.talletia.ums.uep.api.pfl.finterface;

import java.util.Hashtable;

/**
 * <p> 按调用ID关联请求与回应的消息监听器,
 * <p> 回应、异常及结束时将对应的请求一并交给子类处理.
 */
@SuppressWarnings("unchecked")
public abstract class MutableResponseListener implements ResponseListener {

    /** 请求HASH数据. */
    private final Hashtable requestTable = new Hashtable();

    /**
     * 设置请求.
     * @param request FIMessage 请求
     */
    public final void setRequest(FIMessage request) {
        int id = request.getInvokeID();
        // A second request with the same invoke ID replaces the first, so its later callbacks
        // receive the newer request.
        requestTable.put(new Integer(id), request);
    }

    /**
     * 获取FI消息.
     * @param invokeid 调用id
     * @return FIMessage
     */
    private FIMessage getRequest(int invokeid) {
        return (FIMessage) requestTable.get(new Integer(invokeid));
    }

    private void removeRequest(int invokeid) {
        requestTable.remove(new Integer(invokeid));
    }

    /**
     * 回应监听.
     * @param response FIMessage
     */
    public final void onResponse(FIMessage response) {
        // The request is looked up but not removed here, so several responses with the same invoke
        // ID all see it; it stays until onException or onFinish with that ID.
        FIMessage request = getRequest(response.getInvokeID());
        onMutableResponse(response, request);
    }

    /**
     * 异常.
     * @param ex FIException
     */
    public final void onException(FIException ex) {
    }

    /**
     * 结束.
     */
    public final void onFinish() {
    }
    
    
    /**
     * 异常.
     * @param invokeId invokeid
     * @param ex FIException
     */
    public final void onException(int invokeId, FIException ex) {
        FIMessage request = getRequest(invokeId);
        // The entry is removed before the subclass runs so it is released even if the subclass
        // throws.
        removeRequest(invokeId);
        onMutableException(ex, request);
    }

    /**
     * 结束.
     * @param invokeId invokeid
     */
    public final void onFinish(int invokeId) {
        FIMessage request = getRequest(invokeId);
        removeRequest(invokeId);
        // Request may be null if none was registered for this ID or it was already removed.
        onMutableFinish(request);
    }

    /**
     * 回应抽象方法.
     * @param response FIMessage 回应
     * @param request FIMessage 请求
     */
    public abstract void onMutableResponse(FIMessage response,
            FIMessage request);

    /**
     * 异常抽象方法.
     * @param ex FIException
     * @param request FIMessage 请求
     */
    public abstract void onMutableException(FIException ex, FIMessage request);

    /**
     * 结束抽象方法.
     * @param request FIMessage 请求
     */
    public abstract void onMutableFinish(FIMessage request);

}

/*
 * Pooled single HTTP request: getTask builds or reuses an instance, handle() sends it through
 * libGDX, and the response listener records the result and queues the task on HttpModule. Later,
 * callBack() fires the success callback or the error callback depending on _mContentIsOk.
 * objClean() resets every field so the pool can hand the instance out again.
 */
package com.Velnenor.plugins.module;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.HttpConnectEvent;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.utils.Fun;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.Pools;

public class HttpTask implements IPool {
	/**
	 * Created on first use and shared by all tasks; newRequest() starts a fresh request each time.
	 */
	private static HttpRequestBuilder _mHttpBuilder;
	IEventCallBack<Event> _mCallBackFun;
	IEventCallBack<Event> _mErrorFun;
	Object _mData;
	String _mUrl;
	String _mContent;
	String _mMethod;
	private Net.HttpRequest _mHttpRequest;
	private String _mResStr;
	private HttpStatus _mStatus;

	private boolean _mContentIsOk;

	private HttpTask(String url, String content, Object data,
			IEventCallBack<Event> callBackFun, IEventCallBack<Event> errorFun, String method) {
		init(url, content, data, callBackFun, errorFun, method);
	}

	private static Net.HttpRequest getHttpRequest(HttpTask task) {
		if (_mHttpBuilder == null) {
			_mHttpBuilder = new HttpRequestBuilder();
		}
		HttpRequestBuilder req = _mHttpBuilder.newRequest();
		req.method(task._mMethod);
		req.url(getServerUrl(task._mUrl));
		req.content(task._mContent);
		// Requests give up after 10000 ms.
		req.timeout(10000);
		return req.build();

	}

	/**
	 * The setting "kjys.server" (scheme://host:port), when given, replaces the server part of
	 * every URL, so all requests go to that server.
	 */
	private static String getServerUrl(String url) {
		String server = System.getProperty("kjys.server");
		return server == null ? url : server + url.replaceFirst("^[^:/]+://[^/]*", "");
	}

	/**
	 * Reuses a pooled instance when there is one, otherwise constructs a new one; both paths go
	 * through init, so no earlier state survives.
	 */
	static HttpTask getTask(String url, String content, Object data,
			IEventCallBack<Event> callBackFun, IEventCallBack<Event> errorFun, String method) {
		HttpTask httpT = ObjPool.getInstance().getObjFromPool(HttpTask.class);
		if (httpT == null) {
			httpT = new HttpTask(url, content, data, callBackFun, errorFun, method);
		}else{
			httpT.init(url, content, data, callBackFun, errorFun, method);
		}
		return httpT;
	}

	private void init(String url, String content, Object data,
			IEventCallBack<Event> callBackFun, IEventCallBack<Event> errorFun, String method) {
		_mContent = content;
		_mUrl = url;
		_mMethod = method;
		_mData = data;
		_mCallBackFun = callBackFun;
		_mErrorFun = errorFun;
		// Cleared so a reused task is not seen as successful before its new response arrives.
		_mContentIsOk = false;
	}

	/**
	 * Exactly one of the two branches can fire. Each event goes back to the pool right after its
	 * callback returns, so callbacks must not keep the event.
	 */
	void callBack() {
		
		if (_mContentIsOk && _mCallBackFun != null) {
			HttpConnectEvent e = HttpConnectEvent.getObj(this, "http_sc_ok");
			_mCallBackFun.onEventCallBack(e);
			ObjPool.getInstance().addPool(e);
		}
		
		if(!_mContentIsOk && _mErrorFun!=null){
			HttpConnectEvent e = HttpConnectEvent.getObj(this, "http_sc_error");
			_mErrorFun.onEventCallBack(e);
			ObjPool.getInstance().addPool(e);
		}
	}

	public Object getData() {
		return _mData;
	}

	public HttpStatus getResStatus() {
		return _mStatus;
	}

	public String getStrRes() {
		return _mResStr;
	}

	void handle() {
		_mHttpRequest = HttpTask.getHttpRequest(this);
		Gdx.net.sendHttpRequest(_mHttpRequest, ICOnHttpConnect);
	}

	public boolean isOK() {
		return _mContentIsOk;
	}

	/**
	 * Called when the task returns to the pool; it frees the built request back to libGDX's pool
	 * and drops callback references.
	 */
	@Override
	public void objClean() {
		_mContent = "";
		_mUrl = "";
        _mMethod="";
		_mResStr = "";
		_mData = null;
		_mCallBackFun = null;
		Pools.free(_mHttpRequest);
		_mHttpRequest = null;
		_mContentIsOk = false;
		_mErrorFun = null;
		_mStatus = null;
	}

	/**
	 * HTTP链接 回调方法
	 */
	private Net.HttpResponseListener ICOnHttpConnect = new Net.HttpResponseListener() {

		@Override
		public void cancelled() {
			_mContentIsOk = false;
			HttpModule.getInstance().addTask2EndArr(HttpTask.this);
			Fun.echoMsg(_mUrl+"----连接被取消了!");
		}

		@Override
		public void failed(Throwable t) {
			// Every outcome, including cancel and failure, queues the task on HttpModule, so the
			// error callback still runs.
			_mContentIsOk = false;
			HttpModule.getInstance().addTask2EndArr(HttpTask.this);
			Fun.handleError(t);
		}

		@Override
		public void handleHttpResponse(Net.HttpResponse res) {
			_mStatus = res.getStatus();
			// The body is read before _mContentIsOk is set, so a task is only marked OK once its
			// text is stored.
			_mResStr = res.getResultAsString();
			_mContentIsOk = true;
			HttpModule.getInstance().addTask2EndArr(HttpTask.this);
		}

	};

}

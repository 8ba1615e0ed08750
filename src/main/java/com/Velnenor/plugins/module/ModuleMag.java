/*
 * Singleton that creates and owns the HTTP, socket and async-task module threads and fans client
 * calls out to them. init() must run before addHttpTask or addAsynTask; until then those calls are
 * silently dropped. The socket thread starts only in SocketConfig. updata() pumps finished work
 * from all three modules back onto the caller's thread.
 */
package com.Velnenor.plugins.module;

import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.net.AbsGameSocketModule;
import com.Velnenor.plugins.net.IGameSocketHandle;
import com.Velnenor.plugins.net.SocketNIO;

import java.nio.ByteBuffer;

public class ModuleMag {
	
	private static ModuleMag _mInstance;
	private HttpModule _mHttpM;
	private AbsGameSocketModule _mSocketM;
	private AsynTaskModule _mAsynTaskM;

	private ModuleMag() {
	}
	private void createSocketM(){
		if (_mSocketM == null) {
			_mSocketM = new SocketNIO();
			_mSocketM.setName("Socket Connect M");
		}
	}

	public static ModuleMag getInstance() {
		if (_mInstance == null) {
			_mInstance = new ModuleMag();
		}
		return _mInstance;
	}

	/**
	 * Recreation is skipped and the thread is started only while NEW, so repeat calls just replace
	 * host, port and handler.
	 */
	public void SocketConfig(IGameSocketHandle callBack, String host, int port) {
		createSocketM();
		_mSocketM.init(host, port, callBack);
		if (_mSocketM != null && _mSocketM.getState() == Thread.State.NEW) {
			_mSocketM.start();
		}
	}
	
	public void addAsynTask(AsynTask task){
		if(_mAsynTaskM!=null){
			_mAsynTaskM.addTask2Arr(task);
		}
	}
	
	/**
	 * Sends empty content as a GET with no error callback or data.
	 */
	public void addHttpTask(String url,IEventCallBack callBackFun){
		addHttpTask(url,"",callBackFun);
	}

	public void addHttpTask(String url,  String content, IEventCallBack callBackFun) {
		addHttpTask(url,content,callBackFun,null);
	}
	
	
	/**
	 * Sends with the GET method.
	 */
	public void addHttpTask(String url,String content,IEventCallBack callBackFun,IEventCallBack errorCall,Object data){
		addHttpTask(url,content,callBackFun,errorCall,data,"GET");
	}
	
	/**
	 * The task is dropped when the HTTP module was not created in init().
	 */
	public void addHttpTask(String url,String content,IEventCallBack callBackFun,IEventCallBack errorCall,Object data,String method) {
		if (_mHttpM != null) {
			HttpTask task = HttpTask.getTask(url,content, data, callBackFun,errorCall, method);
			_mHttpM.addHttpTask(task);
		}
	}
	
	public void addHttpTask(String url,String content,IEventCallBack callBackFun,Object data){
		addHttpTask(url,content,callBackFun,data,"GET");
	}
	
	public void addHttpTask(String url,String content,IEventCallBack callBackFun,Object data,String mothed){
		addHttpTask(url,content, callBackFun,null, data, mothed);
	}

	/**
	 * Resets the retry counter and wakes the socket thread, which reconnects if its check fails.
	 */
	public void connectSocket() {
		if (_mSocketM != null) {
			_mSocketM.reconnect();
		}
	}

	public AbsGameSocketModule getSocketMod() {
		return _mSocketM;
	}

	public void init() {
		init(true,true);
	}
	
	/**
	 * Modules are started only once; the async-task module is created whatever the flags are.
	 */
	public void init(boolean isCreateHttpM,boolean isCreateSocketM){
		if(isCreateHttpM && _mHttpM==null){
			_mHttpM = HttpModule.getInstance();
			_mHttpM.setName("Http Connect T");
			if (_mHttpM.getState() == Thread.State.NEW) {
				_mHttpM.start();
			}
		}
		
		if(isCreateSocketM){
			// This only creates the socket module; SocketConfig supplies the address and starts
			// its thread.
			createSocketM();
		}
		if(_mAsynTaskM==null){
			_mAsynTaskM=new AsynTaskModule();
			_mAsynTaskM.setName("AsynTask T");
			if(_mAsynTaskM.getState() == Thread.State.NEW){
				_mAsynTaskM.start();
			}
		}
		
	}

	/**
	 * Delivers queued HTTP, socket and async results on the calling thread; nothing reaches
	 * callbacks unless this is called repeatedly.
	 */
	public void updata() {
		if (_mHttpM != null) {
			_mHttpM.updata();
		}
		if (_mSocketM != null) {
			_mSocketM.update();
		}
		if (_mAsynTaskM != null){
			_mAsynTaskM.update();
		}
	}

	public void writeSocket(ByteBuffer buff) {
		if (_mSocketM != null) {
			_mSocketM.writeBuffer(buff);
		}
	}

}

/*
 * Background thread that keeps a non-blocking TCP connection to a configured host, reading
 * length-prefixed frames with ReadMode and queueing them in _mProArr. Connection changes are
 * injected into the same queue as synthetic state frames, so the handler sees them in order with
 * data. update(), called from another thread, drains the queue into IGameSocketHandle. After
 * repeated connect failures the thread parks until reconnect() wakes it.
 */
package com.Velnenor.plugins.net;

import com.Velnenor.plugins.utils.Fun;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Set;

public class SocketNIO extends AbsGameSocketModule {
	

	private String _mSocketHost = "";

	private int _mSocketPort = 0;

	private SocketChannel _mSocketChannel;

	private Selector _mSelector = null;

	private IGameSocketHandle _mCallBack;
	private static SocketNIO _mInstance=null;
	private final ReadMode _mReadModule= new ReadMode(); 
	/**
	 * Shared between the socket thread (producer) and update() (consumer), so all access locks on
	 * it.
	 */
	private final ArrayDeque< ByteBuffer> _mProArr = new ArrayDeque<ByteBuffer>();
	private int _mConnectTimes = 0;
	private  ByteBuffer _mLastWriteBF;
	private final int _mMaxReconnetTimes=3;
	
	public SocketNIO(){
		
	}
	
	private void addBy2Arr(ByteBuffer buff){
		synchronized (_mProArr) {
			 _mProArr.offer(buff);
		}
	}
	
	private void close() {
		try {
			_mReadModule.clean();
			if(_mSocketChannel!=null){
				_mSocketChannel.close();
			}
			if(_mSelector!=null){
				_mSelector.close();
			}
			System.out.println("执行了关闭");
		} catch (Throwable e) {
			Fun.handleError(e);
		}
	}
	
	/**
	 * _mConnectTimes counts consecutive failed attempts; it is reset to 0 on success. Any retry
	 * after the first emits an error frame.
	 */
	private void connect() {
		try {
			System.out.println("执行了连接");
			if(_mConnectTimes>0){
				addStateFrame(GameSocketState.error);
			}
			_mReadModule.clean();
			_mSelector = Selector.open();
			_mConnectTimes++;
			_mSocketChannel = SocketChannel.open(new InetSocketAddress(_mSocketHost,_mSocketPort));
			_mConnectTimes = 0;
			_mSocketChannel.configureBlocking(false);
			// A linger of 0 makes close() reset the connection at once instead of waiting for
			// unsent data.
			_mSocketChannel.socket().setSoLinger(true, 0);
			_mSocketChannel.register(_mSelector,
					SelectionKey.OP_READ);
			System.out.println("执行了连接--成功");
			addStateFrame(GameSocketState.Connect);
		} catch (IOException e) {
			close();
			Fun.handleError(e);
			// After three failures in a row, onEnd() parks the thread; otherwise it waits 200 ms
			// and run() tries again.
			if (_mConnectTimes >= _mMaxReconnetTimes) {
				if(_mConnectTimes > 0){
					onEnd();
				}
			} else {
				threadWait(200);
			}
		}
	
	}
	
	/**
	 * Builds a frame with a zero header followed by the state int. For example, with a 4-byte head
	 * it makes 8 bytes: 00 00 00 00 then the state.
	 */
	private void addStateFrame(int state){ 
		ByteBuffer buff = ByteBuffer.allocate(GameSocketConfig.GameSocketHeadBytes+4);
		if(GameSocketConfig.GameSocketHeadBytes==4){
			buff.putInt(0);
		}else{
			buff.putShort((short) 0);
		}
		buff.putInt(state);
		buff.flip();
		addBy2Arr(buff);
	}
	
	public static SocketNIO getInstance(){
		if(_mInstance==null){
			_mInstance = new SocketNIO();
		}
		return _mInstance;
	}
	private void handelKey(Set<SelectionKey> keys) {
		Iterator<SelectionKey> iter = keys.iterator();
		while (iter.hasNext()) {
			try {
				SelectionKey k = iter.next();
				if (k.isValid() && k.isReadable()) {
					handleRead();
				}
			} catch (Throwable e) {
				// Wrapping the error lets it escape to run(), which closes the channel and calls
				// onEnd().
				throw new RuntimeException(e);
			} finally {
				iter.remove();
			}
		}
	}
	private void handleRead() throws IOException{
		ByteBuffer bf = _mReadModule.getNextData(_mSocketChannel);
		if(bf!=null){
			addBy2Arr(bf);
		}
	}
	/**
	 * Setting the count to the maximum keeps the connection down; the long wait ends only when
	 * reconnect() calls threadNotifyAll().
	 */
	private void onEnd(){
		_mConnectTimes=_mMaxReconnetTimes;
		addStateFrame(GameSocketState.close);
		threadWait(9999999);
	}

	@Override
	public boolean check() {
		return  _mSelector!=null && _mSocketChannel!=null && _mSelector.isOpen() && _mSocketChannel.isConnected() && _mSocketChannel.isOpen();
	}
	@Override
	public ByteBuffer getLastWrite(){
		return _mLastWriteBF;
	}
	ByteBuffer getProData(){
		synchronized (_mProArr) {
			ByteBuffer res = null;
			if(_mProArr.size()>0){
				res = _mProArr.poll();
			}
			return res;
		}
	}
	@Override
	public void init(String host,int port,IGameSocketHandle callBack){
		_mSocketHost = host;
		_mSocketPort = port;
		_mCallBack = callBack;
	}
	
	@Override
	public void reconnect() {
		_mConnectTimes =0;
		threadNotifyAll();
	}
	@Override
	public void run() {
		while (true) {
			try {
				while (true) {
					if (!check()) {
						connect();
					} else {
						// The 100 ms timeout keeps the loop checking the connection state even
						// when no data arrives.
						if (_mSelector.select(100) > 0) {
							handelKey(_mSelector.selectedKeys());
						}
					}
				}
			} catch (Throwable e) {
				System.out.println("run 发生的错误"+e.getMessage());
				close();
				Fun.handleError(e);
				onEnd();
			}
		}
	}
	@Override
	public void update() {
		if (_mCallBack != null) {
			ByteBuffer bf = null;
			while (true) {
				bf = getProData();
				if (bf == null) {
					break;
				}
				_mCallBack.handleTask(bf);
			}
		}
	}
	@Override
	public void writeBuffer(ByteBuffer bf){
       _mLastWriteBF = bf;
       if(!check()){
    	   addStateFrame(GameSocketState.writeError);
       }else{
    	   try {
   	        int times=0;
   		    bf.flip();
   			while(true){
   				  _mSocketChannel.write(bf);
                    if(!bf.hasRemaining()){
                    	 break;
                    }
                    if(times >20){
                    		System.out.println("网络不通畅请求失败");
                    		addStateFrame(GameSocketState.writeError);
                    		break;
                    }
                    times++;
   			}
   		} catch (IOException e) {
   			Fun.handleError(e);
   		} 
       }
	}
}

package com.dalribex.ycx.netty;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Owns one SocketClient, created when the service starts and stopped when it is destroyed.
 */
public class SocketService extends Service {
	SocketClient socketClient = null;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		System.err.println("onCreate()");
		super.onCreate();
	}
	@Override
	 public void onStart(Intent intent, int startId) {
		  // SocketClient is built and started on its own thread, not on the thread calling onStart.
		  new Thread(new Runnable() {
		   @Override
		    public void run() {
				   System.err.println("开始连接。。。");
				   synchronized (SocketService.this) {
					   if(socketClient!=null){
						   socketClient.stop();
					   }
					   socketClient = new SocketClient(getApplicationContext(),Integer.getInteger("ycx.socket.port",8067),System.getProperty("ycx.socket.host","socket.server.example"));
			    	   socketClient.start();
				   }
		    }
		  }).start();
		  System.err.println("onStart");
	 }
	@Override
    public void onDestroy() {
	// The field is cleared after stopping so that a second onDestroy does nothing.
	if(socketClient!=null){
			socketClient.stop();
			socketClient=null;
		}
		super.onDestroy();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
	
		return super.onStartCommand(intent, flags, startId);
	}
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}


}

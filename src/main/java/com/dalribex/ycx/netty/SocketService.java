package com.dalribex.ycx.netty;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Owns one Socttest, created when the service starts and stopped when it is destroyed.
 */
public class SocketService extends Service {
	Socttest mSocttest = null;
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
		  // Socttest is built and started on its own thread, not on the thread calling onStart.
		  new Thread(new Runnable() {
		   @Override
		    public void run() {
				   System.err.println("开始连接。。。");
				   synchronized (SocketService.this) {
					   if(mSocttest!=null){
						   mSocttest.stop();
					   }
					   mSocttest = new Socttest(getApplicationContext(),Integer.getInteger("ycx.socket.port",8067),System.getProperty("ycx.socket.host","socket.server.example"));
			    	   mSocttest.start();
				   }
		    }
		  }).start();
		  System.err.println("onStart");
	 }
	@Override
    public void onDestroy() {
	// The field is cleared after stopping so that a second onDestroy does nothing.
	if(mSocttest!=null){
			mSocttest.stop();
			mSocttest=null;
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

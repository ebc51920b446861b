/*
 * Opens a document in an external office app by building that app's launch intent, switching it to
 * ACTION_VIEW with the file as data, and passing this app's package name as the "ThirdPackage"
 * extra. openFilePath and openFileWithSaveReceiver first register a CloseReceiver on the activity,
 * then hand off to openUri or openFile. When the receiver gets a close or back broadcast, it calls
 * the CloseListener and unregisters the instance held in the shared closeReceiver field.
 * returnToApp brings this app's own task back to the front. The open methods catch and print
 * exceptions instead of throwing them.
 */
package app.home.cache;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * 供用户以外部应用程序形式打开Office文件（如WPS）
 *
 */

public class DocumentOpener {
	/**
	 * Each registering call replaces this reference, and onReceive unregisters only the instance
	 * held here.
	 */
	public CloseReceiver closeReceiver = null;
	public CloseListener closeListener;
	public Activity activity;
	public String filePath;
	public String title;
	public Boolean receiverRegistered;
	
	public DocumentOpener(CloseListener closeListener,String filePath,Activity activity) {
		this.closeListener = closeListener;
		this.activity = activity;
		this.filePath = filePath;
	}
	/**
	 * 以指定File打开外部应用
	 */
	public void openFile(File file){
		try {
			// getLaunchIntentForPackage returns null when the package is not installed. The next
			// call on intent then throws NullPointerException, which the catch below prints, so
			// nothing opens.
			Intent intent = activity.getPackageManager().getLaunchIntentForPackage("cn.wps.moffice_eng");  
			Bundle bundle = new Bundle();
			bundle.putString("ThirdPackage", activity.getPackageName());//第三方应用包名，配置此参数表明从第三方应用打开WPS应用
			intent.setAction(Intent.ACTION_VIEW);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {    
			    Uri uriForFile = FileProvider.getUriForFile(activity,activity.getPackageName()+".fileprovider", file);    
			    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);    
			    intent.setDataAndType(uriForFile, "*/*");    
			} else {      
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
			    intent.setDataAndType(Uri.fromFile(file), "*/*");
			}
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 以Filepath打开外部应用
	 */
	public void openFilePath(){
		try {
			closeReceiver = new CloseReceiver();
			IntentFilter filter = new IntentFilter();
			// Back, home and close are all received, but onReceive reacts only to close and back.
			filter.addAction("com.kingsoft.writer.back.key.down");
			filter.addAction("com.kingsoft.writer.home.key.down");
			filter.addAction("cn.wps.moffice.file.close");
			activity.registerReceiver(closeReceiver,filter);
			// The receiver is registered before the launch, so a close broadcast sent soon after
			// opening is not missed.
			openUri(filePath);
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}
	/**
	 * 以File，并注册广播监听
	 */
	public void openFileWithSaveReceiver(File file){
		try {
			closeReceiver = new CloseReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.kingsoft.writer.back.key.down");
			filter.addAction("com.kingsoft.writer.home.key.down");
			filter.addAction("cn.wps.moffice.file.save");
			
			filter.addAction("cn.wps.moffice.file.close");
			activity.registerReceiver(closeReceiver,filter);
			// When file is null, the receiver stays registered even though nothing is opened.
			if (file!=null) {
				openFile(file);	
			} 
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}
	/**
	 * 以URI打开
	 */
	public void openUri(String path){
		try {
			Intent intent = activity.getPackageManager().getLaunchIntentForPackage("cn.wps.moffice_eng");  
			Bundle bundle = new Bundle();
			// The path goes through Uri.parse unchanged, with no FileProvider wrapping, so the
			// caller must supply a URI string the target app can read.
			intent.setData(Uri.parse(path));//打开的文件路径
			bundle.putString("ThirdPackage", activity.getPackageName());//第三方应用包名，配置此参数表明从第三方应用打开WPS应用
			intent.setAction(Intent.ACTION_VIEW);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}
	public class CloseReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				 // Home and save broadcasts fall through with no effect. A null action throws
				 // NullPointerException, which is caught and printed.
				 if (intent.getAction().equals("cn.wps.moffice.file.close") || intent
						 .getAction().equals("com.kingsoft.writer.back.key.down")) {
					closeListener.onClose(); 
					activity.unregisterReceiver(closeReceiver);
				 }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * 返回第三方APP
	 */
	public void returnToApp(){
		 ActivityManager manager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
		 // Scans up to 100 tasks and relaunches the first one whose top activity is in this
		 // package, by that activity's class name, with ACTION_MAIN. If no task matches, nothing
		 // happens.
		 List<ActivityManager.RunningTaskInfo> infoList = manager.getRunningTasks(100);
		 //遍历枚举所有已启动的activity
		 for (ActivityManager.RunningTaskInfo info : infoList){
			 if (info.topActivity.getPackageName().equals(activity.getPackageName())) {
				 //已找到启动的第三方APP，构造启动参数，以应用包名启动
				 Intent intent = new Intent(Intent.ACTION_MAIN);
				 //组件名的构造为new ComponentName("包名","APP包名"+"."+ 启动的当前activity的类名)
			     intent.setComponent(new ComponentName(activity.getPackageName(), info.topActivity.getClassName()));
				 activity.startActivity(intent);
				 break;
			}
		}
	}
	/**
	 * 
	 * 注册广播监听回调接口
	 *
	 */
	public interface CloseListener {
		public void onClose();
	}
}

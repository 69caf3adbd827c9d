/*
 * Downloads an APK from the URL in the launching intent's "DOWNLOADURL" extra into the app cache
 * directory as update.apk, shows progress, then opens the system package installer. onCreate
 * scales the views by device factors and calls downFile, whose background thread posts progress,
 * done or error (what 4) messages to UpdateHandler. That handler runs on the main thread and
 * updates the bar, installs the file, or shows a toast and finishes. The cancel button sets the
 * shared cancelUpdate flag, which the download loop checks after every chunk.
 */
package com.pririzo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.util.LinuxUtils;
import com.pririzo.util.MResource;
import com.pririzo.util.YHLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class YHUpdateActivity extends Activity {
	private static final String TAG = "Update"; // 标识
	private ImageButton cancel_btn;
	private YHProgressBar update_pb;
	private UpdateHandler myHandler;
	public static final String UPDATE_SHARE = "YH_UPDATAACT_LASTDOWNLOAD";
	private long lastDownload = -1;
	/**
	 * Written on the UI thread by delDownloads and read by the download thread on each loop pass;
	 * once true, the partial file is deleted instead of installed.
	 */
	private boolean cancelUpdate = false;

	private static final int MSG_DOWNLOAD_DONE = 2;
	private static final int MSG_DOWNLOAD_PROGRESS = 3;
	/**
	 * Percentage last sent to the handler, used to throttle progress messages to steps of at least
	 * 2 points.
	 */
	private int lastPercent = 0;
	
	/**
	 * Replaced in onCreate by the intent extra, so this initial value is not used once onCreate
	 * has run.
	 */
	private String strUrl = "http://download.vendor.example/Download/2013/ThreeDigger.apk";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName("layout", "update_main"));
		cancel_btn = (ImageButton) findViewById(MResource.getIdByName("id", "btn_updateactivity_cancel"));
		
		cancel_btn.setBackgroundResource(R.drawable.updatedialog_cancel_btn_01);
		
		RelativeLayout.LayoutParams LP = (RelativeLayout.LayoutParams) cancel_btn.getLayoutParams();
		// Layout sizes are design values times YHDeviceManager scale factors; for example, a
		// heightScale_IMG of 1.5 makes the button 80 * 1.5 = 120 px tall.
		LP.bottomMargin = (int) (15 * YHDeviceManager.getInstance().heightScale);
		LP.height = (int) (80 * YHDeviceManager.getInstance().heightScale_IMG);
		LP.width = (int) (250 * YHDeviceManager.getInstance().widthScale_IMG);

		update_pb = (YHProgressBar) findViewById(MResource.getIdByName("id", "pb_updateactivity_update"));
		LP = (RelativeLayout.LayoutParams) update_pb.getLayoutParams();
		LP.width = (int) (430 * YHDeviceManager.getInstance().widthScale);
		LP.height = (int) (45 * YHDeviceManager.getInstance().heightScale);
		LP.bottomMargin = (int) (80 * YHDeviceManager.getInstance().heightScale);

		RelativeLayout title_layout = (RelativeLayout) findViewById(MResource.getIdByName("id", "title_layout"));
		LP = (RelativeLayout.LayoutParams) title_layout.getLayoutParams();
		LP.height = (int) (80 * YHDeviceManager.getInstance().heightScale_IMG);

		ImageView img_up = (ImageView) findViewById(MResource.getIdByName("id", "up_img"));
		LP = (RelativeLayout.LayoutParams) img_up.getLayoutParams();
		LP.height = (int) (76 * YHDeviceManager.getInstance().heightScale_IMG);
		LP.width = (int) (284 * YHDeviceManager.getInstance().widthScale_IMG);
		LP.leftMargin = (int) (40 * YHDeviceManager.getInstance().widthScale_IMG);

		// 实例化Handler
		strUrl = getIntent().getStringExtra("DOWNLOADURL");
		YHLog.e("UPDLOG", "strUrl = " + strUrl);
		// Created on the main thread, so its messages are handled there; it must exist before
		// downFile starts, because the worker posts through it.
		myHandler = new UpdateHandler();

		// 监听取消按钮
		cancel_btn.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					cancel_btn.setBackgroundResource(R.drawable.updatedialog_cancel_btn_02);
					// Cancelling fires on press, not on release; the released state only restores
					// the button image.
					delDownloads();
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					cancel_btn.setBackgroundResource(R.drawable.updatedialog_cancel_btn_01);
				}

				return false;
			}
		});

		downFile(strUrl);

	}

	private void downFile(final String url) {
		// 启动线程开始执行
		new Thread() {
			// 将要执行的操作写在线程对象的run方法当中
			public void run() {
				File tempFile = null;
				try {
					// 把服务器上的内容给下载下来
					HttpClient client = new DefaultHttpClient();
					HttpGet get = new HttpGet(url);
					HttpResponse response = client.execute(get);
					HttpEntity entity = response.getEntity();
					// Total byte count, used below as the denominator for the percentage.
					long length = entity.getContentLength();
					InputStream is = entity.getContent();

					YHLog.e("UPDLOG", "Environment.getDownloadCacheDirectory() =  " + Environment.getDownloadCacheDirectory());

					if (is != null) {
						// Fixed name in the private cache directory; the chmod path in
						// UpdateHandler must point to this same file.
						tempFile = new File(YHGamingInfo.getYHGamingInfo().getApplication().getCacheDir(), "update.apk");
						YHLog.e("UPDLOG", "tempFile.getAbsolutePath() =   " + tempFile.getAbsolutePath());
						/* 若文件存在则删除 */
						if (tempFile.exists()) {
							// Deleting and recreating makes every download start from an empty
							// file.
							tempFile.delete();
						}
						tempFile.createNewFile();

						/* 将输入流转为字节输入流 */
						BufferedInputStream bis = new BufferedInputStream(is);
						FileOutputStream fos = new FileOutputStream(tempFile);
						/* 将文件内容写到手机档案 */
						BufferedOutputStream bos = new BufferedOutputStream(fos);

						long count = 0;
						byte[] buffer = new byte[1024];
						int read;
						// The read happens before the cancel check, so a chunk read after
						// cancelling is dropped rather than written.
						while ((read = bis.read(buffer)) != -1 && !cancelUpdate) {
							bos.write(buffer, 0, read);
							count += read;

							// For example, 250,000 of 1,000,000 bytes gives (250000 / 1000000.0) *
							// 100 = 25.
							int precent = (int) (((double) count / length) * 100);

							// With lastPercent at 24, a value of 25 is skipped and 26 is posted,
							// which keeps main-thread traffic to about 50 messages.
							if ((precent - lastPercent) >= 2) {
								lastPercent = precent;
								YHLog.e("UPDLOG", "precent = " + precent);
								Message message = myHandler.obtainMessage(MSG_DOWNLOAD_PROGRESS, precent);
								myHandler.sendMessage(message);
							}
						}
						bos.flush();
						bos.close();
						fos.flush();
						fos.close();
						is.close();
						bis.close();
					}
					// Only an uncancelled download is handed to the handler for installation.
					if (!cancelUpdate) {
						Message message = myHandler.obtainMessage(MSG_DOWNLOAD_DONE, tempFile);
						myHandler.sendMessage(message);
					} else {
						tempFile.delete();
					}

				} catch (ClientProtocolException e) {
					// Each failure branch removes the partial file and posts what 4 with a
					// message; the handler shows it as a toast and closes the activity.
					if (tempFile != null && tempFile.exists()) {
						tempFile.delete();
					}
					Message message = myHandler.obtainMessage(4, "下载失败：网络异常！");
					myHandler.sendMessage(message);
				} catch (IOException e) {
					if (tempFile != null && tempFile.exists()) {
						tempFile.delete();
					}
					Message message = myHandler.obtainMessage(4, "下载失败：文件存储异常");
					myHandler.sendMessage(message);
				} catch (Exception e) {
					if (tempFile != null && tempFile.exists()) {
						tempFile.delete();
					}
					Message message = myHandler.obtainMessage(4, "下载失败," + e.getMessage());
					myHandler.sendMessage(message);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Opens the file with the APK MIME type. FLAG_ACTIVITY_NEW_TASK is needed because the caller
	 * passes the application context, not an activity.
	 */
	private void Instanll(File file, Context mContext) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		mContext.startActivity(intent);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	class UpdateHandler extends Handler {
		@Override
		public void handleMessage(Message pMsg) {
			super.handleMessage(pMsg);
			switch (pMsg.what) {
			case MSG_DOWNLOAD_PROGRESS:
				update_pb.setProgress((Integer) pMsg.obj);
				break;
			case MSG_DOWNLOAD_DONE:

				File file = (File) pMsg.obj;

				// Mode 604 gives the owner read/write and everyone else read, so the installer,
				// which runs as another user, can open a file in the app's private cache. The path
				// is built from the app_package string resource.
				String[] temparg={"chmod", "604", "/data/data/" + getResources().getString(MResource.getIdByName("string", "app_package"))+ "/cache/update.apk"};
				LinuxUtils.exec(temparg);
				Instanll(file, YHGamingInfo.getYHGamingInfo().getApplication());
				break;
			// Error messages from downFile carry the text to show in obj.
			case 4:// 异常
				Toast.makeText(YHGamingInfo.getYHGamingInfo().getApplication(), "" + (String) pMsg.obj, Toast.LENGTH_LONG).show();
				QuitDownload();
				break;
			default:
				break;
			}
		}
	}

	public void delDownloads() {
		Toast.makeText(this, "取消下载", Toast.LENGTH_LONG).show();

		// Only raises the flag; the worker thread keeps running until its next loop check and then
		// deletes the file.
		cancelUpdate = true;
		finish();

	}

	private void QuitDownload() {
		finish();
	}
}

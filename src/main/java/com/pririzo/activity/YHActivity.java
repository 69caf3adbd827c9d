/*
 * Base activity that sends post-office mail and dialog requests through a Handler and shows the
 * version-update dialog. onCreate registers the activity with YHGamingInfo, YHUiManager and
 * PostOffice. It then runs the ACT_onCreate hook on a fresh start, or sends a restored instance to
 * the flash activity instead. ReceiveMaill queues each mail id as an empty message. YHhandler then
 * shows, replaces or dismisses a dialog, or passes the id on to HandPostOfficeMessage. Dialogs
 * shown here are tracked through soft references, so RemoveDialog can dismiss them together before
 * a new one appears or on destroy.
 */
package com.pririzo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.info.VarCodeInfo;
import com.pririzo.postoffice.PostOffice;
import com.pririzo.postoffice.YHMailReceiver;
import com.pririzo.util.MResource;
import com.pririzo.util.YHLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;

public class YHActivity extends Activity implements YHMailReceiver {
    /**
     * These codes share the Handler with mail ids, so no mail id may equal one of them.
     * handleMessage tests the first three before falling through to HandPostOfficeMessage, and
     * APP_UPDATE_CHECK_MAILID is handled there.
     */
    public static final int APP_NET_CLOSE = 987655;
    public static final int APP_NET_DISMISS = 987657;
    public static final int APP_NET_ING = 987656;
    public static final int APP_UPDATE_CHECK_MAILID = 987654;
    private ImageButton cancelupdateBtn;
    protected YHControlManager mControlMgr;
    private AlertDialog mDialog;
    private AlertDialog mNetCloseDialog;
    Bundle mSavedInstanceState;
    protected YHUiManager mUiMgr;
    private AlertDialog mUpdateDialog;
    public YHhandler mYHhandler;
    private ImageButton updateBtn;
    /**
     * The what of the last message handled. It lets a repeated APP_NET_ING keep the progress
     * dialog already on screen instead of building a new one.
     */
    private int m_nCMD = 0;
    PowerManager.WakeLock wakeLock = null;
    /**
     * Soft references let the collector reclaim dialogs that nothing else holds. RemoveDialog
     * skips entries that have already been cleared.
     */
    private ArrayList<SoftReference<AlertDialog>> mDialogcache = new ArrayList<>();
    /**
     * True when the installed version is below the lowest allowed one. In that case cancelling the
     * update dialog exits the app and the cancel button is hidden.
     */
    private boolean isMustUpdate = false;

    /**
     * Created in onCreate, so it runs on that thread's looper. Every dialog here is built and
     * shown in this handler, not in the caller's thread.
     */
    class YHhandler extends Handler {
        YHhandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message carries a prepared AlertDialog.Builder. Tracked dialogs are dismissed
            // first, so only this one stays visible.
            if (APP_NET_CLOSE == msg.what) {
                YHActivity.this.RemoveDialog();
                AlertDialog.Builder builder = (AlertDialog.Builder) msg.obj;
                YHActivity.this.mDialog = builder.create();
                YHActivity.this.mDialog.show();
                YHActivity.this.AddDialog(YHActivity.this.mDialog);
            } else if (APP_NET_ING == msg.what) {
                // Two in-progress requests in a row keep the first dialog and its message. For
                // example, ING then ING shows one dialog, while ING, DISMISS, ING shows a new one,
                // because DISMISS reset m_nCMD.
                if (APP_NET_ING == YHActivity.this.m_nCMD) {
                    return;
                }
                YHActivity.this.RemoveDialog();
                ProgressDialog dialog = new ProgressDialog(YHActivity.this);
                dialog.setMessage((String) msg.obj);
                YHActivity.this.mDialog = dialog;
                YHActivity.this.mDialog.show();
                YHActivity.this.AddDialog(YHActivity.this.mDialog);
            } else if (APP_NET_DISMISS == msg.what) {
                // Only the dialog in mDialog is dismissed. Other tracked dialogs stay open, and
                // the cache keeps its entries.
                if (YHActivity.this.mDialog != null && YHActivity.this.mDialog.isShowing()) {
                    YHActivity.this.mDialog.dismiss();
                }
            } else {
                // Any other what is treated as a mail id.
                YHActivity.this.HandPostOfficeMessage(msg.what);
            }
            // Skipped only by the early return above, so mail ids are recorded here too.
            YHActivity.this.m_nCMD = msg.what;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YHLog.i("YHLogJava", "onCreate : " + getLocalClassName());
        this.mSavedInstanceState = savedInstanceState;
        this.mControlMgr = YHControlManager.getInstance();
        this.mUiMgr = YHUiManager.getInstance();
        // Must exist before SetReceiver below, because ReceiveMaill drops mail while the handler
        // is null.
        this.mYHhandler = new YHhandler();
        // Exact class match, so subclasses of PririZoActivity do not get the flag.
        if (getClass() == PririZoActivity.class) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        YHGamingInfo.getYHGamingInfo().setActivity(this);
        try {
            // Stores the installed package's versionCode. If the lookup fails, the version already
            // stored stays in place.
            YHGamingInfo.getYHGamingInfo().setCurrVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        YHUiManager.getInstance().addActivity(this);
        YHUiManager.getInstance().init();
        PostOffice.getInstance().SetReceiver(this);
        // A non-null bundle means the system is recreating this activity. In that case the
        // subclass hook is skipped and the UI manager returns to the flash activity, and onDestroy
        // skips ACT_onDestroy for the same instance.
        if (savedInstanceState == null) {
            ACT_onCreate(savedInstanceState);
        } else {
            YHUiManager.getInstance().GotoFlashActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        YHLog.i("YHLogJava", "onResume : " + getLocalClassName());
        YHLog.i("YHLogJava", "Thread.currentThread().getId  : " + Thread.currentThread().getId());
        // Runs the update check on every resume, so a pending VarCodeInfo shows up on whichever
        // YHActivity comes to the front.
        ShowUpdateDialog();
        // Set again because onPause removed it, which keeps mail going to the resumed activity.
        PostOffice.getInstance().SetReceiver(this);
        YHDeviceManager.getInstance().setScreenBrightness(YHDeviceManager.getInstance().getScreenBrightness());
    }

    public void AddDialog(AlertDialog mdialog) {
        SoftReference<AlertDialog> mSoft = new SoftReference<>(mdialog);
        this.mDialogcache.add(mSoft);
    }

    /**
     * Dismisses every tracked dialog that is still alive and showing, then empties the list. It
     * runs before each net dialog is shown and on destroy.
     */
    public void RemoveDialog() {
        Iterator<SoftReference<AlertDialog>> iterator = this.mDialogcache.iterator();
        while (iterator.hasNext()) {
            AlertDialog mdialog = iterator.next().get();
            if (mdialog != null && mdialog.isShowing()) {
                mdialog.dismiss();
            }
        }
        this.mDialogcache.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PostOffice.getInstance().RemoveReceiver(this);
        YHLog.i("yinjunlaile1", "onPause : " + getLocalClassName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YHUiManager.getInstance().removeActivity(this);
        YHLog.i("yinjunlaile1", "onDestroy : " + getLocalClassName());
        if (this.mSavedInstanceState == null) {
            ACT_onDestroy();
        }
        RemoveDialog();
    }

    /**
     * Acts on the VarCodeInfo the version check left in YHGamingInfo, and does nothing while it is
     * null. An address count other than six shows a network warning. A failed update shows a
     * toast, and a newer version shows the update dialog. Otherwise the info is cleared, and once
     * cleared, later calls do nothing until a new check stores one.
     */
    protected void ShowUpdateDialog() {
        VarCodeInfo mVarCodeInfo = YHGamingInfo.getYHGamingInfo().getVarCodeInfo();
        if (mVarCodeInfo != null) {
            if (YHGamingInfo.getYHGamingInfo().getIpAddress().size() != 6) {
                // YHFlashActivity returns without clearing the info, so the warning appears on the
                // next YHActivity that resumes instead.
                if (YHFlashActivity.class != getClass()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setTitle("警告");
                    builder.setMessage("检测网络失败，请确定网络连接正常！");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog warning = builder.create();
                    AddDialog(warning);
                    warning.show();
                    // Cleared so the warning appears once rather than on every resume.
                    YHGamingInfo.getYHGamingInfo().setVarCodeInfo(null);
                    return;
                }
                return;
            }
            // Set before the result is examined, so it becomes true whether a toast, a dialog or
            // nothing follows.
            YHGamingInfo.getYHGamingInfo().setIsShowUpdated(true);
            if (!mVarCodeInfo.isUpdateDone) {
                Toast.makeText(this, "请检查网络是否连接，并重新进入游戏", Toast.LENGTH_LONG).show();
                YHGamingInfo.getYHGamingInfo().setVarCodeInfo(null);
            } else if (this.mUpdateDialog == null || !this.mUpdateDialog.isShowing()) {
                // Example: with curVerCode 5, newestVerCode 7 and lowestVerCode 6, the update is
                // mandatory. With lowestVerCode 5 it is optional, because 5 < 5 is false.
                if (mVarCodeInfo.curVerCode < mVarCodeInfo.newestVerCode) {
                    this.isMustUpdate = false;
                    if (mVarCodeInfo.curVerCode < mVarCodeInfo.lowestVerCode) {
                        this.isMustUpdate = true;
                    }
                    AlertDialog.Builder updateDialogBuilder = new AlertDialog.Builder(this);
                    String message = mVarCodeInfo.updateDes;
                    updateDialogBuilder.setCancelable(true);
                    this.mUpdateDialog = updateDialogBuilder.create();
                    AddDialog(this.mUpdateDialog);
                    // Back press cancels the dialog because it is cancelable. For a mandatory
                    // update this exits the app. Otherwise VarCodeInfo stays set, so the dialog
                    // returns on the next resume.
                    this.mUpdateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            YHLog.e("YINJUN", "1 you click cancel");
                            if (YHActivity.this.isMustUpdate) {
                                YHUiManager.getInstance().ExitAPP();
                            }
                        }
                    });
                    this.mUpdateDialog.show();
                    // Sized after show() from design units and device scale factors. For example,
                    // widthScale 2.0 turns 335 into a width of 670.
                    this.mUpdateDialog.getWindow().setLayout((int) (335.0f * YHDeviceManager.getInstance().widthScale), (int) (222.0f * YHDeviceManager.getInstance().heightScale));
                    this.mUpdateDialog.getWindow().setContentView(MResource.getIdByName("layout", "updatedialog"));
                    TextView detailTv = (TextView) this.mUpdateDialog.getWindow().findViewById(MResource.getIdByName("id", "tv_updatedialog_textdetail"));
                    detailTv.setText(message);
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) detailTv.getLayoutParams();
                    param.width = (int) (300.0f * YHDeviceManager.getInstance().widthScale);
                    param.height = (int) (150.0f * YHDeviceManager.getInstance().heightScale);
                    this.updateBtn = (ImageButton) this.mUpdateDialog.getWindow().findViewById(MResource.getIdByName("id", "btn_updatedialog_notforce_update"));
                    LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) this.updateBtn.getLayoutParams();
                    param1.height = (int) (80.0f * YHDeviceManager.getInstance().heightScale_IMG);
                    param1.width = (int) (250.0f * YHDeviceManager.getInstance().widthScale_IMG);
                    this.updateBtn.setBackgroundResource(R.drawable.updatedialog_update_btn_01);
                    this.updateBtn.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // The update starts on press, not on release. UP and CANCEL only
                            // restore the image. Returning false leaves the touch unconsumed.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                YHActivity.this.updateBtn.setBackgroundResource(R.drawable.updatedialog_update_btn_02);
                                YHLog.e("YINJUN", "you click the update");
                                // Reads the current VarCodeInfo from YHGamingInfo at touch time.
                                // linkType 1 opens url with ACTION_VIEW, and linkType 0 downloads
                                // through YHUpdateActivity. Any other value only changes the
                                // image.
                                if (YHGamingInfo.getYHGamingInfo().getVarCodeInfo().linkType == 1) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    Uri uri_content = Uri.parse(YHGamingInfo.getYHGamingInfo().getVarCodeInfo().url);
                                    intent.setData(uri_content);
                                    YHActivity.this.startActivity(intent);
                                } else if (YHGamingInfo.getYHGamingInfo().getVarCodeInfo().linkType == 0) {
                                    String installUrl = YHGamingInfo.getYHGamingInfo().getVarCodeInfo().url;
                                    // A slash is added only when missing, so url "files" with
                                    // apkName "game.apk" gives "files/game.apk".
                                    if (!installUrl.endsWith("/")) {
                                        installUrl = installUrl + "/";
                                    }
                                    String downloadUrl = installUrl + YHGamingInfo.getYHGamingInfo().getVarCodeInfo().apkName;
                                    Intent mUpdateIntent = new Intent(YHActivity.this, YHUpdateActivity.class);
                                    mUpdateIntent.putExtra("DOWNLOADURL", downloadUrl);
                                    YHActivity.this.mUpdateDialog.getContext().startActivity(mUpdateIntent);
                                }
                            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                                YHActivity.this.updateBtn.setBackgroundResource(R.drawable.updatedialog_update_btn_01);
                            }
                            return false;
                        }
                    });
                    // This button calls dismiss(), which does not fire the OnCancelListener, so it
                    // never exits the app. Clearing the info keeps the dialog from returning on
                    // the next resume.
                    this.cancelupdateBtn = (ImageButton) this.mUpdateDialog.getWindow().findViewById(MResource.getIdByName("id", "btn_updatedialog_notforce_cancel"));
                    if (this.isMustUpdate) {
                        // The cancel button is removed for a mandatory update, and the update
                        // button's left margin is zeroed.
                        this.cancelupdateBtn.setVisibility(View.GONE);
                        param1.leftMargin = 0;
                    }
                    this.cancelupdateBtn.setBackgroundResource(R.drawable.updatedialog_cancel_btn_01);
                    LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) this.cancelupdateBtn.getLayoutParams();
                    param2.height = (int) (80.0f * YHDeviceManager.getInstance().heightScale_IMG);
                    param2.width = (int) (250.0f * YHDeviceManager.getInstance().widthScale_IMG);
                    this.cancelupdateBtn.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                YHActivity.this.cancelupdateBtn.setBackgroundResource(R.drawable.updatedialog_cancel_btn_02);
                                YHLog.e("YINJUN", "you click the cancel");
                                YHActivity.this.mUpdateDialog.dismiss();
                                YHGamingInfo.getYHGamingInfo().setVarCodeInfo(null);
                            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                                YHActivity.this.cancelupdateBtn.setBackgroundResource(R.drawable.updatedialog_cancel_btn_01);
                            }
                            return false;
                        }
                    });
                } else {
                    // Already up to date, so the info is cleared and later checks do nothing.
                    YHGamingInfo.getYHGamingInfo().setVarCodeInfo(null);
                }
            }
        }
    }

    /**
     * Builds a request and posts it to YHhandler, which creates and shows the dialog later. nType
     * 1 is a non-cancelable notice whose OK button runs job. nType 2 is a progress dialog with
     * title as its message, and 3 dismisses the current dialog. Any other nType sends what 0,
     * which handleMessage passes to HandPostOfficeMessage as mail id 0.
     */
    public void ShowNetDialog(int nType, final Runnable job, String title) {
        Message msg = this.mYHhandler.obtainMessage();
        switch (nType) {
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("提示");
                builder.setMessage(title);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null job makes OK simply close the notice.
                        if (job != null) {
                            job.run();
                        }
                    }
                });
                msg.obj = builder;
                msg.what = APP_NET_CLOSE;
                break;
            case 2:
                msg.obj = title;
                msg.what = APP_NET_ING;
                break;
            case 3:
                msg.what = APP_NET_DISMISS;
                break;
        }
        this.mYHhandler.sendMessage(msg);
    }

    /**
     * Subclasses override this for their own mail ids. APP_UPDATE_CHECK_MAILID re-runs the update check.
     */
    protected void HandPostOfficeMessage(int msgId) {
        YHLog.i("YHLogJava YHActivity", "收到mailId is " + msgId);
        if (APP_UPDATE_CHECK_MAILID == msgId) {
            ShowUpdateDialog();
        }
    }

    @Override
    public void ReceiveMaill(int nMailID) {
        if (this.mYHhandler != null) {
            // Removing pending copies first collapses repeats. Two identical mails that arrive
            // before the handler runs produce one HandPostOfficeMessage call.
            this.mYHhandler.removeMessages(nMailID);
            this.mYHhandler.sendEmptyMessage(nMailID);
        }
    }

    /**
     * Subclass hooks. ACT_onCreate runs only on a fresh start, and ACT_onDestroy only when the
     * activity was not restored, so the two stay paired.
     */
    protected void ACT_onCreate(Bundle savedInstanceState) {
    }

    protected void ACT_onDestroy() {
    }
}

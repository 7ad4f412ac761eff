/*
 * The constructor records the caller's choices, optionally shows a progress dialog, checks whether
 * any network is present, and runs StateReporterRunnable on the spot to report the outcome. Later
 * steps (asking the user, downloading, installing) go through continueUpdate, startDownload,
 * cancelDownload and installApk. The listener and runnable classes built here are given this
 * object and can read and change its fields. Static fields hold the check result for the whole
 * process, and instance fields track one check and its download.
 */
package com.nordalix.mybuswz.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.nordalix.mybuswz.account.HttpRequestTask;
import com.nordalix.mybuswz.defines.AlertDialogBuilder;
import com.nordalix.mybuswz.defines.AppUtils;

import java.io.File;

/**
 * 程序版本检查及安装包下载。
 * 
 * 比较服务器上的最新版本（savedVersionCode / savedVersionName）与本机版本，把结果放在
 * updateState 中，再通知调用者（构造时传入的 Runnable）；下载安装包（AppUtils.baseDownloadUrl +
 * AppUtils.appPackageFile）由 DownloadThread 完成，结束后同样通知调用者。
 * 程序中没有查询最新版本的指令（88、141 只把本机版本号带给服务器，回答中没有版本号），
 * 所以最新版本保持未知（0），检查的结果是“不需更新”，或网络不可用。
 */
public final class AppStateHolder {

	/**
	 * 版本检查及下载的状态：0 正常（不需更新），3 服务器有更高的版本号，4 版本名不同，
	 * 6 网络不可用，100 正在下载，-1 已结束（下载完毕、放弃或取消），-4 失败
	 */
	public static int updateState = 0;

	/** 版本检查已有结果 */
	public static boolean ready = false;

	/** 本次运行已开始过版本检查 */
	public static boolean checkState = false;

	/** 服务器上最新版本的版本号 */
	public static int savedVersionCode = 0;

	/** 服务器上最新版本的版本名 */
	public static String savedVersionName = "";

	Activity activity;
	Context context;
	Handler handler = new Handler();

	/** 检查版本或下载安装包时的进度框 */
	public ProgressDialog progressDialog;

	/** 停止下载 */
	public boolean cancelled;

	/** 正在下载 */
	public boolean downloading;

	/** 版本查询失败 */
	boolean failed;

	/** 网络可用 */
	boolean connected;

	/** 版本检查已取消，结果不再通知 */
	boolean cached;

	/** 安装包大小（KB），未知时为0 */
	int totalSize;

	/** 已下载的字节数 */
	int downloadedBytes;

	/** 1：用户主动检查，放弃更新后结束（-1）；0：启动时检查，放弃更新后继续（0） */
	int dialogMode;

	/** 已是最新版本时提示 */
	private boolean reportLatest;

	Thread downloadThread;

	/** 下载进度计时器：本程序不设置，保持为 null */
	Ticker progressTimer;

	Runnable progressRunnable = new ProgressUpdater(this);
	Runnable finishRunnable;
	Runnable initTask = new StateRefresher(this);
	Runnable refreshTask;

	interface Ticker {
		void tick();
	}

	/**
	 * 开始版本检查
	 * 
	 * @param activity
	 *            所在页面
	 * @param callback
	 *            检查结束、下载结束或放弃更新后执行，按 updateState 处理
	 * @param userCheck
	 *            用户主动检查：显示检查进度框，放弃更新时 updateState 为 -1
	 * @param askServer
	 *            向服务器查询最新版本（程序中没有该指令，只检查网络是否可用）
	 * @param reportLatest
	 *            已是最新版本时提示
	 */
	public AppStateHolder(Activity activity, Runnable callback, boolean userCheck, boolean askServer,
			boolean reportLatest) {
		this.activity = activity;
		this.context = activity;
		this.finishRunnable = callback;
		// Both fields hold the same callback.
		this.refreshTask = callback;
		this.dialogMode = userCheck ? 1 : 0;
		this.reportLatest = reportLatest;
		// Set before any dialog appears, so the flag is on even if the user cancels the check.
		checkState = true;

		if (userCheck) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage("正在检查新版本，请稍等。。。");
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new CancelListener(this));
			progressDialog.show();
		}

		// An empty network type string counts as no connection.
		connected = !HttpRequestTask.getNetworkType().equals("");
		// Run directly rather than posted, so the report happens before the constructor returns.
		new StateReporterRunnable(this).run();
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	static boolean renameFile(String from, String to) {
		return new File(from).renameTo(new File(to));
	}

	/** 服务器的版本与本机不同 */
	boolean needsUpdate() {
		// A failed query, or a server version still unknown (0), never counts as an update,
		// whatever the names say.
		if (failed || savedVersionCode == 0) {
			return false;
		}
		// Either a higher code or any difference in name is enough; for example, server 12/"2.1"
		// against local 12/"2.0" returns true on the name alone.
		return savedVersionCode > getVersionCode(context) || !savedVersionName.equals(getVersionName(context));
	}

	/** 启动时是否下载新版本：服务器版本号更高，且存储卡可写（安装包下载到存储卡） */
	public boolean isUpdateNeeded() {
		// Unlike needsUpdate, only the codes are compared and failed is not consulted; the storage
		// check is added because the package is saved to external storage.
		return savedVersionCode > getVersionCode(context)
				&& Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 检查结束：关闭检查进度框，需要时提示已是最新版本 */
	void refreshState() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// The toast appears only when the caller asked for it and the state is 0.
		if (reportLatest && updateState == 0) {
			Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
		}
	}

	/** 取消版本检查 */
	void handleCancel() {
		// Set before the dialog closes, so a result that arrives later is not reported.
		cached = true;
		// Depends on progressDialog existing, which is true when the constructor was called with
		// userCheck.
		progressDialog.dismiss();
	}

	/** 询问是否下载新版本 */
	public void continueUpdate() {
		new AlertDialogBuilder(activity).setTitle("版本更新")
				.setMessage("发现新版本：" + savedVersionName + "，是否现在下载更新？")
				.setPositiveButton("是", new StartDownloadListener(this))
				.setNegativeButton("否", new RetryListener(this)).setCancelable(false).create().show();
	}

	/** 开始下载安装包 */
	public void startDownload() {
		if (progressDialog != null) {
			progressDialog.show();
		}
		// When a thread already exists, a repeat call only shows the dialog again, so at most one
		// download thread is ever created.
		if (downloadThread == null) {
			downloadedBytes = 0;
			downloadThread = new DownloadThread(this);
			// The thread is created here, but the start step is posted to the handler instead of
			// running inline.
			handler.post(new DownloadStarter(this));
		}
	}

	/** 启动时下载新版本：不询问，显示下载进度框等待下载结束 */
	public void waitForDownload() {
		// Calls the positive branch of the dialog listener directly, with a null dialog, reusing
		// the same start path as answering yes.
		new StartDownloadListener(this).onClick(null, DialogInterface.BUTTON_POSITIVE);
	}

	/** 不下载新版本 */
	public void cancelDownload() {
		// Only sets the flag; nothing is interrupted here.
		cancelled = true;
	}

	/** 计时器到点后的后续处理：本程序没有下载计时器，无事可做 */
	void invokeSecondaryTimerIfNeeded() {
	}

	/** 安装下载好的安装包 */
	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package is expected at the root of external storage under AppUtils.appPackageFile,
		// typed as an Android package archive.
		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), AppUtils.appPackageFile)),
				"application/vnd.android.package-archive");
		// The installer is opened in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}

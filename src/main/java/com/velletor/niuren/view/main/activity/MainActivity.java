/*
 * Hosts two home screens, a client side and a boss side, each a RelativeLayout with its own
 * fragment controller and bottom navigation bar, and flips between them with a 3D animation while
 * saving the chosen side under "client_boss_type" in SharedPreferences. onCreate registers for
 * events and starts the long connection, then runs initThis at once or 500 ms later, which builds
 * the views, controllers, listeners and broadcast receiver. Sticky CommonEvents carrying a push
 * Intent are routed by push type to other screens, and String events switch sides or tabs. While
 * the user is logged in, startMina re-posts itself every 4 seconds to restart a dropped session,
 * and onResume re-checks permissions once the first request has been made.
 */
package com.velletor.niuren.view.main.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.microquation.linkedme.android.LinkedME;
import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.Animation3DController;
import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.CheckAppUpdatUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.IPAddressUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.NotificationUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.TongJiUItil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;
import com.velletor.niuren.model.bean.entity.NoticeEntity;
import com.velletor.niuren.model.bean.entity.NotificationBean;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ExtractMoneyRequestVo;
import com.velletor.niuren.model.network.response.NoticeInfoResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.custom.BossBottomNavigationView;
import com.velletor.niuren.view.customview.custom.BossFaBuDialog;
import com.velletor.niuren.view.customview.custom.ClientBottomNavigationView;
import com.velletor.niuren.view.customview.custom.ClientFaBuDialog;
import com.velletor.niuren.view.customview.toolview.imagewatcher.ImageWatcherHelper;
import com.velletor.niuren.view.main.activity.getui.GeTuiIntentService;
import com.velletor.niuren.view.main.broadcastreceiver.CommonBroadcastReceiver;
import com.velletor.niuren.view.main.fragment.BossHomeFragmentController;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;
import com.velletor.niuren.view.mina.manager.ClientConnectManager;
import com.velletor.niuren.view.mina.manager.SessionManager;
import com.velletor.niuren.view.mina.service.LongConnectService;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements LongConnectService
		.IStartConnectService {

	/**
	 * Stays null until initThis runs, so toBoss, toClient and the two simple variants test it
	 * before flipping sides.
	 */
	private Animation3DController mAnimation3DController;
	private ClientHomeFragmentController mClientFragmentController;
	private BossHomeFragmentController mBossFragmentController;
	private CommonBroadcastReceiver mBroadcastReceiver;
	private BossFaBuDialog mBossFaBuDialog;
	@BindView(R.id.cbnv__bossbottom_navigation_bar)
	BossBottomNavigationView mBossBottomNavigationBar;

	@BindView(R.id.cbnv_client_bottom_navigation_bar)
	ClientBottomNavigationView mClientBottomNavigationBar;

	/**
	 * Static and filled by findViewById rather than ButterKnife, so it holds the view of the most
	 * recently created MainActivity.
	 */
	public static RelativeLayout mRLClient;

	@BindView(R.id.rl_boss)
	RelativeLayout mRLBoss;

	@BindView(R.id.ll_notice_root)
	LinearLayout ll_notice_root;

	@BindView(R.id.iv_image)
	ImageView iv_image;

	@BindView(R.id.iv_close)
	ImageView iv_close;

	/**
	 * Static root layout; onCreate also uses it to post the delayed initThis.
	 */
	public static RelativeLayout mRlRoot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mRlRoot = (RelativeLayout) findViewById(R.id.rl_root);
		mRLClient = (RelativeLayout) findViewById(R.id.rl_client);

		MyApplication.getInstance().addMainActivity();
		// Binding must come before startMina, because startMina posts its retry on the bound
		// ll_notice_root.
		ButterKnife.bind(this);

		EventUtil.register(this);
		// Runs while isFirstRequestPermission is still true, so this call takes the
		// first-connection branch and starts LongConnectService.
		startMina();

		// A launch whose "LazyMainActivity" extra equals "LazyMainActivity" delays initThis by 500
		// ms. Until it runs, the controllers, receiver and dialog are null, which is why several
		// methods null-check them.
		if ("LazyMainActivity".equals(getIntent().getStringExtra("LazyMainActivity"))) {
			mRlRoot.postDelayed(new Runnable() {
				@Override
				public void run() {
					initThis();
				}
			}, 500);
		} else {
			initThis();
		}

		//检测更新
		CheckAppUpdatUtil.checkUpdate(this);

		// The bottom bar is already bound here, so this works even when initThis is deferred.
		mClientBottomNavigationBar.setActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// checkPermission does nothing until getPermission has cleared isFirstRequestPermission,
		// so the settings prompt can only appear after the first runtime request.
		checkPermission();
		TongJiUItil.onResume(this);
		//找ip地址
		IPAddressUtil.getInstance().getOutIPAddress();
	}

	/**
	 * Null checks let this run before initThis has created the controllers. checkPermission calls
	 * it once all permissions are granted.
	 */
	public void refreshChatUnread() {
		if (mClientBottomNavigationBar != null) {
		}
		if (mClientFragmentController != null) {
			mClientFragmentController.refreshChatUnread();
		}
		if (mBossBottomNavigationBar != null) {
			mBossBottomNavigationBar.refreshChatUnread();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		TongJiUItil.onPause(this);
	}

	/**
	 * 初始化监听器（注册广播接收者）
	 */
	private void initBroadcastReceiver() {
		mBroadcastReceiver = new CommonBroadcastReceiver() {
			@Override
			public void login(UserDataBean userDataBean) {
				// A login with user type 1 moves to the client side, but only from the boss side,
				// since toClient acts only when isInNiuRen() is true. The session is then closed
				// and startMina runs again so the connection follows the new login.
				if (1 == userDataBean.getUserType() && LoginUtil.isInNiuRen()) {
					//切换登录后自动切换成客户
					toClient();
				}
				ClientConnectManager.getInstance().closeSession();
				startMina();
				EventUtil.sendEvent("sessionCreated-from_server");
			}

			@Override
			public void logout() {
				// Either way the client bar selects item 1 and the client controller shows
				// fragment 0. The bar index is the fragment index plus one, as in
				// setClientCurrentPosition. Only the boss branch flips the animation and saves
				// "client".
				if (TextUtils.equals("boss", getClientBossType())) {
					//登出后自动切换成客户
					mAnimation3DController.shunAnim();
					SPUtil.put(MainActivity.this, "client_boss_type", "client");

					mClientBottomNavigationBar.onItemClick(1);
					mClientFragmentController.showFragment(0);
				} else {
					mClientBottomNavigationBar.onItemClick(1);
					mClientFragmentController.showFragment(0);
				}
				ClientConnectManager.getInstance().closeSession();

			}

			@Override
			protected void deleteDongTai() {

			}

			@Override
			protected void shengji() {
			}

			@Override
			protected void fabuDoongTai() {
				// Nav item 2 pairs with fragment 1, the same +1 offset used elsewhere.
				mClientBottomNavigationBar.onItemClick(2);
				mClientFragmentController.showFragment(1);
			}

			@Override
			protected void fabuFuWu() {
				mBossBottomNavigationBar.onItemClick(2);
				mBossFragmentController.showFragment(1);
				// The inner position is set 200 ms later rather than right after showFragment(1),
				// so the fragment switch is handled first on the main loop.
				mRLBoss.postDelayed(new Runnable() {
					@Override
					public void run() {
						mBossFragmentController.setBossAllShangPinFragmentPosition(1);
					}
				}, 200);
			}
		};

		// The receiver is registered through BroadcastUtil for these four actions and unregistered
		// in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("BroadcastAction_01");
		filter.addAction("BroadcastAction_02");
		filter.addAction("BroadcastAction_06");
		filter.addAction("BroadcastAction_05");

		BroadcastUtil.registerReceiver(mBroadcastReceiver, filter);
	}

	/**
	 * 初始化登录login判断是客户还是老板
	 */
	private void initClientBossType() {
		// Any stored value other than "boss", including the default "client", shows the client
		// layout and hides the boss one.
		if (TextUtils.equals("boss", getClientBossType())) {
			mRLClient.setVisibility(View.GONE);
			mRLBoss.setVisibility(View.VISIBLE);
		} else {
			mRLClient.setVisibility(View.VISIBLE);
			mRLBoss.setVisibility(View.GONE);
		}
	}

	private String getClientBossType() {
		// Falls back to "client" when nothing has been saved yet.
		return (String) SPUtil.get(this, "client_boss_type", "client");
	}

	/**
	 * 跳转到老板Fragment
	 */
	public void toBoss() {
		// toBoss requires isInNiuRen() to be false and toClient requires it true, so each call
		// acts only from the opposite state. Boss opens on fragment 3 and nav item 4. A sticky
		// event delivered before initThis has built the animation controller switches nothing.
		if (!LoginUtil.isInNiuRen() && mAnimation3DController != null) {
			mAnimation3DController.niAnim();
			SPUtil.put(this, "client_boss_type", "boss");
			mBossFragmentController.goldWork();
			mBossFragmentController.showFragment(3);
			mBossBottomNavigationBar.onItemClick(4);
		}
	}

	/**
	 * 跳转到客户Fragment
	 */
	public void toClient() {
		// Mirrors toBoss: it flips back, saves "client" and opens client fragment 3 with nav item
		// 4.
		if (LoginUtil.isInNiuRen() && mAnimation3DController != null) {
			mAnimation3DController.shunAnim();
			SPUtil.put(this, "client_boss_type", "client");
			mClientFragmentController.goldWork();
			mClientFragmentController.showFragment(3);
			mClientBottomNavigationBar.onItemClick(4);
		}
	}

	/**
	 * 跳转到客户Fragment
	 */
	public void toClientSimple() {
		// Only flips the animation and saves the side. The caller chooses the tab, as
		// onParseIntent does with setClientCurrentPosition.
		if (LoginUtil.isInNiuRen() && mAnimation3DController != null) {
			mAnimation3DController.shunAnim();
			SPUtil.put(this, "client_boss_type", "client");
		}
	}

	/**
	 * 初始化所有的3DAnimator
	 */
	private void initAnimation() {
		// Needs all three layouts to be set, so it must run after onCreate's findViewById and
		// ButterKnife binding.
		mAnimation3DController = new Animation3DController(mRLClient, mRLBoss, mRlRoot);
	}

	/**
	 * 初始化FragmentController
	 */
	private void initFragmentController() {
		// Both controllers start on fragment 0 whichever side is visible, so switching sides later
		// finds a fragment already shown.
		mClientFragmentController = ClientHomeFragmentController.getInstance(this, R.id.fl_client_fragment_container);
		mClientFragmentController.showFragment(0);

		mBossFragmentController = BossHomeFragmentController.getInstance(this, R.id.fl_boss_fragment_container);
		mBossFragmentController.showFragment(0);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the newest intent so getIntent returns it. The LazyMainActivity check in onCreate
		// is not run again for it.
		setIntent(intent);
	}

	/**
	 * 初始化BottomNavigationBar
	 */
	private void initBottomNavigationBar() {
		mClientBottomNavigationBar.setOnItemClickListener(new ClientBottomNavigationView.ItemClickListener() {
			@Override
			public void onItemClick(int postion) {
				// The clicked position goes straight to the controller. Client publishing builds a
				// new dialog on each click, while the boss side reuses mBossFaBuDialog.
				mClientFragmentController.showFragment(postion);
			}

			@Override
			public void onFaBuClick() {
				ClientFaBuDialog fabu = new ClientFaBuDialog(MainActivity.this);
				fabu.show();
			}
		});

		mBossBottomNavigationBar.setOnItemClickListener(new BossBottomNavigationView.ItemClickListener() {
			@Override
			public void onItemClick(int postion) {
				mBossFragmentController.showFragment(postion);
			}

			@Override
			public void onFaBuClick() {
				showFaBu();
			}
		});
	}

	public void showFaBu() {
		// Shows the single dialog that initThis creates.
		mBossFaBuDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventUtil.unregister(this);
		BroadcastUtil.unregisterReceiver(mBroadcastReceiver);
		// Removes the pending startMina loop, which always posts the same mMinaRunnable on
		// ll_notice_root.
		ll_notice_root.removeCallbacks(mMinaRunnable);
	}

	private void toBossSimple() {
		if (!LoginUtil.isInNiuRen() && mAnimation3DController != null) {
			mAnimation3DController.niAnim();
			SPUtil.put(this, "client_boss_type", "boss");
		}
	}

	private void setClientCurrentPosition(int position) {
		// Both the controller and the bar must exist, so a tab request that arrives before
		// initThis is ignored. Position 2, for example, shows fragment 2 and selects bar item 3.
		if (mClientFragmentController != null && mClientBottomNavigationBar != null) {
			mClientFragmentController.showFragment(position);
			mClientBottomNavigationBar.onItemClick(position + 1);
		}
	}

	private void setBossCurrentPosition(int position) {
		if (mBossFragmentController != null && mBossBottomNavigationBar != null) {
			mBossFragmentController.showFragment(position);
			mBossBottomNavigationBar.onItemClick(position + 1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the first press of Back or Home (repeat count 0). If the video player or
		// the image watcher consumes the key, it returns false at once; otherwise backApp runs and
		// the key still reaches super.
		if ((keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME)
				&& event.getRepeatCount() == 0) {

			if (NiceVideoPlayerManager.instance().onBackPressd() || ImageWatcherHelper.handleBackPressed()) {
				return false;
			}

			SystemIntentUtil.backApp(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initThis() {
		// Order matters: initView builds controllers and listeners before the notification prompt,
		// the boss dialog, and getPermission, which clears isFirstRequestPermission.
		ImmersionBar.with(this)
				.statusBarDarkFont(true, 0.2f)
				.init();
		initView();

		initNotification();

		mBossFaBuDialog = new BossFaBuDialog(this);

		getPermission();
	}

	/**
	 * 判断是否开启通知
	 */
	private void initNotification() {
		// The check runs only on Android 4.4 and above; older devices never see the prompt. When
		// notifications are off, confirming opens system settings.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			//安卓4.4以上才支持
			boolean isOpen = NotificationUtil.isNotificationEnabled(this);
			//如果通知栏没有打开通知,则弹出对话框去打开它
			if (!isOpen) {
				DialogUtil.showConfirmDialog(this, getString(R.string.qingkaiqi_tongzhi), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SystemIntentUtil.toSetting(MainActivity.this);
					}
				});
			}
		}
	}

	private void initView() {
		// Visibility is set before the animation controller is built from the same layouts, and
		// the controllers exist before the navigation listeners and receiver that call them.
		initClientBossType();
		initAnimation();
		initFragmentController();
		initBottomNavigationBar();
		initBroadcastReceiver();
	}

	private void initYinDao() {
		// The guide overlay is hidden only when "yindao" is stored; any other value, including the
		// default "yin", shows it. Tapping the root or the close icon hides it and stores
		// "yindao". Tapping the image does so only for a logged-in user, after opening the map
		// screen.
		String yinDaoState = (String) SPUtil.get(MainActivity.this, "yindao", "yin");
		if (TextUtils.equals("yindao", yinDaoState)) {
			ll_notice_root.setVisibility(View.GONE);
		} else {
			ll_notice_root.setVisibility(View.VISIBLE);
		}

		ll_notice_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_notice_root.setVisibility(View.GONE);
				SPUtil.put(MainActivity.this, "yindao", "yindao");
			}
		});

		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_notice_root.setVisibility(View.GONE);
				SPUtil.put(MainActivity.this, "yindao", "yindao");
			}
		});

		iv_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (LoginUtil.isLogin(MainActivity.this)) {
					JumpUtil.startHongBaoMapActivity(MainActivity.this);
					ll_notice_root.setVisibility(View.GONE);
					SPUtil.put(MainActivity.this, "yindao", "yindao");
				}
			}
		});

	}

	static final int BASIC_PERMISSION = 1001;

	/**
	 * 获取权限
	 */
	@AfterPermissionGranted(BASIC_PERMISSION)
	private void getPermission() {
		// Cleared before requesting, so from now on onResume runs checkPermission and startMina
		// takes its reconnect branch.
		isFirstRequestPermission = false;
		String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE
				, Manifest.permission.CAMERA
				, Manifest.permission.RECORD_AUDIO
				, Manifest.permission.ACCESS_FINE_LOCATION};

		// Nothing is requested when all four permissions are already held. Otherwise the user sees
		// the rationale text and the system request under BASIC_PERMISSION.
		if (!EasyPermissions.hasPermissions(this, perms)) {
			// 没有申请过权限，现在去申请
			EasyPermissions.requestPermissions(this
					, "请允许以下权限:\n\n" +
							"1.相机、麦克风权限用于拍摄小视频\n\n" +
							"2.存储权限用于发布动态选择本地相册\n\n" +
							"3.定位权限用于推荐附近资源"
					, BASIC_PERMISSION
					, perms);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}

	private boolean isFirstRequestPermission = true;
	AlertDialog alertDialog;

	/**
	 * 检测权限,打不开去系统设置打开
	 */
	private void checkPermission() {
		if (!isFirstRequestPermission) {
			String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE
					, Manifest.permission.CAMERA
					, Manifest.permission.RECORD_AUDIO
					, Manifest.permission.ACCESS_FINE_LOCATION};

			if (!EasyPermissions.hasPermissions(this, perms)) {
				// The notice dialog is built once and shown again on later resumes. Its button
				// sends the user to system settings.
				if (alertDialog == null) {
					alertDialog = DialogUtil.showNoticeDialog(this, "请允许以下权限:\n\n" +
							"1.拍摄、录音权限用于拍摄小视频\n\n" +
							"2.存储权限用于发布动态选择本地相册\n\n" +
							"3.定位权限用于推荐附近资源", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							SystemIntentUtil.toSetting(MainActivity.this);
						}
					});
				} else {
					alertDialog.show();
				}
			} else {
				// Once every permission is held, LinkedME is set to immediate, unread counts are
				// refreshed, and any permission dialog left open is dismissed.
				LinkedME.getInstance().setImmediate(true);
				// 有，
				refreshChatUnread();
				if (alertDialog != null) {
					alertDialog.dismiss();
				}
			}
		}
	}

	/**
	 * 申请授权回调都会调用此方法
	 *
	 * @param requestCode  requestCode每次申请授权都不会变
	 * @param permissions
	 * @param grantResults
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		try {
			// Forwards results to EasyPermissions, which runs the @AfterPermissionGranted method.
			// Any exception is only printed.
			EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, (Object) this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理来自Service的消息
	 *
	 * @param event
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onParseIntent(CommonEvent event) {
		// Because the subscription is sticky, an event posted before register() is delivered
		// during onCreate, possibly before initThis, so the tab helpers null-check controllers. A
		// push Intent is parsed into a NotificationBean and routed by pushType.
		if (event != null && event.getData() instanceof Intent) {
			Intent intent = (Intent) event.getData();
			if (intent != null && intent.getExtras() != null && intent.hasExtra(GeTuiIntentService.GETUI_NOTIFICATION)) {
				String notificationContent = intent.getStringExtra(GeTuiIntentService.GETUI_NOTIFICATION);
				NotificationBean notificationBean = (NotificationBean) JsonUtil.json2bean(notificationContent, NotificationBean.class);
				if (notificationBean != null) {
					int pushType = notificationBean.getPushType();
					switch (pushType) {
						case 1010://动态评论
							JumpUtil.startCommonWebActivity(this, Constants.BASE_URL + "trends/trendsDetail/" + notificationBean.getPushId() + "?uticket=" + LoginUtil.getUserTicket());
							break;
						case 1110://客户订单接单
							CommonExtraData commonExtraData1 = new CommonExtraData();
							commonExtraData1.setStatus(1);
							JumpUtil.startClientOrderListActivity(this, commonExtraData1);
							break;
						case 1120://老板订单接单
							// Outside isInNiuRen() a separate boss order screen opens with status
							// 1. Inside it the boss tab switches to position 0 and the order list
							// moves to status 1. Cases 1160, 1140, 1090, 1320 and 1340 do the same
							// with statuses 2, 4, 3, 5 and 5.
							if (!LoginUtil.isInNiuRen()) {
								CommonExtraData commonExtraData5 = new CommonExtraData();
								commonExtraData5.setStatus(1);
								JumpUtil.startBossHomeOrderFragment(this, commonExtraData5);
							} else {
								setBossCurrentPosition(0);
								if (mBossFragmentController != null) {
									mBossFragmentController.setOrderCurrentStatus(1);
								}
							}
							break;
						case 1150://客户订单出发
							CommonExtraData commonExtraData3 = new CommonExtraData();
							commonExtraData3.setStatus(2);
							JumpUtil.startClientOrderListActivity(this, commonExtraData3);
							break;
						case 1060:
							// The push id becomes the parent id of a message list with notice type
							// 4.
							CommonExtraData commonExtraData = new CommonExtraData();
							commonExtraData.setParentId(notificationBean.getPushId());
							commonExtraData.setNoticeType(4);
							JumpUtil.startMessageListActivity(this, commonExtraData);
							break;
						case 1160://老板订单出发
							if (!LoginUtil.isInNiuRen()) {
								CommonExtraData commonExtraData6 = new CommonExtraData();
								commonExtraData6.setStatus(2);
								JumpUtil.startBossHomeOrderFragment(this, commonExtraData6);
							} else {
								setBossCurrentPosition(0);
								if (mBossFragmentController != null) {
									mBossFragmentController.setOrderCurrentStatus(2);
								}
							}
							break;
						case 1130://客户订单完成（结束服务）
							CommonExtraData commonExtraData4 = new CommonExtraData();
							commonExtraData4.setStatus(4);
							// Client order pushes open the order list at a fixed status: 1110
							// gives 1, 1150 gives 2, 1130 gives 4, 1330 gives 5 and 1310 gives 6.
							JumpUtil.startClientOrderListActivity(this, commonExtraData4);
							break;
						case 1140://老板订单完成（结束服务）
							if (!LoginUtil.isInNiuRen()) {
								CommonExtraData commonExtraData8 = new CommonExtraData();
								commonExtraData8.setStatus(4);
								JumpUtil.startBossHomeOrderFragment(this, commonExtraData8);
							} else {
								setBossCurrentPosition(0);
								if (mBossFragmentController != null) {
									mBossFragmentController.setOrderCurrentStatus(4);
								}
							}
							break;
						case 1090:
							if (!LoginUtil.isInNiuRen()) {
								CommonExtraData commonExtraData7 = new CommonExtraData();
								commonExtraData7.setStatus(3);
								JumpUtil.startBossHomeOrderFragment(this, commonExtraData7);
							} else {
								setBossCurrentPosition(0);
								if (mBossFragmentController != null) {
									mBossFragmentController.setOrderCurrentStatus(3);
								}
							}
							break;
						case 1310://客户订单退款
							CommonExtraData commonExtraData9 = new CommonExtraData();
							commonExtraData9.setStatus(6);
							JumpUtil.startClientOrderListActivity(this, commonExtraData9);
							break;
						case 1330:
							CommonExtraData commonExtraData11 = new CommonExtraData();
							commonExtraData11.setStatus(5);
							JumpUtil.startClientOrderListActivity(this, commonExtraData11);
							break;
						case 1320://老板订单退款
							if (!LoginUtil.isInNiuRen()) {
								CommonExtraData commonExtraData10 = new CommonExtraData();
								commonExtraData10.setStatus(5);
								JumpUtil.startBossHomeOrderFragment(this, commonExtraData10);
							} else {
								setBossCurrentPosition(0);
								if (mBossFragmentController != null) {
									mBossFragmentController.setOrderCurrentStatus(5);
								}
							}
							break;
						case 1340://老板订单退款
							if (!LoginUtil.isInNiuRen()) {
								CommonExtraData commonExtraData10 = new CommonExtraData();
								commonExtraData10.setStatus(5);
								JumpUtil.startBossHomeOrderFragment(this, commonExtraData10);
							} else {
								setBossCurrentPosition(0);
								if (mBossFragmentController != null) {
									mBossFragmentController.setOrderCurrentStatus(5);
								}
							}
							break;
						case 1030://对账通知 (老板和客户角色登录状态分开)
							// A "client" version type opens the client order list, and anything
							// else shows boss tab 0. Either way the push content is then shown in
							// a notice dialog.
							if (TextUtils.equals("client", LoginUtil.getVersionType())) {
								JumpUtil.startClientOrderListActivity(this, new CommonExtraData());
							} else {
								setBossCurrentPosition(0);
							}
							DialogUtil.showNoticeDialog(this, notificationBean.getContent());
							break;
						case 1040://带我协议
							CommonExtraData commonZiyuanke = new CommonExtraData();
							// The numeric push id is turned into a String contract id.
							commonZiyuanke.setContractId(notificationBean.getPushId() + "");
							JumpUtil.startZiYuanKeQianYueActivity(this, commonZiyuanke);
							break;
						case 1180:
							CommonExtraData commonExtraData5 = new CommonExtraData();
							commonExtraData5.setFromClass("qianbao_ShouKuanMaActivity");
							JumpUtil.startChildZhangDanActivity(this, commonExtraData5);
							break;
						case 1190:
							CommonExtraData commonExtraData6 = new CommonExtraData();
							commonExtraData6.setType(10);
							JumpUtil.startNiuBiZhangDan(this, "兑换记录", commonExtraData6);

							break;
						//审核系统通知
						case 1200:
							JumpUtil.startZhangDanActivity(this);
							break;
						//自营客推送
						case 1170:
							CommonExtraData ziying = new CommonExtraData();
							ziying.setBusinessId(notificationBean.getPushId());
							JumpUtil.startShenQingZiYingActivity(this, ziying);
							break;

						case 2080:
							JumpUtil.startGouWuKaActivityV2(this);
							break;
						case 2090:
							JumpUtil.startYiGouGouWuKaActivity(this);
							break;
						//牛人推荐定位挑
						case 4010:
							JumpUtil.startHongBaoMapActivity(this);
							break;
						//活动推送
						case 6010:
							// The push content is a second JSON document. Its chat room id and
							// nickname feed the timeline screen, and nothing opens if parsing
							// yields null.
							ActivityMessageEntity activityMessageEntity = (ActivityMessageEntity) JsonUtil.json2bean(notificationBean.getContent(), ActivityMessageEntity.class);
							if (activityMessageEntity != null) {
								CommonExtraData commonExtraData7 = new CommonExtraData();
								commonExtraData7.setServiceId(activityMessageEntity.getChatRoomId());
								commonExtraData7.setTitle(activityMessageEntity.getNickName());
								JumpUtil.startShiJianZhouActivity(this, commonExtraData7);
							}
							break;
						//以下是正常推送
						case 1020://后台手动推送
						case 1050://举报通知
						case 1070://未进行任何交易

						case 2010://动态
						case 2020://服务
						case 2030://影视
						case 2040://女神代码
						case 2050://教头
						case 2060://大招呼（客户需要服务）
						case 2070://大招呼（老板有服务）

						case 3020://团购
						case 3010://活动
						default:
							// Every type listed here and any unknown type goes through
							// onReciveMessage, which fetches the notice before choosing a screen.
							onReciveMessage(notificationBean, pushType);
							break;
					}
				}
			}
		} else if (event != null && event.getData() instanceof String) {
			String message = (String) event.getData();
			// Plain String events are commands. "toBoss-N" and "toClient-N" switch sides without
			// the full reset of toBoss or toClient, then select tab N, so N = 3 shows fragment 3
			// and bar item 4.
			if (TextUtils.equals("toBoss", message)) {
				toBoss();
			} else if (TextUtils.equals("toClient", message)) {
				toClient();
			} else if (TextUtils.equals("toBoss-0", message)) {
				toBossSimple();
				setBossCurrentPosition(0);
			} else if (TextUtils.equals("toBoss-1", message) || TextUtils.equals(EventUtil.toBossHomeZuLinList, message)) {
				toBossSimple();
				setBossCurrentPosition(1);
			} else if (TextUtils.equals("toBoss-2", message)) {
				toBossSimple();
				setBossCurrentPosition(2);
			} else if (TextUtils.equals("toBoss-3", message)) {
				toBossSimple();
				setBossCurrentPosition(3);
			} else if (TextUtils.equals("toOrder", message)) {
				// "toOrder" moves to the client side when on the boss side, then opens the client
				// order list with empty extra data.
				toClient();
				JumpUtil.startClientOrderListActivity(this, new CommonExtraData());
			} else if (TextUtils.equals("toClient-0", message) ||
					TextUtils.equals("toClient-0-0", message)) {
				toClientSimple();
				setClientCurrentPosition(0);
			} else if (TextUtils.equals("toClient-1", message)) {
				toClientSimple();
				setClientCurrentPosition(1);
			} else if (TextUtils.equals("toClient-2", message)) {
				toClientSimple();
				setClientCurrentPosition(2);
			} else if (TextUtils.equals("toClient-3", message)) {
				toClientSimple();
				setClientCurrentPosition(3);
			} else if (TextUtils.equals("refreshHomeMainRedpackList", message)) {
				mClientFragmentController.refreshHomeMainRedpackList();
			} else if (TextUtils.equals("showInNiuBiOrMoney", message)) {
				// The sound and toast happen only when the app process is in the foreground. The
				// toast text comes from the event's message, not its data.
				if (isAppOnForeground()) {
					MyApplication.getInstance().playInMoney();
					ToastUtil.jingGaoNoIcon(event.getMsg());
				}
			}
		}
	}

	/**
	 * 以下是正常推送
	 * 1020://后台手动推送
	 * 1050://举报通知
	 * 1070://未进行任何交易
	 * <p>
	 * 2010://动态
	 * 2020://服务
	 * 2030://影视
	 * 2040://女神代码
	 * 2050://教头
	 * 2060://大招呼（客户需要服务）
	 * 2070://大招呼（老板有服务）
	 * <p>
	 * 3020://团购
	 * 3010://活动
	 */

	private void onReciveMessage(final NotificationBean notificationBean, final int pushType) {
		ExtractMoneyRequestVo extractMoneyRequestVo = new ExtractMoneyRequestVo();
		// The push id is sent as the notice id to fetch notice info. The callback switches on the
		// final pushType captured from the push, not on anything in the response.
		extractMoneyRequestVo.setNoticeId(notificationBean.getPushId() + "");
		final IBasePresenter iBasePresenter = new IBasePresenter(this);
		iBasePresenter.requestData(NetworkManager.getInstance()
				.noticeInfo(iBasePresenter.getParmasMap(extractMoneyRequestVo)), new ResponseListener() {
			@Override
			public void onResponse(ResponseVo responseVo) {
				// A null response or null data opens nothing. The notice's noticeTypeId is reused
				// as the business id for the detail screens.
				NoticeInfoResponseVo noticeInfoResponseVo = (NoticeInfoResponseVo) JsonUtil.response2Bean(responseVo, NoticeInfoResponseVo.class);
				if (noticeInfoResponseVo != null) {
					NoticeEntity data = noticeInfoResponseVo.getData();
					if (data != null) {
						int noticeTypeId = data.getNoticeTypeId();
						CommonExtraData commonExtraData = new CommonExtraData();
						switch (pushType) {
							case 2010:
								CommonBusinessUtil.onDongTaiClick(MainActivity.this, data.getTrendsContentType(), noticeTypeId);
								break;
							case 2060:
								JumpUtil.startDaZhaoHuActivity(MainActivity.this, 1);
								break;
							case 2070:
								JumpUtil.startDaZhaoHuActivity(MainActivity.this, 0);
								break;
							case 2020://服务
								commonExtraData.setBusinessId(noticeTypeId);
								JumpUtil.startFuWuDetailActivity(MainActivity.this, commonExtraData);
								break;
							case 2030://影视
								commonExtraData.setBusinessId(noticeTypeId);
								JumpUtil.startYinShiPinDetailActivity(MainActivity.this, commonExtraData);
								break;
							case 2040://女神代码
								commonExtraData.setBusinessId(noticeTypeId);
								JumpUtil.startDaiMaDetailActivity(MainActivity.this, commonExtraData);
								break;
							case 2050://教头
								commonExtraData.setBusinessId(noticeTypeId);
								JumpUtil.startLuYanActivity(MainActivity.this, commonExtraData);
								break;
							case 1020:
							case 1050:
							case 1070:
							// Type 1000 is not named in onParseIntent but reaches this method
							// through its default branch, and opens the system message detail like
							// 1020, 1050 and 1070.
							case 1000:
								commonExtraData.setNoticeEntity(data);
								JumpUtil.startSystemMessageDetailActivity(MainActivity.this, commonExtraData);
								break;
							case 3020:
								CommonExtraData commonTuanGou = new CommonExtraData();
								commonTuanGou.setBusinessId(noticeTypeId);
								JumpUtil.startTuanGouDetailActivity(MainActivity.this, commonTuanGou);
								break;
							//广告页
							case 3010:
								String noticeUrl = data.getNoticeUrl();
								// This one URL path first posts a sticky refresh event, then opens
								// the puzzle page with BASE_URL, the user ticket and flag=1
								// appended. Any other URL opens as given in the common web view.
								if ("activity/card/cardActivityDetail".equals(noticeUrl)) {
									CommonEvent refreshEvent = new CommonEvent();
									refreshEvent.setData("refreshPinTuDaHuiActivity");
									EventUtil.sendStickyEvent(refreshEvent);
									JumpUtil.startPinTuDaHuiActivity(MainActivity.this, Constants.BASE_URL + noticeUrl + "?uticket=" + LoginUtil.getUserTicket() + "&flag=1");
								} else {
									JumpUtil.startCommonWebActivity(MainActivity.this, noticeUrl);
								}
								break;
							// Types with no matching case, including 1050's neighbours not handled
							// above, fetch the notice and then open nothing.
							default:
								break;
						}
					}
				}
			}
		});
	}

	public String getCurrentFragmentClassName() {
		// Chooses the controller from the stored side, so it reports the boss fragment only while
		// "boss" is stored.
		return TextUtils.equals("boss", getClientBossType()) ? mBossFragmentController.getSelectedFragment() :
				mClientFragmentController.getSelectedFragment();
	}

	/**
	 * Kept as one final instance so the 4-second posts can be removed by reference in onDestroy.
	 */
	private final Runnable mMinaRunnable = new Runnable() {
		@Override
		public void run() {
			startMina();
		}
	};


	private void startMina() {
		// Does nothing while logged out, and then it does not post itself again, so the loop stops
		// until startMina is called again.
		if (LoginUtil.isLogin(this)) {
			// Before getPermission has run, this sets up the connection manager, registers this
			// activity as the service callback, and starts LongConnectService when a user ticket
			// exists.
			if (isFirstRequestPermission) {
				if (LoginUtil.hasUserTicket()) {
					LogUtil.e("mina 来自首页连接---首页第一次连接");
					ClientConnectManager.getInstance().init(this);
					LongConnectService.setIStartConnectService(this);
					Intent intent = new Intent(this, LongConnectService.class);
					startService(intent);
				}
			} else {
				// Later calls reconnect only when a ticket exists and the session reports no
				// connection, sending "sessionClosed-from_server" first.
				if (LoginUtil.hasUserTicket() && !SessionManager.getInstance().isSessionContect()) {
					LogUtil.e("mina 来自首页断开重连---尝试重连");
					EventUtil.sendEvent("sessionClosed-from_server");
					ClientConnectManager.getInstance().rePeatConnect();
				}
			}
			// Both branches reschedule, so while logged in the check repeats every 4000 ms.
			ll_notice_root.postDelayed(mMinaRunnable, 4000);
		}
	}

	@Override
	public void startConnect() {
		// LongConnectService calls this through the interface registered in startMina, and the
		// connection manager opens the connection with this activity's context.
		ClientConnectManager.getInstance().connect(this);
	}

	/**
	 * 判断app是否在前台运行
	 * @return
	 */
	public boolean isAppOnForeground() {
		// Scans the running processes for the one named after this package with foreground
		// importance. A null process list returns false.
		boolean result = false;
		ActivityManager activityManager =
				(ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses =
				activityManager.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName) &&
					appProcess.importance == ActivityManager.RunningAppProcessInfo
							.IMPORTANCE_FOREGROUND) {
				result = true;
				break;
			}
		}
		return result;
	}
}

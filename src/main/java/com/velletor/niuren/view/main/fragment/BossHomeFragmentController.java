/*
 * Keeps one process-wide controller that switches four boss home tabs inside a single container by
 * hiding every added tab and then showing the chosen one. Each tab fragment is created and added
 * the first time it is selected, then kept and reused. The order, goods and me tabs sit in static
 * fields so that the static mBossRunnable can refresh them. goldWork schedules that refresh after
 * a delay on MainActivity's root view. onDestroy clears the singleton and the static tabs, so the
 * next getInstance call builds everything again.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.view.main.activity.MainActivity;

import java.util.ArrayList;

public class BossHomeFragmentController {
    /**
     * Shared instance that getInstance builds only while it is null, so later calls return it and
     * their activity and container id go unused.
     */
    private static BossHomeFragmentController controller;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private int containerId;
    /**
     * -1 means no tab is shown yet, so the first showFragment call always runs, even for position
     * 0.
     */
    private int mSelectedPosition = -1;
    private BossHomeMessageCenterFragment mBossHomeMessageCenterFragment;
    private static BossHomeMeFragment mBossHomeMeFragment;
    private static BossHomeOrderFragment mBossHomeOrderFragment;
    private static BossAllShangPinFragment mBossAllShangPinFragment;

    private BossHomeFragmentController(FragmentActivity activity, int containerId) {
        this.containerId = containerId;
        mFragmentManager = activity.getSupportFragmentManager();
    }

    public static BossHomeFragmentController getInstance(FragmentActivity activity, int containerId) {
        if (controller == null) {
            controller = new BossHomeFragmentController(activity, containerId);
        }
        return controller;
    }

    public String getSelectedFragment() {
        String currentClassName = "";
        if (mSelectedPosition >= 0) {
            // Positions 0 to 3 map to the order, goods, message center and me tabs; the result is
            // an empty string when no tab is selected or the tab at that position has not been
            // created.
            Fragment currentFragment = mSelectedPosition == 0 ? mBossHomeOrderFragment
                    : mSelectedPosition == 1 ? mBossAllShangPinFragment
                    : mSelectedPosition == 2 ? mBossHomeMessageCenterFragment
                    : mSelectedPosition == 3 ? mBossHomeMeFragment : null;
            if (currentFragment != null) {
                currentClassName = currentFragment.getClass().getName();
            }
        }
        return currentClassName;
    }

    public void showFragment(int position) {
        // Reselecting the current position does nothing, so the tab is neither shown again nor
        // refreshed. All added tabs are hidden first; a tab that getFragment creates is added
        // afterwards in its own transaction, so that hide does not touch it.
        if (mSelectedPosition != position) {
            mSelectedPosition = position;
            hideFragments();
            Fragment fragment = getFragment(position);
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.show(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    public void hideFragments() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    //懒加载
    public Fragment getFragment(int position) {
        Fragment fragment;
        // Each time an existing order tab is fetched, goldWork runs on it again; the other tabs
        // are reused as they are. Any position outside 0 to 3 yields a new plain Fragment that is
        // never added to the container.
        switch (position) {
            case 0:
                if (mBossHomeOrderFragment == null) {
                    mBossHomeOrderFragment = new BossHomeOrderFragment();
                    addFragment(mBossHomeOrderFragment);
                } else {
                    mBossHomeOrderFragment.goldWork();
                }
                fragment = mBossHomeOrderFragment;
                break;
            case 1:
                if (mBossAllShangPinFragment == null) {
                    mBossAllShangPinFragment = new BossAllShangPinFragment();
                    addFragment(mBossAllShangPinFragment);
                }
                fragment = mBossAllShangPinFragment;
                break;
            case 2:
                if (mBossHomeMessageCenterFragment == null) {
                    mBossHomeMessageCenterFragment = new BossHomeMessageCenterFragment();
                    addFragment(mBossHomeMessageCenterFragment);
                }
                fragment = mBossHomeMessageCenterFragment;
                break;
            case 3:
                if (mBossHomeMeFragment == null) {
                    mBossHomeMeFragment = new BossHomeMeFragment();
                    addFragment(mBossHomeMeFragment);
                }
                fragment = mBossHomeMeFragment;
                break;
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    /**
     * Records the tab in mFragments so that hideFragments can hide it later, and adds it to the
     * container; commitAllowingStateLoss lets the commit go through even after the activity state
     * is saved.
     */
    private void addFragment(Fragment fragment) {
        mFragments.add(fragment);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(containerId, fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * The message center tab is an instance field, so it is released together with the controller
     * rather than cleared here.
     */
    public static void onDestroy() {
        if (controller != null)
            controller = null;
        mBossHomeMeFragment = null;
        mBossHomeOrderFragment = null;
        mBossAllShangPinFragment = null;
    }

    public void setBossAllShangPinFragmentPosition(int position) {
        if (mBossAllShangPinFragment != null)
            mBossAllShangPinFragment.setPosition(position);
    }

    /**
     * Posted by goldWork; refreshes whichever boss tabs exist at run time and then sends the chat
     * room list refresh event.
     */
    public static Runnable mBossRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBossHomeOrderFragment != null) {
                mBossHomeOrderFragment.goldWork();
            }
            if (mBossHomeMeFragment != null) {
                mBossHomeMeFragment.goldWork();
            }
            if (mBossAllShangPinFragment != null) {
                mBossAllShangPinFragment.goldWork();
            }
            EventUtil.sendEvent("ChatRoomListFragment_refresh");
        }
    };

    public void goldWork() {
        // Runs only when there is a user ticket and a root view. Pending boss and client refreshes
        // are removed before the new post, so several calls within 1800 ms collapse into one run
        // 1800 ms after the last call, and any pending client refresh is dropped.
        if (LoginUtil.hasUserTicket() && MainActivity.mRlRoot != null) {
            if (mBossRunnable != null) {
                MainActivity.mRlRoot.removeCallbacks(mBossRunnable);
            }
            if (ClientHomeFragmentController.mClientRunnable != null) {
                MainActivity.mRlRoot.removeCallbacks(ClientHomeFragmentController.mClientRunnable);
            }
            MainActivity.mRlRoot.postDelayed(mBossRunnable, 1800);
        }
    }

    public void setOrderCurrentStatus(final int status) {
        // Posted on MainActivity.mRLClient to run 800 ms later; the order tab is looked up when
        // the callback runs, so a tab created during that delay still receives the status.
        MainActivity.mRLClient.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBossHomeOrderFragment != null)
                    mBossHomeOrderFragment.setCurrentStatus(status);
            }
        }, 800);
    }
}

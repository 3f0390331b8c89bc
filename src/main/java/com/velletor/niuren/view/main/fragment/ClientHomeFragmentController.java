/*
 * Holds one FragmentManager and container for the client home screen. showFragment hides every
 * added tab and then shows the chosen one, which getFragment creates and adds on first use. Three
 * tabs live in static fields so that the static runnable and refreshSystemMessageUnread can reach
 * them; onDestroy clears those together with the instance. goldWork posts a delayed refresh on
 * MainActivity.mRlRoot.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.view.customview.custom.ClientBottomNavigationView;
import com.velletor.niuren.view.main.activity.MainActivity;

import java.util.ArrayList;

/**
 * Client side twin of BossHomeFragmentController: one instance that lazily adds the client tab
 * fragments (0 home, 1 circles, 2 chats, 3 me) to a container and shows one tab at a time.
 */
public class ClientHomeFragmentController {
    private static ClientHomeFragmentController controller;
    /**
     * Fragments in the order they were first created, not by tab index. The list is used only to
     * hide them all.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private int containerId;
    /**
     * -1 means no tab has been shown yet, so getSelectedFragment returns "" and the first
     * showFragment always runs.
     */
    private int mSelectedPosition = -1;
    /**
     * Unlike the other three tabs this is an instance field, so dropping the controller drops it
     * as well.
     */
    private ClientHomeQuanFragment mClientHomeQuanFragment;
    /**
     * Static so the static mClientRunnable and refreshSystemMessageUnread can reach them.
     */
    private static ClientHomeMainFragmentV2 mClientHomeMainFragment;
    private static ChatRoomListFragment mChatRoomListFragment;
    private static ClientHomeMeFragment mClientHomeMeFragment;

    private ClientHomeFragmentController(FragmentActivity activity, int containerId) {
        this.containerId = containerId;
        mFragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * Only the first call's activity and containerId are used until onDestroy clears the instance.
     */
    public static ClientHomeFragmentController getInstance(FragmentActivity activity, int containerId) {
        if (controller == null) {
            controller = new ClientHomeFragmentController(activity, containerId);
        }
        return controller;
    }

    public String getSelectedFragment() {
        // For tabs 0 to 3, getFragment returns the fragment already shown, so this yields its
        // class name.
        return mSelectedPosition >= 0 ? getFragment(mSelectedPosition).getClass().getName() : "";
    }

    public void showFragment(int position) {
        // Selecting the current tab again starts no transaction.
        if (mSelectedPosition != position) {
            mSelectedPosition = position;
            // The hide transaction is committed before getFragment may add a new tab. A tab
            // created here is therefore never hidden, and the show below covers a tab that was
            // hidden.
            hideFragments();
            Fragment fragment = getFragment(position);
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.show(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    public void hideFragments() {
        // This also hides the tab about to be shown; the show transaction that follows undoes
        // that.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets this run after the activity has saved its state without
        // throwing.
        ft.commitAllowingStateLoss();
    }

    //懒加载
    public Fragment getFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                if (mClientHomeMainFragment == null) {
                    mClientHomeMainFragment = new ClientHomeMainFragmentV2();
                    addFragment(mClientHomeMainFragment);
                }
                fragment = mClientHomeMainFragment;
                break;
            case 1:
                if (mClientHomeQuanFragment == null) {
                    mClientHomeQuanFragment = new ClientHomeQuanFragment();
                    addFragment(mClientHomeQuanFragment);
                }
                fragment = mClientHomeQuanFragment;
                break;
            case 2:
                if (mChatRoomListFragment == null) {
                    mChatRoomListFragment = new ChatRoomListFragment();
                    // The side and the stored system count are set before the fragment is added,
                    // so its initThis already sees them.
                    mChatRoomListFragment.setIsInNow("client");
                    mChatRoomListFragment.setSystemUnReadCount(ClientHomeMainFragmentV2.mSyetemUnReadCount);
                    addFragment(mChatRoomListFragment);
                }
                fragment = mChatRoomListFragment;
                break;
            case 3:
                if (mClientHomeMeFragment == null) {
                    mClientHomeMeFragment = new ClientHomeMeFragment();
                    addFragment(mClientHomeMeFragment);
                }
                fragment = mClientHomeMeFragment;
                break;
            default:
                // Any other position gets a new empty Fragment that is neither kept nor added to
                // the container.
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    private void addFragment(Fragment fragment) {
        // Listed before the add so that later hideFragments calls include it.
        mFragments.add(fragment);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(containerId, fragment);
        ft.commitAllowingStateLoss();
    }

    public static void onDestroy() {
        // A following getInstance call then builds a new controller, and the tabs are created
        // again on demand.
        controller = null;
        mClientHomeMainFragment = null;
        mChatRoomListFragment = null;
        mClientHomeMeFragment = null;
    }

    /**
     * The chat tab's badge: unread chat rooms plus the stored system message count.
     */
    public void refreshChatUnread() {
        ClientBottomNavigationView.refreshSystemMessageUnread(false, ChatRoomListFragment.mUnChatRoomReadCount);
    }

    /**
     * Shows the system message count on the chat list's system row.
     */
    public static void refreshSystemMessageUnread(int systemUnReadCount) {
        // Does nothing until the chat tab exists. A tab created later reads
        // ClientHomeMainFragmentV2.mSyetemUnReadCount instead.
        if (mChatRoomListFragment != null) {
            mChatRoomListFragment.setSystemUnReadCount(systemUnReadCount);
        }
    }

    public void refreshHomeMainRedpackList() {
        if (mClientHomeMainFragment != null) {
            mClientHomeMainFragment.myNotReceiveList();
        }
    }

    /**
     * Refreshes whichever client tabs exist, then asks the chat room list to refresh.
     */
    public static Runnable mClientRunnable = new Runnable() {
        @Override
        public void run() {
            // Only tabs that already exist are refreshed. The chat list is reached through the
            // event bus, and its onReceiveEvent calls requestData.
            if (mClientHomeMainFragment != null) {
                mClientHomeMainFragment.goldWork();
            }
            if (mClientHomeMeFragment != null) {
                mClientHomeMeFragment.goldWork();
            }
            EventUtil.sendEvent("ChatRoomListFragment_refresh");
        }
    };

    /**
     * Debounced like BossHomeFragmentController.goldWork: a pending boss or client refresh is
     * cancelled before this one is posted 1800 ms later.
     */
    public void goldWork() {
        // Without a login ticket or the root view, nothing is posted.
        if (LoginUtil.hasUserTicket() && MainActivity.mRlRoot != null) {
            // Calls at 0 ms and 1000 ms leave one run at 2800 ms. Because the boss runnable is
            // cancelled as well, only this side's refresh runs.
            MainActivity.mRlRoot.removeCallbacks(mClientRunnable);
            MainActivity.mRlRoot.removeCallbacks(BossHomeFragmentController.mBossRunnable);
            MainActivity.mRlRoot.postDelayed(mClientRunnable, 1800);
        }
    }
}

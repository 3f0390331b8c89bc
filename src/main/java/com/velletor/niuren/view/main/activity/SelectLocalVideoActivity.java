/*
 * Lets the user browse folders under external storage and pick one video file, then returns its
 * path to the caller as the activity result. Each folder listing is built on a background MyTask
 * and shown through fileAdapter. titleAdapter holds a breadcrumb trail, one crumb per folder
 * entered. Tapping a crumb or pressing back trims that trail and reloads the folder that is now
 * last. rootFile marks the most recently requested folder, so only that folder's task may replace
 * beanList, and every new listing clears the current selection.
 */
package com.velletor.niuren.view.main.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.filemanager.FileMsgUtil;
import com.velletor.niuren.view.customview.toolview.filemanager.adapter.FileAdapter;
import com.velletor.niuren.view.customview.toolview.filemanager.adapter.FileHolder;
import com.velletor.niuren.view.customview.toolview.filemanager.adapter.TitleAdapter;
import com.velletor.niuren.view.customview.toolview.filemanager.adapter.base.RecyclerViewAdapter;
import com.velletor.niuren.view.customview.toolview.filemanager.bean.FileMsgBean;
import com.velletor.niuren.view.customview.toolview.filemanager.bean.FileMsgTitlePath;
import com.velletor.niuren.view.customview.toolview.filemanager.bean.FileMsgType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SelectLocalVideoActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_recycler_view)
    RecyclerView title_recycler_view;
    @BindView(R.id.tv_right_text)
    TextView mTvSendCount;
    @BindView(R.id.tv_send_size)
    TextView mTvSendSize;

    /**
     * Set by getFile and compared by reference in MyTask.onPostExecute to tell the latest request
     * from stale ones.
     */
    private File rootFile;
    private String rootPath;
    private FileAdapter fileAdapter;
    private TitleAdapter titleAdapter;

    /**
     * Holds one divider entry after each file entry, and adapter positions index into it directly.
     */
    private List<FileMsgBean> beanList = new ArrayList<>();
    /**
     * Picked files. It is cleared whenever a new folder listing arrives.
     */
    private ArrayList<FileMsgBean> mSelectedItem = new ArrayList<>();

    @Override
    protected boolean isNeedPresenter ( ) {
        return false;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected int attachLayoutRes ( ) {
        return R.layout.activity_select_local_file;
    }

    @Override
    protected void initThis ( ) {

        // The upload action does nothing until at least one file is selected.
        TopUtil.setRightTitle(this, "上传", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSelectedItem.size() > 0) {
                    sendMessage();
                }
            }
        });

        TopUtil.setTitle(this, R.string.xuanzebendishipin);

        title_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        titleAdapter = new TitleAdapter(this, new ArrayList<FileMsgTitlePath>());
        title_recycler_view.setAdapter(titleAdapter);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        fileAdapter = new FileAdapter(this, beanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick ( View view, RecyclerView.ViewHolder viewHolder, int position ) {
                // Only FileHolder rows respond. The position is used straight as an index into
                // beanList.
                if (!(viewHolder instanceof FileHolder)) {
                    return;
                }
                FileMsgBean fileMsgBean = beanList.get(position);
                FileMsgType fileType = fileMsgBean.getFileMsgType();
                // Entering a directory loads its listing and pushes a crumb carrying its name and
                // path.
                if (fileType == FileMsgType.directory) {
                    getFile(fileMsgBean.getPath());
                    refreshTitleState(fileMsgBean.getName(), fileMsgBean.getPath());
                } else {

                    String path = fileMsgBean.getPath();
                    File temp = new File(path);
                    // The limit is in bytes, so a 60,000,000-byte file only shows the size toast
                    // and is not selected. A path that no longer exists skips the limit and goes
                    // on to the extension test.
                    if (temp.exists() && temp.length() > 50000000) {
                        ToastUtil.tiShi(getString(R.string.wenjiandaxiaoxianzhi));
                    }else{

                        // The extension test checks the end of the file name and ignores case.
                        String name = temp.getName().toLowerCase(Locale.ROOT);
                        // Only these four extensions are accepted, and any other file shows the
                        // "choose a video" toast.
                        if (name.endsWith(".mp4") || name.endsWith(".rmvb") || name.endsWith(".avi") || name.endsWith(".3gp")) {
                            // When checkList accepts the current selection, earlier picks are
                            // unmarked and dropped so the new file replaces them.
                            if(checkList(mSelectedItem)){

                                for(FileMsgBean bean:mSelectedItem){
                                    if(bean!= null){
                                        bean.setSelected(false);
                                    }
                                }

                                fileAdapter.refresh(beanList);
                                mSelectedItem.clear();
                            }

                            fileMsgBean.setSelected(true);
                            mSelectedItem.add(fileMsgBean);
                            fileAdapter.refresh(beanList);

                            // Updates the size and count labels for the new selection.
                            refreshSendInfo();
                        }else{
                            ToastUtil.tiShi(getString(R.string.xuanzeshipinwenjian));
                        }
                    }

                }
            }
        });

        titleAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick ( View view, RecyclerView.ViewHolder viewHolder, int position ) {
                FileMsgTitlePath fileMsgTitlePath = (FileMsgTitlePath) titleAdapter.getItem(position);
                getFile(fileMsgTitlePath.getPath());

                int count = titleAdapter.getItemCount();
                // Removes every crumb after the tapped one. For example, with 4 crumbs, tapping
                // position 1 gives 4 - 1 - 1 = 2 removals, leaving crumbs 0 and 1.
                int removeCount = count - position - 1;

                for (int i = 0; i < removeCount; i++) {
                    titleAdapter.removeLast();
                }
            }
        });


        // The external storage root is the starting folder and the first crumb.
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        getFile(rootPath);

        refreshTitleState("内部存储设备", rootPath);
    }


    /**
     * Collects the selected paths and drops entries with empty paths from the selection. It then
     * places the list under "upload_video" and finishes with RESULT_OK.
     */
    private void sendMessage() {
        ArrayList<String> stringListUrl = new ArrayList<>();
        for (Iterator<FileMsgBean> iter = mSelectedItem.iterator(); iter.hasNext(); ) {
            FileMsgBean msgBean = iter.next();
            if (TextUtils.isEmpty(msgBean.getPath())) {
                iter.remove();
            } else {
                stringListUrl.add(msgBean.getPath());
            }
        }


        // Reuses the launching intent, so its existing extras go back along with the new list.
        Intent intent  = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("upload_video", stringListUrl);
        intent.putExtras(bundle);

        setResult(RESULT_OK, intent);
        finish();
    }

    private void refreshSendInfo() {
        // With more than 9 selected items the labels are left unchanged.
        if (mSelectedItem.size() > 9) {
            return;
        }
        if (mSelectedItem.size() > 0) {
            // Sums the byte sizes of the selection for the "selected" label, formatted by
            // FileMsgUtil.sizeToChange.
            int allSize = 0;
            for (FileMsgBean fileBean : mSelectedItem) {
                allSize += fileBean.getSize();
            }

            mTvSendSize.setVisibility(View.VISIBLE);
            mTvSendSize.setText("已选：" + FileMsgUtil.sizeToChange(allSize));
            mTvSendCount.setText("发送(" + mSelectedItem.size() + "个文件)");
        } else {
            // With nothing selected the size label is hidden and the button text resets.
            mTvSendSize.setVisibility(View.GONE);
            mTvSendCount.setText("发送");
        }
    }


    /**
     * 获取path下所有文件
     *
     * @param path
     */
    public void getFile(String path) {
        // Tasks run on the shared pool and are never cancelled. Only the task for the latest folder
        // replaces beanList when it finishes, so the listing shown matches the last folder requested.
        rootFile = new File(path + File.separator);
        new MyTask(rootFile).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * Lists one folder off the UI thread and delivers the result to the adapter only if that
     * folder is still the latest request.
     */
    class MyTask extends AsyncTask {

        File file;

        MyTask(File file) {
            this.file = file;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            List<FileMsgBean> fileBeenList = new ArrayList<>();
            // A path that is not a directory, or whose listFiles returns null, yields an empty
            // listing.
            if (file.isDirectory()) {
                File[] filesArray = file.listFiles();
                if (filesArray != null) {
                    List<File> fileList = new ArrayList<>();
                    Collections.addAll(fileList, filesArray);
                    // FileMsgUtil.comparator sets the display order before hidden entries are
                    // filtered out.
                    Collections.sort(fileList, FileMsgUtil.comparator);
                    for (File f : fileList) {
                        // Hidden files and folders are left out of the listing.
                        if (!f.isHidden()) {
                            FileMsgBean fileMsgBean = new FileMsgBean();
                            fileMsgBean.setName(f.getName());
                            fileMsgBean.setPath(f.getAbsolutePath());
                            fileMsgBean.setFileMsgType(FileMsgUtil.getFileType(f));
                            fileMsgBean.setChildCount(FileMsgUtil.getFileChildCount(f));
                            if(f.length() < 1){
                            }
                            fileMsgBean.setSize(f.length());
                            fileMsgBean.setHolderType(0);
                            fileBeenList.add(fileMsgBean);


                            //添加分割线
                            FileMsgBean lineBean = new FileMsgBean();
                            lineBean.setHolderType(1);
                            fileBeenList.add(lineBean);
                        }
                    }
                }
            }
            return fileBeenList;
        }

        @Override
        protected void onPostExecute(Object o) {
            // A task for an older folder finishes silently, which keeps a slow earlier listing
            // from overwriting a newer one.
            if (file != rootFile) {
                return;
            }
            // The adapter gets the new list object, and later item clicks index into this same
            // list.
            beanList = (List<FileMsgBean>) o;
            fileAdapter.refresh(beanList);

            // Selected beans belong to the previous listing, so the selection is dropped along
            // with it.
            mSelectedItem.clear();
            refreshSendInfo();
        }

    }


    /**
     * Appends a crumb labelled with the name plus " > " and scrolls the breadcrumb row toward its
     * end.
     */
    void refreshTitleState(String name, String path) {

        FileMsgTitlePath filePath = new FileMsgTitlePath();
        filePath.setNameState(name + " > ");
        filePath.setPath(path);
        titleAdapter.addItem(filePath);
        title_recycler_view.smoothScrollToPosition(titleAdapter.getItemCount());

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeated key events from a held key are ignored, so one press pops at most one level.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            List<FileMsgTitlePath> fileMsgTitlePathList = titleAdapter.getAdapterData();
            // At the root crumb, back closes the screen. Otherwise the last crumb is removed and
            // the folder of the crumb now last is reloaded.
            if (fileMsgTitlePathList.size() == 1) {
                finish();
            } else {
                titleAdapter.removeItem(fileMsgTitlePathList.size() - 1);
                getFile(fileMsgTitlePathList.get(fileMsgTitlePathList.size() - 1).getPath());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

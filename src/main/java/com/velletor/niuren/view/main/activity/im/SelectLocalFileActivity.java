/*
 * Lets the user browse external storage and return up to nine chosen files to the caller. A
 * background AsyncTask lists each directory into FileMsgBean rows, and the file adapter shows
 * them. A horizontal breadcrumb list records the path from the storage root. File clicks toggle
 * the selection and update the size and count labels. Directory clicks, breadcrumb clicks and the
 * back key all go through getFile and the breadcrumb adapter. Each finished load clears the
 * selection. The send action returns the selected paths in the result intent.
 */
package com.velletor.niuren.view.main.activity.im;

import android.content.DialogInterface;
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
import com.velletor.niuren.common.commonutil.DialogUtil;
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

public class SelectLocalFileActivity extends BaseActivity {


    private FileAdapter fileAdapter;
    /**
     * Current directory listing; the click listener indexes into it, so it must always be the same
     * list the file adapter was last refreshed with.
     */
    private List<FileMsgBean> beanList = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_recycler_view)
    RecyclerView title_recycler_view;
    @BindView(R.id.tv_right_text)
    TextView mTvSendCount;
    /**
     * 当前的路径
     */
    private File rootFile;
    private String rootPath;

    private TitleAdapter titleAdapter;
    @BindView(R.id.tv_send_size)
    TextView mTvSendSize;

    /**
     * Files chosen in the current directory, capped at nine by the item click handler; emptied
     * whenever a new listing arrives.
     */
    private ArrayList<FileMsgBean> mSelectedItem = new ArrayList<>();


    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select_local_file;
    }

    @Override
    protected void initThis() {
        // The send button does nothing while nothing is selected; otherwise it asks for
        // confirmation before returning the result.
        TopUtil.setRightTitle(this, "发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedItem.size() > 0) {
                    DialogUtil.showConfirmDialog(SelectLocalFileActivity.this, "确定要发送文件吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendMessage();
                        }
                    });

                }
            }
        });


        TopUtil.setTitle(this, "选择文件");

        title_recycler_view.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false));
        titleAdapter = new TitleAdapter(this, new ArrayList<FileMsgTitlePath>());
        title_recycler_view.setAdapter(titleAdapter);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        fileAdapter = new FileAdapter(this, beanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, final int position) {
                // Only FileHolder rows react; the separator rows interleaved in beanList have a
                // different holder type.
                if (viewHolder instanceof FileHolder) {

                    FileMsgBean file = beanList.get(position);
                    FileMsgType fileMsgType = file.getFileMsgType();
                    // Opening a directory loads it asynchronously and pushes a breadcrumb right
                    // away, so the title bar updates before the list does.
                    if (fileMsgType == FileMsgType.directory) {
                        getFile(file.getPath());
                        refreshTitleState(file.getName(), file.getPath());
                    } else {
                        if (mSelectedItem.contains(file)) {
                            file.setSelected(false);
                            mSelectedItem.remove(file);
                            fileAdapter.refresh(beanList);
                        } else {
                            // With nine files already chosen, a tenth click only shows a toast and
                            // leaves both the selection and the labels unchanged.
                            if (mSelectedItem.size() >= 9) {
                                ToastUtil.tiShi("最多只能选择9个文件");
                                return;
                            }
                            file.setSelected(true);
                            mSelectedItem.add(file);
                            fileAdapter.refresh(beanList);
                        }

                        refreshSendInfo();
                    }
                }
            }
        });

        titleAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Jumping to a breadcrumb reloads that path and trims every crumb after it, e.g.
                // with 4 crumbs and position 1 tapped, removeCount is 4 - 1 - 1 = 2, leaving
                // crumbs 0 and 1.
                FileMsgTitlePath fileMsgTitlePath = (FileMsgTitlePath) titleAdapter.getItem(position);
                getFile(fileMsgTitlePath.getPath());
                int count = titleAdapter.getItemCount();
                int removeCount = count - position - 1;
                for (int i = 0; i < removeCount; i++) {
                    titleAdapter.removeLast();
                }
            }
        });

        // Starting point is the external storage root, shown as the first breadcrumb; the back key
        // finishes the activity when only this crumb is left.
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        getFile(rootPath);
        refreshTitleState("内部存储设备", rootPath);

    }

    private void sendMessage() {

        // Builds the path list and, in the same pass, drops selected entries whose path is empty
        // so they are neither sent nor kept selected.
        ArrayList<String> pathList = new ArrayList<>();
        Iterator<FileMsgBean> iter = mSelectedItem.iterator();
        while (iter.hasNext()) {
            FileMsgBean msgBean = iter.next();

            if (TextUtils.isEmpty(msgBean.getPath())) {
                iter.remove();
            } else {

                pathList.add(msgBean.getPath());
            }
        }

        // The result reuses the intent that launched this activity, adding the path ArrayList
        // under "upload_file" for the caller's onActivityResult.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("upload_file", pathList);
        intent.putExtras(bundle);

        setResult(RESULT_OK, intent);
        finish();


    }


    private void refreshSendInfo() {


        // Visibility and texts are rebuilt from the whole selection each time, e.g. two files of
        // 1024 and 2048 bytes give a total of 3072 passed to sizeToChange and the text "发送(2/9)".
        if (mSelectedItem.size() <= 9) {

            if (mSelectedItem.size() > 0) {
                long allSize = 0;
                for (FileMsgBean fileMsgBean : mSelectedItem
                ) {
                    allSize += fileMsgBean.getSize();
                }

                mTvSendSize.setVisibility(View.VISIBLE);
                mTvSendSize.setText("已选：" + FileMsgUtil.sizeToChange(allSize));
                mTvSendCount.setText("发送(" + mSelectedItem.size() + "/9)");
            } else {
                // With no selection the size label is hidden and the button returns to its plain
                // text.
                mTvSendSize.setVisibility(View.GONE);
                mTvSendCount.setText("发送");

            }

        }

    }

    /**
     * Records the requested directory and lists it on the shared thread pool; the empty-string
     * argument is not read by doInBackground.
     */
    public void getFile(String path) {
        rootFile = new File(path + File.separator);
        MyTask myTask = new MyTask(rootFile);
        myTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * Raw AsyncTask whose result is a List<FileMsgBean> passed as Object, cast back in
     * onPostExecute on the main thread.
     */
    class MyTask extends AsyncTask {

        File file;

        MyTask(File file) {
            this.file = file;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Rows alternate between a file entry (holder type 0) and a separator (holder type 1),
            // so a directory with 3 visible entries yields 6 rows.
            List<FileMsgBean> fileBeenList = new ArrayList<>();
            // A path that is not a directory, or whose listFiles() returns null, produces an empty
            // list rather than an error.
            if (file.isDirectory()) {
                File[] filesArray = file.listFiles();
                if (filesArray != null) {
                    List<File> fileList = new ArrayList<>();
                    Collections.addAll(fileList, filesArray);
                    // Sorting happens before hidden files are skipped, so the visible rows keep
                    // the comparator's order.
                    Collections.sort(fileList, FileMsgUtil.comparator);        // 排序
                    for (File f : fileList) {
                        if (!f.isHidden()) {
                            FileMsgBean fileMsgBean = new FileMsgBean();
                            fileMsgBean.setName(f.getName());
                            fileMsgBean.setPath(f.getAbsolutePath());
                            fileMsgBean.setFileMsgType(FileMsgUtil.getFileType(f));
                            fileMsgBean.setChildCount(FileMsgUtil.getFileChildCount(f));
                            if (f.length() < 1) {

                            }
                            fileMsgBean.setSize(f.length());
                            fileMsgBean.setHolderType(0);
                            fileBeenList.add(fileMsgBean);

                            FileMsgBean lineBean = new FileMsgBean();
                            lineBean.setHolderType(1);
                            fileBeenList.add(lineBean);

                        }
                    }
                }
            }
            return fileBeenList;
        }

        // 执行完后

        @Override
        protected void onPostExecute(Object o) {
            // beanList is replaced, not filled in place, so the click listener and the adapter
            // read the new listing from here on.
            beanList = (List<FileMsgBean>) o;
            fileAdapter.refresh(beanList);
            // Any selection made in the previous directory is dropped, and the labels are reset to
            // match.
            mSelectedItem.clear();
            refreshSendInfo();
        }
    }

    /**
     * Appends a crumb whose text carries a trailing " > " and scrolls the title bar toward its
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
        // Only the first back press of a key-repeat sequence is handled; later repeats fall
        // through to the default behaviour.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            List<FileMsgTitlePath> fileMsgTitlePathList = titleAdapter.getAdapterData();
            if (fileMsgTitlePathList.size() == 1) {
                finish();
            } else {
                // Pops the deepest crumb and reloads the path of the list's last entry, read after
                // the removal.
                titleAdapter.removeItem(fileMsgTitlePathList.size() - 1);
                getFile(fileMsgTitlePathList.get(fileMsgTitlePathList.size() - 1).getPath());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

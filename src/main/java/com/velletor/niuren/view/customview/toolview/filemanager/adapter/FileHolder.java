/*
 * Binds one file-browser row from a FileMsgBean that it takes from the adapter by position. The
 * constructor looks up the row's icon, name, child-count, size and trailing image views once.
 * onBindViewHolder then fills them in. Directories get an item count; other entries get a
 * formatted size and a checked or unchecked mark. Last, it picks the left icon by file type.
 */
package com.velletor.niuren.view.customview.toolview.filemanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.filemanager.FileMsgUtil;
import com.velletor.niuren.view.customview.toolview.filemanager.adapter.base.RecyclerViewAdapter;
import com.velletor.niuren.view.customview.toolview.filemanager.adapter.base.RecyclerViewHolder;
import com.velletor.niuren.view.customview.toolview.filemanager.bean.FileMsgBean;
import com.velletor.niuren.view.customview.toolview.filemanager.bean.FileMsgType;

public class FileHolder extends RecyclerViewHolder<FileHolder> {
    ImageView fileIcon;
    TextView fileName;
    TextView fileChildCount;
    TextView fileSize;
    /**
     * Trailing image: an enter arrow for directories, and for everything else a check mark that
     * shows whether the entry is selected.
     */
    ImageView dir_enter_image;

    public FileHolder(View itemView) {
        super(itemView);
        fileIcon = (ImageView) itemView.findViewById(R.id.fileIcon);
        fileName = (TextView) itemView.findViewById(R.id.fileName);
        fileChildCount = (TextView) itemView.findViewById(R.id.fileChildCount);
        fileSize = (TextView) itemView.findViewById(R.id.fileSize);
        dir_enter_image = (ImageView) itemView.findViewById(R.id.dir_enter_image);
    }

    @Override
    public void onBindViewHolder(FileHolder fileHolder, RecyclerViewAdapter adapter, int position) {
        // The adapter's item at this position must be a FileMsgBean; otherwise this cast throws
        // ClassCastException.
        final FileMsgBean fileMsgBean = (FileMsgBean) adapter.getItem(position);

        fileHolder.fileName.setText(fileMsgBean.getName());
        final FileMsgType fileMsgType = fileMsgBean.getFileMsgType();
        // Both branches set the visibility of the count view and the size view, so a recycled row
        // that last showed a directory does not keep a stale count, and a file row does not keep a
        // stale size.
        if (fileMsgType == FileMsgType.directory) {
            fileHolder.fileChildCount.setVisibility(View.VISIBLE);
            // For example, a directory with 3 children shows "3项".
            fileHolder.fileChildCount.setText(fileMsgBean.getChildCount() + "项");
            fileHolder.fileSize.setVisibility(View.GONE);
            fileHolder.dir_enter_image.setImageResource(R.drawable.msg_file_enter_icon);
        } else {
            fileHolder.fileChildCount.setVisibility(View.GONE);
            fileHolder.fileSize.setVisibility(View.VISIBLE);
            fileHolder.fileSize.setText(FileMsgUtil.sizeToChange(fileMsgBean.getSize()));

            if (fileMsgBean.isSelected()) {
                fileHolder.dir_enter_image.setImageResource(R.drawable.msg_file_checked);
            } else {
                fileHolder.dir_enter_image.setImageResource(R.drawable.msg_file_check_icon);
            }

        }

        // Maps type to icon; image has no branch of its own, so image and other entries both fall
        // through to the generic icon.
        if (fileMsgType == FileMsgType.directory) {
            fileHolder.fileIcon.setImageResource(R.drawable.msg_file_icon_dir);
        } else if (fileMsgType == FileMsgType.music) {
            fileHolder.fileIcon.setImageResource(R.drawable.msg_file_icon_music);
        } else if (fileMsgType == FileMsgType.video) {
            fileHolder.fileIcon.setImageResource(R.drawable.msg_file_icon_video);
        } else if (fileMsgType == FileMsgType.txt) {
            fileHolder.fileIcon.setImageResource(R.drawable.msg_file_icon_txt);
        } else if (fileMsgType == FileMsgType.zip) {
            fileHolder.fileIcon.setImageResource(R.drawable.msg_file_icon_zip);
        } else if (fileMsgType == FileMsgType.apk) {
            fileHolder.fileIcon.setImageResource(R.drawable.msg_file_icon_apk);
        } else if (fileMsgType == FileMsgType.pdf) {
            fileHolder.fileIcon.setImageResource(R.drawable.msg_pdf);
        } else {
            fileHolder.fileIcon.setImageResource(R.drawable.msg_file_icon_other);
        }
    }
}

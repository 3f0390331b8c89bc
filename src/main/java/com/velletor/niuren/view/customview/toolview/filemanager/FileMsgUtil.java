/*
 * Static helpers the file picker uses on File objects: a comparator for listing order, a type
 * lookup on the extension, a count of visible children and a size formatter. None keeps state; the
 * comparator is one shared static instance.
 */
package com.velletor.niuren.view.customview.toolview.filemanager;

import com.velletor.niuren.view.customview.toolview.filemanager.bean.FileMsgType;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.Locale;

/**
 * File helpers of the file picker: sort order, type by extension, child count and size text.
 */
public class FileMsgUtil {

    /**
     * Directories first, then by name ignoring case.
     */
    public static Comparator<File> comparator = new Comparator<File>() {
        @Override
        public int compare(File f1, File f2) {
            // Type decides only when exactly one of the two is a directory; two files or two
            // directories fall through to the name.
            if (f1.isDirectory() != f2.isDirectory()) {
                return f1.isDirectory() ? -1 : 1;
            }
            return f1.getName().compareToIgnoreCase(f2.getName());
        }
    };

    public static FileMsgType getFileType(File file) {
        if (file.isDirectory()) {
            return FileMsgType.directory;
        }
        // Lowercased with Locale.ROOT so "PHOTO.JPG" matches "jpg" whatever the device language.
        String name = file.getName().toLowerCase(Locale.ROOT);
        // The text after the last dot: "a.tar.gz" gives "gz" (zip), while "README" gives "" and
        // ".nomedia" gives "nomedia", both other.
        String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "txt": case "log": case "xml": case "json": case "doc": case "docx":
                return FileMsgType.txt;
            case "zip": case "rar": case "7z": case "tar": case "gz":
                return FileMsgType.zip;
            case "mp4": case "3gp": case "avi": case "mkv": case "mov": case "rmvb": case "flv": case "wmv":
                return FileMsgType.video;
            case "mp3": case "wav": case "amr": case "aac": case "m4a": case "ogg": case "flac":
                return FileMsgType.music;
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return FileMsgType.image;
            case "apk":
                return FileMsgType.apk;
            case "pdf":
                return FileMsgType.pdf;
            default:
                return FileMsgType.other;
        }
    }

    /**
     * The number of visible entries in a directory; 0 for a file or an unreadable directory.
     */
    public static int getFileChildCount(File file) {
        // listFiles gives null for a non-directory or when the list cannot be read, and both end
        // as 0.
        File[] files = file.isDirectory() ? file.listFiles() : null;
        int count = 0;
        if (files != null) {
            for (File f : files) {
                // Hidden entries, such as names starting with a dot, are not counted.
                if (!f.isHidden()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * A byte count as text: 512 gives "512B", 1536 gives "1.50KB", 3145728 gives "3.00MB".
     */
    public static String sizeToChange(long size) {
        // Always two decimals, with DecimalFormat's default half-even rounding.
        DecimalFormat df = new DecimalFormat("0.00");
        // Below 1024 the raw count is printed with no decimals; a negative size also lands here.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024d / 1024) + "MB";
        }
        return df.format(size / 1024d / 1024 / 1024) + "GB";
    }
}

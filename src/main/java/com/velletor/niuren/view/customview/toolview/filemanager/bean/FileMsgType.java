/*
 * Lists the kinds of entry FileHolder tells apart when it chooses row icons.
 */
package com.velletor.niuren.view.customview.toolview.filemanager.bean;

public enum FileMsgType {
	directory, txt, zip, 
	video,
	music,
	image,
	apk,
	other,
	pdf
}

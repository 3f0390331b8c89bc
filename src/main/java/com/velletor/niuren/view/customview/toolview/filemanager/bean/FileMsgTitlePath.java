/*
 * Plain holder that pairs a nameState string with a path string, each read and written through a
 * getter and setter.
 */
package com.velletor.niuren.view.customview.toolview.filemanager.bean;

public class FileMsgTitlePath {

	private String nameState;
	private String path;
	
	public String getNameState() {
		return nameState;
	}
	public void setNameState(String nameState) {
		this.nameState = nameState;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
}

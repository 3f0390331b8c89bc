/*
 * Declares DragListView, a class with no fields, methods or behaviour.
 */
package com.velletor.niuren.view.customview.toolview.draglistview;

public class DragListView {
}

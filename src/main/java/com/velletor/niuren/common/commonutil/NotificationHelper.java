/*
 * Declares an empty class with no fields or methods.
 */
package com.velletor.niuren.common.commonutil;

public class NotificationHelper {
}

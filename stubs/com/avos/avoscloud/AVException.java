/*
 * Stand-in for the LeanCloud (AVOS) SDK's error type. The local stand-in never fails, so nothing
 * creates one.
 */
package com.avos.avoscloud;

public class AVException extends Exception {
}

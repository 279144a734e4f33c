/*
 * Empty event class whose meaning comes from its type alone.
 */
package com.calbedor.honghewap.module.rxevent;

public class LeftMenuEvent {
}

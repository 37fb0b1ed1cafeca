/*
 * Receives the string result of an Event dialog, such as "success" or "later".
 */
package com.pritelor.EventListener;

public interface OnEventListener {
    void callback_(String value);
}

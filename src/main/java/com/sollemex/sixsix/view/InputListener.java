/*
 * Callbacks for an input view: a result to send and changed text.
 */
package com.sollemex.sixsix.view;

public interface InputListener {
    public void sendMessage(String result);

    public void textChange(String key);
}

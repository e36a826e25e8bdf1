/*
 * Callback with a single method that receives the selected text as a String.
 */
package com.mivavik.wifi.ui.widget;

public interface PickerListener {
    void onSelected(String selectedText);
}

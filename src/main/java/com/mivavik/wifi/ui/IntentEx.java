/*
 * Subclasses Intent without adding fields, constructors or methods.
 */
package com.mivavik.wifi.ui;

import android.content.Intent;

public class IntentEx extends Intent
{

}

/*
 * Plain holder for a view's loading and visible flags, its data and an extra value.
 */
package com.mivavik.wifi.ui.home;

public class HomeViewState {
	public boolean loading;
	public boolean visible;
	public Object data;
	public Object extra;
}

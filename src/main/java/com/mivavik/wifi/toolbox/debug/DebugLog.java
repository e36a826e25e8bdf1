package com.mivavik.wifi.toolbox.debug;

/**
 * The debug log under the name most of the app uses; TrigLog does the logging.
 */
public class DebugLog extends TrigLog {
}

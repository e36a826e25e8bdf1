package com.vellevo.update;

/**
 * 用户可以实现这个接口，从 update sdk 收集用户行为数据
 */
public interface EventListener {
    /**
     * Called when an event happens.
     *
     * @param eventId various events. See {@link UpdateEngine}.
     * @param label action field of {@link UpdateEngine}.
     */
    void onEvent(String eventId, String label);
}

package android.support.v7.recyclerview;

public final class R$dimen {
    
    /**
     * These ints are resource IDs, not pixel sizes; resolve them through Resources.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296619;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131296620;
    public static final int item_touch_helper_swipe_escape_velocity = 2131296621;
    
}

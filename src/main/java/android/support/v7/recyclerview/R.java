package android.support.v7.recyclerview;

public final class R {
    public static final class attr {
        /**
         * Each ID must equal its slot in R.styleable.RecyclerView, e.g. layoutManager at index 1.
         */
        public static final int layoutManager = 2130772180;
        public static final int reverseLayout = 2130772182;
        public static final int spanCount = 2130772181;
        public static final int stackFromEnd = 2130772183;
    }

    public static final class dimen {
        /**
         * These ints are resource IDs, not pixel sizes; resolve them through Resources.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296619;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296620;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296621;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {16842948, 2130772180, 2130772181, 2130772182, 2130772183};
        /**
         * Each constant indexes the array above; RecyclerView_spanCount = 2 selects 2130772181,
         * matching R.attr.spanCount.
         */
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
    }
}

package android.support.v7.recyclerview;

public final class R$styleable {
    
    public static final int[] RecyclerView = {16842948, 2130772180, 2130772181, 2130772182, 2130772183};
    /**
     * Each constant indexes the array above; RecyclerView_spanCount = 2 selects 2130772181,
     * matching R$attr.spanCount.
     */
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;
    
}

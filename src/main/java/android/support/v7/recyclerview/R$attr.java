package android.support.v7.recyclerview;

public final class R$attr {
    
    /**
     * Each ID must equal its slot in R$styleable.RecyclerView, e.g. layoutManager at index 1.
     */
    public static final int layoutManager = 2130772180;
    public static final int reverseLayout = 2130772182;
    public static final int spanCount = 2130772181;
    public static final int stackFromEnd = 2130772183;
    
}

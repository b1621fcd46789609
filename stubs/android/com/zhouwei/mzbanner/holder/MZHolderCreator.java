// Stand-in for MZBannerView (com.zhouwei.mzbanner), not the real library.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}

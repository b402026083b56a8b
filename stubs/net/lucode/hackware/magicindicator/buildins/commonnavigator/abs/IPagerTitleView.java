// Stand-in for MagicIndicator's IPagerTitleView: a tab title told when it is selected, left or entered.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * leavePercent 从 0 到 1
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * enterPercent 从 0 到 1
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

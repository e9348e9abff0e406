package com.telrolia.xindouyun.widget.bar;

/**
 * Interface definition for a callback to be invoked when the
 * checked tab of a bottom bar changed.
 */
public interface OnCheckedChangeListener {
    /**
     * Called when the checked tab has changed. When the
     * selection is cleared, checkedId is {@code -1}.
     *
     * @param group     the bar in which the checked tab has changed
     * @param checkedId the id of the newly checked tab
     */
    void onCheckedChanged(BottomBar group, int checkedId);
}

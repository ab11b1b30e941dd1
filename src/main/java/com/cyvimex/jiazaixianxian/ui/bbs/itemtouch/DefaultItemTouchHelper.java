/*
 * Reorders a RecyclerView list by vertical drag: MoveCallback allows only up and down moves,
 * changes the given list on each move and tells the adapter, and allows no swipe. The list must be
 * the same one the adapter displays, or positions stop matching.
 */
package com.cyvimex.jiazaixianxian.ui.bbs.itemtouch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.List;

/**
 * Drags rows up and down; a drop moves the dragged item within the adapter's list. Drags start
 * only through startDrag.
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {

    public DefaultItemTouchHelper(List<?> data) {
        super(new MoveCallback(data));
    }

    private static class MoveCallback extends ItemTouchHelper.Callback {
        private final List data;

        MoveCallback(List<?> data) {
            this.data = data;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The swipe flags are 0, so onSwiped is never reached.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // Example: with [a, b, c, d], a move from 2 to 3 removes c, giving [a, b, d], then
            // adds it at 3, giving [a, b, d, c].
            data.add(to, data.remove(from));
            recyclerView.getAdapter().notifyItemMoved(from, to);
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // With long-press dragging off, a drag begins only when code calls startDrag for a
            // holder.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }
}

// Stand-in for jp.wasabeef recyclerview-animators' SlideInBottomAnimationAdapter (not served for
// the support library): wraps a support RecyclerView.Adapter, delegates everything to it, and slides
// each row up from below the first time its position is shown.
package jp.wasabeef.recyclerview.adapters;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class SlideInBottomAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private int duration = 300;
    private int lastAnimatedPosition = -1;

    @SuppressWarnings("unchecked")
    public SlideInBottomAnimationAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        setHasStableIds(adapter.hasStableIds());
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            // A row that has not been measured yet starts a quarter of the screen height below its
            // place here; the library starts from the measured height alone, so such a row does
            // not slide.
            float from = view.getMeasuredHeight() > 0 ? view.getMeasuredHeight()
                    : view.getResources().getDisplayMetrics().heightPixels / 4f;
            ObjectAnimator slide = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, 0f);
            slide.setDuration(duration);
            slide.start();
        } else {
            // Only translationY is reset in this stub, while the library clears all of the view's
            // transform properties and its alpha before showing a row it does not animate.
            view.setTranslationY(0f);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        holder.itemView.setTranslationY(0f);
        adapter.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView);
    }

    /** Observers watch the wrapped adapter, so its change notices reach the list. */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }
}

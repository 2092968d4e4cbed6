/*
 * Binds a message row by wrapping the Clip in a MessageViewModel and setting it on the
 * RowMessageBinding; no image or other view work is done here.
 */
package com.selvovex.app.ui.recycler.viewholders;

import com.selvovex.app.databinding.RowMessageBinding;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.viewmodels.viewholder.MessageViewModel;

public class MessagesViewHolder  extends CommonViewHolder<RowMessageBinding, Clip>
{
    public MessagesViewHolder(RowMessageBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void bindData(Clip clip) {
        MessageViewModel messageViewModel = new MessageViewModel(clip);
        binding.setViewModel(messageViewModel);
   }

}

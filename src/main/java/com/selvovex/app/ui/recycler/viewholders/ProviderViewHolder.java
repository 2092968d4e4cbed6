/*
 * Binds a login provider row whose item is a provider key string rather than an object.
 */
package com.selvovex.app.ui.recycler.viewholders;

import com.selvovex.app.databinding.RowLoginProviderBinding;
import com.selvovex.app.kotlin.repository.data.factories.LoginProviderFactory;
import com.selvovex.app.kotlin.repository.data.user.LoginProvider;
import com.selvovex.app.viewmodels.viewholder.LoginProviderViewModel;

public class ProviderViewHolder extends CommonViewHolder<RowLoginProviderBinding, String>
{
    public ProviderViewHolder(RowLoginProviderBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void bindData(String item) {
        // The key is resolved to a LoginProvider through the LoginProviderFactory singleton, and
        // that provider, not the key, backs the view model.
        LoginProvider provider = LoginProviderFactory.INSTANCE.getLoginProviderByKey(item);
        LoginProviderViewModel userViewModel = new LoginProviderViewModel(provider);
        binding.setViewModel(userViewModel);
   }

}

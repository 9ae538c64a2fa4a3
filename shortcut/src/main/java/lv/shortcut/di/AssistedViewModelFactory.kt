package lv.shortcut.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creates a view model that takes its owner's SavedStateHandle, through an assisted-inject factory:
 * `by viewModels { AssistedViewModelFactory { handle -> factory.create(handle) } }`.
 */
class AssistedViewModelFactory<VM : ViewModel>(
    private val create: (SavedStateHandle) -> VM
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        @Suppress("UNCHECKED_CAST")
        return create(extras.createSavedStateHandle()) as T
    }
}

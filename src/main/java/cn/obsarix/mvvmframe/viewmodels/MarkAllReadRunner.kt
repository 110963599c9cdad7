/*
 * Clears unread state in the view model's memory, then calls the optional success callback.
 */
package cn.obsarix.mvvmframe.viewmodels

private class MarkAllReadRunner(
    private val viewModel: MessageViewModel,
    private val onSuccess: (() -> Unit)?
) {

    suspend fun run() {
        viewModel.clearUnreadInMemory()
        onSuccess?.invoke()
    }
}

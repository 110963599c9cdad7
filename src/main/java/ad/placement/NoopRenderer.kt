/*
 * An ad provider named "noop" that shows nothing: both rendering and clearing just empty the
 * container.
 */
package ad.placement

import android.content.Context
import android.view.ViewGroup

class NoopRenderer : AdProvider {
    override val name: String = "noop"
    override fun render(context: Context, container: ViewGroup, request: AdProviderRequest) {
        container.removeAllViews()
    }
    override fun clear(container: ViewGroup) {
        container.removeAllViews()
    }
}

/*
 * Supplies a new CoroutineScope that is backed by a SupervisorJob and has no dispatcher of its
 * own.
 */
package viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object ScopeProvider : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(SupervisorJob())
    }
}

/*
 * Groups StepType values into sets keyed by a type and business pair. Adding a step twice keeps
 * one entry, and getSteps returns a copy.
 */
package app.cpa

import ad.pangle.reward.StepType

internal class StepSetMap {

    private val steps = mutableMapOf<String, MutableSet<StepType>>()

    fun clear() {
        steps.clear()
    }

    fun getSteps(type: Int, business: Int): Set<StepType> {
        return steps[keyOf(type, business)]?.toSet() ?: emptySet()
    }

    fun addStep(type: Int, business: Int, step: StepType) {
        steps.getOrPut(keyOf(type, business)) { mutableSetOf() }.add(step)
    }

    /**
     * Example: type 3 and business 12 give "3_12".
     */
    private fun keyOf(type: Int, business: Int): String {
        return "${type}_$business"
    }
}

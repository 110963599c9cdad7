/*
 * Holds ad placements to insert into a list plus an optional bottom placement; the defaults mean
 * no ads are shown.
 */
package cn.obsarix.mvvmframe.viewmodels

import ad.placement.AdRuntimePlacement

data class MyFollowersAdUiState(
    val listInsertPlacements: List<AdRuntimePlacement> = emptyList(),
    val bottomPlacement: AdRuntimePlacement? = null,
)

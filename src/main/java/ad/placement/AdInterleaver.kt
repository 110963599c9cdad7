package ad.placement

/**
 * 信息流混排器 — 把 placements 与数据 flatten 成行列表。
 *
 * 算法：positionParam 反向索引 position_id → placements；
 * 遍历 1..N，position_id == i → 插一行 placement（取该位置的首个）；否则插一条数据。
 * 若数据条数小于最大 position_id，则只在全部数据之后追加该 position_id 的首个 placement。
 *
 * data 顺序不变，只是在指定 position_id 行处插入 placement 行。
 */
object AdInterleaver {

    /**
     * 把数据列表 + placements 解析为最终行列表。
     *
     * @param data 原始数据（任何类型）
     * @param placements 本页可用的 placement
     * @param toDataItem 数据 → 业务行 item（一个数据项 → 一个 item）
     * @param toAdItem 收到 (placement, 行位置 position_id, 当前数据下标) → 业务行 item
     */
    fun <T, R> interleave(
        data: List<T>,
        placements: List<AdRuntimePlacement>,
        toDataItem: (T) -> R,
        toAdItem: (placement: AdRuntimePlacement, flattenedPosIdx: Int, lastBeforeIdx: Int) -> R,
    ): List<R> {
        // Empty data yields no rows, even when placements exist.
        if (data.isEmpty()) return emptyList()
        if (placements.isEmpty()) return data.map(toDataItem)

        // position_id → placement 反向索引
        val posMap = LinkedHashMap<Int, MutableList<AdRuntimePlacement>>()
        placements.forEach { p ->
            p.positionParamIds.forEach { id ->
                posMap.getOrPut(id) { mutableListOf() }.add(p)
            }
        }
        if (posMap.isEmpty()) return data.map(toDataItem)

        val maxPosId = posMap.keys.maxOrNull()
        val out = mutableListOf<R>()

        // 数据不足最大 position_id：全部数据之后在末尾追加一行 placement
        if (maxPosId != null && data.size < maxPosId) {
            // Positions below the largest are not inserted on this path. For example, ids [2,5]
            // with items a,b,c give a,b,c, then the id-5 placement passed position 4.
            val last = posMap[maxPosId]?.firstOrNull()
            if (last != null) {
                data.forEach { out += toDataItem(it) }
                out += toAdItem(last, data.size + 1, data.size)
                return out
            }
        }

        var dataIdx = 0
        var pos = 1
        // The loop ends after the last item, so no ad trails the data.
        while (dataIdx < data.size) {
            // pos counts output rows, ads included. For example, ids {2,4} over a,b,c,d give
            // a,ad,b,ad,c,d.
            val matched = posMap[pos]
            if (!matched.isNullOrEmpty()) {
                // 同一 position_id 只插入首个 placement
                out += toAdItem(matched.first(), pos, dataIdx)
            } else {
                out += toDataItem(data[dataIdx])
                dataIdx++
            }
            pos++
        }
        return out
    }
}

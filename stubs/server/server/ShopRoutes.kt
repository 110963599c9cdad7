// Backend stand-in routes for opening and certifying a shop, My shop, fans, violations, publishing a task (see BackendStandIn.kt).
package server

internal fun BackendStandIn.shopRoutes() {
}

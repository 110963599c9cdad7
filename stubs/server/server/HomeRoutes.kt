// Backend stand-in routes for home, task hall, search, activities, app update and ads (see BackendStandIn.kt).
package server

internal fun BackendStandIn.homeRoutes() {
}

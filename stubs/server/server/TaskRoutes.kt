// Backend stand-in routes for doing a task: task detail, start, steps, submit, claim, my orders (see BackendStandIn.kt).
package server

internal fun BackendStandIn.taskRoutes() {
}

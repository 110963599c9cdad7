// Backend stand-in routes for withdraw, earnings, shop recharge and wallet, membership and props (see BackendStandIn.kt).
package server

internal fun BackendStandIn.moneyRoutes() {
}

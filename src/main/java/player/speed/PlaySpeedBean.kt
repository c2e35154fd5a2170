/*
 * Holds speed labels, matching options and the currently selected index.
 */
package player.speed

data class PlaySpeedBean(val speedLabel: List<Any>, val speedOption: List<Any>, var selectIndex: Int)

/*
 * Holds the app configuration reply; forceUpdate is 0 unless given.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class AppConfigResponse(
//   限制热更新
   var forceUpdate: Int = 0,
)

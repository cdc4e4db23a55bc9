/*
 * Declares an interface with no members, so it defines no remote calls.
 */
package cn.dalrino.biyoudideshijie.feature.unity.model

interface FeedRemoteService {

}

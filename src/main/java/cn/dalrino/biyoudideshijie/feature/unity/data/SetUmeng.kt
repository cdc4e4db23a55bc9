/*
 * Carries a uid, platform, token and activity string together, with value equality over all four.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class SetUmeng(
    var uid: String = "",
    var platform: String = "",
    var token: String = "",
    var activity: String = ""
){
    /**
     * The identity check comes first, then fields are compared in declaration order, returning
     * false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetUmeng) return false

        if (uid != other.uid) return false
        if (platform != other.platform) return false
        if (token != other.token) return false
        if (activity != other.activity) return false

        return true
    }

    /**
     * Folds each field's hash with multiplier 31, matching equals over the same four fields.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + activity.hashCode()
        return result
    }

    override fun toString(): String {
        return "SetUmeng(uid=$uid, platform=$platform, token=$token, activity=$activity)"
    }


}

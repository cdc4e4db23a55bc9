/*
 * Holds user data returned by Douyin authorization as a wrapper whose data field holds a nested
 * UserInfo.
 */
package cn.dalrino.biyoudideshijie.feature.login.data

/**
 * 抖音授权 返回用户数据
 *
 */
class DouyinUserInfo {
    /**
     * Starts as null, so callers must null-check it before reading any user field.
     */
    var data: UserInfo? = null

    class UserInfo {
        var error_code = 0
        var gender = 0
        var province: String = ""
        var union_id: String = ""
        var avatar: String = ""
        var e_account_role: String = ""
        var open_id: String = ""
        var nickname: String = ""
        var city: String = ""
        var country: String = ""
        var description: String = ""
    }
}

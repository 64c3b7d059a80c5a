/*
 * Account row for Gson: the four @Expose fields are written under capitalised keys, while _id
 * carries no @Expose.
 */
package com.qd.stat.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 账户表：一次登录到登出
 */
class AccountInfo : AdditionalBean() {
    var _id: Int = 0

    @SerializedName("UserID") @Expose var userID: String? = null
    @SerializedName("Provider") @Expose var provider: String? = null
    @SerializedName("SignInTime") @Expose var signInTime: Long = 0
    @SerializedName("SignOffTime") @Expose var signOffTime: Long = 0

    // 登出时间在登录时与登录时间相同，onUserSignOff 之后才不同
    fun isLogin(): Boolean {
        // Example: signInTime 1000 with signOffTime 1000 gives true; signOffTime 2000 gives false.
        return signOffTime == signInTime
    }
}

/*
 * Holds the signed-in member's account data and settings in the app's preferences. login writes
 * the whole member record from a LoginResponse in one editor batch, and logout removes the
 * member's fields in another. isLogined reads both the member number and the access token to
 * decide whether anyone is signed in. The other getters and setters each read or write one key,
 * and some of those keys are also written by login or removed by logout, such as the adult flag
 * and the coupon count.
 */
package com.veltevik.preferences

import com.veltevik.login.data.LoginResponse
import com.veltevik.mytmon.data.MyTmonUserInfo
import com.veltevik.preferences.Preferences.getBoolean
import com.veltevik.preferences.Preferences.getInt
import com.veltevik.preferences.Preferences.getString
import com.veltevik.preferences.Preferences.putBoolean
import com.veltevik.preferences.Preferences.putInt
import com.veltevik.preferences.Preferences.putString

/**
 * The signed-in member: id, number, token and the member's settings.
 */
object UserPreference {
    private const val USER_ID = "user_id"
    private const val USER_NO = "user_no"
    private const val PASSWORD = "password"
    private const val ACCESS_TOKEN = "access_token"
    private const val AUTO_LOGIN = "auto_login"

    /**
     * Both tests are needed: a member number above zero and a non-empty token. After logout the
     * number reads its default of -1 and the token is gone, so either test alone already fails.
     */
    @JvmStatic
    fun isLogined(): Boolean = getUserNo() > 0 && !getAccessToken().isNullOrEmpty()

    /**
     * This is the property form of isLogined(). The JVM name isLoginedValue keeps its getter from
     * clashing with the isLogined() function as seen from Java.
     */
    val isLogined: Boolean
        @JvmName("isLoginedValue") get() = isLogined()

    /**
     * Returns -1 when no member number is stored, as after logout or before the first login.
     */
    @JvmStatic
    fun getUserNo(): Int = getInt(USER_NO, -1)

    @JvmStatic
    fun getUserId(): String = getString(USER_ID) ?: ""

    @JvmStatic
    fun getPassword(): String = getString(PASSWORD) ?: ""

    @JvmStatic
    fun getAccessToken(): String? = getString(ACCESS_TOKEN)

    @JvmStatic
    fun getUserName(): String = getString("user_name") ?: ""

    @JvmStatic
    fun getUserGender(): String? = getString("user_gender")

    @JvmStatic
    fun getAge(): String? = getString("user_age")

    @JvmStatic
    fun setUserNickname(nickname: String?) = putString("user_nickname", nickname)

    /**
     * Stores a signed-in member from the login answer. The password kept is the auto-login token,
     * and only with auto-login on.
     */
    @JvmStatic
    fun login(userId: String?, response: LoginResponse, autoLogin: Boolean) {
        // member may be null. In that case name, gender and nickname are written as null and
        // adult_certificated as false, because isNullOrEmpty on a null date is true and the
        // negation gives false.
        val member = response.member
        Preferences.edit()
            .putString(USER_ID, userId)
            .putInt(USER_NO, response.memberNo)
            .putString(ACCESS_TOKEN, response.token)
            .putString(PASSWORD, if (autoLogin) response.autoLoginToken else null)
            .putBoolean(AUTO_LOGIN, autoLogin)
            .putString("user_name", member?.name)
            .putString("user_gender", member?.gender)
            .putString("user_nickname", member?.nickname)
            .putBoolean("adult_certificated", !member?.adultCertDate.isNullOrEmpty())
            .apply()
    }

    /**
     * Forgets the member, the token and the stored password; the id stays for the login form.
     */
    @JvmStatic
    fun logout() {
        // Removes only member data. AUTO_LOGIN, fingerprint_enabled and developer_mode stay, so
        // those settings outlive the session. user_age is removed here although login never writes
        // it, and discount_coupon_count reads -1 again afterwards.
        Preferences.edit()
            .remove(USER_NO)
            .remove(ACCESS_TOKEN)
            .remove(PASSWORD)
            .remove("user_name")
            .remove("user_gender")
            .remove("user_age")
            .remove("user_nickname")
            .remove("adult_certificated")
            .remove("discount_coupon_count")
            .apply()
    }

    @JvmStatic
    fun isAutoLogin(): Boolean = getBoolean(AUTO_LOGIN, false)

    @JvmStatic
    fun setAutoLogin(autoLogin: Boolean) = putBoolean(AUTO_LOGIN, autoLogin)

    @JvmStatic
    fun isFingerprintEnabled(): Boolean = getBoolean("fingerprint_enabled", false)

    @JvmStatic
    fun setFingerprintEnabled(enabled: Boolean) = putBoolean("fingerprint_enabled", enabled)

    @JvmStatic
    fun isAdultCertificated(): Boolean = getBoolean("adult_certificated", false)

    @JvmStatic
    fun setAdultCertificated(certificated: Boolean) = putBoolean("adult_certificated", certificated)

    @JvmStatic
    fun isDeveloperMode(): Boolean = getBoolean("developer_mode", false)

    @JvmStatic
    fun setDeveloperMode(enable: Boolean) = putBoolean("developer_mode", enable)

    /**
     * Returns -1 when no count is stored, as after logout, which differs from a stored count of
     * zero.
     */
    @JvmStatic
    fun getDiscountCouponCount(): Int = getInt("discount_coupon_count", -1)

    @JvmStatic
    fun setDiscountCouponCount(count: Int) = putInt("discount_coupon_count", count)

    /**
     * The date is stored as epoch milliseconds; a null date stores 0.
     */
    @JvmStatic
    fun setTmonLatestNewsDate(date: java.util.Date?) = Preferences.putLong("tmon_latest_news_date", date?.time ?: 0L)

    /** The member's membership as MyTmon last loaded it; null when none is stored. */
    @JvmStatic
    fun getMembershipInfo(): MyTmonUserInfo.Membership? =
        Preferences.getJson("membership_info", MyTmonUserInfo.Membership::class.java)

    @JvmStatic
    fun setMembershipInfo(membership: MyTmonUserInfo.Membership?) = Preferences.putJson("membership_info", membership)
}

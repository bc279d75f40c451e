/*
 * Abstract holder for a two-button gender selector. Its constructor finds the female and male text
 * views and sends their clicks to the subclass's selectGender, then records a click tracking
 * event. The listener, preference name and userPressed flag sit in the companion object, so every
 * instance of every subclass shares them, and setOnGenderSelectListener replaces that single
 * shared listener. saveSelectedGender persists a choice only after userPressed has been set.
 */
package com.veltevik.adapter.common.holderset

import android.view.View
import android.widget.TextView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.interfaces.OnGenderSelectListener
import com.veltevik.common.type.Gender
import com.veltevik.preferences.Preferences
import com.veltevik.util.AccessibilityHelper

abstract class GenderSelectorHolder(itemView: View) : ItemViewHolder(itemView) {
    @JvmField
    protected var femaleButton: TextView
    @JvmField
    protected var maleButton: TextView

    init {
        femaleButton = itemView.findViewById<View>(R.id.textViewFemale) as TextView
        maleButton = itemView.findViewById<View>(R.id.textViewMale) as TextView

        femaleButton.setOnClickListener { this.onFemaleClick(it) }
        maleButton.setOnClickListener { this.onMaleClick(it) }
    }

    protected fun onFemaleClick(v: View) {
        // The subclass applies the selection before the tracking event is sent.
        selectGender(Gender.FEMALE)
        TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("category").setArea("성별.WOMAN"))
    }

    protected fun onMaleClick(v: View) {
        selectGender(Gender.MALE)
        TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("category").setArea("성별.MAN"))
    }

    abstract fun selectGender(gender: Gender?)

    /**
     * Each button is marked selected only when the given gender matches it, so a gender other than
     * MALE or FEMALE leaves both buttons unselected.
     */
    fun updateAccessibility(helper: AccessibilityHelper, gender: Gender, vararg obj: Any) {
        helper.setSelectedState(maleButton, maleButton.text.toString(), AccessibilityHelper.StateType.FASHION, gender == Gender.MALE)
        helper.setSelectedState(femaleButton, femaleButton.text.toString(), AccessibilityHelper.StateType.FASHION, gender == Gender.FEMALE)
    }

    companion object {
        @JvmField
        protected var selectListener: OnGenderSelectListener? = null

        @JvmField
        protected var preferenceName: String? = null

        // 사용자가 직접 선택한 경우에만 성별을 저장한다.
        @JvmField
        protected var userPressed = false
        fun saveSelectedGender(preferenceName: String?, gender: Gender) {
            // Returns without writing unless userPressed is true and a preference name was given.
            if (!userPressed) return
            if (preferenceName != null) {
                val editor = Preferences.getSharedPreferences().edit()
                // The enum ordinal is stored, so reading it back depends on Gender's declaration
                // order; apply() commits the edit asynchronously.
                editor.putInt(preferenceName, gender.ordinal)
                editor.apply()
            }
        }
    }

    fun setOnGenderSelectListener(listener: OnGenderSelectListener?) {
        selectListener = listener
    }
}

/*
 * Shows a two-tab menu bar with HOME and MY tabs, inflated from a layout. Tapping a label updates
 * currentMenu, invokes onSubscriptionMenuSelected and restyles both tabs through setSelectState.
 * setMenuBarStatus switches the bar between a sticky style and an open style, and records the mode
 * in isStickyMode. setSelectState reads that flag to decide whether the labels also get a
 * selection background. The nested SelectMenu class passes Menu selections through a
 * PublishSubject and does not touch the view.
 */
package com.veltevik.subscription.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltevik.R
import com.veltevik.tmoncommon.util.DIPManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SubscriptionMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Written by setMenuBarStatus and read by setSelectState. Only when it is true do the label
     * backgrounds show the selection.
     */
    var isStickyMode = false
    /**
     * setSelectState keeps this in step with the styled tab, and setMenuBarStatus reads it to
     * restyle the selected label.
     */
    var currentMenu: Menu = Menu.HOME

    private val homeBackground: View
    private val myBackground: View
    private val homeLabel: TextView
    private val myLabel: TextView
    private val centerLine : TextView

    private val menuBar : ConstraintLayout

    init {
        val inflater = LayoutInflater.from(context)

        inflater.inflate(R.layout.view_subscribe_menu, this)
        homeBackground = findViewById(R.id.filter_home_background)
        myBackground = findViewById(R.id.filter_my_background)
        homeLabel = findViewById(R.id.filter_home_label)
        myLabel = findViewById(R.id.filter_my_label)
        centerLine = findViewById(R.id.tv_center_line)
        menuBar = findViewById(R.id.cl_subscribe_menu_bar)
        // Runs while isStickyMode is still false, so the view starts with HOME selected and no
        // label backgrounds.
        setSelectState(currentMenu)
        homeLabel.text = Menu.HOME.title
        myLabel.text = Menu.MY.title
        // currentMenu is set before the callback runs, so the callback already sees the new tab.
        // Tapping the tab that is already selected still fires the callback.
        homeLabel.setOnClickListener {
            currentMenu = Menu.HOME
            onSubscriptionMenuSelected?.invoke(Menu.HOME)
            setSelectState(currentMenu)
        }
        myLabel.setOnClickListener {
            currentMenu = Menu.MY
            onSubscriptionMenuSelected?.invoke(Menu.MY)
            setSelectState(currentMenu)
        }
    }

    enum class Menu(val title: String, val order: Int) {
        HOME("구독홈", 1),
        MY("마이구독", 2)
        ;
    }

    /**
     * Property initializers and init blocks run in declaration order. This initializer therefore
     * runs after the init block above, and would overwrite with null any value assigned inside it.
     */
    var onSubscriptionMenuSelected: ((Menu) -> Unit)? = null

    /**
     * 이미지 배경 세팅 적용
     */
    private fun applyBackground(menu: Menu) {
        // Moves the select drawable to the outer background view of the chosen tab and clears the
        // other tab's background.
        when (menu) {
            Menu.HOME -> {
                homeBackground.setBackgroundResource(R.drawable.bg_subscribe_menu_select)
                myBackground.background = null
            }
            Menu.MY -> {
                myBackground.setBackgroundResource(R.drawable.bg_subscribe_menu_select)
                homeBackground.background = null
            }
        }
    }

    /**
     * Selected 여부 세팅 적용
     */
    private fun applySelected(menu: Menu) {
        when (menu) {
            Menu.HOME -> {
                homeLabel.isSelected = true
                myLabel.isSelected = false
            }
            Menu.MY -> {
                myLabel.isSelected = true
                homeLabel.isSelected = false
            }
        }
    }

    /**
     * 라벨 배경색상 세팅 적용
     */
    private fun applyLabelBackground(menu: Menu) {
        // Puts the same select drawable on the label itself. It is called only when the bar is
        // sticky.
        when (menu) {
            Menu.HOME -> {
                homeLabel.setBackgroundResource(R.drawable.bg_subscribe_menu_select)
                myLabel.background = null
            }
            Menu.MY -> {
                myLabel.setBackgroundResource(R.drawable.bg_subscribe_menu_select)
                homeLabel.background = null
            }
        }
    }

    /**
     * 라벨 Font 굵기 세팅 적용
     */
    private fun applyTypeface(menu: Menu) {
        when (menu) {
            Menu.HOME -> {
                homeLabel.typeface = Typeface.DEFAULT_BOLD
                myLabel.typeface = Typeface.DEFAULT
            }
            Menu.MY -> {
                myLabel.typeface = Typeface.DEFAULT_BOLD
                homeLabel.typeface = Typeface.DEFAULT
            }
        }
    }


    /**
     * 메뉴바 고정 여부 세팅
     * @param isSticky 스크롤 따라 닫긴 상태에서 고정된 상태인지 설정하는 변수
     */
    fun setMenuBarStatus(isSticky: Boolean) {
        isStickyMode = isSticky

        // Builds new params on every call, 50dp tall and matching the parent's width. They replace
        // whatever params menuBar had before, including any constraints.
        val lp = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DIPManager.dp2px(context, 50f)
        )

        // The else-if branch below covers exactly the false case.
        if(isStickyMode) {
            // 닫혔을 때의 UI 적용
            menuBar.setBackgroundResource(R.drawable.bg_subscribe_menu_sticky_bar)

            lp.leftMargin = 0
            lp.rightMargin = 0

            // Reapplies the label background for the current tab, because setSelectState only sets
            // it while sticky.
            applyLabelBackground(currentMenu)
            centerLine.visibility = View.INVISIBLE
        } else if(!isStickyMode) {
            // 열렸을 때의 UI 적용
            menuBar.setBackgroundResource(R.drawable.bg_subscribe_menu_bar)

            lp.leftMargin = DIPManager.dp2px(context, 15f)
            lp.rightMargin = DIPManager.dp2px(context, 15f)

            // Clears both label backgrounds so that, while open, only the outer background views
            // show the selection.
            homeLabel.background = null
            myLabel.background = null

            centerLine.visibility = View.VISIBLE
        }
        menuBar.layoutParams = lp
    }

    /**
     * The parameter shadows the property and is stored at the end, after all styling has been
     * applied.
     */
    fun setSelectState(currentMenu: Menu) {
        applySelected(currentMenu)
        applyBackground(currentMenu)
        applyTypeface(currentMenu)

        if (isStickyMode) {
            applyLabelBackground(currentMenu)
        }

        this.currentMenu = currentMenu
    }

    /**
     * selectType emits first and updates currentType afterwards. A subscriber that reads
     * currentType during onNext therefore still sees the previous value: if the type was HOME and
     * MY is selected, it reads HOME.
     */
    class SelectMenu {
        private val subject = PublishSubject.create<Menu>()

        var currentType = Menu.HOME
            private set

        fun selectType(type: Menu) {
            subject.onNext(type)
            currentType = type
        }

        /**
         * hide() exposes the subject only as an Observable, so callers cannot push values into it.
         * PublishSubject replays nothing, so a late subscriber misses earlier selections.
         */
        val onTypeSelected: Observable<Menu>
            get() = subject.hide()

    }
}

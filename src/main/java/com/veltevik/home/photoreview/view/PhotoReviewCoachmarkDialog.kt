/*
 * A full-screen, transparent dialog fragment shows the photo review coach mark layout. The style
 * is set in init. onCreateView removes the title and background and wires the close button, and
 * onStart stretches the window and sets how it can be cancelled. Any click routed to this listener
 * dismisses the dialog. onDismiss then sets the photo review coach mark preference to false.
 */
package com.veltevik.home.photoreview.view

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton

import androidx.fragment.app.DialogFragment

import com.veltevik.R
import com.veltevik.preferences.Preferences
import com.veltevik.tmoncommon.util.Log

class PhotoReviewCoachmarkDialog : DialogFragment(), View.OnClickListener  {

    private lateinit var closeButton: ImageButton

    init {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentTheme)
    }

    override fun onClick(view: View) {

        // The when has only an else branch, so any view sent here dismisses. The close button is
        // the only view registered with this listener.
        when(view) {

            else -> { dismiss() }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // The !! throws if dialog or window is null. The exception is only logged, and only in
        // debug builds, and the layout is still inflated and returned.
        try {
            // requestFeature must run before the window's content is set, which is why it happens
            // here rather than in onStart.
            dialog?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e:Exception) {
            if(Log.DEBUG) Log.e("e : ${e.message}")
        }

        val view = inflater.inflate(R.layout.photo_review_coachmark_layout, container, false)

        closeButton = view.findViewById<View>(R.id.coach_mark_close_btn) as ImageButton
        closeButton.setOnClickListener(this)

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs after the superclass dismissal handling, whichever way the dialog was closed.
        Preferences.setPhotoReviewCoachMark(false)
    }


    override fun onStart() {
        super.onStart()

        try {
            // Window attributes are changed in onStart, once the dialog's window exists, and
            // written back so the match-parent size takes effect.
            val params = dialog?.window!!.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window!!.attributes = params
            dialog?.setCancelable(true)
            // Back can still cancel the dialog, but touches outside the content do not.
            dialog?.setCanceledOnTouchOutside(false)

        } catch (e: Exception) {
            if (Log.DEBUG) Log.e("e : ${e.message}")
        }

    }

}
